/*
 * Adds nothing of its own; it only passes its widget to BuildListener, which supplies all the
 * behaviour.
 */
package unnamed;

/**
 * The change listener of an input component's text editor (RegionLoader.setupListeners): changed
 * text marks the component for redraw, as a moved caret does (BuildListener).
 */
public class ClickListener extends BuildListener {

	ClickListener(Widget2 widget) {
		super(widget);
	}
}
