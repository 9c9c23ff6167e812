/*
 * Checks, in a client played from a session file, that a location's area sound plays while the
 * location stands and stops once it is removed. The check covers both the client's state and the
 * WAV file the sound device writes. The session is built in a temporary folder from the scene
 * session's line starting "16 " plus three location packets. SessionRun plays it while the test
 * polls SoundManager's effect stream, and the file is read only after SoundManager.close.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The area sound of a location the server places, from the start: a client of its own, so a
 * class apart from SoundEffectTest (each test class runs in a JVM of its own).
 */
class LocationSoundTest {

	/**
	 * A session enters the world (as sessions/scene.txt), places location 2 (area sound 3) as an
	 * object two tiles from the local player, places it again on that tile and layer, then removes
	 * it after a delay: its one sound plays while it stands; once it is gone the view keeps no
	 * area sound and the device plays silence.
	 */
	@Test
	void aRemovedLocationTakesItsAreaSoundWithIt(@TempDir Path dir) throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		// Only the line beginning "16 " is taken from the scene session; get() throws if there is
		// none, so the test fails before any client starts.
		String entry = Files.readAllLines(Paths.get("sessions/scene.txt")).stream().filter(line -> line.startsWith("16 ")).findFirst().get();
		Path session = dir.resolve("session.txt");
		Files.write(session, List.of(entry, "24 00 34 32 02 0a 00 0002 0000", "24 00 34 32 02 0a 00 0002 0000", "24 00 34 32 02 0a 00 ffff 0032"));
		File wav = dir.resolve("out.wav").toFile();
		// Set before SessionRun starts so the device writes into this test's file.
		System.setProperty("soundFile", wav.getPath());
		SessionRun run = new SessionRun(session.toString());
		try {
			// waitFor gives up after about 10 s with a failed assertion rather than hanging.
			MusicTest.waitFor(() -> !SoundManager.effectStream.handles.isEmpty());
			// Placing the same location twice on one tile and layer still leaves a single handle,
			// so the second place adds no sound.
			assertEquals(1, SoundManager.effectStream.handles.size());
			// The removal comes two packets later and waits its 50 cycles.
			Thread.sleep(2000);
			assertEquals(0, client.worldView.ambientSounds.size());
			assertTrue(SoundManager.effectStream.handles.isEmpty());
			Thread.sleep(500);
			// The sound manager is closed before the file is read; the finally block stops the run
			// even when an assertion fails.
			SoundManager.close();
		} finally {
			run.stop();
		}
		assertTrue(MusicTest.loudest(wav) > 5000);
		// The last 0.2 s of the file, after the removal, is silent.
		byte[] data = Files.readAllBytes(wav.toPath());
		// 8820 bytes are the 0.2 s named above, and every byte in them, not only every sample,
		// must be zero.
		for (int i = data.length - 8820; i < data.length; ++i) {
			assertEquals(0, data[i]);
		}
	}
}
