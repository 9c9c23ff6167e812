/*
 * Orders FriendEntry objects by their world field and carries static helpers used elsewhere. The
 * helpers load a ContextHost from JSON, sort a TypedArray with an optional companion array, set a
 * text editor's style, attach a cached entry and forward chat messages. compare and compareValues
 * both route through compareByPfId, which repeats the rule in comparePf. The equality helpers fall
 * back to Object.equals, so two comparators are equal only when they are the same instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

import org.json.JSONObject;

final class IdComparator implements Comparator {
   public boolean sameReference(Object obj) {
      return super.equals(obj);
   }

   /**
    * Compares world after multiplying it by 1449538329, so the order follows that product rather
    * than the raw field. On the less-than and equal paths the dummy must be -1768089583, or
    * IllegalStateException is thrown and wrapped.
    */
   int comparePf(FriendEntry a, FriendEntry b, int dummy) {
      try {
         int result;
         if (1449538329 * a.world < 1449538329 * b.world) {
            if (dummy != -1768089583) {
               throw new IllegalStateException();
            }
            result = -1;
         } else if (b.world * 1449538329 == a.world * 1449538329) {
            if (dummy != -1768089583) {
               throw new IllegalStateException();
            }
            result = 0;
         } else {
            result = 1;
         }
         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pl.ap(" + ')');
      }
   }

   @Override
   public int compare(Object a, Object b) {
      try {
         return compareByPfId(this, (FriendEntry) a, (FriendEntry) b, -1768089583);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pl.compare(" + ')');
      }
   }

   public int compareValues(Object a, Object b) {
      return compareByPfId(this, (FriendEntry) a, (FriendEntry) b, -1768089583);
   }

   @Override
   public boolean equals(Object obj) {
      try {
         return super.equals(obj);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pl.equals(" + ')');
      }
   }

   public boolean matchesReference(Object obj) {
      return super.equals(obj);
   }

   /**
    * Adds a message to the chat history (Logger.addChatMessage), with no throwable attached. The byte
    * argument is not used.
    */
   static void addChatMessage(int errorCode, String message, String context, byte dummy) {
      try {
         Logger.addChatMessage(errorCode, message, context, (Throwable) null, -1162874845);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pl.aj(" + ')');
      }
   }

   /**
    * Looks key up in the cache's table and passes the result, cast to CacheEntry, to
    * ObjectCache.attachNode.
    */
   public static void attachEntry(ObjectCache cache, long key) {
      ObjectCache.attachNode(cache, (CacheEntry) BoundedCache.get(cache.table, key));
   }

   /**
    * Fills host from a JSON response and returns true, except when a pre-version-2 response lacks
    * its "message" object; then host.reset is called and false returned. Below version 2, the
    * fields sit under "message" as the arrays "images" and "labels". From version 2 on, they come
    * from the top-level object as the single objects "image" and "label". Each later section has
    * its own try block, so a bad section clears only itself and parsing continues.
    */
   public static boolean parseResponse(ContextHost host, JSONObject json, int version, AsyncUrlFetcher fetcher) {
      if (host == null) {
         return host.load(json, version, fetcher);
      } else {
         JSONObject message = json;
         if (version < 2) {
            try {
               message = json.getJSONObject("message");
            } catch (Exception e) {
               host.reset((byte) 28);
               return false;
            }

            try {
               host.readImages(message.getJSONArray("images"), fetcher, -755065702);
            } catch (Exception e) {
               host.images.clear();
            }

            try {
               host.readLabels(message.getJSONArray("labels"), 940040410);
            } catch (Exception e) {
               host.labels.clear();
            }
         } else {
            try {
               host.readImage(message.getJSONObject("image"), fetcher, (short) 16256);
            } catch (Exception e) {
               host.images.clear();
            }

            try {
               host.readLabel(message.getJSONObject("label"), -1522939766);
            } catch (Exception e) {
               host.labels.clear();
            }
         }

         // A missing or malformed "behaviour" section drops the behaviour, resets region to the
         // full unit rectangle (0,0 to 1,1) and clears the actions.
         try {
            ContextHost.readBehaviour(host, message.getJSONObject("behaviour"), -197081547);
         } catch (Exception e) {
            host.behaviour = null;
            host.region[0] = 0.0F;
            host.region[1] = 0.0F;
            host.region[2] = 1.0F;
            host.region[3] = 1.0F;
            host.actions.clear();
         }

         try {
            // The "meta" section is optional. If it is absent, nothing is read or cleared; if it
            // is present but malformed, both the key and value lists are cleared.
            if (message.optJSONObject("meta") != null) {
               ContextHost.readMeta(host, message.getJSONObject("meta"), (byte) 65);
            }
         } catch (Exception e) {
            host.metaKeys.clear();
            host.metaValues.clear();
         }

         // only version 2 carries an id and a priority
         if (2 == version) {
            // Versions above 2 skip this block. The id is assigned before the priority is parsed,
            // so a non-numeric priority leaves the new id with the old priority. The priority is
            // stored multiplied by 1129763915.
            try {
               host.id = message.getString("id");
               host.priority = Integer.parseInt(message.getString("priority")) * 1129763915;
            } catch (Exception e) {
            }
         }

         return true;
      }
   }

   /**
    * Orders the first size elements of leftKeys and hands rightKeys, when present, to the same
    * helper. A null leftKeys, or one with at most one element, returns without sorting. Both
    * arrays first go to StatusCodes.dispatchEvent. A rightKeys shorter than leftKeys raises
    * RuntimeException, as does a left type other than INT, LONG or STRING. The dummy must be
    * -1071324675.
    */
   public static void sortRange(TypedArray leftKeys, TypedArray rightKeys, int dummy) {
      try {
         if (leftKeys != null) {
            if (-1071324675 != dummy) {
               throw new IllegalStateException();
            }

            if (leftKeys.getSize((byte) -83) > 1) {
               StatusCodes.dispatchEvent(leftKeys, (byte) -16);
               if (null != rightKeys) {
                  if (-1071324675 != dummy) {
                     return;
                  }

                  StatusCodes.dispatchEvent(rightKeys, (byte) -66);
               }

               int size = leftKeys.getSize((byte) -77);
               if (null != rightKeys && rightKeys.getSize((byte) -77) < size) {
                  if (-1071324675 != dummy) {
                     throw new IllegalStateException();
                  }

                  throw new RuntimeException();
               }

               // The helper is chosen by both element types, and any right type other than INT or
               // LONG is read as an object array. The helpers take an inclusive range from 0 to
               // size-1, while Arrays.sort takes an exclusive end. For size 5, the helpers get
               // 0..4 and Arrays.sort gets 0 and 5.
               if (leftKeys.type == ArrayKind.INT) {
                  if (-1071324675 != dummy) {
                     throw new IllegalStateException();
                  }

                  if (rightKeys == null) {
                     // With no companion array, SharedBuffers.intBuffer is passed as the second
                     // array.
                     IntKeySorter.quickSort(leftKeys.getIntsChecked((byte) -24), SharedBuffers.intBuffer, 0, size - 1, -1346032126);
                  } else if (rightKeys.type == ArrayKind.INT) {
                     if (-1071324675 != dummy) {
                        return;
                     }

                     IntKeySorter.quickSort(leftKeys.getIntsChecked((byte) -126), rightKeys.getIntsChecked((byte) -88), 0, size - 1, 1224786728);
                  } else if (ArrayKind.LONG == rightKeys.type) {
                     if (-1071324675 != dummy) {
                        throw new IllegalStateException();
                     }

                     IntLongSorter.quickSort(leftKeys.getIntsChecked((byte) -70), rightKeys.getLongsChecked(1381599073), 0, size - 1, -406051341);
                  } else {
                     ByteStream.sortIntsWithObjects(leftKeys.getIntsChecked((byte) -84), TypedArray.getObjectsChecked(rightKeys, (short) 3204), 0, size - 1, (byte) 60);
                  }
               } else if (ArrayKind.LONG == leftKeys.type) {
                  if (null == rightKeys) {
                     if (-1071324675 != dummy) {
                        throw new IllegalStateException();
                     }

                     Arrays.sort(leftKeys.getLongsChecked(1291371752), 0, size);
                  } else if (ArrayKind.INT == rightKeys.type) {
                     AsyncUrlFetcher.quickSort(leftKeys.getLongsChecked(1359975785), rightKeys.getIntsChecked((byte) -122), 0, size - 1, 1549978929);
                  } else if (ArrayKind.LONG == rightKeys.type) {
                     if (-1071324675 != dummy) {
                        throw new IllegalStateException();
                     }

                     Callback.quickSortLongPairs(leftKeys.getLongsChecked(1431812968), rightKeys.getLongsChecked(1777130671), 0, size - 1, 229157582);
                  } else {
                     ChunkState.sortByKey(leftKeys.getLongsChecked(2103301344), TypedArray.getObjectsChecked(rightKeys, (short) 3204), 0, size - 1, -301953778);
                  }
               } else {
                  if (ArrayKind.STRING != leftKeys.type) {
                     throw new RuntimeException();
                  }

                  if (-1071324675 != dummy) {
                     throw new IllegalStateException();
                  }

                  if (null == rightKeys) {
                     if (-1071324675 != dummy) {
                        throw new IllegalStateException();
                     }

                     Arrays.sort(TypedArray.getObjectsChecked(leftKeys, (short) 3204), 0, size);
                  } else if (rightKeys.type == ArrayKind.INT) {
                     if (-1071324675 != dummy) {
                        throw new IllegalStateException();
                     }

                     AmbientSoundEffect2.quickSort((String[]) TypedArray.getObjectsChecked(leftKeys, (short) 3204), rightKeys.getIntsChecked((byte) -67), 0, size - 1, 209767292);
                  } else if (rightKeys.type == ArrayKind.LONG) {
                     if (-1071324675 != dummy) {
                        throw new IllegalStateException();
                     }

                     PairSorter.quickSortPairs((String[]) TypedArray.getObjectsChecked(leftKeys, (short) 3204), rightKeys.getLongsChecked(1473317054), 0, size - 1, 64932614);
                  } else {
                     PathCalculator.quickSortWithObjects((String[]) TypedArray.getObjectsChecked(leftKeys, (short) 3204), TypedArray.getObjectsChecked(rightKeys, (short) 3204), 0, size - 1, -1027036201);
                  }
               }

               return;
            }

            if (-1071324675 != dummy) {
               throw new IllegalStateException();
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pl.ad(" + ')');
      }
   }

   /**
    * Stores size multiplied by 481638001 in textStyle, not size itself.
    */
   public static void setSize(TextEditor editor, int size) {
      if (editor == null) {
         editor.setStyle(size, (byte) size);
      }

      editor.textStyle = size * 481638001;
   }

   /**
    * A static form of comparePf with the same rule: it returns -1, 0 or 1 by world multiplied by
    * 1449538329. On the less-than and equal paths, the last argument must be -1768089583.
    */
   public static int compareByPfId(IdComparator dummy, FriendEntry a, FriendEntry b, int unused) {
      if (dummy == null) {
         dummy.comparePf(a, a, unused);
      }

      try {
         int result;
         if (1449538329 * a.world < 1449538329 * b.world) {
            if (unused != -1768089583) {
               throw new IllegalStateException();
            }
            result = -1;
         } else if (b.world * 1449538329 == a.world * 1449538329) {
            if (unused != -1768089583) {
               throw new IllegalStateException();
            }
            result = 0;
         } else {
            result = 1;
         }
         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pl.ap(" + ')');
      }
   }
}
