/*
 * Two threads meet here, both synchronized on the synthesizer: the logic tick calls play through
 * updateRequests, and the sound device calls mixInto. play only stores the MIDI bytes. The next
 * mixInto opens them, reads 16-bit little-endian samples into a reused byte buffer and adds them,
 * scaled, into the device's mix. close, reset and play all drop the open stream, so mixInto adds
 * nothing until another track arrives.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * The MIDI synthesizer music plays through. A track handed to play is a MIDI file
 * (PackedModel.packedData); the JDK's software synthesizer renders it (javax.sound.midi's, which
 * javax.sound.sampled reads MIDI files with) into 16-bit mono samples at the output rate, and the
 * sound device pulls them through mixInto at the volume set. It also keeps the queue of tasks
 * TaskRunner runs.
 */
public class MidiSynthesizer {

	/**
	 * Tasks waiting to run, drained by TaskRunner.
	 */
	final PriorityQueue pendingQueue = new PriorityQueue();
	final TaskRunner runner = new TaskRunner(this, new AtomicBoolean());
	// 0 to 255, the music volume setting; 128 plays the samples as rendered.
	int volume;
	/**
	 * Number of requests using this synthesizer, read as refCount * 100551355.
	 */
	int refCount;
	int pending;
	final AudioFormat format;
	// The track play was given and the device has not taken yet, and the rendering of the one
	// playing; the device thread opens the rendering, so the logic tick never waits for it.
	byte[] track;
	AudioInputStream stream;
	byte[] bytes = new byte[0];

	MidiSynthesizer(int rate) {
		// Signed 16-bit little-endian mono at the given rate; mixInto decodes the bytes in that
		// order.
		this.format = new AudioFormat(rate, 16, 1, true, false);
	}

	/**
	 * Sets the volume, 0 to 255.
	 */
	void setVolume(int volume, int guard) {
		this.volume = volume;
	}

	/**
	 * Starts a track (a MIDI file) in place of the one playing.
	 */
	synchronized void play(byte[] midi) {
		this.close(0);
		this.track = midi;
	}

	/**
	 * Adds the next length samples of the playing track into out, scaled by the volume. A track
	 * that cannot be rendered, or has played out, leaves nothing playing.
	 */
	synchronized void mixInto(int[] out, int length) {
		try {
			if (this.track != null) {
				// Converting to this synthesizer's format makes the JDK render the MIDI. Bytes
				// that are not MIDI, or cannot be converted, throw, and the catch drops the track.
				this.stream = AudioSystem.getAudioInputStream(this.format, AudioSystem.getAudioInputStream(new ByteArrayInputStream(this.track)));
				this.track = null;
			}
			if (this.stream == null) {
				return;
			}
			// The buffer only grows. At two bytes per sample, 512 samples need 1024 bytes, and a
			// later smaller request reuses the same array.
			if (this.bytes.length < length * 2) {
				this.bytes = new byte[length * 2];
			}
			int read = 0;
			// read may return fewer bytes than asked, so this loops until the request is filled. A
			// result of 0 or -1 means the track has played out.
			while (read < length * 2) {
				int n = this.stream.read(this.bytes, read, length * 2 - read);
				if (n <= 0) {
					this.close(0);
					break;
				}
				read += n;
			}
			// i + 1 < read skips a trailing odd byte. After a short read, the rest of out is left
			// as it was.
			for (int i = 0; i + 1 < read; i += 2) {
				// The low byte is masked and the high byte keeps its sign, so bytes 0x00 then 0x80
				// give -32768. Shifting right by 7 makes volume 128 unity gain; 255 nearly doubles
				// the sample and 0 silences it.
				out[i >> 1] += (short) (this.bytes[i] & 255 | this.bytes[i + 1] << 8) * this.volume >> 7;
			}
		} catch (Exception e) {
			// Any failure, in opening or in reading, leaves nothing playing, so the same bytes are
			// not tried again on every call.
			this.track = null;
			this.stream = null;
		}
	}

	/**
	 * The device pulls what it needs, so the output always takes more.
	 */
	boolean isReady(int guard) {
		return true;
	}

	/**
	 * Stops the track playing.
	 */
	synchronized void close(int guard) {
		this.stream = null;
	}

	/**
	 * Stops its notes: a track not yet started is dropped and the one playing stops.
	 */
	synchronized void reset(int guard) {
		this.track = null;
		this.close(guard);
	}

	/**
	 * Nothing is buffered here: the device pulls the samples as they are rendered.
	 */
	void flush(int guard) {
	}

	/**
	 * The JDK's synthesizer keeps the channels' controllers for the track it renders; a new track
	 * starts from its defaults.
	 */
	void resetChannel(int channel, int guard) {
	}

	/**
	 * Nothing to refresh: the device pulls the output.
	 */
	static void refresh(MidiSynthesizer synthesizer, int value, int guard) {
	}

	/**
	 * Nothing to write: the device pulls the output.
	 */
	static void writeState(MidiSynthesizer synthesizer, int value, int guard) {
	}

	/**
	 * Sets the volume the synthesizer plays at.
	 */
	static void apply(MidiSynthesizer synthesizer, int volume, int guard) {
		synthesizer.setVolume(volume, guard);
	}

	/**
	 * One logic tick of music: the queued tasks run (TaskRunner), then each request that waits for
	 * its track starts it once the track's group is in (asking for the group until then), at the
	 * request's volume.
	 */
	static void updateRequests() {
		// There is no synthesizer until the sound device opens (SoundManager.open).
		if (TileKind.midiPlayer == null) {
			return;
		}

		// Queued tasks run on the logic tick's thread before any request is checked.
		TileKind.midiPlayer.runner.call();
		// By index: the host's volume changes may add requests meanwhile.
		for (int index = 0; index < Listeners.active.size(); ++index) {
			Listener request = (Listener) Listeners.active.get(index);
			// Only requests in Kind.FIRST are waiting for a track. Moving them to Kind.SECOND
			// stops the track from starting again on the next tick.
			if (request != null && request.state == Kind.FIRST) {
				// A null result leaves the request in Kind.FIRST, so it is tried again on the next
				// tick.
				PackedModel track = PackedModel.loadFromArchive(request.archive, request.id * 1904445923, request.slot * -1196301321);
				if (track != null) {
					request.state = Kind.SECOND;
					// The volume is set before play, so the first samples mixed already use it.
					request.target.setVolume(request.volume, 0);
					request.target.play(track.packedData);
				}
			}
		}
	}
}
