/*
 * Holds one scene tile's paint data for the SceneTilePaint interface: four corner colors, a
 * texture, an rbg value, a flat flag, and buffer offsets and a length that callers set later.
 * Static helpers sit alongside it: straight-line interpolation, cosine-table shade blending, model
 * preparation through bone transforms, and a cached loader for object definitions. The loader
 * returns a cached definition when it has one. Otherwise it builds the definition, resolves up to
 * three template links by loading them recursively, may strip a restricted definition, and stores
 * the result in the shared cache.
 */
package unnamed;

import net.runelite.api.SceneTilePaint;

public final class TilePaintData implements SceneTilePaint {

   public static final int DEFAULT_PAINT_VALUE = 22;
   static final int CONSTANT_2 = 2;
   static final int CONSTANT_60 = 60;
   static final int CONSTANT_87 = 87;
   public int uvBufferOffset;
   public int bufferOffset;
   public int bufferLen;
   /**
    * Each corner color, the texture and rbg are stored as the constructor argument times a
    * per-field constant, so a raw field does not hold the value passed in. Each getter multiplies
    * by a second constant before returning.
    */
   int swColor;
   int seColor;
   int neColor;
   int nwColor;
   int texture;
   boolean flat;
   int rbg;

   /** The value fraction/cellSize of the way from a to b (a straight line between the two). */
   static int interpolate(int a, int b, int fraction, int cellSize, byte guard) {
      // Example: a=10, b=30, fraction=1, cellSize=4 gives 10 + 20*1/4 = 15; the multiply runs
      // before the integer divide, and a cellSize of 0 throws ArithmeticException.
      return a + (b - a) * fraction / cellSize;
   }


	public static void prepareModel(Model3 model, Frame2 frame, int scale) {
		if (model == null) {
			model.scale(scale, scale, scale);
		}
		
		ChatEntityTimeComparator.applyBoneTransforms(model, frame, scale);
	}


    @Override
    public int getNeColor() { return neColor * 1088016391; }

    @Override
    public boolean isFlat() { return flat; }

    TilePaintData(int swColor, int seColor, int neColor, int nwColor, int texture, int rgb, boolean flat) {
        this.flat = true;
        this.swColor = swColor * -1568883641;
        this.seColor = -2049319899 * seColor;
        this.neColor = 344497591 * neColor;
        this.nwColor = nwColor * -1797406193;
        this.texture = texture * -1388131407;
        this.rbg = -1984405983 * rgb;
        this.flat = flat;
    }

    @Override
    public void setBufferLen(int bufferLength) {
        this.bufferLen = bufferLength;
    }

    @Override
    public int getBufferOffset() { return bufferOffset; }

    @Override
    public int getSeColor() { return seColor * -530915411 ; }

    @Override
    public int getUvBufferOffset() { return uvBufferOffset; }

    @Override
    public int getBufferLen() { return bufferLen; }

    @Override
    public int getSwColor() { return swColor * 263466359 ; }

    @Override
    public void setBufferOffset(int i) { this.bufferOffset = i; }

    @Override
    public int getRBG() { return rbg * 319464929; }

    @Override
    public int getNwColor() { return nwColor * -1295061777; }

	public static ObjectDefinition3 loadObjectDefinition(int id, int dummy) {
		// Each guarded branch throws IllegalStateException unless dummy is below -2061873402, and
		// every recursive call below passes such a value. On a cache miss, archive bytes are
		// decoded only if present, but postDecode always runs before templates are resolved.
		try {
			ObjectDefinition3 definition = (ObjectDefinition3) ObjectDefinition3.cache.get(id);
			if (definition != null) {
				if (dummy >= -2061873402) {
					throw new IllegalStateException();
				}
				return definition;
			} else {
				byte[] data = ArchiveStore.archive.getFile(10, id, -138984167);
				definition = new ObjectDefinition3();
				definition.id = -1892598515 * id;
				if (data != null) {
					if (dummy >= -2061873402) {
						throw new IllegalStateException();
					}
					definition.decode(new PacketBuffer2(data), (byte)32);
				}

				definition.postDecode((short)-22760);
				// A decoded template id of -1 means no link; otherwise the template and its source
				// definition are both loaded, from cache or recursively, before the copy step uses
				// them.
				if (-1 != -1422682627 * definition.copyTemplateId) {
					if (dummy >= -2061873402) {
						throw new IllegalStateException();
					}
					definition.copyFromTemplate(loadObjectDefinition(-1422682627 * definition.copyTemplateId, -2105152718), loadObjectDefinition(definition.copySourceId * -1514200885, -2063048686), -153514255);
				}

				if (-1 != definition.altTemplateId * -901362915) {
					if (dummy >= -2061873402) {
						throw new IllegalStateException();
					}
					definition.copyFromAltTemplate(loadObjectDefinition(-901362915 * definition.altTemplateId, -2062220303), loadObjectDefinition(definition.altSourceId * -1831816829, -2111663959), (byte)-117);
				}

				if (-1 != definition.extraTemplateId * 802093423) {
					if (dummy >= -2061873402) {
						throw new IllegalStateException();
					}
					ObjectDefinition3.copyFromExtraTemplate(definition, loadObjectDefinition(definition.extraTemplateId * 802093423, -2088974591), loadObjectDefinition(1059633187 * definition.extraSourceId, -2083832488), -278634524);
				}

				// Restricted definitions are stripped only while ScriptDefinition.loaded is false.
				// The name gets the suffix only when all three template links are -1, while the
				// label and availability change in every restricted case.
				if (!ScriptDefinition.loaded) {
					if (dummy >= -2061873402) {
						throw new IllegalStateException();
					}
					if (definition.restricted) {
						if (dummy >= -2061873402) {
							throw new IllegalStateException();
						}
						if (-1 == -1422682627 * definition.copyTemplateId && -1 == definition.altTemplateId * -901362915) {
							if (dummy >= -2061873402) {
								throw new IllegalStateException();
							}
							if (definition.extraTemplateId * 802093423 == -1) {
								if (dummy >= -2061873402) {
									throw new IllegalStateException();
								}
								definition.name = definition.name + GameConstants.nameSuffix;
							}
						}

						definition.restrictedLabel = GameConstants.restrictedLabel;
						definition.available = false;

						int index;
						for(index = 0; index < definition.primaryActions.length; ++index) {
							if (dummy >= -2061873402) {
								throw new IllegalStateException();
							}
							definition.primaryActions[index] = null;
						}

						// Every secondary action except index 4 is cleared, along with the
						// matching actionExtras entry when that array exists.
						for(index = 0; index < definition.secondaryActions.length; ++index) {
							if (dummy >= -2061873402) {
								throw new IllegalStateException();
							}
							if (4 != index) {
								if (dummy >= -2061873402) {
									throw new IllegalStateException();
								}
								if (definition.actionExtras != null) {
									if (dummy >= -2061873402) {
										throw new IllegalStateException();
									}
									definition.actionExtras[index] = null;
								}

								definition.secondaryActions[index] = null;
							}
						}

						definition.value = -1858268810;
						definition.category = 0;
						if (definition.params != null) {
							if (dummy >= -2061873402) {
								throw new IllegalStateException();
							}
							boolean hasRemaining = false;

							LinkedNode node;
							// Params whose looked-up definition is visible are detached; if none
							// were kept, the whole params table is dropped.
							for(node = definition.params.first(); null != node; node = Animator.next(definition.params)) {
								if (NetworkThread.loadDefinition((int) node.hash, (byte)8).visible) {
									if (dummy >= -2061873402) {
										throw new IllegalStateException();
									}
									node.detach();
								} else {
									hasRemaining = true;
								}
							}

							if (!hasRemaining) {
								definition.params = null;
							}
						}
					}
				}

				// The definition is cached only after all template recursion has returned.
				DefinitionCache.put(ObjectDefinition3.cache, definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.aj(" + ')');
		}
	}

    @Override
    public int getTexture() { return texture * -862806703; }

    @Override
    public void setUvBufferOffset(int i) { this.uvBufferOffset = i; }



	static final int interpolateShade(int shade11, int shade12, int modulo, int modulusDenom, byte dummy) {
		try {
			// For modulo from 0 to modulusDenom, the table index runs from 0 to 1024. A zero
			// denominator or an index past the table throws, and the catch below rewraps it.
			// Because the shift binds after the subtraction, weight is half of 65536 minus the
			// table entry.
			int weight = 65536 - TrigTables.COS_TABLE[modulo * 1024 / modulusDenom] >> 1;
			// Blends in 16-bit fixed point: with weight 32768, shade11 100 and shade12 200, the
			// result is (200*32768>>16) + (32768*100>>16) = 100 + 50 = 150.
			return (shade12 * weight >> 16) + ((65536 - weight) * shade11 >> 16);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.ak(" + ')');
		}
	}
}
