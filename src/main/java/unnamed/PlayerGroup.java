/*
 * Keeps the state a group of Player members share (position and plane, an appearance buffer,
 * actions, orientation, pose sequence and a pending step) and applies changes to every entry of
 * its raw member list. The factory methods build a Player from the stored fields and turn the
 * group's world position into local coordinates of a given area. The position-sync methods do the
 * same for existing members and choose between an instant placement and a paced move. The chat and
 * overhead methods set text on members and may add one chat line under a member's name. The idle
 * checks test the pending step against -1, and the step methods pack it into the position. Static
 * helpers cover the mouse mode, a pooled vector allocator, an archive checksum writer for a
 * packet, and the per-frame scene draw, which places the camera, picks a draw plane, adds shake,
 * draws and then restores the camera.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;

/**
 * A set of Player members shown as one. The group holds the shared position, appearance,
 * actions, orientation and pose. Its setters store the value on the group and then push it to
 * every current member, and members built later take their start state from the stored values.
 */
public class PlayerGroup {
    /**
     * Last appearance buffer given to the group; null after construction and after reset, clear or
     * clearGroup. createPlayer, newPlayer and spawnPlayer decode it into each new player only when
     * it is non-null, and the appearance setters decode it into each current member.
     */
    PacketBuffer2 appearance;
    /**
     * Tested against -1 by hasNoStep, isStepless, isIdle and isIdleOf. reset and setPosition set
     * it from an argument, advanceStep derives it from the position's chunk, and applyPendingStep,
     * stepTo and stepGroup pass it to position.setPacked and then overwrite it with a constant.
     */
    int pendingStep;
    /**
     * Written by the turn methods before they copy it into each member's targetOrientation; reset
     * and the constructor put it back to the same starting value.
     */
    int targetOrientation;
    /**
     * Three empty strings after construction. The action setters replace it with a copy of their
     * argument, while the player factories hand this same array object to the new player rather
     * than a copy.
     */
    String[] actions;
    /**
     * Set to Casing.SECOND by reset; the player factories copy it into the first slot of the new
     * player's moveSpeeds.
     */
    Casing moveSpeed;
    byte moveFlag;
    /**
     * Shared packed location whose x, y and plane feed every member's local coordinates and plane;
     * created in the constructor, so the methods that dereference it do so without a null check.
     */
    PackedLocation position;
    /**
     * Group id; compared with client.viewedGroupId when deciding whether members snap into place,
     * and with client.localPlayerIndex when deciding whether unmarked overhead text also reaches
     * the chat.
     */
    int id;
    /**
     * Zero after construction and reset; copied into each new player's orientation by the
     * factories and not pushed to existing members by any method here.
     */
    int orientation;
    /**
     * A raw list, so every read casts to Player or Actor. Only Player instances
     * may be added, or those casts fail.
     */
    final ArrayList members = new ArrayList<>(1);
    /**
     * Pose sequence stored for new players; the pose setters write it here and to every current
     * member.
     */
    int poseSequence;
    static final int REPEATING_BYTES = 286331153;

    /**
     * Moves every member to the group position. For each member the group's world x and y are
     * turned into coordinates local to that member's own world area by subtracting the area base,
     * so members in different areas get different local values. The caller's speed is used unless
     * the snap test below picks Casing.INSTANT, in which case the member is placed rather than
     * moved.
     */
    void updateMemberPositions(Casing speed) {
        for (int i = 0; i < members.size(); i++) {
            Player player = (Player) members.get(i);
            Actor3 area = player.getWorldArea(-487314097);
            int localX = position.x * 1137350719 - area.baseX * -714035305;
            int localY = position.y * -1165521101 - area.baseY * 1634749657;
            // Reset for every member, so a snap chosen for one member does not carry over to the
            // next.
            Casing effectiveSpeed = speed;
            int lowerBound = 1536;
            int upperBound = 11776;
            // members outside the inner scene bounds are placed without movement
            if (-1 == area.id * -139155621 && (client.viewedGroupId * -1603897549 == id * -1648344429 && GlobalState.viewMode == ViewModes.STANDARD)
                    && (player.x * 1601824715 < 1536 || player.y * -1516248195 < 1536 || player.x * 1601824715 >= 11776
                    || -1516248195 * player.y >= 11776)) {
                // For example, in a STANDARD view of this group a member in an area with id -1 at
                // fine x 1400 is below 1536, so a paced speed becomes an instant placement.
                effectiveSpeed = Casing.INSTANT;
            }
            // The plane is written before placing or moving, so the member's plane is already the
            // group's when setPosition or moveTo runs.
            player.plane = 1270278621 * position.plane;
            // INSTANT, whether passed in or chosen above, goes through setPosition; any other
            // speed goes through moveTo with the member's area.
            if (Casing.INSTANT == effectiveSpeed) {
                player.setPosition(localX, localY, 1819620233);
            } else {
                player.moveTo(area, localX, localY, effectiveSpeed, 199237263);
            }
        }
    }

    /**
     * Returns the group to its start state with step as the pending step: orientation 0, target
     * orientation and pose sequence back to the constructor's values, move flag 0, move speed
     * SECOND and no stored appearance. Members, actions, id and position are left as they are, so
     * existing members keep whatever was pushed to them earlier.
     */
    void reset(int step, byte guard) {
        try {
            pendingStep = -1746791035 * step;
            orientation = 0;
            targetOrientation = 934747899;
            poseSequence = 1548128593;
            moveFlag = 0;
            moveSpeed = Casing.SECOND;
            appearance = null;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.aj(").append(')').toString());
        }
    }

    /**
     * The despawn event is posted before removal, so it is posted even when player is not a
     * member. List.remove matches with equals and drops only the first match, so a player added
     * twice stays in the list once.
     */
    void remove(Player player, int guard) {
        onPlayerDespawned(player);
        try {
            members.remove(player);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ai(").append(')').toString());
        }
    }

    /**
     * Builds a new Player at index from the stored group state and places it in area; it does not
     * add the player to members. When an appearance is stored, guard must be below 293848391 or
     * IllegalStateException is thrown and then wrapped; with no appearance the guard is never
     * checked. Unlike newPlayer and spawnPlayer, it calls resetPose after setting the pose
     * sequence.
     */
    Player createPlayer(int index, Actor3 area, int guard) {
        try {
            Player player = new Player(index);
            // An appearance is decoded only when one has been stored; otherwise the new member
            // keeps whatever Player sets up itself.
            if (appearance != null) {
                if (guard >= 293848391) {
                    throw new IllegalStateException();
                }
                player.decodeAppearance(appearance, -1703948318);
            }
            // Orientation and pose sequence come from the group's stored values, not from any
            // member.
            player.orientation = orientation * 1325628241;
            player.poseSequence = 1250602129 * poseSequence;
            player.resetPose(-1);
            // Only the first move speed slot is filled from the group.
            player.moveSpeeds[0] = moveSpeed;
            player.plane = position.plane * 1270278621;
            // The world area id is taken from area, the same area whose base is subtracted below.
            player.worldAreaId = 1741528303 * area.id;
            // The group's actions array is shared, not copied, so an in-place change to that array
            // would show on this player; the action setters replace the array instead.
            player.actions = actions;
            // The local position is the group position less the area base, the same conversion the
            // position-sync methods use.
            player.setPosition(1137350719 * position.x - area.baseX * -714035305, position.y * -1165521101 - 1634749657 * area.baseY, -1609606088);
            return player;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ac(").append(')').toString());
        }
    }

    /**
     * Stores mode on MouseHandler and then has the client apply it; none of the group state is
     * involved.
     */
    public static void setMouseMode(int mode, int guard) {
        try {
            MouseHandler.mode = mode * -257712179;
            client.applyMouseMode(-1);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.an(").append(')').toString());
        }
    }

    /**
     * Static form of the member position sync for group. Apart from the arguments passed to
     * getWorldArea and setPosition it follows updateMemberPositions step by step: local
     * coordinates from the group position less the area base, a per-member speed that switches to
     * INSTANT under the snap test, the plane written first, then setPosition or moveTo.
     */
    public static void updatePositionsOf(PlayerGroup group, Casing speed) {
        if (group == null) {
            group.hasNoStep();
        }
        for (int i = 0; i < group.members.size(); i++) {
            Player player = (Player) group.members.get(i);
            Actor3 area = player.getWorldArea(1700333040);
            int localX = group.position.x * 1137350719 - area.baseX * -714035305;
            int localY = group.position.y * -1165521101 - area.baseY * 1634749657;
            Casing effectiveSpeed = speed;
            int lowerBound = 1536;
            int upperBound = 11776;
            // Snap test: area id -1, the client is viewing this group, the view mode is STANDARD,
            // and the member's fine x or y is under 1536 or at least 11776.
            if (-1 == area.id * -139155621 && client.viewedGroupId * -1603897549 == group.id * -1648344429 && (GlobalState.viewMode == ViewModes.STANDARD
                    && (player.x * 1601824715 < 1536 || (player.y * -1516248195 < 1536 || player.x * 1601824715 >= 11776)
                    || -1516248195 * player.y >= 11776))) {
                effectiveSpeed = Casing.INSTANT;
            }
            player.plane = 1270278621 * group.position.plane;
            if (Casing.INSTANT == effectiveSpeed) {
                player.setPosition(localX, localY, 1406442401);
            } else {
                player.moveTo(area, localX, localY, effectiveSpeed, 199237263);
            }
        }
    }

    /**
     * Packs the pending step with x and y into position through setPacked, then overwrites
     * pendingStep with a fixed constant, so a second call without a new step passes that constant
     * rather than the step given earlier.
     */
    void applyPendingStep(int x, int y, int guard) {
        try {
            position.setPacked(pendingStep * 999856973, x, y, 665640436);
            pendingStep = 1746791035;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ah(").append(')').toString());
        }
    }

    /**
     * Reads the plane from the shared position; members may hold another plane until their next
     * sync.
     */
    int getPlane(byte guard) {
        try {
            return position.plane * 719968039;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ag(").append(')').toString());
        }
    }

    /**
     * Changes only the group's stored plane. Members take it on their next position sync or exact
     * move, and new players take it at creation.
     */
    void setPlane(int plane, int guard) {
        try {
            position.plane = -831772521 * plane;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.au(").append(')').toString());
        }
    }

    /**
     * Shows a public chat line over each member that qualifies and, if at least one did, adds a
     * single chat message. A member qualifies when it has a username and an appearance, is not on
     * the ignore list (checked only for ranks with hasTarget), the public chat mode reads 0 and it
     * is not hidden. The name used for the message is that of the last member that qualified.
     */
    public static void showChatOf(PlayerGroup group, int effects, MenuAction rank, boolean autoChat, String text, byte[] iconData) {
        if (group == null) {
            group.setPlane(effects, effects);
            return;
        }
        // Set when any member shows the text; with an empty group or no qualifying member it stays
        // 0 and no message is sent.
        int shown = 0;
        String name = null;
        for (int i = 0; i < group.members.size(); i++) {
            Player player = (Player) group.members.get(i);
            if (null != player.username && null != player.appearance) {
                int ignored = 0;
                // The ignore lookup runs only when rank.hasTarget is set; other ranks never mark a
                // member as ignored.
                if (rank.hasTarget && FriendManager.containsIgnore(Actor.checker, player.username, 342185015)) {
                    ignored = 1;
                }
                if (ignored == 0 && 0 == 1093066617 * client.publicChatMode && !player.hidden) {
                    shown = 1;
                    name = player.username.asText(-1866334368);
                    // The overhead copy is trimmed, but the chat message below is sent with the
                    // untrimmed text.
                    player.overheadText = text.trim();
                    // effects carries two fields: bits 8 and up for the colour and the low 8 bits
                    // for the effect; for example 0x0203 gives 2 for colour and 3 for effect.
                    player.overheadColor = -1532429155 * (effects >> 8);
                    player.overheadEffect = (effects & 0xff) * 1626086244;
                    player.overheadCycle = -2083157835;
                    player.chatIcons = GroundItem.decodeIndices(iconData, 920620870);
                    player.autoChat = autoChat;
                    // filteredOut is true only for a player other than the local one, under a rank
                    // with hasTarget, when a chat filter is set and the lowercased text does not
                    // contain it; the filter itself is compared as stored, without lowercasing.
                    player.filteredOut = LocalState.localPlayer != player && (rank.hasTarget && !client.chatFilter.isEmpty())
                            && text.toLowerCase().indexOf(client.chatFilter) == -1;
                }
            }
        }
        if (shown != 0 && null != name) {
            int messageType;
            // Message type: ranks with usesWidget get 1, or 91 when autoChat; other ranks get 2,
            // or 90 when autoChat.
            if (rank.usesWidget) {
                messageType = autoChat ? 91 : 1;
            } else {
                messageType = autoChat ? 90 : 2;
            }
            // A sortOrder other than -1 puts the image tag for that order before the name; with -1
            // the plain name is sent.
            if (-1 != rank.sortOrder * 903265821) {
                ObjectStore.sendMessage(messageType, new StringBuilder().append(TextureManager.imageTag(903265821 * rank.sortOrder, (byte) -43)).append(name).toString(), text);
            } else {
                ObjectStore.sendMessage(messageType, name, text);
            }
        }
    }

    /**
     * Points every member at target through setInteracting; applyInteracting and
     * setInteractingForAll have the same body.
     */
    void setInteractingAll(int target) {
        for (int i = 0; i < members.size(); i++) {
            ((Actor) members.get(i)).setInteracting(target, 152428225);
        }
    }

    /**
     * Stores appearance on group and decodes it into every member. When the group has members,
     * guard must equal 1223234599, or IllegalStateException is thrown on the first iteration; by
     * then group.appearance has already been replaced, so later players built by the factories
     * still decode the new buffer.
     */
    public static void assignAppearanceOf(PlayerGroup group, PacketBuffer2 appearance, int guard) {
        if (group == null) {
            group.assignAppearance(appearance, guard);
        }
        try {
            group.appearance = appearance;
            for (int i = 0; i < group.members.size(); i++) {
                if (guard != 1223234599) {
                    throw new IllegalStateException();
                }
                ((Player) group.members.get(i)).decodeAppearance(group.appearance, 1177585943);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ad(").append(')').toString());
        }
    }

    /**
     * Unwrapped form of setPlane; it changes only the stored plane.
     */
    void changePlane(int plane) {
        position.plane = -831772521 * plane;
    }

    /**
     * Starts sequenceId after delay on every member through SpotAnimation.setSequence. A guard of
     * 16 throws on the first member, so with members present it must be any other value; an empty
     * group returns normally for any guard.
     */
    void animateAll(int sequenceId, int delay, byte guard) {
        try {
            for (int i = 0; i < members.size(); i++) {
                if (guard == 16) {
                    throw new IllegalStateException();
                }
                SpotAnimation.setSequence((Player) members.get(i), sequenceId, delay, (byte) 14);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.af(").append(')').toString());
        }
    }

    /**
     * Posts a PlayerSpawned event through the client callbacks with postDeferred, while
     * onPlayerDespawned uses post for its event.
     */
    public void onPlayerSpawned(Player player) {
        ClientHolder.client.getCallbacks().postDeferred(new PlayerSpawned(player));
    }

    /**
     * Puts text on every member as plain overhead text with no colour, no effect and autoChat off,
     * calls updateOverhead for each, and may copy it to the chat as message type 2 under the last
     * member's username. text must be non-empty, since charAt(0) on an empty string throws and the
     * exception is wrapped. A guard of -1181197083 returns early for '~' text and otherwise
     * throws, either on the first member or at the null-username check.
     */
    void setOverheadText(String text, int guard) {
        try {
            // a leading '~' marks text that is always added to the chat history
            int prefixed = text.charAt(0) == '~' ? 1 : 0;
            if (prefixed != 0) {
                if (guard == -1181197083) {
                    return;
                }
                // The marker is dropped before anything is stored, so neither the members nor the
                // chat copy show it; "~hi" becomes "hi".
                text = text.substring(1);
            }
            Anchor username = null;
            for (int i = 0; i < members.size(); i++) {
                if (guard == -1181197083) {
                    throw new IllegalStateException();
                }
                Player player = (Player) members.get(i);
                player.autoChat = false;
                player.overheadColor = 0;
                player.overheadEffect = 0;
                player.overheadCycle = -997272562;
                player.overheadText = text;
                player.updateOverhead(-1);
                // Overwritten on each pass, so the last member's username names the chat copy; an
                // empty group leaves it null and nothing is sent.
                username = player.username;
            }
            if (username == null) {
                if (guard == -1181197083) {
                    throw new IllegalStateException();
                }
                return;
            }
            if (prefixed == 0) {
                if (guard == -1181197083) {
                    throw new IllegalStateException();
                }
                // Text without the marker reaches the chat only when this group's id matches the
                // local player index.
                if (client.localPlayerIndex * 1658742543 != id * -1648344429) {
                    return;
                }
            }
            ObjectStore.sendMessage(2, username.asText(-2062239959), text);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.az(").append(')').toString());
        }
    }

    /**
     * Adds a hitsplat to every member through DefinitionSource.pickChannel, stamped with the
     * current client cycle and the given delay. With members present, guard must be 114 or the
     * first iteration throws; an empty group returns normally for any guard.
     */
    void addHitsplatAll(int type, int value, int extraType, int extraValue, int delay, byte guard) {
        try {
            for (int i = 0; i < members.size(); i++) {
                if (guard != 114) {
                    throw new IllegalStateException();
                }
                DefinitionSource.pickChannel((Actor) members.get(i), type, value, extraType, extraValue, client.cycle * -195102339, delay);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.at(").append(')').toString());
        }
    }

    /**
     * Points every member at target; guard must be positive when members exist, or
     * IllegalStateException is thrown before the first member changes.
     */
    void assignInteracting(int target, byte guard) {
        try {
            for (int i = 0; i < members.size(); i++) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                ((Actor) members.get(i)).setInteracting(target, -20573098);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ae(").append(')').toString());
        }
    }

    /**
     * Instance form of the chat routing in showChatOf, with the same rules for who qualifies, for
     * filteredOut and for the message type. It differs in calling updateOverhead right after the
     * text is stored. A guard of 7208268 makes the method return at the start of the first
     * iteration, so nothing changes; an empty group returns without sending.
     */
    void showChat(int effects, MenuAction rank, boolean autoChat, String text, byte[] iconData, int guard) {
        try {
            int shown = 0;
            String name = null;
            for (int i = 0; i < members.size(); i++) {
                if (guard == 7208268) {
                    return;
                }
                Player player = (Player) members.get(i);
                if (null != player.username) {
                    if (guard == 7208268) {
                        throw new IllegalStateException();
                    }
                    if (null != player.appearance) {
                        if (guard == 7208268) {
                            throw new IllegalStateException();
                        }
                        int ignored = 0;
                        if (rank.hasTarget) {
                            if (guard == 7208268) {
                                return;
                            }
                            if (FriendManager.containsIgnore(Actor.checker, player.username, 342185015)) {
                                if (guard == 7208268) {
                                    throw new IllegalStateException();
                                }
                                ignored = 1;
                            }
                        }
                        if (ignored == 0) {
                            if (guard == 7208268) {
                                throw new IllegalStateException();
                            }
                            if (0 == 1499360251 * client.publicChatMode) {
                                if (guard == 7208268) {
                                    throw new IllegalStateException();
                                }
                                if (!player.hidden) {
                                    if (guard == 7208268) {
                                        throw new IllegalStateException();
                                    }
                                    shown = 1;
                                    name = player.username.asText(277136074);
                                    player.overheadText = text.trim();
                                    // updateOverhead is called after the new text is stored but
                                    // before colour, effect, cycle, icons and autoChat are written
                                    // for this message.
                                    player.updateOverhead(-1);
                                    player.overheadColor = 1554986629 * (effects >> 8);
                                    player.overheadEffect = (effects & 0xff) * -343264231;
                                    player.overheadCycle = -997272562;
                                    player.chatIcons = GroundItem.decodeIndices(iconData, -96111231);
                                    player.autoChat = autoChat;
                                    boolean filtered;
                                    // These nested branches compute the same condition as in
                                    // showChatOf: false for the local player, for ranks without
                                    // hasTarget, when no filter is set, or when the lowercased
                                    // text contains the filter.
                                    if (LocalState.localPlayer != player) {
                                        if (guard == 7208268) {
                                            throw new IllegalStateException();
                                        }
                                        if (rank.hasTarget) {
                                            if (guard == 7208268) {
                                                throw new IllegalStateException();
                                            }
                                            if (!client.chatFilter.isEmpty()) {
                                                if (guard == 7208268) {
                                                    throw new IllegalStateException();
                                                }
                                                if (text.toLowerCase().indexOf(client.chatFilter) == -1) {
                                                    if (guard == 7208268) {
                                                        return;
                                                    }
                                                    filtered = true;
                                                } else {
                                                    filtered = false;
                                                }
                                            } else {
                                                filtered = false;
                                            }
                                        } else {
                                            filtered = false;
                                        }
                                    } else {
                                        filtered = false;
                                    }
                                    player.filteredOut = filtered;
                                }
                            }
                        }
                    }
                }
            }
            if (shown != 0) {
                if (guard == 7208268) {
                    return;
                }
                if (null != name) {
                    if (guard == 7208268) {
                        throw new IllegalStateException();
                    }
                    int messageType;
                    if (rank.usesWidget) {
                        if (guard == 7208268) {
                            return;
                        }
                        // Same choice as in showChatOf: 91 or 1 for ranks with usesWidget,
                        // depending on autoChat.
                        int privilegedType;
                        if (autoChat) {
                            if (guard == 7208268) {
                                throw new IllegalStateException();
                            }
                            privilegedType = 91;
                        } else {
                            privilegedType = 1;
                        }
                        messageType = privilegedType;
                    } else {
                        messageType = autoChat ? 90 : 2;
                    }
                    if (-1 != rank.sortOrder * 903265821) {
                        if (guard == 7208268) {
                            throw new IllegalStateException();
                        }
                        ObjectStore.sendMessage(messageType,
                                new StringBuilder().append(TextureManager.imageTag(903265821 * rank.sortOrder, (byte) -20)).append(name).toString(),
                                text);
                    } else {
                        ObjectStore.sendMessage(messageType, name, text);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ao(").append(')').toString());
        }
    }

    /**
     * Returns a BoundingBox holding x, y and z, taken from BoundingBox.pool when the shared
     * counter is non-zero and newly allocated when it is zero. The counter is lowered before the
     * slot is read, and the same updated counter picks both the slot that is filled and the one
     * returned. The check, update and fill run while holding the pool's lock. When the pool is
     * empty, guard must exceed 1023425853 or IllegalStateException is thrown.
     */
    public static BoundingBox obtainVector(float x, float y, float z, int guard) {
        try {
            synchronized (BoundingBox.pool) {
                if (0 == NameComparator.counter * -294581773) {
                    if (guard <= 1023425853) {
                        throw new IllegalStateException();
                    }
                    return new BoundingBox(x, y, z);
                }
                BoundingBox.pool[(NameComparator.counter -= 978499387) * -294581773].set(x, y, z, 252102386);
                return BoundingBox.pool[NameComparator.counter * -294581773];
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.an(").append(')').toString());
        }
    }

    /**
     * Stores a copy of values and gives every member its own separate copy, so a later change to
     * one member's array affects neither the group nor the other members. A null values throws
     * when its length is read, and that exception is wrapped. Players built later by the factories
     * share the group's copy.
     */
    void setActions(String[] values, int guard) {
        try {
            actions = Arrays.copyOf(values, values.length);
            for (int i = 0; i < members.size(); i++) {
                ((Player) members.get(i)).actions = Arrays.copyOf(values, values.length);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ax(").append(')').toString());
        }
    }

    /**
     * Gives every member a recolour window from startCycle to endCycle and writes hue, saturation,
     * luminance and amount into its recolor state through ChannelState.setSafe. Nothing is stored
     * on the group, so players created later start without this recolour. guard must be -221475203
     * when members exist.
     */
    void setRecolor(int startCycle, int endCycle, byte hue, byte saturation, byte luminance, byte amount, int guard) {
        try {
            for (int i = 0; i < members.size(); i++) {
                if (guard != -221475203) {
                    throw new IllegalStateException();
                }
                Player player = (Player) members.get(i);
                player.recolorStart = startCycle * 311526297;
                player.recolorEnd = 1282535379 * endCycle;
                ChannelState.setSafe(player.recolor, hue, saturation, luminance, amount);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ab(").append(')').toString());
        }
    }

    /**
     * Appends without posting a spawn event, unlike addTo and addSpawned. There is no duplicate
     * check, so a player added twice is visited twice by every member loop.
     */
    void add(Player player) {
        members.add(player);
    }

    /**
     * Same as add: appends with no spawn event and no duplicate check.
     */
    void addPlayer(Player player) {
        members.add(player);
    }

    /**
     * Same as add: appends with no spawn event and no duplicate check.
     */
    void appendPlayer(Player player) {
        members.add(player);
    }

    /**
     * Stores the pose sequence on the group and writes it to every member without calling
     * resetPose; setRunSequence and setPoseAndReset also reset each member's pose.
     */
    void setPoseSequence(int sequence) {
        poseSequence = sequence * -1548128593;
        for (int i = 0; i < members.size(); i++) {
            ((Actor) members.get(i)).poseSequence = -1833220833 * sequence;
        }
    }

    /**
     * Removes the first match without posting a despawn event, unlike remove.
     */
    void removePlayer(Player player) {
        members.remove(player);
    }

    /**
     * Unwrapped form of setActions: the group and every member each get a separate copy of values.
     */
    void copyActions(String[] values) {
        actions = Arrays.copyOf(values, values.length);
        for (int i = 0; i < members.size(); i++) {
            ((Player) members.get(i)).actions = Arrays.copyOf(values, values.length);
        }
    }

    /**
     * Stores value as the target orientation and gives it to every member. Members whose
     * pathLength reads 0 also take it as their current orientation at once and call
     * applyOrientation; the others only receive the target.
     */
    void setTargetOrientation(int value) {
        targetOrientation = -934747899 * value;
        for (int i = 0; i < members.size(); i++) {
            Player player = (Player) members.get(i);
            player.targetOrientation = targetOrientation * 1256610728;
            if (0 == player.pathLength * 1336507546) {
                player.orientation = 1200018469 * targetOrientation;
                player.applyOrientation(1709280748);
            }
        }
    }

    /**
     * Drops the stored appearance and every member without despawn events; id, position, actions
     * and the pending step stay. Players built afterwards get no decoded appearance until a new
     * one is assigned.
     */
    public static void clearGroup(PlayerGroup group, int guard) {
        if (group == null) {
            group.applyInteracting(guard);
        }
        try {
            group.appearance = null;
            group.members.clear();
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ap(").append(')').toString());
        }
    }

    /**
     * Guarded form of setTargetOrientation with the same turn-at-once rule for members whose
     * pathLength reads 0. A guard of 470666352 throws on the first member; an empty group returns
     * normally for any guard.
     */
    void turnTo(int value, int guard) {
        try {
            targetOrientation = -934747899 * value;
            for (int i = 0; i < members.size(); i++) {
                if (guard == 470666352) {
                    throw new IllegalStateException();
                }
                Player player = (Player) members.get(i);
                player.targetOrientation = targetOrientation * 1147482929;
                if (0 == player.pathLength * -164506973) {
                    if (guard == 470666352) {
                        return;
                    }
                    player.orientation = -335413103 * targetOrientation;
                    player.applyOrientation(1709280748);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.av(").append(')').toString());
        }
    }

    /**
     * Builds a player the same way as createPlayer, without the guard check, the wrapping or the
     * resetPose call; the player is not added to members.
     */
    Player newPlayer(int index, Actor3 area) {
        Player player = new Player(index);
        if (appearance != null) {
            player.decodeAppearance(appearance, -1891715054);
        }
        player.orientation = orientation * 1325628241;
        player.poseSequence = -274849823 * poseSequence;
        player.moveSpeeds[0] = moveSpeed;
        player.plane = position.plane * -114601973;
        player.worldAreaId = 1741528303 * area.id;
        player.actions = actions;
        // The group position less the area base gives the local start position in area.
        player.setPosition(1137350719 * position.x - area.baseX * -714035305, position.y * 1139234457 - -1762953573 * area.baseY, -325917511);
        return player;
    }

    /**
     * Builds a player from the stored group state in area, like newPlayer; it is not added to
     * members.
     */
    Player spawnPlayer(int index, Actor3 area) {
        Player player = new Player(index);
        if (appearance != null) {
            player.decodeAppearance(appearance, 699518607);
        }
        player.orientation = orientation * -39530723;
        player.poseSequence = -82159634 * poseSequence;
        player.moveSpeeds[0] = moveSpeed;
        player.plane = position.plane * 246008554;
        player.worldAreaId = 1339080861 * area.id;
        player.actions = actions;
        player.setPosition(1214822175 * position.x - area.baseX * -637699397, position.y * 1007416841 - 1634749657 * area.baseY, 400399996);
        return player;
    }

    /**
     * True when group's pending step reads -1. In that case guard must exceed -430131696 or
     * IllegalStateException is thrown and wrapped; a pending step other than -1 returns false
     * without checking the guard.
     */
    public static boolean isIdleOf(PlayerGroup group, int guard) {
        if (group == null) {
            group.isIdle(guard);
        }
        try {
            boolean idle;
            if (-1 == 999856973 * group.pendingStep) {
                if (guard <= -430131696) {
                    throw new IllegalStateException();
                }
                idle = true;
            } else {
                idle = false;
            }
            return idle;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.aa(").append(')').toString());
        }
    }

    /**
     * Sets spot animation graphicId in slot with the given height and delay on every member of
     * group through Actor.setSpotAnimation.
     */
    public static void updateSpotsOf(PlayerGroup group, int graphicId, int slot, int height, int delay) {
        if (group == null) {
            group.setSpots(graphicId, graphicId, graphicId, graphicId);
        }
        for (int i = 0; i < group.members.size(); i++) {
            Actor.setSpotAnimation((Actor) group.members.get(i), graphicId, slot, height, delay, -1626576374);
        }
    }

    /**
     * A pooled vector at fine position x, y of the current view, raised to the ground height there
     * on the given plane.
     */
    static BoundingBox pointAt(int x, int plane, int y, int guard) {
        // The second vector component is the ground height at x, y on plane in the current view,
        // and y moves to the third component.
        int height = TerrainHeight.getTileHeight(GameState2.current, x, y, plane, (short) 206);
        return obtainVector(x, height, y, guard);
    }

    /**
     * Puts group back to its starting state, with the pending step the constructor also starts
     * from (0).
     */
    public static void reset(PlayerGroup group, int guard) {
        group.reset(0, (byte) 0);
    }

    /**
     * Stores a packed position as the pending step; -1 marks the group as in view.
     */
    void setPosition(int packed, byte guard) {
        pendingStep = packed * -1746791035;
    }

    /**
     * Removes the health bar of the given type from every member.
     */
    void removeHealthBar(int barType, byte guard) {
        for (int i = 0; i < members.size(); i++) {
            ((Actor) members.get(i)).removeHealthBar(barType, 0);
        }
    }

    /**
     * True only when pendingStep reads -1; isStepless and isIdle test the same condition.
     */
    boolean hasNoStep() {
        return -1 == 999856973 * pendingStep;
    }

    boolean isStepless() {
        return -1 == 999856973 * pendingStep;
    }

    /**
     * Empties the list without despawn events and keeps the stored appearance, unlike clear.
     */
    void clearMembers() {
        members.clear();
    }

    /**
     * Unwrapped form of applyPendingStep; the constant it writes back into pendingStep is not the
     * one applyPendingStep writes.
     */
    void stepTo(int x, int y) {
        position.setPacked(pendingStep * 999856973, x, y, -1479412140);
        pendingStep = -1382632270;
    }

    /**
     * Adds a health bar of barType going from startValue to endValue to every member, starting at
     * the current client cycle with the given delay and duration.
     */
    void addHealthBars(int barType, int startValue, int endValue, int delay, int duration) {
        for (int i = 0; i < members.size(); i++) {
            ((Actor) members.get(i)).addHealthBar(barType, client.cycle * -195102339, startValue, endValue, delay, duration, 531425155);
        }
    }

    /**
     * Posts PlayerDespawned at once with post, while the spawn event goes through postDeferred.
     */
    public void onPlayerDespawned(Player player) {
        ClientHolder.client.getCallbacks().post(new PlayerDespawned(player));
    }

    /**
     * Changes only the group's stored plane, like setPlane.
     */
    void setPlaneValue(int plane) {
        position.plane = -788762612 * plane;
    }

    /**
     * Drops the stored appearance and every member without despawn events; other group state
     * stays.
     */
    void clear() {
        appearance = null;
        members.clear();
    }

    /**
     * guard must exceed 1601824715; otherwise the method returns at the first member and no member
     * is changed.
     */
    void applySpots(int graphicId, int slot, int height, int delay, int guard) {
        try {
            for (int i = 0; i < members.size(); i++) {
                if (guard <= 1601824715) {
                    return;
                }
                Actor.setSpotAnimation((Actor) members.get(i), graphicId, slot, height, delay, 799620516);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.aq(").append(')').toString());
        }
    }

    /**
     * Builds an empty group with the given id, pending step 0, a new PackedLocation and the same
     * orientation, target orientation and pose sequence that reset restores.
     */
    PlayerGroup(int id) {
        pendingStep = 0;
        position = new PackedLocation();
        actions = new String[3];
        this.id = 1919734885;
        orientation = 0;
        targetOrientation = 934747899;
        poseSequence = 1548128593;
        this.id = id * -1919734885;
        // The three action slots start as empty strings, so new players built before any action
        // setter runs receive no null entries.
        for (int i = 0; i < 3; i++) {
            actions[i] = "";
        }
    }

    /**
     * Sets the spot animation on every member; refreshSpots and setSpots have the same body.
     */
    void updateSpots(int graphicId, int slot, int height, int delay) {
        for (int i = 0; i < members.size(); i++) {
            Actor.setSpotAnimation((Actor) members.get(i), graphicId, slot, height, delay, 127540882);
        }
    }

    /**
     * Sets the spot animation on every member, like updateSpots.
     */
    void refreshSpots(int graphicId, int slot, int height, int delay) {
        for (int i = 0; i < members.size(); i++) {
            Actor.setSpotAnimation((Actor) members.get(i), graphicId, slot, height, delay, 1704298929);
        }
    }

    /**
     * Static removal of the first match without a despawn event.
     */
    public static void removeFrom(PlayerGroup group, Player player) {
        group.members.remove(player);
    }

    /**
     * Same position sync as updateMemberPositions, with the same snap test and per-member speed.
     */
    void moveMembers(Casing speed) {
        for (int i = 0; i < members.size(); i++) {
            Player player = (Player) members.get(i);
            Actor3 area = player.getWorldArea(-1912114722);
            int localX = position.x * 1137350719 - area.baseX * -714035305;
            int localY = position.y * -1165521101 - area.baseY * 1634749657;
            Casing effectiveSpeed = speed;
            int lowerBound = 1536;
            int upperBound = 11776;
            if (-1 == area.id * -139155621 && client.viewedGroupId * -1603897549 == id * -1648344429 && GlobalState.viewMode == ViewModes.STANDARD && (player.x
                    * 1601824715 < 1536 || player.y * -1516248195 < 1536 || player.x * 1601824715 >= 11776
                    || -1516248195 * player.y >= 11776)) {
                effectiveSpeed = Casing.INSTANT;
            }
            player.plane = 1270278621 * position.plane;
            if (Casing.INSTANT == effectiveSpeed) {
                player.setPosition(localX, localY, 888231453);
            } else {
                player.moveTo(area, localX, localY, effectiveSpeed, 199237263);
            }
        }
    }

    /**
     * Stores appearance and decodes it into every current member; applyAppearance and
     * updateAppearance do the same.
     */
    void setAppearance(PacketBuffer2 appearance) {
        this.appearance = appearance;
        for (int i = 0; i < members.size(); i++) {
            ((Player) members.get(i)).decodeAppearance(this.appearance, -1972861806);
        }
    }

    /**
     * Stores appearance and decodes it into every current member, like setAppearance.
     */
    void applyAppearance(PacketBuffer2 appearance) {
        this.appearance = appearance;
        for (int i = 0; i < members.size(); i++) {
            ((Player) members.get(i)).decodeAppearance(this.appearance, 1386359776);
        }
    }

    /**
     * Stores the pose sequence and writes it to every member without resetting their pose.
     */
    void updatePoseSequence(int sequence) {
        poseSequence = sequence * -1548128593;
        for (int i = 0; i < members.size(); i++) {
            ((Actor) members.get(i)).poseSequence = 734468842 * sequence;
        }
    }

    /**
     * Static form of clearMembers; the stored appearance is kept.
     */
    public static void clearMembersOf(PlayerGroup group, int guard) {
        if (group == null) {
            group.setInteractingForAll(guard);
        }
        try {
            group.members.clear();
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.al(").append(')').toString());
        }
    }

    /**
     * Starts sequenceId after delay on every member, without a guard check.
     */
    void animateMembers(int sequenceId, int delay) {
        for (int i = 0; i < members.size(); i++) {
            SpotAnimation.setSequence((Player) members.get(i), sequenceId, delay, (byte) 49);
        }
    }

    /**
     * Guarded form of the position sync in which the snap test is written as nested checks, tested
     * in the order low x, low y, high x, high y, each failed bound switching to INSTANT. For
     * example, a member at fine x 2000 and y 12000 passes the first three tests and snaps on the
     * fourth. guard must be positive when members exist.
     */
    void syncMembers(Casing speed, byte guard) {
        try {
            for (int i = 0; i < members.size(); i++) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                Player player = (Player) members.get(i);
                Actor3 area = player.getWorldArea(-106754762);
                int localX = position.x * 1137350719 - area.baseX * -714035305;
                int localY = position.y * -1165521101 - area.baseY * 1634749657;
                Casing effectiveSpeed = speed;
                int lowerBound = 1536;
                int upperBound = 11776;
                if (-1 == area.id * -139155621) {
                    if (guard <= 0) {
                        throw new IllegalStateException();
                    }
                    if (client.viewedGroupId * -1603897549 == id * -1648344429 && GlobalState.viewMode == ViewModes.STANDARD) {
                        if (guard <= 0) {
                            throw new IllegalStateException();
                        }
                        if (player.x * 1601824715 >= 1536) {
                            if (guard <= 0) {
                                throw new IllegalStateException();
                            }
                            if (player.y * -1516248195 >= 1536) {
                                if (guard <= 0) {
                                    throw new IllegalStateException();
                                }
                                if (player.x * 1601824715 < 11776) {
                                    if (guard <= 0) {
                                        throw new IllegalStateException();
                                    }
                                    if (-1516248195 * player.y >= 11776) {
                                        if (guard <= 0) {
                                            throw new IllegalStateException();
                                        }
                                        effectiveSpeed = Casing.INSTANT;
                                    }
                                } else {
                                    effectiveSpeed = Casing.INSTANT;
                                }
                            } else {
                                effectiveSpeed = Casing.INSTANT;
                            }
                        } else {
                            effectiveSpeed = Casing.INSTANT;
                        }
                    }
                }
                player.plane = 1270278621 * position.plane;
                if (Casing.INSTANT == effectiveSpeed) {
                    player.setPosition(localX, localY, -944746671);
                } else {
                    player.moveTo(area, localX, localY, effectiveSpeed, 199237263);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ar(").append(')').toString());
        }
    }

    /**
     * Empties the list without despawn events and keeps the stored appearance.
     */
    void emptyMembers() {
        members.clear();
    }

    /**
     * Posts PlayerSpawned for player and only then appends it to group's members.
     */
    public static void addTo(PlayerGroup group, Player player, byte guard) {
        if (group == null) {
            group.addSpawned(player, guard);
            return;
        }
        group.onPlayerSpawned(player);
        try {
            group.members.add(player);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.an(").append(')').toString());
        }
    }

    /**
     * Unguarded form of setOverheadText without the updateOverhead call, with the same '~'
     * handling and the same rule for the chat copy.
     */
    void showOverheadText(String text) {
        int prefixed = text.charAt(0) == '~' ? 1 : 0;
        if (prefixed != 0) {
            text = text.substring(1);
        }
        Anchor username = null;
        for (int i = 0; i < members.size(); i++) {
            Player player = (Player) members.get(i);
            player.autoChat = false;
            player.overheadColor = 0;
            player.overheadEffect = 0;
            player.overheadCycle = -997272562;
            player.overheadText = text;
            username = player.username;
        }
        if (username == null) {
            return;
        }
        if (prefixed != 0 || client.localPlayerIndex * 1163810561 == id * -1648344429) {
            ObjectStore.sendMessage(2, username.asText(601416195), text);
        }
    }

    /**
     * Unguarded form of setOverheadText without the updateOverhead call; '~' text always reaches
     * the chat, other text only for the local player's group.
     */
    void applyOverheadText(String text) {
        int prefixed = text.charAt(0) == '~' ? 1 : 0;
        if (prefixed != 0) {
            text = text.substring(1);
        }
        Anchor username = null;
        for (int i = 0; i < members.size(); i++) {
            Player player = (Player) members.get(i);
            player.autoChat = false;
            player.overheadColor = 0;
            player.overheadEffect = 0;
            player.overheadCycle = -997272562;
            player.overheadText = text;
            username = player.username;
        }
        if (username == null) {
            return;
        }
        if (prefixed != 0 || client.localPlayerIndex * 1658742543 == id * -1648344429) {
            ObjectStore.sendMessage(2, username.asText(1922108519), text);
        }
    }

    /**
     * Same overhead handling as showOverheadText, apart from the overheadCycle value stored on
     * each member.
     */
    void putOverheadText(String text) {
        int prefixed = text.charAt(0) == '~' ? 1 : 0;
        if (prefixed != 0) {
            text = text.substring(1);
        }
        Anchor username = null;
        for (int i = 0; i < members.size(); i++) {
            Player player = (Player) members.get(i);
            player.autoChat = false;
            player.overheadColor = 0;
            player.overheadEffect = 0;
            player.overheadCycle = -1065064548;
            player.overheadText = text;
            username = player.username;
        }
        if (username == null) {
            return;
        }
        if (prefixed != 0 || client.localPlayerIndex * 1037601474 == id * -1648344429) {
            ObjectStore.sendMessage(2, username.asText(1559191178), text);
        }
    }

    /**
     * Same overhead handling as applyOverheadText: members get plain text, and the chat copy
     * follows the '~' or local-index rule.
     */
    void updateOverheadText(String text) {
        int prefixed = text.charAt(0) == '~' ? 1 : 0;
        if (prefixed != 0) {
            text = text.substring(1);
        }
        Anchor username = null;
        for (int i = 0; i < members.size(); i++) {
            Player player = (Player) members.get(i);
            player.autoChat = false;
            player.overheadColor = 0;
            player.overheadEffect = 0;
            player.overheadCycle = -997272562;
            player.overheadText = text;
            username = player.username;
        }
        if (username == null) {
            return;
        }
        if (prefixed != 0 || client.localPlayerIndex * 1658742543 == id * -1648344429) {
            ObjectStore.sendMessage(2, username.asText(675216947), text);
        }
    }

    /**
     * Adds a health bar to every member, like addHealthBars.
     */
    void updateHealthBars(int barType, int startValue, int endValue, int delay, int duration) {
        for (int i = 0; i < members.size(); i++) {
            ((Actor) members.get(i)).addHealthBar(barType, client.cycle * 27704711, startValue, endValue, delay, duration, 2016543391);
        }
    }

    /**
     * Adds a health bar to every member at the current client cycle, like addHealthBars.
     */
    void showHealthBars(int barType, int startValue, int endValue, int delay, int duration) {
        for (int i = 0; i < members.size(); i++) {
            ((Actor) members.get(i)).addHealthBar(barType, client.cycle * -195102339, startValue, endValue, delay, duration, 1319719717);
        }
    }

    /**
     * Sets up an exact move on every member. The group position is turned into local coordinates
     * for the member's area; startX and startY are added to give targetX and targetY, endX and
     * endY to give exactMoveEndX and exactMoveEndY, and the cycles and direction are stored. For
     * example, a local x of 3200 with startX 128 gives 3328. guard must be 32, otherwise the
     * method returns before changing any member.
     */
    void setExactMove(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction, byte guard) {
        try {
            for (int i = 0; i < members.size(); i++) {
                if (guard != 32) {
                    return;
                }
                Player player = (Player) members.get(i);
                Actor3 area = player.getWorldArea(1252651591);
                int localX = position.x * 1137350719 - -714035305 * area.baseX;
                int localY = -1165521101 * position.y - area.baseY * 1634749657;
                player.targetX = -1643730949 * (startX + localX);
                player.targetY = (localY + startY) * -118396605;
                player.exactMoveEndX = (endX + localX) * -564038629;
                player.exactMoveEndY = -725903449 * (endY + localY);
                player.moveEndCycle = startCycle * 2018593475;
                player.exactMoveEndCycle = -1868692141 * endCycle;
                player.exactMoveDirection = direction * 746086611;
                // pathLength is cleared before the member is placed at the end point.
                player.pathLength = 0;
                // Reads back the end coordinates just stored, so the member is placed at the end
                // of the move at once.
                player.setPosition(player.exactMoveEndX * 2036286995, player.exactMoveEndY * -463757289, (byte) 6);
                player.plane = 1270278621 * position.plane;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.as(").append(')').toString());
        }
    }

    /**
     * Static form of setPoseSequence for group: the stored pose and every member's pose are set,
     * with no resetPose call.
     */
    public static void setPoseSequenceOf(PlayerGroup group, int sequence) {
        if (group == null) {
            group.addHealthBars(sequence, sequence, sequence, sequence, sequence);
            return;
        }
        group.poseSequence = sequence * -1548128593;
        for (int i = 0; i < group.members.size(); i++) {
            ((Actor) group.members.get(i)).poseSequence = -1833220833 * sequence;
        }
    }

    /**
     * Adds a hitsplat to every member at the current client cycle; hitAll and addHitsplatToMembers
     * have the same body.
     */
    void addHitsplats(int type, int value, int extraType, int extraValue, int delay) {
        for (int i = 0; i < members.size(); i++) {
            DefinitionSource.pickChannel((Actor) members.get(i), type, value, extraType, extraValue, client.cycle * -195102339, delay);
        }
    }

    /**
     * Adds a health bar to every member at the current client cycle. A guard of -1768702051 throws
     * on the first member; an empty group returns normally for any guard.
     */
    void pushHealthBars(int barType, int startValue, int endValue, int delay, int duration, int guard) {
        try {
            for (int i = 0; i < members.size(); i++) {
                if (guard == -1768702051) {
                    throw new IllegalStateException();
                }
                ((Actor) members.get(i)).addHealthBar(barType, client.cycle * -195102339, startValue, endValue, delay, duration, -474524070);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.aw(").append(')').toString());
        }
    }

    /**
     * Static form of animateMembers for group.
     */
    public static void animateMembersOf(PlayerGroup group, int sequenceId, int delay) {
        for (int i = 0; i < group.members.size(); i++) {
            SpotAnimation.setSequence((Player) group.members.get(i), sequenceId, delay, (byte) 106);
        }
    }

    /**
     * Points every member at target through setInteracting.
     */
    void updateInteracting(int target) {
        for (int i = 0; i < members.size(); i++) {
            ((Actor) members.get(i)).setInteracting(target, 1235391374);
        }
    }

    /**
     * Stores value as the target orientation, gives it to every member, and turns members whose
     * pathLength reads 0 at once.
     */
    void turnMembers(int value) {
        targetOrientation = -934747899 * value;
        for (int i = 0; i < members.size(); i++) {
            Player player = (Player) members.get(i);
            player.targetOrientation = targetOrientation * 1147482929;
            if (0 == player.pathLength * -164506973) {
                player.orientation = 139802489 * targetOrientation;
                player.applyOrientation(1709280748);
            }
        }
    }

    /**
     * Same turn as turnMembers: every member gets the target, and those whose pathLength reads 0
     * also turn now.
     */
    void faceDirection(int value) {
        targetOrientation = -934747899 * value;
        for (int i = 0; i < members.size(); i++) {
            Player player = (Player) members.get(i);
            player.targetOrientation = targetOrientation * 1147482929;
            if (0 == player.pathLength * -164506973) {
                player.orientation = -335413103 * targetOrientation;
                player.applyOrientation(1709280748);
            }
        }
    }

    /**
     * Adds a hitsplat to every member at the current client cycle, like addHitsplats.
     */
    void hitAll(int type, int value, int extraType, int extraValue, int delay) {
        for (int i = 0; i < members.size(); i++) {
            DefinitionSource.pickChannel((Actor) members.get(i), type, value, extraType, extraValue, client.cycle * -195102339, delay);
        }
    }

    /**
     * Static form of stepTo: packs group's pending step with x and y into its position, then
     * overwrites the pending step with a constant.
     */
    public static void stepGroup(PlayerGroup group, int x, int y) {
        group.position.setPacked(group.pendingStep * 999856973, x, y, -1922010595);
        group.pendingStep = 1438561845;
    }

    /**
     * Unguarded form of the chat routing in showChatOf, with the same rules for who qualifies and
     * for filteredOut.
     */
    void displayChat(int effects, MenuAction rank, boolean autoChat, String text, byte[] iconData) {
        int shown = 0;
        String name = null;
        for (int i = 0; i < members.size(); i++) {
            Player player = (Player) members.get(i);
            if (null != player.username && null != player.appearance) {
                int ignored = 0;
                if (rank.hasTarget && FriendManager.containsIgnore(Actor.checker, player.username, 342185015)) {
                    ignored = 1;
                }
                if (ignored == 0 && 0 == -2108737883 * client.publicChatMode && !player.hidden) {
                    shown = 1;
                    name = player.username.asText(-1062846041);
                    player.overheadText = text.trim();
                    player.overheadColor = 824610415 * (effects >> 8);
                    player.overheadEffect = (effects & 0x481be0d6) * -343264231;
                    player.overheadCycle = 579127146;
                    player.chatIcons = GroundItem.decodeIndices(iconData, 2144812923);
                    player.autoChat = autoChat;
                    player.filteredOut = LocalState.localPlayer != player && rank.hasTarget
                            && (!client.chatFilter.isEmpty() && text.toLowerCase().indexOf(client.chatFilter) == -1);
                }
            }
        }
        if (shown != 0 && null != name) {
            int messageType;
            if (rank.usesWidget) {
                messageType = autoChat ? 91 : 1;
            } else {
                messageType = autoChat ? 456299226 : 2;
            }
            if (-1 != rank.sortOrder * 111299030) {
                ObjectStore.sendMessage(messageType, new StringBuilder().append(TextureManager.imageTag(-1136219987 * rank.sortOrder, (byte) -126)).append(name).toString(), text);
            } else {
                ObjectStore.sendMessage(messageType, name, text);
            }
        }
    }

    /**
     * Sets pendingStep from the chunk PackedLocation.packChunkOf computes for the current
     * position, so it reflects where the group stands now.
     */
    void advanceStep(int guard) {
        try {
            pendingStep = PackedLocation.packChunkOf(position, 297729785) * -1746791035;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.am(").append(')').toString());
        }
    }

    /**
     * Stores a copy of values and gives each member its own copy, like setActions.
     */
    void assignActions(String[] values) {
        actions = Arrays.copyOf(values, values.length);
        for (int i = 0; i < members.size(); i++) {
            ((Player) members.get(i)).actions = Arrays.copyOf(values, values.length);
        }
    }

    /**
     * Static form of applyAppearance: stores appearance on group and decodes it into every member.
     */
    public static void applyAppearanceOf(PlayerGroup group, PacketBuffer2 appearance) {
        if (group == null) {
            group.clear();
            return;
        }
        group.appearance = appearance;
        for (int i = 0; i < group.members.size(); i++) {
            ((Player) group.members.get(i)).decodeAppearance(group.appearance, -1332420630);
        }
    }

    /**
     * Unguarded form of setRecolor; nothing is stored on the group.
     */
    void applyRecolor(int startCycle, int endCycle, byte hue, byte saturation, byte luminance, byte amount) {
        for (int i = 0; i < members.size(); i++) {
            Player player = (Player) members.get(i);
            player.recolorStart = startCycle * 910178855;
            player.recolorEnd = 1282535379 * endCycle;
            ChannelState.setSafe(player.recolor, hue, saturation, luminance, amount);
        }
    }

    /**
     * Adds a hitsplat to every member at the current client cycle, like addHitsplats.
     */
    void addHitsplatToMembers(int type, int value, int extraType, int extraValue, int delay) {
        for (int i = 0; i < members.size(); i++) {
            DefinitionSource.pickChannel((Actor) members.get(i), type, value, extraType, extraValue, client.cycle * -195102339, delay);
        }
    }

    /**
     * Stores appearance and decodes it into every current member, like setAppearance.
     */
    void updateAppearance(PacketBuffer2 appearance) {
        this.appearance = appearance;
        for (int i = 0; i < members.size(); i++) {
            ((Player) members.get(i)).decodeAppearance(this.appearance, 299238064);
        }
    }

    /**
     * Writes 23 int-sized checksums into packet's buffer, one per archive except a single slot
     * written as 0, using plain, little-endian, middle and inverse-middle byte orders. The
     * sequence and the encoding of each entry set the byte layout, so moving an entry or changing
     * its write method changes the bytes produced.
     */
    static void writeChecksums(NodePool packet, short guard) {
        try {
            PacketBuffer2.writeIntMiddle(packet.buffer, -915044739 * Skeletons.archive.checksum, (byte) -91);
            packet.buffer.writeIntLE(FocusY.archive.checksum * -915044739, -1010093336);
            PacketBuffer2.writeIntMiddle(packet.buffer, SkinBases.archive.checksum * -915044739, (byte) -65);
            PacketBuffer2.writeIntMiddle(packet.buffer, ConfigData.archive.checksum * -915044739, (byte) -30);
            PacketBuffer2.writeIntMiddle(packet.buffer, -915044739 * Interfaces.archive.checksum, (byte) -53);
            PacketBuffer2.writeIntInverseMiddle(packet.buffer, -915044739 * SoundEffects.archive.checksum, (byte) 26);
            PacketBuffer2.writeIntMiddle(packet.buffer, -915044739 * MapData.archive.checksum, (byte) -117);
            packet.buffer.writeInt(MusicTracks.archive.checksum * -915044739, (byte) 61);
            packet.buffer.writeInt(ModelData.archive.checksum * -915044739, (byte) 12);
            PacketBuffer2.writeIntInverseMiddle(packet.buffer, -915044739 * SpriteData.archive.checksum, (byte) 61);
            packet.buffer.writeInt(TextureData.archive.checksum * -915044739, (byte) -51);
            PacketBuffer2.writeIntMiddle(packet.buffer, BinaryData.archive.checksum * -915044739, (byte) -125);
            PacketBuffer2.writeIntInverseMiddle(packet.buffer, -915044739 * MusicJingles.archive.checksum, (byte) 15);
            packet.buffer.writeIntLE(-915044739 * ClientScripts.archive.checksum, -860899560);
            // This slot takes the value 0 instead of an archive checksum, and keeps the position
            // of every entry after it.
            PacketBuffer2.writeIntInverseMiddle(packet.buffer, 0, (byte) 96);
            PacketBuffer2.writeIntInverseMiddle(packet.buffer, FontMetrics.archive.checksum * -915044739, (byte) 12);
            packet.buffer.writeInt(-915044739 * MusicSamples.archive.checksum, (byte) -28);
            packet.buffer.writeIntLE(MusicPatches.archive.checksum * -915044739, -1029077696);
            PacketBuffer2.writeIntInverseMiddle(packet.buffer, -915044739 * WorldMapData.archive.checksum, (byte) 71);
            packet.buffer.writeInt(-915044739 * GeographyData.archive.checksum, (byte) -25);
            PacketBuffer2.writeIntMiddle(packet.buffer, -915044739 * CameraY.archive.checksum, (byte) -82);
            packet.buffer.writeIntLE(GroundData.archive.checksum * -915044739, -2132625220);
            packet.buffer.writeInt(GlobalState.archive.checksum * -915044739, (byte) 73);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ht(").append(')').toString());
        }
    }

    /**
     * Static form of addHealthBars for group: every member gets the bar at the current client
     * cycle.
     */
    public static void addHealthBarsOf(PlayerGroup group, int barType, int startValue, int endValue, int delay, int duration) {
        if (group == null) {
            group.faceDirection(barType);
        }
        for (int i = 0; i < group.members.size(); i++) {
            ((Actor) group.members.get(i)).addHealthBar(barType, client.cycle * -195102339, startValue, endValue, delay, duration, -20655295);
        }
    }

    /**
     * Changes only the group's stored plane, like setPlane.
     */
    void storePlane(int plane) {
        position.plane = 1722403194 * plane;
    }

    /**
     * Draws one frame of the 3D view into x, y, width, height. It clips to the viewport, works out
     * camera pitch, yaw and position around the focus point, picks the plane to draw, adds camera
     * shake, updates mouse hover, draws the scene, world entities, hint arrows, pending textures
     * and tile highlights, then writes back the unshaken camera and handles the loading overlay. A
     * guard of 318096181 makes it return or throw at the first check it reaches.
     */
    static final void drawScene(int x, int y, int width, int height, int guard) {
        try {
            RenderTimer.start((short) 366);
            ViewportUtil.setBounds(x, y, width, height, true, -1546790714);
            int viewportX = -974710557 * client.viewportX;
            int viewportY = client.viewportY * -134624175;
            int viewportWidth = -8548079 * client.viewportWidth;
            int viewportHeight = 819474861 * client.viewportHeight;
            Rasterizer.setClip(viewportX, viewportY, viewportWidth + viewportX, viewportHeight + viewportY);
            Canvas3D.resetBuffers();
            Canvas2D.reset();
            int pitch = client.cameraPitch * 583344695;
            // Pitch is raised to the floor value divided by 256; for example, when the floor reads
            // 76800, any pitch under 300 becomes 300.
            if (81070831 * client.pitchFloor / 256 > pitch) {
                if (guard == 318096181) {
                    throw new IllegalStateException();
                }
                pitch = 81070831 * client.pitchFloor / 256;
            }
            // With shake on for the pitch axis (index 4), pitch is kept at 128 plus that axis
            // amplitude or more.
            if (client.shakeEnabled[4]) {
                if (guard == 318096181) {
                    return;
                }
                if (client.shakeAmplitude[4] + 128 > pitch) {
                    if (guard == 318096181) {
                        throw new IllegalStateException();
                    }
                    pitch = 128 + client.shakeAmplitude[4];
                }
            }
            // Yaw is masked into 0..2047, the index range used with the trig tables below.
            int yaw = -822079937 * client.cameraYaw & 0x7ff;
            int focusX = -1743940011 * FocusX.value;
            int focusZ = FocusZ.value * -210513467;
            int focusY = FocusY.value * 1510104727;
            // zoom is the camera distance from the focus, computed from a pitch-based offset and
            // the viewport height.
            int zoom = CameraMath.zoomDistance(FriendManager.computeOffset(pitch, (byte) 120), viewportHeight, (byte) 1);
            // Both angles are negated modulo 2048; a pitch of 256 gives 1792, and a yaw of 0 gives
            // 0, which skips that rotation.
            int pitchAngle = 2048 - pitch & 0x7ff;
            int yawAngle = 2048 - yaw & 0x7ff;
            int offsetX = 0;
            int offsetZ = 0;
            int offsetY = zoom;
            // rotate the camera offset by pitch, then by yaw
            if (pitchAngle != 0) {
                if (guard == 318096181) {
                    throw new IllegalStateException();
                }
                int sine = TrigTables.SIN_TABLE[pitchAngle];
                int cosine = TrigTables.COS_TABLE[pitchAngle];
                // The rotation starts from the offset (0, 0, zoom) and uses fixed-point table
                // values, dropping 16 fraction bits after each sum of products.
                int rotated = offsetZ * cosine - sine * offsetY >> 16;
                offsetY = cosine * offsetY + offsetZ * sine >> 16;
                // rotated holds the new z, so the old z is still there when the new y is computed
                // on the line above.
                offsetZ = rotated;
            }
            if (0 != yawAngle) {
                if (guard == 318096181) {
                    throw new IllegalStateException();
                }
                int sine = TrigTables.SIN_TABLE[yawAngle];
                int cosine = TrigTables.COS_TABLE[yawAngle];
                int rotated = offsetY * sine + offsetX * cosine >> 16;
                offsetY = cosine * offsetY - offsetX * sine >> 16;
                offsetX = rotated;
            }
            // The camera is placed at the focus minus the rotated offset; with secondaryCamera set
            // it goes to the saved camera fields, and otherwise to the live ones.
            if (client.secondaryCamera) {
                if (guard == 318096181) {
                    throw new IllegalStateException();
                }
                SavedCameraX.value = -763335025 * (focusX - offsetX);
                SavedCameraZ.value = (focusZ - offsetZ) * -1533964861;
                SavedCameraY.value = -344681357 * (focusY - offsetY);
                SavedCameraPitch.value = pitch * -38420827;
                SavedCameraYaw.value = yaw * -1097012503;
            } else {
                CameraX.value = -187577849 * (focusX - offsetX);
                CameraZ.value = (focusZ - offsetZ) * 2002301257;
                CameraY.value = -2102784489 * (focusY - offsetY);
                CameraPitch.value = pitch * -1010782609;
                CameraYaw.value = -58812993 * yaw;
            }
            // With orbState 1 and staffLevel 2 or more, every 50th cycle the focus tile is
            // compared with the local player's tile, a tile being fine coordinates shifted right
            // by 7 (fine x 6464 is tile 50). If either tile coordinate differs, a teleport to the
            // focus tile on the player's plane is requested; if both match, nothing happens.
            orbCheck: {
                if (-196739047 * client.orbState == 1) {
                    if (guard == 318096181) {
                        throw new IllegalStateException();
                    }
                    if (1237270805 * client.staffLevel >= 2) {
                        if (guard == 318096181) {
                            return;
                        }
                        if (-195102339 * client.cycle % 50 == 0) {
                            if (guard == 318096181) {
                                return;
                            }
                            if (LocalState.localPlayer.x * 1601824715 >> 7 == -1743940011 * FocusX.value >> 7) {
                                if (guard == 318096181) {
                                    return;
                                }
                                if (FocusY.value * 1510104727 >> 7 == -1516248195 * LocalState.localPlayer.y >> 7) {
                                    break orbCheck;
                                }
                                if (guard == 318096181) {
                                    throw new IllegalStateException();
                                }
                            }
                            int playerPlane = LocalState.localPlayer.plane * -226423085;
                            // Adding the top-level view's base turns the scene tile into a world
                            // tile for the teleport request.
                            CameraMath.requestTeleport((-1743940011 * FocusX.value >> 7) + -714035305 * GameState2.topLevelView.baseX,
                                    (FocusY.value * 1510104727 >> 7) + GameState2.topLevelView.baseY * 1634749657, playerPlane, true, -743322112);
                        }
                    }
                }
            }
            int drawPlane;
            if (!client.secondaryCamera) {
                int plane;
                planeSelect: {
                    // When isMusicEnabled returns true, the top-level view's current plane is
                    // drawn without any tile test.
                    if (ClientSettings.preferences.isMusicEnabled(-1071324675)) {
                        if (guard == 318096181) {
                            throw new IllegalStateException();
                        }
                        plane = 792933123 * GameState2.topLevelView.plane;
                    } else {
                        // Draw plane starts at 3; a tile with bit value 4 set in tileSettings on
                        // the current plane, found on the traced line or on the target tile,
                        // lowers it to the current plane.
                        int visiblePlane = 3;
                        int targetTileX = -625832873 * client.cameraTargetX >> 7;
                        int targetTileY = client.cameraTargetY * 2087472901 >> 7;
                        // walk the tiles between the camera and its target looking for roofs
                        traceLine: {
                            // The line trace runs only for a camera pitch under 310; at 310 or
                            // more only the target tile is tested below.
                            if (-53317489 * CameraPitch.value < 310) {
                                if (guard == 318096181) {
                                    throw new IllegalStateException();
                                }
                                int endTileX;
                                int endTileY;
                                // With orbState 1 the line ends at the focus tile, otherwise at
                                // the camera target tile.
                                if (1 == -196739047 * client.orbState) {
                                    if (guard == 318096181) {
                                        throw new IllegalStateException();
                                    }
                                    endTileX = FocusX.value * -1743940011 >> 7;
                                    endTileY = FocusY.value * 1510104727 >> 7;
                                } else {
                                    endTileX = targetTileX;
                                    endTileY = targetTileY;
                                }
                                int cameraTileX = CameraX.value * 1902216119 >> 7;
                                int cameraTileY = CameraY.value * -113374809 >> 7;
                                // If the camera tile or the end tile lies outside the 104 by 104
                                // tile grid, the trace is skipped and the current plane is drawn.
                                if (cameraTileX >= 0 && 104 > cameraTileX && cameraTileY >= 0) {
                                    if (guard == 318096181) {
                                        throw new IllegalStateException();
                                    }
                                    if (104 > cameraTileY) {
                                        if (endTileX >= 0) {
                                            if (guard == 318096181) {
                                                throw new IllegalStateException();
                                            }
                                            if (104 > endTileX) {
                                                if (guard == 318096181) {
                                                    throw new IllegalStateException();
                                                }
                                                if (endTileY >= 0) {
                                                    if (guard == 318096181) {
                                                        throw new IllegalStateException();
                                                    }
                                                    if (104 > endTileY) {
                                                        // The camera's own tile is tested before the walk,
                                                        // since the walk tests only the tiles it steps onto.
                                                        if (0 != (GameState2.topLevelView.tileSettings[GameState2.topLevelView.plane * 792933123][cameraTileX][cameraTileY] & 4)) {
                                                            if (guard == 318096181) {
                                                                return;
                                                            }
                                                            visiblePlane = GameState2.topLevelView.plane * 792933123;
                                                        }
                                                        int deltaX;
                                                        if (endTileX > cameraTileX) {
                                                            if (guard == 318096181) {
                                                                throw new IllegalStateException();
                                                            }
                                                            deltaX = endTileX - cameraTileX;
                                                        } else {
                                                            deltaX = cameraTileX - endTileX;
                                                        }
                                                        int deltaY;
                                                        if (endTileY > cameraTileY) {
                                                            if (guard == 318096181) {
                                                                return;
                                                            }
                                                            deltaY = endTileY - cameraTileY;
                                                        } else {
                                                            deltaY = cameraTileY - endTileY;
                                                        }
                                                        // The walk steps along the longer axis while an
                                                        // accumulator, starting at half a step (32768 of
                                                        // 65536), moves the shorter axis each time it
                                                        // overflows. For example, deltaX 4 and deltaY 2 give
                                                        // a slope of 32768, so y moves on steps 1 and 3.
                                                        if (deltaX > deltaY) {
                                                            if (guard == 318096181) {
                                                                throw new IllegalStateException();
                                                            }
                                                            int slope = deltaY * 65536 / deltaX;
                                                            int accumulator = 32768;
                                                            while (cameraTileX != endTileX) {
                                                                if (cameraTileX < endTileX) {
                                                                    if (guard == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    cameraTileX++;
                                                                } else if (cameraTileX > endTileX) {
                                                                    if (guard == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    cameraTileX--;
                                                                }
                                                                if ((GameState2.topLevelView.tileSettings[792933123 * GameState2.topLevelView.plane][cameraTileX][cameraTileY] & 4) != 0) {
                                                                    if (guard == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    visiblePlane = GameState2.topLevelView.plane * 792933123;
                                                                }
                                                                accumulator += slope;
                                                                if (accumulator >= 65536) {
                                                                    if (guard == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    accumulator -= 65536;
                                                                    if (cameraTileY < endTileY) {
                                                                        if (guard == 318096181) {
                                                                            throw new IllegalStateException();
                                                                        }
                                                                        cameraTileY++;
                                                                    } else if (cameraTileY > endTileY) {
                                                                        if (guard == 318096181) {
                                                                            throw new IllegalStateException();
                                                                        }
                                                                        cameraTileY--;
                                                                    }
                                                                    if (0 != (GameState2.topLevelView.tileSettings[792933123 * GameState2.topLevelView.plane][cameraTileX][cameraTileY]
                                                                            & 4)) {
                                                                        visiblePlane = 792933123 * GameState2.topLevelView.plane;
                                                                    }
                                                                }
                                                            }
                                                            break traceLine;
                                                        }
                                                        // deltaY is 0 here only when both deltas are 0,
                                                        // meaning the camera tile is the end tile, so no
                                                        // walk is needed.
                                                        if (deltaY > 0) {
                                                            if (guard == 318096181) {
                                                                throw new IllegalStateException();
                                                            }
                                                            int slope = 65536 * deltaX / deltaY;
                                                            int accumulator = 32768;
                                                            while (endTileY != cameraTileY) {
                                                                if (cameraTileY < endTileY) {
                                                                    cameraTileY++;
                                                                } else if (cameraTileY > endTileY) {
                                                                    if (guard == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    cameraTileY--;
                                                                }
                                                                if (0 != (GameState2.topLevelView.tileSettings[792933123 * GameState2.topLevelView.plane][cameraTileX][cameraTileY] & 4)) {
                                                                    if (guard == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    visiblePlane = GameState2.topLevelView.plane * 792933123;
                                                                }
                                                                accumulator += slope;
                                                                if (accumulator >= 65536) {
                                                                    if (guard == 318096181) {
                                                                        throw new IllegalStateException();
                                                                    }
                                                                    accumulator -= 65536;
                                                                    if (cameraTileX < endTileX) {
                                                                        if (guard == 318096181) {
                                                                            return;
                                                                        }
                                                                        cameraTileX++;
                                                                    } else if (cameraTileX > endTileX) {
                                                                        cameraTileX--;
                                                                    }
                                                                    if (0 != (GameState2.topLevelView.tileSettings[GameState2.topLevelView.plane * 792933123][cameraTileX][cameraTileY]
                                                                            & 4)) {
                                                                        if (guard == 318096181) {
                                                                            throw new IllegalStateException();
                                                                        }
                                                                        visiblePlane = GameState2.topLevelView.plane * 792933123;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        break traceLine;
                                                    }
                                                }
                                            }
                                        }
                                        plane = 792933123 * GameState2.topLevelView.plane;
                                        break planeSelect;
                                    }
                                    if (guard == 318096181) {
                                        throw new IllegalStateException();
                                    }
                                }
                                plane = 792933123 * GameState2.topLevelView.plane;
                                break planeSelect;
                            }
                        }
                        // After a trace, or when pitch is 310 or more, the target tile's own bit
                        // is tested as well; a target outside the grid draws the current plane and
                        // discards the traced result.
                        if (targetTileX >= 0) {
                            if (guard == 318096181) {
                                throw new IllegalStateException();
                            }
                            if (104 > targetTileX && targetTileY >= 0) {
                                if (guard == 318096181) {
                                    throw new IllegalStateException();
                                }
                                if (104 > targetTileY) {
                                    if ((GameState2.topLevelView.tileSettings[GameState2.topLevelView.plane * 792933123][targetTileX][targetTileY] & 4) != 0) {
                                        if (guard == 318096181) {
                                            throw new IllegalStateException();
                                        }
                                        visiblePlane = 792933123 * GameState2.topLevelView.plane;
                                    }
                                    plane = visiblePlane;
                                } else {
                                    plane = 792933123 * GameState2.topLevelView.plane;
                                }
                            } else {
                                plane = 792933123 * GameState2.topLevelView.plane;
                            }
                        } else {
                            plane = 792933123 * GameState2.topLevelView.plane;
                        }
                    }
                }
                drawPlane = plane;
            } else {
                // With the secondary camera only the camera tile is tested: the current plane is
                // drawn when the tile height minus the camera z is under 800 and the tile has bit
                // value 4 set, plane 3 otherwise, and the current plane when the camera is outside
                // the grid.
                int plane;
                if (ClientSettings.preferences.isMusicEnabled(-1071324675)) {
                    if (guard == 318096181) {
                        throw new IllegalStateException();
                    }
                    plane = GameState2.topLevelView.plane * 792933123;
                } else {
                    int cameraTileX = 1902216119 * CameraX.value >> 7;
                    int cameraTileY = -113374809 * CameraY.value >> 7;
                    if (cameraTileX >= 0) {
                        if (guard == 318096181) {
                            throw new IllegalStateException();
                        }
                        if (104 > cameraTileX) {
                            if (guard == 318096181) {
                                throw new IllegalStateException();
                            }
                            if (cameraTileY >= 0) {
                                if (104 > cameraTileY) {
                                    if (TerrainHeight.getTileHeight(GameState2.topLevelView, CameraX.value * 1902216119, -113374809 * CameraY.value, 792933123 * GameState2.topLevelView.plane,
                                            (short) 206) - CameraZ.value * 2037321977 < 800
                                            && 0 != (GameState2.topLevelView.tileSettings[GameState2.topLevelView.plane * 792933123][cameraTileX][cameraTileY] & 4)) {
                                        if (guard == 318096181) {
                                            throw new IllegalStateException();
                                        }
                                        plane = GameState2.topLevelView.plane * 792933123;
                                    } else {
                                        plane = 3;
                                    }
                                } else {
                                    if (guard == 318096181) {
                                        throw new IllegalStateException();
                                    }
                                    plane = GameState2.topLevelView.plane * 792933123;
                                }
                            } else {
                                plane = GameState2.topLevelView.plane * 792933123;
                            }
                        } else {
                            plane = GameState2.topLevelView.plane * 792933123;
                        }
                    } else {
                        plane = GameState2.topLevelView.plane * 792933123;
                    }
                }
                drawPlane = plane;
            }
            // The unshaken camera is saved here and written back after drawing, so the shake added
            // below does not build up from frame to frame.
            int savedX = 1902216119 * CameraX.value;
            int savedZ = CameraZ.value * 2037321977;
            int savedY = -113374809 * CameraY.value;
            int savedPitch = -53317489 * CameraPitch.value;
            int savedYaw = -120825281 * CameraYaw.value;
            // apply camera shake per axis: x, z, y, yaw, pitch
            for (int axis = 0; axis < 5; axis++) {
                if (guard == 318096181) {
                    throw new IllegalStateException();
                }
                if (client.shakeEnabled[axis]) {
                    if (guard == 318096181) {
                        throw new IllegalStateException();
                    }
                    // Shake for an axis is random jitter of about -jitter to +jitter plus a sine
                    // of the axis cycle times its speed, scaled by its amplitude, then truncated.
                    // For example, jitter 0, amplitude 10 and a sine of 0.5 give 5.
                    int shake = (int) (Math.random() * (1 + 2 * client.shakeJitter[axis]) - client.shakeJitter[axis]
                            + Math.sin(client.shakeCycle[axis] / 100.0 * client.shakeSpeed[axis]) * client.shakeAmplitude[axis]);
                    if (0 == axis) {
                        if (guard == 318096181) {
                            throw new IllegalStateException();
                        }
                        CameraX.value += -187577849 * shake;
                    }
                    if (axis == 1) {
                        if (guard == 318096181) {
                            throw new IllegalStateException();
                        }
                        CameraZ.value += shake * 2002301257;
                    }
                    if (axis == 2) {
                        if (guard == 318096181) {
                            throw new IllegalStateException();
                        }
                        CameraY.value += -2102784489 * shake;
                    }
                    if (axis == 3) {
                        if (guard == 318096181) {
                            return;
                        }
                        // Yaw shake wraps modulo 2048 rather than being clamped.
                        CameraYaw.value = -58812993 * (CameraYaw.value * -120825281 + shake & 0x7ff);
                    }
                    if (axis == 4) {
                        if (guard == 318096181) {
                            throw new IllegalStateException();
                        }
                        CameraPitch.value += shake * -1010782609;
                        // A shaken pitch under 128 or over 383 is replaced by a fixed stored
                        // value, so pitch shake has limits while yaw shake wraps.
                        if (-53317489 * CameraPitch.value < 128) {
                            if (guard == 318096181) {
                                throw new IllegalStateException();
                            }
                            CameraPitch.value = -531155072;
                        }
                        if (CameraPitch.value * -53317489 > 383) {
                            if (guard == 318096181) {
                                throw new IllegalStateException();
                            }
                            CameraPitch.value = -582682607;
                        }
                    }
                }
            }
            int mouseX = -41687009 * MouseHandler.lastX;
            int mouseY = -1952176513 * MouseHandler.lastY;
            // Hover is updated only when the mouse lies inside the viewport, using coordinates
            // relative to its corner, for every world view on its own plane; any other mouse
            // position calls MouseTargets.clear instead.
            if (mouseX >= viewportX) {
                if (guard == 318096181) {
                    throw new IllegalStateException();
                }
                if (mouseX < viewportX + viewportWidth) {
                    if (guard == 318096181) {
                        throw new IllegalStateException();
                    }
                    if (mouseY >= viewportY) {
                        if (guard == 318096181) {
                            return;
                        }
                        if (mouseY < viewportHeight + viewportY) {
                            if (guard == 318096181) {
                                return;
                            }
                            ViewportMouse.update(mouseX - viewportX, mouseY - viewportY, 1724326131);
                            Iterator iterator = client.worldViews.iterator();
                            while (iterator.hasNext()) {
                                if (guard == 318096181) {
                                    throw new IllegalStateException();
                                }
                                Actor3 area = (Actor3) iterator.next();
                                area.scene.updateHover(area.plane * 792933123, mouseX - viewportX, mouseY - viewportY);
                            }
                        } else {
                            MouseTargets.clear(190731583);
                        }
                    } else {
                        MouseTargets.clear(190731583);
                    }
                } else {
                    MouseTargets.clear(190731583);
                }
            } else {
                MouseTargets.clear(190731583);
            }
            Profiler.mark((byte) 98);
            client.drawViewportOverlays(viewportX, viewportY, viewportWidth, viewportHeight, 0);
            Profiler.mark((byte) 14);
            // The previous draw distance is saved and put back after the scene draw, so
            // viewportZoom applies only to this scene pass.
            int previousDistance = Canvas3D.getDrawDistance();
            Canvas3D.setDepthTest(ClientHolder.client.depthTestEnabled);
            Canvas3D.context.drawDistance = 1874270005 * client.viewportZoom;
            RenderMode renderMode;
            // PRIMARY render mode when activeViewId reads -1, SECONDARY otherwise.
            if (-1 == 1992130453 * client.activeViewId) {
                if (guard == 318096181) {
                    throw new IllegalStateException();
                }
                renderMode = RenderMode.PRIMARY;
            } else {
                renderMode = RenderMode.SECONDARY;
            }
            RenderMode mode = renderMode;
            GameState2.topLevelView.scene.setRenderMode(mode);
            // The scene is drawn with the shaken camera, the plane chosen above and the camera
            // target tile.
            GameState2.topLevelView.scene.draw(CameraX.value * 1902216119, 2037321977 * CameraZ.value, -113374809 * CameraY.value, CameraPitch.value * -53317489,
                    -120825281 * CameraYaw.value, drawPlane, client.cameraTargetX * -625832873, client.cameraTargetY * 2087472901, client.secondaryCamera);
            Canvas3D.setDepthTest(false);
            if (client.debugOverlay) {
                if (guard == 318096181) {
                    return;
                }
                Canvas2D.drawDebug();
            }
            Canvas3D.context.drawDistance = previousDistance;
            Profiler.mark((byte) 28);
            // Entities of the top-level view come first, then those of each world entity listed in
            // entityIndices; null entries are skipped.
            Position.drawEntities(GameState2.topLevelView, viewportX, viewportY, viewportWidth, viewportHeight, (byte) 56);
            for (int i = 0; i < GameState2.topLevelView.entityIndices.size((short) 9593); i++) {
                if (guard == 318096181) {
                    throw new IllegalStateException();
                }
                WorldEntityImpl entity = (WorldEntityImpl) GameState2.topLevelView.entities.get(GameState2.topLevelView.entityIndices.getAt(i, (byte) -99));
                if (null != entity) {
                    if (guard == 318096181) {
                        throw new IllegalStateException();
                    }
                    Position.drawEntities(entity.worldView, viewportX, viewportY, viewportWidth, viewportHeight, (byte) 13);
                }
            }
            HintArrows.draw(GameState2.topLevelView, viewportX, viewportY, (byte) -11);
            ((TextureManager) Canvas3D.context.textureProvider).flushPendingAndDraw(1608579381 * client.elapsedCycles, (byte) 102);
            TileHighlights.draw(viewportX, viewportY, viewportWidth, viewportHeight, (short) 17299);
            // Writes back the unshaken camera saved before the shake loop.
            CameraX.value = -187577849 * savedX;
            CameraZ.value = savedZ * 2002301257;
            CameraY.value = -2102784489 * savedY;
            CameraPitch.value = savedPitch * -1010782609;
            CameraYaw.value = -58812993 * savedYaw;
            // The loading overlay flag is cleared once the resource loader reports no pending
            // items; while it stays set, the viewport overlays are drawn again and the loading
            // image is drawn over the view.
            if (client.loadingOverlayVisible) {
                if (guard == 318096181) {
                    throw new IllegalStateException();
                }
                if (GlobalState.resourceLoader.pendingCountChecked(true, false, 1765106447) == 0) {
                    if (guard == 318096181) {
                        throw new IllegalStateException();
                    }
                    client.loadingOverlayVisible = false;
                }
            }
            if (client.loadingOverlayVisible) {
                if (guard == 318096181) {
                    throw new IllegalStateException();
                }
                client.drawViewportOverlays(viewportX, viewportY, viewportWidth, viewportHeight, 0);
                LoadingOverlay.draw(SavedCameraZ.overlayImage, false, 1758844007);
            }
            RenderStats.finish(-1152794419);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ie(").append(')').toString());
        }
    }

    /**
     * Points every member at target through setInteracting, like setInteractingAll.
     */
    void applyInteracting(int target) {
        for (int i = 0; i < members.size(); i++) {
            ((Actor) members.get(i)).setInteracting(target, 152428225);
        }
    }

    /**
     * Instance form of addTo: posts PlayerSpawned first and then appends player, with no duplicate
     * check.
     */
    void addSpawned(Player player, byte guard) {
        onPlayerSpawned(player);
        try {
            members.add(player);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.an(").append(')').toString());
        }
    }

    /**
     * Points every member at target through setInteracting, like setInteractingAll.
     */
    void setInteractingForAll(int target) {
        for (int i = 0; i < members.size(); i++) {
            ((Actor) members.get(i)).setInteracting(target, 152428225);
        }
    }

    /**
     * True when pendingStep reads -1; in that case guard must exceed -430131696 or
     * IllegalStateException is thrown and wrapped.
     */
    boolean isIdle(int guard) {
        try {
            boolean idle;
            if (-1 == 999856973 * pendingStep) {
                if (guard <= -430131696) {
                    throw new IllegalStateException();
                }
                idle = true;
            } else {
                idle = false;
            }
            return idle;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.aa(").append(')').toString());
        }
    }

    /**
     * Instance form of assignAppearanceOf: the buffer is stored first, and with members present
     * guard must equal 1223234599 or the first iteration throws.
     */
    void assignAppearance(PacketBuffer2 appearance, int guard) {
        try {
            this.appearance = appearance;
            for (int i = 0; i < members.size(); i++) {
                if (guard != 1223234599) {
                    throw new IllegalStateException();
                }
                ((Player) members.get(i)).decodeAppearance(this.appearance, 1177585943);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ad(").append(')').toString());
        }
    }

    /**
     * Stores the pose sequence and, for every member, writes it and calls resetPose. guard must be
     * positive when members exist, or IllegalStateException is thrown before any member changes,
     * though the group's stored pose is already replaced.
     */
    void setRunSequence(int sequence, byte guard) {
        try {
            poseSequence = sequence * -1548128593;
            for (int i = 0; i < members.size(); i++) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                ((Actor) members.get(i)).poseSequence = -1833220833 * sequence;
                ((Actor) members.get(i)).resetPose(-1);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ak(").append(')').toString());
        }
    }

    /**
     * Static form of setRunSequence for group: the stored pose is replaced, then every member gets
     * it and resets its pose, with the same positive-guard rule.
     */
    public static void setPoseAndReset(PlayerGroup group, int sequence, byte guard) {
        if (group == null) {
            group.setRunSequence(sequence, guard);
            return;
        }
        try {
            group.poseSequence = sequence * -1548128593;
            for (int i = 0; i < group.members.size(); i++) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                ((Actor) group.members.get(i)).poseSequence = -1833220833 * sequence;
                ((Actor) group.members.get(i)).resetPose(-1);
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("by.ak(").append(')').toString());
        }
    }

    /**
     * Sets the spot animation on every member, like updateSpots.
     */
    void setSpots(int graphicId, int slot, int height, int delay) {
        for (int i = 0; i < members.size(); i++) {
            Actor.setSpotAnimation((Actor) members.get(i), graphicId, slot, height, delay, 1704298929);
        }
    }
}
