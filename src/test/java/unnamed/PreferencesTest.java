/*
 * Runs a preferences round trip on a temporary cache folder. openSettings loads the preferences,
 * the host sets two volumes through the Client API, and the shutdown hook writes them. A second
 * openSettings then reads them into TileKind.preferences. The cache location is set before the
 * first open so that both opens use the same folder.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import net.runelite.api.Client;
import net.runelite.api.Preferences;
import net.runelite.api.hooks.RecordingCallbacks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreferencesTest {

	/**
	 * The start reads the preferences file; volumes the host sets through Preferences are written
	 * when the client shuts down, and the next start reads them back.
	 */
	@Test
	void volumesTheHostSetsAreReadBackAtTheNextStart(@TempDir Path cache) throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		CacheLocation.cacheFile = cache.toFile();
		client game = new client();
		game.callbacks = new RecordingCallbacks();
		ClientHolder.client = game;
		client.openSettings(null);
		Preferences preferences = ((Client) game).getPreferences();
		preferences.setSoundEffectVolume(77);
		preferences.setAreaSoundEffectVolume(12);
		// As GameShell does when the window closes, before the JVM exits.
		game.shutdownHook(0);

		client.openSettings(null);
		// Read after the second open, so the values come from what the shutdown hook wrote.
		assertEquals(77, TileKind.preferences.getSoundEffectVolume());
		assertEquals(12, TileKind.preferences.getAreaSoundEffectVolume());
	}
}
