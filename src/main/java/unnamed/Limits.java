/*
 * Holds one constant, NUM_BYTES, equal to 2.
 */
package unnamed;

public interface Limits {
   static final int NUM_BYTES = 2;
}
