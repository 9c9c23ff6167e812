/*
 * Holds one game world's id, type bits, address, activity, location, player count and list
 * position, and implements the RuneLite World interface over those fields. The loaders poll an
 * asynchronous fetch of MapData.worldListUrl through the shared Config.pendingRequest. They decode
 * the reply into Span2.worlds and sort it with the four-key sortWorlds, using the shared sortOrder
 * and sortReversed arrays, which setSortKey reorders before sorting again. A second path,
 * compareWorlds and compareWorldsByKeys, orders worlds by a primary and an optional secondary key
 * for the partition methods, which hand each half to GameShell.quickSortItems. The flag tests
 * match typesMask against masks from Config2, and the create/pop methods walk Span2.worlds with
 * the static cursor.
 */
package unnamed;

import java.net.URL;
import java.util.EnumSet;
import java.util.Iterator;

import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.api.events.WorldListLoad;

// Integer fields are stored scaled by constant multipliers; the accessors scale them back.
public class WorldEntry implements World {
   static FrameSource defaultWorld;
   public static final int MAX_FLAG_INDEX = 19;
   static final int FLAG_SEED = 1076101603;
   /**
    * Number of worlds in the last decoded list, kept scaled like the instance fields; the loaders
    * and popWorldB multiply it by 642460741 before comparing or sizing anything with it.
    */
   static int worldCount = 0;
   /**
    * Priority of the four sort keys used by sortWorlds: entry 0 is compared first and later
    * entries only break ties. As sortWorlds reads them, 2 compares index, 1 player count, 3
    * hasPreviewFlag, and any other value id.
    */
   static int[] sortOrder = new int[]{0, 1, 2, 3};
   int location;
   int id;
   String address;
   static int[] sortFieldsBackup;

   /** A cache of world entries; the code only drops it (sets it to null) on shutdown. */
   static WorldEntry[] cachedEntries;
   /**
    * Position the world had in the decoded list; sorting moves entries in the array but leaves
    * this field alone, so sort key 2 restores download order.
    */
   int index;
   static int cursor = 0;
   /**
    * A scaled-back value of -1 gets special handling in the sorts, which place it after every real
    * count.
    */
   int playerCount;
   int typesMask;
   /**
    * The value "-" is ordered after every other activity by compareWorlds mode 3, in both
    * directions.
    */
   String activity;
   String label;
   /**
    * Per-key direction, matched position by position with sortOrder: sortWorlds sorts a key
    * ascending when its entry is 1 and descending when it is 0.
    */
   static int[] sortReversed = new int[]{1, 1, 1, 1};
   static final int SORT_BY_PLAYERS = 1;
   static final int SORT_BY_ID = 2;
   static final int SORT_BY_ACTIVITY = 3;
   static final int SORT_BY_NONE = 0;

   @Override
   public void setPlayerCount(int count) {
      // Uses the same multiplier as loadWorlds, so entries set through the API and decoded entries
      // compare alike in the sorts.
      this.playerCount = count * 1690272959;
   }

   /**
    * Each flag test takes the Config2 mask for its flag and ANDs it with the scaled-back
    * typesMask. Any shared bit gives true, so a mask of several bits matches a world that carries
    * any one of them.
    */
   boolean hasPvpFlag() {
      return (Config2.flagsA.getMask((byte)121) & this.typesMask * 1101765481) != 0;
   }

   /**
    * Whether this world has the type FlagSource.current stands for; the instance form of
    * FlagUtil.hasFlag.
    */
   boolean isFlagged() {
      return FlagUtil.hasFlag(this);
   }

   @Override
   public void setIndex(int index) {
      this.index = index * -139077335;
   }

   @Override
   public int getId() {
      return this.id * -1876409233;
   }

   static WorldEntry createWorldFromCache() {
      // Resetting cursor makes the following popWorldB start from the front of Span2.worlds; with
      // a worldCount of zero the pop test 0 < 0 fails and null comes back.
      cursor = 0;
      return WorldEntry.popWorldB();
   }

   boolean hasHighRiskFlag() {
      return (Config2.flagsJ.getMask((byte)84) & 1101765481 * this.typesMask) != 0;
   }

   /**
    * Returns whether flagsB's mask shares a bit with typesMask. When it does, check must be below
    * 1636601361, otherwise IllegalStateException is thrown; every RuntimeException here leaves
    * wrapped by ExceptionWrapper.wrap. compareWorlds mode 5 passes negative values.
    */
   boolean isSkillTotal(int check) {
      try {
         boolean result;
         if ((Config2.flagsB.getMask((byte)117) & this.typesMask * 1101765481) != 0) {
            if (check >= 1636601361) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.ar(" + ')');
      }
   }

   @Override
   public String getActivity() {
      return this.activity;
   }

   /**
    * flagsC variant of the same pattern; with the bit set, check must equal exactly 2004348249,
    * which is the value compareWorlds mode 6 passes.
    */
   boolean isTournament(int check) {
      try {
         boolean result;
         if ((Config2.flagsC.getMask((byte)126) & this.typesMask * 1101765481) != 0) {
            if (check != 2004348249) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.ad(" + ')');
      }
   }

   /**
    * flagsA variant; a set bit with check of 1322370227 or more throws. compareWorlds mode 4
    * passes 1123239682 and negative values, all below that limit.
    */
   boolean isMembersOnly(int check) {
      try {
         boolean result;
         if ((Config2.flagsA.getMask((byte)31) & this.typesMask * 1101765481) != 0) {
            if (check >= 1322370227) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.af(" + ')');
      }
   }

   /**
    * flagsI variant that requires check to equal -1010782609 whenever the bit is set.
    */
   boolean isLastManStanding(int check) {
      try {
         boolean result;
         if ((Config2.flagsI.getMask((byte)23) & this.typesMask * 1101765481) != 0) {
            if (check != -1010782609) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.ak(" + ')');
      }
   }

   boolean hasNoSaveFlag() {
      return (Config2.flagsD.getMask((byte)38) & -1882846433 * this.typesMask) != 0;
   }

   @Override
   public int getPlayerCount() {
      return -608310465 * this.playerCount;
   }

   /**
    * Returns the Sink for id, decoding and caching it on first request. A cache hit requires check
    * to be 0, otherwise IllegalStateException is thrown and wrapped; a cache miss ignores check.
    */
   public static Sink loadDefinition(int id, byte check) {
      try {
         Sink definition = (Sink)Sink.cache.get(id);
         if (definition != null) {
            if (check == 0) {
               return definition;
            } else {
               throw new IllegalStateException();
            }
         } else {
            // getFile may return null; the Sink is then left as constructed and is still cached,
            // so later calls for this id get that undecoded instance from the cache and do not
            // read again.
            byte[] data = Sink.archive.getFile(8, id, -138984167);
            definition = new Sink();
            if (data != null) {
               definition.decode(new PacketBuffer2(data), -1088034478);
            }

            // Caching comes after decode, so an exception during decode escapes before anything is
            // stored and the next call for this id tries again.
            DefinitionCache.put(Sink.cache, definition, id);
            return definition;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.ap(" + ')');
      }
   }

   /**
    * flagsK variant; unlike most of the others it throws only when check equals -923342165 while
    * the bit is set.
    */
   boolean isFreshStart(int check) {
      try {
         boolean result;
         if ((Config2.flagsK.getMask((byte)50) & this.typesMask * 1101765481) != 0) {
            if (check == -923342165) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.ae(" + ')');
      }
   }

   // Polls the world list request; returns true once the list has been read and sorted.
   static boolean loadWorlds() {
      try {
         // A null pendingRequest means no fetch is in flight. The first call starts one and
         // returns false, and later calls keep returning false until isDone, so callers poll this
         // each cycle until it returns true.
         if (null == Config.pendingRequest) {
            Config.pendingRequest = AsyncUrlFetcher.createRequestStatic(RegionChecker.defaultContext, new URL(MapData.worldListUrl), -430953733);
            return false;
         }

         if (!Config.pendingRequest.isDone(-91791685)) {
            return false;
         }

         // Reply layout: a leading int that is read and dropped, an unsigned short count, then for
         // each world an unsigned short id, an int of type bits, two C-strings (address,
         // activity), an unsigned byte location and a signed short player count.
         byte[] data = Config.pendingRequest.getBytes(832916007);
         PacketBuffer2 buffer = new PacketBuffer2(data);
         buffer.readInt(1687107415);
         worldCount = buffer.readUnsignedShort(-1651500679) * 163776141;
         // Each successful load replaces Span2.worlds with a fresh array, so code holding the old
         // array keeps the old entries.
         Span2.worlds = new WorldEntry[worldCount * 642460741];

         for(int i = 0; i < worldCount * 642460741; ++i) {
            WorldEntry world = Span2.worlds[i] = new WorldEntry();
            world.id = buffer.readUnsignedShort(57846468) * 1184471695;
            world.typesMask = buffer.readInt(1687107415) * -1729452839;
            world.address = buffer.readCString((byte)14);
            world.activity = buffer.readCString((byte)83);
            world.location = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)38) * 1100859011;
            world.playerCount = PacketBuffer2.readShortStatic(buffer, -733467677) * 1690272959;
            world.index = i * -139077335;
         }

         // Sorted with the order setSortKey last installed, so a reload keeps the current sort.
         WorldEntry.sortWorlds(Span2.worlds, 0, Span2.worlds.length - 1, sortOrder, sortReversed);
         // Clearing the finished request lets the next call start a new fetch rather than reread
         // this one.
         Config.pendingRequest = null;
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         // Any failure, such as a bad URL, a short reply or a read error, also clears the request
         // so the next call starts over. By then Span2.worlds may already point at the new array
         // with only its first entries filled.
         Config.pendingRequest = null;
         return false;
      }
   }

   /**
    * For a non-null world, tests flagsG's mask against typesMask; with the bit set, check must be
    * below -1069455212 or IllegalStateException is thrown and wrapped.
    */
   public static boolean hasFlagOf(WorldEntry world, int check) {
      if (world == null) {
         return world.hasNoLootFlag(check);
      } else {
         try {
            boolean result;
            if ((Config2.flagsG.getMask((byte)14) & world.typesMask * 1101765481) != 0) {
               if (check >= -1069455212) {
                  throw new IllegalStateException();
               }

               result = true;
            } else {
               result = false;
            }

            return result;
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bg.au(" + ')');
         }
      }
   }

   /**
    * Same poll-then-decode flow and reply layout as loadWorlds. It shares Config.pendingRequest
    * with the other loaders, so whichever loader is polled when the fetch completes consumes the
    * reply.
    */
   static boolean loadWorldsSecondary() {
      try {
         if (null == Config.pendingRequest) {
            Config.pendingRequest = AsyncUrlFetcher.createRequestStatic(RegionChecker.defaultContext, new URL(MapData.worldListUrl), -68895220);
            return false;
         } else if (!Config.pendingRequest.isDone(-1749424834)) {
            return false;
         } else {
            byte[] data = Config.pendingRequest.getBytes(1338917757);
            PacketBuffer2 buffer = new PacketBuffer2(data);
            buffer.readInt(1687107415);
            worldCount = buffer.readUnsignedShort(2111530084) * -450699113;
            Span2.worlds = new WorldEntry[worldCount * 642460741];

            for(int i = 0; i < worldCount * 642460741; ++i) {
               WorldEntry world = Span2.worlds[i] = new WorldEntry();
               world.id = buffer.readUnsignedShort(-1832232290) * -2112623395;
               world.typesMask = buffer.readInt(1687107415) * -1427710723;
               world.address = buffer.readCString((byte)42);
               world.activity = buffer.readCString((byte)103);
               world.location = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-9) * 918902077;
               world.playerCount = PacketBuffer2.readShortStatic(buffer, 1900750038) * 1962546748;
               world.index = i * -139077335;
            }

            WorldEntry.sortWorlds(Span2.worlds, 0, Span2.worlds.length - 1, sortOrder, sortReversed);
            Config.pendingRequest = null;
            return true;
         }
      } catch (Exception e) {
         e.printStackTrace();
         Config.pendingRequest = null;
         return false;
      }
   }

   /**
    * Reverses array[start..end] in place, both ends inclusive, by swapping inward; e.g. [a,b,c,d]
    * with start 0 and end 3 becomes [d,c,b,a] after two swaps. start >= end does nothing, and
    * check must be below 20 whenever a swap is made.
    */
   static void reverseArray(Object[] array, int start, int end, byte check) {
      try {
         while (start < end) {
            if (check >= 20) {
               throw new IllegalStateException();
            }

            Object swap = array[start];
            array[start] = array[end];
            array[end] = swap;
            ++start;
            --end;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.bx(" + ')');
      }
   }

   /**
    * Third copy of the loadWorlds flow, with the same multipliers, reply layout and shared
    * request.
    */
   static boolean loadWorldsTertiary() {
      try {
         if (null == Config.pendingRequest) {
            Config.pendingRequest = AsyncUrlFetcher.createRequestStatic(RegionChecker.defaultContext, new URL(MapData.worldListUrl), 1727876556);
            return false;
         } else if (!Config.pendingRequest.isDone(-1441554637)) {
            return false;
         } else {
            byte[] data = Config.pendingRequest.getBytes(-312745281);
            PacketBuffer2 buffer = new PacketBuffer2(data);
            buffer.readInt(1687107415);
            worldCount = buffer.readUnsignedShort(-1132051677) * 163776141;
            Span2.worlds = new WorldEntry[worldCount * 642460741];

            for(int i = 0; i < worldCount * 642460741; ++i) {
               WorldEntry world = Span2.worlds[i] = new WorldEntry();
               world.id = buffer.readUnsignedShort(1428313706) * 1184471695;
               world.typesMask = buffer.readInt(1687107415) * -1729452839;
               world.address = buffer.readCString((byte)-97);
               world.activity = buffer.readCString((byte)-54);
               world.location = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-42) * 1100859011;
               world.playerCount = PacketBuffer2.readShortStatic(buffer, 1173978667) * 1690272959;
               world.index = i * -139077335;
            }

            WorldEntry.sortWorlds(Span2.worlds, 0, Span2.worlds.length - 1, sortOrder, sortReversed);
            Config.pendingRequest = null;
            return true;
         }
      } catch (Exception e) {
         e.printStackTrace();
         Config.pendingRequest = null;
         return false;
      }
   }

   /**
    * Four-key Hoare quicksort. The middle element is swapped to low as the pivot. right scans down
    * past entries that sort after the pivot and left scans up past entries that sort before it,
    * and each out-of-place pair is swapped until the scans cross.
    */
   static void sortWorlds(WorldEntry[] worlds, int low, int high, int[] keys, int[] directions) {
      if (low < high) {
         int left = low - 1;
         int right = high + 1;
         int mid = (low + high) / 2;
         WorldEntry pivot = worlds[mid];
         worlds[mid] = worlds[low];
         worlds[low] = pivot;

         while (left < right) {
            boolean moving = true;
            do {
               --right;

               // Walks the keys in priority order, and the first key whose values differ decides.
               // If all four tie, the scan stops, so an entry equal to the pivot halts both scans;
               // the pivot parked at low therefore keeps right from running below the range.
               for(int k = 0; k < 4; ++k) {
                  int value;
                  int pivotValue;
                  if (keys[k] == 2) {
                     value = worlds[right].index * -1101409511;
                     pivotValue = pivot.index * -1101409511;
                  } else if (keys[k] == 1) {
                     value = -608310465 * worlds[right].playerCount;
                     pivotValue = pivot.playerCount * -608310465;
                     // In ascending direction a count of -1 becomes 2001, so those worlds go last;
                     // e.g. counts 5, -1, 300 sort as 5, 300, -1.
                     if (value == -1 && directions[k] == 1) {
                        value = 2001;
                     }

                     if (-1 == pivotValue && 1 == directions[k]) {
                        pivotValue = 2001;
                     }
                  } else if (keys[k] == 3) {
                     value = worlds[right].hasPreviewFlag(1044169593) ? 1 : 0;
                     pivotValue = pivot.hasPreviewFlag(-352944051) ? 1 : 0;
                  } else {
                     value = worlds[right].id * -1876409233;
                     pivotValue = pivot.id * -1876409233;
                  }

                  if (value != pivotValue) {
                     // right keeps moving down while its entry belongs after the pivot: larger for
                     // direction 1, smaller for direction 0.
                     if (1 == directions[k] && value > pivotValue || directions[k] == 0 && value < pivotValue) {
                        moving = true;
                     } else {
                        moving = false;
                     }
                     break;
                  }

                  if (3 == k) {
                     moving = false;
                  }
               }
            } while(moving);

            do {
               ++left;

               for(int k = 0; k < 4; ++k) {
                  int value;
                  int pivotValue;
                  if (keys[k] == 2) {
                     value = -1101409511 * worlds[left].index;
                     pivotValue = pivot.index * -1101409511;
                  } else if (1 == keys[k]) {
                     value = -608310465 * worlds[left].playerCount;
                     pivotValue = -608310465 * pivot.playerCount;
                     if (value == -1 && directions[k] == 1) {
                        value = 2001;
                     }

                     if (-1 == pivotValue && 1 == directions[k]) {
                        pivotValue = 2001;
                     }
                  } else if (keys[k] == 3) {
                     value = worlds[left].hasPreviewFlag(-1043393159) ? 1 : 0;
                     pivotValue = pivot.hasPreviewFlag(371019755) ? 1 : 0;
                  } else {
                     value = worlds[left].id * -1876409233;
                     pivotValue = -1876409233 * pivot.id;
                  }

                  if (pivotValue != value) {
                     // Mirror test for the left scan, which keeps going while its entry belongs
                     // before the pivot.
                     if (directions[k] == 1 && value < pivotValue || directions[k] == 0 && value > pivotValue) {
                        moving = true;
                     } else {
                        moving = false;
                     }
                     break;
                  }

                  if (3 == k) {
                     moving = false;
                  }
               }
            } while(moving);

            // Swaps only while the scans have not crossed; once left >= right the outer loop ends
            // and right is the split point.
            if (left < right) {
               WorldEntry swap = worlds[left];
               worlds[left] = worlds[right];
               worlds[right] = swap;
            }
         }

         // [low, right] now holds entries not after the pivot and [right + 1, high] entries not
         // before it; both ranges are sorted the same way.
         WorldEntry.sortWorlds(worlds, low, right, keys, directions);
         WorldEntry.sortWorlds(worlds, right + 1, high, keys, directions);
      }
   }

   /**
    * Returns negative, zero or positive for first against second on one field; compareWorldsByKeys
    * negates the result when descending. Mode 1 compares player count, 2 location, 3 activity, 4
    * to 7 a flag test in which the world with the flag compares greater, and any other mode id.
    */
   static int compareWorlds(WorldEntry first, WorldEntry second, int mode, boolean descending) {
      if (1 == mode) {
         int firstCount = first.playerCount * -608310465;
         int secondCount = -608310465 * second.playerCount;
         // A count of -1 becomes 2001 only when ascending. When descending it stays -1 and the
         // caller's negation still puts it last: -1 against 50 gives -51, negated to 51.
         if (!descending) {
            if (firstCount == -1) {
               firstCount = 2001;
            }

            if (-1 == secondCount) {
               secondCount = 2001;
            }
         }

         return firstCount - secondCount;
      } else if (2 == mode) {
         return first.location * 674314283 - second.location * 674314283;
      } else if (mode == 3) {
         // Activity "-" is always ordered last: when descending, the -1 returned here becomes 1
         // after the caller negates it.
         if (first.activity.equals("-")) {
            if (second.activity.equals("-")) {
               return 0;
            } else {
               return descending ? -1 : 1;
            }
         } else if (second.activity.equals("-")) {
            return descending ? 1 : -1;
         } else {
            // Plain String.compareTo, so the order is case-sensitive and goes by UTF-16 code unit.
            return first.activity.compareTo(second.activity);
         }
      } else if (mode == 4) {
         return first.isMembersOnly(1123239682) ? (second.isMembersOnly(-1665470801) ? 0 : 1) : (second.isMembersOnly(-753900697) ? -1 : 0);
      } else if (mode == 5) {
         return first.isSkillTotal(-577972889) ? (second.isSkillTotal(-1542527740) ? 0 : 1) : (second.isSkillTotal(-1358825292) ? -1 : 0);
      } else if (6 == mode) {
         return first.isTournament(2004348249) ? (second.isTournament(2004348249) ? 0 : 1) : (second.isTournament(2004348249) ? -1 : 0);
      } else if (7 == mode) {
         return first.hasPreviewFlag(-536975316) ? (second.hasPreviewFlag(-812107854) ? 0 : 1) : (second.hasPreviewFlag(-2118317303) ? -1 : 0);
      } else {
         return -1876409233 * first.id - second.id * -1876409233;
      }
   }

   /**
    * Entry point for the two-key sort: does nothing until a list has been loaded, otherwise passes
    * the full index range of Span2.worlds to GameShell.quickSortItems.
    */
   static void sortWorldList(int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      if (null != Span2.worlds) {
         GameShell.quickSortItems(0, Span2.worlds.length - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte)-45);
      }

   }

   /**
    * Lomuto partition over Span2.worlds. The middle element becomes the pivot and is parked at
    * high, each entry comparing <= the pivot is swapped into the growing front, and the pivot then
    * lands at store. Ids 3,1,2 ascending: pivot 1 goes to the end, neither 3 nor 2 moves forward,
    * store stays 0, and the result is 1,2,3.
    */
   static void quickSortWorlds(int low, int high, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      if (low < high) {
         int mid = (low + high) / 2;
         int store = low;
         WorldEntry pivot = Span2.worlds[mid];
         Span2.worlds[mid] = Span2.worlds[high];
         Span2.worlds[high] = pivot;

         for(int i = low; i < high; ++i) {
            if (WorldEntry.compareWorldsByKeys(Span2.worlds[i], pivot, primaryKey, primaryDescending, secondaryKey, secondaryDescending) <= 0) {
               WorldEntry swap = Span2.worlds[i];
               Span2.worlds[i] = Span2.worlds[store];
               Span2.worlds[store++] = swap;
            }
         }

         Span2.worlds[high] = Span2.worlds[store];
         Span2.worlds[store] = pivot;
         // Each side of store is handed to GameShell.quickSortItems with the same keys and
         // directions.
         GameShell.quickSortItems(low, store - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte)-109);
         GameShell.quickSortItems(store + 1, high, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte)-25);
      }

   }

   public static void resetSession(Session session) {
      if (session == null) {
         session.reset();
      }

      session.connection = null;
   }

   /**
    * Makes key the first sort key with the given direction, keeps the other keys behind it in
    * their previous order, and sorts Span2.worlds again. E.g. order {0,1,2,3} with key 2 and
    * direction 0 gives {2,0,1,3} and directions {0,1,1,1}.
    */
   static void setSortKey(int key, int direction) {
      int[] newOrder = new int[4];
      int[] newReversed = new int[4];
      newOrder[0] = key;
      newReversed[0] = direction;
      int next = 1;

      // key must already be one of sortOrder's four entries; otherwise all four are copied and
      // writing index 4 overflows the new arrays.
      for(int i = 0; i < 4; ++i) {
         if (key != sortOrder[i]) {
            newOrder[next] = sortOrder[i];
            newReversed[next] = sortReversed[i];
            ++next;
         }
      }

      sortOrder = newOrder;
      sortReversed = newReversed;
      // Span2.worlds must already be loaded, since its length is read here with no null check.
      WorldEntry.sortWorlds(Span2.worlds, 0, Span2.worlds.length - 1, sortOrder, sortReversed);
   }

   /**
    * Same Lomuto partition as quickSortWorlds, with the same comparator and recursion through
    * GameShell.quickSortItems.
    */
   static void partitionWorlds(int low, int high, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      if (low < high) {
         int mid = (low + high) / 2;
         int store = low;
         WorldEntry pivot = Span2.worlds[mid];
         Span2.worlds[mid] = Span2.worlds[high];
         Span2.worlds[high] = pivot;

         for(int i = low; i < high; ++i) {
            if (WorldEntry.compareWorldsByKeys(Span2.worlds[i], pivot, primaryKey, primaryDescending, secondaryKey, secondaryDescending) <= 0) {
               WorldEntry swap = Span2.worlds[i];
               Span2.worlds[i] = Span2.worlds[store];
               Span2.worlds[store++] = swap;
            }
         }

         Span2.worlds[high] = Span2.worlds[store];
         Span2.worlds[store] = pivot;
         GameShell.quickSortItems(low, store - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte)-58);
         GameShell.quickSortItems(store + 1, high, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte)-43);
      }

   }

   /**
    * flagsH variant; check must equal 831723289 whenever the bit is set.
    */
   boolean hasRiskFlag(int check) {
      try {
         boolean result;
         if ((Config2.flagsH.getMask((byte)46) & this.typesMask * 1101765481) != 0) {
            if (check != 831723289) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.az(" + ')');
      }
   }

   /**
    * A further copy of quickSortWorlds' partition step.
    */
   static void partitionWorldsAlt(int low, int high, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      if (low < high) {
         int mid = (low + high) / 2;
         int store = low;
         WorldEntry pivot = Span2.worlds[mid];
         Span2.worlds[mid] = Span2.worlds[high];
         Span2.worlds[high] = pivot;

         for(int i = low; i < high; ++i) {
            if (WorldEntry.compareWorldsByKeys(Span2.worlds[i], pivot, primaryKey, primaryDescending, secondaryKey, secondaryDescending) <= 0) {
               WorldEntry swap = Span2.worlds[i];
               Span2.worlds[i] = Span2.worlds[store];
               Span2.worlds[store++] = swap;
            }
         }

         Span2.worlds[high] = Span2.worlds[store];
         Span2.worlds[store] = pivot;
         GameShell.quickSortItems(low, store - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte)-89);
         GameShell.quickSortItems(store + 1, high, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte)-114);
      }

   }

   @Override
   public String getAddress() {
      return this.address;
   }

   static WorldEntry createWorld() {
      cursor = 0;
      return WorldEntry.popWorldB();
   }

   /**
    * Same key reordering and re-sort as setSortKey, with the same precondition on key.
    */
   static void setSortKeyAlt(int key, int direction) {
      int[] newOrder = new int[4];
      int[] newReversed = new int[4];
      newOrder[0] = key;
      newReversed[0] = direction;
      int next = 1;

      for(int i = 0; i < 4; ++i) {
         if (key != sortOrder[i]) {
            newOrder[next] = sortOrder[i];
            newReversed[next] = sortReversed[i];
            ++next;
         }
      }

      sortOrder = newOrder;
      sortReversed = newReversed;
      WorldEntry.sortWorlds(Span2.worlds, 0, Span2.worlds.length - 1, sortOrder, sortReversed);
   }

   static WorldEntry createWorldFromPool() {
      cursor = 0;
      return WorldEntry.popWorldB();
   }

   /**
    * Unlike the other checked tests, check plays no part here; this test backs sort key 3 in
    * sortWorlds and mode 7 in compareWorlds.
    */
   boolean hasPreviewFlag(int check) {
      try {
         return (Config2.flagsE.getMask((byte)65) & this.typesMask * 1101765481) != 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.ag(" + ')');
      }
   }

   @Override
   public void setTypes(EnumSet types) {
      // Converts the RuneLite WorldType set to a bit mask and stores it through setTypesMask, so
      // it is scaled the same way as loaded values.
      this.setTypesMask(WorldType.toMask(types));
   }

   /**
    * For a non-null world, returns whether flagsI's mask shares a bit with typesMask.
    */
   public static boolean hasFlagI(WorldEntry world) {
      if (world == null) {
         return world.hasIndexedMemberFlag();
      } else {
         return (Config2.flagsI.getMask((byte)10) & world.typesMask * 1101765481) != 0;
      }
   }

   /**
    * Compares the scaled-back cursor with the scaled-back worldCount. While below, it advances
    * cursor and returns the entry just under the new scaled-back position; otherwise it returns
    * null and leaves cursor as it is.
    */
   static WorldEntry popWorldB() {
      if (-1420695649 * cursor < worldCount * 642460741) {
         return Span2.worlds[(cursor += 989426783) * -1420695649 - 1];
      } else {
         return null;
      }
   }

   static WorldEntry createWorldFallback() {
      cursor = 0;
      return WorldEntry.popWorldB();
   }

   boolean hasTradeFlag() {
      return (Config2.flagsI.getMask((byte)115) & this.typesMask * 1101765481) != 0;
   }

   static WorldEntry popWorld() {
      if (2025005788 * cursor < worldCount * 1362508216) {
         return Span2.worlds[(cursor -= 723797323) * 1596524381 - 1];
      } else {
         return null;
      }
   }

   /**
    * Returns the type bits scaled back; the flag tests use the same product inline.
    */
   public int getTypesMask() {
      return this.typesMask * 1101765481;
   }

   @Override
   public void setActivity(String activity) {
      this.activity = activity;
   }

   static WorldEntry popWorldAlt() {
      if (-2044233031 * cursor < worldCount * -2049744704) {
         return Span2.worlds[(cursor -= 1839074232) * -62502790 - 1];
      } else {
         return null;
      }
   }

   /**
    * Tests flagsD's mask against typesMask; with the bit set, check must equal -1191091695,
    * otherwise IllegalStateException is thrown and wrapped.
    */
   public static boolean hasFlagForWorld(WorldEntry world, int check) {
      if (world == null) {
         world.hasLeagueFlagAlt(check);
      }

      try {
         boolean result;
         if ((Config2.flagsD.getMask((byte)42) & 1101765481 * world.typesMask) != 0) {
            if (check != -1191091695) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.at(" + ')');
      }
   }

   public void setTypesMask(int mask) {
      // Stores the mask with the multiplier loadWorlds uses for type bits.
      this.typesMask = mask * -1729452839;
   }

   boolean hasBountyFlag() {
      return (Config2.flagsE.getMask((byte)33) & this.typesMask * 1656082228) != 0;
   }

   boolean hasLeagueFlag() {
      return (Config2.flagsG.getMask((byte)18) & this.typesMask * 1101765481) != 0;
   }

   boolean isBetaWorld() {
      return (Config2.flagsB.getMask((byte)55) & this.typesMask * -266959915) != 0;
   }

   boolean hasNoPvpFlag() {
      return (Config2.flagsC.getMask((byte)46) & this.typesMask * 1101765481) != 0;
   }

   /**
    * For a non-null world, tests flagsJ's mask against typesMask; with the bit set, check must be
    * greater than 1.
    */
   public static boolean hasFlagOfWorld(WorldEntry world, byte check) {
      if (world == null) {
         return world.hasNewFlag(check);
      } else {
         try {
            boolean result;
            if ((Config2.flagsJ.getMask((byte)118) & 1101765481 * world.typesMask) != 0) {
               if (check <= 1) {
                  throw new IllegalStateException();
               }

               result = true;
            } else {
               result = false;
            }

            return result;
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bg.aw(" + ')');
         }
      }
   }

   boolean hasDeadmanFlag() {
      return (Config2.flagsA.getMask((byte)127) & this.typesMask * 1101765481) != 0;
   }

   boolean hasEventFlag() {
      return (Config2.flagsA.getMask((byte)73) & this.typesMask * 1101765481) != 0;
   }

   /**
    * Orders by primaryKey and falls back to secondaryKey only on a tie; a secondaryKey of -1 means
    * no tie-break. Each result is negated when its descending flag is set: ids 10 and 7 under an
    * id mode with primary descending give 3, returned as -3, so 10 sorts first.
    */
   static int compareWorldsByKeys(WorldEntry first, WorldEntry second, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      int result = compareWorlds(first, second, primaryKey, primaryDescending);
      if (result != 0) {
         if (primaryDescending) {
            return -result;
         } else {
            return result;
         }
      } else if (secondaryKey == -1) {
         return 0;
      } else {
         result = compareWorlds(first, second, secondaryKey, secondaryDescending);
         if (secondaryDescending) {
            return -result;
         } else {
            return result;
         }
      }
   }

   @Override
   public void setAddress(String address) {
      this.address = address;
   }

   boolean hasPartyFlag() {
      return (Config2.flagsI.getMask((byte)103) & this.typesMask * -338473912) != 0;
   }

   boolean hasQuickChatFlag() {
      return (Config2.flagsB.getMask((byte)111) & this.typesMask * 1101765481) != 0;
   }

   // Posts WorldListLoad when this entry is the last one of the client's world list.
   public void notifyWorldListLoaded(int check) {
      // Identity is checked with == against the last slot only, so when this is called for every
      // entry in turn, the event is posted once, by the final entry.
      WorldEntry[] worldList = ClientHolder.client.getWorldList();
      if (worldList != null && worldList.length > 0 && worldList[worldList.length - 1] == this) {
         WorldListLoad load = new WorldListLoad(worldList);
         ClientHolder.client.getCallbacks().post(load);
      }
   }

   boolean hasSeasonalFlag() {
      return (Config2.flagsI.getMask((byte)45) & this.typesMask * 1101765481) != 0;
   }

   boolean hasMinigameFlag() {
      return (Config2.flagsH.getMask((byte)85) & this.typesMask * 1101765481) != 0;
   }

   /**
    * Same logic as compareWorldsByKeys: primary key, optional secondary key, each negated when
    * descending.
    */
   static int compareWorldsTwo(WorldEntry first, WorldEntry second, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending) {
      int result = compareWorlds(first, second, primaryKey, primaryDescending);
      if (result != 0) {
         if (primaryDescending) {
            return -result;
         } else {
            return result;
         }
      } else if (secondaryKey == -1) {
         return 0;
      } else {
         result = compareWorlds(first, second, secondaryKey, secondaryDescending);
         if (secondaryDescending) {
            return -result;
         } else {
            return result;
         }
      }
   }

   @Override
   public int getLocation() {
      return this.location * 674314283;
   }

   /**
    * Package-private; the loaders construct entries and fill their fields directly.
    */
   WorldEntry() {
   }

   boolean hasLootFlag() {
      return (Config2.flagsD.getMask((byte)8) & 1101765481 * this.typesMask) != 0;
   }

   @Override
   public void setLocation(int location) {
      this.location = location * 1100859011;
   }

   public static boolean isWorldFlagged(WorldEntry world) {
      if (world == null) {
         return world.hasHighRiskFlag();
      } else {
         return (Config2.flagsH.getMask((byte)108) & world.typesMask * 597227864) != 0;
      }
   }

   @Override
   public int getIndex() {
      return this.index * -1101409511;
   }

   boolean hasVipFlag() {
      return (Config2.flagsK.getMask((byte)92) & this.typesMask * 1101765481) != 0;
   }

   boolean hasFreeFlag() {
      return (Config2.flagsK.getMask((byte)27) & this.typesMask * 1101765481) != 0;
   }

   /**
    * Builds a BoundingBox position for a tracked target or a tile: x and z carry the position and
    * y the ground height. A target accepted by WorldMapArea.isInArea is looked up as a player when
    * target <= 0, otherwise among npcs. If no actor comes out of that, the tile x, y is used
    * instead.
    */
   static BoundingBox createModel(int target, int x, int y, int plane, ObjectRegistry registry, int check) {
      try {
         BoundingBox bounds = null;
         Actor3 area = null;
         if (WorldMapArea.isInArea(target, (short)11423)) {
            if (check == 465567670) {
               throw new IllegalStateException();
            }

            Actor actor;
            // target <= 0 selects a player slot: entryIndex = -target - 1, so -5 names slot 4 and
            // 0 gives -1.
            if ((target > 0 ? 1 : 0) == 0) {
               int entryIndex = -target - 1;
               Iterator iterator = registry.iterator();
               Actor3 found;

               // Takes the first registry entry that holds that player and whose scaled-back id is
               // not -1; if none qualifies, registry.getCurrent is used.
               while(true) {
                  if (!iterator.hasNext()) {
                     found = registry.getCurrent(232654292);
                     break;
                  }

                  Actor3 candidate = (Actor3)iterator.next();
                  if (null == (Player)candidate.players.get(entryIndex)) {
                     continue;
                  }

                  if (check == 465567670) {
                     throw new IllegalStateException();
                  }

                  if (-1 == candidate.id * -139155621) {
                     continue;
                  }

                  if (check == 465567670) {
                     throw new IllegalStateException();
                  }

                  found = candidate;
                  break;
               }

               area = found;
               actor = area.getPlayer(entryIndex, 1134018446);
            } else {
               // Positive targets are turned into an npc key by Quaternion.decrementOne, and the
               // area comes from ArrayRotator.findFirstMatch.
               int actorId = Quaternion.decrementOne(target, -1467820326);
               area = ArrayRotator.findFirstMatch(actorId, registry);
               actor = (Actor)area.npcs.get(actorId);
            }

            if (null != actor) {
               if (check == 465567670) {
                  throw new IllegalStateException();
               }

               PackedLocation position = actor.getPackedPosition(area, -1382608674);
               bounds = PlayerGroup.obtainVector(0.0F, 0.0F, 0.0F, 2097876107);
               bounds.x = 1137350719 * position.x;
               bounds.z = -1165521101 * position.y;
            }
         }

         // Tile fallback: x and y are made local by subtracting the area's scaled-back base, then
         // turned into tile-centre coordinates. An entity stored under the area's id supplies a
         // model offset; otherwise a plain vector at that centre is used, with y 0.
         if (null == bounds) {
            if (check == 465567670) {
               throw new IllegalStateException();
            }

            area = ObjectRegistry.findObjectAt(registry, x, y, (byte)114);
            int localX = x - -714035305 * area.baseX;
            int localY = y - 1634749657 * area.baseY;
            WorldEntityImpl entity = (WorldEntityImpl)registry.getCurrent(-1928347911).entities.get(-139155621 * area.id);
            if (entity != null) {
               bounds = entity.getModelOffset(PackedLocation.toCentreLocalAt(localX, 307352228), PackedLocation.toCentreLocalAt(localY, 916641789), (byte)-78);
            } else {
               bounds = PlayerGroup.obtainVector(PackedLocation.toCentreLocalAt(localX, -331046119), 0.0F, PackedLocation.toCentreLocalAt(localY, -222158988), 2097876107);
            }
         }

         // Both paths get their height last, read from the area at the final x and z on the given
         // plane.
         bounds.y = TerrainHeight.getTileHeight(area, (int)bounds.x, (int)bounds.z, plane, (short)-119);
         return bounds;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.am(" + ')');
      }
   }

   /**
    * Partitions in the same Hoare form as sortWorlds, then passes both halves to sortWorlds rather
    * than back to this method.
    */
   static void sortWorldsByFields(WorldEntry[] worlds, int low, int high, int[] keys, int[] directions) {
      if (low < high) {
         int left = low - 1;
         int right = high + 1;
         int mid = (low + high) / 2;
         WorldEntry pivot = worlds[mid];
         worlds[mid] = worlds[low];
         worlds[low] = pivot;

         while (left < right) {
            boolean moving = true;
            do {
               --right;

               for(int k = 0; k < 4; ++k) {
                  int value;
                  int pivotValue;
                  if (keys[k] == 2) {
                     value = worlds[right].index * -1101409511;
                     pivotValue = pivot.index * -1101409511;
                  } else if (keys[k] == 1) {
                     value = 1322550790 * worlds[right].playerCount;
                     pivotValue = -608310465 * pivot.playerCount;
                     if (value == -1 && directions[k] == 1) {
                        value = 733735623;
                     }

                     if (-1 == pivotValue && 1 == directions[k]) {
                        pivotValue = 295706400;
                     }
                  } else if (keys[k] == 3) {
                     value = worlds[right].hasPreviewFlag(914575869) ? 1 : 0;
                     pivotValue = pivot.hasPreviewFlag(643332751) ? 1 : 0;
                  } else {
                     value = worlds[right].id * -1876409233;
                     pivotValue = 356472532 * pivot.id;
                  }

                  if (value != pivotValue) {
                     if (1 == directions[k] && value > pivotValue || directions[k] == 0 && value < pivotValue) {
                        moving = true;
                     } else {
                        moving = false;
                     }
                     break;
                  }

                  if (3 == k) {
                     moving = false;
                  }
               }
            } while(moving);

            do {
               ++left;

               for(int k = 0; k < 4; ++k) {
                  int value;
                  int pivotValue;
                  if (keys[k] == 2) {
                     value = -1101409511 * worlds[left].index;
                     pivotValue = pivot.index * -469445707;
                  } else if (1 == keys[k]) {
                     value = 1524994989 * worlds[left].playerCount;
                     pivotValue = pivot.playerCount * -1767255377;
                     if (value == -1 && directions[k] == 1) {
                        value = 2001;
                     }

                     if (-1 == pivotValue && 1 == directions[k]) {
                        pivotValue = 2072851024;
                     }
                  } else if (keys[k] == 3) {
                     value = worlds[left].hasPreviewFlag(-1894446303) ? 1 : 0;
                     pivotValue = pivot.hasPreviewFlag(-1289290207) ? 1 : 0;
                  } else {
                     value = worlds[left].id * -1876409233;
                     pivotValue = -1876409233 * pivot.id;
                  }

                  if (pivotValue != value) {
                     if (directions[k] == 1 && value < pivotValue || directions[k] == 0 && value > pivotValue) {
                        moving = true;
                     } else {
                        moving = false;
                     }
                     break;
                  }

                  if (3 == k) {
                     moving = false;
                  }
               }
            } while(moving);

            if (left < right) {
               WorldEntry swap = worlds[left];
               worlds[left] = worlds[right];
               worlds[right] = swap;
            }
         }

         WorldEntry.sortWorlds(worlds, low, right, keys, directions);
         WorldEntry.sortWorlds(worlds, right + 1, high, keys, directions);
      }
   }

   @Override
   public EnumSet getTypes() {
      // Rebuilds the RuneLite WorldType set from the scaled-back mask on every call.
      return WorldType.fromMask(this.getTypesMask());
   }

   @Override
   public void setId(int id) {
      this.id = id * 1184471695;
   }

   /**
    * Tests flagsJ's mask against the stored index value; with the bit set, check must be greater
    * than 1.
    */
   boolean hasNewFlag(byte check) {
      try {
         boolean result;
         if ((Config2.flagsJ.getMask((byte)118) & 1101765481 * this.index) != 0) {
            if (check <= 1) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.aw(" + ')');
      }
   }

   /**
    * Tests flagsC's mask against the stored location value; with the bit set, check must equal
    * -1191091695.
    */
   boolean hasLeagueFlagAlt(int check) {
      try {
         boolean result;
         if ((Config2.flagsC.getMask((byte)42) & 1101765481 * this.location) != 0) {
            if (check != -1191091695) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.at(" + ')');
      }
   }

   public static void initWorldState(ChatMember member) {
      if (member == null) {
         member.clearPrimary();
      }

      member.primaryState = Kind.FIRST;
   }

   /**
    * Tests flagsF's mask against the stored index value times -1882846433.
    */
   boolean hasIndexedMemberFlag() {
      return (Config2.flagsF.getMask((byte)38) & -1882846433 * this.index) != 0;
   }

   /**
    * Tests flagsD's mask against the stored id value, and throws only when check equals -923342165
    * while the bit is set.
    */
   boolean hasNoLootFlag(int check) {
      try {
         boolean result;
         if ((Config2.flagsD.getMask((byte)50) & this.id * 1101765481) != 0) {
            if (check == -923342165) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bg.ae(" + ')');
      }
   }
}
