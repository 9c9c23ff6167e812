package unnamed;

/** One frame of a FrameSet. */
public class AnimationFrame {

	/**
	 * Whether the frame may change the face alphas: its skeleton has a group of type 5, the type
	 * whose transforms change alphas (see RenderUtil.applyShade). A model animated by such a frame
	 * gets its own copy of the alphas instead of sharing the base model's.
	 */
	boolean visible;

	// A frame over skeleton.
	AnimationFrame(ProfileTable skeleton) {
		for (int i = 0; i < skeleton.getSize(); ++i) {
			if (skeleton.values[i] == 5) {
				this.visible = true;
			}
		}
	}
}
