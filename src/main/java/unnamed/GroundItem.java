/*
 * Represents an item lying on a scene tile and exposes it through the TileItem interface. Its
 * models come from the object definition loaded for id. When model holds no layout node, the
 * definition's model for the current quantity is used; otherwise the definition is combined with
 * that node. Tile coordinates start at -1, and getTile, onQuantityChanged and onSpawned act only
 * after tileX has been set. The static instance field is filled by the first placed item whose
 * onSpawned runs, and onSpawned never replaces it after that.
 */
package unnamed;

import net.runelite.api.TileItem;
import net.runelite.api.events.ItemQuantityChanged;

public final class GroundItem extends SceneRenderable implements TileItem {
   static final int MAX_TYPE = 31;
   int id;
   int quantity;
   /**
    * Filled by onSpawned with the first placed item to spawn; onSpawned leaves it unchanged once
    * it is non-null.
    */
   public static GroundItem instance;
   /**
    * Read only through getVisibleTime, which combines it with client.cycle and client.cycleOffset,
    * as getDespawnTime does with despawnTimer.
    */
   int visibleTime;
   public int tileY;
   /**
    * Looked up with Actor3.forId in getTile to find the scene and the plane that the tile array is
    * indexed by.
    */
   public int sceneId;
   int despawnTimer;
   public int tileX;
   static final int FLAG_COUNT = 30;
   boolean privateFlag;
   int ownership;
   /**
    * Optional layout node. When it is null, models come straight from the definition for the
    * quantity; when it is non-null, they are built with ObjectDefinition3.modelWithLayout.
    */
   LayoutNode model;
   /**
    * The flag checks multiply this by -2055362143 before testing a bit, and setFlags and
    * setFlagsAt store their value times 1963752033.
    */
   int flags;

    @Override
    public boolean isPrivate()
    {
        return privateFlag;
    }

    @Override
    public int getDespawnTime()
    {
        // Measured against the current client.cycle, so the value is not a fixed timestamp and
        // changes from cycle to cycle.
        return despawnTimer * 2130412817 - client.cycle * 2116308645 + client.cycleOffset;
    }

    /**
     * Loads the definition again on every call; no built model is kept on this object.
     */
    @Override
   protected final Model3 getModelFrom() {
       ObjectDefinition3 definition = TilePaintData.loadObjectDefinition(2128121917 * id, -2124034423);
       return null == model ? definition.getModel(quantity * -783328143, 606248190) : ObjectDefinition3.modelWithLayout(definition, model, -327540493);
   }
   void resetHolder() {
       model = null;
   }
   /**
    * Flags outside 0..4 count as set, so flag 7 returns true without reading flags, while flag 2
    * tests bit 1 << 2 = 4. A guard of 1117063771 or less throws IllegalStateException, and any
    * runtime exception is rethrown wrapped by ExceptionWrapper.
    */
   boolean isFlagSetChecked(int flag, int guard) {
       try {
           if (flag >= 0 && flag <= 4) {
               if (guard <= 1117063771) {
                   throw new IllegalStateException();
               } else {
                   return (flags * -2055362143 & 1 << flag) != 0;
               }
           } else {
               return true;
           }
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "dr.an(" + ')');
       }
   }
   /**
    * Makes the same model choice as getModelFrom, but a guard of 0 throws IllegalStateException
    * when no layout node is held. The layout path ignores guard.
    */
   @Override
   protected final Model3 buildModel(byte guard) {
       try {
           ObjectDefinition3 def = TilePaintData.loadObjectDefinition(2128121917 * id, -2111534312);
           Model3 built;
           if (null == model) {
               if (guard == 0) {
                   throw new IllegalStateException();
               }

               built = def.getModel(quantity * -783328143, 606248190);
           } else
               built = ObjectDefinition3.modelWithLayout(def, model, -1800854452);

           return built;
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "dr.aj(" + ')');
       }
   }

   LayoutNode getHolder(byte dummy) {
       try {
           return model;
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "dr.ai(" + ')');
       }
   }

   /**
    * Replaces the layout node used by the model builders; the clearHolder methods set it back to
    * null so the plain definition model is used again.
    */
   void setHolder(LayoutNode holder, int dummy) {
       try {
           model = holder;
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "dr.al(" + ')');
       }
   }

   void clearHolder(int dummy) {
       try {
           model = null;
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "dr.am(" + ')');
       }
   }

   public static boolean isFlagSet(GroundItem item, int flag) {
       if (item == null) {
           item.getTileY();
       }
       return flag >= 0 && flag <= 4?(item.flags * -2055362143 & 1 << flag) != 0:true;
   }
   LayoutNode getHolderAlt() {
       return model;
   }
   @Override
   protected final Model3 buildModelAlt() {
       ObjectDefinition3 definition = TilePaintData.loadObjectDefinition(2128121917 * id, -2145785750);
       return null == model?definition.getModel(quantity * -783328143, 606248190):ObjectDefinition3.modelWithLayout(definition, model, 644226989);
   }
   /**
    * Returns the stored id times 2128121917, the same value the model builders use to load the
    * definition.
    */
   @Override
   public int getId() {
       return id * 2128121917;
   }
   public void setTileX(int x) {
       tileX = x;
   }
   /**
    * The stored product is what hasFlag and checkFlag decode, so setFlags(0) makes every flag in
    * 0..4 read as clear.
    */
   void setFlags(int value) {
       flags = 1963752033 * value;
   }
   /**
    * Same test as isFlagSetChecked without the guard check. Flag 0 tests bit value 1, and 5 or -1
    * return true.
    */
   boolean hasFlag(int flag) {
       return flag >= 0 && flag <= 4?(flags * -2055362143 & 1 << flag) != 0:true;
   }
   public void setTileY(int y) {
       tileY = y;
   }
   boolean checkFlag(int flag) {
       return flag >= 0 && flag <= 4?(flags * -2055362143 & 1 << flag) != 0:true;
   }
   void clearHolder2() {
       model = null;
   }
   void setFlagsAt(int value, int dummy) {
       try {
           flags = 1963752033 * value;
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "dr.ap(" + ')');
       }
   }
   /**
    * -1 coordinates mark the item as not yet placed; getTile, onQuantityChanged and onSpawned test
    * against -1.
    */
   GroundItem() {
       tileX = -1;
       tileY = -1;
       flags = 746770879;
   }
   LayoutNode getHolder2() {
       return model;
   }
   LayoutNode getHolder3() {
       return model;
   }

    /**
     * The event carries the old quantity from getQuantity and the new one. The quantity field is
     * not changed here, and nothing is posted while tileX is -1.
     */
    public void onQuantityChanged(int newQuantity)
    {
        if (tileX != -1)
        {
            client.logger.debug("Item quantity changed: {} ({} -> {})", getId(), getQuantity(), newQuantity);
            ItemQuantityChanged itemQuantityChanged = new ItemQuantityChanged(this, getTile(), getQuantity(), newQuantity);
            ClientHolder.client.getCallbacks().post(itemQuantityChanged);
        }
    }
    @Override
    public int getVisibleTime()
    {
        return visibleTime * -766714879 - client.cycle * 2116308645 + client.cycleOffset;
    }
    void setHolderAlt(LayoutNode holder) {
       model = holder;
    }
   void setHolderAlt2(LayoutNode holder) {
       model = holder;
   }

    /**
     * The locals named plane and offset hold tileX and tileY, which index the second and third
     * dimensions of the tile array; the plane itself comes from the Actor3 found for sceneId.
     * Returns null if either coordinate is -1 or no Actor3 exists.
     */
    public SceneTile getTile()
    {
        int plane = this.tileX;
        int offset = this.tileY;
        Actor3 actor3 = Actor3.forId(sceneId);

        if (plane != -1 && offset != -1 && actor3 != null)
        {
            return actor3.getScene().getTiles()[actor3.getPlane()][plane][offset];
        }

        return null;
    }
   /**
    * Maps each byte through MessageEncoder.PALETTE, so {0, 3} gives {PALETTE[0], PALETTE[3]}.
    * Returns null for a null or empty array, for more than 8 entries, or when any byte is negative
    * or not below PALETTE.length. A guard of -367756318 or less throws IllegalStateException.
    */
   public static int[] decodeIndices(byte[] indices, int guard) {
       try {
           if (null != indices && indices.length != 0) {
               if (guard <= -367756318) {
                   throw new IllegalStateException();
               } else if (indices.length <= 8) {
                   int[] result = new int[indices.length];

                   for (int index = 0; index < indices.length; ++index) {
                       if (guard <= -367756318) {
                           throw new IllegalStateException();
                       }

                       if (indices[index] < 0) {
                           return null;
                       }

                       if (guard <= -367756318) {
                           throw new IllegalStateException();
                       }

                       if (indices[index] < MessageEncoder.PALETTE.length) {
                           result[index] = MessageEncoder.PALETTE[indices[index]];
                           continue;
                       }

                       if (guard <= -367756318) {
                           throw new IllegalStateException();
                       }

                       return null;
                   }

                   return result;
               } else {
                   if (guard <= -367756318) {
                       throw new IllegalStateException();
                   }

                   return null;
               }
           } else {
               return null;
           }
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "dr.an(" + ')');
       }
   }
   public int getTileX() {
       return tileX;
   }
   void clearHolder3() {
       model = null;
   }
   public int getTileY() {
       return tileY;
   }
   LayoutNode getHolder4() {
       return model;
   }
   /**
    * Checks the cache first. On a miss with no Archive.instance it returns null without caching;
    * otherwise it reads file headerId of group 3, decodes it into a new definition and caches
    * that. A missing file still caches and returns an undecoded definition. A guard of -1715856057
    * or more throws on the cached and no-archive paths only.
    */
   public static ObjectDefinition2 getHeaderObject(int headerId, int guard) {
       try {
           ObjectDefinition2 v = (ObjectDefinition2) ObjectDefinition2.objectCache.get(headerId);
           if (null != v) {
               if (guard >= -1715856057) {
                   throw new IllegalStateException();
               } else {
                   return v;
               }
           } else if (null == Archive.instance) {
               if (guard >= -1715856057) {
                   throw new IllegalStateException();
               } else {
                   return null;
               }
           } else {
               byte[] data2 = Archive.instance.getFile(3, headerId, -138984167);
               ObjectDefinition2 def = new ObjectDefinition2();
               if (null != data2) {
                  ObjectDefinition2.decodeAll(def, new PacketBuffer2(data2), (byte) 28);
               }

               DefinitionCache.put(ObjectDefinition2.objectCache, def, headerId);
               return def;
           }
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "dr.ap(" + ')');
       }
   }
   @Override
    public int getOwnership() {
        return ownership * 644585335;
    }
    /**
     * This is the same expression the model builders pass to getModel, so the model matches the
     * quantity reported here.
     */
    @Override
    public int getQuantity() {
        return quantity * -783328143;
    }
    @Override
    public void onSpawned() {
        if (tileX != -1 && instance == null) {
            instance = this;
        }
    }
}
