/*
 * Holds one exchange offer and exposes it through the GrandExchangeOffer interface. Offers come
 * from the wire constructor or from FriendEntry, which sets status 2 and the sell bit itself. The
 * numeric fields are written through fixed multipliers and read back through the getters, which
 * apply their own multipliers, so code should go through those paths rather than the raw fields.
 * flags packs a three-bit status with the finished and sell bits, and getState turns flags plus
 * the sold and total counts into an offer state.
 */
package unnamed;

import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;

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
	 * price, total, sold and spent as ints. When hasTrailer is set, a trailer follows.
	 */
	public GrandExchangeSlot(PacketBuffer2 buffer, boolean hasTrailer) {
		this.flags = PacketBuffer2.readByteStatic2(buffer, 587875902);
		this.itemId = buffer.readUnsignedShort(-341325325) * 105702715;
		this.price = buffer.readInt(1687107415) * -1801726051;
		this.totalQuantity = 2014567395 * buffer.readInt(1687107415);
		this.quantitySold = buffer.readInt(1687107415) * -1739527597;
		this.spent = -975594709 * buffer.readInt(1687107415);
		// The trailer is a series of sections. Each starts with 0 and the whole trailer ends at
		// 255. Any other marker throws.
		if (hasTrailer) {
			boolean hasValue = false;
			int value = 0;

			while(true) {
				int marker = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)72);
				// On 255, the single collected int, or null if none was read, goes to onCompleted,
				// which does nothing here.
				if (255 == marker) {
					this.onCompleted(hasValue ? value : null, (byte)6);
					break;
				}

				if (marker != 0) {
					throw new IllegalStateException("");
				}

				// Within a section, each byte other than 255 makes the reader adjust the offset
				// and read an unsigned short that must be 0, then an int value. A second value
				// anywhere in the trailer throws.
				while(255 != PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-86)) {
					buffer.offset -= 1396955417;
					if (buffer.readUnsignedShort(768057613) != 0) {
						throw new IllegalStateException("");
					}

					if (hasValue) {
						throw new IllegalStateException("");
					}

					hasValue = true;
					value = buffer.readInt(1687107415);
				}
			}
		}

	}

	/**
	 * Masking with -8 clears only the status bits before the new status, cut to three bits, is
	 * ORed in. Example: flags 13 with status 2 gives 8, then 10, keeping the sell bit; status 10
	 * would also store 2.
	 */
	void setStatus(int status, byte guard) {
		try {
			this.flags &= -8;
			this.flags |= status & 7;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pa.an(" + ')');
		}
	}

	void onCompleted(Integer value, byte guard) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pa.ap(" + ')');
		}
	}

	/**
	 * Same bit update as setStatus, without the exception wrapping.
	 */
	void writeStatusBits(int status) {
		this.flags &= -8;
		this.flags |= status & 7;
	}

	public static int getStatusStatic(GrandExchangeSlot slot, int guard) {
		if (slot == null) {
			slot.isSellingBitChecked(guard);
		}

		try {
			return slot.flags & 7;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pa.aj(" + ')');
		}
	}

	/**
	 * A sell offer returns 1 only when guard matches the check value. A set bit with any other guard
	 * throws.
	 */
	public int isSellingBitChecked(int guard) {
		try {
			boolean selling = 8 == (this.flags & 8);
			if (!selling) {
				return 0;
			} else if (guard != 1178336386) {
				throw new IllegalStateException();
			} else {
				return 1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pa.ai(" + ')');
		}
	}

	/**
	 * Returns 1 when bit 8 is set and 0 otherwise, with no guard check; isSellingFlag does the
	 * same.
	 */
	public int isSelling() {
		return 8 == (8 & this.flags) ? 1 : 0;
	}

	public static boolean isEnabled(GamePreferences preferences) {
		return preferences.musicEnabled;
	}

	public static boolean hasModel(SlotInfo info) {
		return info.model != null;
	}

	void onUpdate(Integer value) {
	}

	public static int isSellingStatic(GrandExchangeSlot slot) {
		if (slot == null) {
			return slot.isSellingFlag();
		} else {
			return 8 == (slot.flags & 8) ? 1 : 0;
		}
	}

	/**
	 * Clears bit 8 and sets it again only for a sellFlag of exactly 1, the same as setSellingFlag.
	 */
	public static void setSellingBitStatic(GrandExchangeSlot slot, int sellFlag) {
		if (slot == null) {
			slot.setBit8(sellFlag);
		}

		slot.flags &= -9;
		if (1 == sellFlag) {
			slot.flags |= 8;
		}

	}

	public int isSellingFlag() {
		return 8 == (this.flags & 8) ? 1 : 0;
	}

	/**
	 * The bit is cleared first, so any sellFlag other than 1 leaves the offer marked as a buy.
	 */
	void setSellingFlag(int sellFlag) {
		this.flags &= -9;
		if (1 == sellFlag) {
			this.flags |= 8;
		}

	}

	void setSellingBit(int sellFlag) {
		this.flags &= 0x57a6fb51;
		if (1 == sellFlag) {
			this.flags |= 8;
		}

	}

	/**
	 * Same logic as isSellingBitChecked: only a set sell bit reaches the guard check.
	 */
	public int isSellingChecked(int guard) {
		try {
			boolean selling = 8 == (this.flags & 8);
			if (!selling) {
				return 0;
			} else if (guard != 1178336386) {
				throw new IllegalStateException();
			} else {
				return 1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pa.ai(" + ')');
		}
	}

	/**
	 * Like the other interface getters, this returns the stored field times a fixed constant.
	 */
	@Override
	public int getPrice() {
		return -1391958347 * this.price;
	}

	/**
	 * The guard is checked only when setting the bit. FriendEntry passes the matching value, so
	 * its sell offers never throw here.
	 */
	void setBit8Checked(int sellFlag, int guard) {
		try {
			this.flags &= -9;
			if (1 == sellFlag) {
				if (guard != -1957803218) {
					throw new IllegalStateException();
				}

				this.flags |= 8;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pa.al(" + ')');
		}
	}

	public byte getFlags() {
		return this.flags;
	}

	@Override
	public int getItemId() {
		return -1452495885 * this.itemId;
	}

	public static void setStatusStatic(GrandExchangeSlot slot, int status) {
		if (slot == null) {
			slot.getTotalQuantity();
		}

		slot.flags &= -8;
		slot.flags |= status & 7;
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
	 * Any nonzero flags value yields a non-empty state even if only status bits are set, and the
	 * status bits play no further part. Example: flags 12 (sell and finished) with 3 of 5 sold
	 * gives CANCELLED_SELL, with 5 of 5 gives SOLD; flags 8 gives SELLING and flags 2 gives
	 * BUYING.
	 */
	@Override
	public GrandExchangeOfferState getState() {
		byte flagBits = this.getFlags();
		boolean selling = (flagBits & 8) == 8;
		boolean finished = (flagBits & 4) == 4;
		if (flagBits == 0) {
			return GrandExchangeOfferState.EMPTY;
		} else if (finished && this.getQuantitySold() < this.getTotalQuantity()) {
			return selling ? GrandExchangeOfferState.CANCELLED_SELL : GrandExchangeOfferState.CANCELLED_BUY;
		} else if (selling) {
			return finished ? GrandExchangeOfferState.SOLD : GrandExchangeOfferState.SELLING;
		} else {
			return finished ? GrandExchangeOfferState.BOUGHT : GrandExchangeOfferState.BUYING;
		}
	}

	@Override
	public int getTotalQuantity() {
		return -1599847989 * this.totalQuantity;
	}

	void setBit8(int sellFlag) {
		this.flags &= 0xc42e37a5;
		if (1 == sellFlag) {
			this.flags |= 8;
		}

	}
}
