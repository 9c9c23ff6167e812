/*
 * Holds one player's state in one view. decodeAppearance reads the shared appearance block into
 * the name, the two animations and a PlayerAppearance. getModel builds the drawn model from that
 * look plus the running and pose sequences, and isValid allows drawing only once the look is
 * known. The view is reached through worldAreaId, and remove clears the table slot that index
 * names. Friend status in kind is looked up on demand by refreshFriendState and forgotten by reset
 * or validate.
 */
package unnamed;

/**
 * One player as one world view shows it (a PlayerGroup holds the player's copy in each view it
 * is in): the name and look, the chat shown over the head, the queued walk steps, the animation
 * state and the model attached for a while. The int fields are stored multiplied where a comment
 * says so. The appearance block's layout is chosen in decodeAppearance.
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

	/**
	 * The view the player is in: PlayerGroup writes it as 1741528303 * the view's stored id, so it
	 * is read as worldAreaId * 442578005.
	 */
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
		// The slot is stored multiplied by 1872244193, which every reader undoes with -133638623,
		// so any other write to index must use the same factor.
		this.index = index * 1872244193;
	}

	/**
	 * Reads the appearance block of the player update (layout chosen here; the code has only its
	 * readers): the gender byte, the twelve equipment slots as unsigned shorts in the form
	 * PlayerAppearance keeps them (0 empty, a kit id + 256, an item id + 2048), the five colour
	 * indices as bytes, the npc the player is drawn as, the idle and the movement animation
	 * (unsigned shorts, 65535 for none) and the name as a C string. The group keeps the block and
	 * hands it to each of its players, so it is read from its start.
	 */
	void decodeAppearance(PacketBuffer2 buffer, int guard) {
		// Rewinding is needed because the same buffer is handed to each player of the group;
		// without it, the second player would read past the block.
		buffer.offset = 0;
		int gender = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		int[] equipment = new int[12];
		for (int slot = 0; slot < equipment.length; ++slot) {
			// The raw value is passed on undecoded, so kit and item ranges are told apart later by
			// PlayerAppearance.
			equipment[slot] = buffer.readUnsignedShort(0);
		}
		int[] colors = new int[5];
		for (int i = 0; i < colors.length; ++i) {
			colors[i] = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		}
		// The npc id and both animation ids come through DisplayManager.readId, and each animation
		// id is stored under its field's multiplier.
		int npc = DisplayManager.readId(buffer);
		this.idleAnimation = DisplayManager.readId(buffer) * -1287053905;
		this.movementAnimation = DisplayManager.readId(buffer) * 2080035619;
		this.username = new Anchor(buffer.readCString((byte) 1), AbstractSlComparator.defaultNameType);
		// An existing look is reused and overwritten, so a repeated block updates the same
		// PlayerAppearance instead of allocating a new one.
		if (this.appearance == null) {
			this.appearance = new PlayerAppearance();
		}
		this.appearance.setAppearance(null, equipment, null, false, colors, gender, npc, -1, (byte) 0);
	}

	/**
	 * The player's model in its current state: its look (PlayerAppearance.getModel) with the
	 * running sequence at its frame and the pose sequence at its own; null before the look is
	 * known or while its parts load.
	 */
	@Override
	protected Model3 getModel(byte guard) {
		if (this.appearance == null) {
			return null;
		}
		// Both ids are read back through their multipliers. A value of -1 becomes null rather than
		// being loaded as a sequence.
		int sequence = this.sequenceId * -211433003;
		int pose = this.poseSequence * 1814951647;
		return this.appearance.getModel(sequence == -1 ? null : SpotAnimation2.loadAnimSequence(sequence, 0), this.sequenceFrame,
				pose == -1 ? null : SpotAnimation2.loadAnimSequence(pose, 0), this.poseFrame);
	}

	// A player is drawn once its look is known.
	boolean isValid(byte guard) {
		return this.appearance != null;
	}

	// The view the player is in.
	Actor3 getWorldArea(int guard) {
		// The lookup can return null, which is why remove checks the view before it touches the
		// table.
		return Actor3.forId(this.worldAreaId * 442578005);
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
		// The player argument is never read, so every player gets the same one-tile square.
		return 128;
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
			// When the view lookup returns null, nothing is cleared, and the call returns quietly.
			view.players.actors[this.index * -133638623] = null;
		}
	}

	// Called after each player update; nothing is kept between updates.
	void refresh() {
	}

	// Looks up again whether the player is a friend, by name, as ChatMember.updatePrimaryState
	// does for a chat member; a player whose name is not known yet is none.
	void refreshFriendState(int guard) {
		// A null name short-circuits to THIRD before the friends table is consulted, so the lookup
		// never sees a null key.
		this.kind = this.username != null && Actor.checker.friends.containsKeyChecked(this.username, -133638623) ? Kind.SECOND : Kind.THIRD;
	}

	// Forgets whether the player is a friend.
	void reset(int guard) {
		// Putting FIRST back makes the player count as not yet looked up.
		this.kind = Kind.FIRST;
	}

	// Forgets whether the player is a friend.
	void validate() {
		// Does the same as reset.
		this.kind = Kind.FIRST;
	}

}
