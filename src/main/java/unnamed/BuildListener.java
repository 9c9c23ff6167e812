package unnamed;

/** The listener a widget registers for its build event, next to its ClickListener. */
public class BuildListener {

	final Widget2 widget;

	BuildListener(Widget2 widget) {
		this.widget = widget;
	}

}
