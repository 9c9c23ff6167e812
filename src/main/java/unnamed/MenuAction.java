/*
 * Defines a fixed set of menu action kinds, each with an id, a sort order and two flags, and
 * exposes them through ValueSource. It also holds static helpers: one resolves a definition by id,
 * one sets flags on a ground item, and one dispatches a clicked menu entry. processMenuClick is
 * the main path. It finds the clicked entry in client.menu, re-adding it from
 * ClientState.lastEntry if it is gone, then posts a MenuOptionClicked event and runs the entry's
 * callback. Unless the event was consumed, it turns the opcode into client state changes and
 * packets queued on client.connection. Dispatch reads shared state (the world view for worldId,
 * the held modifier key, the item and spell selection) and writes the mouse cross, destination and
 * selection fields.
 */
package unnamed;

import net.runelite.api.events.MenuOptionClicked;

/**
 * Instances are immutable after construction. The static constants are the only instances this
 * class creates, and values() lists all seventeen of them.
 */
public class MenuAction implements ValueSource {


   /**
    * Holds the constructor's sort order multiplied by 1325659189 in wrapping int arithmetic, not
    * the plain value. For example, WALK passes 0, so it stores 0.
    */
   public final int sortOrder;
   public final boolean usesWidget;
   public final boolean hasTarget;
   /**
    * Holds the id multiplied by -1665321371, wrapping on overflow. Each of the three ValueSource
    * accessors returns this field multiplied by -581203091.
    */
   final int menuId;
   /**
    * Arguments are id, sort order, the third flag, usesWidget and hasTarget. Across the constants
    * the ids run 0 to 16, each used once, with CANCEL taking 0.
    */
   static final MenuAction WALK = new MenuAction(1, 0, true, true, true);
   /**
    * Only WALK and EXAMINE set usesWidget. EXAMINE is also the one constant whose hasTarget is
    * false.
    */
   static final MenuAction EXAMINE = new MenuAction(2, 1, true, true, false);


   static final MenuAction WIDGET_TARGET = new MenuAction(3, 2, false,  false,  true);


   static final MenuAction NPC_FIRST = new MenuAction(4, 3, false, false,  true);
   static final MenuAction OBJECT_FIRST = new MenuAction(5, 10, false, false,  true);
   static final MenuAction OBJECT_SECOND = new MenuAction(6, 22, false, false, true);
   static final MenuAction ITEM_SECOND = new MenuAction(7, 41, false, false, true);
   static final MenuAction NPC_SECOND = new MenuAction(8, 42, false, false, true);
   static final MenuAction SPELL_TARGET = new MenuAction(9, 43, false,  false,  true);
   static final MenuAction PLAYER_FIRST = new MenuAction(10, 44, false, false,  true);
   static final MenuAction PLAYER_SECOND = new MenuAction(11, 45, false, false,  true);
   static final MenuAction ITEM_USE = new MenuAction(12, 46, false, false,  true);
   static final MenuAction ITEM_FIRST = new MenuAction(13, 47, false,  false,  true);
   static final MenuAction ITEM_THIRD = new MenuAction(14, 48, false, false,  true);
   static final MenuAction PLAYER_CONTEXT = new MenuAction(15, 49, false, false,  true);
   static final MenuAction WIDGET_ACTION = new MenuAction(16, 52, false, false,  true);

   /**
    * Its sort order of -1 is the only negative one; every other constant passes a value between 0
    * and 52.
    */
   static final MenuAction CANCEL = new MenuAction(0, -1, true,  false, true);


   /**
    * Keeps id and sortOrder only in multiplied form; the two flags usesWidget and hasTarget are
    * stored as given.
    */
   MenuAction(int id, int sortOrder, boolean unused, boolean usesWidget, boolean hasTarget) {
      menuId = -1665321371 * id;
      this.sortOrder = sortOrder * 1325659189;
      this.usesWidget = usesWidget;
      this.hasTarget = hasTarget;
   }

   /**
    * Returns the same value as readFirst and readLast. Any RuntimeException is rethrown through
    * ExceptionWrapper.wrap with a fixed location tag.
    */
   @Override
   public int readByteValue(byte dummy) {
      try {
         return -581203091 * menuId;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pn.aj(" + ')');
      }
   }

   /**
    * Same result as readByteValue, computed without the exception wrapping.
    */
   @Override
   public int readFirst() {
      return -581203091 * menuId;
   }

   /**
    * An id of -1 yields no definition: it returns null, or throws IllegalStateException when dummy
    * has one particular value. Any other id is looked up and resolved. Every RuntimeException,
    * including the IllegalStateException, leaves wrapped by ExceptionWrapper.
    */
   static Object lookupDefinition(int id, int dummy) {
      try {
         if (-1 == id) {
            if (dummy == -1185530898) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            // Finds id among the entries from ArrayKind.all, casts the hit to ArrayKind and hands
            // it to Request.resolve. A hit of another type fails the cast with ClassCastException,
            // which the catch below wraps like any RuntimeException.
            return Request.resolve((ArrayKind) CacheLookup.forId(ArrayKind.all(1900564714), id, (byte) 1), (byte) -110);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pn.cz(" + ')');
      }
   }

   /**
    * Same value as readFirst, so the first and last readings of a MenuAction never differ.
    */
   @Override
   public int readLast() {
      return -581203091 * menuId;
   }

   /**
    * Builds a new array on each call, so a caller may reorder or overwrite it without affecting
    * others. It holds each of the 17 constants once, in an order that differs from the declaration
    * order.
    */
   public static MenuAction[] values() {
      return new MenuAction[]{WIDGET_ACTION, NPC_FIRST, PLAYER_FIRST, PLAYER_CONTEXT, ITEM_SECOND, PLAYER_SECOND, ITEM_FIRST, OBJECT_SECOND, SPELL_TARGET, CANCEL, EXAMINE, NPC_SECOND, OBJECT_FIRST, WALK, WIDGET_TARGET, ITEM_THIRD, ITEM_USE};
   }

   /**
    * Returns the same 17 constants in the same order as values(), also in a new array on every
    * call.
    */
   public static MenuAction[] copyValues() {
      return new MenuAction[]{WIDGET_ACTION, NPC_FIRST, PLAYER_FIRST, PLAYER_CONTEXT, ITEM_SECOND, PLAYER_SECOND, ITEM_FIRST, OBJECT_SECOND, SPELL_TARGET, CANCEL, EXAMINE, NPC_SECOND, OBJECT_FIRST, WALK, WIDGET_TARGET, ITEM_THIRD, ITEM_USE};
   }

   /**
    * Finds the first ground item on tile [plane][x][y] of Region.current whose id matches itemId
    * and passes flags to its setFlagsAt. Later items with the same id are left alone. A null list,
    * meaning an empty tile, or a list with no match changes nothing.
    */
   static void setObjectState(int plane, int x, int y, int itemId, int flags, byte guard) {
      try {
         // Coordinates outside the array dimensions throw ArrayIndexOutOfBoundsException, which
         // the catch below wraps like any other RuntimeException.
         LinkedList2 items = Region.current.groundItems[plane][x][y];
         if (items != null) {
            // Walks the list with first() and next(). For example, itemId 32769 is masked to 1, so
            // it matches an item whose id reads as 1.
            for (GroundItem item = (GroundItem) items.first(); null != item; item = (GroundItem) items.next()) {
               // Only the low 15 bits identify the item
               if (item.id * 2128121917 == (itemId & 32767)) {
                  if (guard >= 16) {return;}
                  // The flags go to setFlagsAt unchanged. The return that follows stops the search
                  // at the first match.
                  item.setFlagsAt(flags, -1705903802);
                  return;
               }
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pn.ko(" + ')');
      }
   }




   /**
    * Handles one menu choice in three stages: locate or rebuild the ClientMenuEntry, publish it to
    * listeners, then act on the opcode. Listeners may consume the click, which ends processing, or
    * change param0, param1 and identifier, which dispatch then uses. cursorX and cursorY serve as
    * param0 and param1: tile handlers add the view's base to them, while widget handlers use
    * param1 as the widget id and param0 as the child index.
    */
   public static final void processMenuClick(int cursorX, int cursorY, int action, int identifier, int slot, int worldId, String option, String target, int clickX, int clickY, byte dummy) {
      // Looks up the clicked entry in client.menu from the eight identifying values. The code
      // below treats null as not found.
      ClientMenuEntry entry = client.findMenuEntry(client.menu, cursorX, cursorY, action, identifier, slot, worldId, option, target);
      boolean matchesLast = false;
      // matchesLast is true only when ClientState.lastEntry exists and all eight of its fields
      // equal the arguments. option and target are compared with ==, so they must be the same
      // String instances, not just equal text.
      if (ClientState.lastEntry != null) {
         matchesLast = ClientState.lastEntry.opcode() == action && ClientState.lastEntry.identifier() == identifier && ClientState.lastEntry.option() == option && ClientState.lastEntry.target() == target && ClientState.lastEntry.param0() == cursorX && ClientState.lastEntry.param1() == cursorY && ClientState.lastEntry.slot() == slot && ClientState.lastEntry.worldId() == worldId;
      }

      // The clicked entry is gone from the menu: re-add it from the last known entry
      if (entry == null && matchesLast) {
         int index;
         // While fewer than 500 entries are held, the entry is appended at index count and count
         // is bumped. For example, count 7 puts it at index 7 and stores 8, in multiplied form. At
         // 500 or more, slot 0 is overwritten instead of growing the menu.
         if (client.menu.count * -1865588633 < 500) {
            MenuState menuState = client.menu;
            index = menuState.count * -1865588633;
            menuState.count = (index + 1) * -1286620329;
         } else {
            index = 0;
         }

         // Every parallel array is written at index so the slot agrees with the clicked values.
         // forceLeftClick and attachments are reset so nothing from the slot's previous occupant
         // remains.
         client.menu.opcodes[index] = action;
         client.menu.identifiers[index] = identifier;
         client.menu.options[index] = option;
         client.menu.targets[index] = target;
         client.menu.params0[index] = cursorX;
         client.menu.params1[index] = cursorY;
         client.menu.slots[index] = slot;
         client.menu.worldIds[index] = worldId;
         client.menu.forceLeftClick[index] = false;
         client.menu.attachments[index] = null;
         // Entry objects are reused per slot and created lazily, each bound to client.menu and its
         // own index.
         entry = client.menu.entries[index];
         if (entry == null) {
            entry = client.menu.entries[index] = new ClientMenuEntry(client.menu, index);
         }

         // The callback from the last entry is carried over, so the rebuilt entry keeps its click
         // behaviour.
         entry.onClick = ClientState.lastEntry.callback;
      }

      // With no entry, no event is posted and no callback runs, yet the dispatch below still runs
      // on the raw arguments.
      if (entry == null) {
         // The warning is skipped when both clickX and clickY are -1. Any other click position
         // logs it.
         if (clickX != -1 || clickY != -1) {
            client.logger.warn("Unable to find clicked menu op {} targ {} action {} id {} p0 {} p1 {} world {}", new Object[]{option, target, Integer.valueOf(action), Integer.valueOf(identifier), Integer.valueOf(cursorX), Integer.valueOf(cursorY), Integer.valueOf(worldId)});
         }

      } else {
         client.logger.trace("Menu click op {} targ {} action {} id {} p0 {} p1 {} world {}", new Object[]{option, target, Integer.valueOf(action), Integer.valueOf(identifier), Integer.valueOf(cursorX), Integer.valueOf(cursorY), Integer.valueOf(worldId)});
         // Listeners get the entry itself, so changes they make to its params are visible when
         // they are read back below.
         MenuOptionClicked event = new MenuOptionClicked(entry);
         // Posted before the entry's own callback runs, so listeners see the click first and can
         // consume it.
         ClientHolder.client.getCallbacks().post(event);
         // The callback runs even if a listener has already consumed the event. Its exceptions are
         // logged and swallowed so they cannot abort the click.
         if (entry.onClick != null) {
            try {
               entry.onClick.accept(entry);
            } catch (Exception e) {
               client.logger.warn("exception in menu callback", e);
            }
         }

         // A consumed event stops here, after both the listeners and the callback, so no state
         // change or packet follows.
         if (event.isConsumed()) {
            return;
         }

         // Only param0, param1 and identifier are re-read from the entry. opcode, option, target,
         // slot and worldId keep their original argument values.
         cursorX = entry.getParam0();
         cursorY = entry.getParam1();
         identifier = entry.getIdentifier();
      }

      // Copies the possibly updated values into the names the opcode handlers below read. Each
      // handler is a separate if, not an else-if chain.
      int mouseY = clickY;
      int mouseX = clickX;
      String targetName = target;
      String optionName = option;
      byte guard = -99;
      int viewId = worldId;
      int slotId = slot;
      int id = identifier;
      int opcode = action;
      int param1 = cursorY;
      int param0 = cursorX;
      // Resolves the world view for worldId. With no view, none of the handlers below run, so the
      // click has no effect beyond the event and callback.
      Actor3 view = client.worldViews.getObjectAt(viewId, (short) 3211);
      if(view != null) {
         // baseX and baseY are added to the scene-local param0 and param1 to form the tile
         // coordinates written into packets. For example, baseX 3200 and param0 22 give 3222.
         int baseX = -714035305 * view.baseX;
         int baseY = 1634749657 * view.baseY;
         // The sources are crossed: playerActors reads view.npcs and otherActors reads
         // view.players. Handlers cast entries from the first to PlayerActor and from the second
         // to Player.
         ActorTable playerActors = view.npcs;
         ActorTable otherActors = view.players;
         // Opcodes offset by 2000 stand for the same actions
         if (opcode >= 2000) {
            opcode -= 2000;
         }

         // Opcode 23 only updates the scene, calling reset when client.altWalk is set and
         // select(true) otherwise. No packet is sent.
         if (opcode == 23) {
            if (client.altWalk) {
               view.scene.reset();
            } else {
               view.scene.select(true);
            }
         }

         if (19 == opcode) {
            // Each world handler starts the same way: it draws the mouse cross at the click with
            // state 0 and records param0/param1 as the scene-local destination, all stored through
            // multipliers.
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = 143282957 * mouseY;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = param0 * -105151203;
            client.destinationY = 889496383 * param1;
            // The order of the writes and each write method's encoding make up the packet layout,
            // so swapping either changes the bytes sent. The flag byte is 1 while key code 82 is
            // held, else 0.
            NodePool packet = NodePool.create(TileKind.GROUND_ITEM_OPTION_2, client.connection.socketStream);
            PacketBuffer2.writeShortAdd(packet.buffer, baseX + param0, (byte) 15);
            packet.buffer.writeByteNegated(client.keyHandler.isDown(82, 1201761088) ? 1 : 0, -1206435127);
            PacketBuffer2.writeShortAdd(packet.buffer, baseY + param1, (byte) -114);
            PacketBuffer2.writeShortAdd(packet.buffer, id, (byte) 87);
            // Queues the finished packet on client.connection. Every handler writes all its fields
            // before this call.
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Sends the widget button packet first. Then, if the button's first script opcode is 5,
         // it flips the varp named by scripts[0][1] between 0 and 1 locally: 0 becomes 1, and 1
         // becomes 0.
         if (opcode == 28) {
            NodePool packet = NodePool.create(TileKind.WIDGET_BUTTON, client.connection.socketStream);
            PacketBuffer2.writeIntMiddle(packet.buffer, param1, (byte) 15);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            Widget2 button = GamePreferences.cachedInstance.getWidget(param1, (byte) -120);
            // Reading scripts[0][0] and scripts[0][1] needs a first row with at least two entries.
            // A missing widget or a null scripts array skips the toggle, but the packet is already
            // queued.
            if(null != button && null != button.scripts && 5 == button.scripts[0][0]) {
               int varpId = button.scripts[0][1];
               Palette2.table[varpId] = 1 - Palette2.table[varpId];
               // The client hook and then VarpListeners are told of the change, only after the
               // table holds the new value.
               client.varpChanged(varpId);
               VarpListeners.notifyChanged(varpId, 2138164969);
            }
         }

         // Item on ground item: the clicked item id and tile are sent together with the held
         // selection values from ObjectTable.instanceCount, ItemSelection.widgetId and
         // HttpMethod.selectedItemId.
         if (16 == opcode) {
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = 143282957 * mouseY;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.ITEM_ON_GROUND_ITEM, client.connection.socketStream);
            packet.buffer.writeShortPlus128(id, -681352197);
            PacketBuffer2.writeShortStatic2(packet.buffer, 2069856621 * ObjectTable.instanceCount, -31632026);
            PacketBuffer2.writeIntMiddle(packet.buffer, -467516851 * ItemSelection.widgetId, (byte) 38);
            BitPacketBuffer buffer = packet.buffer;
            int modifierFlag;
            if (client.keyHandler.isDown(82, 195540692)) {
               if (guard >= 1) {
                  return;
               }
               modifierFlag = 1;
            } else {
               modifierFlag = 0;
            }
            buffer.writeByteNegated(modifierFlag, -1645630254);
            packet.buffer.writeShortPlus128(param1 + baseY, -681352197);
            packet.buffer.writeShortPlus128(1559372579 * HttpMethod.selectedItemId, -681352197);
            packet.buffer.writeShortLE4(param0 + baseX, 1700014651);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Player option 8. Nothing at all happens, not even the cross, unless otherActors has an
         // entry for id.
         if (opcode == 51) {
            if(guard >= 1) {
               return;
            }

            if (null != (Player)otherActors.get(id)) {
               if(guard >= 1) {
                  return;
               }

               client.mouseCrossX = 1615407459 * mouseX;
               client.mouseCrossY = mouseY * 143282957;
               client.mouseCrossColor = 578126722;
               client.mouseCrossState = 0;
               client.destinationX = -105151203 * param0;
               client.destinationY = 889496383 * param1;
               NodePool packet = NodePool.create(TileKind.PLAYER_OPTION_8, client.connection.socketStream);
               packet.buffer.writeShortPlus128(id, -681352197);
               packet.buffer.writeByteSub128c(client.keyHandler.isDown(82, 356277536) ? 1 : 0, 1683063198);
               PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            }
         }

         // NPC option 5. The && test means a missing playerActors entry sends nothing and leaves
         // the cross and destination unchanged.
         if (opcode == 13 && (PlayerActor)playerActors.get(id) != null) {
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = 143282957 * mouseY;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = 889496383 * param1;
            NodePool packet = NodePool.create(TileKind.NPC_OPTION_5, client.connection.socketStream);
            packet.buffer.writeByteSub128c(client.keyHandler.isDown(82, 119508792) ? 1 : 0, 1683063198);
            packet.buffer.writeShortPlus128(id, -681352197);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         if (1008 != opcode && opcode != 1009 && guard >= 1) {
            return;
         }

         // Opcodes 1008 to 1012 are handed to the world map, with param0 and param1 wrapped as
         // PackedLocation values. No packet is sent here.
         if (1008 == opcode || opcode == 1009 || opcode == 1010 || opcode == 1011 || 1012 == opcode) {
            // The world map gets the opcode and id unchanged. param0 and param1 reach
            // PackedLocation as given, without the base offsets.
            Context.handleMenuOption(WorldMapHolder.worldMap, opcode, id, new PackedLocation(param0), new PackedLocation(param1), (byte) -8);
         }

         // Widget button for param1. If the widget is not found, nothing is sent.
         if (24 == opcode) {
            if(guard >= 1) {
               return;
            }

            Widget2 widget = GamePreferences.cachedInstance.getWidget(param1, (byte) -43);
            if(null != widget) {
               if(guard >= 1) {
                  return;
               }

               boolean sendClick = true;
               // For a widget with actions, runClientOp decides whether the button packet is
               // sent. A widget with no actions always sends it.
               if(1644965835 * widget.actionCount > 0) {
                  sendClick = HttpMethod.runClientOp(widget, -1673463596);
               }

               if(sendClick) {
                  NodePool packet = NodePool.create(TileKind.WIDGET_BUTTON, client.connection.socketStream);
                  PacketBuffer2.writeIntMiddle(packet.buffer, param1, (byte) 125);
                  PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
               }
            }
         }

         // Ground item option 4. Writes id, flag, tile Y, then tile X.
         if (21 == opcode) {
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = 889496383 * param1;
            NodePool packet = NodePool.create(TileKind.GROUND_ITEM_OPTION_4, client.connection.socketStream);
            packet.buffer.writeShortPlus128(id, -681352197);
            packet.buffer.writeByteSub128(client.keyHandler.isDown(82, 1657128728) ? 1 : 0, -2096512444);
            packet.buffer.writeShortPlus128(param1 + baseY, -681352197);
            PacketBuffer2.writeShortAdd(packet.buffer, param0 + baseX, (byte) 47);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Ground item option 1. Writes tile X, flag, tile Y, then id.
         if (18 == opcode) {
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = param0 * -105151203;
            client.destinationY = 889496383 * param1;
            NodePool packet = NodePool.create(TileKind.GROUND_ITEM_OPTION_1, client.connection.socketStream);
            packet.buffer.writeShortPlus128(param0 + baseX, -681352197);
            PacketBuffer2.writeByteStatic(packet.buffer, client.keyHandler.isDown(82, -94147507) ? 1 : 0, (byte) 92);
            PacketBuffer2.writeShortAdd(packet.buffer, param1 + baseY, (byte) -92);
            packet.buffer.writeShortLE4(id, -1694813792);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // NPC option 1. Writes the flag before the id and needs a playerActors entry for id.
         if (opcode == 9 && (PlayerActor)playerActors.get(id) != null) {
            if(guard >= 1) {
               return;
            }

            client.mouseCrossX = 1615407459 * mouseX;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.NPC_OPTION_1, client.connection.socketStream);
            packet.buffer.writeByteNegated(client.keyHandler.isDown(82, 810351620) ? 1 : 0, -158462989);
            PacketBuffer2.writeShortAdd(packet.buffer, id, (byte) 76);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Both opcodes run the same widget op, and only when param1 and param0 name an existing
         // widget child. It passes id, slotId and the target text to WidgetActions instead of
         // sending a packet here.
         if ((57 == opcode || opcode == 1007) && GamePreferences.cachedInstance.getWidgetChild(param1, param0, (byte) 82) != null) {
            if(guard >= 1) {
               return;
            }

            WidgetActions.invokeOp(id, param1, param0, slotId, targetName, 1875052207);
         }

         // Object option 5. Writes tile Y, flag, object id, then tile X.
         if (1001 == opcode) {
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = 889496383 * param1;
            NodePool packet = NodePool.create(TileKind.OBJECT_OPTION_5, client.connection.socketStream);
            packet.buffer.writeShortPlus128(param1 + baseY, -681352197);
            packet.buffer.writeByteSub128(client.keyHandler.isDown(82, 679500530) ? 1 : 0, -2072198288);
            PacketBuffer2.writeShortStatic2(packet.buffer, id, 1726447005);
            PacketBuffer2.writeShortAdd(packet.buffer, param0 + baseX, (byte) 75);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Spell on player. Carries the selected spell state (ClientTasks.unusedCounter,
         // selectedSpellItemId, selectedSpellChildIndex) plus the player id and the flag.
         if (opcode == 15 && (Player)otherActors.get(id) != null) {
            client.mouseCrossX = 1615407459 * mouseX;
            client.mouseCrossY = 143282957 * mouseY;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.SPELL_ON_PLAYER, client.connection.socketStream);
            packet.buffer.writeInt(2100281859 * ClientTasks.unusedCounter, -1716233462);
            packet.buffer.writeShortPlus128(-1805685543 * client.selectedSpellItemId, -681352197);
            PacketBuffer2.writeShortStatic2(packet.buffer, id, -1446905742);
            packet.buffer.writeShortPlus128(-865398809 * client.selectedSpellChildIndex, -681352197);
            packet.buffer.writeByteSub128c(client.keyHandler.isDown(82, -611286777) ? 1 : 0, 1683063198);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Face target. It uses a different cross colour and leaves the destination untouched. It
         // records id as the facing target and writes it with writeByteStatic.
         if (opcode == 60) {
            if(guard >= 1) {
               return;
            }

            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 289063361;
            client.mouseCrossState = 0;
            client.facingTargetId = id * 1128736437;
            client.facingTargetState = -277163266;
            NodePool packet = NodePool.create(TileKind.FACE_TARGET, client.connection.socketStream);
            PacketBuffer2.writeByteStatic(packet.buffer, id, (byte) 72);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Like opcode 28, but it sets the varp to scriptValues[0] instead of toggling it, and
         // only when the value differs, so no change notice fires when the value is already equal.
         if (29 == opcode) {
            NodePool packet = NodePool.create(TileKind.WIDGET_BUTTON, client.connection.socketStream);
            PacketBuffer2.writeIntMiddle(packet.buffer, param1, (byte) 54);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            Widget2 button = GamePreferences.cachedInstance.getWidget(param1, (byte) -113);
            if(button != null && null != button.scripts && 5 == button.scripts[0][0]) {
               int varpId = button.scripts[0][1];
               if(button.scriptValues[0] != Palette2.table[varpId]) {
                  Palette2.table[varpId] = button.scriptValues[0];
                  client.varpChanged(varpId);
                  VarpListeners.notifyChanged(varpId, 1901398431);
               }
            }
         }

         // NPC option 2. Writes the flag, then the id in writeShortLE4 form.
         if (opcode == 10 && (PlayerActor)playerActors.get(id) != null) {
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = 143282957 * mouseY;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.NPC_OPTION_2, client.connection.socketStream);
            BitPacketBuffer buffer = packet.buffer;
            int modifierFlag;
            if (client.keyHandler.isDown(82, 2050668786)) {
               if (guard >= 1) {
                  return;
               }
               modifierFlag = 1;
            } else {
               modifierFlag = 0;
            }
            buffer.writeByteSub128c(modifierFlag, 1683063198);
            packet.buffer.writeShortLE4(id, 1276818923);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Object option 1. Writes object id, tile Y, tile X, then the flag last.
         if (opcode == 3) {
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.OBJECT_OPTION_1, client.connection.socketStream);
            PacketBuffer2.writeShortStatic2(packet.buffer, id, -1058784671);
            packet.buffer.writeShortLE4(baseY + param1, -447269073);
            PacketBuffer2.writeShortStatic2(packet.buffer, param0 + baseX, 839687295);
            packet.buffer.writeByteSub128(client.keyHandler.isDown(82, 1551744377) ? 1 : 0, -1927722336);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Player option 6. Writes the id before the flag and needs an otherActors entry.
         if (opcode == 49 && null != (Player)otherActors.get(id)) {
            if(guard >= 1) {
               return;
            }

            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = param0 * -105151203;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.PLAYER_OPTION_6, client.connection.socketStream);
            packet.buffer.writeShortPlus128(id, -681352197);
            BitPacketBuffer buffer = packet.buffer;
            int modifierFlag;
            if (client.keyHandler.isDown(82, 570169636)) {
               if (guard >= 1) {
                  return;
               }
               modifierFlag = 1;
            } else {
               modifierFlag = 0;
            }
            buffer.writeByteSub128(modifierFlag, -2082220410);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Item on object. Combines the held selection values with the object id and tile. The
         // flag comes last, after the selection widget id.
         if (1 == opcode) {
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.ITEM_ON_OBJECT, client.connection.socketStream);
            packet.buffer.writeShortLE4(param1 + baseY, -1699362177);
            packet.buffer.writeShortPlus128(ObjectTable.instanceCount * 2069856621, -681352197);
            packet.buffer.writeShortLE4(1559372579 * HttpMethod.selectedItemId, 1356321754);
            PacketBuffer2.writeShortStatic2(packet.buffer, id, 1012482637);
            packet.buffer.writeShortPlus128(param0 + baseX, -681352197);
            PacketBuffer2.writeIntMiddle(packet.buffer, ItemSelection.widgetId * -467516851, (byte) 87);
            BitPacketBuffer buffer = packet.buffer;
            int modifierFlag;
            if (client.keyHandler.isDown(82, 694915190)) {
               if (guard >= 1) {
                  return;
               }
               modifierFlag = 1;
            } else {
               modifierFlag = 0;
            }
            buffer.writeByteSub128c(modifierFlag, 1683063198);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Examine ground item. It draws the cross but leaves the destination untouched, and sends
         // tile Y, id and tile X with no flag.
         if (opcode == 1004) {
            if(guard >= 1) {
               return;
            }

            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            NodePool packet = NodePool.create(TileKind.EXAMINE_GROUND_ITEM, client.connection.socketStream);
            PacketBuffer2.writeShortAdd(packet.buffer, baseY + param1, (byte) -69);
            PacketBuffer2.writeShortAdd(packet.buffer, id, (byte) 8);
            PacketBuffer2.writeShortStatic2(packet.buffer, baseX + param0, -412581573);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Object option 4. Writes id, tile X, flag, then tile Y.
         if (opcode == 6) {
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.OBJECT_OPTION_4, client.connection.socketStream);
            PacketBuffer2.writeShortAdd(packet.buffer, id, (byte) -76);
            packet.buffer.writeShortPlus128(param0 + baseX, -681352197);
            PacketBuffer2.writeByteStatic(packet.buffer, client.keyHandler.isDown(82, -345637999) ? 1 : 0, (byte) 41);
            packet.buffer.writeShortPlus128(param1 + baseY, -681352197);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // NPC option 4. Writes the id before the flag.
         if (12 == opcode && null != (PlayerActor)playerActors.get(id)) {
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.NPC_OPTION_4, client.connection.socketStream);
            packet.buffer.writeShortLE4(id, -1972915783);
            packet.buffer.writeByteSub128c(client.keyHandler.isDown(82, 52051370) ? 1 : 0, 1683063198);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Player option 1. Writes the id, then the flag.
         if (opcode == 44 && (Player)otherActors.get(id) != null) {
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = 143282957 * mouseY;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.PLAYER_OPTION_1, client.connection.socketStream);
            packet.buffer.writeShortPlus128(id, -681352197);
            packet.buffer.writeByteSub128(client.keyHandler.isDown(82, 216615766) ? 1 : 0, -1818885283);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Item on player. Writes the flag first, then the player id and the held selection
         // values.
         if (opcode == 14 && null != (Player)otherActors.get(id)) {
            client.mouseCrossX = 1615407459 * mouseX;
            client.mouseCrossY = 143282957 * mouseY;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.ITEM_ON_PLAYER, client.connection.socketStream);
            packet.buffer.writeByteSub128(client.keyHandler.isDown(82, 110294092) ? 1 : 0, -2098617490);
            PacketBuffer2.writeShortAdd(packet.buffer, id, (byte) 78);
            packet.buffer.writeShortPlus128(1559372579 * HttpMethod.selectedItemId, -681352197);
            PacketBuffer2.writeIntMiddle(packet.buffer, -467516851 * ItemSelection.widgetId, (byte) 110);
            PacketBuffer2.writeShortAdd(packet.buffer, ObjectTable.instanceCount * 2069856621, (byte) -111);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Spell on NPC. Writes the same spell fields as opcode 15, but the counter uses
         // writeIntInverseMiddle and the field order differs.
         if (opcode == 8 && (PlayerActor)playerActors.get(id) != null) {
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.SPELL_ON_NPC, client.connection.socketStream);
            PacketBuffer2.writeIntInverseMiddle(packet.buffer, 2100281859 * ClientTasks.unusedCounter, (byte) -114);
            packet.buffer.writeShortLE4(-865398809 * client.selectedSpellChildIndex, 218774192);
            packet.buffer.writeShortLE4(-1805685543 * client.selectedSpellItemId, 1064517042);
            PacketBuffer2.writeByteStatic(packet.buffer, client.keyHandler.isDown(82, 909527899) ? 1 : 0, (byte) 96);
            PacketBuffer2.writeShortAdd(packet.buffer, id, (byte) 25);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Examine object. Sends only the id, with no coordinates or flag, and leaves the
         // destination untouched.
         if (opcode == 1002) {
            if(guard >= 1) {
               return;
            }

            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = 143282957 * mouseY;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            NodePool packet = NodePool.create(TileKind.EXAMINE_OBJECT, client.connection.socketStream);
            packet.buffer.writeShortLE4(id, -1163902508);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Player option 5. Writes the id, then the flag.
         if (48 == opcode && (Player)otherActors.get(id) != null) {
            if(guard >= 1) {
               return;
            }

            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = 143282957 * mouseY;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = param0 * -105151203;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.PLAYER_OPTION_5, client.connection.socketStream);
            PacketBuffer2.writeShortAdd(packet.buffer, id, (byte) 37);
            BitPacketBuffer buffer = packet.buffer;
            int modifierFlag;
            if (client.keyHandler.isDown(82, 2141890713)) {
               if (guard >= 1) {
                  return;
               }
               modifierFlag = 1;
            } else {
               modifierFlag = 0;
            }
            buffer.writeByteNegated(modifierFlag, -1870263447);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Player option 4. Writes the id, then the flag with writeByteStatic.
         if (opcode == 47 && (Player)otherActors.get(id) != null) {
            client.mouseCrossX = mouseX * 1615407459;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.PLAYER_OPTION_4, client.connection.socketStream);
            PacketBuffer2.writeShortStatic2(packet.buffer, id, 2002682624);
            BitPacketBuffer buffer = packet.buffer;
            int modifierFlag;
            if (client.keyHandler.isDown(82, -675222726)) {
               if (guard >= 1) {
                  return;
               }
               modifierFlag = 1;
            } else {
               modifierFlag = 0;
            }
            PacketBuffer2.writeByteStatic(buffer, modifierFlag, (byte) 17);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Shared by the opcode 58 and opcode 25 handlers, each of which looks up the widget child
         // named by param1 and param0.
         Widget2 widget;
         // Spell on widget child. It queues the widget's target-enter script when targetEnterArgs
         // is set, then sends the packet whether or not a script was queued. param0 and slotId are
         // written raw, with no base offsets.
         if (58 == opcode) {
            widget = GamePreferences.cachedInstance.getWidgetChild(param1, param0, (byte) 95);
            if(widget != null) {
               if(null != widget.targetEnterArgs) {
                  // The script event takes the widget as source, id (through its multiplier) as
                  // op, the target text as opbase and the widget's args.
                  ScriptEventImpl scriptEvent = new ScriptEventImpl();
                  scriptEvent.source = widget;
                  scriptEvent.op = -1396244387 * id;
                  scriptEvent.opbase = targetName;
                  scriptEvent.arguments = widget.targetEnterArgs;
                  ScriptQueue.enqueue(scriptEvent, 518781276);
               }

               NodePool packet = NodePool.create(TileKind.SPELL_ON_WIDGET, client.connection.socketStream);
               packet.buffer.writeInt(ClientTasks.unusedCounter * 2100281859, -2020077490);
               packet.buffer.writeShortPlus128(client.selectedSpellChildIndex * -865398809, -681352197);
               packet.buffer.writeShortPlus128(param0, -681352197);
               packet.buffer.writeIntLE(param1, (byte) -71);
               PacketBuffer2.writeShortStatic2(packet.buffer, client.selectedSpellItemId * -1805685543, 1455182056);
               PacketBuffer2.writeShortAdd(packet.buffer, slotId, (byte) -26);
               PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            }
         }

         // Player option 3. It needs an otherActors entry and writes the flag before the id.
         if (opcode == 46) {
            if(guard >= 1) {
               return;
            }

            if (null != (Player)otherActors.get(id)) {
               client.mouseCrossX = mouseX * 1615407459;
               client.mouseCrossY = mouseY * 143282957;
               client.mouseCrossColor = 578126722;
               client.mouseCrossState = 0;
               client.destinationX = -105151203 * param0;
               client.destinationY = param1 * 889496383;
               NodePool packet = NodePool.create(TileKind.PLAYER_OPTION_3, client.connection.socketStream);
               BitPacketBuffer buffer = packet.buffer;
               int modifierFlag;
               if (client.keyHandler.isDown(82, 1965584439)) {
                  if (guard >= 1) {
                     return;
                  }
                  modifierFlag = 1;
               } else {
                  modifierFlag = 0;
               }
               buffer.writeByteSub128c(modifierFlag, 1683063198);
               packet.buffer.writeShortLE4(id, 1252865011);
               PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            }
         }

         // NPC option 3. Writes the flag, then the id.
         if (11 == opcode && null != (PlayerActor)playerActors.get(id)) {
            client.mouseCrossX = 1615407459 * mouseX;
            client.mouseCrossY = mouseY * 143282957;
            client.mouseCrossColor = 578126722;
            client.mouseCrossState = 0;
            client.destinationX = -105151203 * param0;
            client.destinationY = param1 * 889496383;
            NodePool packet = NodePool.create(TileKind.NPC_OPTION_3, client.connection.socketStream);
            packet.buffer.writeByteSub128c(client.keyHandler.isDown(82, -575367646) ? 1 : 0, 1683063198);
            PacketBuffer2.writeShortAdd(packet.buffer, id, (byte) -52);
            PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
         }

         // Selecting a spell target sends nothing. Because the remaining handlers sit in the else
         // branch, opcode 25 skips them and the final selection clearing, so the new selection
         // stays in place.
         if (25 == opcode) {
            widget = GamePreferences.cachedInstance.getWidgetChild(param1, param0, (byte) 121);
            if(null != widget) {
               // Drops any earlier spell selection here, and the item selection just below, before
               // the new target is recorded.
               SpellSelection.clear((byte) -88);
               // Passes the top six bits of the widget's flags as the third argument, along with
               // the widget id, child index and slotId.
               SpellTarget.select(param1, param0, BitOps.getTopSixBits(WidgetFlags.getFlags(widget, 1213224984)), slotId, -1807803944);
               client.itemSelected = 0;
               client.selectedSpellActionName = RenderUtil.trimmedText(widget, (byte) -33);
               // trimmedText can give null, in which case Strings.defaultAction is used.
               if(client.selectedSpellActionName == null) {
                  client.selectedSpellActionName = Strings.defaultAction;
               }

               // Modern widgets use opBase followed by one colour tag. Others wrap spellName
               // between two colour tags.
               if(widget.isModern) {
                  client.selectedSpellName = widget.opBase + MapIconArea.colorTag(16777215, 128598371);
               } else {
                  client.selectedSpellName = MapIconArea.colorTag(65280, 128598371) + widget.spellName + MapIconArea.colorTag(16777215, 128598371);
               }
            }
         } else {
            // Every opcode except 25 reaches this block, so its closing steps clear the item and
            // spell selection after any action, including opcodes with no handler.
            if (opcode == 5) {
               client.mouseCrossX = mouseX * 1615407459;
               client.mouseCrossY = mouseY * 143282957;
               client.mouseCrossColor = 578126722;
               client.mouseCrossState = 0;
               client.destinationX = -105151203 * param0;
               client.destinationY = param1 * 889496383;
               // Object option 3. Writes id, tile Y, flag, then tile X.
               NodePool packet = NodePool.create(TileKind.OBJECT_OPTION_3, client.connection.socketStream);
               packet.buffer.writeShortLE4(id, 317446813);
               PacketBuffer2.writeShortStatic2(packet.buffer, baseY + param1, 1823765300);
               packet.buffer.writeByteNegated(client.keyHandler.isDown(82, 1736634293) ? 1 : 0, 1513104380);
               packet.buffer.writeShortLE4(param0 + baseX, -2038489248);
               PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            }

            // Spell on object. Carries the spell fields, the object id and the tile, with the flag
            // in the middle of the layout.
            if (2 == opcode) {
               client.mouseCrossX = mouseX * 1615407459;
               client.mouseCrossY = mouseY * 143282957;
               client.mouseCrossColor = 578126722;
               client.mouseCrossState = 0;
               client.destinationX = -105151203 * param0;
               client.destinationY = param1 * 889496383;
               NodePool packet = NodePool.create(TileKind.SPELL_ON_OBJECT, client.connection.socketStream);
               packet.buffer.writeInt(2100281859 * ClientTasks.unusedCounter, -1534009028);
               packet.buffer.writeShortPlus128(id, -681352197);
               packet.buffer.writeShortPlus128(-865398809 * client.selectedSpellChildIndex, -681352197);
               PacketBuffer2.writeShortAdd(packet.buffer, baseY + param1, (byte) 7);
               BitPacketBuffer buffer = packet.buffer;
               int modifierFlag;
               if (client.keyHandler.isDown(82, 1641839988)) {
                  if (guard >= 1) {
                     return;
                  }
                  modifierFlag = 1;
               } else {
                  modifierFlag = 0;
               }
               PacketBuffer2.writeByteStatic(buffer, modifierFlag, (byte) 45);
               PacketBuffer2.writeShortAdd(packet.buffer, client.selectedSpellItemId * -1805685543, (byte) -93);
               packet.buffer.writeShortPlus128(baseX + param0, -681352197);
               PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            }

            // Examine NPC. The cross is drawn even if the actor is missing. The id sent comes from
            // the actor's ResourceKeys, passed through ResourceKeys.transform when transforms is
            // set, and a null result sends nothing.
            if (opcode == 1003) {
               client.mouseCrossX = mouseX * 1615407459;
               client.mouseCrossY = mouseY * 143282957;
               client.mouseCrossColor = 578126722;
               client.mouseCrossState = 0;
               PlayerActor actor = (PlayerActor)playerActors.get(id);
               if (actor != null) {
                  ResourceKeys keys = actor.resourceKeys;
                  if (null != keys.transforms) {
                     keys = ResourceKeys.transform(keys, -1450874891);
                  }

                  if (keys != null) {
                     NodePool packet = NodePool.create(TileKind.EXAMINE_NPC, client.connection.socketStream);
                     PacketBuffer2.writeShortAdd(packet.buffer, 1963982739 * keys.id, (byte) -125);
                     PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
                  }
               }
            }

            // Player option 7. Writes the id, then the flag.
            if (50 == opcode && (Player)otherActors.get(id) != null) {
               client.mouseCrossX = mouseX * 1615407459;
               client.mouseCrossY = mouseY * 143282957;
               client.mouseCrossColor = 578126722;
               client.mouseCrossState = 0;
               client.destinationX = -105151203 * param0;
               client.destinationY = param1 * 889496383;
               NodePool packet = NodePool.create(TileKind.PLAYER_OPTION_7, client.connection.socketStream);
               packet.buffer.writeShortPlus128(id, -681352197);
               PacketBuffer2.writeByteStatic(packet.buffer, client.keyHandler.isDown(82, 357871669) ? 1 : 0, (byte) 23);
               PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            }

            // Player option 2. Writes the id, then the flag, both with static-form writers.
            if (opcode == 45 && null != (Player)otherActors.get(id)) {
               client.mouseCrossX = 1615407459 * mouseX;
               client.mouseCrossY = mouseY * 143282957;
               client.mouseCrossColor = 578126722;
               client.mouseCrossState = 0;
               client.destinationX = param0 * -105151203;
               client.destinationY = param1 * 889496383;
               NodePool packet = NodePool.create(TileKind.PLAYER_OPTION_2, client.connection.socketStream);
               PacketBuffer2.writeShortStatic2(packet.buffer, id, 1917457583);
               PacketBuffer2.writeByteStatic(packet.buffer, client.keyHandler.isDown(82, 1607348478) ? 1 : 0, (byte) 64);
               PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            }

            // Spell on ground item. Writes tile X, spell child, item id, counter, spell item, tile
            // Y, then the flag.
            if (opcode == 17) {
               client.mouseCrossX = 1615407459 * mouseX;
               client.mouseCrossY = mouseY * 143282957;
               client.mouseCrossColor = 578126722;
               client.mouseCrossState = 0;
               client.destinationX = param0 * -105151203;
               client.destinationY = param1 * 889496383;
               NodePool packet = NodePool.create(TileKind.SPELL_ON_GROUND_ITEM, client.connection.socketStream);
               packet.buffer.writeShortPlus128(param0 + baseX, -681352197);
               PacketBuffer2.writeShortStatic2(packet.buffer, -865398809 * client.selectedSpellChildIndex, -718641260);
               packet.buffer.writeShortLE4(id, 616040299);
               PacketBuffer2.writeIntMiddle(packet.buffer, 2100281859 * ClientTasks.unusedCounter, (byte) 48);
               packet.buffer.writeShortPlus128(-1805685543 * client.selectedSpellItemId, -681352197);
               packet.buffer.writeShortLE4(param1 + baseY, 1919573607);
               packet.buffer.writeByteSub128c(client.keyHandler.isDown(82, 2102320074) ? 1 : 0, 1683063198);
               PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            }

            // Opcode 26 resets client state through ObjectLoader and sends nothing.
            if (26 == opcode) {
               ObjectLoader.resetClientState(-1004608485);
            }

            // Ground item option 3. Writes the flag, tile X, tile Y, then id.
            if (20 == opcode) {
               if(guard >= 1) {
                  return;
               }

               client.mouseCrossX = mouseX * 1615407459;
               client.mouseCrossY = 143282957 * mouseY;
               client.mouseCrossColor = 578126722;
               client.mouseCrossState = 0;
               client.destinationX = -105151203 * param0;
               client.destinationY = 889496383 * param1;
               NodePool packet = NodePool.create(TileKind.GROUND_ITEM_OPTION_3, client.connection.socketStream);
               packet.buffer.writeByteNegated(client.keyHandler.isDown(82, 1468365179) ? 1 : 0, 713057299);
               PacketBuffer2.writeShortAdd(packet.buffer, baseX + param0, (byte) 36);
               PacketBuffer2.writeShortAdd(packet.buffer, baseY + param1, (byte) 8);
               packet.buffer.writeShortLE4(id, 1249796563);
               PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            }

            // Item on NPC. It needs a playerActors entry and writes the held selection values
            // around the NPC id.
            if (7 == opcode && (PlayerActor)playerActors.get(id) != null) {
               client.mouseCrossX = mouseX * 1615407459;
               client.mouseCrossY = mouseY * 143282957;
               client.mouseCrossColor = 578126722;
               client.mouseCrossState = 0;
               client.destinationX = -105151203 * param0;
               client.destinationY = param1 * 889496383;
               NodePool packet = NodePool.create(TileKind.ITEM_ON_NPC, client.connection.socketStream);
               PacketBuffer2.writeShortAdd(packet.buffer, 2069856621 * ObjectTable.instanceCount, (byte) 41);
               PacketBuffer2.writeByteStatic(packet.buffer, client.keyHandler.isDown(82, 625136364) ? 1 : 0, (byte) 37);
               PacketBuffer2.writeIntMiddle(packet.buffer, ItemSelection.widgetId * -467516851, (byte) 71);
               PacketBuffer2.writeShortStatic2(packet.buffer, id, -1846010386);
               PacketBuffer2.writeShortAdd(packet.buffer, 1559372579 * HttpMethod.selectedItemId, (byte) -123);
               PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            }

            // Acts only when no widget is already clicked. It resumes the pause at param1/param0,
            // then records that widget child and marks it dirty. If getWidgetChild gives null,
            // clickedWidget stays null, so a later click passes the check again.
            if (30 == opcode && client.clickedWidget == null) {
               PauseHandler.resume(param1, param0, -2047482711);
               client.clickedWidget = GamePreferences.cachedInstance.getWidgetChild(param1, param0, (byte) 114);
               ObjectTable.markDirty(client.clickedWidget, 2042046603);
            }

            // Object option 2. Writes tile Y, id, flag, then tile X.
            if (opcode == 4) {
               if(guard >= 1) {
                  return;
               }

               client.mouseCrossX = mouseX * 1615407459;
               client.mouseCrossY = mouseY * 143282957;
               client.mouseCrossColor = 578126722;
               client.mouseCrossState = 0;
               client.destinationX = -105151203 * param0;
               client.destinationY = param1 * 889496383;
               NodePool packet = NodePool.create(TileKind.OBJECT_OPTION_2, client.connection.socketStream);
               packet.buffer.writeShortLE4(baseY + param1, 1808296787);
               packet.buffer.writeShortLE4(id, 22523878);
               packet.buffer.writeByteSub128(client.keyHandler.isDown(82, -596521512) ? 1 : 0, -1815846352);
               packet.buffer.writeShortPlus128(baseX + param0, -681352197);
               PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            }

            // Ground item option 5. Writes tile X, id, tile Y, then the flag.
            if (opcode == 22) {
               client.mouseCrossX = mouseX * 1615407459;
               client.mouseCrossY = mouseY * 143282957;
               client.mouseCrossColor = 578126722;
               client.mouseCrossState = 0;
               client.destinationX = -105151203 * param0;
               client.destinationY = param1 * 889496383;
               NodePool packet = NodePool.create(TileKind.GROUND_ITEM_OPTION_5, client.connection.socketStream);
               packet.buffer.writeShortLE4(baseX + param0, -1040005003);
               PacketBuffer2.writeShortAdd(packet.buffer, id, (byte) -3);
               packet.buffer.writeShortPlus128(param1 + baseY, -681352197);
               packet.buffer.writeByteSub128c(client.keyHandler.isDown(82, 1201864641) ? 1 : 0, 1683063198);
               PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
            }

            // After any opcode except 25, an active item selection is dropped and the widget at
            // ItemSelection.widgetId is marked dirty.
            if (0 != client.itemSelected * 1538387369) {
               if(guard >= 1) {
                  return;
               }

               client.itemSelected = 0;
               ObjectTable.markDirty(GamePreferences.cachedInstance.getWidget(-467516851 * ItemSelection.widgetId, (byte) 17), 1596271789);
            }

            // The spell selection is cleared in the same pass, after the item selection.
            if (client.spellSelected) {
               SpellSelection.clear((byte) 34);
            }

         }
      }
   }



}
