/*
 * Appends every hook to one shared list in call order, with no duplicate check and no locking.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keeps the hooks shells register when they are built. */
public class HookRegistry {
	static final List hooks = new ArrayList();

	static void register(ShellHook hook, byte guard) {
		hooks.add(hook);
	}
}
