/*
 * Lists three world-map files in a fixed order, each carrying the stored name it is looked up
 * under.
 */
package unnamed;

/**
 * The world-map file names StateTracker loads in turn, each with the name it is stored under.
 */
public enum ArchiveName {
	PRIMARY,
	SECONDARY,
	TERTIARY;

	// The name in the world-map archive; game data, set where the program sets it.
	String name;
}
