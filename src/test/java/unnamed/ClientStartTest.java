package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.DataInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

class ClientStartTest {

	/**
	 * Starts the client as Main does, with its update connection pointed at a socket of the test:
	 * the loop runs, the canvas has the view size, the cache files are opened, and the archives'
	 * first request (the index of archive indexes, 255/255) reaches the socket.
	 */
	@Test
	void startRunsTheLoopAndAsksTheUpdateConnectionForTheIndexes() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		Path cache = Files.createTempDirectory("cache");
		Frame frame = new Frame();
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			server.setSoTimeout(20000);
			System.setProperty("cache", cache.toString());
			System.setProperty("host", "127.0.0.1");
			System.setProperty("port", Integer.toString(server.getLocalPort()));
			client game = new client();
			Main.start(game, frame);

			try (Socket socket = server.accept()) {
				socket.setSoTimeout(20000);
				byte[] sent = new byte[8];
				new DataInputStream(socket.getInputStream()).readFully(sent);
				// Not logged in (3), then an urgent request (1) for archive 255, group 255.
				assertArrayEquals(new byte[] { 3, 0, 0, 0, 1, -1, 0, -1 }, sent);
			}
			assertTrue(client.cycle != 0);
			assertEquals(client.VIEW_WIDTH, game.getCanvas().getWidth());
			assertEquals(client.VIEW_HEIGHT, game.getCanvas().getHeight());
			assertTrue(new File(cache.toFile(), "cache.dat2").exists());
			assertTrue(new File(cache.toFile(), "cache.idx20").exists());
			for (int archive = 0; archive < 21; ++archive) {
				assertEquals(archive, client.fileGroups[archive].id * 111504285);
			}
		} finally {
			frame.dispose();
		}
	}
}
