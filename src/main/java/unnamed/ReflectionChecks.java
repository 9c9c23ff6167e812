/*
 * One shared list, created when the class loads, in which reflection requests wait.
 */
package unnamed;

/** The queue of reflection requests. */
public class ReflectionChecks {
	static LinkedList2 sharedSlot = new LinkedList2();
}
