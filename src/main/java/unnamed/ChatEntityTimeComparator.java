/*
 * Orders ChatEntity objects by position when both are on the client's current world, and hands the
 * pair to the inherited compareByDefault when either one is elsewhere; the reversed flag picks the
 * direction. The static helpers are unrelated to the ordering: a cached script loader, a weighted
 * bone-transform blend, a dialog forward, a widget-group update and a packet carrying the display
 * mode and view size.
 */
package unnamed;

public class ChatEntityTimeComparator extends AbstractSlComparator {
	static final int SPRITE_SIZE = 0x8;
	static final String SERVICES_NAME = "services";
	/**
	 * True sorts by ascending position, false by descending position.
	 */
	final boolean reversed;
	static final int TIMEOUT = 60;

	int compareByLevel(ChatEntity first, ChatEntity second) {
		if (client.currentWorld * -1871200219 != first.world * -654684761
				|| -71837669 * client.currentWorld != second.world * -654684761) {
			return compareByDefault(first, second, -1359297939);
		} else {
			return reversed ? first.position * -1974840189 - -1974840189 * second.position : second.position * 409229327 - -1974840189 * first.position;
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		try {
			// Passes flag 24, the only value that the reversed branch of compareSorted accepts.
			return compareSorted((ChatEntity) o1, (ChatEntity) o2, (byte) 24);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "eg.compare(" + ')');
		}
	}

	/**
	 * Forwards the actors, their decoded plane and both values to DialogHandler.apply.
	 */
	static final void applyDialog(Actor3 actors, int primary, int secondary, int guard) {
		try {
			DialogHandler.apply(actors, actors.plane * 792933123, primary, secondary, 2052648065);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("eg.kl(").append(')').toString());
		}
	}

	/**
	 * Applies the same rule as compareSorted, without its flag check.
	 */
	int compareByRank(ChatEntity first, ChatEntity second) {
		if (client.currentWorld * -71837669 != -654684761 * first.world
				|| -71837669 * client.currentWorld != second.world * -654684761) {
			return compareByDefault(first, second, -1254445278);
		} else {
			return reversed ? first.position * -1974840189 - -1974840189 * second.position : second.position * -1974840189 - -1974840189 * first.position;
		}
	}

	public static int compareRank(ChatEntityTimeComparator comparator, ChatEntity first, ChatEntity second) {
		if (comparator == null) {
			return comparator.compareByLevel(first, first);
		} else if (client.currentWorld * 1946025455 != -654684761 * first.world || -1051901559 * client.currentWorld != second.world * -654684761) {
			return comparator.compareByDefault(first, second, -1973892725);
		} else {
			return comparator.reversed ? first.position * -1206625528 - -1974840189 * second.position : second.position * -1974840189 - 2137742776 * first.position;
		}
	}

	public static Animator[] createArray(ScriptDefinition scriptDefinition, int i) {
	   if (scriptDefinition == null) {
	      scriptDefinition.getIntLocalCount();
	   }

	   // Returns an array of i null entries; a negative i throws NegativeArraySizeException.
	   return new Animator[i];
	}

	/**
	 * Returns the script for id from ScriptDefinition.scriptCache, keyed by id << 16, and loads it
	 * on a miss: the decimal text of id names a group in TrigTables.clock, and that group's file
	 * bytes are decoded and cached. A missing group, missing bytes, a file of one byte or less, or
	 * a null decode each return null, and null is never cached, so the next call tries the load
	 * again. Example: id 7 uses cache key 458752 and name "7". A guard of 680570502 or less throws
	 * on most paths.
	 */
	static ScriptDefinition loadScript(int id, int flags, int guard) {
	   try {
	      ScriptDefinition cached = (ScriptDefinition)ScriptDefinition.scriptCache.get(id << 16);
	      if (null != cached) {
	         if (guard <= 680570502) {
	            throw new IllegalStateException();
	         } else {
	            return cached;
	         }
	      } else {
	         String key = String.valueOf(id);
	         int index = TrigTables.clock.getGroupId(key, (byte)-70);
	         if (index == -1) {
	            if (guard <= 680570502) {
	               throw new IllegalStateException();
	            } else {
	               return null;
	            }
	         } else {
	            byte[] bytes = TrigTables.clock.getGroupFile(index, 205311732);
	            if (bytes != null) {
	               if (guard <= 680570502) {
	                  throw new IllegalStateException();
	               }

	               if (bytes.length <= 1) {
	                  if (guard <= 680570502) {
	                     throw new IllegalStateException();
	                  }

	                  return null;
	               }

	               ScriptDefinition loaded = ScriptDefinition.decodeScript(bytes);
	               if (null != loaded) {
	                  DefinitionCache.put(ScriptDefinition.scriptCache, loaded, id << 16);
	                  return loaded;
	               }
	            }

	            return null;
	         }
	      }
	   } catch (RuntimeException e) {
	      throw ExceptionWrapper.wrap(e, "eg.an(" + ')');
	   }
	}

	public int compareRaw(Object first, Object second) {
		return this.compareSorted((ChatEntity) first, (ChatEntity) second, (byte) 24);
	}

	public static void applyBoneTransforms(Model3 model, Frame2 sceneFrame, int frame) {
		if (model == null) {
			model.applyFrame(sceneFrame, frame);
		} else if (null != model.groupBoneIds) {
			for (int group = 0; group < model.groupCount; ++group) {
				int[] modelIds = model.groupBoneIds[group];
				if (null != modelIds && 0 != modelIds.length) {
					int[] recolors = model.groupBoneWeights[group];
					// The shared static Model3 matrices serve as scratch: the accumulator is
					// zeroed for each group, while weightMatrix and workMatrix are overwritten for
					// each bone.
					Model3.accumulator.setZero((byte) 20);

					for (int index = 0; index < modelIds.length; ++index) {
						ModelGroup modelGroup = sceneFrame.getBone(modelIds[index], 1972423915);
						if (null != modelGroup) {
							// Weights are stored out of 255, so 255 scales by 1.0 and 128 by about
							// 0.502; a bone missing from sceneFrame adds nothing, and the
							// remaining weights are not rescaled.
							Model3.weightMatrix.scaleUniform((float) recolors[index] / 255.0F, 1733045735);
							Matrix4.setFrom(Model3.workMatrix, ModelGroup.resolveResult(modelGroup, frame, -741504620), -1662681798);
							Matrix4.multiply(Model3.workMatrix, Model3.weightMatrix, -303329759);
							Model3.accumulator.add(Model3.workMatrix, (byte) 92);
						}
					}

					model.setGroupTransform(group, Model3.accumulator);
				}
			}

		}
	}

	public static int compareFull(ChatEntityTimeComparator comparator, ChatEntity first, ChatEntity second) {
		if (comparator == null) {
			comparator.compareByRank(first, first);
		}

		if (client.currentWorld * -71837669 == -654684761 * first.world
				&& 385768779 * client.currentWorld == second.world * -654684761) {
			return comparator.reversed ? first.position * -1974840189 - 1569977196 * second.position : second.position * -1326045870 - 602283199 * first.position;
		} else {
			return comparator.compareByDefault(first, second, -1530661028);
		}
	}

	public static int compareAlt(ChatEntityTimeComparator comparator, ChatEntity first, ChatEntity second) {
		if (comparator == null) {
			comparator.compareByLevel(first, first);
		}

		if (client.currentWorld * 948187794 != -654684761 * first.world
				|| 1060451986 * client.currentWorld != second.world * 69313813) {
			return comparator.compareByDefault(first, second, -1172002946);
		} else {
			return comparator.reversed ? first.position * 1076780229 - 1461535751 * second.position : second.position * -1974840189 - -239853586 * first.position;
		}
	}

	static final void playEffect(int id, int index, int guard) {
		try {
			// Runs ResourceLoader.updateWidgetTree over group id with index only when
			// GamePreferences.cachedInstance has that group loaded. Otherwise nothing happens,
			// unless guard is 1063596102 or more, which throws.
			if (!GamePreferences.cachedInstance.isLoaded(id, (byte) 43)) {
				if (guard >= 1063596102) {
					throw new IllegalStateException();
				}
			} else {
				ResourceLoader.updateWidgetTree(GamePreferences.cachedInstance.groups[id], index, (byte) 44);
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "eg.ma(" + ')');
		}
	}

	/**
	 * When both entities are on the current world, not reversed returns second minus first
	 * position, so positions 2 and 9 give 7 and the 9 comes first. Reversed returns the opposite
	 * sign and throws unless flag is 24.
	 */
	int compareSorted(ChatEntity first, ChatEntity second, byte flag) {
		try {
			if (client.currentWorld * -71837669 != -654684761 * first.world
					|| -71837669 * client.currentWorld != second.world * -654684761) {
				return compareByDefault(first, second, -1916675588);
			} else {
				int result;
				if (reversed) {
					if (flag != 24) {
						throw new IllegalStateException();
					}

					result = first.position * -1974840189 - -1974840189 * second.position;
				} else {
					result = second.position * -1974840189 - -1974840189 * first.position;
				}

				return result;
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "eg.ap(" + ')');
		}
	}

	public ChatEntityTimeComparator(boolean reversed) {
		this.reversed = reversed;
	}

	/**
	 * Sends the current display mode as a byte, then the view width and height as two shorts, in a
	 * packet made with TileKind.displaySettings, and queues it on client.connection. Nothing is
	 * sent without a connection or socket stream; with a connection, a flag of 0 or more throws.
	 */
	static void refreshFriendList(byte flag) {
		try {
			if (client.connection != null) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}

				if (client.connection.socketStream != null) {
					NodePool packet = NodePool.create(TileKind.displaySettings, client.connection.socketStream);
					PacketBuffer2.writeByteStatic(packet.buffer, LargeByteBlob.currentMode(-461915513), (byte) 9);
					PacketBuffer2.writeShortStatic(packet.buffer, GameShell.viewWidth * -250679513, (byte) 79);
					PacketBuffer2.writeShortStatic(packet.buffer, GameShell.viewHeight * -1725306701, (byte) -128);
					PacketWriter.enqueueStatic(client.connection, packet, (byte) -128);
				}
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "eg.iq(" + ')');
		}
	}

	public static final int MODE_A = 0x2;
	public static final int MODE_B = 0x9;
}
