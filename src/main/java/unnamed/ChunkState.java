/*
 * Tracks one map icon area whose scene id, label and icon size all come from its base id through
 * definition lookups and are refreshed together. The many getters each return one of those few
 * fields. The constructor stores the base id and owner, then calls reload, so the derived fields
 * are filled before the object is used. loadState, refreshState and reload share the same three
 * steps. The remaining static methods are separate helpers: releasing a region, clearing listener
 * output, reporting load progress, sorting parallel arrays by long key and parsing a date.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class ChunkState extends MapIconArea {

    WorldMapLabel currentPage;
    /**
     * Fields here are stored scaled by one constant and read through another, as in 864766503 *
     * baseId; new reads and writes must use the same multipliers as the existing ones.
     */
    final int baseId;
    int sceneId;
    final WorldMapRegionRenderer owner;
    int height;
    int width;

    /**
     * sceneId must be resolved first, since the label and the sprite lookup both use it
     * (getIconType returns sceneId). When no sprite is found, width and height are set to 0 rather
     * than keeping the old size.
     */
    void loadState() {
        this.sceneId = LocationType.lookupDefinition(DisplayManager.getKey(864766503 * this.baseId, 564509235), (byte)0).typeId * 2030112019;
        this.currentPage = this.owner.buildLabel(AudioHolder.getIconDef(1509856945 * this.sceneId, -149913176), (byte)51);
        Sprite regionIcon = MapIconDef.lookup(AudioHolder.getIconDef(this.getIconType(-2003949643), -1501127746), false, -15979862);
        if(null != regionIcon) {
            this.width = regionIcon.width * -1994621875;
            this.height = regionIcon.height * 1045709829;
        } else {
            this.width = 0;
            this.height = 0;
        }

    }

    public static void refreshState(ChunkState state) {
        state.sceneId = LocationType.lookupDefinition(DisplayManager.getKey(864766503 * state.baseId, 1935434788), (byte)0).typeId * 2030112019;
        state.currentPage = state.owner.buildLabel(AudioHolder.getIconDef(1509856945 * state.sceneId, 1380169989), (byte)99);
        Sprite regionIcon = MapIconDef.lookup(AudioHolder.getIconDef(state.getIconType(-2115131788), 315756995), false, -1609907047);
        if(null != regionIcon) {
            state.width = regionIcon.width * -1994621875;
            state.height = regionIcon.height * 1045709829;
        } else {
            state.width = 0;
            state.height = 0;
        }
    }

    public static void releaseRegion(RegionStore store, int id) {
        if(store == null) {
            store.validate(id, id, id);
        }

        WorldMapRegion2 region = store.find(id, -780573043);
        if(null != region) {
            RegionStore.release(store, region, 1171755590);
        }
    }

    /**
     * For each non-null listener this calls flush, reset and MidiSynthesizer.writeState with 0 on
     * its output, sets pending to 0, and then cancels its request by id and slot; null entries are
     * skipped. The list is cleared only after the loop ends. random must be -39130042, or a
     * non-empty list raises IllegalStateException.
     */
    static void clearPendingEntries(int random) {
        try {
            Iterator iterator = Listeners.active.iterator();

            while(iterator.hasNext()) {
                if (random != -39130042) {
                    throw new IllegalStateException();
                }

                Listener entry = (Listener)iterator.next();
                if(entry == null) {
                    if (random != -39130042) {
                        throw new IllegalStateException();
                    }
                } else {
                    entry.output.flush(354234421);
                    entry.output.reset(-320224391);
                    MidiSynthesizer.writeState(entry.output, 0, 1349348817);
                    entry.output.pending = 0;
                    GameShell.cancelRequest(1904445923 * entry.id, entry.slot * -1196301321, -1661712162);
                }
            }

            Listeners.active.clear();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kx.ak(" + ')');
        }
    }

    public static int getLayerIndex(WorldMapRegion2 region) {
        return region.maxXBound * 693973791;
    }

    /**
     * reload((byte)10) passes a positive value, so construction fills sceneId, the label and the
     * size; a missing sprite leaves a 0 by 0 icon.
     */
    ChunkState(PackedLocation from, PackedLocation to, int id, WorldMapRegionRenderer owner) {
        super(from, to);
        this.baseId = id * 298288535;
        this.owner = owner;
        this.reload((byte)10);
    }

    @Override
    public int getIconType(int i) {
        try {
            return this.sceneId * 1509856945;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kx.aj(" + ')');
        }
    }

    @Override
    WorldMapLabel getSize(int i) {
        try {
            return this.currentPage;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kx.an(" + ')');
        }
    }

    @Override
    int getWidth(int i) {
        try {
            return this.width * -2105074555;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kx.ai(" + ')');
        }
    }

    @Override
    int getHeight(int i) {
        try {
            return this.height * -198317875;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kx.al(" + ')');
        }
    }

    /**
     * Returns the stored height, as getHeight does. getRenderY, getRotation, getOpacity and
     * getFlags return it too, while getMinY and getPlaneIndex return the width.
     */
    @Override
    int getRenderX() {
        return this.height * -198317875;
    }

    @Override
    int getMinY() {
        return this.width * -2105074555;
    }

    @Override
    public int getPlane() {
        return this.sceneId * 1509856945;
    }

    @Override
    int getPlaneIndex() {
        return this.width * -2105074555;
    }

    /**
     * ret must be positive. If it is not, a found sprite raises IllegalStateException after
     * sceneId and currentPage have already been updated but before width and height change.
     */
    void reload(byte ret) {
        try {
            this.sceneId = LocationType.lookupDefinition(DisplayManager.getKey(864766503 * this.baseId, 837379374), (byte)0).typeId * 2030112019;
            this.currentPage = this.owner.buildLabel(AudioHolder.getIconDef(1509856945 * this.sceneId, 783799439), (byte)21);
            Sprite regionIcon = MapIconDef.lookup(AudioHolder.getIconDef(this.getIconType(-2044240644), -1000975162), false, -67950258);
            if(null != regionIcon) {
                if (ret <= 0) {
                    throw new IllegalStateException();
                } else {
                    this.width = regionIcon.width * -1994621875;
                    this.height = regionIcon.height * 1045709829;
                }
            } else {
                this.width = 0;
                this.height = 0;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kx.ap(" + ')');
        }
    }

    @Override
    WorldMapLabel getIconSize() {
        return this.currentPage;
    }

    @Override
    int getRenderY() {
        return this.height * -198317875;
    }

    @Override
    int getRotation() {
        return this.height * -198317875;
    }

    @Override
    int getOpacity() {
        return this.height * -198317875;
    }

    /**
     * The field is set to null after shutdown, so a second call on the same pool throws
     * NullPointerException.
     */
    public static void shutdownExecutor(TaskPool pool) {
        pool.executor.shutdown();
        pool.executor = null;
    }

    @Override
    int getFlags() {
        return this.height * -198317875;
    }

    /**
     * Compares by reference. A different source replaces NodeKindS.activeSource without any check.
     * Only when the same source is already active must random be below 4117564, or
     * IllegalStateException is raised.
     */
    static void setActiveSource(SourceBinding source, int random) {
        try {
            if(NodeKindS.activeSource == source) {
                if (random >= 4117564) {
                    throw new IllegalStateException();
                }
            } else {
                NodeKindS.activeSource = source;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kx.pb(" + ')');
        }
    }

    // progress scaled to 0..10000
    static int computeProgressPercent(int random) {
        try {
            if(null != client.pendingChecks) {
                if (random >= 914788108) {
                    throw new IllegalStateException();
                }

                if(client.pendingCheckIndex * 2034510043 < client.pendingChecks.size()) {
                    int sum = 0;

                    for(int v = 0; v <= client.pendingCheckIndex * 2034510043; ++v) {
                        if (random >= 914788108) {
                            throw new IllegalStateException();
                        }

                        sum += ((ChildReady)client.pendingChecks.get(v)).value * 476993049;
                    }

                    return sum * 10000 / (-892585083 * client.totalWeight);
                }

                if (random >= 914788108) {
                    throw new IllegalStateException();
                }
            }

            return 10000;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kx.hc(" + ')');
        }
    }

    /**
     * Sorts keys[lo..hi] inclusive in ascending order with quicksort, swapping values in step so
     * each value stays beside its key. Tracing keys 5,1,5,3 over 0..3: pivot 1 moves to index 3,
     * no key falls below it, so it swaps with index 0 to give 1,3,5,5, and only 1..3 recurses.
     * random must be below -167946222; the recursive calls pass values that meet this.
     */
    public static void sortByKey(long[] keys, Object[] values, int lo, int hi, int random) {
        try {
            if(lo < hi) {
                if (random >= -167946222) {
                    throw new IllegalStateException();
                }

                int p = (lo + hi) / 2;
                int store = lo;
                long tKey = keys[p];
                keys[p] = keys[hi];
                keys[hi] = tKey;
                Object tVal = values[p];
                values[p] = values[hi];
                values[hi] = tVal;
                int flag;
                // mask is 0 for a Long.MAX_VALUE pivot, because tKey + 1 would wrap to
                // Long.MIN_VALUE and no key would compare below it.
                if (tKey == Long.MAX_VALUE) {
                    if (random >= -167946222) {
                        throw new IllegalStateException();
                    }

                    flag = 0;
                } else {
                    flag = 1;
                }
                int mask = flag;

                for(int i = lo; i < hi; ++i) {
                    if (random >= -167946222) {
                        throw new IllegalStateException();
                    }

                    // alternating tie-break spreads equal keys to both sides
                    if(keys[i] < tKey + (mask & i)) {
                        if (random >= -167946222) {
                            return;
                        }

                        long tmp2 = keys[i];
                        keys[i] = keys[store];
                        keys[store] = tmp2;
                        Object tmp3 = values[i];
                        values[i] = values[store];
                        values[store++] = tmp3;
                    }
                }

                keys[hi] = keys[store];
                keys[store] = tKey;
                values[hi] = values[store];
                values[store] = tVal;
                sortByKey(keys, values, lo, store - 1, -1086946986);
                sortByKey(keys, values, store + 1, hi, -1879682911);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kx.af(" + ')');
        }
    }

    /**
     * Joins every ConfigKeys.dateParts entry in order and appends "12" as the hour, so the text
     * must match ddMMyyyyHH exactly and the time is noon in the default time zone. Non-lenient
     * parsing throws ParseException for an impossible day or month, and that exception is not
     * wrapped. A null part shows a message through Dialogs.showMessage and returns null without
     * parsing. ret must be below 96 when any part exists.
     */
    static Date parseBirthDate(byte ret) throws ParseException {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHH", Locale.ENGLISH);
            sdf.setLenient(false);
            StringBuilder sb = new StringBuilder();
            String[] parts = ConfigKeys.dateParts;

            for(int i = 0; i < parts.length; ++i) {
                if (ret >= 96) {
                    throw new IllegalStateException();
                }

                String part = parts[i];
                if(part == null) {
                    if (ret >= 96) {
                        throw new IllegalStateException();
                    }

                    Dialogs.showMessage("Date not valid.", "Please ensure all characters are populated.", "", (byte)(-127));
                    return null;
                }

                sb.append(part);
            }

            sb.append("12");
            Date date = sdf.parse(sb.toString());
            return date;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kx.ad(" + ')');
        }
    }
}
