package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public class TimerState {
	public void resetTimers(byte flag) {
		try {
			advanceTimer((byte) -32);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pi.ac(" + ')');
		}
	}
	int pendingCount;
	long lastTick;
	long startStamp;
	public boolean active = false;
	long resetTick;
	long elapsedTicks;
	int delayFrames;
	int flagCount;
	static final int MAX_TIMERS = 503;
	long accumulatedTicks;
	int counterTwo;

	// Each duration is written in tenths, clamped to an unsigned short.
	public static void writeTimerState(TimerState state, PacketBuffer2 buffer, int guard) {
		if (state == null) {
			state.writeTimerFields(buffer, guard);
		}

		try {
			long scaled = -1824326462402132639L * state.resetTick / 10L;
			if (scaled < 0L) {
				if (guard == 512381345) throw new IllegalStateException();
				scaled = 0L;
			} else if (scaled > 65535L) {
				if (guard == 512381345) throw new IllegalStateException();
				scaled = 65535L;
			}

			PacketBuffer2.writeShortStatic(buffer, (int) scaled, (byte) -21);
			scaled = state.accumulatedTicks * 8339549994759054999L / 10L;
			if (scaled < 0L) {
				if (guard == 512381345) throw new IllegalStateException();
				scaled = 0L;
			} else if (scaled > 65535L) {
				if (guard == 512381345) throw new IllegalStateException();
				scaled = 65535L;
			}

			PacketBuffer2.writeShortStatic(buffer, (int) scaled, (byte) -103);
			scaled = state.elapsedTicks * 2555429578384353639L / 10L;
			if (scaled < 0L) {
				if (guard == 512381345) throw new IllegalStateException();
				scaled = 0L;
			} else if (scaled > 65535L) {
				if (guard == 512381345) throw new IllegalStateException();
				scaled = 65535L;
			}

			PacketBuffer2.writeShortStatic(buffer, (int) scaled, (byte) -14);
			PacketBuffer2.writeShortStatic(buffer, 418938787 * state.delayFrames, (byte) -126);
			PacketBuffer2.writeShortStatic(buffer, state.flagCount * 455389409, (byte) 27);
			PacketBuffer2.writeShortStatic(buffer, -766636587 * state.counterTwo, (byte) -70);
			PacketBuffer2.writeShortStatic(buffer, state.pendingCount * -913599717, (byte) -77);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pi.aa(" + ')');
		}
	}

	public void setTimerValue(int value, byte flag) {
		try {
			this.startStamp = MonotonicClock.currentTime() * 8953840013857754099L;
			this.delayFrames = 255568907 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pi.an(" + ')');
		}
	}

	public static void resetStartTick(TimerState state, int value) {
		if (state == null) {
			state.setTimeOffset(value);
			return;
		}

		try {
			state.lastTick = MonotonicClock.currentTime() * -3082866194333271901L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pi.ap(" + ')');
		}
	}

	public void advanceTimer(byte flag) {
		try {
			if (-1L != this.startStamp * -2756715986817579717L) {
				if (flag >= 0) throw new IllegalStateException();
				this.accumulatedTicks = (MonotonicClock.currentTime() - -2756715986817579717L * this.startStamp) * -811132688087090905L;
				this.startStamp = -8953840013857754099L;
			}

			this.counterTwo -= 1460485251;
			this.active = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pi.ai(" + ')');
		}
	}

	public void advanceTimerDefault() {
		advanceTimer((byte) -80);
	}

	public static void updateTimerStatic(TimerState state, int value) {
		if (state == null) {
			state.setTimerDelay(value);
		}

		try {
			if (-1L != state.lastTick * -5186246260006454517L) {
				if (value <= -298159011) throw new IllegalStateException();
				state.resetTick = (MonotonicClock.currentTime() - -5186246260006454517L * state.lastTick) * -227962628478706015L;
				state.lastTick = 3082866194333271901L;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pi.aj(" + ')');
		}
	}

	public static void restartTimer(TimerState state) {
		if (state == null) {
			state.advanceAndMark();
		}

		state.lastTick = MonotonicClock.currentTime() * -3082866194333271901L;
	}

	public void startTimer() {
		this.lastTick = MonotonicClock.currentTime() * -3082866194333271901L;
	}

	public void tickTimer() {
		advanceTimer((byte) -3);
	}

	public void setDelay(int value) {
		this.startStamp = MonotonicClock.currentTime() * 8953840013857754099L;
		this.delayFrames = 255568907 * value;
	}

	public void setDelayFrames(int value) {
		this.startStamp = MonotonicClock.currentTime() * 8953840013857754099L;
		this.delayFrames = 255568907 * value;
	}

	public void advanceAndMark() {
		if (-1L != this.startStamp * -2756715986817579717L) {
			this.accumulatedTicks = (MonotonicClock.currentTime() - -2756715986817579717L * this.startStamp) * -811132688087090905L;
			this.startStamp = -8953840013857754099L;
		}

		this.counterTwo -= 1460485251;
		this.active = true;
	}

	public void clearFlags() {
		this.active = false;
		this.flagCount = 0;
	}

	public static void restartTimerQuiet(TimerState state) {
		if (-1L != state.lastTick * -5186246260006454517L) {
			state.resetTick = (MonotonicClock.currentTime() - -5186246260006454517L * state.lastTick) * -227962628478706015L;
			state.lastTick = 3082866194333271901L;
		}
	}

	public static void restartTimerCopy(TimerState state) {
		if (-1L != state.lastTick * -5186246260006454517L) {
			state.resetTick = (MonotonicClock.currentTime() - -5186246260006454517L * state.lastTick) * -227962628478706015L;
			state.lastTick = 3082866194333271901L;
		}
	}

	public TimerState() {
		this.lastTick = 3082866194333271901L;
		this.startStamp = -8953840013857754099L;
		this.accumulatedTicks = 0L;
		this.resetTick = 0L;
		this.elapsedTicks = 0L;
		this.delayFrames = 0;
		this.flagCount = 0;
		this.counterTwo = 0;
		this.pendingCount = 0;
	}

	public void advanceTimerOnce() {
		advanceTimer((byte) -92);
	}

	public void tickAndMark() {
		if (-1L != this.startStamp * -2756715986817579717L) {
			this.accumulatedTicks = (MonotonicClock.currentTime() - -2756715986817579717L * this.startStamp) * -811132688087090905L;
			this.startStamp = -8953840013857754099L;
		}

		this.counterTwo -= 1460485251;
		this.active = true;
	}

	static char foldLigature(char c, int guard) {
		try {
			if ('\u00c6' == c) {
				if (guard >= 2026343681) throw new IllegalStateException();
				return 'E';
			} else if (c == '\u00e6') {
				if (guard >= 2026343681) throw new IllegalStateException();
				return 'e';
			} else if (c == '\u00df') {
				if (guard >= 2026343681) throw new IllegalStateException();
				return 's';
			} else if ('\u0152' == c) {
				if (guard >= 2026343681) throw new IllegalStateException();
				return 'E';
			} else if ('\u0153' == c) {
				if (guard >= 2026343681) throw new IllegalStateException();
				return 'e';
			} else {
				return '\u0000';
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pi.an(" + ')');
		}
	}

	static final void drawMinimapMarkers(int originX, int originY, int guard) {
		try {
			int[] objectIds = new int[client.worldViews.getCount(-989361076)];
			float[] priorities = new float[client.worldViews.getCount(-989361076)];
			int idx = 0;

			for (Iterator it = client.worldViews.iterator(); it.hasNext(); ) {
				if (guard == 1223786213) throw new IllegalStateException();
				Actor3 marker = (Actor3) it.next();
				objectIds[idx] = -139155621 * marker.id;
				priorities[idx] = marker.definition.priority;
				idx++;
			}

			WorldMapLabel.sortByKey(priorities, objectIds, 1240421715);
			HashMap categoryMap = new HashMap();

			// Remember one id per category, scanning from the end of the sorted arrays.
			for (int i = objectIds.length - 1; i >= 0; --i) {
				if (guard == 1223786213) return;
				if (priorities[i] > 0.0F || objectIds[i] == -1) {
					ValueKind category = ObjectRegistry.getZoneFor(client.worldViews, objectIds[i], -689967196);
					if (!categoryMap.containsKey(category)) {
						if (guard == 1223786213) throw new IllegalStateException();
						categoryMap.put(category, objectIds[i]);
					}
				}
			}

			for (int i = 0; i < objectIds.length; ++i) {
				if (guard == 1223786213) throw new IllegalStateException();
				int objId = objectIds[i];
				ValueKind category = ObjectRegistry.getZoneFor(client.worldViews, objId, 277635565);
				Integer firstId = (Integer) categoryMap.get(category);
				if (firstId != null) {
					if (guard == 1223786213) throw new IllegalStateException();
					if (!firstId.equals(objId)) {
						if (guard == 1223786213) throw new IllegalStateException();
					} else if (category == ValueKind.ONE) {
						if (guard == 1223786213) return;
						MenuActions.addEntry(GameConstants.primaryAction, "", 23, 0, originX, originY, 0, false, objId, 1652993907);
					} else if (category == ValueKind.TWO) {
						if (guard == 1223786213) throw new IllegalStateException();
						BoundingBox box = CacheSizes.locate(GameState2.current.scene, 1220971317 * client.plane, CameraX.value * 1902216119, CameraZ.value * 2037321977, -113374809 * CameraY.value, 516505048);
						if (null != box) {
							if (guard == 1223786213) throw new IllegalStateException();
							BoundingBox corner = PlayerGroup.pointAt(-625832873 * client.cameraTargetX, client.plane * 1220971317, 2087472901 * client.cameraTargetY, 1073162049);
							BoundingBox offset = SeedGenerator.acquireEntry(box, 69677009);
							offset.subtract(corner, 48971614);
							BoundingBox rotated = SeedGenerator.acquireEntry(BoundingBox.forward, 69677009);
							BoundingBox.cross(rotated, offset, (byte) 52);
							// Signed angle around the up axis, mapped to 2048 units and then to one of 16 directions.
							float angle = (float) Math.atan2(VectorMath.dot(rotated, BoundingBox.up, -1022923594), VectorMath.dot(BoundingBox.forward, offset, 808018633));
							int llAngle = (int) ((double) angle / 6.283185307179586 * 2048.0) & 2047;
							int facing;
							facing = llAngle + 64;
							int quadrant = (facing & 2047) / 128;
							MenuActions.addEntry(GameConstants.secondaryAction, "", 60, quadrant, 0, 0, 0, false, objId, 2098291953);
							BoundingBox.release(corner, -1889902095);
							BoundingBox.release(offset, -1845444160);
							BoundingBox.release(rotated, -2082824146);
							BoundingBox.release(box, -1929680823);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pi.lc(" + ')');
		}
	}

	public void setTimerDelay(int value) {
		try {
			if (-1L != this.resetTick * -5186246260006454517L) {
				if (value <= -298159011) throw new IllegalStateException();
				this.lastTick = (MonotonicClock.currentTime() - -5186246260006454517L * this.resetTick) * -227962628478706015L;
				this.resetTick = 3082866194333271901L;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pi.aj(" + ')');
		}
	}

	public static Anchor getTrackedObject(NameHolder holder) {
		return holder.currentName;
	}

	public void resetTimerState(byte flag) {
		try {
			resetTimers((byte) -32);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pi.ac(" + ')');
		}
	}

	public void writeTimerFields(PacketBuffer2 buffer, int guard) {
		try {
			long scaled = -1824326462402132639L * this.startStamp / 10L;
			if (scaled < 0L) {
				if (guard == 512381345) throw new IllegalStateException();
				scaled = 0L;
			} else if (scaled > 65535L) {
				if (guard == 512381345) throw new IllegalStateException();
				scaled = 65535L;
			}

			PacketBuffer2.writeShortStatic(buffer, (int) scaled, (byte) -21);
			scaled = this.startStamp * 8339549994759054999L / 10L;
			if (scaled < 0L) {
				if (guard == 512381345) throw new IllegalStateException();
				scaled = 0L;
			} else if (scaled > 65535L) {
				if (guard == 512381345) throw new IllegalStateException();
				scaled = 65535L;
			}

			PacketBuffer2.writeShortStatic(buffer, (int) scaled, (byte) -103);
			scaled = this.accumulatedTicks * 2555429578384353639L / 10L;
			if (scaled < 0L) {
				if (guard == 512381345) throw new IllegalStateException();
				scaled = 0L;
			} else if (scaled > 65535L) {
				if (guard == 512381345) throw new IllegalStateException();
				scaled = 65535L;
			}

			PacketBuffer2.writeShortStatic(buffer, (int) scaled, (byte) -14);
			PacketBuffer2.writeShortStatic(buffer, 418938787 * this.counterTwo, (byte) -126);
			PacketBuffer2.writeShortStatic(buffer, this.delayFrames * 455389409, (byte) 27);
			PacketBuffer2.writeShortStatic(buffer, -766636587 * this.delayFrames, (byte) -70);
			PacketBuffer2.writeShortStatic(buffer, this.delayFrames * -913599717, (byte) -77);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pi.aa(" + ')');
		}
	}

	public static void clearPendingFlags(TimerState state, byte flag) {
		if (state == null) {
			state.resetTimerState(flag);
		}

		try {
			state.active = false;
			state.flagCount = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pi.al(" + ')');
		}
	}

	public void setTimeOffset(int value) {
		this.accumulatedTicks = MonotonicClock.currentTime() * 8953840013857754099L;
		this.counterTwo = 255568907 * value;
	}

}
