/*
 * A single static ClientHost field and no methods; it reads null until assigned.
 */
package unnamed;

/**
 * Holds the name rules given to names built without a host.
 */
public class NameFormat {

	static ClientHost current;
}
