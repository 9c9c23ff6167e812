/*
 * A single static ByteStream field and no methods; it reads null until assigned.
 */
package unnamed;

/**
 * Holds the byte stream of the game connection, taken from client.connection.
 */
public class Noise {

	static ByteStream sharedCacheTable;
}
