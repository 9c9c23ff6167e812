/*
 * Holds only the priority that TimerState sorts views by; DEFAULT is one shared instance.
 */
package unnamed;

/**
 * Kind of a world view made by ObjectRegistry.createObject; DEFAULT is the kind of the main view.
 */
public class ObjectKind {

	static final ObjectKind DEFAULT = new ObjectKind();

	/** Orders the views; TimerState sorts them by it. */
	float priority;
}
