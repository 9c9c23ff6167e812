package unnamed;

/** The type of GameShell.sharedResource; no member of it is used. */
public class ShellResource {
}
