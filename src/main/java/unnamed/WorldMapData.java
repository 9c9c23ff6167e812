/*
 * A static Archive2 reference, null until something assigns it.
 */
package unnamed;

/**
 * Holds the world map archive, whose index checksum goes into the login packet. (Not the host
 * API's WorldMapData, which WorldMapRegion2 imports.)
 */
public class WorldMapData {

	static Archive2 archive;
}
