/*
 * One static field, null until some code assigns the running client.
 */
package unnamed;

/** Holds the one running client, for code that reaches it statically. */
public class ClientHolder {
	static client client;
}
