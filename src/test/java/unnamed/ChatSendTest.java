package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.event.KeyEvent;
import java.io.IOException;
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

		NodePool packet = (NodePool) client.connection.outQueue.takeFirst();
		assertSame(TileKind.DEFAULT, packet.kind);
		byte[] data = packet.buffer.data;
		// Opcode, length, mode 0, colour 0, effect 0, then the text's length and its bytes.
		assertEquals(12, data[1]);
		assertEquals(0, data[2] | data[3] | data[4]);
		assertEquals(8, data[5]);
		assertEquals("hi there", new String(data, 6, 8, "ISO-8859-1"));
	}
}
