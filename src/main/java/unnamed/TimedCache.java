/*
 * Keeps key/value pairs as SortKey entries in a HashMap, with an optional time limit and an
 * optional size limit. Each entry also sits in orderQueue, and in evictionQueue when the cache is
 * bounded; each CachePolicy mode sets an entry's priority in its own way. Lookups and puts lock
 * the instance and sweep out entries older than the expiry duration. They then requeue the touched
 * entry through updateEntry, so a use renews its timestamp. A new key in a full bounded cache
 * first removes the head of evictionQueue. The static tile decoder turns shared image buffers into
 * Sprite objects and then releases those buffers.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class TimedCache {
   /**
    * evictionQueue is null for an unbounded cache, so it is cleared only when isBounded is true.
    */
   public void clear() {
      synchronized(this) {
         this.entries.clear();
         this.orderQueue.clear();
         if(this.isBounded(1022137160)) {
            this.evictionQueue.clear();
         }

      }
   }

   /**
    * Works like getValue, but guard must be below -1983413406, or the call throws once expiry is
    * on or on a miss.
    */
   public Object get(Object key, int guard) {
      try {
         synchronized(this) {
            // A duration that reads back as -1 means no expiry, so the sweep is skipped.
            if(2567931209999575089L * this.expiryDuration == -1L) {
               ;
            } else {
               if(guard >= -1983413406) {
                  throw new IllegalStateException();
               }

               this.removeExpired(-989122165);
            }

            SortKey entry = (SortKey)this.entries.get(key);
            if(null == entry) {
               // A miss returns null only when guard is below this threshold. At or above it, the
               // call throws instead.
               if(guard >= -1983413406) {
                  throw new IllegalStateException();
               } else {
                  return null;
               }
            } else {
               // A hit counts as a use: the entry gets a new timestamp and is requeued before its
               // stored value is returned.
               this.updateEntry(entry, false, 408374997);
               // SortKey.key holds the stored value, while SortKey.value holds the map key.
               return entry.key;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "so.aj(" + ')');
      }
   }

   public static void clear(TimedCache cache, byte guard) {
      if(cache == null) {
         cache.clear(guard);
      } else {
         // Same steps as clear(byte), run on the given cache under that cache's lock.
         try {
            synchronized(cache) {
               cache.entries.clear();
               cache.orderQueue.clear();
               if(cache.isBounded(1704690766)) {
                  if(guard == 0) {
                     throw new IllegalStateException();
                  }

                  cache.evictionQueue.clear();
               }

            }
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "so.ac(" + ')');
         }
      }
   }

   /**
    * Requeues an entry after its timestamp changes. isNew is true only for a new entry that is in
    * neither queue yet. The entry must be removed before its timestamp and priority change,
    * because a priority queue does not reorder elements that are mutated in place.
    */
   void updateEntry(SortKey entry, boolean isNew, int guard) {
      try {
         if(isNew) {
            ;
         } else {
            // A guard at or above 1369021381 leaves an existing entry as it is and returns at
            // once.
            if(guard >= 1369021381) {
               return;
            }

            this.orderQueue.remove(entry);
            // A bounded cache keeps every entry in both queues. Not finding the entry in
            // evictionQueue breaks that rule, so the method throws.
            if(this.isBounded(-1230314249) && !this.evictionQueue.remove(entry)) {
               throw new IllegalStateException("");
            }
         }

         // The current wall-clock time is stored scaled. The sweeps scale it back before comparing
         // it with their cutoff.
         entry.timestamp = System.currentTimeMillis() * -3713983224303972085L;
         if(this.isBounded(1945471980)) {
            if(guard >= 1369021381) {
               throw new IllegalStateException();
            }

            // Mode 0 takes priority from the fresh timestamp. Mode 1 moves priority by a fixed
            // step on each touch, whatever the time. Any other mode leaves priority unchanged.
            switch(-283230723 * this.policy.mode) {
            case 0:
               entry.priority = entry.timestamp * 2918260449884562867L;
               break;
            case 1:
               entry.priority += -4777078622399184463L;
            }

            // A new entry is added to both queues too, after its timestamp and priority are set,
            // so each queue sees its final values.
            this.evictionQueue.add(entry);
         }

         this.orderQueue.add(entry);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "so.ai(" + ')');
      }
   }

   /**
    * Works like put(Object, Object), but guard must be above 8 whenever an expiry sweep, an update
    * of an existing key or an eviction happens; otherwise it throws.
    */
   public Object put(Object key, Object value, byte guard) {
      try {
         synchronized(this) {
            if(2567931209999575089L * this.expiryDuration == -1L) {
               ;
            } else {
               if(guard <= 8) {
                  throw new IllegalStateException();
               }

               this.removeExpired(-989122165);
            }

            SortKey entry = (SortKey)this.entries.get(key);
            if(entry != null) {
               if(guard <= 8) {
                  throw new IllegalStateException();
               } else {
                  // Replacing a value keeps the map size the same, so nothing is evicted. The old
                  // value is returned and the entry is renewed.
                  Object previous = entry.key;
                  entry.key = value;
                  this.updateEntry(entry, false, 1284068298);
                  return previous;
               }
            } else {
               // Eviction happens only when a new key meets a full bounded cache. For example,
               // with capacity 2 and keys A and B present, putting C drops the evictionQueue head
               // from the map and from orderQueue, so two entries remain after C is added.
               if(this.isBounded(684871453) && this.entries.size() == -1559954835 * this.capacity) {
                  if(guard <= 8) {
                     throw new IllegalStateException();
                  }

                  SortKey evicted = (SortKey)this.evictionQueue.remove();
                  // The map is keyed by the entry's value field, not by its key field.
                  this.entries.remove(evicted.value);
                  this.orderQueue.remove(evicted);
               }

               SortKey newEntry = new SortKey(value, key);
               this.entries.put(key, newEntry);
               // isNew is true, so updateEntry skips removing the entry from queues it is not in
               // yet.
               this.updateEntry(newEntry, true, -88356329);
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "so.an(" + ')');
      }
   }

   /**
    * Repeats updateEntry's requeue steps on the given cache, without the guard checks or the
    * exception wrapper, and takes no lock itself.
    */
   public static void refreshEntry(TimedCache cache, SortKey entry, boolean isNew) {
      if(cache == null) {
         cache.isLimited();
      }

      if(isNew) {
         ;
      } else {
         cache.orderQueue.remove(entry);
         if(cache.isBounded(-1329928638) && !cache.evictionQueue.remove(entry)) {
            throw new IllegalStateException("");
         }
      }

      entry.timestamp = System.currentTimeMillis() * -3713983224303972085L;
      if(cache.isBounded(851957700)) {
         switch(-1230800929 * cache.policy.mode) {
         case 0:
            entry.priority = entry.timestamp * 2918260449884562867L;
            break;
         case 1:
            entry.priority += -4777078622399184463L;
         }

         cache.evictionQueue.add(entry);
      }

      cache.orderQueue.add(entry);
   }

   /**
    * Same requeue steps as refreshEntry, on the given cache.
    */
   public static void touchEntry(TimedCache cache, SortKey entry, boolean isNew) {
      if(cache == null) {
         cache.clear();
      } else {
         if(isNew) {
            ;
         } else {
            cache.orderQueue.remove(entry);
            if(cache.isBounded(1285602909) && !cache.evictionQueue.remove(entry)) {
               throw new IllegalStateException("");
            }
         }

         entry.timestamp = System.currentTimeMillis() * -3713983224303972085L;
         if(cache.isBounded(-1090021628)) {
            switch(-283230723 * cache.policy.mode) {
            case 0:
               entry.priority = entry.timestamp * 2918260449884562867L;
               break;
            case 1:
               entry.priority += -4777078622399184463L;
            }

            cache.evictionQueue.add(entry);
         }

         cache.orderQueue.add(entry);
      }
   }

   /**
    * Removes entries whose stored time is older than now minus the expiry duration. It throws when
    * expiry is off, so callers check the duration first, as the lookup methods do.
    */
   public static void evictExpired(TimedCache cache) {
      if(cache.expiryDuration * 2567931209999575089L == -1L) {
         throw new IllegalStateException("");
      } else {
         // The duration is in milliseconds, since it is taken from currentTimeMillis. For example,
         // with a duration of 5000 and now = 100000, the cutoff is 95000: an entry stamped 94000
         // is removed, and one stamped 96000 ends the loop.
         long cutoff = System.currentTimeMillis() - 2567931209999575089L * cache.expiryDuration;

         while(!cache.orderQueue.isEmpty()) {
            SortKey head = (SortKey)cache.orderQueue.peek();
            // The loop stops at the first head entry that is not older than the cutoff, so entries
            // behind it are not examined in this pass.
            if(-6635221834971663709L * head.timestamp >= cutoff) {
               break;
            }

            // The entry leaves the map, orderQueue and, when bounded, evictionQueue, so all three
            // stay in step.
            cache.entries.remove(head.value);
            cache.orderQueue.remove(head);
            if(cache.isBounded(-688686307)) {
               cache.evictionQueue.remove(head);
            }
         }

      }
   }

   /**
    * A miss returns null, so a stored null value can't be told apart from a missing key. A hit
    * renews the entry's timestamp.
    */
   public Object getValue(Object key) {
      synchronized(this) {
         if(2567931209999575089L * this.expiryDuration == -1L) {
            ;
         } else {
            this.removeExpired(-989122165);
         }

         SortKey entry = (SortKey)this.entries.get(key);
         if(null == entry) {
            return null;
         } else {
            this.updateEntry(entry, false, -1880896896);
            return entry.key;
         }
      }
   }

   /**
    * Instance form of evictExpired, with the same cutoff rule and stopping condition.
    */
   void evictExpiredEntries() {
      if(this.expiryDuration * 2567931209999575089L == -1L) {
         throw new IllegalStateException("");
      } else {
         long cutoff = System.currentTimeMillis() - 2567931209999575089L * this.expiryDuration;

         while(!this.orderQueue.isEmpty()) {
            SortKey head = (SortKey)this.orderQueue.peek();
            if(-6635221834971663709L * head.timestamp >= cutoff) {
               break;
            }

            this.entries.remove(head.value);
            this.orderQueue.remove(head);
            if(this.isBounded(-962332653)) {
               this.evictionQueue.remove(head);
            }
         }

      }
   }

   /**
    * The same requeue as updateEntry, with no guard and no exception wrapper. The caller holds
    * whatever lock is needed.
    */
   void repositionEntry(SortKey entry, boolean isNew) {
      if(isNew) {
         ;
      } else {
         this.orderQueue.remove(entry);
         if(this.isBounded(1683329341) && !this.evictionQueue.remove(entry)) {
            throw new IllegalStateException("");
         }
      }

      entry.timestamp = System.currentTimeMillis() * -3713983224303972085L;
      if(this.isBounded(-333310219)) {
         switch(-283230723 * this.policy.mode) {
         case 0:
            entry.priority = entry.timestamp * 2918260449884562867L;
            break;
         case 1:
            entry.priority += -4777078622399184463L;
         }

         this.evictionQueue.add(entry);
      }

      this.orderQueue.add(entry);
   }

   /**
    * Same insert-or-replace steps as put(Object, Object).
    */
   public Object put2(Object key, Object value) {
      synchronized(this) {
         if(2567931209999575089L * this.expiryDuration == -1L) {
            ;
         } else {
            this.removeExpired(-989122165);
         }

         SortKey entry = (SortKey)this.entries.get(key);
         if(entry != null) {
            Object previous = entry.key;
            entry.key = value;
            this.updateEntry(entry, false, -1035642466);
            return previous;
         } else {
            if(this.isBounded(-1509643116) && this.entries.size() == -1559954835 * this.capacity) {
               SortKey evicted = (SortKey)this.evictionQueue.remove();
               this.entries.remove(evicted.value);
               this.orderQueue.remove(evicted);
            }

            SortKey newEntry = new SortKey(value, key);
            this.entries.put(key, newEntry);
            this.updateEntry(newEntry, true, -1402482930);
            return null;
         }
      }
   }

   /**
    * False only when capacity is -1 (unbounded). A guard equal to this value makes a bounded check
    * throw instead of returning true.
    */
   boolean isBounded(int guard) {
      try {
         boolean bounded;
         if(-1 == -1559954835 * this.capacity) {
            bounded = false;
         } else {
            if(guard == 487450423) {
               throw new IllegalStateException();
            }

            bounded = true;
         }

         return bounded;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "so.ap(" + ')');
      }
   }

   /**
    * Another instance copy of the expiry sweep in evictExpired.
    */
   void purgeExpired() {
      if(this.expiryDuration * 2567931209999575089L == -1L) {
         throw new IllegalStateException("");
      } else {
         long cutoff = System.currentTimeMillis() - 2567931209999575089L * this.expiryDuration;

         while(!this.orderQueue.isEmpty()) {
            SortKey head = (SortKey)this.orderQueue.peek();
            if(-6635221834971663709L * head.timestamp >= cutoff) {
               break;
            }

            this.entries.remove(head.value);
            this.orderQueue.remove(head);
            if(this.isBounded(183556913)) {
               this.evictionQueue.remove(head);
            }
         }

      }
   }

   /**
    * Same insert-or-replace steps as put(Object, Object).
    */
   public Object put3(Object key, Object value) {
      synchronized(this) {
         if(2567931209999575089L * this.expiryDuration == -1L) {
            ;
         } else {
            this.removeExpired(-989122165);
         }

         SortKey entry = (SortKey)this.entries.get(key);
         if(entry != null) {
            Object previous = entry.key;
            entry.key = value;
            this.updateEntry(entry, false, -95014947);
            return previous;
         } else {
            if(this.isBounded(1970360839) && this.entries.size() == -1559954835 * this.capacity) {
               SortKey evicted = (SortKey)this.evictionQueue.remove();
               this.entries.remove(evicted.value);
               this.orderQueue.remove(evicted);
            }

            SortKey newEntry = new SortKey(value, key);
            this.entries.put(key, newEntry);
            this.updateEntry(newEntry, true, -806023445);
            return null;
         }
      }
   }

   /**
    * Same lookup as getValue: the sweep runs first, and a hit renews the entry.
    */
   public Object fetch(Object key) {
      synchronized(this) {
         if(2567931209999575089L * this.expiryDuration == -1L) {
            ;
         } else {
            this.removeExpired(-989122165);
         }

         SortKey entry = (SortKey)this.entries.get(key);
         if(null == entry) {
            return null;
         } else {
            this.updateEntry(entry, false, -1102348997);
            return entry.key;
         }
      }
   }

   /**
    * Another instance copy of the expiry sweep, with the same cutoff and stop rule.
    */
   void dropExpired() {
      if(this.expiryDuration * 2567931209999575089L == -1L) {
         throw new IllegalStateException("");
      } else {
         long cutoff = System.currentTimeMillis() - 2567931209999575089L * this.expiryDuration;

         while(!this.orderQueue.isEmpty()) {
            SortKey head = (SortKey)this.orderQueue.peek();
            if(-6635221834971663709L * head.timestamp >= cutoff) {
               break;
            }

            this.entries.remove(head.value);
            this.orderQueue.remove(head);
            if(this.isBounded(-1017859471)) {
               this.evictionQueue.remove(head);
            }
         }

      }
   }

   /**
    * Same sweep as the other purge methods. The extra checks throw unless guard is the exact value
    * the callers in this class pass.
    */
   void removeExpired(int guard) {
      try {
         if(this.expiryDuration * 2567931209999575089L == -1L) {
            throw new IllegalStateException("");
         } else {
            long cutoff = System.currentTimeMillis() - 2567931209999575089L * this.expiryDuration;

            while(!this.orderQueue.isEmpty()) {
               if(guard != -989122165) {
                  throw new IllegalStateException();
               }

               SortKey head = (SortKey)this.orderQueue.peek();
               if(-6635221834971663709L * head.timestamp >= cutoff) {
                  break;
               }

               if(guard != -989122165) {
                  throw new IllegalStateException();
               }

               this.entries.remove(head.value);
               this.orderQueue.remove(head);
               if(this.isBounded(766815693)) {
                  if(guard != -989122165) {
                     throw new IllegalStateException();
                  }

                  this.evictionQueue.remove(head);
               }
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "so.al(" + ')');
      }
   }

   /**
    * The same test as isBounded, without a guard or exception wrapper.
    */
   boolean isCapped() {
      return -1 != -1559954835 * this.capacity;
   }

   /**
    * Expired entries are swept first, so they neither count toward capacity nor come back as the
    * previous value of a reused key.
    */
   public Object put(Object key, Object value) {
      synchronized(this) {
         if(2567931209999575089L * this.expiryDuration == -1L) {
            ;
         } else {
            this.removeExpired(-989122165);
         }

         SortKey entry = (SortKey)this.entries.get(key);
         if(entry != null) {
            Object previous = entry.key;
            entry.key = value;
            this.updateEntry(entry, false, -133557608);
            return previous;
         } else {
            if(this.isBounded(1228221486) && this.entries.size() == -1559954835 * this.capacity) {
               SortKey evicted = (SortKey)this.evictionQueue.remove();
               this.entries.remove(evicted.value);
               this.orderQueue.remove(evicted);
            }

            SortKey newEntry = new SortKey(value, key);
            this.entries.put(key, newEntry);
            this.updateEntry(newEntry, true, -1104530973);
            return null;
         }
      }
   }

   /**
    * Same capacity test as isCapped.
    */
   boolean isLimited() {
      return -1 != -1559954835 * this.capacity;
   }

   /** Builds sprites from the loaded image data and releases the shared buffers. */
   public static Sprite[] decodeTiles(Archive2 archive, int group, int file, int guard) {
      try {
         // A failed decode returns null when guard is below 532713194 and throws otherwise.
         if(!SpriteDecoder.decodeArchive(archive, group, file, (byte)-13)) {
            if(guard >= 532713194) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            // The sprite count and the per-sprite arrays are static fields read after
            // decodeArchive has run.
            Sprite[] sprites = new Sprite[-138984167 * ImageData.spriteCount];

            for(int index = 0; index < -138984167 * ImageData.spriteCount; ++index) {
               if(guard >= 532713194) {
                  throw new IllegalStateException();
               }

               Sprite sprite = sprites[index] = new Sprite();
               // Every sprite gets the same maxWidth and maxHeight, while offsets and sizes come
               // from its own index.
               sprite.maxWidth = -2021921949 * ImageData.maxWidth;
               sprite.maxHeight = ImageData.maxHeight * -1601557679;
               sprite.xOffset = ImageData.xOffsets[index];
               sprite.yOffset = Palette2.yOffsets[index];
               sprite.width = Level2.widths[index];
               sprite.height = RegionLoader2.heights[index];
               int pixelCount = sprite.width * sprite.height;
               byte[] indices = ImageData.pixelIndices[index];
               sprite.pixels = new int[pixelCount];

               for(int pixel = 0; pixel < pixelCount; ++pixel) {
                  // The & 255 reads the byte as unsigned, so a byte of -1 picks palette entry 255
                  // rather than a negative index.
                  sprite.pixels[pixel] = ImageData.palette[indices[pixel] & 255];
               }
            }

            // The shared decode buffers are dropped once every sprite has its own pixel array.
            ImageData.xOffsets = null;
            Palette2.yOffsets = null;
            Level2.widths = null;
            RegionLoader2.heights = null;
            ImageData.palette = null;
            ImageData.pixelIndices = (byte[][])null;
            return sprites;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "so.an(" + ')');
      }
   }

   public void clear(byte guard) {
      try {
         synchronized(this) {
            this.entries.clear();
            this.orderQueue.clear();
            if(this.isBounded(1704690766)) {
               // Guard 0 throws for a bounded cache after the map and orderQueue are already
               // empty, so evictionQueue keeps its entries.
               if(guard == 0) {
                  throw new IllegalStateException();
               }

               this.evictionQueue.clear();
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "so.ac(" + ')');
      }
   }

   /**
    * Same insert-or-replace as put(Object, Object), locking the given cache rather than this.
    */
   public static Object put(TimedCache cache, Object key, Object value) {
      if(cache == null) {
         cache.isCapped();
      }

      synchronized(cache) {
         if(2567931209999575089L * cache.expiryDuration == -1L) {
            ;
         } else {
            cache.removeExpired(-989122165);
         }

         SortKey entry = (SortKey)cache.entries.get(key);
         if(entry != null) {
            Object previous = entry.key;
            entry.key = value;
            cache.updateEntry(entry, false, 306341951);
            return previous;
         } else {
            if(cache.isBounded(1535609633) && cache.entries.size() == -1559954835 * cache.capacity) {
               SortKey evicted = (SortKey)cache.evictionQueue.remove();
               cache.entries.remove(evicted.value);
               cache.orderQueue.remove(evicted);
            }

            SortKey newEntry = new SortKey(value, key);
            cache.entries.put(key, newEntry);
            cache.updateEntry(newEntry, true, -1357588492);
            return null;
         }
      }
   }

   /**
    * Passes -1 as the duration, so a cache built here never runs the expiry sweep.
    */
   public TimedCache(int maxEntries, CachePolicy cachePolicy) {
      this(-1L, maxEntries, cachePolicy);
   }

   /**
    * A capacity of -1 gives an unbounded cache with starting sizes of 64 and no evictionQueue. Any
    * other capacity needs a policy and sizes the map and both queues to that capacity.
    */
   TimedCache(long duration, int maxEntries, CachePolicy cachePolicy) {
      this.comparator = new EntryComparator(this);
      this.expiryDuration = 8776944332616003793L * duration;
      this.capacity = 902700901 * maxEntries;
      this.policy = cachePolicy;
      if(this.capacity * -1559954835 == -1) {
         this.entries = new HashMap(64);
         this.orderQueue = new EntryQueue(64, this.comparator);
         this.evictionQueue = null;
      } else {
         // Only a bounded cache uses the policy to set priorities, so a null policy is rejected
         // only here.
         if(null == this.policy) {
            throw new IllegalArgumentException("");
         }

         this.entries = new HashMap(-1559954835 * this.capacity);
         this.orderQueue = new EntryQueue(-1559954835 * this.capacity, this.comparator);
         this.evictionQueue = new EntryQueue(-1559954835 * this.capacity);
      }

   }

   /**
    * Maps each key to its SortKey; the entry's value field repeats the key so that a queue head
    * can be removed from the map.
    */
   final Map entries;
   /**
    * A duration in milliseconds, stored scaled; -1 turns expiry off.
    */
   final long expiryDuration;
   /**
    * Holds every live entry. The sweeps read its head and stop at the first entry not older than
    * the cutoff.
    */
   final EntryQueue orderQueue;
   final int capacity;
   /**
    * Null for an unbounded cache. Otherwise it holds the same entries as orderQueue, and its head
    * is the one evicted when the cache is full.
    */
   final EntryQueue evictionQueue;
   final CachePolicy policy;
   /**
    * Built with this cache as its owner and handed to orderQueue in the constructor.
    */
   final Comparator comparator;
}
