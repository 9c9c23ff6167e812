/*
 * Plays a music track from start to end. track() builds a packed track, and start() launches the
 * client through Main against an UpdateServer with the sound device writing a WAV file. A
 * GameServer session then sends the play-music packet after the login. The test changes the music
 * volume through the client and watches the MIDI player, the active listener list and the saved
 * preference. waitFor and loudest are shared with other test classes, which use them on runs of
 * their own.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.GameServer;
import standin.UpdateServer;

class MusicTest {

	/**
	 * A packed track (PackedModel's input) of one group: per note an on (op 0) and an off (op 1) a
	 * beat later at 96 ticks a beat, then the end (op 7); after the ops, their deltas, the note
	 * numbers (as steps), the on velocities and the off velocities; last the group count and the
	 * ticks a beat.
	 */
	static byte[] track(int... notes) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int note : notes) {
			out.write(0);
			out.write(1);
		}
		out.write(7);
		for (int note : notes) {
			out.write(0);
			out.write(0x80);
			out.write(96);
		}
		out.write(0);
		// Each note is written as its step from the one before, then a zero byte: track(60, 64)
		// gives 60, 0, 4, 0.
		int previous = 0;
		for (int note : notes) {
			// write keeps only the low 8 bits, so a step down such as 67 to 64 is written as 253.
			out.write(note - previous);
			out.write(0);
			previous = note;
		}
		// Each velocity list is one value followed by notes.length - 1 zero bytes; with no notes
		// the array size is negative and this throws.
		out.write(100);
		out.write(new byte[notes.length - 1], 0, notes.length - 1);
		out.write(64);
		out.write(new byte[notes.length - 1], 0, notes.length - 1);
		// One group, then the ticks a beat, 96, written as the two bytes 0 and 96.
		out.write(new byte[] {1, 0, 96}, 0, 3);
		return out.toByteArray();
	}

	/**
	 * Starts the client as Main does against the stand-in update server, on an input folder in
	 * the layout of client's archive table (TitleInput's files and those already written), with
	 * the sound device writing the WAV file; returns once the title (or a login) is reached.
	 */
	static client start(Path input, Path cache, File wav) throws Exception {
		// TitleInput's files go into the same folder as any the test already wrote, so the update
		// server serves both.
		TitleInput.write(input);
		UpdateServer server = new UpdateServer(input.toFile(), 0);
		server.start();
		// Main.start takes these settings from system properties, so they must be set before it is
		// called.
		System.setProperty("cache", cache.toString());
		System.setProperty("host", "127.0.0.1");
		System.setProperty("port", Integer.toString(server.getPort()));
		System.setProperty("soundFile", wav.getPath());
		client game = new client();
		Main.start(game, new Frame());
		// 10 or above covers the title and any later state, including a login the test has
		// arranged.
		waitFor(() -> ConfigKeys.gameState * -63164875 >= 10);
		return game;
	}

	/** Waits while the client's loop runs until the condition holds (at most 10 s). */
	static void waitFor(BooleanSupplier done) throws Exception {
		// Polls every 20 ms for up to 500 rounds; the final assertion turns a timeout into a
		// failure instead of a quiet return.
		for (int i = 0; i < 500 && !done.getAsBoolean(); ++i) {
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The largest sample of a 16-bit WAV file, past its 44-byte header. */
	static int loudest(File wav) throws Exception {
		byte[] data = Files.readAllBytes(wav.toPath());
		int loudest = 0;
		// Samples are little-endian: the low byte is masked and the high byte kept signed, so the
		// short ranges over -32768..32767 and its absolute value is at most 32768.
		for (int i = 44; i + 1 < data.length; i += 2) {
			loudest = Math.max(loudest, Math.abs((short) (data[i] & 255 | data[i + 1] << 8)));
		}
		return loudest;
	}

	/**
	 * A track of the music archive asked for by the server (the play-music packet) is fetched,
	 * re-encoded as a MIDI file and rendered into the device's output; the host setting the
	 * volume to 0 stops it (ClearRequestTask, run by TaskRunner in the tick) and saves 0, and
	 * leaving 0 starts it again at the new volume.
	 */
	@Test
	void aTrackPlaysAndAVolumeOfZeroStopsIt(@TempDir Path input, @TempDir Path cache) throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		// Track 7 is placed in the music-tracks archive under the id the server's packet asks for.
		TitleInput.file(input, client.ARCHIVE_MUSIC_TRACKS + "/7", track(60, 64, 67, 72, 67, 64, 60));
		// After the login the server plays the play-music packet: opcode 4, track 7.
		BigInteger[] key = GameServer.newKey();
		GameServer server = new GameServer(GameServer.readSession(List.of("15 0007")), key, 0, 0, null, 20);
		server.start();
		System.setProperty("gamePort", Integer.toString(server.getPort()));
		System.setProperty("worldListUrl", "http://127.0.0.1:" + server.getHttpPort() + "/worlds");
		System.setProperty("username", "alice");
		System.setProperty("modulus", key[0].toString(16));
		System.setProperty("exponent", key[1].toString(16));
		File wav = cache.resolve("out.wav").toFile();
		client game = start(input, cache, wav);
		waitFor(() -> TileKind.midiPlayer.stream != null);
		// A second of playing puts audible output in the file and shows the stream is not stopped
		// right after it starts.
		Thread.sleep(1000);
		assertTrue(TileKind.midiPlayer.stream != null);

		game.setMusicVolume(0);
		// Both must hold: the listener list is emptied and the player's stream is released.
		waitFor(() -> Listeners.active.isEmpty() && TileKind.midiPlayer.stream == null);
		assertEquals(0, TileKind.preferences.readMusicVolume(0));

		game.setMusicVolume(100);
		waitFor(() -> TileKind.midiPlayer.stream != null);
		// The restart plays the same track 7 again, at the new volume.
		assertEquals(7, ((Listener) Listeners.active.get(0)).id * 1904445923);
		assertEquals(100, TileKind.midiPlayer.volume);
		assertEquals(100, TileKind.preferences.readMusicVolume(0));
		// The sound manager is closed before the WAV is read; the server is closed last.
		SoundManager.close();
		assertTrue(loudest(wav) > 1000);
		server.close();
	}
}
