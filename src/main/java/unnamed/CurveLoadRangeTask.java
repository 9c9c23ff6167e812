package unnamed;

import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;

/**
 * Runs a contiguous slice of curve jobs so one batch can be split across threads.
 */
class CurveLoadRangeTask implements Callable {

    final MayaAnimation owner;

    final int workStart;

    final int workEnd;

    final CurveLoadJob[] curveLoadJobs;

    static final int CONST_A = 1076101438;

    public static final int CONST_B = 84;

    CurveLoadRangeTask(MayaAnimation owner, int workStart, int workEnd, CurveLoadJob[] curveLoadJobs) {
        this.owner = owner;
        this.workStart = workStart;
        this.workEnd = workEnd;
        this.curveLoadJobs = curveLoadJobs;
    }

    @Override
    public Object call() {
        try {
            // The range is half-open, so workEnd itself is excluded and equal bounds run nothing.
            for (int i = this.workStart; i < this.workEnd; ++i) {
                this.curveLoadJobs[i].call();
            }

            return null;
        } catch (RuntimeException var2) {
            throw ExceptionWrapper.wrap(var2, "ft.call(" + ')');
        }
    }

    /**
     * Same loop as call, but a job's exception propagates without the location tag.
     */
    public Object runRange() {
        for (int i = this.workStart; i < this.workEnd; ++i) {
            this.curveLoadJobs[i].call();
        }

        return null;
    }

    /**
     * Acts only when no root is active and the client is not busy. The widget needs a resolvable
     * ancestor, otherwise nothing changes.
     */
    static final void startGame(Widget2 var0, int var1, int var2, int var3) {
        try {
            if (null == client.activeRoot) {
                if (var3 == -19472728) {
                    throw new IllegalStateException();
                }

                if (!client.busy) {
                    if (null != var0) {
                        if (var3 == -19472728) {
                            throw new IllegalStateException();
                        }

                        if (MiscUtils.resolveWidgetAncestor(var0, (byte) 15) != null) {
                            client.activeRoot = var0;
                            client.activeRootAux = MiscUtils.resolveWidgetAncestor(var0, (byte) 37);
                            client.activeX = var1 * -379128227;
                            client.activeLevel = -1839329889 * var2;
                            Timers.elapsed = 0;
                            client.flagTg = false;
                            client.resetState(-1);
                            // -1 means no pending index, so nothing is cleared.
                            int var4 = Config2.getPendingIndex(-2081750168);
                            if (var4 != -1) {
                                if (var3 == -19472728) {
                                    throw new IllegalStateException();
                                }

                                IntArrayUtil.clearAt(var4, (byte) -91);
                            }

                            return;
                        }

                        if (var3 == -19472728) {
                            return;
                        }
                    }

                    return;
                }

                if (var3 == -19472728) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrap(var5, "ft.nk(" + ')');
        }
    }

    /**
     * Destroys the given window.
     */
    public static void disposeWindow(GameShell window, WindowEvent var1) {
        if (window == null) {
            window.tickLocal();
        }

        window.destroy();
    }
}
