package unnamed;

import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;

/**
 * Offer slot behind the API interface. The public int fields hold scaled values, so read them
 * through the getters and write them only in the form the constructor uses.
 */
public class GrandExchangeSlot implements GrandExchangeOffer {

	public int totalQuantity;

	public int price;

	public int spent;

	public int quantitySold;

	public int itemId;

	// Low three bits hold the status, bit 4 marks a finished offer and bit 8 a sell offer.
	byte flags;

	static final int STATE_MASK = 7;

	static final int MAX_LIMIT = 100;

	public GrandExchangeSlot() {
	}

	/**
	 * Reads the fields in a fixed order: the flags byte, the item id as an unsigned short, then
	 * price, total, sold and spent as ints. When var2 is set, a trailer follows.
	 */
	public GrandExchangeSlot(PacketBuffer2 var1, boolean var2) {
		this.flags = PacketBuffer2.readByteStatic2(var1, 587875902);
		this.itemId = var1.readUnsignedShort(-341325325) * 105702715;
		this.price = var1.readInt(1687107415) * -1801726051;
		this.totalQuantity = 2014567395 * var1.readInt(1687107415);
		this.quantitySold = var1.readInt(1687107415) * -1739527597;
		this.spent = -975594709 * var1.readInt(1687107415);
		if (var2) {
			boolean var5 = false;
			int var6 = 0;

			// The trailer is a run of 0 markers ended by 255, and any other marker throws. Each
			// entry must carry a zero short and then an int. A second entry throws, so onCompleted
			// gets at most one int, or null when there is none.
			while(true) {
				int var7 = PacketBuffer2.readUnsignedByteStatic(var1, (byte)72);
				if (255 == var7) {
					this.onCompleted(var5 ? var6 : null, (byte)6);
					break;
				}

				if (var7 != 0) {
					throw new IllegalStateException("");
				}

				while(255 != PacketBuffer2.readUnsignedByteStatic(var1, (byte)-86)) {
					var1.offset -= 1396955417;
					if (var1.readUnsignedShort(768057613) != 0) {
						throw new IllegalStateException("");
					}

					if (var5) {
						throw new IllegalStateException("");
					}

					var5 = true;
					var6 = var1.readInt(1687107415);
				}
			}
		}

	}

	/**
	 * Replaces only the low three status bits and leaves the selling bit alone. Values above 7
	 * keep their low bits, so 10 stores 2.
	 */
	void setStatus(int var1, byte var2) {
		try {
			this.flags &= -8;
			this.flags |= var1 & 7;
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrap(var4, "pa.an(" + ')');
		}
	}

	void onCompleted(Integer var1, byte var2) {
		try {
			return;
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrap(var4, "pa.ap(" + ')');
		}
	}

	void writeStatusBits(int var1) {
		this.flags &= -8;
		this.flags |= var1 & 7;
	}

	public static int getStatusStatic(GrandExchangeSlot var0, int var1) {
		if (var0 == null) {
			var0.isSellingBitChecked(var1);
		}

		try {
			return var0.flags & 7;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "pa.aj(" + ')');
		}
	}

	/**
	 * A sell offer returns 1 only when var1 matches the check value. A set bit with any other var1
	 * throws.
	 */
	public int isSellingBitChecked(int var1) {
		try {
			boolean var2 = 8 == (this.flags & 8);
			if (!var2) {
				return 0;
			} else if (var1 != 1178336386) {
				throw new IllegalStateException();
			} else {
				return 1;
			}
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "pa.ai(" + ')');
		}
	}

	public int isSelling() {
		return 8 == (8 & this.flags) ? 1 : 0;
	}

	public static boolean isEnabled(GamePreferences var0) {
		return var0.musicEnabled;
	}

	public static boolean hasModel(SlotInfo var0) {
		return var0.model != null;
	}

	void onUpdate(Integer var1) {
	}

	public static int isSellingStatic(GrandExchangeSlot var0) {
		if (var0 == null) {
			return var0.isSellingFlag();
		} else {
			return 8 == (var0.flags & 8) ? 1 : 0;
		}
	}

	public static void setSellingBitStatic(GrandExchangeSlot var0, int var1) {
		if (var0 == null) {
			var0.setBit8(var1);
		}

		var0.flags &= -9;
		if (1 == var1) {
			var0.flags |= 8;
		}

	}

	public int isSellingFlag() {
		return 8 == (this.flags & 8) ? 1 : 0;
	}

	/**
	 * The bit is cleared first, so any var1 other than 1 leaves the offer marked as a buy.
	 */
	void setSellingFlag(int var1) {
		this.flags &= -9;
		if (1 == var1) {
			this.flags |= 8;
		}

	}

	void setSellingBit(int var1) {
		this.flags &= 0x57a6fb51;
		if (1 == var1) {
			this.flags |= 8;
		}

	}

	public int isSellingChecked(int var1) {
		try {
			boolean var2 = 8 == (this.flags & 8);
			if (!var2) {
				return 0;
			} else if (var1 != 1178336386) {
				throw new IllegalStateException();
			} else {
				return 1;
			}
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "pa.ai(" + ')');
		}
	}

	@Override
	public int getPrice() {
		return -1391958347 * this.price;
	}

	void setBit8Checked(int var1, int var2) {
		try {
			this.flags &= -9;
			if (1 == var1) {
				if (var2 != -1957803218) {
					throw new IllegalStateException();
				}

				this.flags |= 8;
			}

		} catch (RuntimeException var5) {
			throw ExceptionWrapper.wrap(var5, "pa.al(" + ')');
		}
	}

	public byte getFlags() {
		return this.flags;
	}

	@Override
	public int getItemId() {
		return -1452495885 * this.itemId;
	}

	public static void setStatusStatic(GrandExchangeSlot var0, int var1) {
		if (var0 == null) {
			var0.getTotalQuantity();
		}

		var0.flags &= -8;
		var0.flags |= var1 & 7;
	}

	@Override
	public int getQuantitySold() {
		return -533272101 * this.quantitySold;
	}

	@Override
	public int getSpent() {
		return -1416606845 * this.spent;
	}

	/**
	 * Flags of 0 mean an empty slot. Bit 4 with fewer sold than ordered, such as 3 of 10, means
	 * cancelled. Bit 4 with everything sold means completed. Bit 8 chooses sell over buy in every
	 * case.
	 */
	@Override
	public GrandExchangeOfferState getState() {
		byte var1 = this.getFlags();
		boolean var2 = (var1 & 8) == 8;
		boolean var3 = (var1 & 4) == 4;
		if (var1 == 0) {
			return GrandExchangeOfferState.EMPTY;
		} else if (var3 && this.getQuantitySold() < this.getTotalQuantity()) {
			return var2 ? GrandExchangeOfferState.CANCELLED_SELL : GrandExchangeOfferState.CANCELLED_BUY;
		} else if (var2) {
			return var3 ? GrandExchangeOfferState.SOLD : GrandExchangeOfferState.SELLING;
		} else {
			return var3 ? GrandExchangeOfferState.BOUGHT : GrandExchangeOfferState.BUYING;
		}
	}

	@Override
	public int getTotalQuantity() {
		return -1599847989 * this.totalQuantity;
	}

	void setBit8(int var1) {
		this.flags &= 0xc42e37a5;
		if (1 == var1) {
			this.flags |= 8;
		}

	}
}
