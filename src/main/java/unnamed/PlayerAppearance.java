/*
 * Holds a player's look (twelve equipment slots, five colour indices, a gender and an optional NPC
 * transform) and turns it into render models through two static caches. Each slot value is 0 for
 * empty, 256 plus a kit index for a body kit loaded through GroundItem.getHeaderObject, or 2048
 * plus an item id for a worn item loaded through TilePaintData.loadObjectDefinition. Most mutators
 * end by recomputing a table-driven hash over slots, overrides, colours and gender, and getModel
 * stores its lit model in lookCache under that hash, so a changed hash evicts the old entry. Body
 * parts 0 to 6 reach their equipment slots through the shared, lazily built Token.buffer table,
 * which the kit-cycling, default-filling, gender and write methods all read. computeCacheKey maps
 * a look hash or NPC id to a small integer id kept in a second cache, and readEquipmentOpcode and
 * loadModelsFromArchive are static helpers that use none of the look state.
 */
package unnamed;

import java.util.Arrays;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.PlayerComposition;
import net.runelite.api.kit.KitType;

/**
 * Implements RuneLite's PlayerComposition over live state: getEquipmentIds, getColors and
 * getColorTextureOverrides hand out the arrays themselves, so edits made through them reach the
 * model cache only after setHash recomputes the look hash. The copy constructor is the way to get
 * a look whose arrays can change independently of another.
 */
public class PlayerAppearance implements PlayerComposition {
   /**
    * NPC id the player is shown as, or -1 for none; writers multiply by 1593139431 and readers by
    * 683520727, and any new reader or writer must use that same pair of constants.
    */
   int transformedNpcId;
   /**
    * Per colour index, the palette row that colors[index] selects from; the row length is also the
    * wrap bound used by the colour-cycling methods.
    */
   public static short[][] recolorSources;
   /**
    * Gender as stored: writers multiply by 1109597163 and readers by 557987011, as getGender does;
    * isFemale treats 1 as female.
    */
   public int gender;
   /**
    * Equipment the look falls back to: the gender methods copy kit slots back from here when the
    * new gender equals their base-gender argument, and setData builds it from the first fitting
    * kits when handed null.
    */
   int[] defaultEquipmentIds;
   /**
    * Lit models built by getModel and its variants, keyed by the decoded look hash with any
    * animation slot swaps mixed in; the rehash methods evict the previous key when the look
    * changes.
    */
   static DefinitionCache lookCache;
   /**
    * Per colour index, the model colour that the chosen palette entry is paired with in
    * Model2.recolor.
    */
   public static short[] recolorTargets;
   /**
    * Source of the small integer ids handed out by computeCacheKey and its variants; the clear
    * methods reset it to 0 together with lookCacheEntries, so ids restart with the cache.
    */
   static int cacheKeyCounter;
   /**
    * Maps a 64-bit look key (the hash, or an NPC id with the top 48 bits set) to an id taken from
    * cacheKeyCounter, so equal keys get the same id while their entry lives.
    */
   static TimedCache lookCacheEntries;
   /**
    * Twelve slots, each 0 for empty, 256 plus a kit index for a body kit, or 2048 plus an item id
    * for a worn item; 300 is kit 44 and 2100 is item 52. Values 1 to 255 fall in neither range and
    * add nothing to a model.
    */
   int[] equipmentIds;
   /**
    * Five palette indices, one per colour index; the builders bound them only from above, so they
    * must not be negative.
    */
   int[] colors;
   /**
    * Second palette table, applied after recolorSources in each builder.
    */
   public static short[][] textureSources;
   /**
    * Version as stored, written by the setAppearance methods as newVersion times 1016585793; the
    * constructor default of -1016585793 is what that write gives for -1.
    */
   public int version;
   public static short[] textureTargets;
   /**
    * Running look hash as stored: multiplying by 1014142023565190483L gives the lookCache key, and
    * updateCacheKey and its variants recompute it from scratch rather than updating it.
    */
   long hashState;
   /**
    * Key of the last lit model getModel built, stored through a multiplier; when a new look is not
    * yet loadable, getModel returns the model under this key instead of null.
    */
   long cachedHash;
   /**
    * Optional per-slot colour and texture overrides, indexed like equipmentIds, passed to item
    * model builds and folded into the look hash.
    */
   LayoutNode[] colorTextureOverrides;
   /**
    * When true, each rehash evicts the previous lookCache entry even if the hash came out the
    * same, so the next getModel rebuilds instead of reusing.
    */
   boolean cacheDirty;
   static final int MAX_LOOK_SLOTS = 74;

   static {
      lookCache = new DefinitionCache(260);
      cacheKeyCounter = 0;
      lookCacheEntries = new TimedCache(16, CachePolicy.DEFAULT);
      // The palette rows are not in the code: each holds the one colour 0, which replaces colour
      // 0 with itself, so no colour changes and stepping a colour either way stays on index 0.
      recolorSources = textureSources = new short[5][1];
      // Both assignments chain, so recolorSources and textureSources are one array and
      // recolorTargets and textureTargets another; each builder's second Model2.recolor call per
      // index therefore passes the same pair as its first.
      recolorTargets = textureTargets = new short[5];
   }

   /**
    * Builds an unlit, uncached composite for the look from each slot's slot or head model. It
    * first checks readiness of all twelve slots and returns null, building nothing, if any part is
    * still loading; otherwise it merges the parts and applies the five palette pairs.
    */
   Model2 buildModel() {
      // A transform takes over entirely: the NPC definition's head model is returned and the
      // equipment, colours and gender here are not consulted.
      if(this.transformedNpcId * 683520727 != -1) {
         return ResourceKeyLoader.load(this.transformedNpcId * 683520727, (byte)-63).getHeadModel(null, -1995696335);
      } else {
         boolean notReady = false;

         int slot;
         // Readiness pass over all twelve slots before anything is built; a miss sets the flag but
         // does not stop the loop, so later slots are still checked.
         for(slot = 0; slot < 12; ++slot) {
            int value = this.equipmentIds[slot];
            // Kit values 256 to 2047: slot value 300 loads kit definition 44 through getKitItem.
            if(this.isKitIdRange(value, 605418735)) {
               ObjectDefinition2 kitDefinition = this.getKitItem(value, (byte)85);
               // A missing kit definition counts as ready and simply contributes no model in the
               // build pass.
               if(kitDefinition != null && !kitDefinition.areSlotsReady(-926165055)) {
                  notReady = true;
               }
            }

            // Item values 2048 and up; no value lies in both ranges, so each slot adds at most one
            // part.
            if(isKitSlotStatic(this, value, -974097586)) {
               // The override array is indexed by equipment slot, so when present it needs an
               // entry for each of the twelve slots read here.
               LayoutNode override = this.colorTextureOverrides == null?null:this.colorTextureOverrides[slot];
               if(!getKitStatic(this, value, (byte)-124).headModelReady(557987011 * this.gender, override, (byte)0)) {
                  notReady = true;
               }
            }
         }

         // Null means at least one part is not loaded; nothing is cached, so a later call repeats
         // the checks from scratch.
         if(notReady) {
            return null;
         } else {
            // At most one model per slot, so twelve entries suffice; count tracks how many are
            // filled and Model2 takes only those.
            Model2[] parts = new Model2[12];
            int count = 0;

            for(int index = 0; index < 12; ++index) {
               int value = this.equipmentIds[index];
               if(this.isKitIdRange(value, 86942509)) {
                  ObjectDefinition2 kitDefinition = this.getKitItem(value, (byte)83);
                  Model2 kitModel = null;
                  if(kitDefinition != null) {
                     kitModel = kitDefinition.getSlotModel(910193239);
                  }

                  if(kitModel != null) {
                     parts[count++] = kitModel;
                  }
               }

               if(isKitSlotStatic(this, value, 407801632)) {
                  LayoutNode override = null == this.colorTextureOverrides?null:this.colorTextureOverrides[index];
                  Model2 itemModel = getKitStatic(this, value, (byte)0).getHeadModel(557987011 * this.gender, override, -2071236730);
                  if(itemModel != null) {
                     parts[count++] = itemModel;
                  }
               }
            }

            Model2 model = new Model2(parts, count);

            // One palette pair per colour index: with colors[2] = 3, recolorTargets[2] is paired
            // with recolorSources[2][3]. An index at or past the row length is skipped rather than
            // clamped.
            for(int index = 0; index < 5; ++index) {
               if(this.colors[index] < recolorSources[index].length) {
                  Model2.recolor(model, recolorTargets[index], recolorSources[index][this.colors[index]]);
               }

               if(this.colors[index] < textureSources[index].length) {
                  Model2.recolor(model, textureTargets[index], textureSources[index][this.colors[index]]);
               }
            }

            return model;
         }
      }
   }

   /**
    * Stores overrides and the dirty flag before setData runs, because setData ends with the rehash
    * that reads both; doing it after would hash the old overrides and miss the forced eviction.
    */
   public void setAppearance(int[] defaultEquipment, int[] equipment, LayoutNode[] overrides, boolean dirty, int[] colorIndices, int newGender, int transformedId, int newVersion, byte check) {
      try {
         this.colorTextureOverrides = overrides;
         this.cacheDirty = dirty;
         this.version = newVersion * 1016585793;
         this.setData(defaultEquipment, equipment, colorIndices, newGender, transformedId, (byte)-72);
      } catch (RuntimeException exception) {
         // Failures are rethrown wrapped with a fixed label naming this method; the other try
         // blocks in the class do the same with their own labels.
         throw ExceptionWrapper.wrap(exception, "oq.an(" + ')');
      }
   }

   public static Model2 buildModelStatic(PlayerAppearance appearance, int check) {
      if(appearance == null) {
         return appearance.buildModelChecked(check);
      } else {
         // Repeats buildModel step for step on the given look. Apart from a transformed look,
         // which returns before any guard, every guard branch throws unless check is exactly
         // -310207946, so that is the only value under which the build completes.
         try {
            // Transform path as in buildModel: the NPC head model replaces the whole look.
            if(appearance.transformedNpcId * 683520727 != -1) {
               return ResourceKeyLoader.load(appearance.transformedNpcId * 683520727, (byte)17).getHeadModel(null, -1963833838);
            } else {
               boolean notReady = false;

               int slot;
               for(slot = 0; slot < 12; ++slot) {
                  if(check != -310207946) {
                     throw new IllegalStateException();
                  }

                  // Slot values are read straight from the look; the override array, when present,
                  // must cover all twelve slots.
                  int value = appearance.equipmentIds[slot];
                  if(appearance.isKitIdRange(value, -746831618)) {
                     ObjectDefinition2 kitDefinition = appearance.getKitItem(value, (byte)101);
                     if(kitDefinition != null && !kitDefinition.areSlotsReady(1987932031)) {
                        if(check != -310207946) {
                           throw new IllegalStateException();
                        }

                        notReady = true;
                     }
                  }

                  if(isKitSlotStatic(appearance, value, 12208443)) {
                     if(check != -310207946) {
                        throw new IllegalStateException();
                     }

                     LayoutNode override = appearance.colorTextureOverrides == null?null:appearance.colorTextureOverrides[slot];
                     if(!getKitStatic(appearance, value, (byte)-9).headModelReady(appearance.gender * 557987011, override, (byte)0)) {
                        if(check != -310207946) {
                           throw new IllegalStateException();
                        }

                        notReady = true;
                     }
                  }
               }

               // Not ready: null is returned and nothing is cached, so the caller can ask again
               // later.
               if(notReady) {
                  if(check != -310207946) {
                     throw new IllegalStateException();
                  } else {
                     return null;
                  }
               } else {
                  // At most one part per slot, so twelve entries suffice.
                  Model2[] parts = new Model2[12];
                  int count = 0;

                  for(int index = 0; index < 12; ++index) {
                     if(check != -310207946) {
                        throw new IllegalStateException();
                     }

                     int value = appearance.equipmentIds[index];
                     if(appearance.isKitIdRange(value, 1374213034)) {
                        if(check != -310207946) {
                           throw new IllegalStateException();
                        }

                        ObjectDefinition2 kitDefinition = appearance.getKitItem(value, (byte)55);
                        Model2 kitModel = null;
                        if(kitDefinition != null) {
                           kitModel = kitDefinition.getSlotModel(2135008691);
                        }

                        if(kitModel != null) {
                           if(check != -310207946) {
                              throw new IllegalStateException();
                           }

                           parts[count++] = kitModel;
                        }
                     }

                     if(isKitSlotStatic(appearance, value, 108073879)) {
                        if(check != -310207946) {
                           throw new IllegalStateException();
                        }

                        Object overrideObject;
                        if(null == appearance.colorTextureOverrides) {
                           if(check != -310207946) {
                              throw new IllegalStateException();
                           }

                           overrideObject = null;
                        } else {
                           overrideObject = appearance.colorTextureOverrides[index];
                        }

                        LayoutNode override = (LayoutNode)overrideObject;
                        Model2 itemModel = getKitStatic(appearance, value, (byte)-64).getHeadModel(appearance.gender * 557987011, override, -2141242656);
                        if(itemModel != null) {
                           if(check != -310207946) {
                              throw new IllegalStateException();
                           }

                           parts[count++] = itemModel;
                        }
                     }
                  }

                  // Merges only the first count parts; empty, placeholder and unloaded slots leave
                  // no gap.
                  Model2 model = new Model2(parts, count);

                  // Same palette pass as buildModel: the colour index picks the source entry,
                  // out-of-row indices are skipped.
                  for(int index = 0; index < 5; ++index) {
                     if(check != -310207946) {
                        throw new IllegalStateException();
                     }

                     if(appearance.colors[index] < recolorSources[index].length) {
                        if(check != -310207946) {
                           throw new IllegalStateException();
                        }

                        Model2.recolor(model, recolorTargets[index], recolorSources[index][appearance.colors[index]]);
                     }

                     if(appearance.colors[index] < textureSources[index].length) {
                        if(check != -310207946) {
                           throw new IllegalStateException();
                        }

                        Model2.recolor(model, textureTargets[index], textureSources[index][appearance.colors[index]]);
                     }
                  }

                  return model;
               }
            }
         } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "oq.ar(" + ')');
         }
      }
   }

   /**
    * Returns the live override array, possibly null; its LayoutNode entries are handed to RuneLite
    * as ColorTextureOverride, and edits through it reach the cache only after setHash.
    */
   @Override
   public ColorTextureOverride[] getColorTextureOverrides() {
      return this.colorTextureOverrides;
   }

   public static int adjustSlot(PlayerAppearance appearance, int value) {
      if(appearance == null) {
         appearance.setGenderIfChangedAlt2(value);
      }

      // Shifts by 1536 (minus 512, plus 2048): 600 becomes 2136, the item-range form of item 88,
      // the same mapping as mapKitIndex.
      return value - 512 + 2048;
   }

   /**
    * Stores without rehashing: getModel and computeCacheKey test this field before the hash, so
    * the change takes effect at once while the look hash stays that of the untransformed state.
    */
   @Override
   public void setTransformedNpcId(int npcId) {
      this.transformedNpcId = npcId * 1593139431;
   }

   public void setData(int[] defaultEquipment, int[] equipment, int[] colorIndices, int newGender, int transformedId, byte check) {
      try {
         // A null array is replaced by a default look for newGender; the two defaults are built
         // separately so later edits to equipmentIds leave defaultEquipmentIds untouched.
         if(defaultEquipment == null) {
            if(check >= 1) {
               throw new IllegalStateException();
            }

            defaultEquipment = this.createEquipmentArray(newGender, 2070767025);
         }

         if(null == equipment) {
            // With a check of 1 or more a null default array throws and a null equipment array
            // ends the call before any field is written; every setData call in this class passes a
            // negative byte, so those calls get the defaults instead.
            if(check >= 1) {
               return;
            }

            equipment = this.createEquipmentArray(newGender, 1991957682);
         }

         // Arrays are kept by reference, not copied, so the caller's arrays become this look's
         // state and later edits to them change the look.
         this.defaultEquipmentIds = defaultEquipment;
         this.equipmentIds = equipment;
         this.colors = colorIndices;
         this.gender = newGender * 1109597163;
         this.transformedNpcId = transformedId * 1593139431;
         // Rehash last, once all fields are set, since it reads every slot, override, colour and
         // the gender; it also evicts the previous lookCache entry when the look changed.
         this.updateCacheKey(-2136232268);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.ai(" + ')');
      }
   }

   public static boolean isKitSlotValid(PlayerAppearance appearance, int value) {
      if(appearance == null) {
         return appearance.isFemaleHead();
      } else {
         // Same 256 to 2047 kit test as isKitIdRange, for a non-null look.
         return value >= 256 && value < 2048;
      }
   }

   int[] createEquipmentArray(int newGender, int check) {
      try {
         // Slots not reached through the body-part table stay 0, meaning empty.
         int[] equipment = new int[12];

         // Each of the seven body parts gets the first kit fitting it and newGender, written to
         // its slot through Token.buffer; a part with no fitting kit leaves its slot 0.
         for(int part = 0; part < 7; ++part) {
            PlayerAppearance.setBodySlotStatic(newGender, equipment, part);
         }

         return equipment;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.al(" + ')');
      }
   }

   /**
    * Steps the kit worn for body part kitSlot to the next or previous kit that fits that part and
    * the current gender, wrapping round the definition list, then rehashes. An empty slot is left
    * alone. A check of 0 or below sends the call into guard branches that throw or return.
    */
   public void cycleKitForward(int kitSlot, boolean forward, byte check) {
      try {
         int[] equipment = this.equipmentIds;
         // lazily builds the body part to equipment slot table
         if (null == Token.buffer) {
            if (check <= 0) throw new IllegalStateException();
            Token.buffer = new int[7];
            Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
            Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
            Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
            Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
            Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
            Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
            Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
         }
         // kitSlot indexes the seven-entry table, so it must be 0 to 6; the entry is the equipment
         // slot holding that part.
         int slot = Token.buffer[kitSlot];
         int value = equipment[slot];
         // An empty slot has no kit to step from, so nothing changes.
         if (value == 0) {
            if (check <= 0) throw new IllegalStateException();
            return;
         }
         // Back to the definition index: slot value 300 gives kit 44.
         value -= 256;
         ObjectDefinition2 definition;
         // Searches one step at a time from the current kit; because the search wraps, when no
         // other kit fits it comes back round to the current kit, provided that one fits.
         while (true) {
            if (!forward) {
               if (--value < 0) {
                  if (check <= 0) throw new IllegalStateException();
                  // Stepping back from index 0 wraps to the last definition: with 100 loaded
                  // definitions, 0 goes to 99.
                  value = ObjectDefinition2.loadCount * -2122223381 - 1;
               }
            } else {
               value++;
               if (value >= ObjectDefinition2.loadCount * -2122223381) {
                  if (check <= 0) throw new IllegalStateException();
                  // Stepping forward past the last definition wraps to 0.
                  value = 0;
               }
            }
            definition = GroundItem.getHeaderObject(value, -2145851402);
            // Missing definitions and those flagged obstructive are passed over before the part
            // and gender test.
            if (definition != null && !definition.obstructive) {
               if (check <= 0) throw new IllegalStateException();
               if (ObjectDefinition2.matchesIdCheckOf(definition, kitSlot, this.gender * 557987011, 142878721)) {
                  if (check <= 0) return;
                  int[] target = this.equipmentIds;
                  if (null == Token.buffer) {
                     if (check <= 0) throw new IllegalStateException();
                     Token.buffer = new int[7];
                     Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
                     Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
                     Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
                     Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
                     Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
                     Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
                     Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
                  }
                  slot = Token.buffer[kitSlot];
                  // Stores the found kit in kit-range form: index 45 becomes 301.
                  target[slot] = value + 256;
                  // Rehash so getModel stops serving the model built for the previous kit.
                  this.updateCacheKey(-1987640826);
                  return;
               }
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("oq.ac(").append(')').toString());
      }
   }

   /**
    * Steps colour index index (0 to 4) forward or back through its palette row with wraparound,
    * then rehashes. Index 4 accepts only entries 0 to 7: with a row of 12, moving forward from 7
    * rejects 8 to 11 and wraps to 0. Any nonzero check sends the call into guard branches.
    */
   public void cycleColorIndex(int index, boolean forward, byte check) {
      try {
         int color = this.colors[index];
         if(!forward) {
            if(check != 0) {
               throw new IllegalStateException();
            }

            boolean valid;
            do {
               if(--color < 0) {
                  if(check != 0) {
                     throw new IllegalStateException();
                  }

                  // Below 0 wraps to the row's last entry.
                  color = recolorSources[index].length - 1;
               }

               if(4 == index) {
                  if(check != 0) {
                     return;
                  }

                  // Entries 8 and up are rejected for index 4 and the loop steps again.
                  if(color >= 8) {
                     valid = false;
                     continue;
                  }
               }

               valid = true;
            } while(valid == false);

            if(check != 0) {
               throw new IllegalStateException();
            }
         } else {
            boolean valid;
            do {
               if(++color >= recolorSources[index].length) {
                  if(check != 0) {
                     throw new IllegalStateException();
                  }

                  // Past the row's end wraps to entry 0.
                  color = 0;
               }

               if(4 == index) {
                  if(check != 0) {
                     throw new IllegalStateException();
                  }

                  if(color >= 8) {
                     if(check != 0) {
                        throw new IllegalStateException();
                     }

                     valid = false;
                     continue;
                  }
               }

               valid = true;
            } while(valid == false);
         }

         this.colors[index] = color;
         // Rehash so the next getModel builds the new colour instead of reusing the cached model.
         this.updateCacheKey(-2057968872);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.aa(" + ')');
      }
   }

   /**
    * Only a real change of gender does anything: setData then gets null arrays, so both equipment
    * arrays are rebuilt as defaults for the new gender, worn items are dropped and the NPC
    * transform is cleared to -1, while the colours are kept.
    */
   public void setGenderIfChanged(int newGender, byte check) {
      try {
         if(newGender == this.gender * 557987011) {
            if(check != 1) {
               throw new IllegalStateException();
            }
         } else {
            this.setData((int[])null, (int[])null, this.colors, newGender, -1, (byte)-93);
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.am(" + ')');
      }
   }

   /**
    * Writes the look as one gender byte, seven short fields in body-part order, then five colour
    * bytes. Guard branches throw unless check is below -1071324675.
    */
   public void writeAppearance(PacketBuffer2 buffer, int check) {
      try {
         PacketBuffer2.writeByteStatic(buffer, 557987011 * this.gender, (byte)22);

         for(int part = 0; part < 7; ++part) {
            if(check >= -1071324675) {
               throw new IllegalStateException();
            }

            int[] equipment = this.equipmentIds;
            if(null == Token.buffer) {
               if(check >= -1071324675) {
                  throw new IllegalStateException();
               }

               Token.buffer = new int[7];
               Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
               Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
               Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
               Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
               Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
               Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
               Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
            }

            int slot = Token.buffer[part];
            int value = equipment[slot];
            // An empty slot is written as -1.
            if(0 == value) {
               if(check >= -1071324675) {
                  throw new IllegalStateException();
               }

               PacketBuffer2.writeShortStatic(buffer, -1, (byte)52);
            } else {
               // Otherwise the value less 256: slot value 300 is written as 44.
               PacketBuffer2.writeShortStatic(buffer, value - 256, (byte)-57);
            }
         }

         for(int index = 0; index < 5; ++index) {
            if(check >= -1071324675) {
               throw new IllegalStateException();
            }

            // One byte per colour index, in order 0 to 4.
            PacketBuffer2.writeByteStatic(buffer, this.colors[index], (byte)113);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.ah(" + ')');
      }
   }

   /**
    * True only when slot 0 holds an item whose hiddenSlot and secondHiddenSlot both differ from
    * the CHANNEL_11 slot; a kit or empty slot 0 gives false. Guard branches throw when check is
    * -314541625 or below.
    */
   boolean hasVisibleHead(int check) {
      try {
         if(isKitSlotStatic(this, this.equipmentIds[0], 258439255)) {
            if(check <= -314541625) {
               throw new IllegalStateException();
            } else {
               ObjectDefinition3 itemDefinition = getKitStatic(this, this.equipmentIds[0], (byte)-11);
               if(1011807771 * itemDefinition.hiddenSlot != ChannelType.CHANNEL_11.opcode * 1587448925) {
                  if(check <= -314541625) {
                     throw new IllegalStateException();
                  }

                  if(itemDefinition.secondHiddenSlot * 521009573 != 1587448925 * ChannelType.CHANNEL_11.opcode) {
                     return true;
                  }
               }

               return false;
            }
         } else {
            return false;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.az(" + ')');
      }
   }

   /**
    * Gender 1 is female; any other value reads as not female.
    */
   @Override
   public boolean isFemale() {
      return this.getGender() == 1;
   }

   /**
    * Same steps as setAppearance without the exception wrapper: overrides and dirty flag first,
    * then setData and its rehash.
    */
   public void setAppearanceNoCheck(int[] defaultEquipment, int[] equipment, LayoutNode[] overrides, boolean dirty, int[] colorIndices, int newGender, int transformedId, int newVersion) {
      this.colorTextureOverrides = overrides;
      this.cacheDirty = dirty;
      this.version = newVersion * 1016585793;
      this.setData(defaultEquipment, equipment, colorIndices, newGender, transformedId, (byte)-49);
   }

   /**
    * Same wrapping search as cycleKitForward with no guard branches: finds the next or previous
    * kit fitting body part kitSlot and the current gender, stores it as index plus 256 and
    * rehashes.
    */
   public void cycleKitIdForward(int kitSlot, boolean forward) {
      int[] equipment = this.equipmentIds;
      if(null == Token.buffer) {
         Token.buffer = new int[7];
         Token.buffer[1662999537 * Token.ZERO.code] = ChannelType.CHANNEL_2.opcode * 1587448925;
         Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
         Token.buffer[1662999537 * Token.SECOND.code] = ChannelType.CHANNEL_4.opcode * 1587448925;
         Token.buffer[Token.THIRD.code * 1662999537] = 1587448925 * ChannelType.CHANNEL_6.opcode;
         Token.buffer[Token.MIDDLE.code * 1662999537] = 1587448925 * ChannelType.CHANNEL_9.opcode;
         Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
         Token.buffer[1662999537 * Token.NONE.code] = ChannelType.CHANNEL_10.opcode * 1587448925;
      }

      int slot = Token.buffer[kitSlot];
      int value = equipment[slot];
      // Empty slot: nothing to step from.
      if(value == 0) {
         return;
      }

      // Slot value 300 becomes definition index 44 for the search.
      value -= 256;

      do {
         if(!forward) {
            if(--value < 0) {
               // Wraps below 0 to the last loaded definition.
               value = ObjectDefinition2.loadCount * -2122223381 - 1;
            }
         } else {
            ++value;
            if(value >= ObjectDefinition2.loadCount * -2122223381) {
               value = 0;
            }
         }

         // Candidates are read by definition index; null or obstructive ones are skipped like
         // non-matching ones.
         ObjectDefinition2 kitDefinition = GroundItem.getHeaderObject(value, -1942588620);
         if(kitDefinition != null && !kitDefinition.obstructive && ObjectDefinition2.matchesIdCheckOf(kitDefinition, kitSlot, this.gender * 557987011, 1614468977)) {
            int[] target = this.equipmentIds;
            if(null == Token.buffer) {
               Token.buffer = new int[7];
               Token.buffer[Token.ZERO.code * 1662999537] = 1587448925 * ChannelType.CHANNEL_2.opcode;
               Token.buffer[Token.FRONT.code * 1662999537] = ChannelType.CHANNEL_11.opcode * 1587448925;
               Token.buffer[1662999537 * Token.SECOND.code] = ChannelType.CHANNEL_4.opcode * 1587448925;
               Token.buffer[1662999537 * Token.THIRD.code] = ChannelType.CHANNEL_6.opcode * 1587448925;
               Token.buffer[1662999537 * Token.MIDDLE.code] = ChannelType.CHANNEL_9.opcode * 1587448925;
               Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
               Token.buffer[Token.NONE.code * 1662999537] = 1587448925 * ChannelType.CHANNEL_10.opcode;
            }
            slot = Token.buffer[kitSlot];
            // Back to kit-range form: index 45 is stored as 301.
            target[slot] = value + 256;
            // Rehash so the cache key follows the new kit.
            this.updateCacheKey(-2139350309);
            return;
         }
      } while(true);
   }

   /**
    * True for kit values 256 to 2047; guard branches throw when check is -798730380 or below and
    * the value is at least 256.
    */
   boolean isKitIdRange(int value, int check) {
      try {
         if(value >= 256) {
            if(check <= -798730380) {
               throw new IllegalStateException();
            }

            if(value < 2048) {
               if(check <= -798730380) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.ae(" + ')');
      }
   }

   /**
    * Puts item itemId into the slot its definition names, stored as itemId plus 2048 (item 1000
    * becomes 3048), then empties up to two slots the item hides, and ends with refreshCache so the
    * hash and cache follow.
    */
   public void applyKit(int itemId, byte check) {
      try {
         ObjectDefinition3 itemDefinition = TilePaintData.loadObjectDefinition(itemId, -2133349110);
         this.equipmentIds[1057872141 * itemDefinition.equipSlot] = itemId + 2048;
         // A hidden-slot field of -1 means no slot is hidden; otherwise that slot is set to 0,
         // empty.
         if(itemDefinition.hiddenSlot * 1011807771 != -1) {
            this.equipmentIds[itemDefinition.hiddenSlot * 1011807771] = 0;
         }

         if(-1 != 521009573 * itemDefinition.secondHiddenSlot) {
            // Guard branch: throws for a check of 8 or more, and only when a second slot is
            // hidden.
            if(check >= 8) {
               throw new IllegalStateException();
            }

            this.equipmentIds[itemDefinition.secondHiddenSlot * 521009573] = 0;
         }

         this.refreshCache((byte)83);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.at(" + ')');
      }
   }

   @Override
   public int getGender() {
      // Decodes the stored gender with the same multiplier every reader in the class uses.
      return this.gender * 557987011;
   }

   ObjectDefinition3 getKitType(int value) {
      // Item definition for an item-range value: 2100 loads item 52.
      return TilePaintData.loadObjectDefinition(value - 2048, -2066380316);
   }

   ObjectDefinition2 getKitItem(int value, byte check) {
      try {
         // Kit definition for a kit-range value: 300 loads kit 44.
         return GroundItem.getHeaderObject(value - 256, -1716578386);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.av(" + ')');
      }
   }

   /**
    * Copy constructor: starts from the same defaults as the no-argument constructor, then, for a
    * non-null source, hands copies of its arrays to setAppearance so later edits to either look
    * stay separate. The override array is copied but its LayoutNode entries are shared, and the
    * dirty flag starts false. With a null source the arrays stay unset and a setter must run
    * before use.
    */
   PlayerAppearance(PlayerAppearance other) {
      this.version = -1016585793;
      this.gender = 0;
      this.cacheDirty = false;
      if(other != null) {
         int[] equipment = Arrays.copyOf(other.equipmentIds, other.equipmentIds.length);
         // Fields are decoded from the source before being passed, because setAppearance and
         // setData encode them again.
         this.setAppearance(Arrays.copyOf(other.defaultEquipmentIds, other.defaultEquipmentIds.length), equipment, null != other.colorTextureOverrides?Arrays.copyOf(other.colorTextureOverrides, other.colorTextureOverrides.length):null, false, Arrays.copyOf(other.colors, other.colors.length), other.gender * 557987011, other.transformedNpcId * 683520727, other.version * -2143866431, (byte)0);
      }
   }

   /**
    * Static form of computeCacheKey for a non-null look; guard branches throw when check is 194 or
    * below and the look is transformed or its key is new.
    */
   public static int getCacheKeyStatic(PlayerAppearance appearance, short check) {
      if(appearance == null) {
         appearance.getCacheKey(check);
      }

      try {
         long key = 1014142023565190483L * appearance.hashState;
         if(-1 != appearance.transformedNpcId * 683520727) {
            if(check <= 194) {
               throw new IllegalStateException();
            }

            // A transform keys by NPC id with the top 48 bits set, as in computeCacheKey.
            key = 0xffffffffffff0000L | 683520727 * appearance.transformedNpcId;
         }

         Integer cacheKey = (Integer)lookCacheEntries.get(key, -2072033964);
         if(null == cacheKey) {
            if(check <= 194) {
               throw new IllegalStateException();
            }

            // Advances the counter and hands out an id from it, then wraps the counter modulo
            // 65535.
            cacheKeyCounter -= 1550499281;
            cacheKey = cacheKeyCounter * 1865761999 - 1;
            lookCacheEntries.put(Long.valueOf(key), cacheKey, (byte)100);
            cacheKeyCounter = cacheKeyCounter * 1865761999 % '\uffff' * -1550499281;
         }

         return cacheKey.intValue();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.ad(" + ')');
      }
   }

   /**
    * Scans definition indices from 0 and writes a value offset from the first index that fits part
    * and newGender into that part's slot, then stops; no fitting kit leaves the slot as it was.
    */
   static void setHeadSlotStatic(int newGender, int[] equipment, int part) {
      for(int index = 0; index < 1390688776 * ObjectDefinition2.loadCount; ++index) {
         ObjectDefinition2 kitDefinition = GroundItem.getHeaderObject(index, -1718646546);
         if(null != kitDefinition && !kitDefinition.obstructive && ObjectDefinition2.matchesIdCheckOf(kitDefinition, part, newGender, 1283870739)) {
            if(null == Token.buffer) {
               Token.buffer = new int[7];
               Token.buffer[1643349254 * Token.ZERO.code] = 204393054 * ChannelType.CHANNEL_2.opcode;
               Token.buffer[Token.FRONT.code * -931250728] = 1587448925 * ChannelType.CHANNEL_11.opcode;
               Token.buffer[1007565411 * Token.SECOND.code] = ChannelType.CHANNEL_4.opcode * 1587448925;
               Token.buffer[-1977041104 * Token.THIRD.code] = -1603009052 * ChannelType.CHANNEL_6.opcode;
               Token.buffer[-1541549735 * Token.MIDDLE.code] = ChannelType.CHANNEL_9.opcode * 548455735;
               Token.buffer[Token.FIFTH.code * 1354036972] = ChannelType.CHANNEL_7.opcode * 1587448925;
               Token.buffer[Token.NONE.code * 1677572325] = 1587448925 * ChannelType.CHANNEL_10.opcode;
            }
            equipment[Token.buffer[part]] = -2055607844 + index;
            break;
         }
      }

   }

   /**
    * Same as setData without guard branches or wrapper: null arrays become default looks for
    * newGender, fields are stored by reference and the look is rehashed.
    */
   public void setDataNoCheck(int[] defaultEquipment, int[] equipment, int[] colorIndices, int newGender, int transformedId) {
      if(defaultEquipment == null) {
         defaultEquipment = this.createEquipmentArray(newGender, 1999787752);
      }

      if(null == equipment) {
         equipment = this.createEquipmentArray(newGender, 2133978780);
      }

      this.defaultEquipmentIds = defaultEquipment;
      this.equipmentIds = equipment;
      this.colors = colorIndices;
      this.gender = newGender * 1109597163;
      this.transformedNpcId = 1593139431 * transformedId;
      this.updateCacheKey(-1928070137);
   }

   /**
    * Fills body part part of equipment with the lowest-indexed kit that exists, is not obstructive
    * and fits the part and gender, stored as index plus 256 (kit 12 becomes 268); a part with no
    * fitting kit keeps its current value. Token.buffer is built here if nothing built it yet.
    */
   static void setBodySlotStatic(int newGender, int[] equipment, int part) {
      for(int index = 0; index < -2122223381 * ObjectDefinition2.loadCount; ++index) {
         ObjectDefinition2 kitDefinition = GroundItem.getHeaderObject(index, -2037419394);
         if(null != kitDefinition && !kitDefinition.obstructive && ObjectDefinition2.matchesIdCheckOf(kitDefinition, part, newGender, 569356658)) {
            if(null == Token.buffer) {
               Token.buffer = new int[7];
               Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
               Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
               Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
               Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
               Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
               Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
               Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
            }
            // First match wins; the break keeps later fitting kits from overwriting it.
            equipment[Token.buffer[part]] = 256 + index;
            break;
         }
      }

   }

   /**
    * Scans definition indices from 0 and writes a value offset from the first index that fits part
    * and newGender into that part's slot, then stops; no fitting kit leaves the slot as it was.
    */
   static void setLegSlotStatic(int newGender, int[] equipment, int part) {
      for(int index = 0; index < -2122223381 * ObjectDefinition2.loadCount; ++index) {
         ObjectDefinition2 kitDefinition = GroundItem.getHeaderObject(index, -1852425328);
         if(null != kitDefinition && !kitDefinition.obstructive && ObjectDefinition2.matchesIdCheckOf(kitDefinition, part, newGender, 639151424)) {
            if(null == Token.buffer) {
               Token.buffer = new int[7];
               Token.buffer[1662999537 * Token.ZERO.code] = -929209857 * ChannelType.CHANNEL_2.opcode;
               Token.buffer[Token.FRONT.code * 1662999537] = 686133175 * ChannelType.CHANNEL_11.opcode;
               Token.buffer[-880455559 * Token.SECOND.code] = ChannelType.CHANNEL_4.opcode * 1587448925;
               Token.buffer[1662999537 * Token.THIRD.code] = -85491964 * ChannelType.CHANNEL_6.opcode;
               Token.buffer[-626530556 * Token.MIDDLE.code] = ChannelType.CHANNEL_9.opcode * 1587448925;
               Token.buffer[Token.FIFTH.code * 1076197090] = ChannelType.CHANNEL_7.opcode * 1386480825;
               Token.buffer[Token.NONE.code * 1662999537] = 1860482291 * ChannelType.CHANNEL_10.opcode;
            }
            equipment[Token.buffer[part]] = 2102383267 + index;
            break;
         }
      }

   }

   /**
    * Empties both caches and restarts the id counter; getModel rebuilds models on demand
    * afterwards, and ids issued before the clear can be handed out again to other looks.
    */
   public static void clearCacheStatic() {
      lookCache.clear();
      TimedCache.clear(lookCacheEntries, (byte)-35);
      cacheKeyCounter = 0;
   }

   /**
    * Same clearing as clearCacheStatic.
    */
   public static void resetCacheStatic() {
      lookCache.clear();
      TimedCache.clear(lookCacheEntries, (byte)28);
      cacheKeyCounter = 0;
   }

   /**
    * Sets the gender and, when it changed, refits the kit slots: returning to baseGender copies
    * kit slots back from defaultEquipmentIds, while any other gender marks the CHANNEL_11 slot and
    * re-picks each kit slot's first fitting kit. Item and empty slots are left alone. Ends with
    * refreshCache. Guard branches return or throw when check is 0 or more.
    */
   public static void setGenderStatic(PlayerAppearance appearance, int baseGender, int newGender, byte check) {
      if(appearance == null) {
         appearance.setGenderChecked(baseGender, baseGender, check);
      } else {
         try {
            byte changed = 0;
            if(appearance.gender * 557987011 != newGender) {
               if(check >= 0) {
                  return;
               }

               changed = 1;
            }

            // Written before the branch so the baseGender test below sees the new value.
            appearance.gender = 1109597163 * newGender;
            if(changed != 0) {
               if(check >= 0) {
                  throw new IllegalStateException();
               }

               if(appearance.gender * 557987011 == baseGender) {
                  if(check >= 0) {
                     throw new IllegalStateException();
                  }

                  // Only kit slots (1 to 2047) are restored; items worn are kept.
                  for(int part = 0; part < 7; ++part) {
                     if(check >= 0) {
                        throw new IllegalStateException();
                     }

                     if(null == Token.buffer) {
                        if(check >= 0) {
                           throw new IllegalStateException();
                        }

                        Token.buffer = new int[7];
                        Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
                        Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
                        Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
                        Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
                        Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
                        Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
                        Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
                     }

                     int slot = Token.buffer[part];
                     if(appearance.equipmentIds[slot] > 0) {
                        if(check >= 0) {
                           throw new IllegalStateException();
                        }

                        if(appearance.equipmentIds[slot] < 2048) {
                           if(check >= 0) {
                              throw new IllegalStateException();
                           }

                           appearance.equipmentIds[slot] = appearance.defaultEquipmentIds[slot];
                        }
                     }
                  }
               } else {
                  // With an item in slot 0 the CHANNEL_11 slot is marked only when hasVisibleHead
                  // accepts that item; with a kit or nothing in slot 0 it is marked
                  // unconditionally.
                  if(appearance.equipmentIds[0] >= 2048) {
                     if(check >= 0) {
                        throw new IllegalStateException();
                     }

                     if(appearance.hasVisibleHead(1509001314)) {
                        appearance.equipmentIds[1587448925 * ChannelType.CHANNEL_11.opcode] = 1;
                     }
                  } else {
                     // 1 is a placeholder inside the 1 to 2047 band, so the loop below treats the
                     // slot as kit-held and fills it with a fitting kit; Token.buffer maps the
                     // FRONT part to this slot, so the loop does reach it.
                     appearance.equipmentIds[1587448925 * ChannelType.CHANNEL_11.opcode] = 1;
                  }

                  for(int part = 0; part < 7; ++part) {
                     if(check >= 0) {
                        return;
                     }

                     if(Token.buffer == null) {
                        Token.buffer = new int[7];
                        Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
                        Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
                        Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
                        Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
                        Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
                        Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
                        Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
                     }

                     int slot = Token.buffer[part];
                     if(appearance.equipmentIds[slot] > 0) {
                        if(check >= 0) {
                           throw new IllegalStateException();
                        }

                        if(appearance.equipmentIds[slot] < 2048) {
                           if(check >= 0) {
                              return;
                           }

                           // Replaces the kit with the first kit fitting the part and the new
                           // gender; a part with none keeps its old value, or the placeholder 1.
                           PlayerAppearance.setBodySlotStatic(newGender, appearance.equipmentIds, part);
                        }
                     }
                  }
               }
            }

            // Rehash through setData so the new gender and any refitted slots reach the cache key.
            appearance.refreshCache((byte)76);
         } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "oq.ak(" + ')');
         }

      }
   }

   /**
    * Leaves every array null, so a setter such as setData must run before models are built or the
    * look is written.
    */
   public PlayerAppearance() {
      this.version = -1016585793;
      this.gender = 0;
      this.cacheDirty = false;
   }

   public static ObjectDefinition3 getKitItemStatic(PlayerAppearance appearance, int value) {
      if(appearance == null) {
         appearance.rehashEquipment();
      }

      return TilePaintData.loadObjectDefinition(value - 328345449, -2104770005);
   }

   /**
    * Same effect as setAppearanceNoCheck; only the negative byte handed to setData differs.
    */
   public void setAppearanceWithHash(int[] defaultEquipment, int[] equipment, LayoutNode[] overrides, boolean dirty, int[] colorIndices, int newGender, int transformedId, int newVersion) {
      this.colorTextureOverrides = overrides;
      this.cacheDirty = dirty;
      this.version = newVersion * 1016585793;
      this.setData(defaultEquipment, equipment, colorIndices, newGender, transformedId, (byte)-91);
   }

   public int computeCacheKey() {
      long key = 1014142023565190483L * this.hashState;
      if(-1 != this.transformedNpcId * 683520727) {
         // NPC 100 gives key 0xffffffffffff0064; the int product is widened with sign extension
         // before the OR.
         key = 0xffffffffffff0000L | 683520727 * this.transformedNpcId;
      }

      Integer cacheKey = (Integer)lookCacheEntries.get(key, -2052886014);
      if(null == cacheKey) {
         // Advances the counter; the new entry's id is the advanced value less one, and the
         // counter is then wrapped with % 65535 and stored back.
         cacheKeyCounter -= 1550499281;
         cacheKey = cacheKeyCounter * 1865761999 - 1;
         lookCacheEntries.put(Long.valueOf(key), cacheKey, (byte)110);
         cacheKeyCounter = cacheKeyCounter * 1865761999 % '\uffff' * -1550499281;
      }

      return cacheKey.intValue();
   }

   /**
    * Recomputes the look hash from scratch and evicts the old lookCache entry when the hash moved
    * or cacheDirty is set. Feeds the same bytes in the same order as updateCacheKey: four per
    * slot, two per override recolor and retexture, one per colour and one for gender.
    */
   void updateHash() {
      // Kept so the entry cached under the old look can be evicted once the new hash is known.
      long previousHash = this.hashState * 1014142023565190483L;
      long[] table = PacketBuffer2.CRC64_TABLE;
      // Restarts from the fixed seed so the result depends only on the current fields, not on
      // earlier hashes.
      this.hashState = -7150436163229411035L;

      int i;
      for(i = 0; i < 12; ++i) {
         // Each byte goes through the step new = table[(old ^ byte) & 255] ^ (old >>> 8) on the
         // decoded state, which is then re-encoded; the four lines feed a slot high byte first, so
         // 300 (0x0000012C) contributes 0x00, 0x00, 0x01, 0x2C.
         this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)(this.equipmentIds[i] >> 24)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
         this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)(this.equipmentIds[i] >> 16)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
         this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)(this.equipmentIds[i] >> 8)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
         this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)this.equipmentIds[i]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
      }

      // Overrides count only when present; null entries and null recolor or retexture arrays add
      // nothing, and each value contributes its high byte then its low byte.
      if(this.colorTextureOverrides != null) {
         for(i = 0; i < this.colorTextureOverrides.length; ++i) {
            if(null != this.colorTextureOverrides[i]) {
               int j;
               if(this.colorTextureOverrides[i].recolors != null) {
                  for(j = 0; j < this.colorTextureOverrides[i].recolors.length; ++j) {
                     this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)(this.colorTextureOverrides[i].recolors[j] >> 8)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
                     this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)this.colorTextureOverrides[i].recolors[j]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
                  }
               }

               if(this.colorTextureOverrides[i].retextures != null) {
                  for(j = 0; j < this.colorTextureOverrides[i].retextures.length; ++j) {
                     this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)(this.colorTextureOverrides[i].retextures[j] >> 8)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
                     this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)this.colorTextureOverrides[i].retextures[j]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
                  }
               }
            }
         }
      }

      // One byte per colour, then the gender's low byte, so a gender change alone changes the key.
      for(i = 0; i < 5; ++i) {
         this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)this.colors[i]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
      }

      this.hashState = (table[(int)(255L & (1014142023565190483L * this.hashState ^ (long)(557987011 * this.gender)))] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
      // Evicts when there was a previous hash (0 meaning none yet) that differs from the new one,
      // or when cacheDirty forces it; an unchanged look keeps its cached model.
      if(previousHash != 0L && this.hashState * 1014142023565190483L != previousHash || this.cacheDirty) {
         lookCache.remove(previousHash);
      }

   }

   /**
    * Static form of getModel for a non-null look; every guard branch throws unless check is above
    * 1109059104, the transform path included.
    */
   public static Model3 getModelStatic(PlayerAppearance appearance, AnimationDefinition animation, int frame, AnimationDefinition secondaryAnimation, int secondaryFrame, int check) {
      if(appearance == null) {
         return appearance.getModelCached(animation, frame, animation, frame, frame);
      } else {
         try {
            if(appearance.transformedNpcId * 683520727 != -1) {
               if(check <= 1109059104) {
                  throw new IllegalStateException();
               } else {
                  return ResourceKeyLoader.load(appearance.transformedNpcId * 683520727, (byte)-54).getModel(animation, frame, secondaryAnimation, secondaryFrame, null, 1783714072);
               }
            } else {
               long key = appearance.hashState * 1014142023565190483L;
               int[] equipment = appearance.equipmentIds;
               // The labelled block leaves the shared array and key untouched when the animation
               // swaps neither slot; otherwise it works on a copy so equipmentIds stays as it was.
               l1: {
                  if(null != animation) {
                     if(animation.opcode6Value * -459927857 < 0) {
                        if(check <= 1109059104) {
                           throw new IllegalStateException();
                        }

                        if(-603883343 * animation.opcode7Value < 0) {
                           break l1;
                        }
                     }

                     equipment = new int[12];
                     System.arraycopy(appearance.equipmentIds, 0, equipment, 0, equipment.length);
                     if(-459927857 * animation.opcode6Value >= 0) {
                        // Mixes the swap into bits 40 and up of the key, so a swapped look and the
                        // plain look use different cache entries.
                        key ^= (long)(animation.opcode6Value * -459927857 - appearance.equipmentIds[1587448925 * ChannelType.CHANNEL_5.opcode]) << 40;
                        equipment[ChannelType.CHANNEL_5.opcode * 1587448925] = appearance.mapKitIndex(animation.opcode6Value * -459927857, (byte)-94);
                     }

                     if(-603883343 * animation.opcode7Value >= 0) {
                        if(check <= 1109059104) {
                           throw new IllegalStateException();
                        }

                        // The CHANNEL_3 swap is mixed in at bit 48 in the same way.
                        key ^= (long)(animation.opcode7Value * -603883343 - appearance.equipmentIds[1587448925 * ChannelType.CHANNEL_3.opcode]) << 48;
                        equipment[1587448925 * ChannelType.CHANNEL_3.opcode] = appearance.mapKitIndex(-603883343 * animation.opcode7Value, (byte)-29);
                     }
                  }
               }

               // A hit skips the readiness check and the build entirely.
               Model3 model = (Model3)lookCache.get(key);
               if(model == null) {
                  boolean notReady = false;

                  // Readiness pass over the possibly swapped slots before anything is built.
                  for(int slot = 0; slot < 12; ++slot) {
                     if(check <= 1109059104) {
                        throw new IllegalStateException();
                     }

                     int value = equipment[slot];
                     if(appearance.isKitIdRange(value, 952013766)) {
                        ObjectDefinition2 kitDefinition = appearance.getKitItem(value, (byte)29);
                        if(null != kitDefinition) {
                           if(check <= 1109059104) {
                              throw new IllegalStateException();
                           }

                           if(!ObjectDefinition2.allModelsReady(kitDefinition, 2092401806)) {
                              if(check <= 1109059104) {
                                 throw new IllegalStateException();
                              }

                              notReady = true;
                           }
                        }
                     }

                     if(isKitSlotStatic(appearance, value, 1626682633)) {
                        if(check <= 1109059104) {
                           throw new IllegalStateException();
                        }

                        Object overrideObject;
                        if(null == appearance.colorTextureOverrides) {
                           if(check <= 1109059104) {
                              throw new IllegalStateException();
                           }

                           overrideObject = null;
                        } else {
                           overrideObject = appearance.colorTextureOverrides[slot];
                        }

                        LayoutNode override = (LayoutNode)overrideObject;
                        if(!ObjectDefinition3.modelReady(getKitStatic(appearance, value, (byte)-83), appearance.gender * 557987011, override, (byte)-41)) {
                           if(check <= 1109059104) {
                              throw new IllegalStateException();
                           }

                           notReady = true;
                        }
                     }
                  }

                  if(notReady) {
                     if(check <= 1109059104) {
                        throw new IllegalStateException();
                     }

                     // Not ready: fall back to the model last built for this look, whose key
                     // cachedHash holds; with nothing there, null is returned.
                     if(3571223231823375005L * appearance.cachedHash != -1L) {
                        model = (Model3)lookCache.get(3571223231823375005L * appearance.cachedHash);
                     }

                     if(model == null) {
                        if(check <= 1109059104) {
                           throw new IllegalStateException();
                        }

                        return null;
                     }
                  }

                  if(model == null) {
                     if(check <= 1109059104) {
                        throw new IllegalStateException();
                     }

                     // At most one part per slot, so twelve entries suffice.
                     Model2[] parts = new Model2[12];
                     int count = 0;

                     for(int slot = 0; slot < 12; ++slot) {
                        if(check <= 1109059104) {
                           throw new IllegalStateException();
                        }

                        int value = equipment[slot];
                        if(appearance.isKitIdRange(value, 518045902)) {
                           ObjectDefinition2 kitDefinition = appearance.getKitItem(value, (byte)117);
                           Model2 kitModel = null;
                           if(null != kitDefinition) {
                              if(check <= 1109059104) {
                                 throw new IllegalStateException();
                              }

                              kitModel = kitDefinition.getModel(1616456205);
                           }

                           if(kitModel != null) {
                              if(check <= 1109059104) {
                                 throw new IllegalStateException();
                              }

                              parts[count++] = kitModel;
                           }
                        }

                        if(isKitSlotStatic(appearance, value, 629375112)) {
                           if(check <= 1109059104) {
                              throw new IllegalStateException();
                           }

                           ObjectDefinition3 itemDefinition = getKitStatic(appearance, value, (byte)6);
                           LayoutNode override = null == appearance.colorTextureOverrides?null:appearance.colorTextureOverrides[slot];
                           Model2 itemModel = itemDefinition.getModel(appearance.gender * 557987011, override, 202208235);
                           if(null != itemModel) {
                              if(check <= 1109059104) {
                                 throw new IllegalStateException();
                              }

                              parts[count++] = itemModel;
                           }
                        }
                     }

                     Model2 combined = new Model2(parts, count);

                     for(int index = 0; index < 5; ++index) {
                        if(check <= 1109059104) {
                           throw new IllegalStateException();
                        }

                        if(appearance.colors[index] < recolorSources[index].length) {
                           if(check <= 1109059104) {
                              throw new IllegalStateException();
                           }

                           Model2.recolor(combined, recolorTargets[index], recolorSources[index][appearance.colors[index]]);
                        }

                        if(appearance.colors[index] < textureSources[index].length) {
                           Model2.recolor(combined, textureTargets[index], textureSources[index][appearance.colors[index]]);
                        }
                     }

                     // Lit once with fixed parameters, then cached under key, and key is
                     // remembered in cachedHash as the later fallback.
                     model = combined.light(64, 850, -30, -50, -30);
                     DefinitionCache.put(lookCache, model, key);
                     appearance.cachedHash = -2128528624652555339L * key;
                  }
               }

               // No animation at all: a shared form of the cached model is returned instead of a
               // posed copy.
               if(animation == null) {
                  if(check <= 1109059104) {
                     throw new IllegalStateException();
                  }

                  if(null == secondaryAnimation) {
                     if(check <= 1109059104) {
                        throw new IllegalStateException();
                     }

                     return Model3.share(model, true);
                  }
               }

               // Both animations present: the two are blended over the cached model.
               if(animation != null) {
                  if(check <= 1109059104) {
                     throw new IllegalStateException();
                  }

                  if(secondaryAnimation != null) {
                     return animation.buildBlendedModel(model, frame, secondaryAnimation, secondaryFrame, -1053294933);
                  }
               }

               Model3 result;
               // Exactly one animation: the model is posed by that animation's own frame.
               if(null != animation) {
                  if(check <= 1109059104) {
                     throw new IllegalStateException();
                  }

                  result = animation.buildFrameModel(model, frame, 557371985);
               } else {
                  result = secondaryAnimation.buildFrameModel(model, secondaryFrame, 557371985);
               }

               return result;
            }
         } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "oq.au(" + ')');
         }
      }
   }

   /**
    * Another full rehash with the same seed, byte order, step and eviction rule as updateHash.
    */
   void rehashEquipment() {
      long previousHash = this.hashState * 1014142023565190483L;
      long[] table = PacketBuffer2.CRC64_TABLE;
      this.hashState = -7150436163229411035L;

      int i;
      for(i = 0; i < 12; ++i) {
         this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)(this.equipmentIds[i] >> 24)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
         this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)(this.equipmentIds[i] >> 16)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
         this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)(this.equipmentIds[i] >> 8)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
         this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)this.equipmentIds[i]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
      }

      if(this.colorTextureOverrides != null) {
         for(i = 0; i < this.colorTextureOverrides.length; ++i) {
            if(null != this.colorTextureOverrides[i]) {
               int j;
               if(this.colorTextureOverrides[i].recolors != null) {
                  for(j = 0; j < this.colorTextureOverrides[i].recolors.length; ++j) {
                     this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)(this.colorTextureOverrides[i].recolors[j] >> 8)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
                     this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)this.colorTextureOverrides[i].recolors[j]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
                  }
               }

               if(this.colorTextureOverrides[i].retextures != null) {
                  for(j = 0; j < this.colorTextureOverrides[i].retextures.length; ++j) {
                     this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)(this.colorTextureOverrides[i].retextures[j] >> 8)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
                     this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)this.colorTextureOverrides[i].retextures[j]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
                  }
               }
            }
         }
      }

      for(i = 0; i < 5; ++i) {
         this.hashState = (table[(int)((1014142023565190483L * this.hashState ^ (long)this.colors[i]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
      }

      this.hashState = (table[(int)(255L & (1014142023565190483L * this.hashState ^ (long)(557987011 * this.gender)))] ^ 1014142023565190483L * this.hashState >>> 8) * 7150436163229411035L;
      if(previousHash != 0L && this.hashState * 1014142023565190483L != previousHash || this.cacheDirty) {
         lookCache.remove(previousHash);
      }

   }

   /**
    * Default look for newGender, built like createEquipmentArray without its wrapper.
    */
   int[] createEquipmentArrayFilled(int newGender) {
      int[] equipment = new int[12];

      for(int part = 0; part < 7; ++part) {
         PlayerAppearance.setBodySlotStatic(newGender, equipment, part);
      }

      return equipment;
   }

   /**
    * Same wrapping search as cycleKitIdForward: forward picks the direction, the found kit is
    * stored as index plus 256 and the look is rehashed.
    */
   public void cycleKitIdBackward(int kitSlot, boolean forward) {
      int[] equipment = this.equipmentIds;
      if (null == Token.buffer) {
         Token.buffer = new int[7];
         Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
         Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
         Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
         Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
         Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
         Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
         Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
      }
      // kitSlot must be 0 to 6; the entry is the equipment slot of that part.
      int slot = Token.buffer[kitSlot];
      int value = equipment[slot];
      // Empty slot: nothing to step from.
      if (value == 0) {
         return;
      }
      // Slot value 300 becomes definition index 44.
      value -= 256;
      ObjectDefinition2 definition2;
      do {
         boolean valid;
         if (!forward) {
            if (--value < 0) {
               // Below 0 wraps to the last loaded definition, so 0 goes to 99 with 100
               // definitions.
               value = ObjectDefinition2.loadCount * -2122223381 - 1;
            }
         } else {
            value++;
            if (value >= ObjectDefinition2.loadCount * -2122223381) {
               value = 0;
            }
         }
         // Null and obstructive definitions are skipped before the part and gender test.
         definition2 = GroundItem.getHeaderObject(value, -2040613599);
         if (definition2 != null && !definition2.obstructive) {
            valid = ObjectDefinition2.matchesIdCheckOf(definition2, kitSlot, this.gender * 557987011, -1316806395);
            if (valid) {
               break;
            }
         }
      } while (true);
      // The loop is left only through a match, so the write-back below always has a fitting kit.
      int[] target = this.equipmentIds;
      if (null == Token.buffer) {
         Token.buffer = new int[7];
         Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
         Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
         Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
         Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
         Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
         Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
         Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
      }
      slot = Token.buffer[kitSlot];
      // Stored in kit-range form, index 45 as 301, then rehashed.
      target[slot] = value + 256;
      this.updateCacheKey(-2117903776);
   }

   /**
    * Same colour stepping as cycleColorIndex without guard branches: wraps within the row, and
    * index 4 skips entries 8 and up.
    */
   public void cycleColorIndexWrap(int index, boolean forward) {
      int color = this.colors[index];
      if(!forward) {
         boolean valid;
         do {
            if(--color < 0) {
               // Below 0 wraps to the row's last entry; recolorSources is static and is only
               // reached through the instance here.
               color = this.recolorSources[index].length - 1;
            }

            // Index 4 rejects entries 8 and up, so the loop steps again.
            if(4 == index && color >= 8) {
               valid = false;
            } else {
               valid = true;
            }
         } while(valid == false);
      } else {
         boolean valid;
         do {
            if(++color >= this.recolorSources[index].length) {
               color = 0;
            }

            if(4 == index && color >= 8) {
               valid = false;
            } else {
               valid = true;
            }
         } while(valid == false);
      }

      // Stored, then rehashed so the cache key follows the new colour.
      this.colors[index] = color;
      this.updateCacheKey(-2060333244);
   }

   /**
    * Passes the look's own fields back into setData: no array is replaced, so the effect is a
    * rehash and any eviction it triggers.
    */
   public static void reapplyData(PlayerAppearance appearance) {
      appearance.setData(appearance.defaultEquipmentIds, appearance.equipmentIds, appearance.colors, 557987011 * appearance.gender, 683520727 * appearance.transformedNpcId, (byte)-31);
   }

   /**
    * Same stepping as cycleColorIndexWrap written with continue: wrap within the row, and index 4
    * skips entries 8 and up.
    */
   public void cycleColorIndexNoReset(int index, boolean forward) {
      int color = this.colors[index];
      if (!forward) {
         while (true) {
            if (--color < 0) {
               // Below 0 wraps to the row's last entry.
               color = this.recolorSources[index].length - 1;
            }
            // Rejected entry for index 4: go round again from the new position.
            if (4 == index && color >= 8) {
               continue;
            }
            break;
         }
      } else {
         while (true) {
            if (++color >= this.recolorSources[index].length) {
               color = 0;
            }
            if (4 == index && color >= 8) {
               continue;
            }
            break;
         }
      }
      // Stored, then rehashed so the cached model is not reused.
      this.colors[index] = color;
      this.updateCacheKey(-2045011428);
   }

   /**
    * A gender change resets both equipment arrays to defaults for the new gender, drops the NPC
    * transform and keeps the colours; the same gender changes nothing.
    */
   public void setGenderIfDifferent(int gender) {
      if (gender == this.gender * 557987011) {
         return;
      }
      this.setData(null, null, this.colors, gender, -1, (byte) -102);
   }

   /**
    * Same as setGenderIfDifferent.
    */
   public void setGenderIfChangedAlt(int gender) {
      if (gender == this.gender * 557987011) {
         return;
      }
      this.setData(null, null, this.colors, gender, -1, (byte) -114);
   }

   /**
    * Same as setGenderIfDifferent.
    */
   public void setGenderIfChangedAlt2(int gender) {
      if (gender == this.gender * 557987011) {
         return;
      }
      this.setData(null, null, this.colors, gender, -1, (byte) -15);
   }

   /**
    * Rehash-only, as reapplyData.
    */
   public static void reapplyDataAlt(PlayerAppearance appearance) {
      appearance.setData(appearance.defaultEquipmentIds, appearance.equipmentIds, appearance.colors, 557987011 * appearance.gender, 683520727 * appearance.transformedNpcId, (byte) -23);
   }

   /**
    * Same as setGenderIfDifferent.
    */
   public void setGenderOnly(int gender) {
      if (gender == this.gender * 557987011) {
         return;
      }
      this.setData(null, null, this.colors, gender, -1, (byte) -53);
   }

   /**
    * Same layout as writeAppearance without guard branches: gender byte, seven short fields in
    * body-part order, five colour bytes.
    */
   public void writeAppearanceFull(PacketBuffer2 buffer) {
      PacketBuffer2.writeByteStatic(buffer, gender * 557987011, (byte) 40);
      for (int i = 0; i < 7; i++) {
         int[] equipment = this.equipmentIds;
         if (null == Token.buffer) {
            Token.buffer = new int[7];
            Token.buffer[1662999537 * Token.ZERO.code] = ChannelType.CHANNEL_2.opcode * 1587448925;
            Token.buffer[1662999537 * Token.FRONT.code] = ChannelType.CHANNEL_11.opcode * 1587448925;
            Token.buffer[1662999537 * Token.SECOND.code] = ChannelType.CHANNEL_4.opcode * 1587448925;
            Token.buffer[1662999537 * Token.THIRD.code] = ChannelType.CHANNEL_6.opcode * 1587448925;
            Token.buffer[Token.MIDDLE.code * 1662999537] = 1587448925 * ChannelType.CHANNEL_9.opcode;
            Token.buffer[1662999537 * Token.FIFTH.code] = ChannelType.CHANNEL_7.opcode * 1587448925;
            Token.buffer[Token.NONE.code * 1662999537] = ChannelType.CHANNEL_10.opcode * 1587448925;
         }
         int slot = Token.buffer[i];
         int value = equipment[slot];
         // An empty slot is written as -1.
         if (0 == value) {
            PacketBuffer2.writeShortStatic(buffer, -1, (byte) -99);
         } else {
            // Otherwise the value less 256: slot value 300 goes out as 44.
            PacketBuffer2.writeShortStatic(buffer, value - 256, (byte) -6);
         }
      }
      // One byte per colour index, in order 0 to 4.
      for (int i = 0; i < 5; i++) {
         PacketBuffer2.writeByteStatic(buffer, colors[i], (byte) 20);
      }
   }

   int unmapKit(int i) {
      return i - 512 - 2401247;
   }

   /**
    * Re-runs setData with the current fields, so only the hash and cache eviction change; the slot
    * and colour mutators end here.
    */
   void refreshCache(byte check) {
      try {
         this.setData(this.defaultEquipmentIds, this.equipmentIds, this.colors, 557987011 * this.gender, 683520727 * this.transformedNpcId, (byte) -71);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("oq.af(").append(')').toString());
      }
   }

   /**
    * Same rehash as updateHash with the eviction test inverted: it returns early only for a first
    * or unchanged hash while cacheDirty is false.
    */
   void updateHashAlt() {
      long key = hashState * 1014142023565190483L;
      long[] table = PacketBuffer2.CRC64_TABLE;
      hashState = -7150436163229411035L;
      for (int i = 0; i < 12; i++) {
         hashState = table[(int) ((hashState * 1014142023565190483L ^ (long) (equipmentIds[i] >> 24)) & 255L)] ^ 1014142023565190483L * hashState >>> 8;
         hashState *= 7150436163229411035L;
         hashState = table[(int) ((1014142023565190483L * hashState ^ (long) (equipmentIds[i] >> 16)) & 255L)] ^ 1014142023565190483L * hashState >>> 8;
         hashState *= 7150436163229411035L;
         hashState = table[(int) ((1014142023565190483L * hashState ^ (long) (equipmentIds[i] >> 8)) & 255L)] ^ 1014142023565190483L * hashState >>> 8;
         hashState *= 7150436163229411035L;
         hashState = table[(int) ((1014142023565190483L * hashState ^ (long) equipmentIds[i]) & 255L)] ^ 1014142023565190483L * hashState >>> 8;
         hashState *= 7150436163229411035L;
      }
      if (colorTextureOverrides != null) {
         for (int i = 0; i < colorTextureOverrides.length; i++) {
            if (null != colorTextureOverrides[i]) {
               if (colorTextureOverrides[i].recolors != null) {
                  for (int j = 0; j < colorTextureOverrides[i].recolors.length; j++) {
                     hashState = table[(int) ((1014142023565190483L * hashState ^ (long) (colorTextureOverrides[i].recolors[j] >> 8)) & 255L)] ^ 1014142023565190483L * hashState >>> 8;
                     hashState *= 7150436163229411035L;
                     hashState = table[(int) ((1014142023565190483L * hashState ^ (long) colorTextureOverrides[i].recolors[j]) & 255L)] ^ 1014142023565190483L * hashState >>> 8;
                     hashState *= 7150436163229411035L;
                  }
               }
               if (colorTextureOverrides[i].retextures != null) {
                  for (int j = 0; j < colorTextureOverrides[i].retextures.length; j++) {
                     hashState = table[(int) ((1014142023565190483L * hashState ^ (long) (colorTextureOverrides[i].retextures[j] >> 8)) & 255L)] ^ 1014142023565190483L * hashState >>> 8;
                     hashState *= 7150436163229411035L;
                     hashState = table[(int) ((1014142023565190483L * hashState ^ (long) colorTextureOverrides[i].retextures[j]) & 255L)] ^ 1014142023565190483L * hashState >>> 8;
                     hashState *= 7150436163229411035L;
                  }
               }
            }
         }
      }
      for (int i = 0; i < 5; i++) {
         hashState = table[(int) ((1014142023565190483L * hashState ^ (long) colors[i]) & 255L)] ^ 1014142023565190483L * hashState >>> 8;
         hashState *= 7150436163229411035L;
      }
      hashState = table[(int) ((1014142023565190483L * hashState ^ (long) (557987011 * gender)) & 255L)] ^ 1014142023565190483L * hashState >>> 8;
      hashState *= 7150436163229411035L;
      if ((key == 0L || hashState * 1014142023565190483L == key) && !cacheDirty) {
        return;
      }
      lookCache.remove(key);
   }

   /**
    * Returns the posed player model for the current look. Transformed players come from the NPC
    * definition. Otherwise a lit base model is looked up in lookCache under the look hash, built
    * and cached on a miss, then shared, posed by one animation or blended from two. Returns null
    * only when parts are still loading and no earlier model is cached.
    */
   public Model3 getModel(AnimationDefinition animation, int frame, AnimationDefinition secondaryAnimation, int secondaryFrame) {
      if (transformedNpcId * 683520727 != -1) {
         return ResourceKeyLoader.load(transformedNpcId * 683520727, (byte) 24).getModel(animation, frame, secondaryAnimation, secondaryFrame, null, 1783714072);
      }
      // Starts from the decoded look hash; animation slot swaps below are mixed into this key so
      // each swap gets its own cache entry.
      long key = hashState * 1014142023565190483L;
      int[] equipment = equipmentIds;
      if (null != animation) {
         // A negative value means the animation leaves that slot alone; when either swap is set
         // the array is copied so the swap never changes equipmentIds.
         if (animation.opcode6Value * -459927857 >= 0 || -603883343 * animation.opcode7Value >= 0) {
            equipment = new int[12];
            System.arraycopy(equipmentIds, 0, equipment, 0, equipment.length);
            if (-459927857 * animation.opcode6Value >= 0) {
               // Mixes the change into bits 40 and up: swapping 600 over slot value 2200 XORs (600
               // - 2200) << 40 into the key, so the swapped and plain looks differ in key.
               key ^= (long) (-459927857 * animation.opcode6Value - equipmentIds[1587448925 * ChannelType.CHANNEL_5.opcode]) << 40;
               // The replacement is written in item form by mapKitIndex: 600 becomes 2136.
               equipment[ChannelType.CHANNEL_5.opcode * 1587448925] = mapKitIndex(-459927857 * animation.opcode6Value, (byte) -89);
            }
            if (-603883343 * animation.opcode7Value >= 0) {
               // The CHANNEL_3 swap goes into bits 48 and up in the same way.
               key ^= (long) (-603883343 * animation.opcode7Value - equipmentIds[1587448925 * ChannelType.CHANNEL_3.opcode]) << 48;
               equipment[1587448925 * ChannelType.CHANNEL_3.opcode] = mapKitIndex(-603883343 * animation.opcode7Value, (byte) -114);
            }
         }
      }
      // A hit skips the readiness check and the build entirely.
      Model3 model = (Model3) lookCache.get(key);
      if (model == null) {
        // True when any part is not loaded yet.
        boolean dirty = false;
        // Readiness pass over the twelve slots of the possibly swapped array, before anything is
        // built.
        for (int slot = 0; slot < 12; slot++) {
           int value = equipment[slot];
           if (isKitIdRange(value, 2127221684)) {
              ObjectDefinition2 headObject = getKitItem(value, (byte) 8);
              // A missing kit definition counts as ready and adds no part later.
              if (null != headObject && !ObjectDefinition2.allModelsReady(headObject, -228601877)) {
                dirty = true;
              }
           }
           if (isKitSlotStatic(this, value, -1267847889)) {
              Object layout1;
              if (null == colorTextureOverrides) {
                layout1 = null;
              } else {
                layout1 = colorTextureOverrides[slot];
              }
              LayoutNode layout = (LayoutNode) layout1;
              // Item parts are checked with the look's gender and the slot's override.
              if (!ObjectDefinition3.modelReady(getKitStatic(this, value, (byte) -83), gender * 557987011, layout, (byte) -11)) {
                dirty = true;
              }
           }
        }
        // Not ready: fall back to the model last built for this look, whose key cachedHash holds,
        // so the previous look is shown while parts load; with nothing cached, return null.
        if (dirty) {
          if (3571223231823375005L * cachedHash != -1L) {
            model = (Model3) lookCache.get(3571223231823375005L * cachedHash);
          }
          if (model == null) {
            return null;
          }
        }
         if (model == null) {
          // At most one part per slot, so twelve entries suffice.
          Model2[] models2 = new Model2[12];
          int count = 0;
          for (int slot = 0; slot < 12; slot++) {
            int value = equipment[slot];
            if (isKitIdRange(value, -185579554)) {
              ObjectDefinition2 headObject2 = getKitItem(value, (byte) 33);
              Model2 objectModel = null;
              if (null != headObject2) {
                objectModel = headObject2.getModel(1616456205);
              }
              if (objectModel != null) {
                models2[count++] = objectModel;
              }
            }
            if (isKitSlotStatic(this, value, -1316843770)) {
              ObjectDefinition3 kit = getKitStatic(this, value, (byte) -18);
              // The override array is indexed by slot and must cover all twelve slots when
              // present.
              LayoutNode colorTextureOverride = null == colorTextureOverrides ? null : colorTextureOverrides[slot];
              Model2 kitModel = kit.getModel(gender * 557987011, colorTextureOverride, 1423271602);
              if (null != kitModel) {
                models2[count++] = kitModel;
              }
            }
          }
           Model2 appearanceModel = new Model2(models2, count);
          // Palette pairs as in buildModel: colors[index] picks the source entry, and indices at
          // or past the row length are skipped.
          for (int index = 0; index < 5; index++) {
            if (colors[index] < recolorSources[index].length) {
              Model2.recolor(appearanceModel, recolorTargets[index], recolorSources[index][colors[index]]);
            }
            if (colors[index] < textureSources[index].length) {
              Model2.recolor(appearanceModel, textureTargets[index], textureSources[index][colors[index]]);
            }
          }
          // Lit once here with fixed parameters; the lit model is cached under key, and key is
          // kept in cachedHash as the fallback for later not-ready looks.
          model = appearanceModel.light(64, 850, -30, -50, -30);
          DefinitionCache.put(lookCache, model, key);
          cachedHash = -2128528624652555339L * key;
        }
      }
      Model3 result;
      // No animation: Model3.share of the cached model is returned rather than a posed copy.
      if (animation == null && null == secondaryAnimation) {
        result = Model3.share(model, true);
      } else if (animation != null && secondaryAnimation != null) {
        // Both animations: blended over the cached model.
        result = animation.buildBlendedModel(model, frame, secondaryAnimation, secondaryFrame, -1249427568);
      } else if (null != animation) {
        // Only the primary animation: posed by its frame.
        result = animation.buildFrameModel(model, frame, 557371985);
      } else {
        // Only the secondary animation: posed by its own frame.
        result = secondaryAnimation.buildFrameModel(model, secondaryFrame, 557371985);
      }
      return result;
   }

   boolean isColorSlot(int i) {
      // Same 256 to 2047 kit test as isKitIdRange, without guards.
      return i >= 256 && i < 2048;
   }

   int mapKitIndex(int i, byte check) {
      try {
         // Moves a raw animation value into the item range, i - 512 + 2048: 600 becomes 2136, read
         // later as item 88.
         return i - 512 + 2048;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("oq.ax(").append(')').toString());
      }
   }

   /**
    * Rehash-only call, as refreshCache without the wrapper.
    */
   void refreshData() {
      this.setData(this.defaultEquipmentIds, this.equipmentIds, this.colors, 557987011 * this.gender, 683520727 * this.transformedNpcId, (byte) -38);
   }

   /**
    * Same wrapping kit search as cycleKitIdForward, written with a break out of the loop.
    */
   public void cycleKitIdWrap(int kitSlot, boolean forward) {
      int[] equipment = this.equipmentIds;
      if (null == Token.buffer) {
         Token.buffer = new int[7];
         Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
         Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
         Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
         Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
         Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
         Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
         Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
      }
      int slot = Token.buffer[kitSlot];
      int value = equipment[slot];
      // Empty slot: nothing to step from.
      if (value == 0) {
         return;
      }
      // Slot value 300 becomes definition index 44.
      value -= 256;
      ObjectDefinition2 objectDefinition;
      do {
        boolean valid;
         if (!forward) {
            if (--value < 0) {
               // Below 0 wraps to the last loaded definition.
               value = ObjectDefinition2.loadCount * -2122223381 - 1;
            }
         } else {
            value++;
            if (value >= ObjectDefinition2.loadCount * -2122223381) {
               value = 0;
            }
         }
         // Null and obstructive definitions are skipped before the part and gender test.
         objectDefinition = GroundItem.getHeaderObject(value, -1968986099);
         if (objectDefinition != null && !objectDefinition.obstructive) {
            valid = ObjectDefinition2.matchesIdCheckOf(objectDefinition, kitSlot, gender * 557987011, -2125615216);
            if (valid) {
               break;
            }
         }
      } while (true);
      int[] target = this.equipmentIds;
      if (null == Token.buffer) {
         Token.buffer = new int[7];
         Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
         Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
         Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
         Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
         Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
         Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
         Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
      }
      slot = Token.buffer[kitSlot];
      // Stored in kit-range form, index 45 as 301, then rehashed.
      target[slot] = value + 256;
      this.updateCacheKey(-2082189299);
   }

   /**
    * Unguarded form of setGenderChecked: gender is the base gender compared against, newGender the
    * one set. Restores kit slots from defaultEquipmentIds when newGender equals gender, otherwise
    * marks the CHANNEL_11 slot and refits kit slots for newGender; refreshCache runs whether or
    * not the gender changed.
    */
   public void setGenderAndRefresh(int gender, int newGender) {
      boolean changed = this.gender * 557987011 != newGender;
      this.gender = 1109597163 * newGender;
      if (changed) {
        // The field already holds newGender here, so this compares the new gender with the
        // base-gender argument.
        if (this.gender * 557987011 == gender) {
          for (int i = 0; i < 7; i++) {
            if (null == Token.buffer) {
              Token.buffer = new int[7];
              Token.buffer[1662999537 * Token.ZERO.code] = ChannelType.CHANNEL_2.opcode * 1587448925;
              Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
              Token.buffer[Token.SECOND.code * 1662999537] = ChannelType.CHANNEL_4.opcode * 1587448925;
              Token.buffer[Token.THIRD.code * 1662999537] = 1587448925 * ChannelType.CHANNEL_6.opcode;
              Token.buffer[1662999537 * Token.MIDDLE.code] = ChannelType.CHANNEL_9.opcode * 1587448925;
              Token.buffer[1662999537 * Token.FIFTH.code] = ChannelType.CHANNEL_7.opcode * 1587448925;
              Token.buffer[Token.NONE.code * 1662999537] = ChannelType.CHANNEL_10.opcode * 1587448925;
            }
            int slot = Token.buffer[i];
            // Only kit slots (1 to 2047) are touched; items and empty slots stay.
            if (this.equipmentIds[slot] > 0 && this.equipmentIds[slot] < 2048) {
              this.equipmentIds[slot] = this.defaultEquipmentIds[slot];
            }
          }
        }
         else {
            // Marks the CHANNEL_11 slot with the placeholder 1 when slot 0 holds no item, or holds
            // one that hasVisibleHead accepts; the loop below then fills it with a fitting kit.
            if (this.equipmentIds[0] < 2048 || this.hasVisibleHead(1013946218)) {
              this.equipmentIds[1587448925 * ChannelType.CHANNEL_11.opcode] = 1;
            }
            for (int i = 0; i < 7; i++) {
              if (Token.buffer == null) {
                Token.buffer = new int[7];
                Token.buffer[1662999537 * Token.ZERO.code] = ChannelType.CHANNEL_2.opcode * 1587448925;
                Token.buffer[1662999537 * Token.FRONT.code] = ChannelType.CHANNEL_11.opcode * 1587448925;
                Token.buffer[Token.SECOND.code * 1662999537] = 1587448925 * ChannelType.CHANNEL_4.opcode;
                Token.buffer[Token.THIRD.code * 1662999537] = ChannelType.CHANNEL_6.opcode * 1587448925;
                Token.buffer[1662999537 * Token.MIDDLE.code] = ChannelType.CHANNEL_9.opcode * 1587448925;
                Token.buffer[Token.FIFTH.code * 1662999537] = 1587448925 * ChannelType.CHANNEL_7.opcode;
                Token.buffer[1662999537 * Token.NONE.code] = ChannelType.CHANNEL_10.opcode * 1587448925;
              }
              int slot = Token.buffer[i];
              if (this.equipmentIds[slot] > 0 && this.equipmentIds[slot] < 2048) {
                // First kit fitting the part and new gender; no fitting kit leaves the old value.
                PlayerAppearance.setBodySlotStatic(newGender, this.equipmentIds, i);
              }
            }
         }
      }
      this.refreshCache((byte) 21);
   }

   /**
    * Same steps as setGenderAndRefresh.
    */
   public void setGenderAndRefreshAlt(int gender, int newGender) {
      boolean changed = this.gender * 557987011 != newGender;
      this.gender = 1109597163 * newGender;
      if (changed) {
        if (this.gender * 557987011 == gender) {
          for (int i = 0; i < 7; i++) {
            if (null == Token.buffer) {
              Token.buffer = new int[7];
              Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
              Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
              Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
              Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
              Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
              Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
              Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
            }
            int slot = Token.buffer[i];
            if (this.equipmentIds[slot] > 0 && this.equipmentIds[slot] < 2048) {
              this.equipmentIds[slot] = this.defaultEquipmentIds[slot];
            }
          }
        }
         else {
            if (this.equipmentIds[0] < 2048 || this.hasVisibleHead(-107276820)) {
              this.equipmentIds[ChannelType.CHANNEL_11.opcode * 1587448925] = 1;
            }
            for (int i = 0; i < 7; i++) {
              if (Token.buffer == null) {
                Token.buffer = new int[7];
                Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
                Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
                Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
                Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
                Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
                Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
                Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
              }
              int slot = Token.buffer[i];
              if (this.equipmentIds[slot] > 0 && this.equipmentIds[slot] < 2048) {
                PlayerAppearance.setBodySlotStatic(newGender, this.equipmentIds, i);
              }
            }
         }
      }
      this.refreshCache((byte) 72);
   }

   /**
    * Same test as hasVisibleHead without guards: item in slot 0 hiding neither the CHANNEL_11
    * slot; gender is not read.
    */
   boolean isFemaleHead() {
      if (isKitSlotStatic(this, this.equipmentIds[0], 846984132)) {
        ObjectDefinition3 objectDefinition3 = getKitStatic(this, this.equipmentIds[0], (byte) -107);
        return 1011807771 * objectDefinition3.hiddenSlot != ChannelType.CHANNEL_11.opcode * 1587448925 && objectDefinition3.secondHiddenSlot * 521009573 != 1587448925 * ChannelType.CHANNEL_11.opcode;
      }
      return false;
   }

   /**
    * Same test as isFemaleHead; gender is not read.
    */
   boolean isMaleHead() {
      if (isKitSlotStatic(this, this.equipmentIds[0], -1157877697)) {
        ObjectDefinition3 objectDefinition3 = getKitStatic(this, this.equipmentIds[0], (byte) -103);
        return 1011807771 * objectDefinition3.hiddenSlot != ChannelType.CHANNEL_11.opcode * 1587448925 && objectDefinition3.secondHiddenSlot * 521009573 != 1587448925 * ChannelType.CHANNEL_11.opcode;
      }
      return false;
   }

   /**
    * No bounds check: index must be 0 to 4, the five indices the builders and hash read.
    * refreshCache follows so the colour reaches the cache key.
    */
   public void setColorIndex(int index, int color) {
      this.colors[index] = color;
      this.refreshCache((byte) 62);
   }

   /**
    * Returns a new default equipment array for newGender, built as createEquipmentArray does.
    */
   public static int[] getColorsStatic(PlayerAppearance appearance, int newGender) {
      if(appearance == null) {
         return appearance.getColors();
      }

      int[] equipment = new int[12];

      for(int part = 0; part < 7; ++part) {
         PlayerAppearance.setBodySlotStatic(newGender, equipment, part);
      }

      return equipment;
   }

   /**
    * RuneLite's hook for recomputing the look hash; call it after editing the arrays from
    * getEquipmentIds, getColors or getColorTextureOverrides, or getModel keeps serving the old
    * model.
    */
   @Override
   public void setHash() {
      this.updateCacheKey(-2136232268);
   }

   /**
    * Same as setColorIndex.
    */
   public void setColorIndexAlt(int index, int color) {
      this.colors[index] = color;
      this.refreshCache((byte) 65);
   }

   /**
    * Same as setColorIndex.
    */
   public void setColorIndexAlt2(int index, int color) {
      this.colors[index] = color;
      this.refreshCache((byte) 90);
   }

   /**
    * Unguarded applyKit: item id plus 2048 into its equip slot, hidden slots emptied, then
    * refreshCache.
    */
   public void applyKitById(int itemId) {
      ObjectDefinition3 itemDefinition = TilePaintData.loadObjectDefinition(itemId, -2100321427);
      this.equipmentIds[1057872141 * itemDefinition.equipSlot] = itemId + 2048;
      if (itemDefinition.hiddenSlot * 1011807771 != -1) {
         this.equipmentIds[itemDefinition.hiddenSlot * 1011807771] = 0;
      }
      if (-1 != 521009573 * itemDefinition.secondHiddenSlot) {
         this.equipmentIds[itemDefinition.secondHiddenSlot * 521009573] = 0;
      }
      this.refreshCache((byte) 113);
   }

   /**
    * Recomputes the look hash from scratch and evicts the previous lookCache entry when it changed
    * or cacheDirty is set; this is the rehash at the end of setData. Guard branches throw or
    * return early when check is -1871201485 or above, and every call in this class passes a value
    * below that.
    */
   void updateCacheKey(int check) {
      try {
        long key = this.hashState * 1014142023565190483L;
         long[] table = PacketBuffer2.CRC64_TABLE;
         // Restarts from the fixed seed so the hash depends only on the current fields.
         this.hashState = -7150436163229411035L;
         for (int i = 0; i < 12; i++) {
            if (check >= -1871201485) {
               throw new IllegalStateException();
            }
            // Slot values are fed high byte first through the table step on the decoded state; the
            // next line re-encodes the result.
            this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) (this.equipmentIds[i] >> 24)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
            this.hashState *= 7150436163229411035L;
            this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) (this.equipmentIds[i] >> 16)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
            this.hashState *= 7150436163229411035L;
            this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) (this.equipmentIds[i] >> 8)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
            this.hashState *= 7150436163229411035L;
            this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) this.equipmentIds[i]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
            this.hashState *= 7150436163229411035L;
         }
         if (this.colorTextureOverrides != null) {
            for (int i = 0; i < this.colorTextureOverrides.length; i++) {
               if (check >= -1871201485) {
                  return;
               }
               if (null != this.colorTextureOverrides[i]) {
                  if (check >= -1871201485) {
                     return;
                  }
                  if (this.colorTextureOverrides[i].recolors != null) {
                     if (check >= -1871201485) {
                        throw new IllegalStateException();
                     }
                     for (int j = 0; j < this.colorTextureOverrides[i].recolors.length; j++) {
                        if (check >= -1871201485) {
                           return;
                        }
                        // Each recolor value adds its high byte then its low byte; retextures
                        // below do the same.
                        this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) (this.colorTextureOverrides[i].recolors[j] >> 8)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
                        this.hashState *= 7150436163229411035L;
                        this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) this.colorTextureOverrides[i].recolors[j]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
                        this.hashState *= 7150436163229411035L;
                     }
                  }
                  if (this.colorTextureOverrides[i].retextures != null) {
                     for (int j = 0; j < this.colorTextureOverrides[i].retextures.length; j++) {
                        this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) (this.colorTextureOverrides[i].retextures[j] >> 8)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
                        this.hashState *= 7150436163229411035L;
                        this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) this.colorTextureOverrides[i].retextures[j]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
                        this.hashState *= 7150436163229411035L;
                     }
                  }
               }
            }
         }
         for (int i = 0; i < 5; i++) {
            if (check >= -1871201485) {
               return;
            }
            // One byte per colour, then the gender, so a gender change alone moves the key.
            this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) this.colors[i]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
            this.hashState *= 7150436163229411035L;
         }
         this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) (557987011 * this.gender)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
         this.hashState *= 7150436163229411035L;
         // With a previous hash, a different new hash evicts the old entry and returns; with an
         // equal hash, or no previous hash (0), eviction happens only when cacheDirty is set.
         if (key != 0L) {
            if (check >= -1871201485) {
               return;
            }
            if (this.hashState * 1014142023565190483L != key) {
               lookCache.remove(key);
               return;
            }
            if (check >= -1871201485) {
               throw new IllegalStateException();
            }
         }
         if (!this.cacheDirty) {
            return;
         }
         if (check >= -1871201485) {
            throw new IllegalStateException();
         }
         // Reached only with cacheDirty set, so the entry is evicted even though the hash did not
         // move.
         lookCache.remove(key);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("oq.ag(").append(')').toString());
      }
   }

   /**
    * Rehash-only, as refreshCache.
    */
   public static void refreshStatic(PlayerAppearance appearance) {
      appearance.setData(appearance.defaultEquipmentIds, appearance.equipmentIds, appearance.colors, 557987011 * appearance.gender, 683520727 * appearance.transformedNpcId, (byte) -44);
   }

   public static ObjectDefinition3 getKitStatic(PlayerAppearance appearance, int value, byte check) {
      if (appearance == null) {
         return appearance.getKitItemChecked(value, check);
      }
      try {
         // Item definition for an item-range value: 2100 loads item 52.
         return TilePaintData.loadObjectDefinition(value - 2048, -2106913374);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("oq.as(").append(')').toString());
      }
   }

   /**
    * True for item values 2048 and up; the guard throws only when check is exactly -1606434448 and
    * the value is an item.
    */
   public static boolean isKitSlotStatic(PlayerAppearance appearance, int value, int check) {
      if(appearance == null) {
         appearance.isKitSlotChecked(value, value);
      }

      try {
         boolean isItem;
         if(value >= 2048) {
            if(check == -1606434448) {
               throw new IllegalStateException();
            }

            isItem = true;
         } else {
            isItem = false;
         }

         return isItem;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("oq.ao(").append(')').toString());
      }
   }

   boolean isPaletteRange(int i) {
      // Same 256 to 2047 kit test as isKitIdRange.
      return i >= 256 && i < 2048;
   }

   /**
    * Item worn in the slot RuneLite's KitType indexes, or -1 when the slot holds a kit, the
    * placeholder or nothing: 2100 gives 52.
    */
   @Override
   public int getEquipmentId(KitType type) {
      int v = this.getEquipmentIds()[type.getIndex()];
      if (v < 2048) {
        return -1;
      }
      return v - 2048;
   }

   /**
    * Guarded form of setColorIndex with the same 0 to 4 rule and refreshCache afterwards.
    */
   public void setColorSlot(int index, int color, byte check) {
      try {
         this.colors[index] = color;
         this.refreshCache((byte)77);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("oq.aw(").append(')').toString());
      }
   }

   ObjectDefinition2 getKitItemOffset(int i) {
      return GroundItem.getHeaderObject(i - -946489937, -1975409993);
   }

   @Override
   public int[] getEquipmentIds() {
      // Returns the live slot array; call setHash after editing it.
      return this.equipmentIds;
   }

   /**
    * Kit index in the KitType slot, or -1 for empty, placeholder or item slots: 300 gives 44, 2100
    * gives -1.
    */
   @Override
   public int getKitId(KitType type) {
      int v = this.getEquipmentIds()[type.getIndex()];
      if (v < 256 || v >= 2048) {
        return -1;
      }
      return v - 256;
   }

   ObjectDefinition2 getKitItemBase(int i) {
      // Kit definition for a kit-range value, as getKitItem.
      return GroundItem.getHeaderObject(i - 256, -1961191247);
   }

   /**
    * Default equipment array for newGender, as createEquipmentArray.
    */
   public static int[] createEquipmentArrayStatic(PlayerAppearance appearance, int newGender) {
      if (appearance == null) {
         appearance.rehashEquipment();
      }
      int[] array = new int[12];
      for (int slot = 0; slot < 7; slot++) {
         PlayerAppearance.setBodySlotStatic(newGender, array, slot);
      }
      return array;
   }

   ObjectDefinition2 getKitItemAlt(int i) {
      // Kit definition for a kit-range value, as getKitItem.
      return GroundItem.getHeaderObject(i - 256, -1753950399);
   }

   ObjectDefinition2 getKitItemShifted(int i) {
      return GroundItem.getHeaderObject(i - 1594139203, -2114765997);
   }

   boolean isKitSlot(int i) {
      // Item test: 2048 and up.
      return i >= 2048;
   }

   @Override
   public int[] getColors() {
      // Returns the live colour array; call setHash after editing it.
      return this.colors;
   }

   /**
    * Reads one event for track track from the accumulator's buffer, given its already read status
    * byte. Status 255 is a meta event: a type byte and a variable-length size follow, and the
    * result is 1 for end of track (47), 2 after a tempo change (81) and 3 for any other type, with
    * the body skipped. Other statuses return the status with up to two data bytes packed above it.
    */
   public static int readEquipmentOpcode(Accumulator accumulator, int track, int status) {
      if(accumulator == null) {
         accumulator.update(track, track);
      }

      if(status == 255) {
         int type = PacketBuffer2.readUnsignedByteStatic(accumulator.buffer, (byte)-58);
         int length = PacketBuffer2.readSmartStatic4(accumulator.buffer, (byte)-52);
         if(type == 47) {
            // End of track: the body is skipped and 1 returned.
            accumulator.buffer.offset += 1396955417 * length;
            return 1;
         } else if(type == 81) {
            // Set tempo: a three-byte value is read and length reduced by those three, so the skip
            // below passes only what the event holds beyond them.
            int newTempo = accumulator.buffer.readMedium((byte)90);
            length -= 3;
            int ticks = accumulator.ticks[track];
            // Rebases elapsed so that ticks times tempo plus elapsed is unchanged by the switch:
            // with ticks 10, tempo 500000 and new tempo 400000, elapsed grows by 1000000, and 10 *
            // 400000 plus the new elapsed equals the old total.
            accumulator.elapsed += (long)ticks * (accumulator.tempo - newTempo);
            accumulator.tempo = newTempo;
            accumulator.buffer.offset += length * 1396955417;
            return 2;
         } else {
            accumulator.buffer.offset += length * 1396955417;
            return 3;
         }
      } else {
         // Data-byte count for the status, looked up at status - 128, so status must be 128 or
         // more.
         byte extraBytes = Accumulator.extraBytes[status - 128];
         int value = status;
         if(extraBytes >= 1) {
            // Data bytes are packed above the status: status 0x90 with bytes 60 and 100 returns
            // 0x643C90.
            value |= PacketBuffer2.readUnsignedByteStatic(accumulator.buffer, (byte)-92) << 8;
         }

         if(extraBytes >= 2) {
            value |= PacketBuffer2.readUnsignedByteStatic(accumulator.buffer, (byte)-105) << 16;
         }

         return value;
      }
   }

   boolean isKitSlotAlt(int i) {
      // Item test: 2048 and up.
      return i >= 2048;
   }

   /**
    * Another full rehash feeding slots, overrides and colours as updateHash does, then a
    * gender-derived byte, with the same eviction rule.
    */
   void updateHashBody() {
      long previousHash = this.hashState * 1014142023565190483L;
      long[] table = PacketBuffer2.CRC64_TABLE;
      this.hashState = -7150436163229411035L;
      for (int i = 0; i < 12; i++) {
         this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) (this.equipmentIds[i] >> 24)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
         this.hashState *= 7150436163229411035L;
         this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) (this.equipmentIds[i] >> 16)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
         this.hashState *= 7150436163229411035L;
         this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) (this.equipmentIds[i] >> 8)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
         this.hashState *= 7150436163229411035L;
         this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) this.equipmentIds[i]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
         this.hashState *= 7150436163229411035L;
      }
      if (this.colorTextureOverrides != null) {
         for (int i = 0; i < this.colorTextureOverrides.length; i++) {
            if (null != this.colorTextureOverrides[i]) {
               if (this.colorTextureOverrides[i].recolors != null) {
                  for (int j = 0; j < this.colorTextureOverrides[i].recolors.length; j++) {
                     this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) (this.colorTextureOverrides[i].recolors[j] >> 8)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
                     this.hashState *= 7150436163229411035L;
                     this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) this.colorTextureOverrides[i].recolors[j]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
                     this.hashState *= 7150436163229411035L;
                  }
               }
               if (this.colorTextureOverrides[i].retextures != null) {
                  for (int j = 0; j < this.colorTextureOverrides[i].retextures.length; j++) {
                     this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) (this.colorTextureOverrides[i].retextures[j] >> 8)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
                     this.hashState *= 7150436163229411035L;
                     this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) this.colorTextureOverrides[i].retextures[j]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
                     this.hashState *= 7150436163229411035L;
                  }
               }
            }
         }
      }
      for (int i = 0; i < 5; i++) {
         this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) this.colors[i]) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
         this.hashState *= 7150436163229411035L;
      }
      this.hashState = table[(int) ((1014142023565190483L * this.hashState ^ (long) (215854797 * this.gender)) & 255L)] ^ 1014142023565190483L * this.hashState >>> 8;
      this.hashState *= 7150436163229411035L;
      if ((previousHash != 0L && this.hashState * 1014142023565190483L != previousHash) || this.cacheDirty) {
         lookCache.remove(previousHash);
      }
   }

   /**
    * Static, unguarded setData: null arrays become default looks for gender, the fields are stored
    * by reference and the look is rehashed.
    */
   public static void setDataStatic(PlayerAppearance appearance, int[] defaultEquipment, int[] equipment, int[] colors, int gender, int transformedId) {
      if (appearance == null) {
         appearance.isFemale();
      }
      if (defaultEquipment == null) {
         defaultEquipment = appearance.createEquipmentArray(gender, 1972970908);
      }
      if (null == equipment) {
         equipment = appearance.createEquipmentArray(gender, 2000159784);
      }
      appearance.defaultEquipmentIds = defaultEquipment;
      appearance.equipmentIds = equipment;
      appearance.colors = colors;
      appearance.gender = gender * 1109597163;
      appearance.transformedNpcId = 1593139431 * transformedId;
      appearance.updateCacheKey(-1901930963);
   }

   /**
    * Same steps as setDataStatic.
    */
   public static void setDataStaticAlt(PlayerAppearance appearance, int[] defaultEquipment, int[] equipment, int[] colors, int gender, int transformedId) {
      if (appearance == null) {
         appearance.getColorTextureOverrides();
      }
      if (defaultEquipment == null) {
         defaultEquipment = appearance.createEquipmentArray(gender, 1998515223);
      }
      if (null == equipment) {
         equipment = appearance.createEquipmentArray(gender, 1993818742);
      }
      appearance.defaultEquipmentIds = defaultEquipment;
      appearance.equipmentIds = equipment;
      appearance.colors = colors;
      appearance.gender = gender * 1109597163;
      appearance.transformedNpcId = 1593139431 * transformedId;
      appearance.updateCacheKey(-2048102504);
   }

   /**
    * Same steps as setBodySlotStatic: the first fitting kit for the part goes into its slot as
    * index plus 256, and no fitting kit leaves the slot alone.
    */
   static void setFaceSlotStatic(int newGender, int[] equipment, int part) {
      for(int index = 0; index < -2122223381 * ObjectDefinition2.loadCount; ++index) {
         ObjectDefinition2 kitDefinition = GroundItem.getHeaderObject(index, -1777560377);
         if(null != kitDefinition && !kitDefinition.obstructive && ObjectDefinition2.matchesIdCheckOf(kitDefinition, part, newGender, 1270519072)) {
            if(null == Token.buffer) {
               Token.buffer = new int[7];
               Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
               Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
               Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
               Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
               Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
               Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
               Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
            }
            equipment[Token.buffer[part]] = 256 + index;
            break;
         }
      }

   }

   /**
    * Same clearing as clearCacheStatic.
    */
   public static void clearCacheStaticAlt() {
      lookCache.clear();
      TimedCache.clear(lookCacheEntries, (byte)28);
      cacheKeyCounter = 0;
   }

   /**
    * Returns null when the archive has no such group and file; otherwise resolves the group id and
    * the file's entry and hands both to HandlerLoader.
    */
   public static Handler[] loadModelsFromArchive(Archive2 archive, String group, String file, int check) {
      try {
         if(!archive.contains(group, file, -263769174)) {
            return null;
         } else {
            int groupId = archive.getGroupId(group, (byte)-61);
            return HandlerLoader.load(archive, groupId, BackingStore.lookup(archive, groupId, file), (byte)-103);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("oq.ac(").append(')').toString());
      }
   }

   /**
    * Same test as hasVisibleHead for the given look, without guards.
    */
   public static boolean hasVisibleHeadStatic(PlayerAppearance appearance) {
      if (isKitSlotStatic(appearance, appearance.equipmentIds[0], -1234880207)) {
        ObjectDefinition3 objectDefinition3 = getKitStatic(appearance, appearance.equipmentIds[0], (byte) -65);
        return 1011807771 * objectDefinition3.hiddenSlot != ChannelType.CHANNEL_11.opcode * 1587448925 && objectDefinition3.secondHiddenSlot * 521009573 != 1587448925 * ChannelType.CHANNEL_11.opcode;
      }
      return false;
   }

   /**
    * Guarded form of setGenderAndRefresh: a non-negative check makes a real gender change return
    * before anything is written, so only negative checks run the refit.
    */
   public void setGenderChecked(int baseGender, int newGender, byte check) {
      try {
         byte changed = 0;
         if(this.gender * 557987011 != newGender) {
            if(check >= 0) {
               return;
            }

            changed = 1;
         }

         this.gender = 1109597163 * newGender;
         if(changed != 0) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            // The field already holds newGender, so this compares it with baseGender.
            if(this.gender * 557987011 == baseGender) {
               if(check >= 0) {
                  throw new IllegalStateException();
               }

               // Restores only kit slots (1 to 2047) from defaultEquipmentIds; items stay worn.
               for(int part = 0; part < 7; ++part) {
                  if(check >= 0) {
                     throw new IllegalStateException();
                  }

                  if(null == Token.buffer) {
                     if(check >= 0) {
                        throw new IllegalStateException();
                     }

                     Token.buffer = new int[7];
                     Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
                     Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
                     Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
                     Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
                     Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
                     Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
                     Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
                  }

                  int slot = Token.buffer[part];
                  if(this.equipmentIds[slot] > 0) {
                     if(check >= 0) {
                        throw new IllegalStateException();
                     }

                     if(this.equipmentIds[slot] < 2048) {
                        if(check >= 0) {
                           throw new IllegalStateException();
                        }

                        this.equipmentIds[slot] = this.defaultEquipmentIds[slot];
                     }
                  }
               }
            } else {
               // With an item in slot 0 the CHANNEL_11 slot is marked only if hasVisibleHead
               // accepts that item.
               if(this.equipmentIds[0] >= 2048) {
                  if(check >= 0) {
                     throw new IllegalStateException();
                  }

                  if(this.hasVisibleHead(1509001314)) {
                     this.equipmentIds[1587448925 * ChannelType.CHANNEL_11.opcode] = 1;
                  }
               } else {
                  // Placeholder 1 sits in the kit band, so the loop below refits the slot with a
                  // kit for the new gender.
                  this.equipmentIds[1587448925 * ChannelType.CHANNEL_11.opcode] = 1;
               }

               for(int part = 0; part < 7; ++part) {
                  if(check >= 0) {
                     return;
                  }

                  if(Token.buffer == null) {
                     Token.buffer = new int[7];
                     Token.buffer[1662999537 * Token.ZERO.code] = 1587448925 * ChannelType.CHANNEL_2.opcode;
                     Token.buffer[1662999537 * Token.FRONT.code] = 1587448925 * ChannelType.CHANNEL_11.opcode;
                     Token.buffer[1662999537 * Token.SECOND.code] = 1587448925 * ChannelType.CHANNEL_4.opcode;
                     Token.buffer[1662999537 * Token.THIRD.code] = 1587448925 * ChannelType.CHANNEL_6.opcode;
                     Token.buffer[1662999537 * Token.MIDDLE.code] = 1587448925 * ChannelType.CHANNEL_9.opcode;
                     Token.buffer[1662999537 * Token.FIFTH.code] = 1587448925 * ChannelType.CHANNEL_7.opcode;
                     Token.buffer[1662999537 * Token.NONE.code] = 1587448925 * ChannelType.CHANNEL_10.opcode;
                  }

                  int slot = Token.buffer[part];
                  if(this.equipmentIds[slot] > 0) {
                     if(check >= 0) {
                        throw new IllegalStateException();
                     }

                     if(this.equipmentIds[slot] < 2048) {
                        if(check >= 0) {
                           return;
                        }

                        // First kit fitting the part and the new gender; no fitting kit keeps the
                        // old value.
                        PlayerAppearance.setBodySlotStatic(newGender, this.equipmentIds, part);
                     }
                  }
               }
            }
         }

         // Rehash through setData so the gender and refitted slots reach the cache key.
         this.refreshCache((byte)76);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.ak(" + ')');
      }
   }

   /**
    * Instance form of getModelStatic: the same steps as getModel, but every guard branch throws
    * unless check is above 1109059104, and the model is lit through applyLighting with the same
    * parameters.
    */
   public Model3 getModelCached(AnimationDefinition animation, int frame, AnimationDefinition secondaryAnimation, int secondaryFrame, int check) {
      try {
         if(this.transformedNpcId * 683520727 != -1) {
            if(check <= 1109059104) {
               throw new IllegalStateException();
            } else {
               return ResourceKeyLoader.load(this.transformedNpcId * 683520727, (byte)-54).getModel(animation, frame, secondaryAnimation, secondaryFrame, null, 1783714072);
            }
         } else {
            long key = this.hashState * 1014142023565190483L;
            int[] equipment = this.equipmentIds;
            l1: {
               if(null != animation) {
                  if(animation.opcode6Value * -459927857 < 0) {
                     if(check <= 1109059104) {
                        throw new IllegalStateException();
                     }

                     if(-603883343 * animation.opcode7Value < 0) {
                        break l1;
                     }
                  }

                  equipment = new int[12];
                  System.arraycopy(this.equipmentIds, 0, equipment, 0, equipment.length);
                  if(-459927857 * animation.opcode6Value >= 0) {
                     // Mixes the CHANNEL_5 swap into bits 40 and up of the key, so swapped and
                     // plain looks use different entries.
                     key ^= (long)(animation.opcode6Value * -459927857 - this.equipmentIds[1587448925 * ChannelType.CHANNEL_5.opcode]) << 40;
                     equipment[ChannelType.CHANNEL_5.opcode * 1587448925] = this.mapKitIndex(animation.opcode6Value * -459927857, (byte)-94);
                  }

                  if(-603883343 * animation.opcode7Value >= 0) {
                     if(check <= 1109059104) {
                        throw new IllegalStateException();
                     }

                     // The CHANNEL_3 swap is mixed in at bit 48 the same way.
                     key ^= (long)(animation.opcode7Value * -603883343 - this.equipmentIds[1587448925 * ChannelType.CHANNEL_3.opcode]) << 48;
                     equipment[1587448925 * ChannelType.CHANNEL_3.opcode] = this.mapKitIndex(animation.opcode7Value * -603883343, (byte)-29);
                  }
               }
            }

            // A hit skips the readiness check and the build.
            Model3 model = (Model3)lookCache.get(key);
            if(model == null) {
               boolean notReady = false;

               // Readiness pass over the possibly swapped slots before anything is built.
               for(int slot = 0; slot < 12; ++slot) {
                  if(check <= 1109059104) {
                     throw new IllegalStateException();
                  }

                  int value = equipment[slot];
                  if(this.isKitIdRange(value, 952013766)) {
                     ObjectDefinition2 kitDefinition = this.getKitItem(value, (byte)29);
                     if(null != kitDefinition) {
                        if(check <= 1109059104) {
                           throw new IllegalStateException();
                        }

                        if(!ObjectDefinition2.allModelsReady(kitDefinition, 2092401806)) {
                           if(check <= 1109059104) {
                              throw new IllegalStateException();
                           }

                           notReady = true;
                        }
                     }
                  }

                  if(isKitSlotStatic(this, value, 1626682633)) {
                     if(check <= 1109059104) {
                        throw new IllegalStateException();
                     }

                     Object overrideObject;
                     if(null == this.colorTextureOverrides) {
                        if(check <= 1109059104) {
                           throw new IllegalStateException();
                        }

                        overrideObject = null;
                     } else {
                        overrideObject = this.colorTextureOverrides[slot];
                     }

                     LayoutNode override = (LayoutNode)overrideObject;
                     if(!ObjectDefinition3.modelReady(getKitStatic(this, value, (byte)-83), this.gender * 557987011, override, (byte)-41)) {
                        if(check <= 1109059104) {
                           throw new IllegalStateException();
                        }

                        notReady = true;
                     }
                  }
               }

               if(notReady) {
                  if(check <= 1109059104) {
                     throw new IllegalStateException();
                  }

                  // Not ready: fall back to the model under cachedHash, else return null.
                  if(3571223231823375005L * this.cachedHash != -1L) {
                     model = (Model3)lookCache.get(3571223231823375005L * this.cachedHash);
                  }

                  if(model == null) {
                     if(check <= 1109059104) {
                        throw new IllegalStateException();
                     }

                     return null;
                  }
               }

               if(model == null) {
                  if(check <= 1109059104) {
                     throw new IllegalStateException();
                  }

                  // At most one part per slot, so twelve entries suffice.
                  Model2[] parts = new Model2[12];
                  int count = 0;

                  for(int slot = 0; slot < 12; ++slot) {
                     if(check <= 1109059104) {
                        throw new IllegalStateException();
                     }

                     int value = equipment[slot];
                     if(this.isKitIdRange(value, 518045902)) {
                        ObjectDefinition2 kitDefinition = this.getKitItem(value, (byte)117);
                        Model2 kitModel = null;
                        if(null != kitDefinition) {
                           if(check <= 1109059104) {
                              throw new IllegalStateException();
                           }

                           kitModel = kitDefinition.getModel(1616456205);
                        }

                        if(kitModel != null) {
                           if(check <= 1109059104) {
                              throw new IllegalStateException();
                           }

                           parts[count++] = kitModel;
                        }
                     }

                     if(isKitSlotStatic(this, value, 629375112)) {
                        if(check <= 1109059104) {
                           throw new IllegalStateException();
                        }

                        ObjectDefinition3 itemDefinition = getKitStatic(this, value, (byte)6);
                        LayoutNode override = null == this.colorTextureOverrides?null:this.colorTextureOverrides[slot];
                        Model2 itemModel = itemDefinition.getModel(this.gender * 557987011, override, 202208235);
                        if(null != itemModel) {
                           if(check <= 1109059104) {
                              throw new IllegalStateException();
                           }

                           parts[count++] = itemModel;
                        }
                     }
                  }

                  Model2 combined = new Model2(parts, count);

                  for(int index = 0; index < 5; ++index) {
                     if(check <= 1109059104) {
                        throw new IllegalStateException();
                     }

                     if(this.colors[index] < recolorSources[index].length) {
                        if(check <= 1109059104) {
                           throw new IllegalStateException();
                        }

                        Model2.recolor(combined, recolorTargets[index], recolorSources[index][this.colors[index]]);
                     }

                     if(this.colors[index] < textureSources[index].length) {
                        Model2.recolor(combined, textureTargets[index], textureSources[index][this.colors[index]]);
                     }
                  }

                  // Lit once, cached under key, and key kept in cachedHash as the later fallback.
                  model = combined.applyLighting(64, 850, -30, -50, -30);
                  DefinitionCache.put(lookCache, model, key);
                  this.cachedHash = -2128528624652555339L * key;
               }
            }

            // No animation at all: a shared form of the cached model is returned.
            if(animation == null) {
               if(check <= 1109059104) {
                  throw new IllegalStateException();
               }

               if(null == secondaryAnimation) {
                  if(check <= 1109059104) {
                     throw new IllegalStateException();
                  }

                  return Model3.share(model, true);
               }
            }

            // Both animations present: blended over the cached model.
            if(animation != null) {
               if(check <= 1109059104) {
                  throw new IllegalStateException();
               }

               if(secondaryAnimation != null) {
                  return animation.buildBlendedModel(model, frame, secondaryAnimation, secondaryFrame, -1053294933);
               }
            }

            Model3 result;
            // Exactly one animation: posed by its own frame.
            if(null != animation) {
               if(check <= 1109059104) {
                  throw new IllegalStateException();
               }

               result = animation.buildFrameModel(model, frame, 557371985);
            } else {
               result = secondaryAnimation.buildFrameModel(model, secondaryFrame, 557371985);
            }

            return result;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.au(" + ')');
      }
   }

   /**
    * Guarded relative of buildModel: a transformed look returns the NPC head model before any
    * guard, and otherwise any check other than -310207946 throws at the first slot.
    */
   Model2 buildModelChecked(int check) {
      try {
         if(this.transformedNpcId * 683520727 != -1) {
            return ResourceKeyLoader.load(this.transformedNpcId * 683520727, (byte)17).getHeadModel(null, -1963833838);
         } else {
            boolean notReady = false;

            int slot;
            // Readiness pass as in buildModel, over the twelve equipment slots.
            for(slot = 0; slot < 12; ++slot) {
               if(check != -310207946) {
                  throw new IllegalStateException();
               }

               int value = this.equipmentIds[slot];
               if(this.isKitIdRange(value, -746831618)) {
                  ObjectDefinition2 kitDefinition = this.getKitItem(value, (byte)101);
                  if(kitDefinition != null && !kitDefinition.areSlotsReady(1987932031)) {
                     if(check != -310207946) {
                        throw new IllegalStateException();
                     }

                     notReady = true;
                  }
               }

               if(isKitSlotStatic(this, value, 12208443)) {
                  if(check != -310207946) {
                     throw new IllegalStateException();
                  }

                  LayoutNode override = this.colorTextureOverrides == null?null:this.colorTextureOverrides[slot];
                  if(!getKitStatic(this, value, (byte)-9).isReady(this.gender * 557987011, override, (byte)0)) {
                     if(check != -310207946) {
                        throw new IllegalStateException();
                     }

                     notReady = true;
                  }
               }
            }

            if(notReady) {
               if(check != -310207946) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else {
               Model2[] parts = new Model2[12];
               int count = 0;

               for(int index = 0; index < 12; ++index) {
                  if(check != -310207946) {
                     throw new IllegalStateException();
                  }

                  int value = this.colors[index];
                  if(this.isKitIdRange(value, 1374213034)) {
                     if(check != -310207946) {
                        throw new IllegalStateException();
                     }

                     ObjectDefinition2 kitDefinition = this.getKitItem(value, (byte)55);
                     Model2 kitModel = null;
                     if(kitDefinition != null) {
                        kitModel = kitDefinition.getSlotModel(2135008691);
                     }

                     if(kitModel != null) {
                        if(check != -310207946) {
                           throw new IllegalStateException();
                        }

                        parts[count++] = kitModel;
                     }
                  }

                  if(isKitSlotStatic(this, value, 108073879)) {
                     if(check != -310207946) {
                        throw new IllegalStateException();
                     }

                     Object overrideObject;
                     if(null == this.colorTextureOverrides) {
                        if(check != -310207946) {
                           throw new IllegalStateException();
                        }

                        overrideObject = null;
                     } else {
                        overrideObject = this.colorTextureOverrides[index];
                     }

                     LayoutNode override = (LayoutNode)overrideObject;
                     Model2 itemModel = getKitStatic(this, value, (byte)-64).getModel(this.version * 557987011, override, -2141242656);
                     if(itemModel != null) {
                        if(check != -310207946) {
                           throw new IllegalStateException();
                        }

                        parts[count++] = itemModel;
                     }
                  }
               }

               Model2 model = new Model2(parts, count);

               for(int index = 0; index < 5; ++index) {
                  if(check != -310207946) {
                     throw new IllegalStateException();
                  }

                  if(this.equipmentIds[index] < textureSources[index].length) {
                     if(check != -310207946) {
                        throw new IllegalStateException();
                     }

                     Model2.recolor(model, recolorTargets[index], textureSources[index][this.defaultEquipmentIds[index]]);
                  }

                  if(this.colors[index] < textureSources[index].length) {
                     if(check != -310207946) {
                        throw new IllegalStateException();
                     }

                     Model2.recolor(model, recolorTargets[index], recolorSources[index][this.colors[index]]);
                  }
               }

               return model;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.ar(" + ')');
      }
   }

   /**
    * Like computeCacheKey but keyed by the decoded cachedHash, the key of the last lit model
    * built, rather than the current hash; guard branches throw when check is 194 or below.
    */
   public int getCacheKey(short check) {
      try {
         long key = 1014142023565190483L * this.cachedHash;
         if(-1 != this.transformedNpcId * 683520727) {
            if(check <= 194) {
               throw new IllegalStateException();
            }

            key = 0xffffffffffff0000L | 683520727 * this.transformedNpcId;
         }

         Integer cacheKey = (Integer)lookCacheEntries.get(key, -2072033964);
         if(null == cacheKey) {
            if(check <= 194) {
               throw new IllegalStateException();
            }

            cacheKeyCounter -= 1550499281;
            cacheKey = cacheKeyCounter * 1865761999 - 1;
            lookCacheEntries.put(Long.valueOf(key), cacheKey, (byte)100);
            cacheKeyCounter = cacheKeyCounter * 1865761999 % '\uffff' * -1550499281;
         }

         return cacheKey.intValue();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.ad(" + ')');
      }
   }

   /**
    * Item test, 2048 and up; the guard throws only for check -1606434448 on an item value.
    */
   boolean isKitSlotChecked(int value, int check) {
      try {
         boolean isItem;
         if(value >= 2048) {
            if(check == -1606434448) {
               throw new IllegalStateException();
            }

            isItem = true;
         } else {
            isItem = false;
         }

         return isItem;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.ao(" + ')');
      }
   }

   @Override
   public int getTransformedNpcId() {
      // Decoded NPC id, -1 when the look is not transformed.
      return this.transformedNpcId * 683520727;
   }

   ObjectDefinition3 getKitItemChecked(int value, byte check) {
      try {
         // Item definition for an item-range value: 2100 loads item 52.
         return TilePaintData.loadObjectDefinition(value - 2048, -2106913374);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oq.as(" + ')');
      }
   }

   ObjectDefinition2 getKitItemBody(int value) {
      // Kit definition for a kit-range value, as getKitItem.
      return GroundItem.getHeaderObject(value - 256, -1823386896);
   }
}
