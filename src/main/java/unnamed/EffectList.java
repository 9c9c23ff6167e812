/*
 * Parses typed effect records from a PacketBuffer2 and later applies them to an Archive that
 * matches. The stream holds a long key and an int checksum, then records that each begin with a
 * type byte, ending at a zero byte. Each type maps to one Effect subclass, which reads its own
 * payload and is appended in stream order. Applying requires the archive's groupKey to match the
 * key and a pending counter to match the checksum; each effect's applyWithFlag then runs in order
 * and the counter is lowered, while a mismatch throws.
 */
package unnamed;

public class EffectList {

    /**
     * Compared with an Archive counter after both sides are multiplied by fixed factors; every
     * read variant overwrites this starting value.
     */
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
     * Key read from the stream. The effects apply only when this, multiplied by its factor, equals
     * Archive.groupKey multiplied by another factor.
     */
    long indexedValue;

    /**
     * Effects in the order their records appeared; every applier walks them in this order.
     */
    LinkedList2 effects;

    /**
     * Parses at once, so a malformed stream makes the constructor throw. The guard passed is below
     * the -1871091761 limit that readEffects checks, so that check never fires from here.
     */
    public EffectList(PacketBuffer2 buffer) {
        this.effects = new LinkedList2();
        this.readEffects(buffer, -1984923073);
    }

    /**
     * Uses the actor's primary source when it is non-null and the fallback otherwise.
     */
    public static int[] decodeIndices(Actor2 actor) {
        return null != actor.primary ? actor.primary.getIndices((byte) -69) : actor.fallback.getIndicesFallback(-1427160071);
    }

    void readEffects(PacketBuffer2 buffer, int guard) {
        try {
            // Key first, then checksum, each stored multiplied by a fixed factor. The appliers
            // multiply these fields by other factors before comparing, so changing a factor here
            // changes which archives match.
            this.indexedValue = buffer.readLong(1367831947) * 404058562139803791L;
            this.checksum = buffer.readInt(1687107415) * -1839653745;

            // Effect records follow until a zero type byte.
            for (int type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -53); type != 0; type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 49)) {
                // A guard at or above -1871091761 throws on the first record, but a stream whose
                // first type byte is zero passes with any guard.
                if (guard >= -1871091761) {
                    throw new IllegalStateException();
                }

                // Each type from 1 to 15 selects one subclass; for example type 3 builds a
                // TextEffect and type 15 a NoiseEffect. Any other non-zero byte throws, aborting
                // the parse with the earlier effects already appended.
                Effect effect;
                if (3 == type) {
                    effect = new TextEffect(this);
                } else if (type == 1) {
                    effect = new BitmapEffect(this);
                } else if (type == 13) {
                    effect = new ImageEffect(this);
                } else if (4 == type) {
                    effect = new TintEffect(this);
                } else if (6 == type) {
                    effect = new BlurEffect(this);
                } else if (5 == type) {
                    effect = new OutlineEffect(this);
                } else if (type == 2) {
                    effect = new ScrollEffect(this);
                } else if (type == 7) {
                    effect = new ShadeEffect(this);
                } else if (14 == type) {
                    effect = new FadeEffect(this);
                } else if (type == 8) {
                    effect = new PulseEffect(this);
                } else if (type == 9) {
                    effect = new WaveEffect(this);
                } else if (10 == type) {
                    effect = new MaskEffect(this);
                } else if (11 == type) {
                    effect = new FillEffect(this);
                } else if (type == 12) {
                    effect = new GlowEffect(this);
                } else {
                    if (type != 15) {
                        throw new RuntimeException("");
                    }

                    effect = new NoiseEffect(this);
                }

                // The subclass reads its own payload, which must leave the buffer at the next type
                // byte, or every following record is read from the wrong position. The effect is
                // appended only after its payload is read, so a failed read leaves it out.
                effect.readChecked(buffer, -1635342078);
                LinkedList2.addLast(this.effects, effect);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fp.ap(" + ')');
        }
    }

    /**
     * Works against the archive's pendingCountAlt instead of pendingCount. When both checks pass,
     * each effect runs in list order and the counter drops by 196116541. Both that amount and the
     * factor 620751083 are odd, so the scaled counter changes and an immediate repeat call no
     * longer matches and throws.
     */
    public void render(Archive archive, int guard) {
        try {
            if (archive.groupKey * 2512164053598525247L == this.indexedValue * -1794407483040936337L) {
                // With guard 1180961703 a matching key returns before anything is applied, and the
                // later checks for this value throw instead.
                if (guard == 1180961703) {
                    return;
                }

                if (this.checksum * 761561711 == archive.pendingCountAlt * 620751083) {
                    for (Effect effect = (Effect) this.effects.first(); effect != null; effect = (Effect) LinkedList2.next(this.effects)) {
                        if (guard == 1180961703) {
                            throw new IllegalStateException();
                        }

                        effect.applyWithFlag(archive, -1572789515);
                    }

                    archive.pendingCountAlt -= 196116541;
                    return;
                }

                if (guard == 1180961703) {
                    throw new IllegalStateException();
                }
            }

            // Reached on a key mismatch or a checksum mismatch; the exception is wrapped with this
            // method's tag.
            throw new RuntimeException("");
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fp.aj(" + ')');
        }
    }

    /**
     * Same parse as readEffects, but without the guard check or the wrapping.
     */
    public static void readInto(EffectList list, PacketBuffer2 buffer) {
        if (list == null) {
            list.readEffectsV1(buffer);
        } else {
            // Effects already in the list are kept and the new records are appended after them,
            // while the key and checksum are overwritten.
            list.indexedValue = buffer.readLong(1343080460) * 404058562139803791L;
            list.checksum = buffer.readInt(1687107415) * -1839653745;

            for (int type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 21); type != 0; type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 17)) {
                Effect effect;
                if (3 == type) {
                    effect = new TextEffect(list);
                } else if (type == 1) {
                    effect = new BitmapEffect(list);
                } else if (type == 13) {
                    effect = new ImageEffect(list);
                } else if (4 == type) {
                    effect = new TintEffect(list);
                } else if (6 == type) {
                    effect = new BlurEffect(list);
                } else if (5 == type) {
                    effect = new OutlineEffect(list);
                } else if (type == 2) {
                    effect = new ScrollEffect(list);
                } else if (type == 7) {
                    effect = new ShadeEffect(list);
                } else if (14 == type) {
                    effect = new FadeEffect(list);
                } else if (type == 8) {
                    effect = new PulseEffect(list);
                } else if (type == 9) {
                    effect = new WaveEffect(list);
                } else if (10 == type) {
                    effect = new MaskEffect(list);
                } else if (11 == type) {
                    effect = new FillEffect(list);
                } else if (type == 12) {
                    effect = new GlowEffect(list);
                } else {
                    if (type != 15) {
                        throw new RuntimeException("");
                    }

                    effect = new NoiseEffect(list);
                }

                effect.readChecked(buffer, -1499123666);
                LinkedList2.addLast(list.effects, effect);
            }

        }
    }

    /**
     * Same guard handling, matching and application as render, but against pendingCount instead of
     * pendingCountAlt.
     */
    public static void applyEffectsChecked(EffectList list, Archive archive, int guard) {
        if (list != null) {
            try {
                if (archive.groupKey * 2512164053598525247L == list.indexedValue * -1794407483040936337L) {
                    if (guard == 1180961703) {
                        return;
                    }

                    if (list.checksum * 761561711 == archive.pendingCount * 620751083) {

                        for (Effect effect = (Effect) list.effects.first();
                                effect != null;
                                effect = (Effect) LinkedList2.next(list.effects)
                        ) {
                            if (guard == 1180961703) {
                                throw new IllegalStateException();
                            }

                            effect.applyWithFlag(archive, -1572789515);
                        }

                        // After this, a repeat call throws unless pendingCount has returned to its
                        // earlier value.
                        archive.pendingCount -= 196116541;
                        return;
                    }

                    if (guard == 1180961703) {
                        throw new IllegalStateException();
                    }
                }

                throw new RuntimeException("");
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "fp.aj(" + ')');
            }
        } else {
            list.render(archive, guard);
        }
    }

    /**
     * Same parse as readEffects, without the guard check or the wrapping, so errors propagate as
     * thrown.
     */
    void readEffectsV1(PacketBuffer2 buffer) {
        this.indexedValue = buffer.readLong(1387842686) * 404058562139803791L;
        this.checksum = buffer.readInt(1687107415) * -1839653745;

        for (int type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 44); type != 0; type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -23)) {
            Effect effect;
            if (3 == type) {
                effect = new TextEffect(this);
            } else if (type == 1) {
                effect = new BitmapEffect(this);
            } else if (type == 13) {
                effect = new ImageEffect(this);
            } else if (4 == type) {
                effect = new TintEffect(this);
            } else if (6 == type) {
                effect = new BlurEffect(this);
            } else if (5 == type) {
                effect = new OutlineEffect(this);
            } else if (type == 2) {
                effect = new ScrollEffect(this);
            } else if (type == 7) {
                effect = new ShadeEffect(this);
            } else if (14 == type) {
                effect = new FadeEffect(this);
            } else if (type == 8) {
                effect = new PulseEffect(this);
            } else if (type == 9) {
                effect = new WaveEffect(this);
            } else if (10 == type) {
                effect = new MaskEffect(this);
            } else if (11 == type) {
                effect = new FillEffect(this);
            } else if (type == 12) {
                effect = new GlowEffect(this);
            } else {
                if (type != 15) {
                    throw new RuntimeException("");
                }

                effect = new NoiseEffect(this);
            }

            effect.readChecked(buffer, -1862314440);
            LinkedList2.addLast(this.effects, effect);
        }

    }

    /**
     * Same parse again, with the same record layout and append order as readEffectsV1.
     */
    void readEffectsV2(PacketBuffer2 buffer) {
        this.indexedValue = buffer.readLong(1519965846) * 404058562139803791L;
        this.checksum = buffer.readInt(1687107415) * -1839653745;

        for (int type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -82); type != 0; type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -1)) {
            Effect effect;
            if (3 == type) {
                effect = new TextEffect(this);
            } else if (type == 1) {
                effect = new BitmapEffect(this);
            } else if (type == 13) {
                effect = new ImageEffect(this);
            } else if (4 == type) {
                effect = new TintEffect(this);
            } else if (6 == type) {
                effect = new BlurEffect(this);
            } else if (5 == type) {
                effect = new OutlineEffect(this);
            } else if (type == 2) {
                effect = new ScrollEffect(this);
            } else if (type == 7) {
                effect = new ShadeEffect(this);
            } else if (14 == type) {
                effect = new FadeEffect(this);
            } else if (type == 8) {
                effect = new PulseEffect(this);
            } else if (type == 9) {
                effect = new WaveEffect(this);
            } else if (10 == type) {
                effect = new MaskEffect(this);
            } else if (11 == type) {
                effect = new FillEffect(this);
            } else if (type == 12) {
                effect = new GlowEffect(this);
            } else {
                if (type != 15) {
                    throw new RuntimeException("");
                }

                effect = new NoiseEffect(this);
            }

            effect.readChecked(buffer, -1141864252);
            LinkedList2.addLast(this.effects, effect);
        }

    }

    /**
     * Both checks are made in one condition, with a single throw on a mismatch. On a match every
     * effect runs and pendingCount drops by 196116541, as in applyEffectsChecked.
     */
    public static void applyEffects(EffectList list, Archive archive) {
        if (archive.groupKey * 2512164053598525247L == list.indexedValue * -1794407483040936337L && list.checksum * 761561711 == archive.pendingCount * 620751083) {
            for (Effect effect = (Effect) list.effects.first(); effect != null; effect = (Effect) LinkedList2.next(list.effects)) {
                effect.applyWithFlag(archive, -1572789515);
            }

            archive.pendingCount -= 196116541;
        } else {
            throw new RuntimeException("");
        }
    }

    void readEffectsV3(PacketBuffer2 buffer) {
        this.indexedValue = buffer.readLong(1785999661) * 404058562139803791L;
        this.checksum = buffer.readInt(1687107415) * -1839653745;

        for (int type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 54); type != 0; type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 22)) {
            Effect effect;
            if (3 == type) {
                effect = new TextEffect(this);
            } else if (type == 1) {
                effect = new BitmapEffect(this);
            } else if (type == 13) {
                effect = new ImageEffect(this);
            } else if (4 == type) {
                effect = new TintEffect(this);
            } else if (6 == type) {
                effect = new BlurEffect(this);
            } else if (5 == type) {
                effect = new OutlineEffect(this);
            } else if (type == 2) {
                effect = new ScrollEffect(this);
            } else if (type == 7) {
                effect = new ShadeEffect(this);
            } else if (14 == type) {
                effect = new FadeEffect(this);
            } else if (type == 8) {
                effect = new PulseEffect(this);
            } else if (type == 9) {
                effect = new WaveEffect(this);
            } else if (10 == type) {
                effect = new MaskEffect(this);
            } else if (11 == type) {
                effect = new FillEffect(this);
            } else if (type == 12) {
                effect = new GlowEffect(this);
            } else {
                if (type != 15) {
                    throw new RuntimeException("");
                }

                effect = new NoiseEffect(this);
            }

            effect.readChecked(buffer, -1094147119);
            LinkedList2.addLast(this.effects, effect);
        }

    }

    /**
     * Same checks as applyEffects, but pendingCount drops by 227482684, so the counter ends at a
     * different value from the one applyEffects would leave.
     */
    public static void applyEffectsAlt(EffectList list, Archive archive) {
        if (archive.groupKey * 2512164053598525247L == list.indexedValue * -1794407483040936337L && list.checksum * 761561711 == archive.pendingCount * 620751083) {
            for (Effect effect = (Effect) list.effects.first(); effect != null; effect = (Effect) LinkedList2.next(list.effects)) {
                effect.applyWithFlag(archive, -1572789515);
            }

            archive.pendingCount -= 227482684;
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * The checksum is compared using the factors 1222510489 and 499040907 and the counter drops by
     * 1994364798. Whether it matches is therefore decided differently from applyEffects, and the
     * two need not agree on the same list and archive.
     */
    public static void applyEffectsScaled(EffectList list, Archive archive) {
        if (archive.groupKey * 2512164053598525247L == list.indexedValue * -1794407483040936337L && list.checksum * 1222510489 == archive.pendingCount * 499040907) {
            for (Effect effect = (Effect) list.effects.first(); effect != null; effect = (Effect) LinkedList2.next(list.effects)) {
                effect.applyWithFlag(archive, -1572789515);
            }

            archive.pendingCount -= 1994364798;
        } else {
            throw new RuntimeException("");
        }
    }

    /**
     * Same checks, application order and counter decrement as applyEffects.
     */
    public static void applyEffectsPlain(EffectList list, Archive archive) {
        if (archive.groupKey * 2512164053598525247L == list.indexedValue * -1794407483040936337L && list.checksum * 761561711 == archive.pendingCount * 620751083) {
            for (Effect effect = (Effect) list.effects.first(); effect != null; effect = (Effect) LinkedList2.next(list.effects)) {
                effect.applyWithFlag(archive, -1572789515);
            }

            archive.pendingCount -= 196116541;
        } else {
            throw new RuntimeException("");
        }
    }
}
