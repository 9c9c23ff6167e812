/*
 * Matches scene entries whose stored entity type and layer equal the given z and y, and removes a
 * scene object along with the state that points at it. removeEntity first reads the object's group
 * id and hash, then detaches it and optionally drops it from GamePreferences.cachedInstance. It
 * then unlinks each queued client event tagged with that group id, flags the widget found under
 * the hash through ObjectTable.markDirty, and replays the client's current effect if one is set.
 * applyRegion passes a menu option's fields and a click position to MenuAction.processMenuClick.
 */
package unnamed;

public class EntityMatcher extends Matcher
{
	static String label;
	static Handler widget;

	static final int MAX_TYPE = 4;

	public static final int TYPE_ID = 23;

	@Override
	protected boolean matches(int x, int z, int y, Tile tile, int guard)
	{
		try
		{
			if (this.entityType * -1407500511 == z)
			{
				if (guard == 503838462)
				{
					throw new IllegalStateException();
				}

				if (y == this.layer * -475324681)
				{
					return true;
				}
			}

			return false;
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrap(ex, "bs.ap(" + ')');
		}
	}

	/**
	 * Applies the same type-and-layer test as matches, without the guard check. matchesPlane below
	 * uses exactly the same test.
	 */
	@Override
	protected boolean matchesTile(int ignored, int z, int y, Tile tile)
	{
		return this.entityType * -1407500511 == z && y == this.layer * -475324681;
	}

	@Override
	protected boolean matchesPlane(int ignored1, int z, int y, Tile ignored2)
	{
		return this.entityType * -1407500511 == z && y == this.layer * -475324681;
	}

	static final void applyRegion(MenuOption region, int x, int y, int guard)
	{
		try
		{
			// A null option is ignored without error.
			if (null != region)
			{
				if (guard <= -1221806370)
				{
					throw new IllegalStateException();
				}

				MenuAction.processMenuClick(-72210831 * region.slot,
						1118476265 * region.level,
						-550876181 * region.hash,
						1920339353 * region.priority,
						1589067211 * region.count,
						region.offset * 1147961811,
						region.label,
						region.title,
						x, y, (byte) -86);
			}
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrap(ex, "bs.ld(" + ')');
		}
	}

	static final void removeEntity(SceneObject object, boolean removeCached, byte guard)
	{
		client.prepareRemoval(object, removeCached);

		try
		{
			// uid and key are read before detach(), and every later step uses these locals rather
			// than the object.
			int uid = -450283911 * object.groupId;
			int key = (int) object.hash;
			object.detach();
			if (removeCached)
			{
				GamePreferences.cachedInstance.remove(uid, -1462724772);
			}

			for (QueuedEvent event =   (QueuedEvent) client.pendingEvents.first();
					event != null;
					event =   (QueuedEvent) client.pendingEvents.next())
			{
				if (guard != 0)
				{
					throw new IllegalStateException();
				}

				// The event's upper 16 bits hold the group id. For example, hash
				// 0x0005000000000000L gives 5, so the event is detached when uid is 5.
				if (uid == (event.hash >> 48 & 0xffffL))
				{
					if (guard != 0)
					{
						throw new IllegalStateException();
					}

					event.detach();
				}
			}

			Widget2 widget = GamePreferences.cachedInstance.getWidget(key,(byte) -59);
			if (null != widget)
			{
				if (guard != 0)
				{
					throw new IllegalStateException();
				}

				ObjectTable.markDirty(widget, -1436512334);
			}

			// A value of -1 means no effect is set; any other value is played again with argument
			// 1.
			if (-1 != 905001027 * client.effectId)
			{
				ChatEntityTimeComparator.playEffect(905001027 * client.effectId, 1, -1547492899);
			}

		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrap(ex, "bs.nr(" + ')');
		}
	}

	EntityMatcher()
	{
	}
}
