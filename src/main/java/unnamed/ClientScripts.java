/*
 * Only a static archive reference, null until something assigns it.
 */
package unnamed;

/**
 * Holds the client script archive, whose index checksum goes into the login packet.
 */
public class ClientScripts {

	static Archive2 archive;
}
