/*
 * Keeps one shared archive whose index checksum the login packet carries.
 */
package unnamed;

/**
 * Holds the binary data archive, whose index checksum goes into the login packet.
 */
public class BinaryData {

	static Archive2 archive;
}
