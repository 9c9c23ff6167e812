/*
 * Checks PlayerSync.readSyncUpdate on a hand-packed bit update. emptySync first runs an empty
 * update so that all 2047 slots are inactive, and UPDATE then moves slot 1 and skips the rest in
 * one run. The second test declares a length one byte past the data and expects a
 * RuntimeException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class PlayerSyncTest {

	// Slot 1: bit 1, a type 3 move of plane +1, x +5, y +255 (wraps to 255). Slot 2: bit 0 and an
	// 11-bit run of 2045 that covers slots 3..2047.
	static final byte[] UPDATE = {(byte) 232, 47, (byte) 251, (byte) 255, (byte) 160};

	// A sync whose every slot 1..2047 is inactive, as an empty update leaves it.
	static PlayerSync emptySync() {
		PlayerSync sync = new PlayerSync();
		// A zero-length buffer read with length 0 is what leaves every slot inactive.
		PlayerSync.readSyncUpdate(sync, new BitPacketBuffer(0), 0, (byte) 9);
		return sync;
	}

	static BitPacketBuffer packet(byte[] bytes) {
		// The buffer is sized to the bytes exactly, so a declared length past them has nothing
		// behind it.
		BitPacketBuffer buf = new BitPacketBuffer(bytes.length);
		System.arraycopy(bytes, 0, buf.data, 0, bytes.length);
		return buf;
	}

	@Test
	void anUpdateMovesAFarPlayerAndSkipsARunOfIdleSlots() {
		PlayerSync sync = emptySync();
		// Read through the field's multiplier: all 2047 slots, 1..2047, start inactive.
		assertEquals(2047, sync.inactiveCount * -396474707);
		PlayerSync.readSyncUpdate(sync, packet(UPDATE), UPDATE.length, (byte) 9);

		// The plane +1, x +5 and y 255 from the comment above, packed by PackedLocation.pack.
		assertEquals(PackedLocation.pack(1, 5, 255, 0), sync.players[1].pendingStep * 999856973);
		assertEquals(1, sync.players[1].getPlane((byte) 0));
		// Slots without an update this cycle go to the other pass next cycle.
		assertEquals(0, sync.players[1].moveFlag);
		assertEquals(1, sync.players[2].moveFlag);
		assertEquals(1, sync.players[2047].moveFlag);
		assertEquals(2047, sync.inactiveCount * -396474707);
	}

	@Test
	void anUpdateShorterThanItsPacketIsRejected() {
		PlayerSync sync = emptySync();
		BitPacketBuffer buf = packet(UPDATE);
		// A length one byte beyond the packet must fail rather than read past the data.
		assertThrows(RuntimeException.class, () -> PlayerSync.readSyncUpdate(sync, buf, UPDATE.length + 1, (byte) 9));
	}
}
