package unnamed;

/**
 * An item definition (config group 10): name, value, actions, params, the equipment slot it takes
 * and the slots it hides, and the templates it is copied from. The ints are stored multiplied;
 * the template ids, source ids and slots start at -1 (none). The definition's byte layout and its
 * model ids are not read by any code here: decode and the template copies throw instead of
 * guessing, and the model getters have no model to give.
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

	// The definition's layout is not in this code.
	void decode(PacketBuffer2 buffer, byte guard) {
		throw new UnsupportedOperationException("item definition format");
	}

	// Finishes a decoded definition; nothing is left to derive from fields that are not decoded.
	void postDecode(short guard) {
	}

	// Copying from a template (what it copies is not in this code).
	void copyFromTemplate(ObjectDefinition3 template, ObjectDefinition3 source, int guard) {
		throw new UnsupportedOperationException("item template copy");
	}

	// Copying from an alternative template (what it copies is not in this code).
	void copyFromAltTemplate(ObjectDefinition3 template, ObjectDefinition3 source, byte guard) {
		throw new UnsupportedOperationException("item template copy");
	}

	// Copying from an extra template (what it copies is not in this code).
	static void copyFromExtraTemplate(ObjectDefinition3 definition, ObjectDefinition3 template, ObjectDefinition3 source, int guard) {
		throw new UnsupportedOperationException("item template copy");
	}

	// The ground model of a stack of quantity; none, as no model ids are read.
	Model3 getModel(int quantity, int guard) {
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
		return true;
	}

	// Whether the worn head model's files are loaded; with no model ids there is nothing to wait for.
	boolean headModelReady(int gender, LayoutNode layout, byte guard) {
		return true;
	}

	// Whether definition's worn model files are loaded.
	static boolean modelReady(ObjectDefinition3 definition, int gender, LayoutNode layout, byte guard) {
		return definition.isReady(gender, layout, guard);
	}

	// definition's ground model with the layout's recolours; none, as no model ids are read.
	static Model3 modelWithLayout(ObjectDefinition3 definition, LayoutNode layout, int guard) {
		return null;
	}

}
