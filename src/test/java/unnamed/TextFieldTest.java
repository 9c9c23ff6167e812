package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class TextFieldTest {
	static final Canvas CANVAS = new Canvas();

	/**
	 * The start's part of the input: the key ids, the text fields' binding, the clipboard and a
	 * plain font; then root group 0: a text field (key 27) at 10, 20 whose focus and submit
	 * handlers run scripts 60 and 61.
	 */
	static void openField(byte[] extra) throws IOException {
		ScriptInterpreterTest.host();
		KeyMapping.codes = new int[521];
		Arrays.fill(KeyMapping.codes, -1);
		client.fillKeyCodes();
		TextUtils.register(GameShell.inputHandler, client.textInput, 0, 0);
		GameShell.setupClipboard(ClientHolder.client);
		int[] widths = new int[256];
		Arrays.fill(widths, 6);
		ArchiveReader.font = new Font3(null, null, null, widths, new int[] {10}, null, null);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] {1, 0, 3, 0, 10, 0, 20, 0, 100, 0, 15});
		// Enter submits; filter mode 0; Control, Backspace, V and Enter bound; a to z and space typed.
		out.write(new byte[] {27, 1, 0, 4, 82, 1, 85, 1, 67, 1, 84, 1, 2, 0, 'a', 0, 'z', 3, 0, ' ', 0, ' ', 3});
		out.write(new byte[] {28, 1, 0, 0, 0, 0, 60, 29, 1, 0, 0, 0, 0, 61});
		out.write(extra);
		out.writeByte(0);
		ScriptInterpreterTest.put(60, ScriptInterpreterTest.script(0, 0, 0, 0, new int[0][], 0, 1, 2, 8, 21, 0));
		ScriptInterpreterTest.put(61, ScriptInterpreterTest.script(0, 0, 0, 0, new int[0][], 0, 7, 2, 9, 21, 0));
		Interfaces.archive = InterfaceTest.archive(new byte[][] {bytes.toByteArray()});
		InterfaceLoader.openRoot(0);
		Palette2.table[8] = Palette2.table[9] = 0;
	}

	/** A left press at x, y through the shell's mouse listener, then a tick's input. */
	static void click(int x, int y) {
		MouseEvent press = new MouseEvent(CANVAS, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
		MouseHandler.instance.mousePressed(press);
		MouseHandler.instance.mouseReleased(press);
		client.processInput();
	}

	/** Key presses and typed chars through the shell's key listener, then a tick's input. */
	static void type(String text) {
		for (char c : text.toCharArray()) {
			GameShell.inputHandler.keyTyped(new KeyEvent(CANVAS, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
		}
		client.processInput();
	}

	static void key(int code, int modifiers) {
		int modifierCode = modifiers == 0 ? 0 : KeyEvent.VK_CONTROL;
		if (modifierCode != 0) {
			GameShell.inputHandler.keyPressed(new KeyEvent(CANVAS, KeyEvent.KEY_PRESSED, 0, modifiers, modifierCode, KeyEvent.CHAR_UNDEFINED));
		}
		GameShell.inputHandler.keyPressed(new KeyEvent(CANVAS, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED));
		GameShell.inputHandler.keyReleased(new KeyEvent(CANVAS, KeyEvent.KEY_RELEASED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED));
		if (modifierCode != 0) {
			GameShell.inputHandler.keyReleased(new KeyEvent(CANVAS, KeyEvent.KEY_RELEASED, 0, 0, modifierCode, KeyEvent.CHAR_UNDEFINED));
		}
		client.processInput();
	}

	static String text() {
		return GamePreferences.cachedInstance.getWidget(0, (byte) 0).getEditor(0).getBuffer(0).getTextChecked(-2133423365);
	}

	/**
	 * A click on the field focuses it (its focus script runs); typed text lands in it, a digit its
	 * char table refuses does not; Control+Backspace deletes the last word, Control+V pastes the
	 * clipboard; Enter submits (the submit script runs).
	 */
	@Test
	void aClickFocusesTheFieldThenKeysEditAndEnterSubmits() throws IOException {
		openField(new byte[0]);
		click(15, 25);
		client.runScriptEvents();
		assertEquals(1, Palette2.table[8]);

		type("hello w5orld");
		assertEquals("hello world", text());
		key(KeyEvent.VK_BACK_SPACE, InputEvent.CTRL_DOWN_MASK);
		assertEquals("hello ", text());
		ClientHolder.client.clipboard.setContents(new StringSelection("there"), null);
		key(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK);
		assertEquals("hello there", text());

		key(KeyEvent.VK_ENTER, 0);
		client.runScriptEvents();
		assertEquals(7, Palette2.table[9]);
	}

	/** A submit script that reads the field's state (op 2617) runs on past it to its next op. */
	@Test
	void aSubmitScriptReadsTheFieldStateAndRunsOn() throws IOException {
		openField(new byte[0]);
		ScriptInterpreterTest.put(61, ScriptInterpreterTest.script(0, 0, 0, 0, new int[0][], 0, 0, 2617, 0, 0, 7, 2, 9, 21, 0));
		click(15, 25);
		key(KeyEvent.VK_ENTER, 0);
		client.runScriptEvents();
		assertEquals(7, Palette2.table[9]);
	}
}
