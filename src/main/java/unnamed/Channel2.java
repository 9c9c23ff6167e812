/*
 * Each allowsX method reads flags, shifts the group for its kind down to the bottom and passes it
 * to apply, which tests the three conditions against bits 0 to 2. The shift is three times the
 * kind's position, so kinds sit at 0, 3, 6 and so on up to 18.
 */
package unnamed;

/**
 * Which interactions a world entity or zone allows. flags (read * 1079798799) holds three bits for
 * each kind of interaction: bit 0 allows it when enabled, bit 1 when there is no channel, bit 2
 * when the channel is the active one. The kinds, from the low bits up: object ops, ground item
 * ops, npc ops, player ops, object examine, ground item examine, npc examine.
 */
public class Channel2 {
	/**
	 * Allows everything.
	 */
	static final Channel2 DEFAULT = new Channel2(2097151);
	/**
	 * Kept in stored form and always read through the allowsX methods. DEFAULT's 2097151 is 21 set
	 * bits, every bit of all seven groups.
	 */
	final int flags;

	Channel2(int flags) {
		this.flags = flags * 1580270319;
	}

	/**
	 * True when one of the given conditions holds and its bit is set in the low three bits.
	 */
	boolean apply(int bits, boolean enabled, boolean noChannel, boolean active, int guard) {
		// && binds tighter than ||, so each condition pairs with its own bit. Example: bits 0b101
		// allow when enabled or active, but not when only noChannel holds.
		return enabled && (bits & 1) != 0 || noChannel && (bits & 2) != 0 || active && (bits & 4) != 0;
	}

	boolean allowsObjectOps(boolean enabled, boolean noChannel, boolean active, int guard) {
		return this.apply(this.flags * 1079798799, enabled, noChannel, active, guard);
	}

	boolean allowsGroundItemOps(boolean enabled, boolean noChannel, boolean active, int guard) {
		// The higher groups are not masked off; apply only tests bits 0 to 2, so they are ignored.
		return this.apply(this.flags * 1079798799 >> 3, enabled, noChannel, active, guard);
	}

	boolean allowsNpcOps(boolean enabled, boolean noChannel, boolean active, byte guard) {
		return this.apply(this.flags * 1079798799 >> 6, enabled, noChannel, active, guard);
	}

	boolean allowsPlayerOps(boolean enabled, boolean noChannel, boolean active, byte guard) {
		return this.apply(this.flags * 1079798799 >> 9, enabled, noChannel, active, guard);
	}

	boolean allowsObjectExamine(boolean enabled, boolean noChannel, boolean active, int guard) {
		return this.apply(this.flags * 1079798799 >> 12, enabled, noChannel, active, guard);
	}

	boolean allowsGroundItemExamine(boolean enabled, boolean noChannel, boolean active, short guard) {
		return this.apply(this.flags * 1079798799 >> 15, enabled, noChannel, active, guard);
	}

	boolean allowsNpcExamine(boolean enabled, boolean noChannel, boolean active, int guard) {
		return this.apply(this.flags * 1079798799 >> 18, enabled, noChannel, active, guard);
	}
}
