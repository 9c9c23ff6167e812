/*
 * Both statics hold their state across builds until the tile arrays are allocated again.
 */
package unnamed;

/** Scene build state: the build flag and the tile lightness grid, reset when the tile arrays are allocated. */
public class SceneBuilder {

	public static int buildFlag;

	public static int[][] lightness;

}
