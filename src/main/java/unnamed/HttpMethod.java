/*
 * Holds five request methods as shared constants, each carrying its name, whether it counts as
 * safe, whether it carries a body, and an ordinal kept in scaled form that the ValueSource readers
 * multiply back out. Alongside these, two static routines serve the client: one maps a widget's
 * action code to edits of the local player's look or to sending that look to the server, and one
 * clears flags on a 64 by 64 tile square and then decodes that square's terrain from a byte array.
 * Most methods catch RuntimeException and rethrow it through ExceptionWrapper.wrap with a short
 * tag naming the method it came from.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class HttpMethod implements ValueSource {

    /**
     * The first constructor argument is the ordinal, so declared order does not match it: POST is
     * 0, GET 1, PUT 2, PATCH 3 and DELETE 4.
     */
    public static final HttpMethod POST = new HttpMethod(0, "POST", true, true);
    static final HttpMethod DELETE = new HttpMethod(4, "DELETE", false, true);
    public static final HttpMethod GET = new HttpMethod(1, "GET", true, false);
    static final HttpMethod PUT = new HttpMethod(2, "PUT", false, true);
    static final HttpMethod PATCH = new HttpMethod(3, "PATCH", false, true);

    String methodName;
    boolean safe;
    boolean hasBody;
    /**
     * Holds the ordinal multiplied by 981121855 rather than the plain value; read it through
     * readFirst, readByteValue or readLast, which each multiply it by their own constant.
     */
    int ordinalIndex;

    static final int DEFAULT_FLAGS = 17;
    static int instanceCount;
    /** The id of the item selected for use (read as selectedItemId * 1559372579). */
    static int selectedItemId;
    static Handler sharedState;
    static final int FULL_TURN = 360;

    HttpMethod(int i, String name, boolean safe, boolean hasBody) {
        // The product wraps on int overflow; for POST, with i = 0, it is 0 and every reader
        // returns 0.
        this.ordinalIndex = 981121855 * i;
        this.methodName = name;
        this.safe = safe;
        this.hasBody = hasBody;
    }

    boolean isHasBody() {
        return this.hasBody;
    }

    boolean isHasBodyChecked(int canaryEcho) {
        try {
            return hasBody;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ag.ai(" + ')');
        }
    }

    @Override
    public int readByteValue(byte byteValue) {
        try {
            return this.ordinalIndex * 968537279;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ag.aj(" + ')');
        }
    }

    public static boolean isSafeChecked(HttpMethod method, int i) {
        if (method == null) {
            method.isSafeAlt(i);
        }
        try {
            return method.safe;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ag.ap(" + ')');
        }
    }

    @Override
    public int readLast() {
        // Uses a different multiplier from readFirst, so the two readers give different numbers
        // for the same method.
        return -1915419072 * this.ordinalIndex;
    }


    boolean isSafeAlt(int canaryEcho) {
        try {
            return this.safe;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ag.ai(" + ')');
        }
    }

    @Override
    public int readFirst() {
        return 968537279 * this.ordinalIndex;
    }

    boolean isSafe() {
        return this.safe;
    }


    public static String getNameOf(HttpMethod method) {
        return method.methodName;
    }

    /**
     * Returns true only for codes 205 and 326; codes 300 to 325 apply their change to
     * client.playerAppearance and then fall through to return false, and other codes return false
     * with no effect.
     */
    static final boolean runClientOp(Widget2 widget, int canaryEcho) {
        try {
            // The widget's stored count is multiplied by 1644965835 to give the action code the
            // branches below compare.
            int command = widget.actionCount * 1644965835;

            if (205 == command) {
                // Each guarded branch throws IllegalStateException unless canaryEcho is below
                // -1640094837; the check for codes 300 and above runs before the per-range checks,
                // so callers need such a value for 205 and every code from 300 up.
                if (canaryEcho >= -1640094837) {
                    throw new IllegalStateException();
                } else {
                    client.pendingCode = -1761250506;
                    return true;
                }
            } else {
                if (command >= 300) {
                    if (canaryEcho >= -1640094837) {
                        throw new IllegalStateException();
                    } else if (command <= 313) {
                        if (canaryEcho >= -1640094837) {
                            throw new IllegalStateException();
                        } else {
                            boolean flag = false;
                            // Two codes share each kit slot and the low bit sets forward: 300
                            // gives slot 0 with forward false, 301 slot 0 with forward true, and
                            // 313 slot 6 with forward true.
                            int kitIndex = (command - 300) / 2;
                            int parity = command & 1;
                            PlayerAppearance appearance = client.playerAppearance;
                            if (parity == 1) {
                                if (canaryEcho >= -1640094837) {
                                    throw new IllegalStateException();
                                }

                                flag = true;
                            }

                            PlayerAppearance target = appearance;
                            boolean forward = flag;
                            byte marker = 93;
                            target.cycleKitForward(kitIndex, forward, marker);
                        }
                    }
                }

                if (command >= 314 && command <= 323) {
                    if (canaryEcho >= -1640094837) {
                        throw new IllegalStateException();
                    } else {
                        boolean flag = false;
                        // Colours pair codes the same way over 314 to 323: 316 gives colour 1 with
                        // forward false, 317 colour 1 with forward true, and 323 colour 4 with
                        // forward true.
                        int colorIndex = (command - 314) / 2;
                        int parity = command & 1;
                        PlayerAppearance appearance = client.playerAppearance;
                        if (1 == parity) {
                            if (canaryEcho >= -1640094837) {
                                throw new IllegalStateException();
                            }

                            flag = true;
                        }

                        PlayerAppearance target = appearance;
                        boolean forward = flag;
                        byte marker = 0;
                        target.cycleColorIndex(colorIndex, forward, marker);
                    }
                }

                // Codes 324 and 325 pass gender 0 and 1 to setGenderIfChanged.
                if (command == 324) {
                    PlayerAppearance appearance = client.playerAppearance;
                    int gender = 0;
                    byte marker = 1;
                    appearance.setGenderIfChanged(gender, marker);
                }

                if (command == 325) {
                    if (canaryEcho >= -1640094837) {
                        throw new IllegalStateException();
                    } else {
                        PlayerAppearance appearance = client.playerAppearance;
                        int gender = 1;
                        byte marker = 1;
                        appearance.setGenderIfChanged(gender, marker);
                    }
                }

                if (command == 326) {
                    if (canaryEcho >= -1640094837) {
                        throw new IllegalStateException();
                    } else {
                        // The packet is built with the writer's cipher. The appearance is written
                        // into the packet's buffer before the packet is queued, so it is in place
                        // when the packet is sent.
                        NodePool clientPacket = NodePool.create(TileKind.appearanceUpdate, client.connection.socketStream);
                        // No packet kind has the look's fixed 20 bytes, so its kind has a length
                        // byte, written after the look as the chat packets write theirs.
                        PacketBuffer2.writeByteStatic(clientPacket.buffer, 0, (byte) 0);
                        // The buffer offset is held in scaled form and multiplied out here; start
                        // records where the look begins.
                        int start = clientPacket.buffer.offset * -1275301079;
                        client.playerAppearance.writeAppearance(clientPacket.buffer, -1723457576);
                        // The multiplied-out offset after writeAppearance minus start is the
                        // number of bytes the look took, and that count is what is written here.
                        clientPacket.buffer.writeByteChecked2(clientPacket.buffer.offset * -1275301079 - start, 0);
                        // Queueing comes after the length write, so the queued packet already
                        // holds it.
                        PacketWriter.enqueueStatic(client.connection, clientPacket, (byte) -128);
                        return true;
                    }
                } else {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ag.nd(" + ')');
        }
    }

    boolean isHasBodyAlt() {
        return this.hasBody;
    }

    boolean isHasBodyAlt2() {
        return this.hasBody;
    }

    public String getName() {
        return this.methodName;
    }

    public static void windowDeactivatedHandler(GameShell shell, WindowEvent event) {
        if (shell == null) {
            shell.windowDeactivated(event);
            return;
        }
    }

    public String getNameAlt() {
        return this.methodName;
    }

    public static String getMethodName(HttpMethod method, int i) {
        if (method == null) {
            method.getNameChecked(i);
        }
        try {
            return method.methodName;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ag.an(" + ')');
        }
    }

    public String getNameChecked(int i) {
        try {
            return this.methodName;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ag.an(" + ')');
        }
    }

    /**
     * Works in two passes over the square with corner tileX, tileY: first, when tileConfig.tiles
     * is present, each cell that hasFlag reports on each of the 4 planes gets setFlag with
     * 1073741824; then tileData is read for 4 × 64 × 64 = 16384 tiles.
     */
    static final void decodeRegionTerrain(Actor3 tileConfig, byte[] tileData, int tileX, int tileY, int offsetX, int offsetY, int canaryEcho) {
        try {
            if (tileConfig.tiles != null) {
                if (canaryEcho != -1862927163) {
                    throw new IllegalStateException();
                }
                // Indexes tiles[plane] for planes 0 to 3, so tiles needs at least four entries.
                for (int plane = 0; plane < 4; ++plane) {
                    Tile tile = tileConfig.tiles[plane];

                    int localX;
                    for (localX = tileX; localX < tileX + 64; ++localX) {
                        if (canaryEcho != -1862927163) {
                            throw new IllegalStateException();
                        }

                        for (int localY = tileY; localY < tileY + 64; ++localY) {
                            if (canaryEcho != -1862927163) {
                                throw new IllegalStateException();
                            }

                            if (tile.hasFlag(localX, localY, -1845914854)) {
                                if (canaryEcho != -1862927163) {
                                    throw new IllegalStateException();
                                }

                                Tile.setFlag(tile, localX, localY, 1073741824, -1595343754);
                            }
                        }
                    }
                }
            }

            // One buffer is shared by every decodeRegionTile call, so each call reads on from
            // where the previous one stopped, and the data must be laid out plane by plane, then
            // by x, then by y.
            PacketBuffer2 tileBuffer = new PacketBuffer2(tileData);

            for (int plane = 0; plane < 4; ++plane) {
                if (canaryEcho != -1862927163) {
                    // A wrong canaryEcho here ends decoding without throwing, leaving the square
                    // unread.
                    break;
                }

                for (int localX = 0; localX < 64; ++localX) {
                    if (canaryEcho != -1862927163) {
                        throw new IllegalStateException();
                    }

                    for (int localY = 0; localY < 64; ++localY) {
                        if (canaryEcho != -1862927163) {
                            throw new IllegalStateException();
                        }

                        // Each tile gets two positions, the square position plus the local step
                        // and that same position shifted by offsetX and offsetY; for tileX 64,
                        // offsetX 8 and localX 3 the x values are 67 and 75.
                        FriendManager.decodeRegionTile(tileConfig, tileBuffer, plane, localX + tileX, localY + tileY, offsetX + localX + tileX, localY + tileY + offsetY, 0, -1882954735);
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ag.ai(" + ')');
        }
    }
}
