/*
 * Keeps one shared archive, the source of group 32 definitions.
 */
package unnamed;

/**
 * Holds the archive read for group 32 definitions.
 */
public class ArchiveSource {

	static Archive2 instance;
}
