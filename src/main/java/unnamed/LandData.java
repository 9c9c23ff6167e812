/*
 * One static array of per-region byte arrays, filled and read elsewhere.
 */
package unnamed;

/** The location (object) data of each loaded map region, one byte array per region. */
public class LandData {

	public static byte[][] landBytes;

}
