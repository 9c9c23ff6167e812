package unnamed;

/** What an actor is set to target (Actor2.target); the files here only store it. */
public class Target {

	/** Only tested for null (SplatRenderer.hasSurface); nothing in the files sets it. */
	Object surface;
}
