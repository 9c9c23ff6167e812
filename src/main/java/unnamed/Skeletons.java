package unnamed;

/**
 * Holds the skeleton archive, whose index checksum goes into the login packet.
 */
public class Skeletons {

	/**
	 * Starts null in this class; the login packet reads its index checksum.
	 */
	static Archive2 archive;
}
