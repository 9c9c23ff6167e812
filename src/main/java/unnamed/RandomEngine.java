/*
 * A keyed pseudo-random generator keeps a 256-word internal memory and a 256-word output batch.
 * The constructor copies the key into output, and mixKey scrambles eight running words, folds the
 * key and then memory back through them, and calls generate to fill output with the first batch.
 * The reader methods take words from output through the position field and regenerate a whole
 * batch when position reads as zero. The seeding variants and mix loops share the same fields
 * (memory, output, accumulator, count, seedCounter, position), so a seeding call must come before
 * any read.
 */
package unnamed;

import java.awt.Component;

/**
 * ISAAC-style random number generator.
 */
public final class RandomEngine {
	/**
	 * Only used to derive SIZE; the mixing loops hard-code 0xFF, 0x3fc and +128, which assume 256
	 * entries, so changing this alone breaks indexing.
	 */
	static final int LOG_SIZE = 8;
	static final int SIZE = 1 << LOG_SIZE;
	/**
	 * Internal state words, filled by the seeding passes and rewritten in place on every batch.
	 */
	int[] memory = new int[SIZE];
	/**
	 * Carried from one step to the next: each step stores its result here, and the following step
	 * mixes it into the new memory word.
	 */
	int count;
	/**
	 * Read cursor into output, kept in multiplied form: every reader multiplies it by -103606211
	 * before indexing, and a product of zero triggers a fresh batch.
	 */
	int position;
	/**
	 * Holds the key right after construction, then each batch of results; sized 256 directly
	 * rather than from SIZE.
	 */
	int[] output = new int[256];
	/**
	 * Running mix value that every step of a batch updates and carries on to the next step and the
	 * next batch.
	 */
	int accumulator;
	/**
	 * Advanced by a fixed step at the start of each batch, so two batches never start from the
	 * same count perturbation.
	 */
	int seedCounter;

	/**
	 * Fills all 256 output words and rewrites all 256 memory words in one pass, with each step
	 * depending on the accumulator and count left by the step before. Every caller in this file
	 * passes a negative byte, so the early-exit guards never fire.
	 */
	final void generate(byte rightShift) {
		try {
			// Perturbs count once per batch before the loop, using the freshly advanced
			// seedCounter.
			count += (seedCounter += 1382259979) * 789582087;
			for (int index = 0; index < SIZE; index++) {
				if (rightShift >= 1)
					return;
				int previous = memory[index];
				// The two low bits of index pick the shift: 0 takes left 13, 1 right 6, 2 left 2,
				// 3 right 16. For index 5, bit 1 is clear and bit 0 is set, so the unsigned right
				// shift by 6 is used.
				if ((index & 0x2) == 0) {
					if (rightShift >= 1)
						return;
					if (0 == (index & 0x1)) {
						if (rightShift >= 1)
							throw new IllegalStateException();
						// Shift binds tighter than xor and multiply tighter than shift, so this is
						// (a*c) xor ((c*a) << 13), then multiplied by the outer constant.
						accumulator = (accumulator * -2129081933 ^ -2129081933 * accumulator << 13) * -549253765;
					} else
						accumulator = -549253765 * (-2129081933 * accumulator ^ -2129081933 * accumulator >>> 6);
				} else if (0 == (index & 0x1))
					accumulator = -549253765 * (accumulator * -2129081933 ^ -2129081933 * accumulator << 2);
				else
					accumulator = -549253765 * (accumulator * -2129081933 ^ accumulator * -2129081933 >>> 16);
				// Adds the word from the opposite half of memory: index 200 gives (200 + 128) &
				// 0xFF = 72.
				accumulator += -549253765 * memory[index + 128 & 0xFF];
				int next;
				// Bits 2 to 9 of the old word select a memory index in 0..255; for previous =
				// 0x104, (0x104 & 0x3fc) >> 2 = 65.
				memory[index] = next = count * -587095419
						+ (memory[(previous & 0x3fc) >> 2] + accumulator * -2129081933);
				// Bits 10 to 17 of the new word select a second memory index; the sum is stored
				// into count for the next step and also, scaled again, becomes this slot's output.
				output[index] = (count = (previous
						+ memory[(next >> 8 & 0x3fc) >> 2]) * -1277753779) * -587095419;
			}
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is rethrown through ExceptionWrapper with this method's tag
			// attached.
			throw ExceptionWrapper.wrap(runtimeexception,
					"wo.an(" + ')');
		}
	}

	/**
	 * Builds memory from the key words held in output. Four scrambling rounds run first, then a
	 * pass folds the key in eight words at a time, then a second pass over memory, then one batch
	 * is generated and position is reset.
	 */
	final void mixKey(int key) {
		try {
			int h0 = -1640531527, h1 = -1640531527, h2 = -1640531527;
			int h3 = -1640531527, h4 = -1640531527, h5 = -1640531527;
			int h6 = -1640531527, h7 = -1640531527;
			/* Mix the seed values using the golden ratio scrambling
			 * phrase 0x9e3779b9.
			 */
			for (int i = 0; i < 4; i++) {
				// The constructor passes 1100004164, which is above this threshold, so seeding
				// runs to the end.
				if (key <= 88409700)
					return;
				// Each round chains the eight words with shifts 11, 2, 8, 16, 10, 4, 8, 9,
				// alternating left and unsigned right, so every word ends up affecting every
				// other.
				h0 ^= h1 << 11;
				h3 += h0;
				h1 += h2;
				h1 ^= h2 >>> 2;
				h4 += h1;
				h2 += h3;
				h2 ^= h3 << 8;
				h5 += h2;
				h3 += h4;
				h3 ^= h4 >>> 16;
				h6 += h3;
				h4 += h5;
				h4 ^= h5 << 10;
				h7 += h4;
				h5 += h6;
				h5 ^= h6 >>> 4;
				h0 += h5;
				h6 += h7;
				h6 ^= h7 << 8;
				h1 += h6;
				h7 += h0;
				h7 ^= h0 >>> 9;
				h2 += h7;
				h0 += h1;
			}
			/* Populate this RNG's internal state from the key array.
			 */
			for (int i = 0; i < SIZE; i += 8) {
				if (key <= 88409700)
					throw new IllegalStateException();
				// Adds eight key words to the running words, scrambles them and stores them as the
				// next eight memory words; the running words carry forward, so later memory words
				// depend on all earlier key words.
				h0 += output[i];
				h1 += output[i + 1];
				h2 += output[2 + i];
				h3 += output[i + 3];
				h4 += output[4 + i];
				h5 += output[5 + i];
				h6 += output[6 + i];
				h7 += output[7 + i];
				h0 ^= h1 << 11;
				h3 += h0;
				h1 += h2;
				h1 ^= h2 >>> 2;
				h4 += h1;
				h2 += h3;
				h2 ^= h3 << 8;
				h5 += h2;
				h3 += h4;
				h3 ^= h4 >>> 16;
				h6 += h3;
				h4 += h5;
				h4 ^= h5 << 10;
				h7 += h4;
				h5 += h6;
				h5 ^= h6 >>> 4;
				h0 += h5;
				h6 += h7;
				h6 ^= h7 << 8;
				h1 += h6;
				h7 += h0;
				h7 ^= h0 >>> 9;
				h2 += h7;
				h0 += h1;
				memory[i] = h0;
				memory[i + 1] = h1;
				memory[2 + i] = h2;
				memory[i + 3] = h3;
				memory[i + 4] = h4;
				memory[5 + i] = h5;
				memory[6 + i] = h6;
				memory[i + 7] = h7;
			}
			// A second pass over memory starts from the running words left by the key pass, so the
			// first memory words also come to depend on the last key words.
			for (int i = 0; i < SIZE; i += 8) {
				h0 += memory[i];
				h1 += memory[i + 1];
				h2 += memory[2 + i];
				h3 += memory[i + 3];
				h4 += memory[4 + i];
				h5 += memory[i + 5];
				h6 += memory[i + 6];
				h7 += memory[i + 7];
				h0 = h0 ^ h1 << 11;
				h3 += h0;
				h1 += h2;
				h1 ^= h2 >>> 2;
				h4 += h1;
				h2 += h3;
				h2 ^= h3 << 8;
				h5 += h2;
				h3 += h4;
				h3 ^= h4 >>> 16;
				h6 += h3;
				h4 += h5;
				h4 ^= h5 << 10;
				h7 += h4;
				h5 += h6;
				h5 ^= h6 >>> 4;
				h0 += h5;
				h6 += h7;
				h6 ^= h7 << 8;
				h1 += h6;
				h7 += h0;
				h7 ^= h0 >>> 9;
				h2 += h7;
				h0 += h1;
				memory[i] = h0;
				memory[i + 1] = h1;
				memory[i + 2] = h2;
				memory[i + 3] = h3;
				memory[i + 4] = h4;
				memory[i + 5] = h5;
				memory[i + 6] = h6;
				memory[i + 7] = h7;
			}
			// The first batch must be generated and position reset before any reader runs;
			// otherwise output would still hold the raw key.
			generate((byte) -44);
			position = 406787328;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					"wo.ai(" + ')');
		}
	}

	/**
	 * Returns the next output word and advances position by a fixed step. When position reads as
	 * zero, a new batch is generated first, but only if dummy exceeds 245093981; otherwise an
	 * IllegalStateException is thrown and wrapped.
	 */
	public final int nextInt(int dummy) {
		try {
			if ((0 == position * -103606211)) {
				if (dummy <= 245093981)
					throw new IllegalStateException();
				generate((byte) -86);
				position = 406787328;
			}
			// Position is updated before the multiplication, so the index comes from the advanced
			// value.
			return output[(position -= -48742635) * -103606211];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					"wo.ap(" + ')');
		}
	}

	/**
	 * Same read-and-advance pattern as nextInt, but it uses its own reset value and step, with no
	 * dummy check or wrapping; keep its reset and step as a pair.
	 */
	public final int nextOutput() {
		if (0 == position * -103606211) {
			generate((byte) -66);
			position = 2134299356;
		}
		return output[(position -= 158747444) * -103606211];
	}

	/**
	 * Returns the word just below the current cursor without moving position, regenerating the
	 * batch first when the zero test is met.
	 */
	public final int peek() {
		if (position * 1334329765 == 0) {
			generate((byte) -35);
			position = 406787328;
		}
		// Subtracting one reads the slot below the scaled cursor, so this index is out of range
		// when the scaled value is zero.
		return output[position * -103606211 - 1];
	}

	/**
	 * Same non-advancing read as peek, differing only in its zero test and its reset value.
	 */
	public final int peekOutput() {
		if (position * 670359261 == 0) {
			generate((byte) -59);
			position = 1696416532;
		}
		return output[position * -103606211 - 1];
	}

	/**
	 * Another non-advancing read of the slot below the cursor, with its own zero test.
	 */
	public final int currentOutput() {
		if (position * 722456219 == 0) {
			generate((byte) -7);
			position = 406787328;
		}
		return output[position * -103606211 - 1];
	}

	/**
	 * Static form of the non-advancing read on a given engine; when a refill is due and dummy is
	 * at most -715008340, it throws, and the failure is wrapped.
	 */
	public static int nextFrom(RandomEngine engine, int dummy) {
		if (engine == null)
			engine.nextFromCount(dummy);
		try {
			if ((0 == engine.position * -103606211)) {
				if (dummy <= -715008340)
					throw new IllegalStateException();
				engine.generate((byte) -109);
				engine.position = 406787328;
			}
			return engine.output[engine.position * -103606211 - 1];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					"wo.aj(" + ')');
		}
	}

	/**
	 * Same body as nextInt: it advances position and returns the selected output word, with the
	 * same dummy threshold and tag.
	 */
	public final int nextFromCount(int dummy) {
		try {
			if ((0 == position * -103606211)) {
				if (dummy <= 245093981)
					throw new IllegalStateException();
				generate((byte) -86);
				position = 406787328;
			}
			return output[(position -= -48742635) * -103606211];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					"wo.ap(" + ')');
		}
	}

	/**
	 * The batch loop of generate without the guard parameter or the exception wrapping; it updates
	 * the same shared fields.
	 */
	final void mixBuffer() {
		count += (seedCounter += 1382259979) * 789582087;
		for (int index = 0; index < SIZE; index++) {
			int previous = memory[index];
			if ((index & 0x2) == 0) {
				if (0 == (index & 0x1))
					accumulator = (accumulator * -2129081933 ^ -2129081933 * accumulator << 13) * -549253765;
				else
					accumulator = -549253765 * (-2129081933 * accumulator ^ -2129081933 * accumulator >>> 6);
			} else if (0 == (index & 0x1))
				accumulator = -549253765 * (accumulator * -2129081933 ^ -2129081933 * accumulator << 2);
			else
				accumulator = -549253765 * (accumulator * -2129081933 ^ accumulator * -2129081933 >>> 16);
			accumulator += (-549253765) * memory[index + 128 & 0xFF];
			int next;
			memory[index] = next = count * -587095419
					+ (memory[(previous & 0x3fc) >> 2] + accumulator * -2129081933);
			output[index] = (count = (previous + memory[(next >> 8 & 0x3fc) >> 2]) * -1277753779) * -587095419;
		}
	}

	/**
	 * A batch loop with the same structure as mixBuffer but different multipliers and masks, and
	 * seedCounter stepped downward; its results differ from generate's for the same state.
	 */
	final void mixBufferAlt() {
		count += (seedCounter -= 1013728713) * 789582087;
		for (int index = 0; index < SIZE; index++) {
			int previous = memory[index];
			if ((index & 0x2) == 0) {
				if (0 == (index & 0x1))
					accumulator = (accumulator * 1644630240 ^ -2129081933 * accumulator << 13) * -279777810;
				else
					accumulator = -1164569395 * (-2129081933 * accumulator ^ -2129081933 * accumulator >>> 6);
			} else if (0 == (index & 0x1))
				accumulator = -549253765 * (accumulator * -2129081933 ^ -2129081933 * accumulator << 2);
			else
				accumulator = -549253765 * (accumulator * 608369183 ^ accumulator * 292322495 >>> 16);
			accumulator += -549253765 * memory[-1090496087 + index & 0xff];
			int next;
			memory[index] = next = count * -587095419
					+ (memory[(previous & 0x15174473) >> 2] + accumulator * 2071534879);
			output[index] = (count = (previous + memory[(next >> 8 & 0x3fc) >> 2]) * -451946731) * -587095419;
		}
	}

	/**
	 * Follows the seeding procedure of mixKey but starts four of the eight running words from
	 * other constants, so the same key yields different memory.
	 */
	final void seedAlt() {
		int h0 = -1640531527, h1 = -1640531527, h2 = -209176479;
		int h3 = 363333476, h4 = -1640531527, h5 = 790373393;
		int h6 = 284894820, h7 = 793100547;
		for (int i = 0; i < 4; i++) {
			h0 ^= h1 << 11;
			h3 += h0;
			h1 += h2;
			h1 ^= (h2 >>> 2);
			h4 += h1;
			h2 += h3;
			h2 ^= h3 << 8;
			h5 += h2;
			h3 += h4;
			h3 ^= (h4 >>> 16);
			h6 += h3;
			h4 += h5;
			h4 ^= h5 << 10;
			h7 += h4;
			h5 += h6;
			h5 ^= (h6 >>> 4);
			h0 += h5;
			h6 += h7;
			h6 ^= h7 << 8;
			h1 += h6;
			h7 += h0;
			h7 ^= (h0 >>> 9);
			h2 += h7;
			h0 += h1;
		}
		// Reads output as the key, which after construction holds the latest batch rather than the
		// original key words.
		for (int i = 0; i < SIZE; i += 8) {
			h0 += output[i];
			h1 += output[i + 1];
			h2 += output[2 + i];
			h3 += output[i + 3];
			h4 += output[4 + i];
			h5 += output[5 + i];
			h6 += output[6 + i];
			h7 += output[7 + i];
			h0 ^= h1 << 11;
			h3 += h0;
			h1 += h2;
			h1 ^= (h2 >>> 2);
			h4 += h1;
			h2 += h3;
			h2 ^= h3 << 8;
			h5 += h2;
			h3 += h4;
			h3 ^= (h4 >>> 16);
			h6 += h3;
			h4 += h5;
			h4 ^= h5 << 10;
			h7 += h4;
			h5 += h6;
			h5 ^= (h6 >>> 4);
			h0 += h5;
			h6 += h7;
			h6 ^= h7 << 8;
			h1 += h6;
			h7 += h0;
			h7 ^= (h0 >>> 9);
			h2 += h7;
			h0 += h1;
			memory[i] = h0;
			memory[i + 1] = h1;
			memory[2 + i] = h2;
			memory[i + 3] = h3;
			memory[i + 4] = h4;
			memory[5 + i] = h5;
			memory[6 + i] = h6;
			memory[i + 7] = h7;
		}
		for (int i = 0; i < SIZE; i += 8) {
			h0 += memory[i];
			h1 += memory[i + 1];
			h2 += memory[i + 2];
			h3 += memory[3 + i];
			h4 += memory[i + 4];
			h5 += memory[i + 5];
			h6 += memory[6 + i];
			h7 += memory[7 + i];
			h0 = h0 ^ h1 << 11;
			h3 += h0;
			h1 += h2;
			h1 ^= (h2 >>> 2);
			h4 += h1;
			h2 += h3;
			h2 ^= h3 << 8;
			h5 += h2;
			h3 += h4;
			h3 ^= (h4 >>> 16);
			h6 += h3;
			h4 += h5;
			h4 ^= h5 << 10;
			h7 += h4;
			h5 += h6;
			h5 ^= (h6 >>> 4);
			h0 += h5;
			h6 += h7;
			h6 ^= h7 << 8;
			h1 += h6;
			h7 += h0;
			h7 ^= (h0 >>> 9);
			h2 += h7;
			h0 += h1;
			memory[i] = h0;
			memory[i + 1] = h1;
			memory[i + 2] = h2;
			memory[3 + i] = h3;
			memory[i + 4] = h4;
			memory[5 + i] = h5;
			memory[6 + i] = h6;
			memory[i + 7] = h7;
		}
		generate((byte) -105);
		position = 406787328;
	}

	/**
	 * Repeats mixKey's procedure without the threshold check, using whatever output currently
	 * holds as the key, then generates a batch and resets position.
	 */
	final void seed() {
		int h0 = -1640531527, h1 = -1640531527, h2 = -1640531527;
		int h3 = -1640531527, h4 = -1640531527, h5 = -1640531527;
		int h6 = -1640531527, h7 = -1640531527;
		for (int i = 0; i < 4; i++) {
			h0 ^= h1 << 11;
			h3 += h0;
			h1 += h2;
			h1 ^= h2 >>> 2;
			h4 += h1;
			h2 += h3;
			h2 ^= h3 << 8;
			h5 += h2;
			h3 += h4;
			h3 ^= h4 >>> 16;
			h6 += h3;
			h4 += h5;
			h4 ^= h5 << 10;
			h7 += h4;
			h5 += h6;
			h5 ^= h6 >>> 4;
			h0 += h5;
			h6 += h7;
			h6 ^= h7 << 8;
			h1 += h6;
			h7 += h0;
			h7 ^= h0 >>> 9;
			h2 += h7;
			h0 += h1;
		}
		// Folding the current output back in makes this a reseed from the generator's own last
		// results.
		for (int i = 0; i < SIZE; i += 8) {
			h0 += output[i];
			h1 += output[i + 1];
			h2 += output[i + 2];
			h3 += output[i + 3];
			h4 += output[i + 4];
			h5 += output[i + 5];
			h6 += output[i + 6];
			h7 += output[i + 7];
			h0 ^= h1 << 11;
			h3 += h0;
			h1 += h2;
			h1 ^= h2 >>> 2;
			h4 += h1;
			h2 += h3;
			h2 ^= h3 << 8;
			h5 += h2;
			h3 += h4;
			h3 ^= h4 >>> 16;
			h6 += h3;
			h4 += h5;
			h4 ^= h5 << 10;
			h7 += h4;
			h5 += h6;
			h5 ^= h6 >>> 4;
			h0 += h5;
			h6 += h7;
			h6 ^= h7 << 8;
			h1 += h6;
			h7 += h0;
			h7 ^= h0 >>> 9;
			h2 += h7;
			h0 += h1;
			memory[i] = h0;
			memory[i + 1] = h1;
			memory[i + 2] = h2;
			memory[i + 3] = h3;
			memory[i + 4] = h4;
			memory[i + 5] = h5;
			memory[i + 6] = h6;
			memory[i + 7] = h7;
		}
		for (int i = 0; i < SIZE; i += 8) {
			h0 += memory[i];
			h1 += memory[i + 1];
			h2 += memory[i + 2];
			h3 += memory[i + 3];
			h4 += memory[i + 4];
			h5 += memory[i + 5];
			h6 += memory[i + 6];
			h7 += memory[i + 7];
			h0 = h0 ^ h1 << 11;
			h3 += h0;
			h1 += h2;
			h1 ^= h2 >>> 2;
			h4 += h1;
			h2 += h3;
			h2 ^= h3 << 8;
			h5 += h2;
			h3 += h4;
			h3 ^= h4 >>> 16;
			h6 += h3;
			h4 += h5;
			h4 ^= h5 << 10;
			h7 += h4;
			h5 += h6;
			h5 ^= h6 >>> 4;
			h0 += h5;
			h6 += h7;
			h6 ^= h7 << 8;
			h1 += h6;
			h7 += h0;
			h7 ^= h0 >>> 9;
			h2 += h7;
			h0 += h1;
			memory[i] = h0;
			memory[i + 1] = h1;
			memory[i + 2] = h2;
			memory[i + 3] = h3;
			memory[i + 4] = h4;
			memory[i + 5] = h5;
			memory[i + 6] = h6;
			memory[i + 7] = h7;
		}
		generate((byte) -112);
		position = 406787328;
	}

	/**
	 * Same procedure as seed, passing a different negative byte to generate; the results are
	 * identical for the same state.
	 */
	final void reseed() {
		int h0 = -1640531527, h1 = -1640531527, h2 = -1640531527;
		int h3 = -1640531527, h4 = -1640531527, h5 = -1640531527;
		int h6 = -1640531527, h7 = -1640531527;
		for (int i = 0; i < 4; i++) {
			h0 ^= h1 << 11;
			h3 += h0;
			h1 += h2;
			h1 ^= h2 >>> 2;
			h4 += h1;
			h2 += h3;
			h2 ^= h3 << 8;
			h5 += h2;
			h3 += h4;
			h3 ^= h4 >>> 16;
			h6 += h3;
			h4 += h5;
			h4 ^= h5 << 10;
			h7 += h4;
			h5 += h6;
			h5 ^= h6 >>> 4;
			h0 += h5;
			h6 += h7;
			h6 ^= h7 << 8;
			h1 += h6;
			h7 += h0;
			h7 ^= h0 >>> 9;
			h2 += h7;
			h0 += h1;
		}
		for (int i = 0; i < SIZE; i += 8) {
			h0 += output[i];
			h1 += output[i + 1];
			h2 += output[2 + i];
			h3 += output[i + 3];
			h4 += output[4 + i];
			h5 += output[5 + i];
			h6 += output[6 + i];
			h7 += output[7 + i];
			h0 ^= h1 << 11;
			h3 += h0;
			h1 += h2;
			h1 ^= h2 >>> 2;
			h4 += h1;
			h2 += h3;
			h2 ^= h3 << 8;
			h5 += h2;
			h3 += h4;
			h3 ^= h4 >>> 16;
			h6 += h3;
			h4 += h5;
			h4 ^= h5 << 10;
			h7 += h4;
			h5 += h6;
			h5 ^= h6 >>> 4;
			h0 += h5;
			h6 += h7;
			h6 ^= h7 << 8;
			h1 += h6;
			h7 += h0;
			h7 ^= h0 >>> 9;
			h2 += h7;
			h0 += h1;
			memory[i] = h0;
			memory[i + 1] = h1;
			memory[2 + i] = h2;
			memory[i + 3] = h3;
			memory[i + 4] = h4;
			memory[5 + i] = h5;
			memory[6 + i] = h6;
			memory[i + 7] = h7;
		}
		for (int i = 0; i < SIZE; i += 8) {
			h0 += memory[i];
			h1 += memory[i + 1];
			h2 += memory[i + 2];
			h3 += memory[3 + i];
			h4 += memory[i + 4];
			h5 += memory[i + 5];
			h6 += memory[6 + i];
			h7 += memory[7 + i];
			h0 = h0 ^ h1 << 11;
			h3 += h0;
			h1 += h2;
			h1 ^= h2 >>> 2;
			h4 += h1;
			h2 += h3;
			h2 ^= h3 << 8;
			h5 += h2;
			h3 += h4;
			h3 ^= h4 >>> 16;
			h6 += h3;
			h4 += h5;
			h4 ^= h5 << 10;
			h7 += h4;
			h5 += h6;
			h5 ^= h6 >>> 4;
			h0 += h5;
			h6 += h7;
			h6 ^= h7 << 8;
			h1 += h6;
			h7 += h0;
			h7 ^= h0 >>> 9;
			h2 += h7;
			h0 += h1;
			memory[i] = h0;
			memory[i + 1] = h1;
			memory[i + 2] = h2;
			memory[i + 3] = h3;
			memory[i + 4] = h4;
			memory[5 + i] = h5;
			memory[6 + i] = h6;
			memory[i + 7] = h7;
		}
		generate((byte) -99);
		position = 406787328;
	}

	/**
	 * Another copy of the standard seeding procedure; any change to the scramble must be made in
	 * every copy to keep them equal.
	 */
	final void seedDefault() {
		int h0 = -1640531527, h1 = -1640531527, h2 = -1640531527;
		int h3 = -1640531527, h4 = -1640531527, h5 = -1640531527;
		int h6 = -1640531527, h7 = -1640531527;
		for (int i = 0; i < 4; i++) {
			h0 ^= h1 << 11;
			h3 += h0;
			h1 += h2;
			h1 ^= h2 >>> 2;
			h4 += h1;
			h2 += h3;
			h2 ^= h3 << 8;
			h5 += h2;
			h3 += h4;
			h3 ^= h4 >>> 16;
			h6 += h3;
			h4 += h5;
			h4 ^= h5 << 10;
			h7 += h4;
			h5 += h6;
			h5 ^= h6 >>> 4;
			h0 += h5;
			h6 += h7;
			h6 ^= h7 << 8;
			h1 += h6;
			h7 += h0;
			h7 ^= h0 >>> 9;
			h2 += h7;
			h0 += h1;
		}
		for (int i = 0; i < SIZE; i += 8) {
			h0 += output[i];
			h1 += output[i + 1];
			h2 += output[i + 2];
			h3 += output[i + 3];
			h4 += output[i + 4];
			h5 += output[i + 5];
			h6 += output[i + 6];
			h7 += output[i + 7];
			h0 ^= h1 << 11;
			h3 += h0;
			h1 += h2;
			h1 ^= h2 >>> 2;
			h4 += h1;
			h2 += h3;
			h2 ^= h3 << 8;
			h5 += h2;
			h3 += h4;
			h3 ^= h4 >>> 16;
			h6 += h3;
			h4 += h5;
			h4 ^= h5 << 10;
			h7 += h4;
			h5 += h6;
			h5 ^= h6 >>> 4;
			h0 += h5;
			h6 += h7;
			h6 ^= h7 << 8;
			h1 += h6;
			h7 += h0;
			h7 ^= h0 >>> 9;
			h2 += h7;
			h0 += h1;
			memory[i] = h0;
			memory[i + 1] = h1;
			memory[i + 2] = h2;
			memory[i + 3] = h3;
			memory[i + 4] = h4;
			memory[i + 5] = h5;
			memory[i + 6] = h6;
			memory[i + 7] = h7;
		}
		for (int i = 0; i < SIZE; i += 8) {
			h0 += memory[i];
			h1 += memory[i + 1];
			h2 += memory[i + 2];
			h3 += memory[i + 3];
			h4 += memory[i + 4];
			h5 += memory[i + 5];
			h6 += memory[i + 6];
			h7 += memory[i + 7];
			h0 = h0 ^ h1 << 11;
			h3 += h0;
			h1 += h2;
			h1 ^= h2 >>> 2;
			h4 += h1;
			h2 += h3;
			h2 ^= h3 << 8;
			h5 += h2;
			h3 += h4;
			h3 ^= h4 >>> 16;
			h6 += h3;
			h4 += h5;
			h4 ^= h5 << 10;
			h7 += h4;
			h5 += h6;
			h5 ^= h6 >>> 4;
			h0 += h5;
			h6 += h7;
			h6 ^= h7 << 8;
			h1 += h6;
			h7 += h0;
			h7 ^= h0 >>> 9;
			h2 += h7;
			h0 += h1;
			memory[i] = h0;
			memory[i + 1] = h1;
			memory[i + 2] = h2;
			memory[i + 3] = h3;
			memory[i + 4] = h4;
			memory[i + 5] = h5;
			memory[i + 6] = h6;
			memory[i + 7] = h7;
		}
		generate((byte) -89);
		position = 406787328;
	}

	/**
	 * Same batch loop as mixBuffer, advancing seedCounter and count exactly as generate does.
	 */
	final void mixRounds() {
		count += (seedCounter += 1382259979) * 789582087;
		for (int index = 0; index < SIZE; index++) {
			int previous = memory[index];
			if ((index & 0x2) == 0) {
				if (0 == (index & 0x1))
					accumulator = (accumulator * -2129081933 ^ -2129081933 * accumulator << 13) * -549253765;
				else
					accumulator = -549253765 * (-2129081933 * accumulator ^ -2129081933 * accumulator >>> 6);
			} else if (0 == (index & 0x1))
				accumulator = -549253765 * (accumulator * -2129081933 ^ -2129081933 * accumulator << 2);
			else
				accumulator = -549253765 * (accumulator * -2129081933 ^ accumulator * -2129081933 >>> 16);
			accumulator += (-549253765) * memory[index + 128 & 0xFF];
			int next;
			memory[index] = next = count * -587095419
					+ (memory[(previous & 0x3fc) >> 2] + accumulator * -2129081933);
			output[index] = (count = (previous + memory[(next >> 8 & 0x3fc) >> 2]) * -1277753779) * -587095419;
		}
	}

	/**
	 * The key is copied into output and mixed in; a null key throws, and a key longer than 256
	 * words throws on the copy.
	 */
	public RandomEngine(int[] key) {
		// A shorter key leaves the remaining output words at zero, so they add nothing in the key
		// pass.
		for (int i = 0; i < key.length; i++)
			output[i] = key[i];
		// The argument only has to clear mixKey's threshold; it is not part of the key.
		mixKey(1100004164);
	}

	/**
	 * Removes MouseHandler.instance from the mouse, motion and focus lists of component. It then
	 * sets MouseHandler.state to 0 so no pressed state outlives the removal. A null component
	 * throws, and the exception is wrapped.
	 */
	static void detachInputListeners(Component component, byte siggy) {
		try {
			component.removeMouseListener(MouseHandler.instance);
			component.removeMouseMotionListener(MouseHandler.instance);
			component.removeFocusListener(MouseHandler.instance);
			MouseHandler.state = 0;
		} catch (RuntimeException runtimeexception) {
			// This tag is shared with nextInt and nextFromCount, so the tag alone does not tell
			// which of the three failed.
			throw ExceptionWrapper.wrap(runtimeexception,
					"wo.ap(" + ')');
		}
	}
}
