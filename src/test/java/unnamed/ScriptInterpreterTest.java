/*
 * Builds script files byte by byte, files them in the script definition cache, and runs them
 * through ScriptEventImpl against a fresh client whose callbacks are a RecordingCallbacks. script
 * writes the encoding, put decodes and stores it, and host resets the shared client statics. A
 * test must call host before it puts or runs anything, because both tests rely on the static
 * client and connection that host installs. Results are read back from Palette2.table, client
 * fields, the connection's out queue and the host's recorded errors.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import net.runelite.api.hooks.RecordingCallbacks;
import org.junit.jupiter.api.Test;

class ScriptInterpreterTest {

	/**
	 * A script file as ScriptDefinition.decodeScript reads it: no name, the code (pairs of op and
	 * operand), the header, the switch tables ({key, jump, ...} each), the switch-data length.
	 */
	static byte[] script(int intArgs, int stringArgs, int intLocals, int stringLocals, int[][] switches, Object... code) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		for (int i = 0; i < code.length; i += 2) {
			int op = (Integer) code[i];
			out.writeShort(op);
			// Op 3 carries a string, op 21 and every op above 99 a single byte, and every other op
			// a four-byte int. The code array must alternate op and operand, so an odd length
			// fails on code[i + 1].
			if (op == 3) {
				out.write(((String) code[i + 1]).getBytes(StandardCharsets.ISO_8859_1));
				out.writeByte(0);
			} else if (op == 21 || op > 99) {
				out.writeByte((Integer) code[i + 1]);
			} else {
				out.writeInt((Integer) code[i + 1]);
			}
		}
		// The count is of instructions, not array entries: 12 entries give 6 ops.
		out.writeInt(code.length / 2);
		out.writeShort(intArgs);
		out.writeShort(stringArgs);
		out.writeShort(intLocals);
		out.writeShort(stringLocals);
		// start marks the table-count byte, so the trailing length covers the switch data alone;
		// one table {7, 2} gives 1 + 2 + 8 = 11 bytes.
		int start = out.size();
		out.writeByte(switches.length);
		for (int[] table : switches) {
			// This is the pair count, so an odd-length table still writes every int but declares
			// one pair fewer.
			out.writeShort(table.length / 2);
			for (int value : table) {
				out.writeInt(value);
			}
		}
		out.writeShort(out.size() - start);
		return bytes.toByteArray();
	}

	/** Decodes a script as the scripts archive's loader does and files it under id. */
	static void put(int id, byte[] data) {
		DefinitionCache.put(ScriptDefinition.scriptCache, ScriptDefinition.decodeScript(data), id);
	}

	/** A client whose host stand-in records what it is told, with a game connection to write to. */
	static RecordingCallbacks host() {
		// Constructing the client needs AWT, so without a display the test is skipped rather than
		// failed.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		ClientHolder.client = new client();
		RecordingCallbacks host = new RecordingCallbacks();
		ClientHolder.client.callbacks = host;
		client.connection = new PacketWriter();
		client.connection.socketStream = new RandomEngine(new int[4]);
		return host;
	}

	/**
	 * An event the host builds runs script 10 with its arguments: locals, a call that takes and
	 * gives back values, a switch, a varp, a branch, then ops of two families (7900 keeps a
	 * setting, 5001 sends the settings packet); the unknown op behind the branch never runs.
	 */
	@Test
	void aHostEventRunsCoreAndFamilyOps() throws IOException {
		RecordingCallbacks host = host();
		// Script 20, which script 10 calls, takes one int and one string argument.
		put(20, script(1, 1, 1, 1, new int[0][], 13, 0, 3, "!", 19, 2, 11, 0, 21, 0));
		// The int argument 7 is the key of the single switch entry {7, 2}.
		put(10, script(1, 1, 2, 2, new int[][] {{7, 2}},
				11, 0, 13, 0, 17, 20, 12, 1, 14, 1,
				11, 1, 20, 0, 0, 111, 4, 1, 0, 222, 2, 5,
				0, 42, 7900, 0,
				0, 1, 0, 0, 0, 9, 5001, 0,
				1, 5, 0, 222, 6, 1, 9999, 0, 21, 0));
		ScriptEventImpl event = new ScriptEventImpl();
		// The first element is the script id; 7 and "hi" fill script 10's one int and one string
		// argument.
		event.setArgs(new Object[] {10, 7, "hi"});
		event.run();

		assertEquals(222, Palette2.table[5]);
		assertEquals(42, client.storedSetting * 1605014271);
		NodePool packet = (NodePool) client.connection.outQueue.first();
		assertSame(TileKind.SETTINGS_PACKET, packet.kind);
		assertEquals(1, packet.buffer.data[1]);
		assertEquals(9, packet.buffer.data[3]);
		assertEquals(0, host.errorMessages.size());
	}

	/** A script whose op no family handles ends there, with the error told to the host. */
	@Test
	void anUnknownOpEndsTheScriptAndTellsTheHost() throws IOException {
		RecordingCallbacks host = host();
		// The store of 1 into slot 6 comes before op 9999 and the store of 2 after it, so slot 6
		// reading 1 shows that nothing past the unknown op ran.
		put(11, script(0, 0, 0, 0, new int[0][], 0, 1, 2, 6, 0, 0, 9999, 0, 0, 2, 2, 6, 21, 0));
		ScriptEventImpl event = new ScriptEventImpl();
		event.setArgs(new Object[] {11});
		event.run();

		assertEquals(1, Palette2.table[6]);
		assertEquals("script op 9999", host.errorMessages.get(0));
		assertSame(IllegalStateException.class, host.errorCauses.get(0).getClass());
	}
}
