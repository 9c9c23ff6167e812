/*
 * Only getModel is public, and it returns whatever getModelFrom gives, so a subclass changes the
 * model the host sees by overriding getModelFrom, not buildModel or buildModelAlt.
 */
package unnamed;

/** A renderable of an item pile: the scene and the host get its model through getModel. */
public abstract class SceneRenderable extends Renderable {

	// The model of the current state; none by default.
	protected Model3 getModelFrom() {
		return null;
	}

	// The model of the current state; none by default.
	protected Model3 buildModel(byte guard) {
		return null;
	}

	// The model of the current state; none by default.
	protected Model3 buildModelAlt() {
		return null;
	}

	// Returns the model of the current state.
	public Model3 getModel() {
		return this.getModelFrom();
	}

}
