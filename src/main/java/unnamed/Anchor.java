/*
 * Wraps a player name with a normalized key, so names that differ only in case, underscores or
 * spacing compare equal. normalize builds the key once in the constructor. equals, hashCode and
 * compareRawTo then work on the key, and the raw name is used only to tell apart two names that
 * both lack a key.
 */
package unnamed;

/**
 * A player name: the name as given, and a normalized key (lower case, runs of spaces and
 * underscores made one space, trimmed) that equals, hashCode and ordering use. A name that is
 * blank after normalizing has a null key and is not valid.
 */
public class Anchor {
	final String name;
	final String key;

	public Anchor(String name) {
		this.name = name;
		this.key = normalize(name);
	}

	/**
	 * The host's name rules are those of this client, so the key is built the same way.
	 */
	public Anchor(String name, ClientHost host) {
		this(name);
	}

	/**
	 * Lower-cases the name, turns underscores and non-breaking spaces into spaces, collapses runs
	 * of spaces and trims. Gives null for a null or blank name.
	 */
	static String normalize(String name) {
		if (name == null) {
			return null;
		}

		StringBuilder out = new StringBuilder(name.length());
		boolean space = false;
		for (int i = 0; i < name.length(); ++i) {
			char c = name.charAt(i);
			// A separator only sets a flag, and the space is written before the next visible
			// character. Leading and trailing runs therefore vanish and inner runs become one
			// space, so "  Foo__Bar " gives "foo bar".
			if (c == '_' || c == '\u00a0' || Character.isWhitespace(c)) {
				space = out.length() > 0;
			} else {
				if (space) {
					out.append(' ');
					space = false;
				}
				out.append(Character.toLowerCase(c));
			}
		}

		return out.length() == 0 ? null : out.toString();
	}

	/**
	 * True when the name has a key, so it can be looked up.
	 */
	public boolean isValid(int guard) {
		return this.key != null;
	}

	/**
	 * The name as given.
	 */
	public String asText(int guard) {
		return this.name;
	}

	public String asString() {
		return this.name;
	}

	/**
	 * The normalized key, or null for an invalid name.
	 */
	public String getValue() {
		return this.key;
	}

	/**
	 * Orders by key; a missing key sorts after any key, and two missing keys are equal.
	 */
	public int compareRawTo(Anchor other, int guard) {
		if (this.key == null) {
			return other.key == null ? 0 : 1;
		}

		return other.key == null ? -1 : this.key.compareTo(other.key);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Anchor)) {
			return false;
		}

		Anchor anchor = (Anchor) other;
		// Two keyless names are equal only when their raw names match, and hashCode gives both of
		// them 0, so equal objects keep equal hashes.
		return this.key == null ? anchor.key == null && java.util.Objects.equals(this.name, anchor.name) : this.key.equals(anchor.key);
	}

	@Override
	public int hashCode() {
		return this.key == null ? 0 : this.key.hashCode();
	}
}
