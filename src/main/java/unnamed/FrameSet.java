/*
 * Loads one frame group. It lists the group's files, sizes an array by the highest file id, and
 * reads each file. Each file is decoded as an AnimationFrame against a skeleton read once from the
 * first file's two-byte id.
 */
package unnamed;

/**
 * The animation frames of one group of the frame archive (the packed frame ids of an
 * AnimationDefinition give the group in their high 16 bits and the frame in the low 16). Each file
 * of the group is one frame; its first two bytes name the skeleton file in the skeleton archive,
 * and the frames are read against the skeleton named by the first of them.
 */
public class FrameSet {

	/** The frames by file id within the group; null where the group has no such file. */
	AnimationFrame[] entries;

	/**
	 * Reads every file of group id of frames, against skeleton file (id named by the first file,
	 * 0) of skeletons. The loaders check first that all these files are there.
	 */
	FrameSet(Archive2 frames, Archive2 skeletons, int id) {
		int[] fileIds = frames.listFiles(id, (byte) 0);
		int length = 0;
		for (int i = 0; i < fileIds.length; ++i) {
			// The array is sized by the highest id plus one, not by the file count. For example,
			// files 0, 2 and 5 give length 6, with null gaps at 1, 3 and 4.
			length = Math.max(length, fileIds[i] + 1);
		}

		this.entries = new AnimationFrame[length];
		ProfileTable skeleton = null;
		for (int i = 0; i < fileIds.length; ++i) {
			byte[] data = Archive2.readFileData(frames, id, fileIds[i], -1626650413);
			// The skeleton is built once, from the first file; the skeleton ids in later files are
			// not checked against it.
			if (skeleton == null) {
				int skeletonId = (data[0] & 255) << 8 | data[1] & 255;
				skeleton = new ProfileTable(skeletonId, Archive2.readFileData(skeletons, skeletonId, 0, -1626650413));
			}

			this.entries[fileIds[i]] = new AnimationFrame(skeleton, data);
		}
	}

	/** Whether frame index may change the face alphas (see AnimationFrame.visible). */
	boolean isHiddenAt(int index, byte guard) {
		// index must name an existing file. A gap holds null, and reading it throws
		// NullPointerException.
		return this.entries[index].visible;
	}
}
