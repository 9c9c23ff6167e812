package unnamed;

/**
 * Type of PacketWriter's unused packet slots.
 */
public class PacketSlot {
}
