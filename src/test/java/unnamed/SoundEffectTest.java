package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class SoundEffectTest {

	// One tone: a square wave of pitch 0 (so it holds +volume) at volume 20000, as the stream has it.
	static void putTone(ByteBuffer out, int duration, int delay) {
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
		out.put(new byte[8]).putShort((short) 200).putShort((short) 400);

		SoundTrack track = new SoundMixer2(new PacketBuffer2(out.array())).toSoundDefault();
		// 150 ms at 22050 per second; the second tone starts at sample 1102 and each lasts 2205.
		assertEquals(3307, track.samples.length);
		assertEquals(20000, track.samples[1101]);
		assertEquals(32767, track.samples[1102]);
		assertEquals(32767, track.samples[2204]);
		assertEquals(20000, track.samples[2205]);
		assertEquals(20000, track.samples[3306]);
		assertEquals(4410, track.start);
		assertEquals(8820, track.end);
	}
}
