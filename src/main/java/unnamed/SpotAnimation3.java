/*
 * A linked node that holds one spot animation's id, frame, cycle, start cycle and height, exposed
 * through the ActorSpotAnim getters and setters. Each field is stored multiplied by one constant
 * and read back multiplied by another. Setters and the constructor must therefore use the same
 * store constant the getters expect. The class also has a static reader for a world map region's
 * tag and a paired float-key quicksort.
 */
package unnamed;

import net.runelite.api.ActorSpotAnim;

public class SpotAnimation3 extends LinkedNode implements ActorSpotAnim {
	public int spotId;
	public int frame;
	public int cycle;
	public int startCycle;
	public int height;

	@Override
	public int getCycle() {
		return this.cycle * 539345293;
	}

	@Override
	public void setCycle(final int i) {
		this.cycle = i * -1959761595;
	}

	@Override
	public int getId() {
		return this.spotId * 265841997;
	}

	@Override
	public int getHeight() {
		return this.height * -19530335;
	}

	/**
	 * The fields are reset and then set from the arguments. initialFrame fills startCycle, the
	 * last argument fills frame, and cycle stays 0 until setCycle is called.
	 */
	public SpotAnimation3(int spotId, int height, int initialFrame, int frame) {
		this.spotId = -2130482053;
		this.frame = 0;
		this.cycle = 0;
		this.startCycle = 0;
		this.height = 0;
		this.spotId = spotId * 2130482053;
		this.height = -450550175 * height;
		this.startCycle = initialFrame * 1773861223;
		this.frame = frame * -144781641;
	}

	@Override
	public void setFrame(final int frame) {
		this.frame = frame * -144781641;
	}

	@Override
	public void setHeight(final int height) {
		this.height = height * -450550175;
	}

	/**
	 * Returns the region's tag field multiplied by a fixed constant.
	 */
	public static int readCycle(final WorldMapRegion2 worldMapRegion2) {
		return worldMapRegion2.tag * 1946219077;
	}

	@Override
	public void setId(final int spotId) {
		this.spotId = spotId * 2130482053;
	}

	@Override
	public int getFrame() {
		return this.frame * 779185927;
	}

	// Quicksort of float keys, moving the paired int values along.
	static void sortByFloatKey(final float[] keys, final int[] values, final int lo, final int hi, int check) {
		try {
			if (lo < hi) {
				if (check != -1214749373) {
					throw new IllegalStateException();
				}

				// The middle element becomes the pivot, parked at hi along with its paired value.
				int pivot = (hi + lo) / 2;
				int k = lo;
				float pivotKey = keys[pivot];
				keys[pivot] = keys[hi];
				keys[hi] = pivotKey;
				int pivotValue = values[pivot];
				values[pivot] = values[hi];
				values[hi] = pivotValue;

				for (int j = lo; j < hi; j++) {
					if (check != -1214749373) {
						throw new IllegalStateException();
					}

					// The strict < leaves keys equal to the pivot on the right. NaN keys never
					// compare less, and a NaN pivot lets nothing move left.
					if (keys[j] < pivotKey) {
						if (check != -1214749373) {
							throw new IllegalStateException();
						}

						float tmpKey = keys[j];
						keys[j] = keys[k];
						keys[k] = tmpKey;
						int tmpValue = values[j];
						values[j] = values[k];
						values[k++] = tmpValue;
					}
				}

				// k is the first slot that did not move left. The pivot goes there before the two
				// sides are sorted without it.
				keys[hi] = keys[k];
				keys[k] = pivotKey;
				values[hi] = values[k];
				values[k] = pivotValue;
				sortByFloatKey(keys, values, lo, k - 1, -1214749373);
				sortByFloatKey(keys, values, k + 1, hi, -1214749373);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "te.ar(" + ')');
		}
	}
}
