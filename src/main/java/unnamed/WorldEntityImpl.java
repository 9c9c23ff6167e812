/*
 * Represents an entity that carries its own world view, keeping its live location in worldState
 * and a queue of recycled path nodes in pathNodes. Destination setters either push an in-range
 * target onto the front of that queue through moveAlongPath, or snap straight to it through
 * resetPath. The stepPath variants then drive the Interpolator toward slot 0 on each tick: they
 * start a segment once and retire it when advance reports completion. The count in queuedSteps and
 * the moveStarted flag are the shared state those methods must keep consistent. Fade methods write
 * visibility, depth bias and opacity to the view's scene, the isHidden family reads that opacity
 * back, and the model methods map points between scene coordinates and the entity's rotated local
 * frame.
 */
package unnamed;

import net.runelite.api.WorldEntity;

public class WorldEntityImpl extends LinkedNode implements Locatable, WorldEntity {
	/**
	 * Read as 119478677 * worldViewId. The plane getters compare that product with -1 to decide
	 * whether to look a view up in client.worldViews at all.
	 */
	public int worldViewId;
	/**
	 * These three constants hold the same values as the first three byte arguments that the fade
	 * methods pass to ChannelState.setSafe; those methods pass literals rather than these names.
	 */
	static final byte FADE_ARG_FIRST = 38;
	static final byte FADE_ARG_SECOND = 2;
	static final byte FADE_ARG_THIRD = 20;
	/**
	 * The live location and heading. The Interpolator advances it in place, the shift methods move
	 * it, and the coordinate getters and model transforms all read from it.
	 */
	public final Position worldState;
	public int index;
	/**
	 * The view whose scene the fade toggles and setPosition write to, and whose base coordinates
	 * feed getOffsetX and getOffsetY.
	 */
	public Actor3 worldView;
	/**
	 * Null until setPosition runs, so getOffsetX, getOffsetY and every model method that calls
	 * them need setPosition first.
	 */
	public MathUtil position;
	// stored encoded: the real count is queuedSteps * 89997183
	int queuedSteps;
	/**
	 * Equals the 0.01f literal that the fade methods store and the isHidden checks compare against
	 * exactly.
	 */
	static final float HIDDEN_OPACITY = 0.01f;
	/**
	 * Ten node objects created once. Slot 0 holds the most recently queued target, and queuing
	 * rotates existing nodes into slot 0 instead of allocating new ones.
	 */
	PairSorter[] pathNodes;
	Mode2 mode;
	/**
	 * Drives worldState toward slot 0 one tick at a time; moveStarted records whether start has
	 * already been called for the current segment.
	 */
	Interpolator pathFinder;
	boolean moveStarted;

	/**
	 * All ten slots are filled here so every index the queue rotation swaps already holds a node.
	 * The index argument is stored multiplied, and queuedSteps starts at zero, so the
	 * getActiveState methods return worldState until a destination is queued.
	 */
	public WorldEntityImpl(int index, Actor3 worldView) {
		this.worldState = new Position();
		this.index = 0;
		this.pathNodes = new PairSorter[10];
		this.queuedSteps = 0;
		this.worldViewId = 547591747;
		this.mode = Mode2.ZERO;
		this.pathFinder = new TileInterpolator();
		this.moveStarted = false;
		this.index = -1232718515 * index;
		this.worldView = worldView;
		this.queuedSteps = 0;

		for (int slot = 0; slot < 10; ++slot) {
			this.pathNodes[slot] = new PairSorter();
		}

	}

	/**
	 * Returns worldState when nothing is queued, otherwise slot 0's buffer, which is the newest
	 * target; the test matches getActiveState.
	 */
	public Position getActiveState2() {
		return 0 == 89997183 * this.queuedSteps ? this.worldState : this.pathNodes[0].buffer;
	}

	/**
	 * Delegates to getModelOffset, so the point is turned into the entity's rotated local frame.
	 */
	public BoundingBox createModelAt(int x, int y) {
		return this.getModelOffset(x, y, (byte) 106);
	}

	/** The id of the world view this entity is in; -1 when it is in none. */
	public int getWorldViewId(int guard) {
		return 119478677 * this.worldViewId;
	}

	@Override
	public int getLocalZ(byte guard) {
		// Reads Z from worldState. Any RuntimeException is rethrown through ExceptionWrapper.wrap,
		// tagged with a short method label; the other wrapped methods follow the same pattern.
		try {
			return Position.getZStatic(this.worldState, (byte) -120);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.cb(" + ')');
		}
	}

	public final void idle(int first, int second) {
	}

	@Override
	public int getLocalX(int guard) {
		try {
			return this.worldState.getXScaled(1034937463);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.cv(" + ')');
		}
	}

	/**
	 * Same queue push as moveAlongPath, without the guard check.
	 */
	void prependPathNode(Position target, int dx, int dz) {
		if (this.queuedSteps * 89997183 < 9) {
			this.queuedSteps -= 939360129;
		}

		for (int step = this.queuedSteps * 89997183; step > 0; --step) {
			PairSorter node = this.pathNodes[step];
			this.pathNodes[step] = this.pathNodes[step - 1];
			this.pathNodes[step - 1] = node;
		}

		this.pathNodes[0].buffer.copyFrom(target, 1526914220);
		this.pathNodes[0].flags = client.cycle * -691647429;
	}

	public Position getActiveState5() {
		return 0 == 89997183 * this.queuedSteps ? this.worldState : this.pathNodes[0].buffer;
	}

	/**
	 * Returns the worldState value that the model methods mask with 0x7ff and turn into a rotation
	 * angle.
	 */
	public int getPlaneIndex7(short guard) {
		try {
			return this.worldState.getIndexValue((byte) 31);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.al(" + ')');
		}
	}

	/**
	 * Toggles the fade of the owned view's scene. Faded means invisible, depth bias -1200, opacity
	 * 0.01f and a ChannelState.setSafe call on the scene handle; unfaded restores visible, bias 0,
	 * opacity 1.0f and clears the handle's state.
	 */
	public void setRunning(boolean faded, byte guard) {
		try {
			// The scene's plane is refreshed from the view on both branches, before visibility
			// changes.
			this.worldView.scene.plane = 792933123 * this.worldView.plane;
			if (faded) {
				if (guard == 7) {
					throw new IllegalStateException();
				}

				this.worldView.scene.visible = false;
				this.worldView.scene.depthBias = -1200;
				this.worldView.scene.opacity = 0.01f;
				ChannelState.setSafe(this.worldView.scene.handle, (byte) 38, (byte) 2, (byte) 20, (byte) 127);
			} else {
				this.worldView.scene.visible = true;
				this.worldView.scene.depthBias = 0;
				this.worldView.scene.opacity = 1.0f;
				ChannelState.clearState(this.worldView.scene.handle);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.aj(" + ')');
		}
	}

	/**
	 * Stores position and pushes its X and Y into the scene offsets, so the scene and
	 * getOffsetX/getOffsetY read the same origin.
	 */
	public void setPosition(MathUtil position, int guard) {
		try {
			this.position = position;
			this.worldView.scene.offsetX = MathUtil.getX(this.position, (byte) 7);
			this.worldView.scene.offsetY = this.position.getY(-1606857825);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.aa(" + ')');
		}
	}

	/**
	 * One tick of path movement. An empty queue snaps to slot 0. Otherwise the Interpolator is
	 * started once per segment and, when advance returns true, the segment is retired and the next
	 * tick starts a new one.
	 */
	public void stepPath4(int ticks) {
		int check = 1421943498;
		try {
			if (0 == this.queuedSteps * 89997183) {
				if (check != 1421943498) {
					throw new IllegalStateException();
				}

				// With nothing queued, slot 0 still holds the last destination, so resetPath
				// copies it into worldState and leaves the entity resting there.
				resetPath(this, this.pathNodes[0].buffer, -1309737626);
			} else {
				if (!this.moveStarted) {
					if (check != 1421943498) {
						throw new IllegalStateException();
					}

					// start takes the current worldState and slot 0's node. Setting moveStarted
					// right after keeps later ticks of the same segment from restarting it.
					this.pathFinder.start(this.worldState, this.pathNodes[0], ticks, (byte) -111);
					this.moveStarted = true;
				}

				// advance receives the current count. On completion, the count is adjusted by the
				// exact opposite of the step moveAlongPath applies, and moveStarted is cleared so
				// the following tick calls start again.
				if (this.pathFinder.advance(this.worldState, ticks, this.queuedSteps * 89997183, 1653046752) && check == 1421943498) {
					this.queuedSteps -= -939360129;
					this.moveStarted = false;
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.az(" + ')');
		}
	}

	public Mode2 getMode(short guard) {
		try {
			return this.mode;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.am(" + ')');
		}
	}

	/**
	 * Delegates to updateAllTiles with a guard value that lets the loop run.
	 */
	public void updateAll(int dx, int dz) {
		this.updateAllTiles(dx, dz, -107951070);
	}

	/**
	 * Like getRenderX, getPositionX, getLocationX and getBoundsX, this returns
	 * worldState.getXScaled.
	 */
	@Override
	public int getSceneX() {
		return this.worldState.getXScaled(921478526);
	}

	/**
	 * The view's base X times a fixed multiplier, plus the X of position. This is the horizontal
	 * origin that the model methods subtract or add back.
	 */
	public int getOffsetX(int guard) {
		try {
			return this.worldView.baseX * 1639841984 + MathUtil.getX(this.position, (byte) 7);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ag(" + ')');
		}
	}

	/**
	 * Vertical counterpart of getOffsetX, built from the view's base Y and position's Y.
	 */
	public int getOffsetY(int guard) {
		try {
			return -1330605120 * this.worldView.baseY + this.position.getY(1124342620);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.au(" + ')');
		}
	}

	/**
	 * Shifts every coordinate the entity holds by (dx, dz): queued targets, the live location and
	 * the Interpolator's in-progress segment. This keeps them all in one frame; skipping any of
	 * them would send the next step toward stale coordinates.
	 */
	public void updateAllTiles(int dx, int dz, int guard) {
		try {
			// Covers all ten slots rather than only the queued ones, because idle slots are later
			// rotated into slot 0 and must already be in the current frame.
			for (int slot = 0; slot < this.pathNodes.length; ++slot) {
				if (guard <= -575395902) {
					throw new IllegalStateException();
				}

				Position.shiftStatic(this.pathNodes[slot].buffer, dx, dz, -214277242);
			}

			Position.shiftStatic(this.worldState, dx, dz, -1308190463);
			this.pathFinder.shift(dx, dz, (byte) -112);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ar(" + ')');
		}
	}

	/**
	 * Same shift as updateAllTiles, without the wrapper.
	 */
	public void updateTilesAltFour(int dx, int dz) {
		for (int slot = 0; slot < this.pathNodes.length; ++slot) {
			Position.shiftStatic(this.pathNodes[slot].buffer, dx, dz, -1506408628);
		}

		Position.shiftStatic(this.worldState, dx, dz, -1710059284);
		this.pathFinder.shift(dx, dz, (byte) -12);
	}

	/**
	 * Queues target as a path step when its tile lies inside the 104 by 104 grid; any other target
	 * is applied at once through resetPath.
	 */
	public final void setDestination(Position target, int guard) {
		try {
			// The column comes from getTileXStatic and the row from getZ, and both must be in
			// 0..103. For example, tile (50, 103) is queued, while (50, 104) or (-1, 10) falls
			// through to resetPath and the entity jumps.
			int tileX = Position.getTileXStatic(target, (byte) 2);
			int tileY = target.getZ((byte) 3);
			if (tileX >= 0) {
				if (guard <= -866284755) {
					throw new IllegalStateException();
				}

				if (tileX < 104) {
					if (guard <= -866284755) {
						return;
					}

					if (tileY >= 0) {
						if (guard <= -866284755) {
							throw new IllegalStateException();
						}

						if (tileY < 104) {
							// The distances are measured from slot 0, the previous target, not
							// from the live worldState.
							int dx = target.getXScaled(1792591988) - this.pathNodes[0].buffer.getXScaled(1884774566);
							int dz = Position.getZStatic(target, (byte) -15) - Position.getZStatic(this.pathNodes[0].buffer, (byte) 0);
							this.moveAlongPath(target, Math.abs(dx), Math.abs(dz), 139898017);
							return;
						}

						if (guard <= -866284755) {
							throw new IllegalStateException();
						}
					}
				}
			}

			resetPath(this, target, -1309737626);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ad(" + ')');
		}
	}

	/**
	 * Maps scene point (x, y) into the entity's local frame. The point is made relative to the
	 * view offsets, then projected through a matrix built from the entity's heading and position.
	 */
	public BoundingBox getModelOffset(int x, int y, byte guard) {
		try {
			Pose pose = new Pose();
			// The matrix is taken with NamedValueNode.acquire and handed back with recycle only
			// after the box has been projected.
			Matrix4 matrix = NamedValueNode.acquire(-1473246040);
			// The low 11 bits give 2048 steps per turn. A value of 512 gives 512 / 2048 * 2π = π/2
			// radians, and 2560 masks to 512 and gives the same angle.
			pose.rotation.rotateEulerInternal((float) ((this.worldState.getIndexValue((byte) 30) & 0x7ff) / 2048.0F * 6.283185307179586), 0.0F, 0.0F, -495368862);
			// The translation uses worldState's X and Z, with 0 for height, so the transform stays
			// on the ground plane.
			pose.translation.set(this.worldState.getXScaled(1478890872), 0.0F, Position.getZStatic(this.worldState, (byte) -26), 1974343419);
			int localX = x - this.getOffsetX(-1023739192);
			int localY = y - this.getOffsetY(-679812455);
			// pose is released only after setTransform has read it.
			matrix.setTransform(pose, 1453735347);
			pose.release(805917751);
			BoundingBox box = Matrix4.project(matrix, localX, 0.0F, localY, 292154950);
			matrix.recycle(776678911);
			return box;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.aw(" + ')');
		}
	}

	/**
	 * Pushes target onto the front of the queue. The count is raised only while it reads below 9,
	 * so the rotation index stays within the ten slots. The node at that index is rotated down to
	 * slot 0 and overwritten with target.
	 */
	void moveAlongPath(Position target, int dx, int dz, int guard) {
		try {
			if (this.queuedSteps * 89997183 < 9) {
				if (guard != 139898017) {
					throw new IllegalStateException();
				}

				this.queuedSteps -= 939360129;
			}

			// Each pass swaps slot step with slot step - 1. With count 2 and slots [A, B, C], step
			// 2 gives [A, C, B] and step 1 gives [C, A, B]. Node C is thereby reused as the new
			// slot 0, and the older targets keep their order behind it.
			for (int step = this.queuedSteps * 89997183; step > 0; --step) {
				if (guard != 139898017) {
					throw new IllegalStateException();
				}

				PairSorter node = this.pathNodes[step];
				this.pathNodes[step] = this.pathNodes[step - 1];
				this.pathNodes[step - 1] = node;
			}

			this.pathNodes[0].buffer.copyFrom(target, 1978570685);
			// Records client.cycle, scaled, on the new front node at the moment it is queued.
			this.pathNodes[0].flags = client.cycle * -691647429;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ak(" + ')');
		}
	}

	/**
	 * Static fade toggle for entity's scene, with the same branch structure as setRunning.
	 */
	public static void applyRunning(WorldEntityImpl entity, boolean faded) {
		entity.worldView.scene.plane = 792933123 * entity.worldView.plane;
		if (faded) {
			entity.worldView.scene.visible = false;
			entity.worldView.scene.depthBias = 507118920;
			entity.worldView.scene.opacity = 0.01f;
			ChannelState.setSafe(entity.worldView.scene.handle, (byte) 38, (byte) 2, (byte) 20, (byte) 127);
		} else {
			entity.worldView.scene.visible = true;
			entity.worldView.scene.depthBias = 0;
			entity.worldView.scene.opacity = 1.0f;
			ChannelState.clearState(entity.worldView.scene.handle);
		}

	}

	/**
	 * Looks the entity's view up by id and returns its plane. It falls back to the top-level
	 * view's plane when the id reads -1 or client.worldViews has no entry for it.
	 */
	@Override
	public int getRenderPlane() {
		if (-1 != 119478677 * this.worldViewId) {
			Actor3 view = client.worldViews.getObjectAt(119478677 * this.worldViewId, (short) 3211);
			if (view != null) {
				return view.plane * 792933123;
			}
		}

		return 792933123 * GameState2.topLevelView.plane;
	}

	/**
	 * Same lookup and fallback as getRenderPlane.
	 */
	@Override
	public int getScenePlane() {
		if (-1 != 119478677 * this.worldViewId) {
			Actor3 view = client.worldViews.getObjectAt(119478677 * this.worldViewId, (short) 3211);
			if (view != null) {
				return view.plane * -371932858;
			}
		}

		return 792933123 * GameState2.topLevelView.plane;
	}

	/**
	 * Passes map's own flags, the rectangle and flag on to map.isBlocked.
	 */
	public static boolean isBlockedAt(CollisionFlags map, int x, int y, int width, int height, boolean flag) {
		if (map == null) {
			map.clear(x, x, x, x, flag);
		}

		return map.isBlocked(map.flags, x, y, width, height, flag);
	}

	@Override
	public int getRenderX() {
		return this.worldState.getXScaled(1214876276);
	}

	@Override
	public int getPositionX() {
		return this.worldState.getXScaled(2013660313);
	}

	/**
	 * Static form of setDestination for the given entity, using the same 0..103 tile test and the
	 * same fallback to resetPath.
	 */
	public static void setDestinationStatic(WorldEntityImpl entity, Position target) {
		if (entity == null) {
			entity.resetState(target);
		}

		int tileX = Position.getTileXStatic(target, (byte) 2);
		int tileY = target.getZ((byte) 3);
		if (tileX >= 0 && tileX < 104 && tileY >= 0 && tileY < 104) {
			int dx = target.getXScaled(1016190333) - entity.pathNodes[0].buffer.getXScaled(992236987);
			int dz = Position.getZStatic(target, (byte) -52) - Position.getZStatic(entity.pathNodes[0].buffer, (byte) -88);
			entity.moveAlongPath(target, Math.abs(dx), Math.abs(dz), 139898017);
		} else {
			resetPath(entity, target, -1309737626);
		}

	}

	/**
	 * Follows the start-once, advance, retire pattern of stepPath4.
	 */
	public final void stepPath2(int ticks) {
		if (0 == this.queuedSteps * 89997183) {
			resetPath(this, this.pathNodes[0].buffer, -1309737626);
			return;
		}

		if (!this.moveStarted) {
			this.pathFinder.start(this.worldState, this.pathNodes[0], ticks, (byte) -76);
			this.moveStarted = true;
		}

		if (this.pathFinder.advance(this.worldState, ticks, this.queuedSteps * -2117385972, 1731191931)) {
			this.queuedSteps -= -166650215;
			this.moveStarted = false;
		}

	}

	@Override
	public int getLocationX() {
		return this.worldState.getXScaled(1421056564);
	}

	/**
	 * Exact float equality holds here because every fade method stores this same 0.01f literal.
	 * Any other opacity, including 1.0f after unfading, reports false.
	 */
	public boolean isHidden(int guard) {
		try {
			boolean hidden;
			if (this.worldView.scene.opacity == 0.01f) {
				if (guard >= 1913728463) {
					throw new IllegalStateException();
				}

				hidden = true;
			} else {
				hidden = false;
			}

			return hidden;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.an(" + ')');
		}
	}

	@Override
	public int getSceneZ() {
		return Position.getZStatic(this.worldState, (byte) -127);
	}

	@Override
	public int getPositionZ() {
		return Position.getZStatic(this.worldState, (byte) -18);
	}

	/**
	 * Another fade toggle on the view's scene; unfading clears the handle through
	 * ChannelState.clearState.
	 */
	public void setFlagsAB(boolean faded) {
		this.worldView.scene.plane = -527896768 * this.worldView.plane;
		if (faded) {
			this.worldView.scene.visible = false;
			this.worldView.scene.depthBias = -1200;
			this.worldView.scene.opacity = 0.01f;
			ChannelState.setSafe(this.worldView.scene.handle, (byte) 400519815, (byte) 2, (byte) 20, (byte) 127);
		} else {
			this.worldView.scene.visible = true;
			this.worldView.scene.depthBias = 0;
			this.worldView.scene.opacity = 1.0f;
			ChannelState.clearState(this.worldView.scene.handle);
		}

	}

	/**
	 * Fade toggle with the same faded and unfaded branches as setRunning.
	 */
	public void setRunning2(boolean faded) {
		this.worldView.scene.plane = 792933123 * this.worldView.plane;
		if (faded) {
			this.worldView.scene.visible = false;
			this.worldView.scene.depthBias = -268389863;
			this.worldView.scene.opacity = 0.01f;
			ChannelState.setSafe(this.worldView.scene.handle, (byte) 38, (byte) 2, (byte) 20, (byte) 669882549);
		} else {
			this.worldView.scene.visible = true;
			this.worldView.scene.depthBias = 0;
			this.worldView.scene.opacity = 1.0f;
			ChannelState.clearState(this.worldView.scene.handle);
		}

	}

	/**
	 * Same opacity test as isHidden(int), without the wrapper; isFaded and isTransparent below
	 * perform the same test.
	 */
	public boolean isHidden() {
		return this.worldView.scene.opacity == 0.01f;
	}

	public boolean isFaded() {
		return this.worldView.scene.opacity == 0.01f;
	}

	@Override
	public int getBoundsX() {
		return this.worldState.getXScaled(996891187);
	}

	/**
	 * Uses worldState.getX rather than getXScaled.
	 */
	public int getXValue() {
		return this.worldState.getX((byte) -62);
	}

	/**
	 * Puts worldState and slot 0 on target together and empties the queue. A following stepPath
	 * then finds nothing queued and snaps to that same point, so the entity stays still.
	 */
	public void reset(Position target) {
		this.worldState.copyFrom(target, -582973248);
		this.pathNodes[0].buffer.copyFrom(target, -366912694);
		this.queuedSteps = 0;
		this.moveStarted = false;
	}

	/**
	 * Same per-tick logic as stepPath4, without the wrapper.
	 */
	public final void stepPath3(int ticks) {
		if (0 == this.queuedSteps * 89997183) {
			resetPath(this, this.pathNodes[0].buffer, -1309737626);
			return;
		}

		if (!this.moveStarted) {
			this.pathFinder.start(this.worldState, this.pathNodes[0], ticks, (byte) -95);
			this.moveStarted = true;
		}

		if (this.pathFinder.advance(this.worldState, ticks, this.queuedSteps * 89997183, 1682434257)) {
			this.queuedSteps -= -939360129;
			this.moveStarted = false;
		}

	}

	/**
	 * Sums the first size entries of an INT typed array into a long. The long accumulator avoids
	 * int overflow: for example, 2,000,000,000 + 2,000,000,000 gives 4,000,000,000. A size of 0
	 * returns 0.
	 */
	public static long sumTileCounts(TypedArray array, int guard) {
		try {
			// The kind check runs before getIntArray, so values is read only from an array of the
			// required kind.
			ArrayChecks.requireType(array, ArrayKind.INT, false, -702687302);
			int[] values = array.getIntArray();
			int size = array.getSize((byte) -108);
			long total = 0L;

			for (int slot = 0; slot < size; ++slot) {
				if (guard >= 301226944) {
					throw new IllegalStateException();
				}

				total += values[slot];
			}

			return total;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ak(" + ')');
		}
	}

	/**
	 * Same view lookup with fallback to the top-level view's plane as getRenderPlane.
	 */
	@Override
	public int getDrawPlane() {
		if (-1 != 119478677 * this.worldViewId) {
			Actor3 view = client.worldViews.getObjectAt(119478677 * this.worldViewId, (short) 3211);
			if (view != null) {
				return view.plane * -429650264;
			}
		}

		return -976872471 * GameState2.topLevelView.plane;
	}

	public boolean isTransparent() {
		return this.worldView.scene.opacity == 0.01f;
	}

	/**
	 * Unwrapped form of setPosition(MathUtil, int).
	 */
	public void setPosition(MathUtil position) {
		this.position = position;
		this.worldView.scene.offsetX = MathUtil.getX(this.position, (byte) 7);
		this.worldView.scene.offsetY = this.position.getY(-688424445);
	}

	/**
	 * Gives the entity's effective location: the live worldState while idle, or the newest queued
	 * target while steps remain.
	 */
	public Position getActiveState(int guard) {
		try {
			return 0 == 89997183 * this.queuedSteps ? this.worldState : this.pathNodes[0].buffer;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ac(" + ')');
		}
	}

	/**
	 * Opposite direction to getModelOffset: the heading-and-position matrix is inverted, the local
	 * point is projected, and then the view offsets are added back.
	 */
	public static BoundingBox createModelAt2(WorldEntityImpl entity, int x, int y) {
		if (entity == null) {
			entity.getBoundsX();
		}

		Pose pose = new Pose();
		Matrix4 matrix = NamedValueNode.acquire(1089574816);
		pose.rotation.rotateEulerInternal((float) (6.283185307179586 * ((entity.worldState.getIndexValue((byte) 27) & 0x7ff) / 2048.0F)), 0.0F, 0.0F, -1791974966);
		pose.translation.set(entity.worldState.getXScaled(1124300121), 0.0F, Position.getZStatic(entity.worldState, (byte) -15), 913186675);
		matrix.setTransform(pose, 1213536595);
		// invert makes this matrix map the opposite way from the one getModelOffset projects with.
		matrix.invert(916837026);
		pose.release(-2070034597);
		BoundingBox box = Matrix4.project(matrix, x, 0.0F, y, -527025660);
		// Offsets are added after projection here, whereas getModelOffset subtracts them before
		// projecting.
		box.translate(entity.getOffsetX(-1901464800), 0.0F, entity.getOffsetY(-1146833871), -1023999147);
		matrix.recycle(-144861460);
		return box;
	}

	public void setMode(Mode2 mode) {
		this.mode = mode;
	}

	public void setMode2(Mode2 mode) {
		this.mode = mode;
	}

	public void setMode3(Mode2 mode) {
		this.mode = mode;
	}

	public int getScreenOffsetX() {
		return -1330605120 * this.worldView.baseY + this.position.getY(1404587551);
	}

	public int getScreenOffsetY() {
		return -1330605120 * this.worldView.baseY + this.position.getY(-1543088810);
	}

	/**
	 * Same shift of all slots, worldState and Interpolator as updateAllTiles.
	 */
	public void updateTiles(int dx, int dz) {
		for (int slot = 0; slot < this.pathNodes.length; ++slot) {
			Position.shiftStatic(this.pathNodes[slot].buffer, dx, dz, -893463150);
		}

		Position.shiftStatic(this.worldState, dx, dz, -1071734512);
		this.pathFinder.shift(dx, dz, (byte) -78);
	}

	/**
	 * Same shift as updateTiles.
	 */
	public void updateTilesAlt(int dx, int dz) {
		for (int slot = 0; slot < this.pathNodes.length; ++slot) {
			Position.shiftStatic(this.pathNodes[slot].buffer, dx, dz, -664234251);
		}

		Position.shiftStatic(this.worldState, dx, dz, -659242166);
		this.pathFinder.shift(dx, dz, (byte) -120);
	}

	/**
	 * Same shift as updateTiles.
	 */
	public void updateTilesAltTwo(int dx, int dz) {
		for (int slot = 0; slot < this.pathNodes.length; ++slot) {
			Position.shiftStatic(this.pathNodes[slot].buffer, dx, dz, -839319174);
		}

		Position.shiftStatic(this.worldState, dx, dz, -2048817960);
		this.pathFinder.shift(dx, dz, (byte) -113);
	}

	/**
	 * Same tile test and queue-or-snap choice as setDestinationStatic.
	 */
	public static void setDestinationStatic2(WorldEntityImpl entity, Position target) {
		if (entity == null) {
			entity.getActiveState5();
		}

		int tileX = Position.getTileXStatic(target, (byte) 2);
		int tileY = target.getZ((byte) 3);
		if (tileX >= 0 && (tileX < 104 && tileY >= 0) && tileY < 104) {
			int dx = target.getXScaled(1695880216) - entity.pathNodes[0].buffer.getXScaled(1861595748);
			int dz = Position.getZStatic(target, (byte) -68) - Position.getZStatic(entity.pathNodes[0].buffer, (byte) -16);
			entity.moveAlongPath(target, Math.abs(dx), Math.abs(dz), 139898017);
		} else {
			resetPath(entity, target, -1309737626);
		}

	}

	/**
	 * Same shift as updateTiles.
	 */
	public void updateTilesAltThree(int dx, int dz) {
		for (int slot = 0; slot < this.pathNodes.length; ++slot) {
			Position.shiftStatic(this.pathNodes[slot].buffer, dx, dz, -259966248);
		}

		Position.shiftStatic(this.worldState, dx, dz, -278672331);
		this.pathFinder.shift(dx, dz, (byte) -23);
	}

	/**
	 * Unguarded setDestination: tiles inside 0..103 are queued through moveAlongPath, and anything
	 * else snaps through resetPath.
	 */
	public final void setDestination(Position target) {
		int tileX = Position.getTileXStatic(target, (byte) 2);
		int tileY = target.getZ((byte) 3);
		if (tileX >= 0 && (tileX < 104 && tileY >= 0 && tileY < 104)) {
			int dx = target.getXScaled(801435106) - this.pathNodes[0].buffer.getXScaled(1401219512);
			int dz = Position.getZStatic(target, (byte) -112) - Position.getZStatic(this.pathNodes[0].buffer, (byte) -45);
			this.moveAlongPath(target, Math.abs(dx), Math.abs(dz), 139898017);
		} else {
			resetPath(this, target, -1309737626);
		}

	}

	/**
	 * Static, wrapped form of the inverse projection in createModelAt2.
	 */
	public static BoundingBox createModelAt3(WorldEntityImpl entity, int x, int y, int guard) {
		if (entity == null) {
			entity.createModelAt(x, x, x);
		}

		try {
			Pose pose = new Pose();
			Matrix4 matrix = NamedValueNode.acquire(37391482);
			pose.rotation.rotateEulerInternal((float) (6.283185307179586 * ((entity.worldState.getIndexValue((byte) -69) & 0x7ff) / 2048.0F)), 0.0F, 0.0F, -307946876);
			pose.translation.set(entity.worldState.getXScaled(1723392735), 0.0F, Position.getZStatic(entity.worldState, (byte) -30), 415585644);
			matrix.setTransform(pose, -1535061877);
			matrix.invert(1505125459);
			pose.release(244869042);
			BoundingBox box = Matrix4.project(matrix, x, 0.0F, y, 493556372);
			box.translate(entity.getOffsetX(-588989341), 0.0F, entity.getOffsetY(-89026353), -1023999147);
			matrix.recycle(-809013032);
			return box;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.at(" + ')');
		}
	}

	/**
	 * The guard only gates the checks shown. The result comes from the view lookup, or from the
	 * top-level view when the id reads -1 or has no entry.
	 */
	@Override
	public int getPlane(int guard) {
		try {
			if (-1 != 119478677 * this.worldViewId) {
				if (guard == Integer.MAX_VALUE) {
					throw new IllegalStateException();
				}

				Actor3 view = client.worldViews.getObjectAt(119478677 * this.worldViewId, (short) 3211);
				if (view != null) {
					if (guard == Integer.MAX_VALUE) {
						throw new IllegalStateException();
					}

					return view.plane * 792933123;
				}
			}

			return 792933123 * GameState2.topLevelView.plane;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ap(" + ')');
		}
	}

	public final void setDestination3(Position target) {
		int tileX = Position.getTileXStatic(target, (byte) 2);
		int tileY = target.getZ((byte) 3);
		if (tileX >= 0 && tileX < 1525014351 && (tileY >= 0 && tileY < 104)) {
			int dx = target.getXScaled(1178095348) - this.pathNodes[0].buffer.getXScaled(1656737278);
			int dz = Position.getZStatic(target, (byte) -127) - Position.getZStatic(this.pathNodes[0].buffer, (byte) -123);
			this.moveAlongPath(target, Math.abs(dx), Math.abs(dz), 139898017);
		} else {
			resetPath(this, target, -1309737626);
		}

	}

	/**
	 * Returns worldState.getX for entity.
	 */
	public static int getX(WorldEntityImpl entity, int guard) {
		if (entity == null) {
			return entity.getPlaneX(guard);
		}

		try {
			return entity.worldState.getX((byte) -19);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ai(" + ')');
		}
	}

	public static Mode2 getMode(WorldEntityImpl entity) {
		if (entity == null) {
			entity.isTransparent();
		}

		return entity.mode;
	}

	public void setMode(Mode2 mode, int guard) {
		try {
			this.mode = mode;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ah(" + ')');
		}
	}

	/**
	 * Same queue push and slot rotation as moveAlongPath.
	 */
	void prependPathNode2(Position target, int dx, int dz) {
		if (this.queuedSteps * 89997183 < 9) {
			this.queuedSteps -= 939360129;
		}

		for (int step = this.queuedSteps * 89997183; step > 0; --step) {
			PairSorter node = this.pathNodes[step];
			this.pathNodes[step] = this.pathNodes[step - 1];
			this.pathNodes[step - 1] = node;
		}

		this.pathNodes[0].buffer.copyFrom(target, -1190358136);
		this.pathNodes[0].flags = client.cycle * -691647429;
	}

	public Position getActiveState3() {
		return 0 == -2035456374 * this.queuedSteps ? this.worldState : this.pathNodes[0].buffer;
	}

	/**
	 * Same per-tick logic as stepPath4, without the wrapper.
	 */
	public final void stepPath(int ticks) {
		if (0 == this.queuedSteps * 89997183) {
			resetPath(this, this.pathNodes[0].buffer, -1309737626);
			return;
		}

		if (!this.moveStarted) {
			this.pathFinder.start(this.worldState, this.pathNodes[0], ticks, (byte) -2);
			this.moveStarted = true;
		}

		if (this.pathFinder.advance(this.worldState, ticks, this.queuedSteps * 89997183, 1625521959)) {
			this.queuedSteps -= -939360129;
			this.moveStarted = false;
		}

	}

	/**
	 * Returns worldState.getX.
	 */
	public int getSizeX() {
		return this.worldState.getX((byte) -46);
	}

	public int getSizeY() {
		return this.worldState.getIndexValue((byte) 57);
	}

	public BoundingBox getModelOffset2(int x, int y) {
		Pose pose = new Pose();
		Matrix4 matrix = NamedValueNode.acquire(65897234);
		pose.rotation.rotateEulerInternal((float) ((this.worldState.getIndexValue((byte) 11) & 0x13d4633b) / 2048.0F * 6.283185307179586), 0.0F, 0.0F, -891321992);
		pose.translation.set(this.worldState.getXScaled(1435970816), 0.0F, Position.getZStatic(this.worldState, (byte) -84), 2120777702);
		int localX = x - this.getOffsetX(-564774914);
		int localY = y - this.getOffsetY(383937210);
		matrix.setTransform(pose, 1816563925);
		pose.release(-1500067289);
		BoundingBox box = Matrix4.project(matrix, localX, 0.0F, localY, 246662733);
		matrix.recycle(1501231154);
		return box;
	}

	/**
	 * Same local-frame projection as getModelOffset, unwrapped.
	 */
	public BoundingBox getModelOffset3(int x, int y) {
		Pose pose = new Pose();
		Matrix4 matrix = NamedValueNode.acquire(-1221811234);
		pose.rotation.rotateEulerInternal((float) ((this.worldState.getIndexValue((byte) -114) & 0x7ff) / 2048.0F * 6.283185307179586), 0.0F, 0.0F, -1295023845);
		pose.translation.set(this.worldState.getXScaled(1368552316), 0.0F, Position.getZStatic(this.worldState, (byte) -76), 146554794);
		int localX = x - this.getOffsetX(-1855352011);
		int localY = y - this.getOffsetY(133742967);
		matrix.setTransform(pose, 611303713);
		pose.release(1026295369);
		BoundingBox box = Matrix4.project(matrix, localX, 0.0F, localY, -1369698543);
		matrix.recycle(1807672077);
		return box;
	}

	public Mode2 getMode() {
		return this.mode;
	}

	/**
	 * Same inverse projection as createModelAt2, applied to this entity.
	 */
	public BoundingBox createTranslatedModel(int x, int y) {
		Pose pose = new Pose();
		Matrix4 matrix = NamedValueNode.acquire(-1768191816);
		pose.rotation.rotateEulerInternal((float) (6.283185307179586 * ((this.worldState.getIndexValue((byte) -72) & 0x7ff) / 2048.0F)), 0.0F, 0.0F, -845507346);
		pose.translation.set(this.worldState.getXScaled(1421238534), 0.0F, Position.getZStatic(this.worldState, (byte) -23), 1900228233);
		matrix.setTransform(pose, -1475912959);
		matrix.invert(1430826021);
		pose.release(1558439028);
		BoundingBox box = Matrix4.project(matrix, x, 0.0F, y, -870861328);
		box.translate(this.getOffsetX(-469047791), 0.0F, this.getOffsetY(999242049), -1023999147);
		matrix.recycle(-1955307899);
		return box;
	}

	public static int getOffsetZ(WorldEntityImpl entity) {
		if (entity == null) {
			return entity.getPositionX();
		}

		return 1682782233 * entity.worldView.baseY + entity.position.getY(36100216);
	}

	public Position getActiveState4() {
		return 0 == 89997183 * this.queuedSteps ? this.worldState : this.pathNodes[0].buffer;
	}

	/**
	 * Snaps entity to target: worldState and slot 0 both take target's values, the queue is
	 * emptied and moveStarted is cleared. Because of that, a later step does not resume a
	 * half-finished segment.
	 */
	public static void resetPath(WorldEntityImpl entity, Position target, int guard) {
		if (entity == null) {
			entity.setDestination2(target, guard);
			return;
		}

		try {
			entity.worldState.copyFrom(target, -974007501);
			entity.pathNodes[0].buffer.copyFrom(target, 1118409040);
			entity.queuedSteps = 0;
			entity.moveStarted = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.af(" + ')');
		}
	}

	/**
	 * Each no-argument override delegates to its guarded counterpart.
	 */
	@Override
	public int getLocalX() {
		return this.getLocalX(-2121730630);
	}

	@Override
	public int getLocalZ() {
		return this.getLocalZ((byte) -71);
	}

	@Override
	public int getPlane() {
		return this.getPlane(1537061280);
	}

	/**
	 * Same inverse projection as createModelAt2.
	 */
	public static BoundingBox createModelAt4(WorldEntityImpl entity, int x, int y) {
		if (entity == null) {
			entity.getSceneX();
		}

		Pose pose = new Pose();
		Matrix4 matrix = NamedValueNode.acquire(-1662329606);
		pose.rotation.rotateEulerInternal((float) (6.283185307179586 * ((entity.worldState.getIndexValue((byte) -6) & 0x7ff) / 2048.0F)), 0.0F, 0.0F, -1050741970);
		pose.translation.set(entity.worldState.getXScaled(1825912667), 0.0F, Position.getZStatic(entity.worldState, (byte) -29), -97275146);
		matrix.setTransform(pose, 1631227840);
		matrix.invert(1215961230);
		pose.release(1668325917);
		BoundingBox box = Matrix4.project(matrix, x, 0.0F, y, -235471241);
		box.translate(entity.getOffsetX(-2068285587), 0.0F, entity.getOffsetY(-920028601), -1023999147);
		matrix.recycle(-2036950240);
		return box;
	}

	/**
	 * Returns worldState.x times a fixed multiplier as a float, without going through getXScaled.
	 */
	@Override
	public float getFineX() {
		return this.worldState.x * 732307795;
	}

	public static int getXValue(WorldEntityImpl entity) {
		return entity.worldState.getX((byte) -82);
	}

	/**
	 * Returns worldState.z times a fixed multiplier as a float.
	 */
	@Override
	public float getFineZ() {
		return this.worldState.z * -1276273555;
	}

	/**
	 * Returns the same worldState value as getPlaneIndex7.
	 */
	public int getPlaneX(int guard) {
		try {
			return this.worldState.getIndexValue((byte) -19);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ai(" + ')');
		}
	}

	/**
	 * Structured like setDestination(Position, int), but the row is read through getIndexValue.
	 */
	public void setDestination2(Position target, int guard) {
		try {
			int tileX = Position.getTileXStatic(target, (byte) 2);
			int tileY = target.getIndexValue((byte) 3);
			if (tileX >= 0) {
				if (guard <= -866284755) {
					throw new IllegalStateException();
				}

				if (tileX < 104) {
					if (guard <= -866284755) {
						return;
					}

					if (tileY >= 0) {
						if (guard <= -866284755) {
							throw new IllegalStateException();
						}

						if (tileY < 104) {
							int dx = target.getXScaled(1792591988) - this.pathNodes[0].buffer.getXScaled(1884774566);
							int dz = Position.getZStatic(target, (byte) -15) - Position.getZStatic(this.pathNodes[0].buffer, (byte) 0);
							this.moveAlongPath(target, Math.abs(dx), Math.abs(dz), 139898017);
							return;
						}

						if (guard <= -866284755) {
							throw new IllegalStateException();
						}
					}
				}
			}

			resetPath(this, target, -1309737626);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.ad(" + ')');
		}
	}

	@Override
	public Actor3 getWorldView() {
		return this.worldView;
	}

	/**
	 * Same snap as reset: live location and slot 0 both take target, the queue is emptied and
	 * moveStarted is cleared.
	 */
	public final void resetState(Position target) {
		this.worldState.copyFrom(target, -582973248);
		this.pathNodes[0].buffer.copyFrom(target, -366912694);
		this.queuedSteps = 0;
		this.moveStarted = false;
	}

	/**
	 * Instance form of createModelAt3: the inverted transform projects (x, y), then the view
	 * offsets are added.
	 */
	public BoundingBox createModelAt(int x, int y, int guard) {
		try {
			Pose pose = new Pose();
			Matrix4 matrix = NamedValueNode.acquire(37391482);
			pose.rotation.rotateEulerInternal((float) (6.283185307179586 * ((this.worldState.getIndexValue((byte) -69) & 0x7ff) / 2048.0F)), 0.0F, 0.0F, -307946876);
			pose.translation.set(this.worldState.getXScaled(1723392735), 0.0F, Position.getZStatic(this.worldState, (byte) -30), 415585644);
			matrix.setTransform(pose, -1535061877);
			matrix.invert(1505125459);
			pose.release(244869042);
			BoundingBox box = Matrix4.project(matrix, x, 0.0F, y, 493556372);
			box.translate(this.getOffsetX(-588989341), 0.0F, this.getOffsetY(-89026353), -1023999147);
			matrix.recycle(-809013032);
			return box;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tr.at(" + ')');
		}
	}
}
