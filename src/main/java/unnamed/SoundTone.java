/*
 * Synthesizes one tone sample by sample. decode reads the two envelopes and the timings.
 * synthesize maps each envelope step to a frequency and an amplitude, picks the waveform from the
 * pitch envelope, and advances a phase accumulator that wave turns into a sample.
 */
package unnamed;

import java.util.Random;

/**
 * One tone of a synthesized sound effect: a waveform whose pitch and volume follow two envelopes,
 * starting delay milliseconds into the effect and lasting duration milliseconds. The pitch
 * envelope's header byte picks the waveform (1 square, 2 sine, 3 saw, 4 noise, else silence), and
 * each envelope's two header ints are the values its levels 0 and 65535 stand for (pitch in Hz,
 * volume in sample units).
 */
public class SoundTone {
	int delay;
	int duration;
	Envelope pitch;
	Envelope volume;

	static final int SAMPLE_RATE = 22050;

	SoundTone() {
	}

	// Stream order: pitch envelope, volume envelope, then duration and delay as unsigned shorts.
	final void decode(PacketBuffer2 buffer) {
		this.pitch = new Envelope();
		this.pitch.readHeader(buffer);
		this.volume = new Envelope();
		this.volume.readHeader(buffer);
		this.duration = buffer.readUnsignedShort(926807297);
		this.delay = buffer.readUnsignedShort(190298024);
	}

	/**
	 * Renders sampleCount samples at 22050 per second. The envelopes run over the whole count, so
	 * the duration only matters through it.
	 */
	final int[] synthesize(int sampleCount, int durationMs) {
		int[] samples = new int[sampleCount];
		this.pitch.reset();
		this.volume.reset();
		// Seeding the noise with the duration makes the same tone render the same noise every
		// time.
		Random noise = new Random(durationMs);
		int waveform = this.pitch.startOffset;
		// The phase counts 65536 units per cycle.
		int phase = 0;

		for (int i = 0; i < sampleCount; ++i) {
			// Example: pitch levels of 100 and 1100 Hz at envelope value 32768 give 100 + (1000 *
			// 32768 >> 16) = 600 Hz; the long product keeps this from overflowing.
			int frequency = this.pitch.loopStart + (int) ((long) (this.pitch.loopEnd - this.pitch.loopStart) * this.pitch.nextSample(sampleCount) >> 16);
			int amplitude = this.volume.loopStart + (int) ((long) (this.volume.loopEnd - this.volume.loopStart) * this.volume.nextSample(sampleCount) >> 16);
			samples[i] = wave(waveform, phase & 0xffff, amplitude, noise);
			// At 600 Hz the phase moves by 600 * 65536 / 22050 = 1783 units per sample.
			phase += (int) ((long) frequency * 65536 / SAMPLE_RATE);
		}

		return samples;
	}

	// One sample of the waveform at the given phase (0 to 65535) and amplitude.
	static int wave(int waveform, int phase, int amplitude, Random noise) {
		switch (waveform) {
		case 1:
			return phase < 32768 ? amplitude : -amplitude;
		case 2:
			return (int) (Math.sin(phase * Math.PI / 32768.0) * amplitude);
		case 3:
			// The saw runs from -amplitude at phase 0 up to just below amplitude at 65535.
			return (int) ((long) amplitude * (phase - 32768) >> 15);
		case 4:
			return noise.nextBoolean() ? amplitude : -amplitude;
		default:
			return 0;
		}
	}
}
