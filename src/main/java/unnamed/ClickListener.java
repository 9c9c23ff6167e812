package unnamed;

/** The listener a widget registers for its click event, next to its BuildListener. */
public class ClickListener {

	final Widget2 widget;

	ClickListener(Widget2 widget) {
		this.widget = widget;
	}
}
