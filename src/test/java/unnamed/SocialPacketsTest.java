/*
 * Feeds hand-built server packets to client.handleServerPacket and runs scripts that call social
 * ops. It then checks the friend manager, friends chat, clan channels, offer slots, chat history
 * and the packets queued on the connection. Before each test, start resets the social holders and
 * installs a fresh client, host and connection, so no test sees another's lists. body serializes
 * fields, receive wraps them in a BitPacketBuffer, and runScript drives ops through
 * ScriptInterpreterTest's encoder. Results also come from the host's posted and deferred events.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.runelite.api.GrandExchangeOfferState;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;
import net.runelite.api.events.RemovedFriend;
import net.runelite.api.hooks.RecordingCallbacks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The social server packets through the client's packet table, and what they send back. */
class SocialPacketsTest {
	RecordingCallbacks host;

	/** The social holders as at start, a host, and a game connection whose packets stay queued. */
	@BeforeEach
	void start() {
		// Constructing the client needs AWT, so with no display every test is skipped.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		ClientHolder.client = new client();
		ClientHolder.client.callbacks = host = new RecordingCallbacks();
		// Puts the social holders back to their start state, since they are static and shared
		// across tests.
		client.initSocial();
		client.connection = new PacketWriter();
		client.connection.socketStream = new RandomEngine(new int[] { 1, 2, 3, 4 });
	}

	/** A body in order: String a C string, Long, Integer, Short and Byte big-endian. */
	static byte[] body(Object... fields) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (Object field : fields) {
			if (field instanceof String) {
				// writeBytes keeps only the low byte of each char, so names must be Latin-1; the 0
				// written after it ends the string.
				out.writeBytes((String) field);
				out.write(0);
			} else if (field instanceof Long) {
				out.writeLong((Long) field);
			} else if (field instanceof Integer) {
				out.writeInt((Integer) field);
			} else if (field instanceof Short) {
				out.writeShort((Short) field);
			} else {
				// Any field of another type must be a Byte, or this cast throws
				// ClassCastException.
				out.writeByte((Byte) field);
			}
		}
		return bytes.toByteArray();
	}

	/** Hands a server packet's body to the client's handler of its opcode. */
	static void receive(int opcode, Object... fields) throws IOException {
		byte[] data = body(fields);
		BitPacketBuffer buffer = new BitPacketBuffer(data.length + 1);
		// The body is copied from offset 0, and the handler is told the body's exact length, not
		// the buffer's.
		System.arraycopy(data, 0, buffer.data, 0, data.length);
		client.handleServerPacket(opcode, buffer, data.length);
	}

	/** The newest message of a type in the chat history. */
	static CachedDefinition newest(int type) {
		return ObjectStore.getChildEntry(type, 0);
	}

	/**
	 * Friends and ignores: the lists read, a friend's login noticed in the chat history
	 * once it is more than 5 s old, a removal told to the host and sent.
	 */
	@Test
	void friendAndIgnoreLists() throws IOException {
		FriendManager manager = Actor.checker;
		// Each friend entry is a name, a previous name, a world and two bytes. Alice, on world
		// 301, counts as online; Bob, on world 0, counts as offline.
		receive(4, "Alice", "", (short) 301, (byte) 0, (byte) 0, "Bob", "", (short) 0, (byte) 0, (byte) 0);
		receive(5, "Carol", "");
		assertTrue(manager.isFriendOnline(new Anchor("alice")));
		assertFalse(manager.isFriendOnline(new Anchor("bob")));
		assertTrue(manager.isIgnored(new Anchor("carol")));
		assertTrue(manager.hasLoaded());

		// Bob now appearing on world 302 is a login, which is queued in recentChanges.
		receive(4, "Bob", "", (short) 302, (byte) 0, (byte) 0);
		((PendingEntry) manager.friends.recentChanges.nextFromSentinel()).time = 0;
		manager.pruneFriends();
		assertTrue(newest(5).nameC.startsWith("Bob"));
		assertNull(manager.friends.recentChanges.nextFromSentinel());

		// Names match regardless of case: "alice" removes the entry that arrived as "Alice".
		manager.removeFriend("alice", (byte) 2);
		assertTrue(host.posted.get(host.posted.size() - 1) instanceof RemovedFriend);
		assertSame(TileKind.removeFriendPacket, ((NodePool) client.connection.outQueue.takeFirst()).kind);
		// Only Bob is left on the list.
		assertEquals(1, manager.friends.getCountChecked(1168630001));
	}

	/** A friend list that arrives with players in view looks each of them up again by name. */
	@Test
	void friendListMarksThePlayersInView() throws IOException {
		// A current world view with players in it, so the friend-list handler has players to look
		// up.
		Actor3 view = client.worldViews.spawnCurrent(104, 104, 4);
		Player bob = new Player(1);
		bob.username = new Anchor("Bob");
		Player zed = new Player(2);
		zed.username = new Anchor("Zed");
		view.players.actors[1] = bob;
		view.players.actors[2] = zed;
		// Both players are listed as active, so the handler walks them.
		client.players.activeIndices[0] = 1;
		client.players.activeIndices[1] = 2;
		client.players.activeCount = 2 * -514186401;
		receive(4, "Bob", "", (short) 302, (byte) 0, (byte) 0);
		// Bob is on the list that just arrived and gets SECOND; Zed, who is not on it, gets THIRD.
		assertSame(Kind.SECOND, bob.kind);
		assertSame(Kind.THIRD, zed.kind);
	}

	/** Runs a script of the given code (ScriptInterpreterTest's layout) as a host event would. */
	static void runScript(Object... code) throws IOException {
		// Each call replaces script 90 in the cache, so runs do not mix; the script has no
		// arguments or locals.
		ScriptInterpreterTest.put(90, ScriptInterpreterTest.script(0, 0, 0, 0, new int[0][], code));
		ScriptEventImpl event = new ScriptEventImpl();
		event.setArgs(new Object[] {90});
		event.run();
	}

	/**
	 * Adding a friend (the script op) already listed, or the player itself, sends nothing and
	 * leaves the list as it is; each puts its notice in the chat history. A new name is sent.
	 */
	@Test
	void addFriendRefusals() throws IOException {
		// The local player is named "Me", so adding "me" hits the self check despite the different
		// case.
		EffectList.sharedState = new Player(0);
		EffectList.sharedState.username = new Anchor("Me");
		receive(4, "Alice", "", (short) 301, (byte) 0, (byte) 0);
		// Notices are counted first, so the two refusals show up as exactly two more type-30
		// entries.
		int notices = ObjectStore.getCount(30);

		// Op 3 pushes the name, ADD_FRIEND consumes it, and op 21 ends the script.
		runScript(3, "alice", StateIndexTable.ADD_FRIEND, 0, 21, 0);
		assertTrue(newest(30).nameC.startsWith("alice"));
		runScript(3, "me", StateIndexTable.ADD_FRIEND, 0, 21, 0);
		assertSame(GameConstants.cannotAddSelf, newest(30).nameC);
		assertEquals(notices + 2, ObjectStore.getCount(30));
		// Neither refusal queued a packet.
		assertNull(client.connection.outQueue.takeFirst());
		assertEquals(1, Actor.checker.friends.getCountChecked(1168630001));

		runScript(3, "dave", StateIndexTable.ADD_FRIEND, 0, 21, 0);
		assertSame(TileKind.addFriendPacket, ((NodePool) client.connection.outQueue.takeFirst()).kind);
	}

	/** Friends chat: the channel with two members, then one leaves; the host hears each. */
	@Test
	void friendsChat() throws IOException {
		// An owner, a channel key, then member records of name, world, rank and a trailing string;
		// Alice holds rank 7.
		receive(6, "Alice", 1234L, (byte) 0, (byte) 3, "Alice", (short) 301, (byte) 7, "", "Dave", (short) 301, (byte) 0, "");
		// Rank -128 marks Dave as leaving, which leaves Alice as the only member.
		receive(7, "Dave", (short) 301, (byte) -128);
		assertEquals(1, client.friendsChat.getCountChecked(1168630001));
		assertEquals("Alice", client.friendsChat.getOwner());
		assertEquals(7, ((ChatMember) client.friendsChat.getByName(new Anchor("alice"))).rankValue());
		assertEquals(2, host.deferred.stream().filter(e -> e instanceof FriendsChatMemberJoined).count());
		assertTrue(host.deferred.get(host.deferred.size() - 1) instanceof FriendsChatMemberLeft);
	}

	/**
	 * Clan channels: a channel, then a delta that adds a member (told to the host); a delta
	 * for a key already passed is refused; member actions (script ops) send their packets; a keyed settings
	 * update changes the channel's settings record once.
	 */
	@Test
	void clanChannel() throws IOException {
		// Erin and Frank, so Gina from the delta becomes the third member, at index 2.
		receive(8, (byte) 0, (byte) 2, 1234L, 5L, "clan", (byte) 0, (byte) 0, (byte) 0, (short) 2, "Erin", (byte) 1, (short) 301, "Frank", (byte) -1, (short) 0);
		// The delta carries the same 1234 and 5 as the full channel; when it is received a second
		// time, its key has already passed.
		Object[] delta = { (byte) 0, 1234L, 5L, (byte) 1, "Gina", (byte) 0, (short) 301, (byte) 0 };
		receive(9, delta);
		ClanChannelImpl channel = client.clanChannels[0];
		assertEquals(3, channel.getMemberCount());
		assertSame(channel.findMember("gina"), ((ClanMember2) channel.getMembers().get(2)));
		assertTrue(host.posted.get(host.posted.size() - 1) instanceof ClanMemberJoined);
		// The repeated delta is refused by a throw, not silently ignored.
		assertThrows(RuntimeException.class, () -> receive(9, delta));

		// Pushes the operands for the two member ops; each must queue one packet, the setting
		// first and the action after it.
		runScript(0, 0, 0, 2, 0, 1, StateIndexTable.CLAN_MEMBER_SETTING, 0, 0, 0, 0, 1, StateIndexTable.CLAN_MEMBER_ACTION, 0, 21, 0);
		assertSame(TileKind.clanMemberPacket, ((NodePool) client.connection.outQueue.takeFirst()).kind);
		assertSame(TileKind.CLAN_MEMBER_ACTION, ((NodePool) client.connection.outQueue.takeFirst()).kind);

		// Applied once, this update sets red to 10 and leaves a single pending change.
		receive(10, (byte) 0, 0L, 0, (byte) 7, (short) 10, 20, (byte) 30, (byte) 40, (byte) 0);
		assertEquals(10, client.clanSettings[0].red);
		assertEquals(1, client.clanSettings[0].pendingCount * 620751083);
	}

	/** Chat: a server chat message goes into the history under its type. */
	@Test
	void chatMessage() throws IOException {
		receive(11, (byte) 2, "Alice", "hello");
		assertEquals("Alice", newest(2).nameA);
		assertEquals("hello", newest(2).nameC);
	}

	/** Trade offers: an offer slot and the offer list of an item, sorted by a script op. */
	@Test
	void tradeOffers() throws IOException {
		receive(12, (byte) 1, (byte) 12, (short) 995, 5, 100, 100, 500);
		// Two offers for item 4151: Hank at 990 and Ivy at 1010.
		receive(13, 4151, (byte) 0, 2, "Hank", "", (short) 301, 200L, 990, 5, "Ivy", "", (short) 302, 100L, 1010, 2);
		GrandExchangeSlot slot = client.offerSlots[1];
		assertEquals(GrandExchangeOfferState.SOLD, slot.getState());
		assertEquals(995, slot.getItemId());
		assertEquals(500, slot.getSpent());
		// Pushes 1 before SORT_OFFERS; afterwards Ivy's entry comes first in loadedData.
		runScript(0, 1, StateIndexTable.SORT_OFFERS, 0, 21, 0);
		FriendEntry first = (FriendEntry) MayaAnimation.loadedData.items.get(0);
		assertEquals("Ivy", first.getDisplayName(0));
		assertEquals(4151, first.slot.getItemId());
		assertEquals(1010, first.slot.getPrice());
	}

	/**
	 * Reflection check: a request is queued and answered in a packet: the version, then
	 * per entry 0 and the field's value, or the error kept for a member that isn't there.
	 */
	@Test
	void reflectionCheck() throws IOException {
		// 41711 is 0xA2EF, whose two low bytes come back at positions 9 and 10.
		client.gamePort = 41711;
		// Request 7 holds two entries: an existing int field, and a field that does not exist.
		receive(14, 7, (byte) 2, (byte) 0, "unnamed.client", "gamePort", (byte) 0, "unnamed.client", "noSuchField");
		client.sendReflectionCheck();
		byte[] data = ((NodePool) client.connection.outQueue.takeFirst()).buffer.data;
		assertEquals(14, data[1]);
		assertEquals(7, data[5]);
		assertEquals(0, data[6]);
		assertEquals(41711, (data[9] & 0xFF) << 8 | data[10] & 0xFF);
		assertEquals(-1, data[11]);
		// After the answer is sent, no request remains queued in sharedSlot.
		assertNull(ReflectionChecks.sharedSlot.first());
	}
}
