/*
 * Drives the client's login and connection handling against the test GameServer without the full
 * start-up. start() runs once for the class and builds a client, its settings, social lists,
 * update store and preferences, plus one FileGroup that every archive field points to. login()
 * starts a server and sets the saved credentials and auto-login, and tickUntil then steps the game
 * state until one of the wanted states appears. All of this is static state shared by the tests,
 * so each test sets client.connection itself before relying on it. Two tests skip the login and
 * work on a connection directly.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import net.runelite.api.hooks.RecordingCallbacks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.GameServer;

class LoginTest {
	/**
	 * One key pair made for the class: the client's RSA modulus and exponent come from it, and
	 * every GameServer gets the same array, so both ends use one key.
	 */
	static final BigInteger[] KEY = GameServer.newKey();

	/**
	 * What client.init and the loading give the login: settings, the social lists, the update
	 * store, preferences (which tell the host, so a client instance: a display) and the archives
	 * whose checksums go out.
	 */
	@BeforeAll
	static void start() {
		// assumeFalse skips every test in the class, rather than failing them, when there is no
		// display.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		ClientHolder.client = new client();
		ClientHolder.client.callbacks = new RecordingCallbacks();
		GameShell.appletLoader = new NetworkThread();
		client.updateHost = "127.0.0.1";
		client.rsaModulus = KEY[0];
		client.rsaExponent = KEY[1];
		client.seedSource = new SeedSource();
		client.initSocial();
		client.updateStore = new PageCacheManager();
		TileKind.preferences = new GamePreferences();
		// A single FileGroup over the update store serves every archive; the chained assignments
		// below point each archive field at it.
		FileGroup archive = new FileGroup(null, null, client.updateStore, 0, false, true, true, false, false);
		Skeletons.archive = FocusY.archive = SkinBases.archive = ConfigData.archive = Interfaces.archive = SoundEffects.archive = MapData.archive = archive;
		MusicTracks.archive = ModelData.archive = SpriteData.archive = TextureData.archive = BinaryData.archive = MusicJingles.archive = archive;
		ClientScripts.archive = FontMetrics.archive = MusicSamples.archive = MusicPatches.archive = WorldMapData.archive = archive;
		GeographyData.archive = CameraY.archive = GroundData.archive = GlobalState.archive = archive;
	}

	/** Runs logic ticks' state steps until the game state is one of states, at most 5 s. */
	static int tickUntil(int... states) throws Exception {
		// 250 ticks of 20 ms bound the wait to about 5 s; if no state matches, the current state
		// is returned so the caller's assertEquals reports the state actually reached.
		for (int tick = 0; tick < 250; ++tick) {
			client.stepGameState();
			for (int state : states) {
				if (ConfigKeys.gameState * -63164875 == state) {
					return state;
				}
			}
			Thread.sleep(20);
		}
		return ConfigKeys.gameState * -63164875;
	}

	/** Starts the stand-in game server and the login from the title with the username given. */
	static GameServer login(String username) throws Exception {
		// List.of() gives the server no session packets to play after the login, unlike
		// MusicTest's play-music line.
		GameServer server = new GameServer(List.of(), KEY, 0, 0, null, 10);
		server.start();
		// The client connects to whatever port the started server reports.
		client.gamePort = server.getPort();
		GameConstants.savedUsername = username;
		GameConstants.savedPassword = "secret";
		client.autoLogin = true;
		// With autoLogin set, putting the client on the title (10) starts the login with the saved
		// name and password.
		DisplayManager.setState(10, (byte) 0);
		return server;
	}

	/**
	 * The title logs in against the stand-in (proof of work, RSA seeds, XTEA'd credentials and
	 * checksums, status): logged in with a game connection; when the server stops, the client
	 * loses the connection (40), fails to reconnect and reloads to the title.
	 */
	@Test
	void loginThenLostConnectionReloads() throws Exception {
		GameServer server = login("alice");
		try {
			// Either logged in or back at the title ends the wait, so a refused login fails at
			// once instead of timing out.
			assertEquals(client.STATE_LOGGED_IN, tickUntil(client.STATE_LOGGED_IN, 10));
		} finally {
			// Closing the server in finally makes the client lose its connection, which the two
			// waits below observe.
			server.close();
		}
		assertEquals(40, tickUntil(40));
		assertEquals(10, tickUntil(10));
	}

	/** An empty username is refused: back on the title, with no game connection. */
	@Test
	void emptyUsernameIsRefused() throws Exception {
		// Cleared first so the final assertNull proves this login opened no connection, rather
		// than seeing one left by an earlier test.
		client.connection = null;
		GameServer server = login("");
		try {
			assertEquals(20, tickUntil(20));
			// Logged in also ends this wait, so a wrongful login fails the assertion instead of
			// waiting out the 5 s.
			assertEquals(10, tickUntil(10, client.STATE_LOGGED_IN));
			assertNull(client.connection);
		} finally {
			server.close();
		}
	}

	/**
	 * A server packet read through the table: the logout (opcode 0, the action byte after it),
	 * its opcode through the incoming cipher, reaches Timer.dispatchAction, which reloads.
	 */
	@Test
	void logoutPacketReloads() throws Exception {
		int[] seeds = { 1, 2, 3, 4 };
		// A loopback pair: socket is the client's end, and peer writes what a server would send.
		try (ServerSocket listener = new ServerSocket(0); Socket socket = new Socket("127.0.0.1", listener.getLocalPort()); Socket peer = listener.accept()) {
			client.connection = new PacketWriter();
			// The incoming cipher is seeded with the same four ints the test uses below, so both
			// draw the same first value.
			client.connection.inboundBuffer.setIsaacKeys(seeds, (byte) 0);
			client.connection.setConnection(ByteStream.createStream(socket, 5000, 5000), (byte) 0);
			OutputStream out = peer.getOutputStream();
			// The opcode byte is 0 plus the engine's first value, cut to a byte; the client takes
			// that value off again and reads opcode 0, then the action byte 1.
			out.write(new byte[] { (byte) (0 + new RandomEngine(seeds).nextInt(1000000000)), 1 });
			out.flush();
			// In the logged-in state the next steps read packets from this connection.
			DisplayManager.setState(client.STATE_LOGGED_IN, (byte) 0);
			assertEquals(10, tickUntil(10));
			// Reloading to the title drops the connection's stream, so getConnection returns null.
			assertNull(client.connection.getConnection((byte) 0));
		}
	}

	/**
	 * Mouse recording: once 40 samples are taken they are queued in one packet (opcode through
	 * the cipher, length 240, x, y and ms since the sample before), and the next sample moves to
	 * the front.
	 */
	@Test
	void mouseSamplesGoOutInAPacket() throws Exception {
		MouseRecorder recorder = new MouseRecorder();
		// 41 samples are filled so that one is left over after the 40 that go into the packet.
		for (int i = 0; i < 41; ++i) {
			recorder.xSamples[i] = i;
			recorder.ySamples[i] = 100 + i;
			recorder.timeSamples[i] = 1000 + 50 * i;
		}
		// Stored in the form the field's readers expect, meaning 41 samples.
		recorder.sampleCount = 41 * 1717558653;
		int[] seeds = { 5, 6, 7, 8 };
		client.connection = new PacketWriter();
		// The outgoing cipher is set directly on the writer so the test can unmask the opcode with
		// a fresh engine of the same seeds.
		client.connection.socketStream = new RandomEngine(seeds);
		client.lastMouseSampleTime = 0;
		client.sendMouseSamples(recorder);
		NodePool packet = (NodePool) client.connection.outQueue.takeFirst();
		byte[] data = packet.buffer.data;
		assertEquals(83, data[0] - new RandomEngine(seeds).nextInt(1000000000) & 0xFF);
		// Length 240 is 40 samples of six bytes each: x, y and the delay as big-endian shorts. The
		// first sample starts at byte 2, after the opcode and length, so the second starts at byte
		// 8.
		assertEquals(240, data[1] & 0xFF);
		// The second sample: x 1, y 101, 50 ms after the first.
		assertEquals(1, (data[8] & 0xFF) << 8 | data[9] & 0xFF);
		assertEquals(101, (data[10] & 0xFF) << 8 | data[11] & 0xFF);
		assertEquals(50, (data[12] & 0xFF) << 8 | data[13] & 0xFF);
		// One sample remains, the 41st, moved to index 0 with its x of 40.
		assertEquals(1, recorder.sampleCount * -546749483);
		assertEquals(40, recorder.xSamples[0]);
	}
}
