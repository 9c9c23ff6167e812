// Stand-in for the sound output device (the sound card line the client would open; not part of
// the product): a thread that pulls the client's mix at the device's rate, as a card takes it,
// and writes it to a WAV file when one is named, so a run can measure what was played.
package standin;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 16-bit mono at the rate given. Each pull asks the source for the samples due since the device
 * started (wall-clock time) and clamps them to 16 bits. The WAV file's sizes are written when the
 * device is closed.
 */
public class SoundDevice extends Thread {

	/** What the device plays: fills out[0, length) with the next samples. */
	public interface Source {
		void mix(int[] out, int length);
	}

	final int rate;
	final Source source;
	final RandomAccessFile file;
	volatile boolean open = true;
	long written;

	/** fileName null or empty: the samples are pulled and dropped. */
	public SoundDevice(int rate, Source source, String fileName) throws IOException {
		super("sound device");
		this.rate = rate;
		this.source = source;
		this.setDaemon(true);
		if (fileName == null || fileName.isEmpty()) {
			this.file = null;
		} else {
			this.file = new RandomAccessFile(fileName, "rw");
			this.file.setLength(0);
			this.file.write(header(0));
		}
	}

	@Override
	public void run() {
		int[] samples = new int[this.rate / 10];
		byte[] bytes = new byte[samples.length * 2];
		long start = System.nanoTime();
		long pulled = 0;
		try {
			while (this.open) {
				long due = (System.nanoTime() - start) * this.rate / 1000000000L;
				while (pulled < due) {
					int length = (int) Math.min(samples.length, due - pulled);
					this.source.mix(samples, length);
					for (int i = 0; i < length; ++i) {
						int sample = Math.max(-32768, Math.min(samples[i], 32767));
						bytes[2 * i] = (byte) sample;
						bytes[2 * i + 1] = (byte) (sample >> 8);
					}
					// No sound reaches a speaker: unlike a real sound card, this device only
					// writes the clamped samples to the WAV file, or drops them when no file was
					// named.
					this.write(bytes, length * 2);
					pulled += length;
				}
				Thread.sleep(10);
			}
		} catch (InterruptedException | IOException e) {
		}
	}

	synchronized void write(byte[] bytes, int length) throws IOException {
		if (this.file != null && this.open) {
			this.file.write(bytes, 0, length);
			this.written += length;
		}
	}

	/** Stops pulling and completes the WAV file. */
	public void close() {
		this.open = false;
		try {
			this.join(1000);
			synchronized (this) {
				if (this.file != null) {
					this.file.seek(0);
					this.file.write(header(this.written));
					this.file.close();
				}
			}
		} catch (InterruptedException | IOException e) {
		}
	}

	/** The 44-byte header of a PCM WAV file holding dataLength bytes. */
	byte[] header(long dataLength) {
		byte[] h = new byte[44];
		put(h, 0, 0x46464952, 4);
		put(h, 4, 36 + dataLength, 4);
		put(h, 8, 0x45564157, 4);
		put(h, 12, 0x20746d66, 4);
		put(h, 16, 16, 4);
		put(h, 20, 1, 2);
		put(h, 22, 1, 2);
		put(h, 24, this.rate, 4);
		put(h, 28, this.rate * 2, 4);
		put(h, 32, 2, 2);
		put(h, 34, 16, 2);
		put(h, 36, 0x61746164, 4);
		put(h, 40, dataLength, 4);
		return h;
	}

	static void put(byte[] h, int at, long value, int length) {
		for (int i = 0; i < length; ++i) {
			h[at + i] = (byte) (value >> 8 * i);
		}
	}
}
