/*
 * Holds a definition decoded from a byte stream: a list of model ids, five slot model ids, paired
 * recolor and retexture values, an obstructive flag and an integer kept in idHash. Lookups by type
 * id go through a shared cache of capacity 64. On a miss, the bytes come from Archive.instance and
 * are decoded by reading opcode bytes until a zero, with each opcode sent to a per-opcode handler.
 * Model builders load every referenced id from CacheSizes.instance, merge them, then apply recolor
 * pairs before retexture pairs. Readiness checks ask the same instance whether each id is loaded.
 * The clear methods reset the shared static state.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;

public class ObjectDefinition2 extends LinkedNode2 {
	
	static final int BASE_OFFSET = 7;
	
	/**
	 * Slot model ids, filled by opcodes from 60 up at index opcode minus 60. A value of -1 marks
	 * an empty slot, which the slot builders and slot readiness checks skip.
	 */
	int[] modelSlots;
	
	/**
	 * Reset to zero by clearAllCaches and clearStaticState.
	 */
	public static int loadCount;
	
	/**
	 * Decodes a whole definition into objDef. It reads unsigned bytes as opcodes until a 0 byte
	 * and passes each one to decodeOpcode with 1203941921. That value is above the 1065291128
	 * threshold, so the opcode branches store their fields. Any RuntimeException is rethrown
	 * through ExceptionWrapper with a tag.
	 */
	public static void decodeAll(ObjectDefinition2 objDef, PacketBuffer2 stream, byte dummy) {
		if(objDef == null) {
			objDef.decodeStream(stream, dummy);
			return;
		}
		try {
			for(;;) {
				int opcode = PacketBuffer2.readUnsignedByteStatic(stream, (byte) 22);
				if(opcode == 0) {
					break;
				}
				objDef.decodeOpcode(stream, opcode, 1203941921);
			}
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ho.ai(" + ')');
		}
	}
	
	/**
	 * Every slot starts at -1, so a definition with no slot opcodes builds a slot model from zero
	 * parts and passes the slot readiness checks. obstructive stays false until opcode 3 is read.
	 */
	ObjectDefinition2() {
		modelSlots = new int[]{ -1, -1, -1, -1, -1 };
		obstructive = false;
		idHash = -889820555;
	}
	
	public static void clearLocalEntityCache() {
		objectCache.clear();
	}
	
	/**
	 * Handles a single opcode. useCache must exceed 1065291128; at or below it, a branch throws or
	 * returns before storing. Formats: 1 is one byte; 2 is a count byte then that many unsigned
	 * shorts; 3 has no payload; 40 and 41 are a count byte then count pairs of unsigned shorts; 60
	 * to 69 are one unsigned short. Any other opcode reads no bytes.
	 */
	void decodeOpcode(PacketBuffer2 stream, int opcode, int useCache) {
		try {
			if(1 == opcode) {
				if(useCache <= 1065291128) {
					throw new IllegalStateException();
				}
				// The byte is multiplied with int wraparound. For example, byte 5 gives 5 *
				// 889820555 = 4449102775, which minus 2^32 stores 154135479.
				idHash = PacketBuffer2.readUnsignedByteStatic(stream, (byte) 34) * 889820555;
			} else if(2 == opcode) {
				if(useCache <= 1065291128) {
					throw new IllegalStateException();
				}
				int count = PacketBuffer2.readUnsignedByteStatic(stream, (byte) -72);
				// A count of 0 gives an empty array rather than null. Later builders then merge
				// zero models instead of returning null.
				modelIds = new int[count];
				for(int index = 0; index < count; index++) {
					if(useCache <= 1065291128) {
						return;
					}
					modelIds[index] = stream.readUnsignedShort(198556895);
				}
			} else if(3 == opcode) {
				if(useCache <= 1065291128) {
					throw new IllegalStateException();
				}
				obstructive = true;
			} else if(40 == opcode) {
				if(useCache <= 1065291128) {
					throw new IllegalStateException();
				}
				int count = PacketBuffer2.readUnsignedByteStatic(stream, (byte) 61);
				recolorSources = new short[count];
				recolorTargets = new short[count];
				for(int index = 0; index < count; index++) {
					if(useCache <= 1065291128) {
						throw new IllegalStateException();
					}
					// The cast to short keeps the low 16 bits. A read of 40000 is stored as 40000
					// - 65536 = -25536.
					recolorSources[index] = (short) stream.readUnsignedShort(-307545082);
					recolorTargets[index] = (short) stream.readUnsignedShort(1381436425);
				}
			} else if(41 == opcode) {
				if(useCache <= 1065291128) {
					throw new IllegalStateException();
				}
				int count = PacketBuffer2.readUnsignedByteStatic(stream, (byte) 68);
				retextureSources = new short[count];
				retextureTargets = new short[count];
				for(int index = 0; index < count; index++) {
					if(useCache <= 1065291128) {
						return;
					}
					retextureSources[index] = (short) stream.readUnsignedShort(361572387);
					retextureTargets[index] = (short) stream.readUnsignedShort(-542261067);
				}
			} else if(opcode >= 60 && opcode < 70) {
				if(useCache <= 1065291128) {
					throw new IllegalStateException();
				}
				// For example, opcode 62 writes slot 2.
				modelSlots[opcode - 60] = stream.readUnsignedShort(-194759337);
			}
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ho.al(" + ')');
		}
	}
	
	/**
	 * Runs the same zero-terminated opcode loop as decodeAll, but on this instance.
	 */
	void decodeStream(PacketBuffer2 stream, byte dummy) {
		try {
			for(;;) {
				int opcode = PacketBuffer2.readUnsignedByteStatic(stream, (byte) 22);
				if(opcode == 0) {
					break;
				}
				decodeOpcode(stream, opcode, 1203941921);
			}
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ho.ai(" + ')');
		}
	}
	
	/**
	 * Same loop without exception wrapping. 1825914368 is above decodeOpcode's threshold, so
	 * fields are stored.
	 */
	void decodeBody(PacketBuffer2 stream) {
		for(;;) {
			int i = PacketBuffer2.readUnsignedByteStatic(stream, (byte) 90);
			if(i == 0) {
				break;
			}
			decodeOpcode(stream, i, 1825914368);
		}
	}
	
	void decodeOpcodes(PacketBuffer2 stream) {
		for(;;) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(stream, (byte) 22);
			if(opcode == 0) {
				break;
			}
			decodeOpcode(stream, opcode, 1327974682);
		}
	}
	
	/**
	 * Same opcode formats as decodeOpcode, with no guard value and no exception wrapping.
	 */
	void decodeOpcodeInto(PacketBuffer2 stream, int opcode) {
		if(1 == opcode) {
			idHash = PacketBuffer2.readUnsignedByteStatic(stream, (byte) 75) * 889820555;
		} else if(2 == opcode) {
			int i = PacketBuffer2.readUnsignedByteStatic(stream, (byte) -13);
			modelIds = new int[i];
			for(int index = 0; index < i; index++) {
				modelIds[index] = stream.readUnsignedShort(-258973844);
			}
		} else if(3 == opcode) {
			obstructive = true;
		} else if(40 == opcode) {
			int i = PacketBuffer2.readUnsignedByteStatic(stream, (byte) -39);
			recolorSources = new short[i];
			recolorTargets = new short[i];
			for(int index = 0; index < i; index++) {
				recolorSources[index] = (short) stream.readUnsignedShort(-1773139234);
				recolorTargets[index] = (short) stream.readUnsignedShort(1133036446);
			}
		} else if(41 == opcode) {
			int i = PacketBuffer2.readUnsignedByteStatic(stream, (byte) 14);
			retextureSources = new short[i];
			retextureTargets = new short[i];
			for(int index = 0; index < i; index++) {
				retextureSources[index] = (short) stream.readUnsignedShort(-203157628);
				retextureTargets[index] = (short) stream.readUnsignedShort(-495581899);
			}
		} else if(opcode >= 60 && opcode < 70) {
			modelSlots[opcode - 60] = stream.readUnsignedShort(23474610);
		}
	}
	
	/**
	 * dummy must exceed 469846812 or this throws. Non-empty slots are packed to the front of the
	 * array in slot order, and i counts them. For example, slots {-1, 10, -1, 20, -1} give
	 * models[0] from id 10, models[1] from id 20, and i = 2. The merged model is then recolored
	 * and retextured using each source with the target at the same index.
	 */
	public Model2 getSlotModel(int dummy) {
		try {
			Model2[] models = new Model2[5];
			int i = 0;
			for(int slot = 0; slot < 5; slot++) {
				if(dummy <= 469846812) {
					throw new IllegalStateException();
				}
				if(-1 != modelSlots[slot]) {
					if(dummy <= 469846812) {
						throw new IllegalStateException();
					}
					models[i++] = Model2.load(CacheSizes.instance, modelSlots[slot], 0);
				}
			}
			// Only the first i entries are filled; the rest of the five stay null.
			Model2 model = new Model2(models, i);
			if(recolorSources != null) {
				if(dummy <= 469846812) {
					throw new IllegalStateException();
				}
				for(int index = 0; index < recolorSources.length; index++) {
					if(dummy <= 469846812) {
						throw new IllegalStateException();
					}
					Model2.recolor(model, recolorSources[index], recolorTargets[index]);
				}
			}
			if(retextureSources != null) {
				if(dummy <= 469846812) {
					throw new IllegalStateException();
				}
				for(int index = 0; index < retextureSources.length; index++) {
					model.retexture(retextureSources[index], retextureTargets[index]);
				}
			}
			return model;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ho.ag(" + ')');
		}
	}
	
	/**
	 * Same slot merge as getSlotModel, without the guard value or exception wrapping.
	 */
	public Model2 buildSlotModelCopy() {
		Model2[] models = new Model2[5];
		int i = 0;
		for(int slot = 0; slot < 5; slot++) {
			if(-1 != modelSlots[slot]) {
				models[i++] = Model2.load(CacheSizes.instance, modelSlots[slot], 0);
			}
		}
		Model2 model = new Model2(models, i);
		if(recolorSources != null) {
			for(int index = 0; index < recolorSources.length; index++) {
				Model2.recolor(model, recolorSources[index], recolorTargets[index]);
			}
		}
		if(retextureSources != null) {
			for(int index = 0; index < retextureSources.length; index++) {
				model.retexture(retextureSources[index], retextureTargets[index]);
			}
		}
		return model;
	}
	
	/**
	 * Emptying the shared cache makes the next lookup of any id decode it again from
	 * Archive.instance.
	 */
	public static void clearDefinitionCache() {
		objectCache.clear();
	}
	
	/**
	 * Static form of decodeOpcodeInto. It writes the decoded fields into objDef with the same
	 * formats.
	 */
	public static void decodeOpcodeOf(ObjectDefinition2 objDef, PacketBuffer2 stream, int opcode) {
		if(objDef == null) {
			objDef.areSlotsLoaded();
		}
		if(1 == opcode) {
			objDef.idHash = PacketBuffer2.readUnsignedByteStatic(stream, (byte) 34) * 889820555;
		} else if(2 == opcode) {
			int modelCount = PacketBuffer2.readUnsignedByteStatic(stream, (byte) 22);
			objDef.modelIds = new int[modelCount];
			for(int i = 0; i < modelCount; i++) {
				objDef.modelIds[i] = stream.readUnsignedShort(488449827);
			}
		} else if(3 == opcode) {
			objDef.obstructive = true;
		} else if(40 == opcode) {
			int i = PacketBuffer2.readUnsignedByteStatic(stream, (byte) -51);
			objDef.recolorSources = new short[i];
			objDef.recolorTargets = new short[i];
			for(int index = 0; index < i; index++) {
				objDef.recolorSources[index] = (short) stream.readUnsignedShort(-789045112);
				objDef.recolorTargets[index] = (short) stream.readUnsignedShort(-833872139);
			}
		} else if(41 == opcode) {
			int i = PacketBuffer2.readUnsignedByteStatic(stream, (byte) -56);
			objDef.retextureSources = new short[i];
			objDef.retextureTargets = new short[i];
			for(int index = 0; index < i; index++) {
				objDef.retextureSources[index] = (short) stream.readUnsignedShort(1648428516);
				objDef.retextureTargets[index] = (short) stream.readUnsignedShort(800834909);
			}
		} else if(opcode >= 60 && opcode < 70) {
			objDef.modelSlots[opcode - 60] = stream.readUnsignedShort(-746663565);
		}
	}
	
	public static void clearTransformCache() {
		objectCache.clear();
	}
	
	/**
	 * Returns null when opcode 2 was never read. With exactly one id, the loaded model is used as
	 * is, without wrapping, and recolor and retexture are applied to it. With zero or several ids,
	 * a new merged Model2 is built.
	 */
	public static Model2 createModelCopy(ObjectDefinition2 objDef) {
		if(null == objDef.modelIds) {
			return null;
		}
		Model2[] models = new Model2[objDef.modelIds.length];
		for(int i = 0; i < objDef.modelIds.length; i++) {
			models[i] = Model2.load(CacheSizes.instance, objDef.modelIds[i], 0);
		}
		Model2 model;
		if(models.length == 1) {
			model = models[0];
		} else {
			model = new Model2(models, models.length);
		}
		if(null != objDef.recolorSources) {
			for(int i = 0; i < objDef.recolorSources.length; i++) {
				Model2.recolor(model, objDef.recolorSources[i], objDef.recolorTargets[i]);
			}
		}
		if(objDef.retextureSources != null) {
			for(int i = 0; i < objDef.retextureSources.length; i++) {
				model.retexture(objDef.retextureSources[i], objDef.retextureTargets[i]);
			}
		}
		return model;
	}
	
	/**
	 * After this, a lookup that misses the cache returns null, because Archive.instance is null.
	 * Definitions already in objectCache are still returned.
	 */
	public static void clearAllCaches() {
		Archive.instance = null;
		CacheSizes.instance = null;
		loadCount = 0;
	}
	
	public static void clearStaticState() {
		Archive.instance = null;
		CacheSizes.instance = null;
		loadCount = 0;
	}
	
	public static void clearObjectCache() {
		objectCache.clear();
	}
	
	public static void clearTypeCache() {
		objectCache.clear();
	}
	
	/**
	 * dummy must exceed -1873412358. All five slots are checked with no early exit. The result is
	 * true only if every non-empty slot id reports loaded, so all-empty slots give true.
	 */
	public boolean areSlotsReady(int dummy) {
		try {
			boolean bool = true;
			for(int i = 0; i < 5; i++) {
				if(dummy <= -1873412358) {
					throw new IllegalStateException();
				}
				if(-1 != modelSlots[i] && !CacheSizes.instance.isLoaded(modelSlots[i], 0, -125534129)) {
					bool = false;
				}
			}
			return bool;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ho.ah(" + ')');
		}
	}
	
	public boolean areSlotsLoaded() {
		boolean bool = true;
		for(int i = 0; i < 5; i++) {
			if(-1 != modelSlots[i] && !CacheSizes.instance.isLoaded(modelSlots[i], 0, -125534129)) {
				bool = false;
			}
		}
		return bool;
	}
	
	/**
	 * dummy must not equal -1557443859. A definition without model ids counts as ready.
	 */
	public static boolean allModelsReady(ObjectDefinition2 objDef, int dummy) {
		if(objDef == null) {
			return objDef.isHasBodyChecked(dummy);
		}
		try {
			if(objDef.modelIds == null) {
				if(dummy == -1557443859) {
					throw new IllegalStateException();
				}
				return true;
			}
			boolean bool = true;
			for(int index = 0; index < objDef.modelIds.length; index++) {
				if(dummy == -1557443859) {
					throw new IllegalStateException();
				}
				if(!CacheSizes.instance.isLoaded(objDef.modelIds[index], 0, -125534129)) {
					if(dummy == -1557443859) {
						throw new IllegalStateException();
					}
					bool = false;
				}
			}
			return bool;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ho.aa(" + ')');
		}
	}
	
	/**
	 * Instance form of allModelsReady. It returns true when modelIds is null; otherwise it returns
	 * true only if every id reports loaded.
	 */
	public boolean isHasBodyChecked(int dummy) {
		try {
			if(modelIds == null) {
				if(dummy == -1557443859) {
					throw new IllegalStateException();
				}
				return true;
			}
			boolean bool = true;
			for(int i = 0; i < modelIds.length; i++) {
				if(dummy == -1557443859) {
					throw new IllegalStateException();
				}
				if(!CacheSizes.instance.isLoaded(modelIds[i], 0, -125534129)) {
					if(dummy == -1557443859) {
						throw new IllegalStateException();
					}
					bool = false;
				}
			}
			return bool;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ho.aa(" + ')');
		}
	}
	
	/**
	 * Same slot merge as buildSlotModelCopy.
	 */
	public Model2 buildSlotModel() {
		Model2[] models = new Model2[5];
		int i = 0;
		for(int slot = 0; slot < 5; slot++) {
			if(-1 != modelSlots[slot]) {
				models[i++] = Model2.load(CacheSizes.instance, modelSlots[slot], 0);
			}
		}
		Model2 model = new Model2(models, i);
		if(recolorSources != null) {
			for(int index = 0; index < recolorSources.length; index++) {
				Model2.recolor(model, recolorSources[index], recolorTargets[index]);
			}
		}
		if(retextureSources != null) {
			for(int index = 0; index < retextureSources.length; index++) {
				model.retexture(retextureSources[index], retextureTargets[index]);
			}
		}
		return model;
	}
	
	/**
	 * Null until opcode 2 is read. While null, getModel and the create methods return null and the
	 * model readiness checks return true.
	 */
	int modelIds[];
	
	/**
	 * Indexed together with recolorTargets. Opcode 40 allocates both with the same count, so each
	 * source has a target at the same index.
	 */
	short recolorSources[];
	
	short recolorTargets[];
	
	/**
	 * Indexed together with retextureTargets. Both are allocated with the same count by opcode 41.
	 */
	short retextureSources[];
	
	short retextureTargets[];
	
	/**
	 * Holds the opcode 1 byte times 889820555. The match methods compare ids against this field
	 * times -504403421.
	 */
	int idHash;
	
	/**
	 * With useCache 1, it matches when id + 7 equals idHash * -504403421; otherwise id must equal
	 * it directly. For example, if that product is 12, useCache 1 matches id 5 and any other
	 * useCache matches id 12. check must not equal 1521663305 when a direct match is found.
	 */
	public boolean matchesIdCheck(int id, int useCache, int check) {
		try {
			if(useCache == 1) {
				return id + 7 == idHash * -504403421;
			}
			boolean bool = false;
			if(id == idHash * -504403421) {
				if(check == 1521663305) {
					throw new IllegalStateException();
				}
				bool = true;
			}
			return bool;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ho.ac(" + ')');
		}
	}
	
	/**
	 * Static form of matchesIdCheck, with the same comparisons on objDef.idHash.
	 */
	public static boolean matchesIdCheckOf(ObjectDefinition2 objDef, int id, int useCache, int check) {
		if(objDef == null) {
			return objDef.matchesIdCheck(id, id, id);
		}
		try {
			if(useCache == 1) {
				return id + 7 == objDef.idHash * -504403421;
			}
			boolean bool = false;
			if(id == objDef.idHash * -504403421) {
				if(check == 1521663305) {
					throw new IllegalStateException();
				}
				bool = true;
			}
			return bool;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ho.ac(" + ')');
		}
	}
	
	/**
	 * Same comparisons as matchesIdCheck, with no check argument and no exception wrapping.
	 */
	public boolean matchesHash(int id, int useCache) {
		if(useCache == 1) {
			return id + 7 == idHash * -504403421;
		}
		return id == idHash * -504403421;
	}
	
	/**
	 * Static form of matchesHash on objDef.
	 */
	public static boolean matchesHashOf(ObjectDefinition2 objDef, int id, int useCache) {
		if(objDef == null) {
			objDef.buildSlotModel();
		}
		if(useCache == 1) {
			return id + 7 == objDef.idHash * -504403421;
		}
		return id == objDef.idHash * -504403421;
	}
	
	/**
	 * Same result as matchesHash for the same arguments.
	 */
	public boolean matchesHashAlt(int id, int useCache) {
		if(useCache == 1) {
			return id + 7 == idHash * -504403421;
		}
		return id == idHash * -504403421;
	}
	
	/**
	 * Same result as matchesHash for the same arguments.
	 */
	public boolean matchesHashOffset(int id, int useCache) {
		if(useCache == 1) {
			return id + 7 == idHash * -504403421;
		}
		return id == idHash * -504403421;
	}
	
	/**
	 * Same check as isHasBodyChecked, with no guard value.
	 */
	public boolean isModelListReady() {
		if(modelIds == null) {
			return true;
		}
		boolean bool = true;
		for(int i = 0; i < modelIds.length; i++) {
			if(!CacheSizes.instance.isLoaded(modelIds[i], 0, -125534129)) {
				bool = false;
			}
		}
		return bool;
	}
	
	/**
	 * Same check as isModelListReady.
	 */
	public boolean areModelsLoaded() {
		if(modelIds == null) {
			return true;
		}
		boolean bool = true;
		for(int i = 0; i < modelIds.length; i++) {
			if(!CacheSizes.instance.isLoaded(modelIds[i], 0, -125534129)) {
				bool = false;
			}
		}
		return bool;
	}
	
	public boolean obstructive;
	
	public static final int DEFAULT = 0;
	
	/**
	 * Shared by all the lookup and clear methods of this class, with a capacity of 64.
	 */
	static DefinitionCache objectCache = new DefinitionCache(64);
	
	static GarbageCollectorMXBean gcBean;
	
	/**
	 * A cache hit returns the stored definition. With no archive, it returns null and caches
	 * nothing. File typeId of index 3 is decoded when present. If the file bytes are null, a
	 * default definition is still cached, so later calls for this id return it without asking the
	 * archive.
	 */
	public static ObjectDefinition2 getDefinition(int typeId) {
		ObjectDefinition2 obj = (ObjectDefinition2) objectCache.get(typeId);
		if(null != obj) {
			return obj;
		}
		if(null == Archive.instance) {
			return null;
		}
		byte bytes[] = Archive.instance.getFile(3, typeId, -138984167);
		obj = new ObjectDefinition2();
		if(null != bytes) {
			decodeAll(obj, new PacketBuffer2(bytes), (byte) -12);
		}
		DefinitionCache.put(objectCache, obj, typeId);
		return obj;
	}
	
	/**
	 * Same lookup as getDefinition; the byte given to decodeAll differs.
	 */
	public static ObjectDefinition2 loadDefinition(int typeId) {
		ObjectDefinition2 obj = (ObjectDefinition2) objectCache.get(typeId);
		if(null != obj) {
			return obj;
		}
		if(null == Archive.instance) {
			return null;
		}
		byte bytes[] = Archive.instance.getFile(3, typeId, -138984167);
		obj = new ObjectDefinition2();
		if(null != bytes) {
			decodeAll(obj, new PacketBuffer2(bytes), (byte) -6);
		}
		DefinitionCache.put(objectCache, obj, typeId);
		return obj;
	}
	
	/**
	 * Same lookup as getDefinition; the byte given to decodeAll differs.
	 */
	public static ObjectDefinition2 lookupDefinition(int typeId) {
		ObjectDefinition2 obj = (ObjectDefinition2) objectCache.get(typeId);
		if(null != obj) {
			return obj;
		}
		if(null == Archive.instance) {
			return null;
		}
		byte bytes[] = Archive.instance.getFile(3, typeId, -138984167);
		obj = new ObjectDefinition2();
		if(null != bytes) {
			decodeAll(obj, new PacketBuffer2(bytes), (byte) 27);
		}
		DefinitionCache.put(objectCache, obj, typeId);
		return obj;
	}
	
	/**
	 * dummy must equal 1616456205 or this throws. Otherwise it builds the same model as
	 * createModelCopy: null without model ids, the single loaded model when there is one id, and a
	 * merge otherwise.
	 */
	public Model2 getModel(int dummy) {
		try {
			if(null == modelIds) {
				if(dummy != 1616456205) {
					throw new IllegalStateException();
				}
				return null;
			}
			Model2[] models = new Model2[modelIds.length];
			for(int i = 0; i < modelIds.length; i++) {
				if(dummy != 1616456205) {
					throw new IllegalStateException();
				}
				models[i] = Model2.load(CacheSizes.instance, modelIds[i], 0);
			}
			Model2 model;
			if(models.length == 1) {
				if(dummy != 1616456205) {
					throw new IllegalStateException();
				}
				model = models[0];
			} else {
				model = new Model2(models, models.length);
			}
			if(null != recolorSources) {
				if(dummy != 1616456205) {
					throw new IllegalStateException();
				}
				for(int i = 0; i < recolorSources.length; i++) {
					if(dummy != 1616456205) {
						throw new IllegalStateException();
					}
					Model2.recolor(model, recolorSources[i], recolorTargets[i]);
				}
			}
			if(retextureSources != null) {
				if(dummy != 1616456205) {
					throw new IllegalStateException();
				}
				for(int i = 0; i < retextureSources.length; i++) {
					if(dummy != 1616456205) {
						throw new IllegalStateException();
					}
					model.retexture(retextureSources[i], retextureTargets[i]);
				}
			}
			return model;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ho.am(" + ')');
		}
	}
	
	/**
	 * Same steps and result as createModelCopy.
	 */
	public static Model2 createModelFrom(ObjectDefinition2 objectDef) {
		if(null == objectDef.modelIds) {
			return null;
		}
		Model2[] models = new Model2[objectDef.modelIds.length];
		for(int i = 0; i < objectDef.modelIds.length; i++) {
			models[i] = Model2.load(CacheSizes.instance, objectDef.modelIds[i], 0);
		}
		Model2 model;
		if(models.length == 1) {
			model = models[0];
		} else {
			model = new Model2(models, models.length);
		}
		if(null != objectDef.recolorSources) {
			for(int i = 0; i < objectDef.recolorSources.length; i++) {
				Model2.recolor(model, objectDef.recolorSources[i], objectDef.recolorTargets[i]);
			}
		}
		if(objectDef.retextureSources != null) {
			for(int i = 0; i < objectDef.retextureSources.length; i++) {
				model.retexture(objectDef.retextureSources[i], objectDef.retextureTargets[i]);
			}
		}
		return model;
	}
	
	/**
	 * Same steps and result as createModelCopy.
	 */
	public static Model2 createModel(ObjectDefinition2 objectDef) {
		if(null == objectDef.modelIds) {
			return null;
		}
		Model2[] models = new Model2[objectDef.modelIds.length];
		for(int i = 0; i < objectDef.modelIds.length; i++) {
			models[i] = Model2.load(CacheSizes.instance, objectDef.modelIds[i], 0);
		}
		Model2 model;
		if(models.length == 1) {
			model = models[0];
		} else {
			model = new Model2(models, models.length);
		}
		if(null != objectDef.recolorSources) {
			for(int i = 0; i < objectDef.recolorSources.length; i++) {
				Model2.recolor(model, objectDef.recolorSources[i], objectDef.recolorTargets[i]);
			}
		}
		if(objectDef.retextureSources != null) {
			for(int i = 0; i < objectDef.retextureSources.length; i++) {
				model.retexture(objectDef.retextureSources[i], objectDef.retextureTargets[i]);
			}
		}
		return model;
	}
}
