/*
 * A single static Archive2 field and no methods; it reads null until assigned.
 */
package unnamed;

/**
 * Holds the music patch archive, whose index checksum goes into the login packet.
 */
public class MusicPatches {

	static Archive2 archive;
}
