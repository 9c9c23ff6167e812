/*
 * Four parallel [plane][x][y] grids hold at most one location record per tile per layer.
 * addLocation creates a fresh record and replaces any earlier one, removeLocation nulls it, and
 * the find methods read it back. clear nulls every layer but leaves tiles alone. findLocation
 * follows AnimatedObject.previous links back to the renderable placed first. The per-frame entity
 * calls only ask each renderable for its model and report success. The frame fields and placement
 * fields are plain state: the setters and callers write them and the draw reads them, and nothing
 * here checks their ranges.
 */
package unnamed;

import java.util.Arrays;

/**
 * The scene of a world view: its tile grid, and what stands on the tiles (walls, wall and floor
 * decorations, objects and the entities of each frame). Stand-in: the scene graph and its drawing
 * are not part of this project, so the entity add calls ask each renderable for its model (as the
 * draw would) and keep nothing, and draw draws nothing. The locations placed on its tiles
 * (addLocation) it keeps, in the records the find calls return. What the scene is told about the
 * frame (the draw cycle, the render mode, the hovered tile, the tile selection) it keeps. A world entity's
 * scene is itself drawn inside the scene of the view it sails in, so a scene is a Renderable.
 */
public class CollisionMap extends Renderable {

	/** The tiles by [plane][x][y], as the host reads them. */
	final SceneTile[][][] tiles;

	/** The client cycle of the frame the entities are being added for. */
	int drawCycle;

	/**
	 * Null until setRenderMode is called; nothing else in the class writes it.
	 */
	RenderMode renderMode;

	/** The plane and the viewport position the mouse is over, as last reported. */
	int hoverPlane;
	int hoverX;
	int hoverY;

	/** Whether the tile under the mouse is to be selected as the walk target. */
	boolean selecting;

	/**
	 * How this scene is drawn inside the scene of the view its world entity sails in: on which
	 * plane, at which offset, whether at all, pushed back by depthBias, at which opacity and with
	 * which colour change (handle). A faded entity's scene is hidden at opacity 0.01.
	 */
	int plane;
	int offsetX;
	int offsetY;
	/**
	 * With these defaults the scene is drawn visible, at full opacity, with no offset and no depth
	 * bias, until a caller changes them.
	 */
	boolean visible = true;
	int depthBias;
	float opacity = 1.0f;
	/**
	 * Each scene builds its own ChannelState, so two scenes never share one colour-change object.
	 */
	ChannelState handle = new ChannelState();

	/** The locations on each tile, [plane][x][y], one kind of record per layer. */
	final EntryStore[][][] walls;
	final WallDecoration[][][] wallDecorations;
	final SizedObject[][][] objects;
	final FloorDecoration[][][] floorDecorations;

	/**
	 * All five grids share the planes by width by height shape, so a coordinate valid for tiles is
	 * valid for every layer. Every slot starts null.
	 */
	CollisionMap(int planes, int width, int height) {
		this.tiles = new SceneTile[planes][width][height];
		this.walls = new EntryStore[planes][width][height];
		this.wallDecorations = new WallDecoration[planes][width][height];
		this.objects = new SizedObject[planes][width][height];
		this.floorDecorations = new FloorDecoration[planes][width][height];
	}

	public SceneTile[][][] getTiles() {
		return this.tiles;
	}

	/** The wall on tile x, y of plane, or null. */
	EntryStore findWall(int plane, int x, int y) {
		// Coordinates outside the grid throw ArrayIndexOutOfBoundsException rather than returning
		// null, as in the other find methods.
		return this.walls[plane][x][y];
	}

	/** The wall decoration on tile x, y of plane, or null. */
	static WallDecoration findWallDecoration(CollisionMap map, int plane, int x, int y) {
		// Static, and it takes the map explicitly, so a null map throws NullPointerException.
		return map.wallDecorations[plane][x][y];
	}

	/** The object on tile x, y of plane, or null. */
	SizedObject findObject(int plane, int x, int y) {
		return this.objects[plane][x][y];
	}

	/** The floor decoration on tile x, y of plane, or null. */
	FloorDecoration findFloorDecoration(int plane, int x, int y) {
		return this.floorDecorations[plane][x][y];
	}

	/**
	 * Places a location on tile x, y of plane in layer 0 (wall), 1 (wall decoration), 2 (object)
	 * or 3 (floor decoration), with its tag and renderable, in that layer's record (tags stored
	 * multiplied, as the records' readers read them).
	 */
	void addLocation(int plane, int x, int y, int layer, long tag, Renderable renderable) {
		// Any layer other than 0, 1 or 2, negatives included, falls through to the floor
		// decoration layer. Each call replaces whatever record the tile already held in that
		// layer.
		if (layer == 0) {
			EntryStore wall = this.walls[plane][x][y] = new EntryStore();
			// The product wraps on overflow, as long arithmetic does, so the stored value can be
			// negative; a tag of 0 always stays 0.
			wall.tag = tag * -2617836856379578401L;
			wall.primary = renderable;
		} else if (layer == 1) {
			WallDecoration decoration = this.wallDecorations[plane][x][y] = new WallDecoration();
			decoration.tag = tag * 21567106284557541L;
			decoration.primary = renderable;
		} else if (layer == 2) {
			SizedObject object = this.objects[plane][x][y] = new SizedObject();
			object.tag = tag * 2077236679447563891L;
			object.primary = renderable;
			// An object placed this way covers only its own tile, so its min and max bounds both
			// equal x and y.
			object.minX = object.maxX = x;
			object.minY = object.maxY = y;
		} else {
			FloorDecoration floor = this.floorDecorations[plane][x][y] = new FloorDecoration();
			floor.tag = tag * -1916728199302391991L;
			floor.primary = renderable;
		}
	}

	/** Takes the location in layer (as addLocation) off tile x, y of plane. */
	void removeLocation(int plane, int x, int y, int layer) {
		// Uses the same layer mapping as addLocation, so an unknown layer removes the floor
		// decoration. Removing from an empty tile just stores null again.
		if (layer == 0) {
			this.walls[plane][x][y] = null;
		} else if (layer == 1) {
			this.wallDecorations[plane][x][y] = null;
		} else if (layer == 2) {
			this.objects[plane][x][y] = null;
		} else {
			this.floorDecorations[plane][x][y] = null;
		}
	}

	/**
	 * The location standing on tile x, y of plane in layer (as addLocation), as it was placed; null
	 * when there is none.
	 */
	AnimatedObject findLocation(int plane, int x, int y, int layer) {
		// Chooses the record with the same layer mapping. It gives null both for an empty tile and
		// for a record whose primary is null.
		Renderable placed = layer == 0 ? (this.walls[plane][x][y] == null ? null : this.walls[plane][x][y].primary)
				: layer == 1 ? (this.wallDecorations[plane][x][y] == null ? null : this.wallDecorations[plane][x][y].primary)
				: layer == 2 ? (this.objects[plane][x][y] == null ? null : this.objects[plane][x][y].primary)
				: (this.floorDecorations[plane][x][y] == null ? null : this.floorDecorations[plane][x][y].primary);
		// An animation put on it keeps what it replaced.
		while (placed instanceof AnimatedObject && ((AnimatedObject) placed).previous != null) {
			// Example: if animation C wraps B and B wraps base object A, the walk goes C, B, A and
			// stops at A, the first one with no previous.
			placed = ((AnimatedObject) placed).previous;
		}
		// The cast throws ClassCastException when the placed renderable is not an AnimatedObject.
		// A null result casts without error.
		return (AnimatedObject) placed;
	}

	/**
	 * Adds an object of sizeX by sizeY tiles with its corner on tile x, y, centred at fine
	 * centerX, centerY. Stand-in: accepted, not kept.
	 */
	static boolean addRenderable(CollisionMap map, int plane, int x, int y, int sizeX, int sizeY, int centerX, int centerY, int height, Renderable renderable, int orientation, boolean dynamic, long tag, int flags) {
		// Always reports success, so callers never see a placement fail.
		return true;
	}

	/** Adds a wall or decoration; the code calls it only on a null scene (which throws). */
	void addObject(int plane, int x, int y, int height, Renderable renderable, long tag, Renderable second, Renderable third) {
	}

	/**
	 * Adds an entity for this frame at fine x, y on plane, in a square of the given fine size.
	 * Stand-in: the renderable is asked for its model, as the draw would, and nothing is kept.
	 */
	boolean addEntity(int plane, int x, int y, int height, int size, Renderable renderable, int orientation, long tag, boolean dynamic) {
		// The returned model is discarded. A null renderable throws NullPointerException here.
		renderable.getModel((byte) 0);
		return true;
	}

	/** Same as addEntity, over the given fine bounds. */
	boolean addLargeEntity(int plane, int x, int y, int height, int size, Renderable renderable, int orientation, long tag, int minX, int minY, int maxX, int maxY) {
		renderable.getModel((byte) 0);
		return true;
	}

	/** Empties the scene of its locations. */
	void clear() {
		// Empties only the four location layers. Tiles, frame fields and placement fields keep
		// their values.
		for (int plane = 0; plane < this.walls.length; ++plane) {
			for (int x = 0; x < this.walls[plane].length; ++x) {
				Arrays.fill(this.walls[plane][x], null);
				Arrays.fill(this.wallDecorations[plane][x], null);
				Arrays.fill(this.objects[plane][x], null);
				Arrays.fill(this.floorDecorations[plane][x], null);
			}
		}
	}

	void setRenderMode(RenderMode mode) {
		this.renderMode = mode;
	}

	/** Records where the mouse is over the viewport, for the hover test of the next draw. */
	void updateHover(int plane, int x, int y) {
		// Each call overwrites the previous hover, and nothing in the class resets these fields.
		this.hoverPlane = plane;
		this.hoverX = x;
		this.hoverY = y;
	}

	/** Asks for the hovered tile to be selected (true) or not. */
	void select(boolean selecting) {
		this.selecting = selecting;
	}

	/** Drops a selection asked for. */
	void reset() {
		// Has the same effect as select(false).
		this.selecting = false;
	}

	/**
	 * Stand-in: the real scene draws everything up to plane from the camera at x, height z, y
	 * with the given pitch and yaw, around the target tile.
	 */
	void draw(int x, int z, int y, int pitch, int yaw, int plane, int targetX, int targetY, boolean secondary) {
	}

	/** Tells the host that a location with an animation was added; the code shows no body for it. */
	static void onLocationAdded(int plane, int x, int y, int type, int orientation, int layer, int animationId) {
	}

}
