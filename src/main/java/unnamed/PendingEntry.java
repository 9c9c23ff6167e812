/*
 * A plain data holder: the friend list fills the three fields, and the entry waits as a deque node
 * until it is reported.
 */
package unnamed;

/**
 * One recent friend login or logout, kept in the friend list's LinkedDeque until it is reported:
 * the friend's name, the world (0 when logged out) and the time in seconds, stored scaled (read
 * as time * 35294047).
 */
public class PendingEntry extends DoublyLinkedNode {

	public String displayName;

	public int world;

	public int time;
}
