/*
 * Represents one clan channel member for the client API: the name comes from the user Anchor and
 * the rank from a stored byte. The class also holds two static scene helpers. addLocation picks a
 * scene entity at a tile by layer and wraps its renderable in an AnimatedObject, and every path
 * ends with CollisionMap.onLocationAdded. refreshOverlay moves the world map to the tile under the
 * camera target and refreshes it.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.clan.ClanRank;

public class ClanMember2 implements ClanChannelMember {
   /**
    * Source of the display name; getName returns null while this is unset.
    */
   public Anchor user;
   public static final int INVALID_FLAG = 65536;
   /**
    * Kept in stored form: getWorld multiplies it by a fixed constant on every read, so code that
    * reads the field directly gets the unconverted value.
    */
   public int world;
   static Buffer[] buffers;
   /**
    * Raw rank byte; getRank turns it into a ClanRank through client.toClanRank.
    */
   public byte rankOrdinal;
   static final int NAME_LIMIT = 20;

   @Override
   public int getWorld() {
      return this.world * 691312845;
   }

   @Override
   public String getPrevName() {
      // This class keeps no previous name, so the result is null for every member.
      return null;
   }

   // Attaches a new animated renderable to the scene object on the given layer, if one exists there.
   static boolean addLocation(int plane, int x, int y, int type, int orientation, int layer, int animationId, int guard) {
      try {
         // Every lookup below uses the scene of Region.current, and layer decides which kind of
         // entity is searched for.
         CollisionMap map = Region.current.scene;
         if (layer == ChatMode.LEVEL_0.level * -421975081) {
            // Each guard check in this method throws IllegalStateException only when guard is
            // -1272844863, so callers must pass another value.
            if (guard == -1272844863) {
               throw new IllegalStateException();
            }

            EntryStore wall = map.findWall(plane, x, y);
            if (wall != null) {
               if (guard == -1272844863) {
                  throw new IllegalStateException();
               }

               // The stored tag is multiplied by a constant before the id is taken from it, and
               // that one id is used for every AnimatedObject built in this branch.
               int id = ClientState2.idFromTag(2401494802445669407L * wall.tag);
               // TYPE_2 animates both halves, each with type 2: primary gets orientation + 4,
               // secondary gets (orientation + 1) & 3. For example, orientation 3 gives 7 and 0.
               if (EntityType.TYPE_2.value * -1095876367 == type) {
                  if (guard == -1272844863) {
                     throw new IllegalStateException();
                  }

                  wall.primary = new AnimatedObject(Region.current, id, 2, 4 + orientation, plane, x, y, animationId, false, wall.primary);
                  wall.secondary = new AnimatedObject(Region.current, id, 2, 1 + orientation & 3, plane, x, y, animationId, false, wall.secondary);
               } else {
                  // Any other wall type animates only primary and keeps the caller's type and
                  // orientation.
                  wall.primary = new AnimatedObject(Region.current, id, type, orientation, plane, x, y, animationId, false, wall.primary);
               }

               CollisionMap.onLocationAdded(plane, x, y, type, orientation, layer, animationId);
               return true;
            }
         } else if (-421975081 * ChatMode.LEVEL_1.level == layer) {
            if (guard == -1272844863) {
               throw new IllegalStateException();
            }

            WallDecoration decoration = CollisionMap.findWallDecoration(map, plane, x, y);
            if (decoration != null) {
               int id = ClientState2.idFromTag(-7395594187873777427L * decoration.tag);
               // TYPE_4 and TYPE_5 use the plain orientation. TYPE_6 adds 4, TYPE_7 adds 4 to the
               // opposite side ((orientation + 2) & 3), and TYPE_8 sets both renderables. For
               // example, orientation 1 under TYPE_7 gives 4 + 3 = 7. Every decoration object is
               // built with type 4. A type outside 4–8 changes nothing but still returns true.
               if (EntityType.TYPE_4.value * -1095876367 != type && -1095876367 * EntityType.TYPE_5.value != type) {
                  if (EntityType.TYPE_6.value * -1095876367 == type) {
                     if (guard == -1272844863) {
                        throw new IllegalStateException();
                     }

                     decoration.primary = new AnimatedObject(Region.current, id, 4, orientation + 4, plane, x, y, animationId, false, decoration.primary);
                  } else if (-1095876367 * EntityType.TYPE_7.value == type) {
                     decoration.primary = new AnimatedObject(Region.current, id, 4, 4 + (2 + orientation & 3), plane, x, y, animationId, false, decoration.primary);
                  } else if (type == -1095876367 * EntityType.TYPE_8.value) {
                     if (guard == -1272844863) {
                        throw new IllegalStateException();
                     }

                     decoration.primary = new AnimatedObject(Region.current, id, 4, 4 + orientation, plane, x, y, animationId, false, decoration.primary);
                     decoration.secondary = new AnimatedObject(Region.current, id, 4, 4 + (2 + orientation & 3), plane, x, y, animationId, false, decoration.secondary);
                  }
               } else {
                  decoration.primary = new AnimatedObject(Region.current, id, 4, orientation, plane, x, y, animationId, false, decoration.primary);
               }

               CollisionMap.onLocationAdded(plane, x, y, type, orientation, layer, animationId);
               return true;
            }
         } else if (layer == -421975081 * ChatMode.LEVEL_2.level) {
            if (guard == -1272844863) {
               throw new IllegalStateException();
            }

            SizedObject object = map.findObject(plane, x, y);
            // TYPE_11 is remapped to TYPE_10 before use, so both the AnimatedObject and the
            // listener call receive TYPE_10.
            if (EntityType.TYPE_11.value * -1095876367 == type) {
               if (guard == -1272844863) {
                  throw new IllegalStateException();
               }

               type = -1095876367 * EntityType.TYPE_10.value;
            }

            if (null != object) {
               if (guard == -1272844863) {
                  throw new IllegalStateException();
               }

               object.primary = new AnimatedObject(Region.current, ClientState2.idFromTag(object.tag * -2880859857278335301L), type, orientation, plane, x, y, animationId, false, object.primary);
               CollisionMap.onLocationAdded(plane, x, y, type, orientation, layer, animationId);
               return true;
            }
         } else if (ChatMode.LEVEL_3.level * -421975081 == layer) {
            if (guard == -1272844863) {
               throw new IllegalStateException();
            }

            FloorDecoration floor = map.findFloorDecoration(plane, x, y);
            if (floor != null) {
               if (guard == -1272844863) {
                  throw new IllegalStateException();
               }

               // Floor decorations are always rebuilt with type 22, whatever type was passed,
               // while the listener still gets the original type.
               floor.primary = new AnimatedObject(Region.current, ClientState2.idFromTag(floor.tag * 4010746377285225209L), 22, orientation, plane, x, y, animationId, false, floor.primary);
               CollisionMap.onLocationAdded(plane, x, y, type, orientation, layer, animationId);
               return true;
            }
         }

         // Reached when layer matches none of the four cases or the tile holds no matching entity.
         // The listener is still notified, and false tells the caller that nothing was wrapped.
         CollisionMap.onLocationAdded(plane, x, y, type, orientation, layer, animationId);
         return false;
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown wrapped together with a fixed method label.
         throw ExceptionWrapper.wrap(e, "fm.kq(" + ')');
      }
   }

   public byte getRankIndex() {
      return this.rankOrdinal;
   }

   @Override
   public String getName() {
      Anchor displayName = this.getUser();
      if (displayName == null) {
         return null;
      } else {
         String text = displayName.asString();
         return text == null ? null : text.replace('\u00a0', ' ');
      }
   }

   @Override
   public int compareTo(Nameable other) {
      // Compares by getName, so a member whose name is null makes this throw NullPointerException.
      return this.getName().compareTo(other.getName());
   }

   @Override
   public ClanRank getRank() {
      return client.toClanRank(this.getRankIndex());
   }

   ClanMember2() {
   }

   public Anchor getUser() {
      return this.user;
   }

   static void refreshOverlay(byte guard) {
      try {
         // Does nothing when no world map exists.
         if (null != WorldMapHolder.worldMap) {
            // The camera target is shifted right by 7, which divides it by 128, and then added to
            // the region base. For example, 1280 >> 7 is 10 tiles past baseX.
            WorldMapHolder.worldMap.setPosition(792933123 * Region.current.plane, Region.current.baseX * -714035305 + (-625832873 * client.cameraTargetX >> 7), (client.cameraTargetY * 2087472901 >> 7) + Region.current.baseY * 1634749657, false, 1392543000);
            Context.refresh(WorldMapHolder.worldMap, 2045784796);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fm.ij(" + ')');
      }
   }
}
