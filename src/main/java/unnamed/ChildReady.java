/*
 * Built once per archive with its group total, then polled: each isReady call rescans every group,
 * counts the loaded ones and records that count for progress display.
 */
package unnamed;

/**
 * Loading progress of one archive at start-up: weight is its number of groups (read as
 * weight * -368061863) and value the number already in memory (read as value * 476993049).
 */
public class ChildReady {

	final FileGroup group;
	final String name;
	int weight;
	int value;

	ChildReady(FileGroup group, String name) {
		this.group = group;
		this.name = name;
		this.weight = group.getGroupCount((byte) 0) * -1064151575;
	}

	/**
	 * Requests the groups not yet in memory and counts those that are; true once all are.
	 */
	boolean isReady(byte guard) {
		int loaded = 0;
		int count = this.group.getGroupCount((byte) 0);
		for (int i = 0; i < count; ++i) {
			// A group with no size counts as ready without a load; ensureLoaded is only called for
			// the rest.
			if (this.group.blockSizes[i] <= 0 || this.group.ensureLoaded(i)) {
				++loaded;
			}
		}

		this.value = loaded * -360667607;
		return loaded >= count;
	}
}
