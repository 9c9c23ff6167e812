/*
 * Mixes area sound effects and music into the buffers the sound device asks for. open builds the
 * resampler and the music synthesizer before starting the device, so pull finds both ready. update
 * runs once per tick to advance the music and move area sounds with the local player.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import standin.SoundDevice;

/**
 * The effect mixer: sums the samples of every playing effect handle and drops the handles that
 * have played out. effectStream is the one that area sounds play through. The sound device
 * (standin.SoundDevice) pulls it, with the music, at the output rate.
 */
public class SoundManager {
	static SoundManager effectStream = new SoundManager();

	// Effects are made at 22050 per second (SoundMixer2), and the device plays at that rate.
	static final int OUTPUT_RATE = 22050;
	static SoundDevice device;

	/**
	 * addEffect, removeEffect and mix all hold this object's lock, so the list never changes while
	 * mix walks it.
	 */
	final List handles = new ArrayList();

	synchronized void addEffect(SoundEffectHandle handle) {
		this.handles.add(handle);
		handle.mixer = this;
	}

	synchronized void removeEffect(SoundEffectHandle handle) {
		// Only a handle that was in this mixer loses its mixer link; removing one that is not here
		// changes nothing.
		if (this.handles.remove(handle)) {
			handle.mixer = null;
		}
	}

	// Fills out[0, length) with the sum of all effects; finished effects leave the mixer.
	synchronized void mix(int[] out, int length) {
		for (int i = 0; i < length; ++i) {
			// Cleared first because each handle adds into the buffer rather than overwriting it.
			out[i] = 0;
		}

		Iterator iterator = this.handles.iterator();
		while (iterator.hasNext()) {
			SoundEffectHandle handle = (SoundEffectHandle) iterator.next();
			if (!handle.mixInto(out, length)) {
				// Removing through the iterator lets a finished handle leave during the walk
				// without a ConcurrentModificationException.
				iterator.remove();
				handle.mixer = null;
			}
		}
	}

	/**
	 * Opens the sound device: effects are converted to its rate (CaseUtil.resampler), the music
	 * synthesizer renders at it, and the device pulls both; file names a WAV file that gets what
	 * it plays (the soundFile setting), or is null.
	 */
	static void open(String file) {
		CaseUtil.resampler = new ArchiveStore(SoundMixer2.SAMPLE_RATE, OUTPUT_RATE);
		TileKind.midiPlayer = new MidiSynthesizer(OUTPUT_RATE);
		try {
			device = new SoundDevice(OUTPUT_RATE, SoundManager::pull, file);
			device.start();
		} catch (IOException e) {
			// A failure is only logged, so the client runs on without a working device.
			BitPacking.logClientError("sound device", e, (byte) 0);
		}
	}

	// What the device plays: the effects, then the music on top.
	static void pull(int[] out, int length) {
		effectStream.mix(out, length);
		TileKind.midiPlayer.mixInto(out, length);
	}

	// Stops the device and completes its WAV file.
	static void close() {
		if (device != null) {
			device.close();
		}
	}

	/**
	 * One logic tick of sound: the music's requests move on (MidiSynthesizer.updateRequests), and
	 * once there is a local player the area sounds follow its position, in top-level units.
	 */
	static void update() {
		MidiSynthesizer.updateRequests();
		Actor3 view = client.worldViews.getCurrentObject(0);
		Player player = view == null ? null : view.getPlayer(client.localPlayerIndex * 1658742543, 0);
		if (player != null) {
			BoundingBox at = BoundsHelper.transform(view, player.getLocalX(0), player.getLocalY((byte) 0), (byte) 0);
			AmbientSoundEffect2.updateState(client.worldViews.findComponent(view.id * -139155621), player.plane * -226423085, (int) at.x, (int) at.z, 1);
			// The box from transform is handed back once its x and z have been read.
			BoundingBox.release(at, 0);
		}
	}
}
