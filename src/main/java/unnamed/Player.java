package unnamed;

/**
 * One player as one world view shows it (a PlayerGroup holds the player's copy in each view it
 * is in): the name and look, the chat shown over the head, the queued walk steps, the animation
 * state and the model attached for a while. The int fields are stored multiplied where a comment
 * says so. The appearance block of the player update is not read by any code here, so
 * decodeAppearance throws instead of guessing its layout.
 */
public class Player extends Actor implements net.runelite.api.Player {

	/** The slot of the player in the player update: read as index * -133638623. */
	int index;

	/** The player's name; null until the appearance is decoded. */
	Anchor username;

	/** The player's entry in the friend flags (Globals.flags). */
	int id;

	/** Kind.FIRST until looked up; then SECOND when the player's friend flag is set, else THIRD. */
	Kind kind = Kind.FIRST;

	/** The look; null until the appearance is decoded. */
	PlayerAppearance appearance;

	/** The right-click options on the player. */
	String[] actions;

	/** Not drawn. */
	boolean hidden;

	/** Drawn as a simplified model this frame (in a crowd, standing still). */
	boolean simplified;

	/** Added to the scene as a moving entity. */
	boolean dynamic;

	/** The plane: read as plane * -226423085. */
	int plane;

	/** The view the player is in: read as worldAreaId * -2096778659. */
	int worldAreaId;

	/** The host's world view id of the player: read as worldViewId * 442578005. */
	int worldViewId;

	/** The drawn orientation: read as rotation * -375352047. */
	int rotation;

	/** The orientation to turn to when not walking. */
	int targetOrientation;

	/** Ground height under the player: read as tileHeight * 524882583. */
	int tileHeight;

	/** The cycle the player was last added to the scene. */
	int lastUpdateCycle;

	/** The standing and the current movement animation: read as idleAnimation * -2042472113 and movementAnimation * -1236863861. */
	int idleAnimation;
	int movementAnimation;

	/** The speed of each queued walk step (Actor's pathX, pathY). */
	Casing[] moveSpeeds = new Casing[10];

	/** The text over the head, its colour, effect and remaining cycles, and how it was said. */
	String overheadText;
	int overheadColor;
	int overheadEffect;
	int overheadCycle;
	int[] chatIcons;
	boolean autoChat;
	boolean filteredOut;

	/** A model drawn as the player from modelStartCycle to modelEndCycle, with its bounds in tiles. */
	Model3 attachedModel;
	int modelStartCycle;
	int modelEndCycle;
	int modelMinX;
	int modelMinY;
	int modelMaxX;
	int modelMaxY;

	public Player(int index) {
		this.index = index * 1872244193;
	}

	// The appearance block's layout is not in this code.
	void decodeAppearance(PacketBuffer2 buffer, int guard) {
		throw new UnsupportedOperationException("player appearance block format");
	}

	// A player is drawn once its look is known.
	boolean isValid(byte guard) {
		return this.appearance != null;
	}

	// The view the player is in.
	Actor3 getWorldArea(int guard) {
		return Actor3.forId(this.worldAreaId * -2096778659);
	}

	// The view the player is in.
	Actor3 getWorld(int guard) {
		return this.getWorldArea(guard);
	}

	// Fine x, 128 a tile.
	int getLocalX(int guard) {
		return this.x * 1601824715;
	}

	// Fine y, 128 a tile.
	int getLocalY(byte guard) {
		return this.y * -1516248195;
	}

	// The ground height under the player.
	int getLevel(int guard) {
		return this.tileHeight * 524882583;
	}

	// The side, in fine units, of the square the ground height is taken over: one tile.
	static int computeHeightOffset(Player player, int guard) {
		return 128;
	}

	// Places the player on the centre of local tile x, y at once, dropping the queued steps.
	void setPosition(int x, int y, int guard) {
		this.pathLength = 0;
		this.pathX[0] = x;
		this.pathY[0] = y;
		this.x = (x * 128 + 64) * 923895267;
		this.y = (y * 128 + 64) * 39972309;
	}

	/**
	 * Queues a walk to local tile x, y of area at the given speed, in front of the steps already
	 * queued; the oldest is dropped when ten are queued.
	 */
	void moveTo(Actor3 area, int x, int y, Casing speed, int guard) {
		int queued = this.pathLength * 1733454383;
		if (queued < 9) {
			++queued;
			this.pathLength = queued * 242293967;
		}
		for (int step = queued; step > 0; --step) {
			this.pathX[step] = this.pathX[step - 1];
			this.pathY[step] = this.pathY[step - 1];
			this.moveSpeeds[step] = this.moveSpeeds[step - 1];
		}
		this.pathX[0] = x;
		this.pathY[0] = y;
		this.moveSpeeds[0] = speed;
	}

	// Draws the player facing its orientation at once.
	void applyOrientation(int guard) {
		this.rotation = this.orientation * -1721356931 * 317520881;
	}

	// Called when the overhead text changed; the text and its timer are already set.
	void updateOverhead(int guard) {
	}

	// Takes the player out of its view's player table.
	void remove() {
		Actor3 view = this.getWorldArea(0);
		if (view != null) {
			view.players.actors[this.index * -133638623] = null;
		}
	}

	// Called after each player update; nothing is kept between updates.
	void refresh() {
	}

	// Looks up again whether the player is a friend.
	void refreshFriendState(int guard) {
		VersionConfig.applyVersion(this);
	}

	// Forgets whether the player is a friend.
	void reset(int guard) {
		this.kind = Kind.FIRST;
	}

	// Forgets whether the player is a friend.
	void validate() {
		this.kind = Kind.FIRST;
	}

}
