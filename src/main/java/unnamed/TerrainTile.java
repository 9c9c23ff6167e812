/*
 * Holds one block of terrain data, indexed by level, x and y, in five arrays: overlay ids,
 * underlay ids, overlay shapes, overlay rotations and location entries, plus the flags hasData and
 * decoded. A load method returns at once if both flags are set. Otherwise it fetches bytes from an
 * Archive2 by archive and file id, passes them to the subclass's decode, and only then sets both
 * flags. The per-tile readers read a code byte and send odd codes to readUnderlay and even nonzero
 * codes to readOverlay. They write into the arrays as they stand, so the arrays must already cover
 * the level, x and y given. The clear methods null the arrays and reset the flags, so the next
 * load fetches again.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.util.LinkedList;

public abstract class TerrainTile {

	int index;
	int count;
	int sizeX;
	int sizeY;

	/**
	 * True only after a load has decoded data; every clear method resets both flags, making this
	 * false again.
	 */
	public static boolean isLoadedStatic(TerrainTile tile) {
		return tile.hasData && tile.decoded;
	}

	/**
	 * Static form of loadFile. If getFile returns null, both flags stay false, so a later call
	 * tries the fetch again.
	 */
	public static void loadChecked(TerrainTile tile, Archive2 archive) {
		if (tile == null) {
			tile.getCountTotal();
		}

		if (tile.isReady(-476076427)) {
			return;
		}

		// getFile receives each field multiplied by a constant, not the raw field, so anything
		// that sets archiveId or fileId must store the value in that multiplied form.
		byte[] data = archive.getFile(tile.archiveId * -1602899163, tile.fileId * 1984284143, -138984167);
		if (data != null) {
			// The flags are set only after decode returns normally; if decode throws, the tile
			// still reads as not ready.
			tile.decode(new PacketBuffer2(data), -2036103262);
			tile.hasData = true;
			tile.decoded = true;
		}
	}

	/**
	 * Writes only level 0. With flags 3 it reads an underlay short and then an overlay short; with
	 * flags 1 it reads only the overlay short.
	 */
	public static void readTileFlagged(TerrainTile tile, int x, int y, PacketBuffer2 reader, int flags) {
		if (tile == null) {
			tile.readTileAttrs(x, x, reader);
			return;
		}

		boolean hasUnderlay = (flags & UNDERLAY_FLAG) != 0;
		if (hasUnderlay) {
			// The short cast wraps values above 32767, so 40000 is stored as -25536; getting it
			// back needs & 0xFFFF.
			tile.underlayIds[0][x][y] = (short) reader.readUnsignedShort(542125174);
		}

		int overlayId = reader.readUnsignedShort(-878216688);
		tile.overlayIds[0][x][y] = (short) overlayId;
	}

	/**
	 * A zero code consumes one byte and leaves the tile untouched. For example, code 5 is odd and
	 * goes to readUnderlay, while code 6 is even and goes to readOverlay.
	 */
	public static void readTileStatic(TerrainTile tile, int x, int y, PacketBuffer2 reader) {
		if (tile == null) {
			tile.getCountIndexed(x);
		}

		int type = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 47);
		if (type == 0) {
			return;
		}

		if ((type & 0x1) != 0) {
			tile.readUnderlay(x, y, reader, type, (byte) -117);
		} else {
			tile.readOverlay(x, y, reader, type, (byte) 38);
		}
	}

	public static void destroyWindow(GameShell window, WindowEvent event) {
		if (window == null) {
			window.windowOpened(event);
		}

		window.destroy();
	}

	/**
	 * After this, isReady returns false, so the next load call fetches and decodes again.
	 */
	public static void resetState(TerrainTile tile, byte mode) {
		if (tile == null) {
			tile.clearFields(mode);
		}

		try {
			tile.overlayIds = null;
			tile.underlayIds = null;
			tile.overlayShapes = null;
			tile.overlayRotations = null;
			tile.locations = null;
			tile.hasData = false;
			tile.decoded = false;
		} catch (RuntimeException e) {
			// The wrapped exception carries a short label for this method as context.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("lq.ae(").append(')').toString());
		}
	}

	public static void setTarget(Actor actor, Target target) {
		if (actor == null) {
			actor.reset();
			return;
		}

		actor.target = target;
	}

	public static void clearObject(TerrainTile tile) {
		if (tile == null) {
			tile.clearCache();
			return;
		}

		tile.overlayIds = null;
		tile.underlayIds = null;
		tile.overlayShapes = null;
		tile.overlayRotations = null;
		tile.locations = null;
		tile.hasData = false;
		tile.decoded = false;
	}

	/**
	 * Decodes only when level is above 686570814. At or below it, a ready tile throws
	 * IllegalStateException, and fetched data is dropped without being decoded.
	 */
	public static void loadFrom(TerrainTile tile, Archive2 archive, int level) {
		if (tile == null) {
			tile.loadData(archive, level);
			return;
		}

		try {
			if (tile.isReady(-800336208)) {
				if(level<=686570814){
					throw new IllegalStateException();
				}
				return;
			}

			byte[] data = archive.getFile(tile.archiveId * -1602899163, tile.fileId * 1984284143, -138984167);
			if (data != null) {
				if(level<=686570814){
					return;
				}
				tile.decode(new PacketBuffer2(data), -1467436394);
				tile.hasData = true;
				tile.decoded = true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("lq.at(").append(')').toString());
		}
	}

	/**
	 * Every getCount variant returns count times the same constant, with int overflow wrapping
	 * silently.
	 */
	int getCountValue() {
		return 1038960535 * count;
	}

	int getCountOf() {
		return 1038960535 * count;
	}

	int getCountIndexed(int x) {
		try {
			return 1038960535 * count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("lq.ab(").append(')').toString());
		}
	}

	int getCountTotal() {
		return 1038960535 * count;
	}

	int getCount() {
		return 1038960535 * count;
	}

	int regionY;

	/**
	 * The starting ids are stored in the same multiplied form that getFile calls expect.
	 */
	int archiveId = 1934413651;
	int fileId = 716437233;
	/**
	 * Indexed as [level][x][y]; readTileFlagged, readUnderlay and the similar readers write only
	 * level 0.
	 */
	short[][][] underlayIds;
	short[][][] overlayIds;

	byte[][][] overlayShapes;
	public static final int UNDERLAY_FLAG = 2;

	byte[][][] overlayRotations;
	boolean decoded;

	/**
	 * One extra dimension holds the variable-length list of location entries for each tile.
	 */
	ByteOps[][][][] locations;

	boolean hasData = false;
	int extent;

	/**
	 * Ignores x and returns index times a constant.
	 */
	int getRegionX(int x) {
		try {
			return index * -2064708809;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("lq.ax(").append(')').toString());
		}
	}

	/**
	 * Every loader calls this once getFile returns bytes; it must fill the arrays before the
	 * loader marks the tile ready.
	 */
	abstract void decode(PacketBuffer2 reader, int type);

	/**
	 * If type is at or below -1023999147, a zero or odd code throws IllegalStateException, while
	 * even nonzero codes still reach readOverlay.
	 */
	void readTileEntry(int x, int y, PacketBuffer2 reader, int type) {
		try {
			int attribMask = PacketBuffer2.readUnsignedByteStatic(reader, (byte) -82);
			if (0 == attribMask) {
				if(type<=-1023999147){
					throw new IllegalStateException();
				}
				return;
			} else if (0 != (attribMask & 1)) {
				if(type<=-1023999147){
					throw new IllegalStateException();
				}
				readUnderlay(x, y, reader, attribMask, (byte) -81);
			} else {
				readOverlay(x, y, reader, attribMask, (byte) 70);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("lq.av(").append(')').toString());
		}
	}

	void readTileSet(int x, int y, PacketBuffer2 reader, int flags) {
		if(true){

			boolean hasSecondValue = (flags & UNDERLAY_FLAG) != 0;
			if(hasSecondValue) {
				underlayIds[0][x][y] = (short) reader.readUnsignedShort(1483391847);
			}

			int value = reader.readUnsignedShort(-1429392073);
			overlayIds[0][x][y] = (short)value;

		}
	}

	/**
	 * Once hasData is set, check must be below -345566220 or the call throws. Every caller shown
	 * passes a smaller value, such as -800336208. The result is true only when both flags are set.
	 */
	boolean isReady(int check) {
		try {
			if (hasData) {
				if (check >= -345566220) {
					throw new IllegalStateException();
				}
				if (decoded) {
					if (check >= -345566220) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("lq.aw(").append(')').toString());
		}
	}

	void readTileValues(int x, int y, PacketBuffer2 reader, int flags) {
		if(true){

			boolean hasSecondValue = (flags & UNDERLAY_FLAG) != 0;
			if(hasSecondValue) {
				underlayIds[0][x][y] = (short) reader.readUnsignedShort(1003593842);
			}

			int value = reader.readUnsignedShort(-1640679207);
			overlayIds[0][x][y] = (short)value;

		}
	}

	/**
	 * Uses the same dispatch as readTileStatic: zero is empty, odd goes to readUnderlay, even goes
	 * to readOverlay.
	 */
	void readTileBits(int x, int y, PacketBuffer2 reader) {
		int code = PacketBuffer2.readUnsignedByteStatic(reader, (byte) -49);
		if (0 == code) {
			return;
		}
		if (0 != (code & 1)) {
			readUnderlay(x, y, reader, code, (byte) -121);
		} else {
			readOverlay(x, y, reader, code, (byte) -73);
		}
	}

	/**
	 * Nulls the same five arrays and flags as clear, clearData and clearArrays.
	 */
	void clearCache(){
		underlayIds = null;
		overlayIds = null;
		overlayRotations = null;
		overlayShapes = null;
		locations = null;
		decoded = false;
		hasData = false;
	}

	void readTileDecode(int x, int y, PacketBuffer2 reader) {
		int code = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 23);
		if (0 == code) {
			return;
		}

		if (0 != (code & 1)) {
			readUnderlay(x, y, reader, code, (byte) -42);
		} else {
			readOverlay(x, y, reader, code, (byte) 46);
		}
	}

	void readTileAttrs(int x, int y, PacketBuffer2 reader) {
		int code = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 38);
		if (0 == code) {
			return;
		}

		if (0 != (code & 1)) {
			readUnderlay(x, y, reader, code, (byte) -93);
		} else {
			readOverlay(x, y, reader, code, (byte) 69);
		}
	}

	void readTileCodes(int x, int y, PacketBuffer2 reader) {
		int code = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 82);
		if (0 == code) {
			return;
		}

		if (0 != (code & 1)) {
			readUnderlay(x, y, reader, code, (byte) -121);
		} else {
			readOverlay(x, y, reader, code, (byte) -13);
		}
	}

	// Bits 3-4 of the shape hold the level count minus one; bit 1 marks per-level underlays, bit 2 marks locations.
	void readOverlay(int x, int y, PacketBuffer2 packet, int shape, byte dummy) {
		try {
			// For shape 28, (28 & 24) >> 3 = 3, so 4 levels carry location lists, and bit 4 is
			// set. For shape 10 there are 2 levels and per-level underlays.
			int overlayCount = ((shape & 24) >> 3) + 1;
			boolean hasUnderlays = (shape & 2) != 0;
			// A dummy value of 14 makes every branch below either abort or throw.
			if (hasUnderlays && dummy == 14) {
				throw new IllegalStateException();
			}
			boolean hasLocations = 0 != (shape & 4);
			this.overlayIds[0][x][y] = (short) packet.readUnsignedShort(1368120173);
			if (hasUnderlays) {
				if(dummy==14){
					return;
				}
				// The underlay level count comes from the stream rather than from overlayCount, so
				// it must not exceed the array's first dimension.
				int underlayCount = PacketBuffer2.readUnsignedByteStatic(packet, (byte) -3);

				for (int level = 0; level < underlayCount; ++level) {
					if(dummy==14){
						return;
					}
					int underlayId = packet.readUnsignedShort(-1525616430);
					// A zero id takes only two bytes and leaves that level's underlay, shape and
					// rotation unchanged.
					if (0 != underlayId) {
						if(dummy==14){
							throw new IllegalStateException();
						}
						this.underlayIds[level][x][y] = (short) underlayId;
						int attributes = PacketBuffer2.readUnsignedByteStatic(packet, (byte) 51);
						// The upper six bits give the shape and the low two bits the rotation; 45
						// splits into shape 11 and rotation 1.
						this.overlayShapes[level][x][y] = (byte) (attributes >> 2);
						this.overlayRotations[level][x][y] = (byte) (attributes & 3);
					}
				}
			}

			if (hasLocations) {
				for (int level = 0; level < overlayCount; ++level) {
					if(dummy==14){
						throw new IllegalStateException();
					}

					int locationCount = PacketBuffer2.readUnsignedByteStatic(packet, (byte) -1);
					// A zero count leaves that level's location slot as it was.
					if (locationCount == 0) {
						if(dummy==14){
							break;
						}
						continue;
					}

					this.locations[level][x][y] = new ByteOps[locationCount];
					for (int location = 0; location < locationCount; ++location) {
						if(dummy==14){
							throw new IllegalStateException();
						}
						// Each entry is a variable-length id followed by one byte, split into
						// shape and rotation the same way as underlay attributes.
						int locationId = packet.readVarInt(-2070005221);
						int attributes = PacketBuffer2.readUnsignedByteStatic(packet, (byte) 59);
						this.locations[level][x][y][location] = new ByteOps(locationId, attributes >> 2, attributes & 3);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("lq.as(").append(')').toString());
		}
	}

	/**
	 * An underlay is read only when bit 2 is set and dummy is below 1; every caller shown passes a
	 * negative value. When dummy is 1 or more and bit 2 is set, the method returns without reading
	 * the overlay short either.
	 */
	void readUnderlay(int x, int y, PacketBuffer2 packet, int flags, byte dummy) {
		try {
			boolean hasUnderlay = (flags & 2) != 0;
			if (hasUnderlay) {
				if(dummy<1){
					this.underlayIds[0][x][y] = (short) packet.readUnsignedShort(-466947646);
				}else{
					return;
				}

			}

			int overlayId = packet.readUnsignedShort(-998995803);
			this.overlayIds[0][x][y] = (short) overlayId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("lq.ao(").append(')').toString());
		}
	}

	/**
	 * Instance form of loadFrom, with the same threshold on level.
	 */
	void loadData(Archive2 archive, int level) {
		try {
			if (isReady(-800336208)) {
				if(level<=686570814) {
					throw new IllegalStateException();
				}
				return;
			}

			byte[] data = archive.getFile(archiveId * -1602899163, fileId * 1984284143, -138984167);
			if (data != null) {
				if(level<=686570814){
					return;
				}
				decode(new PacketBuffer2(data), -1467436394);
				this.hasData = true;
				this.decoded = true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("lq.at(").append(')').toString());
		}
	}

	/**
	 * Both flags start false, so the first load call always fetches.
	 */
	TerrainTile() {
		this.hasData = false;
		this.decoded = false;
		new LinkedList();
	}

	abstract void readData(PacketBuffer2 reader);

	void clear() {
		overlayIds = null;
		underlayIds = null;
		overlayShapes = null;
		overlayRotations = null;
		locations = null;
		hasData = false;
		decoded = false;
	}

	boolean isLoaded() {
		return hasData && decoded;
	}

	void loadFile(Archive2 archive) {
		if (isReady(-2036337774)) {
			return;
		}

		byte[] data = archive.getFile(archiveId * -1602899163, fileId * 1984284143, -138984167);
		if (data != null) {
			decode(new PacketBuffer2(data), -1475570442);
			this.hasData = true;
			this.decoded = true;
		}
	}

	void clearArrays(){
		overlayIds = null;
		underlayIds = null;
		overlayShapes = null;
		overlayRotations = null;
		locations = null;
		hasData = false;
		decoded = false;
	}

	/**
	 * Returns without fetching when the tile is already ready; to force a fresh decode, call a
	 * clear method first.
	 */
	void reloadFile(Archive2 archive) {
		if (isReady(-1514096742)) {
			return;
		}

		byte[] data = archive.getFile(archiveId * -1602899163, fileId * 1984284143, -138984167);
		if (data != null) {
			decode(new PacketBuffer2(data), -1855574882);
			this.hasData = true;
			this.decoded = true;
		}
	}

	/**
	 * Uses the same byte layout as readTileFlagged: an optional underlay short, then the overlay
	 * short.
	 */
	void readTileSetOld(int x, int y, PacketBuffer2 buffer, int cell_flags) {
		if (((cell_flags & UNDERLAY_FLAG) != 0) == true) {
			short underlayId = (short) buffer.readUnsignedShort(1624974944);
			this.underlayIds[0][x][y] = underlayId;
		}

		short overlayId = (short) buffer.readUnsignedShort(-347986573);
		this.overlayIds[0][x][y] = overlayId;
	}

	void clearData() {
		overlayIds = null;
		underlayIds = null;
		overlayShapes = null;
		overlayRotations = null;
		locations = null;
		hasData = false;
		decoded = false;
	}

	/**
	 * Nulls only overlayIds, overlayRotations and locations; underlayIds and overlayShapes keep
	 * their contents while both flags are reset.
	 */
	void clearFields(byte dummy) {
		try {
			overlayIds = null;
			overlayIds = null;
			overlayRotations = null;
			overlayRotations = null;
			locations = null;
			hasData = false;
			decoded = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("lq.ae(").append(')').toString());
		}
	}

}
