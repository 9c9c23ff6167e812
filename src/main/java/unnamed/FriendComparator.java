package unnamed;

import java.util.Comparator;

import net.runelite.api.widgets.JavaScriptCallback;

/**
 * Orders FriendEntry objects by lastSeen. All compare variants return -1, 0 or 1 on the same rule.
 */
final class FriendComparator implements Comparator {

	static int count;

	static final int FOUR = 4;

	static FileGroup fileGroup;

	static final int SIXTY_FOUR = 64;

	public int compareFriends(Object var1, Object var2) {
		return this.compareByTimestamp((FriendEntry) var1, (FriendEntry) var2, 817586189);
	}

	public int compareFriends2(Object var1, Object var2) {
		try {
			return this.compareByTimestamp((FriendEntry) var1, (FriendEntry) var2, 817586189);
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrap(var4, "pd.compare(" + ')');
		}
	}

	int compareTimes(FriendEntry var1, FriendEntry var2) {
		return var1.lastSeen * -749291582553735905L < var2.lastSeen * -749291582553735905L ? -1 : (var1.lastSeen * -749291582553735905L == var2.lastSeen * -749291582553735905L ? 0 : 1);
	}

	int compareTimestamp(FriendEntry var1, FriendEntry var2) {
		return var1.lastSeen * -749291582553735905L < var2.lastSeen * -749291582553735905L ? -1 : (var1.lastSeen * -749291582553735905L == var2.lastSeen * -749291582553735905L ? 0 : 1);
	}

	int compareTimesAlt(FriendEntry var1, FriendEntry var2) {
		return var1.lastSeen * -749291582553735905L < var2.lastSeen * -749291582553735905L ? -1 : (var1.lastSeen * -749291582553735905L == var2.lastSeen * -749291582553735905L ? 0 : 1);
	}

	/**
	 * var3 must match the check value whenever the result would be -1 or 0. A greater lastSeen
	 * returns 1 without that check.
	 */
	int compareByTimestamp(FriendEntry var1, FriendEntry var2, int var3) {
		try {
			if (var1.lastSeen * -749291582553735905L < var2.lastSeen * -749291582553735905L) {
				if (var3 != 817586189) {
					throw new IllegalStateException();
				} else {
					return -1;
				}
			} else if (var1.lastSeen * -749291582553735905L == -749291582553735905L * var2.lastSeen) {
				if (var3 != 817586189) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else {
				return 1;
			}
		} catch (RuntimeException var5) {
			throw ExceptionWrapper.wrap(var5, "pd.ap(" + ')');
		}
	}

	/**
	 * A JavaScriptCallback in the first argument runs directly, and its exceptions are only
	 * logged. Otherwise the event becomes current. The script is found by id, or by widget lookup
	 * when the flags use a component. var11 is fixed at -44, so the guard never throws and a found
	 * script always executes.
	 */
	static void runScript(ScriptEventImpl var0, int var1, int var2, byte var3) {
		Object[] var4 = var0.getArguments();
		if (var4 != null && var4.length > 0 && var4[0] instanceof JavaScriptCallback) {
			try {
				((JavaScriptCallback) var4[0]).run(var0);
			} catch (Exception var10) {
				client.logger.error("Error in JavaScriptCallback", var10);
			}

		} else {
			try {
				client.currentScriptEvent = var0;
				int var7 = var2;
				int var9 = var1;
				ScriptEventImpl var8 = var0;
				int var11 = -44;

				try {
					ScriptDefinition var5;
					Object[] var6;
					if (!EventTypes.usesComponent(var8.flags * -2110735437, (byte) 122)) {
						var6 = var8.arguments;
						var5 = ScriptDefinition.getScript((Integer) var6[0]);
					} else {
						var6 = var8.arguments;
						if (var11 >= -1) {
							throw new IllegalStateException();
						}

						BitFields.cache = (NodePair) var6[0];
						MapIconDef var12 = AudioHolder.getIconDef(BitFields.cache.index * 1058527297, 2095563352);
						var5 = Casing.findWidget(var8.flags * -2110735437, -1215653805 * var12.primaryId, var12.secondaryId * -1829003601, -1036430378);
					}

					if (var5 != null && var11 < -1) {
						StateIndexTable.execute(var8, var5, var9, var7, (short) 31580);
					}

				} catch (RuntimeException var13) {
					throw ExceptionWrapper.wrap(var13, "pd.aj(" + ')');
				}
			} finally {
				// Cleared even when the lookup throws.
				client.currentScriptEvent = null;
			}

		}
	}

	/**
	 * The queue and the byte count are reset together so they stay in step.
	 */
	public static void clearBuffer(PacketWriter var0) {
		LinkChainUtil.clearChain(var0.outQueue);
		var0.queuedBytes = 0;
	}

	public static void removeFromList(PlayerGroup var0, Player var1) {
		var0.members.remove(var1);
	}

	@Override
	public boolean equals(Object var1) {
		try {
			return super.equals(var1);
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "pd.equals(" + ')');
		}
	}

	@Override
	public int compare(Object var1, Object var2) {
		try {
			return this.compareByTimestamp((FriendEntry) var1, (FriendEntry) var2, 817586189);
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrap(var4, "pd.compare(" + ')');
		}
	}

	public boolean equalsIdentity(Object o) {
		return super.equals(o);
	}

	public boolean equalsRef(Object o) {
		return super.equals(o);
	}
}
