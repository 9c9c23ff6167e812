/*
 * Defines eight channel constants, each holding an id and a value, plus a 33-slot BY_ID table that
 * the static initializer fills so a channel can be looked up from its id. refreshView repaints a
 * screen. In one game state it first disables the listener. It then fills the whole raster with
 * colour 0 and draws a left image, a right image and a centred logo, all shifted by
 * ConfigKeys.offsetX.
 */
package unnamed;

public class Channel implements StateUpdater {
    public static final Channel CHANNEL_15 = new Channel(15, 20);
    public static final Channel CHANNEL_16 = new Channel(16, -2);
    public static final Channel CHANNEL_18 = new Channel(18, -2);
    public static final Channel CHANNEL_19 = new Channel(19, -2);
    public static final Channel CHANNEL_21 = new Channel(21, 37);
    static final int MAX_CHANNEL_COUNT = 30;
    static MouseRecorder recorder;
    static final Channel CHANNEL_27 = new Channel(27, 0);
    public static final Channel CHANNEL_32 = new Channel(32, 66);
    public static final Channel CHANNEL_14 = new Channel(14, 0);
    /**
     * Slots that no channel takes stay null, so a lookup here must check for null.
     */
    static final Channel[] BY_ID = new Channel[33];
    public final int value;
    public final int id;
    static Sprite sprite;

    static void refreshView(byte b) {
        try {
            if (ConfigKeys.gameState * -63164875 == 34) {
                // A guard byte of 5 or less throws, but only when the game state takes this
                // branch.
                if (b <= 5) {
                    throw new IllegalStateException();
                }

                Listener.setEnabled(false, 1691441793);
            }

            ConfigKeys.dirty = false;
            Rasterizer.fillRectangle(0, 0, Rasterizer.width, Rasterizer.height, 0);
            SceneObject.leftImage.drawAt(ConfigKeys.offsetX * -558458943, 0);
            SortItemComparator.rightImage.drawAt(382 + -558458943 * ConfigKeys.offsetX, 0);
            // The logo is centred on the right image's left edge: with offset 0 and a
            // 100-pixel-wide logo it starts at x 332.
            Node3.logoSprite.render(-558458943 * ConfigKeys.offsetX + 382 - Node3.logoSprite.width / 2, 18);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "mo.ax(" + ')');
        }
    }

    Channel(int id, int value) {
        // Both fields are kept multiplied by constants; the static block multiplies id by another
        // constant to form the BY_ID index.
        this.id = 244834377 * id;
        this.value = value * -1430638571;
    }

    static {
        Channel[] channels = new Channel[]{CHANNEL_15, CHANNEL_18, CHANNEL_32, CHANNEL_19, CHANNEL_21, CHANNEL_16, CHANNEL_27, CHANNEL_14};

        for (int channelId = 0; channelId < channels.length; ++channelId) {
            BY_ID[channels[channelId].id * -648932871] = channels[channelId];
        }

    }
}
