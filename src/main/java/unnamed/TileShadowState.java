/*
 * A static grid with no initializer, so it stays null until something sets it.
 */
package unnamed;

/** The shadow strength at each tile corner of the scene being built, per plane (4 by 105 by 105). */
public class TileShadowState {

	public static byte[][][] shadows;

}
