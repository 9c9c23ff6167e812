/*
 * Keeps a shared 64-entry definition cache with two methods that clear it, a text-buffer helper,
 * and the per-tick step that places a moving world entity into a player's scene.
 * updatePlayerMovement tags the entity, sets its Y from terrain height, and stamps the draw cycle
 * and running flag. It then adds the entity to the player's scene. Only when that succeeds and the
 * entity is not running does it refresh the entity's world view: first the primary entity, then
 * the other active players, then spot animations. A guard of 14 or more can end the call at
 * several checks.
 */
package unnamed;

public class EntityUpdater extends LinkedNode2 {
   public static final int MAX_ID = 15;
   static final int SCREEN_LIMIT = 7680;
   /**
    * Capacity 64. clearCache, clearAll and ObjectDef.clearHqCache each call clear on this one
    * instance.
    */
   static DefinitionCache cache = new DefinitionCache(64);
   static final int BUFFER_SIZE = 128;
   static final int MAX_HEALTH = 34;

   public static void clearCache() {
      cache.clear();
   }

   /**
    * Clears the buffer's characters first and then inserts text at position 0, so the old content
    * is replaced. The returned Font2 comes straight from insertText.
    */
   public static Font2 setBufferText(TextBuffer buffer, String text) {
      if(buffer == null) {
         buffer.replaceText(text);
      }

      buffer.clearChars((byte)116);
      return buffer.insertText(text, 0, -1421172660);
   }

   public static void setArchive(Archive2 archive) {
   }

   public static void clearAll() {
      cache.clear();
   }

   /**
    * Throws on every call, so no instance can be made through this constructor.
    */
   EntityUpdater() throws Throwable {
      throw new Error();
   }

   static void updatePlayerMovement(Actor3 player, WorldEntityImpl p, boolean running, byte guard) {
      try {
         boolean moveFlag;
         // canMove ends up true only when p's position is active and the entity is not running.
         // Every other combination yields false.
         if(p.position.active) {
            if (guard >= 14) {
               throw new IllegalStateException();
            }

            if (!running) {
               if (guard >= 14) {
                  throw new IllegalStateException();
               }

               moveFlag = true;
            } else {
               moveFlag = false;
            }
         } else {
            moveFlag = false;
         }

         boolean canMove = moveFlag;

         // Local coordinates are shifted right by 7 into tile units; for example, localX 1000
         // gives tile 7. The tag also folds in the world view id, the fixed value 4, canMove, p's
         // index and the player id, and it is passed to addEntity below.
         long position = PathCalculator.computeTag(p.getWorldViewId(1380827961), p.getLocalX(-2083366624) >> 7, p.getLocalZ((byte) -66) >> 7, 4, canMove, -638841979 * p.index, player.id * -139155621, -1077612941);
         int altitude = player.plane * 792933123;
         short heightGuard = 206;
         // The terrain height at p's local position on the player's plane becomes p's Y, so the
         // entity sits on the ground before it is added.
         int height = TerrainHeight.getTileHeight(player, p.getLocalX(-2040900040), p.getLocalZ((byte) 64), altitude, heightGuard);
         p.worldState.setY(height, -1858390628);
         p.worldView.scene.drawCycle = client.cycle * -195102339;
         p.setRunning(running, (byte)29);
         // addEntity reports whether p was placed. When it returns false, the method skips every
         // refresh below.
         if (player.scene.addEntity(792933123 * player.plane, p.getLocalX(-2040068540), p.getLocalZ((byte) -61), WorldEntityImpl.getX(p, -2129373747), 60, p.worldView.scene, p.getPlaneIndex7((short) 29186), position, false)) {
            if (guard >= 14) {
               return;
            }

            if (!running) {
               if (guard >= 14) {
                  throw new IllegalStateException();
               }

               MiscUtils.maybeRedraw(p.worldView, -193316470);
               Actor3 view = p.worldView;
               // The primary entity is moved first, and only when its index is non-negative and
               // its slot in the view's players is filled.
               if (client.primaryIndex * -1617175157 >= 0 && view.players.get(client.primaryIndex * -1617175157) != null) {
                  Position.moveEntity(view, client.primaryIndex * -1617175157, false, 250024176);
               }

               ViewportHelper.updateViewport(p.worldView, true, (byte)5);
               Actor3 npcView = p.worldView;
               int count = -2126448481 * client.players.activeCount;
               int[] indices = client.players.activeIndices;

               for(int i = 0; i < count; ++i) {
                  if (guard >= 14) {
                     throw new IllegalStateException();
                  }

                  // Skips the primary index, which was moved above, and the local player index, so
                  // each remaining active index is moved once with the true flag.
                  if(indices[i] != -1617175157 * client.primaryIndex) {
                     if (guard >= 14) {
                        throw new IllegalStateException();
                     }

                     if(client.localPlayerIndex * 1658742543!= indices[i]) {

                        Position.moveEntity(npcView, indices[i], true, 250024176);
                     }
                  }
               }

               ViewportHelper.updateViewport(p.worldView, false, (byte)5);
               Actor3 animView = p.worldView;

               // advance spot animations on the current plane and drop finished or off-plane ones
               for(SpotAnimation anim = (SpotAnimation)animView.spotAnimations.first(); null != anim; anim = (SpotAnimation)animView.spotAnimations.next()) {
                  if (guard >= 14) {
                     return;
                  }

                  // Animations on another level fall through to the detach at the bottom of the
                  // loop.
                  if(-1342436349 * anim.level == animView.plane * 792933123) {
                     if (guard >= 14) {
                        throw new IllegalStateException();
                     }

                     if(!anim.finished) {
                        // An animation whose start cycle is still ahead is neither advanced nor
                        // detached, so it waits for a later tick.
                        if(-195102339 * client.cycle >= 1242994835 * anim.startCycle) {
                           if (guard >= 14) {
                              throw new IllegalStateException();
                           }

                           SpotAnimation.advanceWith(anim, 1608579381 * client.elapsedCycles, 65536);
                           // After advancing by the elapsed cycles, a finished animation is
                           // removed. Otherwise it is re-added to the scene at its own level,
                           // coordinates and height.
                           if (anim.finished) {
                              anim.detach();
                           } else {
                              animView.scene.addEntity(-1342436349 * anim.level, anim.x * 970777365, -164806355 * anim.y, anim.height * -1188767781, 60, anim, 0, -1L, false);
                           }
                        }
                        continue;
                     }

                     if (guard >= 14) {
                        return;
                     }
                  }

                  // Reached by animations on another level and by those already finished before
                  // this tick.
                  anim.detach();
               }
            }
         }
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "hq.jy(" + ')');
      }
   }
}
