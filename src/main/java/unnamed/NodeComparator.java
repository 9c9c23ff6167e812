package unnamed;

import java.util.Comparator;

final class NodeComparator implements Comparator {
	@Override
	public int compare(Object o, Object o1) {
		try {
			return this.compareNodes((FriendEntry) o, (FriendEntry) o1, -1270897959);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pj.compare(" + ')');
		}
	}
	int compareNodes(FriendEntry a, FriendEntry b, int guard) {
		try {
			int result;
			if (a.slot.totalQuantity
				* -1599847989 < b.slot.totalQuantity
					* -1599847989) result = -1;
			else if (b.slot.totalQuantity
				* -1599847989 == -1599847989
					* a.slot.totalQuantity) {
				if (guard >= 307131162) throw new IllegalStateException();
				result = 0;
			} else result = 1;

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pj.ap(" + ')');
		}
	}
	static final int CONST_A = 106;
	static final int CONST_B = 3;
	static final int CONST_C = 26;




	// Smallest distance over the tiles inside the square plus its center and four corners.
	static int minDistanceToArea(Actor3 actor, int x, int y, int level, int size, int guard) {
		try {
			int half = size / 2;
			int minX = x - half;
			int minY = y - half;
			int maxX = half + x;
			int maxY = y + half;
			int startTileX = 1 + (minX >> 7);
			int startTileY = (minY >> 7) + 1;
			int endTileX = maxX >> 7;
			int endTileY = maxY >> 7;
			int min = Integer.MAX_VALUE;

			for (int tx = startTileX; tx <= endTileX; tx++) {
				if (guard != -218557446) throw new IllegalStateException();

				for (int ty = startTileY; ty <= endTileY; ty++) {
					min = Math.min(min, TerrainHeight.getTileHeight(actor, PackedLocation.toLocalPosition(tx, (byte) 1), PackedLocation.toLocalPosition(ty, (byte) 1), level, (short) 206));
				}
			}

			min = Math.min(min, TerrainHeight.getTileHeight(actor, x, y, level, (short) 206));
			min = Math.min(min, TerrainHeight.getTileHeight(actor, x - half, y - half, level, (short) 206));
			min = Math.min(min, TerrainHeight.getTileHeight(actor, x - half, y + half, level, (short) 206));
			min = Math.min(min, TerrainHeight.getTileHeight(actor, x + half, y - half, level, (short) 206));
			min = Math.min(min, TerrainHeight.getTileHeight(actor, x + half, half + y, level, (short) 206));
			return min;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pj.jm(" + ')');
		}
	}

	@Override
	public boolean equals(Object o) {
		try {
			return super.equals(o);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pj.equals(" + ')');
		}
	}
	public static boolean isPlaceableAt(CollisionMap map, int plane, int x, int y, int rotation, int sizeX, int sizeY, Renderable renderable, int typeId, long seed, int flags) {
		if (map == null) {
			map.getTiles();
		}

		if (renderable == null) {
			return true;
		}

		int centerX = x * 128 + 64 * sizeX;
		int centerY = y * 128 + 64 * sizeY;
		return CollisionMap.addRenderable(map, plane, x, y, sizeX, sizeY, centerX, centerY, rotation, renderable, typeId, false, seed, flags);
	}

	public boolean equalsPlain(Object o) {
		return super.equals(o);
	}
	int compareNodeCost(FriendEntry a, FriendEntry b) {
		return a.slot.totalQuantity * -1599847989 < b.slot.totalQuantity * -1599847989 ? -1 : (b.slot.totalQuantity * -1599847989 == -1599847989 * a.slot.totalQuantity ? 0 : 1);
	}

	public int compareAsNodes(Object o, Object o1) {
		return this.compareNodes((FriendEntry) o, (FriendEntry) o1, -2107902730);
	}
	public int compareObjects(Object o, Object o1) {
		return this.compareNodes((FriendEntry) o, (FriendEntry) o1, -678391519);
	}
	public boolean equalsRef(Object o) {
		return super.equals(o);
	}
}
