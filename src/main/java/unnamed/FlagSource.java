/*
 * A plain static slot that is null until assigned, so readers must allow for null.
 */
package unnamed;

/** Holds the world type whose mask FlagUtil.hasFlag tests a world entry's type flags against. */
public class FlagSource {

	public static Config2 current;

}
