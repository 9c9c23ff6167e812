package unnamed;

/**
 * Type of the unused GamePreferences.loader.
 */
public class CodeStore {
}
