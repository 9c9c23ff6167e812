/*
 * Holds three member arrays; the getters return the arrays themselves, so a caller's changes reach
 * this object's data.
 */
package unnamed;

/** A clan's settings as ClanMemberImpl reads them: member names, ranks and join days. */
public class ConfigSource {
	String[] memberNames;
	byte[] memberRanks;
	int[] memberJoinDays;

	String[] getMemberNames() {
		return this.memberNames;
	}

	byte[] getMemberRanks() {
		return this.memberRanks;
	}
}
