/*
 * Loads spot-animation definitions from archive group 16 and caches them in instanceCache by id.
 * Each definition decodes an opcode stream that ends at a 0 opcode, and only opcode 5, the sort
 * order, carries data. initArchive or setArchiveRevision must store the archive in CacheHolder
 * before any load. Static helpers load animation sequences from group 12 and post PostAnimation
 * the first time an id is assigned, send a clan member action packet, reset or resume the client
 * connection, and clear the object cache.
 */
package unnamed;

import net.runelite.api.events.PostAnimation;

public class SpotAnimation2 extends LinkedNode2
{
	static final int DEFAULT_SORT_ORDER;
	public static int archiveRevision;
	public static DefinitionCache instanceCache;
	static final int SORT_ORDER_OPCODE;
	/**
	 * Not used by the code shown here.
	 */
	public static int cachedCount;

	/** The game shell that started the client; set by GameShell. */
	static GameShell shell;

	/** The heap size GameShell started with; stored multiplied, written as heapSize * 1950184921. */
	static int heapSize;
	/**
	 * Starts at DEFAULT_SORT_ORDER (0) and is set only by opcode 5; the stored value is the read
	 * short times a constant.
	 */
	public int sortOrder;
	static final int TABLE_SIZE;

	static {
		instanceCache = new DefinitionCache(64);
		DEFAULT_SORT_ORDER = 0;
		TABLE_SIZE = 2048;
		SORT_ORDER_OPCODE = 5;
	}

	/**
	 * Stores the archive that the spot-animation loaders read from, then derives archiveRevision
	 * from the file count of group 16.
	 */
	public static void initArchive(Archive2 archive) {
		CacheHolder.archive = archive;
		archiveRevision = Archive2.getGroupFileCount(CacheHolder.archive, 16, -1669335258) * -2077089282;
	}

	public static Animator getEntityAnimator(Actor actor) {
		return actor.spotAnimations;
	}

	/**
	 * Opcode 5 reads an unsigned short; any other opcode is accepted without reading further
	 * bytes. A guard of -1805166981 throws on opcode 5.
	 */
	void decodeOpcode(PacketBuffer2 buffer, int opcode, int guard) {
		try {
			if(SORT_ORDER_OPCODE == opcode) {
				if(guard == -1805166981) {
					throw new IllegalStateException();
				}

				this.sortOrder = buffer.readUnsignedShort(729850417) * 1353423477;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gf.ai(" + ')');
		}
	}

	/**
	 * Reads opcodes until a 0 terminator, then calls onDecodeComplete.
	 */
	void decodeAllOpcodes(PacketBuffer2 buffer) {
		while(true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-89);
			if(opcode == 0) {
				this.onDecodeComplete(-1224944418);
				return;
			}

			this.decodeOpcode(buffer, opcode, 1554057529);
		}
	}

	void decodeAllSlots(PacketBuffer2 buffer) {
		while(true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-13);
			if(opcode == 0) {
				this.onDecodeComplete(1463396775);
				return;
			}

			this.decodeOpcode(buffer, opcode, 1597489694);
		}
	}

	void decodeAllSecondary(PacketBuffer2 buffer) {
		while(true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)27);
			if(opcode == 0) {
				this.onDecodeComplete(-893536953);
				return;
			}

			this.decodeOpcode(buffer, opcode, -845491537);
		}
	}

	/**
	 * Same opcode loop as decodeAllOpcodes, but a non-negative guard throws at the terminator;
	 * loadSpotAnimation passes -118, so the loop completes.
	 */
	void decodeLoop(PacketBuffer2 buffer, byte guard) {
		try {
			while(true) {
				int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 91);
				if(opcode == 0) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}
					this.onDecodeComplete(1160722520);
					return;
				}

				this.decodeOpcode(buffer, opcode, 1129575553);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gf.an(" + ')');
		}
	}

	void decodeAllTertiary(PacketBuffer2 buffer) {
		while(true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-104);
			if(opcode == 0) {
				this.onDecodeComplete(1737599340);
				return;
			}

			this.decodeOpcode(buffer, opcode, 1883378866);
		}
	}

	/**
	 * Returns the cached sequence for animId, or loads file animId from group 12, decodes it if
	 * present, finishes it and caches it; everything runs while holding the cache's lock. A
	 * missing file still yields a cached default definition.
	 */
	public static AnimationDefinition loadAnimSequence(int animId, int unused) {
		AnimationDefinition result;
		synchronized (AnimationDefinition.definitionCache) {
			int key = animId;
			// This local never equals 987730493, so the throw branches below do not fire.
			int guard = -1728911948;

			AnimationDefinition loaded;
			try {
				AnimationDefinition cached = (AnimationDefinition) AnimationDefinition.definitionCache.get(key);
				if (cached != null) {
					if (guard == 987730493) {
						throw new IllegalStateException();
					}

					loaded = cached;
				} else {
					byte[] data = AnimationDefinition.archiveLoader.getFile(12, key, -138984167);
					AnimationDefinition created = new AnimationDefinition();
					if (data != null) {
						if (guard == 987730493) {
							throw new IllegalStateException();
						}

						created.decodeLoopD(new PacketBuffer2(data), 1871736615);
					}

					created.finishDecode(-1416047302);
					DefinitionCache.put(AnimationDefinition.definitionCache, created, key);
					loaded = created;
				}
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "gf.aj(" + ')');
			}

			result = loaded;
			// An id of -1 marks a definition that has not been announced yet; setting the id first
			// means PostAnimation is posted once per cached definition, unless animId is itself
			// -1.
			if (result.id == -1) {
				result.id = animId;
				ClientHolder.client.getCallbacks().post(new PostAnimation(result));
			}
		}

		return result;
	}

	/**
	 * Same as initArchive apart from the multiplier applied to archiveRevision.
	 */
	public static void setArchiveRevision(Archive2 archive) {
		CacheHolder.archive = archive;
		archiveRevision = Archive2.getGroupFileCount(CacheHolder.archive, 16, -1860859604) * -1606410323;
	}

	/**
	 * A missing file still caches a default instance with sortOrder 0, so later calls for that id
	 * do not fetch it again.
	 */
	public static SpotAnimation2 loadSpotAnimation(int id) {
		SpotAnimation2 spotAnimation = (SpotAnimation2)instanceCache.get((long)id);
		if(spotAnimation != null) {
			return spotAnimation;
		} else {
			byte[] data = CacheHolder.archive.getFile(16, id, -138984167);
			spotAnimation = new SpotAnimation2();
			if(data != null) {
				spotAnimation.decodeLoop(new PacketBuffer2(data), (byte)-118);
			}

			DefinitionCache.put(instanceCache, spotAnimation, (long)id);
			return spotAnimation;
		}
	}

	/**
	 * Same lookup, decode and caching as loadSpotAnimation.
	 */
	public static SpotAnimation2 getSpotAnimation(int id) {
		SpotAnimation2 spotAnimation = (SpotAnimation2)instanceCache.get((long)id);
		if(spotAnimation != null) {
			return spotAnimation;
		} else {
			byte[] data = CacheHolder.archive.getFile(16, id, -138984167);
			spotAnimation = new SpotAnimation2();
			if(data != null) {
				spotAnimation.decodeLoop(new PacketBuffer2(data), (byte)-118);
			}

			DefinitionCache.put(instanceCache, spotAnimation, (long)id);
			return spotAnimation;
		}
	}

	/**
	 * For a non-null headers, sets an auth header of kind FontConstants.BASIC with value.
	 */
	public static void setWidgetText(HttpRequestHeaders headers, String value) {
		if(headers == null) {
			headers.setBasicTokenOnly(value);
		} else {
			headers.setAuthHeader(FontConstants.BASIC, value, (byte)53);
		}
	}

	public static void flushArchive(int unused) {
		try {
			ObjectDefinition2.objectCache.clear();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gf.aj(" + ')');
		}
	}

	void onDecodeComplete(int unused) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gf.al(" + ')');
		}
	}

	void reset() {
	}

	/**
	 * While the reload countdown is positive the client is reset for reload; otherwise it updates
	 * the timer, sets display state 40, keeps the current connection in Noise.sharedCacheTable and
	 * resets the connection writer. A non-zero guard throws on the reload path.
	 */
	static final void refreshClientState(byte guard) {
		try {
			if(client.reloadCountdown * 151075783 > 0) {
				if (guard != 0) {
					throw new IllegalStateException();
				}
				ClientBootstrap.resetClientForReload(-714035305);
			} else {
				TimerState.updateTimerStatic(client.timerState, 1306984710);
				DisplayManager.setState(40, (byte)96);
				Noise.sharedCacheTable = client.connection.getConnection((byte) -11);
				PacketWriter.resetConnectionStatic(client.connection, 1652318382);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gf.ha(" + ')');
		}
	}

	/**
	 * Sends a clan member action only when the channel slot exists and memberIndex is within
	 * 0..count-1; otherwise nothing is sent.
	 */
	static final void sendClanAction(int channelIndex, int memberIndex, boolean enabled, int guard) {
		try {
			if(null == client.clanChannels[channelIndex]) {
				if (guard >= -1574142739) {
					return;
				}

				return;
			}

			if (memberIndex >= 0 && memberIndex < client.clanChannels[channelIndex].countMembers((byte) 33)) {
				ClanMember2 member = (ClanMember2) client.clanChannels[channelIndex].members.get(memberIndex);
				NodePool packet = NodePool.create(TileKind.clanMemberPacket, client.connection.socketStream);
				// Size byte: 4 plus the encoded name length, written ahead of the fields and name
				// that follow in the packet.
				PacketBuffer2.writeByteStatic(packet.buffer, 4 + FriendsChatList.encodedLength(member.user.asText(1445825148), -569451267), (byte) 101);
				PacketBuffer2.writeByteStatic(packet.buffer, channelIndex, (byte) 50);
				PacketBuffer2.writeShortStatic(packet.buffer, memberIndex, (byte) -24);
				packet.buffer.writeBoolean(enabled, 820984254);
				packet.buffer.writeCString(member.user.asText(-958000089), -1559098139);
				// Queues the packet on the client connection rather than writing it straight to
				// the socket.
				PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gf.os(" + ')');
		}
	}

	SpotAnimation2() {
		this.sortOrder = DEFAULT_SORT_ORDER;
	}
}
