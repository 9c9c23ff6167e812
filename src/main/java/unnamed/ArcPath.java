/*
 * Moves a point along a circular arc fitted through three points and blends a second value between
 * two ends, both driven by the factor Dimensioned.getValueFrom returns for this object. The
 * constructor fits the circle once and stores its center, radius and start and end angles. Each
 * position getter turns the factor into an angle between those two, then reads x from its cosine
 * or y from its sine and rounds to int. The value getters blend startFrac toward endFrac with the
 * same factor. A static builder also writes a text line, with its colour and effect prefixes
 * turned into codes, into an outgoing packet.
 */
package unnamed;

public class ArcPath extends PathStep {

    /**
     * Reads outerRadius through a fixed multiplier; the product is int arithmetic and wraps on
     * overflow rather than failing.
     */
    public static int offsetOf(AmbientSoundEffect2 effect) {
        return -1903459137 * effect.outerRadius;
    }

    /**
     * Blends from startFrac toward endFrac: factor 0 gives the read start value, factor 1 the read
     * end value, and 0.5 lands halfway, rounded by Math.round. getLevel, getLength and getTypeId
     * compute the same formula.
     */
    @Override
    public int getCapacity() {
        final double factor = (Dimensioned.getValueFrom(this, 1604078));
        return (int) (Math.round(factor * (-266566681 * this.endFrac - -600395387 * this.startFrac) + -600395387 * this.startFrac));
    }

    /**
     * X on the arc: the angle runs from startAngle at factor 0 to endAngle at factor 1. At
     * startAngle, radius times cos equals startX minus centerX, so factor 0 returns startX, up to
     * rounding. getSize and getDepth compute the same value.
     */
    @Override
    public int getPackedValue(int dummy) {
        try {
            final double angle = (Dimensioned.getValueFrom(this, -486389826) * (this.endAngle - this.startAngle) + this.startAngle);
            return (int) (Math.round(this.centerX + this.radius * Math.cos(angle)));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "uj.ap(" + ')');
        }
    }

    /**
     * Y on the arc, the sine counterpart of getPackedValue; getIndex, getStatus and getCount
     * compute the same value. When the three points were collinear the radius is 0, so every
     * position getter returns the end point.
     */
    @Override
    public int getMode() {
        final double factor = (Dimensioned.getValueFrom(this, 1486047889));
        final double angle = (this.startAngle + (this.endAngle - this.startAngle) * factor);
        return (int) (Math.round(this.centerY + this.radius * Math.sin(angle)));
    }

    /**
     * Circle center, set by the constructor; for collinear input it holds the end point itself.
     */
    double centerY;
    /**
     * Start and end of the blended value, stored through the constructor's multipliers; every
     * getter reads each of them through the same fixed multiplier.
     */
    int startFrac = 0;
    public static final int DEFAULT_SPEED = 7;
    /**
     * Arc angles in radians from atan2; the constructor may shift endAngle by a full turn out of
     * atan2's range so that the sweep passes the middle point.
     */
    double endAngle;
    double startAngle;
    double centerX;
    int endFrac = 0;
    public static final int DEFAULT_STEPS = 61;
    double radius;

    @Override
    public int getSize() {
        final double angle = (Dimensioned.getValueFrom(this, -1539931036) * (this.endAngle - this.startAngle) + this.startAngle);
        return (int) (Math.round(this.centerX + this.radius * Math.cos(angle)));
    }

    @Override
    public int getDepth() {
        final double angle = (Dimensioned.getValueFrom(this, -1156805173) * (this.endAngle - this.startAngle) + this.startAngle);
        return (int) (Math.round(this.centerX + this.radius * Math.cos(angle)));
    }

    @Override
    public int getIndex() {
        final double factor = (Dimensioned.getValueFrom(this, 575807247));
        final double angle = (this.startAngle + (this.endAngle - this.startAngle) * factor);
        return (int) (Math.round(this.centerY + this.radius * Math.sin(angle)));
    }

    /**
     * Builds an outgoing packet for the text s in this order: a 0 byte, then b, then a colour code
     * and an effect code taken from leading prefixes of s. Next come the bytes of a hex pattern if
     * one was given, the rest of the text, an optional trailing byte, and last a size value. A
     * guard other than -745180121 throws IllegalStateException on most prefix matches and on each
     * pattern byte, and the exception is rethrown wrapped.
     */
    public static NodePool buildStringPacket(int b, String s, CollationOrder c, int trailingValue, int guard) {
        try {
            // The packet is built on the client's socket stream; every write below goes into its
            // buffer in sequence, so reordering the writes changes the layout on the wire.
            final NodePool ok = NodePool.create(TileKind.DEFAULT, client.connection.socketStream);
            PacketBuffer2.writeByteStatic(ok.buffer, 0, (byte) 32);
            // Buffer offset right after the leading 0 byte, read through the same multiplier used
            // at the end, so the final difference covers only what follows.
            int sizeOffset = ok.buffer.offset * -1275301079;
            PacketBuffer2.writeByteStatic(ok.buffer, b, (byte) 122);
            int prefixCode = 0;
            byte[] k = null;
            {
                // Prefixes are matched on a lowercased copy but cut from s by prefix length, so s
                // keeps its case, and a prefix with uppercase letters can never match. Only the
                // first matching prefix in this chain is taken, so if one prefix began another,
                // the earlier one would win.
                String s1 = s.toLowerCase();
                if (Strings.colourPrefix0 == null) {
                    // The prefixes are the game's text, unset until the program sets it; until
                    // then a line goes out whole, with codes 0.
                } else if (s1.startsWith(Strings.colourPrefix0)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    prefixCode = 0;
                    s = s.substring(Strings.colourPrefix0.length());
                } else if (s1.startsWith(Strings.colourPrefix1)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    prefixCode = 1;
                    s = s.substring(Strings.colourPrefix1.length());
                } else if (s1.startsWith(Strings.colourPrefix2)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    prefixCode = 2;
                    s = s.substring(Strings.colourPrefix2.length());
                } else if (s1.startsWith(Strings.colourPrefix3)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    prefixCode = 3;
                    s = s.substring(Strings.colourPrefix3.length());
                } else if (s1.startsWith(Strings.colourPrefix4)) {
                    prefixCode = 4;
                    s = s.substring(Strings.colourPrefix4.length());
                } else if (s1.startsWith(Strings.colourPrefix5)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    prefixCode = 5;
                    s = s.substring(Strings.colourPrefix5.length());
                } else if (s1.startsWith(Strings.colourPrefix6)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    prefixCode = 6;
                    s = s.substring(Strings.colourPrefix6.length());
                } else if (s1.startsWith(Strings.colourPrefix7)) {
                    prefixCode = 7;
                    s = s.substring(Strings.colourPrefix7.length());
                } else if (s1.startsWith(Strings.colourPrefix8)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    prefixCode = 8;
                    s = s.substring(Strings.colourPrefix8.length());
                } else if (s1.startsWith(Strings.colourPrefix9)) {
                    prefixCode = 9;
                    s = s.substring(Strings.colourPrefix9.length());
                } else if (s1.startsWith(Strings.colourPrefix10)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    prefixCode = 10;
                    s = s.substring(Strings.colourPrefix10.length());
                } else if (s1.startsWith(Strings.colourPrefix11)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    prefixCode = 11;
                    s = s.substring(Strings.colourPrefix11.length());
                } else if (s1.startsWith(Strings.colourPrefix12)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    prefixCode = 12;
                    s = s.substring(Strings.colourPrefix12.length());
                } else if (s1.startsWith(Strings.patternPrefix)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    // The whole lowercased line goes to decodeHexBytes. A null result leaves
                    // prefixCode at 0 and s unchanged, so the line is sent as typed.
                    k = GzipDecompressor.decodeHexBytes(s1, -1594939257);
                    if (k != null) {
                        if (guard != -745180121) {
                            throw new IllegalStateException();
                        }
                        // Codes above 12 carry the pattern length: for 3 pattern bytes the code is
                        // 15, and s loses the prefix plus 4 characters, the 3 counted by k.length
                        // and one more.
                        prefixCode = 12 + k.length;
                        s = s.substring(Strings.patternPrefix.length() + k.length + 1);
                    }
                }
            }
            {
                // Effect prefixes are checked on the text left after the colour prefix, so a line
                // must give its colour prefix first. Either prefix may be absent, and then its
                // code is 0.
                String s1 = s.toLowerCase();
                int secondPrefixCode = 0;
                if (Strings.effectPrefix1 == null) {
                    // Unset as the colour prefixes are.
                } else if (s1.startsWith(Strings.effectPrefix1)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    secondPrefixCode = 1;
                    s = s.substring(Strings.effectPrefix1.length());
                } else if (s1.startsWith(Strings.effectPrefix2)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    secondPrefixCode = 2;
                    s = s.substring(Strings.effectPrefix2.length());
                } else if (s1.startsWith(Strings.effectPrefix3)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    secondPrefixCode = 3;
                    s = s.substring(Strings.effectPrefix3.length());
                } else if (s1.startsWith(Strings.effectPrefix4)) {
                    secondPrefixCode = 4;
                    s = s.substring(Strings.effectPrefix4.length());
                } else if (s1.startsWith(Strings.effectPrefix5)) {
                    if (guard != -745180121) {
                        throw new IllegalStateException();
                    }
                    secondPrefixCode = 5;
                    s = s.substring(Strings.effectPrefix5.length());
                }
                // Both codes are written only after both prefixes are stripped, followed by the
                // pattern bytes. A reader therefore gets the colour code, the effect code and then
                // exactly as many pattern bytes as the colour code exceeds 12.
                PacketBuffer2.writeByteStatic(ok.buffer, prefixCode, (byte) 39);
                PacketBuffer2.writeByteStatic(ok.buffer, secondPrefixCode, (byte) 52);
                if (null != k) {
                    for (int l = 0; l < k.length; l++) {
                        if (guard != -745180121) {
                            throw new IllegalStateException();
                        }
                        PacketBuffer2.writeByteStatic(ok.buffer, k[l], (byte) 119);
                    }
                }
            }
            // The text goes out after all the prefix bytes, without either prefix.
            Threads.writeString(ok.buffer, s, (byte) 106);
            // Only packets whose b equals this OrientationType value carry trailingValue; for any
            // other b it is not written.
            if (b == OrientationType.TYPE_THREE.readByteValue((byte) 25))
                PacketBuffer2.writeByteStatic(ok.buffer, trailingValue, (byte) 38);
            // Both offset readings use the same multiplier, so this is the scaled size of
            // everything written after the 0 byte, including the text and the trailing byte.
            ok.buffer.writeByteChecked2(ok.buffer.offset * -1275301079 - sizeOffset, 42152826);
            return ok;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "uj.ap(" + ')');
        }
    }

    @Override
    public int getLevel(byte dummy) {
        try {
            final double factor = (Dimensioned.getValueFrom(this, -1232704364));
            return (int) (Math.round(-600395387 * this.startFrac + (-266566681 * this.endFrac - -600395387 * this.startFrac) * factor));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "uj.an(" + ')');
        }
    }

    /**
     * @param arrays the arrays holding the short values
     * @return the short values field
     */
    public static short[] shortValuesOf(SlotArrays arrays) {
        return arrays.shortValues;
    }

    @Override
    public int getStatus(int dummy) {
        try {
            final double factor = (Dimensioned.getValueFrom(this, -1228397300));
            final double angle = (this.startAngle + (this.endAngle - this.startAngle) * factor);
            return (int) (Math.round(this.centerY + this.radius * Math.sin(angle)));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "uj.aj(" + ')');
        }
    }

    @Override
    public int getLength() {
        final double factor = (Dimensioned.getValueFrom(this, 832671333));
        return (int) (Math.round(-600395387 * this.startFrac + (-266566681 * this.endFrac - -600395387 * this.startFrac) * factor));
    }

    @Override
    public int getTypeId() {
        final double factor = (Dimensioned.getValueFrom(this, 569233696));
        return (int) (Math.round(-600395387 * this.startFrac + (-266566681 * this.endFrac - -600395387 * this.startFrac) * factor));
    }

    @Override
    public int getCount() {
        final double factor = (Dimensioned.getValueFrom(this, 2131568670));
        final double angle = (this.startAngle + (this.endAngle - this.startAngle) * factor);
        return (int) (Math.round(this.centerY + this.radius * Math.sin(angle)));
    }

    /**
     * Fits the circle through (startX, startY), (midX, midY) and (endX, endY); the middle point
     * decides which way the arc turns. padLeft and padRight are passed only to PathStep.
     */
    public ArcPath(int startX, int startY, int startValue, int endX, int endY, int endValue, int midX, int midY, int padLeft, int padRight) {
        super(padLeft, padRight);
        this.centerX = 0.0;
        this.centerY = 0.0;
        this.radius = 0.0;
        this.startAngle = 0.0;
        this.endAngle = 0.0;
        this.startFrac = -1164992691 * startValue;
        this.endFrac = 1891753943 * endValue;
        // Equal cross products mean the three points are collinear, repeated points included, and
        // no circle exists. The center then becomes the end point and the radius and angles stay
        // 0. Example: (0,0), (1,1), (2,2) gives 1*1 == 1*1.
        if ((endX - midX) * (midY - startY) == (endY - midY) * (midX - startX)) {
            this.centerX = endX;
            this.centerY = endY;
        } else {
            // find center, radius, startAngle, and endAngle of arc from three points
            double x1 = (float) (startX + midX) / 2.0;
            double y1 = (float) (midY + startY) / 2.0;
            double x2 = (float) (endX + midX) / 2.0;
            double y2 = (float) (midY + endY) / 2.0;
            // Slopes of the perpendicular bisectors of the two chords. A horizontal chord divides
            // by zero in double arithmetic and gives an infinite slope, which the next two lines
            // avoid using.
            double slope1 = -1.0 * (midX - startX) / (midY - startY);
            double slope2 = -1.0 * (endX - midX) / (endY - midY);
            // Center x where the bisectors meet; a horizontal chord has a vertical bisector, so x
            // is that chord's midpoint x. Example: start (0,0), mid (1,1), end (2,0) give slope1 =
            // -1, slope2 = 1, x1 = y1 = 0.5, x2 = 1.5 and y2 = 0.5, so x = (-0.5 - 1.5 + 0) / (-2)
            // = 1.
            double rise = midY == startY ? x1 : midY == endY ? x2 : (slope1 * x1 - slope2 * x2 + y2 - y1) / (slope1 - slope2);
            // Center y comes from whichever bisector is not vertical; in the example 0.5 + (-1)(1
            // - 0.5) = 0, so the center is (1,0) and the radius 1.
            double run = midY == startY ? y2 + slope2 * (rise - x2) : y1 + slope1 * (rise - x1);
            this.centerX = rise;
            this.centerY = run;
            this.radius = Math.sqrt(Math.pow(rise - startX, 2.0) + Math.pow(run - startY, 2.0));
            // atan2 gives angles in (-π, π]; in the example startAngle = π, the middle is at π/2
            // and endAngle = 0.
            this.startAngle = Math.atan2(startY - run, startX - rise);
            double angleC = Math.atan2(midY - run, midX - rise);
            this.endAngle = Math.atan2(endY - run, endX - rise);
            // The arc must pass the middle point. If the middle angle is not between the two ends,
            // direct interpolation goes the wrong way round, so endAngle moves a full turn.
            // Example: start 3.0, end -3.0, middle 3.1 is not between them, and start - end = 6 >
            // 0, so endAngle becomes -3.0 + 2π ≈ 3.28 and the sweep from 3.0 to 3.28 covers 3.1.
            boolean angleBetween = (this.startAngle <= angleC && angleC <= this.endAngle) || (this.endAngle <= angleC && angleC <= this.startAngle);
            if (!angleBetween) {
                this.endAngle = this.endAngle + (this.startAngle - this.endAngle > 0.0 ? 2 : -2) * Math.PI;
            }
        }
    }
}
