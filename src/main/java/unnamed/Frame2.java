package unnamed;

/**
 * The skeleton at the tail of a ProfileTable: its bones, each a ModelGroup, that skinned models
 * and skeletal animations address by index. The layout of this block is not in the code, so the
 * constructor only steps over its bytes and the skeleton holds no bones: getBone then returns
 * null, which the callers treat as a bone that adds nothing.
 */
public class Frame2 {

	final ModelGroup[] bones;

	Frame2(PacketBuffer2 buffer, int size) {
		// The offset is stored multiplied: one byte is a step of 1396955417.
		buffer.offset += size * 1396955417;
		this.bones = new ModelGroup[0];
	}

	/** The bone with the given index, or null when there is no such bone. */
	ModelGroup getBone(int index, int guard) {
		return index >= 0 && index < this.bones.length ? this.bones[index] : null;
	}

	int getCount(int guard) {
		return this.bones.length;
	}

	int getBoneCount() {
		return this.bones.length;
	}

}
