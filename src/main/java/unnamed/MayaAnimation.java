/*
 * Holds one animation and produces per-bone transforms from it, by either of two decoders. The
 * constructor reads a version byte and a header id, then decodes on the shared executor: version 1
 * goes to a LoadTask, and every other version goes to decodeCurves. decodeCurves packs the keys of
 * every curve into flat arrays (keyTimes, keyValues, curveRanges) and maps bone channels to curve
 * numbers through channelIndexes. The channel readers build SoundEnvelope rows instead and split
 * their decode jobs into CurveLoadRangeTask futures held in pendingTasks. Callers poll isReady,
 * isFinished or isLoadComplete until loadTask and every pending future are done. Only then do they
 * fill a Matrix4 from the rotation, translation and scale channels, either sampling envelopes at a
 * whole frame or evaluating Bézier and Hermite segments at a fractional time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class MayaAnimation extends LinkedNode2
{
    /**
     * Nine entries per bone, read in three triples. Slots 0–2 feed the quaternion rotation in
     * applyBaseRotation, slots 3–5 the translation written by applyFixedRotation, and slots 6–8
     * the scale in applyLocalRotation. Each entry is a curve index plus one, so 0 means the bone
     * keeps the model's default for that component.
     */
    public int[] channelIndexes;
    /**
     * One entry per target for curves whose type byte is not 1. decodeCurves fills it only through
     * slot 0, with the same curve-plus-one convention as channelIndexes.
     */
    public int[] defaultChannels;
    /**
     * Six floats per weighted curve, starting at its tangentOffsets entry. Entries 0–3 are the
     * constant, linear, square and cube coefficients of the value in the curve parameter. Entry 4
     * is the segment end time. Entry 5 is 1 when the time polynomial is the parameter itself, so
     * no root solve is needed.
     */
    public float[] tangentData;
    /**
     * Start of each curve's block in tangentData, or -1 for an unweighted curve. The k-th weighted
     * curve in file order gets 6 * k.
     */
    public int[] tangentOffsets;
    /**
     * Five floats per curve, describing its current segment; entry 4 is the segment start time in
     * both cases. For a weighted curve, entry k of 0–3 is the coefficient of the parameter to the
     * power k in normalized time. For an unweighted curve, 0–3 are the cube, square, linear and
     * constant terms of the value in the offset from entry 4.
     */
    public float[] tangentCoefficients;
    /**
     * Key times of all curves back to back, as signed 16-bit values. curveRanges slices this per
     * curve, and the binary search in updateKeyIndex relies on each slice ascending.
     */
    public short[] keyTimes;
    /**
     * Five floats per key, aligned with keyTimes. Entry 0 is the value, 1–2 are the incoming
     * tangent's time and value parts, and 3–4 are the outgoing tangent's, as read by extrapolation
     * and by segment building.
     */
    public float[] keyValues;
    /**
     * Cached segment-start key per curve, -1 until the first evaluation. updateKeyIndex compares
     * against it to decide whether the cached segment coefficients must be rebuilt.
     */
    public int[] lastKeyIndex;
    /**
     * Pairs of [start, end) key indexes per curve. An equal pair marks a curve with no keys, which
     * evaluates to 0.
     */
    public int[] curveRanges;
    /**
     * Pre and post mode per curve. 0 holds the end value, 1 extends along the end tangent, 2
     * repeats, 3 repeats with the rise accumulated per cycle, and 4 alternates forward and
     * mirrored cycles.
     */
    public byte[] extrapolationModes;
    /**
     * Stored as the constructor id times a constant, and multiplied by another constant wherever
     * it is read. Those reads split it into group and file for the archive lookup, and print it in
     * the decode error log.
     */
    int fileId;
    public ProfileTable header;
    /**
     * Set during decoding: by a curve of type 4 in decodeCurves, or by an entry of type TRIAL in
     * the channel readers (ANONYMOUS in readChannelsLegacy). isCurved, isKeyed and isCurvedAlt all
     * return it.
     */
    boolean hasCurves;
    /**
     * Future of the initial decode submitted by the constructor. The readiness checks set it to
     * null once it is done.
     */
    Future loadTask;
    /**
     * Futures of the range tasks submitted by the channel readers. The readiness checks drop
     * finished ones and set the list to null when all are done; a null list together with a null
     * loadTask is the fully loaded state.
     */
    List pendingTasks;
    /**
     * Per-bone rows of envelopes for AUTHENTICATED entries. Each row's length comes from
     * SessionType.weightOf. The pose methods read slots 0–2 for rotation, 3–5 for translation and
     * 6–8 for scale, and a null row or slot falls back to the model default.
     */
    SoundEnvelope[][] primaryChannels;
    public SoundEnvelope[][] secondaryChannels;
    /**
     * Stored as a read byte times a constant. The getters and the model lookups multiply it by
     * other constants before use.
     */
    int timeOffset;
    /**
     * Static scratch for the cubic solve in evaluateCurve, shared by every instance. Index k holds
     * the coefficient of the parameter to the power k.
     */
    public static final float[] solverCoeffs = new float[4];
    /**
     * Receives the roots from solveCubic, and is zeroed before each solve.
     */
    public static final float[] solverScratch = new float[5];
    static final int workerLimit = 11;
    /**
     * Runs the constructor's decode and the channel readers' range tasks, so it must be set before
     * any instance is constructed.
     */
    public static ThreadPoolExecutor executor;
    /**
     * Multiplied by a constant to give the number of chunks the channel readers split their jobs
     * into.
     */
    public static int threadCount;
    static PfList loadedData;
    /**
     * One unit in the last place of 1.0f, about 1.19e-7. evaluateCurve uses it as the margin that
     * keeps adjusted control points strictly inside the bounds it computes.
     */
    static final float epsilon;

    static {
        epsilon = Math.ulp(1.0f);
    }

    public int getTimeOffsetValue(byte b) {
        try {
            // Returns timeOffset times the constant the model lookups use. The byte argument is
            // not read.
            return -1119140629 * timeOffset;
        }
        catch (RuntimeException ex) {
            // A RuntimeException is passed to ExceptionWrapper.wrap with a short label and the
            // result is rethrown; the other try blocks in this class follow the same pattern.
            throw ExceptionWrapper.wrap(ex, "fj.ai(" + ')');
        }
    }

    /**
     * Reads an envelope-based channel block: two ignored ints, the time-offset byte, then count
     * entries. Each entry has a type code, a target index, a format id and encoded envelope
     * points. Each entry also becomes a CurveLoadJob, and the jobs are run in contiguous chunks on
     * the executor. pendingTasks must already be a mutable list, as the version 1 branch of the
     * constructor sets up.
     */
    void readChannels(final PacketBuffer2 reader, final int version) {
        reader.readInt(-598708775);
        reader.readInt(389561083);
        this.timeOffset = PacketBuffer2.readUnsignedByteStatic(reader, (byte)(-32)) * -240958525;
        final int count = reader.readInt(-1565441299);
        // Row counts come from the header: primaryChannels from its data's count and
        // secondaryChannels from its length. An entry index outside the chosen array throws
        // ArrayIndexOutOfBoundsException.
        this.primaryChannels = new SoundEnvelope[ProfileTable.getDataFrom(this.header, -1523283031).getCount(-1467830174)][];
        this.secondaryChannels = new SoundEnvelope[this.header.getLength(654571513)][];
        final CurveLoadJob[] jobs = new CurveLoadJob[count];
        for (int i = 0; i < count; ++i) {
            final SessionType type = SessionType.findByCode(PacketBuffer2.readUnsignedByteStatic(reader, (byte)5));
            final int index = reader.readSmartNeg(-1187672136);
            final ChannelFormat format = ChannelFormats.forId(PacketBuffer2.readUnsignedByteStatic(reader, (byte)(-16)), 934239212);
            final SoundEnvelope envelope = new SoundEnvelope();
            // The envelope consumes its own bytes from the reader, so the next entry's type code
            // is read right after them.
            envelope.decodePoints(reader, version, (byte)14);
            jobs[i] = new CurveLoadJob(this, envelope, type, format, index);
            final int weight = SessionType.weightOf(type, 267990946);
            SoundEnvelope[][] channels;
            // AUTHENTICATED entries fill the per-bone rows that the pose methods sample; every
            // other type goes to secondaryChannels.
            if (type == SessionType.AUTHENTICATED) {
                channels = this.primaryChannels;
            }
            else {
                channels = this.secondaryChannels;
            }
            // A row is allocated only on the first entry for its index. Later entries for the same
            // index share that row, and its length stays the first entry's weight.
            if (channels[index] == null) {
                channels[index] = new SoundEnvelope[weight];
            }
            if (type == SessionType.TRIAL) {
                this.hasCurves = true;
            }
        }
        // Spread the jobs evenly over the worker threads.
        final int perThread = count / (1097451871 * MayaAnimation.threadCount);
        int remainder = count % (1097451871 * MayaAnimation.threadCount);
        int end = 0;
        for (int j = 0; j < MayaAnimation.threadCount * 1097451871; ++j) {
            final int start = end;
            end += perThread;
            if (remainder > 0) {
                ++end;
                --remainder;
            }
            // With fewer jobs than chunks, the first empty range ends the loop. For example, 2
            // jobs over 4 chunks submit only [0,1) and [1,2), and 0 jobs submit nothing.
            if (start == end) {
                break;
            }
            this.pendingTasks.add(MayaAnimation.executor.submit(new CurveLoadRangeTask(this, start, end, jobs)));
        }
    }

    /**
     * Either maps a time outside the key range back into it, or extends linearly, for pre
     * extrapolation (before true) or post extrapolation. cycles counts key-range lengths past the
     * nearer end, truncated toward zero, and localTime is the distance left over inside the
     * current cycle. For keys at 0 and 10 and time 25, cycles is 1.5, localTime is 5 and
     * cycleCount is 2.
     */
    public float evaluateExtrapolation(final int curve, final float time, final boolean before) {
        final byte preMode = this.extrapolationModes[curve * 2];
        final byte postMode = this.extrapolationModes[curve * 2 + 1];
        final int start = this.curveRanges[curve * 2];
        final int end = this.curveRanges[curve * 2 + 1];
        final float result = 0.0f;
        if (end - start != 0) {
            final float firstTime = this.keyTimes[start];
            final float lastTime = this.keyTimes[end - 1];
            final float length = lastTime - firstTime;
            // When the first and last keys share a time there is no period to repeat, so the first
            // key's value is held.
            if (0.0f == length) {
                return this.keyValues[start * 5 + 0];
            }
            final float cycles = (time - ((time > lastTime) ? lastTime : firstTime)) / length;
            final float wholeCycles = (int)cycles;
            float localTime = Math.abs(cycles - wholeCycles) * length;
            // cycleCount is the 1-based number of the cycle the time falls in. oddCycle is nonzero
            // when that number is odd, and mode 4 uses it to choose between the forward and
            // mirrored direction.
            final float cycleCount = Math.abs(wholeCycles + 1.0f);
            final float halfCycles = cycleCount / 2.0f;
            final float oddCycle = halfCycles - (int)halfCycles;
            // Mode 4 oscillates, 2 and 3 cycle, 1 extends along the end tangent.
            if (before) {
                // Before the range with mode 4, odd cycles keep the forward distance from the
                // first key and even cycles run back from the last key. With keys at 0 and 10,
                // time -3 has cycleCount 1, so the curve is read at 3.
                if (preMode == 4) {
                    if (0.0f != oddCycle) {
                        localTime += firstTime;
                    }
                    else {
                        localTime = lastTime - localTime;
                    }
                }
                else if (preMode != 2 && preMode != 3) {
                    // Mode 1 follows the first key's incoming tangent. The result is the key value
                    // minus the slope (tangent value over tangent time) times the distance before
                    // the first key; a zero tangent time leaves the value flat.
                    if (preMode == 1) {
                        final float distance = firstTime - time;
                        final float tangentX = this.keyValues[start * 5 + 1];
                        final float tangentY = this.keyValues[start * 5 + 2];
                        float value = this.keyValues[start * 5 + 0];
                        if (0.0f != tangentX) {
                            value -= tangentY * distance / tangentX;
                        }
                        return value;
                    }
                }
                else {
                    localTime = lastTime - localTime;
                }
            }
            else if (postMode == 4) {
                if (oddCycle != 0.0f) {
                    localTime = lastTime - localTime;
                }
                else {
                    localTime += firstTime;
                }
            }
            else if (postMode != 2 && postMode != 3) {
                // Mode 1 after the range uses the last key's outgoing tangent in the same way,
                // adding instead of subtracting.
                if (postMode == 1) {
                    final float distance = time - lastTime;
                    final float tangentX = this.keyValues[(end - 1) * 5 + 3];
                    final float tangentY = this.keyValues[(end - 1) * 5 + 4];
                    float value = this.keyValues[(end - 1) * 5 + 0];
                    if (0.0f != tangentX) {
                        value += tangentY * distance / tangentX;
                    }
                    return value;
                }
            }
            else {
                localTime += firstTime;
            }
            // By this point localTime lies between the first and last key times, so evaluateCurve
            // interpolates and does not extrapolate again.
            float value = this.evaluateCurve(curve, localTime);
            // Mode 3 shifts each repeat by the curve's total rise, last value minus first value,
            // once per cycle. With keys at 0 and 10, time 12 reads the value at 2 and adds the
            // rise once; time 25 reads at 5 and adds it twice.
            if (before && preMode == 3) {
                value -= cycleCount * (this.keyValues[(end - 1) * 5 + 0] - this.keyValues[start * 5 + 0]);
            }
            else if (!before && postMode == 3) {
                value += (this.keyValues[(end - 1) * 5 + 0] - this.keyValues[start * 5 + 0]) * cycleCount;
            }
            return value;
        }
        return result;
    }

    /**
     * Same polling as isReady, except that any check of 151 or more throws IllegalStateException.
     * It throws whether or not loadTask is null, so no result is returned for such a check.
     */
    public boolean isLoadComplete(final short check) {
        try {
            if (null == this.loadTask) {
                if (check >= 151) {
                    throw new IllegalStateException();
                }
                // Only a null loadTask together with a null pendingTasks counts as already
                // complete. A null loadTask with a live list falls through to the scan below.
                if (this.pendingTasks == null) {
                    return true;
                }
            }
            if (this.loadTask != null) {
                if (check >= 151) {
                    throw new IllegalStateException();
                }
                if (!this.loadTask.isDone()) {
                    return false;
                }
                // pendingTasks is scanned only after loadTask is done, so anything the load task
                // adds to the list is already there.
                this.loadTask = null;
            }
            boolean done = true;
            // Finished futures are removed as they are found, and i is stepped back so the element
            // that shifts into slot i is not skipped. Unfinished futures stay for the next poll.
            for (int i = 0; i < this.pendingTasks.size(); ++i) {
                if (!((Future) this.pendingTasks.get(i)).isDone()) {
                    if (check >= 151) {
                        throw new IllegalStateException();
                    }
                    done = false;
                }
                else {
                    this.pendingTasks.remove(i);
                    --i;
                }
            }
            if (!done) {
                if (check >= 151) {
                    throw new IllegalStateException();
                }
                return false;
            }
            // A null list from here on makes every later call return true at once.
            this.pendingTasks = null;
            return true;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "fj.an(" + ')');
        }
    }

    /**
     * Same layout, TRIAL handling and job split as readChannels; only the constant arguments
     * passed to the reader calls differ.
     */
    void readChannelsAlt(final PacketBuffer2 reader, final int version) {
        reader.readInt(-1482187440);
        reader.readInt(299306507);
        this.timeOffset = PacketBuffer2.readUnsignedByteStatic(reader, (byte)(-19)) * -240958525;
        final int count = reader.readInt(-1613123901);
        this.primaryChannels = new SoundEnvelope[ProfileTable.getDataFrom(this.header, -1523283031).getCount(-1548059052)][];
        this.secondaryChannels = new SoundEnvelope[this.header.getLength(654571513)][];
        final CurveLoadJob[] jobs = new CurveLoadJob[count];
        for (int i = 0; i < count; ++i) {
            final SessionType type = SessionType.findByCode(PacketBuffer2.readUnsignedByteStatic(reader, (byte)17));
            final int index = reader.readSmartNeg(-2118138391);
            final ChannelFormat format = ChannelFormats.forId(PacketBuffer2.readUnsignedByteStatic(reader, (byte)58), 316756315);
            final SoundEnvelope envelope = new SoundEnvelope();
            envelope.decodePoints(reader, version, (byte)14);
            jobs[i] = new CurveLoadJob(this, envelope, type, format, index);
            final int weight = SessionType.weightOf(type, 552370049);
            SoundEnvelope[][] channels;
            if (type == SessionType.AUTHENTICATED) {
                channels = this.primaryChannels;
            }
            else {
                channels = this.secondaryChannels;
            }
            if (channels[index] == null) {
                channels[index] = new SoundEnvelope[weight];
            }
            if (type == SessionType.TRIAL) {
                this.hasCurves = true;
            }
        }
        final int perThread = count / (1097451871 * MayaAnimation.threadCount);
        int remainder = count % (1097451871 * MayaAnimation.threadCount);
        int end = 0;
        for (int j = 0; j < MayaAnimation.threadCount * 1097451871; ++j) {
            final int start = end;
            end += perThread;
            if (remainder > 0) {
                ++end;
                --remainder;
            }
            if (start == end) {
                break;
            }
            this.pendingTasks.add(MayaAnimation.executor.submit(new CurveLoadRangeTask(this, start, end, jobs)));
        }
    }

    public boolean isCurved(final byte b) {
        try {
            return this.hasCurves;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "fj.al(" + ')');
        }
    }

    public void applyTransform(final int frame, final ModelGroup model, final int bone, final int unused, final short check) {
        // The time is the whole frame plus HighResTimer.lastFraction, so curves are evaluated
        // between frames rather than at whole-frame samples.
        final float time = frame + (float)HighResTimer.lastFraction;
        final Matrix4 transform = Matrix4.obtain3();
        // Rotation is multiplied in first and scale second. The translation goes into m12–m14
        // last, straight into the elements rather than by a multiply. The finished matrix is
        // passed to model.setBase before it is released.
        this.applyBaseRotation(transform, bone, model, time);
        this.applyLocalRotation(transform, bone, model, time);
        this.applyFixedRotation(transform, bone, model, time);
        model.setBase(transform);
        transform.release();
    }

    public int getOffset() {
        return -1119140629 * this.timeOffset;
    }

    /**
     * Writes translation: envelope slots 3–5 of the bone's primary row are sampled at frame,
     * replace the model defaults, and go straight into m12–m14. token must equal the value both
     * render methods pass; any other value throws IllegalStateException when the bone has a
     * primary row.
     */
    void applyRotationKeys(final Matrix4 matrix, final int bone, final ModelGroup model, final int frame, final int token) {
        try {
            // Defaults come from the model at this animation's time offset. A bone with no primary
            // row, or a slot with no envelope, keeps the default for that component.
            final float[] defaults = model.getCoordsChecked(-1119140629 * this.timeOffset, -626891699);
            float x = defaults[0];
            float y = defaults[1];
            float z = defaults[2];
            if (null != this.primaryChannels[bone]) {
                if (token != 1349366762) {
                    throw new IllegalStateException();
                }
                final SoundEnvelope xChannel = this.primaryChannels[bone][3];
                final SoundEnvelope yChannel = this.primaryChannels[bone][4];
                final SoundEnvelope zChannel = this.primaryChannels[bone][5];
                if (xChannel != null) {
                    if (token != 1349366762) {
                        return;
                    }
                    x = xChannel.getSample(frame, (byte)(-17));
                }
                if (null != yChannel) {
                    if (token != 1349366762) {
                        throw new IllegalStateException();
                    }
                    y = yChannel.getSample(frame, (byte)48);
                }
                if (null != zChannel) {
                    if (token != 1349366762) {
                        return;
                    }
                    z = zChannel.getSample(frame, (byte)(-14));
                }
            }
            matrix.m12 = x;
            matrix.m13 = y;
            matrix.m14 = z;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "fj.am(" + ')');
        }
    }

    /**
     * Samples envelope slots 6–8 at frame over the model's getExtent defaults, and multiplies a
     * scale matrix into the given one. When the bone has a primary row, token must exceed
     * 1989426165 or IllegalStateException is thrown; both render methods pass values above it.
     */
    void applyScaleKeys(final Matrix4 matrix, final int bone, final ModelGroup model, final int frame, final int token) {
        try {
            final float[] defaults = model.getExtent(this.timeOffset * -1119140629, (byte)(-27));
            float x = defaults[0];
            float y = defaults[1];
            float z = defaults[2];
            if (this.primaryChannels[bone] != null) {
                if (token <= 1989426165) {
                    throw new IllegalStateException();
                }
                final SoundEnvelope xChannel = this.primaryChannels[bone][6];
                final SoundEnvelope yChannel = this.primaryChannels[bone][7];
                final SoundEnvelope zChannel = this.primaryChannels[bone][8];
                if (null != xChannel) {
                    if (token <= 1989426165) {
                        throw new IllegalStateException();
                    }
                    x = xChannel.getSample(frame, (byte)(-75));
                }
                if (null != yChannel) {
                    if (token <= 1989426165) {
                        throw new IllegalStateException();
                    }
                    y = yChannel.getSample(frame, (byte)(-63));
                }
                if (null != zChannel) {
                    if (token <= 1989426165) {
                        throw new IllegalStateException();
                    }
                    z = zChannel.getSample(frame, (byte)(-95));
                }
            }
            // The temporary scale matrix comes from NamedValueNode.acquire and goes back through
            // recycle once it has been multiplied in.
            final Matrix4 scale = NamedValueNode.acquire(1037875536);
            scale.setScale(x, y, z, (byte)99);
            Matrix4.multiply(matrix, scale, -303329759);
            scale.recycle(782187568);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "fj.ah(" + ')');
        }
    }

    /**
     * Returns true when a packed entry and the file it points to both exist. The high 16 bits of
     * id give the group and the low 16 bits the file. Bytes 1 and 2 of that entry, read as a
     * big-endian unsigned value, name a group in other whose file 0 must also exist. For id
     * 0x00050003 the entry is group 5, file 3, and bytes 0x01 0x2C point to group 300. Entry data
     * shorter than three bytes throws.
     */
    public static boolean hasPackedData(final Archive2 archive, final Archive2 other, final int id) {
        final byte[] data = Archive2.readFileData(archive, id >> 16 & 0xFFFF, id & 0xFFFF, -1626650413);
        return data != null && null != Archive2.readFileData(other, (data[1] & 0xFF) << 8 | (data[2] & 0xFF), 0, -1626650413);
    }

    /**
     * Same lookup and result as hasPackedData.
     */
    public static boolean hasPackedDataAlt(final Archive2 archive, final Archive2 other, final int id) {
        final byte[] data = Archive2.readFileData(archive, id >> 16 & 0xFFFF, id & 0xFFFF, -1626650413);
        return data != null && null != Archive2.readFileData(other, (data[1] & 0xFF) << 8 | (data[2] & 0xFF), 0, -1626650413);
    }

    /**
     * Same translation write as applyRotationKeys, without the token check. Slots 3–5 are sampled
     * at frame over the model defaults and written into m12–m14, leaving the rest of matrix
     * untouched.
     */
    void applyTranslationOnly(final Matrix4 matrix, final int bone, final ModelGroup model, final int frame) {
        final float[] defaults = model.getCoordsChecked(-1119140629 * this.timeOffset, -358621988);
        float x = defaults[0];
        float y = defaults[1];
        float z = defaults[2];
        if (null != this.primaryChannels[bone]) {
            final SoundEnvelope xChannel = this.primaryChannels[bone][3];
            final SoundEnvelope yChannel = this.primaryChannels[bone][4];
            final SoundEnvelope zChannel = this.primaryChannels[bone][5];
            if (xChannel != null) {
                x = xChannel.getSample(frame, (byte)(-14));
            }
            if (null != yChannel) {
                y = yChannel.getSample(frame, (byte)(-31));
            }
            if (null != zChannel) {
                z = zChannel.getSample(frame, (byte)5);
            }
        }
        matrix.m12 = x;
        matrix.m13 = y;
        matrix.m14 = z;
    }

    /**
     * Static form of the channel reader, filling animation's fields and submitting its range
     * tasks. check must exceed 1840351084, or the first entry throws IllegalStateException; a zero
     * count reads no entries and submits nothing in either case. Like readChannels, it sets
     * hasCurves on TRIAL entries.
     */
    public static void initFromStream(final MayaAnimation animation, final PacketBuffer2 reader, final int version, final int check) {
        if (animation == null) {
            animation.readChannelsLegacy(reader, version, version);
            return;
        }
        try {
            reader.readInt(1835463653);
            reader.readInt(1329795407);
            animation.timeOffset = PacketBuffer2.readUnsignedByteStatic(reader, (byte)(-49)) * -240958525;
            final int count = reader.readInt(151130835);
            animation.primaryChannels = new SoundEnvelope[ProfileTable.getDataFrom(animation.header, -1523283031).getCount(-1540241177)][];
            animation.secondaryChannels = new SoundEnvelope[animation.header.getLength(654571513)][];
            final CurveLoadJob[] jobs = new CurveLoadJob[count];
            for (int i = 0; i < count; ++i) {
                if (check <= 1840351084) {
                    throw new IllegalStateException();
                }
                final SessionType type = SessionType.findByCode(PacketBuffer2.readUnsignedByteStatic(reader, (byte)(-10)));
                final int index = reader.readSmartNeg(-1632074922);
                final ChannelFormat format = ChannelFormats.forId(PacketBuffer2.readUnsignedByteStatic(reader, (byte)(-32)), 318535941);
                final SoundEnvelope envelope = new SoundEnvelope();
                envelope.decodePoints(reader, version, (byte)14);
                jobs[i] = new CurveLoadJob(animation, envelope, type, format, index);
                final int weight = SessionType.weightOf(type, 2100454057);
                SoundEnvelope[][] channels;
                if (type == SessionType.AUTHENTICATED) {
                    if (check <= 1840351084) {
                        return;
                    }
                    channels = animation.primaryChannels;
                }
                else {
                    channels = animation.secondaryChannels;
                }
                if (channels[index] == null) {
                    if (check <= 1840351084) {
                        throw new IllegalStateException();
                    }
                    channels[index] = new SoundEnvelope[weight];
                }
                if (type == SessionType.TRIAL) {
                    animation.hasCurves = true;
                }
            }
            final int perThread = count / (1097451871 * MayaAnimation.threadCount);
            int remainder = count % (1097451871 * MayaAnimation.threadCount);
            int end = 0;
            for (int j = 0; j < MayaAnimation.threadCount * 1097451871; ++j) {
                final int start = end;
                end += perThread;
                if (remainder > 0) {
                    if (check <= 1840351084) {
                        throw new IllegalStateException();
                    }
                    ++end;
                    --remainder;
                }
                if (start == end) {
                    if (check <= 1840351084) {
                        return;
                    }
                    break;
                }
                else {
                    animation.pendingTasks.add(MayaAnimation.executor.submit(new CurveLoadRangeTask(animation, start, end, jobs)));
                }
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "fj.aj(" + ')');
        }
    }

    /**
     * Translation from envelope slots 3–5, sampled at frame over the model's getCoordsChecked
     * defaults and written into m12–m14.
     */
    void applyTranslationKeys(final Matrix4 matrix, final int bone, final ModelGroup model, final int frame) {
        final float[] defaults = model.getCoordsChecked(-1119140629 * this.timeOffset, -642885353);
        float x = defaults[0];
        float y = defaults[1];
        float z = defaults[2];
        if (null != this.primaryChannels[bone]) {
            final SoundEnvelope xChannel = this.primaryChannels[bone][3];
            final SoundEnvelope yChannel = this.primaryChannels[bone][4];
            final SoundEnvelope zChannel = this.primaryChannels[bone][5];
            if (xChannel != null) {
                x = xChannel.getSample(frame, (byte)63);
            }
            if (null != yChannel) {
                y = yChannel.getSample(frame, (byte)(-56));
            }
            if (null != zChannel) {
                z = zChannel.getSample(frame, (byte)51);
            }
        }
        matrix.m12 = x;
        matrix.m13 = y;
        matrix.m14 = z;
    }

    /**
     * Scales by curve-driven factors. Channel slots 6–8 name the curves, which are evaluated at
     * time through evaluateAt, with the model's getExtentAt values as defaults. The scale matrix
     * is combined into matrix by multiply3.
     */
    public void applyLocalRotation(final Matrix4 matrix, final int bone, final ModelGroup model, final float time) {
        final float[] defaults = model.getExtentAt(this.timeOffset * -1119140629);
        float x = defaults[0];
        float y = defaults[1];
        float z = defaults[2];
        final int xCurve = this.channelIndexes[bone * 9 + 6];
        final int yCurve = this.channelIndexes[bone * 9 + 7];
        final int zCurve = this.channelIndexes[bone * 9 + 8];
        if (xCurve != 0) {
            x = this.evaluateAt(xCurve, time);
        }
        if (yCurve != 0) {
            y = this.evaluateAt(yCurve, time);
        }
        if (zCurve != 0) {
            z = this.evaluateAt(zCurve, time);
        }
        final Matrix4 local = Matrix4.obtain3();
        local.setScale(x, y, z, (byte) 0);
        matrix.multiply3(local);
        local.release();
    }

    /**
     * Static form of applyTranslationKeys for the given animation: slots 3–5 are sampled at frame
     * and written into m12–m14.
     */
    public static void applyTranslationStatic(final MayaAnimation animation, final Matrix4 matrix, final int bone, final ModelGroup model, final int frame) {
        final float[] defaults = model.getCoordsChecked(-1119140629 * animation.timeOffset, 350123934);
        float x = defaults[0];
        float y = defaults[1];
        float z = defaults[2];
        if (null != animation.primaryChannels[bone]) {
            final SoundEnvelope xChannel = animation.primaryChannels[bone][3];
            final SoundEnvelope yChannel = animation.primaryChannels[bone][4];
            final SoundEnvelope zChannel = animation.primaryChannels[bone][5];
            if (xChannel != null) {
                x = xChannel.getSample(frame, (byte)27);
            }
            if (null != yChannel) {
                y = yChannel.getSample(frame, (byte)(-17));
            }
            if (null != zChannel) {
                z = zChannel.getSample(frame, (byte)3);
            }
        }
        matrix.m12 = x;
        matrix.m13 = y;
        matrix.m14 = z;
    }

    /**
     * Reads a version byte and a header id here, then decodes the curves on the executor from
     * the same reader, so nothing here reads it after the submit. pendingTasks starts empty, so a
     * readiness check waits only for loadTask. Layout chosen here for the version byte, which
     * the decoders do not read: version 1 holds keyed channels instead, read by LoadTask
     * (initFromStream), whose curve jobs go into pendingTasks before loadTask is done.
     */
    public MayaAnimation(final Archive2 animations, final Archive2 headers, final int id) {
        this.fileId = id * 1300230555;
        // Starts as an immutable empty list, which the readiness checks can scan and then set to
        // null. The version 1 branch replaces it with an ArrayList because the channel readers
        // append futures to it.
        this.pendingTasks = Collections.emptyList();
        // fileId times the read constant splits into a group (high 16 bits) and a file (low 16
        // bits) in the animations archive.
        final PacketBuffer2 reader = new PacketBuffer2(animations.getFile(this.fileId * 443485331 >> 16 & 0xFFFF, this.fileId * 443485331 & 0xFFFF, -138984167));
        final int version = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 2);
        final int headerId = reader.readUnsignedShort(1835463653);
        // The header is built before either decode path is submitted, since both read it to size
        // their tables.
        this.header = new ProfileTable(headerId, headers.getFile(headerId, 0, -138984167));
        if (version == 1) {
            this.pendingTasks = new ArrayList();
            this.loadTask = MayaAnimation.executor.submit(new LoadTask(this, reader, version));
            return;
        }
        this.loadTask = MayaAnimation.executor.submit(() -> {
            this.decodeCurves(reader);
        });
    }

    /**
     * Polls without blocking, and returns true once loadTask and every future in pendingTasks are
     * done. Futures are checked only with isDone, so a task that ended in an exception also counts
     * as done, including a failed decodeCurves.
     */
    public boolean isReady() {
        if (null == this.loadTask && this.pendingTasks == null) {
            return true;
        }
        if (this.loadTask != null) {
            if (!this.loadTask.isDone()) {
                return false;
            }
            this.loadTask = null;
        }
        boolean done = true;
        for (int i = 0; i < this.pendingTasks.size(); ++i) {
            if (!((Future) this.pendingTasks.get(i)).isDone()) {
                done = false;
            }
            else {
                this.pendingTasks.remove(i);
                --i;
            }
        }
        if (!done) {
            return false;
        }
        this.pendingTasks = null;
        return true;
    }

    /**
     * Rotation from envelope slots 0–2 sampled at frame, with model.getTransformAt values as
     * defaults. Axis-angle quaternions for x, y and z are multiplied into a fresh quaternion in z,
     * x, y order, converted to a matrix, and multiplied into matrix. token must be below -40496811
     * when the bone has a primary row; both render methods pass values below it.
     */
    void applyRotationBasis(final Matrix4 matrix, final int bone, final ModelGroup model, final int frame, final int token) {
        try {
            final float[] defaults = model.getTransformAt(-1119140629 * this.timeOffset, Integer.MAX_VALUE);
            float x = defaults[0];
            float y = defaults[1];
            float z = defaults[2];
            if (null != this.primaryChannels[bone]) {
                if (token >= -40496811) {
                    throw new IllegalStateException();
                }
                final SoundEnvelope xChannel = this.primaryChannels[bone][0];
                final SoundEnvelope yChannel = this.primaryChannels[bone][1];
                final SoundEnvelope zChannel = this.primaryChannels[bone][2];
                if (xChannel != null) {
                    if (token >= -40496811) {
                        return;
                    }
                    x = xChannel.getSample(frame, (byte)0);
                }
                if (yChannel != null) {
                    if (token >= -40496811) {
                        throw new IllegalStateException();
                    }
                    y = yChannel.getSample(frame, (byte)32);
                }
                if (zChannel != null) {
                    if (token >= -40496811) {
                        throw new IllegalStateException();
                    }
                    z = zChannel.getSample(frame, (byte)(-52));
                }
            }
            final Quaternion xRotation = FriendEntry.pollPool(-1595138892);
            xRotation.setAxisAngle(1.0f, 0.0f, 0.0f, x, 1484207316);
            final Quaternion yRotation = FriendEntry.pollPool(-248628865);
            yRotation.setAxisAngle(0.0f, 1.0f, 0.0f, y, 1604131078);
            final Quaternion zRotation = FriendEntry.pollPool(-581166703);
            zRotation.setAxisAngle(0.0f, 0.0f, 1.0f, z, 1718822668);
            final Quaternion rotation = FriendEntry.pollPool(-1497248004);
            // The order z, then x, then y fixes the Euler convention; changing it changes every
            // non-trivial pose.
            rotation.multiply(zRotation, -1952176513);
            rotation.multiply(xRotation, -1952176513);
            rotation.multiply(yRotation, -1952176513);
            final Matrix4 local = NamedValueNode.acquire(-1020513579);
            local.setRotation(rotation, 2097195830);
            Matrix4.multiply(matrix, local, -303329759);
            // All four quaternions and the temporary matrix are released only after the final
            // multiply, because setRotation and multiply still read them.
            xRotation.release(-108713536);
            yRotation.release(75744600);
            zRotation.release(700606504);
            rotation.release(1627177126);
            local.recycle(1127009691);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "fj.aa(" + ')');
        }
    }

    public int getFrameOffset() {
        // Returns timeOffset times a different constant from getOffset.
        return -731862487 * this.timeOffset;
    }

    /**
     * Delegates to SolverUtil.solve, with roots limited to [min, max] and each end included or
     * excluded by its flag. evaluateCurve passes degree 3 with the power-k coefficient at index k,
     * and uses the returned count only when it is 1.
     */
    public static int solveCubic(final float[] coefficients, final int degree, final float min, final boolean includeMin, final float max, final boolean includeMax, final float[] roots) {
        return SolverUtil.solve(coefficients, degree, min, includeMin, max, includeMax, roots, 1479768784);
    }

    public boolean isKeyed() {
        return this.hasCurves;
    }

    /**
     * Same polling and clearing as isReady.
     */
    public boolean isFinished() {
        if (null == this.loadTask && this.pendingTasks == null) {
            return true;
        }
        if (this.loadTask != null) {
            if (!this.loadTask.isDone()) {
                return false;
            }
            this.loadTask = null;
        }
        boolean done = true;
        for (int i = 0; i < this.pendingTasks.size(); ++i) {
            if (!((Future) this.pendingTasks.get(i)).isDone()) {
                done = false;
            }
            else {
                this.pendingTasks.remove(i);
                --i;
            }
        }
        if (!done) {
            return false;
        }
        this.pendingTasks = null;
        return true;
    }

    /**
     * Curve-driven rotation: channel slots 0–2 give Euler angles evaluated at time over the
     * model.getTransform defaults. One axisRotation is reset for each axis and multiplied into
     * rotation in z, x, y order. The result becomes a matrix that multiply3 combines into matrix.
     */
    public void applyBaseRotation(final Matrix4 matrix, final int bone, final ModelGroup model, final float time) {
        final float[] defaults = model.getTransform(this.timeOffset * -1119140629);
        float x = defaults[0];
        float y = defaults[1];
        float z = defaults[2];
        final int xCurve = this.channelIndexes[bone * 9 + 0];
        final int yCurve = this.channelIndexes[bone * 9 + 1];
        final int zCurve = this.channelIndexes[bone * 9 + 2];
        if (xCurve != 0) {
            x = this.evaluateAt(xCurve, time);
        }
        if (yCurve != 0) {
            y = this.evaluateAt(yCurve, time);
        }
        if (zCurve != 0) {
            z = this.evaluateAt(zCurve, time);
        }
        final Quaternion rotation = Quaternion.obtain();
        final Quaternion axisRotation = Quaternion.obtain();
        axisRotation.setRotation(0.0f, 0.0f, 1.0f, z);
        Quaternion.multiplyStatic(rotation, axisRotation);
        axisRotation.setRotation(1.0f, 0.0f, 0.0f, x);
        Quaternion.multiplyStatic(rotation, axisRotation);
        axisRotation.setRotation(0.0f, 1.0f, 0.0f, y);
        Quaternion.multiplyStatic(rotation, axisRotation);
        final Matrix4 local = Matrix4.obtain3();
        local.setFromQuaternion(rotation);
        matrix.multiply3(local);
        local.release();
        rotation.recycle();
        axisRotation.recycle();
    }

    /**
     * Maps a component code to a channel slot: 1–9 to 0–8, 10–15 to 0–5, and 16 to 0. Component 0
     * and anything outside 0–16 give -1, which decodeCurves skips. For example, component 7 lands
     * in slot 6, the first scale slot.
     */
    public static int mapBoneIndex(final int component) {
        if (component >= 0 && component <= 9) {
            return component - 1;
        }
        if (component >= 10 && component <= 15) {
            return component - 10;
        }
        if (component == 16) {
            return 0;
        }
        return -1;
    }

    /**
     * Envelope-driven pose for a whole frame: rotation basis, then scale, then translation into
     * m12–m14, before model.applyBaseFrame. Each token satisfies the check of the method it is
     * passed to.
     */
    public void renderPose(final int frame, final ModelGroup model, final int bone, final int unused) {
        final Matrix4 transform = NamedValueNode.acquire(572898521);
        this.applyRotationBasis(transform, bone, model, frame, -1407323740);
        this.applyScaleKeys(transform, bone, model, frame, 2093211705);
        this.applyRotationKeys(transform, bone, model, frame, 1349366762);
        model.applyBaseFrame(transform, (byte)0);
        transform.recycle(-1892758429);
    }

    /**
     * Same sequence as renderPose with different token values, each still within the range its
     * method accepts.
     */
    public void renderPoseAlt(final int frame, final ModelGroup model, final int bone, final int unused) {
        final Matrix4 transform = NamedValueNode.acquire(-687189666);
        this.applyRotationBasis(transform, bone, model, frame, -1453198741);
        this.applyScaleKeys(transform, bone, model, frame, 2000528585);
        this.applyRotationKeys(transform, bone, model, frame, 1349366762);
        model.applyBaseFrame(transform, (byte)0);
        transform.recycle(1538752872);
    }

    /**
     * Same rotation as applyRotationBasis without the token check: slots 0–2 are sampled at frame
     * and composed in z, x, y order.
     */
    void applyBasisRotation(final Matrix4 matrix, final int bone, final ModelGroup model, final int frame) {
        final float[] defaults = model.getTransformAt(-1119140629 * this.timeOffset, Integer.MAX_VALUE);
        float x = defaults[0];
        float y = defaults[1];
        float z = defaults[2];
        if (null != this.primaryChannels[bone]) {
            final SoundEnvelope xChannel = this.primaryChannels[bone][0];
            final SoundEnvelope yChannel = this.primaryChannels[bone][1];
            final SoundEnvelope zChannel = this.primaryChannels[bone][2];
            if (xChannel != null) {
                x = xChannel.getSample(frame, (byte)(-32));
            }
            if (yChannel != null) {
                y = yChannel.getSample(frame, (byte)42);
            }
            if (zChannel != null) {
                z = zChannel.getSample(frame, (byte)(-1));
            }
        }
        final Quaternion xRotation = FriendEntry.pollPool(-1557405443);
        xRotation.setAxisAngle(1.0f, 0.0f, 0.0f, x, 1631395831);
        final Quaternion yRotation = FriendEntry.pollPool(-477504115);
        yRotation.setAxisAngle(0.0f, 1.0f, 0.0f, y, 1998833837);
        final Quaternion zRotation = FriendEntry.pollPool(-1577158562);
        zRotation.setAxisAngle(0.0f, 0.0f, 1.0f, z, 1462992140);
        final Quaternion rotation = FriendEntry.pollPool(-982061894);
        rotation.multiply(zRotation, -1952176513);
        rotation.multiply(xRotation, -1952176513);
        rotation.multiply(yRotation, -1952176513);
        final Matrix4 local = NamedValueNode.acquire(2002237783);
        local.setRotation(rotation, 2111597342);
        Matrix4.multiply(matrix, local, -303329759);
        xRotation.release(1990970162);
        yRotation.release(-435256377);
        zRotation.release(-1029979860);
        rotation.release(1890926425);
        local.recycle(1825411315);
    }

    /**
     * Two-pass decode of a curve file. The first pass reads each curve's header, records where its
     * keys start and skips over them, so the totals are known before keyTimes, keyValues and
     * tangentData are sized. The second pass seeks back to each recorded position to fill in the
     * keys. Any exception is logged with the file id and rethrown; when this runs from the
     * constructor's task, the exception ends that Future.
     */
    public void decodeCurves(final PacketBuffer2 reader) {
        try {
            reader.readUnsignedShort(1835463653);
            reader.readUnsignedShort(1835463653);
            this.timeOffset = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 2) * -240958525;
            // Nine slots per bone, taken from the header's bone count. 0 means no curve.
            this.channelIndexes = new int[this.header.data.getBoneCount() * 9];
            this.defaultChannels = new int[this.header.size * 1997181401 * 1];
            final int curveCount = reader.readUnsignedShort(1835463653);
            final int[] dataOffsets = new int[curveCount];
            this.curveRanges = new int[curveCount * 2];
            this.lastKeyIndex = new int[curveCount];
            // -1 makes updateKeyIndex search on each curve's first evaluation, which in turn
            // triggers the first build of its segment coefficients.
            Arrays.fill(this.lastKeyIndex, -1);
            this.tangentOffsets = new int[curveCount];
            this.tangentCoefficients = new float[curveCount * 5];
            this.extrapolationModes = new byte[curveCount * 2];
            int keyCount;
            int tangentCount = keyCount = 0;
            for (int i = 0; i < curveCount; ++i) {
                final int type = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 2);
                final int target = PacketBuffer2.readShortStatic(reader, 1107577599);
                final int component = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 2);
                final int keys = reader.readUnsignedShort(1835463653);
                PacketBuffer2.readUnsignedByteStatic(reader, (byte) 2);
                // The pre and post modes are read as signed bytes; evaluateCurve handles mode 0
                // itself and passes every other mode to evaluateExtrapolation.
                this.extrapolationModes[i * 2] = reader.readByte();
                this.extrapolationModes[i * 2 + 1] = reader.readByte();
                final boolean weighted = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 2) != 0;
                // Weighted curves get consecutive six-float blocks, so the first is at 0, the
                // second at 6, and so on; tangentCount ends as the number of weighted curves.
                this.tangentOffsets[i] = (weighted ? (6 * tangentCount++) : -1);
                dataOffsets[i] = reader.getPosition();
                this.curveRanges[i * 2] = keyCount;
                this.curveRanges[i * 2 + 1] = keyCount + keys;
                keyCount += keys;
                // Key data is read in a second pass.
                reader.setPosition(reader.getPosition() + 22 * keys);
                int[] targets;
                int stride;
                if (type == 1) {
                    targets = this.channelIndexes;
                    stride = 9;
                }
                else {
                    targets = this.defaultChannels;
                    stride = 1;
                }
                // Curve i is stored as i + 1 so that 0 in a table means no curve. A type 1 curve
                // for target 3, component 7 goes to channelIndexes[3 * 9 + 6]. Other types accept
                // only components that map to slot 0, namely 1, 10 and 16.
                final int slot = mapBoneIndex(component);
                if (slot >= 0 && slot < stride) {
                    targets[target * stride + slot] = i + 1;
                }
                if (type == 4) {
                    this.hasCurves = true;
                }
            }
            this.tangentData = new float[6 * tangentCount];
            this.keyTimes = new short[keyCount];
            this.keyValues = new float[keyCount * 5];
            // Each curve's keys go to the index range recorded in the first pass, so the key
            // arrays line up with curveRanges.
            for (int j = 0; j < curveCount; ++j) {
                reader.setPosition(dataOffsets[j]);
                final int start = this.curveRanges[j * 2];
                for (int end = this.curveRanges[j * 2 + 1], key = start; key < end; ++key) {
                    this.keyTimes[key] = (short)PacketBuffer2.readShortStatic(reader, 1107577599);
                    for (int value = 0; value < 5; ++value) {
                        this.keyValues[key * 5 + value] = reader.readFloat((byte) 72);
                    }
                }
            }
        }
        catch (Exception ex) {
            client.logger.error("AnimMaya{}", this.fileId * 443485331, ex);
            throw ex;
        }
    }

    /**
     * Evaluates the 0-based curve at time. Outside the key range it holds the end value when that
     * side's mode is 0, and extrapolates for any other mode. Inside, updateKeyIndex finds the
     * segment, and the cached coefficients are rebuilt only when that key changed. The key's
     * outgoing tangent picks the case: (0, 0) holds the key value and (MAX_VALUE, MAX_VALUE)
     * steps.
     */
    public float evaluateCurve(final int curve, final float time) {
        final int start = this.curveRanges[curve * 2];
        final int end = this.curveRanges[curve * 2 + 1];
        if (end - start <= 0) {
            return 0.0f;
        }
        final short firstTime = this.keyTimes[start];
        final short lastTime = this.keyTimes[end - 1];
        if (time < firstTime) {
            return (this.extrapolationModes[curve * 2] == 0) ? this.keyValues[start * 5 + 0] : this.evaluateExtrapolation(curve, time, true);
        }
        if (time > lastTime) {
            return (this.extrapolationModes[curve * 2 + 1] == 0) ? this.keyValues[(end - 1) * 5 + 0] : this.evaluateExtrapolation(curve, time, false);
        }
        // The search uses the time truncated to an int, to match the integer key times; 4.7 is
        // searched as 4.
        final boolean keyChanged = this.updateKeyIndex(curve, (int)time, start, end);
        final int key = this.lastKeyIndex[curve];
        final int tangentOffset = this.tangentOffsets[curve];
        final float outTangentX = this.keyValues[key * 5 + 3];
        final float outTangentY = this.keyValues[key * 5 + 4];
        boolean constant = false;
        boolean stepped = false;
        if (0.0f == outTangentX && 0.0f == outTangentY) {
            constant = true;
        }
        else if (Float.MAX_VALUE == outTangentX && Float.MAX_VALUE == outTangentY) {
            stepped = true;
        }
        else if (key + 1 < end) {
            // Rebuild the cached segment coefficients when the active key changed.
            if (keyChanged) {
                // The segment is a cubic Bézier whose inner control points sit a third of a
                // tangent away from their keys. The start uses the key's outgoing tangent, and the
                // end uses the next key's incoming tangent, which is keyValues index 6 past key *
                // 5 for time and index 2 of the next key for value.
                final float startTime = this.keyTimes[key];
                final float startValue = this.keyValues[key * 5 + 0];
                final float control1Time = startTime + 0.33333334f * outTangentX;
                float control1Value = outTangentY * 0.33333334f + startValue;
                final float endTime = this.keyTimes[key + 1];
                final float endValue = this.keyValues[(key + 1) * 5 + 0];
                final float control2Time = endTime - 0.33333334f * this.keyValues[key * 5 + 6];
                float control2Value = endValue - this.keyValues[(key + 1) * 5 + 2] * 0.33333334f;
                // Weighted segments normalize the control times over the span to [0, 1]. When they
                // land exactly on 1/3 and 2/3, the time polynomial is the parameter itself, so
                // entry 5 is set and evaluation skips the root solve. A zero span leaves the
                // previous coefficients in place.
                if (tangentOffset != -1) {
                    final float span = endTime - startTime;
                    if (span != 0.0f) {
                        float control1 = (control1Time - startTime) / span;
                        float control2 = (control2Time - startTime) / span;
                        this.tangentData[tangentOffset + 5] = control1 == 0.33333334f && control2 == 0.6666667f ? 1.0f : 0.0f;
                        final float originalControl1 = control1;
                        final float originalControl2 = control2;
                        // control1 is raised to at least 0 and control2 lowered to at most 1
                        // before the bound check below.
                        if (control1 < 0.0f) {
                            control1 = 0.0f;
                        }
                        if (control2 > 1.0f) {
                            control2 = 1.0f;
                        }
                        // Inside this block, inverse is control2 measured back from 1. The
                        // condition on the next line tests inverse against the roots of u² +
                        // (control1 − 2)u + (control1 − 1)²; when that expression plus epsilon is
                        // positive, inverse lies outside the roots and is moved just inside them.
                        if (control1 > 1.0f || control2 < -1.0f) {
                            float inverse = 1.0f - control2;
                            if (inverse < 0.0f) {
                                inverse = 0.0f;
                            }
                            if ((control1 > 1.0f || inverse > 1.0f)
                                    && 1.0f + control1 * (control1 - 2.0f + inverse) + (inverse - 2.0f) * inverse + MayaAnimation.epsilon > 0.0f) {
                                // For control1 of 1.2 and inverse of 0, the roots are about 0.054
                                // and 0.746, so inverse becomes 0.054 plus epsilon and control2
                                // about 0.946. From a control1 of 4/3 upward, the pair is instead
                                // fixed just below 4/3 and 1/3.
                                if (MayaAnimation.epsilon + control1 < 1.3333334f) {
                                    final float linear = control1 - 2.0f;
                                    final float offset = control1 - 1.0f;
                                    final float root = (float)Math.sqrt(linear * linear - offset * 4.0f * offset);
                                    final float upper = (-linear + root) * 0.5f;
                                    if (inverse + MayaAnimation.epsilon > upper) {
                                        inverse = upper - MayaAnimation.epsilon;
                                    }
                                    else {
                                        final float lower = 0.5f * (-linear - root);
                                        if (inverse < lower + MayaAnimation.epsilon) {
                                            inverse = lower + MayaAnimation.epsilon;
                                        }
                                    }
                                }
                                else {
                                    control1 = 1.3333334f - MayaAnimation.epsilon;
                                    inverse = 0.33333334f - MayaAnimation.epsilon;
                                }
                            }
                            control2 = 1.0f - inverse;
                        }
                        // A control time that moved has its value scaled by the same factor along
                        // the line from the nearer key, which keeps the tangent's direction. If
                        // control1 is halved in time, its value moves half as far from startValue.
                        if (control1 != originalControl1 && originalControl1 != 0.0f) {
                            control1Value = startValue + (control1Value - startValue) * control1 / originalControl1;
                        }
                        if (control2 != originalControl2 && originalControl2 != 0.0f) {
                            control2Value = endValue - (endValue - control2Value) * (1.0f - control2) / (1.0f - originalControl2);
                        }
                        this.tangentCoefficients[curve * 5 + 4] = startTime;
                        this.tangentData[tangentOffset + 4] = endTime;
                        // Bézier to power form: with d1, d2 and d3 the gaps between successive
                        // control times, the time polynomial is 3·d1·t + 3(d2 − d1)t² + (d3 − 2·d2
                        // + d1)t³, with no constant term. The value polynomial is built the same
                        // way from startValue. Controls at 1/3 and 2/3 give 1·t and zero higher
                        // terms.
                        final float timeDelta1 = control1 - 0.0f;
                        final float timeDelta2 = control2 - control1;
                        final float timeDelta3 = 1.0f - control2;
                        final float timeChange = timeDelta2 - timeDelta1;
                        this.tangentCoefficients[curve * 5 + 3] = timeDelta3 - timeDelta2 - timeChange;
                        this.tangentCoefficients[curve * 5 + 2] = timeChange + timeChange + timeChange;
                        this.tangentCoefficients[curve * 5 + 1] = timeDelta1 + timeDelta1 + timeDelta1;
                        this.tangentCoefficients[curve * 5 + 0] = 0.0f;
                        final float valueDelta1 = control1Value - startValue;
                        final float valueDelta2 = control2Value - control1Value;
                        final float valueDelta3 = endValue - control2Value;
                        final float valueChange = valueDelta2 - valueDelta1;
                        this.tangentData[tangentOffset + 3] = valueDelta3 - valueDelta2 - valueChange;
                        this.tangentData[tangentOffset + 2] = valueChange + valueChange + valueChange;
                        this.tangentData[tangentOffset + 1] = valueDelta1 + valueDelta1 + valueDelta1;
                        this.tangentData[tangentOffset + 0] = startValue;
                    }
                }
                else {
                    // Unweighted segments use a Hermite cubic in the offset from startTime, with
                    // the end slopes taken from the tangent ratios. Flat tangents between keys (0,
                    // 0) and (10, 10) give a cube term of −0.02 and a square term of 0.3, so
                    // offset 5 yields −2.5 + 7.5 = 5.
                    this.tangentCoefficients[curve * 5 + 4] = startTime;
                    final float span = endTime - startTime;
                    final float rise = endValue - startValue;
                    final float control1Span = control1Time - startTime;
                    float startSlope = 0.0f;
                    float endSlope = 0.0f;
                    // A zero tangent time leaves that slope at 0 instead of dividing by zero.
                    if (control1Span != 0.0f) {
                        startSlope = (control1Value - startValue) / control1Span;
                    }
                    final float control2Span = endTime - control2Time;
                    if (control2Span != 0.0f) {
                        endSlope = (endValue - control2Value) / control2Span;
                    }
                    final float inverseSpanSquared = 1.0f / (span * span);
                    final float startDelta = span * startSlope;
                    final float endDelta = span * endSlope;
                    this.tangentCoefficients[curve * 5 + 0] = inverseSpanSquared * (startDelta + endDelta - rise - rise) / span;
                    this.tangentCoefficients[curve * 5 + 1] = (rise + rise + rise - startDelta - startDelta - endDelta) * inverseSpanSquared;
                    this.tangentCoefficients[curve * 5 + 2] = startSlope;
                    this.tangentCoefficients[curve * 5 + 3] = startValue;
                }
            }
        }
        else {
            // The last key of the range has no next key, so it holds its own value; a time exactly
            // on the last key lands here.
            constant = true;
        }
        if (constant) {
            return this.keyValues[key * 5 + 0];
        }
        if (!stepped) {
            if (tangentOffset != -1) {
                float fraction;
                // Exact matches on the segment ends give a fraction of 0 or 1 without dividing.
                if (this.tangentCoefficients[curve * 5 + 4] == time) {
                    fraction = 0.0f;
                }
                else if (time == this.tangentData[tangentOffset + 4]) {
                    fraction = 1.0f;
                }
                else {
                    fraction = (time - this.tangentCoefficients[curve * 5 + 4]) / (this.tangentData[tangentOffset + 4] - this.tangentCoefficients[curve * 5 + 4]);
                }
                float parameter;
                if (this.tangentData[tangentOffset + 5] != 0.0f) {
                    parameter = fraction;
                }
                else {
                    // Solve the time polynomial for the curve parameter.
                    MayaAnimation.solverCoeffs[3] = this.tangentCoefficients[curve * 5 + 3];
                    MayaAnimation.solverCoeffs[2] = this.tangentCoefficients[curve * 5 + 2];
                    MayaAnimation.solverCoeffs[1] = this.tangentCoefficients[curve * 5 + 1];
                    // The constant term becomes −fraction, so the root found is the parameter
                    // whose normalized time equals fraction. If the solver does not return exactly
                    // one root in [0, 1], the parameter falls back to 0, the segment start.
                    MayaAnimation.solverCoeffs[0] = this.tangentCoefficients[curve * 5 + 0] - fraction;
                    Arrays.fill(MayaAnimation.solverScratch, 0.0f);
                    if (solveCubic(MayaAnimation.solverCoeffs, 3, 0.0f, true, 1.0f, true, MayaAnimation.solverScratch) == 1) {
                        parameter = MayaAnimation.solverScratch[0];
                    }
                    else {
                        parameter = 0.0f;
                    }
                }
                // Horner form of the value polynomial: tangentData[0] + p(tangentData[1] +
                // p(tangentData[2] + p·tangentData[3])).
                return parameter * (this.tangentData[tangentOffset + 1] + (parameter * this.tangentData[tangentOffset + 3] + this.tangentData[tangentOffset + 2]) * parameter) + this.tangentData[tangentOffset + 0];
            }
            // Unweighted case: the Hermite cubic in the offset from the segment start, also
            // evaluated in Horner form.
            final float offset = time - this.tangentCoefficients[curve * 5 + 4];
            return this.tangentCoefficients[curve * 5 + 3] + offset * (this.tangentCoefficients[curve * 5 + 2] + (this.tangentCoefficients[curve * 5 + 1] + offset * this.tangentCoefficients[curve * 5 + 0]) * offset);
        }
        // Stepped keys report the next key's value for any time after the key, and the key's own
        // value only at its exact time or on the last key.
        return (this.keyTimes[key] != time && key + 1 < end) ? this.keyValues[(key + 1) * 5 + 0] : this.keyValues[key * 5 + 0];
    }

    /**
     * Translation from the curves in channel slots 3–5, evaluated at time over the
     * model.getCoordsAt defaults and written into m12–m14; nothing else in matrix changes.
     */
    public void applyFixedRotation(final Matrix4 matrix, final int bone, final ModelGroup model, final float time) {
        final float[] defaults = model.getCoordsAt(this.timeOffset * -1119140629);
        float x = defaults[0];
        float y = defaults[1];
        float z = defaults[2];
        final int xCurve = this.channelIndexes[bone * 9 + 3];
        final int yCurve = this.channelIndexes[bone * 9 + 4];
        final int zCurve = this.channelIndexes[bone * 9 + 5];
        if (xCurve != 0) {
            x = this.evaluateAt(xCurve, time);
        }
        if (yCurve != 0) {
            y = this.evaluateAt(yCurve, time);
        }
        if (zCurve != 0) {
            z = this.evaluateAt(zCurve, time);
        }
        matrix.m12 = x;
        matrix.m13 = y;
        matrix.m14 = z;
    }

    /**
     * Same rotation as applyBasisRotation: envelope slots 0–2 are sampled at frame and composed in
     * z, x, y order into matrix.
     */
    void applyBasisRotationAlt(final Matrix4 matrix, final int bone, final ModelGroup model, final int frame) {
        final float[] defaults = model.getTransformAt(-1119140629 * this.timeOffset, Integer.MAX_VALUE);
        float x = defaults[0];
        float y = defaults[1];
        float z = defaults[2];
        if (null != this.primaryChannels[bone]) {
            final SoundEnvelope xChannel = this.primaryChannels[bone][0];
            final SoundEnvelope yChannel = this.primaryChannels[bone][1];
            final SoundEnvelope zChannel = this.primaryChannels[bone][2];
            if (xChannel != null) {
                x = xChannel.getSample(frame, (byte)(-107));
            }
            if (yChannel != null) {
                y = yChannel.getSample(frame, (byte)55);
            }
            if (zChannel != null) {
                z = zChannel.getSample(frame, (byte)62);
            }
        }
        final Quaternion xRotation = FriendEntry.pollPool(-896951097);
        xRotation.setAxisAngle(1.0f, 0.0f, 0.0f, x, 1630553906);
        final Quaternion yRotation = FriendEntry.pollPool(-1535537074);
        yRotation.setAxisAngle(0.0f, 1.0f, 0.0f, y, 1701162099);
        final Quaternion zRotation = FriendEntry.pollPool(-1914654397);
        zRotation.setAxisAngle(0.0f, 0.0f, 1.0f, z, 1958356573);
        final Quaternion rotation = FriendEntry.pollPool(-1827836877);
        rotation.multiply(zRotation, -1952176513);
        rotation.multiply(xRotation, -1952176513);
        rotation.multiply(yRotation, -1952176513);
        final Matrix4 local = NamedValueNode.acquire(-1539863699);
        local.setRotation(rotation, 2070187043);
        Matrix4.multiply(matrix, local, -303329759);
        xRotation.release(-378640502);
        yRotation.release(-933915189);
        zRotation.release(-1566002056);
        rotation.release(-1100200084);
        local.recycle(-1689738861);
    }

    public boolean isCurvedAlt() {
        return this.hasCurves;
    }

    /**
     * Same translation write as applyTranslationKeys: slots 3–5 are sampled at frame and written
     * into m12–m14.
     */
    void applyTranslationCopy(final Matrix4 matrix, final int bone, final ModelGroup model, final int frame) {
        final float[] defaults = model.getCoordsChecked(-1119140629 * this.timeOffset, -913130920);
        float x = defaults[0];
        float y = defaults[1];
        float z = defaults[2];
        if (null != this.primaryChannels[bone]) {
            final SoundEnvelope xChannel = this.primaryChannels[bone][3];
            final SoundEnvelope yChannel = this.primaryChannels[bone][4];
            final SoundEnvelope zChannel = this.primaryChannels[bone][5];
            if (xChannel != null) {
                x = xChannel.getSample(frame, (byte)(-1));
            }
            if (null != yChannel) {
                y = yChannel.getSample(frame, (byte)(-32));
            }
            if (null != zChannel) {
                z = zChannel.getSample(frame, (byte)(-97));
            }
        }
        matrix.m12 = x;
        matrix.m13 = y;
        matrix.m14 = z;
    }

    public int getFrameOffsetAlt() {
        // Returns timeOffset times yet another constant, different from getOffset and
        // getFrameOffset.
        return -599560497 * this.timeOffset;
    }

    /**
     * Keeps lastKeyIndex[curve] at the key that starts the segment containing time, and returns
     * true only when that key changed. The cached key stays valid while its time is not after time
     * and the next key, if any, is after time. evaluateCurve calls this only for times within the
     * first and last key times, which keeps the neighbour reads at middle − 1 and middle + 1
     * inside the range.
     */
    public boolean updateKeyIndex(final int curve, final int time, final int start, final int end) {
        int key = this.lastKeyIndex[curve];
        if (key < 0 || this.keyTimes[key] > time || (key + 1 < end && this.keyTimes[key + 1] <= time)) {
            // Binary search for the key that starts the segment containing the time.
            if (end - start > 0) {
                // With keys at 0, 5, 10 and 20 and time 12: middle 1 (time 5) is below 12 and 10
                // is not above it, so low becomes 2. Then middle 2 (time 10) is below 12 and 20 is
                // above it, so the key is 2.
                int low = start;
                int high = end - 1;
                do {
                    final int middle = high + low >> 1;
                    if (time < this.keyTimes[middle]) {
                        if (time > this.keyTimes[middle - 1]) {
                            key = middle - 1;
                            break;
                        }
                        high = middle - 1;
                    }
                    else if (time > this.keyTimes[middle]) {
                        if (time < this.keyTimes[middle + 1]) {
                            key = middle;
                            break;
                        }
                        low = middle + 1;
                    }
                    else {
                        key = middle;
                        break;
                    }
                } while (low <= high);
            }
            assert key != -1;
            // An unchanged key, or an empty range that leaves the cached value, returns false, and
            // evaluateCurve reuses its stored coefficients.
            if (key != this.lastKeyIndex[curve]) {
                this.lastKeyIndex[curve] = key;
                return true;
            }
        }
        return false;
    }

    /**
     * Same as applyScaleKeys without the token check: slots 6–8 are sampled at frame and a scale
     * matrix is multiplied into matrix.
     */
    void applyScaleBasis(final Matrix4 matrix, final int bone, final ModelGroup model, final int frame) {
        final float[] defaults = model.getExtent(this.timeOffset * -1119140629, (byte)(-79));
        float x = defaults[0];
        float y = defaults[1];
        float z = defaults[2];
        if (this.primaryChannels[bone] != null) {
            final SoundEnvelope xChannel = this.primaryChannels[bone][6];
            final SoundEnvelope yChannel = this.primaryChannels[bone][7];
            final SoundEnvelope zChannel = this.primaryChannels[bone][8];
            if (null != xChannel) {
                x = xChannel.getSample(frame, (byte)(-44));
            }
            if (null != yChannel) {
                y = yChannel.getSample(frame, (byte)(-49));
            }
            if (null != zChannel) {
                z = zChannel.getSample(frame, (byte)21);
            }
        }
        final Matrix4 scale = NamedValueNode.acquire(-724955926);
        scale.setScale(x, y, z, (byte)104);
        Matrix4.multiply(matrix, scale, -303329759);
        scale.recycle(-1728022375);
    }

    /**
     * Queues a Listener for id through EventDispatcher.dispatch and sets client.eventsPending.
     * This happens only when the music volume preference is nonzero, id is not -1 and check is
     * above 3; otherwise nothing happens. The listener carries the volume read from the
     * preferences.
     */
    static void notifyAnimation(final int id, final int unused, final byte check) {
        try {
            if (TileKind.preferences.readMusicVolume(-562665387) != 0 && id != -1) {
                if (check <= 3) {
                    return;
                }
                final ArrayList list = new ArrayList<Object>();
                list.add(new Listener(ManifestLoader.sharedInstance, id, 0, TileKind.preferences.readMusicVolume(-562665387), false));
                EventDispatcher.dispatch(list, 0, 0, 0, 0, true, 801029172);
                client.eventsPending = true;
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "fj.hl(" + ')');
        }
    }

    /**
     * Turns a channel-table entry, a curve index plus one, back into the 0-based curve index; the
     * pose methods skip entries of 0 before calling here.
     */
    public float evaluateAt(final int curveNumber, final float time) {
        return this.evaluateCurve(curveNumber - 1, time);
    }

    /**
     * Instance form of the reader in initFromStream, with the same check rule and job split. The
     * one difference is that it sets hasCurves on ANONYMOUS entries rather than TRIAL.
     */
    void readChannelsLegacy(final PacketBuffer2 reader, final int version, final int check) {
        try {
            reader.readInt(1835463653);
            reader.readInt(1329795407);
            this.timeOffset = PacketBuffer2.readUnsignedByteStatic(reader, (byte)(-49)) * -240958525;
            final int count = reader.readInt(151130835);
            this.primaryChannels = new SoundEnvelope[ProfileTable.getDataFrom(this.header, -1523283031).getCount(-1540241177)][];
            this.secondaryChannels = new SoundEnvelope[this.header.getLength(654571513)][];
            final CurveLoadJob[] jobs = new CurveLoadJob[count];
            for (int i = 0; i < count; ++i) {
                if (check <= 1840351084) {
                    throw new IllegalStateException();
                }
                final SessionType type = SessionType.findByCode(PacketBuffer2.readUnsignedByteStatic(reader, (byte)(-10)));
                final int index = reader.readSmartNeg(-1632074922);
                final ChannelFormat format = ChannelFormats.forId(PacketBuffer2.readUnsignedByteStatic(reader, (byte)(-32)), 318535941);
                final SoundEnvelope envelope = new SoundEnvelope();
                envelope.decodePoints(reader, version, (byte)14);
                jobs[i] = new CurveLoadJob(this, envelope, type, format, index);
                final int weight = SessionType.weightOf(type, 2100454057);
                SoundEnvelope[][] channels;
                if (type == SessionType.AUTHENTICATED) {
                    if (check <= 1840351084) {
                        return;
                    }
                    channels = this.primaryChannels;
                }
                else {
                    channels = this.secondaryChannels;
                }
                if (channels[index] == null) {
                    if (check <= 1840351084) {
                        throw new IllegalStateException();
                    }
                    channels[index] = new SoundEnvelope[weight];
                }
                if (type == SessionType.ANONYMOUS) {
                    this.hasCurves = true;
                }
            }
            final int perThread = count / (1097451871 * MayaAnimation.threadCount);
            int remainder = count % (1097451871 * MayaAnimation.threadCount);
            int end = 0;
            for (int j = 0; j < MayaAnimation.threadCount * 1097451871; ++j) {
                final int start = end;
                end += perThread;
                if (remainder > 0) {
                    if (check <= 1840351084) {
                        throw new IllegalStateException();
                    }
                    ++end;
                    --remainder;
                }
                if (start == end) {
                    if (check <= 1840351084) {
                        return;
                    }
                    break;
                }
                else {
                    this.pendingTasks.add(MayaAnimation.executor.submit(new CurveLoadRangeTask(this, start, end, jobs)));
                }
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "fj.aj(" + ')');
        }
    }
}
