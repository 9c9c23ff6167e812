/*
 * Single-method contract: an implementer brings its script-driven state up to date in refresh.
 */
package unnamed;

/**
 * A widget whose script-driven state can be brought up to date.
 */
public interface ScriptWidget {
	void refresh();
}
