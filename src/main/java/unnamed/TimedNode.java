/*
 * Adds a long timeKey and a third chain (prev2 and next3). Both detach methods splice the node out
 * of that chain only.
 */
package unnamed;

public class TimedNode extends LinkedNode2
{

    public long timeKey;
    public TimedNode prev2;
    public TimedNode next3;

    public void detachSelf() {
        // A null next3 marks the node as outside the chain. prev2 must be set whenever next3 is.
        if (this.next3 == null) {
            return;
        }

        this.next3.prev2 = this.prev2;
        this.prev2.next3 = this.next3;
        this.prev2 = null;
        this.next3 = null;
    }

    public void detachLinks() {
        if (this.next3 == null) {
            return;
        }

        this.next3.prev2 = this.prev2;
        this.prev2.next3 = this.next3;
        this.prev2 = null;
        this.next3 = null;
    }
}
