package unnamed;

/** A binding the shell registers with its keyboard handler (TextUtils.register). */
public class InputBinding {
}
