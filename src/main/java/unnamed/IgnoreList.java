package unnamed;

/**
 * The ignore list: PriorityNode entries (the host's Ignore) keyed by name.
 */
public class IgnoreList extends NameableStore {
	final ClientHost host;

	IgnoreList(ClientHost host) {
		super(400);
		this.host = host;
	}

	@Override
	NameHolder createEntry(byte guard) {
		return new PriorityNode();
	}

	@Override
	NameHolder[] createArray(int size, int guard) {
		return new PriorityNode[size];
	}

	@Override
	NameHolder[] newEntries(int size) {
		return new PriorityNode[size];
	}

	@Override
	NameHolder createEntryDefault() {
		return new PriorityNode();
	}

	@Override
	NameHolder createEntryAlt() {
		return new PriorityNode();
	}

	@Override
	NameHolder[] createEntries(int size) {
		return new PriorityNode[size];
	}
}
