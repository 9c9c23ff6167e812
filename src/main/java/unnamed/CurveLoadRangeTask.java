/*
 * Runs a contiguous slice of a shared CurveLoadJob array, from workStart inclusive to workEnd
 * exclusive, so one job array can be split among several tasks. Each job's call runs
 * synchronously, in index order, on the calling thread. The first RuntimeException stops the
 * slice, and later jobs in the range do not run. The class also holds two static helpers:
 * startGame, which records a widget as the client's active root when none is set, and
 * disposeWindow.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;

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
            // An empty range (workStart >= workEnd) runs nothing and returns null; for example
            // start 4 and end 8 runs jobs 4, 5, 6 and 7. An index outside the array throws and is
            // wrapped below.
            for (int i = this.workStart; i < this.workEnd; ++i) {
                this.curveLoadJobs[i].call();
            }

            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.call(" + ')');
        }
    }

    /**
     * Same loop as call, without wrapping the exception.
     */
    public Object runRange() {
        for (int i = this.workStart; i < this.workEnd; ++i) {
            this.curveLoadJobs[i].call();
        }

        return null;
    }

    /**
     * Only acts when no active root is set and the client is not busy; in any other case it
     * returns without changing state.
     */
    static final void startGame(Widget2 widget, int x, int y, int guard) {
        try {
            if (null == client.activeRoot) {
                // This guard value throws here and at each later check on the way to storing the
                // widget, so a caller that wants the root set must pass a different value.
                if (guard == -19472728) {
                    throw new IllegalStateException();
                }

                if (!client.busy) {
                    if (null != widget) {
                        if (guard == -19472728) {
                            throw new IllegalStateException();
                        }

                        // The widget is stored only if the ancestor lookup with code 15 returns
                        // non-null; otherwise nothing changes.
                        if (MiscUtils.resolveWidgetAncestor(widget, (byte) 15) != null) {
                            client.activeRoot = widget;
                            client.activeRootAux = MiscUtils.resolveWidgetAncestor(widget, (byte) 37);
                            // x and y are stored multiplied by fixed factors, not as passed in.
                            client.activeX = x * -379128227;
                            client.activeLevel = -1839329889 * y;
                            // The timer and flag are cleared before resetState runs. If
                            // getPendingIndex then reports an index other than -1, that entry is
                            // cleared last.
                            Timers.elapsed = 0;
                            client.flagTg = false;
                            client.resetState(-1);
                            int pendingIndex = Config2.getPendingIndex(-2081750168);
                            if (pendingIndex != -1) {
                                if (guard == -19472728) {
                                    throw new IllegalStateException();
                                }

                                IntArrayUtil.clearAt(pendingIndex, (byte) -91);
                            }

                            return;
                        }

                        if (guard == -19472728) {
                            return;
                        }
                    }

                    return;
                }

                if (guard == -19472728) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.nk(" + ')');
        }
    }

    public static void disposeWindow(GameShell window, WindowEvent event) {
        if (window == null) {
            window.tickLocal();
        }

        window.destroy();
    }
}
