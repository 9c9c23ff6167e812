/*
 * Orders FriendEntry objects by lastSeen and runs queued script events, with a few small helpers
 * for packet writers and player groups. compare and its aliases all pass the fixed value 817586189
 * to compareByTimestamp, so the ordering is ascending and never hits its throwing branches.
 * runScript either runs a JavaScriptCallback directly or looks up a script and executes it with
 * the event held in client.currentScriptEvent. Any RuntimeException is rethrown through
 * ExceptionWrapper.wrap, tagged with a short site string.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.api.widgets.JavaScriptCallback;

final class FriendComparator implements Comparator {

	static int count;

	static final int FOUR = 4;

	static FileGroup fileGroup;

	static final int SIXTY_FOUR = 64;

	public int compareFriends(Object first, Object second) {
		return this.compareByTimestamp((FriendEntry) first, (FriendEntry) second, 817586189);
	}

	public int compareFriends2(Object first, Object second) {
		try {
			return this.compareByTimestamp((FriendEntry) first, (FriendEntry) second, 817586189);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pd.compare(" + ')');
		}
	}

	/**
	 * Both sides are multiplied by the same long constant before comparing, so the order comes
	 * from those products and not from the raw fields; equal products return 0.
	 */
	int compareTimes(FriendEntry first, FriendEntry second) {
		return first.lastSeen * -749291582553735905L < second.lastSeen * -749291582553735905L ? -1 : (first.lastSeen * -749291582553735905L == second.lastSeen * -749291582553735905L ? 0 : 1);
	}

	int compareTimestamp(FriendEntry first, FriendEntry second) {
		return first.lastSeen * -749291582553735905L < second.lastSeen * -749291582553735905L ? -1 : (first.lastSeen * -749291582553735905L == second.lastSeen * -749291582553735905L ? 0 : 1);
	}

	int compareTimesAlt(FriendEntry first, FriendEntry second) {
		return first.lastSeen * -749291582553735905L < second.lastSeen * -749291582553735905L ? -1 : (first.lastSeen * -749291582553735905L == second.lastSeen * -749291582553735905L ? 0 : 1);
	}

	/**
	 * guard must match the check value whenever the result would be -1 or 0. A greater lastSeen
	 * returns 1 without that check.
	 */
	int compareByTimestamp(FriendEntry first, FriendEntry second, int guard) {
		try {
			// Example: products 5 and 9 give -1, 9 and 9 give 0, and both need the matching guard;
			// 9 and 5 give 1 whatever guard is.
			if (first.lastSeen * -749291582553735905L < second.lastSeen * -749291582553735905L) {
				if (guard != 817586189) {
					throw new IllegalStateException();
				} else {
					return -1;
				}
			} else if (first.lastSeen * -749291582553735905L == -749291582553735905L * second.lastSeen) {
				if (guard != 817586189) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else {
				return 1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pd.ap(" + ')');
		}
	}

	/**
	 * A JavaScriptCallback in the first argument runs directly, and its exceptions are only
	 * logged. Otherwise the event becomes current. The script is found by id, or by widget lookup
	 * when the flags use a component. inlinedGuard is fixed at -44, so the guard never throws and a found
	 * script always executes.
	 */
	static void runScript(ScriptEventImpl event, int value1, int value2, byte guard) {
		Object[] args = event.getArguments();
		if (args != null && args.length > 0 && args[0] instanceof JavaScriptCallback) {
			try {
				((JavaScriptCallback) args[0]).run(event);
			} catch (Exception ex) {
				client.logger.error("Error in JavaScriptCallback", ex);
			}

		} else {
			try {
				// The event is published before the lookup so the executed script can read it, and
				// the finally block clears it even when lookup or execution throws.
				client.currentScriptEvent = event;
				int inlinedValue2 = value2;
				int inlinedValue1 = value1;
				ScriptEventImpl inlinedEvent = event;
				int inlinedGuard = -44;

				try {
					ScriptDefinition script;
					Object[] scriptArgs;
					// When the flags do not use a component, args[0] must be an Integer script id;
					// any other type fails the cast.
					if (!EventTypes.usesComponent(inlinedEvent.flags * -2110735437, (byte) 122)) {
						scriptArgs = inlinedEvent.arguments;
						script = ScriptDefinition.getScript((Integer) scriptArgs[0]);
					} else {
						scriptArgs = inlinedEvent.arguments;
						if (inlinedGuard >= -1) {
							throw new IllegalStateException();
						}

						// In the component case args[0] must be a NodePair, and it is kept in the
						// shared BitFields.cache. Its index selects the icon definition, whose two
						// ids together with the flags locate the script.
						BitFields.cache = (NodePair) scriptArgs[0];
						MapIconDef iconDef = AudioHolder.getIconDef(BitFields.cache.index * 1058527297, 2095563352);
						script = Casing.findScript(inlinedEvent.flags * -2110735437, -1215653805 * iconDef.primaryId, iconDef.secondaryId * -1829003601, -1036430378);
					}

					// A script that is not found is skipped without error.
					if (script != null && inlinedGuard < -1) {
						StateIndexTable.execute(inlinedEvent, script, inlinedValue1, inlinedValue2, (short) 31580);
					}

				} catch (RuntimeException e) {
					throw ExceptionWrapper.wrap(e, "pd.aj(" + ')');
				}
			} finally {
				client.currentScriptEvent = null;
			}

		}
	}

	/**
	 * queuedBytes is reset together with the chain so the count matches the now empty queue.
	 */
	public static void clearBuffer(PacketWriter writer) {
		LinkChainUtil.clearChain(writer.outQueue);
		writer.queuedBytes = 0;
	}

	public static void removeFromList(PlayerGroup group, Player player) {
		group.members.remove(player);
	}

	/**
	 * Equality is object identity, as it is in equalsIdentity and equalsRef.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pd.equals(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareByTimestamp((FriendEntry) first, (FriendEntry) second, 817586189);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pd.compare(" + ')');
		}
	}

	public boolean equalsIdentity(Object o) {
		return super.equals(o);
	}

	public boolean equalsRef(Object o) {
		return super.equals(o);
	}
}
