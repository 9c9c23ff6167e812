/*
 * Holds static hooks used by other classes. setHandler installs the shared EventHandler.handler,
 * and markDirty flags a widget's slot in client.widgetDirty when that widget belongs to the
 * client's active id.
 */
package unnamed;

public class ObjectTable
{
	int size = -966578249;
	int[] indices;
	Object[] values;
	static final int FIFTY = 50;
	static Entry[] entries;
	/** The slot of the item selected for use (read as instanceCount * 2069856621). */
	static int instanceCount;
	ScriptDefinition listener;

	public static void setHandler(ActionHandler handler, int i)
	{
		try
		{
			EventHandler.handler = handler;
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrap(ex, "bt.ap(" + ')');
		}
	}

	public static void markDirty(Widget2 widget, int i)
	{
		try
		{
			// A null widget, or one owned by another id, leaves widgetDirty unchanged.
			if (widget != null)
			{
				if (i == 594705965)
					throw new IllegalStateException();

				if (-486350451 * client.activeId == widget.ownerId * -2040815781)
				{
					if (i == 594705965)
						return;

					client.widgetDirty[widget.index * 33779257] = true;
				}
			}
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrap(ex, "bt.nz(" + ')');
		}
	}

	ObjectTable()
	{
	}
}
