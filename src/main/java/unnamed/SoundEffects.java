/*
 * Gives other code one static place to find the sound effect archive.
 */
package unnamed;

/**
 * Holds the sound effect archive, whose index checksum goes into the login packet.
 */
public class SoundEffects {

	static Archive2 archive;
}
