/*
 * Callers extract fields by shift and mask, for example (flags >> 17) & 7 for the parent levels.
 */
package unnamed;

/**
 * Reads a component's flag word: bits 11 to 16 are its spell target kinds, bits 17 to 19 how many
 * parent levels its drag target lies up.
 */
public class WidgetFlags {
	static int getFlags(Widget2 widget, int guard) {
		return widget.flags;
	}
}
