/*
 * Holds one location definition and works out which definition stands in for it right now.
 * getTransformed turns a varbit value (through VarpLookup) or a raw varp value (from
 * Palette2.table) into an index into transforms, then fetches that variant through
 * DisplayManager.lookup. accepts tells whether a shape type has a model.
 */
package unnamed;

/**
 * A location (scenery object) definition: footprint size, name, ambient sound, the shapes it has
 * models for, its world-map element and the variants it turns into by a varbit or varp value.
 * The int fields are stored multiplied; each comment gives the factor they are read with.
 */
public class LocationType {
	// sizeX * -1313509743
	int sizeX;
	// sizeY * 3692313
	int sizeY;
	String name;
	// ambientSoundId * 604993141; -1 (none) until a definition gives one
	int ambientSoundId = 935974435;
	// ambientOuterRange * -170752953
	int ambientOuterRange;
	// ambientInnerRange * -1722828763
	int ambientInnerRange;
	// ambientMinDelay * 1311063897
	int ambientMinDelay;
	// ambientMaxDelay * 316223597
	int ambientMaxDelay;
	int[] ambientBackgroundIds;
	// The world-map element id; read in a product with the icon's own factor.
	int typeId;
	int[] shapes;
	int varbitId = -1;
	int varpId = -1;
	int[] transforms;

	/**
	 * The variant the definition stands for now: the varbit value (or else the varp value) picks
	 * an entry of transforms, and any value out of range picks the last one. A variant of -1 gives
	 * null.
	 */
	static LocationType getTransformed(LocationType def, byte guard) {
		// The index stays -1 when neither varbitId nor varpId is set, so the last transforms entry
		// is used below.
		int index = -1;
		if (def.varbitId != -1) {
			index = VarpLookup.getVarpIndex(def.varbitId, -51383257);
		} else if (def.varpId != -1) {
			index = Palette2.table[def.varpId];
		}

		int variant;
		// An index can never pick the last entry, because that entry is the default. With
		// transforms {5, 9, 12}, index 0 gives 5 and index 1 gives 9, while 2, 7 or -1 all give
		// 12.
		if (index >= 0 && index < def.transforms.length - 1) {
			variant = def.transforms[index];
		} else {
			variant = def.transforms[def.transforms.length - 1];
		}

		return variant != -1 ? DisplayManager.lookup(variant, 264960282) : null;
	}

	// The definition of a location id.
	static LocationType lookupDefinition(int id, byte guard) {
		return DisplayManager.lookup(id, 264960282);
	}

	// True when the location has a model for the shape type.
	boolean accepts(int shapeType, int guard) {
		// A definition with no shapes array matches no shape type at all, rather than every type.
		if (this.shapes == null) {
			return false;
		}

		for (int i = 0; i < this.shapes.length; ++i) {
			if (this.shapes[i] == shapeType) {
				return true;
			}
		}

		return false;
	}
}
