/*
 * Two unrelated static helpers: writing strings into packets and a depth formula for the camera
 * pitch.
 */
package unnamed;

/**
 * Writes chat text into an outgoing packet in the form StringDecoder.decode(PacketBuffer2, int,
 * int) reads it back: a smart length (one byte below 128, else two), then one byte per char.
 */
public class Threads {

	static void writeString(BitPacketBuffer buffer, String text, byte mode) {
		byte[] bytes = new byte[text.length()];
		// Encoding fills one byte per char, so an array sized by the text length is exact.
		int length = StringEncoder.encode(text, 0, text.length(), bytes, 0, (short) 7090);
		PacketBuffer2.writeSmartStatic(buffer, length);
		PacketBuffer2.putBytes(buffer, bytes, 0, length, -1969863788);
	}

	/**
	 * The depth of the camera-space point (y, depth) before the camera's pitch, for a pitch with
	 * this cosine and sine (16.16 fixed point): the inverse of the pitch turn of SpotAnimation's
	 * projection (Listener.ceilCell gives the height).
	 */
	static int enclosingCell(int y, int depth, int cos, int sin, int guard) {
		// For example, cos 65536 with sin 0 (no pitch) returns depth unchanged.
		return depth * cos - y * sin >> 16;
	}
}
