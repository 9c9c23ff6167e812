/*
 * Pairs the two index-list sources EffectList.decodeIndices reads; both getters of Source return
 * the same array, so it makes no difference here which one is called.
 */
package unnamed;

/**
 * Two sources of an index list, as EffectList.decodeIndices reads them: the primary one, and the
 * fallback used when there is no primary. (The other files used this name for the actor base,
 * which is Actor; EffectList is the only one left that names it, for this.)
 */
public class Actor2 {

	/** A list of indices. */
	static class Source {

		int[] indices;

		int[] getIndices(byte guard) {
			return this.indices;
		}

		int[] getIndicesFallback(int guard) {
			return this.indices;
		}
	}

	Source primary;

	Source fallback;
}
