package unnamed;

/** The active source object that ChunkState.setActiveSource stores in NodeKindS.activeSource. */
public class SourceBinding {
}
