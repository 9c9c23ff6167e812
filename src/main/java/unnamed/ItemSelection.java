/*
 * Keeps one shared widget id, stored multiplied, in a static field.
 */
package unnamed;

/**
 * The item selected for use on something: widgetId (read * -467516851) is the widget it sits in.
 */
public class ItemSelection {
	static int widgetId;
}
