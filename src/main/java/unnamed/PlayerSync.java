/*
 * Decodes the player update packet into 2048 per-slot PlayerGroup records and mirrors them into
 * each world view's Player objects. A session starts with one of the readLocalPlayer variants,
 * which places the local slot and gives every other slot a coarse position. Later packets go
 * through readSyncUpdate or a similar pipeline. The bit-packed list passes apply movement and
 * queue slots in deleteIndices (removal) and resetIndices (update block). The queued slots'
 * Players are then removed, a bounds pass creates or removes Players per view, the queued update
 * blocks are read in byte mode, and dirty slots push their Casing to their members.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the 2048 player slots and decodes the player update packet into them.
 */
public class PlayerSync {

	/**
	 * Number of slots queued in resetIndices for an update block. Each sync pipeline zeroes it
	 * before the list read, and readUpdateMasks reads it back as removedCount * -664872917 to know
	 * how many blocks follow the bit section.
	 */
	int removedCount;
	public static byte[][][] tileData;
	static final int SYNC_BUFFER_SIZE = 2;
	/**
	 * One PlayerGroup per slot 0..2047, created once in the constructor. Slots are reset or
	 * cleared in place and never replaced, so a PlayerGroup reference held elsewhere stays tied to
	 * the same slot for the life of this instance.
	 */
	final PlayerGroup[] players;
	/**
	 * Per-slot flag that is set when a movement record changes the position. The flush loops push
	 * models[slot] to the group's members and clear it. Type-0 records, delta's type 0 and the
	 * exact-move block (mask 0x8000) clear it, so nothing is pushed for that slot in the current
	 * packet.
	 */
	final boolean[] dirtyFlags;
	/**
	 * Casing to push on the next flush for each slot. It comes from the group's moveSpeed after a
	 * movement record or mask 0x4000, or from the mask 0x2000 byte.
	 */
	final Casing[] models;
	/**
	 * Work buffer of 5000 bytes that every mask reader shares for chat text and for the discarded
	 * 0x20 block. Its offset is set to 0 before and after each copy, so the next reader always
	 * starts at the front.
	 */
	final PacketBuffer2 scratchBuffer;
	/**
	 * Three-entry array refilled by mask 0x800 and passed to setActions; the same array object is
	 * used for every slot.
	 */
	final String[] playerNames;
	static final int UPDATE_FLAG = 1;
	/**
	 * Slots removed by a type-0 movement record in this packet. deleteCount is zeroed at the start
	 * of each list read. The removal loops take the Player for each listed slot out of every world
	 * view and clear its group.
	 */
	final int[] deleteIndices;
	/**
	 * Slots whose movement record set the leading 1-bit flag, in the order the records appear.
	 * After the bit section, readUpdateMasks reads one update block per entry in this same order,
	 * so the order must match the packet.
	 */
	final int[] resetIndices;
	/**
	 * Length of activeIndices, which the loops read as activeCount * -2126448481. It is set to 0
	 * and refilled whenever the lists are rebuilt.
	 */
	int activeCount;
	/**
	 * Length of inactiveIndices, which the loops read as inactiveCount * -396474707.
	 */
	int inactiveCount;
	int deleteCount;
	/**
	 * Slots for which PlayerGroup.isIdleOf was true at the last rebuild; after a readLocalPlayer
	 * variant it holds only the local slot. These slots get readPlayerStep records and take part
	 * in the view bounds pass and the model flush.
	 */
	final int[] activeIndices = new int[2048];
	/**
	 * Every other slot from 1 to 2047. Their records go through delta, which changes pendingStep
	 * and the plane rather than position.
	 */
	final int[] inactiveIndices;

	/**
	 * For each active slot whose dirty flag is set, passes models[slot] to the group's syncMembers
	 * and then clears the flag, so each change is pushed once. A slot outside activeIndices keeps
	 * its flag until it becomes active. This is the same loop as flushPlayerModels, without its
	 * argument check.
	 */
	void flushDirtyModels() {
		for (int i = 0; i < activeCount * -2126448481; i++) {
			int index = activeIndices[i];
			if (dirtyFlags[index]) {
				players[index].syncMembers(models[index], (byte) 30);
				dirtyFlags[index] = false;
			}
		}
	}
	/**
	 * Starts a fresh session. clearPlayers resets all 2048 groups, then a 30-bit field places the
	 * local slot. Its Player is created in GameState2.mainView and stored in
	 * EffectList.sharedState, and activeIndices becomes just that slot. Every other slot from 1 to
	 * 2047 then gets an 18-bit coarse position and goes into inactiveIndices. With the local slot
	 * in that range the section is 30 + 2046 × 18 = 36858 bits. Any arg other than -51952950
	 * returns at the first loop step, leaving the inactive list empty and the buffer unaligned.
	 */
	final void readLocalPlayer(BitPacketBuffer buf, int arg) {
		try {
			this.clearPlayers(-459062208);
			buf.markBitPosition(1979851245);
			int localIndex = client.localPlayerIndex * 1658742543;
			PlayerGroup localGroup = players[localIndex];
			// 30-bit packed location for the local slot; setPosition(-1) runs first, and
			// setFromPacked then decodes this value into the group's position.
			int origin = buf.readBitsChecked(30, -192851006);
			localGroup.setPosition(-1, (byte) 15);
			localGroup.position.setFromPacked(origin, 779893730);
			// With moveFlag at 0, the local slot falls in the first active pass (bit 0 clear) of
			// the next list read.
			localGroup.moveFlag = 0;
			Player localPlayer = localGroup.createPlayer(localIndex, GameState2.mainView, -609131142);
			PlayerGroup.addTo(localGroup, localPlayer, (byte) 0);
			PlayerRegistry.register(GameState2.mainView.players, localPlayer, localIndex);
			// The bounds pass never removes the Player held here from a view, so the local player
			// stays present even outside a view's bounds.
			EffectList.sharedState = localPlayer;
			activeCount = 0;
			// Makes localIndex the only active entry. The count is updated inside the subscript
			// before the slot is chosen.
			activeIndices[(activeCount -= 514186401) * -2126448481 - 1] = localIndex;
			inactiveCount = 0;
			// The loop starts at 1, so slot 0 never gets a coarse position or an inactive entry
			// here.
			for (int i = 1; i < 2048; i++) {
				if (arg != -51952950) {
					return;
				}
				if (localIndex == i) {
					if (arg != -51952950) {
						throw new IllegalStateException();
					}
				} else {
					int packed = buf.readBitsChecked(18, -428019786);
					// The 18 bits split into the top 2, the middle 8 and the low 8. For example,
					// packed 0x20304 passes 2, 3 and 4 to PackedLocation.pack.
					players[i].setPosition(PackedLocation.pack(packed >> 16, packed >> 8 & 0xff, packed & 0xff, 170720704), (byte) 43);
					inactiveIndices[(inactiveCount += 1913457957) * -396474707 - 1] = i;
				}
			}
			// Ends the bit section at a byte boundary so that later byte reads start cleanly.
			BitPacketBuffer.alignToByte(buf, 1712905351);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dx.ap(" + ')');
		}
	}
	/**
	 * Resets every slot's group and empties activeIndices. inactiveIndices and its count are left
	 * as they were.
	 */
	void resetPlayers() {
		activeCount = 0;
		for (int i = 0; i < 2048; i++) {
			PlayerGroup.reset(players[i], -1122589194);
		}
	}
	/**
	 * Sets Actor.syncPending, and refreshActivePlayers clears it. In readSyncUpdate the flag is
	 * therefore true for the whole decode, and it stays true if decoding throws before the final
	 * refresh.
	 */
	public void markSyncPending(BitPacketBuffer buf, int arg) {
		Actor.syncPending = true;
	}
	/**
	 * For each slot in deleteIndices, takes that slot's Player out of every world view in
	 * client.worldViews: group.remove unlinks it from the group and player.remove is called on it.
	 * clearGroup then empties the group. Afterwards a deleted slot has no Player in any view.
	 * releaseDeletedPlayers, clearDeletedPlayers and flushPendingAppearance contain the same loop.
	 */
	public static void refreshPlayerModels(PlayerSync sync) {
        if (sync == null) {
            sync.clearDeletedPlayers();
            return;
        }
        for (int i = 0; i < -1458080759 * sync.deleteCount; i++) {
            int index = sync.deleteIndices[i];
            PlayerGroup group = sync.players[index];
            for (Actor3 actor : (Iterable<Actor3>) client.worldViews) {
                Player player = (Player) actor.players.get(index);
                if (null != player) {
                    group.remove(player, 1194392013);
                    player.remove();
                }
            }
            PlayerGroup.clearGroup(group, -1609393928);
        }
    }

	/**
	 * Reads one active slot's movement record in the same bit layout as readPlayerStep. The record
	 * is a 1-bit update-block flag and a 2-bit type. Type 0 means removal, types 1 and 2 carry a
	 * 3-bit or 4-bit step, and type 3 carries a 1-bit choice between a 12-bit and a 30-bit
	 * position change. Each position-changing branch sets the dirty flag and copies the group's
	 * moveSpeed into models for the next flush.
	 */
	void readMovementUpdate(BitPacketBuffer buf, int arg) {
		int flag = buf.readBitsChecked(1, -2027829320) == 1 ? 1 : 0;
		if (flag != 0) {
			// Queues the slot for an update block, which readUpdateMasks reads after the bit
			// section.
			resetIndices[(removedCount -= 1331485053) * -1507733782 - 1] = arg;
		}
		int type = buf.readBitsChecked(2, -825395034);
		PlayerGroup group = this.players[arg];
		if (type == 0) {
			// With the flag also set, a type-0 record only clears the dirty flag and returns; the
			// slot is not removed and no further bits are read.
			if (flag != 0) {
				dirtyFlags[arg] = false;
				return;
			}
			// The local slot cannot be removed by a record; a type-0 removal for it throws.
			if (client.localPlayerIndex * 1658742543 == arg) {
				throw new RuntimeException();
			}
			// advanceStep runs before the optional nested delta record, which then adjusts the
			// group's pendingStep.
			group.advanceStep(-835656924);
			if (buf.readBitsChecked(1, 791508643) != 0) {
				delta(buf, arg, -942390591);
			}
			// Queues the slot for removal. In readSyncUpdate, flushPendingAppearance removes its
			// Players right after the list read.
			this.deleteIndices[(deleteCount -= 1709417927) * 2107498241 - 1] = arg;
		} else if (type == 1) {
			int step = buf.readBitsChecked(3, -827570403);
			PackedLocation origin = group.position;
			if (step == 0) {
				origin.x -= 790976447;
				origin.y -= 66257915;
			} else if (1 == step) {
				origin.y -= -1133380528;
			} else if (2 == step) {
				origin.x += 790976447;
				origin.y -= 945936842;
			} else if (step == 3) {
				origin.x -= 790976447;
			} else if (step == 4) {
				origin.x += 790976447;
			} else if (step == 5) {
				origin.x -= -1189096907;
				origin.y += 66257915;
			} else if (6 == step) {
				origin.y += 66257915;
			} else if (7 == step) {
				origin.x += 790976447;
				origin.y += 66257915;
			}
			dirtyFlags[arg] = true;
			this.models[arg] = group.moveSpeed;
		} else if (type == 2) {
			int step = buf.readBitsChecked(4, -1198099742);
			PackedLocation origin = group.position;
			if (step == 0) {
				origin.x -= 1581952894;
				origin.y -= 132515830;
			} else if (1 == step) {
				origin.x -= 790976447;
				origin.y -= -2136417104;
			} else if (step == 2) {
				origin.y -= 132515830;
			} else if (3 == step) {
				origin.x += 1185052839;
				origin.y -= -586193192;
			} else if (step == 4) {
				origin.x += 1581952894;
				origin.y -= 132515830;
			} else if (5 == step) {
				origin.x -= 1581952894;
				origin.y -= 66257915;
			} else if (6 == step) {
				origin.x -= 379405311;
				origin.y -= -1330413966;
			} else if (step == 7) {
				origin.x -= 1581952894;
			} else if (8 == step) {
				origin.x += 1581952894;
			} else if (9 == step) {
				origin.x -= 1031119291;
				origin.y -= 838935454;
			} else if (10 == step) {
				origin.x += 1581952894;
				origin.y -= 1766525881;
			} else if (step == 11) {
				origin.x -= 1581952894;
				origin.y += 132515830;
			} else if (step == 12) {
				origin.x -= 790976447;
				origin.y += 611415848;
			} else if (13 == step) {
				origin.y += 132515830;
			} else if (14 == step) {
				origin.x += 790976447;
				origin.y += 132515830;
			} else if (step == 15) {
				origin.x += 1103296648;
				origin.y -= 75179533;
			}
			dirtyFlags[arg] = true;
			this.models[arg] = group.moveSpeed;
		} else {
			// Type 3: a 0 bit selects the 12-bit relative change and a 1 bit selects the 30-bit
			// change.
			if (buf.readBitsChecked(1, 505130872) == 0) {
				int packed = buf.readBitsChecked(12, -31713660);
				int dx = packed >> 10;
				int dy = packed >> 5 & 0x1f;
				if (dy > 15) {
					dy -= 32;
				}
				int dz = packed & 0xb02b140e;
				if (dz > 15) {
					dz -= 32;
				}
				PackedLocation origin = group.position;
				origin.plane = 1629189539 * (byte) (dx + 719968039 * origin.plane & 3);
				origin.x += 790976447 * dy;
				origin.y += 66257915 * dz;
				dirtyFlags[arg] = true;
				this.models[arg] = group.moveSpeed;
			} else {
				int packed = buf.readBitsChecked(30, 204662455);
				int x = PackedLocation.getPlane(packed, (short) 20496);
				int y = PackedLocation.getX(packed, -1522684057);
				int plane = PackedLocation.getY(packed, -1032160004);
				PackedLocation origin = group.position;
				origin.plane = 1329180155 * (byte) (-1972014661 * origin.plane + x & 3);
				origin.x = (origin.x * 1137350719 + y & 0x3fff) * -617981611;
				origin.y = 66257915 * (plane + -1222896010 * origin.y & 0xaf703bf2);
				dirtyFlags[arg] = true;
				this.models[arg] = group.moveSpeed;
			}
		}
	}
	/**
	 * Reads a variable-width count: a 2-bit selector, then 0, 5, 8 or 11 bits, so the largest
	 * possible values are 0, 31, 255 and 2047. For example, selector 2 followed by the 8 bits
	 * 00010100 gives 20. This is the same layout as readCount.
	 */
	public static int readPlayerCount(PlayerSync sync, BitPacketBuffer buf) {
        if (sync == null) {
            sync.readPlayerSync(buf);
        }
        int type = buf.readBitsChecked(2,  -198614638);
        int count;
        if (0 == type) {
            count = 0;
        } else if (1 == type) {
            count = buf.readBitsChecked(5, 633318789);
        } else if (2 == type) {
            count = buf.readBitsChecked(8, -216006225);
        } else {
            count = buf.readBitsChecked(11, -82973001);
        }
        return count;
    }
	/**
	 * Applies one slot's update block, where mask bits choose which fields follow. Fields are read
	 * in a fixed order: 0x400, 1, 0x10000, 0x40, 0x4000, 0x80, 0x2000, 2, 0x8000, 0x800, 8,
	 * 0x1000, 0x20, 0x10. Each read advances the buffer, so reordering branches or skipping a read
	 * shifts every later field and every later slot's block. Bits 4 and 0x200 only announce extra
	 * mask bytes (see readUpdateMasks) and have no branch here.
	 */
	void readPlayerInfoMask(BitPacketBuffer buf, int arg, int mask) {
		PlayerGroup group = players[arg];
		int sentinel = Integer.MAX_VALUE;
		if (0 != (mask & 0x400)) {
			int header = buf.readShortAltOffset(-1570130808);
			final int textLength0;
			// A header whose high byte is 13 to 20 carries 1 to 8 trailing bytes after the text.
			// For example, header 0x0F05 has high byte 15, so 3 bytes follow; any other high byte
			// carries none.
			int value = header >> 8;
			if (value >= 13 && value <= 20) {
				textLength0 = value - 12;
			} else {
				textLength0 = 0;
			}
			// The next byte is an id that CacheLookup.forId looks up among MenuAction.values().
			MenuAction menu = (MenuAction) CacheLookup.forId(MenuAction.values(), PacketBuffer2.readUnsignedByteStatic(buf, (byte) 77), (byte) 1);
			boolean hasFlag = buf.readUnsignedByteNeg(-499234783) == 1;
			int textLength = PacketBuffer2.readUnsignedByteStatic(buf,  (byte) 58);
			// The text bytes are copied into the front of scratchBuffer with readBytesReverse,
			// then read back from offset 0 as a string that is sentence-cased and passed through
			// FontMetrics.formatText.
			scratchBuffer.offset = 0;
			buf.readBytesReverse(scratchBuffer.data, 0, textLength, -1771159010);
			scratchBuffer.offset = 0;
			String text = FontMetrics.formatText(Casing.toSentenceCase(ValueNode.readString(scratchBuffer, (byte) 92), (byte) 1));
			byte[] bytes = null;
			// The trailing bytes come after the text in the stream, so they can only be read once
			// the text has been consumed.
			if (textLength0 > 0 && textLength0 <= 8) {
				bytes = new byte[textLength0];
				for (int i = 0; i < textLength0; i++) {
					bytes[i] = buf.readNegByte(271799342);
				}
			}
			group.showChat(header, menu, hasFlag, text, bytes, 1751336147);
		}
		if ((mask & 1) != 0) {
			group.setOverheadText(buf.readCString((byte) -13), 1895349370);
		}
		if ((mask & 0x10000) != 0) {
			int count = buf.readUnsignedByteSub2(-388191261);
			// Each spot record is 7 bytes: a byte, a short, and an int whose high 16 bits and low
			// 16 bits become separate arguments to applySpots.
			for (int i = 0; i < count; i++) {
				int a = buf.readUnsignedByteA(-630723124);
				int b = buf.readUnsignedShortAlt((byte) 7);
				int packed = buf.readIntSwapped(1297063668);
				group.applySpots(a, b, packed >> 16, packed & 0xffff, 1671676252);
			}
		}
		if ((mask & 0x40) != 0) {
			int count = buf.readUnsignedByteSub2(-388191261);
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					int a = -1;
					int b = -1;
					int c = -1;
					// Hitsplat records take three shapes, chosen by their first smart value. A
					// value of 32767 brings four more values, read in the order d, b, a, c. A
					// value of 32766 brings none and becomes d = -1. Any other value is d,
					// followed by one value b. One final smart value is read for every shape and
					// passed as the last argument.
					int d = buf.readSmartShort(-2139696080);
					if (d == 32767) {
						d = buf.readSmartShort(-1061256568);
						b = buf.readSmartShort(216478347);
						a = buf.readSmartShort(1755807067);
						c = buf.readSmartShort(1760443452);
					} else if (d != 32766) {
						b = buf.readSmartShort(1186723853);
					} else {
						d = -1;
					}
					group.addHitsplats(d, b, a, c, buf.readSmartShort(-1612949831));
				}
			}
			int count2 = buf.readUnsignedByteNeg(-499234783);
			if (count2 > 0) {
				for (int i = 0; i < count2; i++) {
					// For each health-bar record, b = 32767 removes bar a and reads nothing more.
					// Otherwise c and d follow; a positive b adds one more byte, and otherwise d
					// is passed a second time in that position.
					int a = buf.readSmartShort(334117296);
					int b = buf.readSmartShort(-1637792352);
					if (32767 != b) {
						int c = buf.readSmartShort(80451710);
						int d = buf.readUnsignedByteSub2(-388191261);
						int count1;
						if (b > 0) {
							count1 = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 85);
						} else {
							count1 = d;
						}
						group.pushHealthBars(a, b, c, d, count1, (byte) 114);
					} else {
						group.removeHealthBar(a, (byte) 93);
					}
				}
			}
		}
		if (0 != (mask & 0x4000)) {
			group.moveSpeed = (Casing) CacheLookup.forId(Casing.values(), PacketBuffer2.readByteStatic4(buf, (byte) 58), (byte) 1);
			// sentinel never changes, so this test always passes and models[arg] always takes the
			// new moveSpeed.
			if (Integer.MAX_VALUE == sentinel) {
				models[arg] = group.moveSpeed;
			}
		}
		if (0 != (mask & 0x80)) {
			// The appearance block is copied into its own array and wrapped in a fresh
			// PacketBuffer2, so assignAppearanceOf reads it from offset 0 apart from the main
			// buffer.
			int length = buf.readUnsignedByteNeg(-499234783);
			byte[] bytes = new byte[length];
			PacketBuffer2 packet = new PacketBuffer2(bytes);
			buf.readBytes(bytes, 0, length, (short) 255);
			PlayerGroup.assignAppearanceOf(group, packet, 1223234599);
		}
		if ((mask & 0x2000) != 0) {
			// The value 127 selects Casing.INSTANT instead of a lookup.
			byte casingId = PacketBuffer2.readByteStatic2(buf, 587875902);
			if (casingId == 127) {
				models[arg] = Casing.INSTANT;
			} else {
				models[arg] = (Casing) CacheLookup.forId(Casing.values(), casingId, (byte) 1);
			}
		}
		if (0 != (mask & 2)) {
			// 24-bit index built from a short plus a byte shifted left by 16. All ones (0xFFFFFF =
			// 16777215) is passed on as -1.
			int i = buf.readUnsignedShortAlt((byte) 7) + (buf.readUnsignedByteA(-1255629091) << 16);
			if (i == 16777215) {
				i = -1;
			}
			group.assignInteracting(i, (byte) 25);
		}
		if ((mask & 0x8000) != 0) {
			// Java evaluates arguments left to right, so the read order is the argument order:
			// four bytes, two shorts each offset by the cycle term, then one unsigned short.
			group.setExactMove(PacketBuffer2.readByteStatic4(buf, (byte) 77), PacketBuffer2.readByteStatic2(buf, 587875902), buf.readByteSub128(-1552406149),
					PacketBuffer2.readByteStatic4(buf, (byte) 126), buf.readShortA(-1558112450) + -195102339 * client.cycle,
					buf.readShortA(-1128533910) + -195102339 * client.cycle, buf.readUnsignedShortAlt((byte) 7), (byte) 32);
			// Clearing the dirty flag here keeps flushPlayerModels from pushing models for this
			// slot in the same packet.
			dirtyFlags[arg] = false;
		}
		if ((mask & 0x800) != 0) {
			for (int i = 0; i < 3; i++) {
				// The three strings overwrite the shared playerNames array before it is handed to
				// setActions.
				playerNames[i] = buf.readCString((byte) 31);
			}
			group.setActions(playerNames, 1302216585);
		}
		if ((mask & 8) != 0) {
			group.turnTo(buf.readShortLE4((byte) -27), 1267643517);
		}
		if (0 != (mask & 0x1000)) {
			// The arguments are two cycle-relative shorts, three signed bytes, then an unsigned
			// byte narrowed to byte; they are read left to right, like the exact-move block.
			group.setRecolor(client.cycle * -195102339 + buf.readShortA(-1718974510), client.cycle * -195102339 + buf.readShortAltOffset(-1610429584),
					buf.readNegByte(1171390050), buf.readByteSub128(251669892), PacketBuffer2.readByteStatic4(buf, (byte) 42),
					(byte) PacketBuffer2.readUnsignedByteStatic(buf, (byte) 7), -221475203);
		}
		if (0 != (mask & 0x20)) {
			// Block 0x20 is read in full and discarded: a short, two bytes, then a length-prefixed
			// run copied into scratchBuffer. Reading it keeps the later fields in step.
			buf.readUnsignedShortAlt((byte) 7);
			buf.readUnsignedByteNeg(-499234783);
			buf.readUnsignedByteSub2(-388191261);
			int length = buf.readUnsignedByteNeg(-499234783);
			scratchBuffer.offset = 0;
			buf.readBytesReverse(scratchBuffer.data, 0, length, -1774703930);
			scratchBuffer.offset = 0;
		}
		if ((mask & 0x10) != 0) {
			int animation = buf.readShortAltOffset(-189804951);
			// 65535 is passed as -1, the same convention as the all-ones interaction index.
			if (animation == 65535) {
				animation = -1;
			}
			group.animateAll(animation, PacketBuffer2.readUnsignedByteStatic(buf, (byte) 21), (byte) 94);
		}
	}
	/**
	 * Decodes one player update packet of arg bytes. The bit section must be read first because
	 * the update blocks follow it in the buffer. Deleted slots lose their Players before the
	 * bounds pass. Masks run after movement so that their Casing changes and dirty-flag clears
	 * reach flushPlayerModels. For example, arg 120 with 118 bytes consumed throws with the
	 * message "118 120", and any b other than 9 throws IllegalStateException instead.
	 * RuntimeExceptions are passed to ExceptionWrapper.wrap with a tag, and the result is thrown.
	 */
	public static void readSyncUpdate(PlayerSync sync, BitPacketBuffer buf, int arg, byte b) {
        if (sync == null) {
            sync.syncPlayerState(buf, arg, b);
        }
        sync.markSyncPending(buf, arg);
        try {
            // Records the byte offset before decoding; it is compared with arg at the end to check
            // that exactly the packet was consumed.
            int start = buf.offset * -1275301079;
            // resetIndices is refilled by the bit section, so its count starts again from 0.
            sync.removedCount = 0;
            sync.readPlayerUpdateLists(buf, -1751480283);
            sync.flushPendingAppearance((byte) 38);
            sync.applyPlayerUpdates(564385355);
            readUpdateMasks(sync, buf, (short) -5828);
            flushPlayerModels(sync, -1076560461);
            // The size check runs only after the flush, so a short or long packet has already
            // changed slot state by the time it throws.
            if (buf.offset * -1275301079 - start != arg) {
                if (b != 9) {
                    throw new IllegalStateException();
                }
                throw new RuntimeException(new StringBuilder().append(buf.offset * -1275301079 - start).append(" ").append(arg).toString());
            }
            // Clears Actor.syncPending and refreshes each active Player, only after a successful
            // size check.
            sync.refreshActivePlayers(buf, arg);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.aj(").append(')').toString());
        }
    }
	public static boolean isOnScreen(Renderable renderable) {
		return renderable.onScreen;
	}
	/**
	 * Reads the bit-packed movement lists. In each pass a slot is handled one of three ways: an
	 * outstanding skip count covers it, a 0 bit followed by a readCount value skips it and that
	 * many further eligible slots, or a 1 bit is followed by its record. Active slots use
	 * readPlayerStep and inactive slots use delta. For example, a 0 bit then selector 1 and the
	 * value 3 marks this slot and the next three, and no bits are read for those three. A skip
	 * that runs past the end of a pass throws. Any arg at or above -484456527 throws or returns at
	 * the first eligible slot.
	 */
	void readPlayerUpdateLists(BitPacketBuffer buf, int arg) {
		try {
			this.deleteCount = 0;
			int skip = 0;
			// Active slots, then inactive slots, each in two passes split by bit 0 of the slot flags.
			buf.markBitPosition(-1706905751);
			for (int i = 0; i < activeCount * -2126448481; i++) {
				if (arg >= -484456527) {
					throw new IllegalStateException();
				}
				int index = activeIndices[i];
				if (0 == (players[index].moveFlag & 1)) {
					if (arg >= -484456527) {
						throw new IllegalStateException();
					}
					if (skip > 0) {
						if (arg >= -484456527) {
							throw new IllegalStateException();
						}
						skip--;
						// Bit 1 of moveFlag marks a slot as skipped in this packet.
						players[index].moveFlag |= 2;
					} else if (0 == buf.readBitsChecked(1, -1359430503)) {
						if (arg >= -484456527) {
							throw new IllegalStateException();
						}
						// The slot that carries the count is itself skipped, so a count of n
						// covers n + 1 slots in total.
						skip = readCount(buf, 1599829009);
						players[index].moveFlag |= 2;
					} else {
						readPlayerStep(buf, index, 776433284);
					}
				}
			}
			BitPacketBuffer.alignToByte(buf, -1919680019);
			// A leftover count means the skip ran past the last eligible slot of this pass, which
			// the packet must not do.
			if (skip != 0) {
				if (arg >= -484456527) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			// Second pass over the same active list, now taking only the slots with bit 0 set; the
			// skip counter carries on from the previous pass and is already 0 here.
			buf.markBitPosition(322294876);
			for (int i = 0; i < activeCount * -2126448481; i++) {
				if (arg >= -484456527) {
					throw new IllegalStateException();
				}
				int index = activeIndices[i];
				if ((players[index].moveFlag & 1) != 0) {
					if (skip > 0) {
						if (arg >= -484456527) {
							throw new IllegalStateException();
						}
						skip--;
						players[index].moveFlag |= 2;
					} else if (buf.readBitsChecked(1, -400811471) == 0) {
						skip = readCount(buf, -1930207208);
						players[index].moveFlag |= 2;
					} else {
						readPlayerStep(buf, index, 164641911);
					}
				}
			}
			BitPacketBuffer.alignToByte(buf, 1560511062);
			if (0 != skip) {
				if (arg >= -484456527) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			buf.markBitPosition(-600619509);
			// Inactive slots come next, starting with those whose bit 0 is set, which is the
			// reverse of the active order.
			for (int i = 0; i < inactiveCount * -396474707; i++) {
				if (arg >= -484456527) {
					return;
				}
				int index = inactiveIndices[i];
				if ((players[index].moveFlag & 1) != 0) {
					if (arg >= -484456527) {
						throw new IllegalStateException();
					}
					if (skip > 0) {
						skip--;
						players[index].moveFlag |= 2;
					} else if (buf.readBitsChecked(1, 277766703) == 0) {
						if (arg >= -484456527) {
							throw new IllegalStateException();
						}
						skip = readCount(buf, -1170117635);
						players[index].moveFlag |= 2;
					} else if (delta(buf, index, -1481773061)) {
						if (arg >= -484456527) {
							throw new IllegalStateException();
						}
						players[index].moveFlag |= 2;
					}
				}
			}
			BitPacketBuffer.alignToByte(buf, 1123983884);
			if (skip != 0) {
				if (arg >= -484456527) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			buf.markBitPosition(1343155905);
			for (int i = 0; i < inactiveCount * -396474707; i++) {
				int index = inactiveIndices[i];
				if ((players[index].moveFlag & 1) == 0) {
					if (arg >= -484456527) {
						return;
					}
					if (skip > 0) {
						if (arg >= -484456527) {
							throw new IllegalStateException();
						}
						skip--;
						players[index].moveFlag |= 2;
					} else if (0 == buf.readBitsChecked(1, -476736439)) {
						if (arg >= -484456527) {
							throw new IllegalStateException();
						}
						skip = readCount(buf, 582826379);
						players[index].moveFlag |= 2;
					} else if (delta(buf, index, 1192621621)) {
						if (arg >= -484456527) {
							throw new IllegalStateException();
						}
						players[index].moveFlag |= 2;
					}
				}
			}
			BitPacketBuffer.alignToByte(buf, 1445074216);
			if (skip != 0) {
				if (arg >= -484456527) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			// Both lists are rebuilt from scratch after all four passes. A slot that changes state
			// during the passes stays in the list it started in until this point.
			activeCount = 0;
			inactiveCount = 0;
			for (int i = 1; i < 2048; i++) {
				if (arg >= -484456527) {
					throw new IllegalStateException();
				}
				// The shift moves this packet's skip mark (bit 1) into bit 0. In the next packet a
				// skipped slot is then handled in the other pass of its list.
				players[i].moveFlag >>= 1;
				// Slot 0 is never listed, because the loop starts at 1.
				if (PlayerGroup.isIdleOf(players[i], 718137620)) {
					activeIndices[(activeCount -= 514186401) * -2126448481 - 1] = i;
				} else {
					inactiveIndices[(inactiveCount += 1913457957) * -396474707 - 1] = i;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.an(").append(')').toString());
		}
	}
	/**
	 * Decodes one inactive slot's record into pendingStep and the plane, or, for type 0, into
	 * applyPendingStep. Type 0 reads an optional nested record, two 13-bit values and an
	 * update-block flag, then returns true. Types 1 to 3 only adjust pendingStep and return false,
	 * so the caller marks the slot only for type 0. An arg of 440620067 throws in most branches.
	 */
	boolean delta(BitPacketBuffer buf, int index, int arg) {
		try {
			PlayerGroup group = players[index];
			int type = buf.readBitsChecked(2, 294921807);
			if (type == 0) {
				if (arg == 440620067) {
					throw new IllegalStateException();
				}
				if (buf.readBitsChecked(1, -524250163) != 0) {
					if (arg == 440620067) {
						throw new IllegalStateException();
					}
					// The nested record is read before the two 13-bit values, so it changes
					// pendingStep before applyPendingStep uses them.
					delta(buf, index, 877763335);
				}
				// Two 13-bit values (0..8191 each), passed unchanged to applyPendingStep.
				int dx = buf.readBitsChecked(13, -674381511);
				int dy = buf.readBitsChecked(13, -864417362);
				int flag;
				if (buf.readBitsChecked(1, 647085369) == 1) {
					if (arg == 440620067) {
						throw new IllegalStateException();
					}
					flag = 1;
				} else {
					flag = 0;
				}
				int f = flag;
				if (f != 0) {
					if (arg == 440620067) {
						throw new IllegalStateException();
					}
					// The slot is queued for an update block just as the active readers do.
					resetIndices[(removedCount -= 1331485053) * -664872917 - 1] = index;
				}
				if (PlayerGroup.isIdleOf(group, 1330173186)) {
					if (arg == 440620067) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				}
				group.applyPendingStep(dx, dy, 598499597);
				// Clearing the dirty flag keeps the flush from pushing models for this slot in
				// this packet.
				dirtyFlags[index] = false;
				return true;
			} else if (type == 1) {
				if (arg == 440620067) {
					throw new IllegalStateException();
				}
				// Type 1 changes only the plane. The 2-bit step is added to the current plane
				// modulo 4, written into bits 28 and up, and the low 28 bits of the old value are
				// kept. For example, from plane 3 a step of 2 gives (3 + 2) & 3 = 1.
				int step = buf.readBitsChecked(2, -1579034505);
				int value = group.pendingStep * 999856973;
				int plane = PackedLocation.getPlane(value, (short) 20496) + step & 3;
				group.setPlane(plane, -324215022);
				group.pendingStep = ((plane << 28) + (value & 0xfffffff)) * -1746791035;
				return false;
			} else if (2 == type) {
				// Type 2 reads 5 bits: the top 2 are a plane change and the low 3 a direction. For
				// example, 14 = 0b01110 adds 1 to the plane and picks direction 6, which is y + 1.
				int step = buf.readBitsChecked(5, -1056440494);
				int dxs = step >> 3;
				int dirSel = step & 7;
				int value = group.pendingStep * 999856973;
				int plane = PackedLocation.getPlane(value, (short) 20496) + dxs & 3;
				// In pendingStep, x sits at bit 14 and y at bit 0, 8 bits each. The directions 0
				// to 7 move (x, y) by (-1,-1), (0,-1), (+1,-1), (-1,0), (+1,0), (-1,+1), (0,+1),
				// (+1,+1).
				int x = value >> 14 & 0xff;
				int y = value & 0xff;
				if (0 == dirSel) {
					x--;
					y--;
				}
				if (1 == dirSel) {
					if (arg == 440620067) {
						throw new IllegalStateException();
					}
					y--;
				}
				if (dirSel == 2) {
					if (arg == 440620067) {
						throw new IllegalStateException();
					}
					x++;
					y--;
				}
				if (dirSel == 3) {
					if (arg == 440620067) {
						throw new IllegalStateException();
					}
					x--;
				}
				if (4 == dirSel) {
					if (arg == 440620067) {
						throw new IllegalStateException();
					}
					x++;
				}
				if (dirSel == 5) {
					if (arg == 440620067) {
						throw new IllegalStateException();
					}
					x--;
					y++;
				}
				if (6 == dirSel) {
					if (arg == 440620067) {
						throw new IllegalStateException();
					}
					y++;
				}
				if (dirSel == 7) {
					if (arg == 440620067) {
						throw new IllegalStateException();
					}
					x++;
					y++;
				}
				group.setPlane(plane, 1748587745);
				// The updated plane, x and y are repacked with PackedLocation.pack, so bits
				// outside those fields are rebuilt rather than carried over.
				group.pendingStep = PackedLocation.pack(plane, x, y, 1284115260) * -1746791035;
				return false;
			} else {
				// Type 3 reads 18 bits: a 2-bit plane change plus 8-bit x and y changes, each
				// wrapped. For example, x 250 plus 10 gives 260 & 0xff = 4.
				int packed = buf.readBitsChecked(18, -2111106426);
				int px = packed >> 16;
				int py = packed >> 8 & 0xff;
				int pz = packed & 0xff;
				int value = 999856973 * group.pendingStep;
				group.setPlane(PackedLocation.getPlane(value, (short) 20496) + px & 3, -486715799);
				int x = PackedLocation.getX(value, -1997010752) + py & 0xff;
				int y = PackedLocation.getY(value, -1032160004) + pz & 0xff;
				// The plane is read back through getPlane after setPlane, so the packed value uses
				// whatever setPlane stored.
				group.pendingStep = PackedLocation.pack(group.getPlane((byte) -1), x, y, 622340953) * -1746791035;
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.ac(").append(')').toString());
		}
	}
	/**
	 * For each active slot and each view in client.worldViews, this creates the slot's Player in
	 * views whose bounds contain it and removes it from views that do not. The local player's
	 * Player is never removed here. activeViewId is reset first and ends as the id of the last
	 * view in list order that contains the local player, unless that id is -1. An arg of
	 * -2003244102 returns before any work.
	 */
	void applyPlayerUpdates(int arg) {
		try {
			client.activeViewId = 1511140419;
			for (int i = 0; i < -2126448481 * activeCount; i++) {
				if (arg == -2003244102) {
					return;
				}
				int index = this.activeIndices[i];
				PlayerGroup group = players[index];
				PackedLocation origin = group.position;
				for (Actor3 actor : (Iterable<Actor3>) client.worldViews) {
					// Lookup by slot index in this view's own players map; null means the view has
					// no Player for the slot yet.
					Player player = (Player) actor.players.get(index);
					int inside;
					// The bounds test is strict on all four sides, so a position equal to baseX or
					// to baseX + width counts as outside.
					if (1137350719 * origin.x > actor.baseX * -714035305) {
						if (arg == -2003244102) {
							throw new IllegalStateException();
						}
						if (origin.y * -1165521101 > 1634749657 * actor.baseY
								&& origin.x * 1137350719 < actor.baseX * -714035305 + actor.width * 1099364355) {
							if (arg == -2003244102) {
								throw new IllegalStateException();
							}
							if (origin.y * -1165521101 < actor.baseY * 1634749657 + actor.height * 583189071) {
								if (arg == -2003244102) {
									throw new IllegalStateException();
								}
								inside = 1;
							} else {
								inside = 0;
							}
						} else {
							inside = 0;
						}
					} else {
						inside = 0;
					}
					int isInside = inside;
					// Only the local slot can change activeViewId, and a later containing view in
					// list order overwrites an earlier one.
					if (index == client.localPlayerIndex * 1658742543) {
						if (arg == -2003244102) {
							throw new IllegalStateException();
						}
						if (isInside != 0) {
							if (arg == -2003244102) {
								throw new IllegalStateException();
							}
							if (-1 != -139155621 * actor.id) {
								if (arg == -2003244102) {
									throw new IllegalStateException();
								}
								client.activeViewId = 1552846639 * actor.id;
							}
						}
					}
					if (isInside != 0) {
						if (arg == -2003244102) {
							throw new IllegalStateException();
						}
						// A Player already present in a containing view is kept as it is; only a
						// missing one is created and registered.
						if (null == player) {
							if (arg == -2003244102) {
								throw new IllegalStateException();
							}
							Player created = group.createPlayer(index, actor, -86441013);
							PlayerGroup.addTo(group, created, (byte) 0);
							PlayerRegistry.register(actor.players, created, index);
							continue;
						}
					}
					if (isInside == 0) {
						if (arg == -2003244102) {
							throw new IllegalStateException();
						}
						if (null != player) {
							if (arg == -2003244102) {
								throw new IllegalStateException();
							}
							if (player != EffectList.sharedState) {
								if (arg == -2003244102) {
									throw new IllegalStateException();
								}
								group.remove(player, 394611419);
								player.remove();
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.am(").append(')').toString());
		}
	}
	/**
	 * Decodes one active slot's movement record; this is the reader the list passes use. After the
	 * 1-bit flag and 2-bit type, types 1 and 2 move the position using fixed offset tables, type 3
	 * applies a relative or absolute change, and type 0 removes the slot. Type 1 adds ±790976447
	 * to origin.x and ±66257915 to origin.y. Type 2 adds those amounts or exactly twice them
	 * (1581952894, 132515830). Any flags at or below -422631706 throws or returns at the first
	 * guarded branch.
	 */
	void readPlayerStep(BitPacketBuffer buf, int arg, int flags) {
		try {
			int flag = buf.readBitsChecked(1, -1956518021) == 1 ? 1 : 0;
			if (flag != 0) {
				// The slot is queued so readUpdateMasks reads its update block after the bit
				// section.
				resetIndices[(removedCount -= 1331485053) * -664872917 - 1] = arg;
			}
			int type = buf.readBitsChecked(2, 595938315);
			PlayerGroup group = this.players[arg];
			if (type == 0) {
				// With the flag set, type 0 clears the dirty flag and returns, so the slot stays
				// listed and is not removed.
				if (flag != 0) {
					dirtyFlags[arg] = false;
					return;
				}
				// A removal record for the local slot returns when flags is at or below
				// -422631706, and throws otherwise.
				if (client.localPlayerIndex * 1658742543 == arg) {
					if (flags <= -422631706) {
						return;
					}
					throw new RuntimeException();
				}
				group.advanceStep(-1282055829);
				if (buf.readBitsChecked(1, -443654668) != 0) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					delta(buf, arg, -295739237);
				}
				// Queues the slot for removal. Its Players are taken out of the views and its
				// group is cleared after the list read.
				this.deleteIndices[(deleteCount -= 1709417927) * -1458080759 - 1] = arg;
			} else if (type == 1) {
				if (flags <= -422631706) {
					throw new IllegalStateException();
				}
				// Type 1 directions: 0 (-x,-y), 1 (-y), 2 (+x,-y), 3 (-x), 4 (+x), 5 (-x,+y), 6
				// (+y), 7 (+x,+y), using the x and y amounts above.
				int step = buf.readBitsChecked(3, -1096940533);
				PackedLocation origin = group.position;
				if (step == 0) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x -= 790976447;
					origin.y -= 66257915;
				} else if (1 == step) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.y -= 66257915;
				} else if (2 == step) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x += 790976447;
					origin.y -= 66257915;
				} else if (step == 3) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x -= 790976447;
				} else if (step == 4) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x += 790976447;
				} else if (step == 5) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x -= 790976447;
					origin.y += 66257915;
				} else if (6 == step) {
					origin.y += 66257915;
				} else if (7 == step) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x += 790976447;
					origin.y += 66257915;
				}
				dirtyFlags[arg] = true;
				this.models[arg] = group.moveSpeed;
			} else if (type == 2) {
				if (flags <= -422631706) {
					throw new IllegalStateException();
				}
				// Type 2 covers the 16 cells on the edge of a 5 by 5 square, in rows from y-2 to
				// y+2. Steps 0 to 4 run along y-2 from x-2 to x+2, 5 and 6 are x∓2 at y-1, 7 and 8
				// are x∓2 at y, 9 and 10 are x∓2 at y+1, and 11 to 15 run along y+2 from x-2 to
				// x+2.
				int step = buf.readBitsChecked(4, -1499290606);
				PackedLocation origin = group.position;
				if (step == 0) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x -= 1581952894;
					origin.y -= 132515830;
				} else if (1 == step) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x -= 790976447;
					origin.y -= 132515830;
				} else if (step == 2) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.y -= 132515830;
				} else if (3 == step) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x += 790976447;
					origin.y -= 132515830;
				} else if (step == 4) {
					origin.x += 1581952894;
					origin.y -= 132515830;
				} else if (5 == step) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x -= 1581952894;
					origin.y -= 66257915;
				} else if (6 == step) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x += 1581952894;
					origin.y -= 66257915;
				} else if (step == 7) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x -= 1581952894;
				} else if (8 == step) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x += 1581952894;
				} else if (9 == step) {
					if (flags <= -422631706) {
						return;
					}
					origin.x -= 1581952894;
					origin.y += 66257915;
				} else if (10 == step) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x += 1581952894;
					origin.y += 66257915;
				} else if (step == 11) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x -= 1581952894;
					origin.y += 132515830;
				} else if (step == 12) {
					origin.x -= 790976447;
					origin.y += 132515830;
				} else if (13 == step) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.y += 132515830;
				} else if (14 == step) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x += 790976447;
					origin.y += 132515830;
				} else if (step == 15) {
					if (flags <= -422631706) {
						throw new IllegalStateException();
					}
					origin.x += 1581952894;
					origin.y += 132515830;
				}
				dirtyFlags[arg] = true;
				this.models[arg] = group.moveSpeed;
			} else {
				if (buf.readBitsChecked(1, 10193885) == 0) {
					// A 12-bit change: the top 2 bits change the plane, then two 5-bit signed
					// amounts follow, where values above 15 have 32 taken off. For example, 0x47E
					// = 01 00011 11110 adds 1 to the plane, 3 x amounts and -2 y amounts.
					int packed = buf.readBitsChecked(12, -1698625492);
					int dx = packed >> 10;
					int dy = packed >> 5 & 0x1f;
					if (dy > 15) {
						if (flags <= -422631706) {
							throw new IllegalStateException();
						}
						dy -= 32;
					}
					int dz = packed & 0x1f;
					if (dz > 15) {
						if (flags <= -422631706) {
							throw new IllegalStateException();
						}
						dz -= 32;
					}
					PackedLocation origin = group.position;
					// The plane wraps to 2 bits, so plane 3 plus a change of 1 becomes 0.
					origin.plane = -831772521 * (byte) (dx + 719968039 * origin.plane & 3);
					origin.x += 790976447 * dy;
					origin.y += 66257915 * dz;
					dirtyFlags[arg] = true;
					this.models[arg] = group.moveSpeed;
				} else {
					// A 30-bit change. The value from getPlane is added to the plane, wrapped to 2
					// bits. The value from getX is added to x and the value from getY to y, each
					// wrapped with 0x3fff; for example, 16383 + 2 gives 1.
					int packed = buf.readBitsChecked(30, 346722970);
					int x = PackedLocation.getPlane(packed, (short) 20496);
					int y = PackedLocation.getX(packed, -906758316);
					int plane = PackedLocation.getY(packed, -1032160004);
					PackedLocation origin = group.position;
					origin.plane = -831772521 * (byte) (719968039 * origin.plane + x & 3);
					origin.x = (origin.x * 1137350719 + y & 0x3fff) * 790976447;
					origin.y = 66257915 * (plane + -1165521101 * origin.y & 0x3fff);
					dirtyFlags[arg] = true;
					this.models[arg] = group.moveSpeed;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.al(").append(')').toString());
		}
	}
	/**
	 * Removes a Player from the group of the slot named by its index field. A null player does
	 * nothing, except that b = -1 throws.
	 */
	void removeEntity(Player player, byte b) {
		try {
			if (player == null) {
				if (b == -1) {
					throw new IllegalStateException();
				}
			} else {
				players[-133638623 * player.index].remove(player, 1531478509);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.ar(").append(')').toString());
		}
	}
	/**
	 * Same reset as resetPlayers. Any arg of 921102 or more throws before the first slot is reset.
	 */
	void clearPlayers(int arg) {
		try {
			activeCount = 0;
			for (int i = 0; i < 2048; i++) {
				if (arg >= 921102) {
					throw new IllegalStateException();
				}
				PlayerGroup.reset(players[i], 1050850761);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.ad(").append(')').toString());
		}
	}
	/**
	 * Adds text to config as a type-2 message and returns true.
	 */
	public static boolean sendMessage(ConfigHolder config, String text) {
		if (config == null) {
			config.clear();
		}
		config.addMessage(2, text, (byte) 86);
		return true;
	}
	/**
	 * Same steps as readLocalPlayer without the arg check. Every slot from 1 to 2047 other than
	 * the local one is read, and the buffer is always aligned at the end.
	 */
	final void readLocalPlayerCompact(BitPacketBuffer buf) {
		this.clearPlayers(-1874719106);
		buf.markBitPosition(-948533748);
		int localIndex = client.localPlayerIndex * 1658742543;
		PlayerGroup localGroup = players[localIndex];
		int origin = buf.readBitsChecked(30, -1163668234);
		localGroup.setPosition(-1, (byte) -83);
		localGroup.position.setFromPacked(origin, 779893730);
		localGroup.moveFlag = 0;
		Player localPlayer = localGroup.createPlayer(localIndex, GameState2.mainView, -1905648278);
		PlayerGroup.addTo(localGroup, localPlayer, (byte) 0);
		PlayerRegistry.register(GameState2.mainView.players, localPlayer, localIndex);
		EffectList.sharedState = localPlayer;
		activeCount = 0;
		// Makes the local slot the only active entry; the count is updated inside the subscript.
		activeIndices[(activeCount -= 514186401) * -2126448481 - 1] = localIndex;
		inactiveCount = 0;
		for (int i = 1; i < 2048; i++) {
			if (localIndex != i) {
				// 18-bit coarse position split into 2, 8 and 8 bits, as in readLocalPlayer.
				int packed = buf.readBitsChecked(18, 352916758);
				players[i].setPosition(PackedLocation.pack(packed >> 16, packed >> 8 & 0xff, packed & 0xff, -638384850), (byte) 41);
				inactiveIndices[(inactiveCount += 1913457957) * -396474707 - 1] = i;
			}
		}
		BitPacketBuffer.alignToByte(buf, 383873049);
	}
	/**
	 * Same removal loop as refreshPlayerModels: each deleted slot loses its Player in every view
	 * and its group is cleared.
	 */
	void releaseDeletedPlayers() {
		for (int i = 0; i < -1458080759 * deleteCount; i++) {
			int index = deleteIndices[i];
			PlayerGroup group = players[index];
			for (Actor3 actor : (Iterable<Actor3>) client.worldViews) {
				Player player = (Player) actor.players.get(index);
				if (null != player) {
					group.remove(player, 1944400332);
					player.remove();
				}
			}
			PlayerGroup.clearGroup(group, -1918389080);
		}
	}
	/**
	 * Clears Actor.syncPending, then calls refresh on every Player in each active slot's members
	 * list. buf and arg are not read.
	 */
	public void refreshActivePlayers(BitPacketBuffer buf, int arg) {
		Actor.syncPending = false;
		for (int i = 0; i < activeCount * -2126448481; i++) {
			ArrayList list = players[activeIndices[i]].members;
			for (int j = 0; j < list.size(); j++) {
				((Player) list.get(j)).refresh();
			}
		}
	}
	/**
	 * Instance form of the readSyncUpdate pipeline for a packet of arg bytes: lists, removals,
	 * view bounds, masks and flush, then a length check. A mismatch throws an unwrapped
	 * RuntimeException. It leaves Actor.syncPending alone and does not refresh Players afterwards.
	 */
	final void readSyncInstance(BitPacketBuffer buf, int arg) {
		int start = buf.offset * -1275301079;
		removedCount = 0;
		// The list read queues slots for removal and update blocks, so it must come before the
		// removal loop and readUpdateMasks.
		readPlayerUpdateLists(buf, -2054632970);
		flushPendingAppearance((byte) 7);
		applyPlayerUpdates(372864882);
		readUpdateMasks(this, buf, (short) -11254);
		flushPlayerModels(this, 1040962254);
		if (buf.offset * -1275301079 - start != arg) {
			throw new RuntimeException(new StringBuilder().append(buf.offset * -1275301079 - start).append(" ").append(arg).toString());
		}
	}
	/**
	 * Same field order and decoding as readPlayerInfoMask. Both must read the same block layout,
	 * so a change to one needs the matching change in the others.
	 */
	void readPlayerInfoMaskB(BitPacketBuffer buf, int arg, final int mask) {
		PlayerGroup group = players[arg];
		final int sentinel = Integer.MAX_VALUE;
		if (0 != (mask & 0x400)) {
			final int header = buf.readShortAltOffset(-953510163);
			final int def;
			final int v4 = header >> 8;
			// A high byte of 13 to 20 gives 1 to 8 trailing bytes, read after the text.
			if (v4 >= 13 && v4 <= 20) {
				def = v4 - 12;
			} else {
				def = 0;
			}
			final MenuAction action = (MenuAction) CacheLookup.forId(MenuAction.values(),
					PacketBuffer2.readUnsignedByteStatic(buf, (byte) 26), (byte) 1);
			final boolean hasFlag = buf.readUnsignedByteNeg(-499234783) == 1;
			final int textLength = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -20);
			scratchBuffer.offset = 0;
			buf.readBytesReverse(scratchBuffer.data, 0, textLength, -582963509);
			scratchBuffer.offset = 0;
			final String text = FontMetrics
					.formatText(Casing.toSentenceCase(ValueNode.readString(scratchBuffer, (byte) 82), (byte) 1));
			byte[] bytes = null;
			if (def > 0 && def <= 8) {
				bytes = new byte[def];
				for (int i = 0; i < def; i++) {
					bytes[i] = buf.readNegByte(-164105122);
				}
			}
			group.showChat(header, action, hasFlag, text, bytes, 2143013026);
		}
		if ((mask & 0x1) != 0) {
			group.setOverheadText(buf.readCString((byte) 110), -2108086812);
		}
		if ((mask & 0x10000) != 0) {
			final int count = buf.readUnsignedByteSub2(-388191261);
			for (int i = 0; i < count; i++) {
				final int a = buf.readUnsignedByteA(694372649);
				final int b = buf.readUnsignedShortAlt((byte) 7);
				final int packed = buf.readIntSwapped(1656852398);
				group.applySpots(a, b, packed >> 16, packed & 0xffff, 1953948209);
			}
		}
		if ((mask & 0x40) != 0) {
			final int count = buf.readUnsignedByteSub2(-388191261);
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					int a = -1;
					int b = -1;
					int c = -1;
					int d = buf.readSmartShort(-872957885);
					if (d == 32767) {
						d = buf.readSmartShort(970749146);
						b = buf.readSmartShort(782737034);
						a = buf.readSmartShort(1047178392);
						c = buf.readSmartShort(1301223856);
					} else if (d != 32766) {
						b = buf.readSmartShort(1433899140);
					} else {
						d = -1;
					}
					group.addHitsplats(d, b, a, c, buf.readSmartShort(-1886793236));
				}
			}
			final int count2 = buf.readUnsignedByteNeg(-499234783);
			if (count2 > 0) {
				for (int i = 0; i < count2; i++) {
					final int a = buf.readSmartShort(-739560550);
					final int b = buf.readSmartShort(1844673399);
					if (32767 != b) {
						final int c = buf.readSmartShort(-1416967964);
						final int d = buf.readUnsignedByteSub2(-388191261);
						final int extra;
						if (b > 0) {
							extra = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -74);
						} else {
							extra = d;
						}
						group.pushHealthBars(a, b, c, d, extra, (byte) 114);
						continue;
					}
					group.removeHealthBar(a, (byte) 79);
				}
			}
		}
		if (0 != (mask & 0x4000)) {
			group.moveSpeed = (Casing) CacheLookup.forId(Casing.values(),
					PacketBuffer2.readByteStatic4(buf, (byte) 80), (byte) 1);
			// This test always passes, so models[arg] always takes the new moveSpeed.
			if (Integer.MAX_VALUE == sentinel) {
				models[arg] = group.moveSpeed;
			}
		}
		if (0 != (mask & 0x80)) {
			final int packetLen = buf.readUnsignedByteNeg(-499234783);
			final byte[] packetData = new byte[packetLen];
			final PacketBuffer2 packet = new PacketBuffer2(packetData);
			buf.readBytes(packetData, 0, packetLen, (short) 255);
			PlayerGroup.assignAppearanceOf(group, packet, 1223234599);
		}
		if ((mask & 0x2000) != 0) {
			final int casingId;
			casingId = PacketBuffer2.readByteStatic2(buf, 587875902);
			if (casingId == 127) {
				models[arg] = Casing.INSTANT;
			} else {
				models[arg] = (Casing) CacheLookup.forId(Casing.values(), casingId, (byte) 1);
			}
		}
		if (0 != (mask & 0x2)) {
			// A value of 16777215 (all 24 bits set) is passed on as -1.
			int value = buf.readUnsignedShortAlt((byte) 7) + (buf.readUnsignedByteA(-1786471428) << 16);
			if (value == 16777215) {
				value = -1;
			}
			group.assignInteracting(value, (byte) 71);
		}
		if ((mask & 0x8000) != 0) {
			group.setExactMove(PacketBuffer2.readByteStatic4(buf, (byte) 81),
					PacketBuffer2.readByteStatic2(buf, 587875902), buf.readByteSub128(220514710),
					PacketBuffer2.readByteStatic4(buf, (byte) 37), buf.readShortA(762959162) + -195102339 * client.cycle,
					buf.readShortA(1426904607) + (-195102339 * client.cycle), buf.readUnsignedShortAlt((byte) 7),
					(byte) 32);
			// Keeps this slot out of the current flush.
			dirtyFlags[arg] = false;
		}
		if ((mask & 0x800) != 0) {
			for (int i = 0; i < 3; i++) {
				playerNames[i] = buf.readCString((byte) -43);
			}
			group.setActions(playerNames, 316174253);
		}
		if ((mask & 0x8) != 0) {
			group.turnTo(buf.readShortLE4((byte) -109), 270141394);
		}
		if (0 != (mask & 0x1000)) {
			group.setRecolor(client.cycle * -195102339 + buf.readShortA(-654238240),
					(client.cycle * -195102339) + buf.readShortAltOffset(-821159466), buf.readNegByte(93630235),
					buf.readByteSub128(310664999), PacketBuffer2.readByteStatic4(buf, (byte) 66),
					(byte) PacketBuffer2.readUnsignedByteStatic(buf, (byte) -74), -221475203);
		}
		if (0 != (mask & 0x20)) {
			// The 0x20 block is consumed and discarded so that the 0x10 fields after it are read
			// at the right offset.
			buf.readUnsignedShortAlt((byte) 7);
			buf.readUnsignedByteNeg(-499234783);
			buf.readUnsignedByteSub2(-388191261);
			int packetLen = buf.readUnsignedByteNeg(-499234783);
			scratchBuffer.offset = 0;
			buf.readBytesReverse(scratchBuffer.data, 0, packetLen, -263698587);
			scratchBuffer.offset = 0;
		}
		if ((mask & 0x10) != 0) {
			int animation = buf.readShortAltOffset(-1765373910);
			if (animation == 65535) {
				animation = -1;
			}
			group.animateAll(animation, PacketBuffer2.readUnsignedByteStatic(buf, (byte) 39), (byte) -52);
		}
	}
	/**
	 * Static copy of the four-pass list read and rebuild in readPlayerUpdateLists, without its arg
	 * checks or exception wrapping. A skip that overruns a pass throws a plain RuntimeException.
	 */
	public static void syncLists(PlayerSync sync, BitPacketBuffer buf) {
        if (sync == null) {
            sync.clearDeletedPlayers();
            return;
        }
        sync.deleteCount = 0;
        int skip = 0;
        buf.markBitPosition(1105553460);
        for (int i = 0; i < sync.activeCount * -2126448481; i++) {
            int index = sync.activeIndices[i];
            if (0 == (sync.players[index].moveFlag & 1)) {
                if (skip > 0) {
                    skip--;
                    sync.players[index].moveFlag |= 2;
                } else if (0 == buf.readBitsChecked(1, -1093109409)) {
                    // A 0 bit ends the run of handled slots: this slot and the next count eligible
                    // slots are skipped without reading bits.
                    skip = sync.readCount(buf, -1495877693);
                    sync.players[index].moveFlag |= 2;
                } else {
                	sync.readPlayerStep(buf, index, 1871956734);
                }
            }
        }
        BitPacketBuffer.alignToByte(buf, -616291747);
        if (skip != 0) {
            throw new RuntimeException();
        }
        buf.markBitPosition(162249168);
        for (int i = 0; i < sync.activeCount * -2126448481; i++) {
            int index = sync.activeIndices[i];
            if ((sync.players[index].moveFlag & 1) != 0) {
                if (skip > 0) {
                    skip--;
                    sync.players[index].moveFlag |= 2;
                } else if (buf.readBitsChecked(1, -1507288933) == 0) {
                    skip = sync.readCount(buf, -2004362923);
                    sync.players[index].moveFlag |= 2;
                } else {
                	sync.readPlayerStep(buf, index, 1193318986);
                }
            }
        }
        BitPacketBuffer.alignToByte(buf, -320940258);
        if (0 != skip) {
            throw new RuntimeException();
        }
        buf.markBitPosition(-2062716995);
        for (int i = 0; i < sync.inactiveCount * -396474707; i++) {
            int index = sync.inactiveIndices[i];
            if ((sync.players[index].moveFlag & 1) != 0) {
                if (skip > 0) {
                    skip--;
                    sync.players[index].moveFlag |= 2;
                } else if (buf.readBitsChecked(1, -1566881372) == 0) {
                    skip = sync.readCount(buf, 652780563);
                    sync.players[index].moveFlag |= 2;
                } else if (sync.delta(buf, index, 1675825778)) {
                    sync.players[index].moveFlag |= 2;
                }
            }
        }
        BitPacketBuffer.alignToByte(buf, -206637073);
        if (skip != 0) {
            throw new RuntimeException();
        }
        buf.markBitPosition(-1287892433);
        for (int i = 0; i < sync.inactiveCount * -396474707; i++) {
            int index = sync.inactiveIndices[i];
            if ((sync.players[index].moveFlag & 1) == 0) {
                if (skip > 0) {
                    skip--;
                    sync.players[index].moveFlag |= 2;
                } else if (0 == buf.readBitsChecked(1, 492670717)) {
                    skip = sync.readCount(buf, -525037133);
                    sync.players[index].moveFlag |= 2;
                } else if (sync.delta(buf, index, -1203045163)) {
                    sync.players[index].moveFlag |= 2;
                }
            }
        }
        BitPacketBuffer.alignToByte(buf, 383414564);
        if (skip != 0) {
            throw new RuntimeException();
        }
        sync.activeCount = 0;
        sync.inactiveCount = 0;
        for (int i = 1; i < 2048; i++) {
            // Moves the skip mark into bit 0 to pick each slot's pass in the next packet, then
            // re-sorts slots 1..2047 into the two lists by PlayerGroup.isIdleOf.
            sync.players[i].moveFlag >>= 1;
            if (PlayerGroup.isIdleOf(sync.players[i], 516964699)) {
                sync.activeIndices[(sync.activeCount -= 514186401) * -2126448481 - 1] = i;
            } else {
                sync.inactiveIndices[(sync.inactiveCount += 1913457957) * -396474707 - 1] = i;
            }
        }
    }
	/**
	 * Same as readLocalPlayerCompact: resets all groups, places the local slot from 30 bits, gives
	 * every other slot from 1 to 2047 an 18-bit position, and aligns the buffer.
	 */
	final void readPlayerSync(BitPacketBuffer buf) {
		this.clearPlayers(-1161385129);
		buf.markBitPosition(272080131);
		int localIndex = client.localPlayerIndex * 1658742543;
		PlayerGroup localGroup = players[localIndex];
		int origin = buf.readBitsChecked(30, -1167605014);
		localGroup.setPosition(-1, (byte) -67);
		localGroup.position.setFromPacked(origin, 779893730);
		localGroup.moveFlag = 0;
		Player localPlayer = localGroup.createPlayer(localIndex, GameState2.mainView, -336682566);
		PlayerGroup.addTo(localGroup, localPlayer, (byte) 0);
		PlayerRegistry.register(GameState2.mainView.players, localPlayer, localIndex);
		// The Player stored here is the one the bounds passes never remove from a view.
		EffectList.sharedState = localPlayer;
		activeCount = 0;
		activeIndices[(activeCount -= 514186401) * -2126448481 - 1] = localIndex;
		inactiveCount = 0;
		for (int i = 1; i < 2048; i++) {
			if (localIndex != i) {
				int packed = buf.readBitsChecked(18, -402901936);
				players[i].setPosition(PackedLocation.pack(packed >> 16, packed >> 8 & 0xff, packed & 0xff, -210338755), (byte) -63);
				inactiveIndices[(inactiveCount += 1913457957) * -396474707 - 1] = i;
			}
		}
		BitPacketBuffer.alignToByte(buf, 1241752735);
	}
	/**
	 * Reads one update block per slot queued in resetIndices, in queue order. The mask starts as
	 * one byte. Bit 4 adds a second byte at bits 8 to 15, and bit 0x200, which only that second
	 * byte can set, adds a third at bits 16 to 23. For example, the bytes 0x04, 0x02, 0x01 give
	 * 0x10204, and only the 0x10000 branch reads fields. readPlayerInfoMaskD then consumes the
	 * fields. s of 255 or more returns early.
	 */
	public static void readUpdateMasks(PlayerSync sync, BitPacketBuffer buf, short s) {
		if (sync == null) {
			sync.readPendingMasks(buf, s);
		} else {
			try {
				for (int i = 0; i < sync.removedCount * -664872917; i++) {
					if (s >= 255) {
						return;
					}

					int index = sync.resetIndices[i];
					int flags = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 7);
					if (0 != (flags & 4)) {
						if (s >= 255) {
							throw new IllegalStateException();
						}
						// Adding is the same as OR here, because each byte fills its own bit
						// range.
						flags += PacketBuffer2.readUnsignedByteStatic(buf, (byte) 16) << 8;
					}
					if ((flags & 0x200) != 0) {
						if (s >= 255) {
							return;
						}
						flags += PacketBuffer2.readUnsignedByteStatic(buf, (byte) -113) << 16;
					}
					// The guard value 1606059252 is above -791407420, so readPlayerInfoMaskD's
					// checks pass.
					sync.readPlayerInfoMaskD(buf, index, flags, 1606059252);
				}
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.ah(").append(')').toString());
			}
		}
	}
	/**
	 * Instance copy of the list read in syncLists, with the same four passes, overrun checks and
	 * rebuild of the two lists.
	 */
	void readSyncFallback(BitPacketBuffer buf) {
		this.deleteCount = 0;

		int skip = 0;
		buf.markBitPosition(928856518);
		for (int i = 0; i < activeCount * -2126448481; i++) {
			int index = activeIndices[i];
			if (0 == (players[index].moveFlag & 1)) {
				if (skip > 0) {
					skip--;
					players[index].moveFlag |= 2;
				} else if (0 == buf.readBitsChecked(1, -404851003)) {
					// A 0 bit reads a skip count that covers this slot and that many more eligible
					// slots in the pass.
					skip = this.readCount(buf, -1280826210);
					players[index].moveFlag |= 2;
				} else {
					this.readPlayerStep(buf, index, 218955475);
				}
			}
		}
		BitPacketBuffer.alignToByte(buf, -1945178512);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.markBitPosition(-708100847);
		for (int i = 0; i < this.activeCount * -2126448481; i++) {
			int index = activeIndices[i];
			if ((players[index].moveFlag & 1) != 0) {
				if (skip > 0) {
					skip--;
					players[index].moveFlag |= 2;
				} else if (buf.readBitsChecked( 1, 463904733) == 0) {
					skip = this.readCount( buf, 1643247958);
					players[index].moveFlag |= 2;
				} else {
					this.readPlayerStep(buf, index, 1394229839);
				}
			}
		}
		BitPacketBuffer.alignToByte(buf, 955236849);
		if (0 != skip) {
			throw new RuntimeException();
		}
		buf.markBitPosition(1069375761);
		for (int i = 0; i < this.inactiveCount * -396474707; i++) {
			int index = this.inactiveIndices[i];
			if ((this.players[index].moveFlag & 1) != 0) {
				if (skip > 0) {
					skip--;
					this.players[index].moveFlag |= 2;
				} else if (buf.readBitsChecked( 1, -1731742038) == 0) {
					skip = this.readCount( buf, 1296072358);
					this.players[index].moveFlag |= 2;
				} else if (this.delta( buf, index, 1410685863)) {
					this.players[index].moveFlag |= 2;
				}
			}
		}
		BitPacketBuffer.alignToByte(buf, -1801014638);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.markBitPosition(-143398486);
		for (int i = 0; i < this.inactiveCount * -396474707; i++) {
			int index = this.inactiveIndices[i];
			if ((this.players[index].moveFlag & 1) == 0) {
				if (skip > 0) {
					skip--;
					this.players[index].moveFlag |= 2;
				} else if (0 == buf.readBitsChecked( 1, 116751298)) {
					skip = this.readCount( buf, -539858896);
					this.players[index].moveFlag |= 2;
				} else if (this.delta( buf, index, 1111738492)) {
					this.players[index].moveFlag |= 2;
				}
			}
		}
		BitPacketBuffer.alignToByte(buf, 400185457);
		if (skip != 0) {
			throw new RuntimeException();
		}
		this.activeCount = 0;
		this.inactiveCount = 0;
		for (int i = 1; i < 2048; i++) {
			// After the shift, bit 0 holds whether the slot was skipped this packet.
			this.players[i].moveFlag >>= 1;
			if (PlayerGroup.isIdleOf(this.players[i], -108526664)) {
				this.activeIndices[(activeCount -= 514186401) * -2126448481 - 1] = i;
			} else {
				this.inactiveIndices[(inactiveCount += 1913457957) * -396474707 - 1] = i;
			}
		}
	}
	/**
	 * Same record layout and offset tables as readPlayerStep, without the flags checks. The steps
	 * are the 8 neighbours for type 1, the 5 by 5 edge for type 2, and the 12-bit or 30-bit change
	 * for type 3.
	 */
	void readPlayerBits(BitPacketBuffer buf, int arg) {
		int flag = buf.readBitsChecked(1, 813645205) == 1 ? 1 : 0;
		if (flag != 0) {
			resetIndices[(removedCount -= 1331485053) * -664872917 - 1] = arg;
		}
		int type = buf.readBitsChecked(2, -1332091873);
		PlayerGroup group = this.players[arg];
		if (type == 0) {
			if (flag != 0) {
				dirtyFlags[arg] = false;
				return;
			}
			// A removal record for the local slot always throws here.
			if (client.localPlayerIndex * 1658742543 == arg) {
				throw new RuntimeException();
			}
			group.advanceStep(-472799260);
			if (buf.readBitsChecked(1, -912413340) != 0) {
				delta(buf, arg, 1313611686);
			}
			this.deleteIndices[(deleteCount -= 1709417927) * -1458080759 - 1] = arg;
		} else if (type == 1) {
			int step = buf.readBitsChecked(3, -1600516759);
			PackedLocation origin = group.position;
			if (step == 0) {
				origin.x -= 790976447;
				origin.y -= 66257915;
			} else if (1 == step) {
				origin.y -= 66257915;
			} else if (2 == step) {
				origin.x += 790976447;
				origin.y -= 66257915;
			} else if (step == 3) {
				origin.x -= 790976447;
			} else if (step == 4) {
				origin.x += 790976447;
			} else if (step == 5) {
				origin.x -= 790976447;
				origin.y += 66257915;
			} else if (6 == step) {
				origin.y += 66257915;
			} else if (7 == step) {
				origin.x += 790976447;
				origin.y += 66257915;
			}
			dirtyFlags[arg] = true;
			this.models[arg] = group.moveSpeed;
		} else if (type == 2) {
			int step = buf.readBitsChecked(4, -678338778);
			PackedLocation origin = group.position;
			if (step == 0) {
				origin.x -= 1581952894;
				origin.y -= 132515830;
			} else if (1 == step) {
				origin.x -= 790976447;
				origin.y -= 132515830;
			} else if (step == 2) {
				origin.y -= 132515830;
			} else if (3 == step) {
				origin.x += 790976447;
				origin.y -= 132515830;
			} else if (step == 4) {
				origin.x += 1581952894;
				origin.y -= 132515830;
			} else if (5 == step) {
				origin.x -= 1581952894;
				origin.y -= 66257915;
			} else if (6 == step) {
				origin.x += 1581952894;
				origin.y -= 66257915;
			} else if (step == 7) {
				origin.x -= 1581952894;
			} else if (8 == step) {
				origin.x += 1581952894;
			} else if (9 == step) {
				origin.x -= 1581952894;
				origin.y += 66257915;
			} else if (10 == step) {
				origin.x += 1581952894;
				origin.y += 66257915;
			} else if (step == 11) {
				origin.x -= 1581952894;
				origin.y += 132515830;
			} else if (step == 12) {
				origin.x -= 790976447;
				origin.y += 132515830;
			} else if (13 == step) {
				origin.y += 132515830;
			} else if (14 == step) {
				origin.x += 790976447;
				origin.y += 132515830;
			} else if (step == 15) {
				origin.x += 1581952894;
				origin.y += 132515830;
			}
			dirtyFlags[arg] = true;
			this.models[arg] = group.moveSpeed;
		} else {
			if (buf.readBitsChecked(1, 18640407) == 0) {
				int packed = buf.readBitsChecked(12, -836706106);
				// dx is the top 2 bits of the 12, so it is 0 to 3 without a mask.
				int dx = packed >> 10;
				int dy = packed >> 5 & 0x1f;
				if (dy > 15) {
					dy -= 32;
				}
				int dz = packed & 0x1f;
				if (dz > 15) {
					dz -= 32;
				}
				PackedLocation origin = group.position;
				origin.plane = -831772521 * (byte) (dx + 719968039 * origin.plane & 3);
				origin.x += 790976447 * dy;
				origin.y += 66257915 * dz;
				dirtyFlags[arg] = true;
				this.models[arg] = group.moveSpeed;
			} else {
				int packed = buf.readBitsChecked(30, -737667806);
				int x = PackedLocation.getPlane(packed, (short) 20496);
				int y = PackedLocation.getX(packed, -1602426496);
				int plane = PackedLocation.getY(packed, -1032160004);
				PackedLocation origin = group.position;
				origin.plane = -831772521 * (byte) (719968039 * origin.plane + x & 3);
				origin.x = (origin.x * 1137350719 + y & 0x3fff) * 790976447;
				origin.y = 66257915 * (plane + -1165521101 * origin.y & 0x3fff);
				dirtyFlags[arg] = true;
				this.models[arg] = group.moveSpeed;
			}
		}
	}
	/**
	 * Same count layout as readPlayerCount: a 2-bit selector, then 0, 5, 8 or 11 bits.
	 */
	public static int readPlayerCountAlt(PlayerSync sync, BitPacketBuffer buf) {
		if (sync == null) {
			sync.readLocalPlayerCompact(buf);
		}
		int type = buf.readBitsChecked( 2, 792073049);
		int count;
		if (0 == type) {
			count = 0;
		} else if (1 == type) {
			count = buf.readBitsChecked(5, -181631517);
		} else if (2 == type) {
			count = buf.readBitsChecked(8, 374671799);
		} else {
			count = buf.readBitsChecked(11, -1954031652);
		}
		return count;
	}
	/**
	 * Update-block reader used by readUpdateMasks and readPendingMasks, with the same field order
	 * as readPlayerInfoMask. guard must be above -791407420; otherwise the first guarded field
	 * throws or returns before it reads anything.
	 */
	void readPlayerInfoMaskD(BitPacketBuffer buf, int arg, final int mask, int guard) {
		try {
			final PlayerGroup group = players[arg];
			final int sentinel = Integer.MAX_VALUE;
			if (0 != (mask & 0x400)) {
				if (guard <= -791407420) {
					throw new IllegalStateException();
				}
				final int header = buf.readShortAltOffset(-503792897);
				final int l;
				final int value = header >> 8;
				// Maps a high byte of 13 to 20 to 1 to 8 trailing bytes; any other value gives 0.
				if (value >= 13) {
					if (guard <= -791407420) {
						throw new IllegalStateException();
					}
					if (value <= 20) {
						if (guard <= -791407420) {
							throw new IllegalStateException();
						}
						l = value - 12;
					} else {
						l = 0;
					}
				} else {
					l = 0;
				}
				final int textCount1 = l;
				final MenuAction menuAction = (MenuAction) CacheLookup
						.forId(MenuAction.values(), PacketBuffer2.readUnsignedByteStatic(buf, (byte) 76), (byte) 1);
				final boolean hasFlag;
				if (buf.readUnsignedByteNeg(-499234783) == 1) {
					if (guard <= -791407420) {
						throw new IllegalStateException();
					}
					hasFlag = true;
				} else {
					hasFlag = false;
				}
				final boolean flagValue = hasFlag;
				final int textLength = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -19);
				scratchBuffer.offset = 0;
				buf.readBytesReverse(scratchBuffer.data, 0, textLength, -1635215085);
				scratchBuffer.offset = 0;
				final String text = FontMetrics
						.formatText(Casing.toSentenceCase(ValueNode.readString(scratchBuffer, (byte) 37), (byte) 1));
				byte[] bytes = null;
				// The trailing bytes are read only for a count of 1 to 8, and always after the
				// text.
				if (textCount1 > 0) {
					if (guard <= -791407420) {
						throw new IllegalStateException();
					}
					if (textCount1 <= 8) {
						if (guard <= -791407420) {
							throw new IllegalStateException();
						}
						bytes = new byte[textCount1];
						for (int i = 0; i < textCount1; i++) {
							if (guard <= -791407420) {
								throw new IllegalStateException();
							}
							bytes[i] = buf.readNegByte(2022881316);
						}
					}
				}
				group.showChat(header, menuAction, flagValue, text, bytes, -347925700);
			}
			if ((mask & 0x1) != 0) {
				if (guard <= -791407420) {
					throw new IllegalStateException();
				}
				group.setOverheadText(buf.readCString((byte) 58), 1216371014);
			}
			if ((mask & 0x10000) != 0) {
				if (guard <= -791407420) {
					throw new IllegalStateException();
				}
				final int count = buf.readUnsignedByteSub2(-388191261);
				for (int i = 0; i < count; i++) {
					final int a = buf.readUnsignedByteA(627397002);
					final int b = buf.readUnsignedShortAlt((byte) 7);
					final int packed = buf.readIntSwapped(1480387317);
					group.applySpots(a, b, packed >> 16, packed & 0xFFFF, 1963633561);
				}
			}
			if ((mask & 0x40) != 0) {
				if (guard <= -791407420) {
					throw new IllegalStateException();
				}
				final int count = buf.readUnsignedByteSub2(-388191261);
				if (count > 0) {
					if (guard <= -791407420) {
						return;
					}
					for (int i = 0; i < count; i++) {
						if (guard <= -791407420) {
							throw new IllegalStateException();
						}
						int a = -1;
						int b = -1;
						int c = -1;
						// The first smart value chooses the shape: 32767 brings d, b, a and c;
						// 32766 becomes d = -1 with no more values; anything else brings only b.
						int d = buf.readSmartShort(949060782);
						if (d == 32767) {
							d = buf.readSmartShort(-1763858117);
							b = buf.readSmartShort(-883483928);
							a = buf.readSmartShort(-2083970030);
							c = buf.readSmartShort(1475851089);
						} else if (d != 32766) {
							if (guard <= -791407420) {
								throw new IllegalStateException();
							}
							b = buf.readSmartShort(-1167440524);
						} else {
							d = -1;
						}
						group.addHitsplats(d, b, a, c, buf.readSmartShort(-1023810377));
					}
				}
				final int count2 = buf.readUnsignedByteNeg(-499234783);
				if (count2 > 0) {
					for (int i = 0; i < count2; i++) {
						if (guard <= -791407420) {
							throw new IllegalStateException();
						}
						final int a = buf.readSmartShort(1823924813);
						final int b = buf.readSmartShort(2140226651);
						// b = 32767 removes bar a; other values read c and d, plus one more byte
						// when b is positive.
						if (32767 != b) {
							final int c = buf.readSmartShort(-1016479864);
							final int d = buf.readUnsignedByteSub2(-388191261);
							final int extra;
							if (b > 0) {
								extra = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -68);
							} else {
								extra = d;
							}
							group.pushHealthBars(a, b, c, d, extra, (byte) 114);
							continue;
						}
						group.removeHealthBar(a, (byte) 12);
					}
				}
			}
			if (0 != (mask & 0x4000)) {
				if (guard <= -791407420) {
					throw new IllegalStateException();
				}
				group.moveSpeed = (Casing) CacheLookup.forId(Casing.values(), PacketBuffer2.readByteStatic4(buf, (byte) 115), (byte) 1);
				// sentinel is fixed at Integer.MAX_VALUE, so models[arg] follows moveSpeed unless
				// the guard returns first.
				if (Integer.MAX_VALUE == sentinel) {
					if (guard <= -791407420) {
						return;
					}
					models[arg] = group.moveSpeed;
				}
			}
			if (0 != (mask & 0x80)) {
				final int length = buf.readUnsignedByteNeg(-499234783);
				final byte[] packetData = new byte[length];
				final PacketBuffer2 packet = new PacketBuffer2(packetData);
				buf.readBytes(packetData, 0, length, (short) 255);
				// The appearance block is parsed from its own copy of the bytes.
				PlayerGroup.assignAppearanceOf(group, packet, 1223234599);
			}
			if ((mask & 0x2000) != 0) {
				if (guard <= -791407420) {
					return;
				}
				final byte id = PacketBuffer2.readByteStatic2(buf, 587875902);
				// 127 selects Casing.INSTANT; any other byte goes through CacheLookup.forId.
				if (id == 127) {
					if (guard <= -791407420) {
						throw new IllegalStateException();
					}
					models[arg] = Casing.INSTANT;
				} else {
					models[arg] = (Casing) CacheLookup.forId(Casing.values(), id, (byte) 1);
				}
			}
			if (0 != (mask & 0x2)) {
				int i = buf.readUnsignedShortAlt((byte) 7) + (buf.readUnsignedByteA(-1095109888) << 16);
				if (i == 16777215) {
					if (guard <= -791407420) {
						return;
					}
					i = -1;
				}
				group.assignInteracting(i, (byte) 16);
			}
			if ((mask & 0x8000) != 0) {
				if (guard <= -791407420) {
					throw new IllegalStateException();
				}
				group.setExactMove(PacketBuffer2.readByteStatic4(buf, (byte) 22),
						PacketBuffer2.readByteStatic2(buf, 587875902), buf.readByteSub128(-250650909),
						PacketBuffer2.readByteStatic4(buf, (byte) 21),
						buf.readShortA(2056987425) + (-195102339 * client.cycle),
						buf.readShortA(-404561784) + (-195102339 * client.cycle), buf.readUnsignedShortAlt((byte) 7), (byte) 32);
				// Keeps flushPlayerModels from pushing models for this slot in this packet.
				dirtyFlags[arg] = false;
			}
			if ((mask & 0x800) != 0) {
				if (guard <= -791407420) {
					throw new IllegalStateException();
				}
				for (int i = 0; i < 3; i++) {
					playerNames[i] = buf.readCString((byte) -19);
				}
				group.setActions(playerNames, -822744509);
			}
			if ((mask & 8) != 0) {
				if (guard <= -791407420) {
					throw new IllegalStateException();
				}
				group.turnTo(buf.readShortLE4((byte) -74), 333665081);
			}
			if (0 != (mask & 0x1000)) {
				if (guard <= -791407420) {
					throw new IllegalStateException();
				}
				group.setRecolor(client.cycle * -195102339 + buf.readShortA(-856996545),
						client.cycle * -195102339 + buf.readShortAltOffset(-1380535082), buf.readNegByte(1556303366),
						buf.readByteSub128(177912407), PacketBuffer2.readByteStatic4(buf, (byte) 105),
						(byte) PacketBuffer2.readUnsignedByteStatic(buf, (byte) 28), -221475203);
			}
			if (0 != (mask & 0x20)) {
				if (guard <= -791407420) {
					throw new IllegalStateException();
				}
				// The 0x20 fields are read only to keep later fields at the right offset.
				buf.readUnsignedShortAlt((byte) 7);
				buf.readUnsignedByteNeg(-499234783);
				buf.readUnsignedByteSub2(-388191261);
				final int length = buf.readUnsignedByteNeg(-499234783);
				scratchBuffer.offset = 0;
				buf.readBytesReverse(scratchBuffer.data, 0, length, -580326197);
				scratchBuffer.offset = 0;
			}
			if ((mask & 0x10) != 0) {
				if (guard <= -791407420) {
					throw new IllegalStateException();
				}
				final int animation = buf.readShortAltOffset( -1709117583);
				final int value;
				if (animation == 65535) {
					if (guard <= -791407420) {
						throw new IllegalStateException();
					}
					value = -1;
				} else {
					value = animation;
				}
				final int delay = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 36);
				// Passes -1 for an animation of 65535, together with the delay byte read just
				// before.
				group.animateAll(value, delay, (byte) 0);
			}
		} catch (final RuntimeException e) {
			throw ExceptionWrapper.wrap(e,
					new StringBuilder().append("dx.au(").append(')').toString());
		}
	}
	/**
	 * Reads the same bit layout as readPlayerStep: the 1-bit flag and 2-bit type, then a removal,
	 * a 3-bit or 4-bit step, or a 1-bit choice of a 12-bit or 30-bit change. Branches that change
	 * the position set the dirty flag and copy moveSpeed into models.
	 */
	void readPlayerTrackPlaceholder(BitPacketBuffer buf, int arg) {
		int flag = buf.readBitsChecked(1, 396802220) == 1 ? 1 : 0;
		if (flag != 0) {
			resetIndices[(removedCount -= 1703141070) * -160237308 - 1] = arg;
		}
		int type = buf.readBitsChecked(2, -1239875441);
		PlayerGroup group = this.players[arg];
		if (type == 0) {
			if (flag != 0) {
				dirtyFlags[arg] = false;
				return;
			}
			// A removal record for the local slot throws.
			if (client.localPlayerIndex * 1658742543 == arg) {
				throw new RuntimeException();
			}
			group.advanceStep(-780703476);
			if (buf.readBitsChecked(1, -1755416939) != 0) {
				delta(buf, arg, -1284513126);
			}
			this.deleteIndices[(deleteCount -= 1709417927) * 1356492097 - 1] = arg;
		} else if (type == 1) {
			int step = buf.readBitsChecked(3, -298700908);
			PackedLocation origin = group.position;
			if (step == 0) {
				origin.x -= 1597510951;
				origin.y -= -2052700974;
			} else if (1 == step) {
				origin.y -= -1669378612;
			} else if (2 == step) {
				origin.x += 790976447;
				origin.y -= 66257915;
			} else if (step == 3) {
				origin.x -= -711034581;
			} else if (step == 4) {
				origin.x += 1043744358;
			} else if (step == 5) {
				origin.x -= 790976447;
				origin.y += 66257915;
			} else if (6 == step) {
				origin.y += 482018066;
			} else if (7 == step) {
				origin.x -= 171783963;
				origin.y += 66257915;
			}
			dirtyFlags[arg] = true;
			this.models[arg] = group.moveSpeed;
		} else if (type == 2) {
			int step = buf.readBitsChecked(4, 428754486);
			PackedLocation origin = group.position;
			if (step == 0) {
				origin.x -= 265696937;
				origin.y -= -2052262111;
			} else if (1 == step) {
				origin.x -= 790976447;
				origin.y -= 132515830;
			} else if (step == 2) {
				origin.y -= 1421752434;
			} else if (3 == step) {
				origin.x += 1037868545;
				origin.y -= 434697430;
			} else if (step == 4) {
				origin.x += 1581952894;
				origin.y -= -1749856732;
			} else if (5 == step) {
				origin.x -= 1581952894;
				origin.y -= -790489208;
			} else if (6 == step) {
				origin.x -= 1912476959;
				origin.y -= 66257915;
			} else if (step == 7) {
				origin.x -= 1581952894;
			} else if (8 == step) {
				origin.x += 1581952894;
			} else if (9 == step) {
				origin.x -= 1581952894;
				origin.y += 66257915;
			} else if (10 == step) {
				origin.x += 1441657946;
				origin.y -= 1091956957;
			} else if (step == 11) {
				origin.x -= 1581952894;
				origin.y -= 143872320;
			} else if (step == 12) {
				origin.x -= 790976447;
				origin.y += 132515830;
			} else if (13 == step) {
				origin.y += 132515830;
			} else if (14 == step) {
				origin.x += 1131300230;
				origin.y += 132515830;
			} else if (step == 15) {
				origin.x += 1581952894;
				origin.y += 1962761582;
			}
			dirtyFlags[arg] = true;
			this.models[arg] = group.moveSpeed;
		} else {
			if (buf.readBitsChecked(1, -785877089) == 0) {
				int packed = buf.readBitsChecked(12, -241695160);
				int dx = packed >> 10;
				int dy = packed >> 5 & 0x21f01954;
				if (dy > 15) {
					dy -= 32;
				}
				int dz = packed & 0x1f;
				if (dz > 15) {
					dz -= 32;
				}
				PackedLocation origin = group.position;
				origin.plane = -1745131967 * (byte) (dx + 719968039 * origin.plane & 3);
				origin.x += -1305869142 * dy;
				origin.y += 66257915 * dz;
				dirtyFlags[arg] = true;
				this.models[arg] = group.moveSpeed;
			} else {
				int packed = buf.readBitsChecked(30, -2125224214);
				int x = PackedLocation.getPlane(packed, (short) 20496);
				int y = PackedLocation.getX(packed, -1961561402);
				int plane = PackedLocation.getY(packed, -1032160004);
				PackedLocation origin = group.position;
				origin.plane = -831772521 * (byte) (719968039 * origin.plane + x & 3);
				origin.x = (origin.x * 1137350719 + y & 0x3fff) * 1136306198;
				origin.y = 66257915 * (plane + 325301738 * origin.y & 0xefc288b8);
				dirtyFlags[arg] = true;
				this.models[arg] = group.moveSpeed;
			}
		}
	}
	/**
	 * Called by readSyncUpdate right after the list read. For each slot in deleteIndices, it
	 * removes that slot's Player from every world view and clears the group, before the bounds
	 * pass runs. A b of 64 returns at the first deleted slot.
	 */
	void flushPendingAppearance(byte b) {
		try {
			for (int i = 0; i < -1458080759 * deleteCount; i++) {
				if (b == 64) {
					return;
				}
				int index = deleteIndices[i];
				PlayerGroup group = players[index];
				Iterator iterator = client.worldViews.iterator();
				while (iterator.hasNext()) {
					if (b == 64) {
						throw new IllegalStateException();
					}
					Player player = (Player) ((Actor3) iterator.next()).players.get(index);
					if (null != player) {
						group.remove(player, 887713908);
						player.remove();
					}
				}
				// The group is cleared only after every view has dropped its Player, because the
				// removal loop reads the group for each view.
				PlayerGroup.clearGroup(group, -352866);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.aa(").append(')').toString());
		}
	}
	/**
	 * Same decoding as delta, without its arg checks or exception wrapping. Type 0 (nested record,
	 * two 13-bit values, flag) returns true; types 1 to 3 change only the plane and pendingStep
	 * and return false.
	 */
	boolean readMoveCompact(BitPacketBuffer buf, int arg) {
		PlayerGroup group = players[arg];
		int type = buf.readBitsChecked(2, -1320303125);
		if (type == 0) {
			if (buf.readBitsChecked(1, 65008622) != 0) {
				delta(buf, arg, -504011598);
			}
			int dx = buf.readBitsChecked(13, 254527840);
			int dy = buf.readBitsChecked(13, -141342791);
			if ((buf.readBitsChecked(1, -1284674556) == 1 ? 1 : 0) != 0) {
				resetIndices[(removedCount -= 1331485053) * -664872917 - 1] = arg;
			}
			// A type-0 record for a group that passes isIdleOf throws before applyPendingStep
			// runs.
			if (PlayerGroup.isIdleOf(group, 1357141589)) {
				throw new RuntimeException();
			}
			group.applyPendingStep(dx, dy, 672522340);
			dirtyFlags[arg] = false;
			return true;
		}
		if (type == 1) {
			int step = buf.readBitsChecked(2, 306533327);
			int value = group.pendingStep * 999856973;
			int plane = PackedLocation.getPlane(value, (short) 20496) + step & 3;
			group.setPlane(plane, -2145983238);
			// Keeps the low 28 bits of pendingStep and replaces the plane in bits 28 and up, as in
			// delta's type 1.
			group.pendingStep = ((plane << 28) + (value & 0xfffffff)) * -1746791035;
			return false;
		}
		if (2 == type) {
			int step = buf.readBitsChecked(5, 217144179);
			int dxs = step >> 3;
			int dirSel = step & 7;
			int value = group.pendingStep * 999856973;
			int plane = PackedLocation.getPlane(value, (short) 20496) + dxs & 3;
			// x at bit 14 and y at bit 0, 8 bits each, moved by the same 8-direction table as
			// delta's type 2.
			int x = value >> 14 & 0xff;
			int y = value & 0xff;
			if (0 == dirSel) {
				x--;
				y--;
			}
			if (1 == dirSel) {
				y--;
			}
			if (dirSel == 2) {
				x++;
				y--;
			}
			if (dirSel == 3) {
				x--;
			}
			if (4 == dirSel) {
				x++;
			}
			if (dirSel == 5) {
				x--;
				y++;
			}
			if (6 == dirSel) {
				y++;
			}
			if (dirSel == 7) {
				x++;
				y++;
			}
			group.setPlane(plane, -655926578);
			group.pendingStep = PackedLocation.pack(plane, x, y, -918079281) * -1746791035;
			return false;
		}
		// 18 bits split into a 2-bit plane change and 8-bit x and y changes, each wrapped to 8
		// bits.
		int packed = buf.readBitsChecked(18, 787116390);
		int px = packed >> 16;
		int py = packed >> 8 & 0xff;
		int pz = packed & 0xff;
		int value = 999856973 * group.pendingStep;
		group.setPlane(PackedLocation.getPlane(value, (short) 20496) + px & 3, 708495849);
		int x = PackedLocation.getX(value, -1226108176) + py & 0xff;
		int y = PackedLocation.getY(value, -1032160004) + pz & 0xff;
		group.pendingStep = PackedLocation.pack(group.getPlane((byte) -1), x, y, -245622293) * -1746791035;
		return false;
	}
	/**
	 * Identical to readMoveCompact: the same record layout, the same return value (true only for
	 * type 0) and no arg checks.
	 */
	boolean readMoveBasic(BitPacketBuffer buf, int arg) {
		PlayerGroup group = players[arg];
		int type = buf.readBitsChecked(2, 537511350);
		if (type == 0) {
			if (buf.readBitsChecked(1, 169456530) != 0) {
				delta(buf, arg, -1169815105);
			}
			int dx = buf.readBitsChecked(13, -1682729307);
			int dy = buf.readBitsChecked(13, 234330600);
			if ((buf.readBitsChecked(1, 403913951) == 1 ? 1 : 0) != 0) {
				resetIndices[(removedCount -= 1331485053) * -664872917 - 1] = arg;
			}
			if (PlayerGroup.isIdleOf(group, 397231491)) {
				throw new RuntimeException();
			}
			group.applyPendingStep(dx, dy, 1404683340);
			dirtyFlags[arg] = false;
			return true;
		}
		if (type == 1) {
			int step = buf.readBitsChecked(2, -1531591849);
			int value = group.pendingStep * 999856973;
			int plane = PackedLocation.getPlane(value, (short) 20496) + step & 3;
			group.setPlane(plane, 248766892);
			group.pendingStep = ((plane << 28) + (value & 0xfffffff)) * -1746791035;
			return false;
		}
		if (2 == type) {
			int step = buf.readBitsChecked(5, -386243515);
			int dxs = step >> 3;
			int dirSel = step & 7;
			int value = group.pendingStep * 999856973;
			int plane = PackedLocation.getPlane(value, (short) 20496) + dxs & 3;
			int x = value >> 14 & 0xff;
			int y = value & 0xff;
			if (0 == dirSel) {
				x--;
				y--;
			}
			if (1 == dirSel) {
				y--;
			}
			if (dirSel == 2) {
				x++;
				y--;
			}
			if (dirSel == 3) {
				x--;
			}
			if (4 == dirSel) {
				x++;
			}
			if (dirSel == 5) {
				x--;
				y++;
			}
			if (6 == dirSel) {
				y++;
			}
			if (dirSel == 7) {
				x++;
				y++;
			}
			group.setPlane(plane, -300675682);
			group.pendingStep = PackedLocation.pack(plane, x, y, -6199730) * -1746791035;
			return false;
		}
		int packed = buf.readBitsChecked(18, 586360741);
		int px = packed >> 16;
		int py = packed >> 8 & 0xff;
		int pz = packed & 0xff;
		int value = 999856973 * group.pendingStep;
		group.setPlane(PackedLocation.getPlane(value, (short) 20496) + px & 3, -1343786719);
		int x = PackedLocation.getX(value, -149231649) + py & 0xff;
		int y = PackedLocation.getY(value, -1032160004) + pz & 0xff;
		group.pendingStep = PackedLocation.pack(group.getPlane((byte) -1), x, y, 1707155726) * -1746791035;
		return false;
	}
	/**
	 * Skip-count reader for the list passes: a 2-bit selector, then 0, 5, 8 or 11 bits. For
	 * example, selector 3 followed by 11 bits can skip up to 2047 slots. An arg of -298653695
	 * throws for selectors 0 and 2.
	 */
	int readCount(BitPacketBuffer buf, int arg) {
		try {
			int type = buf.readBitsChecked(2, -410533682);
			int count;
			if (0 == type) {
				if (arg == -298653695) {
					throw new IllegalStateException();
				}
				count = 0;
			} else if (1 == type) {
				count = buf.readBitsChecked(5, -71996418);
			} else if (2 == type) {
				if (arg == -298653695) {
					throw new IllegalStateException();
				}
				count = buf.readBitsChecked(8, -2144358824);
			} else {
				count = buf.readBitsChecked(11, -732459645);
			}
			return count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.ai(").append(')').toString());
		}
	}
	/**
	 * Same removal loop as refreshPlayerModels: each slot in deleteIndices loses its Player in
	 * every view, then its group is cleared.
	 */
	void clearDeletedPlayers() {
		for (int i = 0; i < -1458080759 * deleteCount; i++) {
			int index = deleteIndices[i];
			PlayerGroup group = players[index];
			for (Actor3 actor : (Iterable<Actor3>) client.worldViews) {
				Player player = (Player) actor.players.get(index);
				if (null != player) {
					group.remove(player, 2011202746);
					player.remove();
				}
			}
			PlayerGroup.clearGroup(group, 164666492);
		}
	}
	/**
	 * Same bounds pass as applyPlayerUpdates in condensed form, without arg checks or wrapping. A
	 * Player is created in each view whose bounds strictly contain the slot's position and that
	 * lacks one. It is removed from views that do not contain the position, unless it is
	 * EffectList.sharedState.
	 */
	void updateLocalView() {
		client.activeViewId = 1511140419;
		for (int i = 0; i < -2126448481 * activeCount; i++) {
			int index = this.activeIndices[i];
			PlayerGroup group = players[index];
			PackedLocation origin = group.position;
			for (Actor3 actor : (Iterable<Actor3>) client.worldViews) {
				Player player = (Player) actor.players.get(index);
				// All four comparisons are strict, so a position on any edge of the view counts as
				// outside.
				int inside = 1137350719 * origin.x > actor.baseX * -714035305 && origin.y * -1165521101 > 1634749657 * actor.baseY && (origin.x * 1137350719 < actor.baseX * -714035305 + actor.width * 1099364355 && origin.y * -1165521101 < actor.baseY * 1634749657 + actor.height * 583189071) ? 1 : 0;
				// Only a containing view with an id other than -1 becomes the active view, and
				// later views overwrite earlier ones.
				if (index == client.localPlayerIndex * 1658742543 && (inside != 0 && -1 != -139155621 * actor.id)) {
					client.activeViewId = 1552846639 * actor.id;
				}
				if (inside != 0 && null == player) {
					Player created = group.createPlayer(index, actor, -222251444);
					PlayerGroup.addTo(group, created, (byte) 0);
					PlayerRegistry.register(actor.players, created, index);
				} else if (inside == 0 && null != player && player != EffectList.sharedState) {
					group.remove(player, 1195780495);
					player.remove();
				}
			}
		}
	}
	/**
	 * Reads the same bit layout as readPlayerStep: the flag, the 2-bit type, then a removal, a
	 * direction step, or a 12-bit or 30-bit change. Branches that change the position mark the
	 * slot dirty with the group's moveSpeed.
	 */
	void readPlayerTrack(BitPacketBuffer buf, int arg) {
		int flag = buf.readBitsChecked(1, 803281659) == 1 ? 1 : 0;
		if (flag != 0) {
			resetIndices[(removedCount -= 1331485053) * -664872917 - 1] = arg;
		}
		int type = buf.readBitsChecked(2, 592471051);
		PlayerGroup group = this.players[arg];
		if (type == 0) {
			if (flag != 0) {
				dirtyFlags[arg] = false;
				return;
			}
			// A removal record for the local slot throws.
			if (client.localPlayerIndex * 1658742543 == arg) {
				throw new RuntimeException();
			}
			group.advanceStep(-1533259622);
			if (buf.readBitsChecked(1, 781490473) != 0) {
				delta(buf, arg, 259039266);
			}
			this.deleteIndices[(deleteCount += 1341264498) * -1458080759 - 1] = arg;
		} else if (type == 1) {
			int step = buf.readBitsChecked(3, 287598392);
			PackedLocation origin = group.position;
			if (step == 0) {
				origin.x -= 1164588458;
				origin.y -= 1541245234;
			} else if (1 == step) {
				origin.y -= 66257915;
			} else if (2 == step) {
				origin.x -= 1817590650;
				origin.y -= -129400195;
			} else if (step == 3) {
				origin.x -= 790976447;
			} else if (step == 4) {
				origin.x += 790976447;
			} else if (step == 5) {
				origin.x -= 342573382;
				origin.y -= 1171471984;
			} else if (6 == step) {
				origin.y -= 168394917;
			} else if (7 == step) {
				origin.x += 923862733;
				origin.y += 749945236;
			}
			dirtyFlags[arg] = true;
			this.models[arg] = group.moveSpeed;
		} else if (type == 2) {
			int step = buf.readBitsChecked(4, -68588736);
			PackedLocation origin = group.position;
			if (step == 0) {
				origin.x -= -783580767;
				origin.y -= 132515830;
			} else if (1 == step) {
				origin.x -= 790976447;
				origin.y -= 132515830;
			} else if (step == 2) {
				origin.y -= 93460936;
			} else if (3 == step) {
				origin.x += 790976447;
				origin.y -= 1576506121;
			} else if (step == 4) {
				origin.x += 1581952894;
				origin.y -= -575645956;
			} else if (5 == step) {
				origin.x -= 1581952894;
				origin.y -= 66257915;
			} else if (6 == step) {
				origin.x += 1581952894;
				origin.y -= -32534003;
			} else if (step == 7) {
				origin.x -= 1581952894;
			} else if (8 == step) {
				origin.x += 1294252306;
			} else if (9 == step) {
				origin.x -= 1581952894;
				origin.y -= 1240514100;
			} else if (10 == step) {
				origin.x += 255452357;
				origin.y += 1576240822;
			} else if (step == 11) {
				origin.x -= -149830795;
				origin.y -= 254343395;
			} else if (step == 12) {
				origin.x -= 790976447;
				origin.y += 322416056;
			} else if (13 == step) {
				origin.y += 132515830;
			} else if (14 == step) {
				origin.x += 790976447;
				origin.y -= 1642318325;
			} else if (step == 15) {
				origin.x -= 1782539000;
				origin.y += 196478887;
			}
			dirtyFlags[arg] = true;
			this.models[arg] = group.moveSpeed;
		} else {
			if (buf.readBitsChecked(1, -80452734) == 0) {
				int packed = buf.readBitsChecked(12, -546069755);
				int dx = packed >> 10;
				int dy = packed >> 5 & 0xaf9bd0e2;
				if (dy > 15) {
					dy -= 32;
				}
				int dz = packed & 0x975dcf72;
				if (dz > 15) {
					dz -= 32;
				}
				PackedLocation origin = group.position;
				origin.plane = -1511412381 * (byte) (dx + 945016801 * origin.plane & 3);
				origin.x += 225606722 * dy;
				origin.y += 66257915 * dz;
				dirtyFlags[arg] = true;
				this.models[arg] = group.moveSpeed;
			} else {
				int packed = buf.readBitsChecked(30, -42993134);
				int x = PackedLocation.getPlane(packed, (short) 20496);
				int y = PackedLocation.getX(packed, -302283686);
				int plane = PackedLocation.getY(packed, -1032160004);
				PackedLocation origin = group.position;
				origin.plane = 161508036 * (byte) (-202319752 * origin.plane + x & 3);
				origin.x = (origin.x * 1137350719 + y & 0x27ab0057) * 790976447;
				origin.y = -555783319 * (plane + -1165521101 * origin.y & 0x77215b79);
				dirtyFlags[arg] = true;
				this.models[arg] = group.moveSpeed;
			}
		}
	}
	/**
	 * Same loop as flushDirtyModels: each dirty active slot pushes models[slot] to its members
	 * once, then its flag is cleared.
	 */
	void flushDeletedModelsRaw() {
		for (int i = 0; i < activeCount * -2126448481; i++) {
			int index = activeIndices[i];
			if (dirtyFlags[index]) {
				players[index].syncMembers(models[index], (byte) 27);
				dirtyFlags[index] = false;
			}
		}
	}
	/**
	 * Allocates every per-slot array with 2048 entries and one PlayerGroup per slot, constructed
	 * with its own index. All counts start at 0, so the lists stay empty until a readLocalPlayer
	 * variant fills them.
	 */
	PlayerSync() {
		players = new PlayerGroup[2048];
		dirtyFlags = new boolean[2048];
		models = new Casing[2048];
		// The single scratch buffer holds the chat text and the discarded 0x20 run for whichever
		// block is being read.
		scratchBuffer = new PacketBuffer2(new byte[5000]);
		playerNames = new String[3];
		inactiveIndices = new int[2048];
		deleteIndices = new int[2048];
		resetIndices = new int[2048];
		activeCount = 0;
		inactiveCount = 0;
		deleteCount = 0;
		removedCount = 0;
		for (int i = 0; i < 2048; i++) {
			players[i] = new PlayerGroup(i);
		}
	}
	/**
	 * Same field order and decoding as readPlayerInfoMask, without guards or exception wrapping.
	 */
	void readPlayerInfoMaskC(BitPacketBuffer buf, int arg, final int mask) {
		PlayerGroup group = players[arg];
		final int sentinel = Integer.MAX_VALUE;
		if (0 != (mask & 0x400)) {
			final int header = buf.readShortAltOffset(-1442971263);
			final int i;
			final int value = header >> 8;
			// A high byte of 13 to 20 gives 1 to 8 trailing bytes after the text, for example 20
			// gives 8.
			if (value >= 13 && value <= 20) {
				i = value - 12;
			} else {
				i = 0;
			}
			final MenuAction action = (MenuAction) CacheLookup.forId(MenuAction.values(),
					PacketBuffer2.readUnsignedByteStatic(buf, (byte) -42), (byte) 1);
			final boolean hasFlag = buf.readUnsignedByteNeg(-499234783) == 1;
			final int textLength = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -29);
			scratchBuffer.offset = 0;
			buf.readBytesReverse(scratchBuffer.data, 0, textLength, -1596026328);
			scratchBuffer.offset = 0;
			final String text = FontMetrics
					.formatText(Casing.toSentenceCase(ValueNode.readString(scratchBuffer, (byte) 60), (byte) 1));
			byte[] bytes = null;
			if (i > 0 && i <= 8) {
				bytes = new byte[i];
				for (int l = 0; l < i; l++) {
					bytes[l] = buf.readNegByte(302587252);
				}
			}
			group.showChat(header, action, hasFlag, text, bytes, -698978007);
		}
		if ((mask & 0x1) != 0) {
			group.setOverheadText(buf.readCString((byte) -19), 1552364330);
		}
		if ((mask & 0x10000) != 0) {
			final int count = buf.readUnsignedByteSub2(-388191261);
			for (int i = 0; i < count; i++) {
				final int a = buf.readUnsignedByteA(-531288247);
				final int b = buf.readUnsignedShortAlt((byte) 7);
				final int packed = buf.readIntSwapped(1518523213);
				group.applySpots(a, b, packed >> 16, packed & 0xffff, 1991512038);
			}
		}
		if ((mask & 0x40) != 0) {
			final int count = buf.readUnsignedByteSub2(-388191261);
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					int a = -1;
					int b = -1;
					int c = -1;
					int d = buf.readSmartShort(-2063961632);
					// 32767 brings four values read as d, b, a, c; 32766 becomes d = -1; other
					// values read only b.
					if (d == 32767) {
						d = buf.readSmartShort(-722766004);
						b = buf.readSmartShort(847165533);
						a = buf.readSmartShort(-1930651034);
						c = buf.readSmartShort(566144789);
					} else if (d != 32766) {
						b = buf.readSmartShort(-1683799996);
					} else {
						d = -1;
					}
					group.addHitsplats(d, b, a, c, buf.readSmartShort(47697273));
				}
			}
			final int count1 = buf.readUnsignedByteNeg(-499234783);
			if (count1 > 0) {
				for (int i = 0; i < count1; i++) {
					final int a = buf.readSmartShort(-1116883900);
					final int b = buf.readSmartShort(-1254706806);
					if (32767 != b) {
						final int c = buf.readSmartShort(1770186467);
						final int d = buf.readUnsignedByteSub2(-388191261);
						final int extra;
						if (b > 0) {
							extra = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -70);
						} else {
							extra = d;
						}
						group.pushHealthBars(a, b, c, d, extra, (byte) 114);
						continue;
					}
					group.removeHealthBar(a, (byte) 117);
				}
			}
		}
		if (0 != (mask & 0x4000)) {
			group.moveSpeed = (Casing) CacheLookup.forId(Casing.values(),
					PacketBuffer2.readByteStatic4(buf, (byte) 36), (byte) 1);
			// Always true, so models[arg] always takes the new moveSpeed.
			if (Integer.MAX_VALUE == sentinel) {
				models[arg] = group.moveSpeed;
			}
		}
		if (0 != (mask & 0x80)) {
			final int ecount = buf.readUnsignedByteNeg(-499234783);
			final byte[] data = new byte[ecount];
			final PacketBuffer2 pbuf = new PacketBuffer2(data);
			buf.readBytes(data, 0, ecount, (short) 255);
			PlayerGroup.assignAppearanceOf(group, pbuf, 1223234599);
		}
		if ((mask & 0x2000) != 0) {
			final int casingId;
			casingId = PacketBuffer2.readByteStatic2(buf, 587875902);
			if (casingId == 127) {
				models[arg] = Casing.INSTANT;
			} else {
				models[arg] = (Casing) CacheLookup.forId(Casing.values(), casingId, (byte) 1);
			}
		}
		if (0 != (mask & 0x2)) {
			int value = buf.readUnsignedShortAlt((byte) 7) + (buf.readUnsignedByteA(-1005029259) << 16);
			// The all-ones 24-bit value is passed on as -1.
			if (value == 16777215) {
				value = -1;
			}
			group.assignInteracting(value, (byte) 44);
		}
		if ((mask & 0x8000) != 0) {
			group.setExactMove(PacketBuffer2.readByteStatic4(buf, (byte) 48),
					PacketBuffer2.readByteStatic2(buf, 587875902), buf.readByteSub128(-728568536),
					PacketBuffer2.readByteStatic4(buf, (byte) 36), buf.readShortA(1049997176) + (-195102339 * client.cycle),
					buf.readShortA(511069289) + (-195102339 * client.cycle), buf.readUnsignedShortAlt((byte) 7), (byte) 32);
			// Keeps this slot out of the current flush.
			dirtyFlags[arg] = false;
		}
		if ((mask & 0x800) != 0) {
			for (int i = 0; i < 3; i++) {
				playerNames[i] = buf.readCString((byte) -15);
			}
			group.setActions(playerNames, 1399663133);
		}
		if ((mask & 0x8) != 0) {
			group.turnTo(buf.readShortLE4((byte) -40), -1217229430);
		}
		if (0 != (mask & 0x1000)) {
			group.setRecolor(client.cycle * -195102339 + buf.readShortA(-1548741991), client.cycle * -195102339 + buf.readShortAltOffset(-238965768), buf.readNegByte(1226917012), buf.readByteSub128(-1866775102), PacketBuffer2.readByteStatic4(buf, (byte) 103), (byte) PacketBuffer2.readUnsignedByteStatic(buf, (byte) 42), -221475203);
		}
		if (0 != (mask & 0x20)) {
			buf.readUnsignedShortAlt((byte) 7);
			buf.readUnsignedByteNeg(-499234783);
			buf.readUnsignedByteSub2(-388191261);
			int length = buf.readUnsignedByteNeg(-499234783);
			scratchBuffer.offset = 0;
			buf.readBytesReverse(scratchBuffer.data, 0, length, -224983784);
			scratchBuffer.offset = 0;
		}
		if ((mask & 0x10) != 0) {
			int animation = buf.readShortAltOffset(-2099372420);
			final int value;
			if (animation == 65535) {
				value = -1;
			} else {
				value = animation;
			}
			final int delay = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 10);
			group.animateAll(value, delay, (byte) 66);
		}
	}
	/**
	 * Removes a non-null Player from the group of the slot named by its index field; null is
	 * ignored.
	 */
	void clearDeletedPlayerRef(Player player) {
		if (player == null) {
			return;
		}
		players[-133638623 * player.index].remove(player, 1666725189);
	}
	/**
	 * Same as clearDeletedPlayerRef: a non-null Player is removed from its slot's group, and null
	 * is ignored.
	 */
	void updateEntityStateRef(Player player) {
		if (player == null) {
			return;
		}
		players[-133638623 * player.index].remove(player, 1419150552);
	}
	/**
	 * Static copy of the four-pass list read and list rebuild. Each pass throws if a skip count
	 * runs past its last eligible slot.
	 */
	public static void readSyncAll(PlayerSync sync, BitPacketBuffer buf) {
        if (sync == null) {
            sync.readSyncFallback(buf);
            return;
        }
        sync.deleteCount = 0;
        int skip = 0;
        buf.markBitPosition(-1421524895);
        for (int i = 0; i < sync.activeCount * -2126448481; i++) {
            int index = sync.activeIndices[i];
            if (0 == (sync.players[index].moveFlag & 1)) {
                if (skip > 0) {
                    skip--;
                    sync.players[index].moveFlag |= 2;
                } else if (0 == buf.readBitsChecked( 1, -218992607)) {
                    // The count read here skips this slot and that many more eligible slots
                    // without reading their bits.
                    skip = sync.readCount( buf, 1618364106);
                    sync.players[index].moveFlag |= 2;
                } else {
                	sync.readPlayerStep( buf, index, 152196118);
                }
            }
        }
        BitPacketBuffer.alignToByte(buf, -298624893);
        if (skip != 0) {
            throw new RuntimeException();
        }
        buf.markBitPosition(1977471506);
        for (int i = 0; i < sync.activeCount * -2126448481; i++) {
            int index = sync.activeIndices[i];
            if ((sync.players[index].moveFlag & 1) != 0) {
                if (skip > 0) {
                    skip--;
                    sync.players[index].moveFlag |= 2;
                } else if (buf.readBitsChecked( 1, 73364627) == 0) {
                    skip = sync.readCount( buf, 751565397);
                    sync.players[index].moveFlag |= 2;
                } else {
                	sync.readPlayerStep( buf, index, 93775661);
                }
            }
        }
        BitPacketBuffer.alignToByte(buf, 215286159);
        if (0 != skip) {
            throw new RuntimeException();
        }
        buf.markBitPosition(-327514773);
        for (int i = 0; i < sync.inactiveCount * -396474707; i++) {
            int index = sync.inactiveIndices[i];
            if ((sync.players[index].moveFlag & 1) != 0) {
                if (skip > 0) {
                    skip--;
                    sync.players[index].moveFlag |= 2;
                } else if (buf.readBitsChecked(1, -389041732) == 0) {
                    skip = sync.readCount( buf, -651115328);
                    sync.players[index].moveFlag |= 2;
                } else if (sync.delta( buf, index, -1362432108)) {
                    sync.players[index].moveFlag |= 2;
                }
            }
        }
        BitPacketBuffer.alignToByte(buf, 135045433);
        if (skip != 0) {
            throw new RuntimeException();
        }
        buf.markBitPosition(-1910347294);
        for (int i = 0; i < sync.inactiveCount * -396474707; i++) {
            int index = sync.inactiveIndices[i];
            if ((sync.players[index].moveFlag & 1) == 0) {
                if (skip > 0) {
                    skip--;
                    sync.players[index].moveFlag |= 2;
                } else if (0 == buf.readBitsChecked( 1, -279793786)) {
                    skip = sync.readCount( buf, 634696369);
                    sync.players[index].moveFlag |= 2;
                } else if (sync.delta( buf, index, -160565074)) {
                    sync.players[index].moveFlag |= 2;
                }
            }
        }
        BitPacketBuffer.alignToByte(buf, 1012466422);
        if (skip != 0) {
            throw new RuntimeException();
        }
        sync.activeCount = 0;
        sync.inactiveCount = 0;
        // The lists are rebuilt from slot 1 upward after the shift moves each skip mark into bit
        // 0.
        for (int i = 1; i < 2048; i++) {
            sync.players[i].moveFlag >>= 1;
            if (PlayerGroup.isIdleOf(sync.players[i], 1506396851)) {
                sync.activeIndices[(sync.activeCount -= 514186401) * -2126448481 - 1] = i;
            } else {
                sync.inactiveIndices[(sync.inactiveCount += 1913457957) * -396474707 - 1] = i;
            }
        }
    }
	/**
	 * Removes a non-null Player from its slot's group; null is ignored.
	 */
	void unlinkEntity(Player player) {
		if (player == null) {
			return;
		}
		players[-133638623 * player.index].remove(player, 1497194283);
	}
	/**
	 * Reads the same bit layout as readPlayerStep: the flag, the 2-bit type, then a removal, a
	 * 3-bit or 4-bit step, or a 12-bit or 30-bit change. Branches that change the position set the
	 * dirty flag and copy moveSpeed into models.
	 */
	void readPlayerOffset(BitPacketBuffer buf, int arg) {
		int flag = buf.readBitsChecked(1, 65952612) == 1 ? 1 : 0;
		if (flag != 0) {
			resetIndices[(removedCount += 1939704122) * -1505339427 - 1] = arg;
		}
		int type = buf.readBitsChecked(2, -1585740364);
		PlayerGroup group = this.players[arg];
		if (type == 0) {
			if (flag != 0) {
				dirtyFlags[arg] = false;
				return;
			}
			if (client.localPlayerIndex * 559034368 == arg) {
				throw new RuntimeException();
			}
			group.advanceStep(-893360859);
			if (buf.readBitsChecked(1, -1809229312) != 0) {
				delta(buf, arg, -27796661);
			}
			this.deleteIndices[(deleteCount -= 1709417927) * -1815551578 - 1] = arg;
		} else if (type == 1) {
			int step = buf.readBitsChecked(3, -1531188535);
			PackedLocation origin = group.position;
			if (step == 0) {
				origin.x -= 728368809;
				origin.y -= 66257915;
			} else if (1 == step) {
				origin.y -= -406384001;
			} else if (2 == step) {
				origin.x -= 1742331257;
				origin.y -= 730622529;
			} else if (step == 3) {
				origin.x -= 668303952;
			} else if (step == 4) {
				origin.x += 790976447;
			} else if (step == 5) {
				origin.x -= 790976447;
				origin.y -= 928469493;
			} else if (6 == step) {
				origin.y -= 1778012096;
			} else if (7 == step) {
				origin.x += 790976447;
				origin.y += 66257915;
			}
			dirtyFlags[arg] = true;
			this.models[arg] = group.moveSpeed;
		} else if (type == 2) {
			int step = buf.readBitsChecked(4, -457299336);
			PackedLocation origin = group.position;
			if (step == 0) {
				origin.x -= 750981945;
				origin.y -= 132515830;
			} else if (1 == step) {
				origin.x -= 790976447;
				origin.y -= 132515830;
			} else if (step == 2) {
				origin.y -= 132515830;
			} else if (3 == step) {
				origin.x += 790976447;
				origin.y -= 132515830;
			} else if (step == 4) {
				origin.x -= 707395228;
				origin.y -= 247944207;
			} else if (5 == step) {
				origin.x -= -948395810;
				origin.y -= 66257915;
			} else if (6 == step) {
				origin.x -= 1762542510;
				origin.y -= 66257915;
			} else if (step == 7) {
				origin.x -= -1044976179;
			} else if (8 == step) {
				origin.x += 1581952894;
			} else if (9 == step) {
				origin.x -= 1581952894;
				origin.y += 301000390;
			} else if (10 == step) {
				origin.x += 86873924;
				origin.y -= 1995685594;
			} else if (step == 11) {
				origin.x -= 1581952894;
				origin.y += 132515830;
			} else if (step == 12) {
				origin.x -= -92714997;
				origin.y += 1861834037;
			} else if (13 == step) {
				origin.y += 132515830;
			} else if (14 == step) {
				origin.x += 790976447;
				origin.y += 132515830;
			} else if (step == 15) {
				origin.x += 1581952894;
				origin.y += 132515830;
			}
			dirtyFlags[arg] = true;
			this.models[arg] = group.moveSpeed;
		} else {
			// Type 3: a 0 bit selects a 12-bit change with a 2-bit plane part and two 5-bit signed
			// parts, and a 1 bit selects a 30-bit change.
			if (buf.readBitsChecked( 1, 212233175) == 0) {
				int packed = buf.readBitsChecked( 12, -911783621);
				int dx = packed >> 10;
				int dy = packed >> 5 & 0x1f;
				if (dy > 15) {
					dy -= 32;
				}
				int dz = packed & 0x1f;
				if (dz > 15) {
					dz -= 32;
				}
				PackedLocation origin = group.position;
				origin.plane = -831772521 * (byte) (dx + 719968039 * origin.plane & 3);
				origin.x += -2046035999 * dy;
				origin.y += 2021270275 * dz;
				dirtyFlags[arg] = true;
				this.models[arg] = group.moveSpeed;
			} else {
				int packed = buf.readBitsChecked(30, -815084352);
				int x = PackedLocation.getPlane(packed, (short) 20496);
				int y = PackedLocation.getX(packed, -317583915);
				int plane = PackedLocation.getY(packed, -1032160004);
				PackedLocation origin = group.position;
				origin.plane = -831772521 * (byte) (719968039 * origin.plane + x & 3);
				origin.x = (origin.x * 1137350719 + y & 0x3fff) * 790976447;
				origin.y = 1817552710 * (plane + -1165521101 * origin.y & 0x21a1d08a);
				dirtyFlags[arg] = true;
				this.models[arg] = group.moveSpeed;
			}
		}
	}
	/**
	 * Calls shutdown on Services.instance; arg is not read. RuntimeExceptions are rewrapped with a
	 * tag.
	 */
	public static void shutdown(int arg) {
		try {
			Services.instance.shutdown();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.aj(").append(')').toString());
		}
	}
	/**
	 * Returns (f × 1.0075567 − 75.56675) / f with f = 10075 − arg, which simplifies to 1.0075567 −
	 * 75.56675 / f. The numerator is 1.0075567 × (f − 75) to float precision. So arg 10000 (f =
	 * 75) gives about 0, and small arg gives about 1. arg 10075 makes f zero, and float division
	 * then yields −Infinity rather than throwing. arg2 is not read.
	 */
	static final float computeScale(int arg, int arg2) {
		try {
			float f = 10075.0F - arg;
			return (f * 1.0075567F - 75.56675F) / f;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.ac(").append(')').toString());
		}
	}
	/**
	 * Updates each entity keyed in every view's entityIndices with the current game cycle; keys with
	 * no entity are skipped. arg must be 324490847, or the first view throws.
	 */
	static void refreshLocations(int arg) {
		try {
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
				if (arg != 324490847) {
					throw new IllegalStateException();
				}
				Actor3 actor = (Actor3) iterator.next();
				// For each key stored in the view's entityIndices, the entity is looked up in
				// actor.entities.
				for (int i = 0; i < actor.entityIndices.size((short) 14485); i++) {
					if (arg != 324490847) {
						throw new IllegalStateException();
					}
					int key = actor.entityIndices.getAt(i, (byte) -121);
					WorldEntityImpl entity = (WorldEntityImpl) actor.entities.get(key);
					if (null != entity) {
						if (arg != 324490847) {
							return;
						}
						entity.stepPath4(client.cycle * -195102339);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.iw(").append(')').toString());
		}
	}
	/**
	 * Static form of updateLocalView for the given instance: it resets activeViewId, then creates
	 * or removes each active slot's Player per view using the strict bounds test.
	 */
	public static void updateLocalPlayerView(PlayerSync sync) {
        if (sync == null) {
            sync.resetPlayers();
            return;
        }
        client.activeViewId = 1511140419;
        for (int i = 0; i < -2126448481 * sync.activeCount; i++) {
            int index = sync.activeIndices[i];
            PlayerGroup group = sync.players[index];
            PackedLocation origin = group.position;
            for (Actor3 actor : (Iterable<Actor3>) client.worldViews) {
                Player player = (Player) actor.players.get(index);
                // Strict bounds on all four sides; a position on an edge counts as outside the
                // view.
                int inside = 1137350719 * origin.x > actor.baseX * -714035305 && origin.y * -1165521101 > 1634749657 * actor.baseY && (origin.x * 1137350719 < actor.baseX * -714035305 + actor.width * 1099364355 && origin.y * -1165521101 < actor.baseY * 1634749657 + actor.height * 583189071) ? 1 : 0;
                if (index == client.localPlayerIndex * 1658742543 && inside != 0 && -1 != -139155621 * actor.id) {
                    client.activeViewId = 1552846639 * actor.id;
                }
                if (inside != 0 && null == player) {
                    Player created = group.createPlayer(index, actor, -1111929538);
                    PlayerGroup.addTo(group, created, (byte) 0);
                    PlayerRegistry.register(actor.players, created, index);
                } else if (inside == 0 && null != player && player != EffectList.sharedState) {
                    group.remove(player, 1328356558);
                    player.remove();
                }
            }
        }
    }
	/**
	 * Final step of each sync pipeline. For each active slot with its dirty flag set, it passes
	 * models[slot] to syncMembers and clears the flag. It runs after the update blocks so that
	 * changes from masks 0x4000 and 0x2000 are pushed, and slots cleared by 0x8000 are not. An arg
	 * of 1274800726 or more throws at the first active slot.
	 */
	public static void flushPlayerModels(PlayerSync sync, int arg) {
		if (sync == null) {
			sync.applyDeletedModels( arg);
			return;
		}
		try {
			for (int i = 0; i < sync.activeCount * -2126448481; i++) {
				if (arg >= 1274800726) {
					throw new IllegalStateException();
				}
				int index = sync.activeIndices[i];
				if (sync.dirtyFlags[index]) {
					if (arg >= 1274800726) {
						throw new IllegalStateException();
					}
					sync.players[index].syncMembers(sync.models[index], (byte) 23);
					sync.dirtyFlags[index] = false;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.ag(").append(')').toString());
		}
	}
	/**
	 * Same mask-byte reading as readUpdateMasks, but the slot indices come from the start of
	 * inactiveIndices, one per removedCount entry, rather than from resetIndices. s of 255 or more
	 * returns early.
	 */
	void readPendingMasks(BitPacketBuffer buf, short s) {
		try {
			for (int i = 0; i < removedCount * -664872917; i++) {
				if (s >= 255) {
					return;
				}
				int index = inactiveIndices[i];
				// The first mask byte always follows; bits 4 and 0x200 each pull in one more byte,
				// as in readUpdateMasks.
				int flags = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 7);
				if (0 != (flags & 4)) {
					if (s >= 255) {
						throw new IllegalStateException();
					}
					flags += PacketBuffer2.readUnsignedByteStatic(buf, (byte) 16) << 8;
				}
				if ((flags & 0x200) != 0) {
					if (s >= 255) {
						return;
					}
					flags += PacketBuffer2.readUnsignedByteStatic(buf, (byte) -113) << 16;
				}
				readPlayerInfoMaskD(buf, index, flags, 1606059252);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.ah(").append(')').toString());
		}
	}
	/**
	 * Pushes models for dirty slots, taking deleteCount entries from the start of inactiveIndices,
	 * and clears each flag it acts on. An arg of 1274800726 or more throws.
	 */
	void applyDeletedModels(int arg) {
		try {
			for (int i = 0; i < deleteCount * -1458080759; i++) {
				if (arg >= 1274800726) {
					throw new IllegalStateException();
				}
				int index = inactiveIndices[i];
				if (dirtyFlags[index]) {
					if (arg >= 1274800726) {
						throw new IllegalStateException();
					}
					players[index].syncMembers(models[index], (byte) 23);
					dirtyFlags[index] = false;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.ag(").append(')').toString());
		}
	}
	/**
	 * Runs the readSyncUpdate pipeline with two differences: refreshActivePlayers is called before
	 * and after, which clears Actor.syncPending both times, and applyDeletedModels takes the place
	 * of the view bounds pass. The size check works as in readSyncUpdate: a mismatch with b = 9
	 * throws the "consumed expected" message, and any other b throws IllegalStateException.
	 */
	final void syncPlayerState(BitPacketBuffer buf, int arg, byte b) {
		refreshActivePlayers(buf, arg);
		try {
			// The starting byte offset, compared with arg after the flush to check the packet
			// size.
			int start = buf.offset * -1275301079;
			removedCount = 0;
			readPlayerUpdateLists(buf, -1751480283);
			flushPendingAppearance((byte) 38);
			applyDeletedModels( 564385355);
			readUpdateMasks(this, buf, (short) -5828);
			flushPlayerModels(this, -1076560461);
			if (buf.offset * -1275301079 - start != arg) {
				if (b != 9) {
					throw new IllegalStateException();
				}
				throw new RuntimeException(new StringBuilder().append(buf.offset * -1275301079 - start).append(" ").append(arg).toString());
			}
			refreshActivePlayers(buf, arg);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dx.aj(").append(')').toString());
		}
	}
}
