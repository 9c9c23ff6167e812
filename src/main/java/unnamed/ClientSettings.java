/*
 * Static current settings and preferences, plus one per-instance profile string; all of them start
 * null.
 */
package unnamed;

/** The client's settings: the current ones and the preferences read while drawing. */
public class ClientSettings {
	static ClientSettings current;
	static GamePreferences preferences;

	// The profile whose files VarCache opens.
	String profile;
}
