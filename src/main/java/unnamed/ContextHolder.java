/*
 * Static field only; each hand-over replaces the archive held before.
 */
package unnamed;

/** Holds the archive CurvePoint.setArchive hands over. */
public class ContextHolder {
	static Archive2 archive;
}
