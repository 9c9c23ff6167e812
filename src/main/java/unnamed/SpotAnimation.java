/*
 * Models a timed animation placed at a scene position, plus static helpers for actor sequences and
 * screen projection. The constructor stores the position, level, height and start cycle, then
 * loads the object definition for the id to find its animation. It then posts a
 * GraphicsObjectCreated event. The advance methods move frame and frameTime forward by a tick
 * count, call Bits.applyFrame for each frame reached, and set finished once past the end. The
 * model getters build the definition's model for that frame. setSequence changes a player's
 * sequence and notifies listeners, and projectToScreen writes overhead draw coordinates into
 * client fields.
 */
package unnamed;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GraphicsObjectCreated;

/* SpotAnimation is a spot animation at a location */
public final class SpotAnimation extends Renderable implements GraphicsObject
{
	public static final int FORTY_NINE = 49;
	static final int FIVE = 5;
	public static final int FORTY_SIX = 46;

	int id;
	int level;
	boolean finished;
	Actor3 scene;
	AnimationDefinition animation;
	int x;
	int y;
	int height;
	/**
	 * frame indexes frameLengths and frameIds. frameTime holds the ticks gathered on the current
	 * frame and carries any leftover into the next one.
	 */
	int frame;
	int frameTime;
	int startCycle;

	SpotAnimation(Actor3 scene, int id, int level, int x, int y, int height, int interval, int cycle)
	{
		this.finished = false;
		this.frame = 0;
		this.frameTime = 0;
		this.scene = scene;
		this.id = id * -2144355323;
		this.level = -745275733 * level;
		this.x = -1624288195 * x;
		this.y = y * 1675343525;
		this.height = -725922733 * height;
		// startCycle is the sum of cycle and interval; for example, cycle 100 and interval 30 give
		// 130.
		this.startCycle = 2001094043 * (cycle + interval);
		/* animation id of this definition, -1 when it has none */
		int type = ObjectLoader.loadObjectDef(this.id * 1625796813,
				(byte) -65).animationId * 1901225809;

		// A definition with no animation is created already finished, so advancing does nothing
		// and the model getters use buildModel(-1). The created event is posted in both cases,
		// after every field is set.
		if (-1 != type)
		{
			this.finished = false;
			this.animation = SpotAnimation2.loadAnimSequence(type, -1172227459);
		}
		else
			this.finished = true;

		postCreatedEvent();
	}

	public SpotAnimation()
	{
	}

	@Override
	public LocalPoint getLocation()
	{
		return new LocalPoint(getX(), getY(), scene);
	}

	@Override
	public int getLevel()
	{
		return level * -1342436349;
	}

	@Override
	public int getId()
	{
		return id * 1625796813;
	}

	@Override
	public int getStartCycle()
	{
		return startCycle * 1242994835;
	}

	@Override
	public AnimationDefinition getAnimation()
	{
		return animation;
	}

	@Override
	public boolean finished()
	{
		return this.finished;
	}

	/**
	 * Setting true stops every advance method and makes the model getters build with -1.
	 */
	@Override
	public void setFinished(boolean finished)
	{
		this.finished = finished;
	}

	@Override
	public int getZ()
	{
		return height * -1188767781;
	}

	public int getX()
	{
		return x * 970777365;
	}

	public void setX(int x)
	{
		this.x = -1624288195 * x;
	}

	public int getY()
	{
		return y * -164806355;
	}

	public void setY(int y)
	{
		this.y = y * 1675343525;
	}

	@Override
	public int getAnimationFrame()
	{
		return frame * -513314587;
	}

	/**
	 * Called only from the eight-argument constructor; the no-argument constructor does not post
	 * it.
	 */
	public void postCreatedEvent() {
		GraphicsObjectCreated goc = new GraphicsObjectCreated(this);
		ClientHolder.client.getCallbacks().post(goc);
	}

	public static void sortStrings(String[] a, short[] b, int i)
	{
		try
		{
	         // Sorts the full range 0 through a.length - 1, passing b along to Sorter.sort.
	         Sorter.sort(a, b, 0, a.length - 1, (byte) 1);
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrap(ex, "br.ap(" + ')');
		}
	}

	public static void advanceStatic(SpotAnimation spotanim, int tick)
	{
		// Static form of advanceTicks with the same stepping; the instance is passed in
		// explicitly.
		if (spotanim.finished)
			return;

		spotanim.frameTime += 1278575599 * tick;

		/* step through the frames by their lengths */
		if (!spotanim.animation.hasMayaData((byte) -9))
		{
			while (-1393685745 * spotanim.frameTime > spotanim.animation.frameLengths[spotanim.frame * -513314587])
			{
				spotanim.frameTime -= spotanim.animation.frameLengths[spotanim.frame * -513314587] * 1278575599;
				spotanim.frame += 164547821;

				if (spotanim.frame * -513314587 >= spotanim.animation.frameIds.length)
				{
					spotanim.finished = true;
					return;
				}

				Bits.applyFrame(
					spotanim.scene,
					spotanim.animation,
					spotanim.frame * -513314587,
					spotanim.x * 970777365,
					spotanim.y * -164806355,
					false, -1728566992);
			}
		}
		// one frame per tick
		else
		{
			spotanim.frame += tick * 164547821;

			if (-513314587 * spotanim.frame >= AnimationDefinition.computeLength(spotanim.animation, -749342072))
				spotanim.finished = true;
			else
				Bits.applyFrame(
					spotanim.scene,
					spotanim.animation,
					spotanim.frame * -513314587,
					970777365 * spotanim.x,
					-164806355 * spotanim.y,
					false, -1728566992);
		}
	}

	public static void clearDirty(TextEditor door)
	{
		if (door == null)
		{
			door.deactivate((byte) 0);
			return;
		}

		door.active = false;
	}

	public static void advanceWith(SpotAnimation spotanim, int tick, int unused)
	{
		if (spotanim == null)
			spotanim.advanceTicksPair(tick, tick);
		else
			spotanim.advance(tick);
	}

	/**
	 * Advance this spot animation by the given amount of ticks
	 *
	 * @param tick the amount of ticks to advance
	 */
	final void advanceTicks(int tick)
	{
		if (this.finished)
			return;

		this.frameTime += 1278575599 * tick;

		/* step through the frames by their lengths */
		if (!this.animation.hasMayaData((byte) 93))
		{
			// Example: with frameLengths {3, 4}, frame 0 and frameTime 0, advancing 5 ticks makes
			// frameTime 5. Since 5 > 3, 3 is subtracted leaving 2, and frame 1 is applied. Then 2
			// > 4 fails, so the loop stops. The test is strict, so a frameTime equal to the length
			// stays on that frame.
			while (-1393685745 * this.frameTime > this.animation.frameLengths[this.frame * -513314587])
			{
				this.frameTime -= this.animation.frameLengths[this.frame * -513314587] * 1278575599;
				this.frame += 164547821;
				// Stepping past the last frame id sets finished and returns before applyFrame, so
				// no out-of-range frame is applied and the leftover frameTime is kept.
				if (this.frame * -513314587 >= this.animation.frameIds.length)
				{
					this.finished = true;
					return;
				}

				Bits.applyFrame(this.scene,
						this.animation,
						this.frame * -513314587,
						this.x * 970777365,
						this.y * -164806355, false, -1728566992);
			}
		}
		// one frame per tick
		else
		{
			// Here frame grows by the whole tick count and frameTime is not used. Example: with
			// computeLength 10, frame 8 and 3 ticks, frame becomes 11, which sets finished without
			// applying a frame.
			this.frame += tick * 164547821;
			if (-513314587 * this.frame >= AnimationDefinition.computeLength(this.animation, -749342072))
				this.finished = true;
			else
				Bits.applyFrame(this.scene,
						this.animation,
						this.frame * -513314587,
						970777365 * this.x,
						-164806355 * this.y, false, -1728566992);
		}
	}

	/**
	 * Same stepping as advanceTicks; only the byte passed to hasMayaData differs.
	 */
	final void stepTicks(int tick)
	{
		if (this.finished)
			return;

		this.frameTime += 1278575599 * tick;

		/* step through the frames by their lengths */
		if (!this.animation.hasMayaData((byte) 25))
		{
			while (-1393685745 * this.frameTime > this.animation.frameLengths[this.frame * -513314587])
			{
				this.frameTime -= this.animation.frameLengths[this.frame * -513314587] * 1278575599;
				this.frame += 164547821;
				if (this.frame * -513314587 >= this.animation.frameIds.length)
				{
					this.finished = true;
					return;
				}

				Bits.applyFrame(this.scene,
						this.animation,
						this.frame * -513314587,
						this.x * 970777365,
						this.y * -164806355, false, -1728566992);
			}
		}
		// one frame per tick
		else
		{
			this.frame += tick * 164547821;
			if (-513314587 * this.frame >= AnimationDefinition.computeLength(this.animation, -749342072))
				this.finished = true;
			else
				Bits.applyFrame(this.scene,
						this.animation,
						this.frame * -513314587,
						970777365 * this.x,
						-164806355 * this.y, false, -1728566992);
		}
	}

	/**
	 * Same stepping as advanceTicks, with runtime failures rethrown through ExceptionWrapper.wrap
	 * under a fixed tag. advanceTicksPair delegates here.
	 */
	public void advance(int tick)
	{
		try
		{
			if (this.finished)
				return;

			this.frameTime += 1278575599 * tick;

			/* step through the frames by their lengths */
			if (!this.animation.hasMayaData((byte) -103))
			{
				while (-1393685745 * this.frameTime > this.animation.frameLengths[this.frame * -513314587])
				{
					this.frameTime -= this.animation.frameLengths[this.frame * -513314587] * 1278575599;
					this.frame += 164547821;
					if (this.frame * -513314587 >= this.animation.frameIds.length)
					{
						this.finished = true;
						return;
					}

					Bits.applyFrame(this.scene,
							this.animation,
							this.frame * -513314587,
							this.x * 970777365,
							this.y * -164806355, false, -1728566992);
				}
			}
			// one frame per tick
			else
			{
				this.frame += tick * 164547821;
				if (-513314587 * this.frame >= AnimationDefinition.computeLength(this.animation, -749342072))
					this.finished = true;
				else
					Bits.applyFrame(this.scene,
							this.animation,
							this.frame * -513314587,
							970777365 * this.x,
							-164806355 * this.y, false, -1728566992);
			}
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrap(ex, "br.ap(" + ')');
		}
	}

	/**
	 * The second argument is not read.
	 */
	final void advanceTicksPair(int ticks, int ignored)
	{
		this.advance(ticks);
	}

	/**
	 * @return the definition's model for the current frame, or its default model once finished
	 */
	@Override
	protected final Model3 getStaticModel()
	{
		// The definition is looked up by the current id on every call, so a changed id takes
		// effect at the next build.
		ObjectDef type = ObjectLoader.loadObjectDef(1625796813 * this.id, (byte) -126);
		Model3 model;

		if (!this.finished)
			model = type.buildModel(-513314587 * this.frame, (byte) 69);
		else
			model = type.buildModel(-1, (byte) -44);

		return null == model ? model : model;
	}

	@Override
	protected final Model3 getModel(byte b)
	{
		// Delegates to getModelChecked; the byte argument is not used.
		return getModelChecked();
	}

	/**
	 * @return the definition's model for the current frame, or its default model once finished
	 */
	@Override
	protected final Model3 getAnimatedModel()
	{
		// Same lookup and frame choice as getStaticModel.
		ObjectDef type = ObjectLoader.loadObjectDef(1625796813 * this.id, (byte) -111);
		Model3 model;

		if (!this.finished)
			model = type.buildModel(-513314587 * this.frame, (byte) -102);
		else
			model = type.buildModel(-1, (byte) -16);

		return null == model ? model : model;
	}

	/**
	 * Same model choice as getStaticModel, with runtime failures wrapped through
	 * ExceptionWrapper.wrap.
	 */
	public Model3 getModelChecked()
	{
		try
		{
			ObjectDef type = ObjectLoader.loadObjectDef(1625796813 * this.id, (byte) -51);
			Model3 model;
			if (!this.finished) {
				model = type.buildModel(this.frame * -513314587, (byte) -1);
			} else {
				model = type.buildModel(-1, (byte) 41);
			}

			return null == model ? null : model;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "br.aj(" + ')');
		}
	}

	static void setSequence(Player p, int sequence, int delay, byte b)
	{
		try
		{
			// Requesting a sequence that is already playing, other than -1, takes the restart path
			// and returns without notifying. restartMode 1 resets frame, frame cycle, delay and
			// loop count; mode 2 clears only the loop count; any other mode changes nothing.
			// Requesting -1 while -1 is current falls through instead.
			if (sequence == p.sequenceId * -211433003)
			{
				if (b <= 3)
					return;

				if (-1 != sequence)
				{
					if (b <= 3)
						throw new IllegalStateException();

					int mode = SpotAnimation2.loadAnimSequence(sequence,
							1969842241).restartMode * -56769107;

					if (mode == 1)
					{
						if (b <= 3)
							throw new IllegalStateException();

						p.sequenceFrame = 0;
						p.sequenceFrameCycle = 0;
						p.sequenceDelay = -359428513 * delay;
						p.sequenceLoops = 0;
					}

					if (mode == 2)
						p.sequenceLoops = 0;

					return;
				}
			}

			if (sequence != -1)
			{
				if (b <= 3)
					return;

				if (-211433003 * p.sequenceId != -1)
				{
					if (b <= 3)
						throw new IllegalStateException();

					// A different sequence replaces a playing one only if its opcode5Value is at
					// least the current one's, so ties replace. Requesting -1 skips this
					// comparison.
					if (SpotAnimation2.loadAnimSequence(sequence, 2134383106).opcode5Value * -1915224377 < SpotAnimation2.loadAnimSequence(-211433003 * p.sequenceId, 1287161714).opcode5Value * -1915224377)
						return;

					if (b <= 3)
						return;
				}
			}

			p.sequenceId = 1356408701 * sequence;

			Actor actor = p;
			notify:
			{
				/* these npc ids get no animation change notification */
				if (actor instanceof PlayerActor)
				{
					// PlayerActor instances whose getId is 8615 through 8622 skip both the
					// deferred flag and the posted event, but the sequence fields below are still
					// reset.
					switch (((PlayerActor) actor).getId())
					{
						case 8615:
						case 8616:
						case 8617:
						case 8618:
						case 8619:
						case 8620:
						case 8621:
						case 8622:
							break notify;
						default:
							break;
					}
				}

				// When deferAnimationEvents is set, the value 2 is ORed into pendingEventFlags in
				// place of posting the event now.
				if (Actor.deferAnimationEvents)
				{
					actor.pendingEventFlags |= 2;
				}
				else
				{
					AnimationChanged changed = new AnimationChanged();
					changed.setActor(actor);
					ClientHolder.client.getCallbacks().post(changed);
				}
			}

			p.sequenceFrame = 0;
			p.sequenceFrameCycle = 0;
			p.sequenceDelay = delay * -359428513;
			p.sequenceLoops = 0;
			// The sequence restarts from frame 0 with the given delay, and the actor's current
			// path length is stored in sequencePathLength.
			p.sequencePathLength = p.pathLength * 1733454383;
		}
		catch(RuntimeException ex)
		{
			throw ExceptionWrapper.wrap(ex, "br.ic(" + ')');
		}
	}

	/* projects a scene point onto the viewport, -1 when it is off the scene or behind the camera */
	static void projectToScreen(Actor3 scene, int x, int y, int heightX, int heightY, int heightOffset, byte b)
	{
		try
		{
			// Only positions from 128 through 13056 inclusive on both axes are projected. Anything
			// else falls through to the off-screen values at the end, with no terrain lookup.
			if (x >= 128)
			{
				if (b != 0)
					throw new IllegalStateException();

				if (13056 >= x)
				{
					if (b != 0)
						throw new IllegalStateException();

					if (y >= 128)
					{
						if (b != 0)
							throw new IllegalStateException();

						if (13056 >= y)
						{
							// Height is the terrain height at heightX, heightY on the scene's
							// plane, lowered by heightOffset. x, y and this height are then taken
							// relative to the camera.
							int height = TerrainHeight.getTileHeight(scene, heightX, heightY,
									scene.plane * 792933123, (short) 206) - heightOffset;
							int dx = x - CameraX.value * 1902216119;
							int dy = height - CameraZ.value * 2037321977;
							int dz = y - -113374809 * CameraY.value;
							int pitchSin = TrigTables.SIN_TABLE[CameraPitch.value * -53317489];
							int pitchCos = TrigTables.COS_TABLE[-53317489 * CameraPitch.value];
							int yawSin = TrigTables.SIN_TABLE[CameraYaw.value * -120825281];
							int yawCos = TrigTables.COS_TABLE[CameraYaw.value * -120825281];
							// Rotates by yaw around the vertical axis, then by pitch, using the
							// sine and cosine tables. Each sum of products is shifted right by 16
							// to undo the tables' scale.
							int rotX = yawCos * dx + dz * yawSin >> 16;
							int rotZ = dz * yawCos - yawSin * dx >> 16;
							int rotY = pitchCos * dy - pitchSin * rotZ >> 16;
							int depth = pitchSin * dy + rotZ * pitchCos >> 16;

							// A point with depth below 50, including one behind the camera, gets
							// the same off-screen values as an out-of-bounds point. This also
							// avoids dividing by a tiny or negative depth.
							if (depth >= 50)
							{
								if (b != 0)
									throw new IllegalStateException();

								// The screen position is the viewport centre plus the rotated
								// offset scaled by zoom over depth. Example: rotX 100, zoom 512,
								// depth 1000 and width 512 give 100 * 512 / 1000 = 51, plus 256,
								// so 307.
								client.overheadDrawX = (rotX * (client.viewportZoom * 1874270005) / depth
										+ client.viewportWidth * -8548079 / 2) * 585743957;
								client.overheadDrawY = (819474861 * client.viewportHeight / 2
										+ client.viewportZoom * 1874270005 * rotY / depth) * 1643822369;
							}
							else
							{
								client.overheadDrawX = -585743957;
								client.overheadDrawY = -1643822369;
							}
							return;
						}

						if (b != 0)
							throw new IllegalStateException();
					}
				}
			}

			client.overheadDrawX = -585743957;
			client.overheadDrawY = -1643822369;
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrap(ex, "br.jh(" + ')');
		}
	}
}
