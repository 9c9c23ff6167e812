package unnamed;

/** Shared statics: the y offsets of the sprites being decoded, the varp value table and a colour table. */
public class Palette2 {

	/** The y offset of each sprite of the set being decoded; null once the sprites are built. */
	public static int[] yOffsets;

	/**
	 * The value of each varp, indexed by varp id. How many varps there are is not in the code (no
	 * varp definitions are read); 5000 ids.
	 */
	public static int[] table = new int[5000];

	/** A colour table, dropped when the static caches are cleared. */
	public static int[] colors;

}
