package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Each entry is held in three structures kept in step: the entries map, orderQueue (drives expiry)
 * and evictionQueue (only created when a capacity is set, null otherwise). SortKey.key holds the
 * cached value and SortKey.value holds the map key, as the constructor calls and removals show.
 */
public final class TimedCache {
   public void clear() {
      synchronized(this) {
         this.entries.clear();
         this.orderQueue.clear();
         // evictionQueue is null for an unbounded cache, so it may only be touched behind this
         // check.
         if(this.isBounded(1022137160)) {
            this.evictionQueue.clear();
         }

      }
   }

   public Object get(Object var1, int var2) {
      try {
         synchronized(this) {
            // Expired entries are purged before the lookup, so a stale entry is never returned.
            if(2567931209999575089L * this.expiryDuration == -1L) {
               ;
            } else {
               if(var2 >= -1983413406) {
                  throw new IllegalStateException();
               }

               this.removeExpired(-989122165);
            }

            SortKey var3 = (SortKey)this.entries.get(var1);
            if(null == var3) {
               // A miss returns null only when var2 is below this threshold. At or above it, the
               // call throws instead.
               if(var2 >= -1983413406) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else {
               // A hit re-stamps the entry and requeues it, which pushes its expiry back.
               this.updateEntry(var3, false, 408374997);
               return var3.key;
            }
         }
      } catch (RuntimeException var7) {
         throw ExceptionWrapper.wrap(var7, "so.aj(" + ')');
      }
   }

   public static void clear(TimedCache var0, byte var1) {
      if(var0 == null) {
         var0.clear(var1);
      } else {
         try {
            synchronized(var0) {
               var0.entries.clear();
               var0.orderQueue.clear();
               if(var0.isBounded(1704690766)) {
                  if(var1 == 0) {
                     throw new IllegalStateException();
                  }

                  var0.evictionQueue.clear();
               }

            }
         } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrap(var5, "so.ac(" + ')');
         }
      }
   }

   /**
    * Requeues an entry after its timestamp changes. var2 is true only for a new entry that is in
    * neither queue yet. The entry must be removed before its timestamp and priority change,
    * because a priority queue does not reorder elements that are mutated in place.
    */
   void updateEntry(SortKey var1, boolean var2, int var3) {
      try {
         if(var2) {
            ;
         } else {
            if(var3 >= 1369021381) {
               return;
            }

            this.orderQueue.remove(var1);
            // If the two queues disagree about membership, the entry is in one and not the other.
            // That breaks the invariant, so the method throws.
            if(this.isBounded(-1230314249) && !this.evictionQueue.remove(var1)) {
               throw new IllegalStateException("");
            }
         }

         var1.timestamp = System.currentTimeMillis() * -3713983224303972085L;
         if(this.isBounded(1945471980)) {
            if(var3 >= 1369021381) {
               throw new IllegalStateException();
            }

            // Mode 0 makes the eviction priority follow the latest access time. Mode 1 shifts the
            // current priority by a fixed step on every access. Any other mode leaves the priority
            // unchanged.
            switch(-283230723 * this.policy.mode) {
            case 0:
               var1.priority = var1.timestamp * 2918260449884562867L;
               break;
            case 1:
               var1.priority += -4777078622399184463L;
            }

            // Re-added only after the priority is final, so the queue orders it by the new value.
            this.evictionQueue.add(var1);
         }

         this.orderQueue.add(var1);
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "so.ai(" + ')');
      }
   }

   /**
    * Returns the previous value for an existing key and null for a new one. A stored null value
    * also returns null, so the two cases look the same to the caller.
    */
   public Object put(Object var1, Object var2, byte var3) {
      try {
         synchronized(this) {
            if(2567931209999575089L * this.expiryDuration == -1L) {
               ;
            } else {
               if(var3 <= 8) {
                  throw new IllegalStateException();
               }

               this.removeExpired(-989122165);
            }

            SortKey var4 = (SortKey)this.entries.get(var1);
            if(var4 != null) {
               if(var3 <= 8) {
                  throw new IllegalStateException();
               } else {
                  Object var5 = var4.key;
                  var4.key = var2;
                  this.updateEntry(var4, false, 1284068298);
                  return var5;
               }
            } else {
               // At capacity, a new key evicts the head of evictionQueue first, so the size never
               // exceeds capacity. Replacing the value of an existing key never evicts.
               if(this.isBounded(684871453) && this.entries.size() == -1559954835 * this.capacity) {
                  if(var3 <= 8) {
                     throw new IllegalStateException();
                  }

                  SortKey var6 = (SortKey)this.evictionQueue.remove();
                  // The evicted entry is dropped from the map by its key field (value) and also
                  // from orderQueue, so no queue holds an entry the map lacks.
                  this.entries.remove(var6.value);
                  this.orderQueue.remove(var6);
               }

               SortKey var7 = new SortKey(var2, var1);
               this.entries.put(var1, var7);
               // Passes true because the new entry is not yet in either queue, so there is nothing
               // to remove first.
               this.updateEntry(var7, true, -88356329);
               return null;
            }
         }
      } catch (RuntimeException var10) {
         throw ExceptionWrapper.wrap(var10, "so.an(" + ')');
      }
   }

   public static void refreshEntry(TimedCache var0, SortKey var1, boolean var2) {
      if(var0 == null) {
         var0.isLimited();
      }

      if(var2) {
         ;
      } else {
         var0.orderQueue.remove(var1);
         if(var0.isBounded(-1329928638) && !var0.evictionQueue.remove(var1)) {
            throw new IllegalStateException("");
         }
      }

      var1.timestamp = System.currentTimeMillis() * -3713983224303972085L;
      if(var0.isBounded(851957700)) {
         switch(-1230800929 * var0.policy.mode) {
         case 0:
            var1.priority = var1.timestamp * 2918260449884562867L;
            break;
         case 1:
            var1.priority += -4777078622399184463L;
         }

         var0.evictionQueue.add(var1);
      }

      var0.orderQueue.add(var1);
   }

   public static void touchEntry(TimedCache var0, SortKey var1, boolean var2) {
      if(var0 == null) {
         var0.clear();
      } else {
         if(var2) {
            ;
         } else {
            var0.orderQueue.remove(var1);
            if(var0.isBounded(1285602909) && !var0.evictionQueue.remove(var1)) {
               throw new IllegalStateException("");
            }
         }

         var1.timestamp = System.currentTimeMillis() * -3713983224303972085L;
         if(var0.isBounded(-1090021628)) {
            switch(-283230723 * var0.policy.mode) {
            case 0:
               var1.priority = var1.timestamp * 2918260449884562867L;
               break;
            case 1:
               var1.priority += -4777078622399184463L;
            }

            var0.evictionQueue.add(var1);
         }

         var0.orderQueue.add(var1);
      }
   }

   /**
    * Callers must check that expiry is enabled, because this throws when it is not.
    */
   public static void evictExpired(TimedCache var0) {
      if(var0.expiryDuration * 2567931209999575089L == -1L) {
         throw new IllegalStateException("");
      } else {
         // Entries stamped before this cutoff are expired. For example, at time 10000 with a 3000
         // ms duration the cutoff is 7000: an entry stamped 6999 is removed and one stamped 7000
         // is kept.
         long var1 = System.currentTimeMillis() - 2567931209999575089L * var0.expiryDuration;

         while(!var0.orderQueue.isEmpty()) {
            SortKey var3 = (SortKey)var0.orderQueue.peek();
            // The sweep stops at the first head entry that is not older than the cutoff, and the
            // entries behind it are not examined.
            if(-6635221834971663709L * var3.timestamp >= var1) {
               break;
            }

            var0.entries.remove(var3.value);
            var0.orderQueue.remove(var3);
            // evictionQueue exists only when bounded, so the expired entry is dropped there only
            // in that case.
            if(var0.isBounded(-688686307)) {
               var0.evictionQueue.remove(var3);
            }
         }

      }
   }

   public Object getValue(Object var1) {
      synchronized(this) {
         if(2567931209999575089L * this.expiryDuration == -1L) {
            ;
         } else {
            this.removeExpired(-989122165);
         }

         SortKey var2 = (SortKey)this.entries.get(var1);
         if(null == var2) {
            return null;
         } else {
            this.updateEntry(var2, false, -1880896896);
            return var2.key;
         }
      }
   }

   void evictExpiredEntries() {
      if(this.expiryDuration * 2567931209999575089L == -1L) {
         throw new IllegalStateException("");
      } else {
         long var1 = System.currentTimeMillis() - 2567931209999575089L * this.expiryDuration;

         while(!this.orderQueue.isEmpty()) {
            SortKey var3 = (SortKey)this.orderQueue.peek();
            if(-6635221834971663709L * var3.timestamp >= var1) {
               break;
            }

            this.entries.remove(var3.value);
            this.orderQueue.remove(var3);
            if(this.isBounded(-962332653)) {
               this.evictionQueue.remove(var3);
            }
         }

      }
   }

   void repositionEntry(SortKey var1, boolean var2) {
      if(var2) {
         ;
      } else {
         this.orderQueue.remove(var1);
         if(this.isBounded(1683329341) && !this.evictionQueue.remove(var1)) {
            throw new IllegalStateException("");
         }
      }

      var1.timestamp = System.currentTimeMillis() * -3713983224303972085L;
      if(this.isBounded(-333310219)) {
         switch(-283230723 * this.policy.mode) {
         case 0:
            var1.priority = var1.timestamp * 2918260449884562867L;
            break;
         case 1:
            var1.priority += -4777078622399184463L;
         }

         this.evictionQueue.add(var1);
      }

      this.orderQueue.add(var1);
   }

   public Object put2(Object var1, Object var2) {
      synchronized(this) {
         if(2567931209999575089L * this.expiryDuration == -1L) {
            ;
         } else {
            this.removeExpired(-989122165);
         }

         SortKey var3 = (SortKey)this.entries.get(var1);
         if(var3 != null) {
            Object var4 = var3.key;
            var3.key = var2;
            this.updateEntry(var3, false, -1035642466);
            return var4;
         } else {
            if(this.isBounded(-1509643116) && this.entries.size() == -1559954835 * this.capacity) {
               SortKey var5 = (SortKey)this.evictionQueue.remove();
               this.entries.remove(var5.value);
               this.orderQueue.remove(var5);
            }

            SortKey var6 = new SortKey(var2, var1);
            this.entries.put(var1, var6);
            this.updateEntry(var6, true, -1402482930);
            return null;
         }
      }
   }

   /**
    * False only when capacity is -1 (unbounded). A var1 equal to this value makes a bounded check
    * throw instead of returning true.
    */
   boolean isBounded(int var1) {
      try {
         boolean var2;
         if(-1 == -1559954835 * this.capacity) {
            var2 = false;
         } else {
            if(var1 == 487450423) {
               throw new IllegalStateException();
            }

            var2 = true;
         }

         return var2;
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "so.ap(" + ')');
      }
   }

   void purgeExpired() {
      if(this.expiryDuration * 2567931209999575089L == -1L) {
         throw new IllegalStateException("");
      } else {
         long var1 = System.currentTimeMillis() - 2567931209999575089L * this.expiryDuration;

         while(!this.orderQueue.isEmpty()) {
            SortKey var3 = (SortKey)this.orderQueue.peek();
            if(-6635221834971663709L * var3.timestamp >= var1) {
               break;
            }

            this.entries.remove(var3.value);
            this.orderQueue.remove(var3);
            if(this.isBounded(183556913)) {
               this.evictionQueue.remove(var3);
            }
         }

      }
   }

   public Object put3(Object var1, Object var2) {
      synchronized(this) {
         if(2567931209999575089L * this.expiryDuration == -1L) {
            ;
         } else {
            this.removeExpired(-989122165);
         }

         SortKey var3 = (SortKey)this.entries.get(var1);
         if(var3 != null) {
            Object var4 = var3.key;
            var3.key = var2;
            this.updateEntry(var3, false, -95014947);
            return var4;
         } else {
            if(this.isBounded(1970360839) && this.entries.size() == -1559954835 * this.capacity) {
               SortKey var5 = (SortKey)this.evictionQueue.remove();
               this.entries.remove(var5.value);
               this.orderQueue.remove(var5);
            }

            SortKey var6 = new SortKey(var2, var1);
            this.entries.put(var1, var6);
            this.updateEntry(var6, true, -806023445);
            return null;
         }
      }
   }

   public Object fetch(Object var1) {
      synchronized(this) {
         if(2567931209999575089L * this.expiryDuration == -1L) {
            ;
         } else {
            this.removeExpired(-989122165);
         }

         SortKey var2 = (SortKey)this.entries.get(var1);
         if(null == var2) {
            return null;
         } else {
            this.updateEntry(var2, false, -1102348997);
            return var2.key;
         }
      }
   }

   void dropExpired() {
      if(this.expiryDuration * 2567931209999575089L == -1L) {
         throw new IllegalStateException("");
      } else {
         long var1 = System.currentTimeMillis() - 2567931209999575089L * this.expiryDuration;

         while(!this.orderQueue.isEmpty()) {
            SortKey var3 = (SortKey)this.orderQueue.peek();
            if(-6635221834971663709L * var3.timestamp >= var1) {
               break;
            }

            this.entries.remove(var3.value);
            this.orderQueue.remove(var3);
            if(this.isBounded(-1017859471)) {
               this.evictionQueue.remove(var3);
            }
         }

      }
   }

   /**
    * Same sweep as the other purge methods. The extra checks throw unless var1 is the exact value
    * the callers in this class pass.
    */
   void removeExpired(int var1) {
      try {
         if(this.expiryDuration * 2567931209999575089L == -1L) {
            throw new IllegalStateException("");
         } else {
            long var2 = System.currentTimeMillis() - 2567931209999575089L * this.expiryDuration;

            while(!this.orderQueue.isEmpty()) {
               if(var1 != -989122165) {
                  throw new IllegalStateException();
               }

               SortKey var4 = (SortKey)this.orderQueue.peek();
               if(-6635221834971663709L * var4.timestamp >= var2) {
                  break;
               }

               if(var1 != -989122165) {
                  throw new IllegalStateException();
               }

               this.entries.remove(var4.value);
               this.orderQueue.remove(var4);
               if(this.isBounded(766815693)) {
                  if(var1 != -989122165) {
                     throw new IllegalStateException();
                  }

                  this.evictionQueue.remove(var4);
               }
            }

         }
      } catch (RuntimeException var6) {
         throw ExceptionWrapper.wrap(var6, "so.al(" + ')');
      }
   }

   boolean isCapped() {
      return -1 != -1559954835 * this.capacity;
   }

   public Object put(Object var1, Object var2) {
      synchronized(this) {
         if(2567931209999575089L * this.expiryDuration == -1L) {
            ;
         } else {
            this.removeExpired(-989122165);
         }

         SortKey var3 = (SortKey)this.entries.get(var1);
         if(var3 != null) {
            Object var4 = var3.key;
            var3.key = var2;
            this.updateEntry(var3, false, -133557608);
            return var4;
         } else {
            if(this.isBounded(1228221486) && this.entries.size() == -1559954835 * this.capacity) {
               SortKey var5 = (SortKey)this.evictionQueue.remove();
               this.entries.remove(var5.value);
               this.orderQueue.remove(var5);
            }

            SortKey var6 = new SortKey(var2, var1);
            this.entries.put(var1, var6);
            this.updateEntry(var6, true, -1104530973);
            return null;
         }
      }
   }

   boolean isLimited() {
      return -1 != -1559954835 * this.capacity;
   }

   /** Builds sprites from the loaded image data and releases the shared buffers. */
   public static Sprite[] decodeTiles(Archive2 var0, int var1, int var2, int var3) {
      try {
         if(!SpriteDecoder.decodeArchive(var0, var1, var2, (byte)-13)) {
            if(var3 >= 532713194) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            Sprite[] var4 = new Sprite[-138984167 * ImageData.spriteCount];

            for(int var5 = 0; var5 < -138984167 * ImageData.spriteCount; ++var5) {
               if(var3 >= 532713194) {
                  throw new IllegalStateException();
               }

               Sprite var6 = var4[var5] = new Sprite();
               var6.maxWidth = -2021921949 * ImageData.maxWidth;
               var6.maxHeight = ImageData.maxHeight * -1601557679;
               var6.xOffset = ImageData.xOffsets[var5];
               var6.yOffset = Palette2.yOffsets[var5];
               var6.width = Level2.widths[var5];
               var6.height = RegionLoader2.heights[var5];
               // Pixel count is width times height. For example, a 4 by 3 sprite gets 12 palette
               // lookups.
               int var7 = var6.width * var6.height;
               byte[] var8 = ImageData.pixelIndices[var5];
               var6.pixels = new int[var7];

               for(int var9 = 0; var9 < var7; ++var9) {
                  // The mask reads the signed byte as an index from 0 to 255. Without it, indices
                  // of 128 and above would go negative and throw.
                  var6.pixels[var9] = ImageData.palette[var8[var9] & 255];
               }
            }

            // The shared buffers are released after every sprite has copied what it needs. They
            // must be loaded again before any later decode.
            ImageData.xOffsets = null;
            Palette2.yOffsets = null;
            Level2.widths = null;
            RegionLoader2.heights = null;
            ImageData.palette = null;
            ImageData.pixelIndices = (byte[][])null;
            return var4;
         }
      } catch (RuntimeException var10) {
         throw ExceptionWrapper.wrap(var10, "so.an(" + ')');
      }
   }

   public void clear(byte var1) {
      try {
         synchronized(this) {
            this.entries.clear();
            this.orderQueue.clear();
            if(this.isBounded(1704690766)) {
               if(var1 == 0) {
                  throw new IllegalStateException();
               }

               this.evictionQueue.clear();
            }

         }
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "so.ac(" + ')');
      }
   }

   public static Object put(TimedCache var0, Object var1, Object var2) {
      if(var0 == null) {
         var0.isCapped();
      }

      synchronized(var0) {
         if(2567931209999575089L * var0.expiryDuration == -1L) {
            ;
         } else {
            var0.removeExpired(-989122165);
         }

         SortKey var4 = (SortKey)var0.entries.get(var1);
         if(var4 != null) {
            Object var5 = var4.key;
            var4.key = var2;
            var0.updateEntry(var4, false, 306341951);
            return var5;
         } else {
            if(var0.isBounded(1535609633) && var0.entries.size() == -1559954835 * var0.capacity) {
               SortKey var6 = (SortKey)var0.evictionQueue.remove();
               var0.entries.remove(var6.value);
               var0.orderQueue.remove(var6);
            }

            SortKey var7 = new SortKey(var2, var1);
            var0.entries.put(var1, var7);
            var0.updateEntry(var7, true, -1357588492);
            return null;
         }
      }
   }

   public TimedCache(int var1, CachePolicy var2) {
      // Passes -1 as the expiry duration.
      this(-1L, var1, var2);
   }

   TimedCache(long var1, int var3, CachePolicy var4) {
      // Created before either queue, because orderQueue is built with this comparator.
      this.comparator = new EntryComparator(this);
      this.expiryDuration = 8776944332616003793L * var1;
      this.capacity = 902700901 * var3;
      this.policy = var4;
      // Same unbounded test as isBounded. An unbounded cache starts at 64 slots and has no
      // evictionQueue.
      if(this.capacity * -1559954835 == -1) {
         this.entries = new HashMap(64);
         this.orderQueue = new EntryQueue(64, this.comparator);
         this.evictionQueue = null;
      } else {
         if(null == this.policy) {
            // A bounded cache needs a policy, because updateEntry reads policy.mode on every
            // access.
            throw new IllegalArgumentException("");
         }

         // Structures are pre-sized to the capacity, since the map never holds more entries than
         // that.
         this.entries = new HashMap(-1559954835 * this.capacity);
         this.orderQueue = new EntryQueue(-1559954835 * this.capacity, this.comparator);
         this.evictionQueue = new EntryQueue(-1559954835 * this.capacity);
      }

   }

   final Map entries;
   final long expiryDuration;
   final EntryQueue orderQueue;
   final int capacity;
   final EntryQueue evictionQueue;
   final CachePolicy policy;
   final Comparator comparator;
}
