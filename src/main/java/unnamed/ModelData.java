/*
 * A single static Archive2 field and no methods; it reads null until something assigns it.
 */
package unnamed;

/**
 * Holds the model archive, whose index checksum goes into the login packet.
 */
public class ModelData {

	static Archive2 archive;
}
