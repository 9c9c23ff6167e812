/*
 * Describes a placeable object and turns it into a model. getObjectDef returns a cached definition
 * or decodes one from objectArchive, where readProperties hands each opcode to readAttributeFor
 * until a zero byte ends the block. Models are then built in two stages. First, buildCachedModel
 * and its instance counterparts load the raw model from modelArchive, apply the recolor and
 * retexture pairs, light it and store it in modelCache under the definition id. Second,
 * buildModel, buildModelFor, buildRotatedModel and getRotatedSceneModel take that base, apply an
 * animation frame or copy it, scale it and turn it in quarter steps. modelArchive and
 * objectArchive must hold archives before either stage runs.
 */
package unnamed;

public class ObjectDef extends LinkedNode2 {
	int sizeX;
	short[] textureTo;
	int translateX;
	int translateY;
	int id;
	int modelId;
	public int animationId = -5980593;
	/**
	 * Filled by opcode 40 together with recolorTo. When the base model is built, entry i of
	 * recolorFrom is recolored to entry i of recolorTo.
	 */
	short[] recolorFrom;
	short[] recolorTo;
	/**
	 * Filled by opcode 41 together with textureTo, and applied pairwise by retexture in the same
	 * way as the recolor arrays.
	 */
	short[] textureFrom;
	/**
	 * Holds lit base models keyed by definition id and is shared by every model builder in this
	 * class. The first builder to run for an id fills the entry that all the others then reuse.
	 */
	public static DefinitionCache modelCache;
	/**
	 * Capacity 64, filled by getObjectDef.
	 */
	public static DefinitionCache objectCache = new DefinitionCache(64);
	public static Archive2 modelArchive;
	int rotation;
	public static Archive2 objectArchive;
	int sizeZ;

	static {
		modelCache = new DefinitionCache(30);
	}

	/**
	 * Decodes one property. Opcodes 1, 2, 4, 5 and 6 read an unsigned short into modelId,
	 * animationId, translateX, translateY and rotation. Opcodes 7 and 8 read a byte into sizeX and
	 * sizeZ. Opcode 9 reads a string and discards it. Opcodes 40 and 41 read a count byte and then
	 * that many from/to short pairs. Any other opcode reads nothing. Each stored value is
	 * multiplied by a constant, and read sites multiply by another constant before use.
	 */
	void readOpcode(PacketBuffer2 buffer, int opcode) {
		if (1 == opcode) {
			modelId = buffer.readUnsignedShort(1457948929) * 1756853453;
		} else if (2 == opcode) {
			animationId = buffer.readUnsignedShort(744355666) * 5980593;
		} else if (opcode == 4) {
			translateX = buffer.readUnsignedShort(557683240) * -918287421;
		} else if (5 == opcode) {
			translateY = buffer.readUnsignedShort(261991228) * -1524624531;
		} else if (6 == opcode) {
			rotation = buffer.readUnsignedShort(759880837) * -1640182813;
		} else if (7 == opcode) {
			sizeX = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -20) * 1651576893;
		} else if (opcode == 8) {
			sizeZ = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 3) * 1289449023;
		} else if (9 == opcode) {
			buffer.readCString((byte) -49);
		} else if (40 == opcode) {
			// Both arrays get the same length, so later loops can index recolorTo with
			// recolorFrom's indices. A count of 2 reads four shorts in the order from0, to0,
			// from1, to1.
			int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -97);
			recolorFrom = new short[count];
			recolorTo = new short[count];

			for (int i = 0; i < count; ++i) {
				recolorFrom[i] = (short) buffer.readUnsignedShort(-1693734497);
				recolorTo[i] = (short) buffer.readUnsignedShort(1248714105);
			}
		} else if (41 == opcode) {
			int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 94);
			textureFrom = new short[count];
			textureTo = new short[count];

			for (int i = 0; i < count; ++i) {
				textureFrom[i] = (short) buffer.readUnsignedShort(404408295);
				textureTo[i] = (short) buffer.readUnsignedShort(-71551046);
			}
		}
	}

	/**
	 * Consumes opcodes until a zero byte ends the block. Every other opcode goes to
	 * readAttributeFor with the byte -1, which never equals 96, so that method's early exits never
	 * fire here. The guard argument matters only when it equals -1639038250.
	 */
	void readProperties(PacketBuffer2 buffer, int guard) {
		try {
			while (true) {
				int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 14);
				if (opcode == 0) {
					if (guard == -1639038250) {
						throw new IllegalStateException();
					}
					break;
				}

				readAttributeFor(this, buffer, opcode, (byte) -1);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "hp.aj(" + ')');
		}
	}

	/**
	 * Returns null when the base model cannot be loaded. An animation frame is applied only when
	 * the definition has an animation and frame is not -1; otherwise the base is copied. The scale
	 * and rotation below act on the result of buildFrameModelAlt or copyOf rather than on the
	 * cached base.
	 */
	public final Model3 buildModel(int frame, byte guard) {
		try {
			Model3 base = buildCachedModel(this, -625895714);
			if (base == null) {
				if (guard == 1) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				Model3 model;
				if (1901225809 * animationId != -1) {
					if (guard == 1) {
						throw new IllegalStateException();
					}
					if (frame != -1) {
						if (guard == 1) {
							throw new IllegalStateException();
						}

						model = SpotAnimation2.loadAnimSequence(1901225809 * animationId, -85576001).buildFrameModelAlt(base, frame, -1971453857);
					} else {
						model = Model3.copyOf(base, true);
					}
				} else {
					model = Model3.copyOf(base, true);
				}

				// Scaling is skipped only when both translate values read 128. translateX drives
				// the x and z factors, and translateY drives the y factor. For example, x 128 with
				// y 256 still scales, with factors 128, 256 and 128.
				if (304266475 * translateX == 128) {
					if (128 != translateY * 583921253) {
						if (guard == 1) {
							throw new IllegalStateException();
						}

						model.scale(translateX * 304266475, translateY * 583921253, translateX * 304266475);
					}
				} else {
					model.scale(translateX * 304266475, translateY * 583921253, translateX * 304266475);
				}

				// Only 90, 180 and 270 rotate, by one, two and three quarter turns respectively.
				// Any other non-zero value leaves the model unturned.
				if (0 != rotation * 2066928075) {
					if (guard == 1) {
						throw new IllegalStateException();
					}

					if (90 == rotation * 2066928075) {
						if (guard == 1) {
							throw new IllegalStateException();
						}

						Model3.rotate90(model);
					}

					if (2066928075 * rotation == 180) {
						Model3.rotate90(model);
						Model3.rotate90(model);
					}

					if (rotation * 2066928075 == 270) {
						if (guard == 1) {
							throw new IllegalStateException();
						}

						Model3.rotate90(model);
						Model3.rotate90(model);
						Model3.rotate90(model);
					}
				}

				return model;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "hp.ai(" + ')');
		}
	}

	/**
	 * Runs the same steps as buildModel on def, without the guard checks.
	 */
	public static Model3 buildModelFor(ObjectDef def, int frame) {
		Model3 result;
		if (def == null) {
			return def.getRotatedSceneModel(frame);
		} else {
			// build the model which this entity has and possibly apply recolor/texture changes
			Model3 base = buildCachedModel(def, -449458176);
			if (base == null) {
				return null;
			} else {
				//this is code that can apply an animation to the model if there is any
				if (1901225809 * def.animationId != -1 && frame != -1) {
					result = SpotAnimation2.loadAnimSequence(1901225809 * def.animationId, -1651679567).buildFrameModelAlt(base, frame, -1971453857);
				} else {
					result = Model3.copyOf(base, true);
				}

				if (304266475 * def.translateX != 128 || 128 != def.translateY * 583921253) {
					result.scale(def.translateX * 304266475, def.translateY * 583921253, def.translateX * 304266475);
				}

				if (0 != def.rotation * 2066928075) {
					if (90 == def.rotation * 2066928075) {
						Model3.rotate90(result);
					}

					if (2066928075 * def.rotation == 180) {
						Model3.rotate90(result);
						Model3.rotate90(result);
					}

					if (def.rotation * 2066928075 == 270) {
						Model3.rotate90(result);
						Model3.rotate90(result);
						Model3.rotate90(result);
					}
				}

				return result;
			}
		}
	}

	/**
	 * Clears ConfigDefinition3's cache, not this class's caches. guard is not read.
	 */
	public static void resetCaches(short guard) {
		try {
			ConfigDefinition3.cache.clear();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "hp.aj(" + ')');
		}
	}


	/**
	 * Returns the cached definition for id when present; otherwise it decodes a new definition and
	 * caches it under id.
	 */
	public static ObjectDef getObjectDef(int id) {
		ObjectDef cached = (ObjectDef) objectCache.get(id);
		if (cached != null) {
			return cached;
		}

		byte[] data = objectArchive.getFile(13, id, -138984167);
		ObjectDef def = new ObjectDef();
		def.id = id * -2136873263;
		// When the archive has no data, the definition keeps its constructor defaults. It is
		// cached either way, so a missing id is not fetched again while its entry stays in the
		// cache.
		if (data != null) {
			def.readProperties(new PacketBuffer2(data), -1535012807);
		}

		DefinitionCache.put(objectCache, def, id);
		return def;
	}

	/**
	 * Uses the same opcode table as readOpcode and applies it to this object.
	 */
	void readOpcodeLegacy(PacketBuffer2 buffer, int opcode) {
		if (1 == opcode) {
			modelId = buffer.readUnsignedShort(-955477762) * 1756853453;
		} else if (2 == opcode) {
			animationId = buffer.readUnsignedShort(79949019) * 5980593;
		} else if (opcode == 4) {
			translateX = buffer.readUnsignedShort(235034471) * -918287421;
		} else if (5 == opcode) {
			translateY = buffer.readUnsignedShort(1038085009) * -1524624531;
		} else if (6 == opcode) {
			rotation = buffer.readUnsignedShort(-1212620644) * -1640182813;
		} else if (7 == opcode) {
			sizeX = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -9) * 1651576893;
		} else if (opcode == 8) {
			sizeZ = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 3) * 1289449023;
		} else if (9 == opcode) {
			buffer.readCString((byte) 15);
		} else if (40 == opcode) {
			int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -89);
			recolorFrom = new short[count];
			recolorTo = new short[count];

			for (int i = 0; i < count; ++i) {
				recolorFrom[i] = (short) buffer.readUnsignedShort(1429875518);
				recolorTo[i] = (short) buffer.readUnsignedShort(1212880753);
			}
		} else if (41 == opcode) {
			int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -22);
			textureFrom = new short[count];
			textureTo = new short[count];

			for (int i = 0; i < count; ++i) {
				textureFrom[i] = (short) buffer.readUnsignedShort(-1311816323);
				textureTo[i] = (short) buffer.readUnsignedShort(579470828);
			}
		}
	}

	/**
	 * Looks up modelCache by id. On a miss it loads modelId from modelArchive and returns null if
	 * that model is absent. Otherwise it applies every recolor pair and then every retexture pair,
	 * lights the result and caches it.
	 */
	public final Model3 getBaseModel() {
		Model3 model = (Model3) modelCache.get(-1701957071 * id);
		if (model == null) {
			Model2 model2 = Model2.load(modelArchive, 995465221 * modelId, 0);
			if (model2 == null) {
				return null;
			}

			if (recolorFrom != null) {
				for (int i = 0; i < recolorFrom.length; ++i) {
					Model2.recolor(model2, recolorFrom[i], recolorTo[i]);
				}
			}

			if (null != textureFrom) {
				for (int i = 0; i < textureFrom.length; ++i) {
					model2.retexture(textureFrom[i], textureTo[i]);
				}
			}

			// The first two lighting values are derived from sizeX plus 64 and sizeZ plus 850, and
			// the last three are fixed. With both sizes at their default of 0, the first two
			// values are 64 and 850.
			model = model2.light(1994917653 * sizeX + 64, sizeZ * 1904574911 + 850, -30, -50, -30);
			// Put and get use the same id expression, so the next call for this id hits the cache.
			DefinitionCache.put(modelCache, model, id * -1701957071);
		}
		return model;
	}

	/**
	 * Same steps as getBaseModel, sharing its cache entry.
	 */
	public final Model3 getScaledModel() {
		Model3 model = (Model3) modelCache.get(-1701957071 * id);
		if (model == null) {
			Model2 model2 = Model2.load(modelArchive, 995465221 * modelId, 0);
			if (model2 == null) {
				return null;
			}

			if (recolorFrom != null) {
				for (int i = 0; i < recolorFrom.length; ++i) {
					Model2.recolor(model2, recolorFrom[i], recolorTo[i]);
				}
			}

			if (null != textureFrom) {
				for (int i = 0; i < textureFrom.length; ++i) {
					model2.retexture(textureFrom[i], textureTo[i]);
				}
			}

			model = model2.light(1994917653 * sizeX + 64, sizeZ * 1904574911 + 850, -30, -50, -30);
			DefinitionCache.put(modelCache, model, id * -1701957071);
		}
		return model;
	}

	/**
	 * Runs the same steps as buildModelFor.
	 */
	public static Model3 buildRotatedModel(ObjectDef def, int frame) {
		Model3 result;
		if (def == null) {
			return def.getDefaultModel();
		} else {
			Model3 base = buildCachedModel(def, -396269543);
			if (base == null) {
				return null;
			} else {
				if (1901225809 * def.animationId != -1 && frame != -1) {
					result = SpotAnimation2.loadAnimSequence(1901225809 * def.animationId, -1651679567).buildFrameModelAlt(base, frame, -1971453857);
				} else {
					result = Model3.copyOf(base, true);
				}

				if (304266475 * def.translateX != 128 || 128 != def.translateY * 583921253) {
					result.scale(def.translateX * 304266475, def.translateY * 583921253, def.translateX * 304266475);
				}

				if (0 != def.rotation * 2066928075) {
					if (90 == def.rotation * 2066928075) {
						Model3.rotate90(result);
					}

					if (2066928075 * def.rotation == 180) {
						Model3.rotate90(result);
						Model3.rotate90(result);
					}

					if (def.rotation * 2066928075 == 270) {
						Model3.rotate90(result);
						Model3.rotate90(result);
						Model3.rotate90(result);
					}
				}

				return result;
			}
		}
	}

	/**
	 * Same steps as getBaseModel, sharing its cache entry.
	 */
	public final Model3 getDefaultModel() {
		Model3 model = (Model3) modelCache.get(-1701957071 * id);
		if (model == null) {
			Model2 model2 = Model2.load(modelArchive, 995465221 * modelId, 0);
			if (model2 == null) {
				return null;
			}

			if (recolorFrom != null) {
				for (int i = 0; i < recolorFrom.length; ++i) {
					Model2.recolor(model2, recolorFrom[i], recolorTo[i]);
				}
			}

			if (null != textureFrom) {
				for (int i = 0; i < textureFrom.length; ++i) {
					model2.retexture(textureFrom[i], textureTo[i]);
				}
			}

			model = model2.light(1994917653 * sizeX + 64, sizeZ * 1904574911 + 850, -30, -50, -30);
			DefinitionCache.put(modelCache, model, id * -1701957071);
		}
		return model;
	}

	/**
	 * Same steps as getBaseModel, sharing its cache entry.
	 */
	public final Model3 getRotatedModel() {
		Model3 model = (Model3) modelCache.get(-1701957071 * id);
		if (model == null) {
			Model2 model2 = Model2.load(modelArchive, 995465221 * modelId, 0);
			if (model2 == null) {
				return null;
			}

			if (recolorFrom != null) {
				for (int i = 0; i < recolorFrom.length; ++i) {
					Model2.recolor(model2, recolorFrom[i], recolorTo[i]);
				}
			}

			if (null != textureFrom) {
				for (int i = 0; i < textureFrom.length; ++i) {
					model2.retexture(textureFrom[i], textureTo[i]);
				}
			}

			model = model2.light(1994917653 * sizeX + 64, sizeZ * 1904574911 + 850, -30, -50, -30);
			DefinitionCache.put(modelCache, model, id * -1701957071);
		}
		return model;
	}

	/**
	 * Same steps as getBaseModel, sharing its cache entry.
	 */
	public final Model3 getModelWithOffset() {
		Model3 model = (Model3) modelCache.get(-1701957071 * id);
		if (model == null) {
			Model2 model2 = Model2.load(modelArchive, 995465221 * modelId, 0);
			if (model2 == null) {
				return null;
			}

			if (recolorFrom != null) {
				for (int i = 0; i < recolorFrom.length; ++i) {
					Model2.recolor(model2, recolorFrom[i], recolorTo[i]);
				}
			}

			if (null != textureFrom) {
				for (int i = 0; i < textureFrom.length; ++i) {
					model2.retexture(textureFrom[i], textureTo[i]);
				}
			}

			model = model2.light(1994917653 * sizeX + 64, sizeZ * 1904574911 + 850, -30, -50, -30);
			DefinitionCache.put(modelCache, model, id * -1701957071);
		}
		return model;
	}

	ObjectDef() {
		translateX = -1576672896;
		translateY = -1878411648;
		// Rotation and both sizes start at zero. Without opcodes 6, 7 and 8 the model stays
		// unturned and is lit with 64 and 850.
		rotation = 0;
		sizeX = 0;
		sizeZ = 0;
	}

	/**
	 * Applies readOpcode's table to obj. When unknownByte is 96, opcodes 8 and 9 return before
	 * reading anything, while opcodes 1, 2, 4, 6, 7 and 40 throw. Opcodes 5 and 41 read normally
	 * for any byte.
	 */
	public static void readAttributeFor(ObjectDef obj, PacketBuffer2 packet, int opcode, byte unknownByte) {
		if (obj == null) {
			obj.readAttributeInstance(packet, opcode, unknownByte);
		} else {
			try {
				if (1 == opcode) {
					if (unknownByte == 96) {
						throw new IllegalStateException();
					}

					obj.modelId = packet.readUnsignedShort(636932511) * 1756853453;

				} else if (2 == opcode) {
					if (unknownByte == 96) {
						throw new IllegalStateException();
					}

					obj.animationId = packet.readUnsignedShort(-501965064) * 5980593;

				} else if (opcode == 4) {
					if (unknownByte == 96) {
						throw new IllegalStateException();
					}

					obj.translateX = packet.readUnsignedShort(-926477692) * -918287421;

				} else if (5 == opcode) {

					obj.translateY = packet.readUnsignedShort(1768638164) * -1524624531;

				} else if (6 == opcode) {

					if (unknownByte == 96) {
						throw new IllegalStateException();
					}

					obj.rotation = packet.readUnsignedShort(1516276514) * -1640182813;

				} else if (7 == opcode) {

					if (unknownByte == 96) {
						throw new IllegalStateException();
					}

					obj.sizeX = PacketBuffer2.readUnsignedByteStatic(packet, (byte) -72) * 1651576893;

				} else if (opcode == 8) {

					if (unknownByte == 96) {
                        return;
					}

					obj.sizeZ = PacketBuffer2.readUnsignedByteStatic(packet, (byte) 3) * 1289449023;

				} else if (9 == opcode) {

                    if (unknownByte == 96) {
                        return;
                    }

                    packet.readCString((byte) 20);

				} else if (40 == opcode) {
					if (unknownByte == 96) {
						throw new IllegalStateException();
					}

					int count = PacketBuffer2.readUnsignedByteStatic(packet, (byte) 23);
					obj.recolorFrom = new short[count];
					obj.recolorTo = new short[count];

					for (int i = 0; i < count; ++i) {
						obj.recolorFrom[i] = (short) packet.readUnsignedShort(550660054);
						obj.recolorTo[i] = (short) packet.readUnsignedShort(-1716416248);
					}
				} else if (41 == opcode) {

					int count = PacketBuffer2.readUnsignedByteStatic(packet, (byte) -1);
					obj.textureFrom = new short[count];
					obj.textureTo = new short[count];

					for (int i = 0; i < count; ++i) {
						obj.textureFrom[i] = (short) packet.readUnsignedShort(1169727662);
						obj.textureTo[i] = (short) packet.readUnsignedShort(1485970187);
					}
				}

			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "hp.an(" + ')');
			}
		}

	}

	/**
	 * Clears EntityUpdater's shared cache. guard is not read.
	 */
	public static void clearHqCache(byte guard) {
		try {
			EntityUpdater.cache.clear();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "hp.aj(" + ')');
		}
	}

	/**
	 * Reads the same opcodes but writes different fields. Opcodes 1 and 7 write translateX, 4 and
	 * 5 write sizeX, and 6 and 8 write modelId. Opcode 2 reads animationId with
	 * readUnsignedByteNeg. Opcodes 9, 40 and 41 match readOpcode. A guard of 96 stops it in the
	 * same way as in readAttributeFor.
	 */
	void readAttributeInstance(PacketBuffer2 buffer, int opcode, byte guard) {
		try {
			if (1 == opcode) {
				if (guard == 96) {
					throw new IllegalStateException();
				}

				translateX = buffer.readIntSwapped(636932511) * 1756853453;
			} else if (2 == opcode) {
				if (guard == 96) {
					throw new IllegalStateException();
				}

				animationId = buffer.readUnsignedByteNeg(-501965064) * 5980593;
			} else if (opcode == 4) {
				if (guard == 96) {
					throw new IllegalStateException();
				}

				sizeX = buffer.readUnsignedShort(-926477692) * -918287421;
			} else if (5 == opcode) {
				sizeX = buffer.readVarInt(1768638164) * -1524624531;
			} else if (6 == opcode) {
				if (guard == 96) {
					throw new IllegalStateException();
				}

				modelId = buffer.readMediumSigned2(1516276514) * -1640182813;
			} else if (7 == opcode) {
				if (guard == 96) {
					throw new IllegalStateException();
				}

				translateX = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -72) * 1651576893;
			} else if (opcode == 8) {
				if (guard == 96) {
					return;
				}
				modelId = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 3) * 1289449023;
			} else if (9 == opcode) {
				if (guard == 96) {
					return;
				}
				buffer.readCString((byte) 20);
			} else if (40 == opcode) {
				if (guard == 96) {
					throw new IllegalStateException();
				}

				int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 23);
				recolorFrom = new short[count];
				recolorTo = new short[count];

				for (int i = 0; i < count; ++i) {
					recolorFrom[i] = (short) buffer.readUnsignedShort(550660054);
					recolorTo[i] = (short) buffer.readUnsignedShort(-1716416248);
				}
			} else if (41 == opcode) {
				int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -1);
				textureFrom = new short[count];
				textureTo = new short[count];

				for (int i = 0; i < count; ++i) {
					textureFrom[i] = (short) buffer.readUnsignedShort(1169727662);
					textureTo[i] = (short) buffer.readUnsignedShort(1485970187);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "hp.an(" + ')');
		}
	}

	/**
	 * Follows the same cache steps as getBaseModel but lights with lightScene. animID acts only as
	 * a guard: 65280 or more throws on a cache miss. Because it shares cache keys with the
	 * light-based builders, whichever builder runs first for an id decides the cached model.
	 */
	public final Model3 getSceneModel(int animID) {
		try {
			Model3 model = (Model3) modelCache.get(-1701957071 * id);
			if (model == null) {
				if (animID >= 65280) {
					throw new IllegalStateException();
				}

				Model2 model2 = Model2.load(modelArchive, 995465221 * modelId, 0);
				if (model2 == null) {
					return null;
				}

				if (recolorFrom != null) {
					if (animID >= 65280) {
						throw new IllegalStateException();
					}

					for (int i = 0; i < recolorFrom.length; ++i) {
						if (animID >= 65280) {
							throw new IllegalStateException();
						}
						Model2.recolor(model2, recolorFrom[i], recolorTo[i]);
					}
				}

				if (null != textureFrom) {
					if (animID >= 65280) {
						throw new IllegalStateException();
					}

					for (int i = 0; i < textureFrom.length; ++i) {
						model2.retexture(textureFrom[i], textureTo[i]);
					}
				}

				model = model2.lightScene(1994917653 * sizeX + 64, sizeZ * 1904574911 + 850, -30, -50, -30);
				DefinitionCache.put(modelCache, model, id * -1701957071);
			}

			return model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "hp.al(" + ')');
		}
	}

	/**
	 * Static cache-or-build step used by every transforming builder. The guard values those
	 * builders pass, such as -449458176, are all below 65280, so its throws do not fire.
	 */
	public static Model3 buildCachedModel(ObjectDef def, int guard) {
		if (def == null) {
			return def.getSceneModel(guard);
		} else {
			try {
				Model3 model = (Model3) modelCache.get(-1701957071 * def.id);
				if (model == null) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					Model2 model2 = Model2.load(modelArchive, 995465221 * def.modelId, 0);
					if (model2 == null) {
						return null;
					}

					if (def.recolorFrom != null) {
						if (guard >= 65280) {
							throw new IllegalStateException();
						}

						for (int i = 0; i < def.recolorFrom.length; ++i) {
							if (guard >= 65280) {
								throw new IllegalStateException();
							}
							Model2.recolor(model2, def.recolorFrom[i], def.recolorTo[i]);
						}
					}

					if (null != def.textureFrom) {

						if (guard >= 65280) {
							throw new IllegalStateException();
						}

						for (int i = 0; i < def.textureFrom.length; ++i) {

							model2.retexture(def.textureFrom[i], def.textureTo[i]);
						}
					}

					model = model2.light(1994917653 * def.sizeX + 64, def.sizeZ * 1904574911 + 850, -30, -50, -30);
					DefinitionCache.put(modelCache, model, def.id * -1701957071);
				}

				return model;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "hp.al(" + ')');
			}
		}
	}

	/**
	 * Runs the same steps as buildModelFor on this object, except that sizing goes through resize
	 * instead of scale.
	 */
	public final Model3 getRotatedSceneModel(int frame) {
		Model3 result;
		// build the model which this entity has and possibly apply recolor/texture changes
		Model3 base = buildCachedModel(this, -449458176);
		if (base == null) {
			return null;
		} else {
			//this is code that can apply an animation to the model if there is any
			if (1901225809 * animationId != -1 && frame != -1) {
				result = SpotAnimation2.loadAnimSequence(1901225809 * animationId, -1651679567).buildFrameModelAlt(base, frame, -1971453857);
			} else {
				result = Model3.copyOf(base, true);
			}

			if (304266475 * translateX != 128 || 128 != translateY * 583921253) {
				result.resize(translateX * 304266475, translateY * 583921253, translateX * 304266475);
			}

			if (0 != rotation * 2066928075) {
				if (90 == rotation * 2066928075) {
					Model3.rotate90(result);
				}

				if (2066928075 * rotation == 180) {
					Model3.rotate90(result);
					Model3.rotate90(result);
				}

				if (rotation * 2066928075 == 270) {
					Model3.rotate90(result);
					Model3.rotate90(result);
					Model3.rotate90(result);
				}
			}

			return result;
		}
	}
}
