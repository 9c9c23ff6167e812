/*
 * Exactly two modes, declared in this order: PRIMARY has ordinal 0 and SECONDARY has ordinal 1.
 */
package unnamed;

/** How the scene is drawn: the primary mode, or the secondary one while a world entity is focused. */
public enum RenderMode {
	PRIMARY,
	SECONDARY;
}
