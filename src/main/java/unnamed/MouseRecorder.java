/*
 * Samples the mouse position from MouseHandler every 50 milliseconds into three parallel
 * fixed-size arrays (x, y and time), and stops storing once 500 samples are held. The three
 * sampling loops share the lock object and sampleCount with any code that reads the arrays, and
 * each loop runs until running is cleared. The static helpers stand apart from the sampling:
 * adjustCamera moves CameraPitch and CameraYaw one eased step per call, so reaching a target takes
 * repeated calls, and updateQueueFlag sets ClientFlags.queueState from the pending queue.
 */
package unnamed;

public class MouseRecorder implements Runnable {

    /**
     * Timestamps from MouseHandler.lastTime, parallel to xSamples and ySamples: the entry at one
     * index in all three arrays belongs to the same sample.
     */
    long[] timeSamples;

    public static final int TYPE = 1;

    /**
     * Number of filled slots, kept in scaled form: every read multiplies it by the same constant
     * before comparing or indexing, so any code that changes it must use the matching increment
     * constant. Guarded by lock.
     */
    int sampleCount;

    /**
     * Checked once per loop pass, so after it is cleared a sampling loop can still finish its
     * current 50 ms sleep before it exits.
     */
    boolean running = true;

    static ValueSlot sampler;

    int[] xSamples;

    /**
     * Monitor held while one sample's three array slots and the count are written, so a reader
     * holding the same monitor never sees x, y and time from different samples.
     */
    Object lock;

    int[] ySamples;

    static final int SAMPLE_SCALE = 32768;

    /**
     * Returns a new four-element array of Mode constants on each call and ignores the argument;
     * any RuntimeException is rewrapped with a tag naming the method.
     */
    static Mode[] modes(int unused) {
        try {
            return new Mode[] { Mode.FIRST, Mode.SECOND, Mode.THIRD, Mode.FOURTH };
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ct.ap(").append(')').toString());
        }
    }

    @Override
    public void run() {
        try {
            while (this.running) {
                    // The labelled block lets a full buffer skip the writes but still fall through
                    // to the sleep, so the loop keeps polling at the same rate.
                    sample: {
                        synchronized (this.lock) {
                            // Full at 500, the length of each array; from then on no sample is
                            // stored until the count is lowered elsewhere, while the loop still
                            // sleeps and repeats.
                            if (-546749483 * this.sampleCount >= 500) {
                                break sample;
                            }
                            this.xSamples[this.sampleCount * -546749483] = MouseHandler.lastX * -41687009;
                            this.ySamples[this.sampleCount * -546749483] = MouseHandler.lastY * -1952176513;
                            this.timeSamples[this.sampleCount * -546749483] = MouseHandler.lastTime * -6000464207886188825L;
                            // The count advances last, inside the lock, so a slot is fully written
                            // before it counts as filled.
                            this.sampleCount += 1717558653;
                        }
                    }

                    // Sleeps outside the lock so readers are not blocked during the 50 ms pause.
                    HighResTimer.sleepMillis(50L);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ct.run(").append(')').toString());
        }
    }

    /**
     * Same sampling loop as run but without the exception wrapper, so a RuntimeException reaches
     * the caller unchanged.
     */
    public void recordSamples() {
            while (this.running) {
                    sample: {
                        synchronized (this.lock) {
                            if (-546749483 * this.sampleCount >= 500) {
                                break sample;
                            }
                            this.xSamples[this.sampleCount * -546749483] = MouseHandler.lastX * -41687009;
                            this.ySamples[this.sampleCount * -546749483] = MouseHandler.lastY * -1952176513;
                            this.timeSamples[this.sampleCount * -546749483] = MouseHandler.lastTime * -6000464207886188825L;
                            this.sampleCount += 1717558653;
                        }
                    }

                    HighResTimer.sleepMillis(50L);

        }
    }
    /**
     * Same loop again, also unwrapped; the index expressions differ only in operand order.
     */
    public void recordSamplesUnchecked() {
        while (this.running) {
                sample: {
                    synchronized (this.lock) {
                        if (-546749483 * this.sampleCount >= 500) {
                            break sample;
                        }
                        this.xSamples[-546749483 * this.sampleCount] = MouseHandler.lastX * -41687009;
                        this.ySamples[-546749483 * this.sampleCount] = MouseHandler.lastY * -1952176513;
                        this.timeSamples[this.sampleCount * -546749483] = MouseHandler.lastTime * -6000464207886188825L;
                        this.sampleCount += 1717558653;
                    }
                }

                HighResTimer.sleepMillis(50L);

        }
    }

    /**
     * Stores a nonzero constant in queueState only when client.queueEnabled is set and
     * ClientFlags.pendingQueue exists and is not empty; every other case stores 0. Once the queue
     * checks are reached, a guard other than 805476268 throws IllegalStateException.
     */
    static void updateQueueFlag(int guard) {
        try {
            if (client.queueEnabled && null != ClientFlags.pendingQueue) {
                if (guard != 805476268) {
                    throw new IllegalStateException();
                }
                if (!ClientFlags.pendingQueue.isEmpty()) {
                    if (guard != 805476268) {
                        throw new IllegalStateException();
                    }
                    ClientFlags.queueState = -1974289727;
                    return;
                }
            }
            ClientFlags.queueState = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ct.ac(").append(')').toString());
        }
    }

    /**
     * Eases the camera zoom toward the target (clamped to 128..383) and the
     * angle in CameraYaw.value toward x, snapping when it overshoots.
     */
    static final void adjustCamera(int target, int x, int guard) {
        try {
            // Throughout this method, a guard at or below -1929200808 throws IllegalStateException
            // at each checkpoint, or returns early at two of them, which leaves the yaw update
            // unfinished.
            if (target < 128) {
                if (guard <= -1929200808) {
                    throw new IllegalStateException();
                }
                target = 128;
            } else if (target > 383) {
                if (guard <= -1929200808) {
                    throw new IllegalStateException();
                }
                target = 383;
            }

            // Pitch step: the gap to the target times Utils.cameraSpeed over 1000, plus a term
            // from IntHashTable.rangeEnd. With pitch 200, target 300, a speed reading of 100 and a
            // zero rangeEnd term, the step is 100*100/1000 = 10, giving 210.
            if (-53317489 * CameraPitch.value < target) {
                if (guard <= -1929200808) {
                    throw new IllegalStateException();
                }
                CameraPitch.value += (IntHashTable.rangeEnd * 182673155 + (target - CameraPitch.value * -53317489) * (696445253 * Utils.cameraSpeed) / 1000) * -1010782609;
                // Snap to the target when the step passes it, so the pitch does not swing back and
                // forth around it.
                if (-53317489 * CameraPitch.value > target) {
                    if (guard <= -1929200808) {
                        throw new IllegalStateException();
                    }
                    CameraPitch.value = target * -1010782609;
                }
            } else if (CameraPitch.value * -53317489 > target) {
                // Mirror of the upward case: the step grows with the gap above the target and is
                // clamped to it below.
                CameraPitch.value -= -1010782609 * (696445253 * Utils.cameraSpeed * (CameraPitch.value * -53317489 - target) / 1000 + IntHashTable.rangeEnd * 182673155);
                if (CameraPitch.value * -53317489 < target) {
                    if (guard <= -1929200808) {
                        throw new IllegalStateException();
                    }
                    CameraPitch.value = -1010782609 * target;
                }
            }

            // Yaw runs on a 2048-unit circle, so the target is first reduced to 0..2047.
            x &= 2047;
            int delta = x - -120825281 * CameraYaw.value;

            // Take the shorter way round: with yaw 2000 and x 100 the raw delta is -1900, which
            // becomes 148, so the camera turns forward across the wrap point instead of back
            // through most of the circle.
            if (delta > 1024) {
                delta -= 2048;
            } else if (delta < -1024) {
                delta += 2048;
            }

            if (delta > 0) {
                if (guard <= -1929200808) {
                    throw new IllegalStateException();
                }
                CameraYaw.value += -58812993 * (Utils.cameraSpeed * 696445253 * delta / 1000 + 182673155 * IntHashTable.rangeEnd);
                // Wrap back into 0..2047, since the step can carry the yaw past 2047 or below 0.
                CameraYaw.value = -58812993 * (-120825281 * CameraYaw.value & 2047);
            } else if (delta < 0) {
                if (guard <= -1929200808) {
                    throw new IllegalStateException();
                }
                CameraYaw.value -= (-delta * (696445253 * Utils.cameraSpeed) / 1000 + 182673155 * IntHashTable.rangeEnd) * -58812993;
                CameraYaw.value = -58812993 * (-120825281 * CameraYaw.value & 2047);
            }

            // Signed gap left after the step, normalized the same way; a sign opposite to delta
            // means the step went past x.
            int remaining = x - CameraYaw.value * -120825281;

            if (remaining > 1024) {
                if (guard <= -1929200808) {
                    return;
                }
                remaining -= 2048;
            } else if (remaining < -1024) {
                if (guard <= -1929200808) {
                    throw new IllegalStateException();
                }
                remaining += 2048;
            }

            if (remaining < 0) {
                if (guard <= -1929200808) {
                    return;
                }
                // Moved forward and is now past x, so snap to x.
                if (delta > 0) {
                    CameraYaw.value = x * -58812993;
                    return;
                }
                if (guard <= -1929200808) {
                    throw new IllegalStateException();
                }
            }
            if (remaining <= 0) {
                return;
            }
            if (guard <= -1929200808) {
                throw new IllegalStateException();
            }
            if (delta >= 0) {
                return;
            }
            if (guard <= -1929200808) {
                throw new IllegalStateException();
            }
            // Moved backward and is now past x, so snap to x.
            CameraYaw.value = x * -58812993;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ct.ir(").append(')').toString());
        }
    }


    /**
     * Allocates the three arrays with 500 slots, the same bound the sampling loops check, and
     * starts with no samples.
     */
    MouseRecorder() {
        this.lock = new Object();
        this.sampleCount = 0;
        this.xSamples = new int[500];
        this.ySamples = new int[500];
        this.timeSamples = new long[500];
    }

}
