/*
 * Runs a list of subtasks side by side and reports itself finished when one runnable subtask is
 * complete or when the list has drained. isFinished, isDone, isReady and isRunnable all repeat the
 * same sweep over subTasks. The sweep drops null entries and leaves non-runnable subtasks in
 * place. A runnable, complete subtask ends the group by passing its result to finishWith. Any
 * other runnable subtask is retired, its successor is queued and its progress is copied into this
 * task. Every sweep mutates the one shared list in place.
 */
package unnamed;

import java.util.ArrayList;

public class ConcurrentMidiTask extends BaseTask {
    ArrayList subTasks;
    static final byte MAX_PRIORITY = 126;
    static int instanceCount;

    public ConcurrentMidiTask(BaseTask parent, ArrayList subTasks) {
        super(parent);
        // The caller's list itself is kept, not a copy, so each sweep removes and appends entries
        // in the list the caller handed in.
        this.subTasks = subTasks;
        this.name = "ConcurrentMidiTask";
    }

    @Override
    public boolean isFinished() {
        // An index loop is used because entries are removed and appended during the sweep. After
        // each removal, i is decremented so the element that shifted into slot i is visited next.
        // Successors appended at the end are examined in the same sweep.
        for (int i = 0; i < this.subTasks.size(); i++) {
            BaseTask task = (BaseTask) this.subTasks.get(i);
            if (task == null) {
                this.subTasks.remove(i);
                --i;
            } else if (task.isRunnable(1822823713)) {
                // A completed subtask ends the whole group: its result becomes this task's result,
                // and the remaining subtasks are discarded without being polled.
                if (task.isComplete((byte) -37)) {
                    this.finishWith(task.getResult(-1005394200), (byte) -61);
                    this.subTasks.clear();
                    return true;
                }

                // A runnable but incomplete subtask is replaced by its successor, if any. Progress
                // is copied from each retired subtask, so when several are retired in one sweep
                // the last one processed sets the value.
                if (task.getNext(484176886) != null) {
                    this.subTasks.add(task.getNext(-1570648714));
                }

                this.progress = task.progress;
                this.subTasks.remove(i);
                --i;
            }
        }

        // An emptied list, or one that was empty to begin with, counts as finished even though
        // finishWith was never called.
        if (this.subTasks.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isDone() {
        // Same sweep as isFinished, with the same removal, successor and completion rules.
        for (int i = 0; i < this.subTasks.size(); i++) {
            BaseTask task = (BaseTask) this.subTasks.get(i);
            if (task == null) {
                this.subTasks.remove(i);
                --i;
            } else if (task.isRunnable(1822823713)) {
                if (task.isComplete((byte) -114)) {
                    this.finishWith(task.getResult(-793611013), (byte) -12);
                    this.subTasks.clear();
                    return true;
                }

                if (task.getNext(-472859861) != null) {
                    this.subTasks.add(task.getNext(-8982425));
                }

                this.progress = task.progress;
                this.subTasks.remove(i);
                --i;
            }
        }

        if (this.subTasks.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isReady() {
        // Same sweep as isFinished, with the same removal, successor and completion rules.
        for (int i = 0; i < this.subTasks.size(); i++) {
            BaseTask task = (BaseTask) this.subTasks.get(i);
            if (task == null) {
                this.subTasks.remove(i);
                --i;
            } else if (task.isRunnable(1822823713)) {
                if (task.isComplete((byte) -108)) {
                    this.finishWith(task.getResult(398385746), (byte) -2);
                    this.subTasks.clear();
                    return true;
                }

                if (task.getNext(1046391345) != null) {
                    this.subTasks.add(task.getNext(-281414860));
                }

                this.progress = task.progress;
                this.subTasks.remove(i);
                --i;
            }
        }

        if (this.subTasks.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isRunnable(int check) {
        try {
            for (int i = 0; i < this.subTasks.size(); i++) {
                if (check != 1822823713) {
                    throw new IllegalStateException();
                }
                BaseTask task = (BaseTask) this.subTasks.get(i);
                if (task == null) {
                    if (check != 1822823713) {
                        throw new IllegalStateException();
                    }
                    this.subTasks.remove(i);
                    --i;
                } else if (task.isRunnable(1822823713)) {
                    if (task.isComplete((byte) -25)) {
                        if (check != 1822823713) {
                            throw new IllegalStateException();
                        }
                        this.finishWith(task.getResult(-1589719457), (byte) -113);
                        this.subTasks.clear();
                        return true;
                    }

                    if (task.getNext(-688349081) != null) {
                        if (check != 1822823713) {
                            throw new IllegalStateException();
                        }
                        this.subTasks.add(task.getNext(244377448));
                    }

                    this.progress = task.progress;
                    this.subTasks.remove(i);
                    --i;
                }
            }

            if (this.subTasks.isEmpty()) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sv.ap(" + ')');
        }
    }

    /**
     * Drops the shared Archive cache and CacheSizes buffer and zeroes ObjectDefinition2.loadCount;
     * the byte argument is not read.
     */
    public static void resetStaticState(byte b) {
        try {
            Archive.cache = null;
            CacheSizes.buffer = null;
            ObjectDefinition2.loadCount = 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sv.an(" + ')');
        }
    }
}
