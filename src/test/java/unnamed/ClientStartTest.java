package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.UpdateServer;

class ClientStartTest {

	/** Writes a file of the update server's input folder. */
	static void write(Path input, String name, byte[] data) throws Exception {
		Path file = input.resolve(name);
		Files.createDirectories(file.getParent());
		Files.write(file, data);
	}

	/** True once every archive has reached 100% (the loading bar's first stage is over). */
	static boolean allLoaded() {
		for (FileGroup group : client.fileGroups) {
			if (group == null || group.getCompletion(1000000000) < 100) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Starts the client as Main does against the stand-in update server: the loop runs, every
	 * archive reaches 100% (files, named files, an empty archive and a group spanning several
	 * 512-byte blocks), the groups can be read, and the cache files hold them.
	 */
	@Test
	void startLoadsEveryArchiveFromTheUpdateServer(@TempDir Path input, @TempDir Path cache) throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		byte[] large = new byte[5000];
		new Random(7).nextBytes(large);
		write(input, "0/5/0", "first".getBytes(StandardCharsets.UTF_8));
		write(input, "0/5/1", "second".getBytes(StandardCharsets.UTF_8));
		write(input, "0/title", "named".getBytes(StandardCharsets.UTF_8));
		write(input, "1/0", large);
		Files.createDirectories(input.resolve("2"));
		UpdateServer server = new UpdateServer(input.toFile(), 0);
		server.start();
		Frame frame = new Frame();
		try {
			System.setProperty("cache", cache.toString());
			System.setProperty("host", "127.0.0.1");
			System.setProperty("port", Integer.toString(server.getPort()));
			client game = new client();
			Main.start(game, frame);
			for (int wait = 0; wait < 200 && !allLoaded(); ++wait) {
				Thread.sleep(100);
			}
			assertTrue(allLoaded());
			assertTrue(client.cycle != 0);
			assertEquals(client.VIEW_WIDTH, game.getCanvas().getWidth());
			assertArrayEquals("second".getBytes(StandardCharsets.UTF_8), client.fileGroups[0].getFile(5, 1, 0));
			assertArrayEquals("named".getBytes(StandardCharsets.UTF_8), client.fileGroups[0].getFileData("title", "", 0));
			assertArrayEquals(large, client.fileGroups[1].getFile(0, 0, 0));
			assertEquals(0, client.fileGroups[2].getGroupCount((byte) 0));
			assertTrue(new File(cache.toFile(), "cache.idx20").exists());
		} finally {
			frame.dispose();
			server.close();
		}
	}
}
