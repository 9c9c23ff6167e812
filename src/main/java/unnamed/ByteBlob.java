/*
 * Holds byte data either as a plain array or inside a ByteBlob subclass, and moves it between the
 * two forms. The copyOrWrap helpers keep arrays up to a size threshold as arrays, copied or
 * shared, and hand larger ones to a new LargeByteBlob through writeBytes. toByteArray and toBytes
 * turn either form back into an array through readBytes. Also included are a clipboard paste into
 * a TextEditor and a completion check for a Listener.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public abstract class ByteBlob {

	static FileGroup cache;

	/**
	 * The copyOrWrap helpers call this with key 1 right after building a LargeByteBlob, so it must
	 * accept a full array on a fresh instance.
	 */
	abstract void writeBytes(byte[] data, byte checkKey);

	/**
	 * toByteArray and toBytes use this to get an array back out of a blob.
	 */
	abstract byte[] readBytes(int checkKey);

	abstract byte[] getData();

	abstract void setData(byte[] data);

	abstract byte[] snapshot();

	abstract byte[] getPayload();

	ByteBlob() {
	}

	/**
	 * Null gives null. When copyOnShare is false, a short array is returned as the same object, so
	 * later writes by either side are seen by both.
	 */
	public static Object copyOrWrapLarge(byte[] data, boolean copyOnShare) {
		if (data == null) {
			return null;
		} else {
			Object result;
			// The test is strict: an array whose length equals the threshold stays an array.
			if (data.length > 862094869) {
				result = new LargeByteBlob();
				((ByteBlob) result).writeBytes(data, (byte) 1);
			} else if (copyOnShare) {
				// A copy leaves the caller's array and the result independent.
				byte[] copy = new byte[data.length];
				System.arraycopy(data, 0, copy, 0, copy.length);
				result = copy;
			} else {
				result = data;
			}

			return result;
		}
	}

	/**
	 * Works exactly like copyOrWrapLarge, with a lower size threshold.
	 */
	public static Object copyOrWrapHuge(byte[] data, boolean copyOnShare) {
		if (data == null) {
			return null;
		} else {
			Object result;
			if (data.length > 838695674) {
				result = new LargeByteBlob();
				((ByteBlob) result).writeBytes(data, (byte) 1);
			} else if (copyOnShare) {
				byte[] copy = new byte[data.length];
				System.arraycopy(data, 0, copy, 0, copy.length);
				result = copy;
			} else {
				result = data;
			}

			return result;
		}
	}

	/**
	 * Works like copyOrWrapLarge with threshold 136. A 136-byte array stays an array, copied if
	 * copyOnShare is set, while a 137-byte array goes into a LargeByteBlob.
	 */
	public static Object copyOrWrapSmall(byte[] data, boolean copyOnShare) {
		if (data == null) {
			return null;
		} else {
			Object result;
			if (data.length > 136) {
				result = new LargeByteBlob();
				((ByteBlob) result).writeBytes(data, (byte) 1);
			} else if (copyOnShare) {
				byte[] copy = new byte[data.length];
				System.arraycopy(data, 0, copy, 0, copy.length);
				result = copy;
			} else {
				result = data;
			}

			return result;
		}
	}

	public static boolean isComplete(Listener listener) {
		boolean result;
		if (listener == null) {
			result = listener.isDone();
		} else {
			// A listener still in FIRST is advanced before the test, so it can report true in the
			// same call if advance leaves it in SECOND.
			if (listener.state == Kind.FIRST) {
				Listener.advance(listener, 1605021692);
			}

			result = listener.state == Kind.SECOND;
		}

		return result;
	}

	/**
	 * Replaces the editor's selection with the clipboard text, then selects the inserted range,
	 * applies limits and notifies listeners. Any exception in these steps is swallowed, so a
	 * failure partway can leave the selection deleted with nothing inserted.
	 */
	public static void pasteFromClipboard(TextEditor editor, Clipboard clipboard) {
		if (editor == null) {
			editor.paste(clipboard, 0);
		} else {
			Transferable contents = clipboard.getContents((Object) null);
			// An empty clipboard or non-text contents leave the editor untouched.
			if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {

				try {
					String text = (String) contents.getTransferData(DataFlavor.stringFlavor);
					text = editor.filterText(text, (byte) -117);
					// The selection is deleted before the insert, so the pasted text takes its
					// place.
					editor.deleteSelection((byte) -63);
					TextBuffer textBuffer = editor.buffer;
					// The returned object supplies the two caret positions that become the new
					// selection bounds.
					Font2 glyph = TextBuffer.insertTextAt(textBuffer, text, 1436928611 * editor.caretCol, -1009254775 * editor.tabWidth, 2030672028);
					TextEditor.setSelection(editor, glyph.caretPosition(272006625), glyph.caretPosition(223637104), 28861188);
					TextEditor.applyLimits(editor, -1379310881);
					TextEditor.notifyChanged(editor, (byte) -23);
				} catch (Exception e) {
				}

			}
		}
	}

	/**
	 * Null gives null. A byte[] is copied or shared according to copyOnShare. A ByteBlob is read
	 * through readBytes, and copyOnShare has no effect on it. Any other type throws
	 * IllegalArgumentException.
	 */
	public static byte[] toByteArray(Object source, boolean copyOnShare) {
		byte[] result;
		if (null == source) {
			result = null;
		} else if (source instanceof byte[]) {
			byte[] data = (byte[]) source;
			if (copyOnShare) {
				byte[] copy = new byte[data.length];
				System.arraycopy(data, 0, copy, 0, copy.length);
				result = copy;
			} else {
				result = data;
			}
		} else {
			if (!(source instanceof ByteBlob)) {
				throw new IllegalArgumentException();
			}

			result = ((ByteBlob) source).readBytes(-2051282894);
		}

		return result;
	}

	/**
	 * Behaves the same as toByteArray. The only difference is the key passed to readBytes.
	 */
	public static byte[] toBytes(Object source, boolean copyOnShare) {
		byte[] result;
		if (null == source) {
			result = null;
		} else if (source instanceof byte[]) {
			byte[] data = (byte[]) source;
			if (copyOnShare) {
				byte[] copy = new byte[data.length];
				System.arraycopy(data, 0, copy, 0, copy.length);
				result = copy;
			} else {
				result = data;
			}
		} else {
			if (!(source instanceof ByteBlob)) {
				throw new IllegalArgumentException();
			}

			result = ((ByteBlob) source).readBytes(-1233193006);
		}

		return result;
	}

}
