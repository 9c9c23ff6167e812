package unnamed;

/**
 * Holds the skin base archive, whose index checksum goes into the login packet.
 */
public class SkinBases {

	/**
	 * Starts null in this class; the login packet reads its index checksum.
	 */
	static Archive2 archive;
}
