/*
 * Converts a packed 24-bit RGB value into scaled hue, saturation, lightness and chroma fields, and
 * reads that value from an opcode stream ended by a zero opcode. The read loops hand each opcode
 * to readField, which stores the value only for opcode 1. The conversion methods then turn it into
 * HSL, so a stream must be read before the conversion is run. Static members keep a cache and a
 * listener that all instances share. Two unrelated static routines also live here: applyUpdates
 * decodes flagged per-actor update blocks from a packet buffer, and projectBounds returns the
 * axis-aligned box around a rotated rectangle.
 */
package unnamed;

import net.runelite.api.events.AnimationChanged;

/**
 * Instances carry only the packed colour value and the four fields derived from it; all cache and
 * listener state is static.
 */
public class HslColor extends LinkedNode2 {
    /**
     * One cache shared by the whole class, built with a size argument of 64. Each of the five
     * static clear methods below empties it completely; none removes single entries.
     */
    public static DefinitionCache cache = new DefinitionCache(64);
    /**
     * Written by both setListener and setSharedListener with identical effect; the last call wins
     * for every instance.
     */
    public static Archive listener;
    static Widget2 sharedState;

    /**
     * Packed colour taken from opcode 1 of a stream. Every reader multiplies it by the same
     * constant before passing it on as the rgb argument. A fresh instance holds 0, which converts
     * as black: lightness and saturation come out 0.
     */
    int version = 0;

    /**
     * The four HSL fields are kept in a scaled stored form. Read them through the getters, which
     * apply the same multipliers that the clamp checks in setFromRgbStatic use.
     */
    public int hue;
    public int saturation;
    public int lightness;
    public int chroma;

    public static void resetCache() {
        cache.clear();
    }

    /**
     * Replaces the shared listener for all instances, not just one.
     */
    public static void setListener(Archive archive) {
        HslColor.listener = archive;
    }

    /**
     * After setFromRgbStatic runs with a flag above 2, this product has been clamped to the range
     * 0 to 255.
     */
    public int getLightness() {
        return this.lightness * 1152862637;
    }

    /**
     * Decodes one update block per pending actor index. Within a block, each flag bit adds a
     * sub-block, and the sub-blocks are read in the fixed order below. Each reader consumes a set
     * number of bytes, so reading one sub-block out of order, or skipping one, misaligns every
     * later read for this actor and for the following actors. Each check on mode equal to 2 ends
     * the call at that point, by throwing or by returning, which leaves the buffer partly read.
     */
    static final void applyUpdates(Actor3 actors, PacketBuffer2 buffer, byte mode) {
        try {
            // The count and the index array come from client state filled elsewhere; the loop
            // makes one pass for each listed index.
            for (int i = 0; i < client.pendingUpdateCount * -2025025225; i++) {
                if (mode == 2) {
                    throw new IllegalStateException();
                }
                int index = client.pendingUpdateIndices[i];

                // The stored entry is cast to PlayerActor. Any other type throws
                // ClassCastException, which the catch at the end wraps and rethrows.
                PlayerActor player = (PlayerActor) actors.npcs.get(index);

                // The mask grows in bytes. Bit 0x40 of the first byte pulls in a second byte as
                // bits 8 to 15, and bit 0x800 of that second byte pulls in a third byte as bits 16
                // to 23. For example, 0x42 then 0x09 gives 0x942, and since 0x800 is now set a
                // third byte follows. Without 0x40 the mask stays below 256, so the 0x800 test
                // cannot pass.
                int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -19);
                if ((flags & 0x40) != 0) {
                    if (mode == 2) {
                        throw new IllegalStateException();
                    }
                    flags += PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -43) << 8;
                }
                if ((flags & 0x800) != 0) {
                    if (mode == 2) {
                        throw new IllegalStateException();
                    }
                    flags += PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -47) << 16;
                }
                // Both times are read as offsets added to the current client cycle, so an offset
                // of 0 means the current cycle. The four bytes after them use four different byte
                // readers, and their order is fixed.
                if (0 != (flags & 0x100)) {
                    if (mode == 2) {
                        throw new IllegalStateException();
                    }
                    player.recolorStart = (-195102339 * client.cycle + buffer.readUnsignedShortAlt((byte) 7)) * 311526297;
                    player.recolorEnd = (client.cycle * -195102339 + buffer.readUnsignedShortAlt((byte) 7)) * 1282535379;
                    byte x = PacketBuffer2.readByteStatic2(buffer, 587875902);
                    byte z = buffer.readNegByte(-406316118);
                    byte y = buffer.readByteSub128(1295167329);
                    byte speed = (byte) buffer.readUnsignedByteA(-1261706633);
                    ChannelState.setSafe(player.recolor, x, z, y, speed);
                }

                // Hit splats. Each hit starts with a smart-encoded type. The value 32767 selects
                // the long form: real type, value, secondary type and secondary value. The value
                // 32766 means no splat, so the type becomes -1 and nothing more is read. Any other
                // type is followed by one value. A delay is always read last, so the long form
                // uses six smart reads per hit.
                if ((flags & 2) != 0) {
                    int hitCount = buffer.readUnsignedByteNeg(-499234783);
                    if (hitCount > 0) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        for (int hit = 0; hit < hitCount; hit++) {
                            if (mode == 2) {
                                return;
                            }
                            int secondaryType = -1;
                            int hitValue = -1;
                            int secondaryValue = -1;
                            // Secondary type and value stay -1 unless the long form supplies them.
                            int hitType = buffer.readSmartShort(-1380066535);
                            if (32767 == hitType) {
                                if (mode == 2) {
                                    throw new IllegalStateException();
                                }
                                hitType = buffer.readSmartShort(-1124971489);
                                hitValue = buffer.readSmartShort(-1278434195);
                                secondaryType = buffer.readSmartShort(988866952);
                                secondaryValue = buffer.readSmartShort(1605057764);
                            } else if (hitType != 32766) {
                                if (mode == 2) {
                                    throw new IllegalStateException();
                                }
                                hitValue = buffer.readSmartShort(-1731151898);
                            } else {
                                hitType = -1;
                            }

                            // The delay is passed on together with the current cycle, so the splat
                            // timing is relative to when this block is processed.
                            int hitDelay = buffer.readSmartShort(-960407098);
                            DefinitionSource.pickChannel(player, hitType, hitValue, secondaryType, secondaryValue, client.cycle * -195102339, hitDelay);
                        }
                    }

                    // Health bars follow the hits in the same sub-block and are read even when the
                    // hit count is 0.
                    int barCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -49);
                    if (barCount > 0) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        for (int bar = 0; bar < barCount; bar++) {
                            if (mode == 2) {
                                throw new IllegalStateException();
                            }
                            int barId = buffer.readSmartShort(-902964584);
                            int duration = buffer.readSmartShort(-1884734595);
                            // A duration of 32767 removes the bar and reads nothing more for it.
                            // Any other duration is followed by a delay and a start value.
                            if (duration != 32767) {
                                if (mode == 2) {
                                    throw new IllegalStateException();
                                }
                                int delay = buffer.readSmartShort(2075064620);
                                int startValue = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 58);
                                int readEnd;
                                // An end byte is present only when the duration is positive. With
                                // a duration of 0 and a start of 30, the end is also 30 and one
                                // byte fewer is consumed.
                                if (duration > 0) {
                                    if (mode == 2) {
                                        return;
                                    }
                                    readEnd = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -2);
                                } else {
                                    readEnd = startValue;
                                }

                                int endValue = readEnd;
                                player.addHealthBar(barId, -195102339 * client.cycle, duration, delay, startValue, endValue, (byte) 80);
                            } else {
                                player.removeHealthBar(barId, 894843679);
                            }
                        }
                    }
                }

                // Sets the orientation the actor should turn toward. It is read as an unsigned
                // short, so the value is never negative.
                if ((flags & 0x8000) != 0) {
                    if (mode == 2) {
                        throw new IllegalStateException();
                    }
                    player.targetOrientation = buffer.readUnsignedShortAlt((byte) 2) * -41149225;
                }

                // Also sets instantTurn, which is true only when the following byte equals 1.
                if (0 != (flags & 0x20000)) {
                    if (mode == 2) {
                        throw new IllegalStateException();
                    }
                    player.facingAngle = buffer.readUnsignedShortAlt((byte) 7) * -171962123;
                    player.instantTurn = buffer.readUnsignedByteA(-780670008) == 1;
                }

                // Model override. Bit 1 of overrideFlags clears the override and ignores all other
                // bits. Otherwise bits 2, 4, 8 and 16 each add optional data, in that order.
                if (0 != (flags & 0x200)) {
                    if (mode == 2) {
                        return;
                    }
                    // Bit 1 wins: if it is set, no model, recolor or retexture data is read for
                    // this sub-block at all.
                    int overrideFlags = buffer.readUnsignedByteSub2(-388191261);
                    if ((overrideFlags & 1) == 1) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        PlayerActor.clearModelOverride(player, (byte) 5);
                    } else {
                        // The model list carries its own count byte. Each entry of 65535 becomes
                        // -1.
                        int[] models = null;
                        if (2 == (overrideFlags & 2)) {
                            if (mode == 2) {
                                return;
                            }
                            int modelCount = buffer.readUnsignedByteNeg(-499234783);
                            models = new int[modelCount];

                            for (int slot = 0; slot < modelCount; slot++) {
                                if (mode == 2) {
                                    throw new IllegalStateException();
                                }
                                int model = buffer.readUnsignedShort(-423114896);
                                models[slot] = 65535 == model ? -1 : model;
                            }
                        }

                        // The recolor and retexture counts are not sent. They come from the arrays
                        // on the actor's current resource keys, so the sender must use the same
                        // keys, or the reads go out of step.
                        short[] recolors = null;
                        if ((overrideFlags & 4) == 4) {
                            if (mode == 2) {
                                throw new IllegalStateException();
                            }
                            int recolorCount = 0;
                            // With no source array the count is 0, so a set bit yields an empty
                            // array rather than null.
                            if (null != player.resourceKeys.recolorSources) {
                                if (mode == 2) {
                                    throw new IllegalStateException();
                                }
                                recolorCount = player.resourceKeys.recolorSources.length;
                            }

                            // This array has one slot for each source colour of the current keys,
                            // filled in order.
                            recolors = new short[recolorCount];

                            for (int slot = 0; slot < recolorCount; slot++) {
                                if (mode == 2) {
                                    throw new IllegalStateException();
                                }
                                recolors[slot] = (short) buffer.readUnsignedShortLe(-272120318);
                            }
                        }

                        short[] retextures = null;
                        if (8 == (overrideFlags & 8)) {
                            if (mode == 2) {
                                throw new IllegalStateException();
                            }
                            int retextureCount = 0;
                            if (player.resourceKeys.retextureSources != null) {
                                if (mode == 2) {
                                    return;
                                }
                                retextureCount = player.resourceKeys.retextureSources.length;
                            }

                            retextures = new short[retextureCount];

                            for (int slot = 0; slot < retextureCount; slot++) {
                                if (mode == 2) {
                                    throw new IllegalStateException();
                                }
                                retextures[slot] = (short) buffer.readUnsignedShortLe(-697824279);
                            }
                        }

                        // Stays false unless bit 16 is set and its byte reads exactly 1.
                        boolean overrideFlag = false;
                        if ((overrideFlags & 16) != 0) {
                            boolean set;
                            if (PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 9) == 1) {
                                if (mode == 2) {
                                    throw new IllegalStateException();
                                }
                                set = true;
                            } else {
                                set = false;
                            }
                            overrideFlag = set;
                        }

                        // Each override takes a new id from a static counter that is advanced
                        // before use and shared by all actors.
                        player.setModelOverride(new ModelOverride((PlayerActor.modelOverrideCounter += 578249957) * 1459075309 - 1, models, recolors, retextures, overrideFlag), 379500147);
                    }
                }

                // Both values are read and discarded, which still consumes six bytes and keeps
                // later blocks aligned.
                if ((flags & 4) != 0) {
                    buffer.readUnsignedShortAlt((byte) 7);
                    buffer.readInt(1687107415);
                }

                // Head icons. An icon mask of 0 clears them. Otherwise each of the 8 low bits
                // marks a slot that carries two shorts, a group and an index, while unmarked slots
                // get -1 in both. For example, mask 0x05 reads slots 0 and 2 and consumes four
                // shorts.
                if ((flags & 65536) != 0) {
                    if (mode == 2) {
                        throw new IllegalStateException();
                    }
                    int iconFlags = buffer.readUnsignedByteSub2(-388191261);
                    if (iconFlags == 0) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        player.clearHeadIcons((byte) -108);
                    } else {
                        // Both arrays always have exactly 8 slots, whatever the mask.
                        int[] iconGroups = new int[8];
                        short[] iconIndices = new short[8];

                        for (int slot = 0; slot < 8; slot++) {
                            if (mode == 2) {
                                throw new IllegalStateException();
                            }
                            // Bit n of the mask belongs to slot n, and slots are read in ascending
                            // order.
                            if (0 != (iconFlags & 1 << slot)) {
                                iconGroups[slot] = PacketBuffer2.readUnsignedShortStatic(buffer);
                                iconIndices[slot] = (short) buffer.readUnsignedShort((byte) -53);
                            } else {
                                iconGroups[slot] = -1;
                                iconIndices[slot] = -1;
                            }
                        }

                        player.setHeadIcons(iconGroups, iconIndices, 1121487031);
                    }
                }

                // A null-terminated string, passed on whole.
                if ((flags & 0x400) != 0) {
                    if (mode == 2) {
                        throw new IllegalStateException();
                    }
                    player.applyTextUpdate(buffer.readCString((byte) -2), (byte) 0);
                }

                // Chathead override. It has the same layout as the model override above, but the
                // flags byte, recolors, retextures and boolean use different byte readers, so the
                // two sub-blocks are not interchangeable.
                if (0 != (flags & 0x2000)) {
                    if (mode == 2) {
                        return;
                    }
                    // As in the model override, bit 1 clears the override and skips all other
                    // data.
                    int overrideFlags = buffer.readUnsignedByteNeg(-499234783);
                    if ((overrideFlags & 1) == 1) {
                        player.clearChatheadOverride(1771493466);
                    } else {
                        int[] models = null;
                        if ((overrideFlags & 2) == 2) {
                            if (mode == 2) {
                                throw new IllegalStateException();
                            }
                            int modelCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 44);
                            models = new int[modelCount];

                            for (int slot = 0; slot < modelCount; slot++) {
                                if (mode == 2) {
                                    throw new IllegalStateException();
                                }
                                int model = buffer.readUnsignedShort(-610118003);
                                int resolved;
                                if (65535 == model) {
                                    if (mode == 2) {
                                        throw new IllegalStateException();
                                    }
                                    resolved = -1;
                                } else {
                                    resolved = model;
                                }

                                int value = resolved;
                                models[slot] = value;
                            }
                        }

                        short[] recolors = null;
                        if (4 == (overrideFlags & 4)) {
                            if (mode == 2) {
                                throw new IllegalStateException();
                            }
                            int recolorCount = 0;
                            if (null != player.resourceKeys.recolorSources) {
                                if (mode == 2) {
                                    throw new IllegalStateException();
                                }
                                recolorCount = player.resourceKeys.recolorSources.length;
                            }

                            // The length again comes from the actor's current resource keys, not
                            // from the stream.
                            recolors = new short[recolorCount];

                            // This loop and the retexture loop have no mode check, so they always
                            // run to the end.
                            for (int slot = 0; slot < recolorCount; slot++) {
                                recolors[slot] = (short) buffer.readUnsignedShortAdd((byte) -102);
                            }
                        }

                        short[] retextures = null;
                        if (8 == (overrideFlags & 8)) {
                            if (mode == 2) {
                                throw new IllegalStateException();
                            }
                            int retextureCount = 0;
                            if (null != player.resourceKeys.retextureSources) {
                                if (mode == 2) {
                                    throw new IllegalStateException();
                                }
                                retextureCount = player.resourceKeys.retextureSources.length;
                            }

                            retextures = new short[retextureCount];

                            for (int slot = 0; slot < retextureCount; slot++) {
                                // Retextures here use the Alt short reader, while the model
                                // override uses the little-endian one.
                                retextures[slot] = (short) buffer.readUnsignedShortAlt((byte) 7);
                            }
                        }

                        boolean overrideFlag = false;
                        if ((overrideFlags & 16) != 0) {
                            if (mode == 2) {
                                throw new IllegalStateException();
                            }
                            boolean set;
                            if (buffer.readUnsignedByteSub2(-388191261) == 1) {
                                if (mode == 2) {
                                    throw new IllegalStateException();
                                }
                                set = true;
                            } else {
                                set = false;
                            }
                            overrideFlag = set;
                        }

                        // Uses its own counter, separate from the one for model overrides, so ids
                        // from the two can coincide.
                        long overrideId = (PlayerActor.chatheadOverrideCounter += 478203001) * 880008649 - 1;
                        player.setChatheadOverride(new ModelOverride(overrideId, models, recolors, retextures, overrideFlag), 1576632536);
                    }
                }

                // The face coordinates are stored only after the instant byte is read, and
                // instantTurn is overwritten whatever its earlier value.
                if (0 != (flags & 0x80)) {
                    if (mode == 2) {
                        return;
                    }
                    int faceX = buffer.readUnsignedShortAlt((byte) 7);
                    int faceY = buffer.readUnsignedShortLe(-183508051);
                    boolean instant;
                    if (buffer.readUnsignedByteNeg(-499234783) == 1) {
                        if (mode == 2) {
                            return;
                        }
                        instant = true;
                    } else {
                        instant = false;
                    }
                    player.instantTurn = instant;
                    player.faceX = faceX * 18793211;
                    player.faceY = faceY * 400806497;
                }

                // Animation. A sequence of 65535 means none (-1). A request for the sequence
                // already playing does not restart it by default. Its restartMode decides: 1
                // resets frame, cycle, delay and loops; 2 resets only loops; any other value
                // changes nothing. A different sequence may be refused when the current one has a
                // higher opcode5Value.
                animation: {
                    if ((flags & 0x20) != 0) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        // The delay byte is read even when the sequence is later refused, which
                        // keeps the buffer aligned.
                        int sequence = buffer.readUnsignedShort(603078532);
                        if (65535 == sequence) {
                            if (mode == 2) {
                                throw new IllegalStateException();
                            }
                            sequence = -1;
                        }

                        int delay = buffer.readUnsignedByteNeg(-499234783);
                        // Same sequence as before. The restart rules apply only when it is not -1;
                        // a repeated -1 falls through and is stored again.
                        if (-211433003 * player.sequenceId == sequence) {
                            if (mode == 2) {
                                throw new IllegalStateException();
                            }
                            if (sequence != -1) {
                                // The definition is loaded for the requested id, which equals the
                                // current one here.
                                int replayMode = SpotAnimation2.loadAnimSequence(sequence, -1339264200).restartMode * -56769107;
                                if (1 == replayMode) {
                                    if (mode == 2) {
                                        return;
                                    }
                                    player.sequenceFrame = 0;
                                    player.sequenceFrameCycle = 0;
                                    player.sequenceDelay = delay * -359428513;
                                    player.sequenceLoops = 0;
                                }

                                // Mode 2 resets only the loop count, so the animation keeps its
                                // current frame.
                                if (replayMode == 2) {
                                    if (mode == 2) {
                                        return;
                                    }
                                    player.sequenceLoops = 0;
                                }
                                break animation;
                            }
                        }
                        // A request to stop (-1) is never refused by the priority test.
                        if (-1 != sequence) {
                            if (mode == 2) {
                                throw new IllegalStateException();
                            }
                            if (-1 != -211433003 * player.sequenceId) {
                                if (mode == 2) {
                                    throw new IllegalStateException();
                                }
                                // The new sequence loses only when its value is strictly smaller;
                                // equal values replace the current one.
                                if (SpotAnimation2.loadAnimSequence(sequence, -94239163).opcode5Value * -1915224377
                                        < SpotAnimation2.loadAnimSequence(-211433003 * player.sequenceId, 320483409).opcode5Value * -1915224377) {
                                    break animation;
                                }
                            }
                        }

                        // Stored before the event is posted, so a listener on the event sees the
                        // new sequence.
                        player.sequenceId = sequence * 1356408701;
                        int marker = -1;
                        Actor actor = player;
                        // Ids 8615-8622 never report animation changes
                        if (!(actor instanceof PlayerActor) || ((PlayerActor) actor).getId() < 8615 || ((PlayerActor) actor).getId() > 8622) {
                            // When events are deferred, bit value 2 is set in pendingEventFlags
                            // instead, and the event is not built here.
                            if (Actor.deferAnimationEvents) {
                                actor.pendingEventFlags |= 2;
                            } else {
                                AnimationChanged changed = new AnimationChanged();
                                changed.setActor(actor);
                                ClientHolder.client.getCallbacks().post(changed);
                            }
                        }

                        // A newly started sequence always begins at frame 0, with the delay just
                        // read.
                        player.sequenceFrame = 0;
                        player.sequenceFrameCycle = 0;
                        player.sequenceDelay = -359428513 * delay;
                        player.sequenceLoops = 0;
                        // Records the path length at the start of the sequence; the exact-move
                        // block below resets both to 0.
                        player.sequencePathLength = 1733454383 * player.pathLength;
                    }
                }

                // This sub-block has no mode check.
                if (0 != (flags & 8)) {
                    ResourceKeys keys = ResourceKeyLoader.load(buffer.readUnsignedShort(-1779049333), (byte) -62);
                    // Called before the field is replaced, so player.resourceKeys still holds the
                    // old keys during this call. copyProperties runs after the replacement.
                    player.applyResourceKeys(keys);
                    player.resourceKeys = keys;
                    ProfileTable.copyProperties(player, -1484773006);
                }

                // The pose value is built in two steps: a short for the low 16 bits, then a byte
                // shifted into bits 16 to 23, with resetPose after each step.
                if ((flags & 0x10) != 0) {
                    if (mode == 2) {
                        throw new IllegalStateException();
                    }
                    player.poseSequence = buffer.readUnsignedShort(1215435930) * -1833220833;
                    player.resetPose(-1);
                    // The byte is added rather than ORed; since the low part is below 65536, both
                    // give the same result.
                    player.poseSequence += (buffer.readUnsignedByteSub2(-388191261) << 16) * -1833220833;
                    player.resetPose(-1);
                    // 16777215 is the value produced by a short of 65535 and a byte of 255. It is
                    // replaced by a fixed stored value instead of being kept.
                    if (16777215 == player.poseSequence * 1814951647) {
                        player.poseSequence = 1833220833;
                        player.resetPose(-1);
                    }
                }

                // Movement sequences. Each of the 15 bits from 1 to 16384 covers one sequence in
                // the order below. A set bit reads a short; a clear bit falls back to the value in
                // the current resource keys. For example, poseFlags 0x0003 reads idle and walk
                // from the stream, while the other 13 come from the keys.
                if ((flags & 0x40000) != 0) {
                    if (mode == 2) {
                        throw new IllegalStateException();
                    }
                    // The flags arrive as a short, and the readers for the sequences vary from
                    // field to field.
                    int poseFlags = buffer.readUnsignedShortNegate(1176468797);
                    int idle;
                    if (0 != (poseFlags & 1)) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        idle = buffer.readUnsignedShort(-568260082);
                    } else {
                        // The fallbacks read the current keys, so a resource-key change in the
                        // same update, handled above, is already in place.
                        idle = -1523007705 * player.resourceKeys.idleSequence;
                    }
                    player.idleSequence = idle * -2094026025;
                    int walk;
                    if ((poseFlags & 2) != 0) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        walk = buffer.readUnsignedShort(1499086328);
                    } else {
                        walk = player.resourceKeys.walkSequence * 460772513;
                    }
                    player.walkSequence = walk * 68021463;
                    int walkBack;
                    if (0 != (poseFlags & 4)) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        walkBack = buffer.readUnsignedShortAdd((byte) -25);
                    } else {
                        walkBack = player.resourceKeys.walkBackSequence * 423887139;
                    }
                    player.walkBackSequence = walkBack * 1916411367;
                    int walkLeft;
                    if ((poseFlags & 8) != 0) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        walkLeft = buffer.readUnsignedShortAlt((byte) 7);
                    } else {
                        walkLeft = player.resourceKeys.walkLeftSequence * 885355689;
                    }
                    player.walkLeftSequence = walkLeft * -1335740209;
                    // walkRight and runBack use the same rule as the other sequences, written as
                    // one expression each.
                    player.walkRightSequence = ((poseFlags & 16) != 0 ? buffer.readUnsignedShort(458879651) : 1008827151 * player.resourceKeys.walkRightSequence) * -1924926237;
                    int run;
                    if (0 != (poseFlags & 32)) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        run = buffer.readUnsignedShortLe(-574327047);
                    } else {
                        run = 1769941051 * player.resourceKeys.runSequence;
                    }
                    player.runSequence = run * 1828184433;
                    player.runBackSequence = ((poseFlags & 64) != 0 ? buffer.readUnsignedShort(-1982715630) : player.resourceKeys.runBackSequence * 1595158801) * -600170855;
                    int runLeft;
                    if (0 != (poseFlags & 128)) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        runLeft = buffer.readUnsignedShort(775491052);
                    } else {
                        runLeft = player.resourceKeys.runLeftSequence * -638182201;
                    }
                    player.runLeftSequence = runLeft * -913112555;
                    int runRight;
                    if (0 != (poseFlags & 256)) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        runRight = buffer.readUnsignedShortAdd((byte) -66);
                    } else {
                        runRight = player.resourceKeys.runRightSequence * 1799836063;
                    }
                    player.runRightSequence = runRight * -772892509;
                    int crawl;
                    if ((poseFlags & 512) != 0) {
                        if (mode == 2) {
                            return;
                        }
                        crawl = buffer.readUnsignedShortAlt((byte) 7);
                    } else {
                        crawl = player.resourceKeys.crawlSequence * 626333513;
                    }
                    player.crawlSequence = crawl * -2069215031;
                    int crawlBack;
                    if (0 != (poseFlags & 1024)) {
                        if (mode == 2) {
                            return;
                        }
                        crawlBack = buffer.readUnsignedShortLe(-342037573);
                    } else {
                        crawlBack = 892926549 * player.resourceKeys.crawlBackSequence;
                    }
                    player.crawlBackSequence = crawlBack * 1707403863;
                    int crawlLeft;
                    if ((poseFlags & 2048) != 0) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        crawlLeft = buffer.readUnsignedShortAdd((byte) -74);
                    } else {
                        crawlLeft = -1556805093 * player.resourceKeys.crawlLeftSequence;
                    }
                    player.crawlLeftSequence = crawlLeft * 891223519;
                    int crawlRight;
                    if (0 != (poseFlags & 4096)) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        crawlRight = buffer.readUnsignedShort(-878359649);
                    } else {
                        crawlRight = player.resourceKeys.crawlRightSequence * -1214612727;
                    }
                    player.crawlRightSequence = crawlRight * -2114428445;
                    int turnLeft;
                    if ((poseFlags & 8192) != 0) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        turnLeft = buffer.readUnsignedShortLe(-2118617220);
                    } else {
                        turnLeft = player.resourceKeys.turnLeftSequence * 2147369047;
                    }
                    player.turnLeftSequence = turnLeft * -2131787863;
                    int turnRight;
                    if ((poseFlags & 16384) != 0) {
                        if (mode == 2) {
                            throw new IllegalStateException();
                        }
                        turnRight = buffer.readUnsignedShortAdd((byte) -83);
                    } else {
                        turnRight = player.resourceKeys.turnRightSequence * -1125472619;
                    }
                    player.turnRightSequence = turnRight * -1287053905;
                }

                // Exact movement. The four coordinates are signed bytes relative to the actor's
                // first path tile, and the two end cycles are offsets from the current cycle.
                if (0 != (flags & 4096)) {
                    if (mode == 2) {
                        return;
                    }
                    // At first these hold only the raw offsets; the tile coordinates are added at
                    // the end of the sub-block.
                    player.targetX = PacketBuffer2.readByteStatic4(buffer, (byte) 51) * -1643730949;
                    player.targetY = PacketBuffer2.readByteStatic4(buffer, (byte) 55) * -118396605;
                    player.exactMoveEndX = PacketBuffer2.readByteStatic2(buffer, 587875902) * -564038629;
                    player.exactMoveEndY = buffer.readByteSub128(-264684320) * -725903449;
                    player.moveEndCycle = (buffer.readUnsignedShortAdd((byte) -97) + -195102339 * client.cycle) * 2018593475;
                    player.exactMoveEndCycle = (buffer.readUnsignedShortAlt((byte) 7) + -195102339 * client.cycle) * -1868692141;
                    player.exactMoveDirection = buffer.readUnsignedShort(1565573175) * 746086611;
                    // Clearing the path lengths does not clear pathX[0] or pathY[0], so the
                    // additions below still use the actor's current tile.
                    player.pathLength = 0;
                    player.sequencePathLength = 0;
                    // For example, with pathX[0] at 50 and a signed offset of -3, targetX ends as
                    // 47.
                    player.targetX += player.pathX[0] * -1643730949;
                    player.targetY += player.pathY[0] * -118396605;
                    player.exactMoveEndX += -564038629 * player.pathX[0];
                    player.exactMoveEndY += -725903449 * player.pathY[0];
                }

                // Spot animations. A count byte is followed by one entry per animation: a slot
                // byte, an id short and a packed int.
                if ((flags & 524288) != 0) {
                    if (mode == 2) {
                        return;
                    }
                    int graphicCount = buffer.readUnsignedByteNeg(-499234783);

                    for (int graphic = 0; graphic < graphicCount; graphic++) {
                        if (mode == 2) {
                            return;
                        }
                        int slot = buffer.readUnsignedByteSub2(-388191261);
                        int graphicId = buffer.readUnsignedShort(985646757);
                        // The high 16 bits hold one value and the low 16 bits another. For
                        // example, 0x00050064 gives 5 and 100. Because >> is an arithmetic shift,
                        // a packed value with the top bit set yields a negative high part.
                        int packed = buffer.readIntSwapped(-653017232);
                        // Each entry goes to the slot it names. A repeated slot in one block
                        // leaves the later entry in place.
                        Actor.setSpotAnimation(player, slot, graphicId, packed >> 16, packed & 0xffff, -773202161);
                    }
                }

                // Overhead text. The string is stored first, then updateOverhead runs and the
                // display cycle is set to a fixed stored value.
                if ((flags & 1) != 0) {
                    if (mode == 2) {
                        throw new IllegalStateException();
                    }
                    player.overheadText = buffer.readCString((byte) 25);
                    player.updateOverhead(-1);
                    player.overheadTextCycle = -2096504140;
                }

                // A single byte passed to applyStateUpdate. This is the last sub-block in the
                // order.
                if ((flags & 16384) != 0) {
                    if (mode == 2) {
                        return;
                    }
                    player.applyStateUpdate(buffer.readUnsignedByteNeg(-499234783), (byte) 22);
                }
            }

        } catch (RuntimeException e) {
            // Any runtime failure, including a failed cast or an overrun buffer, is wrapped and
            // rethrown. Updates already applied to earlier actors stay in place.
            throw ExceptionWrapper.wrap(e, "hw.ln(" + ')');
        }
    }

    /**
     * Same effect as resetCache: every cached entry is dropped.
     */
    public static void clearCache() {
        cache.clear();
    }

    /**
     * Never below 1 after a conversion with a flag above 2, because setFromRgbStatic replaces
     * smaller values.
     */
    public int getChroma() {
        return this.chroma * 669447941;
    }

    /**
     * Empties the shared cache completely.
     */
    public static void flushCache() {
        cache.clear();
    }

    /**
     * Re-derives all four HSL fields from the stored packed colour. It passes flag 33, which is
     * above 2, so every branch of the conversion runs.
     */
    public void refreshHsl() {
        setFromRgbStatic(this, version * -1348062047, (byte) 33);
    }

    /**
     * Measured in units of the chroma value rather than on a fixed scale, and negative for colours
     * whose red is at the maximum and whose blue exceeds green.
     */
    public int getHue() {
        return this.hue * -634986741;
    }

    /**
     * Clears the whole cache; nothing is trimmed selectively.
     */
    public static void trimCache() {
        cache.clear();
    }

    public static void compactCache() {
        cache.clear();
    }

    /**
     * Flag 91 passes every flag check, so this does the same full conversion as refreshHsl.
     */
    public void updateHsl() {
        setFromRgbStatic(this, version * -1348062047, (byte) 91);
    }

    public void resetHsl() {
        setFromRgbStatic(this, version * -1348062047, (byte) 9);
    }

    /**
     * Reads opcodes until a zero opcode. Every non-zero opcode goes to readField, which reads a
     * payload only for opcode 1, so any other opcode consumes just its own byte.
     */
    public static void readUpdates(HslColor target, PacketBuffer2 stream, int length, byte flag) {
        if (target == null) {
            target.readLoop(stream, length, flag);
        } else {
            try {
                for (; ; ) {
                    // A flag of 1 or less makes the terminating zero throw, and the throw is
                    // wrapped; readState passes 126, so the loop ends normally.
                    int opcode = PacketBuffer2.readUnsignedByteStatic(stream, (byte) -64);
                    if (0 == opcode) {
                        if (flag <= 1) {
                            throw new IllegalStateException();
                        }
                        break;
                    }

                    // The length argument is forwarded but not used by readField.
                    readField(target, stream, opcode, length, (byte) -12);
                }
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "hw.ai(" + ')');
            }
        }
    }

    /**
     * Computes l from the mean of the channel extremes, s using the branch for l below or above
     * one half, and h in sixths of a turn from whichever channel is largest.
     */
    void setFromRgb(int rgb) {
        // Channels are divided by 256, not 255, so full intensity maps to 0.99609375.
        double r = (rgb >> 16 & 255) / 256.0D;
        double g = (rgb >> 8 & 0x444819ca) / 256.0D;
        double b = (rgb & 255) / 256.0D;
        double min = r;
        if (g < r) {
            min = g;
        }

        if (b < min) {
            min = b;
        }

        double max = r;
        if (g > r) {
            max = g;
        }

        if (b > max) {
            max = b;
        }

        double h = 0.0D;
        double s = 0.0D;
        // When all channels are equal, s and h stay 0, and the branch below is skipped.
        double l = (min + max) / 2.0D;
        if (min != max) {

            if (l < 0.5D) s = (max - min) / (min + max);

            if (l >= 0.5D) s = (max - min) / (2.0D - max - min);

            // The first equal channel wins, so with red equal to another maximum channel the red
            // formula is used.
            if (r == max) {
                h = (g - b) / (max - min);
            } else if (max == g) {
                h = 2.0D + (b - r) / (max - min);
            } else if (max == b) {
                h = 4.0D + (r - g) / (max - min);
            }

        }

        // Turns sextants into a fraction of a full turn; the result can be negative when the red
        // formula gives a negative value.
        h /= 6.0D;
        this.saturation = (int) (s * 256.0D) * 1207614740;
        this.lightness = 11973442 * (int) (l * 256.0D);

        if (this.saturation * -1484197127 < 0) {
            this.saturation = 0;
        } else if (-1619947095 * this.saturation > 255) {
            this.saturation = 207860087;
        }

        if (this.lightness * 1152862637 < 0) {
            this.lightness = 0;
        } else if (this.lightness * 1152862637 > 255) {
            this.lightness = 323879780;
        }

        // Chroma is 512 times s times the smaller of l and 1 minus l.
        if (l > 0.5D) {
            this.chroma = (int) ((1.0D - l) * s * 512.0D) * -42975795;
        } else {
            this.chroma = -42975795 * (int) (l * s * 512.0D);
        }

        if (this.chroma * 669447941 < 1) {
            this.chroma = -824797647;
        }

        this.hue = (int) (h * (1347741921 * this.chroma)) * 1920956397;
    }

    /**
     * Same loop as readLoop, but without the flag check, so a zero opcode always ends it.
     */
    public void readAll(PacketBuffer2 stream, int length) {
        for (; ; ) {
            int opcode = PacketBuffer2.readUnsignedByteStatic(stream, (byte) -54);
            if (0 == opcode) {
                break;
            }

            readField(this, stream, opcode, length, (byte) -28);
        }
    }

    /**
     * Same behaviour as readAll; it stops at the first zero opcode.
     */
    public void readPending(PacketBuffer2 stream, int length) {
        for (; ; ) {
            int opcode = PacketBuffer2.readUnsignedByteStatic(stream, (byte) -9);
            if (0 == opcode) {
                break;
            }

            readField(this, stream, opcode, length, (byte) -53);
        }
    }

    /**
     * The argument is ignored. Flag 82 lets the conversion run through every branch.
     */
    public void applyVersion(int dummy) {
        try {
            setFromRgbStatic(this, version * -1348062047, (byte) 82);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hw.an(" + ')');
        }
    }

    /**
     * After a conversion with a flag above 2, the check on this product holds it within 0 to 255.
     */
    public int getSaturation() {
        return this.saturation * -1484197127;
    }

    /**
     * Flag 126 keeps the terminator from throwing.
     */
    public void readState(PacketBuffer2 stream, int length) {
        readUpdates(this, stream, length, (byte) 126);
    }

    /**
     * Opcode 1 carries a 3-byte medium; every other opcode is accepted and reads nothing.
     */
    void readVersion(PacketBuffer2 stream, int opcode, int dummy) {
        if (1 == opcode) {
            this.version = stream.readMedium((byte) 99) * -1936937119;
        }

    }

    /**
     * Rotates the rectangle's offset by the angle taken from the decoder and adds the result to
     * the decoder's origin to get the centre. It then rotates the half extents and returns the
     * axis-aligned box around the four corners, with inclusive size. For example, at zero
     * rotation, with half width 10, half height 5 and centre (100, 50), the box starts at (90, 45)
     * with size 21 by 11. At a quarter turn the width and height swap.
     */
    public static Rect projectBounds(Position decoder, RotatedBounds bounds, int dummy) {
        try {
            int offsetX = 1660990085 * bounds.offsetX;
            int offsetY = 1776427703 * bounds.offsetY;
            int halfWidth = -1259741417 * bounds.halfWidth;
            int halfHeight = -416978369 * bounds.halfHeight;
            // The same angle feeds both trigonometric values below, which the code uses as cosine
            // and sine.
            int angle = decoder.getIndexValue((byte) -20);
            int originX = decoder.getXScaled(1839997984);
            int originY = Position.getZStatic(decoder, (byte) -31);
            double cos = GamePreferences.getScaledValue(angle, (byte) 53);
            double sin = FixedPointSlot.fixedToDouble(angle, 1812748088);
            // A standard 2D rotation of the offset. The int casts truncate toward zero, which can
            // shift the centre by one unit.
            int rotatedOffsetX = (int) (cos * (double) offsetX - sin * (double) offsetY);
            int rotatedOffsetY = (int) (sin * (double) offsetX + cos * (double) offsetY);
            int centerX = originX + rotatedOffsetX;
            int centerY = originY + rotatedOffsetY;
            // Two rotated corner vectors. The other two corners are their negations, so four
            // vectors give the full rectangle.
            int extentAX = (int) ((double) halfWidth * cos - sin * (double) halfHeight);
            int extentAY = (int) ((double) halfWidth * sin + (double) halfHeight * cos);
            int extentBX = (int) (sin * (double) halfHeight + (double) halfWidth * cos);
            int extentBY = (int) ((double) halfHeight * cos - (double) halfWidth * sin);
            // The corners are listed around the rectangle. Any order would do, because only their
            // minimum and maximum are used.
            int x1 = centerX - extentAX;
            int y1 = centerY + extentAY;
            int x2 = extentBX + centerX;
            int y2 = extentBY + centerY;
            int x3 = extentAX + centerX;
            int y3 = centerY - extentAY;
            int x4 = centerX - extentBX;
            int y4 = centerY - extentBY;
            // Min and max over all four corners, so the box covers the rectangle at any angle.
            int minX = Math.min(x1, Math.min(x2, Math.min(x3, x4)));
            int maxX = Math.max(x1, Math.max(x2, Math.max(x3, x4)));
            int minY = Math.min(y1, Math.min(y2, Math.min(y3, y4)));
            int maxY = Math.max(y1, Math.max(y2, Math.max(y3, y4)));
            // The +1 makes the size inclusive: a single-point rectangle returns width and height
            // 1.
            return Rectangles.create(minX, minY, maxX - minX + 1, maxY - minY + 1, -1376096067);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hw.aj(" + ')');
        }
    }

    /**
     * Stores a 3-byte medium into the target's version for opcode 1 and ignores all other opcodes.
     * The extra argument is unused.
     */
    public static void readField(HslColor target, PacketBuffer2 stream, int opcode, int extra, byte flag) {
        if (target == null) {
            target.readFlagged(stream, opcode, opcode, flag);
        }

        try {
            // A flag of 0 throws before anything is read. The callers in this file pass -12, -28
            // and -53.
            if (1 == opcode) {
                if (flag == 0) {
                    throw new IllegalStateException();
                }

                target.version = stream.readMedium((byte) 61) * -1936937119;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hw.al(" + ')');
        }
    }

    /**
     * Does not clear version; it only re-derives the HSL fields from it through applyVersion.
     */
    public void resetVersion() {
        applyVersion(-2093127817);
    }

    /**
     * Identical to setListener.
     */
    public static void setSharedListener(Archive archive) {
        HslColor.listener = archive;
    }

    /**
     * Same as readVersion: opcode 1 reads a 3-byte medium.
     */
    void readFlag(PacketBuffer2 stream, int opcode, int extra) {
        if (1 == opcode) {
            this.version = stream.readMedium((byte) 53) * -1936937119;
        }

    }

    /**
     * Unlike readField, this reads a 2-byte short for opcode 1. A record read this way consumes
     * one byte fewer per opcode 1, so the two readers cannot be mixed on one stream.
     */
    void readFlagged(PacketBuffer2 stream, int opcode, int extra, byte flag) {
        try {
            if (1 == opcode) {
                if (flag == 0) {
                    throw new IllegalStateException();
                }

                // The short is stored with the same multiplier as the 3-byte reads, so only 16
                // bits of colour can arrive this way.
                this.version = stream.readUnsignedShortAlt((byte) 61) * -1936937119;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hw.al(" + ')');
        }
    }

    /**
     * Writes saturation, lightness, chroma and hue from a packed RGB value. A flag of 2 or less
     * makes the first checked branch end the call, by returning or throwing. Worked example with a
     * flag above 2: for 0xFF0000, l is 0.498 and s is 1. Lightness becomes 127, the raw saturation
     * of 256 is clamped, chroma becomes 255 and hue 0. For 0x00FF00, h is one third, so hue is 85.
     */
    public static void setFromRgbStatic(HslColor target, int rgb, byte flag) {
        if (target == null) {
            target.setFromRgbInstance(rgb, flag);
            return;
        }

        try {
            // Only the low 24 bits count: 8 bits per channel, red highest.
            double r = (double) (rgb >> 16 & 255) / 256.0D;
            double g = (double) (rgb >> 8 & 255) / 256.0D;
            double b = (double) (rgb & 255) / 256.0D;
            double min = r;
            if (g < r) {
                min = g;
            }

            // With a flag of 2 or less, a blue below the running minimum returns before any field
            // is written.
            if (b < min) {
                if (flag <= 2) {
                    return;
                }

                min = b;
            }

            double max = r;
            if (g > r) {
                if (flag <= 2) {
                    throw new IllegalStateException();
                }

                max = g;
            }

            if (b > max) {
                if (flag <= 2) {
                    return;
                }

                max = b;
            }

            double h = 0.0D;
            double s = 0.0D;
            // Grey input leaves s and h at 0 and makes chroma 0, which the check further on
            // replaces.
            double l = (min + max) / 2.0D;
            if (min != max) {
                if (l < 0.5D) {
                    if (flag <= 2) {
                        throw new IllegalStateException();
                    }

                    s = (max - min) / (min + max);
                }

                if (l >= 0.5D) {
                    if (flag <= 2) {
                        throw new IllegalStateException();
                    }

                    s = (max - min) / (2.0D - max - min);
                }

                // Red is tested first, so magenta (0xFF00FF) uses the red formula: h is -1, then
                // -1/6, and hue ends as -42.
                if (r == max) {
                    if (flag <= 2) {
                        throw new IllegalStateException();
                    }

                    h = (g - b) / (max - min);
                } else if (max == g) {
                    if (flag <= 2) {
                        throw new IllegalStateException();
                    }

                    h = 2.0D + (b - r) / (max - min);
                } else if (max == b) {
                    h = 4.0D + (r - g) / (max - min);
                }
            }

            // h is now a fraction of a turn, between -1/6 and 5/6.
            h /= 6.0D;
            target.saturation = (int) (s * 256.0D) * 248459081;
            target.lightness = 1787494949 * (int) (l * 256.0D);
            // Saturation and lightness are already written when these checks run. A flag of 2 or
            // less can therefore return with those two fields updated and chroma and hue left as
            // they were.
            if (target.saturation * -1484197127 < 0) {
                if (flag <= 2) {
                    return;
                }

                target.saturation = 0;
            } else if (-1484197127 * target.saturation > 255) {
                if (flag <= 2) {
                    throw new IllegalStateException();
                }

                target.saturation = -1067443785;
            }

            if (target.lightness * 1152862637 < 0) {
                if (flag <= 2) {
                    return;
                }

                target.lightness = 0;
            } else if (target.lightness * 1152862637 > 255) {
                if (flag <= 2) {
                    throw new IllegalStateException();
                }

                target.lightness = 544678619;
            }

            // For l above one half, chroma uses 1 minus l; at exactly one half the other branch
            // runs.
            if (l > 0.5D) {
                if (flag <= 2) {
                    throw new IllegalStateException();
                }

                target.chroma = (int) ((1.0D - l) * s * 512.0D) * -42975795;
            } else {
                target.chroma = -42975795 * (int) (l * s * 512.0D);
            }

            // Replaces a chroma below 1 with a fixed stored value, so chroma is never left at 0,
            // even for grey or black input.
            if (target.chroma * 669447941 < 1) {
                target.chroma = -42975795;
            }

            // Hue is h times chroma, so it always has the same sign as h and its size is bounded
            // by chroma.
            target.hue = (int) (h * (669447941 * target.chroma)) * 1575842979;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hw.ac(" + ')');
        }
    }

    /**
     * Reads the channels and computes l, s and h exactly as setFromRgbStatic does, with the same
     * flag checks, before writing this instance's fields.
     */
    void setFromRgbInstance(int rgb, byte flag) {
        try {
            double r = (double) (rgb >> 16 & 255) / 256.0D;
            double g = (double) (rgb >> 8 & 255) / 256.0D;
            double b = (double) (rgb & 255) / 256.0D;
            double min = r;
            if (g < r) {
                min = g;
            }

            if (b < min) {
                if (flag <= 2) {
                    return;
                }

                min = b;
            }

            double max = r;
            if (g > r) {
                if (flag <= 2) {
                    throw new IllegalStateException();
                }

                max = g;
            }

            if (b > max) {
                if (flag <= 2) {
                    return;
                }

                max = b;
            }

            double h = 0.0D;
            double s = 0.0D;
            double l = (min + max) / 2.0D;
            if (min != max) {
                if (l < 0.5D) {
                    if (flag <= 2) {
                        throw new IllegalStateException();
                    }

                    s = (max - min) / (min + max);
                }

                if (l >= 0.5D) {
                    if (flag <= 2) {
                        throw new IllegalStateException();
                    }

                    s = (max - min) / (2.0D - max - min);
                }

                if (r == max) {
                    if (flag <= 2) {
                        throw new IllegalStateException();
                    }

                    h = (g - b) / (max - min);
                } else if (max == g) {
                    if (flag <= 2) {
                        throw new IllegalStateException();
                    }

                    h = 2.0D + (b - r) / (max - min);
                } else if (max == b) {
                    h = 4.0D + (r - g) / (max - min);
                }
            }

            h /= 6.0D;
            this.lightness = (int) (s * 256.0D) * 248459081;
            this.lightness = 1787494949 * (int) (l * 256.0D);
            if (this.lightness * -1484197127 < 0) {
                if (flag <= 2) {
                    return;
                }

                this.hue = 0;
            } else if (-1484197127 * this.lightness > 255) {
                if (flag <= 2) {
                    throw new IllegalStateException();
                }

                this.saturation = -1067443785;
            }

            if (this.saturation * 1152862637 < 0) {
                if (flag <= 2) {
                    return;
                }

                this.chroma = 0;
            } else if (this.hue * 1152862637 > 255) {
                if (flag <= 2) {
                    throw new IllegalStateException();
                }

                this.chroma = 544678619;
            }

            if (l > 0.5D) {
                if (flag <= 2) {
                    throw new IllegalStateException();
                }

                this.hue = (int) ((1.0D - l) * s * 512.0D) * -42975795;
            } else {
                this.chroma = -42975795 * (int) (l * s * 512.0D);
            }

            if (this.hue * 669447941 < 1) {
                this.hue = -42975795;
            }

            this.hue = (int) (h * (669447941 * this.saturation)) * 1575842979;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hw.ac(" + ')');
        }
    }

    /**
     * Instance form of the loop in readUpdates: the same zero-terminated opcode stream, the same
     * flag rule at the terminator and the same error tag.
     */
    public void readLoop(PacketBuffer2 stream, int length, byte flag) {
        try {
            for (; ; ) {
                int opcode = PacketBuffer2.readUnsignedByteStatic(stream, (byte) -64);
                // Every caller must pass a flag above 1, or the terminating zero opcode throws
                // instead of ending the read.
                if (0 == opcode) {
                    if (flag <= 1) {
                        throw new IllegalStateException();
                    }

                    break;
                }

                readField(this, stream, opcode, length, (byte) -12);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hw.ai(" + ')');
        }
    }
}
