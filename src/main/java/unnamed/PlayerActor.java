/*
 * Holds one npc's client-side state as the npc update fills it: the definition in resourceKeys and
 * the sequences copied from it, where it faces, the overhead text, the head icons and the two
 * model overrides. The setters and clearers only store or drop references, so the arrays and
 * overrides passed in stay shared with the caller. The hooks applyResourceKeys and updateOverhead
 * do nothing here.
 */
package unnamed;

/**
 * An npc (the name is the renamer's): its definition (resourceKeys) and the movement sequences
 * taken from it, the running sequence, the queued path, the forced move, the recolour window,
 * the overhead text, where it faces, its head icons and its model and chathead overrides. The
 * int fields are stored multiplied where a comment says so.
 */
public class PlayerActor extends Actor {

	/** Counts the model overrides made; each new one takes the next count as its id. */
	static int modelOverrideCounter;

	/** Counts the chathead overrides made, separately from the model overrides. */
	static int chatheadOverrideCounter;

	/** The npc's definition. */
	ResourceKeys resourceKeys;

	/**
	 * The movement sequences, from the definition unless the update overrides them (read as
	 * idleSequence * -1523007705 and so on; see HslColor and ProfileTable.copyProperties).
	 */
	int idleSequence;
	int walkSequence;
	int walkBackSequence;
	int walkLeftSequence;
	int walkRightSequence;
	int runSequence;
	int runBackSequence;
	int runLeftSequence;
	int runRightSequence;
	int crawlSequence;
	int crawlBackSequence;
	int crawlLeftSequence;
	int crawlRightSequence;
	int turnLeftSequence;
	int turnRightSequence;

	/** Two more sequences of the definition, copied with the others. */
	int frameA;
	int frameB;

	/** The text over the head and the cycles it stays. */
	String overheadText;
	int overheadTextCycle;

	/** Where the npc faces: a tile (faceX, faceY), an angle, and whether it turns at once. */
	int faceX;
	int faceY;
	int facingAngle;
	int targetOrientation;
	boolean instantTurn;

	/** The head icons: the sprite group and index of each of eight slots, -1 for an empty one; null when none. */
	int[] headIconGroups;
	short[] headIconIndices;

	/** The model and chathead overrides; null when none. */
	ModelOverride modelOverride;
	ModelOverride chatheadOverride;

	/** The last text and state value the update sent for the npc. */
	String text;
	int state;

	/** The definition's id; -1 without a definition. */
	@Override
	public int getId() {
		// The id is stored multiplied and read back with 1963982739. An npc without a definition
		// reports -1, so callers can test for that before they use resourceKeys.
		return this.resourceKeys == null ? -1 : this.resourceKeys.id * 1963982739;
	}

	// Called before the definition changes to keys; the old definition is still set.
	void applyResourceKeys(ResourceKeys keys) {
	}

	// Called when the overhead text changed; the text is already set.
	void updateOverhead(int guard) {
	}

	void setModelOverride(ModelOverride override, int guard) {
		this.modelOverride = override;
	}

	static void clearModelOverride(PlayerActor npc, byte guard) {
		npc.modelOverride = null;
	}

	void setChatheadOverride(ModelOverride override, int guard) {
		this.chatheadOverride = override;
	}

	void clearChatheadOverride(int guard) {
		this.chatheadOverride = null;
	}

	/**
	 * Both arrays are kept as given, side by side per slot. clearHeadIcons drops both together, so
	 * one is never left set without the other.
	 */
	void setHeadIcons(int[] groups, short[] indices, int guard) {
		this.headIconGroups = groups;
		this.headIconIndices = indices;
	}

	void clearHeadIcons(byte guard) {
		this.headIconGroups = null;
		this.headIconIndices = null;
	}

	// Keeps the text the update sent for the npc.
	void applyTextUpdate(String text, byte guard) {
		// Each call overwrites the last value, so only the latest text survives.
		this.text = text;
	}

	// Keeps the state value the update sent for the npc.
	void applyStateUpdate(int state, byte guard) {
		// As with text, only the latest state value is kept.
		this.state = state;
	}

}
