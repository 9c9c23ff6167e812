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
		synthesizer.volume = volume;
	}
}
