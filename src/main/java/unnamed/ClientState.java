/*
 * Shared client values kept in statics, plus LastEntry, a plain mutable record of one menu entry's
 * fields that are read through accessor methods of the same names.
 */
package unnamed;

import java.util.function.Consumer;

/** Client-wide state: the last menu entry clicked, and values other files read in passing. */
public class ClientState {
	// The last menu entry the player clicked; a click whose entry is gone is rebuilt from it.
	static LastEntry lastEntry;
	static int viewWidth; // * -1122657157
	// Dropped on a static cache reset (KeyInputHandler.resetStaticCaches).
	static Object cache;

	/** A copy of one menu entry's values and its click callback. */
	static class LastEntry {
		/**
		 * The fields are package-private and mutable, and the accessors only return them without
		 * any checks.
		 */
		int opcode;
		int identifier;
		String option;
		String target;
		int param0;
		int param1;
		int slot;
		int worldId;
		/**
		 * Unlike the other fields, the callback has no accessor method here.
		 */
		Consumer callback;

		int opcode() {
			return this.opcode;
		}

		int identifier() {
			return this.identifier;
		}

		String option() {
			return this.option;
		}

		String target() {
			return this.target;
		}

		int param0() {
			return this.param0;
		}

		int param1() {
			return this.param1;
		}

		int slot() {
			return this.slot;
		}

		int worldId() {
			return this.worldId;
		}
	}
}
