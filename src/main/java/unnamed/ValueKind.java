package unnamed;

/**
 * Category an ObjectRegistry keeps per object id (its zones); ONE is the default.
 */
public class ValueKind {

	static final ValueKind ONE = new ValueKind();
	static final ValueKind TWO = new ValueKind();
}
