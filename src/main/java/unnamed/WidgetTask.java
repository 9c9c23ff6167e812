/*
 * Holds a five-int layout record whose fields are stored multiplied by fixed constants, plus
 * static client helpers. lookupNode searches a store by primary key and falls back to a checked
 * secondary key. sendWidgetAction resolves a clan channel and member, then queues a packet
 * carrying the channel index, member index and member name on client.connection. allChildrenReady
 * walks client.pendingChecks from a saved position that persists across calls.
 */
package unnamed;

public class WidgetTask {
	public int offsetX = 0;
	public int groupId;
	public int offsetY;
	public int widthValue;
	public int heightValue;
	static ScriptCache scriptCache;
	static final int BUFFER_SIZE = 4096;

	public static NameHolder lookupNode(NameableStore store, Anchor key) {
		if (store == null) {
			return store.getBySecondaryKey(key);
		} else {
			// A null primary result falls through to the checked secondary lookup.
			NameHolder node = store.getByPrimaryKey(key, 411306179);
			return node != null ? node
					: store.getBySecondaryKeyChecked(key, 695323366);
		}
	}

	// A negative channel index selects the holder's channel instead of the indexed one.
	static final void sendWidgetAction(int channelIndex, int memberIndex, int guard) {
		try {
			ClanChannelImpl selected;
			if (channelIndex >= 0) {
				if (guard <= -837646423) {
					throw new IllegalStateException();
				}

				selected = client.clanChannels[channelIndex];
			} else {
				selected = ChannelRegistry.holder;
			}

			ClanChannelImpl channel = selected;
			// Nothing is sent unless the channel exists and memberIndex is from 0 to countMembers
			// minus 1.
			if (null != channel && memberIndex >= 0) {
				if (guard <= -837646423) {
					throw new IllegalStateException();
				}

				if (memberIndex < channel.countMembers((byte) -75)) {
					ClanMember2 member = (ClanMember2) channel.members.get(memberIndex);
					// Only members whose rankOrdinal is -1 get a packet; any other rank returns
					// without sending.
					if (member.rankOrdinal != -1) {
						if (guard <= -837646423) {
							throw new IllegalStateException();
						}

						return;
					}

					String name = member.user.asText(1363775063);
					NodePool packet = NodePool.create(TileKind.CLAN_MEMBER_ACTION, client.connection.socketStream);
					// The leading length byte counts 3 bytes for the one-byte channel index and
					// two-byte member index, plus the encoded name length.
					PacketBuffer2.writeByteStatic(packet.buffer, 3
							+ FriendsChatList.encodedLength(name, -464378745),
							(byte) 88);
					PacketBuffer2.writeByteStatic(packet.buffer, channelIndex, (byte) 11);
					PacketBuffer2.writeShortStatic(packet.buffer, memberIndex, (byte) -12);
					packet.buffer.writeCString(name, -1559098139);
					PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
					return;
				}

				if (guard <= -837646423) {
					return;
				}
			}

			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e,
					"ia.ov(" + ')');
		}
	}

	// Values are stored multiplied by fixed keys.
	WidgetTask(int offsetX, int groupId, int offsetY, int heightValue, int widthValue) {
		this.groupId = -1906538903;
		this.offsetY = 0;
		this.heightValue = 0;
		this.widthValue = 0;
		this.offsetX = offsetX * -1580662861;
		this.groupId = -1906538903 * groupId;
		this.offsetY = offsetY * 1784184685;
		this.heightValue = -316301617 * heightValue;
		this.widthValue = -47686175 * widthValue;
	}

	/**
	 * Every ready check advances the saved position, so a later call resumes at the first check
	 * that was not ready. Returns true when the list is null, or when the position reaches the
	 * end. The guard must exceed 5 whenever checks remain, or an exception is thrown.
	 */
	static boolean allChildrenReady(byte guard) {
		try {
			if (null != client.pendingChecks) {
				if (client.pendingCheckIndex * 2034510043 < client.pendingChecks.size()) {
					while (2034510043 * client.pendingCheckIndex < client.pendingChecks.size()) {
						if (guard <= 5) {
							throw new IllegalStateException();
						}

						if (!((ChildReady) client.pendingChecks.get(
								2034510043 * client.pendingCheckIndex)).isReady((byte) -75)) {
							if (guard <= 5) {
								throw new IllegalStateException();
							}

							return false;
						}

						// The position is stored scaled: it is read by multiplying by 2034510043
						// and moves forward one check per added step.
						client.pendingCheckIndex += 413373267;
					}

					return true;
				}

				if (guard <= 5) {
					throw new IllegalStateException();
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e,
					"ia.hs(" + ')');
		}
	}
}
