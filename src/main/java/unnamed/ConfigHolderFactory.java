/*
 * Builds a new ConfigHolder on every call, so no two callers share one.
 */
package unnamed;

/** Makes the ConfigHolder a ManifestLoader fetches with. */
public class ConfigHolderFactory {
	static ConfigHolder create(int guard) {
		return new ConfigHolder();
	}
}
