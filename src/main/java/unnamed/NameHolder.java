/*
 * Holds a required current name and an optional previous name as Anchor objects, exposes them as
 * text for the Nameable interface, and orders holders by current name. The name pair is always set
 * together; every setter rejects a null current name, and only resetNames also posts a
 * NameableNameChanged event through the client callbacks. Most text getters turn a missing name
 * into an empty string, while getPrevName returns null. All comparisons go to Anchor.compareRawTo
 * on the two current names. Two static helpers, for character tables and triangle interpolation,
 * sit alongside.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.events.NameableNameChanged;

public class NameHolder implements Comparable, Nameable {
	Anchor currentName;
	Anchor previousName;
	static byte[][][] cacheBuffers;

	/**
	 * A null current name throws before either field changes, so the pair is never left
	 * half-updated; previous may be null.
	 */
	void initNames(Anchor current, Anchor previous) {
		if (current == null) {
			throw new NullPointerException();
		} else {
			this.currentName = current;
			this.previousName = previous;
		}
	}

	public Anchor getRawName(int dummy) {
		try {
			return this.currentName;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "si.aq(" + ')');
		}
	}

	/**
	 * A null current name gives an empty string, except that dummy 1630463336 makes it throw
	 * IllegalStateException, wrapped.
	 */
	public String getNameText(int dummy) {
		try {
			if (this.currentName == null) {
				if (dummy == 1630463336) {
					throw new IllegalStateException();
				}
				return "";
			}
			return this.currentName.asText(1913263773);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "si.ay(" + ')');
		}
	}

	/**
	 * A missing previous name gives an empty string only when dummy is 0; any other value throws.
	 */
	public String getPrevNameText(byte dummy) {
		try {
			if (null == this.previousName) {
				if (dummy != 0) {
					throw new IllegalStateException();
				}
				return "";
			}
			return this.previousName.asText(-1982561569);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "si.ba(" + ')');
		}
	}

	/**
	 * With a null current name this always throws, NullPointerException for dummy above 8 and
	 * IllegalStateException otherwise, both rewrapped. Listeners are only told after both fields
	 * are assigned.
	 */
	void resetNames(Anchor current, Anchor previous, byte dummy) {
		try {
			if (current == null) {
				if (dummy > 8) {
					throw new NullPointerException();
				} else {
					throw new IllegalStateException();
				}
			} else {
				this.currentName = current;
				this.previousName = previous;
				this.fireNameChanged(-1);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "si.bx(" + ')');
		}
	}

	void initNamesChecked(Anchor current, Anchor previous) {
		if (current == null) {
			throw new NullPointerException();
		} else {
			this.currentName = current;
			this.previousName = previous;
		}
	}

	public String getPrevNameDisplay() {
		return null == this.previousName ? "" : this.previousName.asText(-1068911723);
	}

	public int compareByNameFirst(Object other) {
		return this.compareNameTo((NameHolder) other, (byte) -60);
	}

	public int compareByNameSecond(Object other) {
		return this.compareNameTo((NameHolder) other, (byte) 68);
	}

	public int compareByNameThird(Object other) {
		return this.compareNameTo((NameHolder) other, (byte) -20);
	}

	/**
	 * Posts a new event carrying this holder on every call, even if the names did not change;
	 * dummy is ignored.
	 */
	public void fireNameChanged(int dummy) {
		NameableNameChanged changed = new NameableNameChanged(this);
		ClientHolder.client.getCallbacks().post(changed);
	}

	/**
	 * True only when the table reports c as mapped and its charTypes entry is 1 or 3.
	 */
	public static boolean isCharValid(CharClassTable table, char c) {
		if (table == null) {
			table.lookup(c);
		}

		boolean mapped = table.isMapped(c, (byte) 3);
		return mapped && (table.charTypes[c] == 1 || table.charTypes[c] == 3);
	}

	NameHolder() {
	}

	public Anchor getNameEntry() {
		return this.currentName;
	}

	public Anchor getNameEntryAlt() {
		return this.currentName;
	}

	public String getNameLabel() {
		return this.currentName == null ? "" : this.currentName.asText(-756919195);
	}

	public String getNameLabelAlt() {
		return this.currentName == null ? "" : this.currentName.asText(366172586);
	}

	/**
	 * Throws, wrapped, when either current name is null. The code byte plays no part in the
	 * result.
	 */
	public int compareNameTo(NameHolder other, byte code) {
		try {
			return this.currentName.compareRawTo(other.currentName, -1272671100);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "si.aj(" + ')');
		}
	}

    public int compareNameWith(NameHolder other) {
        return this.currentName.compareRawTo(other.currentName, -1272671100);
    }

	/**
	 * Unlike getNameLabel, this does not guard against a null current name.
	 */
	@Override
	public String getName() {
		Anchor name = this.getNameEntry();
		return name.asString();
	}

	void initNamesFromPair(Anchor current, Anchor previous) {
		if (current == null) {
			throw new NullPointerException();
		} else {
			this.currentName = current;
			this.previousName = previous;
		}
	}

	public Anchor getPrevNameObject() {
		return this.previousName;
	}

	public String getPrevNameLabel() {
		return null == this.previousName ? "" : this.previousName.asText(357432945);
	}

	/**
	 * Natural ordering used by sorted collections; it is the same as compareNameTo on current
	 * names.
	 */
	@Override
	public int compareTo(Object other) {
		try {
			return this.compareNameTo((NameHolder) other, (byte) -27);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "si.compareTo(" + ')');
		}
	}

	/**
	 * Interpolates z at point (x, y) from the triangle's corner values using barycentric weights.
	 * For example, corners (0,0), (1,0) and (0,1) with z values 1, 2 and 3 give a denominator of 1
	 * and weights 1, 0 and 0 at (0,0), returning 1. A degenerate triangle has a zero denominator,
	 * and float division then yields infinity or NaN instead of throwing. The tag argument is
	 * unused.
	 */
	public static float interpolateTriangle(int x, int y, int x1, int x2, int x3, int y1, int y2, int y3, float z1, float z2, float z3, int tag) {
		try {
			float denom = (float)((y2 - y3) * (x1 - x3) + (x3 - x2) * (y1 - y3));
			float weight1 = (float)((x3 - x2) * (y - y3) + (y2 - y3) * (x - x3)) / denom;
			float weight2 = (float)((x1 - x3) * (y - y3) + (x - x3) * (y3 - y1)) / denom;
			// The third weight is derived from the other two so that all three always sum to 1.
			float weight3 = 1.0F - weight1 - weight2;
			return weight1 * z1 + weight2 * z2 + weight3 * z3;
		} catch (RuntimeException exc) {
			throw ExceptionWrapper.wrap(exc, "si.ah(" + ')');
		}
	}

	/**
	 * Returns null, not an empty string, when there is no previous name.
	 */
	@Override
	public String getPrevName() {
		Anchor prev = this.getPrevNameObject();
		return prev == null ? null : prev.asString();
	}

	public Anchor getPrevNameEntry() {
		return this.previousName;
	}
}
