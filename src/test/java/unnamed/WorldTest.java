/*
 * Starts a SessionRun once for all tests, waits until the session has played out, then lets each
 * test inspect what the run left. The tests read static client state and the RecordingCallbacks
 * host's posted and deferred lists. events gives a snapshot of one kind of event, and field reads
 * a private field from a host event. stop runs after all tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.api.events.PostAnimation;
import net.runelite.api.hooks.RecordingCallbacks;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The sample session (sessions/world.txt) from the start: the client logs in against both
 * stand-ins on TitleInput's folder, and the game server plays the session through the packet
 * table one packet a tick.
 */
class WorldTest {
	/**
	 * This stays null when the display assumption aborts start, which is why stop checks it.
	 */
	static SessionRun run;
	static RecordingCallbacks host;

	@BeforeAll
	static void start() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		run = new SessionRun("sessions/world.txt");
		host = run.host;
		// The session's last packet comes a tick after the rejected one.
		for (int wait = 0; wait < 600 && (host.errorMessages.isEmpty() || TileHeights.loading); ++wait) {
			Thread.sleep(100);
		}
		// The extra half second covers the packet that follows the rejected one.
		Thread.sleep(500);
	}

	@AfterAll
	static void stop() {
		if (run != null) {
			run.stop();
		}
	}

	/** The events of a kind the host was told, in order. */
	static List<Object> events(List<Object> posted, Class<?> kind) {
		List<Object> found = new ArrayList<>();
		// The client keeps running until stop, so the list is copied first and scanned as a
		// snapshot.
		for (Object event : new ArrayList<>(posted)) {
			if (kind.isInstance(event)) {
				found.add(event);
			}
		}
		return found;
	}

	/** A field of a host event (the host API's events keep them private). */
	static Object field(Object event, String name) throws Exception {
		// getDeclaredField looks only at the event's own class, so the name must be a field
		// declared there.
		Field field = event.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(event);
	}

	/**
	 * The world entry makes the main view around chunk 401, 401 with the local player in it,
	 * and the region's terrain is read into it: tile 3210, 3210 has height 5 and underlay 1,
	 * whose floor definition (config group 4) is loaded.
	 */
	@Test
	void worldEntryLoadsTheRegionTerrain() {
		Actor3 view = GameState2.mainView;
		// With a base of 3160, tile 3210 lands at index 50 of the view, the index the asserts
		// below read.
		assertEquals(3160, view.baseX * -714035305);
		assertEquals(3160, view.baseY * 1634749657);
		assertNotNull(view.players.get(1));
		assertEquals(-40, view.tileHeights[0][50][50]);
		assertEquals(1, LoginMode.underlays[0][50][50]);
		assertEquals(0x20, ((HslColor) HslColor.cache.get(0)).version * -1348062047 >> 16);
	}

	/**
	 * The local player walks a tile east; player 2 is added (spawned), then removed
	 * (despawned).
	 */
	@Test
	void playerUpdatesMoveAddAndRemovePlayers() throws Exception {
		Player local = (Player) GameState2.mainView.players.get(1);
		assertEquals(51, local.pathX[0]);
		// Player 2 is taken as the second of the two spawns, the same way the appearance test
		// finds it.
		List<Object> spawned = events(host.deferred, PlayerSpawned.class);
		assertEquals(2, spawned.size());
		Object other = field(spawned.get(1), "player");
		// The object that was spawned is the one that despawned.
		assertEquals(other, field(events(host.posted, PlayerDespawned.class).get(0), "player"));
		assertNull(GameState2.mainView.players.get(2));
	}

	/**
	 * Player 2's appearance block gives its name and look, and its model is built from the
	 * look.
	 */
	@Test
	void theAppearanceBlockGivesTheLookAndTheModel() throws Exception {
		// The player is still readable after its despawn because the event keeps a reference to
		// it.
		Player other = (Player) field(events(host.deferred, PlayerSpawned.class).get(1), "player");
		assertEquals("bob", other.username.name);
		assertEquals(256, other.appearance.equipmentIds[4]);
		assertEquals(0, other.appearance.getGender());
		assertEquals(-1, other.idleAnimation * -2042472113);
		assertNotNull(other.getModel((byte) 0));
	}

	/**
	 * Npc 5 is added with definition 0, walks a tile and takes a hitsplat and sequence 1.
	 */
	@Test
	void npcUpdatesAddMoveAndAnimateAnNpc() throws Exception {
		PlayerActor npc = (PlayerActor) GameState2.mainView.npcs.get(5);
		assertEquals(0, npc.getId());
		assertEquals(1, GameState2.mainView.npcIndices.size((short) 0));
		// Index 0 holds the newest tile and index 1 the one before, so the npc went from x 52 to
		// 53.
		assertEquals(53, npc.pathX[0]);
		assertEquals(52, npc.pathX[1]);
		assertEquals(7, npc.slotChannels[0]);
		assertEquals(1, npc.sequenceId * -211433003);
		// AnimationChanged 0 is player 2's and 1 is the npc's.
		assertEquals(npc, field(events(host.posted, AnimationChanged.class).get(1), "actor"));
	}

	/**
	 * Player 2's animation mask starts sequence 1 (AnimationChanged); the sequence, loaded
	 * from config group 12, is told to the host (PostAnimation), and its model is built with the
	 * sequence's frame set, whose frame moves an entry of type 5 of a frame base with one bone.
	 */
	@Test
	void anAnimationMaskRunsTheSequenceWithItsFrames() throws Exception {
		Player other = (Player) field(events(host.posted, AnimationChanged.class).get(0), "actor");
		assertEquals(1, other.sequenceId * -211433003);
		AnimationDefinition sequence = (AnimationDefinition) field(events(host.posted, PostAnimation.class).get(0), "animation");
		assertEquals(1, sequence.id);
		assertEquals(5, sequence.frameLengths[0]);
		FrameSet frames = null;
		// This polls up to 100 times 50 ms, calling getModel each round, until skeletonCache holds
		// frame set 0.
		for (int wait = 0; wait < 100 && frames == null; ++wait) {
			other.getModel((byte) 0);
			frames = (FrameSet) AnimationDefinition.skeletonCache.get(0);
			Thread.sleep(50);
		}
		assertTrue(frames.entries[0].visible);
		// This reads TitleInput's file 3/0 again from the bases archive and counts its bones.
		assertEquals(1, new ProfileTable(0, client.fileGroups[client.ARCHIVE_BASES].getFile(0, 0, 0)).data.getBoneCount());
	}

	/**
	 * A player update with a byte its bits do not use is rejected (readSyncUpdate throws): the
	 * host is told, and the client goes on with the next packet.
	 */
	@Test
	void anUpdateLongerThanItsBitsIsRejected() {
		// Exactly one error is recorded, and it names packet 18.
		assertEquals(List.of("server packet 18"), host.errorMessages);
		assertEquals(client.STATE_LOGGED_IN, ConfigKeys.gameState * -63164875);
		// The rejected update leaves syncPending cleared.
		assertTrue(!Actor.syncPending);
	}
}
