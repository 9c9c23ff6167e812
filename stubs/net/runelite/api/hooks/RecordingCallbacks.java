// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.hooks;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.MenuEntry;
import net.runelite.api.World;

/**
 * Stand-in for the host's callbacks: keeps, in order, what the client posts, and prints each
 * event and error on one line (the event's class and its field values), so that a run shows what
 * the host is told.
 */
public class RecordingCallbacks implements Callbacks {
	public final List<Object> posted = new ArrayList<>();
	public final List<Object> deferred = new ArrayList<>();
	public final List<String> errorMessages = new ArrayList<>();
	public final List<Throwable> errorCauses = new ArrayList<>();
	public int overheadDraws;

	@Override
	public void post(Object event) {
		// RuneLite's host hands it to its event bus; here it is only kept and printed.
		posted.add(event);
		System.out.println("host: " + describeEvent(event));
	}

	@Override
	public void postDeferred(Object event) {
		// RuneLite's host queues it and posts it later; here it is kept at once.
		deferred.add(event);
		System.out.println("host (deferred): " + describeEvent(event));
	}

	@Override
	public void error(String message, Throwable cause) {
		// RuneLite's host logs it.
		errorMessages.add(message);
		errorCauses.add(cause);
		System.out.println("host: error " + message + ": " + cause);
	}

	@Override
	public void drawAboveOverheads() {
		// Only counted; RuneLite's host draws overlays here.
		overheadDraws++;
	}

	/** The event's class name, then name=value for each of its instance fields. */
	static String describeEvent(Object event) {
		StringBuilder line = new StringBuilder(event.getClass().getSimpleName());
		for (Field field : event.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				field.setAccessible(true);
				line.append(' ').append(field.getName()).append('=').append(describe(field.get(event)));
			} catch (ReflectiveOperationException | RuntimeException e) {
				line.append(' ').append(field.getName()).append("=?");
			}
		}
		return line.toString();
	}

	/** A value as text: arrays element by element, a world by its id, a menu entry by its values. */
	static String describe(Object value) {
		if (value != null && value.getClass().isArray()) {
			StringBuilder text = new StringBuilder("[");
			for (int i = 0; i < Array.getLength(value); i++) {
				text.append(i == 0 ? "" : ", ").append(describe(Array.get(value, i)));
			}
			return text.append(']').toString();
		}
		if (value instanceof World) {
			return "world " + ((World) value).getId();
		}
		if (value instanceof MenuEntry) {
			MenuEntry entry = (MenuEntry) value;
			return "(identifier " + entry.getIdentifier() + ", param0 " + entry.getParam0() + ", param1 " + entry.getParam1() + ")";
		}
		return String.valueOf(value);
	}
}
