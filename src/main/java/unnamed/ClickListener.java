package unnamed;

/**
 * The change listener of an input component's text editor (RegionLoader.setupListeners): changed
 * text marks the component for redraw.
 */
public class ClickListener implements ByteSink {

	final Widget2 widget;

	ClickListener(Widget2 widget) {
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
