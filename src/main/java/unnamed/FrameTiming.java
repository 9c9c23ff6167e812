package unnamed;

/** Holds the ring index into GameShell.frameTimes, stepped once per render tick. */
public class FrameTiming {
	static int index; // * 628496281
}
