/*
 * A single static Archive2 field and no methods; it reads null until assigned.
 */
package unnamed;

/**
 * Holds the music sample archive, whose index checksum goes into the login packet.
 */
public class MusicSamples {

	static Archive2 archive;
}
