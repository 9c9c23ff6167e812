package unnamed;

/**
 * Dimensioned subclass moving linearly between its startX and startY fields. endX and endY go to
 * the superclass.
 */
public class InterpolatedPath extends Dimensioned {

    int startX = 0;

    int startY = 0;

    public int getCurrentY() {
        final double factor = Dimensioned.getValueFrom(this, 1608374313);
        return (int) (Math.round(-405435121 * this.startX + factor * (-832331107 * this.startY - -405435121 * this.startX)));
    }

    /**
     * positionOf
     * @param path the path to interpolate
     * @param padLeft passed on to {@link #positionAt(int)} when the path is null
     * @return the interpolated position.
     */
    public static int positionOf(InterpolatedPath path, int padLeft) {
        if (path == null) 
            return path.positionAt(padLeft);
        try {
            final double factor = (Dimensioned.getValueFrom(path, -208252047));
            // The result is startX at factor 0 and startY at factor 1.
            return (int) (Math.round(-405435121 * path.startX + (-832331107 * path.startY - -405435121 * path.startX) * factor));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "um.ap(" + ')');
        }
    }

    public static int lookupIndex(Widget2 c) {
        // Returns -1 unless c has type 11, a nameKey and a non-empty indexMap.
        if (-985509085 * c.type != 11 || c.nameKey == null || null == c.indexMap || c.indexMap.isEmpty())
            return -1;
        final String manifestKey = ManifestLoader.getTitleStatic(c.nameKey, -1450192801);
        // Also returns -1 when the title for nameKey is null or absent from indexMap.
        if (null == manifestKey || !c.indexMap.containsKey(ManifestLoader.getTitleStatic(c.nameKey, -1472692696))) 
            return -1;
        return (int)c.indexMap.get(manifestKey);
    }

    /**
     * Constructs an InterpolatedPath given start x and start y coordinates and their size (end coordinates).
     * @param startX start x
     * @param startY start y
     * @param endX end x
     * @param endY end y
     */
    public InterpolatedPath(int startX, int startY, int endX, int endY) {
        super(endX, endY);
        this.startX = -1121467921 * startX;
        this.startY = 219149237 * startY;
    }

    /**
     * Sets the level, clamped to 0..255.
     * @param v the value to set.
     */
    static final void setActiveLevel(int v, byte b) {
        try {
            // The value is clamped to 0..255. For example, 300 becomes 255 and -5 becomes 0.
            int level = Math.min(Math.max(v, 0), 255);
            if (level != TileKind.preferences.readMusicVolume(-562665387)) {
                // When the level differs, b == 0 returns before anything is switched or stored.
                if (b == 0)
                    return;
                // Leaving level 0 with the config flag on goes through SettingSwitcher. Entering
                // level 0 resets via ColorPixels. Other changes notify listeners.
                if (TileKind.preferences.readMusicVolume(-562665387) == 0 && ConfigState.isEnabled((short) 17273)) {
                    if (b == 0)
                        return;
                    SettingSwitcher.restartStoppedMusic(WindowState.stoppedMusic, level, (byte) -11);
                    client.levelSwitchPending = false;
                } else if (level == 0) { 
                    if (b == 0)
                        throw new IllegalStateException();
                    ColorPixels.stopMusic(0, 0, (byte) -72);
                    client.levelSwitchPending = false;
                } else 
                    RegionLoader.updateListeners(level, -1821477672);
                // The new level is stored only after whichever branch ran completes.
                TileKind.preferences.setMusicVolumeNotify(level, -1445922129);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "um.nx(" + ')');
        }
    }

    /**
     * positionAt
     * @return the interpolated position
     */
    public int positionAt(int padRight) {
        try {
            double factor = (Dimensioned.getValueFrom(this, -208252047));
            return (int) (Math.round(-405435121 * this.startX + (-832331107 * this.startY - -405435121 * this.startX) * factor));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "um.ap(" + ')');
        }
    }

}
