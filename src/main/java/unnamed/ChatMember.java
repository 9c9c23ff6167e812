/*
 * Works out and caches two tri-state flags for a chat member by looking up its currentName in the
 * checker's friends and ignores collections. Kind.FIRST marks a state that has not been computed
 * yet. The check methods fill a FIRST state on first use and report whether it became SECOND (name
 * found) rather than THIRD (not found). Clear and reset methods return a state to FIRST so the
 * next check repeats the lookup, while the update methods recompute it at once. getRank converts
 * the numeric rank into the API enum.
 */
package unnamed;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;

public class ChatMember extends ChatEntity implements FriendsChatMember {
	/**
	 * Friends-membership state; FIRST until a lookup runs.
	 */
	Kind primaryState = Kind.FIRST;
	/**
	 * Ignores-membership state, with the same three values as primaryState.
	 */
	Kind secondaryState = Kind.FIRST;

	/**
	 * The first call fills the state through setSecondaryChecked, passing the only code that
	 * method accepts when the name is found. Later calls just read the cached state.
	 */
	public final boolean checkSecondaryActive() {
		if (this.secondaryState == Kind.FIRST) {
			this.setSecondaryChecked(2055919573);
		}

		return this.secondaryState == Kind.SECOND;
	}

	void updatePrimaryState() {
		this.primaryState = Actor.checker.friends.containsKeyChecked(this.currentName, -133638623) ? Kind.SECOND : Kind.THIRD;
	}

	/**
	 * Reports friends membership. Once the state is SECOND, only code 968316764 returns true; any
	 * other code throws IllegalStateException, wrapped by the catch.
	 */
	public final boolean checkPrimaryActive(int code) {
		try {
			if (this.primaryState == Kind.FIRST) {
				setPrimaryState(this, -1974840189);
			}

			boolean result;
			if (this.primaryState == Kind.SECOND) {
				if (code == 968316764) {
					result = true;
					return result;
				}

				throw new IllegalStateException();
			}

			result = false;
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.an(" + ')');
		}
	}

	void resetSecondary(byte code) {
		try {
			this.secondaryState = Kind.FIRST;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.ah(" + ')');
		}
	}

	/**
	 * A FIRST state is filled before the comparison, so a false result means the lookup found the
	 * name absent, not that it never ran.
	 */
	public final boolean checkSecondaryOn(int code) {
		try {
			if (this.secondaryState == Kind.FIRST) {
				if (code == 1586245358) {
					throw new IllegalStateException();
				}

				this.setSecondaryChecked(2055919573);
			}

			boolean result;
			if (this.secondaryState == Kind.SECOND) {
				if (code == 1586245358) {
					throw new IllegalStateException();
				}

				result = true;
				return result;
			}

			result = false;
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.ag(" + ')');
		}
	}

	/**
	 * Computes (ln(bytes) / ConfigState.logBase − 7) × 256, truncated toward zero. With logBase
	 * equal to ln 2, 256 gives (8 − 7) × 256 = 256 and 128 gives 0. Zero bytes yields negative
	 * infinity, whose int cast is Integer.MIN_VALUE. A negative input yields NaN, which casts to
	 * 0.
	 */
	static int logScale(int bytes, int unused) {
		try {
			double logValue = Math.log((double) bytes);
			return (int) ((logValue / ConfigState.logBase - 7.0D) * 256.0D);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.by(" + ')');
		}
	}

	void updateSecondaryState() {
		this.secondaryState = Actor.checker.ignores.containsKeyChecked(this.currentName, -133638623) ? Kind.SECOND : Kind.THIRD;
	}

	public static void updateSecondaryFor(ChatMember member) {
		if (member == null) {
			member.updatePrimaryFromCache();
		} else {
			member.secondaryState = Actor.checker.ignores.containsKeyChecked(member.currentName, -133638623) ? Kind.SECOND : Kind.THIRD;
		}
	}

	ChatMember() {
	}

	public final boolean isPrimaryActive() {
		if (this.primaryState == Kind.FIRST) {
			setPrimaryState(this, -1974840189);
		}

		return this.primaryState == Kind.SECOND;
	}

	@Override
	public FriendsChatRank getRank() {
		return FriendsChatRank.valueOf(this.rankValue());
	}

	public final boolean checkPrimaryLive() {
		if (this.primaryState == Kind.FIRST) {
			setPrimaryState(this, -1974840189);
		}

		return this.primaryState == Kind.SECOND;
	}

	void clearPrimary() {
		this.primaryState = Kind.FIRST;
	}

	/**
	 * When the name is in friends but code differs from -1974840189, the method returns early and
	 * leaves the state unchanged. A FIRST state therefore stays FIRST and is looked up again on
	 * the next check.
	 */
	public static void setPrimaryState(ChatMember member, int code) {
		if (member == null) {
			member.setPrimaryChecked(code);
		}

		try {
			Kind state;
			if (Actor.checker.friends.containsKeyChecked(member.currentName, -133638623)) {
				if (code != -1974840189) {
					return;
				}
				state = Kind.SECOND;
			} else {
				state = Kind.THIRD;
			}
			member.primaryState = state;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.al(" + ')');
		}
	}

	void resetPrimaryState() {
		this.primaryState = Actor.checker.friends.containsKeyChecked(this.currentName, -133638623) ? Kind.SECOND : Kind.THIRD;
	}

	void clearSecondary() {
		this.secondaryState = Kind.FIRST;
	}

	void clearSecondaryState() {
		this.secondaryState = Kind.FIRST;
	}

	public final boolean checkSecondaryLive() {
		if (this.secondaryState == Kind.FIRST) {
			this.setSecondaryChecked(2055919573);
		}

		return this.secondaryState == Kind.SECOND;
	}

	/**
	 * If the name is in ignores and code is not 2055919573, it throws before assigning, so the
	 * state stays as it was.
	 */
	void setSecondaryChecked(int code) {
		try {
			Kind state;
			if (Actor.checker.ignores.containsKeyChecked(this.currentName, -133638623)) {
				if (code != 2055919573) {
					throw new IllegalStateException();
				}
				state = Kind.SECOND;
			} else {
				state = Kind.THIRD;
			}
			this.secondaryState = state;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.au(" + ')');
		}
	}

	void resetPrimary(byte code) {
		try {
			this.primaryState = Kind.FIRST;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.ap(" + ')');
		}
	}

	/**
	 * Builds a new three-element array on every call, so callers may modify it freely.
	 */
	static MemberRank[] getRanks(int code) {
		try {
			return new MemberRank[]{MemberRank.FIRST, MemberRank.SECOND, MemberRank.THIRD};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.ap(" + ')');
		}
	}

	public final boolean isPrimaryOn() {
		if (this.primaryState == Kind.FIRST) {
			setPrimaryState(this, -1974840189);
		}

		return this.primaryState == Kind.SECOND;
	}

	/**
	 * Instance form of setPrimaryState, with the same early return that keeps the old state when
	 * the code does not match.
	 */
	void setPrimaryChecked(int code) {
		try {
			Kind state;
			if (Actor.checker.friends.containsKeyChecked(this.currentName, -133638623)) {
				if (code != -1974840189) {
					return;
				}
				state = Kind.SECOND;
			} else {
				state = Kind.THIRD;
			}
			this.primaryState = state;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.al(" + ')');
		}
	}

	void updatePrimaryFromCache() {
		this.primaryState = Actor.checker.friends.containsKeyChecked(this.currentName, -133638623) ? Kind.SECOND : Kind.THIRD;
	}
}
