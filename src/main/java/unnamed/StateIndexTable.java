/*
 * Interprets a client script with two value stacks and a list of saved frames. execute resets the
 * stacks, loads the event's arguments into a first frame, then runs one instruction per loop turn.
 * Core ops below 100 are handled in its switch, and higher ones go through runFamilyOp to other
 * classes by their hundreds. CALL saves the current frame and RETURN restores it, so scripts nest
 * without Java recursion. The push and pop helpers work on the stack arrays and pointers stored in
 * ConfigState and CacheLookup.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The kind (1, 2 or 3) of each script state slot, which StateLookup maps to an ArrayType, and the
 * client-script interpreter (execute).
 */
public class StateIndexTable {
	static int[] kinds;

	// The core instructions, below 100. Their numbering was chosen here: the code holds none of
	// them, only how the decoder reads their operands (ScriptDefinition.decodeScript: op 3 a
	// string, ops 21, 38, 39 and 63 one byte, every other op below 100 an int), which this table
	// follows. "pop b, pop a" takes b from the top. A jump goes operand instructions on from the
	// next one (backwards when negative).
	static final int PUSH_INT = 0; // push the operand
	static final int GET_VARP = 1; // push varp operand
	static final int SET_VARP = 2; // pop into varp operand
	static final int PUSH_STRING = 3; // push the string operand
	static final int JUMP = 4;
	static final int BRANCH_NOT_EQUAL = 5; // pop b, pop a; jump when a != b
	static final int BRANCH_EQUAL = 6; // a == b
	static final int BRANCH_LESS = 7; // a < b
	static final int BRANCH_GREATER = 8; // a > b
	static final int BRANCH_LESS_OR_EQUAL = 9; // a <= b
	static final int BRANCH_GREATER_OR_EQUAL = 10; // a >= b
	static final int GET_INT_LOCAL = 11; // push int local operand
	static final int SET_INT_LOCAL = 12; // pop into int local operand
	static final int GET_STRING_LOCAL = 13;
	static final int SET_STRING_LOCAL = 14;
	static final int POP_INT = 15;
	static final int POP_STRING = 16;
	// Runs script operand: its int and string arguments come off the stacks into its first
	// locals; what it leaves on the stacks is its result.
	static final int CALL = 17;
	static final int GET_VARBIT = 18; // push varbit operand
	static final int JOIN_STRINGS = 19; // pop operand strings, push them joined (first pushed first)
	static final int SWITCH = 20; // pop a; jump by a's value in switch table operand, if it has one
	static final int RETURN = 21; // back to the calling script; the first script ends
	// Pops a widget id and makes that widget the one the 1500 ops read (ScriptCondition
	// .setActiveWidget): operand 1 picks LinearPath.cache, else ActionHandler.pending.
	static final int FIND_WIDGET = 22;
	// Pops a widget id; replaces the string on top with the manifest string it names (type 11,
	// BitReader.executeStringOp), else with "".
	static final int MANIFEST_STRING = 23;
	static final int GET_VARC_INT = 24; // push client variable operand (client.varCache)
	static final int SET_VARC_INT = 25; // pop into client variable operand, telling the host
	static final int GET_VARC_STRING = 26;
	static final int SET_VARC_STRING = 27;
	// The friend and ignore lists (Actor.checker): pop a name; REMOVE_IGNORE tells the server when
	// the operand is 1.
	static final int ADD_FRIEND = 28;
	static final int REMOVE_FRIEND = 29;
	static final int ADD_IGNORE = 30;
	static final int REMOVE_IGNORE = 31;
	// A clan member action: pop member, pop channel (WidgetTask.sendWidgetAction); with a setting:
	// pop on (1) or off, pop member, pop channel (SpotAnimation2.sendClanAction).
	static final int CLAN_MEMBER_ACTION = 32;
	static final int CLAN_MEMBER_SETTING = 33;
	// Sorts the trade offers of an item (MayaAnimation.loadedData): pop ascending (1) or not, by
	// the order the operand names (0 default, 1 priority, 2 name, 3 node: PfList's comparators).
	static final int SORT_OFFERS = 34;

	/** One script being run: its code, where it is and its locals. */
	static final class Frame {
		final ScriptDefinition script;
		/**
		 * Starts one before the first instruction because the loop increments pc before reading,
		 * so the first op run is at index 0.
		 */
		int pc = -1;
		final int[] intLocals;
		final String[] stringLocals;

		Frame(ScriptDefinition script) {
			this.script = script;
			// Locals are sized by the script's own counts; more event arguments than locals
			// overflow the array, and the catch logs that.
			this.intLocals = new int[script.getIntLocalCount()];
			this.stringLocals = new String[script.getStringLocalCount()];
		}
	}

	/**
	 * Runs script for event, on empty stacks, with the event's source as the widget the 1500 ops
	 * read. The event's arguments after the script id fill the int and string locals in order.
	 * Each op below 100 is a core op (above); each from 100 up goes to the family whose range holds
	 * it, with its byte operand 1 as the family's flag. An op no family handles ends the script
	 * with an IllegalStateException, as the families' own failures do; any failure is logged to
	 * the host and the client runs on. value1, value2 and guard are not read.
	 */
	static void execute(ScriptEventImpl event, ScriptDefinition script, int value1, int value2, short guard) {
		// The stacks start empty on every run, so values left by an earlier script, even one that
		// failed, are not seen.
		ConfigState.intStackPointer = 0;
		CacheLookup.stringStackPointer = 0;
		ScriptStack.longStackSize = 0;
		ActionHandler.pending = event.source;
		// Saved calling frames, most recent last; nested calls grow this list rather than the Java
		// call stack.
		ArrayList<Frame> callers = new ArrayList<Frame>();
		Frame frame = null;
		int op = -1;
		try {
			frame = new Frame(script);
			int ints = 0;
			int strings = 0;
			// Example: arguments {id, 5, "a", 7} give int locals {5, 7} and string local {"a"};
			// anything that is neither an Integer nor a String throws ClassCastException.
			for (int i = 1; i < event.arguments.length; ++i) {
				if (event.arguments[i] instanceof Integer) {
					frame.intLocals[ints++] = (Integer) event.arguments[i];
				} else {
					frame.stringLocals[strings++] = (String) event.arguments[i];
				}
			}

			while (true) {
				// Example: JUMP with operand 3 at index 10 sets pc to 13, and this increment then
				// runs index 14.
				int pc = ++frame.pc;
				// instructions and intOperands are parallel arrays indexed by pc, as is
				// stringOperands for PUSH_STRING.
				op = frame.script.instructions[pc];
				int operand = frame.script.intOperands[pc];
				if (op >= 100) {
					// Any result but 1 is treated as an unknown op and ends the script through the
					// catch below.
					if (runFamilyOp(op, frame.script, operand == 1) != 1) {
						throw new IllegalStateException();
					}
					continue;
				}

				int a;
				int b;
				switch (op) {
					case PUSH_INT:
						pushInt(operand);
						break;
					case GET_VARP:
						pushInt(Palette2.table[operand]);
						break;
					case SET_VARP:
						Palette2.table[operand] = popInt();
						// The varp is written before the notifications, so whatever they trigger
						// reads the new value.
						client.varpChanged(operand);
						VarpListeners.notifyChanged(operand, 0);
						break;
					case PUSH_STRING:
						pushString(frame.script.stringOperands[pc]);
						break;
					case JUMP:
						frame.pc += operand;
						break;
					case BRANCH_NOT_EQUAL:
					case BRANCH_EQUAL:
					case BRANCH_LESS:
					case BRANCH_GREATER:
					case BRANCH_LESS_OR_EQUAL:
					case BRANCH_GREATER_OR_EQUAL:
						// Example: pushing 3 then 5 and running BRANCH_LESS pops b = 5 and a = 3,
						// so the jump is taken.
						b = popInt();
						a = popInt();
						if (op == BRANCH_NOT_EQUAL ? a != b : op == BRANCH_EQUAL ? a == b : op == BRANCH_LESS ? a < b
								: op == BRANCH_GREATER ? a > b : op == BRANCH_LESS_OR_EQUAL ? a <= b : a >= b) {
							frame.pc += operand;
						}
						break;
					case GET_INT_LOCAL:
						pushInt(frame.intLocals[operand]);
						break;
					case SET_INT_LOCAL:
						frame.intLocals[operand] = popInt();
						break;
					case GET_STRING_LOCAL:
						pushString(frame.stringLocals[operand]);
						break;
					case SET_STRING_LOCAL:
						frame.stringLocals[operand] = popString();
						break;
					case POP_INT:
						popInt();
						break;
					case POP_STRING:
						popString();
						break;
					case CALL:
						Frame called = new Frame(ScriptDefinition.getScript(operand));
						int intArgs = called.script.intArgCount * -1709334205;
						int stringArgs = called.script.stringArgCount * 1497554515;
						// The arguments are lifted off the top of the stacks in push order: after
						// pushing 4 then 9, a script with two int arguments starts with locals {4,
						// 9}. The stack below them stays in place, and the called script builds on
						// it.
						ConfigState.intStackPointer -= -1071324675 * intArgs;
						System.arraycopy(ConfigState.intStack, ConfigState.intStackPointer * -1023999147, called.intLocals, 0, intArgs);
						CacheLookup.stringStackPointer -= 255965491 * stringArgs;
						System.arraycopy(ConfigState.stringStack, CacheLookup.stringStackPointer * -486479365, called.stringLocals, 0, stringArgs);
						// The caller's pc still points at this CALL, so after RETURN it resumes at
						// the next instruction.
						callers.add(frame);
						frame = called;
						break;
					case GET_VARBIT:
						pushInt(VarpLookup.getVarpIndex(operand, -51383257));
						break;
					case JOIN_STRINGS:
						CacheLookup.stringStackPointer -= 255965491 * operand;
						pushString(ScriptCondition.joinStrings(ConfigState.stringStack, CacheLookup.stringStackPointer * -486479365, operand, (byte) 0));
						break;
					case SWITCH:
						// A value missing from the table gives null, and execution then falls
						// through to the next instruction.
						IntegerValueNode target = (IntegerValueNode) frame.script.switchTables[operand].get(popInt());
						if (target != null) {
							frame.pc += target.value;
						}
						break;
					case RETURN:
						if (callers.isEmpty()) {
							// Ending here leaves the stacks as they are, so the first script's
							// results stay on them.
							return;
						}
						frame = callers.remove(callers.size() - 1);
						break;
					case FIND_WIDGET:
						ScriptCondition.setActiveWidget(GamePreferences.cachedInstance.getWidget(popInt(), (byte) 0), operand == 1, 0);
						break;
					case MANIFEST_STRING:
						BitReader.executeStringOp(GamePreferences.cachedInstance.getWidget(popInt(), (byte) 0), 277847933);
						break;
					case GET_VARC_INT:
						pushInt(client.varCache.getInt(operand));
						break;
					case SET_VARC_INT:
						client.varCache.putIntAndNotify(operand, popInt(), (byte) 5);
						break;
					case GET_VARC_STRING:
						pushString(client.varCache.getString(operand, 436597820));
						break;
					case SET_VARC_STRING:
						client.varCache.putStringAndNotify(operand, popString(), 0);
						break;
					case ADD_FRIEND:
						Actor.checker.addFriend(popString(), 0);
						break;
					case REMOVE_FRIEND:
						Actor.checker.removeFriend(popString(), (byte) 2);
						break;
					case ADD_IGNORE:
						Actor.checker.addIgnore(popString(), 1885040757);
						break;
					case REMOVE_IGNORE:
						Actor.checker.unignore(popString(), operand == 1, 0);
						break;
					case CLAN_MEMBER_ACTION:
						b = popInt();
						WidgetTask.sendWidgetAction(popInt(), b, 0);
						break;
					case CLAN_MEMBER_SETTING:
						boolean on = popInt() == 1;
						b = popInt();
						SpotAnimation2.sendClanAction(popInt(), b, on, -1574142740);
						break;
					case SORT_OFFERS:
						// An operand outside 0 to 3 indexes past this array and ends the script
						// with the logged error.
						Comparator[] orders = {PfList.defaultOrder, PfList.priorityOrder, PfList.nameOrder, PfList.nodeOrder};
						MayaAnimation.loadedData.sortItems(orders[operand], popInt() == 1, 175567326);
						break;
					default:
						throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			BitPacking.logClientError("script op " + op, e, (byte) 0);
		}
	}

	/**
	 * Hands op to the family whose range holds it, with the guard values each family runs with;
	 * 1 when the family handled it, 2 when it did not or no family has that range.
	 */
	static int runFamilyOp(int op, ScriptDefinition script, boolean flag) {
		// Example: op 2650 gives 26 and goes to ScriptCondition.executeWidgetOp, while 1299 gives
		// 12, which has no family, so 2 is returned.
		switch (op / 100) {
			case 15:
				return ConfigDefinition.handleScriptOp(op, script, flag, (byte) -1);
			case 25:
				return ScriptContext.executeItemStatOp(op, script, flag, -1355916216);
			case 26:
				return ScriptCondition.executeWidgetOp(op, script, flag, -1271223951);
			case 35:
				return IntStack.runScriptOp(op, script, flag, 185874912);
			case 50:
				return AsyncUrlFetcher.executeOpcode(op, script, flag, (byte) 3);
			case 55:
				return ScriptOps2.handleScriptOp(op, script, flag, 0);
			case 56:
				return Casing.handleClientOp(op, script, flag, 0);
			case 68:
				return GamePreferences.pushStringArgument(op, script, flag, 0);
			case 74:
				return ItemOrderComparator.applyPowerState(op, script, flag, 0);
			case 79:
				return ScriptOps.handleStackOp(op, script, flag, (byte) -1);
			default:
				return 2;
		}
	}

	/**
	 * push and pop share the stored pointers that CALL and JOIN_STRINGS adjust directly, so all of
	 * them must move the pointers the same way.
	 */
	static void pushInt(int value) {
		ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = value;
	}

	static int popInt() {
		return ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147];
	}

	static void pushString(String value) {
		ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = value;
	}

	static String popString() {
		return (String) ConfigState.stringStack[(CacheLookup.stringStackPointer -= 255965491) * -486479365];
	}
}
