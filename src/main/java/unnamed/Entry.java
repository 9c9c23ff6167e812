package unnamed;

/**
 * Element type of ObjectTable.entries; no member of it is used.
 */
public class Entry {
}
