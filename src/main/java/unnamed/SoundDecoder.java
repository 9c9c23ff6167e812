/*
 * Reads a setup's three counts from one shared bit reader and builds that many codebooks, residues
 * and mappings in turn. It keeps them in static fields for the rest of the codec.
 */
package unnamed;

/**
 * Shared state of the sound codec: the codebooks and the bit reader that the residue decoder reads
 * its header from, with the residues and mappings of the last setup read.
 */
public class SoundDecoder {
	static Codebook[] codebooks;
	static BitReader defaultReader;
	static SoundMixer[] residues;
	static Palette[] mappings;

	/**
	 * Reads a coded sample's setup from data (layout chosen here, in the codec's bit order, least
	 * significant bit first): the number of codebooks less one in 8 bits and each codebook, the
	 * number of residues less one in 6 bits and each residue, the number of mappings less one in 6
	 * bits and each mapping, each read by its own class. The floors and modes of such a setup, and
	 * the decoding of the audio packets after it, are not in the code.
	 */
	static void readSetup(byte[] data) {
		defaultReader = new BitReader();
		defaultReader.resetWith(data, 0);
		// Eight bits plus one allow 1 to 256 codebooks; the six-bit counts below allow 1 to 64
		// residues and 1 to 64 mappings.
		codebooks = new Codebook[defaultReader.readBits(8, 0) + 1];
		for (int i = 0; i < codebooks.length; ++i) {
			codebooks[i] = new Codebook();
		}

		residues = new SoundMixer[defaultReader.readBits(6, 0) + 1];
		for (int i = 0; i < residues.length; ++i) {
			residues[i] = new SoundMixer();
		}

		mappings = new Palette[defaultReader.readBits(6, 0) + 1];
		for (int i = 0; i < mappings.length; ++i) {
			mappings[i] = new Palette();
		}
	}
}
