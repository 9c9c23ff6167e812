package unnamed;

/**
 * The scene of a world view: its tile grid, and what stands on the tiles (walls, wall and floor
 * decorations, objects and the entities of each frame). Stand-in: the scene graph and its drawing
 * are not part of this project, so the add calls accept what they are given without keeping it,
 * the find calls find nothing and draw draws nothing. What the scene is told about the frame (the
 * draw cycle, the render mode, the hovered tile, the tile selection) it keeps. A world entity's
 * scene is itself drawn inside the scene of the view it sails in, so a scene is a Renderable.
 */
public class CollisionMap extends Renderable {

	/** The tiles by [plane][x][y], as the host reads them. */
	final SceneTile[][][] tiles;

	/** The client cycle of the frame the entities are being added for. */
	int drawCycle;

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
	boolean visible = true;
	int depthBias;
	float opacity = 1.0f;
	ChannelState handle = new ChannelState();

	CollisionMap(int planes, int width, int height) {
		this.tiles = new SceneTile[planes][width][height];
	}

	public SceneTile[][][] getTiles() {
		return this.tiles;
	}

	/** The wall on tile x, y of plane, or null; stand-in: there is none. */
	EntryStore findWall(int plane, int x, int y) {
		return null;
	}

	/** The wall decoration on tile x, y of plane, or null; stand-in: there is none. */
	static WallDecoration findWallDecoration(CollisionMap map, int plane, int x, int y) {
		return null;
	}

	/** The object on tile x, y of plane, or null; stand-in: there is none. */
	SizedObject findObject(int plane, int x, int y) {
		return null;
	}

	/** The floor decoration on tile x, y of plane, or null; stand-in: there is none. */
	FloorDecoration findFloorDecoration(int plane, int x, int y) {
		return null;
	}

	/**
	 * Adds an object of sizeX by sizeY tiles with its corner on tile x, y, centred at fine
	 * centerX, centerY. Stand-in: accepted, not kept.
	 */
	static boolean addRenderable(CollisionMap map, int plane, int x, int y, int sizeX, int sizeY, int centerX, int centerY, int height, Renderable renderable, int orientation, boolean dynamic, long tag, int flags) {
		return true;
	}

	/** Adds a wall or decoration; the code calls it only on a null scene (which throws). */
	void addObject(int plane, int x, int y, int height, Renderable renderable, long tag, Renderable second, Renderable third) {
	}

	/**
	 * Adds an entity for this frame at fine x, y on plane, in a square of the given fine size.
	 * Stand-in: accepted, not kept.
	 */
	boolean addEntity(int plane, int x, int y, int height, int size, Renderable renderable, int orientation, long tag, boolean dynamic) {
		return true;
	}

	/** Same as addEntity, over the given fine bounds. Stand-in: accepted, not kept. */
	boolean addLargeEntity(int plane, int x, int y, int height, int size, Renderable renderable, int orientation, long tag, int minX, int minY, int maxX, int maxY) {
		return true;
	}

	/** Empties the scene; stand-in: it holds nothing to remove. */
	void clear() {
	}

	void setRenderMode(RenderMode mode) {
		this.renderMode = mode;
	}

	/** Records where the mouse is over the viewport, for the hover test of the next draw. */
	void updateHover(int plane, int x, int y) {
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
