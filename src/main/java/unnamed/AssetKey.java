/*
 * Wraps an asset name, here a font's, as a lookup key.
 */
package unnamed;

/**
 * Names an asset (a font) to look up in the asset archive.
 */
public class AssetKey {

	final String name;

	AssetKey(String name) {
		this.name = name;
	}
}
