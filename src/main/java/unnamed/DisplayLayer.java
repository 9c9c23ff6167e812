package unnamed;

/** A display layer the client can render on its own; the code uses it only as a type. */
public class DisplayLayer {

}
