/*
 * A single static archive slot shared program-wide, null until assigned.
 */
package unnamed;

/**
 * Holds the texture archive, whose index checksum goes into the login packet.
 */
public class TextureData {

	static Archive2 archive;
}
