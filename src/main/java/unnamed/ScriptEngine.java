package unnamed;

/**
 * Brings script-driven widgets up to date.
 */
public class ScriptEngine {
	/**
	 * Widgets here read their script state when they are drawn, so there is nothing to push.
	 */
	static void update(int guard) {
	}
}
