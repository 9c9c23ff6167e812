package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The effect mixer: sums the samples of every playing effect handle and drops the handles that
 * have played out. effectStream is the one that area sounds play through. The sound output device
 * that would pull the mix is not part of this code; mix is what it calls.
 */
public class SoundManager {
	static SoundManager effectStream = new SoundManager();

	final List handles = new ArrayList();

	synchronized void addEffect(SoundEffectHandle handle) {
		this.handles.add(handle);
		handle.mixer = this;
	}

	synchronized void removeEffect(SoundEffectHandle handle) {
		if (this.handles.remove(handle)) {
			handle.mixer = null;
		}
	}

	// Fills out[0, length) with the sum of all effects; finished effects leave the mixer.
	synchronized void mix(int[] out, int length) {
		for (int i = 0; i < length; ++i) {
			out[i] = 0;
		}

		Iterator iterator = this.handles.iterator();
		while (iterator.hasNext()) {
			SoundEffectHandle handle = (SoundEffectHandle) iterator.next();
			if (!handle.mixInto(out, length)) {
				iterator.remove();
				handle.mixer = null;
			}
		}
	}
}
