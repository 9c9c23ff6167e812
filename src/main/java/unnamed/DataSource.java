package unnamed;

/**
 * Source handed to a DefinitionSource; it carries nothing itself.
 */
public class DataSource {
}
