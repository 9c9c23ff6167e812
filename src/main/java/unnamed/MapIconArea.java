/*
 * Models an abstract world-map icon that answers whether a point falls on it, with subclasses
 * supplying type, size and label data through abstract methods. Two kinds of hit test share the
 * stored base position: an icon rectangle placed by the horizontal and vertical alignment modes of
 * the definition from AudioHolder.getIconDef, and a label rectangle from getSize that is centred
 * on the base X and spans from the base Y to the base Y plus the label height. The combined checks
 * try the icon rectangle first and fall back to the label rectangle. Two unrelated static helpers
 * read a zero-terminated string from a PacketBuffer2 and build a colour tag.
 */
package unnamed;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;

/**
 * Implements WorldMapIcon so the map can place it through getCoordinate and getType, while the
 * package-private members serve hit testing from within this package.
 */
public abstract class MapIconArea implements WorldMapIcon {
   
   /**
    * Only stored here; no method in this class reads it.
    */
   public final PackedLocation anchor;
   /**
    * Returned by getLocation, which getCoordinate uses to build the reported WorldPoint.
    */
   public final PackedLocation location;
   /**
    * Stored in scaled form: every read multiplies it by the same fixed constant before comparing
    * it with a point, so any code that writes it must keep that encoding. baseY follows the same
    * rule with its own constant.
    */
   int baseX;
   int baseY;

   MapIconArea(PackedLocation pos, PackedLocation pos2) {
      this.anchor = pos;
      this.location = pos2;
   }

   /**
    * Goes through getLocation rather than the field, so a subclass that overrides getLocation also
    * changes the reported point. Each packed component is multiplied by its own constant to form
    * the WorldPoint.
    */
   @Override
	public WorldPoint getCoordinate() {
		PackedLocation loc3 = getLocation();
		return new WorldPoint(loc3.x * 1137350719, loc3.y * -1165521101, loc3.plane * 719968039);
	}

   abstract int getFlags();

   /**
    * A negative result means the icon has no type; the isTypeSet, isEnabled, isIconPresent,
    * isActive and isIconValid checks all rest on that sign.
    */
   public abstract int getIconType(int arg1);

   public abstract int getPlane();

   @Override
   public int getType() {
	   return getIconType(-2005636344);
   }

   abstract int getOpacity();

   abstract int getRotation();

   abstract int getRenderX();

   abstract int getRenderY();

   abstract int getWidth(int arg1);

   abstract int getHeight(int arg1);

   /**
    * A null result means there is no label rectangle, and every label hit test then returns false.
    */
   abstract WorldMapLabel getSize(int arg1);

   abstract WorldMapLabel getIconSize();

   abstract int getMinY();

   abstract int getPlaneIndex();

   public PackedLocation getLocation() {
      return this.location;
   }

   /**
    * Tests the label rectangle: x is inclusive within half the scaled width either side of the
    * base X, and y runs inclusive from the base Y to the base Y plus the scaled height. The width
    * is multiplied before it is halved, so the int product is what gets divided. For example, with
    * a base X of 100 and a scaled width of 20, x from 90 to 110 passes, and with a base Y of 40
    * and a scaled height of 12, y from 40 to 52 passes.
    */
   boolean isInsideBounds(int worldX, int worldY) {
      WorldMapLabel size = this.getSize(610751457);
      if(size == null) {
         return false;
      } else if(worldX >= this.baseX * 1324198157 - -254153767 * size.width / 2 && worldX <= this.baseX * 1324198157 + -254153767 * size.width / 2) {
         return worldY < this.baseY * 1918705007?false:worldY <= this.baseY * 1918705007 + 1793098319 * size.height;
      } else {
         return false;
      }
   }

   /**
    * True if the point is on the icon rectangle or, failing that, on the label rectangle. The byte
    * 24 is not 3, so containsPoint never takes its throwing branches here.
    */
   boolean isWithinArea(int worldX, int worldY) {
      return this.containsPoint(worldX, worldY, (byte) 24)?true:isInsideRegion(this, worldX, worldY, -102006893);
   }

   /**
    * All four sign checks below give the same answer; they differ only in the argument passed to
    * getIconType.
    */
   boolean isTypeSet() {
      return this.getIconType(-2070233667) >= 0;
   }

   boolean isEnabled() {
      return this.getIconType(-2122248869) >= 0;
   }

   boolean isIconPresent() {
      return this.getIconType(-2139196372) >= 0;
   }

   boolean isActive() {
      return this.getIconType(-2035138079) >= 0;
   }

   /**
    * Static form of the label test, with the same rectangle as isInsideBounds. Any value of i
    * other than -102006893 throws IllegalStateException on most paths, so callers pass exactly
    * that value. Any RuntimeException is rethrown through ExceptionWrapper.wrap with a fixed tag.
    */
   public static boolean isInsideRegion(MapIconArea cfg, int x, int y, int i) {
      if (cfg == null) {
    	  return cfg.isInsideRegionSwapped(x, x, x);
      }

      try {
         WorldMapLabel size = cfg.getSize(111016802);
         if (size == null) {
            if (i != -102006893) {
               throw new IllegalStateException();
            }
            return false;
         }
         // The left edge is inclusive; a point left of it falls straight through to the final
         // false.
         if (x >= cfg.baseX * 1324198157 - -254153767 * size.width / 2) {
            if (i != -102006893) {
               throw new IllegalStateException();
            }
            if (x <= cfg.baseX * 1324198157 + -254153767 * size.width / 2) {
               // A point above the base Y skips the height test and returns false.
               if (y >= cfg.baseY * 1918705007) {
                  if (i != -102006893) {
                     throw new IllegalStateException();
                  }
                  if (y <= cfg.baseY * 1918705007 + 1793098319 * size.height) {
                     return true;
                  }
                  if (i != -102006893) {
                     throw new IllegalStateException();
                  }
               }
               return false;
            }
            if (i != -102006893) {
               throw new IllegalStateException();
            }
         }
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lr.av(" + ')');
      }
   }

   /**
    * Forwards the region's own regionFlags together with all four coordinates to isRegionBlocked.
    */
   public static boolean checkRegionBlocked(CollisionFlags region, int x, int y, int height, int padding) {
      return region == null?region.isAllBlocked(x, x, x, x):region.isRegionBlocked(region.regionFlags, x, y, height, padding);
   }

   /**
    * Gives the same result as isInsideBounds for every input; only the argument passed to getSize
    * differs.
    */
   boolean isInsideBoundsAsym(int worldX, int worldY) {
      WorldMapLabel size = this.getSize(1530084803);
      if(size == null) {
         return false;
      } else if(worldX >= this.baseX * 1324198157 - -254153767 * size.width / 2 && worldX <= this.baseX * 1324198157 + -254153767 * size.width / 2) {
         return worldY < this.baseY * 1918705007?false:worldY <= this.baseY * 1918705007 + 1793098319 * size.height;
      } else {
         return false;
      }
   }

   /**
    * Same rectangle again; isPointInside reaches this method only on its null branch.
    */
   boolean isInsideSizedBounds(int worldX, int worldY) {
      WorldMapLabel size = this.getSize(2067735930);
      if(size == null) {
         return false;
      } else if(worldX >= this.baseX * 1324198157 - -254153767 * size.width / 2 && worldX <= this.baseX * 1324198157 + -254153767 * size.width / 2) {
         return worldY < this.baseY * 1918705007?false:worldY <= this.baseY * 1918705007 + 1793098319 * size.height;
      } else {
         return false;
      }
   }

   /**
    * Instance form of isInsideRegion, with the same guard value, the same rectangle and the same
    * wrapping of exceptions.
    */
   boolean isInsideRegionSwapped(int x, int y, int i) {
      try {
         WorldMapLabel size = this.getSize(111016802);
         if (size == null) {
            if (i != -102006893) {
               throw new IllegalStateException();
            }
            return false;
         }
         if (x >= this.baseX * 1324198157 - -254153767 * size.width / 2) {
            if (i != -102006893) {
               throw new IllegalStateException();
            }
            if (x <= this.baseX * 1324198157 + -254153767 * size.width / 2) {
               if (y >= this.baseY * 1918705007) {
                  if (i != -102006893) {
                     throw new IllegalStateException();
                  }
                  if (y <= this.baseY * 1918705007 + 1793098319 * size.height) {
                     return true;
                  }
                  if (i != -102006893) {
                     throw new IllegalStateException();
                  }
               }
               return false;
            }
            if (i != -102006893) {
               throw new IllegalStateException();
            }
         }
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lr.av(" + ')');
      }
   }

   /**
    * True exactly when the icon type is non-negative. On that path, an i at or below -1101685500
    * throws, and every caller in this class passes a larger value.
    */
   boolean isIconValid(int i) {
      try {
         if(this.getIconType(-2018657569) >= 0) {
            if(i <= -1101685500) {
               throw new IllegalStateException();
            }
            return true;
         }
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lr.at(" + ')');
      }
   }

   /**
    * Tests the icon rectangle. Horizontal mode 0 centres it inclusively on the base X, mode 1
    * spans (baseX − width, baseX], and mode 2 spans [baseX, baseX + width). Vertical mode 0 spans
    * [baseY, baseY + height), mode 1 spans (baseY − height, baseY], and mode 2 is centred
    * inclusively. Any other mode value skips that axis, so the axis counts as passed. A flags
    * value of 3 throws on most passing paths; callers pass 24, 76 or 80.
    */
   boolean containsPoint(int x, int y, byte flags) {
      try {
         if(!this.isIconValid(-669353859)) {
            return false;
         }
         // The type is known to be non-negative here, because isIconValid has just checked it, so
         // a definition lookup is attempted for it.
         MapIconDef def = AudioHolder.getIconDef(this.getIconType(-2013157755), -1525848455);
         int width1 = this.getWidth(-963913416);
         int height1 = this.getHeight(-341446402);
         int px;

         // The stored mode is multiplied by a fixed constant before the switch, so the case labels
         // compare against that product.
         switch(def.horizontal.mode * -420179143) {
         case 0:
            px = this.baseX * 1324198157 - width1 / 2;
            if(x < px) {
               return false;
            }

            if(flags == 3) {
               throw new IllegalStateException();
            }

            px = this.baseX * 1324198157 + width1 / 2;
            if(x > px) {
               return false;
            }
            break;
         case 1:
            px = this.baseX * 1324198157 - width1;
            if(x <= px) {
               return false;
            }

            if(flags == 3) {
               throw new IllegalStateException();
            }

            px = this.baseX * 1324198157;
            if(x > px) {
               if(flags == 3) {
                  throw new IllegalStateException();
               }
               return false;
            }
            break;
         // Example: with a base X of 50 and a width of 10, x from 50 to 59 passes and 60 fails,
         // because the right edge is exclusive in this mode.
         case 2:
            px = this.baseX * 1324198157;
            if(x < px) {
               return false;
            }

            px = this.baseX * 1324198157 + width1;
            if(x >= px) {
               if(flags == 3) {
                  throw new IllegalStateException();
               }
               return false;
            }
         }

         // The vertical check runs only after the horizontal one has passed; the two axes combine
         // as a logical AND.
         switch(def.vertical.mode * -1202097001) {
         case 0:
            int py1 = this.baseY * 1918705007;
            if(y < py1) {
               return false;
            }

            if(flags == 3) {
               throw new IllegalStateException();
            }

            py1 = this.baseY * 1918705007 + height1;
            if(y >= py1) {
               return false;
            }

            if(flags == 3) {
               throw new IllegalStateException();
            }
            break;
         case 1:
            py1 = this.baseY * 1918705007 - height1;
            if(y <= py1) {
               return false;
            }

            py1 = this.baseY * 1918705007;
            if(y > py1) {
               if(flags == 3) {
                  throw new IllegalStateException();
               }
               return false;
            }
            break;
         // Halving rounds toward zero, so an odd height of 7 gives a band from baseY − 3 to baseY
         // + 3.
         case 2:
            py1 = this.baseY * 1918705007 - height1 / 2;
            if(y < py1) {
               return false;
            }

            if(flags == 3) {
               throw new IllegalStateException();
            }

            py1 = this.baseY * 1918705007 + height1 / 2;
            if(y > py1) {
               return false;
            }

            if(flags == 3) {
               throw new IllegalStateException();
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lr.ae(" + ')');
      }
   }

   /**
    * Same icon-then-label logic as isWithinArea, except that a hit on the icon throws unless i is
    * below -262086675. A hit on the label alone ignores i.
    */
   boolean isHoveredAt(int x, int y, int i) {
      try {
		if(containsPoint(x, y, (byte) 80)) {
			if(i >= -262086675) {
				throw new IllegalStateException();
			}
			return true;
		}

		if(isInsideRegion(this, x, y, -102006893)) {
			return true;
		}

		return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lr.aw(" + ')');
      }
	}
   
   /**
    * Repeats the rectangle rules of containsPoint without the flags argument, the throwing
    * branches or the exception wrapping.
    */
   boolean containsPointScaled(int x, int y) {
      if(!this.isIconValid(183392069)) {
         return false;
      } else {
         MapIconDef def = AudioHolder.getIconDef(this.getIconType(-2117643259), 480634025);
         int width1 = this.getWidth(-963913416);
         int height1 = this.getHeight(-95419532);
         int px;

         switch(def.horizontal.mode * -420179143) {
         case 0:
            px = this.baseX * 1324198157 - width1 / 2;
            if(x < px) {
               return false;
            }

            px = this.baseX * 1324198157 + width1 / 2;
            if(x > px) {
               return false;
            }
            break;
         case 1:
            px = this.baseX * 1324198157 - width1;
            if(x <= px) {
               return false;
            }

            px = this.baseX * 1324198157;
            if(x > px) {
               return false;
            }
            break;
         case 2:
            px = this.baseX * 1324198157;
            if(x < px) {
               return false;
            } 

            	px = this.baseX * 1324198157 + width1;
            if(x >= px) {
               return false;
            }
         }

         switch(def.vertical.mode * -1202097001) {
         case 0:
            int py1 = this.baseY * 1918705007;
            if(y < py1) {
               return false;
            }

            py1 = this.baseY * 1918705007 + height1;
            if(y >= py1) {
               return false;
            }
            break;
         case 1:
            py1 = this.baseY * 1918705007 - height1;
            if(y <= py1) {
               return false;
            }

            py1 = this.baseY * 1918705007;
            if(y > py1) {
               return false;
            }
            break;
         case 2:
            py1 = this.baseY * 1918705007 - height1 / 2;
            if(y < py1) {
               return false;
            }

            py1 = this.baseY * 1918705007 + height1 / 2;
            if(y > py1) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Gives the same result as containsPointScaled; only the arguments to isIconValid, getIconDef
    * and getHeight differ.
    */
   boolean containsInBounds(int x, int y) {
      if(!this.isIconValid(1297508660)) {
         return false;
      } else {
         MapIconDef def = AudioHolder.getIconDef(this.getIconType(-2044750650), 758801522);
         int width1 = this.getWidth(-963913416);
         int height1 = this.getHeight(1555995091);
         int px;

         switch(def.horizontal.mode * -420179143) {
         case 0:
            px = this.baseX * 1324198157 - width1 / 2;
            if(x < px) {
               return false;
            }

            px = this.baseX * 1324198157 + width1 / 2;
            if(x > px) {
               return false;
            }
            break;
         case 1:
            px = this.baseX * 1324198157 - width1;
            if(x <= px) {
               return false;
            }

            px = this.baseX * 1324198157;
            if(x > px) {
               return false;
            }
            break;
         case 2:
            px = this.baseX * 1324198157;
            if(x < px) {
               return false;
            }

            px = this.baseX * 1324198157 + width1;
            if(x >= px) {
               return false;
            }
         }

         switch(def.vertical.mode * -1202097001) {
         case 0:
            int py1 = this.baseY * 1918705007;
            if(y < py1) {
               return false;
            }

            py1 = this.baseY * 1918705007 + height1;
            if(y >= py1) {
               return false;
            }
            break;
         case 1:
            py1 = this.baseY * 1918705007 - height1;
            if(y <= py1) {
               return false;
            }

            py1 = this.baseY * 1918705007;
            if(y > py1) {
               return false;
            }
            break;
         case 2:
            py1 = this.baseY * 1918705007 - height1 / 2;
            if(y < py1) {
               return false;
            }

            py1 = this.baseY * 1918705007 + height1 / 2;
            if(y > py1) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Static version of the same icon-rectangle test, applied to the given icon.
    */
   public static boolean isPointInside(MapIconArea icon, int x, int y) {
      if(icon == null) {
         icon.isInsideSizedBounds(x, x);
      }

      if(!icon.isIconValid(1191098778)) {
         return false;
      } else {
         MapIconDef def = AudioHolder.getIconDef(icon.getIconType(-2107594272), -1228146178);
         int width1 = icon.getWidth(-963913416);
         int height1 = icon.getHeight(881141434);
         int px;

         switch(def.horizontal.mode * -420179143) {
         case 0:
            px = icon.baseX * 1324198157 - width1 / 2;
            if(x < px) {
               return false;
            }

            px = icon.baseX * 1324198157 + width1 / 2;
            if(x > px) {
               return false;
            }
            break;
         case 1:
            px = icon.baseX * 1324198157 - width1;
            if(x <= px) {
               return false;
            }

            px = icon.baseX * 1324198157;
            if(x > px) {
               return false;
            }
            break;
         case 2:
            px = icon.baseX * 1324198157;
            if(x < px) {
               return false;
            }

            px = icon.baseX * 1324198157 + width1;
            if(x >= px) {
               return false;
            }
         }

         switch(def.vertical.mode * -1202097001) {
         case 0:
            int py1 = icon.baseY * 1918705007;
            if(y < py1) {
               return false;
            }

            py1 = icon.baseY * 1918705007 + height1;
            if(y >= py1) {
               return false;
            }
            break;
         case 1:
            py1 = icon.baseY * 1918705007 - height1;
            if(y <= py1) {
               return false;
            }

            py1 = icon.baseY * 1918705007;
            if(y > py1) {
               return false;
            }
            break;
         case 2:
            py1 = icon.baseY * 1918705007 - height1 / 2;
            if(y < py1) {
               return false;
            }

            py1 = icon.baseY * 1918705007 + height1 / 2;
            if(y > py1) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Reads a zero-terminated string starting at the buffer's current read position and leaves the
    * buffer positioned just past the terminator.
    */
   public static String readString(PacketBuffer2 buf) {
      if (buf == null) {
    	  return buf.readCStringTag();
      }

      // Keeps the start position in decoded form so that the length can be computed after the
      // loop.
      int start = -1275301079 * buf.offset;

      // advance past the terminating zero byte
      while (buf.data[(buf.offset += 1396955417) * -1275301079 - 1] != 0) {
         ;
      }

      // Subtracts one for the terminator. For example, bytes 'a', 'b', 0 starting at position 0
      // leave the position at 3, so len = 3 − 0 − 1 = 2.
      int len = -1275301079 * buf.offset - start - 1;
      // An immediate zero byte yields an empty string without calling the decoder.
      if (0 == len) {
         return "";
      } else {
         return StringDecoder.decode(buf.data, start, len, -1711425587);
      }
   }

   /**
    * Builds a colour markup tag from the lower-case hexadecimal form of color with no zero
    * padding, so 0xFF0000 gives "<col=ff0000>" and 0x00FF00 gives "<col=ff00>". The argument i is
    * not read.
    */
   static String colorTag(int color, int i) {
      try {
         return "<col=" + Integer.toHexString(color) + ">";
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lr.aj(" + ')');
      }
   }

   /**
    * Gives the same result as isWithinArea; it passes the byte 76, which also avoids the throwing
    * branches of containsPoint.
    */
   boolean isWithinAreaAlt(int x, int y) {
	   if (this.containsPoint(x, y, (byte) 76)) {
		   return true;
	   } else if (isInsideRegion(this, x, y, -102006893)) {
		   return true;
	   }
	      
	      return false;
   }
}
