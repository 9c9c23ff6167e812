/*
 * Which constructor built the entry decides which field is set; the no-argument constructor leaves
 * both fields null.
 */
package unnamed;

/** A sound cache entry: a coded sample, a decoded track, or nothing (a sample that was not found). */
public class SectionData extends LinkedNode {

	/** The coded sample; null when this holds a track or nothing. */
	RawSection section;

	/** The decoded track; null when this holds a sample or nothing. */
	SoundTrack track;

	SectionData() {
	}

	SectionData(RawSection section) {
		this.section = section;
	}

	SectionData(SoundTrack track) {
		this.track = track;
	}

	// The track entry holds.
	static SoundTrack toTrack(SectionData entry, byte guard) {
		// Gives null for a sample entry or an empty entry; a null entry throws.
		return entry.track;
	}

}
