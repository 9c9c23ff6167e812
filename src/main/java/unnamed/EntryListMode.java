package unnamed;

/**
 * The mode an EntryList was loaded for.
 */
public class EntryListMode {
}
