package unnamed;

/**
 * Shared state of the sound codec: the codebooks and the bit reader that the residue decoder reads
 * its header from.
 */
public class SoundDecoder {
	static Codebook[] codebooks;
	static BitReader defaultReader;
}
