/*
 * Holds one world view: per-plane tile arrays, actor tables, entity and spot-animation lists, and
 * ambient sounds kept in step with the locations placed on its tiles. The constructor fixes every
 * array size from width, height and planes, so a view cannot be resized. reset empties the lists
 * and the scene but keeps the arrays. Scalar fields are stored multiplied and read back through
 * the constants their comments give.
 */
package unnamed;

import java.util.Arrays;

/**
 * A world view: a scene of width by height tiles on some planes, placed at a base in the world,
 * with the players, npcs, world entities, spot animations and ambient sounds in it. The top-level
 * view is the map around the player; each world entity carries a view of its own. Views sit in the
 * client's registry (ObjectRegistry) by id. The int fields are stored multiplied where a comment
 * says so.
 */
public class Actor3 extends LinkedNode implements net.runelite.api.WorldView {

	/** Read as id * -139155621; -1 is the top-level view. */
	int id;

	/** World x of the view's tile 0: read as baseX * -714035305. */
	int baseX;

	/** World y of the view's tile 0: read as baseY * 1634749657. */
	int baseY;

	/** The plane shown: read as plane * 792933123. */
	int plane;

	/** Size in tiles: read as width * 1099364355 and height * 583189071. */
	int width;
	int height;

	/** What kind of view this is; its priority orders the views. */
	ObjectKind definition;

	/** The scene: what is drawn on each tile. */
	CollisionMap scene;

	/** The collision flags of each plane. */
	Tile[] tiles;

	/** Tile settings by [plane][x][y]; bit 4 marks a tile drawn with the plane above. */
	byte[][][] tileSettings;

	/** Ground height at each tile corner, [plane][x][y]. */
	int[][][] tileHeights;

	/** The frame cycle each tile was last used in, [x][y]. */
	int[][] tileCycles;

	/** The items lying on each tile, [plane][x][y]; null where there are none. */
	LinkedList2[][][] groundItems;

	/**
	 * The players by index (2048 of them, as PlayerSync numbers them), and the npcs by index with
	 * the list of indices in use.
	 */
	ActorTable players = new ActorTable(2048);
	ActorTable npcs = new ActorTable(INDEX_LIMIT);
	IntStack npcIndices = new IntStack(INDEX_LIMIT);

	/** The world entities in this view by index, and the list of indices in use. */
	Animator entities = new Animator(16);
	IntStack entityIndices = new IntStack(INDEX_LIMIT);

	/** Room in the index lists for every index an unsigned short can hold. */
	static final int INDEX_LIMIT = 65536;

	/** The spot animations playing in the view. */
	LinkedList2 spotAnimations = new LinkedList2();

	/** The ambient sounds of the view's locations. */
	LinkedList2 ambientSounds = new LinkedList2();

	/** Pending actor moves, worked through by AngleTables.processMoves. */
	LinkedList2 queue = new LinkedList2();

	/**
	 * A view with the given id and size: the tile arrays, the collision maps of each plane and the
	 * scene are made for that size.
	 */
	Actor3(int id, int width, int height, int planes, ObjectKind definition) {
		// These are stored in multiplied form; the getters and other readers decode them with the
		// constants in the field comments.
		this.id = id * 175845587;
		this.width = width * -2100464981;
		this.height = height * -1902046033;
		this.definition = definition;
		this.tileSettings = new byte[planes][width][height];
		// Heights are kept per tile corner, so each axis has one more entry than there are tiles:
		// a 104 by 104 view has 105 by 105 corners.
		this.tileHeights = new int[planes][width + 1][height + 1];
		this.tileCycles = new int[width][height];
		this.groundItems = new LinkedList2[planes][width][height];
		this.tiles = new Tile[planes];
		for (int plane = 0; plane < planes; plane++)
			this.tiles[plane] = new Tile(width, height);
		this.scene = new CollisionMap(planes, width, height);
	}

	/** The view with the given id in the client's registry, or null. */
	static Actor3 forId(int id) {
		return client.worldViews.getObjectAt(id, (short) 3211);
	}

	static LinkedList2 getAmbientSounds(Actor3 view, int guard) {
		return view.ambientSounds;
	}

	/**
	 * Called as a location is placed at tile x, y of plane in this view: a location whose
	 * definition has a sound (its own, background ones, or variants that may have one) gets an
	 * ambient sound, which SoundManager.update plays by the local player's distance.
	 */
	void addAmbientSound(int plane, int x, int y, int orientation, LocationType definition) {
		// Any one of the three sources qualifies. Transforms count because a variant may carry a
		// sound even when this definition has none.
		if (definition.ambientSoundId * 604993141 != -1 || definition.ambientBackgroundIds != null || definition.transforms != null) {
			// The sound is given the view id in decoded form, which ties it to this view.
			LinkedList2.addLast(this.ambientSounds, new AmbientSoundEffect2(this.id * -139155621, plane, x, y, orientation, definition));
		}
	}

	/**
	 * Called as the location of definition leaves tile x, y of plane: the ambient sound that
	 * addAmbientSound gave it stops and leaves the list.
	 */
	void removeAmbientSound(int plane, int x, int y, LocationType definition) {
		for (AmbientSoundEffect2 sound = (AmbientSoundEffect2) this.ambientSounds.first(); sound != null; sound = (AmbientSoundEffect2) this.ambientSounds.next()) {
			// Matches on plane, fine coordinates (tile << 7, so tile 10 is 1280), sound id and the
			// background id arrays by content. Only the first match is removed, and any other
			// equal sound stays in the list.
			if (sound.getLevel(0) == plane && sound.currentMinX() == x << 7 && sound.getMinY(0) == y << 7 && sound.getSoundId(0) == definition.ambientSoundId * 604993141
					&& Arrays.equals(sound.backgroundSoundEffectIds, definition.ambientBackgroundIds)) {
				// Both the main and the background handles are stopped before the node is
				// detached, so nothing goes on playing after it leaves the list.
				sound.stopEffectHandle(0);
				sound.clearBackgroundHandle(567966176);
				sound.detach();
				return;
			}
		}
	}

	static CollisionMap sceneOf(Actor3 view, int guard) {
		return view.scene;
	}

	public CollisionMap getScene() {
		return this.scene;
	}

	public int getPlane() {
		return 792933123 * this.plane;
	}

	/** The player with the given index in this view, or null. */
	Player getPlayer(int index, int guard) {
		// ActorTable.get gives null for an empty or out-of-range index, so the cast receives
		// either null or a Player.
		return (Player) this.players.get(index);
	}

	/** Empties the view: its npc list, entities, spot animations, ambient sounds, moves and scene. */
	void reset(byte guard) {
		// The players and npcs tables are left as they are; only the npc index list is emptied.
		this.npcIndices.reset();
		Animator.clear(this.entities);
		this.entityIndices.reset();
		this.spotAnimations.clear();
		this.ambientSounds.clear();
		this.queue.clear();
		this.scene.clear();
	}

	/** Takes the view out of the registry. */
	void destroy() {
		this.detach();
	}

}
