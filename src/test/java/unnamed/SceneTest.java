/*
 * Plays sessions/scene.txt once for the class through SessionRun and checks what it did to the
 * main view, the host callbacks, the camera, the textures and a world entity. start() waits up to
 * a minute for the camera yaw to reach 512, then a further second so the remaining changes are
 * applied. stop() ends the run even when start was skipped. The tests only read the state of this
 * one shared run.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ItemQuantityChanged;
import net.runelite.api.hooks.RecordingCallbacks;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The sample scene session (sessions/scene.txt) from the start, on TitleInput's folder, as
 * WorldTest plays sessions/world.txt: the client runs until the world entity has reached where
 * it was sent and the camera has turned.
 */
class SceneTest {
	static SessionRun run;
	static RecordingCallbacks host;

	@BeforeAll
	static void start() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		run = new SessionRun("sessions/scene.txt");
		host = run.host;
		// 600 waits of 100 ms bound the start to about a minute; on a timeout the tests still run
		// and fail on their own checks.
		for (int wait = 0; wait < 600 && CameraYaw.value * -120825281 != 512; ++wait) {
			Thread.sleep(100);
		}
		Thread.sleep(1000);
	}

	@AfterAll
	static void stop() {
		if (run != null) {
			run.stop();
		}
	}

	/**
	 * The graphics object is told to the host and plays its sequence through in the tick; of
	 * the two ground items one is now 10 (told to the host) and the other gone, and removing one
	 * never added changed nothing; the delayed wall stands, animated, and the object next to the
	 * player has its area sound.
	 */
	@Test
	void graphicsObjectsGroundItemsAndLocationsChangeTheView() throws Exception {
		Actor3 view = GameState2.mainView;
		// WorldTest.field reads a field of the posted event by name; the first
		// GraphicsObjectCreated carries the animation.
		SpotAnimation anim = (SpotAnimation) WorldTest.field(WorldTest.events(host.posted, GraphicsObjectCreated.class).get(0), "graphicsObject");
		assertEquals(0, anim.getId());
		assertTrue(anim.finished);
		// The animation has finished and left the view's list.
		assertNull(view.spotAnimations.first());
		Object changed = WorldTest.events(host.posted, ItemQuantityChanged.class).get(0);
		assertEquals(10, WorldTest.field(changed, "newQuantity"));
		// Tile 51, 50 keeps its item at quantity 10, while 51, 51 and the never-added 16, 16 hold
		// no list at all.
		assertEquals(10, ((GroundItem) view.groundItems[0][51][50].first()).getQuantity());
		assertNull(view.groundItems[0][51][51]);
		assertNull(view.groundItems[0][16][16]);
		// The wall slot's primary is the animated wall, and the object with id 2 is reached
		// through its previous field.
		AnimatedObject wall = (AnimatedObject) view.scene.findWall(0, 50, 51).primary;
		assertEquals(1, wall.animationId);
		assertEquals(2, ((AnimatedObject) wall.previous).id);
		assertEquals(2, view.scene.findLocation(0, 52, 50, 2).id);
		assertEquals(2, view.ambientSounds.size());
	}

	/**
	 * Each frame the camera looks at the local player and the scene is drawn: player 2's
	 * overhead text is queued where it shows, the texture the host looks up scrolls, and after the camera
	 * turn the camera has turned to its yaw.
	 */
	@Test
	void eachFrameTheCameraTheOverheadsAndTheTexturesMoveOn() throws Exception {
		// Each value is read through its own multiplier: the camera focus x equals the local
		// player's x.
		assertEquals(LocalState.localPlayer.x * 1601824715, FocusX.value * -1743940011);
		assertEquals("Hello", client.overheadText[0]);
		assertEquals(512, CameraYaw.value * -120825281);
		TextureManager textures = ClientHolder.client.getTextureProvider();
		int[] pixels = textures.load(0);
		assertEquals(128 * 128, pixels.length);
		// Waits up to a second for texture 0 to leave use; its pixels array has then been
		// replaced, which shows the texture moved on.
		for (int wait = 0; wait < 50 && textures.textures[0].inUse; ++wait) {
			Thread.sleep(20);
		}
		assertNotSame(pixels, textures.textures[0].pixels);
	}

	/**
	 * World entity 1 has walked to tile 56, 50 turned a quarter, and, holding the local player,
	 * goes into the scene each tick with its own view (Timer.handleTrigger).
	 */
	@Test
	void aWorldEntityWalksToWhereItWasSent() {
		WorldEntityImpl entity = (WorldEntityImpl) GameState2.mainView.entities.get(1);
		// Local x counts 128 units a tile, so tile 56 is 7168.
		assertEquals(56 * 128, entity.getLocalX(0));
		assertEquals(512, entity.worldState.getIndexValue((byte) 0));
		assertEquals(1, client.activeViewId * 1992130453);
		// Drawn within the last 10 cycles shows the entity's scene is still drawn each tick.
		assertTrue(client.cycle * -195102339 - entity.worldView.scene.drawCycle < 10);
	}
}
