package unnamed;

import net.runelite.api.ScriptEvent;
import net.runelite.api.widgets.Widget;

public class ScriptEventImpl extends LinkedNode implements ScriptEvent {

	int mouseY;

	String opbase;

	int typedKeyChar;

	Object[] arguments;

	Widget2 source;

	boolean active;

	int spare;

	int reserved;

	int flags = 833087620;

	int op;

	int mouseX;

	int typedKeyCode;

	Widget2 target;

	public static int compareObjects(ItemOrderComparator itemOrderComparator, Object sprite1, Object sprite2) {
		if (itemOrderComparator == null) {
			return itemOrderComparator.compareObjects(sprite1, sprite1);
		} else {
			return itemOrderComparator.compareSortKeys((SpriteSize) sprite1, (SpriteSize) sprite2, -1831880708);
		}
	}

	@Override
	public int getOp() {
		return op * 490787829;
	}

	@Override
	public int getMouseY() {
		return mouseY * 1365531889;
	}

	public void setObjectArgs(Object[] objArray) {
		arguments = objArray;
	}

	public static int compareText(CharSequence first, CharSequence second, CollationOrder rule, int dbRowId) {
		try {
			int firstLength = first.length();
			int secondLength = second.length();
			int firstIndex = 0;
			int secondIndex = 0;
			char firstPending = '\u0000';
			char secondPending = 0;
			char current;
			while (true) {
				if (firstIndex - firstPending >= firstLength) {
					if (dbRowId == 1218371068) {
						throw new IllegalStateException();
					}
					if (secondIndex - secondPending >= secondLength) {
						if (dbRowId == 1218371068) {
							throw new IllegalStateException();
						}
						int shorter = Math.min(firstLength, secondLength);
						for (int position = 0; position < shorter; ++position) {
							if (dbRowId == 1218371068) {
								throw new IllegalStateException();
							}
							int firstPosition;
							int secondPosition;
							if (rule == CollationOrder.REVERSED) {
								if (dbRowId == 1218371068) {
									throw new IllegalStateException();
								}
								firstPosition = firstLength - 1 - position;
								secondPosition = secondLength - 1 - position;
							} else {
								secondPosition = position;
								firstPosition = position;
							}
							current = first.charAt(firstPosition);
							char other = second.charAt(secondPosition);
							if (other != current) {
								if (dbRowId == 1218371068) {
									throw new IllegalStateException();
								}
								if (Character.toUpperCase(current) != Character.toUpperCase(other)) {
									if (dbRowId == 1218371068) {
										throw new IllegalStateException();
									}
									char lowerCurrent = Character.toLowerCase(current);
									char lowerOther = Character.toLowerCase(other);
									if (lowerCurrent != lowerOther) {
										if (dbRowId == 1218371068) {
											throw new IllegalStateException();
										}
										return CharCase.charKey(lowerCurrent, rule, -378022068) - CharCase.charKey(lowerOther, rule, 1982231347);
									}
								}
							}
						}
						int lengthDifference = firstLength - secondLength;
						if (0 != lengthDifference) {
							if (dbRowId == 1218371068) {
								throw new IllegalStateException();
							}
							return lengthDifference;
						}
						for (int position = 0; position < shorter; ++position) {
							if (dbRowId == 1218371068) {
								throw new IllegalStateException();
							}
							current = first.charAt(position);
							char other = second.charAt(position);
							if (current != other) {
								if (dbRowId == 1218371068) {
									throw new IllegalStateException();
								}
								return CharCase.charKey(current, rule, 838494617) - CharCase.charKey(other, rule, 1503452103);
							}
						}
						return 0;
					}
				}
				if (firstIndex - firstPending >= firstLength) {
					if (dbRowId == 1218371068) {
						throw new IllegalStateException();
					}
					return -1;
				}
				if (secondIndex - secondPending >= secondLength) {
					if (dbRowId == 1218371068) {
						throw new IllegalStateException();
					}
					return 1;
				}
				char firstChar = '\u0000' != firstPending ? firstPending : first.charAt(firstIndex++);
				char secondChar = secondPending != '\u0000' ? secondPending : second.charAt(secondIndex++);
				firstPending = TimerState.foldLigature(firstChar, 1008171208);
				secondPending = TimerState.foldLigature(secondChar, 1166020472);
				current = Config.normalizeChar(firstChar, rule, -888727155);
				char mapped = Config.normalizeChar(secondChar, rule, -888727155);
				if (current != mapped && Character.toUpperCase(current) != Character.toUpperCase(mapped)) {
					if (dbRowId == 1218371068) {
						throw new IllegalStateException();
					}
					char lowerFirst = Character.toLowerCase(current);
					char lowerSecond = Character.toLowerCase(mapped);
					if (lowerSecond != lowerFirst) {
						if (dbRowId == 1218371068) {
							throw new IllegalStateException();
						}
						return CharCase.charKey(lowerFirst, rule, 353667892) - CharCase.charKey(lowerSecond, rule, 1509069072);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "cs.ap(" + ')');
		}
	}

	@Override
	public int getTypedKeyChar() {
		return typedKeyChar * -457551845;
	}

	@Override
	public ScriptEventImpl setOp(int op) {
		this.op = op * -1396244387;
		return this;
	}

	@Override
	public Widget2 getSource() {
		return this.source;
	}

	public void storeSource(Widget2 var) {
		this.source = var;
	}

	public void assignArguments(Object[] arguments) {
		this.arguments = arguments;
	}

	public void assignSource(Widget2 source) {
		this.source = source;
	}

	@Override
	public Widget2 getTarget() {
		return this.target;
	}

	public void putSource(Widget2 widget) {
		this.source = widget;
	}

	@Override
	public int getTypedKeyCode() {
		return typedKeyCode * 974216707;
	}

	@Override
	public int getMouseX() {
		return mouseX * -792067793;
	}

	public static void setTimeoutOn(ScriptEventImpl event, int timeoutMillis) {
		if (event == null) {
			event.run();
		} else {
			event.flags = -497652869 * timeoutMillis;
		}
	}

	public void changeSource(Widget2 var) {
		this.source = var;
	}

	public void updateArguments(Object[] arguments) {
		this.arguments = arguments;
	}

	public void replaceArguments(Object[] objArray) {
		arguments = objArray;
	}

	public void setArgs(Object[] objArray) {
		arguments = objArray;
	}

	@Override
	public String getOpbase() {
		return this.opbase;
	}

	public void setSourceWidget(Widget2 sourceWidget, int unused) {
		try {
			this.source = sourceWidget;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "cs.an(" + ')');
		}
	}

	@Override
	public Object[] getArguments() {
		return arguments;
	}

	public void setFlags(int timeoutMillis, byte unused) {
		try {
			this.flags = -497652869 * timeoutMillis;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "cs.aj(" + ')');
		}
	}

	public void setArguments(Object[] objArray, byte unused) {
		try {
			arguments = objArray;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "cs.ap(" + ')');
		}
	}

	@Override
	public void run() {
		client.runScriptEvent(this);
	}

	@Override
	public ScriptEventImpl setSource(Widget otherSvg) {
		this.source = (Widget2) otherSvg;
		return this;
	}

	@Override
	public ScriptEventImpl setTarget(Widget otherSvg) {
		this.target = (Widget2) otherSvg;
		return this;
	}
}
