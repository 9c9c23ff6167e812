/*
 * Reads values bit by bit from a byte array, starting at the lowest bit of each byte, with a byte
 * cursor and a bit offset inside that byte. A caller first binds an array and a start byte with
 * setData or one of the methods that do the same, then pulls single bits or multi-bit fields.
 * Every read advances the shared cursor, so the calls must come in the order the fields appear in
 * the data. The static helpers share no state with the reader: a recursive per-cycle update over
 * widget trees, version-string routing, a cache clear and a string-stack operation on widget text.
 */
package unnamed;

public class BitReader {
   // Positions are kept encoded with constant multipliers and decoded on each use.
   int bytePos = 0;
   /**
    * bytePos indexes the byte that holds the next unread bit; bitPos is the offset inside it,
    * which the readers keep between 0 and 7, with 0 the lowest bit.
    */
   int bitPos = 0;
   /**
    * Bytes being read; the constructor leaves this null, so any read before a binding method runs
    * fails with a NullPointerException.
    */
   byte[] data;
   static final int DEFAULT_CAPACITY = 0xa;
   static final int WORD_BITS = 0x20;

   public static void writeVersion(VersionTarget target, String version) {
      if (target == null) {
         target.handleVersion(version);
      }

      // A version beginning with "1.", such as "1.8", goes to applyLegacyVersion with a fixed
      // short; anything else, such as "17", goes to applyVersion with a fixed byte.
      if (version.startsWith("1.")) {
         target.applyLegacyVersion(version, (short) 10446);
      } else {
         target.applyVersion(version, (byte) 1);
      }
   }

   /**
    * Walks widgets[start..end] with both bounds inclusive and updates each widget whose decoded
    * parentId equals key and whose parentSlot equals type. It recurses into the children of type 0
    * widgets, so one top-level call covers a whole tree. Type 6 widgets advance their animation by
    * client.elapsedCycles and apply any rotation speed, and each change is passed to
    * ObjectTable.markDirty. The guard changes behaviour only when it equals -49333214, which ends
    * the loop before any widget is read; the recursive calls pass other values.
    */
   static final void updateWidgets(Widget2[] widgets, int start, int end, int key, int type, int guard) {
      try {
         for (int index = start; index <= end; index++) {
            if (guard == -49333214) {
               break;
            }

            Widget2 widget = widgets[index];
            if (widget == null) {
               if (guard == -49333214) {
                  throw new IllegalStateException();
               }
            } else if (widget.parentId * -795816131 == key) {
               if (guard == -49333214) {
                  throw new IllegalStateException();
               }

               if (widget.parentSlot * -1883874225 == type) {
                  if (widget.scripted) {
                     if (guard == -49333214) {
                        throw new IllegalStateException();
                     }

                     // A scripted widget that RegionLoader2.isHidden reports as hidden is skipped
                     // entirely, together with its children and its animation.
                     if (RegionLoader2.isHidden(widget, (byte) 0)) {
                        continue;
                     }
                  }

                  if (-985509085 * widget.type == 0) {
                     if (guard == -49333214) {
                        throw new IllegalStateException();
                     }

                     if (!widget.scripted) {
                        if (guard == -49333214) {
                           throw new IllegalStateException();
                        }

                        // A hidden non-scripted container is skipped with its whole subtree,
                        // unless it is the widget held in HslColor.sharedState, which is still
                        // walked.
                        if (RegionLoader2.isHidden(widget, (byte) 0)) {
                           if (guard == -49333214) {
                              throw new IllegalStateException();
                           }

                           if (widget != HslColor.sharedState) {
                              if (guard == -49333214) {
                                 throw new IllegalStateException();
                              }
                              continue;
                           }
                        }
                     }

                     // Static children are found in the same array over this widget's
                     // firstChild..lastChild range by matching this widget's id and slot; the
                     // widgets in the separate children array must instead have parentSlot -1.
                     updateWidgets(widgets, widget.firstChild * -1093557263, widget.lastChild * -603567659, 171818037 * widget.id, widget.slot * -744024149, -1450928520);
                     if (null != widget.children) {
                        updateWidgets(widget.children, 0, widget.children.length - 1, 171818037 * widget.id, -1, -1525876254);
                     }

                     // With slot -1, the widget's id is also looked up in client.sceneObjects. If
                     // an entry exists and its groupId is loaded, that whole group is walked with
                     // key and type -1.
                     if (widget.slot * -744024149 == -1) {
                        SceneObject sceneObject = (SceneObject)BoundedCache.get(client.sceneObjects, 171818037 * widget.id);
                        if (sceneObject != null) {
                           if (guard == -49333214) {
                              break;
                           }

                           int groupId = sceneObject.groupId * -450283911;
                           if (GamePreferences.cachedInstance.isLoaded(groupId, (byte) -64)) {
                              updateWidgets(GamePreferences.cachedInstance.groups[groupId], 0, GamePreferences.cachedInstance.groups[groupId].length - 1, -1, -1, -1689163348);
                           }
                        }
                     }
                  }

                  if (6 == -985509085 * widget.type) {
                     if (guard == -49333214) {
                        break;
                     }

                     label259: {
                        // When both animation ids are -1 the frame step is skipped. Otherwise
                        // selectedAnimation is used while ScriptCache.isSelected holds and
                        // animation is used if not, and a chosen id of -1 still skips the step.
                        if (widget.animation * 1530023549 == -1) {
                           if (widget.selectedAnimation * -372687561 == -1) {
                              break label259;
                           }

                           if (guard == -49333214) {
                              throw new IllegalStateException();
                           }
                        }

                        int frameId;
                        if (ScriptCache.isSelected(widget, -336178722)) {
                           if (guard == -49333214) {
                              throw new IllegalStateException();
                           }

                           frameId = -372687561 * widget.selectedAnimation;
                        } else {
                           frameId = 1530023549 * widget.animation;
                        }

                        if (-1 != frameId) {
                           if (guard == -49333214) {
                              throw new IllegalStateException();
                           }

                           AnimationDefinition animation = SpotAnimation2.loadAnimSequence(frameId, -1728911948);
                           // For frame-table animations, elapsed cycles are added to frameCycle,
                           // and frames are stepped while the banked cycles exceed the current
                           // frame's length, so a long gap can advance several frames in one call.
                           if (!animation.hasMayaData((byte) -55)) {
                              widget.frameCycle += -74388035 * client.elapsedCycles;
                              
                              // Example: with frame lengths {4, 6}, frame 0, frameCycle 3 and 5
                              // elapsed cycles, the bank is 8; 8 > 4 leaves 4 and moves to frame
                              // 1, then 4 > 6 fails, so the widget stays on frame 1 with 4 banked.
                              while(widget.frameCycle * -816151335 > animation.frameLengths[widget.frame * 1852857817]) {
                                 if (guard == -49333214) {
                                    throw new IllegalStateException();
                                 }

                                 widget.frameCycle -= animation.frameLengths[widget.frame * 1852857817] * -497173655;
                                 widget.frame += 1785352809;
                                 if (widget.frame * 1852857817 >= animation.frameIds.length) {
                                    if (guard == -49333214) {
                                       throw new IllegalStateException();
                                    }

                                    // Running past the last frame rewinds by the animation's
                                    // frameStepRaw; a result below 0, or one still past the end,
                                    // falls back to frame 0.
                                    widget.frame -= -107144615 * animation.frameStepRaw;
                                    if (widget.frame * 1852857817 >= 0) {
                                       if (guard == -49333214) {
                                          return;
                                       }

                                       if (widget.frame * 1852857817 >= animation.frameIds.length) {
                                          if (guard == -49333214) {
                                             throw new IllegalStateException();
                                          }

                                          widget.frame = 0;
                                       }
                                    } else {
                                       widget.frame = 0;
                                    }
                                 }

                                 ObjectTable.markDirty(widget, -523606907);
                              }
                           } else {
                              // For the other animation kind, the frame field itself counts cycles
                              // and wraps against AnimationDefinition.computeLength with the same
                              // rewind rule.
                              widget.frame += -2062864195 * client.elapsedCycles;
                              int frameLength = AnimationDefinition.computeLength(animation, -749342072);
                              if (1852857817 * widget.frame >= frameLength) {
                                 if (guard == -49333214) {
                                    break;
                                 }

                                 widget.frame -= -107144615 * animation.frameStepRaw;
                                 if (1852857817 * widget.frame >= 0) {
                                    if (guard == -49333214) {
                                       throw new IllegalStateException();
                                    }

                                    if (1852857817 * widget.frame >= frameLength) {
                                       if (guard == -49333214) {
                                          throw new IllegalStateException();
                                       }

                                       widget.frame = 0;
                                    }
                                 } else {
                                    widget.frame = 0;
                                 }
                              }

                              ObjectTable.markDirty(widget, 106429134);
                           }
                        }
                     }

                     if (0 != widget.rotationSpeed * 2140261231) {
                        if (guard == -49333214) {
                           throw new IllegalStateException();
                        }

                        if (!widget.scripted) {
                           if (guard == -49333214) {
                              break;
                           }

                           // The speed packs two signed 16-bit rates. The arithmetic right shift
                           // keeps the top half with its sign, and shifting left and then right
                           // sign-extends the bottom half, so 0x0003FFFE gives 3 and -2.
                           int high = widget.rotationSpeed * 2140261231 >> 16;
                           int low = widget.rotationSpeed * 2140261231 << 16 >> 16;
                           int scaledHigh = high * (client.elapsedCycles * 1608579381);
                           int scaledLow = low * (client.elapsedCycles * 1608579381);
                           // Each rate times the elapsed cycles is added to its field and masked
                           // with 2047, which wraps the result into 0..2047. For example, rates 3
                           // and -2 over 2 cycles turn scrollX 2045 into 2051 & 2047 = 3 and
                           // modelId 1 into -3 & 2047 = 2045.
                           widget.scrollX = (scaledHigh + widget.scrollX * 633337365 & 2047) * -1363859139;
                           widget.modelId = 187579239 * (widget.modelId * 1024831575 + scaledLow & 2047);
                           ObjectTable.markDirty(widget, -1770140606);
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         // Any runtime failure in the walk, such as an index outside the array, is rethrown
         // through ExceptionWrapper.wrap with this method's tag.
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ef.ne(").append(')').toString());
      }
   }

   /**
    * Binds the array and starting byte and resets the bit offset, so reading resumes at the lowest
    * bit of data[pos]; pos is not checked here, so a bad value fails only on the next read.
    */
   void setData(byte[] data, int pos) {
      this.data = data;
      this.bytePos = -1390309869 * pos;
      this.bitPos = 0;
   }

   /**
    * Returns the bit under the cursor as 0 or 1 and moves the cursor one bit.
    */
   int readBit(int width) {
      try {
         int bit = this.data[1294101531 * this.bytePos] >> -1856328269 * this.bitPos & 1;
         // The offset moves first; any carry past bit 7 then moves the byte cursor, and the offset
         // is masked back to 0..7, so offset 7 becomes offset 0 of the next byte.
         this.bitPos -= 398472837;
         this.bytePos += -1390309869 * (-1856328269 * this.bitPos >> 3);
         this.bitPos = (this.bitPos * -1856328269 & 7) * -398472837;
         return bit;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ef.aj(").append(')').toString());
      }
   }

   /**
    * Returns count bits as an unsigned value, with the first bit read in bit 0 of the result. The
    * loop takes the whole rest of each byte while the request still covers it, then a partial tail
    * is read. Example: offset 3 and count 10 take bits 3..7 as result bits 0..4, then bits 0..4 of
    * the next byte as result bits 5..9, which leaves the offset at 5. A guard of -1531844526
    * throws whenever any bit is to be read.
    */
   int readBits(int count, int guard) {
      try {
         int result = 0;
         int shift = 0;
         int chunk;

         for (; count >= 8 - this.bitPos * -1856328269; count -= chunk) {
            if (guard == -1531844526) {
               throw new IllegalStateException();
            }

            chunk = 8 - this.bitPos * -1856328269;
            // Masking with (1 << chunk) - 1 also clears the sign bits that Java copies in when it
            // shifts a negative byte.
            result += (this.data[1294101531 * this.bytePos] >> -1856328269 * this.bitPos & (1 << chunk) - 1) << shift;
            this.bitPos = 0;
            this.bytePos -= 1390309869;
            shift += chunk;
         }

         if (count > 0) {
            if (guard == -1531844526) {
               throw new IllegalStateException();
            }

            // The tail stays in the same byte and only moves the offset; a count of 0 reaches
            // neither the loop nor the tail and returns 0.
            result += (this.data[this.bytePos * 1294101531] >> this.bitPos * -1856328269 & (1 << count) - 1) << shift;
            this.bitPos += count * -398472837;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ef.ap(").append(')').toString());
      }
   }

   /**
    * Performs the same one-bit step as readBit on the given reader.
    */
   public static int readOneBit(BitReader reader) {
      if (reader == null) {
         reader.readSingleBit();
      }

      int bit = reader.data[1294101531 * reader.bytePos] >> -1856328269 * reader.bitPos & 1;
      reader.bitPos -= 398472837;
      reader.bytePos += -1390309869 * (-1856328269 * reader.bitPos >> 3);
      reader.bitPos = (reader.bitPos * -1856328269 & 7) * -398472837;
      return bit;
   }

   /**
    * Uses the same algorithm and cursor handling as readBits, without the guard check;
    * readBitsLower below is identical.
    */
   int readBitsUnsigned(int count) {
      int result = 0;
      int shift = 0;
      int chunk;

      for (; count >= 8 - this.bitPos * -1856328269; count -= chunk) {
         chunk = 8 - this.bitPos * -1856328269;
         result += (this.data[1294101531 * this.bytePos] >> -1856328269 * this.bitPos & (1 << chunk) - 1) << shift;
         this.bitPos = 0;
         this.bytePos -= 1390309869;
         shift += chunk;
      }

      if (count > 0) {
         result += (this.data[this.bytePos * 1294101531] >> this.bitPos * -1856328269 & (1 << count) - 1) << shift;
         this.bitPos += count * -398472837;
      }

      return result;
   }

   int readBitsLower(int count) {
      int result = 0;
      int shift = 0;
      int chunk;

      for (; count >= 8 - this.bitPos * -1856328269; count -= chunk) {
         chunk = 8 - this.bitPos * -1856328269;
         result += (this.data[1294101531 * this.bytePos] >> -1856328269 * this.bitPos & (1 << chunk) - 1) << shift;
         this.bitPos = 0;
         this.bytePos -= 1390309869;
         shift += chunk;
      }

      if (count > 0) {
         result += (this.data[this.bytePos * 1294101531] >> this.bitPos * -1856328269 & (1 << count) - 1) << shift;
         this.bitPos += count * -398472837;
      }

      return result;
   }

   int readSingleBit() {
      int bit = this.data[1364575241 * this.bytePos] >> -1856328269 * this.bitPos & 1;
      this.bitPos += 948316665;
      this.bytePos += 155217427 * (-586364823 * this.bitPos >> 3);
      this.bitPos = (this.bitPos * -1856328269 & 7) * 1199269718;
      return bit;
   }

   /**
    * Performs the same single-bit read as readBit, as does readBitLast below.
    */
   int readBitDown() {
      int bit = this.data[1294101531 * this.bytePos] >> -1856328269 * this.bitPos & 1;
      this.bitPos -= 398472837;
      this.bytePos += -1390309869 * (-1856328269 * this.bitPos >> 3);
      this.bitPos = (this.bitPos * -1856328269 & 7) * -398472837;
      return bit;
   }

   int readBitLast() {
      int bit = this.data[this.bytePos * 1294101531] >> this.bitPos * -1856328269 & 1;
      this.bitPos -= 398472837;
      this.bytePos += (-1856328269 * this.bitPos >> 3) * -1390309869;
      this.bitPos = (-1856328269 * this.bitPos & 7) * -398472837;
      return bit;
   }

   /**
    * Creates an unbound reader, so a binding method must run before any read.
    */
   BitReader() {
      this.data = null;
   }

   /**
    * Binds the same way as setData; reinitBuffer and rebindBuffer below do the same.
    */
   void resetWith(byte[] data, int pos) {
      this.data = data;
      this.bytePos = -1390309869 * pos;
      this.bitPos = 0;
   }

   void reinitBuffer(byte[] data, int pos) {
      this.data = data;
      this.bytePos = -1390309869 * pos;
      this.bitPos = 0;
   }

   void rebindBuffer(byte[] data, int pos) {
      this.data = data;
      this.bytePos = -1390309869 * pos;
      this.bitPos = 0;
   }

   /**
    * Empties StructDefinition.cache and rethrows any runtime failure through
    * ExceptionWrapper.wrap.
    */
   public static void refreshCaches(byte flag) {
      try {
         StructDefinition.cache.clear();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ef.aj(").append(')').toString());
      }
   }

   /**
    * Binds the same way as setData; reads stay bounded only by the array's own length.
    */
   void initData(byte[] data, int pos, int limit) {
      try {
         this.data = data;
         this.bytePos = -1390309869 * pos;
         this.bitPos = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ef.an(").append(')').toString());
      }
   }

   /**
    * Applies a text operation to the script string stack and returns 1 on both paths that do not
    * throw. For a type 11 widget, it pops the top string, passes it through Widget2.resolveText
    * with that widget, and writes the result back into the same slot, so the stack depth does not
    * change.
    */
   static int executeStringOp(Widget2 widget, int guard) {
      try {
         // Any other widget type throws unless guard is 277847933; with that guard, the top slot
         // is overwritten with an empty string and the pointer stays where it is.
         if (-985509085 * widget.type != 11) {
            if (guard != 277847933) {
               throw new IllegalStateException();
            } else {
               ConfigState.stringStack[CacheLookup.stringStackPointer * -486479365 - 1] = "";
               return 1;
            }
         } else {
            String value = (String)ConfigState.stringStack[(CacheLookup.stringStackPointer -= 255965491) * -486479365];
            // The pointer is restored before the write, so the result lands at pointer - 1, which
            // is the slot the popped value came from.
            ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = Widget2.resolveText(widget, value, -64077353);
            return 1;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ef.ax(").append(')').toString());
      }
   }
}
