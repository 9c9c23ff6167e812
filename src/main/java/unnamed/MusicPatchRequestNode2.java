/*
 * A single static Element field and no methods; it reads null until assigned.
 */
package unnamed;

/** Holds the current element handed out by Level.currentElement. */
public class MusicPatchRequestNode2 {
	static Element element;
}
