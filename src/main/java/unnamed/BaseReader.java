package unnamed;

/**
 * Base class of the byte buffer PacketBuffer2; the callers use no member of it.
 */
public class BaseReader {
}
