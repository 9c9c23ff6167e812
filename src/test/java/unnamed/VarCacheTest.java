/*
 * Serves two client-variable definitions from a temp folder through UpdateServer and loads config
 * archive 0 until group 19 is ready. On the title state it ticks once, sets both variables, then
 * ticks again. It then checks that the host heard of both changes and that a new VarCache reads
 * back only the persistent one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import net.runelite.api.events.VarClientIntChanged;
import net.runelite.api.hooks.RecordingCallbacks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.UpdateServer;

class VarCacheTest {

	/**
	 * On the title state the client variables are read; one a script sets is told to the host,
	 * the tick writes the persistent one (checkAutoSave), and the next start reads it back; one
	 * whose definition is not persistent is not kept.
	 */
	@Test
	void persistentClientVariablesAreSavedAndReadBack(@TempDir Path input, @TempDir Path cache) throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		// Config group 19: variable 0 is persistent (opcode 2), variable 1 is not.
		Files.createDirectories(input.resolve("0/19"));
		Files.write(input.resolve("0/19/0"), new byte[] {2, 0});
		Files.write(input.resolve("0/19/1"), new byte[] {0});
		// These are statics, set before the client is built, and they stay set for later tests in
		// the same JVM.
		CacheLocation.cacheFile = cache.toFile();
		FileCache.initialized = true;
		// The socket below connects to getPort() after start, not to the 0 given here.
		UpdateServer server = new UpdateServer(input.toFile(), 0);
		server.start();
		client game = new client();
		RecordingCallbacks host = new RecordingCallbacks();
		game.callbacks = host;
		ClientHolder.client = game;
		try {
			PageCacheManager store = new PageCacheManager();
			// The loading stage's archive table names the config archive; here it is archive 0.
			FileGroup config = CacheReadBackTest.openArchive(store);
			Archives.config = config;
			store.attachStream(ByteStream.createStream(new Socket("127.0.0.1", server.getPort()), 65536, 65536), false);
			// This waits at most 400 ticks of 20 ms, about 8 s, for the whole archive and group
			// 19. If the wait runs out the test goes on, and the asserts below fail.
			for (int tick = 0; tick < 400 && !(config.getCompletion(1000000000) == 100 && config.isReady(19)); ++tick) {
				client.serveUpdates();
				Thread.sleep(20);
			}
			client.openSettings(null);
			DisplayManager.setState(10, (byte) 0);
			game.updateGame((byte) 0);
			// Both values are set between the two ticks, so the second tick is the one that sees
			// them to save.
			client.varCache.putIntAndNotify(0, 55, (byte) 5);
			client.varCache.putIntAndNotify(1, 66, (byte) 5);
			game.updateGame((byte) 0);
		} finally {
			// The server is closed even when loading fails. The asserts after it only read
			// recorded events and a fresh VarCache.
			server.close();
		}

		// There is one event per put, whether or not the variable is persistent.
		assertEquals(2, host.posted.stream().filter(event -> event instanceof VarClientIntChanged).count());
		VarCache next = new VarCache();
		assertEquals(55, next.getInt(0));
		// -1 is what a fresh VarCache gives for variable 1, which was never kept.
		assertEquals(-1, next.getInt(1));
	}
}
