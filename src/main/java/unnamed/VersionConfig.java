/*
 * Holds version constants and a settable version number. applyVersion sets a player's kind to
 * SECOND when Globals.flags enables its id, otherwise THIRD.
 */
package unnamed;

public class VersionConfig {
    static final int VERSION_A = 3;

    public static final String VERSION_FILE = "version.dat";
    public static int version;
    public static final int VERSION_B = 5;

    public static void applyVersion(Player player) {
        player.kind = Globals.flags.isEnabled(player.id, 734852474) ? Kind.SECOND : Kind.THIRD;
    }

    /**
     * Throws so the class is used only statically.
     */
    VersionConfig() throws Throwable {
        throw new Error();
    }
}
