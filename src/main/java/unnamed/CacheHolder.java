/*
 * Pairs a target with one argument so the call can run later. The static fields are separate
 * shared slots with no link to the deferred call.
 */
package unnamed;

/**
 * A deferred call: call() hands argument to target. The name also holds the archive read for
 * group 16 definitions, a definition cache and a cached table.
 */
public class CacheHolder {

	static Archive2 archive;
	static DefinitionCache cache;
	static Object cachedTable;
	Target target;
	Object argument;

	/**
	 * What a deferred call runs.
	 */
	interface Target {

		Object invoke(Object argument);
	}

	Object call() {
		return this.target.invoke(this.argument);
	}
}
