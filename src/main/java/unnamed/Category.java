package unnamed;

/**
 * Holds the archive the animation files are read from, and the category the manifest loader
 * works with.
 */
public class Category {

	static Archive2 primaryArchive;
	static Category instance;
}
