package unnamed;

/**
 * An NPC definition: its id (read as id * 1963982739), the ids it can transform into, and a table
 * of shorts. Its loader (ResourceKeyLoader) and the transform lookup are not written yet: the code
 * does not show the definition's file format.
 */
public class ResourceKeys {

	int id;
	int[] transforms;
	short[] shortTable;
}
