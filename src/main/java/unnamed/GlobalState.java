/*
 * Three unrelated static slots sharing one class; each is null until assigned.
 */
package unnamed;

/** Holds the view mode, the archive whose checksum is sent, and the resource loader. */
public class GlobalState {
	static ViewModes viewMode;
	static Archive2 archive;
	static PageCacheManager resourceLoader;
}
