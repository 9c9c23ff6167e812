/*
 * One static archive slot, null until assigned.
 */
package unnamed;

/**
 * Holds the ground data archive, whose index checksum goes into the login packet.
 */
public class GroundData {

	static Archive2 archive;
}
