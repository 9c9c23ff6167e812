package unnamed;

/**
 * An element handed out by an ElementProvider; callers only pass it on.
 */
public class Element {
}
