/*
 * Decodes interface groups from Interfaces.archive into Widget2 arrays held in
 * GamePreferences.cachedInstance.groups, and drives the open interfaces each tick. load decodes
 * every child file through decode, links children to their parents, and only then stores the
 * array. openRoot records the root ids and, once the group is loaded, lays it out and runs its
 * load handlers. updateOpen steps the root's widgets, then polls manifests for the root and every
 * group opened in client.sceneObjects. decode reads key/value entries until key 0 and hands text
 * fields and handlers to helpers.
 */
package unnamed;

import java.util.Arrays;

/**
 * Loads interface groups into GamePreferences.cachedInstance.
 *
 * The widget file: layout chosen here. An interface is a group of the interface archive
 * (Interfaces.archive), one file per component, the file id its child index (its id is group << 16
 * | child). A file is a list of entries, each a key byte and its value, ended by key 0:
 *  1 type (byte)                      2 parent's child index (short); without it, a root
 *  3 x, y (signed shorts), width, height (shorts)
 *  4 hidden                           5 text (string)
 *  6 colour (int)   7 sprite (int)    8 model (int)    9 font (int)    10 alpha (byte)
 * 11 animation (int)                 12 selected animation (int)
 * 13 rotation speed (int: two signed 16-bit rates)    14 flag word (int)
 * 15 client op (short, the op HttpMethod.runClientOp runs)
 * 16 selected-state conditions: a count (byte), each a length (byte), that many ints (ops ending
 *    in 0, as ScriptCache reads them) and the value wanted (int)
 * 17 load handler, 18 close handler, 19 target-enter handler: a count of arguments (byte), each a
 *    tag (byte: 0 int, 1 string) and its value; the first is the script id
 * 20 op base (string)   21 spell name (string)   22 modern   23 scripted
 * 24 manifest (type 11), the manifest itself (string, JSON as ManifestLoader.parseManifest reads it)
 * 25 manifest (type 11) to fetch: its address and key (strings; ManifestLoader.loadUrl)
 * 26 menu entries: a count (byte), each a menu opcode (short, MenuAction.processMenuClick's: 24
 *    button, 25 spell, 26 close, 28 toggle, 29 select, 30 continue, 57 op) and its option (string)
 * 27 text field: the Enter mode (byte, the editor's style: 0 Enter types a new line, else it
 *    submits), the filter mode (byte, TextEditor.isAllowed's), the key classes (a count (byte),
 *    each a key id and its class (bytes)) and the char classes (a count (byte), each a first and a
 *    last char (shorts) and their class (byte)), as CharClassTable keeps them
 * 28 focus handler, 29 submit handler (of a text field, after 27): as 17
 * Strings end with a zero byte. A container's child range (firstChild..lastChild) is worked out
 * from its children's parent entries.
 */
public class InterfaceLoader {

	/**
	 * Loads group unless it is loaded already; true once it is. A group not yet in memory is
	 * requested and gives false.
	 */
	static boolean load(int group, int guard) {
		CachedEntry loaded = GamePreferences.cachedInstance;
		if (loaded.isLoaded(group, (byte) 0)) {
			return true;
		}

		// When the archive does not yet have the group, nothing is stored, so a later call tries
		// again.
		if (!Archive2.hasFile(Interfaces.archive, group, 0)) {
			return false;
		}

		// The array is sized by the group's file count, so the array index is the child index.
		Widget2[] widgets = new Widget2[Archive2.getGroupFileCount(Interfaces.archive, group, 0)];
		for (int child = 0; child < widgets.length; ++child) {
			byte[] data = Interfaces.archive.getFile(group, child, -138984167);
			// A missing file leaves a null slot, which the linking pass and refreshManifests both
			// skip.
			if (data != null) {
				widgets[child] = decode(new PacketBuffer2(data), group << 16 | child);
			}
		}

		// Linking is a second pass because a parent may come after its children in the file order.
		for (int child = 0; child < widgets.length; ++child) {
			Widget2 widget = widgets[child];
			if (widget != null && widget.parentId * -795816131 != -1) {
				// The low 16 bits of parentId are the parent's child index; decode keeps this
				// group in the high bits.
				Widget2 parent = widgets[widget.parentId * -795816131 & 0xffff];
				// A range with lastChild below firstChild is still empty (decode starts lastChild
				// at -1), so the first child found opens it. Children are scanned in ascending
				// order, so children 3, 5 and 9 give the range 3..9, which also spans 4 and 6..8.
				if (parent.lastChild * -603567659 < parent.firstChild * -1093557263) {
					parent.firstChild = child * 1781460241;
				}
				parent.lastChild = child * -642472067;
			}
		}

		// The array is stored only after every component is decoded and linked.
		loaded.groups[group] = widgets;
		return true;
	}

	/**
	 * Makes group the root interface: the one each tick updates and each frame draws, and the one
	 * told (handlers of kind 1) when a group opens or closes under it. It is loaded, laid out from
	 * the view's corner, and its load handlers are queued.
	 */
	static void openRoot(int group) {
		// Both ids are stored multiplied, and they are set even when the group is not yet loaded.
		// While it is not loaded, updateOpen skips it, and layout and load handlers do not run.
		client.activeId = group * -1752676027;
		client.effectId = group * 1907545195;
		if (load(group, 0)) {
			Archive.updateLayout(GamePreferences.cachedInstance.groups[group], null, false, (byte) 0);
			IntArrayUtil.onLoad(group, 0);
		}
	}

	/** Closes the interface opened under the component, if there is one. */
	static void close(int component) {
		// Opened interfaces are keyed by the component they were opened under.
		SceneObject opened = (SceneObject) BoundedCache.get(client.sceneObjects, component);
		if (opened != null) {
			EntityMatcher.removeEntity(opened, true, (byte) 0);
		}
	}

	/**
	 * Each tick: the open interfaces' models step their frames and rotation by the one cycle gone
	 * (BitReader.updateWidgets, from the root through the groups opened under it).
	 */
	static void updateOpen() {
		// Reads back activeId, which openRoot stored multiplied by -1752676027.
		int root = client.activeId * -486350451;
		if (GamePreferences.cachedInstance.isLoaded(root, (byte) 0)) {
			// Sets elapsedCycles to one cycle (stored multiplied) before each update.
			client.elapsedCycles = 1 * -2126360291;
			Widget2[] widgets = GamePreferences.cachedInstance.groups[root];
			// Covers the whole group, 0..length-1, starting from no parent (-1).
			BitReader.updateWidgets(widgets, 0, widgets.length - 1, -1, -1, 0);
		}

		// refreshManifests checks isLoaded itself, so the root is polled safely even when it is
		// not loaded.
		refreshManifests(root);
		for (SceneObject opened = (SceneObject) client.sceneObjects.first(); opened != null; opened = (SceneObject) client.sceneObjects.nextNode()) {
			refreshManifests(opened.groupId * -450283911);
		}
	}

	/** The manifests of group's components that are still being fetched are polled. */
	static void refreshManifests(int group) {
		if (GamePreferences.cachedInstance.isLoaded(group, (byte) 0)) {
			for (Widget2 widget : GamePreferences.cachedInstance.groups[group]) {
				// nameKey is set only by keys 24 and 25, so other components are skipped.
				if (widget != null && widget.nameKey != null) {
					widget.nameKey.refresh(RegionChecker.defaultContext);
				}
			}
		}
	}

	/** Reads one component file (the layout above). */
	static Widget2 decode(PacketBuffer2 buffer, int id) {
		Widget2 widget = new Widget2();
		widget.id = id * -2065385955;
		// Defaults are set before the entries, so a file without key 2 leaves the component a root
		// with parent -1.
		widget.parentId = -1 * -1232404459;
		widget.slot = -1 * 926100227;
		widget.parentSlot = -1 * 998455983;
		// An empty child range until a child names this component its parent.
		widget.lastChild = -1 * -642472067;
		widget.animation = -1 * 463215317;
		widget.selectedAnimation = -1 * 776013959;
		// Reads entries until key 0. Any unknown key throws at the else branch, because its length
		// is unknown and every later entry would be misread.
		for (int key; (key = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)) != 0;) {
			if (key == 1) {
				widget.type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) * -1661242229;
			} else if (key == 2) {
				// Keeps this component's group bits and swaps in the parent's child index. For id
				// 0x00050003 and a short of 1, the result is 0x00050001.
				widget.parentId = (id & ~0xffff | buffer.readUnsignedShort(0)) * -1232404459;
			} else if (key == 3) {
				// The cast sign-extends, so a stored 65535 becomes an x of -1. Width and height
				// stay unsigned, 0..65535.
				widget.xPos = (short) buffer.readUnsignedShort(0) * 1564898353;
				widget.yPos = (short) buffer.readUnsignedShort(0) * -380832947;
				widget.width = buffer.readUnsignedShort(0) * -352773965;
				widget.height = buffer.readUnsignedShort(0) * -1251804327;
			} else if (key == 4) {
				widget.hidden = true;
			} else if (key == 5) {
				widget.text = buffer.readCString((byte) 1);
			} else if (key == 6) {
				widget.color = buffer.readInt(0) * 853957243;
			} else if (key == 7) {
				widget.spriteId = buffer.readInt(0) * 1026063197;
			} else if (key == 8) {
				widget.modelId = buffer.readInt(0) * 187579239;
			} else if (key == 9) {
				widget.fontId = buffer.readInt(0) * -994713639;
			} else if (key == 10) {
				widget.alpha = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) * 1139450223;
			} else if (key == 11) {
				widget.animation = buffer.readInt(0) * 463215317;
			} else if (key == 12) {
				widget.selectedAnimation = buffer.readInt(0) * 776013959;
			} else if (key == 13) {
				widget.rotationSpeed = buffer.readInt(0) * 123466639;
			} else if (key == 14) {
				// Stored as read, unlike the multiplied fields around it.
				widget.flags = buffer.readInt(0);
			} else if (key == 15) {
				widget.actionCount = buffer.readUnsignedShort(0) * -1591542301;
			} else if (key == 16) {
				// At most 255 conditions, each with at most 255 ints, because both counts are
				// single bytes.
				int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
				widget.scripts = new int[count][];
				widget.scriptValues = new int[count];
				for (int i = 0; i < count; ++i) {
					widget.scripts[i] = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)];
					for (int j = 0; j < widget.scripts[i].length; ++j) {
						widget.scripts[i][j] = buffer.readInt(0);
					}
					widget.scriptValues[i] = buffer.readInt(0);
				}
			} else if (key == 17) {
				widget.onClickHandler = readHandler(buffer);
			} else if (key == 18) {
				widget.onCloseHandler = readHandler(buffer);
			} else if (key == 19) {
				widget.targetEnterArgs = readHandler(buffer);
			} else if (key == 20) {
				widget.opBase = buffer.readCString((byte) 1);
			} else if (key == 21) {
				widget.spellName = buffer.readCString((byte) 1);
			} else if (key == 22) {
				widget.isModern = true;
			} else if (key == 23) {
				widget.scripted = true;
			} else if (key == 24) {
				// Keys 24 and 25 both replace nameKey, so the later entry wins.
				widget.nameKey = new ManifestLoader();
				widget.nameKey.data = new ContextHost();
				widget.nameKey.parseManifest(buffer.readCString((byte) 1), RegionChecker.defaultContext, 2146000917);
			} else if (key == 25) {
				widget.nameKey = new ManifestLoader();
				widget.nameKey.data = new ContextHost();
				widget.nameKey.loadUrl(buffer.readCString((byte) 1), buffer.readCString((byte) 1), RegionChecker.defaultContext);
			} else if (key == 26) {
				int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
				widget.menuOpcodes = new int[count];
				widget.menuOptions = new String[count];
				for (int i = 0; i < count; ++i) {
					widget.menuOpcodes[i] = buffer.readUnsignedShort(0);
					widget.menuOptions[i] = buffer.readCString((byte) 1);
				}
			} else if (key == 27) {
				readTextField(buffer, widget);
			} else if (key == 28) {
				// Writes into scriptContext, which readTextField prepares, so key 27 must come
				// earlier in the file.
				widget.scriptContext.globalObjects = readHandler(buffer);
			} else if (key == 29) {
				widget.scriptContext.localObjects = readHandler(buffer);
			} else {
				throw new IllegalStateException();
			}
		}

		return widget;
	}

	/**
	 * A text field (key 27): the component gets its script context and editor
	 * (RegionLoader.setupListeners), the editor the plain font's metrics, its modes and char table.
	 */
	static void readTextField(PacketBuffer2 buffer, Widget2 widget) {
		// setupListeners runs before the editor is read from scriptContext.
		RegionLoader.setupListeners(widget, 0);
		TextEditor editor = widget.scriptContext.varState;
		editor.setFont(FontMetrics.of(ArchiveReader.font), -1368824766);
		editor.setStyle(PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0), (byte) 0);
		editor.setFilterMode(PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0), -1801395524);
		CharClassTable table = widget.scriptContext.dispatcher;
		// 256 slots cover every key id a byte can give; keys not listed stay class 0.
		table.keyTypes = new byte[256];
		for (int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0); count > 0; --count) {
			// Java evaluates the index before the right side, so the key id byte is read before
			// its class byte, as the layout orders them.
			table.keyTypes[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)] = (byte) PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		}
		// 65536 slots cover every char. Later ranges overwrite earlier ones where they overlap.
		table.charTypes = new byte[65536];
		for (int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0); count > 0; --count) {
			int first = buffer.readUnsignedShort(0);
			int last = buffer.readUnsignedShort(0);
			// The range is inclusive: first 97 and last 122 fill slots 97..122. When last is below
			// first, Arrays.fill throws IllegalArgumentException.
			Arrays.fill(table.charTypes, first, last + 1, (byte) PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0));
		}
	}

	/** A handler's script arguments: ints and strings, the script id first. */
	static Object[] readHandler(PacketBuffer2 buffer) {
		Object[] arguments = new Object[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)];
		for (int i = 0; i < arguments.length; ++i) {
			// Tag 0 gives a boxed Integer; any other tag reads a string.
			if (PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) == 0) {
				arguments[i] = buffer.readInt(0);
			} else {
				arguments[i] = buffer.readCString((byte) 1);
			}
		}

		return arguments;
	}
}
