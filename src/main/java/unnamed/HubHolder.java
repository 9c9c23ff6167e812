/*
 * One static slot for the view to refresh; callers must allow for it being null.
 */
package unnamed;

/**
 * The friends view that is refreshed whenever the friend list changes. None is installed until a
 * view sets current.
 */
public abstract class HubHolder {
	static HubHolder current;

	/**
	 * Reads the friend list again.
	 */
	abstract void refresh(byte guard);
}
