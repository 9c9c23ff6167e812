/*
 * Describes a map layer as a span of planes plus two rectangles measured in 64-tile chunks, fills
 * them from a PacketBuffer2, and answers containment and translation questions about tiles. The
 * chunk rectangle (minChunkX..maxChunkY) gates containsTile and the isInBounds family. The min/max
 * rectangle (minX..maxY) gates isTileInRange and isChunkInRange, and the clamp methods copy it
 * into a WorldMapRegion2. toWorldTile and toTile move a point from the min/max rectangle into the
 * chunk rectangle, and the toLocalTile family moves it back, so a read method must run before
 * these queries mean anything.
 */
package unnamed;

public class TileBounds implements WorldMapLayer {
   // Fields hold values scaled by integer multipliers; every read and write applies a matching factor.
   int minChunkX;
   int maxChunkX;
   int maxChunkY;
   int minChunkY;
   /**
    * Number of planes covered from plane upward; containsTile accepts levels in [plane, plane +
    * extent).
    */
   int extent;
   int maxX;
   /**
    * Lower chunk X of the second rectangle; isTileInRange compares x >> 6 against it, and
    * clampBounds copies it into a region.
    */
   int minX;
   int minY;
   /**
    * First plane of the layer; toWorldTile and toTile stamp it on every PackedLocation they
    * return.
    */
   int plane;
   int maxY;

   /**
    * Widens region so it covers this layer's min/max rectangle by replacing a region edge only
    * when that edge lies inside this layer's edge. For example, a region minX of 12 against a
    * layer minX of 10 becomes 10, while a region minX of 8 stays 8. The region never shrinks, so
    * calling this for several layers yields the box around all of them.
    */
   @Override
   public void clampBounds(WorldMapRegion2 region) {
      if (region.minX * 368158575 > 1496990717 * this.minX) {
         region.minX = this.minX * -1682361005;
      }

      if (region.maxXBound * 693973791 < -888472545 * this.maxX) {
         region.maxXBound = 1093277441 * this.maxX;
      }

      if (222590089 * region.minY > 1505341487 * this.minY) {
         region.minY = -428654345 * this.minY;
      }

      if (-407700871 * region.maxY < this.maxY * 51276729) {
         region.maxY = this.maxY * -1203852479;
      }
   }

   /**
    * Performs the same widening as clampBounds. The guard branches throw IllegalStateException for
    * one exact guard value, and any RuntimeException is rethrown through ExceptionWrapper.wrap
    * with a tag naming the method.
    */
   @Override
   public void clampBoundsChecked(WorldMapRegion2 region, int guard) {
      try {
         if (region.minX * 368158575 > 1496990717 * this.minX) {
            if (guard == -242504637) {
               throw new IllegalStateException();
            }

            region.minX = this.minX * -1682361005;
         }

         if (region.maxXBound * 693973791 < -888472545 * this.maxX) {
            region.maxXBound = 1093277441 * this.maxX;
         }

         if (222590089 * region.minY > 1505341487 * this.minY) {
            if (guard == -242504637) {
               throw new IllegalStateException();
            }

            region.minY = -428654345 * this.minY;
         }

         if (-407700871 * region.maxY < this.maxY * 51276729) {
            region.maxY = this.maxY * -1203852479;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kd.ap(" + ')');
      }
   }

   /**
    * A tile matches when level lies in [plane, plane + extent) and both tileX >> 6 and tileY >> 6
    * fall inside the chunk rectangle, edges inclusive. Example: plane 0, extent 4, minChunkX 48
    * and maxChunkX 52 accept level 3 with tileX 3200 (chunk 50) but reject level 4. The guard
    * branches fire only when guard is at or above its threshold, and every call in this class
    * passes a value below it.
    */
   @Override
   public boolean containsTile(int level, int tileX, int tileY, int guard) {
      try {
         if (level >= this.plane * -1303045837) {
            if (guard >= -1816016193) {
               throw new IllegalStateException();
            }

            if (level < 706976047 * this.extent + this.plane * -1303045837) {
               if (tileX >> 6 >= -991495653 * this.minChunkX) {
                  if (guard >= -1816016193) {
                     throw new IllegalStateException();
                  }

                  if (tileX >> 6 <= this.maxChunkX * -1542544165) {
                     if (guard >= -1816016193) {
                        throw new IllegalStateException();
                     }

                     if (tileY >> 6 >= this.minChunkY * -1370629845) {
                        if (guard >= -1816016193) {
                           throw new IllegalStateException();
                        }

                        if (tileY >> 6 <= 1501852901 * this.maxChunkY) {
                           if (guard >= -1816016193) {
                              throw new IllegalStateException();
                           }

                           return true;
                        }
                     }
                  }
               }

               // The level is inside the plane span, but at least one of the four chunk edges
               // failed.
               return false;
            }

            if (guard >= -1816016193) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kd.aj(" + ')');
      }
   }

   /**
    * Moves a point from the min/max rectangle into the chunk rectangle by adding 64 * (minChunkX -
    * minX) to x, and the Y counterpart to y, keeping the offset within the chunk. Example: minX
    * 10, minChunkX 50 and x 700 (chunk 10) give 700 + 64 * 40 = 3260, which is chunk 50. Returns
    * null when isTileInRange rejects the point.
    */
   @Override
   public PackedLocation toWorldTile(int x, int y, int guard) {
      try {
         if (!this.isTileInRange(x, y, 1069439590)) {
            if (guard <= -1418465971) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            // Each constant here equals a field's read factor times 64, so every term is a decoded
            // chunk index scaled to tiles.
            x += 968787648 * this.minChunkX - this.minX * 1318125376;
            y += -1820964160 * this.minChunkY - this.minY * 1852574656;
            return new PackedLocation(-1303045837 * this.plane, x, y);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kd.al(" + ')');
      }
   }

   TileBounds() {
   }

   /**
    * Empty hook that every read method calls last, after all ten fields are set.
    */
   void resetDefaults(byte guard) {
   }

   /**
    * Reads plane and extent as unsigned bytes, then eight unsigned shorts in fixed order: the
    * chunk rectangle (minChunkX, minChunkY, maxChunkX, maxChunkY), then the min/max rectangle
    * (minX, minY, maxX, maxY). The order must match the stream layout, because swapping two reads
    * silently exchanges edges. Failures are wrapped with a method tag.
    */
   @Override
   public void readFrom(PacketBuffer2 buffer, int guard) {
      try {
         this.plane = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-53) * -1147368965;
         this.extent = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)75) * 958156239;
         this.minChunkX = buffer.readUnsignedShort(2030288801) * -649506797;
         this.minChunkY = buffer.readUnsignedShort(-1328334095) * -1917837949;
         this.maxChunkX = buffer.readUnsignedShort(1819542571) * -1363626157;
         this.maxChunkY = buffer.readUnsignedShort(-869160457) * 1340877037;
         this.minX = buffer.readUnsignedShort(-1037821190) * 846475605;
         this.minY = buffer.readUnsignedShort(1704746398) * 361862863;
         this.maxX = buffer.readUnsignedShort(-1990589239) * 105218015;
         this.maxY = buffer.readUnsignedShort(-1292433902) * 1652304521;
         this.resetDefaults((byte)-109);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kd.ac(" + ')');
      }
   }

   /**
    * Reverses toWorldTile. For a tile that containsTile accepts, it adds 64 * (minX - minChunkX)
    * to tileX, adds the Y counterpart to tileY, and returns {x, y}. Example: minX 10, minChunkX 50
    * and tileX 3260 give 3260 - 2560 = 700. Returns null when the level or chunk lies outside this
    * layer; the guard branch throws only for one exact value.
    */
   @Override
   public int[] toLocalTile(int level, int tileX, int tileY, int guard) {
      try {
         if (!this.containsTile(level, tileX, tileY, -2128297812)) {
            if (guard == -864957376) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            // The sign of each offset is the opposite of the one in toWorldTile, so the two
            // methods undo each other for points inside both rectangles.
            int[] coords = new int[]{tileX + (1318125376 * this.minX - this.minChunkX * 968787648), tileY + (this.minY * 1852574656 - -1820964160 * this.minChunkY)};
            return coords;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kd.ai(" + ')');
      }
   }

   /**
    * Performs the same widening as clampBounds, replacing only region edges that lie inside this
    * layer's edges.
    */
   @Override
   public void clampBoundsAlt(WorldMapRegion2 region) {
      if (region.minX * 368158575 > 1496990717 * this.minX) {
         region.minX = this.minX * -1682361005;
      }

      if (region.maxXBound * 693973791 < -888472545 * this.maxX) {
         region.maxXBound = 1093277441 * this.maxX;
      }

      if (222590089 * region.minY > 1505341487 * this.minY) {
         region.minY = -428654345 * this.minY;
      }

      if (-407700871 * region.maxY < this.maxY * 51276729) {
         region.maxY = this.maxY * -1203852479;
      }
   }

   /**
    * Performs the same widening as clampBounds.
    */
   @Override
   public void clampBoundsCopy(WorldMapRegion2 region) {
      if (region.minX * 368158575 > 1496990717 * this.minX) {
         region.minX = this.minX * -1682361005;
      }

      if (region.maxXBound * 693973791 < -888472545 * this.maxX) {
         region.maxXBound = 1093277441 * this.maxX;
      }

      if (222590089 * region.minY > 1505341487 * this.minY) {
         region.minY = -428654345 * this.minY;
      }

      if (-407700871 * region.maxY < this.maxY * 51276729) {
         region.maxY = this.maxY * -1203852479;
      }
   }

   /**
    * When a renderable is present, passes it to CollisionMap.addRenderable with a footprint
    * measured inclusively from start to end, so startX 3 and endX 5 give width 3. A null
    * renderable returns true without adding anything.
    */
   public static boolean renderRegion(CollisionMap map, int level, int x, int y, int z, int extra, Renderable renderable, int flags, long tag, int startX, int startY, int endX, int endY) {
      if (map == null) {
         map.addObject(level, level, level, level, renderable, tag, renderable, renderable);
      }

      if (renderable == null) {
         return true;
      } else {
         return CollisionMap.addRenderable(map, level, startX, startY, endX - startX + 1, endY - startY + 1, x, y, z, renderable, flags, true, tag, 0);
      }
   }

   /**
    * Applies the same translation as toLocalTile without a guard or exception wrapping, and
    * returns null when containsTile rejects the tile.
    */
   @Override
   public int[] toLocalTileAt(int level, int tileX, int tileY) {
      if (!this.containsTile(level, tileX, tileY, -1881599124)) {
         return null;
      } else {
         int[] coords = new int[]{tileX + (1318125376 * this.minX - this.minChunkX * 968787648), tileY + (this.minY * 1852574656 - -1820964160 * this.minChunkY)};
         return coords;
      }
   }

   /**
    * Applies the same translation and null rule as toLocalTileAt.
    */
   @Override
   public int[] toLocalTileAlt(int level, int tileX, int tileY) {
      if (!this.containsTile(level, tileX, tileY, -1866714815)) {
         return null;
      } else {
         int[] coords = new int[]{tileX + (1318125376 * this.minX - this.minChunkX * 968787648), tileY + (this.minY * 1852574656 - -1820964160 * this.minChunkY)};
         return coords;
      }
   }

   /**
    * Guard-free form of containsTile: the plane span is half-open and the chunk edges are
    * inclusive.
    */
   @Override
   public boolean isInBounds(int level, int tileX, int tileY) {
      if (level >= this.plane * -1303045837 && level < 706976047 * this.extent + this.plane * -1303045837) {
         return tileX >> 6 >= -991495653 * this.minChunkX && tileX >> 6 <= this.maxChunkX * -1542544165 && tileY >> 6 >= this.minChunkY * -1370629845 && tileY >> 6 <= 1501852901 * this.maxChunkY;
      } else {
         return false;
      }
   }

   /**
    * Applies the same test as isInBounds.
    */
   @Override
   public boolean isInBoundsAlt(int level, int tileX, int tileY) {
      if (level >= this.plane * -1303045837 && level < 706976047 * this.extent + this.plane * -1303045837) {
         return tileX >> 6 >= -991495653 * this.minChunkX && tileX >> 6 <= this.maxChunkX * -1542544165 && tileY >> 6 >= this.minChunkY * -1370629845 && tileY >> 6 <= 1501852901 * this.maxChunkY;
      } else {
         return false;
      }
   }

   /**
    * Tests x >> 6 and y >> 6 against the min/max rectangle, inclusive on all edges, with no plane
    * check. Example: minX 10 and maxX 12 accept x 767 (chunk 11) and reject x 832 (chunk 13). The
    * guard branches fire only at or below their threshold, and the calls from toWorldTile and
    * toTile pass values above it.
    */
   @Override
   public boolean isTileInRange(int x, int y, int guard) {
      try {
         if (x >> 6 >= 1496990717 * this.minX) {
            if (guard <= -987760494) {
               throw new IllegalStateException();
            }

            if (x >> 6 <= -888472545 * this.maxX) {
               if (guard <= -987760494) {
                  throw new IllegalStateException();
               }

               if (y >> 6 >= 1505341487 * this.minY) {
                  if (guard <= -987760494) {
                     throw new IllegalStateException();
                  }

                  if (y >> 6 <= 51276729 * this.maxY) {
                     if (guard <= -987760494) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }
            }

            return false;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kd.an(" + ')');
      }
   }

   /**
    * Guard-free form of isTileInRange.
    */
   @Override
   public boolean isChunkInRange(int x, int y) {
      return x >> 6 >= 1496990717 * this.minX && x >> 6 <= -888472545 * this.maxX && y >> 6 >= 1505341487 * this.minY && y >> 6 <= 51276729 * this.maxY;
   }

   /**
    * Uses the same byte layout and read order as readFrom, without exception wrapping.
    */
   @Override
   public void readState(PacketBuffer2 buffer) {
      this.plane = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)16) * -1147368965;
      this.extent = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-37) * 958156239;
      this.minChunkX = buffer.readUnsignedShort(1101431045) * -649506797;
      this.minChunkY = buffer.readUnsignedShort(-1522259200) * -1917837949;
      this.maxChunkX = buffer.readUnsignedShort(1960326389) * -1363626157;
      this.maxChunkY = buffer.readUnsignedShort(398342700) * 1340877037;
      this.minX = buffer.readUnsignedShort(1694594989) * 846475605;
      this.minY = buffer.readUnsignedShort(1185811793) * 361862863;
      this.maxX = buffer.readUnsignedShort(2048867762) * 105218015;
      this.maxY = buffer.readUnsignedShort(-75030109) * 1652304521;
      this.resetDefaults((byte)-105);
   }

   /**
    * Returns compass.plane multiplied by a fixed factor.
    */
   public static int planeOf(Compass compass) {
      if (compass == null) {
         compass.refresh();
      }

      return -233282044 * compass.plane;
   }

   /**
    * Returns effect.plane multiplied by a fixed factor.
    */
   public static int sizeOf(AmbientSoundEffect2 effect) {
      if (effect == null) {
         return effect.getBoundMaxY(0);
      }

      return -275650299 * effect.plane;
   }

   /**
    * Applies the same translation and null rule as toLocalTileAt.
    */
   @Override
   public int[] toTileAlt(int level, int tileX, int tileY) {
      if (!this.containsTile(level, tileX, tileY, -1875325015)) {
         return null;
      } else {
         int[] coords = new int[]{tileX + (1318125376 * this.minX - this.minChunkX * 968787648), tileY + (this.minY * 1852574656 - -1820964160 * this.minChunkY)};
         return coords;
      }
   }

   /**
    * Performs the same widening as clampBounds.
    */
   @Override
   public void clampBoundsLate(WorldMapRegion2 region) {
      if (region.minX * 368158575 > 1496990717 * this.minX) {
         region.minX = this.minX * -1682361005;
      }

      if (region.maxXBound * 693973791 < -888472545 * this.maxX) {
         region.maxXBound = 1093277441 * this.maxX;
      }

      if (222590089 * region.minY > 1505341487 * this.minY) {
         region.minY = -428654345 * this.minY;
      }

      if (-407700871 * region.maxY < this.maxY * 51276729) {
         region.maxY = this.maxY * -1203852479;
      }
   }

   /**
    * Applies the same test as isInBounds, with inclusive chunk edges.
    */
   @Override
   public boolean isInBoundsStrict(int level, int tileX, int tileY) {
      if (level >= this.plane * -1303045837 && level < 706976047 * this.extent + this.plane * -1303045837) {
         return tileX >> 6 >= -991495653 * this.minChunkX && tileX >> 6 <= this.maxChunkX * -1542544165 && tileY >> 6 >= this.minChunkY * -1370629845 && tileY >> 6 <= 1501852901 * this.maxChunkY;
      } else {
         return false;
      }
   }

   /**
    * Guard-free form of toWorldTile; returns null when the point lies outside the min/max
    * rectangle.
    */
   @Override
   public PackedLocation toTile(int x, int y) {
      if (!this.isTileInRange(x, y, 1243643790)) {
         return null;
      } else {
         x += 968787648 * this.minChunkX - this.minX * 1318125376;
         y += -1820964160 * this.minChunkY - this.minY * 1852574656;
         return new PackedLocation(-1303045837 * this.plane, x, y);
      }
   }

   /**
    * Uses the same layout and read order as readFrom.
    */
   @Override
   public void readConfig(PacketBuffer2 buffer) {
      this.plane = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-11) * -1147368965;
      this.extent = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)10) * 958156239;
      this.minChunkX = buffer.readUnsignedShort(1928378136) * -649506797;
      this.minChunkY = buffer.readUnsignedShort(2116894887) * -1917837949;
      this.maxChunkX = buffer.readUnsignedShort(-106494155) * -1363626157;
      this.maxChunkY = buffer.readUnsignedShort(683647339) * 1340877037;
      this.minX = buffer.readUnsignedShort(794310224) * 846475605;
      this.minY = buffer.readUnsignedShort(-747780684) * 361862863;
      this.maxX = buffer.readUnsignedShort(-596169079) * 105218015;
      this.maxY = buffer.readUnsignedShort(1042612148) * 1652304521;
      this.resetDefaults((byte)-38);
   }

   public static void resetState(TileBounds bounds) {
      if (bounds == null) {
         bounds.clearState();
      }
   }

   /**
    * Applies the same test as isChunkInRange.
    */
   @Override
   public boolean isChunkInRangeStrict(int x, int y) {
      return x >> 6 >= 1496990717 * this.minX && x >> 6 <= -888472545 * this.maxX && y >> 6 >= 1505341487 * this.minY && y >> 6 <= 51276729 * this.maxY;
   }

   /**
    * Uses the same layout and read order as readFrom.
    */
   @Override
   public void readExtended(PacketBuffer2 buffer) {
      this.plane = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)41) * -1147368965;
      this.extent = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)54) * 958156239;
      this.minChunkX = buffer.readUnsignedShort(201974986) * -649506797;
      this.minChunkY = buffer.readUnsignedShort(523741696) * -1917837949;
      this.maxChunkX = buffer.readUnsignedShort(442951438) * -1363626157;
      this.maxChunkY = buffer.readUnsignedShort(55156860) * 1340877037;
      this.minX = buffer.readUnsignedShort(1810411253) * 846475605;
      this.minY = buffer.readUnsignedShort(2002346230) * 361862863;
      this.maxX = buffer.readUnsignedShort(872258663) * 105218015;
      this.maxY = buffer.readUnsignedShort(-1173267290) * 1652304521;
      this.resetDefaults((byte)-24);
   }

   /**
    * Uses the same layout and read order as readFrom.
    */
   @Override
   public void readLegacy(PacketBuffer2 buffer) {
      this.plane = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-52) * -1147368965;
      this.extent = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-9) * 958156239;
      this.minChunkX = buffer.readUnsignedShort(1427131086) * -649506797;
      this.minChunkY = buffer.readUnsignedShort(-1371310421) * -1917837949;
      this.maxChunkX = buffer.readUnsignedShort(462170150) * -1363626157;
      this.maxChunkY = buffer.readUnsignedShort(-1548641886) * 1340877037;
      this.minX = buffer.readUnsignedShort(-1006998261) * 846475605;
      this.minY = buffer.readUnsignedShort(-1063250390) * 361862863;
      this.maxX = buffer.readUnsignedShort(901547467) * 105218015;
      this.maxY = buffer.readUnsignedShort(-2040178049) * 1652304521;
      this.resetDefaults((byte)-58);
   }

   void clearState() {
   }

   void prepare() {
   }

   /**
    * Clears the shared CacheHolder.cache and rethrows any failure through ExceptionWrapper.wrap.
    */
   public static void flushCache(byte guard) {
      try {
         CacheHolder.cache.clear();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kd.ap(" + ')');
      }
   }
}
