/*
 * Drives the chat input end to end. TextFieldTest opens an empty field and ScriptInterpreterTest
 * files a submit script under key 61. A click, the typed text and Enter then queue script events
 * that runScriptEvents executes. The first test takes the packet straight off the connection's out
 * queue. The second attaches a loopback socket and reads the flushed bytes on the far side. Both
 * tests share client's static connection and the text field, so text can carry over from one to
 * the other.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.jupiter.api.Test;

class ChatSendTest {

	/**
	 * The chat input: a text field whose submit script reads its text (op 2619) and sends it as
	 * public chat (op 5008, ArcPath.buildStringPacket). Typed and submitted with Enter, the line
	 * goes out whole, with colour and effect codes 0: the prefixes are unset text.
	 */
	@Test
	void enterSendsTheTypedLineAsPublicChat() throws IOException {
		TextFieldTest.openField(new byte[0]);
		ScriptInterpreterTest.put(61, ScriptInterpreterTest.script(0, 0, 0, 0, new int[0][], 0, 0, 0, 0, 2619, 0, 5008, 0, 21, 0));
		TextFieldTest.click(15, 25);
		TextFieldTest.type("hi there");
		TextFieldTest.key(KeyEvent.VK_ENTER, 0);
		client.runScriptEvents();

		// takeFirst removes the packet from the queue as it is read.
		NodePool packet = (NodePool) client.connection.outQueue.takeFirst();
		assertSame(TileKind.DEFAULT, packet.kind);
		byte[] data = packet.buffer.data;
		// Opcode, length, mode 0, colour 0, effect 0, then the text's length and its bytes.
		assertEquals(12, data[1]);
		assertEquals(0, data[2] | data[3] | data[4]);
		assertEquals(8, data[5]);
		assertEquals("hi there", new String(data, 6, 8, "ISO-8859-1"));
	}

	/**
	 * A private message (op 5009: the name, then the text) has a short of length, so it is built
	 * in a 10000-byte buffer: the tick's flush sends it whole to the server's side of the
	 * connection and hands that buffer back to its pool.
	 */
	@Test
	void enterSendsAPrivateMessageToTheServer() throws Exception {
		TextFieldTest.openField(new byte[0]);
		ScriptInterpreterTest.put(61, ScriptInterpreterTest.script(0, 0, 0, 0, new int[0][], 3, "bob", 0, 0, 2619, 0, 5009, 0, 21, 0));
		// Port 0 picks any free port; accept pairs peer with the client's socket.
		try (ServerSocket listener = new ServerSocket(0); Socket socket = new Socket("127.0.0.1", listener.getLocalPort()); Socket peer = listener.accept()) {
			client.connection.setConnection(ByteStream.createStream(socket, 5000, 5000), (byte) 0);
			TextFieldTest.click(15, 25);
			TextFieldTest.type("hi there");
			// What the field holds (the other test of this class may have left text in it).
			String text = TextFieldTest.text();
			TextFieldTest.key(KeyEvent.VK_ENTER, 0);
			client.runScriptEvents();
			client.connection.flushPackets();

			// Opcode, the short of length, the name ended by 0, the text's length and its bytes.
			byte[] data = new byte[8 + text.length()];
			new DataInputStream(peer.getInputStream()).readFully(data);
			// The body is name (3) + terminator (1) + length byte (1) + text, so 13 for "hi there"
			// alone.
			assertEquals(5 + text.length(), data[1] << 8 | data[2]);
			assertEquals("bob", new String(data, 3, 3, "ISO-8859-1"));
			assertEquals(0, data[6]);
			assertEquals(text.length(), data[7]);
			assertEquals(text, new String(data, 8, text.length(), "ISO-8859-1"));
			assertTrue(text.endsWith("hi there"));
		}
	}
}
