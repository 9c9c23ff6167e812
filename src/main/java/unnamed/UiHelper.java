/*
 * Holds four shared instances created at class load, plus static helpers that release a cached
 * region entry and read the master volume setting.
 */
package unnamed;

public class UiHelper {

	static final int TEN_CONST = 10;

	static final int HASH_CONST = 1076101384;

	static final UiHelper STATE_A;

	static final UiHelper STATE_B;

	static final UiHelper STATE_C;

	static final int TWELVE_CONST = 12;

	static final int TWENTY_FIVE_CONST = 25;

	static final UiHelper INSTANCE;

	public static void refreshSlot(RegionStore cache, int index) {
		if (cache == null) {
			cache.validate(index, index, index);
		}

		// A missing index leaves the cache unchanged; only an entry that is found gets released.
		WorldMapRegion2 entry = cache.find(index, -780573043);
		if (null != entry) {
			RegionStore.release(cache, entry, 1171755590);
		}
	}

	public static double getMasterVolume(GamePreferences prefs) {
		return prefs.masterVolume;
	}

	UiHelper() {
	}

	static {
		STATE_A = new UiHelper();
		STATE_B = new UiHelper();
		STATE_C = new UiHelper();
		INSTANCE = new UiHelper();
	}
}
