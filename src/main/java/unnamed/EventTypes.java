package unnamed;

/** Tests on script event flags. */
public class EventTypes {
	/** Whether the event's script is found through a widget component. Not yet clear from the files; the start issue fills it. */
	static boolean usesComponent(int flags, byte guard) {
		return false;
	}
}
