/*
 * Gives other code one static place to find the sprite archive.
 */
package unnamed;

/**
 * Holds the sprite archive, whose index checksum goes into the login packet.
 */
public class SpriteData {

	static Archive2 archive;
}
