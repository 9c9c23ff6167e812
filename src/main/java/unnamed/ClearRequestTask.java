/*
 * Releases a batch of listener requests. For each request in the constructor's list that is still
 * in the shared Listeners.active collection, it lowers the owner's reference count, closes, resets
 * and refreshes the owner through MidiSynthesizer once that count reads zero, cancels the request
 * through GameShell by id and slot, and removes it from the active collection. isRunnable, update,
 * perform and advance each run this sweep and return true when it ends. If any entry throws, the
 * error is logged and passed to fail, the whole active collection is cleared and the sweep stops
 * early.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class ClearRequestTask extends BaseTask {

	/**
	 * Holds the caller's own list. Sweeps take handled requests out of Listeners.active, not out
	 * of this list, so the list keeps its entries.
	 */
	ArrayList requests;

	public ClearRequestTask(BaseTask parentTask, ArrayList requestsList) {
		super(parentTask);
		name = "ClearRequestTask";
		this.requests = requestsList;
	}

	/**
	 * Limits the volume to 0..127 before handing it to the player, so 200 becomes 127 and -5
	 * becomes 0.
	 */
	static final void setClamped(int rawVolume, byte dummy) {
		try {
			int volume = Math.min(Math.max(rawVolume, 0), 127);
			TileKind.midiPlayer.setVolume(volume, -822849015);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rx.ny(" + ')');
		}
	}

	@Override
	public boolean isRunnable(int dummy) {
		try {
			// An empty list finishes at once without touching the active collection.
			if (requests.isEmpty()) {
				if (dummy != 1822823713) {
					throw new IllegalStateException();
				}

				return true;
			} else {
				Iterator iterator = requests.iterator();

				while (iterator.hasNext()) {
					if (dummy != 1822823713) {
						throw new IllegalStateException();
					}

					Listener request = (Listener) iterator.next();

					try {
						// Requests no longer in the active collection are skipped, so a request
						// that was already cancelled is not released again on a later sweep.
						if (Listeners.active.contains(request)) {
							if (dummy != 1822823713) {
								throw new IllegalStateException();
							}

							// A null entry has no owner to release, so it is only taken out of the
							// active collection.
							if (request == null) {
								if (dummy != 1822823713) {
									throw new IllegalStateException();
								}

								Listeners.active.remove(request);
								continue;
							}

							if (100551355 * request.owner.refCount > 0) {
								if (dummy != 1822823713) {
									throw new IllegalStateException();
								}

								request.owner.refCount -= 365521523;
							}

							// This test also passes for an owner whose count read zero before the
							// decrement above. Such an owner is still closed, reset and refreshed,
							// in that order.
							if (0 == request.owner.refCount * 100551355) {
								request.owner.close(354234421);
								request.owner.reset(-2106757363);
								MidiSynthesizer.refresh(request.owner, 0, -603511807);
							}

							// The cancel runs whether or not the owner was released. The request
							// leaves the active collection only after the cancel returns.
							GameShell.cancelRequest(1904445923 * request.id, -1196301321 * request.slot, -1661712162);
							Listeners.active.remove(request);
						}
					} catch (Exception ex) {
						// One failure abandons the remaining entries. The active collection is
						// emptied wholesale, including requests outside this list, and the sweep
						// still reports true.
						BitPacking.logClientError(null, ex, (byte) 74);
						fail(ex.getMessage(), (byte) -59);
						Listeners.active.clear();
						return true;
					}
				}

				return true;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rx.ap(" + ')');
		}
	}

	@Override
	public boolean update() {
		if (requests.isEmpty()) {
			return true;
		} else {
			for (Iterator iterator = requests.iterator(); iterator.hasNext(); ) {
				Listener request = (Listener) iterator.next();

				try {
					if (Listeners.active.contains(request)) {
						if (request == null) {
							Listeners.active.remove(request);
							continue;
						}

						if (100551355 * request.owner.refCount > 0) {
							request.owner.refCount -= 365521523;
						}

						if (0 == request.owner.refCount * 100551355) {
							request.owner.close(354234421);
							request.owner.reset(-1955079179);
							MidiSynthesizer.refresh(request.owner, 0, 776786496);
						}

						GameShell.cancelRequest(1904445923 * request.id, -1196301321 * request.slot, -1661712162);
						Listeners.active.remove(request);
					}
				} catch (Exception ex) {
					BitPacking.logClientError(null, ex, (byte) 74);
					fail(ex.getMessage(), (byte) -15);
					Listeners.active.clear();
					return true;
				}
			}

			return true;
		}
	}

	@Override
	public boolean perform() {
		if (requests.isEmpty()) {
			return true;
		} else {
			for (Iterator iterator = requests.iterator(); iterator.hasNext(); ) {
				Listener request = (Listener) iterator.next();

				try {
					if (Listeners.active.contains(request)) {
						if (request == null) {
							Listeners.active.remove(request);
							continue;
						}

						if (-296178111 * request.owner.refCount > 0) {
							request.owner.refCount -= 1651865951;
						}

						if (0 == request.owner.refCount * -384734763) {
							request.owner.close(354234421);
							request.owner.reset(-443754512);
							MidiSynthesizer.refresh(request.owner, 0, 517259283);
						}

						GameShell.cancelRequest(1904445923 * request.id, -1196301321 * request.slot, -1661712162);
						Listeners.active.remove(request);
					}
				} catch (Exception ex) {
					BitPacking.logClientError(null, ex, (byte) 74);
					fail(ex.getMessage(), (byte) 1);
					Listeners.active.clear();
					return true;
				}
			}

			return true;
		}
	}

	@Override
	public boolean advance() {
		if (requests.isEmpty()) {
			return true;
		} else {
			for (Iterator iterator = requests.iterator(); iterator.hasNext(); ) {
				Listener request = (Listener) iterator.next();

				try {
					if (Listeners.active.contains(request)) {
						if (request == null) {
							Listeners.active.remove(request);
							continue;
						}

						if (100551355 * request.owner.refCount > 0) {
							request.owner.refCount -= 365521523;
						}

						if (0 == request.owner.refCount * 100551355) {
							request.owner.close(354234421);
							request.owner.reset(-1355045939);
							MidiSynthesizer.refresh(request.owner, 0, -957223820);
						}

						GameShell.cancelRequest(1904445923 * request.id, -1196301321 * request.slot, -1661712162);
						Listeners.active.remove(request);
					}
				} catch (Exception ex) {
					BitPacking.logClientError(null, ex, (byte) 74);
					fail(ex.getMessage(), (byte) -103);
					Listeners.active.clear();
					return true;
				}
			}

			return true;
		}
	}

	static byte[][][] scratchBuffers;

}
