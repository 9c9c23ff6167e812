package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class InterfaceTest {

	/** A component file (InterfaceLoader's layout): type, parent, bounds, then one handler. */
	static byte[] component(int parent, int x, int y, int handlerKey, int... handler) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] {1, 0});
		if (parent >= 0) {
			out.writeByte(2);
			out.writeShort(parent);
		}
		out.writeByte(3);
		out.writeShort(x);
		out.writeShort(y);
		out.writeShort(50);
		out.writeShort(40);
		if (handler.length > 0) {
			out.writeByte(handlerKey);
			out.writeByte(handler.length);
			for (int argument : handler) {
				out.writeByte(0);
				out.writeInt(argument);
			}
		}
		out.writeByte(0);
		return bytes.toByteArray();
	}

	/** An interface archive whose groups are in memory, file by file. */
	static Archive2 archive(byte[][]... groups) {
		Archive2 archive = new ArchiveTest.DiskArchive(null);
		archive.blockData = new Object[groups.length];
		archive.blockExtra = new Object[groups.length][];
		for (int group = 0; group < groups.length; ++group) {
			archive.blockData[group] = new byte[0];
			archive.blockExtra[group] = groups[group];
		}
		return archive;
	}

	/** A server packet through the client's packet table: its body is the given bytes. */
	static void serverPacket(int opcode, int... body) {
		BitPacketBuffer buffer = new BitPacketBuffer(body.length);
		for (int i = 0; i < body.length; ++i) {
			buffer.data[i] = (byte) body[i];
		}
		client.handleServerPacket(opcode, buffer, body.length);
	}

	/** Runs the queued script events, as the tick does. */
	static void runQueued() {
		for (ScriptEventImpl event; (event = ScriptQueue.events.pollFirst()) != null;) {
			client.runScriptEvent(event);
		}
	}

	/**
	 * Root 1 is opened, then group 2 under its component 1 (component, group, type): group 2's
	 * load handler runs with its component laid out inside both parents, and the root's kind-1
	 * handler runs; closing group 2 unloads it and runs the root's handler again.
	 */
	@Test
	void openingAndClosingRunTheirHandlers() throws IOException {
		ScriptInterpreterTest.host();
		ScriptInterpreterTest.put(30, ScriptInterpreterTest.script(1, 0, 1, 0, new int[0][], 11, 0, 2500, 0, 2, 1, 1501, 0, 2, 3, 21, 0));
		ScriptInterpreterTest.put(40, ScriptInterpreterTest.script(1, 0, 1, 0, new int[0][], 11, 0, 2, 2, 21, 0));
		Interfaces.archive = archive(new byte[0][], new byte[][] {component(-1, 10, 20, 18, 40, 7), component(0, 5, 6, 0)},
				new byte[][] {component(-1, 3, 4, 17, 30, 2 << 16)});

		serverPacket(1, 0, 1);
		Widget2 root = GamePreferences.cachedInstance.getWidget(1 << 16, (byte) 0);
		assertEquals(1, root.firstChild * -1093557263);
		assertEquals(1, root.lastChild * -603567659);
		serverPacket(2, 0, 1, 0, 1, 0, 2, 0);
		runQueued();
		assertEquals(18, Palette2.table[1]);
		assertEquals(30, Palette2.table[3]);
		assertEquals(7, Palette2.table[2]);

		Palette2.table[2] = 0;
		serverPacket(3, 0, 1, 0, 1);
		runQueued();
		assertFalse(GamePreferences.cachedInstance.isLoaded(2, (byte) 0));
		assertTrue(GamePreferences.cachedInstance.isLoaded(1, (byte) 0));
		assertEquals(7, Palette2.table[2]);
	}

	/** A widget file of one manifest component (type 11) whose manifest (key 24) is json. */
	static byte[] manifestComponent(String json) throws IOException {
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		file.write(new byte[] {1, 11, 24});
		file.write(json.getBytes(StandardCharsets.UTF_8));
		file.write(new byte[] {0, 0});
		return file.toByteArray();
	}

	/**
	 * A manifest component (type 11) reads its manifest from the widget file; a script reads a
	 * label string of it by name, and "" for a name the manifest lacks.
	 */
	@Test
	void aManifestComponentGivesScriptsItsLabelStrings() throws IOException {
		ScriptInterpreterTest.host();
		Interfaces.archive = archive(new byte[][] {manifestComponent("{\"version\": 1, \"message\": {\"labels\": [{\"greeting\": \"hello\"}]}}")});
		InterfaceLoader.openRoot(0);
		ScriptInterpreterTest.put(50, ScriptInterpreterTest.script(0, 0, 0, 0, new int[0][],
				3, "greeting", 0, 0, 23, 0, 3, "farewell", 0, 0, 23, 0, 21, 0));
		ScriptEventImpl event = new ScriptEventImpl();
		event.setArgs(new Object[] {50});
		event.run();
		assertEquals("hello", ConfigState.stringStack[0]);
		assertEquals("", ConfigState.stringStack[1]);
	}

	/** A version 1 manifest without its "message" fails to parse: its state is failed (6). */
	@Test
	void aManifestWithoutItsMessageIsFailed() throws IOException {
		ScriptInterpreterTest.host();
		Interfaces.archive = archive(new byte[0][], new byte[0][], new byte[0][], new byte[][] {manifestComponent("{\"version\": 1}")});
		InterfaceLoader.openRoot(3);
		assertEquals(6, GamePreferences.cachedInstance.getWidget(3 << 16, (byte) 0).nameKey.getStateValue());
	}
}
