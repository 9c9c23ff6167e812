/*
 * One static archive slot, null until assigned.
 */
package unnamed;

/**
 * Holds the geography archive, whose index checksum goes into the login packet.
 */
public class GeographyData {

	static Archive2 archive;
}
