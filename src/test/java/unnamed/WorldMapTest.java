package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.UpdateServer;

class WorldMapTest {

	static final int GREEN = 0x00ff00;

	/** Waits up to 20 s for the condition. */
	static void await(BooleanSupplier condition) throws Exception {
		for (int wait = 0; wait < 200 && !condition.getAsBoolean(); ++wait) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * The map's definition: region 50,50 of the world shown at region 50,50 of the map, through a
	 * type-3 section covering all its chunks.
	 */
	static byte[] definition() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeBytes("map\0sub\0");
		out.writeInt(PackedLocation.packDirect(0, 3232, 3232));
		out.writeInt(0);
		out.writeInt(0);
		out.write(new byte[] {0, 1, 0, 1, 3, 0, 1});
		out.writeShort(50);
		out.writeShort(50);
		out.write(new byte[] {0, 0, 7, 7});
		out.writeShort(50);
		out.writeShort(50);
		out.write(new byte[] {0, 0});
		return bytes.toByteArray();
	}

	/**
	 * The colours (floor id 1 green), then one whole region of green floor, no chunks, and two
	 * icons of location 0 (TitleInput's, world-map element 7).
	 */
	static byte[] regions() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0);
		out.writeShort(1);
		out.writeInt(GREEN);
		out.writeShort(0);
		out.writeShort(1);
		out.writeShort(50);
		out.writeShort(50);
		for (int tile = 0; tile < 64 * 64; ++tile) {
			out.write(new byte[] {1, 0, 1});
		}
		out.writeShort(0);
		out.writeShort(2);
		out.writeShort(0);
		out.writeInt(PackedLocation.packDirect(0, 3240, 3240));
		out.writeShort(0);
		out.writeInt(PackedLocation.packDirect(0, 3250, 3220));
		return bytes.toByteArray();
	}

	/**
	 * From the start against the stand-in update server: the world map's files load in stages and
	 * decode, a world-map menu option opens it at a tile, the frames paint its region, the mouse on
	 * an icon (its label, element 7's) finds it, a zoom asked for repaints the region at the new
	 * scale; a map whose files the archive lacks stays unloaded while the client runs on.
	 */
	@Test
	void mapLoadsOpensDrawsFindsAndZooms(@TempDir Path input, @TempDir Path cache) throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		TitleInput.write(input);
		TitleInput.file(input, "0/35/7", "\u0002Inn\u0000\u0000".getBytes(StandardCharsets.ISO_8859_1));
		TitleInput.file(input, client.ARCHIVE_WORLD_MAP + "/mapdata/" + client.WORLD_MAP, definition());
		TitleInput.file(input, client.ARCHIVE_WORLD_MAP + "/regiondata/" + client.WORLD_MAP, regions());
		UpdateServer server = new UpdateServer(input.toFile(), 0);
		server.start();
		Frame frame = new Frame();
		try {
			System.setProperty("cache", cache.toString());
			System.setProperty("host", "127.0.0.1");
			System.setProperty("port", Integer.toString(server.getPort()));
			Main.start(new client(), frame);
			await(() -> WorldMapHolder.worldMap != null && WorldMapHolder.worldMap.renderer.isLoaded());
			Context map = WorldMapHolder.worldMap;
			WorldMapRegionRenderer region = (WorldMapRegionRenderer) map.renderer.getMapRegions()[0][0];

			Context.handleMenuOption(map, 1008, 0, new PackedLocation(-1), new PackedLocation(0, 3232, 3232), (byte) -8);
			await(() -> region.images.containsKey(1));
			assertEquals(3232, map.centreX);
			int[] image = (int[]) region.images.get(1);
			assertEquals(64 * 64, image.length);
			assertEquals(MapPainter.adjust(GREEN, 0.725), image[0]);

			MapIconArea icon = (MapIconArea) region.getIcons((byte) 1).get(1);
			Canvas canvas = ClientHolder.client.getCanvas();
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, icon.baseX * 1324198157, icon.baseY * 1918705007 + 2, 0, false));
			await(() -> map.hovered.contains(icon));
			assertEquals(1, map.hovered.size());
			assertEquals(7, icon.getType());

			WorldMapState.targetZoom = 2.0F;
			await(() -> region.images.containsKey(2));
			assertEquals(128 * 128, ((int[]) region.images.get(2)).length);

			WorldMapHolder.worldMap = new Context(WorldMapData.archive, "lacking");
			int cycle = client.cycle;
			await(() -> client.cycle != cycle);
			Thread.sleep(500);
			assertFalse(WorldMapHolder.worldMap.renderer.isLoaded());
		} finally {
			frame.dispose();
			server.close();
		}
	}
}
