/*
 * Turns the byte-sink callback into a redraw request. Every fire marks the wrapped widget dirty,
 * and writes and flushes do nothing.
 */
package unnamed;

/**
 * The selection listener of an input component's text editor (RegionLoader.setupListeners): a
 * moved caret or selection marks the component for redraw.
 */
public class BuildListener implements ByteSink {

	final Widget2 widget;

	BuildListener(Widget2 widget) {
		this.widget = widget;
	}

	@Override
	public void fire(byte guard) {
		ObjectTable.markDirty(this.widget, 0);
	}

	// A listener takes no output.
	@Override
	public void flush() {
	}

	@Override
	public void writeByte(byte b) {
	}
}
