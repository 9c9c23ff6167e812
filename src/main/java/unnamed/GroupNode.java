/*
 * Reads a group of child updates from a PacketBuffer2 and applies them to a ClanChannelImpl. Each
 * parse reads two longs into hashA and hashB, then a run of type bytes ended by 0. Type 1 builds a
 * NodeKindA, 2 a SyncRecord, 3 a NodeKindL, 4 a NodeKindS and 5 a ValueNode; each child reads its
 * own payload and is appended to children. Applying a group needs the channel's hash and
 * sessionKey to match the stored pair; on a match every child is applied in order and sessionKey
 * is advanced. The class also holds drawInterface and resetFrameState, which share no state with
 * the parsing code.
 */
package unnamed;

public class GroupNode {
	
	/**
	 * These values match the type bytes the parsers branch on (2 builds a SyncRecord, 1 a
	 * NodeKindA, 3 a NodeKindL), but the parsers compare against literals and not these constants.
	 */
	final static int TYPE_SYNC_RECORD = 0x2;
	final static int TYPE_KIND_A = 0x1;
	final static int TYPE_KIND_L = 0x3;
	/**
	 * Holds the children in stream order, and both apply paths walk them in that same order.
	 */
	LinkedList2 children;
	/**
	 * Kept multiplied by a constant when read; the apply paths multiply it by another constant
	 * before comparing it with channel.hash.
	 */
	long hashA;
	/**
	 * Scaled on read like hashA and compared against the scaled channel.sessionKey.
	 */
	public long hashB;
	public static boolean enabled = false;
	public static final int SIZE_A = 12;
	public static final int SIZE_B = 256;
	public static final int SIZE_C = 256;
	public static final int SIZE_D = 14;

	
	/**
	 * Any check value other than 1720191634 throws IllegalStateException before a widget is flagged.
	 */
	static final void drawInterface(int groupId, int x, int y, int width, int height, int scrollOffset, int viewWidth, int flagIndex, int check) {
		try {
		    // When the group is not yet loaded, nothing is drawn; the requested widget, or the
		    // first 100 widgets, are only flagged so they are handled later.
		    if (!GamePreferences.cachedInstance.isLoaded(groupId, (byte) 28)) {
			if (check != 1720191634) {
			    throw new IllegalStateException();
			}
			// -1 marks every widget
			if (-1 != flagIndex) {
			    client.widgetDirty[flagIndex] = true;
			} else {
			    // Assumes client.widgetDirty holds at least 100 entries.
			    for (int index = 0; index < 100; index++) {
				if (check != 1720191634) {
				    throw new IllegalStateException();
				}
				client.widgetDirty[index] = true;
			    }
			}
			return;
		    }
		    // Cleared first so that a non-null value after the first load means that load queued
		    // more widgets.
		    Renderable.pendingWidgets = null;
		    // The first pass spans the whole group, from index 0 to the last index of the group's
		    // array.
		    RegionLoader2.drawWidgets(GamePreferences.cachedInstance.groups[groupId], 0,
		            GamePreferences.cachedInstance.groups[groupId].length - 1, -1, -1, x, y, width, height,
		            scrollOffset, viewWidth, flagIndex, 1932391359);
		    if (Renderable.pendingWidgets != null) {
			if (check != 1720191634) {
			    throw new IllegalStateException();
			}
			// Second pass covers the queued widgets, then clears them so a later call starts empty.
			RegionLoader2.drawWidgets(Renderable.pendingWidgets, 0, Renderable.pendingWidgets.length - 1,
			        -1412584499, -1412584499, x, y, width, height, SettingsRegistry.scrollOffset * -680874303,
			        -1122657157 * ClientState.viewWidth, flagIndex, 1624456886);
			Renderable.pendingWidgets = null;
		    }

		} catch (RuntimeException ex) {
		    // Any runtime failure, including the check failures above, leaves the method wrapped
		    // with a tag naming this method.
		    throw ExceptionWrapper.wrap(ex, "gg.mh(" + ')');
		}
	    }
	

	/**
	 * Fills the given node from the buffer in the same format as readFrom. A check of -1856654905
	 * either throws or stops parsing early at the first type byte, so that value never yields a
	 * full parse.
	 */
	public static void decodeInto(GroupNode node, PacketBuffer2 buffer, int check) {
		if (node == null) {
			node.readFrom(buffer, check);
		}

		try {
			node.hashA = buffer.readLong(1383743790) * -3115931458521205687L;
			node.hashB = buffer.readLong(2070081080) * -6219431484227551921L;

			// A type byte of 0 ends the list. For example, the bytes 5, a ValueNode payload, then
			// 0 append exactly one ValueNode.
			for (int type = PacketBuffer2.readUnsignedByteStatic(buffer,
					(byte) 20); type != 0; type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -50)) {
				NodeBase child;
				if (-1856654905 == check) {
					throw new IllegalStateException();
				}

				if (1 == type) {
					if (check == -1856654905) {
						throw new IllegalStateException();
					}

					child = new NodeKindA(node);
				} else if (type == 4) {
					child = new NodeKindS(node);
				} else if (3 == type) {
					if (check == -1856654905) {
						return;
					}

					child = new NodeKindL(node);
				} else if (type == 2) {
					if (check == -1856654905) {
						return;
					}

					child = new SyncRecord(node);
				} else {
					// Any type outside 1 to 5 aborts the parse, and children already appended stay
					// in the list.
					if (5 != type) {
						throw new RuntimeException("");
					}

					if (-1856654905 == check) {
						throw new IllegalStateException();
					}

					child = new ValueNode(node);
				}

				// The child consumes its whole payload here, so the next type byte read by the
				// loop starts right after it.
				child.readFrom(buffer, -830685594);
				LinkedList2.addLast(node.children, child);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gg.ap(" + ')');
		}
	}

	public GroupNode(PacketBuffer2 buffer) {
		// The list must exist before decodeInto runs, because decodeInto appends to it.
		this.children = new LinkedList2();
		// This starting value is overwritten when decodeInto reads the second long.
		this.hashB = 6219431484227551921L;
		decodeInto(this, buffer, 1564800486);
	}

	/**
	 * Static form of applyTo with no check argument and no exception wrapping; it matches and
	 * advances in the same way.
	 */
	public static void dispatchToChildren(GroupNode node, ClanChannelImpl channel) {
		if (channel.hash == node.hashA * -8742692319367184903L && channel.sessionKey * -6173762561185738429L == ((node.hashB
				* 3274406513398282671L))) {
			for (NodeBase child = (NodeBase) node.children.first(); child != null; child = (NodeBase) LinkedList2
					.next(node.children)) {
				child.applyTo(channel, (byte) 0);
			}

			// Adding an odd constant changes the scaled sessionKey, because the product of two odd
			// numbers is never zero modulo 2 to the 64th. Applying the same group twice in a row
			// therefore fails the match and throws.
			channel.sessionKey += 5319801436572484459L;
			return;
		}
		throw new RuntimeException("");
	}

	/**
	 * Same format as readFrom, but without the check argument and without wrapping exceptions.
	 */
	void readNodes(PacketBuffer2 buffer) {
		this.hashA = buffer.readLong(1757969909) * -3115931458521205687L;
		this.hashB = buffer.readLong(1761538512) * -6219431484227551921L;

		for (int type = PacketBuffer2.readUnsignedByteStatic(buffer,
				(byte) 11); type != 0; type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 19)) {
			NodeBase child;
			if (1 == type) {
				child = new NodeKindA(this);
			} else if (type == 4) {
				child = new NodeKindS(this);
			} else if (3 == type) {
				child = new NodeKindL(this);
			} else if (type == 2) {
				child = new SyncRecord(this);
			} else {
				if (5 != type) {
					throw new RuntimeException("");
				}

				child = new ValueNode(this);
			}

			child.readFrom(buffer, -830685594);
			LinkedList2.addLast(this.children, child);
		}

	}

	/**
	 * Same byte layout as readNodes; it differs only in the constant arguments passed to the
	 * buffer readers.
	 */
	void readNodesLegacy(PacketBuffer2 buffer) {
		this.hashA = buffer.readLong(1538234330) * -3115931458521205687L;
		this.hashB = buffer.readLong(1886917280) * -6219431484227551921L;

		for (int type = PacketBuffer2.readUnsignedByteStatic(buffer,
				(byte) 28); type != 0; type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -109)) {
			NodeBase child;
			if (1 == type) {
				child = new NodeKindA(this);
			} else if (type == 4) {
				child = new NodeKindS(this);
			} else if (3 == type) {
				child = new NodeKindL(this);
			} else if (type == 2) {
				child = new SyncRecord(this);
			} else {
				if (5 != type) {
					throw new RuntimeException("");
				}

				child = new ValueNode(this);
			}

			child.readFrom(buffer, -830685594);
			LinkedList2.addLast(this.children, child);
		}

	}

	/**
	 * Copies the scaled pendingMenuIndex into menuIndex and marks the game state as updated; the
	 * check argument is not read.
	 */
	static final void resetFrameState(int check) {
		try {
			client.menuIndex = -1597749263 * client.pendingMenuIndex;
			GameState.updated = true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gg.oq(" + ')');
		}
	}

	public static String getLabel(ClientHost host) {
		return host.name;
	}

	/**
	 * Wrapped form of dispatchToChildren; a check other than 1556211735 throws after the hash
	 * matches.
	 */
	public void applyTo(ClanChannelImpl channel, int check) {
		try {
			if (channel.hash == this.hashA * -8742692319367184903L) {
				if (check != 1556211735) {
					throw new IllegalStateException();
				}

				if (channel.sessionKey * -6173762561185738429L == ((this.hashB * 3274406513398282671L))) {
					for (NodeBase child = (NodeBase) this.children.first(); child != null; child = (NodeBase) LinkedList2
							.next(this.children)) {
						if (check != 1556211735) {
							throw new IllegalStateException();
						}

						child.applyTo(channel, (byte) 0);
					}

					channel.sessionKey += 5319801436572484459L;
					return;
				}
			}

			// A mismatch on either the hash or the session key ends here, without touching any
			// child or the sessionKey.
			throw new RuntimeException("");
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gg.aj(" + ')');
		}
	}

	/**
	 * Instance form of decodeInto, with the same early exits for a check of -1856654905.
	 */
	void readFrom(PacketBuffer2 buffer, int check) {
		try {
			this.hashA = buffer.readLong(1383743790) * -3115931458521205687L;
			this.hashB = buffer.readLong(2070081080) * -6219431484227551921L;

			for (int type = PacketBuffer2.readUnsignedByteStatic(buffer,
					(byte) 20); type != 0; type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -50)) {
				NodeBase child;
				if (-1856654905 == check) {
					throw new IllegalStateException();
				}

				if (1 == type) {
					if (check == -1856654905) {
						throw new IllegalStateException();
					}

					child = new NodeKindA(this);
				} else if (type == 4) {
					child = new NodeKindS(this);
				} else if (3 == type) {
					if (check == -1856654905) {
						return;
					}

					child = new NodeKindL(this);
				} else if (type == 2) {
					if (check == -1856654905) {
						return;
					}

					child = new SyncRecord(this);
				} else {
					if (5 != type) {
						throw new RuntimeException("");
					}

					if (-1856654905 == check) {
						throw new IllegalStateException();
					}

					child = new ValueNode(this);
				}

				child.readFrom(buffer, -830685594);
				LinkedList2.addLast(this.children, child);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gg.ap(" + ')');
		}
	}
}
