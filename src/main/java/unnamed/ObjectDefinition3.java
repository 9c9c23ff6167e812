/*
 * Fills an item definition from an opcode stream in decode, and lets the three template entry
 * points copy another definition's descriptive fields into this one through copyFrom. The source
 * must already be decoded, since copyFrom reads its fields as they stand; postDecode adds nothing
 * afterwards. The static cache is one table shared by every instance. The model getters return
 * null and the readiness checks return true, so callers may ask for models at any time but never
 * receive one.
 */
package unnamed;

/**
 * An item definition (config group 10): name, value, actions, params, the equipment slot it takes
 * and the slots it hides, and the templates it is copied from. The ints are stored multiplied;
 * the template ids, source ids and slots start at -1 (none). Its byte layout is chosen here (decode);
 * its model ids are not read by any code here, so the model getters have no model to give.
 */
public class ObjectDefinition3 extends LinkedNode2 {

	/** The loaded definitions by id. */
	static DefinitionCache cache = new DefinitionCache(64);

	/** Read as id * 483187141. */
	int id;

	String name;

	/** The item's value, stored multiplied; a restricted item gets -1858268810. */
	int value;

	int category;

	/** Whether the item is available; false for a restricted item. */
	boolean available = true;

	/** Whether the item is restricted to members. */
	boolean restricted;

	/** Shown for a restricted item. */
	String restrictedLabel;

	String[] primaryActions = new String[5];

	String[] secondaryActions = new String[5];

	/** The extra texts of the secondary actions; null when there are none. */
	String[][] actionExtras;

	/** The item's params by key; null when it has none. */
	Animator params;

	/** Read as copyTemplateId * -1422682627. */
	int copyTemplateId = -1169747797;

	/** Read as copySourceId * -1514200885. */
	int copySourceId = -2121286883;

	/** Read as altTemplateId * -901362915. */
	int altTemplateId = -934203189;

	/** Read as altSourceId * -1831816829. */
	int altSourceId = -112780587;

	/** Read as extraTemplateId * 802093423. */
	int extraTemplateId = -1525974415;

	/** Read as extraSourceId * 1059633187. */
	int extraSourceId = -476166027;

	/** The equipment slot the item takes; read as equipSlot * 1057872141. */
	int equipSlot = -1214750149;

	/** An equipment slot the item hides; read as hiddenSlot * 1011807771. */
	int hiddenSlot = -735507475;

	/** A second equipment slot the item hides; read as secondHiddenSlot * 521009573. */
	int secondHiddenSlot = -346572333;

	/**
	 * Layout chosen here, an opcode stream ended by 0: 1 name (string); 2 value (int); 3 category
	 * (short); 4 restricted to members; 5-9 primary actions 0-4 (strings); 10-14 secondary actions
	 * 0-4 (strings); 15 params (AsyncUrlFetcher.decodeEntries); 16, 17 and 18 the template and
	 * source ids of the copy, the alternative and the extra template (shorts); 19 equipment slot,
	 * 20 and 21 the slots it hides (bytes). No reader shows the factor of value, so it is kept as
	 * read.
	 */
	void decode(PacketBuffer2 buffer, byte guard) {
		// The opcode byte is read unsigned, so only a 0 ends the loop. Nothing bounds the loop by
		// length, so a stream that lacks the closing 0 runs off the array and throws.
		for (int opcode; (opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)) != 0;) {
			if (opcode == 1) {
				this.name = buffer.readCString((byte) 59);
			} else if (opcode == 2) {
				this.value = buffer.readInt(-1966980945);
			} else if (opcode == 3) {
				this.category = buffer.readUnsignedShort(729850417);
			} else if (opcode == 4) {
				// Opcode 4 carries no payload. Only the flag is set, and value, available and
				// restrictedLabel keep whatever they held before.
				this.restricted = true;
			} else if (opcode < 10) {
				// This branch is reached only for opcodes 5..9, since 1..4 are caught above, so
				// opcode - 5 indexes the five primary slots 0..4.
				this.primaryActions[opcode - 5] = buffer.readCString((byte) 59);
			} else if (opcode < 15) {
				// Opcodes 10..14 map to secondary slots 0..4 in the same way.
				this.secondaryActions[opcode - 10] = buffer.readCString((byte) 59);
			} else if (opcode == 15) {
				// The current params are passed in, so a second opcode 15 hands the existing
				// entries to decodeEntries instead of starting again from null.
				this.params = AsyncUrlFetcher.decodeEntries(buffer, this.params, 0);
			} else if (opcode == 16) {
				// Each pair of shorts is read template first, then source. Swapping the two reads
				// would swap the two ids.
				this.copyTemplateId = buffer.readUnsignedShort(729850417) * -1169747797 * -1;
				this.copySourceId = buffer.readUnsignedShort(729850417) * -2121286883 * -1;
			} else if (opcode == 17) {
				this.altTemplateId = buffer.readUnsignedShort(729850417) * -934203189 * -1;
				this.altSourceId = buffer.readUnsignedShort(729850417) * -112780587 * -1;
			} else if (opcode == 18) {
				this.extraTemplateId = buffer.readUnsignedShort(729850417) * -1525974415 * -1;
				this.extraSourceId = buffer.readUnsignedShort(729850417) * -476166027 * -1;
			} else if (opcode == 19) {
				// Slots are single unsigned bytes, 0..255, and go through the same
				// multiply-and-negate step as the ids.
				this.equipSlot = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) * -1214750149 * -1;
			} else if (opcode == 20) {
				this.hiddenSlot = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) * -735507475 * -1;
			} else if (opcode == 21) {
				this.secondHiddenSlot = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) * -346572333 * -1;
			}
		}
	}

	// Finishes a decoded definition; nothing is left to derive from the decoded fields.
	void postDecode(short guard) {
	}

	// Copying from a template: the item takes the source's name, value, category, restriction,
	// actions and params (the template gives what this layout holds no field for: its models).
	void copyFromTemplate(ObjectDefinition3 template, ObjectDefinition3 source, int guard) {
		// copyFrom overwrites this definition's name, value, category, restriction, actions and
		// params with the source's, so anything decoded into those fields before the copy is lost.
		this.copyFrom(source);
	}

	// Copying from an alternative template, as copyFromTemplate.
	void copyFromAltTemplate(ObjectDefinition3 template, ObjectDefinition3 source, byte guard) {
		this.copyFrom(source);
	}

	// Copying from an extra template, as copyFromTemplate.
	static void copyFromExtraTemplate(ObjectDefinition3 definition, ObjectDefinition3 template, ObjectDefinition3 source, int guard) {
		definition.copyFrom(source);
	}

	// Takes the source's decoded fields other than its id, templates and slots.
	void copyFrom(ObjectDefinition3 source) {
		this.name = source.name;
		this.value = source.value;
		this.category = source.category;
		this.restricted = source.restricted;
		// The action arrays are cloned, so changing one definition's action strings later leaves
		// the source's arrays as they were.
		this.primaryActions = source.primaryActions.clone();
		this.secondaryActions = source.secondaryActions.clone();
		// params is shared, not cloned: entries added to it through either definition show up in
		// both.
		this.params = source.params;
	}

	// The ground model of a stack of quantity; none, as no model ids are read.
	Model3 getModel(int quantity, int guard) {
		// Returns null for every quantity, so any caller that draws the result must check for null
		// first.
		return null;
	}

	// The worn model for gender with the layout's recolours; none, as no model ids are read.
	Model2 getModel(int gender, LayoutNode layout, int guard) {
		return null;
	}

	// The worn head model for gender; none, as no model ids are read.
	Model2 getHeadModel(int gender, LayoutNode layout, int guard) {
		return null;
	}

	// Whether the worn model's files are loaded; with no model ids there is nothing to wait for.
	boolean isReady(int gender, LayoutNode layout, byte guard) {
		// Always true, so a caller that waits on readiness goes on at once to getModel, which then
		// gives null.
		return true;
	}

	// Whether the worn head model's files are loaded; with no model ids there is nothing to wait for.
	boolean headModelReady(int gender, LayoutNode layout, byte guard) {
		return true;
	}

	// Whether definition's worn model files are loaded.
	static boolean modelReady(ObjectDefinition3 definition, int gender, LayoutNode layout, byte guard) {
		// Delegates to the instance method, so the answer is always true.
		return definition.isReady(gender, layout, guard);
	}

	// definition's ground model with the layout's recolours; none, as no model ids are read.
	static Model3 modelWithLayout(ObjectDefinition3 definition, LayoutNode layout, int guard) {
		return null;
	}

}
