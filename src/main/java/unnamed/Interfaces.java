/*
 * A single static field: the interface archive that InterfaceLoader reads component files from.
 */
package unnamed;

/**
 * Holds the interface archive, whose index checksum goes into the login packet.
 */
public class Interfaces {

	static Archive2 archive;
}
