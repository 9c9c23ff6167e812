package unnamed;

/**
 * Fixed-point trig over a 14-bit angle: 16384 steps make a full turn, and values are scaled so 1.0
 * is 16384. The class holds only static members and cannot be instantiated.
 */
public class AngleTables {

    /**
     * Cosine angle table.
     */
    final static int[] COS_TABLE = new int[16384];
    /**
     * Sine angle table.
     */
    static final int[] SIN_TABLE = new int[16384];
    /**
     * 14-bit angle system constant.
     */
    static final int ANGLE_COUNT = 16384;
    /**
     * The period of the sine and cosine tables.
     */
    static final int ANGLE_PERIOD = 16384;

    static {
        // Holds radians per angle step, 2π/16384, about 0.000383.
        final double RADIANS_TO_ANGLES = 2.0 * Math.PI / ANGLE_PERIOD;
        for (int i = 0; i < ANGLE_COUNT; i++) {
            // The cast truncates toward zero, for negative values too. At i = 4096, a quarter
            // turn, sine is 16384, and the tiny float remainder of cosine truncates to 0.
            SIN_TABLE[i] = (int) (16384.0 * Math.sin(i * RADIANS_TO_ANGLES));
            COS_TABLE[i] = (int) (16384.0 * Math.cos(i * RADIANS_TO_ANGLES));
        }
    }

    /**
     * Converts a 14-bit angle to radians.
     */
    public static float angleToRadians(int angle) {
        // Minus binds tighter than &, so the mask is 16383 and any int wraps into one turn: -1
        // becomes 16383 and 16384 becomes 0. The factor is 2π/16384.
        return (float) (0.0003834951969714103 * (float) (angle & ANGLE_PERIOD - 1));
    }

    /**
     * Returns the 14-bit angle from (x, y) deltas rounded to the nearest
     * integer.
     */
    public static int angleFromVector(int x, int y) {
        // x is the first argument to atan2, so angle 0 points along +y and grows toward +x. The
        // factor is 16384/(2π). Negative results wrap: x = -1, y = 0 gives -4096, masked to 12288.
        return (int) Math.round(Math.atan2(x, y) * 2607.5945876176133) & ANGLE_COUNT - 1;
    }

    /**
     * Gets the cosine value of the specified angle.
     *
     * @param angle the angle
     */
    public static int cosAngle(int angle) {
        return COS_TABLE[angle & ANGLE_PERIOD - 1];
    }

    /**
     * Gets the 14-bit angle from (x, y) deltas.
     *
     * @param x the difference in x from the source
     * @param y the difference in y from the source
     */
    public static int angleFromDelta(int x, int y) {
        return (int) Math.round(Math.atan2(x, y) * 2607.5945876176133) & ANGLE_COUNT - 1;
    }

    /**
     * Gets the angle between two points.
     *
     * @param x the difference in x from the source
     * @param y the difference in y from the source
     */
    public static int angleBetween(int x, int y) {
        return (int) Math.round(Math.atan2(x, y) * 2607.5945876176133) & ANGLE_COUNT - 1;
    }

    /**
     * Gets the 14-bit angle from (x, y) offsets.
     *
     * @param x the difference in x from the source
     * @param y the difference in y from the source
     */
    public static int angleTo(int x, int y) {
        return (int) Math.round(Math.atan2(x, y) * 2607.5945876176133) & ANGLE_COUNT - 1;
    }

    /**
     * Converts a 14-bit angle to radians.
     */
    public static float angleToFloat(int angle) {
        return (float) (0.0003834951969714103 * (float) (angle & ANGLE_PERIOD - 1));
    }

    /**
     * Gets the sin value of the specified angle.
     *
     * @param angle the angle
     */
    public static int sinOf(int angle) {
        // Any int is masked into 0..16383, so the lookup never goes out of bounds.
        return SIN_TABLE[angle & ANGLE_PERIOD - 1];
    }

    /**
     * Gets the sin value for masked angle values.
     *
     * @param angle the masked angle value.
     */
    public static int sinOfMasked(int angle) {
        return SIN_TABLE[angle & ANGLE_COUNT - 1];
    }

    /**
     * Gets the cosine value for masked angle values.
     *
     * @param angle the masked angle value.
     */
    public static int cosOfMasked(int angle) {
        return COS_TABLE[angle & ANGLE_COUNT - 1];
    }

    /**
     * Gets the cosine value of the specified angle.
     *
     * @param angle the angle
     */
    public static int cosOf(int angle) {
        return COS_TABLE[angle & ANGLE_PERIOD - 1];
    }

    /**
     * Gets the cosine value of the specified angle.
     *
     * @param angle the angle
     */
    public static int cosOfUnmasked( int angle) {
        return COS_TABLE[angle & ANGLE_PERIOD - 1];
    }

    /**
     * Any attempt to construct an instance throws.
     */
    AngleTables() throws Throwable {
        throw new Error();
    }

    /**
     * Walks the queue once per call. Each entry counts down an encoded delay. When it reaches
     * zero, the entry's first set of values goes through client.moveActor and the entry is
     * detached. Otherwise a second countdown repeats a move with the entry's other values, and may
     * detach the entry when the two sets match. A dummy of 1100859011 ends the call at the first
     * entry with no change.
     */
    static final void processMoves(Actor3 actorList, int dummy) {
        try {
            for (StringRecord tripVerifyState = (StringRecord) actorList.queue.first(); tripVerifyState != null; tripVerifyState = (StringRecord) actorList.queue.next()) {
                if (dummy == 1100859011) {
                    return;
                }
                // Fields are stored encoded and read by multiplying with a fixed constant. Any
                // write must use the matching encoded step, not a plain value.
                if (tripVerifyState.checksum * 1567800059 > 0) {
                    tripVerifyState.checksum -= 1028800563;
                }
                if (tripVerifyState.checksum * 1567800059 == 0) {
                    if (dummy == 1100859011) {
                        throw new IllegalStateException();
                    }
                    if (tripVerifyState.capacity * 1164039879 >= 0) {
                        int topLevel = tripVerifyState.capacity * 1164039879;
                        int topLevelType = tripVerifyState.total * -968275809;
                        LocationType willLocObject = DisplayManager.lookup(topLevel, 264960282);
                        // Type 11 is treated as 10, and types 5 to 8 as 4, before the location
                        // type is asked whether it accepts them.
                        if (topLevelType == 11) {
                            if (dummy == 1100859011) {
                                throw new IllegalStateException();
                            }
                            topLevelType = 10;
                        }
                        if (topLevelType >= 5) {
                            if (dummy == 1100859011) {
                                return;
                            }
                            if (topLevelType <= 8) {
                                if (dummy == 1100859011) {
                                    throw new IllegalStateException();
                                }
                                topLevelType = 4;
                            }
                        }
                        if (!willLocObject.accepts(topLevelType, 1192098449)) {
                            // If not accepted, the entry stays queued with its countdown at zero
                            // and is tried again on the next call.
                            continue;
                        }
                    }
                    client.moveActor(actorList, -1209225183 * tripVerifyState.cursor, 2100731413 * tripVerifyState.length, tripVerifyState.mask * 55581095, tripVerifyState.limit * -1626548053, tripVerifyState.capacity * 1164039879, tripVerifyState.position * -166971769,
                             -968275809 * tripVerifyState.total, -99312829 * tripVerifyState.revision, -1029185959);
                    tripVerifyState.detach();
                } else {
                    if (tripVerifyState.count * -1217862617 > 0) {
                        tripVerifyState.count -= -744076393;
                    }
                    if (-1217862617 * tripVerifyState.count == 0 && tripVerifyState.mask * 55581095 >= 1) {
                        if (dummy == 1100859011) {
                            throw new IllegalStateException();
                        }
                        if (tripVerifyState.limit * -1626548053 >= 1) {
                            if (dummy == 1100859011) {
                                return;
                            }
                            // Both values must lie in 1 to 102 for the move to happen.
                            if (tripVerifyState.mask * 55581095 <= 102 && tripVerifyState.limit * -1626548053 <= 102) {
                                if (dummy == 1100859011) {
                                    throw new IllegalStateException();
                                }
                                if (tripVerifyState.state * 895143665 >= 0) {
                                    int topLevel = tripVerifyState.state * 895143665;
                                    int topLevelOb = tripVerifyState.version * 762403611;
                                    LocationType willLocObject = DisplayManager.lookup(topLevel, 1934858791);
                                    if (11 == topLevelOb) {
                                        topLevelOb = 10;
                                    }
                                    if (topLevelOb >= 5) {
                                        if (dummy == 1100859011) {
                                            throw new IllegalStateException();
                                        }
                                        if (topLevelOb <= 8) {
                                            if (dummy == 1100859011) {
                                                throw new IllegalStateException();
                                            }
                                            topLevelOb = 4;
                                        }
                                    }
                                    if (!willLocObject.accepts(topLevelOb, 170463887)) {
                                        if (dummy == 1100859011) {
                                            throw new IllegalStateException();
                                        }
                                        continue;
                                    }
                                }
                                client.moveActor(actorList, -1209225183 * tripVerifyState.cursor, 2100731413 * tripVerifyState.length, tripVerifyState.mask * 55581095, -1626548053 * tripVerifyState.limit, 895143665 * tripVerifyState.state, tripVerifyState.size * -1823725945, 762403611 * tripVerifyState.version, -99312829 * tripVerifyState.revision,
                                         -1029185959);
                                // Restarts the second countdown so the move repeats after the
                                // delay.
                                tripVerifyState.count = 744076393;

                                if ((tripVerifyState.state * 895143665 == tripVerifyState.capacity * 1164039879)) {
                                    if (dummy == 1100859011) {
                                        throw new IllegalStateException();
                                    }
                                    // When both sets refer to the same location and that location
                                    // is -1, the entry leaves the queue.
                                    if (-1 == 1164039879 * tripVerifyState.capacity) {
                                        tripVerifyState.detach();
                                        continue;
                                    }
                                }
                                if (tripVerifyState.capacity * 1164039879 == 895143665 * tripVerifyState.state) {
                                    if (dummy == 1100859011) {
                                        return;
                                    }
                                    // If position matches size and version matches total as well,
                                    // the first set equals the one just applied, so the entry is
                                    // dropped.
                                    if (tripVerifyState.position * -166971769 == -1823725945 * tripVerifyState.size &&
                                                762403611 * tripVerifyState.version == tripVerifyState.total * -968275809) {
                                        if (dummy == 1100859011) {
                                            return;
                                        }
                                        tripVerifyState.detach();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ur.kj(" + ')');
        }
    }

}
