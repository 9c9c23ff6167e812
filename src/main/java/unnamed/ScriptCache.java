/*
 * One static check of a widget's condition scripts against the varp values in Palette2.table.
 */
package unnamed;

/**
 * Tells whether a component is in its selected state, which shows selectedAnimation instead of
 * animation.
 */
public class ScriptCache {
	/**
	 * Selected when the component has condition scripts and each one's value equals its
	 * scriptValues entry. A script is a list of ops ending in 0; op 5 reads the varp whose id
	 * follows. A script with any other op never matches.
	 */
	static boolean isSelected(Widget2 widget, int guard) {
		if (widget.scripts == null || widget.scriptValues == null) {
			return false;
		}

		// Pairs beyond the shorter of the two arrays are skipped, so extra scripts or extra values
		// never count.
		for (int i = 0; i < widget.scripts.length && i < widget.scriptValues.length; ++i) {
			int[] script = widget.scripts[i];
			if (script == null || script.length < 2 || script[0] != 5) {
				return false;
			}

			int varp = script[1];
			// Script {5, 12, 0} with scriptValues {3} matches only while Palette2.table[12] is 3.
			if (Palette2.table == null || varp < 0 || varp >= Palette2.table.length || Palette2.table[varp] != widget.scriptValues[i]) {
				return false;
			}
		}

		// Zero-length arrays also reach this line and return true.
		return true;
	}
}
