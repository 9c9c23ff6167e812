/*
 * Keeps the per-actor state a world view animates each cycle: a ten-step walk queue that moveTo
 * pushes at the front, a sequence that stepSequence advances frame by frame, health bars keyed by
 * bar id, and spot animations by slot. Positions are in fine units of 128 a tile, so setPosition
 * and getPackedPosition convert between tiles and fine coordinates by shifting by 7. Most int
 * fields are stored multiplied and read back through a paired constant, so every read and write
 * must use the pairs the field comments give.
 */
package unnamed;

import java.awt.Polygon;
import java.util.HashMap;

/**
 * Base of the players and npcs of a world view: the fine position, the forced move, the
 * four-slot hit splat queue, the health bars and the spot animations by slot. The int fields are
 * stored multiplied where a comment says so. The name also holds a few statics that have nothing
 * to do with actors: the friend manager, the player-sync flag and the animation-event switch.
 */
public abstract class Actor extends Renderable implements net.runelite.api.Actor {

	/** The friend manager; its friend and ignore lists answer the online and ignore checks. */
	static FriendManager checker;

	/** True while PlayerSync is in the middle of a sync; refreshActivePlayers clears it. */
	static boolean syncPending;

	/**
	 * While set, animation changes only mark pendingEventFlags bit 2 instead of posting an
	 * AnimationChanged.
	 */
	static boolean deferAnimationEvents;

	/** Fine x, 128 a tile: read as x * 1601824715, written as x * 923895267. */
	int x;

	/** Fine y (the second map axis): read as y * -1516248195, written as y * 39972309. */
	int y;

	/** The running sequence: read as sequenceId * -211433003; -1 for none. */
	int sequenceId = -1356408701;

	/** Where the running sequence is: its frame, the cycles into that frame, its loop count and its start delay. */
	int sequenceFrame;
	int sequenceFrameCycle;
	int sequenceLoops;
	int sequenceDelay;

	/** The path length when the sequence started. */
	int sequencePathLength;

	/** The path steps queued (local tiles, newest first) and how many: read as pathLength * 1733454383. */
	int[] pathX = new int[10];
	int[] pathY = new int[10];
	int pathLength;

	/** The speed of each queued walk step. */
	Casing[] moveSpeeds = new Casing[10];

	/**
	 * The forced move's end tile, end cycle and the direction faced (its start tile and cycle are
	 * targetX, targetY and moveEndCycle).
	 */
	int exactMoveEndX;
	int exactMoveEndY;
	int exactMoveEndCycle;
	int exactMoveDirection;

	/** The recolour window: the colour change and its start and end cycle. */
	ChannelState recolor = new ChannelState();
	int recolorStart;
	int recolorEnd;

	/** Size in tiles. */
	int size;

	/** Tile the forced move starts from. */
	int targetX;
	int targetY;

	/** Cycle the forced move starts at: read as moveEndCycle * 1495414251. */
	int moveEndCycle;

	int stepIndex;

	int orientation;

	/** Orientation to face when the forced move ends. */
	int initialOrientation;

	/**
	 * The pose (idle) sequence: written as sequence * -1833220833, read as
	 * poseSequence * 1814951647.
	 */
	int poseSequence;

	/** Where the pose sequence is in its frames; resetPose starts it over. */
	int poseFrame;
	int poseFrameCycle;

	/** The index of the actor this one faces. */
	int interacting;

	/**
	 * Changes waiting to be reported while deferAnimationEvents is set; bit 2 is an animation
	 * change.
	 */
	int pendingEventFlags;

	/**
	 * The hit splat queue, four slots filled round-robin by DefinitionSource.pickChannel: the splat
	 * type, its value, the second type and value, and the cycle the slot stays busy until.
	 */
	int[] slotIds = new int[4];
	int[] slotChannels = new int[4];
	int[] slotRads = new int[4];
	int[] slotHeightOffsets = new int[4];
	int[] slotCycles = new int[4];
	byte nextSlot;

	/** The spot animations shown on this actor, by slot. */
	Animator spotAnimations = new Animator(4);

	/**
	 * The health bars by bar id: each holds the start cycle (cycle plus delay), the start and end
	 * value and the duration.
	 */
	HashMap healthBars = new HashMap();

	/** What this actor is set to target. */
	Target target;

	/** The tile outline on the canvas, as last computed; null when it has to be computed again. */
	Polygon canvasPoly;

	/** The id this actor is known by; an actor without one gives -1 (npcs give their definition's). */
	public int getId() {
		return -1;
	}

	public Polygon getCanvasTilePoly() {
		// Returns the cached outline as it is; nothing here computes one when it is null.
		return this.canvasPoly;
	}

	/** The code calls it only on a null actor (which throws); it shows no body for it. */
	void reset() {
	}

	/** The code calls it only on a null actor (which throws); it shows no body for it. */
	void resetSlots(int a, int b, int c, int d) {
	}

	/** Faces the actor with the given index, or nobody for -1. */
	void setInteracting(int target, int guard) {
		this.interacting = target;
	}

	/**
	 * Steps the running sequence on by cycles once its start delay has run out, as
	 * BitReader.updateWidgets steps an interface model's: a sequence of frames by each frame's
	 * length, a skeletal one (isMayaAnim) a frame a cycle up to its getMayaLength; past the last
	 * frame it steps back by the sequence's frame step, or starts over at frame 0.
	 */
	void stepSequence(int cycles) {
		// Both fields are read in decoded form here, and the delay is written back in its stored
		// form below.
		int sequence = this.sequenceId * -211433003;
		int delay = this.sequenceDelay * -797422177;
		if (sequence == -1) {
			return;
		}
		// While the delay lasts, the cycles only count it down and no frame moves in this call,
		// even when cycles is larger than the remaining delay.
		if (delay > 0) {
			this.sequenceDelay = (delay - cycles) * -359428513;
			return;
		}
		AnimationDefinition definition = SpotAnimation2.loadAnimSequence(sequence, 0);
		int frames;
		// A skeletal sequence moves one frame per cycle, so the frame grows by cycles directly and
		// the limit is the maya length.
		if (definition.isMayaAnim()) {
			this.sequenceFrame += cycles;
			frames = definition.getMayaLength();
		} else {
			// A sequence without frame ids counts as one frame.
			frames = definition.frameIds != null ? definition.frameIds.length : 1;
			this.sequenceFrameCycle += cycles;
			// Spends the gathered cycles frame by frame. Example: frameLengths {3, 4}, frame 0
			// with 2 cycles in, and cycles 5 gives 7; 7 > 3, so 4 remain at frame 1; 4 > 4 is
			// false, so it stops there. The loop also stops at frames, so the wrap check below can
			// see the end.
			while (this.sequenceFrame < frames && definition.frameLengths != null && this.sequenceFrameCycle > definition.frameLengths[this.sequenceFrame]) {
				this.sequenceFrameCycle -= definition.frameLengths[this.sequenceFrame];
				++this.sequenceFrame;
			}
		}
		// Past the end, the decoded frame step is subtracted to loop back. With 10 frames at frame
		// 10, a step of 4 gives frame 6; a step of 0 (still 10) or of 11 (-1) restarts at frame 0.
		if (this.sequenceFrame >= frames) {
			this.sequenceFrame -= definition.frameStepRaw * 1840097905;
			if (this.sequenceFrame < 0 || this.sequenceFrame >= frames) {
				this.sequenceFrame = 0;
			}
		}
	}

	/** Starts the pose sequence over from its first frame. */
	void resetPose(int guard) {
		this.poseFrame = 0;
		this.poseFrameCycle = 0;
	}

	/**
	 * Shows a health bar from cycle + delay, going from startValue to endValue over duration
	 * cycles; a newer update of the same bar replaces the older one.
	 */
	void addHealthBar(int barId, int cycle, int duration, int delay, int startValue, int endValue, int guard) {
		// The entry layout {start cycle, start value, end value, duration} is fixed for readers,
		// and putting under the same bar id replaces the older entry.
		this.healthBars.put(Integer.valueOf(barId), new int[] { cycle + delay, startValue, endValue, duration });
	}

	void removeHealthBar(int barId, int guard) {
		this.healthBars.remove(Integer.valueOf(barId));
	}

	/**
	 * Puts spot animation graphicId in the given slot of the actor, starting delay cycles from now
	 * and drawn height units up; whatever was in the slot goes. 65535 (no graphic, as the unsigned
	 * id reads) and -1 only clear the slot.
	 */
	static void setSpotAnimation(Actor actor, int slot, int graphicId, int height, int delay, int guard) {
		// The slot's old animation is detached first, so a clearing id still empties the slot.
		LinkedNode old = actor.spotAnimations.get(slot);
		if (old != null)
			old.detach();
		if (graphicId != 65535 && graphicId != -1)
			actor.spotAnimations.put(new SpotAnimation3(graphicId, height, -195102339 * client.cycle + delay, 0), slot);
	}

	/** The world tile under the actor, in view's world coordinates, on view's plane. */
	PackedLocation getPackedPosition(Actor3 view, int guard) {
		// Fine coordinates shift right by 7 to give whole tiles, and the view's base is added.
		// Example: fine x 3264 is tile 25, and with base x 3200 it is world x 3225.
		return new PackedLocation(792933123 * view.plane, -714035305 * view.baseX + (1601824715 * this.x >> 7),
				1634749657 * view.baseY + (-1516248195 * this.y >> 7));
	}

	// Places the actor on the centre of local tile x, y at once, dropping the queued steps.
	void setPosition(int x, int y, int guard) {
		// With the queue cleared, pathX[0] and pathY[0] hold the tile the actor now stands on.
		this.pathLength = 0;
		this.pathX[0] = x;
		this.pathY[0] = y;
		// Tile centre in fine units: tile 5 gives 5 * 128 + 64 = 704, before the stored-form
		// multiply.
		this.x = (x * 128 + 64) * 923895267;
		this.y = (y * 128 + 64) * 39972309;
	}

	/**
	 * Queues a walk to local tile x, y of area at the given speed, in front of the steps already
	 * queued; the oldest is dropped when ten are queued.
	 */
	void moveTo(Actor3 area, int x, int y, Casing speed, int guard) {
		// The count grows to at most 9. Once that is reached, the shift copies [8] over [9], so
		// the oldest step is lost. Example: count 2 becomes 3, [2] takes [1], [1] takes [0], and
		// the new step goes into [0].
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

}
