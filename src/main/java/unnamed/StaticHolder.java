/*
 * Static holder only: its constructor throws Error on every call.
 */
package unnamed;

public class StaticHolder {

    public static Archive2 sharedKey;

    static final int MARKER = 0;

    StaticHolder() throws Throwable {
        throw new Error();
    }

    static int[] indexTable;

}
