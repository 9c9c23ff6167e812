package unnamed;

/** The hook every GameShell registers with HookRegistry when it is built. */
public class ShellHook {
}
