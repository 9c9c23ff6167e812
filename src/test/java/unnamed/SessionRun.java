/*
 * Starts the update server and the game server on free ports, points the client at them through
 * system properties, and starts the client in a Frame; stop tears all three down. The properties
 * are set after both servers start, because their ports are only known then, and before
 * Main.start, which reads them.
 */
package unnamed;

import java.awt.Frame;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import net.runelite.api.hooks.RecordingCallbacks;
import standin.GameServer;
import standin.UpdateServer;

/**
 * The client started as Main does against both stand-ins on TitleInput's folder, logging in as
 * alice, while the game server plays a sample session file (the tests of the sample sessions).
 */
class SessionRun {
	final Frame frame = new Frame();
	final UpdateServer updates;
	final GameServer game;
	final RecordingCallbacks host;

	SessionRun(String session) throws Exception {
		Path input = Files.createTempDirectory("input");
		TitleInput.write(input);
		// Port 0 lets the system pick a free port, which getPort reads back below.
		updates = new UpdateServer(input.toFile(), 0);
		updates.start();
		BigInteger[] key = GameServer.newKey();
		// key holds the modulus and then the exponent, which are passed to the client in hex
		// below.
		game = new GameServer(GameServer.readSession(Files.readAllLines(Paths.get(session))), key, 0, 0, null, 100);
		game.start();
		System.setProperty("cache", Files.createTempDirectory("cache").toString());
		System.setProperty("port", Integer.toString(updates.getPort()));
		System.setProperty("gamePort", Integer.toString(game.getPort()));
		System.setProperty("worldListUrl", "http://127.0.0.1:" + game.getHttpPort() + "/worlds");
		System.setProperty("username", "alice");
		System.setProperty("modulus", key[0].toString(16));
		System.setProperty("exponent", key[1].toString(16));
		client c = new client();
		Main.start(c, frame);
		// Main.start must have installed a RecordingCallbacks, or this cast throws.
		host = (RecordingCallbacks) c.callbacks;
	}

	void stop() {
		frame.dispose();
		game.close();
		updates.close();
	}
}
