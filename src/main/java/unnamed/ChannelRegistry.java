/*
 * A single static default channel slot, null until assigned.
 */
package unnamed;

/**
 * Holds the channel used when no channel index is given.
 */
public class ChannelRegistry {

	static ClanChannelImpl holder;
}
