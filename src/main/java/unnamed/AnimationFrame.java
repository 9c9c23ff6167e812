/*
 * Scans one frame's transform list and sets visible when any transform touches a skeleton entry of
 * type 5. The three values of each transform are skipped without being read.
 */
package unnamed;

/**
 * One frame of a FrameSet. Layout chosen here (the code reads only whether a frame changes
 * alphas): after the two bytes that name the skeleton, an unsigned byte of transforms, each the
 * skeleton entry it moves (an unsigned byte) and its three values (signed shorts). Applying the
 * values is the 3D engine's (Model3 is its stand-in), so only the entries are looked at here.
 */
public class AnimationFrame {

	/**
	 * Whether the frame may change the face alphas: it transforms a skeleton entry of type 5, the
	 * type whose transforms change alphas (see RenderUtil.applyShade). A model animated by such a
	 * frame gets its own copy of the alphas instead of sharing the base model's.
	 */
	boolean visible;

	// A frame of data over skeleton.
	AnimationFrame(ProfileTable skeleton, byte[] data) {
		PacketBuffer2 buffer = new PacketBuffer2(data);
		buffer.offset = 2 * 1396955417;
		int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		for (int i = 0; i < count; ++i) {
			int entry = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			// Six bytes are the transform's three signed shorts, skipped by moving the offset in
			// its stored form.
			buffer.offset += 6 * 1396955417;
			// Entries past the skeleton's size are ignored rather than indexed.
			if (entry < skeleton.getSize() && skeleton.values[entry] == 5) {
				this.visible = true;
			}
		}
	}
}
