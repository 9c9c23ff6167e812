/*
 * renderActor reads an actor's overhead text and remaining cycles, plus colour and effect for a
 * Player, projects a point above it with SpotAnimation.projectToScreen and appends one entry to
 * the client.overhead* arrays for Position.drawEntities. The static resetPending flag and the four
 * ArrayList collections are separate from it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The name stands for three things in the code: the call that draws one actor's overhead content,
 * a flag asking for the player states to be reset, and a holder of four collections.
 */
public class EntityRenderer {

	/** Set when the player states must be reset; CurvePoint.applyPendingReset clears it. */
	public static boolean resetPending;

	public Collection pending = new ArrayList();
	public Collection active = new ArrayList();
	public Collection expired = new ArrayList();
	public Collection hidden = new ArrayList();

	/**
	 * One actor's overhead content in the given view and viewport. Stand-in for the drawing of its
	 * health bars and hit splats, which are not part of this project; its overhead text, while its
	 * cycles last, is queued for Position.drawEntities (client.overhead*) at the point projected a
	 * tile's height (128, as no model height is kept) over the actor, when that is on screen.
	 */
	static final void renderActor(Actor3 view, Actor actor, int slot, int x, int y, int width, int height, byte guard) {
		String text;
		int cycles;
		// Only a Player sets colour and effect; a PlayerActor's text keeps 0 for both.
		int color = 0;
		int effect = 0;
		if (actor instanceof Player) {
			Player player = (Player) actor;
			text = player.overheadText;
			cycles = player.overheadCycle * -1680492899;
			color = player.overheadColor * 2136887885;
			effect = player.overheadEffect * -1849694167;
		} else if (actor instanceof PlayerActor) {
			text = ((PlayerActor) actor).overheadText;
			cycles = ((PlayerActor) actor).overheadTextCycle * -1680492899;
		} else {
			return;
		}
		int count = client.overheadCount * -544191107;
		// Skips when there is no text, its cycles have run out, or all OVERHEAD_LIMIT slots are
		// taken, so the arrays are never written past their end.
		if (text == null || cycles <= 0 || count >= client.OVERHEAD_LIMIT) {
			return;
		}
		int fineX = actor.x * 1601824715;
		int fineY = actor.y * -1516248195;
		// The projection is read back from client.overheadDrawX and overheadDrawY; a negative X
		// means the point is not on screen.
		SpotAnimation.projectToScreen(view, fineX, fineY, fineX, fineY, 128, (byte) 0);
		if (client.overheadDrawX * 2046643965 < 0) {
			return;
		}
		client.overheadX[count] = client.overheadDrawX * 2046643965;
		client.overheadY[count] = client.overheadDrawY * 319882977;
		// Half the text's width in the shared font, with the font's ascent as the height.
		client.overheadHalfWidth[count] = FriendEntry2.sharedFriends.stringWidth(text) / 2;
		client.overheadHeight[count] = FriendEntry2.sharedFriends.ascent;
		client.overheadColorType[count] = color;
		client.overheadEffect[count] = effect;
		client.overheadCycles[count] = cycles;
		client.overheadText[count] = text;
		client.overheadCharColors[count] = null;
		// The count is stored back multiplied: with count 3, slot 3 is filled and 4 is stored.
		client.overheadCount = (count + 1) * -1945087019;
	}

}
