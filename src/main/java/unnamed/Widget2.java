/*
 * Holds the data of one interface component behind the host API's Widget interface: its layout,
 * content ids, text, param table, script handlers and menu entries. The text editor, char filter,
 * registry and event listeners all live in one ScriptContext, which initialize creates on demand.
 * Until then, every accessor for them returns null.
 */
package unnamed;

import java.util.HashMap;

import net.runelite.api.widgets.Widget;

/**
 * An interface component. Most int fields are stored multiplied: read id * 171818037, index *
 * 33779257, ownerId * -2040815781, type * -985509085, parentId * -795816131, slot * -744024149,
 * parentSlot * -1883874225, firstChild * -1093557263, lastChild * -603567659, xPos * 127427793,
 * yPos * 178093445, originX * 1720170959, originY * -314541625, width * -1805166981, height *
 * -2133353239, contentWidth * 944072121, contentHeight * 1140657255, scrollX * 633337365,
 * scrollY * -334271589, modelId * 1024831575, mapId * 505347959, fontId * -1269649303, color *
 * -669158221, alpha * -685908593, spriteId * -870665995, animation * 1530023549,
 * selectedAnimation * -372687561, frame * 1852857817, frameCycle * -816151335, rotationSpeed *
 * 2140261231, actionCount * 1644965835 and count * 487450423.
 */
public class Widget2 implements Widget {
	int id;
	int index;
	int ownerId;
	int type;
	int parentId;
	int slot;
	int parentSlot;
	int firstChild;
	int lastChild;
	Widget2[] children;
	Widget2 parentWidget;
	int xPos;
	int yPos;
	int originX;
	int originY;
	int width;
	int height;
	int contentWidth;
	int contentHeight;
	int scrollX;
	int scrollY;
	int modelId;
	int mapId;
	int fontId;
	int color;
	int alpha;
	int spriteId;
	int animation;
	int selectedAnimation;
	int frame;
	int frameCycle;
	int rotationSpeed;
	int actionCount;
	/**
	 * The flag word: which ops, targets and parent levels the component has.
	 */
	int flags;
	int xTextAlignment;
	ValueSource style;
	boolean hidden;
	boolean enabled;
	boolean flag;
	boolean scripted;
	boolean isModern;
	String text;
	String opBase;
	String spellName;
	ManifestLoader nameKey;
	HashMap indexMap;
	/**
	 * Param table: count (read * 487450423) keys and their values.
	 */
	int count;
	int[] keys;
	Object[] values;
	int[] slots;
	int[] delays;
	int[][] scripts;
	int[] scriptValues;
	Object[] targetEnterArgs;
	Object[] onClickHandler;
	Object[] onCloseHandler;
	ScriptContext scriptContext;
	/**
	 * The menu entries the component offers under the mouse (MenuActions.entriesAt): each
	 * a menu opcode of MenuAction.processMenuClick and its option text; null for none.
	 */
	int[] menuOpcodes;
	String[] menuOptions;

	/**
	 * Gives the component the script context that holds its text editor, char filter and
	 * registry, once.
	 */
	void initialize(int guard) {
		// The null check makes a second call keep the existing context and everything it holds.
		if (this.scriptContext == null) {
			this.scriptContext = new ScriptContext();
		}
	}

	ScriptContext getScriptContext(int guard) {
		return this.scriptContext;
	}

	/**
	 * Where the component's event listeners are registered: its script context.
	 */
	ScriptContext getEventHandlers(int guard) {
		return this.scriptContext;
	}

	/**
	 * The text editor of an input component, or null.
	 */
	TextEditor getEditor(int guard) {
		// The check returns null instead of throwing a NullPointerException for a component that
		// has no context.
		return this.scriptContext == null ? null : this.scriptContext.varState;
	}

	public int getXTextAlignment() {
		return this.xTextAlignment;
	}

	/**
	 * The char filter of an input component, or null.
	 */
	static CharClassTable getCharClassTable(Widget2 widget, int guard) {
		// Returns the context's dispatcher field, or null when the component has no context.
		return widget.scriptContext == null ? null : widget.scriptContext.dispatcher;
	}

	/**
	 * For a manifest component (type 11): the manifest's string named value, or "" when the
	 * manifest is not loaded or has no such string.
	 */
	static String resolveText(Widget2 widget, String value, int guard) {
		// isLoaded is tested first, so getStringByName never runs on a manifest that is not
		// loaded. Both kinds of miss give "", so a caller cannot tell them apart from a real empty
		// string.
		if (widget.nameKey == null || !widget.nameKey.isLoaded()) {
			return "";
		}

		String text = widget.nameKey.getStringByName(value);
		return text == null ? "" : text;
	}

	static Registry getRegistry(Widget2 widget, int guard) {
		return widget.scriptContext == null ? null : widget.scriptContext.executionState;
	}
}
