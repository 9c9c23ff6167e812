package unnamed;

/**
 * The kind (1, 2 or 3) of each script state slot, which StateLookup maps to an ArrayType, and the
 * entry of the client-script interpreter (execute: a stand-in, the interpreter is not here).
 */
public class StateIndexTable {
	static int[] kinds;

	/**
	 * Stand-in for the client-script interpreter. A script is decoded into instructions with
	 * operands (ScriptDefinition), and the op handlers of the opcode families above 99 are in this
	 * code, but the core instructions below 100 (constants, jumps, locals, calls, returns) are
	 * not, so the script is not run.
	 */
	static void execute(ScriptEventImpl event, ScriptDefinition script, int value1, int value2, short guard) {
	}
}
