/*
 * Rebuilds one SoundEnvelope's samples and stores it in one cell of the owner's two channel
 * tables. The primary table is chosen when the mode is AUTHENTICATED and the secondary table
 * otherwise. The row comes from the stored index and the column from the slot provider, so each
 * job fills exactly one cell. CurveLoadRangeTask runs slices of these jobs through call. runJob
 * repeats the same steps without exception wrapping, while seekTrack and setStreams write shared
 * buffer and stream state.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CurveLoadJob implements Callable {

    final SoundEnvelope loader;

    final SessionType mode;

    final IndexProvider slot;

    final int index;

    static final int FLAG_45 = 45;

    final MayaAnimation owner;

    CurveLoadJob(MayaAnimation owner, SoundEnvelope loader, SessionType mode, IndexProvider slot, int index) {
        this.owner = owner;
        this.loader = loader;
        this.mode = mode;
        this.slot = slot;
        // The index is kept multiplied by this factor, and both call and runJob multiply it by
        // 621118179 before using it as a row, so changing either factor changes which row is
        // written.
        this.index = index * -1071525173;
    }

    @Override
    public Object call() {
        try {
            // The rebuild comes before the store, so the table cell is only filled after
            // rebuilding finishes; a RuntimeException from the rebuild leaves the cell as it was.
            this.loader.rebuildSamples(-987642425);
            SoundEnvelope[][] channels;
            if (SessionType.AUTHENTICATED == this.mode) {
                channels = this.owner.primaryChannels;
            } else {
                channels = this.owner.secondaryChannels;
            }

            channels[621118179 * this.index][this.slot.indexOf(-2132884134)] = this.loader;
            return null;
        } catch (RuntimeException e) {
            // Any runtime failure, including a row or column outside the table, is rethrown
            // wrapped with a tag naming this method.
            throw ExceptionWrapper.wrap(e, "fu.call(" + ')');
        }
    }

    /**
     * The value stored for the track is multiplied by a fixed factor before it becomes the offset.
     */
    public static void seekTrack(Accumulator accumulator, int index) {
        // Moves the buffer cursor to the start of track index. An index outside values throws.
        accumulator.buffer.offset = accumulator.values[index] * 1396955417;
    }

    /**
     * Same steps as call but without the try/catch, so failures propagate unwrapped.
     */
    public static Object runJob(CurveLoadJob job) {
        job.loader.rebuildSamples(1703137794);
        SoundEnvelope[][] channels;
        if (SessionType.AUTHENTICATED == job.mode) {
            channels = job.owner.primaryChannels;
        } else {
            channels = job.owner.secondaryChannels;
        }

        channels[job.index * 621118179][job.slot.indexOf(-1208286035)] = job.loader;
        return null;
    }

    /**
     * Both streams go into StreamHolder's static fields, replacing the previous pair for every
     * caller that reads them.
     */
    public static void setStreams(Archive2 primary, Archive2 secondary, int guard) {
        try {
            StreamHolder.primary = primary;
            StreamHolder.secondary = secondary;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fu.ap(" + ')');
        }
    }
}
