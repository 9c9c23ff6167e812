package unnamed;

/** The type of Rect.shared; no member of it is used. */
public class SharedState {
}
