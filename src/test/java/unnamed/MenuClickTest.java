package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.hooks.RecordingCallbacks;
import org.junit.jupiter.api.Test;

class MenuClickTest {

	/** A button at 0, y (100 by 40) with a client op and one menu entry, opcode 24. */
	static byte[] designButton(int y, int clientOp) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] {1, 0, 3, 0, 0});
		out.writeShort(y);
		out.write(new byte[] {0, 100, 0, 40, 15});
		out.writeShort(clientOp);
		out.write(new byte[] {26, 1, 0, 24, 'x', 0, 0});
		return bytes.toByteArray();
	}

	/** The host, three kits, a world view and a plain look (no kits, colours 0). */
	static RecordingCallbacks designer() {
		RecordingCallbacks host = ScriptInterpreterTest.host();
		// Kits 0 and 2 are body part 0, kit 1 part 1.
		Archive.instance = InterfaceTest.archive(new byte[0][], new byte[0][], new byte[0][],
				new byte[][] {{1, 0, 0}, {1, 1, 0}, {1, 0, 0}});
		ObjectDefinition2.loadCount = 3 * -1806846013;
		client.worldView = client.worldViews.spawnCurrent(104, 104, 4);
		client.playerAppearance = new PlayerAppearance();
		client.playerAppearance.setData(null, null, new int[5], 0, -1, (byte) 0);
		return host;
	}

	/**
	 * The character design: a click on the button of client op 300 picks its menu entry, which the
	 * host hears of (MenuOptionClicked), and steps body part 0 to its next kit (config group 3);
	 * a click on the 326 button sends the look (gender, the seven parts' kits, five colours), then
	 * the button packet.
	 */
	@Test
	void designButtonsChangeTheLookAndSendIt() throws IOException {
		RecordingCallbacks host = designer();
		Interfaces.archive = InterfaceTest.archive(new byte[][] {designButton(0, 300), designButton(50, 326)});
		InterfaceLoader.openRoot(0);

		TextFieldTest.click(10, 10);
		assertSame(MenuOptionClicked.class, host.posted.get(0).getClass());
		assertEquals(0, client.connection.outQueue.size());
		TextFieldTest.click(10, 60);

		NodePool look = (NodePool) client.connection.outQueue.takeFirst();
		assertSame(TileKind.appearanceUpdate, look.kind);
		byte[] data = look.buffer.data;
		// After the opcode and length (20): gender 0, part 0 kit 2, part 1 kit 1, part 2 none.
		assertEquals(20, data[1]);
		assertEquals(0, data[2]);
		assertEquals(2, data[3] << 8 | data[4]);
		assertEquals(1, data[5] << 8 | data[6]);
		assertEquals(-1, (short) (data[7] << 8 | data[8] & 0xff));
		assertSame(TileKind.WIDGET_BUTTON, ((NodePool) client.connection.outQueue.takeFirst()).kind);
	}

	/** Stepping colour 0 back (client op 314) stays on the palette: the look sends colour 0. */
	@Test
	void aColourSteppedBackFromTheFirstStaysOnThePalette() throws IOException {
		designer();
		Interfaces.archive = InterfaceTest.archive(new byte[0][], new byte[][] {designButton(0, 314), designButton(50, 326)});
		InterfaceLoader.openRoot(1);

		TextFieldTest.click(10, 10);
		TextFieldTest.click(10, 60);

		byte[] data = ((NodePool) client.connection.outQueue.takeFirst()).buffer.data;
		// After gender and the seven parts' kits (15 bytes), colour 0.
		assertEquals(0, data[17]);
	}
}
