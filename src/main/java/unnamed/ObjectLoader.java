/*
 * Builds composite ints by shifting one part left 8 bits and adding the other. Loads object
 * definitions through ObjectDef's cache, filling it from archive group 13. Clears kind-0 and
 * kind-3 scene objects after queueing a reset packet on the client connection.
 */
package unnamed;

public class ObjectLoader {
   public static final int CHUNK_SHIFT = 7;
   public static final int NO_INDEX = -2;
   public static final int SLOT_LIMIT = 16;
   public static final int BYTE_SHIFT = 8;
   public static final int MODE_SHIFT = 11;
   static final int INVALID_KEY = -3;

   /**
    * low is added rather than masked, so values above 255 spill into high's bits. packIdLevel(2,
    * 5) gives 512 + 5 = 517.
    */
   public static int packIdLevel(int high, int low) {
      return (high << 8) + low;
   }

   /**
    * key is subtracted from a constant before the shift, so a larger key gives a smaller result.
    */
   public static int packInverseKey(int key, int slot) {
      return slot + (1124824980 - key << 8);
   }

   public static int packSlotIndex(int high, int low) {
      return (high << 8) + low;
   }

   /**
    * packInverseSlot(0, 4) gives (-3 << 8) + 4 = -764.
    */
   public static int packInverseSlot(int high, int low) {
      return low + (-3 - high << 8);
   }

   /**
    * A cache hit is returned directly. On a miss, the definition's file is read from group 13 and
    * a definition is built with its id stored scaled. Properties are read only when the file
    * exists, and the definition is cached either way, so a missing file yields an empty cached
    * definition rather than null. A non-negative guard throws on a cache hit or when file data is
    * found.
    */
   public static ObjectDef loadObjectDef(int id, byte guard) {
      try {
         ObjectDef cached = (ObjectDef)ObjectDef.objectCache.get(id);
         if(cached != null) {
            if(guard >= 0) {
               throw new IllegalStateException();
            } else {
               return cached;
            }
         } else {
            byte[] data = ObjectDef.objectArchive.getFile(13, id, -138984167);
            ObjectDef def = new ObjectDef();
            def.id = id * -2136873263;
            if(data != null) {
               if(guard < 0) {
                  def.readProperties(new PacketBuffer2(data), 124018297);
               } else {
                  throw new IllegalStateException();
               }
            }

            DefinitionCache.put(ObjectDef.objectCache, def, id);
            return def;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ol.ap(" + ')');
      }
   }

   /**
    * Queues the reset packet first and keeps ConfigState.resetInProgress true while scene objects
    * are removed. Only objects whose decoded kind is 0 or 3 are removed; the rest stay. It then
    * marks the active object dirty and clears it.
    */
   static final void resetClientState(int guard) {
      try {
         NodePool packet = NodePool.create(TileKind.resetPacket, client.connection.socketStream);
         PacketWriter.enqueueStatic(client.connection, packet, (byte)-128);
         ConfigState.resetInProgress = true;

         for(SceneObject object = (SceneObject)client.sceneObjects.first(); null != object; object = (SceneObject)client.sceneObjects.nextNode()) {
            if(guard >= 642285296) {
               throw new IllegalStateException();
            }

            // Kind 0 goes straight to removal. Any other kind is skipped unless it equals 3.
            if(0 != object.kind * -2106237637) {
               if(guard >= 642285296) {
                  throw new IllegalStateException();
               }

               if(-2106237637 * object.kind != 3) {
                  continue;
               }

               if(guard >= 642285296) {
                  throw new IllegalStateException();
               }
            }

            EntityMatcher.removeEntity(object, true, (byte)0);
         }

         if(client.activeObject != null) {
            if(guard >= 642285296) {
               throw new IllegalStateException();
            }

            ObjectTable.markDirty(client.activeObject, 2044936738);
            client.activeObject = null;
         }

         ConfigState.resetInProgress = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ol.nb(" + ')');
      }
   }

   ObjectLoader() throws Throwable {
      throw new Error();
   }
}
