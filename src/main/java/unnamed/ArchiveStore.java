/*
 * Resamples 16-bit sounds between a fixed source and target rate by linear interpolation. Rates
 * and sample positions are rescaled by the same target-to-source ratio. It also keeps one shared
 * archive.
 */
package unnamed;

/**
 * Converts sounds from one sample rate to another by linear interpolation: the samples, the rate
 * and positions within the sound. The name also holds the archive read for group 10 files.
 */
public class ArchiveStore {

	static Archive2 archive;
	final int sourceRate;
	final int targetRate;

	ArchiveStore(int sourceRate, int targetRate) {
		this.sourceRate = sourceRate;
		this.targetRate = targetRate;
	}

	/**
	 * The samples at the target rate; the same array when the rates are equal.
	 */
	short[] resample(short[] samples, int guard) {
		if (this.sourceRate == this.targetRate) {
			return samples;
		} else {
			// The output length is floored: 1000 samples going from 22050 to 44100 give 2000. The
			// long product keeps large lengths times rates from overflowing int.
			int length = (int) ((long) samples.length * this.targetRate / this.sourceRate);
			short[] out = new short[length];
			for (int i = 0; i < length; ++i) {
				// Output sample i maps to source position i*source/target, split into an index and
				// a remainder. From 22050 to 44100, i=3 gives index 1 and fraction 22050, halfway
				// between samples 1 and 2.
				long position = (long) i * this.sourceRate;
				int index = (int) (position / this.targetRate);
				int fraction = (int) (position % this.targetRate);
				int a = samples[index];
				// The last source sample has no successor, so it is repeated.
				int b = index + 1 < samples.length ? samples[index + 1] : a;
				out[i] = (short) (a + (int) ((long) (b - a) * fraction / this.targetRate));
			}

			return out;
		}
	}

	/**
	 * A sound recorded at rate plays at this rate once converted.
	 */
	int convertRate(int rate, byte guard) {
		// A rate equal to the source rate maps straight to the target rate, with no division and
		// no rounding.
		return rate == this.sourceRate ? this.targetRate : (int) ((long) rate * this.targetRate / this.sourceRate);
	}

	/**
	 * A sample position, moved to the target rate.
	 */
	static int scalePosition(ArchiveStore store, int position, int guard) {
		return (int) ((long) position * store.targetRate / store.sourceRate);
	}
}
