/*
 * Builds sound-effect bytes by hand, decodes them into a SoundTrack and checks the mixed samples.
 * It then plays an area sound from a location near the local player through a running client and
 * sound device. putTone writes one tone's encoding, stored prepares the values of fields that the
 * client reads through a multiplier, and location builds a LocationType from them. The second test
 * needs MusicTest.start to set up the client, the archive and the wav output before any world
 * state is built.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SoundEffectTest {

	// One tone: a square wave of pitch 0 (so it holds +volume) at volume 20000, as the stream has it.
	static void putTone(ByteBuffer out, int duration, int delay) {
		// Emits two envelopes in stream order, each a form byte, start and end values, a point
		// count and two points spanning 0 to 65535.
		for (int waveform = 1; waveform >= 0; waveform--) {
			int value = waveform == 1 ? 0 : 20000;
			out.put((byte) waveform).putInt(value).putInt(value).put((byte) 2);
			out.putShort((short) 0).putShort((short) 0).putShort((short) 65535).putShort((short) 65535);
		}
		out.putShort((short) duration).putShort((short) delay);
	}

	@Test
	void tonesAreMixedAtTheirDelaysAndClampedWhereTheyOverlap() {
		ByteBuffer out = ByteBuffer.allocate(100);
		putTone(out, 100, 0);
		putTone(out, 100, 50);
		// The last two shorts become the loop bounds in samples: 200 ms times 22.05 is 4410, and
		// 400 ms is 8820.
		out.put(new byte[8]).putShort((short) 200).putShort((short) 400);

		SoundTrack track = new SoundMixer2(new PacketBuffer2(out.array())).toSoundDefault();
		// 150 ms at 22050 per second; the second tone starts at sample 1102 and each lasts 2205.
		assertEquals(3307, track.samples.length);
		// Sample 1101 holds only the first tone. From 1102 the tones overlap, and their sum of
		// 40000 is clamped to 32767 up to 2204, the first tone's last sample.
		assertEquals(20000, track.samples[1101]);
		assertEquals(32767, track.samples[1102]);
		assertEquals(32767, track.samples[2204]);
		// From 2205 only the second tone remains, up to its last sample, 1102 + 2205 - 1 = 3306.
		assertEquals(20000, track.samples[2205]);
		assertEquals(20000, track.samples[3306]);
		assertEquals(4410, track.start);
		assertEquals(8820, track.end);
	}

	/** What a field read as field * read holds for value. */
	static int stored(int value, int read) {
		// Each Newton step, inverse * (2 - read * inverse), doubles the number of correct low
		// bits. An odd read is its own inverse mod 8, so five steps pass 32 bits and read *
		// inverse is 1 mod 2^32. read must therefore be odd, as every constant here is.
		int inverse = read;
		for (int i = 0; i < 5; ++i) {
			inverse *= 2 - read * inverse;
		}
		// Multiplying the result by read gives back value, with int arithmetic wrapping mod 2^32.
		return value * inverse;
	}

	/** A one-tile location whose area sound is effect id, heard up to 7 tiles away. */
	static LocationType location(int id) {
		LocationType location = new LocationType();
		location.sizeX = stored(1, -1313509743);
		location.sizeY = stored(1, 3692313);
		location.ambientSoundId = stored(id, 604993141);
		// The outer range of 7 and the inner range of 1 are in tiles.
		location.ambientOuterRange = stored(7, -170752953);
		location.ambientInnerRange = stored(1, -1722828763);
		return location;
	}

	/**
	 * A location with an area sound 4 tiles from the local player: the logic tick starts its
	 * effect once the effect's group is in, looping, at half the area volume (3.5 of the 7 tiles' falloff past the 64-unit
	 * touch), and the sound device plays it. A location whose effect id the archive lacks plays
	 * nothing, and the tick goes on.
	 */
	@Test
	void anAreaSoundNextToThePlayerPlaysByItsDistance(@TempDir Path input, @TempDir Path cache) throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		// A 440 Hz sine tone of 500 ms at volume 20000: each envelope one level from start to end.
		ByteBuffer effect = ByteBuffer.allocate(100);
		for (int value : new int[] {440, 20000}) {
			// Form byte 2 goes with 440 and form byte 1 with 20000; each short -1 is written as
			// 65535.
			effect.put((byte) (value == 440 ? 2 : 1)).putInt(value).putInt(value).put((byte) 2);
			effect.putShort((short) 0).putShort((short) -1).putShort((short) -1).putShort((short) -1);
		}
		effect.putShort((short) 500).putShort((short) 0);
		effect.put(new byte[9]).putShort((short) 0).putShort((short) 0);
		// Stored as group 3 of the sound-effect archive, matching location(3); id 99 has no group.
		TitleInput.file(input, client.ARCHIVE_SOUND_EFFECTS + "/3", effect.array());
		File wav = cache.resolve("out.wav").toFile();
		MusicTest.start(input, cache, wav);

		// The view and the locations' sounds first, then the local player, whom the tick follows.
		Actor3 view = client.worldViews.spawnCurrent(104, 104, 4);
		view.addAmbientSound(0, 14, 10, 0, location(3));
		// This location's effect, 99, is absent, and the tick must carry on past it.
		view.addAmbientSound(0, 10, 14, 0, location(99));
		Player player = new Player(5);
		// A tile is 128 units, so the player stands at tile 10 in x and half a tile into tile 10
		// in y, 4 tiles from the location at 14, 10.
		player.x = stored(10 * 128, 1601824715);
		player.y = stored(10 * 128 + 64, -1516248195);
		client.localPlayerIndex = stored(5, 1658742543);
		view.players.actors[5] = player;
		// The effect's group is asked for on the first tick and plays once it is in.
		MusicTest.waitFor(() -> !SoundManager.effectStream.handles.isEmpty());
		// Lets the device play half a second into the wav before the checks.
		Thread.sleep(500);
		assertEquals(1, SoundManager.effectStream.handles.size());
		SoundEffectHandle handle = (SoundEffectHandle) SoundManager.effectStream.handles.get(0);
		// 63 is the expected half volume, and a loopCount of -1 marks looping playback.
		assertEquals(63, handle.volume);
		assertEquals(-1, handle.loopCount);
		// Stops playback before the wav is read.
		SoundManager.close();
		assertTrue(MusicTest.loudest(wav) > 5000);
	}
}
