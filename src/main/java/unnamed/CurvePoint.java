/*
 * Stores one point of a sound envelope curve and samples a whole SoundEnvelope at any position,
 * extending the curve past its first and last points. Every reader here (parseInto, read, load,
 * parse) takes the same layout from a PacketBuffer2: a short for count, then five floats into
 * rightValue, leftValue, inTangent, outTangent and easing. evaluate treats the first and last
 * points' counts as the span, folds an outside position back into it by the envelope's shape or
 * mode, and hands the folded offset to SampleComputer.evaluateCurve. applyPendingReset and
 * setArchive only touch shared state in other classes.
 */
package unnamed;

public class CurvePoint {
	/**
	 * Point position as stored; evaluate multiplies it by -1203899933 before comparing it with a
	 * position.
	 */
	int count;
	float leftValue;
	float rightValue;
	float inTangent;
	float outTangent;
	float easing;
	public static final int TYPE_POINT = 4;

	CurvePoint nextPoint;
	public static final int SIZE_LIMIT = 128;
	static int[] indexBuffer;
	public static final int SIZE_BLOCK = 104;
	static Handler sharedBuffer;

	/**
	 * Static form of parse that fills point from buffer; a RuntimeException from any read is
	 * rethrown wrapped by ExceptionWrapper.
	 */
	public static void parseInto(CurvePoint point, PacketBuffer2 buffer, int check, int unused) {
		// dereferences a null receiver on purpose
		if (point == null) {
			point.parse(buffer, check, check);
		}
		try {
			point.count = PacketBuffer2.readShortStatic(buffer, 1107577599) * 1971117003;
			point.rightValue = buffer.readFloat((byte) 72);
			point.leftValue = buffer.readFloat((byte) 2);
			point.inTangent = buffer.readFloat((byte) 11);
			point.outTangent = buffer.readFloat((byte) -87);
			point.easing = buffer.readFloat((byte) -61);
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fa.ap(").append(')').toString());
		}
	}

	/**
	 * Returns 0 for a null envelope or one with no points. With looping true the fold uses
	 * envelope.shape and linear extrapolation starts from the first point; with looping false it
	 * uses envelope.mode and the last point.
	 */
	static float evaluate(SoundEnvelope envelope, float position, boolean looping,
			int check) {
		try {
			float result = 0.0F;
			if (envelope != null) {
				if (SoundEnvelope.getPointCount(envelope, 1350602946) != 0) {
					float start = envelope.points[0].count * -1203899933;
					float end = envelope.points[SoundEnvelope.getPointCount(envelope, 1350602946) - 1].count * -1203899933;
					// A zero span means the first and last points share one position, so the first
					// point's rightValue is returned before anything divides by delta.
					float delta = end - start;
					if (delta == 0.0F) {
						if (check == 1335755497) {
							throw new IllegalStateException();
						}
						return envelope.points[0].rightValue;
					}
					float shift = 0.0F;
					float phase;
					if (position > end) {
						if (check == 1335755497) {
							throw new IllegalStateException();
						}
						phase = (position - end) / delta;
					} else {
						phase = (position - start) / delta;
					}
					// segment is the whole number of spans, offset the distance into the current
					// span, value the span count used by OFFSET, and parity is nonzero when value
					// is odd. Example: start 0, end 10, position 25 gives phase 1.5, offset 5,
					// value 2, parity 0; position -5 gives phase -0.5, offset 5, value 1, parity
					// 0.5.
					float segment = (int) phase;
					float offset = Math.abs(phase - segment) * delta;
					float value = Math.abs(segment + 1.0F);
					float half = value / 2.0F;
					float parity = half - (int) half;
					if (looping) {
						if (check == 1335755497) {
							throw new IllegalStateException();
						}
						// MIRROR alternates direction by parity, REPEAT and OFFSET measure back
						// from end, LINEAR returns early, and any other shape leaves offset as a
						// bare distance without adding start.
						if (envelope.shape == InterpolationType.MIRROR) {
							if (check == 1335755497) {
								throw new IllegalStateException();
							}
							if (0.0F != parity) {
								if (check == 1335755497) {
									throw new IllegalStateException();
								}
								offset = start + offset;
							} else {
								offset = end - offset;
							}
						} else if (envelope.shape != InterpolationType.REPEAT) {
							if (check == 1335755497) {
								throw new IllegalStateException();
							}
							if (InterpolationType.OFFSET != envelope.shape) {
								if (InterpolationType.LINEAR == envelope.shape) {
									// Linear extrapolation before start: the first point's
									// rightValue minus distance times inTangent over leftValue,
									// skipped when leftValue is 0 so nothing divides by zero.
									float distance = start - position;
									float leftTangent = envelope.points[0].leftValue;
									float tangentWeight = envelope.points[0].inTangent;
									float endValue = envelope.points[0].rightValue;
									if (0.0F != leftTangent) {
										endValue -= distance * tangentWeight / leftTangent;
									}
									return endValue;
								}
							} else {
								if (check == 1335755497) {
									throw new IllegalStateException();
								}
								offset = end - offset;
							}
						} else {
							offset = end - offset;
						}
					} else if (InterpolationType.MIRROR == envelope.mode) {
						if (check == 1335755497) {
							throw new IllegalStateException();
						}
						if (parity != 0.0F) {
							if (check == 1335755497) {
								throw new IllegalStateException();
							}
							offset = end - offset;
						} else {
							offset = start + offset;
						}
					} else if (InterpolationType.REPEAT != envelope.mode) {
						if (check == 1335755497) {
							throw new IllegalStateException();
						}
						if (InterpolationType.OFFSET != envelope.mode) {
							if (envelope.mode == InterpolationType.LINEAR) {
								if (check == 1335755497) {
									throw new IllegalStateException();
								}
								// Linear extrapolation past end from the last point: rightValue
								// plus distance times easing over outTangent, unless outTangent is
								// 0.
								float distance = position - end;
								float leftTangent = envelope.points[SoundEnvelope
										.getPointCount(envelope, 1350602946) - 1].outTangent;
								float tangentWeight = envelope.points[SoundEnvelope
										.getPointCount(envelope, 1350602946) - 1].easing;
								float endValue = envelope.points[SoundEnvelope
										.getPointCount(envelope, 1350602946) - 1].rightValue;
								if (leftTangent != 0.0F) {
									if (check == 1335755497) {
										throw new IllegalStateException();
									}
									endValue += distance * tangentWeight / leftTangent;
								}
								return endValue;
							}
						} else {
							if (check == 1335755497) {
								throw new IllegalStateException();
							}
							offset = start + offset;
						}
					} else {
						offset = start + offset;
					}
					// The folded offset is sampled inside the span; OFFSET then shifts the sample
					// by value times the rise from the first point's rightValue to the last's,
					// subtracting on the looping side and adding on the other.
					float sampled = SampleComputer.evaluateCurve(envelope, offset, (byte) -33);
					if (looping) {
						if (check == 1335755497) {
							throw new IllegalStateException();
						}
						if (InterpolationType.OFFSET == envelope.shape) {
							if (check == 1335755497) {
								throw new IllegalStateException();
							}
							return sampled - value * (envelope.points[SoundEnvelope.getPointCount(
									envelope, 1350602946) - 1].rightValue - envelope.points[0].rightValue);
						}
					}
					if (!looping) {
						if (check == 1335755497) {
							throw new IllegalStateException();
						}
						if (InterpolationType.OFFSET == envelope.mode) {
							if (check == 1335755497) {
								throw new IllegalStateException();
							}
							sampled += value * (envelope.points[SoundEnvelope.getPointCount(
									envelope, 1350602946) - 1].rightValue - envelope.points[0].rightValue);
						}
					}
					return sampled;
				}
				if (check == 1335755497) {
					throw new IllegalStateException();
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fa.an(").append(')').toString());
		}
	}

	/**
	 * Reads the same short-then-five-floats layout as parse, without wrapping exceptions.
	 */
	void read(PacketBuffer2 buffer, int check) {
		this.count = PacketBuffer2.readShortStatic(buffer, 2066105443) * 1971117003;
		this.rightValue = buffer.readFloat((byte) 80);
		this.leftValue = buffer.readFloat((byte) 4);
		this.inTangent = buffer.readFloat((byte) -48);
		this.outTangent = buffer.readFloat((byte) -30);
		this.easing = buffer.readFloat((byte) 73);
	}

	/**
	 * leftValue, both tangents and easing start at Float.MAX_VALUE until a reader overwrites them;
	 * count and rightValue start at 0.
	 */
	CurvePoint() {
		this.leftValue = Float.MAX_VALUE;
		this.inTangent = Float.MAX_VALUE;
		this.outTangent = Float.MAX_VALUE;
		this.easing = Float.MAX_VALUE;
	}

	public static void setArchive(Archive2 archive, byte check) {
		try {
			ContextHolder.archive = archive;
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fa.ap(").append(')').toString());
		}
	}

	/**
	 * Runs ClientTasks.resetPlayerStates once per raised EntityRenderer.resetPending flag; the
	 * flag is cleared only after the call returns, so a reset that throws stays pending for the
	 * next call.
	 */
	static final void applyPendingReset(int check) {
		try {
			if (EntityRenderer.resetPending) {
				if (check >= -1104173517) {
					throw new IllegalStateException();
				}
				ClientTasks.resetPlayerStates((byte) -26);
				EntityRenderer.resetPending = false;
			}
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fa.he(").append(')').toString());
		}
	}

	void load(PacketBuffer2 buffer, int check) {
		this.count = PacketBuffer2.readShortStatic(buffer, 129500496) * 1971117003;
		this.rightValue = buffer.readFloat((byte) -9);
		this.leftValue = buffer.readFloat((byte) -35);
		this.inTangent = buffer.readFloat((byte) 3);
		this.outTangent = buffer.readFloat((byte) -26);
		this.easing = buffer.readFloat((byte) 30);
	}

	void parse(PacketBuffer2 buffer, int check, int unused) {
		try {
			this.count = PacketBuffer2.readShortStatic(buffer, 1107577599) * 1971117003;
			this.rightValue = buffer.readFloat((byte) 72);
			this.leftValue = buffer.readFloat((byte) 2);
			this.inTangent = buffer.readFloat((byte) 11);
			this.outTangent = buffer.readFloat((byte) -87);
			this.easing = buffer.readFloat((byte) -61);
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fa.ap(").append(')').toString());
		}
	}
}
