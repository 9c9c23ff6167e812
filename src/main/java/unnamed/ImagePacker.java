/*
 * Keeps a single static Handler slot; nothing here assigns it, so it stays null until set
 * elsewhere.
 */
package unnamed;

/** Holds the source SpriteSize.selectMode falls back to when neither flag is set. */
public class ImagePacker {

	public static Handler fallbackSource;

}
