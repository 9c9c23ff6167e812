package unnamed;

/**
 * An ordered list of effects read from a packet. It is applied to an Archive only when the
 * Archive's group key and pending counter match the key and checksum read with the list; any
 * mismatch throws.
 */
public class EffectList {

    public int checksum = 1839653745;

    public static final int FLAG_74 = 74;

    static final int FLAG_50 = 50;

    static Player sharedState;

    static final int TYPE_4 = 4;

    static final int TYPE_1 = 1;

    static final int TYPE_7 = 7;

    static final int TYPE_2 = 2;

    static final int TYPE_3 = 3;

    static final int TYPE_15 = 15;

    static final int TYPE_5 = 5;

    static final int TYPE_6 = 6;

    static Sprite[] cache;

    /**
     * Stored multiplied by one constant and compared only after multiplying by another, so the
     * read-side and compare-side constants must change together.
     */
    long indexedValue;

    LinkedList2 effects;

    /**
     * Parses at once. The guard constant passed here is below the threshold readEffects checks, so
     * parsing proceeds.
     */
    public EffectList(PacketBuffer2 var1) {
        this.effects = new LinkedList2();
        this.readEffects(var1, -1984923073);
    }

    /**
     * The primary source wins whenever it is non-null. The fallback is consulted only when primary
     * is null, so at least one of the two must be set.
     */
    public static int[] decodeIndices(Actor2 var0) {
        return null != var0.primary ? var0.primary.getIndices((byte) -69) : var0.fallback.getIndicesFallback(-1427160071);
    }

    /**
     * Wire layout is an 8-byte key, a 4-byte checksum, then records of one type byte and that
     * effect's own fields. Types 1 to 15 are accepted. Any other non-zero type throws, leaving the
     * effects read so far already appended.
     */
    void readEffects(PacketBuffer2 var1, int var2) {
        try {
            this.indexedValue = var1.readLong(1367831947) * 404058562139803791L;
            this.checksum = var1.readInt(1687107415) * -1839653745;

            // Effect records follow until a zero type byte.
            for (int var4 = PacketBuffer2.readUnsignedByteStatic(var1, (byte) -53); var4 != 0; var4 = PacketBuffer2.readUnsignedByteStatic(var1, (byte) 49)) {
                // The guard argument must be below -1871091761, or the first record throws. A list
                // that ends at once with a zero byte passes with any argument.
                if (var2 >= -1871091761) {
                    throw new IllegalStateException();
                }

                Effect var3;
                if (3 == var4) {
                    var3 = new TextEffect(this);
                } else if (var4 == 1) {
                    var3 = new BitmapEffect(this);
                } else if (var4 == 13) {
                    var3 = new ImageEffect(this);
                } else if (4 == var4) {
                    var3 = new TintEffect(this);
                } else if (6 == var4) {
                    var3 = new BlurEffect(this);
                } else if (5 == var4) {
                    var3 = new OutlineEffect(this);
                } else if (var4 == 2) {
                    var3 = new ScrollEffect(this);
                } else if (var4 == 7) {
                    var3 = new ShadeEffect(this);
                } else if (14 == var4) {
                    var3 = new FadeEffect(this);
                } else if (var4 == 8) {
                    var3 = new PulseEffect(this);
                } else if (var4 == 9) {
                    var3 = new WaveEffect(this);
                } else if (10 == var4) {
                    var3 = new MaskEffect(this);
                } else if (11 == var4) {
                    var3 = new FillEffect(this);
                } else if (var4 == 12) {
                    var3 = new GlowEffect(this);
                } else {
                    if (var4 != 15) {
                        throw new RuntimeException("");
                    }

                    var3 = new NoiseEffect(this);
                }

                // Each effect must consume exactly its own fields, or the next type byte is read
                // from the wrong offset and the rest of the list is misparsed.
                var3.readChecked(var1, -1635342078);
                // Effects are appended in stream order, and every apply method walks first to
                // last, so wire order is apply order.
                LinkedList2.addLast(this.effects, var3);
            }

        } catch (RuntimeException var5) {
            // Rethrown with a location tag so the failing parser can be identified.
            throw ExceptionWrapper.wrap(var5, "fp.ap(" + ')');
        }
    }

    /**
     * Applies only when the group key matches and the checksum matches pendingCountAlt. With the
     * key matched, a guard of 1180961703 returns without applying anything, and any other mismatch
     * falls through to the throw.
     */
    public void render(Archive var1, int var2) {
        try {
            if (var1.groupKey * 2512164053598525247L == this.indexedValue * -1794407483040936337L) {
                if (var2 == 1180961703) {
                    return;
                }

                if (this.checksum * 761561711 == var1.pendingCountAlt * 620751083) {
                    // The walk is advanced through the list itself rather than the current node.
                    for (Effect var3 = (Effect) this.effects.first(); var3 != null; var3 = (Effect) LinkedList2.next(this.effects)) {
                        if (var2 == 1180961703) {
                            throw new IllegalStateException();
                        }

                        var3.applyWithFlag(var1, -1572789515);
                    }

                    // The counter changes only after every effect has run. An exception from an
                    // effect skips this line and leaves the counter as it was.
                    var1.pendingCountAlt -= 196116541;
                    return;
                }

                if (var2 == 1180961703) {
                    throw new IllegalStateException();
                }
            }

            throw new RuntimeException("");
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrap(var4, "fp.aj(" + ')');
        }
    }

    /**
     * Same wire layout as readEffects, with no guard argument.
     */
    public static void readInto(EffectList var0, PacketBuffer2 var1) {
        if (var0 == null) {
            var0.readEffectsV1(var1);
        } else {
            var0.indexedValue = var1.readLong(1343080460) * 404058562139803791L;
            var0.checksum = var1.readInt(1687107415) * -1839653745;

            for (int var2 = PacketBuffer2.readUnsignedByteStatic(var1, (byte) 21); var2 != 0; var2 = PacketBuffer2.readUnsignedByteStatic(var1, (byte) 17)) {
                Effect var3;
                if (3 == var2) {
                    var3 = new TextEffect(var0);
                } else if (var2 == 1) {
                    var3 = new BitmapEffect(var0);
                } else if (var2 == 13) {
                    var3 = new ImageEffect(var0);
                } else if (4 == var2) {
                    var3 = new TintEffect(var0);
                } else if (6 == var2) {
                    var3 = new BlurEffect(var0);
                } else if (5 == var2) {
                    var3 = new OutlineEffect(var0);
                } else if (var2 == 2) {
                    var3 = new ScrollEffect(var0);
                } else if (var2 == 7) {
                    var3 = new ShadeEffect(var0);
                } else if (14 == var2) {
                    var3 = new FadeEffect(var0);
                } else if (var2 == 8) {
                    var3 = new PulseEffect(var0);
                } else if (var2 == 9) {
                    var3 = new WaveEffect(var0);
                } else if (10 == var2) {
                    var3 = new MaskEffect(var0);
                } else if (11 == var2) {
                    var3 = new FillEffect(var0);
                } else if (var2 == 12) {
                    var3 = new GlowEffect(var0);
                } else {
                    if (var2 != 15) {
                        throw new RuntimeException("");
                    }

                    var3 = new NoiseEffect(var0);
                }

                var3.readChecked(var1, -1499123666);
                LinkedList2.addLast(var0.effects, var3);
            }

        }
    }

    /**
     * Same checks and guard as render, but compares against pendingCount instead of
     * pendingCountAlt and decrements that field.
     */
    public static void applyEffectsChecked(EffectList var0, Archive var1, int var2) {
        if (var0 != null) {
            try {
                if (var1.groupKey * 2512164053598525247L == var0.indexedValue * -1794407483040936337L) {
                    if (var2 == 1180961703) {
                        return;
                    }

                    if (var0.checksum * 761561711 == var1.pendingCount * 620751083) {

                        for (Effect var3 = (Effect) var0.effects.first();
                                var3 != null;
                                var3 = (Effect) LinkedList2.next(var0.effects)
                        ) {
                            if (var2 == 1180961703) {
                                throw new IllegalStateException();
                            }

                            var3.applyWithFlag(var1, -1572789515);
                        }

                        var1.pendingCount -= 196116541;
                        return;
                    }

                    if (var2 == 1180961703) {
                        throw new IllegalStateException();
                    }
                }

                throw new RuntimeException("");
            } catch (RuntimeException var4) {
                throw ExceptionWrapper.wrap(var4, "fp.aj(" + ')');
            }
        } else {
            var0.render(var1, var2);
        }
    }

    /**
     * Same wire layout and type mapping as readEffects, without the guard or the exception
     * wrapping.
     */
    void readEffectsV1(PacketBuffer2 var1) {
        this.indexedValue = var1.readLong(1387842686) * 404058562139803791L;
        this.checksum = var1.readInt(1687107415) * -1839653745;

        for (int var2 = PacketBuffer2.readUnsignedByteStatic(var1, (byte) 44); var2 != 0; var2 = PacketBuffer2.readUnsignedByteStatic(var1, (byte) -23)) {
            Effect var3;
            if (3 == var2) {
                var3 = new TextEffect(this);
            } else if (var2 == 1) {
                var3 = new BitmapEffect(this);
            } else if (var2 == 13) {
                var3 = new ImageEffect(this);
            } else if (4 == var2) {
                var3 = new TintEffect(this);
            } else if (6 == var2) {
                var3 = new BlurEffect(this);
            } else if (5 == var2) {
                var3 = new OutlineEffect(this);
            } else if (var2 == 2) {
                var3 = new ScrollEffect(this);
            } else if (var2 == 7) {
                var3 = new ShadeEffect(this);
            } else if (14 == var2) {
                var3 = new FadeEffect(this);
            } else if (var2 == 8) {
                var3 = new PulseEffect(this);
            } else if (var2 == 9) {
                var3 = new WaveEffect(this);
            } else if (10 == var2) {
                var3 = new MaskEffect(this);
            } else if (11 == var2) {
                var3 = new FillEffect(this);
            } else if (var2 == 12) {
                var3 = new GlowEffect(this);
            } else {
                if (var2 != 15) {
                    throw new RuntimeException("");
                }

                var3 = new NoiseEffect(this);
            }

            var3.readChecked(var1, -1862314440);
            LinkedList2.addLast(this.effects, var3);
        }

    }

    /**
     * Same wire layout as readEffects, with the same checksum scaling.
     */
    void readEffectsV2(PacketBuffer2 var1) {
        this.indexedValue = var1.readLong(1519965846) * 404058562139803791L;
        this.checksum = var1.readInt(1687107415) * -1839653745;

        for (int var2 = PacketBuffer2.readUnsignedByteStatic(var1, (byte) -82); var2 != 0; var2 = PacketBuffer2.readUnsignedByteStatic(var1, (byte) -1)) {
            Effect var3;
            if (3 == var2) {
                var3 = new TextEffect(this);
            } else if (var2 == 1) {
                var3 = new BitmapEffect(this);
            } else if (var2 == 13) {
                var3 = new ImageEffect(this);
            } else if (4 == var2) {
                var3 = new TintEffect(this);
            } else if (6 == var2) {
                var3 = new BlurEffect(this);
            } else if (5 == var2) {
                var3 = new OutlineEffect(this);
            } else if (var2 == 2) {
                var3 = new ScrollEffect(this);
            } else if (var2 == 7) {
                var3 = new ShadeEffect(this);
            } else if (14 == var2) {
                var3 = new FadeEffect(this);
            } else if (var2 == 8) {
                var3 = new PulseEffect(this);
            } else if (var2 == 9) {
                var3 = new WaveEffect(this);
            } else if (10 == var2) {
                var3 = new MaskEffect(this);
            } else if (11 == var2) {
                var3 = new FillEffect(this);
            } else if (var2 == 12) {
                var3 = new GlowEffect(this);
            } else {
                if (var2 != 15) {
                    throw new RuntimeException("");
                }

                var3 = new NoiseEffect(this);
            }

            var3.readChecked(var1, -1141864252);
            LinkedList2.addLast(this.effects, var3);
        }

    }

    /**
     * Both checks run before any effect, so a mismatched list throws without touching the Archive.
     */
    public static void applyEffects(EffectList var0, Archive var1) {
        if (var1.groupKey * 2512164053598525247L == var0.indexedValue * -1794407483040936337L && var0.checksum * 761561711 == var1.pendingCount * 620751083) {
            for (Effect var2 = (Effect) var0.effects.first(); var2 != null; var2 = (Effect) LinkedList2.next(var0.effects)) {
                var2.applyWithFlag(var1, -1572789515);
            }

            var1.pendingCount -= 196116541;
        } else {
            throw new RuntimeException("");
        }
    }

    void readEffectsV3(PacketBuffer2 var1) {
        this.indexedValue = var1.readLong(1785999661) * 404058562139803791L;
        this.checksum = var1.readInt(1687107415) * -1839653745;

        for (int var2 = PacketBuffer2.readUnsignedByteStatic(var1, (byte) 54); var2 != 0; var2 = PacketBuffer2.readUnsignedByteStatic(var1, (byte) 22)) {
            Effect var3;
            if (3 == var2) {
                var3 = new TextEffect(this);
            } else if (var2 == 1) {
                var3 = new BitmapEffect(this);
            } else if (var2 == 13) {
                var3 = new ImageEffect(this);
            } else if (4 == var2) {
                var3 = new TintEffect(this);
            } else if (6 == var2) {
                var3 = new BlurEffect(this);
            } else if (5 == var2) {
                var3 = new OutlineEffect(this);
            } else if (var2 == 2) {
                var3 = new ScrollEffect(this);
            } else if (var2 == 7) {
                var3 = new ShadeEffect(this);
            } else if (14 == var2) {
                var3 = new FadeEffect(this);
            } else if (var2 == 8) {
                var3 = new PulseEffect(this);
            } else if (var2 == 9) {
                var3 = new WaveEffect(this);
            } else if (10 == var2) {
                var3 = new MaskEffect(this);
            } else if (11 == var2) {
                var3 = new FillEffect(this);
            } else if (var2 == 12) {
                var3 = new GlowEffect(this);
            } else {
                if (var2 != 15) {
                    throw new RuntimeException("");
                }

                var3 = new NoiseEffect(this);
            }

            var3.readChecked(var1, -1094147119);
            LinkedList2.addLast(this.effects, var3);
        }

    }

    /**
     * Same checks as applyEffects, but lowers pendingCount by a different amount.
     */
    public static void applyEffectsAlt(EffectList var0, Archive var1) {
        if (var1.groupKey * 2512164053598525247L == var0.indexedValue * -1794407483040936337L && var0.checksum * 761561711 == var1.pendingCount * 620751083) {
            for (Effect var2 = (Effect) var0.effects.first(); var2 != null; var2 = (Effect) LinkedList2.next(var0.effects)) {
                var2.applyWithFlag(var1, -1572789515);
            }

            var1.pendingCount -= 227482684;
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Uses its own checksum and counter scaling and its own decrement, so it agrees with the other
     * apply methods only if those constants are changed together.
     */
    public static void applyEffectsScaled(EffectList var0, Archive var1) {
        if (var1.groupKey * 2512164053598525247L == var0.indexedValue * -1794407483040936337L && var0.checksum * 1222510489 == var1.pendingCount * 499040907) {
            for (Effect var2 = (Effect) var0.effects.first(); var2 != null; var2 = (Effect) LinkedList2.next(var0.effects)) {
                var2.applyWithFlag(var1, -1572789515);
            }

            var1.pendingCount -= 1994364798;
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Same checks and decrement as applyEffects.
     */
    public static void applyEffectsPlain(EffectList var0, Archive var1) {
        if (var1.groupKey * 2512164053598525247L == var0.indexedValue * -1794407483040936337L && var0.checksum * 761561711 == var1.pendingCount * 620751083) {
            for (Effect var2 = (Effect) var0.effects.first(); var2 != null; var2 = (Effect) LinkedList2.next(var0.effects)) {
                var2.applyWithFlag(var1, -1572789515);
            }

            var1.pendingCount -= 196116541;
        } else {
            throw new RuntimeException("");
        }
    }
}
