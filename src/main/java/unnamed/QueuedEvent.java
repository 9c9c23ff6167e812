package unnamed;

/** A pending event node of the client; bits 48-63 of its hash name the interface group it belongs to. */
public class QueuedEvent extends LinkedNode {

}
