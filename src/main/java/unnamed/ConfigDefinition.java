/*
 * Builds numbered config definitions from archive bytes, keeps them in static caches, and then
 * supplies each definition's models, sprite, display name and varp-chosen variant on demand. A
 * getDefinition variant checks definitionCache first. On a miss it fetches bytes through
 * ArchiveSource.instance.getFile and runs decode, which reads opcode bytes and passes each one to
 * readField until it reads a 0. Model getters and sprite getters each read an id field and try
 * modelCache or spriteCache first. On a miss they load through IntHashTable.loadSprite or
 * RegionUtils.loadFont and store the result only when it is non-null. The resolve methods take an
 * index from VarpLookup or Palette2.table, pick an id from multiVarpIds and load that definition
 * through GamePreferences.loadDefinition. The class also holds static helpers that share no state
 * with the definitions: a widget script-op handler, a request queue writer and a random offset.
 */
package unnamed;

public class ConfigDefinition extends LinkedNode2 {

   static int instanceCount;
   public static final int NO_OP = 0;

   public int modelScale;


   /**
    * Shared by all four getDefinition variants and keyed by definition id. Definitions whose bytes
    * were missing are stored too, still holding their constructor defaults.
    */
   public static DefinitionCache definitionCache = new DefinitionCache(64);
   /**
    * One cache serves every model-id field. modelId, altModelId, wornModelId and tertiaryModelId
    * lookups all use the bare id as the key, so two fields that hold the same id share one entry.
    */
   public static DefinitionCache modelCache = new DefinitionCache(64);
   /**
    * Holds the Font3 results of RegionUtils.loadFont, keyed by the read spriteId. Only non-null
    * loads are stored, so a sprite that fails to load is tried again on every call.
    */
   public static DefinitionCache spriteCache = new DefinitionCache(20);


   /**
    * Opcode 1 stores the decoded value times 576626079, and every reader multiplies by -1041678753
    * before use. The sprite getters treat a read value of -1 as having no sprite. A new reader or
    * writer must use the same pair of constants.
    */
   int spriteId;
   public int contrast;
   public int width;
   /**
    * Read as modelId * -1777542159. A negative result makes getPrimaryModel, getBodyModel,
    * getFaceModel, getBaseModel and getPrimaryModelOf return null without touching modelCache.
    */
   int modelId;


   /**
    * Read as wornModelId * 323586839 by getWornModel, getAltModel2, getCursorModel and
    * getModelFor. A negative read value gives null in each of them.
    */
   int wornModelId;
   static final int MAX_ENTRIES = 512;
   /**
    * Read through 1359412997 by getTertiaryModel, getHeadModel and getInventoryModel. Opcode 6
    * writes it with 1105130957.
    */
   int tertiaryModelId;
   public int recolorCount;
   public int resizeX;
   /**
    * The fallback index source for the resolve methods. Its read value indexes Palette2.table, but
    * only when primaryVarpId reads as -1.
    */
   int secondaryVarpId;
   public static final int NO_VALUE = -1;
   public int ambientLight;
   public int yOffset;
   /**
    * Null until opcode 17 or 18 is decoded. After that it has count+2 slots: slots 0 to count hold
    * variant ids from the buffer, and the last slot holds the opcode 18 extra id or -1. The
    * resolve methods index it directly, so they need one of those opcodes to have been decoded.
    */
   public int[] multiVarpIds;


   /**
    * The preferred index source. When its read value is anything but -1, VarpLookup.getVarpIndex
    * supplies the index and secondaryVarpId is never looked at.
    */
   int primaryVarpId;
   /**
    * Read through 2068008965 by getAltModel, getSecondaryModel, getHeldModel and getModelOf.
    * Opcode 4 writes it with 1531247821.
    */
   int altModelId;
   /**
    * Static and shared by every instance. It is passed with CacheStore.instance to
    * RegionUtils.loadFont on each sprite cache miss.
    */
   public static Archive2 archiveStore;

   static final int DEFAULT_CODE = 73;
   /**
    * The template text set by opcode 8. formatNameWith and formatName return copies with each %1
    * replaced, and this field is left as it was.
    */
   String name;


   /**
    * Returns the model for modelId from modelCache, or loads it and caches the result when it is
    * non-null. A negative id gives null. A check of 30 throws, but only on the negative-id path.
    */
   public Sprite getPrimaryModel(byte check) {
      try {
         if(this.modelId * -1777542159 < 0) {
            if(check == 30) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            Sprite model = (Sprite)modelCache.get(-1777542159 * this.modelId);
            if(model != null) {
               return model;
            } else {
               // A miss loads with 0 as the third argument. A null load is returned without being
               // stored, so the next call tries the load again.
               model = IntHashTable.loadSprite(CacheStore.instance, this.modelId * -1777542159, 0, (byte)117);
               if(null != model) {
                  DefinitionCache.put(modelCache, model, this.modelId * -1777542159);
               }

               return model;
            }
         }
      } catch (RuntimeException e) {
         // Every try block in this class ends this way. Any RuntimeException, including an
         // IllegalStateException thrown by a check test, goes through ExceptionWrapper.wrap with a
         // short label, and the result is thrown.
         throw ExceptionWrapper.wrap(e, "ih.ac(" + ')');
      }
   }

   /**
    * Looks up the sprite for spriteId through spriteCache, and the id -1 gives null. A miss loads
    * through RegionUtils.loadFont with archiveStore. A null result is returned but not
    * cached.
    */
   public Font3 getSprite() {
      if(-1 == this.spriteId * -1041678753) {
         return null;
      } else {
         Font3 sprite = (Font3)spriteCache.get(-1041678753 * this.spriteId);
         if(sprite != null) {
            return sprite;
         } else {
            sprite = RegionUtils.loadFont(CacheStore.instance, archiveStore, -1041678753 * this.spriteId, 0, (byte)1);
            if(sprite != null) {
               DefinitionCache.put(spriteCache, sprite, -1041678753 * this.spriteId);
            }

            return sprite;
         }
      }
   }

   /**
    * Follows the same cache-then-load path as getPrimaryModel, but is keyed by altModelId read
    * through 2068008965 and takes no check argument.
    */
   public Sprite getAltModel() {
      if(this.altModelId * 2068008965 < 0) {
         return null;
      } else {
         Sprite model = (Sprite)modelCache.get(2068008965 * this.altModelId);
         if(null != model) {
            return model;
         } else {
            model = IntHashTable.loadSprite(CacheStore.instance, this.altModelId * 2068008965, 0, (byte)102);
            if(null != model) {
               DefinitionCache.put(modelCache, model, 2068008965 * this.altModelId);
            }

            return model;
         }
      }
   }

   /**
    * Performs the same altModelId lookup as getAltModel. With a check of 2, every path throws
    * except a load that returns null. Any other check value behaves exactly like getAltModel.
    */
   public Sprite getSecondaryModel(byte check) {
      try {
         if(this.altModelId * 2068008965 < 0) {
            if(check == 2) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            Sprite model = (Sprite)modelCache.get(2068008965 * this.altModelId);
            if(null != model) {
               if(check == 2) {
                  throw new IllegalStateException();
               }

               return model;
            } else {
               model = IntHashTable.loadSprite(CacheStore.instance, this.altModelId * 2068008965, 0, (byte)109);
               if(null != model) {
                  if(check == 2) {
                     throw new IllegalStateException();
                  }

                  DefinitionCache.put(modelCache, model, 2068008965 * this.altModelId);
               }

               return model;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.am(" + ')');
      }
   }

   /**
    * Picks a variant definition for def. The index comes from VarpLookup.getVarpIndex when
    * primaryVarpId is set, otherwise from Palette2.table at secondaryVarpId, and otherwise stays
    * -1. A variant id of -1 gives null; any other id is loaded with
    * GamePreferences.loadDefinition.
    */
   public static ConfigDefinition resolveVarpConfig(ConfigDefinition def) {
      int index = -1;
      if(-1 != -217857945 * def.primaryVarpId) {
         index = VarpLookup.getVarpIndex(-217857945 * def.primaryVarpId, -51383257);
      } else if(def.secondaryVarpId * 105354307 != -1) {
         index = Palette2.table[def.secondaryVarpId * 105354307];
      }

      int variantId;
      // An index from 0 to length-2 picks its own slot, and any other index picks the last slot.
      // Example: with count 2 the array has length 4, so index 1 gives multiVarpIds[1], while
      // index 3, 7 or -1 all give multiVarpIds[3], the opcode 18 extra id.
      if(index >= 0 && index < def.multiVarpIds.length - 1) {
         variantId = def.multiVarpIds[index];
      } else {
         variantId = def.multiVarpIds[def.multiVarpIds.length - 1];
      }

      return variantId != -1?GamePreferences.loadDefinition(variantId, (byte)2):null;
   }

   /**
    * Returns width read through 1800299179, the reader that pairs with the -1661040637 multiplier
    * used by opcode 9.
    */
   public int getWidth() {
      return 1800299179 * this.width;
   }

   /**
    * Loads the tertiaryModelId model the same way getHeadModel does, but check must equal
    * 1925709809. Any other value throws on the negative-id path, on a cache hit and on a non-null
    * load. Only a failed load returns null without throwing.
    */
   public Sprite getTertiaryModel(int check) {
      try {
         if(this.tertiaryModelId * 1359412997 < 0) {
            if(check != 1925709809) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            Sprite model = (Sprite)modelCache.get(1359412997 * this.tertiaryModelId);
            if(model != null) {
               if(check != 1925709809) {
                  throw new IllegalStateException();
               } else {
                  return model;
               }
            } else {
               model = IntHashTable.loadSprite(CacheStore.instance, 1359412997 * this.tertiaryModelId, 0, (byte)59);
               if(model != null) {
                  if(check != 1925709809) {
                     throw new IllegalStateException();
                  }

                  DefinitionCache.put(modelCache, model, 1359412997 * this.tertiaryModelId);
               }

               return model;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.ah(" + ')');
      }
   }

   /**
    * Performs the same lookup as getSprite and getSpriteRaw. A read id of -1 gives null, a hit
    * returns the cached Font3, and a miss loads through RegionUtils.loadFont and caches only a
    * non-null result.
    */
   public Font3 getIconSprite() {
      if(-1 == this.spriteId * -1041678753) {
         return null;
      } else {
         Font3 sprite = (Font3)spriteCache.get(-1041678753 * this.spriteId);
         if(sprite != null) {
            return sprite;
         } else {
            sprite = RegionUtils.loadFont(CacheStore.instance, archiveStore, -1041678753 * this.spriteId, 0, (byte)1);
            if(sprite != null) {
               DefinitionCache.put(spriteCache, sprite, -1041678753 * this.spriteId);
            }

            return sprite;
         }
      }
   }

   /**
    * Returns the cached definition for id, or builds one from the bytes returned by
    * ArchiveSource.instance.getFile with 32 as the first argument. When those bytes are null the
    * new definition keeps its constructor defaults.
    */
   public static ConfigDefinition getDefinition(int id) {
      ConfigDefinition def = (ConfigDefinition)definitionCache.get(id);
      if(null != def) {
         return def;
      } else {
         byte[] data = ArchiveSource.instance.getFile(32, id, -138984167);
         def = new ConfigDefinition();
         if(data != null) {
            // decode returns at the first 0 opcode, and its second argument is not read.
            def.decode(new PacketBuffer2(data), -457011672);
         }

         // The definition is stored even when no bytes were found, so later calls for this id
         // share this instance while it stays in definitionCache.
         DefinitionCache.put(definitionCache, def, id);
         return def;
      }
   }

   public Sprite getHeadModel() {
      if(this.tertiaryModelId * 1359412997 < 0) {
         return null;
      } else {
         Sprite model = (Sprite)modelCache.get(1359412997 * this.tertiaryModelId);
         if(model != null) {
            return model;
         } else {
            model = IntHashTable.loadSprite(CacheStore.instance, 1359412997 * this.tertiaryModelId, 0, (byte)107);
            if(model != null) {
               DefinitionCache.put(modelCache, model, 1359412997 * this.tertiaryModelId);
            }

            return model;
         }
      }
   }

   /**
    * Identical to getDefinition except for the ignored value passed to decode. All four variants
    * share definitionCache, so whichever runs first creates the instance that the others return.
    */
   public static ConfigDefinition getDefinitionAlt(int id) {
      ConfigDefinition def = (ConfigDefinition)definitionCache.get(id);
      if(null != def) {
         return def;
      } else {
         byte[] data = ArchiveSource.instance.getFile(32, id, -138984167);
         def = new ConfigDefinition();
         if(data != null) {
            def.decode(new PacketBuffer2(data), 545992622);
         }

         DefinitionCache.put(definitionCache, def, id);
         return def;
      }
   }

   /**
    * Another copy of getDefinition. It has the same cache, fetch and default-on-missing-data
    * behaviour.
    */
   public static ConfigDefinition getDefinitionSecond(int id) {
      ConfigDefinition def = (ConfigDefinition)definitionCache.get(id);
      if(null != def) {
         return def;
      } else {
         byte[] data = ArchiveSource.instance.getFile(32, id, -138984167);
         def = new ConfigDefinition();
         if(data != null) {
            def.decode(new PacketBuffer2(data), 738603872);
         }

         DefinitionCache.put(definitionCache, def, id);
         return def;
      }
   }

   /**
    * Static form of formatNameWith that works on def.name. The third parameter is not read.
    */
   public static String formatName(ConfigDefinition def, int value, int unused) {
      if(def == null) {
         def.formatNameWith(value, value);
      }

      try {
         String text = def.name;

         int index;
         // The search restarts from the front after each substitution. With X as the formatted
         // text, 'A %1 B %1' becomes 'A X B %1' and then 'A X B X'.
         while((index = text.indexOf("%1")) >= 0) {
            text = text.substring(0, index) + Node2.formatValue(value, false, 916915443) + text.substring(index + 2);
         }

         return text;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.al(" + ')');
      }
   }

   /**
    * Static twin of decodeOpcode: it applies one opcode's payload from buffer to def. Opcodes
    * outside 1 to 14, 17 and 18, which includes 15 and 16, read nothing and change nothing.
    */
   public static void decodeField(ConfigDefinition def, PacketBuffer2 buffer, int opcode) {
      if(def == null) {
         def.getFaceModel();
      }

      if(1 == opcode) {
         def.spriteId = PacketBuffer2.readUnsignedSmartStatic(buffer, -87329824) * 576626079;
      } else if(2 == opcode) {
         def.modelScale = buffer.readMediumUnsigned((byte)43) * 1003573103;
      } else if(opcode == 3) {
         def.modelId = PacketBuffer2.readUnsignedSmartStatic(buffer, -1357706700) * -1788655;
      } else if(4 == opcode) {
         def.altModelId = PacketBuffer2.readUnsignedSmartStatic(buffer, 291560588) * 1531247821;
      } else if(opcode == 5) {
         def.wornModelId = PacketBuffer2.readUnsignedSmartStatic(buffer, -1195141470) * -1450812249;
      } else if(6 == opcode) {
         def.tertiaryModelId = PacketBuffer2.readUnsignedSmartStatic(buffer, -1266360096) * 1105130957;
      } else if(7 == opcode) {
         def.recolorCount = PacketBuffer2.readShortStatic(buffer, 1051383415) * -1055407831;
      } else if(opcode == 8) {
         def.name = PacketBuffer2.readCStringStatic(buffer, 130578670);
      } else if(9 == opcode) {
         def.width = buffer.readUnsignedShort(-1251564195) * -1661040637;
      } else if(10 == opcode) {
         def.yOffset = PacketBuffer2.readShortStatic(buffer, 782192569) * -1248359115;
      } else if(11 == opcode) {
         // Opcodes 11 and 14 both write ambientLight. Opcode 11 stores 0 and opcode 14 stores a
         // decoded unsigned short, so whichever comes later in the stream wins.
         def.ambientLight = 0;
      } else if(12 == opcode) {
         def.resizeX = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)42) * -1691447873;
      } else if(13 == opcode) {
         def.contrast = PacketBuffer2.readShortStatic(buffer, -646200044) * 1070206099;
      } else if(14 == opcode) {
         def.ambientLight = buffer.readUnsignedShort(-436667377) * -640502283;
      } else if(17 == opcode || opcode == 18) {
         def.primaryVarpId = buffer.readUnsignedShort(-144660330) * 534993751;
         // 65535 marks an absent varp. It is replaced with the same stored value the constructor
         // uses, so an explicit 65535 and a missing opcode look the same to the resolve methods.
         if(-217857945 * def.primaryVarpId == 65535) {
            def.primaryVarpId = -534993751;
         }

         def.secondaryVarpId = buffer.readUnsignedShort(-595761835) * -1282779029;
         if(def.secondaryVarpId * 105354307 == 65535) {
            def.secondaryVarpId = 1282779029;
         }

         // lastId fills the final slot of multiVarpIds. Opcode 17 leaves it at -1, and an opcode
         // 18 value of 65535 also becomes -1, so that fallback slot resolves to null.
         int lastId = -1;
         if(18 == opcode) {
            lastId = buffer.readUnsignedShort(1125669399);
            if(lastId == 65535) {
               lastId = -1;
            }
         }

         int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)35);
         // The array has two slots beyond count. The loop runs while i <= count, so it reads
         // count+1 entries, and one more slot holds lastId. A count byte of 0 still reads one
         // entry and gives a length of 2.
         def.multiVarpIds = new int[count + 2];

         for(int i = 0; i <= count; ++i) {
            def.multiVarpIds[i] = buffer.readUnsignedShort(-1483444200);
            // An entry of 65535 becomes -1, and the resolve methods turn that into a null result.
            if(def.multiVarpIds[i] == 65535) {
               def.multiVarpIds[i] = -1;
            }
         }

         def.multiVarpIds[count + 1] = lastId;
      }

   }

   /**
    * A third copy of the getSprite lookup, with the same rules for null results and caching.
    */
   public Font3 getSpriteRaw() {
      if(-1 == this.spriteId * -1041678753) {
         return null;
      } else {
         Font3 sprite = (Font3)spriteCache.get(-1041678753 * this.spriteId);
         if(sprite != null) {
            return sprite;
         } else {
            sprite = RegionUtils.loadFont(CacheStore.instance, archiveStore, -1041678753 * this.spriteId, 0, (byte)1);
            if(sprite != null) {
               DefinitionCache.put(spriteCache, sprite, -1041678753 * this.spriteId);
            }

            return sprite;
         }
      }
   }

   /**
    * Reads opcode bytes and passes each one to readField until it reads a 0. An opcode that
    * readField does not handle consumes no payload, so the byte after it is read as the next
    * opcode.
    */
   void decodeAll(PacketBuffer2 buffer) {
      while(true) {
         int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)48);
         if(opcode == 0) {
            return;
         }

         // The last argument is never -160661457, the only value that readField's guard branches
         // test. So the guards are never taken from here, or from decode, decodeTail or
         // decodeRest.
         ConfigDefinition.readField(this, buffer, opcode, -304005623);
      }
   }

   /**
    * The same loop as decodeAll, differing only in the validator value passed on.
    */
   void decodeTail(PacketBuffer2 buffer) {
      while(true) {
         int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)29);
         if(opcode == 0) {
            return;
         }

         ConfigDefinition.readField(this, buffer, opcode, -584627727);
      }
   }

   /**
    * Instance form of decodeField, with the same opcode table and read order. The decode loops in
    * this class call readField, not this method.
    */
   void decodeOpcode(PacketBuffer2 buffer, int opcode) {
      if(1 == opcode) {
         this.spriteId = PacketBuffer2.readUnsignedSmartStatic(buffer, -396948879) * 576626079;
      } else if(2 == opcode) {
         this.modelScale = buffer.readMediumUnsigned((byte)30) * 1003573103;
      } else if(opcode == 3) {
         this.modelId = PacketBuffer2.readUnsignedSmartStatic(buffer, 174167439) * -1788655;
      } else if(4 == opcode) {
         this.altModelId = PacketBuffer2.readUnsignedSmartStatic(buffer, 321923901) * 1531247821;
      } else if(opcode == 5) {
         this.wornModelId = PacketBuffer2.readUnsignedSmartStatic(buffer, -1155432179) * -1450812249;
      } else if(6 == opcode) {
         this.tertiaryModelId = PacketBuffer2.readUnsignedSmartStatic(buffer, 524070699) * 1105130957;
      } else if(7 == opcode) {
         this.recolorCount = PacketBuffer2.readShortStatic(buffer, 1048826004) * -1055407831;
      } else if(opcode == 8) {
         this.name = PacketBuffer2.readCStringStatic(buffer, 1996720057);
      } else if(9 == opcode) {
         this.width = buffer.readUnsignedShort(-1906545563) * -1661040637;
      } else if(10 == opcode) {
         this.yOffset = PacketBuffer2.readShortStatic(buffer, 1932235793) * -1248359115;
      } else if(11 == opcode) {
         this.ambientLight = 0;
      } else if(12 == opcode) {
         this.resizeX = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)25) * -1691447873;
      } else if(13 == opcode) {
         this.contrast = PacketBuffer2.readShortStatic(buffer, 1277323473) * 1070206099;
      } else if(14 == opcode) {
         this.ambientLight = buffer.readUnsignedShort(-980176237) * -640502283;
      } else if(17 == opcode || opcode == 18) {
         this.primaryVarpId = buffer.readUnsignedShort(633182925) * 534993751;
         if(-217857945 * this.primaryVarpId == 65535) {
            this.primaryVarpId = -534993751;
         }

         this.secondaryVarpId = buffer.readUnsignedShort(620134534) * -1282779029;
         if(this.secondaryVarpId * 105354307 == 65535) {
            this.secondaryVarpId = 1282779029;
         }

         int lastId = -1;
         if(18 == opcode) {
            lastId = buffer.readUnsignedShort(-1420021253);
            if(lastId == 65535) {
               lastId = -1;
            }
         }

         int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)10);
         this.multiVarpIds = new int[count + 2];

         for(int i = 0; i <= count; ++i) {
            this.multiVarpIds[i] = buffer.readUnsignedShort(-2104072371);
            if(this.multiVarpIds[i] == 65535) {
               this.multiVarpIds[i] = -1;
            }
         }

         this.multiVarpIds[count + 1] = lastId;
      }

   }

   /**
    * The loop used by the getDefinition variants. It returns only on a 0 opcode, so the data must
    * end with one. Reads that fail are wrapped and thrown.
    */
   void decode(PacketBuffer2 buffer, int unused) {
      try {
         while(true) {
            int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)88);
            if(opcode == 0) {
               return;
            }

            ConfigDefinition.readField(this, buffer, opcode, 762285835);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.aj(" + ')');
      }
   }

   /**
    * For a non-null def this is the static form of getAltModel: it reads altModelId through
    * 2068008965 and shares its modelCache entries.
    */
   public static Sprite getModelOf(ConfigDefinition def) {
      if(def == null) {
         return def.getBaseModel();
      }

      if(def.altModelId * 2068008965 < 0) {
         return null;
      } else {
         Sprite model = (Sprite)modelCache.get(2068008965 * def.altModelId);
         if(null != model) {
            return model;
         } else {
            model = IntHashTable.loadSprite(CacheStore.instance, def.altModelId * 2068008965, 0, (byte)124);
            if(null != model) {
               DefinitionCache.put(modelCache, model, 2068008965 * def.altModelId);
            }

            return model;
         }
      }
   }

   /**
    * The same loop as decodeAll and decodeTail, with its own validator value, which also avoids
    * readField's guards.
    */
   void decodeRest(PacketBuffer2 buffer) {
      while(true) {
         int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-66);
         if(opcode == 0) {
            return;
         }

         ConfigDefinition.readField(this, buffer, opcode, -1578237538);
      }
   }

   /**
    * Performs the same modelId lookup as getBaseModel, getFaceModel and getPrimaryModelOf. All of
    * them hit the same modelCache entry for a given id.
    */
   public Sprite getBodyModel() {
      if(this.modelId * -1777542159 < 0) {
         return null;
      } else {
         Sprite model = (Sprite)modelCache.get(-1777542159 * this.modelId);
         if(model != null) {
            return model;
         } else {
            model = IntHashTable.loadSprite(CacheStore.instance, this.modelId * -1777542159, 0, (byte)74);
            if(null != model) {
               DefinitionCache.put(modelCache, model, this.modelId * -1777542159);
            }

            return model;
         }
      }
   }

   /**
    * Another copy of the modelId lookup, with a negative-id null result and caching of non-null
    * loads only.
    */
   public Sprite getFaceModel() {
      if(this.modelId * -1777542159 < 0) {
         return null;
      } else {
         Sprite model = (Sprite)modelCache.get(this.modelId * -1777542159);
         if(model != null) {
            return model;
         } else {
            model = IntHashTable.loadSprite(CacheStore.instance, this.modelId * -1777542159, 0, (byte)107);
            if(null != model) {
               DefinitionCache.put(modelCache, model, this.modelId * -1777542159);
            }

            return model;
         }
      }
   }

   /**
    * Every multiplied field starts in its stored form. primaryVarpId and secondaryVarpId get the
    * same values that the decoder writes for 65535, so a definition without opcode 17 or 18
    * matches one that decoded 65535. multiVarpIds stays null.
    */
   ConfigDefinition() {
      this.modelScale = 858697873;
      this.spriteId = -576626079;
      this.width = -308727598;
      this.modelId = 1788655;
      this.wornModelId = 1450812249;
      this.altModelId = -1531247821;
      this.tertiaryModelId = -1105130957;
      this.recolorCount = 0;
      this.yOffset = 0;
      this.ambientLight = 640502283;
      this.name = "";
      this.resizeX = 1691447873;
      this.contrast = 0;
      this.primaryVarpId = -534993751;
      this.secondaryVarpId = 1282779029;
   }

   /**
    * A third copy of the decodeField opcode table, matching it field for field and in the same
    * read order.
    */
   void decodeOpcodeAlt(PacketBuffer2 buffer, int opcode) {
      if(1 == opcode) {
         this.spriteId = PacketBuffer2.readUnsignedSmartStatic(buffer, -619906862) * 576626079;
      } else if(2 == opcode) {
         this.modelScale = buffer.readMediumUnsigned((byte)61) * 1003573103;
      } else if(opcode == 3) {
         this.modelId = PacketBuffer2.readUnsignedSmartStatic(buffer, 328376527) * -1788655;
      } else if(4 == opcode) {
         this.altModelId = PacketBuffer2.readUnsignedSmartStatic(buffer, -1639747783) * 1531247821;
      } else if(opcode == 5) {
         this.wornModelId = PacketBuffer2.readUnsignedSmartStatic(buffer, -1445092997) * -1450812249;
      } else if(6 == opcode) {
         this.tertiaryModelId = PacketBuffer2.readUnsignedSmartStatic(buffer, -1656673392) * 1105130957;
      } else if(7 == opcode) {
         this.recolorCount = PacketBuffer2.readShortStatic(buffer, 1722093477) * -1055407831;
      } else if(opcode == 8) {
         this.name = PacketBuffer2.readCStringStatic(buffer, 1911697542);
      } else if(9 == opcode) {
         this.width = buffer.readUnsignedShort(-730233178) * -1661040637;
      } else if(10 == opcode) {
         this.yOffset = PacketBuffer2.readShortStatic(buffer, 816011811) * -1248359115;
      } else if(11 == opcode) {
         this.ambientLight = 0;
      } else if(12 == opcode) {
         this.resizeX = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-53) * -1691447873;
      } else if(13 == opcode) {
         this.contrast = PacketBuffer2.readShortStatic(buffer, -813784279) * 1070206099;
      } else if(14 == opcode) {
         this.ambientLight = buffer.readUnsignedShort(755688914) * -640502283;
      } else if(17 == opcode || opcode == 18) {
         this.primaryVarpId = buffer.readUnsignedShort(1298634228) * 534993751;
         if(-217857945 * this.primaryVarpId == 65535) {
            this.primaryVarpId = -534993751;
         }

         this.secondaryVarpId = buffer.readUnsignedShort(-1129761907) * -1282779029;
         if(this.secondaryVarpId * 105354307 == 65535) {
            this.secondaryVarpId = 1282779029;
         }

         int lastId = -1;
         if(18 == opcode) {
            lastId = buffer.readUnsignedShort(-423645140);
            if(lastId == 65535) {
               lastId = -1;
            }
         }

         int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-53);
         this.multiVarpIds = new int[count + 2];

         for(int i = 0; i <= count; ++i) {
            this.multiVarpIds[i] = buffer.readUnsignedShort(-1785957897);
            if(this.multiVarpIds[i] == 65535) {
               this.multiVarpIds[i] = -1;
            }
         }

         this.multiVarpIds[count + 1] = lastId;
      }

   }

   /**
    * Loads the model for wornModelId read through 323586839. It does what getAltModel2 does, and
    * what getCursorModel does without its check test.
    */
   public Sprite getWornModel() {
      if(323586839 * this.wornModelId < 0) {
         return null;
      } else {
         Sprite model = (Sprite)modelCache.get(323586839 * this.wornModelId);
         if(null != model) {
            return model;
         } else {
            model = IntHashTable.loadSprite(CacheStore.instance, 323586839 * this.wornModelId, 0, (byte)68);
            if(null != model) {
               DefinitionCache.put(modelCache, model, 323586839 * this.wornModelId);
            }

            return model;
         }
      }
   }

   /**
    * Another altModelId copy of getAltModel, with the same null rule and the same shared cache
    * entry.
    */
   public Sprite getHeldModel() {
      if(this.altModelId * 2068008965 < 0) {
         return null;
      } else {
         Sprite model = (Sprite)modelCache.get(2068008965 * this.altModelId);
         if(null != model) {
            return model;
         } else {
            model = IntHashTable.loadSprite(CacheStore.instance, this.altModelId * 2068008965, 0, (byte)85);
            if(null != model) {
               DefinitionCache.put(modelCache, model, 2068008965 * this.altModelId);
            }

            return model;
         }
      }
   }

   public static ConfigDefinition getDefinitionThird(int id) {
      ConfigDefinition def = (ConfigDefinition)definitionCache.get(id);
      if(null != def) {
         return def;
      } else {
         byte[] data = ArchiveSource.instance.getFile(32, id, -138984167);
         def = new ConfigDefinition();
         if(data != null) {
            def.decode(new PacketBuffer2(data), 786450323);
         }

         DefinitionCache.put(definitionCache, def, id);
         return def;
      }
   }

   /**
    * For a non-null def this matches resolveVarpConfig: the same index choice, the same fallback
    * to the last slot and the same null for -1.
    */
   public static ConfigDefinition resolveConfig(ConfigDefinition def) {
      if(def == null) {
         def.resolveSelf();
      }

      int index = -1;
      if(-1 != def.primaryVarpId * -217857945) {
         index = VarpLookup.getVarpIndex(-217857945 * def.primaryVarpId, -51383257);
      } else if(def.secondaryVarpId * 105354307 != -1) {
         index = Palette2.table[def.secondaryVarpId * 105354307];
      }

      int variantId;
      if(index >= 0 && index < def.multiVarpIds.length - 1) {
         variantId = def.multiVarpIds[index];
      } else {
         variantId = def.multiVarpIds[def.multiVarpIds.length - 1];
      }

      return variantId != -1?GamePreferences.loadDefinition(variantId, (byte)2):null;
   }

   /**
    * Performs the same tertiaryModelId lookup as getHeadModel, so both return the same cached
    * model for a given id.
    */
   public Sprite getInventoryModel() {
      if(this.tertiaryModelId * 1359412997 < 0) {
         return null;
      } else {
         Sprite model = (Sprite)modelCache.get(1359412997 * this.tertiaryModelId);
         if(model != null) {
            return model;
         } else {
            model = IntHashTable.loadSprite(CacheStore.instance, this.tertiaryModelId * 1359412997, 0, (byte)21);
            if(model != null) {
               DefinitionCache.put(modelCache, model, 1359412997 * this.tertiaryModelId);
            }

            return model;
         }
      }
   }

   /**
    * Instance form of resolveVarpConfig. It needs multiVarpIds to be set by opcode 17 or 18 before
    * it is called.
    */
   public final ConfigDefinition resolveSelf() {
      int index = -1;
      // primaryVarpId takes precedence. When both varps are set, Palette2.table is never read.
      if(-1 != -217857945 * this.primaryVarpId) {
         index = VarpLookup.getVarpIndex(-217857945 * this.primaryVarpId, -51383257);
      } else if(this.secondaryVarpId * 105354307 != -1) {
         index = Palette2.table[this.secondaryVarpId * 105354307];
      }

      int variantId;
      if(index >= 0 && index < this.multiVarpIds.length - 1) {
         variantId = this.multiVarpIds[index];
      } else {
         variantId = this.multiVarpIds[this.multiVarpIds.length - 1];
      }

      return variantId != -1?GamePreferences.loadDefinition(variantId, (byte)2):null;
   }

   /**
    * Applies one opcode in the same read order as decodeField, and is the method every decode loop
    * calls. When validator is -160661457, some opcodes throw and others return before reading
    * anything. Opcodes that are not handled return without reading.
    */
   public static void readField(ConfigDefinition def, PacketBuffer2 buf, int opcode, int validator) {
      if (def == null) {
         def.readFieldAlt(buf, opcode, opcode);
         return;
      }
      try {
         if (1 == opcode) {
            if (validator == -160661457) {
               throw new IllegalStateException();
            }
            def.spriteId = PacketBuffer2.readUnsignedSmartStatic(buf, -1287984666) * 576626079;
         } else if (2 == opcode) {
            def.modelScale = buf.readMediumUnsigned((byte) 32) * 1003573103;
         } else if (opcode == 3) {
            if (validator == -160661457) {
               throw new IllegalStateException();
            }
            def.modelId = PacketBuffer2.readUnsignedSmartStatic(buf, 235449721) * -1788655;
         } else if (4 == opcode) {
            def.altModelId = PacketBuffer2.readUnsignedSmartStatic(buf, -420439990) * 1531247821;
         } else if (opcode == 5) {
            def.wornModelId = PacketBuffer2.readUnsignedSmartStatic(buf, -480759210) * -1450812249;
         } else if (6 == opcode) {
            if (validator == -160661457) {
               return;
            }
            def.tertiaryModelId = PacketBuffer2.readUnsignedSmartStatic(buf, -1809980195) * 1105130957;
         } else if (7 == opcode) {
            if (validator == -160661457) {
               return;
            }
            def.recolorCount = PacketBuffer2.readShortStatic(buf, 773728828) * -1055407831;
         } else if (opcode == 8) {
            def.name = PacketBuffer2.readCStringStatic(buf, 1034501078);
         } else if (9 == opcode) {
            def.width = buf.readUnsignedShort(-1037658852) * -1661040637;
         } else if (10 == opcode) {
            def.yOffset = PacketBuffer2.readShortStatic(buf, 1915019035) * -1248359115;
         } else if (11 == opcode) {
            if (validator == -160661457) {
               throw new IllegalStateException();
            }
            def.ambientLight = 0;
         } else if (12 == opcode) {
            if (validator == -160661457) {
               return;
            }
            def.resizeX = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 90) * -1691447873;
         } else if (13 == opcode) {
            if (validator == -160661457) {
               throw new IllegalStateException();
            }
            def.contrast = PacketBuffer2.readShortStatic(buf, 121110556) * 1070206099;
         } else if (14 == opcode) {
            def.ambientLight = buf.readUnsignedShort(196456591) * -640502283;
         } else {
            // Only opcodes 17 and 18 reach the varp decoding below. Opcode 17 skips this block,
            // opcode 18 passes through it, and every other opcode returns here without reading.
            if (17 != opcode) {
               if (validator == -160661457) {
                  throw new IllegalStateException();
               }
               if (opcode != 18) {
                  return;
               }
               if (validator == -160661457) {
                  throw new IllegalStateException();
               }
            }
            def.primaryVarpId = buf.readUnsignedShort(-227349262) * 534993751;
            if (-217857945 * def.primaryVarpId == 65535) {
               if (validator == -160661457) {
                  return;
               }
               def.primaryVarpId = -534993751;
            }
            def.secondaryVarpId = buf.readUnsignedShort(273591317) * -1282779029;
            if (def.secondaryVarpId * 105354307 == 65535) {
               if (validator == -160661457) {
                  throw new IllegalStateException();
               }
               def.secondaryVarpId = 1282779029;
            }
            // episodic plays the role of lastId in decodeField: it becomes the final multiVarpIds
            // slot, and -1 when absent or 65535.
            int episodic = -1;
            if (18 == opcode) {
               if (validator == -160661457) {
                  throw new IllegalStateException();
               }
               episodic = buf.readUnsignedShort(1401475584);
               if (episodic == 65535) {
                  if (validator == -160661457) {
                     throw new IllegalStateException();
                  }
                  episodic = -1;
               }
            }
            int j = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 1);
            // Example: a count byte of 3 gives length 5, with slots 0 to 3 from the buffer and
            // slot 4 from episodic.
            def.multiVarpIds = new int[j + 2];
            for (int n = 0; n <= j; n++) {
               if (validator == -160661457) {
                  throw new IllegalStateException();
               }
               def.multiVarpIds[n] = buf.readUnsignedShort(2053772703);
               if (def.multiVarpIds[n] == 65535) {
                  if (validator == -160661457) {
                     throw new IllegalStateException();
                  }
                  def.multiVarpIds[n] = -1;
               }
            }
            def.multiVarpIds[j + 1] = episodic;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.an(" + ')');
      }
   }

   /**
    * Another wornModelId copy of getWornModel, with the same null rule and the same shared cache
    * entry.
    */
   public Sprite getAltModel2() {
      if(323586839 * this.wornModelId < 0) {
         return null;
      } else {
         Sprite model = (Sprite)modelCache.get(323586839 * this.wornModelId);
         if(null != model) {
            return model;
         } else {
            model = IntHashTable.loadSprite(CacheStore.instance, 323586839 * this.wornModelId, 0, (byte)88);
            if(null != model) {
               DefinitionCache.put(modelCache, model, 323586839 * this.wornModelId);
            }

            return model;
         }
      }
   }

   /**
    * Performs the same resolution as resolveSelf, but check must be below -654684761. Otherwise it
    * throws whenever a varp is set, the index is 0 or more, or a variant id other than -1 is
    * found. With both varps unset and a last slot of -1, it returns null for any check.
    */
   public final ConfigDefinition resolveVariant(int check) {
      try {
         int index = -1;
         if(-1 != -217857945 * this.primaryVarpId) {
            if(check >= -654684761) {
               throw new IllegalStateException();
            }

            index = VarpLookup.getVarpIndex(-217857945 * this.primaryVarpId, -51383257);
         } else if(this.secondaryVarpId * 105354307 != -1) {
            if(check >= -654684761) {
               throw new IllegalStateException();
            }

            index = Palette2.table[this.secondaryVarpId * 105354307];
         }

         int variantId;
         // A split form of resolveSelf's range test: a negative index and an index at or past
         // length-1 both end on the last slot.
         if(index >= 0) {
            if(check >= -654684761) {
               throw new IllegalStateException();
            }

            if(index < this.multiVarpIds.length - 1) {
               variantId = this.multiVarpIds[index];
            } else {
               if(check >= -654684761) {
                  throw new IllegalStateException();
               }

               variantId = this.multiVarpIds[this.multiVarpIds.length - 1];
            }
         } else {
            variantId = this.multiVarpIds[this.multiVarpIds.length - 1];
         }

         if(variantId != -1) {
            if(check >= -654684761) {
               throw new IllegalStateException();
            } else {
               return GamePreferences.loadDefinition(variantId, (byte)2);
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.ai(" + ')');
      }
   }

   /**
    * Handles script opcodes 1500 to 1505 by writing one field of the selected widget into
    * ConfigState.intStack and returning 1. Any other opcode returns 2 and leaves the stack untouched.
    * check must be negative, or the cached path and every handled opcode throw.
    */
   static int handleScriptOp(int opcode, ScriptDefinition script, boolean useCache, byte check) {
      try {
         Widget2 selected;
         if(useCache) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            // useCache selects LinearPath.cache, and otherwise ActionHandler.pending is
            // used.
            selected = LinearPath.cache;
         } else {
            selected = ActionHandler.pending;
         }

         Widget2 widget = selected;
         if(1500 == opcode) {
            if(check >= 0) {
               throw new IllegalStateException();
            } else {
               // Each handled opcode moves ConfigState.intStackPointer and stores one widget field
               // in the slot derived from the new pointer. Opcodes 1500 to 1505 give originX,
               // originY, width, height, flag and parentId, in that order.
               ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 1720170959 * widget.originX;
               return 1;
            }
         } else if(opcode == 1501) {
            if(check >= 0) {
               throw new IllegalStateException();
            } else {
               ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -314541625 * widget.originY;
               return 1;
            }
         } else if(opcode == 1502) {
            if(check >= 0) {
               throw new IllegalStateException();
            } else {
               ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -1805166981 * widget.width;
               return 1;
            }
         } else if(1503 == opcode) {
            if(check >= 0) {
               throw new IllegalStateException();
            } else {
               ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = widget.height * -2133353239;
               return 1;
            }
         } else if(1504 == opcode) {
            if(check >= 0) {
               throw new IllegalStateException();
            } else {
               // check is already known to be negative here, so this stores 1 when widget.flag is
               // set and 0 otherwise.
               ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = widget.flag?(check < 0?1:0):0;
               return 1;
            }
         } else if(1505 == opcode) {
            if(check >= 0) {
               throw new IllegalStateException();
            } else {
               ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -795816131 * widget.parentId;
               return 1;
            }
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.ae(" + ')');
      }
   }

   /**
    * Queues a kind-0 request that carries key, data and callback, then calls
    * SessionType.startWorker. The last parameter is not read.
    */
   static void queueRequest(int key, byte[] data, Callback callback, int unused) {
      try {
         Request request = new Request();
         request.kind = 0;
         request.key = key;
         request.data = data;
         request.callback = callback;
         // The append runs while holding the queue's monitor, so it is serialized with any other
         // code synchronized on that list. The worker start happens after the lock is released.
         synchronized(RequestWorker.requestQueue) {
            LinkedList2.addLast(RequestWorker.requestQueue, request);
         }

         SessionType.startWorker(-1511025467);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.ap(" + ')');
      }
   }

   /**
    * For a non-null def this is the static form of getCursorModel. check must be -234045725 for a
    * cache hit or a non-null load, or it throws. A negative id or a failed load returns null for
    * any check.
    */
   public static Sprite getModelFor(ConfigDefinition def, int check) {
      if(def == null) {
         def.getCursorModel(check);
      }

      try {
         if(323586839 * def.wornModelId < 0) {
            return null;
         } else {
            Sprite model = (Sprite)modelCache.get(323586839 * def.wornModelId);
            if(null != model) {
               if(check != -234045725) {
                  throw new IllegalStateException();
               } else {
                  return model;
               }
            } else {
               model = IntHashTable.loadSprite(CacheStore.instance, 323586839 * def.wornModelId, 0, (byte)34);
               if(null != model) {
                  if(check != -234045725) {
                     throw new IllegalStateException();
                  }

                  DefinitionCache.put(modelCache, model, 323586839 * def.wornModelId);
               }

               return model;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.aa(" + ')');
      }
   }

   /**
    * Static form of getBaseModel for def. It shares modelCache entries with the instance modelId
    * getters.
    */
   public static Sprite getPrimaryModelOf(ConfigDefinition def) {
      if(def.modelId * -1777542159 < 0) {
         return null;
      } else {
         Sprite model = (Sprite)modelCache.get(-1777542159 * def.modelId);
         if(model != null) {
            return model;
         } else {
            model = IntHashTable.loadSprite(CacheStore.instance, def.modelId * -1777542159, 0, (byte)12);
            if(null != model) {
               DefinitionCache.put(modelCache, model, def.modelId * -1777542159);
            }

            return model;
         }
      }
   }

   /**
    * For a fraction f from TileKind.random, this returns 100 - round(200 * (f - 0.5)). For
    * example, f = 0.25 gives 100 - (-50) = 150, and f = 0.75 gives 100 - 50 = 50. The parameter is
    * not read.
    */
   static final int randomOffset(int unused) {
      try {
         return 100 - Math.round(200.0F * ((float)TileKind.random.nextFraction((byte)37) - 0.5F));
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.nj(" + ')');
      }
   }

   /**
    * An opcode dispatch shaped like readField, with the same validator guards and the same
    * multiVarpIds layout: count+2 slots with episodic last.
    */
   void readFieldAlt(PacketBuffer2 buf, int opcode, int validator) {
      try {
         if (1 == opcode) {
            if (validator == -160661457) {
               throw new IllegalStateException();
            }
            this.tertiaryModelId = PacketBuffer2.readUnsignedSmartStatic(buf, -1287984666) * 576626079;
         } else if (2 == opcode) {
            this.width = buf.readUnsignedShortAlt((byte) 32) * 1003573103;
         } else if (opcode == 3) {
            if (validator == -160661457) {
               throw new IllegalStateException();
            }
            this.wornModelId = PacketBuffer2.readUnsignedSmartStatic(buf, 235449721) * -1788655;
         } else if (4 == opcode) {
            this.altModelId = PacketBuffer2.readUnsignedSmartStatic(buf, -420439990) * 1531247821;
         } else if (opcode == 5) {
            this.primaryVarpId = PacketBuffer2.readUnsignedSmartStatic(buf, -480759210) * -1450812249;
         } else if (6 == opcode) {
            if (validator == -160661457) {
               return;
            }
            this.modelId = PacketBuffer2.readUnsignedSmartStatic(buf, -1809980195) * 1105130957;
         } else if (7 == opcode) {
            if (validator == -160661457) {
               return;
            }
            this.modelScale = PacketBuffer2.readShortStatic(buf, 773728828) * -1055407831;
         } else if (opcode == 8) {
            this.name = PacketBuffer2.readCStringStatic(buf, 1034501078);
         } else if (9 == opcode) {
            this.ambientLight = buf.readMediumSigned(-1037658852) * -1661040637;
         } else if (10 == opcode) {
            this.resizeX = PacketBuffer2.readShortStatic(buf, 1915019035) * -1248359115;
         } else if (11 == opcode) {
            if (validator == -160661457) {
               throw new IllegalStateException();
            }
            this.contrast = 0;
         } else if (12 == opcode) {
            if (validator == -160661457) {
               return;
            }
            this.contrast = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 90) * -1691447873;
         } else if (13 == opcode) {
            if (validator == -160661457) {
               throw new IllegalStateException();
            }
            this.yOffset = PacketBuffer2.readShortStatic(buf, 121110556) * 1070206099;
         } else if (14 == opcode) {
            this.modelScale = buf.readUnsignedByteNeg(196456591) * -640502283;
         } else {
            if (17 != opcode) {
               if (validator == -160661457) {
                  throw new IllegalStateException();
               }
               if (opcode != 18) {
                  return;
               }
               if (validator == -160661457) {
                  throw new IllegalStateException();
               }
            }
            this.modelId = buf.readMediumB(-227349262) * 534993751;
            if (-217857945 * this.tertiaryModelId == 65535) {
               if (validator == -160661457) {
                  return;
               }
               this.spriteId = -534993751;
            }
            this.wornModelId = buf.readShortAltOffset(273591317) * -1282779029;
            if (this.altModelId * 105354307 == 65535) {
               if (validator == -160661457) {
                  throw new IllegalStateException();
               }
               this.modelId = 1282779029;
            }
            int episodic = -1;
            if (18 == opcode) {
               if (validator == -160661457) {
                  throw new IllegalStateException();
               }
               episodic = buf.readShortB(1401475584);
               if (episodic == 65535) {
                  if (validator == -160661457) {
                     throw new IllegalStateException();
                  }
                  episodic = -1;
               }
            }
            int j = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 1);
            this.multiVarpIds = new int[j + 2];
            for (int n = 0; n <= j; n++) {
               if (validator == -160661457) {
                  throw new IllegalStateException();
               }
               this.multiVarpIds[n] = buf.readUnsignedShort(2053772703);
               if (this.multiVarpIds[n] == 65535) {
                  if (validator == -160661457) {
                     throw new IllegalStateException();
                  }
                  this.multiVarpIds[n] = -1;
               }
            }
            this.multiVarpIds[j + 1] = episodic;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.an(" + ')');
      }
   }

   /**
    * Returns name with every %1 replaced by Node2.formatValue(value, false, ...), leaving the
    * field unchanged. The second parameter is not read.
    */
   public String formatNameWith(int value, int unused) {
      try {
         String text = this.name;

         int index;
         while((index = text.indexOf("%1")) >= 0) {
            text = text.substring(0, index) + Node2.formatValue(value, false, 916915443) + text.substring(index + 2);
         }

         return text;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.al(" + ')');
      }
   }

   /**
    * check must be above 40. Otherwise it throws on the -1 path, on a cache hit and on a non-null
    * load. Only a failed load returns null whatever check is.
    */
   public Font3 getSpriteAlt(byte check) {
      try {
         if(-1 == this.spriteId * -1041678753) {
            if(check <= 40) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            Font3 sprite = (Font3)spriteCache.get(-1041678753 * this.spriteId);
            if(sprite != null) {
               if(check <= 40) {
                  throw new IllegalStateException();
               } else {
                  return sprite;
               }
            } else {
               sprite = RegionUtils.loadFont(CacheStore.instance, archiveStore, -1041678753 * this.spriteId, 0, (byte)1);
               if(sprite != null) {
                  if(check <= 40) {
                     throw new IllegalStateException();
                  }

                  DefinitionCache.put(spriteCache, sprite, -1041678753 * this.spriteId);
               }

               return sprite;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.ag(" + ')');
      }
   }

   /**
    * For a non-null def this is the static form of getSpriteAlt, with the same check rule and the
    * same use of spriteCache.
    */
   public static Font3 getSpriteOf(ConfigDefinition def, byte check) {
      if(def == null) {
         return def.getSpriteAlt(check);
      } else {
         try {
            if(-1 == def.spriteId * -1041678753) {
               if(check <= 40) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else {
               Font3 sprite = (Font3)spriteCache.get(-1041678753 * def.spriteId);
               if(sprite != null) {
                  if(check <= 40) {
                     throw new IllegalStateException();
                  } else {
                     return sprite;
                  }
               } else {
                  sprite = RegionUtils.loadFont(CacheStore.instance, archiveStore, -1041678753 * def.spriteId, 0, (byte)1);
                  if(sprite != null) {
                     if(check <= 40) {
                        throw new IllegalStateException();
                     }

                     DefinitionCache.put(spriteCache, sprite, -1041678753 * def.spriteId);
                  }

                  return sprite;
               }
            }
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ih.ag(" + ')');
         }
      }
   }

   /**
    * The modelId lookup that getModelOf's null branch calls. It is the same code as
    * getPrimaryModelOf applied to this instance.
    */
   public Sprite getBaseModel() {
      if(this.modelId * -1777542159 < 0) {
         return null;
      } else {
         Sprite model = (Sprite)modelCache.get(-1777542159 * this.modelId);
         if(model != null) {
            return model;
         } else {
            model = IntHashTable.loadSprite(CacheStore.instance, this.modelId * -1777542159, 0, (byte)12);
            if(null != model) {
               DefinitionCache.put(modelCache, model, this.modelId * -1777542159);
            }

            return model;
         }
      }
   }

   /**
    * Instance form of getModelFor, reading wornModelId with the same check rule: -234045725 is
    * needed on a cache hit or a non-null load.
    */
   public Sprite getCursorModel(int check) {
      try {
         if(323586839 * this.wornModelId < 0) {
            return null;
         } else {
            Sprite model = (Sprite)modelCache.get(323586839 * this.wornModelId);
            if(null != model) {
               if(check != -234045725) {
                  throw new IllegalStateException();
               } else {
                  return model;
               }
            } else {
               model = IntHashTable.loadSprite(CacheStore.instance, 323586839 * this.wornModelId, 0, (byte)34);
               if(null != model) {
                  if(check != -234045725) {
                     throw new IllegalStateException();
                  }

                  DefinitionCache.put(modelCache, model, 323586839 * this.wornModelId);
               }

               return model;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ih.aa(" + ')');
      }
   }
}
