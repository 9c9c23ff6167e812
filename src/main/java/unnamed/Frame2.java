/*
 * Reads a bone table from a buffer, building each bone and linking it to its parent as it goes.
 * getBone guards the index; the count methods just give the table length.
 */
package unnamed;

/**
 * The skeleton at the tail of a ProfileTable: its bones, each a ModelGroup, that skinned models
 * and skeletal animations address by index. Layout chosen here (the code has only the bone
 * reader, ModelGroup(count, reader, packed)): an unsigned byte of bones, an unsigned byte of
 * matrices per bone, then each bone as ModelGroup reads it with packed matrices (its signed
 * short first, then per matrix three rotations and three translations as shorts and three float
 * positions). The bone's short names its parent bone, -1 for none.
 */
public class Frame2 {

	final ModelGroup[] bones;

	Frame2(PacketBuffer2 buffer, int size) {
		this.bones = new ModelGroup[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)];
		int matrices = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		for (int i = 0; i < this.bones.length; ++i) {
			this.bones[i] = new ModelGroup(matrices, buffer, true);
			int parent = this.bones[i].revision * -375808817;
			// Only a parent read earlier, with a lower index, is linked. A forward or self
			// reference leaves parent unset instead of pointing at a bone that is not built yet.
			if (parent >= 0 && parent < i) {
				this.bones[i].parent = this.bones[parent];
			}
		}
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
