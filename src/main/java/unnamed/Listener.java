/*
 * Stores a music request's id and slot multiplied. isDone promotes the request from FIRST to
 * SECOND by asking the FileGroup about the id, so polling isDone is what advances it. enabled is
 * one static switch shared by all instances. ceilCell is a separate fixed-point helper.
 */
package unnamed;

/**
 * A music play request: the group id and file slot of a track in an archive, with its volume,
 * kept in Listeners.active while it plays. owner, target and output are the players it is handed
 * to. state goes from Kind.FIRST to Kind.SECOND once the archive holds the track. id and slot are
 * stored scaled (read as id * 1904445923, slot * -1196301321), as is currentValue.
 */
public class Listener {

	static boolean enabled = true;

	FileGroup archive;

	int id;

	int slot;

	int volume;

	boolean flag;

	Kind state = Kind.FIRST;

	MidiSynthesizer owner;

	MidiSynthesizer target;

	MidiSynthesizer output;

	boolean paused;

	int currentValue;

	int appliedValue;

	Listener(FileGroup archive, int id, int slot, int volume, boolean flag) {
		this.archive = archive;
		this.id = id * -1310981173;
		this.slot = slot * -429011513;
		this.volume = volume;
		this.flag = flag;
	}

	/**
	 * Moves a request still in FIRST to SECOND once the archive holds its group.
	 */
	static void advance(Listener listener, int check) {
		// Only the id goes to isLoaded; the slot is not consulted.
		if (listener.state == Kind.FIRST && listener.archive.isLoaded(listener.id * 1904445923)) {
			listener.state = Kind.SECOND;
		}
	}

	/**
	 * Advances a request still in FIRST, then reports whether it reached SECOND.
	 */
	boolean isDone() {
		if (this.state == Kind.FIRST) {
			// advance does not read the check value.
			advance(this, 1605021692);
		}

		return this.state == Kind.SECOND;
	}

	static void setEnabled(boolean enabled, int check) {
		Listener.enabled = enabled;
	}

	/**
	 * The height of the camera-space point (y, depth) before the camera's pitch, for a pitch with
	 * this cosine and sine (16.16 fixed point): the inverse of the pitch turn of SpotAnimation's
	 * projection (Threads.enclosingCell gives the depth).
	 */
	static int ceilCell(int y, int depth, int cos, int sin, int guard) {
		// Uses int arithmetic: the products are summed, then shifted. For y 100, depth 200, cos
		// 65536 and sin 0 the result is 100; a sum past the int range wraps.
		return y * cos + depth * sin >> 16;
	}
}
