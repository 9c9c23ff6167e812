/*
 * Tracks a timed transition: each instance holds a duration, an elapsed counter, an easing type
 * and a cached value. The stepping methods (advance, step, reset, stepStatic) each move elapsed by
 * a fixed amount while it reads below duration, then recompute value through
 * Interpolator.interpolate. The getters only return the cached value, so it changes only in the
 * constructor or a step. Integer fields are stored multiplied by fixed constants and multiplied by
 * other fixed constants wherever they are read, so any new read or write must use the same pairs.
 * Two static functions map a step/total ratio through one of 28 easing curves.
 */
package unnamed;

public abstract class Dimensioned
{

    /**
     * Stored scaled; every read in this class uses it as -1510255345 * duration.
     */
    int duration = 0;
    /**
     * Clamped to 0..EASING_TYPE_COUNT before scaling; read back as -1517811763 * easingType.
     */
    int easingType;
    /**
     * Starts at zero; compared and interpolated as 1382075685 * elapsed.
     */
    int elapsed;
    /**
     * Result of the latest interpolation; the getters return it unchanged.
     */
    double value;
    /**
     * Used as the inclusive upper bound, so the valid types are 0 to 27, which gives 28 switch
     * cases in the easing functions.
     */
    static final int EASING_TYPE_COUNT = 27;

    Dimensioned(int duration, int easingType) {
        this.elapsed = 0;
        this.value = 0.0;
        this.easingType = 0;
        this.duration = duration * 1633745391;
        this.elapsed = 0;
        // An out-of-range type falls back to 0, the linear case, so both 30 and -1 become 0 before
        // scaling.
        this.easingType = 1349270789 * (easingType >= 0 && easingType <= EASING_TYPE_COUNT ? easingType : 0);
        // Computed at once, with elapsed still zero, so the getters return a defined value before
        // any step.
        this.value = Interpolator.interpolate(1382075685 * this.elapsed, -1510255345 * this.duration, this.easingType * -1517811763, (byte)-8);
    }

    /**
     * Returns the cached value without recomputing it.
     */
    double getProgressValue(int check) {
        try {
            return this.value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uu.af(" + ')');
        }
    }

    public void advance(int check) {
        try {
            // Only moves while elapsed reads below duration; once they meet, further calls leave
            // both elapsed and value unchanged.
            if (this.elapsed * 1382075685 < -1510255345 * this.duration) {
                // A check of -43443157 throws IllegalStateException, which the catch below hands
                // to ExceptionWrapper.wrap. Any other value proceeds with the step.
                if (check == -43443157) {
                    throw new IllegalStateException();
                }

                // Elapsed is changed before the interpolation so that value reflects the new
                // position.
                this.elapsed -= 1876654419;
                this.value = Interpolator.interpolate(1382075685 * this.elapsed, this.duration * -1510255345, -1517811763 * this.easingType, (byte)-40);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uu.ad(" + ')');
        }
    }

    // Eased progress of step over total for the given easing type; 0 and 1 at the ends.
    static double computeEasing(int step, int total, int easing) {
        // The ratio is divided and clamped in float, then widened. For example, step 3 and total 4
        // give 0.75, and step 6 and total 4 clamp to 1. A total of zero or less gives 1.0, so a
        // zero-length transition finishes at once.
        double progress = total > 0 ? Math.max(0.0F, Math.min(1.0F, (float) step / total)) : 1.0;
        // The endpoints skip the curves and return exactly 0 or 1. Case 16 would otherwise give
        // 2^-10, about 0.00098, at progress 0.
        if (!(progress <= 0.0) && !(progress >= 1.0)) {
            switch (easing) {
                // Each triple of cases is an in, out and in-out variant: 1-3 sine, 4-6 quadratic,
                // 7-9 cubic, 10-12 quartic, 13-15 quintic, 16-18 exponential, 19-21 circular,
                // 22-24 back, 25-27 elastic.
                case 0:
                    return progress;
                case 1:
                    return 1.0 - Math.cos(3.141592653589793 * progress / 2.0);
                case 2:
                    return Math.sin(progress * 3.141592653589793 / 2.0);
                case 3:
                    return -(Math.cos(progress * 3.141592653589793) - 1.0) / 2.0;
                case 4:
                    return progress * progress;
                case 5:
                    return 1.0 - (1.0 - progress) * (1.0 - progress);
                case 6:
                    // Progress 0.25 gives 2 * 0.0625 = 0.125. Progress 0.75 gives 1 - 0.5^2 / 2 =
                    // 0.875, so the two halves are symmetric.
                    return progress < 0.5 ? progress * (2.0 * progress) : 1.0 - Math.pow(2.0 + progress * -2.0, 2.0) / 2.0;
                case 7:
                    return progress * (progress * progress);
                case 8:
                    return 1.0 - Math.pow(1.0 - progress, 3.0);
                case 9:
                    return progress < 0.5 ? progress * (4.0 * progress) * progress : 1.0 - Math.pow(progress * -2.0 + 2.0, 3.0) / 2.0;
                case 10:
                    return progress * (progress * progress) * progress;
                case 11:
                    return 1.0 - Math.pow(1.0 - progress, 4.0);
                case 12:
                    return progress < 0.5 ? progress * (progress * (progress * 8.0) * progress) : 1.0 - Math.pow(2.0 + progress * -2.0, 4.0) / 2.0;
                case 13:
                    return progress * progress * progress * progress * progress;
                case 14:
                    return 1.0 - Math.pow(1.0 - progress, 5.0);
                case 15:
                    return progress < 0.5 ? progress * (progress * (16.0 * progress)) * progress * progress : 1.0 - Math.pow(2.0 + -2.0 * progress, 5.0) / 2.0;
                case 16:
                    return Math.pow(2.0, 10.0 * progress - 10.0);
                case 17:
                    return 1.0 - Math.pow(2.0, -10.0 * progress);
                case 18:
                    return progress < 0.5 ? Math.pow(2.0, progress * 20.0 - 10.0) / 2.0
                            : (2.0 - Math.pow(2.0, -20.0 * progress + 10.0)) / 2.0;
                case 19:
                    return 1.0 - Math.sqrt(1.0 - Math.pow(progress, 2.0));
                case 20:
                    return Math.sqrt(1.0 - Math.pow(progress - 1.0, 2.0));
                case 21:
                    return progress < 0.5 ? (1.0 - Math.sqrt(1.0 - Math.pow(progress * 2.0, 2.0))) / 2.0
                            : (Math.sqrt(1.0 - Math.pow(2.0 + -2.0 * progress, 2.0)) + 1.0) / 2.0;
                case 22:
                    {
                        double overshoot = 1.70158;
                        double scaledOvershoot = 2.70158;
                        // Dips below zero early. At progress 0.2 it gives 2.70158 * 0.008 -
                        // 1.70158 * 0.04, about -0.046.
                        return progress * 2.70158 * progress * progress - progress * (1.70158 * progress);
                    }
                case 23:
                    {
                        double overshoot = 1.70158;
                        double scaledOvershoot = 2.70158;
                        // Rises above one late. At progress 0.8 it gives 1 - 2.70158 * 0.008 +
                        // 1.70158 * 0.04, about 1.046.
                        return 1.0 + 2.70158 * Math.pow(progress - 1.0, 3.0) + 1.70158 * Math.pow(progress - 1.0, 2.0);
                    }
                case 24:
                    {
                        double overshoot = 1.70158;
                        double scaledOvershoot = 2.5949095;
                        // The literal 7.189819 is twice 3.5949095, which is 2.5949095 + 1, so the
                        // first half matches the second half's factor.
                        return progress < 0.5 ? Math.pow(progress * 2.0, 2.0) * (progress * 7.189819 - 2.5949095) / 2.0
                                : (Math.pow(2.0 * progress - 2.0, 2.0) * (2.5949095 + (2.0 * progress - 2.0) * 3.5949095) + 2.0) / 2.0;
                    }
                case 25:
                    {
                        double period = 2.0943951023931953;
                        // The swing is scaled by 2^(10p - 10), so the oscillation stays tiny until
                        // late progress and can go slightly below zero.
                        return -Math.pow(2.0, progress * 10.0 - 10.0) * Math.sin(2.0943951023931953 * (10.0 * progress - 10.75));
                    }
                case 26:
                    {
                        double period = 2.0943951023931953;
                        return Math.pow(2.0, progress * -10.0) * Math.sin((10.0 * progress - 0.75) * 2.0943951023931953) + 1.0;
                    }
                case 27:
                    {
                        double period = 1.3962634015954636;
                        double wave = Math.sin((20.0 * progress - 11.125) * 1.3962634015954636);
                        // The same wave feeds both halves; only the exponential envelope and the
                        // offset differ.
                        return progress < 0.5 ? -(Math.pow(2.0, progress * 20.0 - 10.0) * wave) / 2.0
                                : Math.pow(2.0, 10.0 + -20.0 * progress) * wave / 2.0 + 1.0;
                    }
                default:
                    // Easing values outside 0..27, negative ones included, fall back to linear.
                    return progress;
            }
        }
        // Reached only at the endpoints, which the check above sends here.
        return progress <= 0.0 ? 0.0 : 1.0;
    }

    // Same easing curves as computeEasing.
    static double applyEasing(int step, int total, int easing) {
        // Repeats computeEasing's logic line for line, so an edit to one curve must be copied to
        // the other to keep their results equal.
        double progress = total > 0 ? Math.max(0.0F, Math.min(1.0F, (float) step / total)) : 1.0;
        if (!(progress <= 0.0) && !(progress >= 1.0)) {
            switch (easing) {
                case 0:
                    return progress;
                case 1:
                    return 1.0 - Math.cos(3.141592653589793 * progress / 2.0);
                case 2:
                    return Math.sin(progress * 3.141592653589793 / 2.0);
                case 3:
                    return -(Math.cos(progress * 3.141592653589793) - 1.0) / 2.0;
                case 4:
                    return progress * progress;
                case 5:
                    return 1.0 - (1.0 - progress) * (1.0 - progress);
                case 6:
                    return progress < 0.5 ? progress * (2.0 * progress) : 1.0 - Math.pow(2.0 + progress * -2.0, 2.0) / 2.0;
                case 7:
                    return progress * (progress * progress);
                case 8:
                    return 1.0 - Math.pow(1.0 - progress, 3.0);
                case 9:
                    return progress < 0.5 ? progress * (4.0 * progress) * progress : 1.0 - Math.pow(progress * -2.0 + 2.0, 3.0) / 2.0;
                case 10:
                    return progress * (progress * progress) * progress;
                case 11:
                    return 1.0 - Math.pow(1.0 - progress, 4.0);
                case 12:
                    return progress < 0.5 ? progress * (progress * (progress * 8.0) * progress) : 1.0 - Math.pow(2.0 + progress * -2.0, 4.0) / 2.0;
                case 13:
                    return progress * progress * progress * progress * progress;
                case 14:
                    return 1.0 - Math.pow(1.0 - progress, 5.0);
                case 15:
                    return progress < 0.5 ? progress * (progress * (16.0 * progress)) * progress * progress : 1.0 - Math.pow(2.0 + -2.0 * progress, 5.0) / 2.0;
                case 16:
                    return Math.pow(2.0, 10.0 * progress - 10.0);
                case 17:
                    return 1.0 - Math.pow(2.0, -10.0 * progress);
                case 18:
                    return progress < 0.5 ? Math.pow(2.0, progress * 20.0 - 10.0) / 2.0
                            : (2.0 - Math.pow(2.0, -20.0 * progress + 10.0)) / 2.0;
                case 19:
                    return 1.0 - Math.sqrt(1.0 - Math.pow(progress, 2.0));
                case 20:
                    return Math.sqrt(1.0 - Math.pow(progress - 1.0, 2.0));
                case 21:
                    return progress < 0.5 ? (1.0 - Math.sqrt(1.0 - Math.pow(progress * 2.0, 2.0))) / 2.0
                            : (Math.sqrt(1.0 - Math.pow(2.0 + -2.0 * progress, 2.0)) + 1.0) / 2.0;
                case 22:
                    {
                        double overshoot = 1.70158;
                        double scaledOvershoot = 2.70158;
                        return progress * 2.70158 * progress * progress - progress * (1.70158 * progress);
                    }
                case 23:
                    {
                        double overshoot = 1.70158;
                        double scaledOvershoot = 2.70158;
                        return 1.0 + 2.70158 * Math.pow(progress - 1.0, 3.0) + 1.70158 * Math.pow(progress - 1.0, 2.0);
                    }
                case 24:
                    {
                        double overshoot = 1.70158;
                        double scaledOvershoot = 2.5949095;
                        return progress < 0.5 ? Math.pow(progress * 2.0, 2.0) * (progress * 7.189819 - 2.5949095) / 2.0
                                : (Math.pow(2.0 * progress - 2.0, 2.0) * (2.5949095 + (2.0 * progress - 2.0) * 3.5949095) + 2.0) / 2.0;
                    }
                case 25:
                    {
                        double period = 2.0943951023931953;
                        return -Math.pow(2.0, progress * 10.0 - 10.0) * Math.sin(2.0943951023931953 * (10.0 * progress - 10.75));
                    }
                case 26:
                    {
                        double period = 2.0943951023931953;
                        return Math.pow(2.0, progress * -10.0) * Math.sin((10.0 * progress - 0.75) * 2.0943951023931953) + 1.0;
                    }
                case 27:
                    {
                        double period = 1.3962634015954636;
                        double wave = Math.sin((20.0 * progress - 11.125) * 1.3962634015954636);
                        return progress < 0.5 ? -(Math.pow(2.0, progress * 20.0 - 10.0) * wave) / 2.0
                                : Math.pow(2.0, 10.0 + -20.0 * progress) * wave / 2.0 + 1.0;
                    }
                default:
                    return progress;
            }
        }
        return progress <= 0.0 ? 0.0 : 1.0;
    }

    public static double getValueFrom(Dimensioned dimensioned, int check) {
        if (dimensioned == null) {
            dimensioned.getProgressValue(check);
        }

        try {
            // Reads the field directly, as getProgressValue does, and wraps failures under the
            // same tag.
            return dimensioned.value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uu.af(" + ')');
        }
    }

    /**
     * Performs the same guarded update as advance, but takes no check argument and does no
     * exception wrapping.
     */
    public void step() {
        if (this.elapsed * 1382075685 < -1510255345 * this.duration) {
            this.elapsed -= 1876654419;
            this.value = Interpolator.interpolate(1382075685 * this.elapsed, this.duration * -1510255345, -1517811763 * this.easingType, (byte)-35);
        }
    }

    /**
     * Nothing is recomputed here; value changes only in the constructor or a stepping method.
     */
    double getValue() {
        return this.value;
    }

    /**
     * Returns the same cached field as getValue.
     */
    double getCurrentValue() {
        return this.value;
    }

    /**
     * Despite the name, this moves elapsed forward exactly like step. It does not zero elapsed or
     * restore the starting value.
     */
    public void reset() {
        if (this.elapsed * 1382075685 < -1510255345 * this.duration) {
            this.elapsed -= 1876654419;
            this.value = Interpolator.interpolate(1382075685 * this.elapsed, this.duration * -1510255345, -1517811763 * this.easingType, (byte)-90);
        }
    }

    public static Actor3 getEntry(ObjectRegistry registry, int id) {
        // The cast throws ClassCastException if the stored entry is not an Actor3.
        return (Actor3)registry.objects.get(id);
    }

    static final int classify(ClientContext context, int check) {
        try {
            if (null == context) {
                // With a null context, a check of -786310958 returns 12. Any other check throws,
                // and the exception is wrapped below.
                if (check != -786310958) {
                    throw new IllegalStateException();
                }
                return 12;
            }
            // Returns 20 only when the scaled type reads 8, and 12 otherwise.
            return context.type * 1825474443 != 8 ? 12 : 20;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uu.ap(" + ')');
        }
    }

    public static void stepStatic(Dimensioned dimensioned) {
        if (dimensioned == null) {
            dimensioned.reset();
        } else if (dimensioned.elapsed * 1382075685 < -1510255345 * dimensioned.duration) {
            dimensioned.elapsed -= 1876654419;
            dimensioned.value = Interpolator.interpolate(1382075685 * dimensioned.elapsed, dimensioned.duration * -1510255345, -1517811763 * dimensioned.easingType, (byte)-90);
        }
    }
}
