package unnamed;

/**
 * A slot with an optional model, a state (read state * 223941863) and a frame counter.
 */
public class SlotInfo {
	/**
	 * Typed as Object, so the model can be of any kind, or null.
	 */
	Object model;
	int state;
	int frameCounter;
}
