package unnamed;

/**
 * The kind (1, 2 or 3) of each script state slot, which StateLookup maps to an ArrayType.
 */
public class StateIndexTable {
	static int[] kinds;
}
