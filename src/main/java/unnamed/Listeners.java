/*
 * Three shared raw ArrayLists, created at class load and never replaced here; callers add and
 * remove entries.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Holds the lists of listeners: the sound listeners playing, those waiting, and the shell listeners.
 */
public class Listeners {

	static ArrayList active = new ArrayList();
	static ArrayList pending = new ArrayList();
	static ArrayList registered = new ArrayList();
}
