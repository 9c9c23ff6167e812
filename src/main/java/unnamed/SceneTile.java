package unnamed;

/** One tile of a world view's scene, as the scene's tile grid [plane][x][y] holds it for the host. */
public class SceneTile implements net.runelite.api.Tile {

}
