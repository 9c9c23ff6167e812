/*
 * Holds one world-map region: its name, subtitle, packed origin, scaled integer fields and a list
 * of WorldMapLayer objects decoded from a PacketBuffer2. read, readRegion and load each decode the
 * same fields in the same order, then build the layers and pass the region to every layer's
 * clampBoundsChecked through invokeLayerUpdate. Integer fields are stored multiplied by a
 * constant, and each getter multiplies by its own constant rather than returning the raw field.
 * Position queries divide x and y by 64, check the results against minX, maxXBound, minY and maxY,
 * and then search the layers in list order, where the first match decides. It serves RuneLite's
 * WorldMapData through surfaceContainsPosition.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.WorldMapData;

public class WorldMapRegion2 implements WorldMapData {
	/**
	 * Sets starting values for fields the decoders may not write. None of read, readRegion or load
	 * assigns minX, maxXBound, minY or maxY, so these keep the values set here.
	 */
	public WorldMapRegion2(){
		level = 419430400;
		maxX = 314201633;
		origin = null;
		minX = -122656655;
		maxXBound = 0;
		minY = -1848197561;
		maxY = 0;
		loaded = false;
	}
	
	/**
	 * Buffer order: name string, subtitle string, origin int, tag int, level int, one ignored
	 * byte, loaded byte, maxX byte, layer-count byte, then that many layer records. Every field
	 * must be read in this sequence so that later reads stay aligned.
	 */
	public void read(PacketBuffer2 buffer, int version)
    {
        revision = -1257541161 * version;
        name = buffer.readCString((byte) -47);
        subtitle = buffer.readCString((byte) -14);
        origin = new PackedLocation(buffer.readInt(1687107415));
        tag =  -8302451 * buffer.readInt(1687107415);
        level = 1530637799 * buffer.readInt(1687107415);
        // The byte is read and thrown away; it still has to be consumed so that the loaded flag
        // comes from the right position.
        PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -66);
        // Only a byte of exactly 1 sets loaded; 0, 2 or any other value leaves it false.
        loaded = PacketBuffer2.readUnsignedByteStatic(buffer,  (byte) -18) == 1;
        maxX =  -314201633 * PacketBuffer2.readUnsignedByteStatic(buffer,  (byte) 18);
        int layerc =  PacketBuffer2.readUnsignedByteStatic(buffer,  (byte) 44);

        // A fresh list replaces any earlier one, so decoding twice into the same region drops the
        // first set of layers.
        this.layers = new LinkedList();

        for (int i = 0; i < layerc; ++i) {
            // Each readLayer call consumes one layer's type byte and payload, so the layer count
            // must match the records that follow.
            this.layers.add(this.readLayer(buffer, -191749789));
        }

        // Runs only after every layer is in the list. 615430070 is above the 360389672 threshold,
        // so invokeLayerUpdate does not throw.
        invokeLayerUpdate(this, 615430070);
    }

    /**
     * Static form of read that writes into the given region. It decodes in the same byte order and
     * ends with the same layer update, using check 718581722, which passes the threshold.
     */
    public static void readRegion(WorldMapRegion2 region, PacketBuffer2 buffer, int version) {
        if (region == null) {
            region.isActive();
        }
        region.revision = -1257541161 * version;
        region.name = buffer.readCString((byte) 8);
        region.subtitle = buffer.readCString((byte) -49);
        region.origin = new PackedLocation(buffer.readInt(1687107415));
        region.tag = buffer.readInt(1687107415) * -8302451;
        region.level = buffer.readInt(1687107415) * 1530637799;
        PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 28);
        region.loaded = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -25) == 1;
        region.maxX = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -75) * -314201633;
        int layerCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -6);
        region.layers = new LinkedList<>();

        for (int i = 0; i < layerCount; ++i) {
            region.layers.add(region.readLayer(buffer, -1404731588));
        }

        invokeLayerUpdate(region, 718581722);
    }
    
    public int getRevision() {
        return revision * 657134055;
    }

    /**
     * Same decoding as read, with a check argument. When check is at or below -27198052, a loaded
     * byte of 1 throws IllegalStateException; with a zero loaded byte, the method instead returns
     * at the start of the layer loop if any layers are due. In that case the list is left empty
     * and invokeLayerUpdate is skipped.
     */
    public void load(PacketBuffer2 buffer1, int version, int check) {
        try {
            this.revision = version * -1257541161;
            this.name = buffer1.readCString((byte) 17);
            this.subtitle = buffer1.readCString((byte) -50);
            this.origin = new PackedLocation(buffer1.readInt(1687107415));
            int tag = buffer1.readInt(1687107415);
            this.tag = tag * -8302451;
            this.level = buffer1.readInt(1687107415) * 1530637799;
            PacketBuffer2.readUnsignedByteStatic(buffer1,  (byte) -64);
            boolean flag;
            if (PacketBuffer2.readUnsignedByteStatic(buffer1,  (byte) -89) == 1) {
                if (check <= -27198052) {
                    throw new IllegalStateException();
                }

                flag = true;
            } else {
                flag = false;
            }

            this.loaded = flag;
            this.maxX = -314201633 * PacketBuffer2.readUnsignedByteStatic(buffer1,  (byte) 12);
            int layerCount = PacketBuffer2.readUnsignedByteStatic(buffer1,  (byte) -6);
            this.layers = new LinkedList<>();

            for(int i = 0; i < layerCount; ++i) {
                if (check <= -27198052) {
                    // This early return leaves the new list partly filled (empty on the first
                    // pass), and the rest of the buffer unread.
                    return;
                }

                this.layers.add(this.readLayer(buffer1, -790153497));
            }

            // 1694597061 passes invokeLayerUpdate's threshold, so every decoded layer is updated.
            invokeLayerUpdate(this, 1694597061);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.ap(" + ')');
        }
    }

    /**
     * Empties every container in client.nodeContainers. Each queued node is released and then
     * unlinked, and the container's node list is then cleared. A check of -482039734 throws as
     * soon as any container holds a node.
     */
    static void clearNodeContainers(int check) {
        try {
            for (NodeContainer container : (Iterable<NodeContainer>) client.nodeContainers) {
                // Each step asks the container for its node list again and calls next() on it,
                // after the current node has been released and unlinked.
                for (QueuedNode node = (QueuedNode) NodeContainer.getNodes(container, -1284270171).first(); node != null; node = (QueuedNode) NodeContainer.getNodes(container, -1954320183).next()) {
                    if (check == -482039734) {
                        throw new IllegalStateException();
                    }
                    node.release(1434439585);
                    node.unlink(567966176);
                }
                NodeContainer.getNodes(container, -1063388213).clear();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.ap(" + ')');
        }
    }

    public String getName() {
        return this.name;
    }

    public String getRegionName(int dummy) {
        try {
            return this.name;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.ag(" + ')');
        }
    }

    public String getTitle() {
        return this.name;
    }

    public String getShortName() {
        return this.name;
    }

    public String getLabel() {
        return this.name;
    }

    public boolean isVisible() {
        return this.loaded;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Returns the result of toWorldTile from the first layer in decode order whose isTileInRange
     * accepts (x, y), so where layers overlap the earlier one wins. Returns null when the list is
     * empty or no layer matches.
     */
    public PackedLocation getLayerLocation(int x, int y) {
        Iterator iter = this.layers.iterator();

        WorldMapLayer layer;
        do {
            if (!iter.hasNext()) {
                return null;
            }
            layer = (WorldMapLayer)iter.next();
        } while(!layer.isTileInRange(x, y, 2021757797));

        return layer.toWorldTile(x, y, -1311793377);
    }

    /**
     * Same search as getLayerLocation, with errors wrapped. A repeat of 1 throws once at least one
     * layer remains to be checked.
     */
    public PackedLocation findLayerLocation(int x, int y, byte repeat) {
        try {
            Iterator iter = this.layers.iterator();
            WorldMapLayer layer;

            do {
                if (!iter.hasNext()) {
                    return null;
                }
                if (repeat == 1) {
                    throw new IllegalStateException();
                }
                layer = (WorldMapLayer) iter.next();
            } while (!layer.isTileInRange(x, y, 1741175838));
            return layer.toWorldTile(x, y, 1118968187);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.ac(" + ')');
        }
    }

    /**
     * Finds the first layer whose three-coordinate containsTile accepts (x, y, z) and returns its
     * toLocalTile array, or null when none does.
     */
    public int[] getLayerData(int x, int y, int z) {
        Iterator iter = this.layers.iterator();

        WorldMapLayer layer;
        do {
            if (!iter.hasNext()) {
                return null;
            }
            layer = (WorldMapLayer)iter.next();
        } while(!layer.containsTile(x, y, z, -1828249187));

        return layer.toLocalTile(x, y, z, 1173979529);
    }

    /**
     * True as soon as one layer's containsTile accepts the point. False when the list is empty.
     */
    public boolean hasLayerAt(int x, int y, int plane) {
        Iterator layers = this.layers.iterator();

        WorldMapLayer layer;
        do {
            if (!layers.hasNext()) {
                return false;
            }
            layer = (WorldMapLayer)layers.next();
        } while(!layer.containsTile(x, y, plane, -2025840576));

        return true;
    }

    /**
     * x and y are divided by 64 with integer division, so x=3200 gives 50. Integer division
     * truncates toward zero, so x=-1 also gives 0. The two results must fall within the scaled
     * minX..maxXBound and minY..maxY ranges, both inclusive, before any layer is checked. The
     * method then needs a layer whose isTileInRange takes the full (x, y), not the divided values.
     * An unused value of 4 throws on most paths that get past the first bound.
     */
    public boolean containsTile(int x, int y, byte unused) {
        try {
            int tileX = x / 64;
            int tileY = y / 64;
            if (tileX >= 368158575 * this.minX) {
                if (unused == 4) {
                    throw new IllegalStateException();
                }

                if (tileX <= 693973791 * this.maxXBound) {
                    if (tileY >= 222590089 * this.minY) {
                        if (unused == 4) {
                            throw new IllegalStateException();
                        }

                        if (tileY <= -407700871 * this.maxY) {
                            // Passing the bounds is not enough: with no layers, or none covering
                            // (x, y), the result is still false.
                            Iterator iter = this.layers.iterator();

                            WorldMapLayer layer;
                            do {
                                if (!iter.hasNext()) {
                                    return false;
                                }

                                layer = (WorldMapLayer)iter.next();
                            } while(!layer.isTileInRange(x, y, 839967711));

                            if (unused == 4) {
                                throw new IllegalStateException();
                            } else {
                                return true;
                            }
                        } else {
                            if (unused == 4) {
                                throw new IllegalStateException();
                            }

                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    if (unused == 4) {
                        throw new IllegalStateException();
                    }

                    return false;
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.ai(" + ')');
        }
    }

    /**
     * Same logic as hasLayerAt: the first layer whose containsTile accepts (x, y, plane) makes it
     * true.
     */
    public boolean hasLayerAt3D(int x, int y, int plane) {
        Iterator layers = this.layers.iterator();

        WorldMapLayer layer;
        do {
            if (!layers.hasNext()) {
                return false;
            }

            layer = (WorldMapLayer) layers.next();
        } while(!layer.containsTile(x, y, plane, -1903443180));

        return true;
    }

    /**
     * Passes this region to clampBoundsChecked on each layer in list order. A check at or below
     * 360389672 throws on the first layer, but an empty list returns normally.
     */
    void invokeLayerUpdates(int check) {
        try {
            Iterator iter = this.layers.iterator();

            while(iter.hasNext()) {
                if (check <= 360389672) {
                    throw new IllegalStateException();
                }

                WorldMapLayer layer = (WorldMapLayer)iter.next();
                layer.clampBoundsChecked(this, -1851402279);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.aa(" + ')');
        }
    }

    /**
     * Static form of invokeLayerUpdates that all three decoders call. It applies the same
     * threshold and passes the given region to each layer.
     */
    public static void invokeLayerUpdate(WorldMapRegion2 region, int check) {
        if (region == null) {
            region.invokeLayerUpdates(check);
        } else {
            try {
                Iterator iter = region.layers.iterator();

                while (iter.hasNext()) {
                    if (check <= 360389672) {
                        throw new IllegalStateException();
                    }

                    WorldMapLayer layer = (WorldMapLayer) iter.next();
                    layer.clampBoundsChecked(region, -1851402279);
                }

            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "la.aa(" + ')');
            }
        }
    }

    /**
     * Runs clampBoundsChecked with this region for every layer, with no check argument and no
     * wrapping; the next two methods do the same.
     */
    void updateLayerStates() {
        Iterator iter = this.layers.iterator();

        while(iter.hasNext()) {
            WorldMapLayer layer = (WorldMapLayer)iter.next();
            layer.clampBoundsChecked(this, 2076158455);
        }

    }

    void notifyLayersLoaded() {
        Iterator iter = this.layers.iterator();

        while(iter.hasNext()) {
            WorldMapLayer layer = (WorldMapLayer)iter.next();
            layer.clampBoundsChecked(this, -581496678);
        }

    }

    void notifyLayersRefreshed() {
        Iterator iter = this.layers.iterator();

        while(iter.hasNext()) {
            WorldMapLayer layer = (WorldMapLayer)iter.next();
            layer.clampBoundsChecked(this, -1441899549);
        }

    }

    /**
     * Returns subtitle, not name.
     */
    public String getDisplayName(int dummy) {
        try {
            return this.subtitle;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.au(" + ')');
        }
    }

    /**
     * Multiplies the stored revision by the same constant getRevision uses.
     */
    public int getVersion(short dummy) {
        try {
            return 657134055 * this.revision;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.am(" + ')');
        }
    }

    /**
     * getBaseYValue and getBaseZ multiply minY by constants other than the one getBaseY uses, so
     * their results are not equal to getBaseY's.
     */
    public int getBaseYValue() {
        return -1623867110 * this.minY;
    }

    public int getBaseY() {
        return 222590089 * this.minY;
    }

    public int getBaseZ() {
        return 871910760 * this.minY;
    }

    /**
     * Returns minX times the same constant the position checks compare against.
     */
    public int getBaseX() {
        return 368158575 * this.minX;
    }

    /**
     * Uses the same multiplier as getMaxX, so the two return the same value.
     */
    public int getWidthValue(int dummy) {
        try {
            return this.maxX * 247026207;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.af(" + ')');
        }
    }

    /**
     * Reads one type byte, resolves it to a LayerType through CacheLookup.forId, and builds a
     * layer from the scaled id. Id 0 gives TileBounds, 1 RegionLayerWater, 2 RegionLayerLand and 3
     * RegionLayerSpecial. Any other id throws IllegalStateException, which is wrapped.
     */
    WorldMapLayer readLayer(PacketBuffer2 buffer, int dummy) {
        try {
            int typeId = PacketBuffer2.readUnsignedByteStatic(buffer,  (byte) -13);
            LayerType layerType = (LayerType) CacheLookup.forId(LayerType.getValues((byte) -19), typeId, (byte) 1);
            Object unused = null;
            WorldMapLayer created;
            switch (-1058756989 * layerType.id) {
                case 0:
                    created = new TileBounds();
                    break;
                case 1:
                    created = new RegionLayerWater();
                    break;
                case 2:
                    created = new RegionLayerLand();
                    break;
                case 3:
                    created = new RegionLayerSpecial();
                    break;
                default:
                    throw new IllegalStateException("");
            }

            WorldMapLayer layer = created;
            // The new layer reads its own payload from the same buffer, straight after the type
            // byte. This is what moves the buffer on to the next layer record.
            layer.readFrom(buffer, 2137904343);
            return layer;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.aj(" + ')');
        }
    }

    /**
     * Same type-byte dispatch and payload read as readLayer, without wrapping exceptions;
     * readLayerFromStream and readLayerKind below do the same.
     */
    WorldMapLayer readLayerType(PacketBuffer2 buffer) {
        int value = PacketBuffer2.readUnsignedByteStatic(buffer,  (byte) 13);
        LayerType layerType = (LayerType) CacheLookup.forId(LayerType.getValues((byte) -58), value, (byte) 1);
        Object unused = null;
        WorldMapLayer layer;
        switch (-1058756989 * layerType.id) {
            case 0:
                layer = new TileBounds();
                break;
            case 1:
                layer = new RegionLayerWater();
                break;
            case 2:
                layer = new RegionLayerLand();
                break;
            case 3:
                layer = new RegionLayerSpecial();
                break;
            default:
                throw new IllegalStateException("");
        }

        layer.readFrom(buffer, 1191810703);
        return layer;
    }

    WorldMapLayer readLayerFromStream(PacketBuffer2 buffer) {
        int typeId = PacketBuffer2.readUnsignedByteStatic(buffer,  (byte) 27);
        LayerType layerType = (LayerType) CacheLookup.forId(LayerType.getValues((byte) 2), typeId, (byte) 1);
        Object unused = null;
        WorldMapLayer layer;
        switch (-1058756989 * layerType.id) {
            case 0:
                layer = new TileBounds();
                break;
            case 1:
                layer = new RegionLayerWater();
                break;
            case 2:
                layer = new RegionLayerLand();
                break;
            case 3:
                layer = new RegionLayerSpecial();
                break;
            default:
                throw new IllegalStateException("");
        }
        layer.readFrom(buffer, 1980058217);
        return layer;
    }

    WorldMapLayer readLayerKind(PacketBuffer2 buffer) {
        int typeId = PacketBuffer2.readUnsignedByteStatic(buffer,  (byte) 107);
        LayerType layerType = (LayerType) CacheLookup.forId(LayerType.getValues((byte) -32), typeId, (byte) 1);
        Object unused = null;
        WorldMapLayer layer;
        switch (-1058756989 * layerType.id) {
            case 0:
                layer = new TileBounds();
                break;
            case 1:
                layer = new RegionLayerWater();
                break;
            case 2:
                layer = new RegionLayerLand();
                break;
            case 3:
                layer = new RegionLayerSpecial();
                break;
            default:
                throw new IllegalStateException("");
        }

        layer.readFrom(buffer, 1992720386);
        return layer;
    }

    public boolean isLoaded() {
        return loaded;
    }
    /**
     * Returns the first matching layer's toLocalTile result only when hashCode is exactly
     * 1804150712; any other value throws once a layer matches. Returns null when no layer matches,
     * whatever the hashCode.
     */
    public int[] getLayerTiles(int x, int y, int plane, int hashCode) {
        try {
            Iterator layersIter = this.layers.iterator();

            while (layersIter.hasNext()) {
                WorldMapLayer layer = (WorldMapLayer) layersIter.next();
                if (layer.containsTile(x, y, plane, -1948636213)) {
                    if(hashCode == 1804150712) return layer.toLocalTile(x, y, plane, 668393896);
                    else throw new IllegalStateException();
                }
            }
            return null;

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.al(" + ')');
        }
    }

    /**
     * When bit value 8 is set in tileSettings[plane][x][y], ORs 64 into the tileFlags entry at
     * getTileIndex(plane, x, y). For example, a setting of 9 adds 64 to the flag, and a setting of
     * 7 leaves it unchanged. plane, x and y must be within both arrays.
     */
    public static void markTileFlag(CollisionFlags map, int plane, int x, int y, int dummy) {
        if (map != null) {
            int index = map.getTileIndex(plane, x, y);
            if ((map.tileSettings[plane][x][y] & 8) != 0) {
                map.tileFlags[index] |= 64;
            }

        } else {
            map.update(plane, plane, plane, plane);
        }
    }

    /**
     * Builds a new PackedLocation from origin instead of handing out the field itself.
     */
    public PackedLocation copyOriginPoint() {
        return new PackedLocation(this.origin);
    }

    public PackedLocation copyOrigin(byte dummy) {
        try {
            return new PackedLocation(this.origin);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.as(" + ')');
        }
    }

    /**
     * getOriginXAlt, getOriginXScaled and getOriginXOf all multiply origin.x by the same constant.
     * getOriginX, getOriginXValue, getPlaneX, getScaledOffsetX and getAltOffsetX each use a
     * different constant.
     */
    public int getOriginXAlt(int dummy) {
        try {
            return this.origin.x * 1137350719;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.ae(" + ')');
        }
    }

    public int getOriginXScaled(int dummy) {
        try {
            return this.origin.x * 1137350719;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.ae(" + ')');
        }
    }
    public int getOriginX() {
        return -600136370 * origin.x;
    }

    public int getOriginXValue() {
        return 719968039 * origin.x;
    }

    public static int getOriginXOf(WorldMapRegion2 region, int dummy) {
        if (region == null) {
            return region.getOriginXAlt(dummy);
        } else {
            try {
                return region.origin.x * 1137350719;
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "la.ae(" + ')');
            }
        }
    }

    /**
     * The getOriginY variants, including getOriginYAlt, all multiply origin.y by one shared
     * constant.
     */
    public int getOriginY(byte dummy) {
        try {
            return -1165521101 * this.origin.y;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.ao(" + ')');
        }
    }

    public int getOriginYScaled(byte dummy) {
        try {
            return -1165521101 * origin.y;
        } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "la.ao(" + ')'); }
    }

    /**
     * Scales origin.plane by the constant that the x getters above apply to origin.x.
     */
    public int getOriginZ() {
        return 1137350719 * this.origin.plane;
    }

    /**
     * All five level getters multiply level by one shared constant, so they return equal values.
     */
    int getLevelScaled() {
        return -1311042089 * this.level;
    }

    int getLevelValueScaled(int dummy) {
        try {
            return level * -1311042089;
        } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "la.ar(" + ')'); }
    }

    public int getLevelValue(int dummy) {
        try {
            return level * -1311042089;
        } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "la.ar(" + ')'); }
    }

    int getLevelAlt() {
        return -1311042089 * this.level;
    }

    int getLevelRaw() {
        return level * -1311042089;
    }

    /**
     * Returns the same value as getBaseX and the minX bound that the position checks use.
     */
    public int getMinXScaled(int dummy) {
        try {
            return 368158575 * minX;
        } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "la.ak(" + ')'); }
    }
    public int getMinX() {
        return minX * 368158575;
    }

    /**
     * Returns the upper x bound that containsTile and isInsideRegion compare against. getMaxX
     * instead reads the separate maxX field that the decoders fill.
     */
    public int getMaxXScaled(short dummy) {
        try {
            return 693973791 * maxXBound;
        } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "la.av(" + ')'); }
    }

    public int getMaxX() {
        return maxX * 247026207;
    }
    
    public static int getMaxXOf(WorldMapRegion2 region, int x) {
        if (region == null) {
            region.getLevelValue(x);
        }
        try {
            return 693973791 * region.maxXBound;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.az(" + ')');
        }
    }

    /**
     * Multiplies maxX and maxY by the level getters' constant, not by the constants getMaxX and
     * getMaxY use.
     */
    int getMaxXRaw() {
        return this.maxX * -1311042089;
    }

    int getMaxYRaw(int dummy) {
        try {
            return this.maxY * -1311042089;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.ad(" + ')');
        }
    }

    /**
     * For a non-null region this returns level scaled like getLevelRaw, not the maxY field.
     */
    public static int getRawMaxY(WorldMapRegion2 region, int dummy) {
        if (region == null) {
            return region.getMaxYRaw(dummy);
        } else {
            try {
                return region.level * -1311042089;
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "la.ad(" + ')');
            }
        }
    }
    
    public int getOriginYAlt() {
        return -1165521101 * origin.y;
    }
    /**
     * Returns the upper y bound used in the position checks.
     */
    public int getMaxY() {
        return maxY * -407700871;
    }

    public static int getMaxYOf(WorldMapRegion2 region, byte arg) {
        if(region == null) {
            return region.getOriginYScaled(arg);
        }
        try { 
            return -407700871 * region.maxY;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.at(" + ')');
        }
    }

    public static int getMinYOf(WorldMapRegion2 region, int arg) {
        if(region == null) {
            region.getOriginXScaled(arg);
        }
        try {
            return region.minY * 222590089;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.aw(" + ')');
        }
    }

    /**
     * Passes its arguments to containsTile in the order (plane, x, y). check must be exactly
     * 507996719; any other value throws once at least one layer exists.
     */
    public boolean anyLayerHas(int plane, int x, int y, int check) {
        try {
            Iterator iter = this.layers.iterator();

            while(iter.hasNext()) {
                if (check != 507996719) {
                    throw new IllegalStateException();
                }

                WorldMapLayer layer = (WorldMapLayer)iter.next();
                if (layer.containsTile(plane, x, y, -2015982422)) {
                    if (check != 507996719) {
                        throw new IllegalStateException();
                    }

                    return true;
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.an(" + ')');
        }
    }

    /**
     * isReady, isActive, isLoaded and isVisible all report the decoded loaded flag.
     */
    public boolean isReady() {
        return loaded;
    }

    public boolean isActive() {
        return loaded;
    }
    
    public static boolean isRegionLoaded(WorldMapRegion2 region, int arg) {
        if(region == null) {
            region.isLoadedFlag(arg);
        }
        try {
            return region.loaded;
        }catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.ah("+')');
        }
    }
    public boolean isLoadedFlag(int dummy) {
        try {
            return this.loaded;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.ah(" + ')');
        }
    }

    public int getPlaneX() {
        return origin.x * 719968039;
    }
    public int getScaledOffsetX() {
        return origin.x * 2071987003;
    }
    
    public int getAltOffsetX() {
        return -456026987 * origin.x;
    }

    /**
     * Same bound-then-layer test as containsTile without the check argument. For example, (4100,
     * 3300) becomes chunk (64, 51) for the bounds, and the layers then see the full (4100, 3300).
     * isRegionPointOccupied and isChunkOccupied below repeat this logic.
     */
    public boolean isInsideRegion(int x, int y) {
        int chunkX = x / 64;
        int chunkY = y / 64;
        if (chunkX >= minX * 368158575 &&
            chunkX <= 693973791 * maxXBound) {

            if (chunkY >= 222590089 * minY &&
                chunkY <= maxY * -407700871) {
                Iterator iter = layers.iterator();

                WorldMapLayer layer;
                do {
                    if (!iter.hasNext()) {
                        return false;
                    }

                    layer = (WorldMapLayer) iter.next();
                } while (!layer.isTileInRange(x, y, 1893472270));

                return true;
            }
            return false;
        }
        return false;
    }
    
    /**
     * The WorldMapData entry point. It passes -86, which is never 4, so none of surfaceContains's
     * throwing branches run.
     */
    @Override
    public boolean surfaceContainsPosition(int x, int y) {
        return surfaceContains(this, x, y, (byte) -86);
    }

    /**
     * Static copy of containsTile's logic for a given region, with check playing the role of
     * unused: a value of 4 throws on most paths that get past the first bound.
     */
    public static boolean surfaceContains(WorldMapRegion2 region, int x, int y, byte check) {
        if (region == null) {
            region.containsTile(x, x, check);
        }

        try {
            int chunkX = x / 64;
            int chunkY = y / 64;
            if (chunkX >= region.minX * 368158575) {
                if (check == 4) {
                    throw new IllegalStateException();
                }

                if (chunkX <= 693973791 * region.maxXBound) {
                    if (chunkY >= 222590089 * region.minY) {
                        if (check == 4) {
                            throw new IllegalStateException();
                        }

                        if (chunkY <= -407700871 * region.maxY) {
                            Iterator iter = region.layers.iterator();

                            WorldMapLayer layer;
                            do {
                                if (!iter.hasNext()) {
                                    return false;
                                }

                                layer = (WorldMapLayer)iter.next();
                            } while(!layer.isTileInRange(x, y, 839967711));

                            if (check == 4) {
                                throw new IllegalStateException();
                            }

                            return true;
                        }

                        if (check != 4) {
                            return false;
                        }

                        throw new IllegalStateException();
                    }
                    return false;
                }

                if (check == 4) {
                    throw new IllegalStateException();
                }

                return false;
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "la.ai(" + ')');
        }
    }

    public boolean isRegionPointOccupied(int x, int y) {
        int chunkX = x / 64;
        int chunkY = y / 64;
        if (chunkX >= minX * 368158575 &&
            chunkX <= 693973791 * maxXBound) {
            if (chunkY >= 222590089 * minY &&
                chunkY <= maxY * -407700871) {

                Iterator layers = this.layers.iterator();

                WorldMapLayer layer;
                do {
                    if (!layers.hasNext()) {
                        return false;
                    }

                    layer = (WorldMapLayer) layers.next();
                } while (!layer.isTileInRange(x, y, -897326674));

                return true;
            }
            return false;
        }
        return false;
    }

    public boolean isChunkOccupied(int x, int y) {
        int chunkX = x / 64;
        int chunkY = y / 64;
        if (chunkX >= minX * 368158575 &&
            chunkX <= 693973791 * maxXBound) {
            if (chunkY >= 222590089 * minY &&
                chunkY <= maxY * -407700871) {
                Iterator iter = layers.iterator();

                WorldMapLayer layer;
                do {
                    if (!iter.hasNext()) {
                        return false;
                    }

                    layer = (WorldMapLayer) iter.next();
                } while (!layer.isTileInRange(x, y, -478616993));

                return true;
            }
            return false;
        }
        return false;
    }



    /**
     * Stored scaled; read it through getRevision or getVersion rather than directly.
     */
    int revision = 1257541161;
    /**
     * Layers in decode order. Every lookup scans this list from the front and stops at the first
     * match.
     */
    LinkedList layers;
    int tag = 8302451;
    int level;
    int maxX;
    /**
     * True only when the decoded byte was exactly 1.
     */
    boolean loaded;
    /**
     * The inclusive upper x bound, in 64-unit chunks once scaled, checked by the position tests.
     * It is separate from maxX, which the decoders fill from a byte.
     */
    int maxXBound;
    String subtitle;
    int minX;
    int minY;
    int maxY;
    
    static FileGroup sharedHandle;
    /**
     * Built from the decoded int, then read through its x, y and plane fields by the origin
     * getters.
     */
    PackedLocation origin;
    String name;
    static Element sharedLoader;
    static final int DEFAULT_SEED = 1076101432;
    static final int MAX_LAYERS = 20;
}
