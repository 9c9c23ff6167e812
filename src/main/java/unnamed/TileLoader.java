/*
 * Splits the segment into the centre, the signed half vector and the absolute half lengths that
 * canReach needs, and writes them to nine static fields. Ends x0 100 and x1 300 give centre 200,
 * direction 100 and extent 100; swapped ends give direction -100.
 */
package unnamed;

/**
 * Sets the pick segment ObjectStore.canReach tests model bounds against, from its two ends: its
 * centre, its half length along each axis (the direction) and the size of that half length (the
 * extent), each kept in the static field canReach reads, stored multiplied.
 */
public class TileLoader {

	// (x0, y0, z0) and (x1, y1, z1) are the segment's ends.
	static void loadRange(int x0, int y0, int z0, int x1, int y1, int z1, byte guard) {
		// Integer division truncates toward zero, so an odd span loses half a unit.
		int dirX = (x1 - x0) / 2;
		int dirY = (y1 - y0) / 2;
		int dirZ = (z1 - z0) / 2;
		FrameInfoReader.pickCenterX = (x0 + x1) / 2 * -374358347;
		IntHashTable.rangeStart = (y0 + y1) / 2 * -1373663465;
		StringDecoder.pickCenterZ = (z0 + z1) / 2 * -520086415;
		SampleComputer.pickDirX = dirX * -1664882685;
		CachedDefinition.pickDirY = dirY * -1063645701;
		Sink.pickDirZ = dirZ * 1193269089;
		ViewState.pickExtentX = Math.abs(dirX) * -568012199;
		FloatArrayHolder.instanceCount = Math.abs(dirY) * -2136485303;
		IntStack.pickExtentZ = Math.abs(dirZ) * 1922620247;
	}
}
