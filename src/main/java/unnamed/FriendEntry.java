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
	 * id itemId.
	 */
	FriendEntry(PacketBuffer2 buffer, byte sellFlag, int itemId) {
		this.displayName = buffer.readCString((byte) -70);
		this.previousName = buffer.readCString((byte) -11);
		this.world = buffer.readUnsignedShort(-873426905) * 1236498729;
		this.lastSeen = buffer.readLong(1779461644) * 7313344527875014367L;
		int price = buffer.readInt(1687107415);
		int quantity = buffer.readInt(1687107415);
		this.slot = new GrandExchangeSlot();
		this.slot.setStatus(2, (byte) 3);
		// A sellFlag of 1 marks a sell offer, and any other value leaves a buy.
		this.slot.setBit8Checked(sellFlag, -1957803218);
		this.slot.price = price * -1801726051;
		this.slot.totalQuantity = 2014567395 * quantity;
		this.slot.quantitySold = 0;
		this.slot.spent = 0;
		this.slot.itemId = itemId * 105702715;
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

	public String getPreviousName(byte guard) {
		try {
			return this.previousName;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pf.aj(" + ')');
		}
	}

	public String getDisplayName(int guard) {
		try {
			return this.displayName;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pf.ap(" + ')');
		}
	}

	/**
	 * Under the pool lock, the last pooled Quaternion is taken and reset to identity. An empty
	 * pool builds a new one only when guard is below the check value, and otherwise throws.
	 */
	public static Quaternion pollPool(int guard) {
		try {
			synchronized(Quaternion.pool) {
				if (0 == Quaternion.poolSize * 1880340437) {
					if (guard >= -113374809) {
						throw new IllegalStateException();
					} else {
						return new Quaternion();
					}
				} else {
					Quaternion.pool[(Quaternion.poolSize -= 879085949) * 1880340437].clearToIdentity(1116163955);
					return Quaternion.pool[Quaternion.poolSize * 1880340437];
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pf.ap(" + ')');
		}
	}

	public static void checkNull(SpotAnimation2 animation) {
		if (animation == null) {
			animation.reset();
		}
	}

	/**
	 * Copies count items from source at sourceOffset into target at targetOffset. A count of -1 means up to the end of
	 * source, so size 10 from offset 3 copies 7.
	 */
	public static void copyItems(TypedArray source, TypedArray target, int sourceOffset, int targetOffset, int count, byte guard) {
		try {
			ModelUtils.clearQueue(source, (byte) -2);
			ArrayChecks.requireType(target, source.type, true, -265362144);
			int sourceSize = source.getSize((byte) -106);
			int targetSize = target.getSize((byte) -122);
			if (-1 == count) {
				if (guard == 4) {
					return;
				}

				count = source.getSize((byte) -41) - sourceOffset;
			}

			// A count of zero, or the same array at the same offset, copies nothing. A guard of 4
			// returns before copying. A source or destination out of range throws.
			if (0 != count) {
				if (guard == 4) {
					return;
				}

				if (target == source && sourceOffset == targetOffset) {
					if (guard == 4) {
						throw new IllegalStateException();
					}

					if (sourceOffset == targetOffset) {
						return;
					}
				}

				if (sourceOffset < 0 || count + sourceOffset > sourceSize || guard == 4 || targetOffset < 0) {
					throw new RuntimeException();
				}

				if (guard == 4) {
					throw new IllegalStateException();
				}

				if (targetOffset + count > targetSize) {
					if (guard == 4) {
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				}

				ClanChannelImpl.copyPixels(source, sourceOffset, target, targetOffset, count, 1145049713);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pf.ar(" + ')');
		}
	}

	// Integer noise hash of the two coordinates, reduced to 0..255.
	static final int hashKey(int x, int y, short guard) {
		try {
			// Mixes the coordinates so that (2,1) gives 59. The 31-bit mask keeps the shift by 19
			// non-negative before the result is cut to 0..255.
			int seed = x + y * 57;
			int mixed = seed << 13 ^ seed;
			return (1376312589 + mixed * (15731 * (mixed * mixed) + 789221) & 0x7fffffff) >> 19 & 0xff;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pf.aw(" + ')');
		}
	}
}
