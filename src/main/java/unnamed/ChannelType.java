/*
 * Defines fixed channel constants, one instance for each code from 0 to 13, and each instance
 * keeps its code only in scaled form as opcode. CHANNEL_COUNT and DEFAULT_CHANNEL are plain ints
 * kept alongside them.
 */
package unnamed;

public class ChannelType {

	public final int opcode;

	public static final ChannelType CHANNEL_8 = new ChannelType(8);

	static final ChannelType CHANNEL_1 = new ChannelType(1);

	public static final ChannelType CHANNEL_3 = new ChannelType(3);

	public static final ChannelType CHANNEL_4 = new ChannelType(4);

	public static final ChannelType CHANNEL_5 = new ChannelType(5);

	public static final ChannelType CHANNEL_6 = new ChannelType(6);

	public static final ChannelType CHANNEL_7 = new ChannelType(7);

	static final ChannelType CHANNEL_2 = new ChannelType(2);

	public static final ChannelType CHANNEL_9 = new ChannelType(9);

	public static final ChannelType CHANNEL_10 = new ChannelType(10);

	public static final ChannelType CHANNEL_11 = new ChannelType(11);

	static final ChannelType CHANNEL_12 = new ChannelType(12);

	static final ChannelType CHANNEL_13 = new ChannelType(13);

	public static final int CHANNEL_COUNT = 0xc;

	static final ChannelType CHANNEL_0 = new ChannelType(0);

	public static final int DEFAULT_CHANNEL = 0x1;

	ChannelType(int code) {
		// The code is stored multiplied by a constant, so opcode equals the code only for
		// CHANNEL_0, where 0 times anything stays 0; compare opcodes with opcodes, not with raw
		// codes.
		opcode = code * 1146071029;
	}
}
