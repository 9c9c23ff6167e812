/*
 * Keeps each added entry reachable in three ways: per type through the StringArrayHolder in
 * entries, by id through the nodes table, and in insertion order through allMessages. addEntry and
 * putEntry are the writers shown, and each send helper goes through addEntry with a null extra.
 * Neighbour lookups resolve an id in nodes and step one link along allMessages, giving -1 for an
 * unknown id or at either end of the list. The class also holds a seed counter that changes on
 * every read, a preferences save, and a box test used for picking.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Static-only registry. Per-type holders live in entries, definitions are keyed by id in nodes,
 * and allMessages links them in the order they were added. The constructor always throws.
 */
public class ObjectStore {
   static final NodeList allMessages;
   static final Map entries = new HashMap();
   static Sprite[] slots;
   static int seed;
   static final int CACHE_SIZE = 57;
   static int counter;
   static final Animator nodes = new Animator(1024);

   /**
    * Preferences are encoded on the calling thread; only the write to storage runs later on
    * client.executor.
    */
   static void savePreferences(int dummy) {
       PacketBuffer2 buffer = ClientHolder.client.getPreferences().encodeSelf();
       ClientHolder.client.executor.execute(() -> {
           client.writePreferences(buffer);
       });
   }

   /**
    * Each call subtracts 414288215 from seed and returns the new value times -1396666983, minus
    * one. Int arithmetic wraps, so the sequence never overflows with an exception.
    */
   static int nextSeed() {
       return (seed -= 414288215) * -1396666983 - 1;
   }

   /**
    * Moves seed exactly as nextSeed does, so calling it also changes what nextSeed returns next.
    */
   static int peekSeed() {
       return (seed -= 414288215) * -1396666983 - 1;
   }

   static void sendMessage(int type, String name, String text) {
       ObjectStore.addEntry(type, name, text, null);
   }

   /**
    * Throws NullPointerException when no entry of that type has been added, because the holder
    * lookup returns null.
    */
   static CachedDefinition getChildEntry(int type, int index) {
       return ((StringArrayHolder)entries.get(type)).entryAt(index, (byte)110);
   }

   static void sendWarning(int type, String name, String text) {
       ObjectStore.addEntry(type, name, text, null);
   }

   static CachedDefinition getNode(int id) {
       return (CachedDefinition)nodes.get((long)id);
   }

   static void sendAlert(int type, String name, String text) {
       ObjectStore.addEntry(type, name, text, null);
   }

   static void sendInfo(int type, String name, String text) {
       ObjectStore.addEntry(type, name, text, null);
   }

   /**
    * Creates the type's holder the first time that type is seen. Each new definition goes into
    * nodes, so id lookups find it, and onto the end of allMessages, so the neighbour lookups follow
    * insertion order.
    */
   static void addEntry(int type, String name, String text, String extra) {
       StringArrayHolder holder = (StringArrayHolder)entries.get(type);
       if (holder == null) {
           holder = new StringArrayHolder();
           entries.put(type, holder);
       }

       CachedDefinition definition = StringArrayHolder.createEntry(holder, type, name, text, extra, (byte)77);
       // The key is definition.id times 1352901255, the same expression the neighbour lookups
       // return, so any id they give can be passed straight to getNode.
       nodes.put(definition, 1352901255 * definition.id);
       allMessages.linkAtEnd(definition);
       // Each add stamps client.messageCycle from client.cycleCounter.
       client.messageCycle = -638657840 * client.cycleCounter;
   }

   /**
    * Returns zero for a type never added; otherwise the holder's size. getEntryCount, getSlotCount
    * and getCount2 do the same.
    */
   static int getCount(int type) {
       StringArrayHolder holder = (StringArrayHolder)entries.get(type);
       if (null == holder) {
           return 0;
       } else {
           return holder.size((byte) -28);
       }
   }

   public static void setArchive(Archive2 archive, int dummy) {
       try {
           Color2.archive = archive;
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "dp.ap(" + ')');
       }
   }

   static CachedDefinition getSubEntry(int type, int index) {
       return ((StringArrayHolder)entries.get(type)).entryAt(index, (byte)116);
   }

   /**
    * Returns the id of the entry added just before this one in allMessages. It returns -1 for an
    * unknown id or for the first entry, whose prev is the list sentinel.
    */
   static int getParentId(int id) {
       CachedDefinition definition = (CachedDefinition)nodes.get((long)id);
       if (definition == null) {
           return -1;
       } else if (definition.prev == allMessages.sentinel) {
           return -1;
       } else {
           CachedDefinition previous = (CachedDefinition)definition.prev;
           return previous.id * 1352901255;
       }
   }

   static CachedDefinition lookupNode(int id) {
       return (CachedDefinition)nodes.get((long)id);
   }

   static CachedDefinition findNode(int id) {
       return (CachedDefinition)nodes.get((long)id);
   }

   static CachedDefinition fetchNode(int id) {
       return (CachedDefinition)nodes.get((long)id);
   }

   /**
    * Returns the id of the entry added just after this one, or -1 for an unknown id or for the
    * last entry, whose next2 is the sentinel. getLinkId and getTypeId behave the same.
    */
   static int getNextId(int id) {
       CachedDefinition definition = (CachedDefinition)nodes.get((long)id);
       if (null == definition) {
           return -1;
       } else if (allMessages.sentinel == definition.next2) {
           return -1;
       } else {
           CachedDefinition next = (CachedDefinition)definition.next2;
           return next.id * 1352901255;
       }
   }

   /**
    * Calls clear on every definition in nodes; the holders in entries and the allMessages links
    * are left as they are. refreshAll and clearAll do the same with a different argument.
    */
   static void resetAll() {
       for (CachedDefinition definition : (Iterable<CachedDefinition>) nodes) {
           definition.clear(-1052474507);
       }
   }

   static int getEntryCount(int type) {
       StringArrayHolder holder = (StringArrayHolder)entries.get(type);
       if (null == holder) {
           return 0;
       } else {
           return holder.size((byte) -114);
       }
   }

   static int getSlotCount(int type) {
       StringArrayHolder holder = (StringArrayHolder)entries.get(type);
       if (null == holder) {
           return 0;
       } else {
           return holder.size((byte) -31);
       }
   }

   static void refreshAll() {
       for (CachedDefinition definition : (Iterable<CachedDefinition>) nodes) {
           definition.clear(1163771778);
       }
   }

   static void clearAll() {
       for (CachedDefinition definition : (Iterable<CachedDefinition>) nodes) {
           definition.clear(642223690);
       }
   }

   /**
    * Moves seed up by 420335422 instead of down, with the same output mapping as nextSeed.
    */
   static int nextSeedAlt() {
       return (seed += 420335422) * -1396666983 - 1;
   }

   static int getPrevId(int id) {
       CachedDefinition definition = (CachedDefinition)nodes.get((long)id);
       if (definition == null) {
           return -1;
       } else if (definition.prev == allMessages.sentinel) {
           return -1;
       } else {
           CachedDefinition previous = (CachedDefinition)definition.prev;
           return previous.id * 1352901255;
       }
   }

   /**
    * Takes the same step as nextSeed but uses a different multiplier, so the two give different
    * results from the same seed.
    */
   static int nextSeedB() {
       return (seed -= 414288215) * -1901033016 - 1;
   }

   /**
    * Takes the same steps as addEntry; only the multiplier applied to client.cycleCounter for
    * messageCycle differs.
    */
   static void putEntry(int type, String name, String text, String extra) {
       StringArrayHolder holder = (StringArrayHolder)entries.get(type);
       if (holder == null) {
           holder = new StringArrayHolder();
           entries.put(type, holder);
       }

       CachedDefinition definition = StringArrayHolder.createEntry(holder, type, name, text, extra, (byte)67);
       nodes.put(definition, 1352901255 * definition.id);
       allMessages.linkAtEnd(definition);
       client.messageCycle = -1928589072 * client.cycleCounter;
   }

   static int getLinkId(int id) {
       CachedDefinition definition = (CachedDefinition)nodes.get((long)id);
       if (null == definition) {
           return -1;
       } else if (allMessages.sentinel == definition.next2) {
           return -1;
       } else {
           CachedDefinition next = (CachedDefinition)definition.next2;
           return next.id * 1352901255;
       }
   }

   static int getTypeId(int id) {
       CachedDefinition definition = (CachedDefinition)nodes.get((long)id);
       if (null == definition) {
           return -1;
       } else if (allMessages.sentinel == definition.next2) {
           return -1;
       } else {
           CachedDefinition next = (CachedDefinition)definition.next2;
           return next.id * 1352901255;
       }
   }

   static int getCount2(int type) {
       StringArrayHolder holder = (StringArrayHolder)entries.get(type);
       if (null == holder) {
           return 0;
       } else {
           return holder.size((byte) -75);
       }
   }

   // Separating-axis test of the model's bounds, shifted by the given offset, against the pick segment.
   static boolean canReach(Model3 model, int index, int x, int y, int z, int guard) {
       try {
           ViewportHelper bounds = model.getBounds(index);
           // The box centre is the model's bounds centre for index plus the given offset; the
           // extents come from the same bounds.
           int centerX = 513748147 * bounds.centerX + x;
           int centerY = y + bounds.centerY * 934249539;
           int centerZ = z + bounds.centerZ * -391804225;
           int extentX = bounds.extentX * 834848893;
           int extentY = bounds.extentY * 1653333789;
           int extentZ = bounds.extentZ * -1902189619;
           int deltaX = FrameInfoReader.pickCenterX * -1768702051 - centerX;
           int deltaY = IntHashTable.rangeStart * 1605146791 - centerY;
           int deltaZ = StringDecoder.pickCenterZ * 1911563409 - centerZ;
           // In the first three tests the boxes are apart on an axis when the centre gap exceeds
           // the summed extents. For example, deltaX 50 with extentX 20 and a pick extent of 10
           // rejects. Any rejecting test throws IllegalStateException when guard is -12696633 or
           // more.
           if (Math.abs(deltaX) > extentX + ViewState.pickExtentX * -450013719) {
               if (guard >= -12696633) {
                   throw new IllegalStateException();
               } else {
                   return false;
               }
           } else if (Math.abs(deltaY) > extentY + FloatArrayHolder.instanceCount * 1877000185) {
               if (guard >= -12696633) {
                   throw new IllegalStateException();
               } else {
                   return false;
               }
           } else if (Math.abs(deltaZ) > extentZ + 1600536679 * IntStack.pickExtentZ) {
               if (guard >= -12696633) {
                   throw new IllegalStateException();
               } else {
                   return false;
               }
           } else if (Math.abs(deltaZ * (CachedDefinition.pickDirY * -1200949965) - -1618932575 * Sink.pickDirZ * deltaY) > IntStack.pickExtentZ * 1600536679 * extentY + 1877000185 * FloatArrayHolder.instanceCount * extentZ) {
               if (guard >= -12696633) {
                   throw new IllegalStateException();
               } else {
                   return false;
               }
           } else if (Math.abs(deltaX * (Sink.pickDirZ * -1618932575) - deltaZ * (-887356757 * SampleComputer.pickDirX)) > extentX * (IntStack.pickExtentZ * 1600536679) + extentZ * (ViewState.pickExtentX * -450013719)) {
               if (guard >= -12696633) {
                   throw new IllegalStateException();
               } else {
                   return false;
               }
           } else if (Math.abs(deltaY * (SampleComputer.pickDirX * -887356757) - CachedDefinition.pickDirY * -1200949965 * deltaX) > -450013719 * ViewState.pickExtentX * extentY + FloatArrayHolder.instanceCount * 1877000185 * extentX) {
               if (guard >= -12696633) {
                   throw new IllegalStateException();
               } else {
                   return false;
               }
           } else {
               return true;
           }
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "dp.af(" + ')');
       }
   }

   ObjectStore() throws Throwable {
       throw new Error();
   }

   static {
       allMessages = new NodeList();
       seed = 0;
   }
}
