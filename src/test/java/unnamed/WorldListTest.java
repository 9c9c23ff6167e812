/*
 * Builds a world-list body and serves it from the JDK's HttpServer, or points the client at a port
 * where nothing listens. tickTitle ticks the title state until client.worldListDone is set. The
 * tests then check the sorted list, the single WorldListLoad post and createWorld. worldList uses
 * DataOutputStream, so every number in the body is big-endian. tickTitle resets the statics that
 * an earlier client in the same JVM leaves set.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.sun.net.httpserver.HttpServer;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.nio.file.Path;
import net.runelite.api.events.WorldListLoad;
import net.runelite.api.hooks.RecordingCallbacks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldListTest {

	/** A world-list body as WorldEntry.loadWorlds reads it: an int, a count, then each world. */
	static byte[] worldList(int... ids) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The body starts with an int and a short count before the worlds.
		out.writeInt(0);
		out.writeShort(ids.length);
		for (int id : ids) {
			out.writeShort(id);
			out.writeInt(0);
			// The address and the activity are each NUL-terminated ISO-8859-1 strings.
			out.write(("w" + id + ".local\0" + "activity " + id + "\0").getBytes("ISO-8859-1"));
			out.writeByte(1);
			// This last short is id - 300, so world 302 gives the 2 that getPlayerCount returns
			// for it.
			out.writeShort(id - 300);
		}
		return bytes.toByteArray();
	}

	/** Starts the client's settings with the world-list URL and ticks on the title state until the fetch has ended. */
	static client tickTitle(Path cache, String url) throws Exception {
		CacheLocation.cacheFile = cache.toFile();
		// As a fresh start has them (the other test ran in this JVM).
		client.worldListDone = false;
		Span2.worlds = null;
		client game = new client();
		game.callbacks = new RecordingCallbacks();
		ClientHolder.client = game;
		client.openSettings(url);
		DisplayManager.setState(10, (byte) 0);
		// This allows at most 200 ticks of 20 ms, about 4 s; the assertTrue below fails if the
		// fetch has not ended by then.
		for (int tick = 0; tick < 200 && !client.worldListDone; ++tick) {
			game.updateGame((byte) 0);
			Thread.sleep(20);
		}
		assertTrue(client.worldListDone);
		return game;
	}

	/**
	 * On the title state the tick fetches the world list over HTTP, reads it, sorts it by id and
	 * tells the host once (WorldListLoad); the host sees the worlds through getWorldList, and
	 * createWorld gives it the first.
	 */
	@Test
	void titleStateFetchesSortsAndReportsTheWorldList(@TempDir Path cache) throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		// The ids are given out of order, so the result can only be 301, 302, 303 if the client
		// sorts.
		byte[] body = worldList(303, 301, 302);
		// Port 0 lets the system choose a free port, which getAddress().getPort() reports.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/worlds", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		client game;
		try {
			game = tickTitle(cache, "http://127.0.0.1:" + server.getAddress().getPort() + "/worlds");
		} finally {
			// Stopping happens once tickTitle has returned, so the list has already been fetched
			// by then.
			server.stop(0);
		}
		WorldEntry[] worlds = game.getWorldList();
		assertArrayEquals(new int[] {301, 302, 303}, Arrays.stream(worlds).mapToInt(WorldEntry::getId).toArray());
		// After sorting, index 1 is world 302.
		assertEquals("w302.local", worlds[1].getAddress());
		assertEquals(2, worlds[1].getPlayerCount());
		// assertSame needs the very object from the list, not an equal copy.
		assertSame(worlds[0], game.createWorld());
		RecordingCallbacks host = (RecordingCallbacks) game.getCallbacks();
		assertEquals(1, host.posted.stream().filter(event -> event instanceof WorldListLoad).count());
	}

	/** A world-list URL where nothing answers leaves the list empty; the ticks go on. */
	@Test
	void aWorldListUrlThatAnswersNothingLeavesTheListEmpty(@TempDir Path cache) throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		int port;
		// The socket is opened and closed only to learn a port that is free. A connection to it
		// then finds nothing listening.
		try (ServerSocket unused = new ServerSocket(0)) {
			port = unused.getLocalPort();
		}
		client game = tickTitle(cache, "http://127.0.0.1:" + port + "/worlds");
		// One more tick after the failed fetch must run without throwing.
		game.updateGame((byte) 0);
		// A failed fetch leaves null, not an empty array.
		assertNull(game.getWorldList());
	}
}
