/*
 * Presents one entry of a clan's member tables as a RuneLite ClanMember. Each getter reads the
 * source's name, rank and join-day arrays at the stored memberIndex, so that index must stay
 * within all three. Equality and hashing use only name and rank, and both values are read again on
 * every call.
 */
package unnamed;

import java.time.LocalDate;

import net.runelite.api.clan.ClanMember;
import net.runelite.api.clan.ClanRank;

public class ClanMemberImpl implements ClanMember {
    public final ConfigSource clan;
    public final int memberIndex;

    @Override
    public String toString() {
        return "ClanMemberImpl(getName=" + getName() + ", getRank=" + getRank() + ")";
    }

    public boolean canEqual(Object other) {
        return other instanceof ClanMemberImpl;
    }

    /**
     * Folds name and then rank into the result with multiplier 59, using 43 for a null value. It
     * covers the same two fields as equals, so equal members get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 1;
        String name = getName();
        result = result * 59 + (name == null ? 43 : name.hashCode());
        ClanRank rank = getRank();
        return result * 59 + (rank == null ? 43 : rank.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClanMemberImpl)) {
            return false;
        }
        ClanMemberImpl member = (ClanMemberImpl) other;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse equality in both directions.
        if (!member.canEqual(this)) {
            return false;
        }
        String name = getName();
        String otherName = member.getName();
        if (name == null ? otherName != null : !name.equals(otherName)) {
            return false;
        }
        ClanRank rank = getRank();
        ClanRank otherRank = member.getRank();
        if (rank == null ? otherRank != null : !rank.equals(otherRank)) {
            return false;
        }
        return true;
    }

    @Override
    public ClanRank getRank() {
        // The raw rank stored at memberIndex is turned into a ClanRank by client.toClanRank.
        return client.toClanRank(clan.getMemberRanks()[memberIndex]);
    }

    @Override
    public String getName() {
        return clan.getMemberNames()[memberIndex];
    }

    public static int getMemberCount(final TerrainTile tile) {
        return tile.index * -2064708809;
    }

    @Override
    public LocalDate getJoinDate() {
        // The stored day count is added to a fixed epoch-day offset before it becomes a date.
        return LocalDate.ofEpochDay(11745 + clan.memberJoinDays[memberIndex]);
    }

    public ClanMemberImpl(ConfigSource clan, int memberIndex) {
        this.clan = clan;
        this.memberIndex = memberIndex;
    }
}
