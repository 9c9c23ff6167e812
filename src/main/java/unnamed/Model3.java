/*
 * Holds a lit model, built from a Model2 or copied from another Model3, and changes it in place.
 * Turns and scales rewrite the vertex arrays directly. Skeletal animation instead poses bones and
 * writes one Matrix4 per vertex group into groupTransforms. Animation copies clone the vertices,
 * and the face alphas unless these are shared, but share every other array with their base. So
 * vertex changes stay on the copy, while face edits reach the base. The three static matrices are
 * single instances shared by every model.
 */
package unnamed;

import net.runelite.api.Model;

/**
 * A lit model: vertices, faces with colour, alpha, priority and texture, and vertex groups with a
 * transform each. Copies for animation get their own vertices; turns by quarter circles and
 * scales work on the vertices. Applying animation frames (addGroup and the other add and
 * interpolate calls) is a stand-in for the 3D engine's skeletal animation: the vertices stay as
 * they are; a skeletal animation (addAnimation, addAnimationTexture) sets the vertex groups'
 * transforms.
 */
public class Model3 implements Model {

	/** Sum of the weighted bone transforms of one vertex group. */
	static Matrix4 accumulator = new Matrix4();

	/** The weight of one bone, as a scale. */
	static Matrix4 weightMatrix = new Matrix4();

	/** One bone's transform while it is weighted. */
	static Matrix4 workMatrix = new Matrix4();

	/** The number of vertices. */
	int count;

	int[] verticesX;

	int[] verticesY;

	int[] verticesZ;

	int[] faceA;

	int[] faceB;

	int[] faceC;

	/** The colour of each face. */
	int[] faceValues;

	/** The draw priority of each face; null when all faces have defaultPriority. */
	byte[] facePriorities;

	byte defaultPriority;

	/** The transparency of each face; null when all faces are opaque. */
	byte[] faceAlphas;

	/** The texture of each face, -1 for none; null when no face is textured. */
	short[] faceTextures;

	/** The texture coordinate set of each face; null when none. */
	byte[] faceTextureCoords;

	/** The faces of each face group. */
	int[][] faceGroups;

	/** The bones of each vertex group; null when the model has no bones. */
	int[][] groupBoneIds;

	/** The weight (0-255) of each bone of each vertex group. */
	int[][] groupBoneWeights;

	/**
	 * Sizes groupTransforms when setGroupTransform first allocates it, so it must be set before
	 * the first transform.
	 */
	int groupCount;

	/** The transform of each vertex group; null until one is set. */
	Matrix4[] groupTransforms;

	Model3() {
	}

	// The faces and vertices of model, with its face colours.
	Model3(Model2 model) {
		this.count = model.vertexCount;
		this.verticesX = model.verticesX.clone();
		this.verticesY = model.verticesY.clone();
		this.verticesZ = model.verticesZ.clone();
		// The face index arrays are shared with the Model2, not cloned.
		this.faceA = model.faceA;
		this.faceB = model.faceB;
		this.faceC = model.faceC;
		this.faceValues = new int[model.faceCount];
		// Each short colour widens to int with its sign kept. facePriorities and faceAlphas stay
		// null, so every face has defaultPriority (0 here) and is opaque.
		for (int f = 0; f < model.faceCount; ++f) {
			this.faceValues[f] = model.faceColors[f];
		}
		this.faceTextures = model.faceTextures == null ? null : model.faceTextures.clone();
	}

	// A model sharing all of base's arrays except the vertices, which it copies; the face alphas
	// are shared when shareAlphas is set and copied otherwise.
	static Model3 copyForAnimation(Model3 base, boolean shareAlphas) {
		// groupTransforms is not carried over, so a copy starts with none until an animation sets
		// them.
		Model3 copy = new Model3();
		copy.count = base.count;
		copy.verticesX = base.verticesX.clone();
		copy.verticesY = base.verticesY.clone();
		copy.verticesZ = base.verticesZ.clone();
		// These are shared, not cloned: recolouring or retexturing a copy in place changes base
		// and every other copy.
		copy.faceA = base.faceA;
		copy.faceB = base.faceB;
		copy.faceC = base.faceC;
		copy.faceValues = base.faceValues;
		copy.facePriorities = base.facePriorities;
		copy.defaultPriority = base.defaultPriority;
		// A null alpha array stays null either way. Otherwise a copy that doesn't share gets its
		// own alphas and can change its transparency without touching base.
		copy.faceAlphas = shareAlphas || base.faceAlphas == null ? base.faceAlphas : base.faceAlphas.clone();
		copy.faceTextures = base.faceTextures;
		copy.faceTextureCoords = base.faceTextureCoords;
		copy.faceGroups = base.faceGroups;
		copy.groupBoneIds = base.groupBoneIds;
		copy.groupBoneWeights = base.groupBoneWeights;
		copy.groupCount = base.groupCount;
		return copy;
	}

	// Same as copyForAnimation.
	static Model3 copyForAnimationAlt(Model3 base, boolean shareAlphas) {
		return copyForAnimation(base, shareAlphas);
	}

	// Same as copyForAnimation.
	static Model3 copyOf(Model3 base, boolean shareAlphas) {
		return copyForAnimation(base, shareAlphas);
	}

	// Same as copyForAnimation.
	static Model3 share(Model3 base, boolean shareAlphas) {
		return copyForAnimation(base, shareAlphas);
	}

	// A copy of this model for animation; see copyForAnimation.
	Model3 copyForInterpolation(boolean shareAlphas) {
		return copyForAnimation(this, shareAlphas);
	}

	// Same as copyForInterpolation.
	Model3 copyForInterpolationAlt(boolean shareAlphas) {
		return copyForAnimation(this, shareAlphas);
	}

	// Turns the model a quarter circle about the vertical axis: (x, z) becomes (z, -x).
	void turnQuarter() {
		for (int v = 0; v < this.count; ++v) {
			// x is saved before it is overwritten, so (3, 5) becomes (5, -3). Two quarter turns
			// give the half turn (-3, -5), and getBounds with orientation 512 turns x and z the
			// same way.
			int x = this.verticesX[v];
			this.verticesX[v] = this.verticesZ[v];
			this.verticesZ[v] = -x;
		}
	}

	// Turns the model half a circle about the vertical axis.
	void turnHalf() {
		for (int v = 0; v < this.count; ++v) {
			// (3, 5) becomes (-3, -5); applying it twice restores the model.
			this.verticesX[v] = -this.verticesX[v];
			this.verticesZ[v] = -this.verticesZ[v];
		}
	}

	// Turns the model three quarters of a circle about the vertical axis: (x, z) becomes (-z, x).
	void turnThreeQuarters() {
		for (int v = 0; v < this.count; ++v) {
			// (3, 5) becomes (-5, 3); a quarter turn after it restores (3, 5).
			int z = this.verticesZ[v];
			this.verticesZ[v] = this.verticesX[v];
			this.verticesX[v] = -z;
		}
	}

	// A quarter turn.
	static void rotate90(Model3 model) {
		model.turnQuarter();
	}

	// A quarter turn.
	void rotateQuarter() {
		this.turnQuarter();
	}

	// A quarter turn.
	void rotateY90Ccw() {
		this.turnQuarter();
	}

	// A quarter turn.
	void rotateBefore() {
		this.turnQuarter();
	}

	// A quarter turn.
	void rotateQuarterAfter() {
		this.turnQuarter();
	}

	// A quarter turn.
	void rotateQuarterBack() {
		this.turnQuarter();
	}

	// A half turn.
	void rotateHalf() {
		this.turnHalf();
	}

	// A half turn.
	void rotateY180Ccw() {
		this.turnHalf();
	}

	// A half turn.
	void rotateHalfAfter() {
		this.turnHalf();
	}

	// A half turn.
	void rotateHalfBack() {
		this.turnHalf();
	}

	// A three-quarter turn.
	static void rotateThreeQuarter(Model3 model) {
		model.turnThreeQuarters();
	}

	// A three-quarter turn.
	void rotateY270Ccw() {
		this.turnThreeQuarters();
	}

	// Scales the vertices by x/128, y/128 and z/128 (128 keeps a size).
	void scale(int x, int y, int z) {
		for (int v = 0; v < this.count; ++v) {
			// Multiplying before dividing keeps precision: 100 at factor 64 gives 6400 / 128 = 50.
			// The division truncates toward zero, so -3 at factor 64 gives -1.
			this.verticesX[v] = this.verticesX[v] * x / 128;
			this.verticesY[v] = this.verticesY[v] * y / 128;
			this.verticesZ[v] = this.verticesZ[v] * z / 128;
		}
	}

	// Same as scale.
	void resize(int x, int y, int z) {
		this.scale(x, y, z);
	}

	// Sets the transform of vertex group group to a copy of transform.
	void setGroupTransform(int group, Matrix4 transform) {
		// The array is made on first use with groupCount slots, and each slot's Matrix4 once.
		// Later calls overwrite that matrix in place. group must be below groupCount.
		if (this.groupTransforms == null) {
			this.groupTransforms = new Matrix4[this.groupCount];
		}
		if (this.groupTransforms[group] == null) {
			this.groupTransforms[group] = new Matrix4();
		}
		Matrix4.setFrom(this.groupTransforms[group], transform, 0);
	}

	// Sets each vertex group's transform from the bones of frame (see ChatEntityTimeComparator.applyBoneTransforms).
	void applyFrame(Frame2 frame, int frameIndex) {
		ChatEntityTimeComparator.applyBoneTransforms(this, frame, frameIndex);
	}

	// Stand-in for the 3D engine: would apply frame index of group to the vertices.
	void addGroup(FrameSet group, int index) {
	}

	// Stand-in for the 3D engine; see addGroup.
	void addGroupAlt(FrameSet group, int index) {
	}

	// Stand-in for the 3D engine: would apply frame index of group to the vertex groups that
	// shapes selects (or does not select, when inverse is set).
	void addGroupMasked(FrameSet group, int index, int[] shapes, boolean inverse) {
	}

	// Stand-in for the 3D engine: would apply two frames, each to its half of shapes.
	void addGroups(FrameSet first, int firstIndex, FrameSet second, int secondIndex, int[] shapes) {
	}

	// Stand-in for the 3D engine: would blend frame firstIndex towards secondIndex by step of length.
	void interpolate(FrameSet first, int firstIndex, FrameSet second, int secondIndex, int step, int length) {
	}

	// Poses each bone of animation's skeleton (the Frame2 of its frame base) at frame index and
	// sets the vertex groups' transforms; see addAnimationTexture.
	void addAnimation(MayaAnimation animation, int index) {
		// Poses every bone of animation.header, with no masks, and writes the group transforms in
		// the same call.
		this.addAnimationTexture(animation.header, animation, index, null, false, true);
	}

	// Stand-in for the 3D engine; see addAnimation.
	void addAnimationAlt(MayaAnimation animation, int index) {
	}

	// Poses the bones of skeleton (the Frame2 of a frame base) that masks selects (all of them
	// when masks is null, those it does not select when inverse is set) at frame index of
	// animation, keyed channels through renderPose and curves through applyTransform. With last
	// set (the last layer of a blended model), each vertex group's transform becomes the sum of
	// its weighted bone transforms (applyFrame); the vertices stay as they are. An animation still
	// loading poses nothing.
	void addAnimationTexture(ProfileTable skeleton, MayaAnimation animation, int index, boolean[] masks, boolean inverse, boolean last) {
		// Returns before any bone is posed, so the group transforms keep whatever an earlier call
		// left in them.
		if (!animation.isReady()) {
			return;
		}
		Frame2 bones = ProfileTable.getDataFrom(skeleton, 0);
		for (int bone = 0; bone < bones.getBoneCount(); ++bone) {
			// With inverse false, only bones whose mask is true are posed; with inverse true, only
			// those whose mask is false. masks needs an entry for each bone.
			if (masks != null && masks[bone] == inverse) {
				continue;
			}
			// The choice is made per animation, not per bone: keyed channels whenever
			// primaryChannels exists, curves otherwise.
			if (animation.primaryChannels != null) {
				animation.renderPose(index, bones.getBone(bone, 0), bone, 0);
			} else {
				animation.applyTransform(index, bones.getBone(bone, 0), bone, 0, (short) 0);
			}
		}
		// Without last, bones are posed but no group transform changes, so only the final layer's
		// call writes the transforms.
		if (last) {
			this.applyFrame(bones, animation.getOffset());
		}
	}

	// Ends an animation step; nothing is kept between steps here.
	void finishModel() {
	}

	// Makes the model ready to be read; it always is.
	void refresh() {
	}

	// Makes the model ready to be read; it always is.
	void validate() {
	}

	// Makes the model ready to be read; it always is.
	void ensureLoaded() {
	}

	/**
	 * The box around the vertices turned by orientation (2048 steps a circle) about the vertical
	 * axis: its centre and half extents.
	 */
	ViewportHelper getBounds(int orientation) {
		// orientation & 2047 wraps any value into one circle. 512 is a quarter turn (angle pi/2,
		// sin 1, cos 0), so x becomes z and z becomes -x; 2560 gives the same.
		double angle = (orientation & 2047) * Math.PI / 1024.0;
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);
		// These are sentinels for the running minimum and maximum; the first vertex replaces all
		// of them.
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
		for (int v = 0; v < this.count; ++v) {
			// The turned coordinates are rounded to the nearest integer so the box stays in whole
			// units.
			int x = (int) Math.round(this.verticesX[v] * cos + this.verticesZ[v] * sin);
			int z = (int) Math.round(this.verticesZ[v] * cos - this.verticesX[v] * sin);
			int y = this.verticesY[v];
			minX = Math.min(minX, x);
			maxX = Math.max(maxX, x);
			minY = Math.min(minY, y);
			maxY = Math.max(maxY, y);
			minZ = Math.min(minZ, z);
			maxZ = Math.max(maxZ, z);
		}
		// The check comes after the loop, which doesn't run when there are no vertices, so the
		// sentinels never reach the arithmetic below.
		if (this.count == 0) {
			return new ViewportHelper(0, 0, 0, 0, 0, 0);
		}
		// The centre is the midpoint and the half extent rounds up. x from -10 to 10 gives centre
		// 0 and half extent (20 + 1) / 2 = 10; x from 0 to 9 gives centre 4 and half extent 5.
		return new ViewportHelper((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2, (maxX - minX + 1) / 2, (maxY - minY + 1) / 2, (maxZ - minZ + 1) / 2);
	}

}
