package unnamed;

import java.util.concurrent.Callable;

public class CurveLoadJob implements Callable {

    final SoundEnvelope loader;

    final SessionType mode;

    final IndexProvider slot;

    final int index;

    static final int FLAG_45 = 45;

    final MayaAnimation owner;

    /**
     * The index is stored scaled, and every read multiplies it back.
     */
    CurveLoadJob(MayaAnimation owner, SoundEnvelope loader, SessionType mode, IndexProvider slot, int index) {
        this.owner = owner;
        this.loader = loader;
        this.mode = mode;
        this.slot = slot;
        this.index = index * -1071525173;
    }

    @Override
    public Object call() {
        try {
            // Samples are rebuilt before the loader is stored, so the channel table only ever
            // holds a rebuilt loader.
            this.loader.rebuildSamples(-987642425);
            SoundEnvelope[][] var1;
            // AUTHENTICATED writes into primaryChannels; every other mode writes into
            // secondaryChannels.
            if (SessionType.AUTHENTICATED == this.mode) {
                var1 = this.owner.primaryChannels;
            } else {
                var1 = this.owner.secondaryChannels;
            }

            var1[621118179 * this.index][this.slot.indexOf(-2132884134)] = this.loader;
            return null;
        } catch (RuntimeException var2) {
            throw ExceptionWrapper.wrap(var2, "fu.call(" + ')');
        }
    }

    public static void setDisplayMode(Accumulator accumulator, int index) {
        // Moves the buffer cursor to the start of track index. An index outside values throws.
        accumulator.buffer.offset = accumulator.values[index] * 1396955417;
    }

    public static Object runJob(CurveLoadJob job) {
        job.loader.rebuildSamples(1703137794);
        SoundEnvelope[][] var1;
        if (SessionType.AUTHENTICATED == job.mode) {
            var1 = job.owner.primaryChannels;
        } else {
            var1 = job.owner.secondaryChannels;
        }

        var1[job.index * 621118179][job.slot.indexOf(-1208286035)] = job.loader;
        return null;
    }

    public static void setStreams(Archive2 var0, Archive2 var1, int var2) {
        try {
            StreamHolder.primary = var0;
            StreamHolder.secondary = var1;
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrap(var4, "fu.ap(" + ')');
        }
    }
}
