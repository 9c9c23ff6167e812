/*
 * Plays a sample session in a live client, then checks skeletal posing and curve decoding. The
 * @BeforeAll start waits for player 2 to run sequence 2 before any test begins. Both tests share
 * that one run and its client state, which @AfterAll stops.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The skeletal session (sessions/skeletal.txt) from the start on TitleInput's folder, as WorldTest
 * plays sessions/world.txt: player 2 is added and starts sequence 2, a skeletal animation.
 */
class SkeletalTest {
	static SessionRun run;

	@BeforeAll
	static void start() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		run = new SessionRun("sessions/skeletal.txt");
		// Polls up to 600 times at 100 ms, about 60 s; on a timeout the tests still run and fail
		// on what they read.
		for (int wait = 0; wait < 600 && (player() == null || player().sequenceId * -211433003 != 2); ++wait) {
			Thread.sleep(100);
		}
	}

	@AfterAll
	static void stop() {
		if (run != null) {
			run.stop();
		}
	}

	static Player player() {
		// Returns null until the session has created the main view.
		return GameState2.mainView == null ? null : (Player) GameState2.mainView.players.get(2);
	}

	/**
	 * The sequence's frames step on each tick, and the model the scene asks for is
	 * posed at the frame: animation 0 (archive 4) turns bone 0 of frame base 0, and a vertex group
	 * on bone 0 follows it. The look's model gets that group here (the model decoder is a
	 * stand-in), and player 2 is hidden so that only the test asks for its model.
	 */
	@Test
	void aSkeletalSequencePosesTheModelsVertexGroups() throws Exception {
		Player other = player();
		// Waits up to 2 s (100 polls of 20 ms) for the look's model to exist in the cache.
		for (int wait = 0; wait < 100 && other.getModel((byte) 0) == null; ++wait) {
			Thread.sleep(20);
		}
		Model3 look = (Model3) PlayerAppearance.lookCache.get(other.appearance.hashState * 1014142023565190483L);
		// One vertex group, bound to bone 0 with the full weight 255, so the group follows that
		// bone alone.
		look.groupCount = 1;
		look.groupBoneIds = new int[][] {{0}};
		look.groupBoneWeights = new int[][] {{255}};
		other.hidden = true;
		Model3 first = other.getModel((byte) 0);
		// Polls getModel until the posed model carries group transforms.
		for (int wait = 0; wait < 100 && first.groupTransforms == null; ++wait) {
			Thread.sleep(20);
			first = other.getModel((byte) 0);
		}
		// The second model is taken only after the frame index has moved, so the two transforms
		// come from different frames.
		int sequenceFrame = other.sequenceFrame;
		for (int wait = 0; wait < 100 && other.sequenceFrame == sequenceFrame; ++wait) {
			Thread.sleep(20);
		}
		Model3 second = other.getModel((byte) 0);
		ModelGroup bone = ((MayaAnimation) AnimationDefinition.modelCache.get(0)).header.data.getBone(0, 0);
		// The new pose matches the bone's base-frame entry and differs from the pose of the
		// earlier frame.
		assertEquals(bone.baseFrame.m6, second.groupTransforms[0].m6);
		assertNotEquals(first.groupTransforms[0].m6, second.groupTransforms[0].m6);
	}

	/**
	 * A curve file (version 0) whose one curve has component 0, which maps to no slot, and no
	 * keys: it decodes, and the curve reads 0.
	 */
	@Test
	void aCurveWithoutKeysOrSlotDecodesAndReadsZero() throws Exception {
		MayaAnimation animation = SortItemComparator.loadAnimation(65536, (byte) 1);
		// Blocks until the asynchronous decode finishes, so the fields read below are set.
		animation.loadTask.get();
		assertEquals(0, animation.channelIndexes[0]);
		assertEquals(0f, animation.evaluateCurve(0, 5f));
	}
}
