/*
 * Tracks one effect's read position in its track and adds its samples, scaled and looped, into a
 * mix buffer for SoundManager, which sets and clears the mixer link.
 */
package unnamed;

/**
 * A sound effect playing in the effect mixer: a PCM track, its volume and how many more times it
 * loops. It stays attached to the mixer until it has played out.
 */
public class SoundEffectHandle {
	final SoundTrack track;
	// 0 to 127, the area sound volume setting; 128 would play the samples unscaled.
	int volume;
	// -1 loops forever; otherwise the number of repeats left after the current pass.
	int loopCount;
	/**
	 * Index of the next sample to read from track.samples.
	 */
	int position;
	SoundManager mixer;

	SoundEffectHandle(SoundTrack track, int volume) {
		this.track = track;
		this.volume = volume;
		this.position = 0;
	}

	/**
	 * guard is not read.
	 */
	static SoundEffectHandle create(SoundTrack track, int guard, int volume) {
		return new SoundEffectHandle(track, volume);
	}

	void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	void setVolume(int volume) {
		this.volume = volume;
	}

	// True while the effect is still in a mixer, that is until it is removed or has played out.
	boolean isAttached() {
		return this.mixer != null;
	}

	/**
	 * Adds the next length samples of the effect into out, scaled by the volume. A loop restarts
	 * at the track's start position (or at 0 when start is not before end). Returns false once
	 * the effect has played out.
	 */
	boolean mixInto(int[] out, int length) {
		short[] samples = this.track.samples;
		for (int i = 0; i < length; ++i) {
			if (this.position >= samples.length) {
				if (this.loopCount == 0) {
					return false;
				}

				if (this.loopCount > 0) {
					--this.loopCount;
				}

				// Example: with loopCount 2 the track plays three times in all, and the end of the
				// third pass returns false.
				this.position = this.track.start < this.track.end ? this.track.start : 0;
				// A start past the samples ends the effect instead of reading out of range.
				if (this.position >= samples.length) {
					return false;
				}
			}

			// Volume is a fraction over 128: a sample of 1000 at volume 64 adds 1000 * 64 >> 7 =
			// 500.
			out[i] += samples[this.position++] * this.volume >> 7;
		}

		return true;
	}
}
