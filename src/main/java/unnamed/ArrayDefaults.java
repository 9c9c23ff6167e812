package unnamed;

import java.util.Arrays;

public class ArrayDefaults {
	public static final int	CONST_DV = 105;
	public static final int	CONST_5000 = 5000;
	public static final int	CONST_1402 = 1402;
	static MemberRank cachedState;
	public static final int	CONST_40000 = 40000;

	// Allocates the target's optional per-face arrays, filled with defaults, where the source has them.
	public static void ensureArraysAllocated(Model3 target, Model3 source) {
		int len = target.faceValues.length;
		if (target.facePriorities == null && (source.facePriorities != null || target.defaultPriority != source.defaultPriority)) {
			target.facePriorities = new byte[len];
			Arrays.fill(target.facePriorities, target.defaultPriority);
		}

		if (target.faceAlphas == null && source.faceAlphas != null) {
			target.faceAlphas = new byte[len];
			Arrays.fill(target.faceAlphas, (byte) 0);
		}

		if (target.faceTextures == null && source.faceTextures != null) {
			target.faceTextures = new short[len];
			Arrays.fill(target.faceTextures, (short) -1);
		}

		if (target.faceTextureCoords == null && source.faceTextureCoords != null) {
			target.faceTextureCoords = new byte[len];
			Arrays.fill(target.faceTextureCoords, (byte) -1);
		}

	}

	ArrayDefaults() throws Throwable {
		throw new Error();
	}

}
