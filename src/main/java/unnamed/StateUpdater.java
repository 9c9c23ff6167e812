/*
 * Stores new selection bounds on the editor and returns true if they differ from the old ones or
 * if setScroll, always called with the current scroll, reports a change.
 */
package unnamed;

public interface StateUpdater {
	static boolean updateState(TextEditor editor, int start, int end) {
		boolean changed = editor.selectionStart * -1873479497 != start || end != -835445405 * editor.selectionEnd;
		editor.selectionStart = start * 1440441607;
		editor.selectionEnd = end * 1654017099;
		return changed | editor.setScroll(editor.scrollX * 260151395, editor.scrollY * -511517567, 1686244576);
	}
}
