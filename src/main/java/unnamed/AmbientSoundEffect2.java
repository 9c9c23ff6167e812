/*
 * Models an ambient sound placed by a location: a rectangle in local units (128 per tile) on one
 * plane, an optional looping effect, and an optional pool of one-shot background effects replayed
 * after random delays. Each update, updateState walks the ambient sound list of every world view.
 * For each sound it decides from the owning entity and plane whether the sound is audible,
 * measures the listener's distance to the rectangle, and then starts, re-volumes or removes its
 * handles on SoundManager.effectStream. The reload methods re-resolve a transforming location and
 * drop the loop when its sound id changes, and the stopAll methods remove every handle and empty
 * the lists. The class also carries standalone static helpers for noise interpolation, keyed
 * integer lookup and a paired-array quicksort.
 */
package unnamed;

import net.runelite.api.AmbientSoundEffect;
import net.runelite.api.coords.LocalPoint;

/**
 * Extends LinkedNode so instances can sit in the per-view lists returned by
 * Actor3.getAmbientSounds, which the static passes walk with first() and next().
 */
public final class AmbientSoundEffect2 extends LinkedNode implements AmbientSoundEffect {
   /**
    * Identifies the world entity that owns the sound. updateState looks it up with findComponent,
    * and a null result means the sound has no owning entity.
    */
   final int ownerId;
   // kept only when the location has transforms, so it can be resolved again later
   final LocationType definition;
   static final int SEARCH_PADDING = 18;
   public static final int HASH_SIZE = 1009;
   public static final int SEARCH_EXTENT = 44;
   /**
    * Plane the sound lives on; updateState compares it with the requested plane when deciding
    * whether the sound is audible.
    */
   final int plane;
   /**
    * Bounds in local units: the constructor shifts tile coordinates left by 7, so each tile spans
    * 128 units and the max values are the far edge, not the last tile.
    */
   final int minX;
   final int maxX;
   final int minY;
   final int maxY;
   /**
    * A value of -1 means no looping effect. updateState skips a sound only when this is -1 and
    * there are no background ids, and it only starts a loop for ids of 0 or more.
    */
   int soundEffectId;
   /**
    * Pool from which one background effect is picked at random each time the delay countdown runs
    * out; null disables background playback and the countdown.
    */
   int[] backgroundSoundEffectIds;
   // maximum sound range
   int outerRadius;
   /**
    * Distance up to which the volume stays full; past it the volume falls linearly to zero at
    * outerRadius.
    */
   int innerRadius;
   /**
    * Bounds for the random wait between background plays; each countdown is drawn from minDelay up
    * to, but not including, maxDelay.
    */
   int minDelay;
   int maxDelay;
   /**
    * Decreased by the elapsed amount passed to updateState while no background effect is playing;
    * a new background effect starts once it reaches zero or below.
    */
   int delayCountdown;
   /**
    * Looping handle added to SoundManager.effectStream; non-null means the main effect is
    * currently registered with the stream.
    */
   SoundEffectHandle effectHandle;
   /**
    * One-shot background handle. It is cleared once it is no longer attached to the stream, which
    * lets the countdown resume.
    */
   SoundEffectHandle backgroundHandle;
   static ByteStream sharedCacheTable;

   @Override
   public int[] getBackgroundSoundEffectIds() {
      return this.backgroundSoundEffectIds;
   }

   int scaledOuterRadius() {
      return -296222467 * this.outerRadius;
   }

   public static int getMaxY(AmbientSoundEffect2 sound) {
      return sound.maxY * 550171561;
   }

   /**
    * Builds the sound from a placed location: the tile position and orientation give the
    * rectangle, and the definition supplies the ids, ranges and delays.
    */
   AmbientSoundEffect2(int ownerId, int plane, int x, int y, int orientation, LocationType definition) {
      this.ownerId = ownerId * -194220031;
      this.plane = plane * 316111821;
      this.minX = (x << 7) * -569211555;
      this.minY = (y << 7) * -1602378791;
      int sizeX = definition.sizeX * -1313509743;
      int sizeY = definition.sizeY * 3692313;
      // rotated objects swap their width and length
      if (orientation == 1 || orientation == 3) {
         sizeX = definition.sizeY * 3692313;
         sizeY = definition.sizeX * -1313509743;
      }

      // Example: a location at tile x 50 whose width reads as 2 gets minX 6400 and maxX 52 << 7 =
      // 6656, so the rectangle covers both tiles completely.
      this.maxX = (x + sizeX << 7) * 1916848909;
      this.maxY = (y + sizeY << 7) * -439525223;
      this.soundEffectId = definition.ambientSoundId * 604993141 * 1383501137;
      // Ranges are given in tiles and scaled the same way, so an outer range of 5 becomes 640
      // local units.
      this.outerRadius = (definition.ambientOuterRange * -170752953 << 7) * -1342939759;
      // The inner range is reduced by one tile before scaling and then clamped at zero. An inner
      // range of 0 gives -128 and then 0, and an inner range of 3 gives 256.
      this.innerRadius = Math.max(definition.ambientInnerRange * -1722828763 - 1 << 7, 0) * -926539479;
      this.minDelay = definition.ambientMinDelay * 1311063897 * -1270401919;
      this.maxDelay = definition.ambientMaxDelay * 316223597 * -386279413;
      this.backgroundSoundEffectIds = definition.ambientBackgroundIds;
      if (definition.transforms != null) {
         this.definition = definition;
      } else {
         this.definition = null;
      }

      // Only sounds with a background pool get an initial countdown. Because each instance starts
      // at a random point between minDelay and maxDelay, instances of the same definition need not
      // fire on the same update.
      if (this.backgroundSoundEffectIds != null) {
         this.delayCountdown = (this.minDelay * 106761089 + (int) (Math.random() * (double) (this.maxDelay * 86766499 - this.minDelay * 106761089))) * -894351213;
      }

   }

   /**
    * Removes the background handle from the effect stream and forgets it, and does nothing when
    * none is playing. It throws IllegalStateException unless check is 567966176, which is the
    * value every call in this class passes.
    */
   void clearBackgroundHandle(int check) {
      try {
         if (this.backgroundHandle != null) {
            if (check != 567966176) {
               throw new IllegalStateException();
            }

            // The handle is removed from the stream before the field is nulled; otherwise the
            // stream would keep mixing a handle that no sound refers to.
            SoundManager.effectStream.removeEffect(this.backgroundHandle);
            this.backgroundHandle = null;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.al(" + ')');
      }
   }

   int getSoundId(int check) {
      try {
         return 635755441 * this.soundEffectId;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.ac(" + ')');
      }
   }

   int getMaxX(byte check) {
      try {
         return 1170668485 * this.maxX;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.am(" + ')');
      }
   }

   /**
    * Reports the minimum corner as a LocalPoint tagged with the world view id held by
    * EffectList.sharedState.
    */
   @Override
   public LocalPoint getMinPosition() {
      return new LocalPoint(this.minX * -2085882123, this.minY * -1842172823, EffectList.sharedState.worldViewId * 442578005);
   }

   int getMinY(int check) {
      try {
         return this.minY * -1842172823;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.ah(" + ')');
      }
   }

   int getBoundMaxY(int check) {
      try {
         return this.maxY * 550171561;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.ag(" + ')');
      }
   }

   int getLevel(int check) {
      try {
         return -275650299 * this.plane;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.au(" + ')');
      }
   }

   @Override
   public LocalPoint getMaxPosition() {
      return new LocalPoint(this.maxX * 1170668485, this.maxY * 550171561, EffectList.sharedState.worldViewId * 442578005);
   }

   /**
    * Stops both handles of every ambient sound in every world view and then empties each view's
    * list, leaving no ambient sound registered. stopAllEffects, stopAllLocal and stopAllBackground
    * run the same steps.
    */
   static void stopAllSounds() {
      for (Actor3 view : (Iterable<Actor3>) client.worldViews) {
         for (AmbientSoundEffect2 sound = (AmbientSoundEffect2) Actor3.getAmbientSounds(view, -1614483022).first(); sound != null; sound = (AmbientSoundEffect2) Actor3.getAmbientSounds(view, -1894968121).next()) {
            sound.stopEffectHandle(-626030614);
            sound.clearBackgroundHandle(567966176);
         }

         // Clearing happens after the walk, because the loop reads this same list through first()
         // and next() while it stops each sound.
         Actor3.getAmbientSounds(view, -386447885).clear();
      }

   }

   static void stopAllEffects() {
      for (Actor3 view : (Iterable<Actor3>) client.worldViews) {
         for (AmbientSoundEffect2 sound = (AmbientSoundEffect2) Actor3.getAmbientSounds(view, 589791139).first(); sound != null; sound = (AmbientSoundEffect2) Actor3.getAmbientSounds(view, -1459077089).next()) {
            sound.stopEffectHandle(1093809934);
            sound.clearBackgroundHandle(567966176);
         }

         Actor3.getAmbientSounds(view, -363103063).clear();
      }

   }

   int scaledPlane() {
      return this.plane * 1936692500;
   }

   public static int getOuterRadius(AmbientSoundEffect2 sound, int check) {
      if (sound == null) {
         sound.getRangeLimit(check);
      }

      try {
         return 443155313 * sound.outerRadius;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.ar(" + ')');
      }
   }

   public static int getOffsetCoordinate(WorldEntityImpl entity) {
      return entity.worldView.baseX * 1639841984 + MathUtil.coordinateOf(entity.position, (byte) 7);
   }

   int getBasePlane() {
      return -275650299 * this.plane;
   }

   // starts, adjusts or stops every ambient sound depending on its distance to the given position
   static void updateState(WorldEntityImpl entity, int plane, int x, int y, int elapsed) {
      // Each world view keeps its own list, and a sound's stored corners are mapped through its
      // owner's view below before they are measured against x and y.
      for (Actor3 view : (Iterable<Actor3>) client.worldViews) {
         for (AmbientSoundEffect2 sound = (AmbientSoundEffect2) Actor3.getAmbientSounds(view, -1925882604).first(); sound != null; sound = (AmbientSoundEffect2) Actor3.getAmbientSounds(view, 1540245772).next()) {
            // Sounds with neither a loop id nor a background pool have nothing to play and are
            // passed over.
            if (-1 != sound.soundEffectId * 635755441 || null != sound.backgroundSoundEffectIds) {
               WorldEntityImpl owner = client.worldViews.findComponent(-1131180031 * sound.ownerId);
               int soundPlane = -275650299 * sound.plane;
               boolean audible;
               // A sound owned by the given entity needs only a matching plane. A sound with no
               // owner is audible only for a non-null entity whose position plane matches and
               // whose getWorldViewId result equals the stored plane. Every other combination is
               // silent.
               if (owner == entity) {
                  audible = soundPlane == plane;
               } else if (null != entity && owner == null) {
                  audible = MathUtil.planeOf(entity.position, (byte) 14) == plane && entity.getWorldViewId(-1156610920) == soundPlane;
               } else {
                  audible = false;
               }

               // Silent sounds release both handles at once, so a sound that becomes audible again
               // creates a new loop handle.
               if (!audible) {
                  sound.stopEffectHandle(1755737405);
                  sound.clearBackgroundHandle(567966176);
               } else {
                  // Both corners pass through the owner view's transform before they are compared
                  // with x and y.
                  Actor3 ownerView = client.worldViews.getObjectAt(-1131180031 * sound.ownerId, (short) 3211);
                  BoundingBox minBound = BoundsHelper.transform(ownerView, sound.minX * -2085882123, -1842172823 * sound.minY, (byte) -125);
                  BoundingBox maxBound = BoundsHelper.transform(ownerView, 1170668485 * sound.maxX, sound.maxY * 550171561, (byte) -85);
                  // A transformed point holds the top-level y in z (BoundsHelper.transform).
                  int minBoundX = (int) minBound.x;
                  int minBoundY = (int) minBound.z;
                  int maxBoundX = (int) maxBound.x;
                  int maxBoundY = (int) maxBound.z;
                  // The transformed points are handed back with release as soon as their
                  // coordinates are copied out, so they must not be read after this.
                  BoundingBox.release(minBound, -1839400690);
                  BoundingBox.release(maxBound, -2081128613);
                  // Distance is the sum of the per-axis gaps outside the rectangle, and zero
                  // inside it. Example: bounds x 1280 to 1536 and y 2560 to 2816, with the
                  // listener at x 1700, y 2600, give 164 + 0 = 164.
                  int distance = 0;
                  if (x > maxBoundX) {
                     distance += x - maxBoundX;
                  } else if (x < minBoundX) {
                     distance += minBoundX - x;
                  }

                  if (y > maxBoundY) {
                     distance += y - maxBoundY;
                  } else if (y < minBoundY) {
                     distance += minBoundY - y;
                  }

                  // A 64-unit allowance is subtracted and the result floored at zero. The
                  // example's 164 becomes 100, and any point within 64 units of the edge counts as
                  // inside.
                  distance -= 64;
                  distance = Math.max(distance, 0);
                  // Beyond outerRadius, or with the area volume preference at 0, the else branch
                  // removes both handles rather than leaving them playing silently.
                  if (distance < 443155313 * sound.outerRadius && TileKind.preferences.getAreaVolumeValue(1854878187) != 0) {
                     float volumeScale = 1.0F;
                     // When innerRadius is not below outerRadius the divisor would be zero or
                     // negative, so the scale stays at 1. Example: outer 1280, inner 640 and
                     // distance 1000 give 280 / 640 = 0.4375; distance 100 gives 1.84, which is
                     // clamped to 1.
                     if (2091518745 * sound.innerRadius < 443155313 * sound.outerRadius) {
                        volumeScale = (float) (443155313 * sound.outerRadius - distance) / (float) (443155313 * sound.outerRadius - sound.innerRadius * 2091518745);
                        volumeScale = Math.min(Math.max(volumeScale, 0.0F), 1.0F);
                     }

                     // The scale multiplies the area volume preference and the result is
                     // truncated, so 0.4375 of 127 gives 55.
                     int volume = (int) (volumeScale * (float) TileKind.preferences.getAreaVolumeValue(1854878187));
                     // A missing loop is created on the first audible update, and later updates
                     // only change its volume. If loading returns null, the field stays null and
                     // loading is retried on the next update.
                     if (sound.effectHandle == null) {
                        if (sound.soundEffectId * 635755441 >= 0) {
                           SoundMixer2 effect = SoundMixer2.loadEffect(ArchiveIndex.soundEffects, 635755441 * sound.soundEffectId, 0);
                           if (null != effect) {
                              SoundEffectHandle handle = SoundEffectHandle.create(effect.toSoundDefault().decode(CaseUtil.resampler), 100, volume);
                              // The main effect gets loop count -1, while background effects get 0
                              // and are dropped once they detach.
                              handle.setLoopCount(-1);
                              SoundManager.effectStream.addEffect(handle);
                              sound.effectHandle = handle;
                           }
                        }
                     } else {
                        sound.effectHandle.setVolume(volume);
                     }

                     if (null == sound.backgroundHandle) {
                        if (sound.backgroundSoundEffectIds != null) {
                           // The countdown only runs while no background effect is playing, so
                           // each random delay is measured from the end of the previous play.
                           sound.delayCountdown -= elapsed * -894351213;
                           if (sound.delayCountdown * 2140607899 <= 0) {
                              // Math.random() is below 1, so the index stays within 0 to length -
                              // 1; a zero-length pool gives index 0, and reading it throws.
                              int index = (int) (Math.random() * (double) sound.backgroundSoundEffectIds.length);
                              SoundMixer2 effect = SoundMixer2.loadEffect(ArchiveIndex.soundEffects, sound.backgroundSoundEffectIds[index], 0);
                              // When the chosen effect fails to load, the countdown stays at or
                              // below zero, so another random pick is tried on the next update.
                              if (effect != null) {
                                 SoundEffectHandle handle = SoundEffectHandle.create(effect.toSoundDefault().decode(CaseUtil.resampler), -298542661, volume);
                                 handle.setLoopCount(0);
                                 SoundManager.effectStream.addEffect(handle);
                                 sound.backgroundHandle = handle;
                                 // A fresh countdown is drawn as soon as the play starts, but it
                                 // is not decremented until the handle detaches and is cleared.
                                 sound.delayCountdown = (106761089 * sound.minDelay + (int) (Math.random() * (double) (sound.maxDelay * 86766499 - 106761089 * sound.minDelay))) * -894351213;
                              }
                           }
                        }
                     } else {
                        sound.backgroundHandle.setVolume(volume);
                        // Once the stream detaches the finished handle, the field is cleared so
                        // the countdown resumes on the next update.
                        if (!sound.backgroundHandle.isAttached()) {
                           sound.backgroundHandle = null;
                        }
                     }
                  } else {
                     sound.stopEffectHandle(135224585);
                     sound.clearBackgroundHandle(567966176);
                  }
               }
            }
         }
      }

   }

   /**
    * Repeats the updateState pass over every world view, with the same audibility test, distance
    * measure and handle management. It reads the corners, range and countdown through different
    * expressions, and takes the y components of the transformed points.
    */
   static void refreshSounds(WorldEntityImpl entity, int plane, int x, int y, int elapsed) {
      for (Actor3 view : (Iterable<Actor3>) client.worldViews) {
         for (AmbientSoundEffect2 sound = (AmbientSoundEffect2) Actor3.getAmbientSounds(view, -300656192).first(); sound != null; sound = (AmbientSoundEffect2) Actor3.getAmbientSounds(view, -2142272999).next()) {
            if (-1 != sound.soundEffectId * 1199552167 || null != sound.backgroundSoundEffectIds) {
               WorldEntityImpl owner = client.worldViews.findComponent(-225823449 * sound.ownerId);
               int soundPlane = -275650299 * sound.plane;
               boolean audible;
               if (owner == entity) {
                  audible = soundPlane == plane;
               } else if (null != entity && owner == null) {
                  audible = MathUtil.planeOf(entity.position, (byte) 67) == plane && entity.getWorldViewId(-92935439) == soundPlane;
               } else {
                  audible = false;
               }

               if (!audible) {
                  sound.stopEffectHandle(297001821);
                  sound.clearBackgroundHandle(567966176);
               } else {
                  Actor3 ownerView = client.worldViews.getObjectAt(-1131180031 * sound.ownerId, (short) 3211);
                  BoundingBox minBound = BoundsHelper.transform(ownerView, sound.minX * 1514931504, -1842172823 * sound.minY, (byte) -13);
                  BoundingBox maxBound = BoundsHelper.transform(ownerView, 1170668485 * sound.maxX, sound.maxY * 550171561, (byte) -62);
                  int minBoundX = (int) minBound.x;
                  int minBoundY = (int) minBound.y;
                  int maxBoundX = (int) maxBound.x;
                  int maxBoundY = (int) maxBound.y;
                  BoundingBox.release(minBound, -1827801042);
                  BoundingBox.release(maxBound, -1921947907);
                  int distance = 0;
                  if (x > maxBoundX) {
                     distance += x - maxBoundX;
                  } else if (x < minBoundX) {
                     distance += minBoundX - x;
                  }

                  if (y > maxBoundY) {
                     distance += y - maxBoundY;
                  } else if (y < minBoundY) {
                     distance += minBoundY - y;
                  }

                  distance = Math.max(distance - -470930358, 0);
                  if (distance < 912133982 * sound.outerRadius && TileKind.preferences.getAreaVolumeValue(1854878187) != 0) {
                     float volumeScale = 1.0F;
                     if (2091518745 * sound.innerRadius < 443155313 * sound.outerRadius) {
                        volumeScale = (float) (713616951 * sound.outerRadius - distance) / (float) (-1044750328 * sound.outerRadius - sound.innerRadius * 2091518745);
                        volumeScale = Math.min(Math.max(volumeScale, 0.0F), 1.0F);
                     }

                     int volume = (int) (volumeScale * (float) TileKind.preferences.getAreaVolumeValue(1854878187));
                     if (sound.effectHandle == null) {
                        if (sound.soundEffectId * 635755441 >= 0) {
                           SoundMixer2 effect = SoundMixer2.loadEffect(ArchiveIndex.soundEffects, 635755441 * sound.soundEffectId, 0);
                           if (null != effect) {
                              SoundEffectHandle handle = SoundEffectHandle.create(effect.toSoundDefault().decode(CaseUtil.resampler), -1092224783, volume);
                              handle.setLoopCount(-1);
                              SoundManager.effectStream.addEffect(handle);
                              sound.effectHandle = handle;
                           }
                        }
                     } else {
                        sound.effectHandle.setVolume(volume);
                     }

                     if (null == sound.backgroundHandle) {
                        if (sound.backgroundSoundEffectIds != null) {
                           sound.delayCountdown -= elapsed * 1968899445;
                           if (sound.delayCountdown * 2140607899 <= 0) {
                              int index = (int) (Math.random() * (double) sound.backgroundSoundEffectIds.length);
                              SoundMixer2 effect = SoundMixer2.loadEffect(ArchiveIndex.soundEffects, sound.backgroundSoundEffectIds[index], 0);
                              if (effect != null) {
                                 SoundEffectHandle handle = SoundEffectHandle.create(effect.toSoundDefault().decode(CaseUtil.resampler), -724309892, volume);
                                 handle.setLoopCount(0);
                                 SoundManager.effectStream.addEffect(handle);
                                 sound.backgroundHandle = handle;
                                 sound.delayCountdown = (106761089 * sound.minDelay + (int) (Math.random() * (double) (sound.maxDelay * 86766499 - 106761089 * sound.minDelay))) * 2116979364;
                              }
                           }
                        }
                     } else {
                        sound.backgroundHandle.setVolume(volume);
                        if (!sound.backgroundHandle.isAttached()) {
                           sound.backgroundHandle = null;
                        }
                     }
                  } else {
                     sound.stopEffectHandle(771319973);
                     sound.clearBackgroundHandle(567966176);
                  }
               }
            }
         }
      }

   }

   /**
    * Removes only the looping handle; stopBackgroundSound removes the background handle.
    */
   public void stopEffect() {
      this.stopEffectHandle(1434439585);
   }

   /**
    * Re-resolves the location through LocationType.getTransformed and copies the current variant's
    * ambient settings, converting the ranges with PackedLocation.toLocalPosition. A null result
    * resets the id, ranges, delays and pool. updateFromDefinition and reload follow the same
    * pattern.
    */
   void reloadDefinition() {
      int previousId = 1953326313 * this.soundEffectId;
      LocationType current = LocationType.getTransformed(this.definition, (byte) 0);
      if (null != current) {
         this.soundEffectId = -816269999 * current.ambientSoundId;
         this.outerRadius = PackedLocation.toLocalPosition(current.ambientOuterRange * -170752953, (byte) 1) * -1342939759;
         this.innerRadius = PackedLocation.toLocalPosition(current.ambientInnerRange * -1722828763, (byte) 1) * -926539479;
         this.minDelay = 391249881 * current.ambientMinDelay;
         this.maxDelay = -231338833 * current.ambientMaxDelay;
         this.backgroundSoundEffectIds = current.ambientBackgroundIds;
      } else {
         this.soundEffectId = -965065798;
         this.outerRadius = 0;
         this.innerRadius = 0;
         this.minDelay = 0;
         this.maxDelay = 0;
         this.backgroundSoundEffectIds = null;
      }

      // Only a change of sound id stops the loop, so updateState starts the new effect on its next
      // pass; the background handle keeps playing either way.
      if (this.soundEffectId * 635755441 != previousId) {
         this.stopEffectHandle(1458432488);
      }

   }

   void updateFromDefinition() {
      int previousId = 635755441 * this.soundEffectId;
      LocationType current = LocationType.getTransformed(this.definition, (byte) 0);
      if (null != current) {
         this.soundEffectId = 17886213 * current.ambientSoundId;
         this.outerRadius = PackedLocation.toLocalPosition(current.ambientOuterRange * -781609782, (byte) 1) * -1342939759;
         this.innerRadius = PackedLocation.toLocalPosition(current.ambientInnerRange * -1722828763, (byte) 1) * 1866586123;
         this.minDelay = -472023736 * current.ambientMinDelay;
         this.maxDelay = -231338833 * current.ambientMaxDelay;
         this.backgroundSoundEffectIds = current.ambientBackgroundIds;
      } else {
         this.soundEffectId = -1383501137;
         this.outerRadius = 0;
         this.innerRadius = 0;
         this.minDelay = 0;
         this.maxDelay = 0;
         this.backgroundSoundEffectIds = null;
      }

      if (this.soundEffectId * -345259683 != previousId) {
         this.stopEffectHandle(-31143426);
      }

   }

   int mixedOuterRadius() {
      return -1282677717 * this.outerRadius;
   }

   /**
    * Performs the same removal as clearBackgroundHandle but takes no check argument;
    * dropBackgroundHandle repeats it.
    */
   void releaseBackgroundHandle() {
      if (this.backgroundHandle != null) {
         SoundManager.effectStream.removeEffect(this.backgroundHandle);
         this.backgroundHandle = null;
      }

   }

   int currentSoundEffectId() {
      return 635755441 * this.soundEffectId;
   }

   public void stopBackgroundSound() {
      this.clearBackgroundHandle(567966176);
   }

   int currentOuterRadius() {
      return 443155313 * this.outerRadius;
   }

   public static int getMaxRadius(AmbientSoundEffect2 sound, byte check) {
      if (sound == null) {
         sound.getPlaneId(check);
      }

      try {
         return 2091518745 * sound.innerRadius;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.ad(" + ')');
      }
   }

   int scaledMinX() {
      return -1308867911 * this.minX;
   }

   static void stopAllLocal() {
      for (Actor3 view : (Iterable<Actor3>) client.worldViews) {
         for (AmbientSoundEffect2 sound = (AmbientSoundEffect2) Actor3.getAmbientSounds(view, -1584568634).first(); sound != null; sound = (AmbientSoundEffect2) Actor3.getAmbientSounds(view, 1204505709).next()) {
            sound.stopEffectHandle(-325818278);
            sound.clearBackgroundHandle(567966176);
         }

         Actor3.getAmbientSounds(view, -882118258).clear();
      }

   }

   int currentMaxX() {
      return 1170668485 * this.maxX;
   }

   int currentMinY() {
      return this.minY * -1842172823;
   }

   /**
    * Replaces ReflectionChecks.sharedSlot with a new empty LinkedList2, discarding whatever the
    * previous list held.
    */
   public static void resetSharedSlot(int check) {
      try {
         ReflectionChecks.sharedSlot = new LinkedList2();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.ap(" + ')');
      }
   }

   int currentMinX() {
      return -2085882123 * this.minX;
   }

   int currentInnerRadius() {
      return 2091518745 * this.innerRadius;
   }

   int currentPlane() {
      return -275650299 * this.plane;
   }

   int mixedPlane() {
      return -751168411 * this.plane;
   }

   int outerRadiusValue() {
      return 104705728 * this.outerRadius;
   }

   static void stopAllBackground() {
      for (Actor3 view : (Iterable<Actor3>) client.worldViews) {
         for (AmbientSoundEffect2 sound = (AmbientSoundEffect2) Actor3.getAmbientSounds(view, -1581195209).first(); sound != null; sound = (AmbientSoundEffect2) Actor3.getAmbientSounds(view, 1518198093).next()) {
            sound.stopEffectHandle(-717677986);
            sound.clearBackgroundHandle(567966176);
         }

         Actor3.getAmbientSounds(view, -67083326).clear();
      }

   }

   /**
    * Static form of the reload pattern, and the one refresh uses: re-resolve the transformed
    * definition, copy or clear its settings, and stop the loop if the id changed. It throws
    * IllegalStateException when a variant resolves and check is 7; refresh passes -51.
    */
   public static void reload(AmbientSoundEffect2 sound, byte check) {
      if (sound == null) {
         sound.reloadState(check);
      }

      try {
         // The old id is captured before any field is overwritten, because the comparison at the
         // end needs it.
         int previousId = 635755441 * sound.soundEffectId;
         LocationType current = LocationType.getTransformed(sound.definition, (byte) 0);
         if (null != current) {
            if (check == 7) {
               throw new IllegalStateException();
            }

            sound.soundEffectId = 17886213 * current.ambientSoundId;
            sound.outerRadius = PackedLocation.toLocalPosition(current.ambientOuterRange * -170752953, (byte) 1) * -1342939759;
            sound.innerRadius = PackedLocation.toLocalPosition(current.ambientInnerRange * -1722828763, (byte) 1) * -926539479;
            sound.minDelay = 391249881 * current.ambientMinDelay;
            sound.maxDelay = -231338833 * current.ambientMaxDelay;
            sound.backgroundSoundEffectIds = current.ambientBackgroundIds;
         } else {
            sound.soundEffectId = -1383501137;
            sound.outerRadius = 0;
            sound.innerRadius = 0;
            sound.minDelay = 0;
            sound.maxDelay = 0;
            sound.backgroundSoundEffectIds = null;
         }

         if (sound.soundEffectId * 635755441 != previousId) {
            sound.stopEffectHandle(-760509835);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.an(" + ')');
      }
   }

   /**
    * Removes the looping handle without any check argument, for callers that hold the sound from
    * outside.
    */
   public static void clearEffectHandle(AmbientSoundEffect2 sound) {
      if (sound.effectHandle != null) {
         SoundManager.effectStream.removeEffect(sound.effectHandle);
         sound.effectHandle = null;
      }

   }

   /**
    * Removes the looping handle from the effect stream and nulls it. When check is at or below
    * -778949732 it returns without removing anything; every call in this class passes a larger
    * value.
    */
   void stopEffectHandle(int check) {
      try {
         if (this.effectHandle != null) {
            if (check <= -778949732) {
               return;
            }

            SoundManager.effectStream.removeEffect(this.effectHandle);
            this.effectHandle = null;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.ai(" + ')');
      }
   }

   void dropBackgroundHandle() {
      if (this.backgroundHandle != null) {
         SoundManager.effectStream.removeEffect(this.backgroundHandle);
         this.backgroundHandle = null;
      }

   }

   int innerRadiusValue() {
      return 2091518745 * this.innerRadius;
   }

   int getInnerRadius() {
      return 2091518745 * this.innerRadius;
   }

   int mixedMinX() {
      return -532556653 * this.minX;
   }

   int fetchInnerRadius() {
      return 2091518745 * this.innerRadius;
   }

   @Override
   public int getPlane() {
      return this.plane * -275650299;
   }

   @Override
   public int getSoundEffectId() {
      return this.soundEffectId * 635755441;
   }

   public static int getMinX(AmbientSoundEffect2 sound, byte check) {
      if (sound == null) {
         sound.getFarRadius(check);
      }

      try {
         return -2085882123 * sound.minX;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.aa(" + ')');
      }
   }

   /**
    * Value noise: each corner of the point's cell gets a MathUtil.noise value, and these are
    * blended along x and then along y with TilePaintData.interpolate.
    */
   static final int bilinearInterpolate(int x, int y, int cellSize, int unused) {
      try {
         int cellX = x / cellSize;
         // The mask equals x % cellSize only when cellSize is a power of two and x is
         // non-negative. Example: x 37 with cellSize 8 gives cell 4 and fraction 5.
         int fractionX = x & cellSize - 1;
         int cellY = y / cellSize;
         int fractionY = y & cellSize - 1;
         int bottomLeft = MathUtil.noise(cellX, cellY, -1240432889);
         int bottomRight = MathUtil.noise(cellX + 1, cellY, -1240432889);
         int topLeft = MathUtil.noise(cellX, cellY + 1, -1240432889);
         int topRight = MathUtil.noise(cellX + 1, cellY + 1, -1240432889);
         // The bottom and top edges are blended by fractionX first, and those two results are then
         // blended by fractionY.
         int bottom = TilePaintData.interpolate(bottomLeft, bottomRight, fractionX, cellSize, (byte) -59);
         int top = TilePaintData.interpolate(topLeft, topRight, fractionX, cellSize, (byte) -73);
         return TilePaintData.interpolate(bottom, top, fractionY, cellSize, (byte) -2);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.af(" + ')');
      }
   }

   /**
    * Returns the value stored under key, or defaultValue when the table is null or has no entry. A
    * null table combined with check -1662306876 throws IllegalStateException instead.
    */
   static int getIntOrDefault(Animator table, int key, int defaultValue, int check) {
      try {
         if (table == null) {
            if (check == -1662306876) {
               throw new IllegalStateException();
            }

            return defaultValue;
         }

         // Entries are cast to IntegerValueNode, so a key holding another node type throws
         // ClassCastException, which the catch wraps.
         IntegerValueNode node = (IntegerValueNode) table.get(key);
         if (null == node) {
            return defaultValue;
         }

         return node.value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.aj(" + ')');
      }
   }

   public void refresh() {
      reload(this, (byte) -51);
   }

   // sorts the names and moves their ids along with them
   public static void quickSort(String[] names, int[] ids, int low, int high, int check) {
      try {
         // Lomuto partition with the middle element as pivot: the pivot is swapped to high, lower
         // names are gathered before store, and the pivot is swapped back to store before both
         // sides recurse. Any check at or below -1905907060 returns early, and the recursive calls
         // pass positive values.
         if (low < high) {
            if (check <= -1905907060) {
               return;
            }

            int middle = (low + high) / 2;
            int store = low;
            String pivotName = names[middle];
            names[middle] = names[high];
            names[high] = pivotName;
            int pivotId = ids[middle];
            ids[middle] = ids[high];
            ids[high] = pivotId;

            for (int index = low; index < high; index++) {
               if (check <= -1905907060) {
                  throw new IllegalStateException();
               }

               // With a null pivot every element moves left, and with a non-null pivot null names
               // stay right, so nulls end up after all other names.
               if (pivotName != null) {
                  if (check <= -1905907060) {
                     throw new IllegalStateException();
                  }

                  if (null == names[index]) {
                     continue;
                  }

                  if (check <= -1905907060) {
                     throw new IllegalStateException();
                  }

                  // Ties alternate by index parity. At even indexes only names below the pivot
                  // move left, while at odd indexes equal names move left too, which spreads runs
                  // of equal names across both sides.
                  if (names[index].compareTo(pivotName) >= (index & 1)) {
                     continue;
                  }

                  if (check <= -1905907060) {
                     throw new IllegalStateException();
                  }
               }

               // ids is swapped in lockstep with names so each id stays with its name; both arrays
               // must cover low to high.
               String name = names[index];
               names[index] = names[store];
               names[store] = name;
               int id = ids[index];
               ids[index] = ids[store];
               ids[store++] = id;
            }

            // Placing the pivot at store completes the partition: every name before store belongs
            // on its left and every name after store on its right.
            names[high] = names[store];
            names[store] = pivotName;
            ids[high] = ids[store];
            ids[store] = pivotId;
            quickSort(names, ids, low, store - 1, 1184372130);
            quickSort(names, ids, store + 1, high, 2031112965);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.ai(" + ')');
      }
   }

   /**
    * Re-resolves the transformed definition and copies values from it into this sound's fields, or
    * zeroes fields when the result is null. It throws IllegalStateException when a variant
    * resolves and check is 7, and it stops the loop when the comparison after the update finds a
    * difference.
    */
   void reloadState(byte check) {
      try {
         int previousValue = 635755441 * this.outerRadius;
         LocationType current = LocationType.getTransformed(this.definition, (byte) 0);
         if (null != current) {
            if (check == 7) {
               throw new IllegalStateException();
            }

            this.soundEffectId = 17886213 * current.ambientSoundId;
            this.soundEffectId = PackedLocation.toLocalPosition(current.ambientOuterRange * -170752953, (byte) 1) * -1342939759;
            this.maxDelay = PackedLocation.toLocalPosition(current.ambientInnerRange * -1722828763, (byte) 1) * -926539479;
            this.innerRadius = 391249881 * current.ambientMinDelay;
            this.delayCountdown = -231338833 * current.ambientMaxDelay;
            this.backgroundSoundEffectIds = current.ambientBackgroundIds;
         } else {
            this.innerRadius = -1383501137;
            this.outerRadius = 0;
            this.outerRadius = 0;
            this.soundEffectId = 0;
            this.soundEffectId = 0;
            this.backgroundSoundEffectIds = null;
         }

         if (this.maxDelay * 635755441 != previousValue) {
            this.stopEffectHandle(-760509835);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.an(" + ')');
      }
   }

   int getFarRadius(byte check) {
      try {
         return 2091518745 * this.outerRadius;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.ad(" + ')');
      }
   }

   int getRangeLimit(int check) {
      try {
         return 443155313 * this.maxDelay;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.ar(" + ')');
      }
   }

   int getPlaneId(byte check) {
      try {
         return 1170668485 * this.plane;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bu.am(" + ')');
      }
   }

   int planeValue() {
      return this.plane * 550171561;
   }
}
