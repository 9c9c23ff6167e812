/*
 * Builds unlit models from arrays of vertex coordinates and face corner indices. It merges several
 * models into one by shifting each part's face indices past the vertices already copied. It edits
 * face colours and textures in place, then turns the result into a Model3 through light. The
 * Model3 copies the vertices, colours and textures, so later edits here don't reach a lit copy;
 * only the face index arrays stay shared.
 */
package unnamed;

/**
 * An unlit model: vertices and triangular faces, each face with a colour and an optional texture.
 * Parts are merged into one model, recoloured and retextured, then lit into a Model3. The model
 * file decoder and the lighting are stand-ins for the 3D engine: load gives a model with no
 * vertices or faces, and light copies the face colours without shading them.
 */
public class Model2 {

	int vertexCount;

	int[] verticesX;

	int[] verticesY;

	int[] verticesZ;

	int faceCount;

	int[] faceA;

	int[] faceB;

	int[] faceC;

	/** The colour of each face. */
	short[] faceColors;

	/** The texture of each face, -1 for none; null when no face is textured. */
	short[] faceTextures;

	Model2() {
		// Empty arrays rather than null let the merge constructor's copies and recolor's loop run
		// on a part with no vertices or faces. faceTextures stays null, meaning no face is
		// textured.
		this.verticesX = new int[0];
		this.verticesY = new int[0];
		this.verticesZ = new int[0];
		this.faceA = new int[0];
		this.faceB = new int[0];
		this.faceC = new int[0];
		this.faceColors = new short[0];
	}

	// One model made of parts[0] to parts[count - 1]: their vertices and faces in that order, each
	// part's faces pointing at its own vertices.
	public Model2(Model2[] parts, int count) {
		// A first pass sums the counts so each array is allocated once at its final size. Parts
		// past count are ignored, and a count of 0 gives a model with empty arrays.
		for (int i = 0; i < count; ++i) {
			this.vertexCount += parts[i].vertexCount;
			this.faceCount += parts[i].faceCount;
		}
		this.verticesX = new int[this.vertexCount];
		this.verticesY = new int[this.vertexCount];
		this.verticesZ = new int[this.vertexCount];
		this.faceA = new int[this.faceCount];
		this.faceB = new int[this.faceCount];
		this.faceC = new int[this.faceCount];
		this.faceColors = new short[this.faceCount];
		int vertex = 0;
		int face = 0;
		for (int i = 0; i < count; ++i) {
			Model2 part = parts[i];
			// The texture array is made at the first textured part and filled with -1. Faces of
			// untextured parts, before or after it, then read as having no texture.
			if (part.faceTextures != null && this.faceTextures == null) {
				this.faceTextures = new short[this.faceCount];
				java.util.Arrays.fill(this.faceTextures, (short) -1);
			}
			for (int f = 0; f < part.faceCount; ++f, ++face) {
				// Each index is shifted by the vertices copied so far: if part 0 has 4 vertices,
				// part 1's face (0, 1, 2) becomes (4, 5, 6).
				this.faceA[face] = part.faceA[f] + vertex;
				this.faceB[face] = part.faceB[f] + vertex;
				this.faceC[face] = part.faceC[f] + vertex;
				this.faceColors[face] = part.faceColors[f];
				if (part.faceTextures != null) {
					this.faceTextures[face] = part.faceTextures[f];
				}
			}
			System.arraycopy(part.verticesX, 0, this.verticesX, vertex, part.vertexCount);
			System.arraycopy(part.verticesY, 0, this.verticesY, vertex, part.vertexCount);
			System.arraycopy(part.verticesZ, 0, this.verticesZ, vertex, part.vertexCount);
			// The offset advances only after the part's faces are written, so the whole part uses
			// its own starting offset.
			vertex += part.vertexCount;
		}
	}

	// Stand-in for the model file decoder: the model file id of the archive, as a model with no
	// vertices or faces; null when the archive has no such file.
	static Model2 load(Archive2 archive, int id, int file) {
		// Any file that exists gives a model; only a null result from getFile gives null.
		byte[] data = archive.getFile(id, file, -138984167);
		return data == null ? null : new Model2();
	}

	// Gives every face of model coloured from the colour to.
	static void recolor(Model2 model, short from, short to) {
		// Matching is exact, and calls made in sequence chain: recolouring 5 to 6 and then 6 to 7
		// leaves the faces that were 5 at 7.
		for (int f = 0; f < model.faceCount; ++f) {
			if (model.faceColors[f] == from) {
				model.faceColors[f] = to;
			}
		}
	}

	// Gives every face textured from the texture to.
	void retexture(short from, short to) {
		// A null array means no face is textured, so nothing can match. With from set to -1, the
		// untextured faces get the texture to.
		if (this.faceTextures == null) {
			return;
		}
		for (int f = 0; f < this.faceCount; ++f) {
			if (this.faceTextures[f] == from) {
				this.faceTextures[f] = to;
			}
		}
	}

	// The lit model under the given ambient light, contrast and light direction. Stand-in for the
	// lighting: the faces keep their colours unshaded.
	Model3 light(int ambient, int contrast, int x, int y, int z) {
		// Each call builds a new Model3 from the face colours and textures as they are at that
		// moment.
		return new Model3(this);
	}

	// Same as light, for scene objects.
	Model3 lightScene(int ambient, int contrast, int x, int y, int z) {
		return this.light(ambient, contrast, x, y, z);
	}

	// Same as light.
	Model3 applyLighting(int ambient, int contrast, int x, int y, int z) {
		return this.light(ambient, contrast, x, y, z);
	}

}
