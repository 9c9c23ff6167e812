/*
 * Two static definition cache slots with no logic of their own.
 */
package unnamed;

/**
 * Holds the script and model caches, cleared together.
 */
public class Caches {

	static DefinitionCache scripts;
	static DefinitionCache models;
}
