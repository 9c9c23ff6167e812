/*
 * Keeps the friends chat member list in step with server packets. Full-list readers (readFrom,
 * readSnapshot, readBatch, readExtended, readStatic) read the owner, the channel name, the kick
 * rank and a member count, then rebuild the list unless the count is -1. Single-member readers
 * (applyUpdate, readDelta, readChanges, readUpdateStatic) add, update or remove one member. Each
 * member written gets a fresh counter value through setWorldAndOrder and is checked against the
 * local player's name, so rankId follows the player's own rank. Rekeys and removals post deferred
 * FriendsChatMemberJoined and FriendsChatMemberLeft events through the client callbacks.
 */
package unnamed;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

/**
 * Members live in NameableStore and are reached through its primary-key lookup, add and remove
 * calls. Every factory override here creates ChatMember objects.
 */
public class FriendsChatList extends NameableStore implements FriendsChatManager {
    /**
     * Gives the local player's name, which updateOwnRank compares with each member's raw name.
     */
    final LocalNameProvider source;
    /**
     * Advanced once for each member written by any reader, so every written member gets a new
     * value.
     */
    int memberCounter;
    /**
     * Null until a setter or a full-list reader runs. It then holds FontMetrics.formatText output.
     */
    public String owner;
    /**
     * Kick rank byte, read from full-list packets and mapped by getKickRank.
     */
    public byte rank;
    /**
     * The local player's own rank, stored scaled. Read it through getRankId, which applies the
     * matching multiplier.
     */
    public int rankId;
    public String name;
    /**
     * Passed to every Anchor built from a member name, so lookups and inserts build their keys the
     * same way.
     */
    final ClientHost clientHost;

    @Override
    NameHolder createEntry(byte guard) {
        try {
            return new ChatMember();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sq.ap(" + ')');
        }
    }

    @Override
    NameHolder[] createArray(int length, int guard) {
        try {
            return new ChatMember[length];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sq.aj(" + ')');
        }
    }

    final void setNameWith(String value, int guard) {
        try {
            this.name = FontMetrics.formatText(value);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sq.an(" + ')');
        }
    }

    final void setOwnerWith(String value, byte guard) {
        try {
            this.owner = FontMetrics.formatText(value);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sq.am(" + ')');
        }
    }

    /**
     * Goes through getRankId, so the value is the one last set by updateOwnRank for the local
     * player.
     */
    @Override
    public FriendsChatRank getMyRank() {
        return FriendsChatRank.valueOf(this.getRankId());
    }

    /**
     * Applies one member change. The guard must be above 69206016. At or below it, most paths
     * throw IllegalStateException, which the catch rethrows wrapped; a leave on an empty list
     * still returns normally.
     */
    public final void applyUpdate(PacketBuffer2 buffer, int guard) {
        try {
            // The name, the world as an unsigned short and the rank byte are read in sequence.
            // Reordering these reads misaligns the rest of the buffer.
            Anchor key = new Anchor(buffer.readCString((byte)-45), this.clientHost);
            int world = buffer.readUnsignedShort(1729750046);
            byte rankByte = PacketBuffer2.readByteStatic2(buffer, 587875902);
            int leaving = 0;
            // a rank of -128 marks a member leaving the chat
            if(rankByte == -128) {
                if(guard <= 69206016) {
                    throw new IllegalStateException();
                }

                leaving = 1;
            }

            if(leaving != 0) {
                // A leave that arrives while the list is empty is ignored.
                if(this.getCountChecked(1168630001) == 0) {
                    if(guard <= 69206016) {
                        return;
                    }

                    return;
                }

                ChatMember member = (ChatMember)this.getByPrimaryKey(key, -2076256938);
                if(member != null) {
                    if(guard <= 69206016) {
                        throw new IllegalStateException();
                    }

                    // The member is removed only if the leave carries the same world it is stored
                    // with. A leave reported for another world leaves the member in place.
                    if(ChatEntity.worldOf(member, -1193390800) == world) {
                        if(guard <= 69206016) {
                            throw new IllegalStateException();
                        }

                        NameableStore.removeEntry(this, member, (byte)45);
                    }
                }
            } else {
                // This string is consumed before any early return, so the buffer position stays
                // correct even when the member is dropped.
                buffer.readCString((byte)19);
                ChatMember member = (ChatMember)this.getByPrimaryKey(key, -1011059840);
                if(null == member) {
                    // A new member is dropped once the count is above the scaled capacity.
                    // Existing members are still updated.
                    if(this.getCountChecked(1168630001) > 272550841 * this.capacity) {
                        if(guard <= 69206016) {
                            throw new IllegalStateException();
                        }

                        return;
                    }

                    member = (ChatMember)this.addEntryByKey(key, 892317343);
                }

                // Every update, including one for an existing member, takes a fresh value from
                // memberCounter.
                member.setWorldAndOrder(world, (this.memberCounter += 846221747) * 1026475387 - 1, -1372445922);
                member.order = rankByte * 633256399;
                // Must come after order is set, because updateOwnRank copies the member's order
                // into rankId when the member is the local player.
                this.updateOwnRank(member, -1169957100);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sq.ag(" + ')');
        }
    }

    /**
     * Calls resetPrimary on each member. The count is re-read on each pass, so an empty list does
     * nothing.
     */
    public final void refreshAll(byte guard) {
        try {
            for(int index = 0; index < this.getCountChecked(1168630001); ++index) {
                ((ChatMember)this.getItemAt(index, (byte)17)).resetPrimary((byte)-32);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sq.au(" + ')');
        }
    }

    /**
     * Decodes rankId with its multiplier. The result is 0 until updateOwnRank first matches the
     * local player.
     */
    public int getRankId() {
        return this.rankId * 1806065849;
    }

    /**
     * Calls resetSecondary on each member, like sweepAll but without its guard.
     */
    public final void clearAll2() {
        for(int index = 0; index < this.getCountChecked(1168630001); ++index) {
            ((ChatMember)this.getItemAt(index, (byte)-17)).resetSecondary((byte)-65);
        }

    }

    /**
     * Compares raw names with equals, so only an exact match with the local name changes rankId.
     */
    final void updateOwnRank(ChatMember member, int guard) {
        try {
            if(member.getRawName(899940869).equals(this.source.getLocalName((byte)65))) {
                this.rankId = 1166145831 * member.order;
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sq.ad(" + ')');
        }
    }

    public static void assignName(FriendsChatList list, String value) {
        if(list == null) {
            list.setNameRaw(value);
            return;
        }

        list.name = FontMetrics.formatText(value);
    }

    /**
     * Counts one unit more than the number of characters; for example, "abc" gives 4. A null value
     * throws, and the exception is rethrown wrapped.
     */
    public static int encodedLength(String value, int guard) {
        try {
            return value.length() + 1;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sq.bh(" + ')');
        }
    }

    @Override
    NameHolder createEntryAlt() {
        return new ChatMember();
    }

    public static void updateOwnRankStatic(FriendsChatList list, ChatMember member) {
        if(list == null) {
            list.clearAll2();
        }

        if(member.getRawName(-89469810).equals(list.source.getLocalName((byte)65))) {
            list.rankId = 1166145831 * member.order;
        }

    }

    final void refreshOwnRank(ChatMember member) {
        if(member.getRawName(-27944644).equals(this.source.getLocalName((byte)65))) {
            this.rankId = 1166145831 * member.order;
        }

    }

    @Override
    NameHolder[] createEntries(int length) {
        return new ChatMember[length];
    }

    public byte getKickRankId() {
        return this.rank;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getOwner() {
        return this.owner;
    }

    /**
     * One of several equivalent setters that store the result of formatText.
     */
    final void setName(String value) {
        this.name = FontMetrics.formatText(value);
    }

    final void setNameRaw(String value) {
        this.name = FontMetrics.formatText(value);
    }

    final void setOwnerName(String value) {
        this.owner = FontMetrics.formatText(value);
    }

    /**
     * Static form of readExtended. Guard 1000 throws IllegalStateException unless the member count
     * is 0.
     */
    public static void readStatic(FriendsChatList list, PacketBuffer2 buffer, short guard) {
        if(list == null) {
            list.readExtended(buffer, guard);
            return;
        }

        try {
            list.setOwnerWith(buffer.readCString((byte)20), (byte)14);
            list.setNameWith(TextCodec.decodeName(buffer.readLong(2042835015)), 261798949);
            list.rank = PacketBuffer2.readByteStatic2(buffer, 587875902);
            int count = buffer.readSmartSigned((byte)-83);
            // A count of -1 keeps the existing members. Any other count replaces them.
            if(-1 == count) {
                if(guard == 1000) {
                    throw new IllegalStateException();
                }
            } else {
                NameableStore.clearAllStatic(list, 2063580697);

                for(int index = 0; index < count; ++index) {
                    if(guard == 1000) {
                        throw new IllegalStateException();
                    }

                    // Each entry holds a name, a world, a rank byte and one more string that is
                    // read and discarded.
                    ChatMember member = (ChatMember)list.addEntryByKey(new Anchor(buffer.readCString((byte)-71), list.clientHost), -1958564263);
                    member.setWorldAndOrder(buffer.readUnsignedShort(635591507), (list.memberCounter += 846221747) * 1026475387 - 1, -986901278);
                    member.order = PacketBuffer2.readByteStatic2(buffer, 587875902) * 633256399;
                    buffer.readCString((byte)-41);
                    list.updateOwnRank(member, -1230092492);
                }

                return;
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sq.ah(" + ')');
        }
    }

    /**
     * Passes 500 to NameableStore and seeds memberCounter with the same constant the readers add
     * per member.
     */
    public FriendsChatList(ClientHost clientHost, LocalNameProvider source) {
        super(500);
        this.owner = null;
        this.memberCounter = 846221747;
        this.name = null;
        this.clientHost = clientHost;
        this.source = source;
    }

    final void setOwner(String value) {
        this.owner = FontMetrics.formatText(value);
    }

    @Override
    NameHolder[] newEntries(int length) {
        return new ChatMember[length];
    }

    /**
     * The owner, the channel name decoded from a long by TextCodec.decodeName, and the kick rank
     * are updated even when the count is -1.
     */
    public final void readFrom(PacketBuffer2 buffer) {
        this.setOwnerWith(buffer.readCString((byte)13), (byte)14);
        this.setNameWith(TextCodec.decodeName(buffer.readLong(1524186319)), 1703128064);
        this.rank = PacketBuffer2.readByteStatic2(buffer, 587875902);
        int count = buffer.readSmartSigned((byte)-95);
        if(-1 == count) {
            return;
        }

        // All members are cleared before the loop, so the packet's list fully replaces the old
        // one.
        NameableStore.clearAllStatic(this, 201127787);

        for(int index = 0; index < count; ++index) {
            ChatMember member = (ChatMember)this.addEntryByKey(new Anchor(buffer.readCString((byte)76), this.clientHost), 252788424);
            member.setWorldAndOrder(buffer.readUnsignedShort(-630769308), (this.memberCounter += 846221747) * 1026475387 - 1, -1492980430);
            member.order = PacketBuffer2.readByteStatic2(buffer, 587875902) * 633256399;
            // This per-member string is discarded but must still be read to reach the next entry.
            buffer.readCString((byte)-6);
            this.updateOwnRank(member, -774201602);
        }

    }

    /**
     * Static single-member update that follows the same rules as readDelta.
     */
    public static void readUpdateStatic(FriendsChatList list, PacketBuffer2 buffer) {
        if(list == null) {
            list.readDelta(buffer);
            return;
        }

        Anchor key = new Anchor(buffer.readCString((byte)-8), list.clientHost);
        int world = buffer.readUnsignedShort(517345001);
        byte rankByte = PacketBuffer2.readByteStatic2(buffer, 587875902);
        int leaving = 0;
        if(rankByte == -128) {
            leaving = 1;
        }

        if(leaving != 0) {
            if(list.getCountChecked(1168630001) == 0) {
                return;
            }

            ChatMember member = (ChatMember)list.getByPrimaryKey(key, 57168140);
            if(member != null && ChatEntity.worldOf(member, -1678499921) == world) {
                NameableStore.removeEntry(list, member, (byte)28);
            }
        } else {
            buffer.readCString((byte)3);
            ChatMember member = (ChatMember)list.getByPrimaryKey(key, 1022949889);
            if(null == member) {
                if(list.getCountChecked(1168630001) > 272550841 * list.capacity) {
                    return;
                }

                member = (ChatMember)list.addEntryByKey(key, 918494091);
            }

            member.setWorldAndOrder(world, (list.memberCounter += 846221747) * 1026475387 - 1, -2002477971);
            member.order = rankByte * 633256399;
            list.updateOwnRank(member, -1760084698);
        }
    }

    /**
     * Calls resetSecondary on each member. The guard must be 700549413, or the first pass throws;
     * an empty list never throws.
     */
    public final void sweepAll(int guard) {
        try {
            for(int index = 0; index < this.getCountChecked(1168630001); ++index) {
                if(guard != 700549413) {
                    throw new IllegalStateException();
                }

                ((ChatMember)this.getItemAt(index, (byte)-30)).resetSecondary((byte)-26);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sq.ar(" + ')');
        }
    }

    /**
     * Same steps as applyUpdate, without the guard checks or exception wrapping.
     */
    public final void readDelta(PacketBuffer2 buffer) {
        Anchor key = new Anchor(buffer.readCString((byte)24), this.clientHost);
        int world = buffer.readUnsignedShort(-1319629916);
        byte rankByte = PacketBuffer2.readByteStatic2(buffer, 587875902);
        int leaving = 0;
        if(rankByte == -128) {
            leaving = 1;
        }

        if(leaving != 0) {
            if(this.getCountChecked(1168630001) == 0) {
                return;
            }

            ChatMember member = (ChatMember)this.getByPrimaryKey(key, 1781194603);
            if(member != null && ChatEntity.worldOf(member, -1628224429) == world) {
                NameableStore.removeEntry(this, member, (byte)51);
            }
        } else {
            buffer.readCString((byte)-33);
            ChatMember member = (ChatMember)this.getByPrimaryKey(key, -1165648936);
            if(null == member) {
                if(this.getCountChecked(1168630001) > 272550841 * this.capacity) {
                    return;
                }

                member = (ChatMember)this.addEntryByKey(key, -58376160);
            }

            member.setWorldAndOrder(world, (this.memberCounter += 846221747) * 1026475387 - 1, -465244972);
            member.order = rankByte * 633256399;
            this.updateOwnRank(member, -810245434);
        }
    }

    /**
     * Same steps as readDelta.
     */
    public final void readChanges(PacketBuffer2 buffer) {
        Anchor key = new Anchor(buffer.readCString((byte)-33), this.clientHost);
        int world = buffer.readUnsignedShort(-1733848316);
        byte rankByte = PacketBuffer2.readByteStatic2(buffer, 587875902);
        int leaving = 0;
        if(rankByte == -128) {
            leaving = 1;
        }

        if(leaving != 0) {
            if(this.getCountChecked(1168630001) == 0) {
                return;
            }

            ChatMember member = (ChatMember)this.getByPrimaryKey(key, -1901992085);
            if(member != null && ChatEntity.worldOf(member, 666780118) == world) {
                NameableStore.removeEntry(this, member, (byte)59);
            }
        } else {
            buffer.readCString((byte)23);
            ChatMember member = (ChatMember)this.getByPrimaryKey(key, 1670600604);
            if(null == member) {
                if(this.getCountChecked(1168630001) > 272550841 * this.capacity) {
                    return;
                }

                member = (ChatMember)this.addEntryByKey(key, -1518496682);
            }

            member.setWorldAndOrder(world, (this.memberCounter += 846221747) * 1026475387 - 1, -1479303878);
            member.order = rankByte * 633256399;
            this.updateOwnRank(member, -1565188598);
        }
    }

    /**
     * Same as refreshAll, without exception wrapping.
     */
    public final void refreshAllAlt() {
        for(int index = 0; index < this.getCountChecked(1168630001); ++index) {
            ((ChatMember)this.getItemAt(index, (byte)-43)).resetPrimary((byte)-21);
        }

    }

    final void setOwnerRaw(String value) {
        this.owner = FontMetrics.formatText(value);
    }

    @Override
    NameHolder createEntryDefault() {
        return new ChatMember();
    }

    /**
     * Same full-list read as readFrom.
     */
    public final void readSnapshot(PacketBuffer2 buffer) {
        this.setOwnerWith(buffer.readCString((byte)35), (byte)14);
        this.setNameWith(TextCodec.decodeName(buffer.readLong(1268549313)), 151456174);
        this.rank = PacketBuffer2.readByteStatic2(buffer, 587875902);
        int count = buffer.readSmartSigned((byte)11);
        if(-1 == count) {
            return;
        }

        NameableStore.clearAllStatic(this, 1946126913);

        for(int index = 0; index < count; ++index) {
            ChatMember member = (ChatMember)this.addEntryByKey(new Anchor(buffer.readCString((byte)-9), this.clientHost), -220639864);
            member.setWorldAndOrder(buffer.readUnsignedShort(1907376811), (this.memberCounter += 846221747) * 1026475387 - 1, -548674934);
            member.order = PacketBuffer2.readByteStatic2(buffer, 587875902) * 633256399;
            buffer.readCString((byte)-71);
            this.updateOwnRank(member, -3802564);
        }

    }

    public static void refreshStatic(FriendsChatList list) {
        if(list == null) {
            list.getKickRankId();
        }

        for(int index = 0; index < list.getCountChecked(1168630001); ++index) {
            ((ChatMember)list.getItemAt(index, (byte)43)).resetPrimary((byte)-128);
        }

    }

    /**
     * Same full-list read as readFrom.
     */
    public final void readBatch(PacketBuffer2 buffer) {
        this.setOwnerWith(buffer.readCString((byte)-34), (byte)14);
        this.setNameWith(TextCodec.decodeName(buffer.readLong(1843725343)), 1028795446);
        this.rank = PacketBuffer2.readByteStatic2(buffer, 587875902);
        int count = buffer.readSmartSigned((byte)-92);
        if(-1 == count) {
            return;
        }

        NameableStore.clearAllStatic(this, 1330047609);

        for(int index = 0; index < count; ++index) {
            ChatMember member = (ChatMember)this.addEntryByKey(new Anchor(buffer.readCString((byte)10), this.clientHost), -1630084693);
            member.setWorldAndOrder(buffer.readUnsignedShort(1196126049), (this.memberCounter += 846221747) * 1026475387 - 1, -962993213);
            member.order = PacketBuffer2.readByteStatic2(buffer, 587875902) * 633256399;
            buffer.readCString((byte)29);
            this.updateOwnRank(member, -2124783902);
        }

    }

    /**
     * Posts a deferred FriendsChatMemberJoined for the entry now found under newName. If no entry
     * is found, nothing is posted.
     */
    @Override
    public void onRekey(Anchor newName, Anchor oldName) {
        FriendsChatMember member = (FriendsChatMember)this.getByName(newName);
        if(member == null) {
            return;
        }

        FriendsChatMemberJoined joined = new FriendsChatMemberJoined(member);
        ClientHolder.client.getCallbacks().postDeferred(joined);
    }

    /**
     * Posts a deferred FriendsChatMemberLeft only if the lookup by the holder's name still finds
     * the entry; otherwise no event is sent.
     */
    @Override
    public void onRemove(NameHolder holder) {
        FriendsChatMember member = (FriendsChatMember)this.getByName(holder.getNameEntry());
        if(member == null) {
            return;
        }

        FriendsChatMemberLeft left = new FriendsChatMemberLeft(member);
        ClientHolder.client.getCallbacks().postDeferred(left);
    }

    /**
     * Maps the kick rank byte from the last full-list packet to a FriendsChatRank.
     */
    @Override
    public FriendsChatRank getKickRank() {
        return FriendsChatRank.valueOf(this.getKickRankId());
    }

    /**
     * Full-list read like readFrom, with guard checks and wrapping. Guard 1000 throws unless the
     * member count is 0.
     */
    public final void readExtended(PacketBuffer2 buffer, short guard) {
        try {
            this.setOwnerWith(buffer.readCString((byte)20), (byte)14);
            this.setNameWith(TextCodec.decodeName(buffer.readLong(2042835015)), 261798949);
            this.rank = PacketBuffer2.readByteStatic2(buffer, 587875902);
            int count = buffer.readSmartSigned((byte)-83);
            if(-1 == count) {
                if(guard == 1000) {
                    throw new IllegalStateException();
                }
            } else {
                NameableStore.clearAllStatic(this, 2063580697);

                for(int index = 0; index < count; ++index) {
                    if(guard == 1000) {
                        throw new IllegalStateException();
                    }

                    ChatMember member = (ChatMember)this.addEntryByKey(new Anchor(buffer.readCString((byte)-71), this.clientHost), -1958564263);
                    member.setWorldAndOrder(buffer.readUnsignedShort(635591507), (this.memberCounter += 846221747) * 1026475387 - 1, -986901278);
                    member.order = PacketBuffer2.readByteStatic2(buffer, 587875902) * 633256399;
                    buffer.readCString((byte)-41);
                    this.updateOwnRank(member, -1230092492);
                }

                return;
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sq.ah(" + ')');
        }
    }
}
