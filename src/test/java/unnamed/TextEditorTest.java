/*
 * Drives a TextEditor through typing, backspace and a selection, checking the buffer text and the
 * caret after each step.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TextEditorTest {

	private static TextEditor editorWithFont() {
		FontMetrics font = new FontMetrics();
		font.charWidths = new int[256];
		Arrays.fill(font.charWidths, 8);
		font.lineHeight = 12;
		TextEditor editor = new TextEditor();
		// Applying a font activates the editor.
		editor.setFont(font, -1368824766);
		return editor;
	}

	@Test
	void typedCharsGoInAtTheCaretAndBackspaceRemovesTheOneBeforeIt() {
		TextEditor editor = editorWithFont();
		for (char c : "abd".toCharArray()) {
			editor.typeChar(c, 0);
		}
		assertEquals("abd", editor.getBuffer(0).getTextChecked(-2133423365));
		assertEquals(3, editor.getCaret(0));

		// Backspace at caret 3 removes 'd', leaving "ab" with the caret at 2; typing "cd" then
		// makes "abcd".
		editor.deleteBackward((byte) 0);
		editor.typeChar('c', 0);
		editor.typeChar('d', 0);
		assertEquals("abcd", editor.getBuffer(0).getTextChecked(-2133423365));

		// Select "bc" and type over it.
		TextEditor.setSelection(editor, 1, 3, 0);
		editor.typeChar('x', 0);
		// The typed char replaces the selection, and the caret lands just after it, at 2.
		assertEquals("axd", editor.getBuffer(0).getTextChecked(-2133423365));
		assertEquals(2, editor.getCaret(0));
	}
}
