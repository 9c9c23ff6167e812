package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import net.runelite.api.hooks.RecordingCallbacks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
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
		int previous = 0;
		for (int note : notes) {
			out.write(note - previous);
			out.write(0);
			previous = note;
		}
		out.write(100);
		out.write(new byte[notes.length - 1], 0, notes.length - 1);
		out.write(64);
		out.write(new byte[notes.length - 1], 0, notes.length - 1);
		out.write(new byte[] {1, 0, 96}, 0, 3);
		return out.toByteArray();
	}

	/**
	 * Sets up what the client has once loaded (its host, default preferences, archive 0 fetched
	 * from the stand-in update server over the client's own update step) and opens the sound
	 * device on the WAV file; returns the client and archive 0 with its index in.
	 */
	static FileGroup start(client game, Path input, Path cache, File wav) throws Exception {
		game.callbacks = new RecordingCallbacks();
		ClientHolder.client = game;
		TileKind.preferences = new GamePreferences();
		CacheLocation.cacheFile = cache.toFile();
		FileCache.initialized = true;
		UpdateServer server = new UpdateServer(input.toFile(), 0);
		server.start();
		PageCacheManager store = new PageCacheManager();
		FileGroup archive = CacheReadBackTest.openArchive(store);
		store.attachStream(ByteStream.createStream(new Socket("127.0.0.1", server.getPort()), 65536, 65536), false);
		SoundManager.open(wav.getPath());
		tick(game, () -> archive.getCompletion(1000000000) == 100);
		return archive;
	}

	/** Runs logic ticks until the condition holds (at most 8 s). */
	static void tick(client game, java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 400 && !done.getAsBoolean(); ++i) {
			game.updateGame((byte) 0);
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The largest sample of a 16-bit WAV file, past its 44-byte header. */
	static int loudest(File wav) throws Exception {
		byte[] data = Files.readAllBytes(wav.toPath());
		int loudest = 0;
		for (int i = 44; i + 1 < data.length; i += 2) {
			loudest = Math.max(loudest, Math.abs((short) (data[i] & 255 | data[i + 1] << 8)));
		}
		return loudest;
	}

	/**
	 * A track of the music archive asked for (MayaAnimation.notifyAnimation) is fetched, re-encoded
	 * as a MIDI file and rendered into the device's output; the host setting the volume to 0
	 * stops it (ClearRequestTask, run by TaskRunner in the tick) and saves 0, and leaving 0 starts
	 * it again at the new volume.
	 */
	@Test
	void aTrackPlaysAndAVolumeOfZeroStopsIt(@TempDir Path input, @TempDir Path cache) throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		Files.createDirectories(input.resolve("0"));
		Files.write(input.resolve("0/7"), track(60, 64, 67, 72, 67, 64, 60));
		File wav = cache.resolve("out.wav").toFile();
		client game = new client();
		ManifestLoader.sharedInstance = start(game, input, cache, wav);
		MidiSynthesizer synthesizer = TileKind.midiPlayer;

		MayaAnimation.notifyAnimation(7, 0, (byte) 4);
		Listener request = (Listener) Listeners.active.get(0);
		tick(game, () -> request.state == Kind.SECOND);
		Thread.sleep(1000);
		assertTrue(synthesizer.stream != null);

		game.setMusicVolume(0);
		tick(game, () -> Listeners.active.isEmpty());
		assertNull(synthesizer.stream);
		assertNull(synthesizer.track);
		assertEquals(0, TileKind.preferences.readMusicVolume(0));

		game.setMusicVolume(100);
		Listener again = (Listener) Listeners.active.get(0);
		assertEquals(7, again.id * 1904445923);
		tick(game, () -> again.state == Kind.SECOND);
		assertEquals(100, synthesizer.volume);
		assertEquals(100, TileKind.preferences.readMusicVolume(0));
		SoundManager.close();
		assertTrue(loudest(wav) > 1000);
	}
}
