/*
 * Runs the world map's life cycle. update, called each tick, creates the single Context once
 * WorldMapData.archive is set, advances the StateTracker until it reports STATE_READY, then has
 * the renderer decode the archive and calls refresh. setPosition only stores the tile; refresh
 * turns it into centreX and centreY through the map data and flags an icon lookup, which the next
 * draw uses up. draw works only while the map is open and loaded, and keeps the hovered list so
 * each icon is logged once, when the mouse first reaches it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The world map (WorldMapHolder.worldMap): its files in the world-map archive, loaded in stages
 * and drawn by a WorldMapDataRenderer, the position it shows, whether it is open, the icons under
 * the mouse, and its menu options.
 */
public class Context {
	/** Where the map writes pending output (ChannelState.flushBuffer). */
	public interface Output {
		void flush(int guard);
	}

	Output output;
	// The world tile the map is set to (setPosition).
	int plane;
	int x;
	int y;
	// The map position shown at the centre of the screen; refresh works it out from the tile.
	int centreX;
	int centreY;
	final Archive2 archive;
	final String name;
	final StateTracker loader;
	final WorldMapDataRenderer renderer;
	boolean open;
	// Set by refresh: the next frame looks every icon up again.
	boolean refreshIcons;
	// The icons under the mouse at the last frame.
	List hovered = Collections.EMPTY_LIST;

	/** A map of the named files of archive; their loading starts at once. */
	Context(Archive2 archive, String name) {
		this.archive = archive;
		this.name = name;
		// The renderer starts with no data; update calls load once the archive files are ready,
		// and isLoaded gates every other use of it.
		this.renderer = new WorldMapDataRenderer(null, new HashMap(), null, null);
		this.loader = new StateTracker(archive);
		StateTracker.setLabel(this.loader, name);
	}

	/** The zoom the map is drawn at: pixels per tile, moved toward its target by zoomWorldMap. */
	float getWorldMapZoom() {
		return WorldMapState.zoom;
	}

	/** Moves the map to a plane and tile. */
	void setPosition(int plane, int x, int y, boolean flag, int guard) {
		this.plane = plane;
		this.x = x;
		this.y = y;
	}

	/**
	 * Each logic tick: builds the world map once its archive is set, moves its loading on (the
	 * files in stages, then the decode) and its zoom.
	 */
	static void update() {
		if (WorldMapHolder.worldMap == null) {
			if (WorldMapData.archive == null) {
				return;
			}
			WorldMapHolder.worldMap = new Context(WorldMapData.archive, client.WORLD_MAP);
		}
		Context map = WorldMapHolder.worldMap;
		// Checked only while the renderer is not yet loaded, so a loaded map skips the tracker
		// entirely; refresh then places any position that was set before loading finished.
		if (!map.renderer.isLoaded() && map.loader.advance(1091763514) == StateTracker.STATE_READY) {
			map.renderer.load(map.archive, map.name, false);
			if (map.renderer.isLoaded()) {
				client.logger.info("world map: {} loaded", map.name);
			}
			refresh(map, 0);
		}
		SoundMixer.zoomWorldMap(map);
	}

	/**
	 * Shows the position set last: the map position of its tile (through the map's sections) goes
	 * to the centre of the screen, and the next frame looks the icons up again. Until the map is
	 * loaded there is nothing to place it on.
	 */
	static void refresh(Context map, int guard) {
		if (!map.renderer.isLoaded()) {
			return;
		}
		// getLayerData can give null for the tile, and the previous centre is then kept, but the
		// icons are still flagged for a new lookup.
		int[] position = map.renderer.worldMapData.getLayerData(map.plane, map.x, map.y);
		if (position != null) {
			map.centreX = position[0];
			map.centreY = position[1];
		}
		map.refreshIcons = true;
	}

	/**
	 * Handles world-map menu options 1008 to 1012, an icon's options (id its element, from and to
	 * its positions): each opens the map at the tile to.
	 */
	static void handleMenuOption(Context map, int opcode, int id, PackedLocation from, PackedLocation to, byte guard) {
		// PackedLocation fields are stored multiplied, so each is unscaled before setPosition;
		// calling refresh here recentres the map at once instead of waiting for the next tick.
		map.setPosition(to.plane * 719968039, to.x * 1137350719, to.y * -1165521101, false, 0);
		refresh(map, 0);
		map.open = true;
	}

	/**
	 * Draws the open map over a screen of width by height, centred on its position at its zoom:
	 * the regions, then the icons; then finds the icons under the mouse and logs each new one.
	 */
	void draw(int width, int height) {
		if (!this.open || !this.renderer.isLoaded()) {
			return;
		}
		float zoom = this.getWorldMapZoom();
		// Span in tiles is screen pixels divided by pixels per tile: width 512 at zoom 4 gives 128
		// tiles, so left is centreX minus the renderer's base X minus 64.
		int spanX = (int) (width / zoom);
		int spanY = (int) (height / zoom);
		int left = this.centreX - this.renderer.getBaseX() - spanX / 2;
		int bottom = this.centreY - this.renderer.getBaseY() - spanY / 2;
		this.renderer.drawRegion(left, bottom, left + spanX, bottom + spanY, 0, 0, width, height, 0);
		this.renderer.drawElements(left, bottom, left + spanX, bottom + spanY, 0, 0, width, height, null, null, 0, 0, this.refreshIcons, -1946906411);
		// Cleared after drawElements, so a refresh forces exactly one full icon lookup.
		this.refreshIcons = false;
		List found = WorldMapDataRenderer.findElements(this.renderer, left, bottom, left + spanX, bottom + spanY, 0, 0, width, height, MouseHandler.lastX * -41687009, MouseHandler.lastY * -1952176513);
		for (Iterator it = found.iterator(); it.hasNext();) {
			MapIconArea icon = (MapIconArea) it.next();
			// Comparing with the previous frame's list logs an icon only on the frame the mouse
			// first reaches it, not on every frame it stays there.
			if (!this.hovered.contains(icon)) {
				client.logger.info("world map: mouse on icon {} at {},{}", icon.getType(), icon.location.x * 1137350719, icon.location.y * -1165521101);
			}
		}
		this.hovered = found;
	}
}
