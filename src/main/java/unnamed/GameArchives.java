/*
 * One static archive slot, null until assigned.
 */
package unnamed;

/**
 * Holds the map archive, whose groups are named after the map regions.
 */
public class GameArchives {

	static Archive2 mapArchive;
}
