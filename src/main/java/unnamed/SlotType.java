/*
 * Fixed set of slot-type instances, each built from a small integer id: 0 to 15, 17 to 25, and 255
 * for MAX, with no instance for 16.
 */
package unnamed;

public class SlotType {

	public static final SlotType ZERO = new SlotType(0);

	public static final SlotType ONE = new SlotType(1);

	public static final SlotType TWO = new SlotType(2);

	public static final SlotType THREE = new SlotType(3);

	public static final SlotType FOUR = new SlotType(4);

	public static final SlotType FIVE = new SlotType(5);

	public static final SlotType SIX = new SlotType(6);

	public static final SlotType SEVEN = new SlotType(7);

	public static final SlotType EIGHT = new SlotType(8);

	public static final SlotType NINE = new SlotType(9);

	public static final SlotType TEN = new SlotType(10);

	public static final SlotType ELEVEN = new SlotType(11);

	public static final SlotType TWELVE = new SlotType(12);

	public static final SlotType THIRTEEN = new SlotType(13);

	public static final SlotType FOURTEEN = new SlotType(14);

	public static final SlotType FIFTEEN = new SlotType(15);

	static Handler[] slots;

	static FileGroup lastRequest;

	public static final SlotType SEVENTEEN = new SlotType(17);

	public static final SlotType EIGHTEEN = new SlotType(18);

	public static final SlotType NINETEEN = new SlotType(19);

	public static final SlotType TWENTY = new SlotType(20);

	public static final SlotType TWENTY_ONE = new SlotType(21);

	public static final SlotType TWENTY_TWO = new SlotType(22);

	public static final SlotType TWENTY_THREE = new SlotType(23);

	static final SlotType TWENTY_FOUR = new SlotType(24);

	static final SlotType TWENTY_FIVE = new SlotType(25);

	public final int value;

	static final SlotType MAX = new SlotType(255);

	SlotType(int slotType) {
		// value holds the id multiplied by a fixed constant with int overflow, not the id itself.
		// The reader in Utils multiplies SlotType.MAX.value by another constant before passing it
		// to PageCacheManager.progressOf.
		this.value = slotType * 2129853333;
	}
}
