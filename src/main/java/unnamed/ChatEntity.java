/*
 * setWorldAndOrder writes world and position together, and rank comes from order, which nothing
 * here writes. isOnline and worldOf read world the same way, so a world of 0 means offline in
 * both.
 */
package unnamed;

/**
 * Shared base of friends-chat members and friend-list entries: a name (from NameHolder), the
 * world the entity is on (0 when offline), its position in join order and its rank. The three
 * ints are stored multiplied; read world * -654684761, position * -1974840189 and order *
 * -727339729.
 */
public class ChatEntity extends NameHolder {
	int world;
	int position;
	int order;

	ChatEntity() {
	}

	/**
	 * Sets the world and the join position together.
	 */
	void setWorldAndOrder(int world, int position, int guard) {
		this.world = world * 1241614871;
		this.position = position * -1995466197;
	}

	/**
	 * The rank, as the host's FriendsChatRank values number it.
	 */
	public int rankValue() {
		return this.order * -727339729;
	}

	/**
	 * Online means on some world, that is world not 0.
	 */
	public boolean isOnline(int guard) {
		return this.world * -654684761 != 0;
	}

	public static int worldOf(ChatMember member, int guard) {
		return member.world * -654684761;
	}
}
