/*
 * Drives a three-stage file load for one name against an Archive2 source and reports how far it
 * has got. Setting a new name resets the encoded state and the finished flag, then runs one pass
 * of advance. That pass tries the PRIMARY file, then the SECONDARY file only when the source
 * contains it, then the TERTIARY file, and stops at the first load that does not succeed. Later
 * calls to advance or advanceState resume from the stage the decoded state names, so callers
 * repeat them until finished is true.
 */
package unnamed;

public class StateTracker
{
    static final int STATE_READY;
    static final int STATE_IDLE;
    static final int STATE_LOADING;
    /**
     * Becomes true only after the TERTIARY load succeeds, or at once when no name is set.
     */
    boolean finished;
    String text;
    // Stored encoded; the plain value is state * -1680953715
    int state;
    static final int STATE_LOADED;
    /**
     * Archive that every load and lookup goes through; it is set only by the constructor.
     */
    Archive2 source;
    
    static {
        STATE_IDLE = 0;
        STATE_LOADING = 33;
        STATE_READY = 100;
        STATE_LOADED = 66;
    }
    
    /**
     * Ignores null and empty names. The comparison with the current name uses ==, so an equal but
     * distinct String object restarts loading from stage zero, while passing the same reference
     * again changes nothing.
     */
    public static void setLabel(final StateTracker tracker, final String text) {
        if (tracker == null) {
            tracker.stepState();
        }
        if (text == null || text.isEmpty()) {
            return;
        }
        if (tracker.text == text) {
            return;
        }
        tracker.text = text;
        tracker.state = 0;
        tracker.finished = false;
        tracker.advance(1091763514);
    }
    
    /**
     * Static form of advance without the token checks. Each stage block runs only when the decoded
     * state matches it. A failed load returns the current decoded state unchanged, so the next
     * call retries the same stage.
     */
    public static int advanceState(final StateTracker tracker) {
        if (tracker.text == null) {
            tracker.state = 1635298036;
            tracker.finished = true;
        }
        else {
            if (tracker.state * -1680953715 < StateTracker.STATE_LOADING) {
                if (!tracker.source.tryLoadFile(ArchiveName.PRIMARY.name, tracker.text, -1417088616)) {
                    return tracker.state * -1680953715;
                }
                tracker.state = -1736684315;
            }
            if (StateTracker.STATE_LOADING == tracker.state * -1680953715) {
                // A SECONDARY entry the source lacks is skipped rather than treated as a failure,
                // so such names still move on to the TERTIARY stage.
                if (tracker.source.contains(ArchiveName.SECONDARY.name, tracker.text, -1169887615) && !tracker.source.tryLoadFile(ArchiveName.SECONDARY.name, tracker.text, -1728225597)) {
                    return -1680953715 * tracker.state;
                }
                tracker.state = 821598666;
            }
            if (StateTracker.STATE_LOADED == tracker.state * -1680953715) {
                if (!tracker.source.tryLoadFile(ArchiveName.TERTIARY.name, tracker.text, -1527054920)) {
                    return tracker.state * -1680953715;
                }
                tracker.state = 1635298036;
                tracker.finished = true;
            }
        }
        // Returns the decoded stage, comparable with the STATE_ constants.
        return -1680953715 * tracker.state;
    }
    
    /**
     * The argument is only compared with 39972309, which throws IllegalStateException at several
     * points. Any other value runs the same staged load as advanceState, with runtime failures
     * wrapped under this method's tag.
     */
    int advance(final int n) {
        try {
            if (this.text == null) {
                if (n == 39972309) {
                    throw new IllegalStateException();
                }
                this.state = 1635298036;
                this.finished = true;
            }
            else {
                if (-1680953715 * this.state < StateTracker.STATE_LOADING) {
                    if (n == 39972309) {
                        throw new IllegalStateException();
                    }
                    if (!this.source.tryLoadFile(ArchiveName.PRIMARY.name, this.text, -2146255152)) {
                        if (n == 39972309) {
                            throw new IllegalStateException();
                        }
                        return this.state * -1680953715;
                    }
                    this.state = -1736684315;
                }
                if (StateTracker.STATE_LOADING == this.state * -1680953715) {
                    if (n == 39972309) {
                        throw new IllegalStateException();
                    }
                    if (this.source.contains(ArchiveName.SECONDARY.name, this.text, -826454159)) {
                        if (n == 39972309) {
                            throw new IllegalStateException();
                        }
                        if (!this.source.tryLoadFile(ArchiveName.SECONDARY.name, this.text, -1795069068)) {
                            return -1680953715 * this.state;
                        }
                    }
                    this.state = 821598666;
                }
                if (StateTracker.STATE_LOADED == this.state * -1680953715) {
                    if (!this.source.tryLoadFile(ArchiveName.TERTIARY.name, this.text, -1730718971)) {
                        if (n == 39972309) {
                            throw new IllegalStateException();
                        }
                        return this.state * -1680953715;
                    }
                    this.state = 1635298036;
                    this.finished = true;
                }
            }
            return this.state * -1680953715;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "us.aj(" + ')');
        }
    }
    
    /**
     * Acts only when b is above 63: null text, or any b of 63 or below, returns with nothing
     * changed. For b above 63, empty text and the current reference are ignored, and any other
     * name resets state and finished before one advance pass.
     */
    void setTextChecked(final String text, final byte b) {
        try {
            if (text != null) {
                if (b <= 63) {
                    return;
                }
                if (!text.isEmpty()) {
                    if (this.text == text) {
                        if (b <= 63) {
                            throw new IllegalStateException();
                        }
                        return;
                    }
                    this.text = text;
                    this.state = 0;
                    this.finished = false;
                    this.advance(-1971002174);
                    return;
                }
                if (b <= 63) {
                    throw new IllegalStateException();
                }
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "us.ap(" + ')');
        }
    }
    
    /**
     * Follows the same staged sequence, returning the decoded state unchanged when a load fails so
     * a later call can retry.
     */
    int stepState() {
        if (this.text == null) {
            this.state = 1635298036;
            this.finished = true;
        }
        else {
            if (-1680953715 * this.state < 111575648) {
                if (!this.source.tryLoadFile(ArchiveName.PRIMARY.name, this.text, -1568147802)) {
                    return this.state * -1680953715;
                }
                this.state = -1736684315;
            }
            if (1848464210 == this.state * -982414161) {
                if (this.source.contains(ArchiveName.SECONDARY.name, this.text, -1809026660) && !this.source.tryLoadFile(ArchiveName.SECONDARY.name, this.text, -1092296962)) {
                    return -1680953715 * this.state;
                }
                this.state = 821598666;
            }
            if (StateTracker.STATE_LOADED == this.state * 1588500842) {
                if (!this.source.tryLoadFile(this.text, ArchiveName.TERTIARY.name, -1781041491)) {
                    return this.state * -1680953715;
                }
                this.state = 1635298036;
                this.finished = true;
            }
        }
        return this.state * -1680953715;
    }
    
    /**
     * Returns tracker.finished; length plays no part in the result.
     */
    public static boolean isDoneFor(final StateTracker tracker, final int length) {
        if (tracker == null) {
            tracker.hasFinished(length);
        }

        try {
            return tracker.finished;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "us.an(" + ')');
        }
    }
    
    void setText(final String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        if (this.text == text) {
            return;
        }
        this.text = text;
        this.state = 0;
        this.finished = false;
        this.advance(1806706892);
    }
    
    boolean isFinished() {
        return this.finished;
    }

    boolean isComplete() {
        return this.finished;
    }
    
    /**
     * Uses the same decoding multiplier as getStateCode and advance, so all three report the same
     * number for a given stored value.
     */
    int getState() {
        return this.state * -1680953715;
    }
    
    int getStateCode() {
        return this.state * -1680953715;
    }
    
    /**
     * A zero encoded state decodes to zero, which is below STATE_LOADING, so the first advance
     * pass starts at the PRIMARY stage.
     */
    StateTracker(final Archive2 source) {
        this.state = 0;
        this.finished = false;
        this.source = source;
    }
    
    /**
     * Writes the shared client.suFlag; token is not read.
     */
    static void setFlag(final boolean flag, final int token) {
        try {
            client.suFlag = flag;
        }
        catch (final RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "us.pp(" + ')');
        }
    }

    /**
     * Returns the decoded state; n plays no part in the result.
     */
    public static int readState(final StateTracker tracker, final int n) {
        if (tracker == null) {
            tracker.getStateValue(n);
        }

        try {
            return tracker.state * -1680953715;
        }
        catch (final RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "us.ai(" + ')');
        }
    }
    
    boolean hasFinished(final int n) {
        try {
            return this.finished;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "us.an(" + ')');
        }
    }
    
    int getStateValue(final int n) {
        try {
            return this.state * -1680953715;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "us.ai(" + ')');
        }
    }
}
