/*
 * Every read and apply method of this record kind throws UnsupportedOperationException. An effect
 * list that contains type 12 therefore fails at this record and does not read on past it.
 */
package unnamed;

/**
 * Record type 12 of an EffectList. The code shows only its type number: its fields and what it
 * changes in the Archive are not in the code, so reading or applying one throws instead of
 * guessing a layout (a wrong guess would misparse every record after it).
 */
public class GlowEffect extends Effect {

	final EffectList owner;

	GlowEffect(EffectList owner) {
		this.owner = owner;
	}

	@Override
	void readBase(PacketBuffer2 buffer) {
		// All three read entry points throw the same message, so whichever reader the list uses
		// names the record type.
		throw new UnsupportedOperationException("effect record type 12");
	}

	@Override
	void readChecked(PacketBuffer2 buffer, int guard) {
		throw new UnsupportedOperationException("effect record type 12");
	}

	@Override
	void readLegacy(PacketBuffer2 buffer) {
		throw new UnsupportedOperationException("effect record type 12");
	}

	@Override
	void applyFrame(Archive archive) {
		// The apply paths throw as well, so a record built some other way still cannot change the
		// archive.
		throw new UnsupportedOperationException("effect record type 12");
	}

	@Override
	void applyWithFlag(Archive archive, int guard) {
		throw new UnsupportedOperationException("effect record type 12");
	}

	@Override
	void applyFast(Archive archive) {
		throw new UnsupportedOperationException("effect record type 12");
	}

}
