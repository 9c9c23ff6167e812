// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.clan;

/** A clan rank, compared by its value. */
public final class ClanRank {
	/**
	 * Read through getRank in RuneLite; no getter here.
	 */
	private final int rank;

	public ClanRank(int rank) {
		this.rank = rank;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ClanRank && ((ClanRank) other).rank == rank;
	}

	@Override
	public int hashCode() {
		return rank;
	}
}
