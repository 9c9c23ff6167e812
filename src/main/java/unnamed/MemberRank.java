/*
 * Three fixed instances with ids 0, 1 and 2, compared by identity; DEFAULT is the very same object
 * as FIRST.
 */
package unnamed;

/**
 * A three-valued chat setting, sent to the server by its id. Read id * -2086882757.
 */
public class MemberRank {
	static final MemberRank FIRST = new MemberRank(0);
	static final MemberRank SECOND = new MemberRank(1);
	static final MemberRank THIRD = new MemberRank(2);
	/**
	 * Used when no value has the requested id.
	 */
	static final MemberRank DEFAULT = FIRST;
	final int id;

	MemberRank(int id) {
		// Stored multiplied; multiplying by the read factor gives back 0, 1 or 2.
		this.id = id * 167335667;
	}
}
