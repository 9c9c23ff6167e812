package unnamed;

/**
 * A binding the shell registers with its keyboard handler (TextUtils.register): each key event of
 * the tick is offered to it as a ScriptCondition (KeyInputHandler, the text fields' handler).
 */
public interface InputBinding extends ConditionTarget {
}
