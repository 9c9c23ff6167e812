/*
 * Keeps the local player's friend and ignore lists and turns add and remove requests into outgoing
 * packets after local checks. Add paths build an Anchor from the name. They stop on an invalid
 * name, a full list, the player's own name, or a name already on either list. Otherwise they queue
 * a packet holding a size byte and the name, and they never change the local lists themselves.
 * Remove paths delete the entry locally, stamp client.friendsChangeCycle and send a packet; the
 * friend paths then refresh each active player, invalidate every ObjectStore definition and
 * refresh HubHolder.current. The file also holds static helpers unrelated to the lists: a
 * spot-animation definition loader, an arithmetic helper and a map-tile decoder.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

/**
 * The same ClientHost is handed to both lists and to every Anchor that the methods build from a
 * name.
 */
public class FriendManager {

	/**
	 * Every friend check reads this list, and so does every recent-changes pass in this class,
	 * including pruneIgnoreRecords.
	 */
	public final FriendList friends;
	final ClientHost context;
	static int[] scratchBuffer;
	static final int DEFAULT_RANK = 2;
	/**
	 * Only the test state * -127469585 == 2 reads this field. reset, readState and resetState
	 * write fixed values to it, and clearAll writes 0.
	 */
	int state = 0;
	public static final int MAX_CAPACITY = 2048;
	/**
	 * The capacity rules for this list use a limit of 100, where the friend list uses 200.
	 */
	public final IgnoreList ignores;

	/**
	 * Walks friends.recentChanges. For each entry older than the cut-off it prints a type-5 online
	 * or offline chat line and unlinks the entry; newer entries stay for a later pass.
	 */
	final void pruneFriends() {
		for (PendingEntry entry = (PendingEntry) friends.recentChanges.nextFromSentinel(); entry != null; entry = (PendingEntry) friends.recentChanges.pollCursor()) {
			// The cut-off is currentTime() divided by 1000, less 5. With currentTime() at 100000
			// the cut-off is 95, so an entry whose scaled time is 94 is announced and dropped,
			// while one at 95 is kept.
			if (entry.time * 35294047 < MonotonicClock.currentTime() / 1000L - 5L) {
				// A positive world prints the online line and zero prints the offline line. A
				// negative world prints nothing, but the entry is still unlinked below.
				if (entry.world > 0) {
					IdComparator.addChatMessage(5, "", new StringBuilder().append(entry.displayName).append(GameConstants.onlineSuffix)
							.toString(), (byte) 15);
				}
				if (entry.world == 0) {
					IdComparator.addChatMessage(5, "", new StringBuilder().append(entry.displayName).append(GameConstants.offlineSuffix)
							.toString(), (byte) 15);
				}
				// Once unlinked, the entry is no longer in recentChanges, so the next pass does
				// not announce it again.
				DoublyLinkedNode.unlinkNode(entry);
			}
		}
	}

	/**
	 * Only writes a fixed state value. Both lists keep their contents; clearAll is the method that
	 * empties them.
	 */
	final void reset(byte mode) {
		try {
			state = -799074545;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.ac(").append(')').toString());
		}
	}

	/**
	 * Loads the friend list from buffer, passing mode through, then sets state. It then refreshes
	 * the friend state of each active player in each world view, invalidates each cached
	 * definition and refreshes the current hub if there is one. Callers pass -882546654 as guard;
	 * any other value stops the method part-way, after the list has already been read.
	 */
	final void readState(PacketBuffer2 buffer, int mode, int guard) {
		try {
			// The list is read before the refreshes below so that they see the new membership.
			friends.read(buffer, mode, -1327791768);
			state = -1598149090;
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
				if (guard != -882546654) return;
				Actor3 actor = (Actor3) iterator.next();
				// Only players whose index is in playerIndexList are refreshed. Other entries in
				// each group's players are left as they are.
				for (int index = 0; index < -2126448481 * client.players.activeCount; index++) {
					if (guard != -882546654) throw new IllegalStateException();
					Player player = (Player) actor.players.get(client.players.activeIndices[index]);
					if (player != null) {
						if (guard != -882546654) return;
						player.refreshFriendState(-1896611838);
					}
				}
			}
			// Invalidation covers every node in ObjectStore.nodes, not only nodes tied to a listed
			// name.
			Iterator iterator1 = ObjectStore.nodes.iterator();
			while (iterator1.hasNext()) {
				if (guard != -882546654) throw new IllegalStateException();
				((CachedDefinition) iterator1.next()).invalidate(-480321233);
			}
			// When HubHolder.current is null the method ends here with nothing more to refresh.
			if (HubHolder.current != null) {
				if (guard != -882546654) throw new IllegalStateException();
				HubHolder.current.refresh((byte) 5);
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ExceptionWrapper.wrap with a fixed tag
			// string. Most methods in this class end the same way.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.aa(").append(')').toString());
		}
	}

	/**
	 * Queues an add-friend packet only when every local check passes. The checks run in a fixed
	 * order, so the player sees the first reason that fails: full list, own name, already a
	 * friend, then on the ignore list. A null or invalid name returns without a message. A guard
	 * of -1321823879 or lower makes several branches throw or return early.
	 */
	final void addFriend(String name, int guard) {
		try {
			if (name == null) {
				if (guard <= -1321823879) throw new IllegalStateException();
				return;
			}
			// Anchor wraps the name in the shared context, and isValid rejects unusable names
			// before any list is checked.
			Anchor anchor = new Anchor(name, context);
			if (!anchor.isValid(-1065511061)) {
				if (guard <= -1321823879) return;
				return;
			}
			if (isFriendListFull(-837725278)) {
				if (guard <= -1321823879) throw new IllegalStateException();
				GameMessages.show(GameConstants.friendListFull, 182018814);
				return;
			}
			// The own-name test must come before isFriendCheck. isFriendCheck also returns true
			// for the own name, but it would lead to the already-a-friend message instead of
			// cannotAddSelf.
			if (EffectList.sharedState.username.equals(anchor)) {
				if (guard <= -1321823879) return;
				GameMessages.show(GameConstants.cannotAddSelf, -1135458109);
				return;
			}
			if (isFriendCheck(this, anchor, false, -81147072)) {
				if (guard <= -1321823879) throw new IllegalStateException();
				Node2.notifyAlreadyFriend(name, -1109877326);
				return;
			}
			if (containsIgnore(this, anchor, 342185015)) {
				if (guard <= -1321823879) throw new IllegalStateException();
				GameMessages.show(new StringBuilder().append(GameConstants.removeIgnoredPrefix).append(name).append(GameConstants.removeIgnoredSuffix).toString(), 1492022139);
				return;
			}
			// The body is one size byte taken from FriendsChatList.encodedLength, then the name as
			// a C string. The size and the string must come from the same name.
			NodePool packet = NodePool.create(TileKind.addFriendPacket, client.connection.socketStream);
			PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -1393551473), (byte) 116);
			packet.buffer.writeCString(name, -1559098139);
			PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.ar(").append(')').toString());
		}
	}

	/**
	 * A null anchor is never ignored; otherwise the ignore list's keyed lookup decides.
	 */
	final boolean isIgnored(Anchor anchor) {
		if (anchor == null) return false;
		if (ignores.containsKeyChecked(anchor, -133638623)) return true;
		return false;
	}

	/**
	 * Adds name to chat as a type-30 message with an empty sender; printChat and printMessageAlt
	 * do the same.
	 */
	static final void printMessage(String name) {
		IdComparator.addChatMessage(30, "", name, (byte) 15);
	}

	/**
	 * Reports the list as full when isFullChecked says so, or when it holds 200 or more names and
	 * the scaled account type is not 1. For example, 200 names with the scaled type at 0 gives
	 * true. The same 200 names with the scaled type at 1 gives false, so such accounts are limited
	 * by isFullChecked alone. Callers pass -837725278 as guard.
	 */
	final boolean isFriendListFull(int guard) {
		try {
			if (!friends.isFullChecked(-2045087471)) {
				if (guard != -837725278) throw new IllegalStateException();
				if (friends.getCountChecked(1168630001) >= 200) {
					if (guard != -837725278) throw new IllegalStateException();
					if (1 != 16308607 * client.accountType) {
						if (guard != -837725278) throw new IllegalStateException();
						return true;
					}
				}
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.ad(").append(')').toString());
		}
	}

	/**
	 * Works like addFriend, but the checks come in a different order: full list, own name, already
	 * ignored, then already a friend. A null or invalid name returns silently. Any guard other
	 * than 1885040757 makes the later branches throw or return without a message.
	 */
	final void addIgnore(String name, int guard) {
		try {
			if (name == null) return;
			Anchor anchor = new Anchor(name, context);
			if (!anchor.isValid(-1495265641)) return;
			if (isIgnoreListFull(-108336913)) {
				if (guard != 1885040757) throw new IllegalStateException();
				GameMessages.show(GameConstants.ignoreListFull, -962270207);
				return;
			}
			if (EffectList.sharedState.username.equals(anchor)) {
				if (guard != 1885040757) throw new IllegalStateException();
				InterpolationType.showCannotIgnoreSelf(-1316136223);
				return;
			}
			if (containsIgnore(this, anchor, 342185015)) {
				if (guard != 1885040757) return;
				GameMessages.show(new StringBuilder().append(name).append(GameConstants.alreadyIgnoredSuffix).toString(), 25568921);
				return;
			}
			// A name on the friend list gets the remove-friend message and no packet.
			if (isFriendCheck(this, anchor, false, 794066316)) {
				if (guard != 1885040757) throw new IllegalStateException();
				GameMessages.show(new StringBuilder().append(GameConstants.removeFriendPrefix).append(name).append(GameConstants.removeFriendSuffix)
						.toString(), -845423188);
				return;
			}
			NodePool packet = NodePool.create(TileKind.addIgnorePacket, client.connection.socketStream);
			PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -1251242120), (byte) 56);
			packet.buffer.writeCString(name, -1559098139);
			PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.af(").append(')').toString());
		}
	}

	/**
	 * Uses the same rule as isFriendListFull with a limit of 100. For example, 100 entries with a
	 * scaled account type of 0 gives true. Here the guard test is inverted: only 809285864 throws.
	 */
	final boolean isIgnoreListFull(int guard) {
		try {
			if (!ignores.isFullChecked(-2045087471)) {
				if (guard == 809285864) throw new IllegalStateException();
				if (ignores.getCountChecked(1168630001) >= 100) {
					if (guard == 809285864) throw new IllegalStateException();
					if (1 != 16308607 * client.accountType) return true;
				}
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.ak(").append(')').toString());
		}
	}

	/**
	 * Makes the same pass as pruneFriends. With a guard other than -1563531332 it throws on the
	 * first entry, or returns before printing an offline line.
	 */
	final void pruneFriendsStrict(int guard) {
		try {
			for (PendingEntry entry = (PendingEntry) friends.recentChanges.nextFromSentinel(); entry != null; entry = (PendingEntry) friends.recentChanges.pollCursor()) {
				if (guard != -1563531332) throw new IllegalStateException();
				if (entry.time * 35294047 < MonotonicClock.currentTime() / 1000L - 5L) {
					if (entry.world > 0) {
						if (guard != -1563531332) throw new IllegalStateException();
						IdComparator.addChatMessage(5, "", new StringBuilder().append(entry.displayName).append(GameConstants.onlineSuffix)
								.toString(), (byte) 15);
					}
					if (entry.world == 0) {
						if (guard != -1563531332) return;
						IdComparator.addChatMessage(5, "", new StringBuilder().append(entry.displayName).append(GameConstants.offlineSuffix)
								.toString(), (byte) 15);
					}
					DoublyLinkedNode.unlinkNode(entry);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.am(").append(')').toString());
		}
	}

	/**
	 * Removes name from the ignore list. When flag is true it also sends the remove-ignore packet;
	 * when flag is false only the local list changes.
	 */
	public final void unignore(String name, boolean flag, int guard) {

		// The event must be posted first. unignoreNotify finds the entry by name in the ignore
		// list, and after removeKeyChecked the entry would be gone.
		unignoreNotify(name, flag);

		try {
			if (name == null) {
				if (guard == -849843325) return;
				return;
			}
			Anchor anchor = new Anchor(name, context);
			if (!anchor.isValid(-769024777)) {
				if (guard == -849843325) return;
				return;
			}
			if (ignores.removeKeyChecked(anchor, (byte) 111)) {
				// The change cycle is stamped only when an entry was actually removed.
				client.friendsChangeCycle = 985790435 * client.cycle;
				if (flag) {
					NodePool packet = NodePool.create(TileKind.removeIgnorePacket, client.connection.socketStream);
					PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -1930272293), (byte) 61);
					packet.buffer.writeCString(name, -1559098139);
					PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
				}
			}
			// The panel hook runs for every valid name, whether or not the name was on the list.
			SocialPanel.onIgnoreListChanged(368561288);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.aw(").append(')').toString());
		}
	}

	/**
	 * Returns true only for a listed friend whose entry reports online; an unknown name gives
	 * false. A guard of 10936752 throws once an entry is found.
	 */
	final boolean isOnlineFriend(Anchor anchor, int guard) {
		try {
			FriendEntry2 entry = (FriendEntry2) friends.findAnyChecked(anchor, (byte) 2);
			if (entry != null) {
				if (guard == 10936752) throw new IllegalStateException();
				if (entry.isOnline(446402877)) {
					if (guard == 10936752) throw new IllegalStateException();
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.at(").append(')').toString());
		}
	}

	/**
	 * Gives the same answer as isIgnoreListFull without any guard: true when isFullChecked holds,
	 * or at 100 entries with a scaled account type other than 1.
	 */
	final boolean isIgnoreListReady() {
		if (!ignores.isFullChecked(-2045087471) && (ignores.getCountChecked(1168630001) < 100 || 1 == 16308607 * client.accountType))
			return false;
		return true;
	}

	public IgnoreList getIgnores() {
		return ignores;
	}

	public FriendList getFriends() {
		return friends;
	}

	static final void printChat(String name) {
		IdComparator.addChatMessage(30, "", name, (byte) 15);
	}

	/**
	 * Shows name followed by the notice suffix; sendNoticeAlt shows the same text.
	 */
	static final void sendNotice(String name) {
		GameMessages.show(new StringBuilder().append(name).append(GameConstants.noticeSuffix).toString(), 1740375249);
	}

	static final void sendNoticeAlt(String name) {
		GameMessages.show(new StringBuilder().append(name).append(GameConstants.noticeSuffix).toString(), -212746366);
	}

	/**
	 * Sends name plus one extra value byte. The size byte is the encoded name length plus 1, to
	 * cover the byte written by writeByteSub128c. If encodedLength returns 6, for example, the
	 * size byte is 7.
	 */
	static final void sendWorldPacket(String name, int value) {
		NodePool packet = NodePool.create(TileKind.worldPacket, client.connection.socketStream);
		PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -444247425) + 1, (byte) 94);
		packet.buffer.writeCString(name, -1559098139);
		packet.buffer.writeByteSub128c(value, 1683063198);
		PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
	}

	/**
	 * Checks the ignore list capacity and sends the add-ignore packet, with
	 * the same checks in the same order as addIgnore.
	 */
	public static void addIgnoreOf(FriendManager manager, String name) {
		if (manager == null) {
			manager.isIgnoreListReadyB();
		}
		if (name == null) return;
		// Uses the manager's context, the same way the instance methods do.
		Anchor anchor = new Anchor(name, manager.context);
		if (!anchor.isValid(-778806405)) return;
			if (manager.isIgnoreListFull(-416139525)) {
				GameMessages.show(GameConstants.ignoreListFull, 253145737);
				return;
			}
		if (EffectList.sharedState.username.equals(anchor)) {
			InterpolationType.showCannotIgnoreSelf(-1316136223);
			return;
		}
		if (containsIgnore(manager, anchor, 342185015)) {
			GameMessages.show(new StringBuilder().append(name).append(GameConstants.alreadyIgnoredSuffix).toString(), 1216793796);
			return;
		}
		if (isFriendCheck(manager, anchor, false, -959197532)) {
			GameMessages.show(new StringBuilder().append(GameConstants.removeFriendPrefix).append(name).append(GameConstants.removeFriendSuffix)
					.toString(), 1156432462);
			return;
		}
		NodePool packet = NodePool.create(TileKind.addIgnorePacket, client.connection.socketStream);
		PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -938237272), (byte) 8);
		packet.buffer.writeCString(name, -1559098139);
		PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
	}

	/**
	 * Shows the fixed empty notice; showNotice2 and showNotice3 show the same text.
	 */
	static final void showEmptyNotice() {
		GameMessages.show(GameConstants.emptyNotice, 1205314522);
	}

	/**
	 * Returns true in exactly the cases where isFriendListFull does, with no guard.
	 */
	final boolean isFriendListReady() {
		if (!friends.isFullChecked(-2045087471) && (friends.getCountChecked(1168630001) < 200 || 1 == 16308607 * client.accountType))
			return false;
		return true;
	}

	/**
	 * Both lists share host0 as their context. The constructor sets no state, so state starts at 0
	 * and hasLoaded returns false.
	 */
	FriendManager(ClientHost host0) {
		context = host0;
		friends = new FriendList(context);
		ignores = new IgnoreList(context);
	}

	/**
	 * Builds the same packet layout as sendWorldPacket.
	 */
	static final void sendWorldPacketAlt(String name, int value) {
		NodePool packet = NodePool.create(TileKind.worldPacket, client.connection.socketStream);
		PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -1403647643) + 1, (byte) 53);
		packet.buffer.writeCString(name, -1559098139);
		packet.buffer.writeByteSub128c(value, 1683063198);
		PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
	}

	final boolean isIgnoreListReadyAlt() {
		if (!ignores.isFullChecked(-2045087471) && (ignores.getCountChecked(1168630001) < 100 || 1 == 16308607 * client.accountType))
			return false;
		return true;
	}

	/**
	 * Like reset, this writes a fixed state value and leaves both lists untouched.
	 */
	final void resetState() {
		state = 1881394906;
	}

	/**
	 * The static form of isIgnored, used by the add checks. Any guard other than 342185015 turns a
	 * null anchor or a hit into an exception.
	 */
	public static boolean containsIgnore(FriendManager manager, Anchor anchor, int guard) {
		if (manager == null) {
			manager.isOnlineFriendAlt(anchor, guard);
		}
		try {
			if (anchor == null) {
				if (guard != 342185015) throw new IllegalStateException();
				return false;
			}
			if (manager.ignores.containsKeyChecked(anchor, -133638623)) {
				if (guard != 342185015) throw new IllegalStateException();
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.au(").append(')').toString());
		}
	}

	/**
	 * Empties both lists and sets state to 0. With state at 0, the scaled test in hasLoaded gives
	 * 0, so the manager reads as not loaded until state is written again.
	 */
	final void clearAll(int guard) {
		try {
			state = 0;
			NameableStore.clearAllStatic(friends, 546766375);
			NameableStore.clearAllStatic(ignores, 993776962);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.ah(").append(')').toString());
		}
	}

	/**
	 * Looks up name in the ignore list. If it is there, the method posts RuneLite's RemovedFriend
	 * event, carrying that Ignore, through the client callbacks.
	 */
	public void unignoreNotify(String name, boolean withMessage) {
		Ignore islandRemovedFriend = (Ignore) getIgnores().findByName(name);
		if (islandRemovedFriend != null) {
			ClientHolder.client.getCallbacks().post(new RemovedFriend(islandRemovedFriend));
		}
	}

	/**
	 * Walks friends.recentChanges with the same pass as pruneFriends; the ignore list is not read.
	 */
	final void pruneIgnoreRecords() {
		for (PendingEntry entry = (PendingEntry) friends.recentChanges.nextFromSentinel(); entry != null; entry = (PendingEntry) friends.recentChanges.pollCursor()) {
			if (entry.time * 35294047 < MonotonicClock.currentTime() / 1000L - 5L) {
				if (entry.world > 0) {
					IdComparator.addChatMessage(5, "", new StringBuilder().append(entry.displayName).append(GameConstants.onlineSuffix)
							.toString(), (byte) 15);
				}
				if (entry.world == 0) {
					IdComparator.addChatMessage(5, "", new StringBuilder().append(entry.displayName).append(GameConstants.offlineSuffix)
							.toString(), (byte) 15);
				}
				DoublyLinkedNode.unlinkNode(entry);
			}
		}
	}

	/**
	 * Returns true for the player's own name, or for any name FriendList.isFriendStatic accepts
	 * with flag; null gives false. The own-name test runs first, so it holds even when the list is
	 * empty.
	 */
	final boolean isFriendOrSelf(Anchor anchor, boolean flag) {
		if (anchor == null) return false;
		if (anchor.equals(EffectList.sharedState.username)) return true;
		if (FriendList.isFriendStatic(friends, anchor, flag, -2014433353)) return true;
		return false;
	}

	/**
	 * The static form of pruneFriends, acting on the given manager's friend list.
	 */
	public static void pruneFriendsStatic(FriendManager manager) {
		if (manager == null) {
			manager.isIgnoreListReady();
		}
		for (PendingEntry entry = (PendingEntry) manager.friends.recentChanges.nextFromSentinel(); entry != null; entry = (PendingEntry) manager.friends.recentChanges.pollCursor()) {
			if (entry.time * 35294047 < MonotonicClock.currentTime() / 1000L - 5L) {
				if (entry.world > 0) {
					IdComparator.addChatMessage(5, "", new StringBuilder().append(entry.displayName).append(GameConstants.onlineSuffix)
							.toString(), (byte) 15);
				}
				if (entry.world == 0) {
					IdComparator.addChatMessage(5, "", new StringBuilder().append(entry.displayName).append(GameConstants.offlineSuffix)
							.toString(), (byte) 15);
				}
				DoublyLinkedNode.unlinkNode(entry);
			}
		}
	}

	/**
	 * Makes the same checks, in the same order, as isFriendOrSelf.
	 */
	final boolean isFriendOrSelfAlt(Anchor anchor, boolean flag) {
		if (anchor == null) return false;
		if (anchor.equals(EffectList.sharedState.username)) return true;
		if (FriendList.isFriendStatic(friends, anchor, flag, -1486200720)) return true;
		return false;
	}

	/**
	 * Posts the RemovedFriend event. Then, only if the name was present, it removes the name
	 * locally and sends the remove-friend packet. Players, definitions and the hub are refreshed
	 * for every valid name, even when nothing was removed. Callers pass mode 2; other values throw
	 * or return early.
	 */
	final void removeFriend(String name, byte mode) {
		// This runs first, while the entry can still be found by name.
		removeFriendNotify(name);
		try {
			if (name == null) {
				if (mode != 2) throw new IllegalStateException();
				return;
			}
			Anchor anchor = new Anchor(name, context);
			if (!anchor.isValid(-695518234)) {
				if (mode != 2) throw new IllegalStateException();
				return;
			}
			if (friends.removeKeyChecked(anchor, (byte) 116)) {
				if (mode != 2) return;
				client.friendsChangeCycle = client.cycle * 985790435;
				NodePool packet = NodePool.create(TileKind.removeFriendPacket, client.connection.socketStream);
				PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -1517833487), 
				(byte) 118);
				packet.buffer.writeCString(name, -1559098139);
				PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
			}
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
				if (mode != 2) return;
				Actor3 actor = (Actor3) iterator.next();
				for (int i = 0; i < client.players.activeCount * -2126448481; i++) {
					Player player = (Player) actor.players.get(client.players.activeIndices[i]);
					if (player != null) {
						if (mode != 2) throw new IllegalStateException();
						player.refreshFriendState(-1049399256);
					}
				}
			}
			Iterator iterator1 = ObjectStore.nodes.iterator();
			while (iterator1.hasNext()) {
				if (mode != 2) throw new IllegalStateException();
				((CachedDefinition) iterator1.next()).invalidate(-56499387);
			}
			if (null != HubHolder.current) {
				HubHolder.current.refresh((byte) -2);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.az(").append(')').toString());
		}
	}

	/**
	 * Returns true when anchor is on the ignore list; it returns false otherwise, including for
	 * null.
	 */
	public boolean canAddFriend(Anchor anchor) {
		return containsIgnore(this, anchor, 342185015);
	}

	static final void printMessageAlt(String name) {
		IdComparator.addChatMessage(30, "", name, (byte) 15);
	}

	/**
	 * Counts the player's own name as a friend, then defers to FriendList.isFriendStatic; a null
	 * anchor gives false. A guard of -759385146 makes each of these outcomes throw instead.
	 */
	public static boolean isFriendCheck(FriendManager manager, Anchor anchor, boolean flag, int guard) {
		if (manager == null) {
			manager.isFriendInstance(anchor, flag, guard);
		}
		try {
			if (anchor == null) {
				if (guard == -759385146) throw new IllegalStateException();
				return false;
			}
			if (anchor.equals(EffectList.sharedState.username)) {
				if (guard == -759385146) throw new IllegalStateException();
				return true;
			}
			if (FriendList.isFriendStatic(manager.friends, anchor, flag, -1856088668)) {
				if (guard == -759385146) throw new IllegalStateException();
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.ag(").append(')').toString());
		}
	}

	/**
	 * A static copy of addFriendChecked, with the same checks in the same order, ending in the
	 * add-friend packet.
	 */
	public static void addFriendStatic2(FriendManager manager, String name) {
		if (manager == null) {
			manager.removeFriendQuietly(name);
			return;
		}
		if (name == null) return;
		Anchor anchor = new Anchor(name, manager.context);
		if (!anchor.isValid(-1264350945)) return;
		if (manager.isFriendListFull(-837725278)) {
			GameMessages.show(GameConstants.friendListFull, 1766393518);
			return;
		}
		if (EffectList.sharedState.username.equals(anchor)) {
			GameMessages.show(GameConstants.cannotAddSelf, -1168481377);
			return;
		}
		if (isFriendCheck(manager, anchor, false, 1369271877)) {
			Node2.notifyAlreadyFriend(name, -1579420170);
			return;
		}
		if (containsIgnore(manager, anchor, 342185015)) {
			GameMessages.show(new StringBuilder().append(GameConstants.removeIgnoredPrefix).append(name).append(GameConstants.removeIgnoredSuffix).toString(), 1881532358);
			return;
		}
		NodePool packet = NodePool.create(TileKind.addFriendPacket, client.connection.socketStream);
		PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -497320009), (byte) 60);
		packet.buffer.writeCString(name, -1559098139);
		PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
	}

	/**
	 * Makes the same lookup as isIgnored.
	 */
	final boolean isIgnoredByName(Anchor anchor) {
		if (anchor == null) return false;
		if (ignores.containsKeyChecked(anchor, -133638623)) return true;
		return false;
	}

	static final void showNotice2() {
		GameMessages.show(GameConstants.emptyNotice, -1105805095);
	}

	/**
	 * addFriend without the guard. A null or invalid name returns silently, each other failure
	 * shows its message, and only a name that passes every check produces a packet.
	 */
	final void addFriendChecked(String name) {
		if (name == null) return;
		Anchor anchor = new Anchor(name, context);
		if (!anchor.isValid(-1891859032)) return;
		if (isFriendListFull(-837725278)) {
			GameMessages.show(GameConstants.friendListFull, -1143180927);
			return;
		}
		if (EffectList.sharedState.username.equals(anchor)) {
			GameMessages.show(GameConstants.cannotAddSelf, -363765056);
			return;
		}
		if (isFriendCheck(this, anchor, false, -1118485957)) {
			Node2.notifyAlreadyFriend(name, -733756872);
			return;
		}
		if (containsIgnore(this, anchor, 342185015)) {
			GameMessages.show(new StringBuilder().append(GameConstants.removeIgnoredPrefix).append(name).append(GameConstants.removeIgnoredSuffix).toString(), 2036576551);
			return;
		}
		NodePool packet = NodePool.create(TileKind.addFriendPacket, client.connection.socketStream);
		PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -342390909), (byte) 18);
		packet.buffer.writeCString(name, -1559098139);
		PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
	}

	/**
	 * Makes the same lookup as isIgnored.
	 */
	final boolean isIgnoredCheck(Anchor anchor) {
		if (anchor == null) return false;
		if (ignores.containsKeyChecked(anchor, -133638623)) return true;
		return false;
	}

	/**
	 * Runs the friend-list checks and sends the add-friend packet, the same
	 * as addFriendChecked.
	 */
	public static void addFriendOf(FriendManager manager, String name) {
		if (manager == null) {
			manager.isIgnoreListReadyC();
		}
		if (name == null) return;
		Anchor anchor = new Anchor(name, manager.context);
		if (!anchor.isValid(-2082833148)) return;
		if (manager.isFriendListFull(-837725278)) {
			GameMessages.show(GameConstants.friendListFull, -718037238);
			return;
		}
		if (EffectList.sharedState.username.equals(anchor)) {
			GameMessages.show(GameConstants.cannotAddSelf, 738289630);
			return;
		}
		if (isFriendCheck(manager, anchor, false, -1341892071)) {
			Node2.notifyAlreadyFriend(name, 1257860618);
			return;
		}
		if (containsIgnore(manager, anchor, 342185015)) {
			GameMessages.show(new StringBuilder().append(GameConstants.removeIgnoredPrefix).append(name).append(GameConstants.removeIgnoredSuffix).toString(), 1147421698);
			return;
		}
		NodePool packet = NodePool.create(TileKind.addFriendPacket, client.connection.socketStream);
		PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -1597922603), (byte) 123);
		packet.buffer.writeCString(name, -1559098139);
		PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
	}

	/**
	 * Returns the same result as isFriendListReady.
	 */
	final boolean isFriendListReadyAlt() {
		if (!friends.isFullChecked(-2045087471) && (friends.getCountChecked(1168630001) < 200 || 1 == 16308607 * client.accountType))
			return false;
		return true;
	}

	/**
	 * An unknown name gives a null entry, which reads as offline.
	 */
	final boolean isFriendOnline(Anchor anchor) {
		FriendEntry2 entry = (FriendEntry2) friends.findAnyChecked(anchor, (byte) 8);
		return entry != null && entry.isOnline(446402877);
	}

	/**
	 * Returns true when the scaled state equals 2, the same test hasLoaded uses. In that case a
	 * mode of 13 or less throws instead of returning.
	 */
	public static boolean isStateTwo(FriendManager manager, byte mode) {
		if (manager == null) {
			manager.isStateTwoAlt(mode);
		}
		try {
			boolean result;
			if (manager.state * -127469585 == 2) {
				if (mode <= 13) throw new IllegalStateException();
				result = true;
			} else result = false;
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.al(").append(')').toString());
		}
	}

	/**
	 * Has the same shape as isFriendListReady, but compares the count with 222230406 and scales
	 * accountType by 247836094.
	 */
	final boolean isFriendListReadyB() {
		if (!friends.isFullChecked(-2045087471) && (friends.getCountChecked(1168630001) < 222230406 || 1 == 247836094 * client.accountType))
			return false;
		return true;
	}

	/**
	 * A count is never below -973590873 once it is zero or more, so for such counts this returns
	 * false only when the list is not full and the scaled account type is 1.
	 */
	final boolean isIgnoreListReadyB() {
		if (!ignores.isFullChecked(-2045087471) && (ignores.getCountChecked(1168630001) < -973590873 || 1 == 16308607 * client.accountType))
			return false;
		return true;
	}

	/**
	 * Returns the same result as isIgnoreListReady.
	 */
	final boolean isIgnoreListReadyC() {
		if (!ignores.isFullChecked(-2045087471) && (ignores.getCountChecked(1168630001) < 100 || 1 == 16308607 * client.accountType))
			return false;
		return true;
	}

	/**
	 * Makes the same lookup as isIgnored.
	 */
	final boolean isIgnoredTest(Anchor anchor) {
		if (anchor == null) return false;
		if (ignores.containsKeyChecked(anchor, -133638623)) return true;
		return false;
	}

	/**
	 * Does what removeFriend does, without the RemovedFriend event or a mode check.
	 */
	final void removeFriendQuietly(String name) {
		if (name == null) return;
		Anchor anchor = new Anchor(name, context);
		if (!anchor.isValid(-1904141733)) return;
		if (friends.removeKeyChecked(anchor, (byte) 62)) {
			client.friendsChangeCycle = client.cycle * 985790435;
			NodePool packet = NodePool.create(TileKind.removeFriendPacket, client.connection.socketStream);
			PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -1265375398), 
			(byte) 110);
			packet.buffer.writeCString(name, -1559098139);
			PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
		}
		// This refresh, like the two steps after it, runs whether or not the name was on the list.
		for (Actor3 actor : (Iterable<Actor3>) client.worldViews) {
			for (int i = 0; i < client.players.activeCount * -2126448481; i++) {
				Player player = (Player) actor.players.get(client.players.activeIndices[i]);
				if (player != null) {
					player.refreshFriendState(-1458436697);
				}
			}
		}
		for (CachedDefinition definition : (Iterable<CachedDefinition>) ObjectStore.nodes) {
			definition.invalidate(954255305);
		}
		if (null != HubHolder.current) {
			HubHolder.current.refresh((byte) -45);
		}
	}

	/**
	 * Takes the same steps as removeFriendQuietly.
	 */
	final void removeFriendQuietlyAlt(String name) {
		if (name == null) return;
		Anchor anchor = new Anchor(name, context);
		if (!anchor.isValid(-1396129814)) return;
		if (friends.removeKeyChecked(anchor, (byte) 80)) {
			client.friendsChangeCycle = client.cycle * 985790435;
			NodePool packet = NodePool.create(TileKind.removeFriendPacket, client.connection.socketStream);
			PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -2022619479), 
			(byte) 61);
			packet.buffer.writeCString(name, -1559098139);
			PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
		}
		for (Actor3 actor : (Iterable<Actor3>) client.worldViews) {
			for (int i = 0; i < client.players.activeCount * -2126448481; i++) {
				Player player = (Player) actor.players.get(client.players.activeIndices[i]);
				if (player != null) {
					player.refreshFriendState(-550320623);
				}
			}
		}
		for (CachedDefinition definition : (Iterable<CachedDefinition>) ObjectStore.nodes) {
			definition.invalidate(-1031939240);
		}
		if (null != HubHolder.current) {
			HubHolder.current.refresh((byte) -7);
		}
	}

	/**
	 * Takes the same steps as removeFriendQuietly.
	 */
	final void removeFriendQuietlyB(String name) {
		if (name == null) return;
		Anchor anchor = new Anchor(name, context);
		if (!anchor.isValid(-1834829024)) return;
		if (friends.removeKeyChecked(anchor, (byte) 73)) {
			client.friendsChangeCycle = client.cycle * 985790435;
			NodePool packet = NodePool.create(TileKind.removeFriendPacket, client.connection.socketStream);
			PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -1107473066), 
			(byte) 11);
			packet.buffer.writeCString(name, -1559098139);
			PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
		}
		for (Actor3 actor : (Iterable<Actor3>) client.worldViews) {
			for (int i = 0; i < client.players.activeCount * -2126448481; i++) {
				Player player = (Player) actor.players.get(client.players.activeIndices[i]);
				if (player != null) {
					player.refreshFriendState(-137056089);
				}
			}
		}
		for (CachedDefinition definition : (Iterable<CachedDefinition>) ObjectStore.nodes) {
			definition.invalidate(880167182);
		}
		if (null != HubHolder.current) {
			HubHolder.current.refresh((byte) 13);
		}
	}

	/**
	 * Posts RemovedFriend only when name is currently on the friend list, so it must run before
	 * the entry is removed.
	 */
	public void removeFriendNotify(String name) {
		Friend islandRemovedFriend = (Friend) getFriends().findByName(name);
		if (islandRemovedFriend != null) {
			ClientHolder.client.getCallbacks().post(new RemovedFriend(islandRemovedFriend));
		}
	}

	/**
	 * Takes the same steps as removeFriendQuietly.
	 */
	final void removeFriendQuietlyC(String name) {
		if (name == null) return;
		Anchor anchor = new Anchor(name, context);
		if (!anchor.isValid(-1975917615)) return;
		if (friends.removeKeyChecked(anchor, (byte) 29)) {
			client.friendsChangeCycle = client.cycle * 985790435;
			NodePool packet = NodePool.create(TileKind.removeFriendPacket, client.connection.socketStream);
			PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -462877708), 
			(byte) 22);
			packet.buffer.writeCString(name, -1559098139);
			PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
		}
		for (Actor3 actor : (Iterable<Actor3>) client.worldViews) {
			for (int i = 0; i < client.players.activeCount * -2126448481; i++) {
				Player player = (Player) actor.players.get(client.players.activeIndices[i]);
				if (player != null) {
					player.refreshFriendState(-19975987);
				}
			}
		}
		for (CachedDefinition definition : (Iterable<CachedDefinition>) ObjectStore.nodes) {
			definition.invalidate(1303966040);
		}
		if (null != HubHolder.current) {
			HubHolder.current.refresh((byte) 63);
		}
	}

	/**
	 * Removes name from the ignore list and sends the remove-ignore packet only when withMessage
	 * is true. Unlike unignore, it posts no event. The panel hook runs for every valid name.
	 */
	public final void ignoreNotify(String name, boolean withMessage) {

		if (name == null) return;
		Anchor anchor = new Anchor(name, context);
		if (!anchor.isValid(-1355492726)) return;
		if (ignores.removeKeyChecked(anchor, (byte) 30)) {
			client.friendsChangeCycle = 985790435 * client.cycle;
			if (withMessage) {
				NodePool packet = NodePool.create(TileKind.removeIgnorePacket, client.connection.socketStream);
				PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -1591453976), 
				(byte) 22);
				packet.buffer.writeCString(name, -1559098139);
				PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
			}
		}
		SocialPanel.onIgnoreListChanged(368561288);
	}

	/**
	 * Takes the same steps as ignoreNotify.
	 */
	public final void ignoreNotifyAlt(String name, boolean withMessage) {

		if (name == null) return;
		Anchor anchor = new Anchor(name, context);
		if (!anchor.isValid(-2120754274)) return;
		if (ignores.removeKeyChecked(anchor, (byte) 64)) {
			client.friendsChangeCycle = 985790435 * client.cycle;
			if (withMessage) {
				NodePool packet = NodePool.create(TileKind.removeIgnorePacket, client.connection.socketStream);
				PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatList.encodedLength(name, -1257317738), 
				(byte) 126);
				packet.buffer.writeCString(name, -1559098139);
				PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
			}
		}
		SocialPanel.onIgnoreListChanged(368561288);
	}

	static final void showNotice3() {
		GameMessages.show(GameConstants.emptyNotice, -648755076);
	}

	/**
	 * Returns the same result as isFriendOnline.
	 */
	final boolean isOnlineFriendAlt(Anchor anchor) {
		FriendEntry2 entry = (FriendEntry2) friends.findAnyChecked(anchor, (byte) -28);
		return entry != null && entry.isOnline(446402877);
	}

	/**
	 * Returns the cached definition for id, or builds one from file id in archive group 16. A
	 * missing file still yields a default-constructed definition, and that object is cached as
	 * well, so later calls return it without reading the archive again. Callers pass a guard below
	 * 1381051638.
	 */
	public static SpotAnimation2 loadDefinition(int id, int guard) {
		try {
			SpotAnimation2 cached = (SpotAnimation2) SpotAnimation2.instanceCache.get(id);
			if (cached != null) {
				if (guard >= 1381051638) throw new IllegalStateException();
				return cached;
			}
			byte[] data = CacheHolder.archive.getFile(16, id, -138984167);
			SpotAnimation2 fresh = new SpotAnimation2();
			if (data != null) {
				if (guard >= 1381051638) throw new IllegalStateException();
				fresh.decodeLoop(new PacketBuffer2(data), (byte) -5);
			}
			DefinitionCache.put(SpotAnimation2.instanceCache, fresh, id);
			return fresh;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.aj(").append(')').toString());
		}
	}

	/**
	 * Returns 3 * value + 600. For example, 10 gives 630 and -200 gives 0; mode is not used.
	 */
	static int computeOffset(int value, byte mode) {
		try {
			return 3 * value + 600;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.hk(").append(')').toString());
		}
	}

	/**
	 * Reads one tile's opcode stream from buffer. For a tile inside the actor's grid it writes
	 * heights, overlay, underlay and settings. For any other tile it reads and discards the
	 * stream, so the buffer stays aligned for the next tile. offsetX and offsetY place the
	 * generated ground height, and rotation turns the overlay rotation.
	 */
	static final void decodeRegionTile(Actor3 actor, PacketBuffer2 buffer, int plane, int tileX, int tileY, int offsetX, int offsetY, int rotation, int guard) {
		try {
			int[][][] heights = actor.tileHeights;
			byte[][][] settings = actor.tileSettings;
			if (plane >= 0) {
				if (guard >= -318219122) throw new IllegalStateException();
				if (plane < 4) {
					if (guard >= -318219122) return;
					if (tileX >= 0) {
						if (guard >= -318219122) throw new IllegalStateException();
						// tileX and tileY must be below the last index in each dimension, so this
						// method never writes the final row or column of heights.
						if (tileX < heights[0].length - 1 && tileY >= 0) {
							if (guard >= -318219122) throw new IllegalStateException();
							if (tileY < heights[0][0].length - 1) {
								if (guard >= -318219122) throw new IllegalStateException();
								// Settings are cleared first, so a tile with no settings opcode
								// ends up at 0.
								settings[plane][tileX][tileY] = 0;
								while (true) {
									int opcode = buffer.readUnsignedShort(-1113252567);
									// Opcode 0 ends the tile without an explicit height. The
									// ground plane gets a generated height, and each upper plane
									// sits 240 below the plane under it.
									if (opcode == 0) {
										if (guard >= -318219122) return;
										if (plane == 0) {
											if (guard >= -318219122) throw new IllegalStateException();
											// ground plane gets a procedurally generated height
											int[] column = heights[0][tileX];
											int index = tileY;
											int noiseX = 932731 + offsetX;
											int noiseY = offsetY + 556238;
											// Three samples at scales 4, 2 and 1 are each centred
											// by subtracting 128, then weighted 1, 1/2 and 1/4.
											// The sum is scaled by 0.3 and 35 is added. If every
											// sample returns 128, the height is 35. If the first
											// sample returns 228 and the others 128, the height is
											// 30 + 35 = 65, which is clamped to 60 below.
											int height = (int) (0.3 * (AmbientSoundEffect2.bilinearInterpolate(noiseX + 45365, noiseY + 91923, 4, 20427667) - 128
													+ (AmbientSoundEffect2.bilinearInterpolate(noiseX + 10294, 37821 + noiseY, 2, 1285335217) - 128 >> 1)
													+ (AmbientSoundEffect2.bilinearInterpolate(noiseX, noiseY, 1, 1571113663) - 128 >> 2))) + 35;
											if (height < 10) {
												if (guard >= -318219122) return;
												height = 10;
											} else if (height > 60) {
												if (guard >= -318219122) throw new IllegalStateException();
												height = 60;
											}
											// Heights are stored negated and multiplied by 8, so
											// 35 becomes -280 and 60 becomes -480.
											column[index] = 8 * -height;
											return;
										}
										// For example, a plane below holding -280 gives -520 here.
										heights[plane][tileX][tileY] = heights[plane - 1][tileX][tileY] - 240;
										return;
									}
									if (opcode == 1) {
										int value = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 74);
										// A byte of 1 is read as 0, so a byte of 0 and a byte of 1
										// give the same height.
										if (value == 1) {
											if (guard >= -318219122) throw new IllegalStateException();
											value = 0;
										}
										if (plane == 0) {
											if (guard >= -318219122) return;
											// For example, a byte of 5 stores -40. On an upper
											// plane, the same byte would store the plane below
											// minus 40.
											heights[0][tileX][tileY] = 8 * -value;
											return;
										}
										heights[plane][tileX][tileY] = heights[plane - 1][tileX][tileY] - value * 8;
										return;
									}
									// Opcodes 2 to 49 carry an overlay id as a short. The shape is
									// (opcode - 2) / 4 and the rotation is (rotation + opcode - 2)
									// & 3. With opcode 7 and rotation 1, the shape is 1 and the
									// rotation is 2.
									if (opcode <= 49) {
										TileOverlayState.overlays[plane][tileX][tileY] = (short) PacketBuffer2.readShortStatic(buffer, 1425607290);
										NameHolder.cacheBuffers[plane][tileX][tileY] = (byte) ((opcode - 2) / 4);
										Logger.overlayRotations[plane][tileX][tileY] = (byte)
											(rotation + (opcode - 2) & 3);
										continue;
									}
									// Opcodes 50 to 81 set settings to 1 through 32, and reading
									// continues.
									if (opcode <= 81) {
										if (guard >= -318219122) return;
										settings[plane][tileX][tileY] = (byte) (opcode - 49);
										continue;
									}
									// Opcodes from 82 up store an underlay of opcode - 81, so 82
									// gives 1, and the loop keeps reading.
									LoginMode.underlays[plane][tileX][tileY] = (short) (opcode - 81);
								}
							}
						}
					}
				}
			}
			// This loop runs only for a tile outside the grid, because the loop above leaves only
			// by returning. Opcode 0 ends the tile, 1 consumes its byte and ends, and 2 to 49
			// consume the overlay short. Higher opcodes carry no payload.
			while (true) {
				int opcode = buffer.readUnsignedShort(552173714);
				if (0 == opcode) {
					if (guard >= -318219122) return;
					break;
				}
				if (1 == opcode) {
					if (guard >= -318219122) throw new IllegalStateException();
					PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 4);
					break;
				}
				if (opcode <= 49) {
					if (guard >= -318219122) throw new IllegalStateException();
					PacketBuffer2.readShortStatic(buffer, 2061305373);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.aa(").append(')').toString());
		}
	}

	boolean isFriendListReadyC() {
		// Same rule as isFriendListReady, but it tests client.accountType instead of
		// client.accountType.
		if (!friends.isFullChecked(-2045087471) && (friends.getCountChecked(1168630001) < 200 || 1 == 16308607 * client.accountType))
			return false;
		return true;
	}

	/**
	 * The instance form of isFriendCheck, with the same order and the same guard rule.
	 */
	final boolean isFriendInstance(Anchor anchor, boolean flag, int guard) {
		try {
			if (anchor == null) {
				if (guard == -759385146) throw new IllegalStateException();
				return false;
			}
			if (anchor.equals(EffectList.sharedState.username)) {
				if (guard == -759385146) throw new IllegalStateException();
				return true;
			}
			if (FriendList.isFriendStatic(friends, anchor, flag, -1856088668)) {
				if (guard == -759385146) throw new IllegalStateException();
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.ag(").append(')').toString());
		}
	}

	/**
	 * Makes the same lookup, with the same guard rule, as isOnlineFriend.
	 */
	final boolean isOnlineFriendAlt(Anchor anchor, int guard) {
		try {
			FriendEntry2 entry = (FriendEntry2) friends.findAnyChecked(anchor, (byte) 2);
			if (entry != null) {
				if (guard == 10936752) throw new IllegalStateException();
				if (entry.isOnline(446402877)) {
					if (guard == 10936752) throw new IllegalStateException();
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.at(").append(')').toString());
		}
	}

	/**
	 * Delegates to isFriendCheck, so the player's own name counts as a friend.
	 */
	public boolean isFriendOrSelfPublic(Anchor anchor, boolean flag) {
		return isFriendCheck(this, anchor, flag, -1457044852);
	}

	/** True once the lists have loaded (the state reads 2). */
	boolean hasLoaded() {
		return state * -127469585 == 2;
	}

	/**
	 * The instance form of isStateTwo, with the same mode rule.
	 */
	boolean isStateTwoAlt(byte mode) {
		try {
			boolean result;
			if (state * -127469585 == 2) {
				if (mode <= 13) throw new IllegalStateException();
				result = true;
			} else result = false;
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("bb.al(").append(')').toString());
		}
	}
}
