/*
 * An empty notification hook: onIgnoreListChanged does nothing, and guard is not read.
 */
package unnamed;

/**
 * Hook of the ignore-list view, told after every add or remove attempt. The view reads the list
 * itself when it is drawn, so nothing is kept here.
 */
public class SocialPanel {
	static void onIgnoreListChanged(int guard) {
	}
}
