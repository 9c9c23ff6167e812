/*
 * Four world-map file kinds; name starts null until the program assigns it.
 */
package unnamed;

/** The world-map archive's files, each with the name it is stored under. */
public enum Defaults {
	MAP_DATA,
	REGION_DATA,
	OVERLAY,
	ALTERNATE;

	// The file name in the world-map archive; game data, set where the program sets it.
	String name;
}
