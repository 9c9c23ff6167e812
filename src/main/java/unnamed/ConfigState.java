/*
 * Static state shared by the script engine and a few subsystems: two fixed 1000-slot stacks with
 * their pointers, the natural log of 2 and a reset flag. isEnabled only reads
 * WindowState.stoppedMusic, and insertNode only appends to a LinkedDeque's tail.
 */
package unnamed;

import java.util.ArrayList;

/** The script engine's shared state: the int and string stacks and a few settings. */
public class ConfigState {
	// The stacks' depth is not in the code; 1000 entries each.
	static int[] intStack = new int[1000];
	static int intStackPointer; // * -1023999147, stepped by 1071324675
	// Strings, and other objects read back as String (indexed by CacheLookup.stringStackPointer).
	static Object[] stringStack = new Object[1000];
	// ln 2, so ChatMember.logScale works in powers of two.
	static double logBase = Math.log(2.0D);
	// True while ObjectLoader resets the objects.
	static boolean resetInProgress;

	/**
	 * Called when the voice volume changes (GamePreferences). What it refreshes is not in the code,
	 * so it does nothing.
	 */
	static void refresh(int guard) {
	}

	/**
	 * The flag InterpolatedPath.setActiveLevel tests when its level leaves 0: true while music
	 * stopped by the level going to 0 waits to start again (WindowState.stoppedMusic).
	 */
	static boolean isEnabled(short guard) {
		// Null and an empty list both count as nothing waiting; the cast needs the field to hold
		// an ArrayList whenever it is set.
		return WindowState.stoppedMusic != null && !((ArrayList) WindowState.stoppedMusic).isEmpty();
	}

	/** Adds an entry to the deque (LinkedDeque.addNode): at the tail. */
	static void insertNode(LinkedDeque deque, PendingEntry entry) {
		deque.linkLast(entry);
	}
}
