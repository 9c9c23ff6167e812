/*
 * Records the chosen spell's widget, child, slot and target mask in static fields, then sets
 * client.spellSelected, which SpellSelection.clear resets.
 */
package unnamed;

/**
 * Starts spell targeting: the spell's widget, child and slot go into the spell-on-X packets.
 */
public class SpellTarget {
	/**
	 * Which kinds of target the selected spell can be cast on (the widget's target flags).
	 */
	static int targetMask;

	/**
	 * Selects the spell in widget widgetId, child childId, slot slotId.
	 */
	static void select(int widgetId, int childId, int targetMask, int slotId, int guard) {
		ClientTasks.unusedCounter = widgetId * -2068285269;
		client.selectedSpellChildIndex = childId * 2045547479;
		client.selectedSpellItemId = slotId * -438152343;
		// Qualified with the class name because the parameter of the same name hides the field.
		SpellTarget.targetMask = targetMask;
		client.spellSelected = true;
	}
}
