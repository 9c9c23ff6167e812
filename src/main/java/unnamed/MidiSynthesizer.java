package unnamed;

import java.util.PriorityQueue;

/**
 * Stand-in for the MIDI synthesizer music plays through: it keeps its queue of pending tasks and
 * its settings, and produces no sound.
 */
public class MidiSynthesizer {

	/**
	 * Tasks waiting to run, drained by TaskRunner.
	 */
	final PriorityQueue pendingQueue = new PriorityQueue();
	int volume;
	/**
	 * Number of requests using this synthesizer, read as refCount * 100551355.
	 */
	int refCount;
	int pending;

	/**
	 * Sets the volume, 0 to 127.
	 */
	void setVolume(int volume, int guard) {
		this.volume = volume;
	}

	/**
	 * Stand-in: the real synthesizer reports here whether its output can take more data.
	 */
	boolean isReady(int guard) {
		return true;
	}

	/**
	 * Stand-in: the real synthesizer closes its output here.
	 */
	void close(int guard) {
	}

	/**
	 * Stand-in: the real synthesizer stops its notes and resets its channels here.
	 */
	void reset(int guard) {
	}

	/**
	 * Stand-in: the real synthesizer writes its buffered output here.
	 */
	void flush(int guard) {
	}

	/**
	 * Stand-in: the real synthesizer resets the channel's controllers here.
	 */
	void resetChannel(int channel, int guard) {
	}

	/**
	 * Stand-in: the real synthesizer refreshes its output here.
	 */
	static void refresh(MidiSynthesizer synthesizer, int value, int guard) {
	}

	/**
	 * Stand-in: the real synthesizer writes its state to the output here.
	 */
	static void writeState(MidiSynthesizer synthesizer, int value, int guard) {
	}

	/**
	 * Sets the volume the synthesizer plays at.
	 */
	static void apply(MidiSynthesizer synthesizer, int volume, int guard) {
		synthesizer.setVolume(volume, guard);
	}
}
