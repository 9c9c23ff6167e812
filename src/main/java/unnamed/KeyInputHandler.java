/*
 * Routes keyboard input to one focused widget, held in target, and turns it into TextEditor
 * operations. Key presses enter through testPoint or isBlockedAt: keys 81 and 82 only set the two
 * modifier flags, and other keys bound in the widget's CharClassTable go to dispatchCommand, which
 * maps key codes to caret moves, deletions, clipboard actions or a submit. Typed characters enter
 * through matchesChar, acceptsChar or handleCharTyped and are inserted when the table and editor
 * accept them, while key releases through isInBounds or isLocked clear the modifier flags.
 * Attaching or clearing the target queues a ScriptEventImpl on a shared list only when the script
 * context's selecting flag actually changes, then updates that flag.
 */
package unnamed;

public class KeyInputHandler implements InputBinding {

   static final int MAX_REPEAT_LIMIT = 2;

   /**
    * Set true by a bound press of key 82 and false by its release; when true, several dispatch
    * cases switch to word-wise, clipboard or view-level operations instead of the single-step
    * ones.
    */
   boolean altHeld;

   /**
    * Set true by a bound press of key 81 and false by its release; passed to the caret and paging
    * calls, and lets key 84 insert a newline in a multiline editor instead of submitting.
    */
   boolean ctrlHeld;

   /**
    * Widget that currently receives input; while null, every input method returns false and
    * dispatch does nothing.
    */
   Widget2 target = null;

   static final int DEFAULT_DELAY = 55;

   /**
    * Handles a key press and returns whatever the widget's CharClassTable handleKey reports, so
    * the table alone decides whether the key counts as consumed, even when dispatch already acted
    * on it.
    */
   @Override
   public boolean testPoint(int key, int check) {
      try {
         if (this.target == null) {
            return false;
         } else {
            CharClassTable charTable = Widget2.getCharClassTable(this.target, 208431443);
            if (null == charTable) {
               // When the widget has no table, a check value at or below this bound throws instead
               // of returning false.
               if (check <= 1169964509) {
                  throw new IllegalStateException();
               }

               return false;
            } else {
               // Only keys the table binds are acted on; the two modifier keys just record their
               // state and never reach dispatch.
               if (CharClassTable.isBoundKey(charTable, key, (byte)78)) {
                  switch(key) {
                  case 81:
                     this.ctrlHeld = true;
                     break;
                  case 82:
                     this.altHeld = true;
                     break;
                  default:
                     // The guard value passed here is the one dispatchCommand requires; any other
                     // value makes its guarded branches throw.
                     if (this.dispatchCommand(key, 384027461)) {
                        // The target is marked dirty only when dispatch reports that it recognised
                        // the key.
                        ObjectTable.markDirty(this.target, 363788879);
                     }
                  }
               }

               return charTable.handleKey(key, -107984970);
            }
         }
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown wrapped with a short tag naming the method.
         throw ExceptionWrapper.wrap(e, "kp.ap(" + ')');
      }
   }

   /**
    * Static form of attachTarget: focuses the given widget, or drops focus when it is null.
    */
   public static void bindTarget(KeyInputHandler handler, Widget2 widget) {
      if (handler == null) {
         handler.getCurrentTarget();
      }

      if (null != widget) {
         // Switching to a different widget clears the old one first, so the old context gets its
         // deselect event before the new select event is queued.
         if (handler.target != widget) {
            handler.clearTarget(-349227512);
            handler.target = widget;
         }

         ScriptContext context = widget.getScriptContext(429514000);
         if (null != context) {
            // A select event is queued only when the context was not already selecting, so binding
            // the same widget twice queues one event, not two; with null globalObjects no event is
            // queued.
            if (!context.varState.isSelecting(1996009065) && null != context.globalObjects) {
               ScriptEventImpl event = new ScriptEventImpl();
               event.setSourceWidget(widget, -1302413250);
               event.setArguments(context.globalObjects, (byte)32);
               LinkedList2.addLast(EventKeys.keyOf(529250207), event);
            }

            // The flag is set even when no event was queued, so a later clear sees this context as
            // selecting.
            context.varState.setSelecting(true, (byte)1);
         }
      } else {
         handler.clearTarget(-321550691);
      }

   }

   /**
    * Returns target as is; the check argument has no effect.
    */
   public Widget2 getTargetChecked(int check) {
      try {
         return this.target;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kp.ag(" + ')');
      }
   }

   /**
    * Guarded form of attachTarget: any check value at or below 2086850911 returns at once with a
    * non-null widget, leaving focus unchanged.
    */
   public void setTarget(Widget2 widget, int check) {
      try {
         if (null != widget) {
            if (check <= 2086850911) {
               return;
            }

            if (this.target != widget) {
               // The first guard already returned for every check value this small, so this guard
               // and the later ones in this branch cannot fire.
               if (check <= 2086850911) {
                  throw new IllegalStateException();
               }

               this.clearTarget(-415344306);
               this.target = widget;
            }

            ScriptContext context = widget.getScriptContext(1664094290);
            if (null != context) {
               if (check <= 2086850911) {
                  throw new IllegalStateException();
               }

               if (!context.varState.isSelecting(1285481850)) {
                  if (check <= 2086850911) {
                     throw new IllegalStateException();
                  }

                  if (null != context.globalObjects) {
                     if (check <= 2086850911) {
                        return;
                     }

                     ScriptEventImpl event = new ScriptEventImpl();
                     event.setSourceWidget(widget, -1605970309);
                     event.setArguments(context.globalObjects, (byte)75);
                     LinkedList2.addLast(EventKeys.keyOf(-1666467891), event);
                  }
               }

               context.varState.setSelecting(true, (byte)1);
            }
         } else {
            // A null widget clears focus whatever check is passed.
            this.clearTarget(-564430136);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kp.au(" + ')');
      }
   }

   /**
    * Drops focus; callers pass a check value below -310768181, because a larger value throws when
    * the widget has no context or returns before the selecting flag is reset.
    */
   public void clearTarget(int check) {
      try {
         if (null == this.target) {
            return;
         }

         ScriptContext context = this.target.getScriptContext(591921840);
         // The old widget is kept so the deselect event can still name it as its source after
         // target is nulled.
         Widget2 previous = this.target;
         this.target = null;
         if (null == context) {
            if (check >= -310768181) {
               throw new IllegalStateException();
            }

            return;
         }

         // A deselect event is queued only if the context was selecting and has globalObjects;
         // otherwise only the flag is reset.
         if (context.varState.isSelecting(-391484751)) {
            if (check >= -310768181) {
               return;
            }

            if (context.globalObjects != null) {
               if (check >= -310768181) {
                  throw new IllegalStateException();
               }

               ScriptEventImpl event = new ScriptEventImpl();
               event.setSourceWidget(previous, -1876854781);
               event.setArguments(context.globalObjects, (byte)124);
               LinkedList2.addLast(EventKeys.keyOf(-2060372641), event);
            }
         }

         // Clearing the flag lets the next attach of this widget queue a fresh select event.
         context.varState.setSelecting(false, (byte)1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kp.ar(" + ')');
      }
   }

   /**
    * Both modifiers start released, so the first key presses act unmodified.
    */
   public KeyInputHandler() {
      this.altHeld = false;
      this.ctrlHeld = false;
   }

   /**
    * Handles a key release: keys 81 and 82 clear their modifier flag, and every key returns false,
    * so a release is never reported as consumed.
    */
   @Override
   public boolean isInBounds(int key, int check) {
      try {
         switch(key) {
         case 81:
            this.ctrlHeld = false;
            return false;
         case 82:
            this.altHeld = false;
            return false;
         default:
            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kp.aj(" + ')');
      }
   }

   /**
    * Guarded character entry: each check other than -1362136571 throws on the path it reaches, and
    * the allowed path mirrors handleCharTyped.
    */
   @Override
   public boolean matchesChar(char ch, int check) {
      try {
         if (this.target == null) {
            if (check != -1362136571) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if (!Token.isAllowedChar(ch, -1652971352)) {
            if (check != -1362136571) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            TextEditor editor = this.target.getEditor(29908838);
            if (null != editor) {
               if (check != -1362136571) {
                  throw new IllegalStateException();
               }

               // An inactive editor ignores the character and the method returns false.
               if (editor.isActive((byte)0)) {
                  CharClassTable charTable = Widget2.getCharClassTable(this.target, -1244426891);
                  if (null == charTable) {
                     if (check != -1362136571) {
                        throw new IllegalStateException();
                     }

                     return false;
                  } else {
                     // The character is inserted only if the table accepts it, and the target is
                     // marked dirty only when typeChar reports a change.
                     if (charTable.acceptsKey(ch, 1282664652)) {
                        if (check != -1362136571) {
                           throw new IllegalStateException();
                        }

                        if (editor.typeChar(ch, -588414067)) {
                           if (check != -1362136571) {
                              throw new IllegalStateException();
                           }

                           ObjectTable.markDirty(this.target, -1450358564);
                        }
                     }

                     // The result comes from consumeChar whether or not the character was
                     // inserted.
                     return charTable.consumeChar(ch, -1243263995);
                  }
               }

               if (check != -1362136571) {
                  throw new IllegalStateException();
               }
            }

            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kp.an(" + ')');
      }
   }

   /**
    * Returns false for every input.
    */
   @Override
   public boolean checkFlag(boolean flag, int check) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kp.ai(" + ')');
      }
   }

   /**
    * Maps a key code to one TextEditor operation on the focused widget's active editor and returns
    * true for every code listed in the switch, even when a case needs altHeld and does nothing
    * without it; unlisted codes, a missing or inactive editor, or no target give false. Every
    * check value except 384027461 throws on the guarded paths.
    */
   boolean dispatchCommand(int key, int check) {
      try {
         if (this.target == null) {
            if (check != 384027461) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            TextEditor editor = this.target.getEditor(-698804656);
            if (null != editor) {
               if (check != 384027461) {
                  throw new IllegalStateException();
               }

               if (editor.isActive((byte)0)) {
                  switch(key) {
                  // Key 13 ends editing by dropping focus, which may queue a deselect event.
                  case 13:
                     this.clearTarget(-2033261522);
                     return true;
                  // Keys 48, 65, 66 and 67 act only with altHeld: select all, cut, copy and paste,
                  // the last three through the client's clipboard.
                  case 48:
                     if (this.altHeld) {
                        if (check != 384027461) {
                           throw new IllegalStateException();
                        }

                        editor.selectAll(2141211753);
                     }

                     return true;
                  case 65:
                     if (this.altHeld) {
                        if (check != 384027461) {
                           throw new IllegalStateException();
                        }

                        editor.cut(GameShell.getClipboardStatic(ClientHolder.client, -1835886088), -861855548);
                     }

                     return true;
                  case 66:
                     if (this.altHeld) {
                        TextEditor.copySelection(editor, GameShell.getClipboardStatic(ClientHolder.client, -1662102096), 1474840361);
                     }

                     return true;
                  case 67:
                     if (this.altHeld) {
                        editor.paste(GameShell.getClipboardStatic(ClientHolder.client, -1964094890), 695037232);
                     }

                     return true;
                  // Key 84 inserts a newline when the editor style is 0; with another style it
                  // inserts one only if ctrlHeld is set and the editor is multiline, and otherwise
                  // submits.
                  case 84:
                     if (editor.getStyle((short)7015) == 0) {
                        if (check != 384027461) {
                           throw new IllegalStateException();
                        }

                        editor.typeChar('\n', 1367483373);
                     } else {
                        if (this.ctrlHeld) {
                           if (check != 384027461) {
                              throw new IllegalStateException();
                           }

                           if (editor.isMultiline((byte)90)) {
                              if (check != 384027461) {
                                 throw new IllegalStateException();
                              }

                              editor.typeChar('\n', -1412842172);
                              return true;
                           }
                        }

                        // The submit event carries the context's localObjects rather than
                        // globalObjects, and is queued before clearTarget, so it precedes any
                        // deselect event that clearing adds.
                        ScriptContext context = this.target.getScriptContext(-623229618);
                        ScriptEventImpl event = new ScriptEventImpl();
                        event.setSourceWidget(this.target, -1813232884);
                        event.setArguments(context.localObjects, (byte)73);
                        LinkedList2.addLast(EventKeys.keyOf(735711302), event);
                        this.clearTarget(-851526037);
                     }

                     return true;
                  // Key 85 deletes the previous word with altHeld, otherwise one character
                  // backward.
                  case 85:
                     if (this.altHeld) {
                        if (check != 384027461) {
                           throw new IllegalStateException();
                        }

                        editor.deletePreviousWord(510585660);
                     } else {
                        editor.deleteBackward((byte)-23);
                     }

                     return true;
                  // Keys 96 and 97 move left or right, word-wise with altHeld; ctrlHeld is passed
                  // through to the editor call in both branches.
                  case 96:
                     if (this.altHeld) {
                        if (check != 384027461) {
                           throw new IllegalStateException();
                        }

                        TextEditor.previousWord(editor, this.ctrlHeld, (byte)-96);
                     } else {
                        TextEditor.moveCaretLeft(editor, this.ctrlHeld, -158017368);
                     }

                     return true;
                  case 97:
                     if (this.altHeld) {
                        if (check != 384027461) {
                           throw new IllegalStateException();
                        }

                        editor.nextWord(this.ctrlHeld, (byte)93);
                     } else {
                        TextEditor.stepRight(editor, this.ctrlHeld, 974803781);
                     }

                     return true;
                  // Keys 98 and 99 scroll the view with altHeld, otherwise move the caret one line
                  // up or down.
                  case 98:
                     if (this.altHeld) {
                        if (check != 384027461) {
                           throw new IllegalStateException();
                        }

                        TextEditor.scrollUpOnce(editor, 560851405);
                     } else {
                        editor.lineUp(this.ctrlHeld, (short)8220);
                     }

                     return true;
                  case 99:
                     if (this.altHeld) {
                        if (check != 384027461) {
                           throw new IllegalStateException();
                        }

                        editor.scrollDown(143282957);
                     } else {
                        editor.moveLineDown(this.ctrlHeld, -766864718);
                     }

                     return true;
                  // Key 101 deletes the next word with altHeld, otherwise one character forward.
                  case 101:
                     if (this.altHeld) {
                        TextEditor.deleteNextWord(editor, 375710087);
                     } else {
                        editor.deleteForward(73104931);
                     }

                     return true;
                  // Keys 102 and 103 go to the start or end of the text with altHeld, otherwise of
                  // the current line.
                  case 102:
                     if (this.altHeld) {
                        if (check != 384027461) {
                           throw new IllegalStateException();
                        }

                        TextEditor.gotoStart(editor, this.ctrlHeld, 2078190668);
                     } else {
                        editor.moveLineStart(this.ctrlHeld, (byte)1);
                     }

                     return true;
                  case 103:
                     if (this.altHeld) {
                        if (check != 384027461) {
                           throw new IllegalStateException();
                        }

                        editor.moveToEnd(this.ctrlHeld, (byte)0);
                     } else {
                        editor.moveLineEnd(this.ctrlHeld, (byte)49);
                     }

                     return true;
                  // Keys 104 and 105 move to the top or bottom of the view with altHeld, otherwise
                  // page up or down.
                  case 104:
                     if (this.altHeld) {
                        if (check != 384027461) {
                           throw new IllegalStateException();
                        }

                        TextEditor.moveViewTop(editor, this.ctrlHeld, (byte)-34);
                     } else {
                        editor.pageUp(this.ctrlHeld, 1664348731);
                     }

                     return true;
                  case 105:
                     if (this.altHeld) {
                        if (check != 384027461) {
                           throw new IllegalStateException();
                        }

                        editor.moveToViewBottom(this.ctrlHeld, 636097359);
                     } else {
                        editor.movePageDown(this.ctrlHeld, -1189458116);
                     }

                     return true;
                  default:
                     return false;
                  }
               }

               if (check != 384027461) {
                  throw new IllegalStateException();
               }
            }

            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kp.ad(" + ')');
      }
   }

   /**
    * Unguarded twin of isInBounds with the same flag updates and constant false result.
    */
   @Override
   public boolean isLocked(int key) {
      switch(key) {
      case 81:
         this.ctrlHeld = false;
         return false;
      case 82:
         this.altHeld = false;
         return false;
      default:
         return false;
      }
   }

   /**
    * Returns null for every non-null tile.
    */
   public static String resolveName(Tile2 tile) {
      if (tile == null) {
         tile.reset();
      }

      return null;
   }

   /**
    * Same key-to-operation table as dispatchCommand without the check argument; a change to one
    * case has to be made in dispatchCommand, dispatchAction and dispatchDefault alike, or the
    * entry points will behave differently.
    */
   boolean dispatchAction(int key) {
      if (this.target == null) {
         return false;
      } else {
         TextEditor editor = this.target.getEditor(1846356433);
         if (null != editor && editor.isActive((byte)0)) {
            switch(key) {
            case 13:
               this.clearTarget(-658475240);
               return true;
            case 48:
               if (this.altHeld) {
                  editor.selectAll(2103337503);
               }

               return true;
            case 65:
               if (this.altHeld) {
                  editor.cut(GameShell.getClipboardStatic(ClientHolder.client, -2034098293), -1077753332);
               }

               return true;
            case 66:
               if (this.altHeld) {
                  TextEditor.copySelection(editor, GameShell.getClipboardStatic(ClientHolder.client, -1065677069), -429083680);
               }

               return true;
            case 67:
               if (this.altHeld) {
                  editor.paste(GameShell.getClipboardStatic(ClientHolder.client, -1674600650), 1539583660);
               }

               return true;
            case 84:
               // Example: with style 2, ctrlHeld true and a single-line editor, the multiline test
               // fails and key 84 submits and drops focus instead of inserting a newline.
               if (editor.getStyle((short)26214) == 0) {
                  editor.typeChar('\n', -787733896);
               } else if (this.ctrlHeld && editor.isMultiline((byte)95)) {
                  editor.typeChar('\n', 2126205963);
               } else {
                  ScriptContext context = this.target.getScriptContext(-92932715);
                  ScriptEventImpl event = new ScriptEventImpl();
                  event.setSourceWidget(this.target, -1874244127);
                  event.setArguments(context.localObjects, (byte)80);
                  LinkedList2.addLast(EventKeys.keyOf(739931967), event);
                  this.clearTarget(-1941182296);
               }

               return true;
            case 85:
               if (this.altHeld) {
                  editor.deletePreviousWord(-1295038176);
               } else {
                  editor.deleteBackward((byte)-23);
               }

               return true;
            case 96:
               if (this.altHeld) {
                  TextEditor.previousWord(editor, this.ctrlHeld, (byte)-51);
               } else {
                  TextEditor.moveCaretLeft(editor, this.ctrlHeld, -862018447);
               }

               return true;
            case 97:
               if (this.altHeld) {
                  editor.nextWord(this.ctrlHeld, (byte)105);
               } else {
                  TextEditor.stepRight(editor, this.ctrlHeld, 1230985795);
               }

               return true;
            case 98:
               if (this.altHeld) {
                  TextEditor.scrollUpOnce(editor, 569389461);
               } else {
                  editor.lineUp(this.ctrlHeld, (short)8220);
               }

               return true;
            case 99:
               if (this.altHeld) {
                  editor.scrollDown(143282957);
               } else {
                  editor.moveLineDown(this.ctrlHeld, -766864718);
               }

               return true;
            case 101:
               if (this.altHeld) {
                  TextEditor.deleteNextWord(editor, -154101408);
               } else {
                  editor.deleteForward(73104931);
               }

               return true;
            case 102:
               if (this.altHeld) {
                  TextEditor.gotoStart(editor, this.ctrlHeld, 1773770556);
               } else {
                  editor.moveLineStart(this.ctrlHeld, (byte)1);
               }

               return true;
            case 103:
               if (this.altHeld) {
                  editor.moveToEnd(this.ctrlHeld, (byte)0);
               } else {
                  editor.moveLineEnd(this.ctrlHeld, (byte)49);
               }

               return true;
            case 104:
               if (this.altHeld) {
                  TextEditor.moveViewTop(editor, this.ctrlHeld, (byte)23);
               } else {
                  editor.pageUp(this.ctrlHeld, 1299816086);
               }

               return true;
            case 105:
               if (this.altHeld) {
                  editor.moveToViewBottom(this.ctrlHeld, -668682026);
               } else {
                  editor.movePageDown(this.ctrlHeld, -1189458116);
               }

               return true;
            default:
               return false;
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Unguarded character entry with the same filtering, insertion and consumeChar result as
    * handleCharTyped.
    */
   @Override
   public boolean acceptsChar(char ch) {
      if (this.target == null) {
         return false;
      } else if (!Token.isAllowedChar(ch, 699353887)) {
         return false;
      } else {
         TextEditor editor = this.target.getEditor(1104467310);
         if (null != editor && editor.isActive((byte)0)) {
            CharClassTable charTable = Widget2.getCharClassTable(this.target, -878369040);
            if (null == charTable) {
               return false;
            } else {
               if (charTable.acceptsKey(ch, -1905819896) && editor.typeChar(ch, -458698353)) {
                  ObjectTable.markDirty(this.target, -6953634);
               }

               return charTable.consumeChar(ch, -1243263995);
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Returns rect.maxY times a fixed constant, with int overflow wrapping.
    */
   public static int getKeyIndex(Rect rect) {
      return 1043069727 * rect.maxY;
   }

   /**
    * Returns false for every input.
    */
   @Override
   public boolean onToggle(boolean flag) {
      return false;
   }

   /**
    * Static, unguarded form of clearTarget: nulls target, queues a deselect event only if the
    * context was selecting and has globalObjects, then resets the flag.
    */
   public static void releaseTarget(KeyInputHandler handler) {
      if (null == handler.target) {
         return;
      }

      ScriptContext context = handler.target.getScriptContext(1863327827);
      Widget2 previous = handler.target;
      handler.target = null;
      if (null == context) {
         return;
      }

      if (context.varState.isSelecting(340679446) && context.globalObjects != null) {
         ScriptEventImpl event = new ScriptEventImpl();
         event.setSourceWidget(previous, -1871940737);
         event.setArguments(context.globalObjects, (byte)32);
         LinkedList2.addLast(EventKeys.keyOf(-439643546), event);
      }

      context.varState.setSelecting(false, (byte)1);
   }

   /**
    * Unguarded form of testPoint: updates modifiers or dispatches for keys the table binds, then
    * returns the table's handleKey result.
    */
   @Override
   public boolean isBlockedAt(int key) {
      if (this.target == null) {
         return false;
      } else {
         CharClassTable charTable = Widget2.getCharClassTable(this.target, -272592301);
         if (null == charTable) {
            return false;
         } else {
            if (CharClassTable.isBoundKey(charTable, key, (byte)-29)) {
               switch(key) {
               case 81:
                  this.ctrlHeld = true;
                  break;
               case 82:
                  this.altHeld = true;
                  break;
               default:
                  if (this.dispatchCommand(key, 384027461)) {
                     ObjectTable.markDirty(this.target, 2051571145);
                  }
               }
            }

            return charTable.handleKey(key, -783098919);
         }
      }
   }

   public Widget2 getTarget() {
      return this.target;
   }

   /**
    * Character entry: no target, a character refused by Token.isAllowedChar, or a missing or
    * inactive editor gives false; otherwise the character is inserted when the table accepts it,
    * and consumeChar gives the result.
    */
   @Override
   public boolean handleCharTyped(char ch) {
      if (this.target == null) {
         return false;
      } else if (!Token.isAllowedChar(ch, -1247182531)) {
         return false;
      } else {
         TextEditor editor = this.target.getEditor(453283034);
         if (null != editor && editor.isActive((byte)0)) {
            CharClassTable charTable = Widget2.getCharClassTable(this.target, -1838402547);
            if (null == charTable) {
               return false;
            } else {
               if (charTable.acceptsKey(ch, 216128412) && editor.typeChar(ch, -672181503)) {
                  ObjectTable.markDirty(this.target, -600217717);
               }

               return charTable.consumeChar(ch, -1243263995);
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Instance form of bindTarget: focuses the widget, clearing any different previous target first
    * and queuing a select event only on a transition into selecting.
    */
   public void attachTarget(Widget2 widget) {
      if (null != widget) {
         if (this.target != widget) {
            this.clearTarget(-2099839269);
            this.target = widget;
         }

         ScriptContext context = widget.getScriptContext(-747313610);
         if (null != context) {
            if (!context.varState.isSelecting(576328023) && null != context.globalObjects) {
               ScriptEventImpl event = new ScriptEventImpl();
               event.setSourceWidget(widget, -1523722883);
               event.setArguments(context.globalObjects, (byte)45);
               LinkedList2.addLast(EventKeys.keyOf(1079393557), event);
            }

            context.varState.setSelecting(true, (byte)1);
         }
      } else {
         this.clearTarget(-1640032143);
      }

   }

   /**
    * Another unguarded copy of the dispatchCommand key table; it differs only in the literal
    * arguments passed to the editor calls.
    */
   boolean dispatchDefault(int key) {
      if (this.target == null) {
         return false;
      } else {
         TextEditor editor = this.target.getEditor(1880732297);
         if (null != editor && editor.isActive((byte)0)) {
            switch(key) {
            case 13:
               this.clearTarget(-1356573904);
               return true;
            case 48:
               if (this.altHeld) {
                  editor.selectAll(2107600521);
               }

               return true;
            case 65:
               if (this.altHeld) {
                  editor.cut(GameShell.getClipboardStatic(ClientHolder.client, -1266622633), -2113258280);
               }

               return true;
            case 66:
               if (this.altHeld) {
                  TextEditor.copySelection(editor, GameShell.getClipboardStatic(ClientHolder.client, -1853808451), -669020710);
               }

               return true;
            case 67:
               if (this.altHeld) {
                  editor.paste(GameShell.getClipboardStatic(ClientHolder.client, -1185468938), 239994609);
               }

               return true;
            case 84:
               if (editor.getStyle((short)25370) == 0) {
                  editor.typeChar('\n', -352429771);
               } else if (this.ctrlHeld && editor.isMultiline((byte)65)) {
                  editor.typeChar('\n', -335325425);
               } else {
                  ScriptContext context = this.target.getScriptContext(1181663367);
                  ScriptEventImpl event = new ScriptEventImpl();
                  event.setSourceWidget(this.target, -1031616237);
                  event.setArguments(context.localObjects, (byte)59);
                  LinkedList2.addLast(EventKeys.keyOf(733452090), event);
                  this.clearTarget(-1775414092);
               }

               return true;
            case 85:
               if (this.altHeld) {
                  editor.deletePreviousWord(-469852983);
               } else {
                  editor.deleteBackward((byte)90);
               }

               return true;
            case 96:
               if (this.altHeld) {
                  TextEditor.previousWord(editor, this.ctrlHeld, (byte)-16);
               } else {
                  TextEditor.moveCaretLeft(editor, this.ctrlHeld, -1271071818);
               }

               return true;
            case 97:
               if (this.altHeld) {
                  editor.nextWord(this.ctrlHeld, (byte)102);
               } else {
                  TextEditor.stepRight(editor, this.ctrlHeld, 216453407);
               }

               return true;
            case 98:
               if (this.altHeld) {
                  TextEditor.scrollUpOnce(editor, 641585774);
               } else {
                  editor.lineUp(this.ctrlHeld, (short)8220);
               }

               return true;
            case 99:
               if (this.altHeld) {
                  editor.scrollDown(143282957);
               } else {
                  editor.moveLineDown(this.ctrlHeld, -766864718);
               }

               return true;
            case 101:
               if (this.altHeld) {
                  TextEditor.deleteNextWord(editor, 1861687722);
               } else {
                  editor.deleteForward(73104931);
               }

               return true;
            case 102:
               if (this.altHeld) {
                  TextEditor.gotoStart(editor, this.ctrlHeld, 1952745991);
               } else {
                  editor.moveLineStart(this.ctrlHeld, (byte)1);
               }

               return true;
            case 103:
               if (this.altHeld) {
                  editor.moveToEnd(this.ctrlHeld, (byte)0);
               } else {
                  editor.moveLineEnd(this.ctrlHeld, (byte)49);
               }

               return true;
            case 104:
               if (this.altHeld) {
                  TextEditor.moveViewTop(editor, this.ctrlHeld, (byte)-34);
               } else {
                  editor.pageUp(this.ctrlHeld, 984674505);
               }

               return true;
            case 105:
               if (this.altHeld) {
                  editor.moveToViewBottom(this.ctrlHeld, -919090706);
               } else {
                  editor.movePageDown(this.ctrlHeld, -1189458116);
               }

               return true;
            default:
               return false;
            }
         } else {
            return false;
         }
      }
   }

   public Widget2 getCurrentTarget() {
      return this.target;
   }

   /**
    * Nulls twelve static fields held by other classes, releasing what they referenced; the check
    * argument has no effect.
    */
   static void resetStaticCaches(int check) {
      try {
         LoginMode.loadAttempts = null;
         ClientState.cache = null;
         NameHolder.cacheBuffers = null;
         Logger.levelData = null;
         SeedGenerator.collisionFlags = null;
         ClearRequestTask.scratchBuffers = null;
         CacheHolder.cachedTable = null;
         QuaternionHelper.scratch = null;
         CacheCounts.counts = null;
         NameComparator.nameBuffer = null;
         GameShell.overlay = null;
         WorldEntry.cachedEntries = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kp.aj(" + ')');
      }
   }
}
