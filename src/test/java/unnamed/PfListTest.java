/*
 * Builds a friend-list payload by hand with a ByteBuffer, decodes it with PfList and checks that
 * sorting with defaultOrder puts the entries in ascending last-seen order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

class PfListTest {

	@Test
	void defaultOrderSortsEntriesByLastSeen() {
		// The list as it comes over the wire: version, flag byte, count, then each entry.
		ByteBuffer data = ByteBuffer.allocate(128);
		data.putInt(1).put((byte) 0).putInt(3);
		String[] names = {"c", "a", "b"};
		long[] lastSeen = {300L, 100L, 200L};
		for (int i = 0; i < names.length; i++) {
			data.put((byte) names[i].charAt(0)).put((byte) 0).put((byte) 0);
			// Each entry's remaining fields follow its name: a short, the last-seen long and two
			// ints.
			data.putShort((short) 301).putLong(lastSeen[i]).putInt(0).putInt(0);
		}

		PfList list = new PfList(new PacketBuffer2(data.array()), false);
		// Last-seen values 100, 200 and 300 belong to a, b and c, so ascending order reads "abc"
		// although the entries were written as c, a, b.
		list.sortItems(PfList.defaultOrder, true, 175567326);

		StringBuilder order = new StringBuilder();
		for (Object entry : list.items) {
			order.append(((FriendEntry) entry).getDisplayName(0));
		}
		assertEquals("abc", order.toString());
	}
}
