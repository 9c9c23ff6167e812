/*
 * Receives any Object value through either of two methods, accept or push.
 */
package unnamed;

public interface ValueSink {
   void accept(Object value);

   void push(Object value);
}
