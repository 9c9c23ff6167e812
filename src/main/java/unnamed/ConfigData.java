/*
 * Only a static archive reference, null until something assigns it.
 */
package unnamed;

/**
 * Holds the config archive, whose index checksum goes into the login packet.
 */
public class ConfigData {

	static Archive2 archive;
}
