package unnamed;

public class FriendEntry {

	public final GrandExchangeSlot slot;

	public final long lastSeen;

	String displayName;

	String previousName;

	public final int world;

	public static final int NAME_LENGTH = 36;

	/**
	 * Reads in wire order: two C strings, the world as an unsigned short, lastSeen as a long, then
	 * price and quantity ints. Builds a fresh slot with status 2, nothing sold or spent, and item
	 * id var3.
	 */
	FriendEntry(PacketBuffer2 var1, byte var2, int var3) {
		this.displayName = var1.readCString((byte) -70);
		this.previousName = var1.readCString((byte) -11);
		this.world = var1.readUnsignedShort(-873426905) * 1236498729;
		this.lastSeen = var1.readLong(1779461644) * 7313344527875014367L;
		int var4 = var1.readInt(1687107415);
		int var5 = var1.readInt(1687107415);
		this.slot = new GrandExchangeSlot();
		this.slot.setStatus(2, (byte) 3);
		// A var2 of 1 marks a sell offer, and any other value leaves a buy.
		this.slot.setBit8Checked(var2, -1957803218);
		this.slot.price = var4 * -1801726051;
		this.slot.totalQuantity = 2014567395 * var5;
		this.slot.quantitySold = 0;
		this.slot.spent = 0;
		this.slot.itemId = var3 * 105702715;
	}

	public String getNameAlt() {
		return this.previousName;
	}

	/**
	 * This getter and both neighbours return previousName. Only getDisplayName returns
	 * displayName.
	 */
	public String getDisplayedName() {
		return this.previousName;
	}

	public String getPreviousNameAlt() {
		return this.previousName;
	}

	public String getPreviousName(byte var1) {
		try {
			return this.previousName;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "pf.aj(" + ')');
		}
	}

	public String getDisplayName(int var1) {
		try {
			return this.displayName;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "pf.ap(" + ')');
		}
	}

	/**
	 * Under the pool lock, the last pooled Quaternion is taken and reset to identity. An empty
	 * pool builds a new one only when var0 is below the check value, and otherwise throws.
	 */
	public static Quaternion pollPool(int var0) {
		try {
			synchronized(Quaternion.pool) {
				if (0 == Quaternion.poolSize * 1880340437) {
					if (var0 >= -113374809) {
						throw new IllegalStateException();
					} else {
						return new Quaternion();
					}
				} else {
					Quaternion.pool[(Quaternion.poolSize -= 879085949) * 1880340437].clearToIdentity(1116163955);
					return Quaternion.pool[Quaternion.poolSize * 1880340437];
				}
			}
		} catch (RuntimeException var5) {
			throw ExceptionWrapper.wrap(var5, "pf.ap(" + ')');
		}
	}

	public static void checkNull(SpotAnimation2 var0) {
		if (var0 == null) {
			var0.reset();
		}
	}

	/**
	 * Copies var4 items from var0 at var2 into var1 at var3. A var4 of -1 means up to the end of
	 * var0, so size 10 from offset 3 copies 7.
	 */
	public static void copyItems(TypedArray var0, TypedArray var1, int var2, int var3, int var4, byte var5) {
		try {
			ModelUtils.clearQueue(var0, (byte) -2);
			ArrayChecks.requireType(var1, var0.type, true, -265362144);
			int var6 = var0.getSize((byte) -106);
			int var7 = var1.getSize((byte) -122);
			if (-1 == var4) {
				if (var5 == 4) {
					return;
				}

				var4 = var0.getSize((byte) -41) - var2;
			}

			// A count of zero, or the same array at the same offset, copies nothing. A var5 of 4
			// returns before copying. A source or destination out of range throws.
			if (0 != var4) {
				if (var5 == 4) {
					return;
				}

				if (var1 == var0 && var2 == var3) {
					if (var5 == 4) {
						throw new IllegalStateException();
					}

					if (var2 == var3) {
						return;
					}
				}

				if (var2 < 0 || var4 + var2 > var6 || var5 == 4 || var3 < 0) {
					throw new RuntimeException();
				}

				if (var5 == 4) {
					throw new IllegalStateException();
				}

				if (var3 + var4 > var7) {
					if (var5 == 4) {
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				}

				ClanChannelImpl.copyPixels(var0, var2, var1, var3, var4, 1145049713);
			}

		} catch (RuntimeException var8) {
			throw ExceptionWrapper.wrap(var8, "pf.ar(" + ')');
		}
	}

	// Integer noise hash of the two coordinates, reduced to 0..255.
	static final int hashKey(int var0, int var1, short var2) {
		try {
			// Mixes the coordinates so that (2,1) gives 59. The 31-bit mask keeps the shift by 19
			// non-negative before the result is cut to 0..255.
			int var3 = var0 + var1 * 57;
			int var4 = var3 << 13 ^ var3;
			return (1376312589 + var4 * (15731 * (var4 * var4) + 789221) & 0x7fffffff) >> 19 & 0xff;
		} catch (RuntimeException var5) {
			throw ExceptionWrapper.wrap(var5, "pf.aw(" + ')');
		}
	}
}
