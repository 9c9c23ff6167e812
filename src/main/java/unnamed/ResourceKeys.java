/*
 * Holds one NPC definition as ResourceKeyLoader decodes it. transform picks the definition this
 * one currently turns into, using a varbit or varp value. The model getters return null.
 */
package unnamed;

/**
 * An NPC definition: its id (read as id * 1963982739), the ids it can transform into, a table of
 * shorts, the colours and textures its models replace, and its movement sequences (each read as
 * field * K, K as in HslColor; -1 for none). ResourceKeyLoader reads them in a layout chosen
 * there; its models are not in that layout.
 */
public class ResourceKeys {

	/**
	 * Kept multiplied, as ResourceKeyLoader.load writes it.
	 */
	int id;
	/**
	 * Transform ids; only opcode 1 fills this array, and the last entry is the fallback.
	 */
	int[] transforms;
	short[] shortTable;

	/** The varbit and the varp whose value picks the entry of transforms; -1 for none. */
	int transformVarbit = -1;
	int transformVarp = -1;

	/** The colours and textures the models replace; null when none. */
	short[] recolorSources;
	short[] retextureSources;

	/**
	 * Start values are the encoded none of each sequence; readSequence multiplies by their
	 * negation.
	 */
	int idleSequence = -1019658391;
	int walkSequence = 284946591;
	int walkBackSequence = -1563571851;
	int walkLeftSequence = -1848143769;
	int walkRightSequence = 979102737;
	int runSequence = -132739315;
	int runBackSequence = -1933631473;
	int runLeftSequence = 607132425;
	int runRightSequence = 1898476961;
	int crawlSequence = -1228376825;
	int crawlBackSequence = 761515267;
	int crawlLeftSequence = -171229203;
	int crawlRightSequence = -1555923769;
	int turnLeftSequence = -1440131943;
	int turnRightSequence = 2117471043;

	/** Two more sequences, copied onto the npc with the others (ProfileTable.copyProperties). */
	int baseFrame;
	int altFrame;

	/**
	 * The definition keys turns into now: the entry of transforms picked by the varbit, else by
	 * the varp; an index outside the entries before the last picks the last one. An id of -1
	 * gives null.
	 */
	static ResourceKeys transform(ResourceKeys keys, int guard) {
		// Starting at -1, which is out of range, means that with neither varbit nor varp set the
		// last entry is used.
		int index = -1;
		if (keys.transformVarbit != -1) {
			// The varbit takes priority; the varp is consulted only when there is no varbit.
			index = VarpLookup.getVarpIndex(keys.transformVarbit, -51383257);
		} else if (keys.transformVarp != -1) {
			// Palette2.table is indexed by varp id, as ScriptCache also does.
			index = Palette2.table[keys.transformVarp];
		}

		int id;
		// The last entry is never picked directly: with transforms {5, 9, -1}, index 1 gives 9,
		// while index 2, 7 or -1 gives -1 and so null.
		if (index >= 0 && index < keys.transforms.length - 1) {
			id = keys.transforms[index];
		} else {
			id = keys.transforms[keys.transforms.length - 1];
		}

		// The picked id is resolved through ResourceKeyLoader.load, which tries the cache first.
		return id != -1 ? ResourceKeyLoader.load(id, (byte) 0) : null;
	}

	/**
	 * The head model; null, since the definition's models are not known (its format is not shown).
	 */
	Model2 getHeadModel(ModelOverride override, int guard) {
		return null;
	}

	/**
	 * The animated body model; null, since the definition's models are not known (its format is
	 * not shown).
	 */
	Model3 getModel(AnimationDefinition animation, int frame, AnimationDefinition secondaryAnimation, int secondaryFrame, ModelOverride override, int guard) {
		return null;
	}
}
