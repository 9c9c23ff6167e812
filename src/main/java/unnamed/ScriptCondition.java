/*
 * Evaluates typed conditions against a ConditionTarget and answers a block of script opcodes that
 * read widget properties onto shared stacks. The constructor stores a kind code and an operand
 * code, each multiplied by a constant. Every tester multiplies them back and switches to one of
 * four ConditionTarget matchers. evaluateWithFlag and evaluateAndReset wrap that test: they set
 * the static active flag from the instance's savedFlag and clear it again on each normal return.
 * executeWidgetOp takes a widget id from ConfigState.intStack, looks the widget up and writes one
 * of its properties to the int or string stack, returning 1 when it handles the opcode and 2 when
 * it does not.
 */
package unnamed;

/**
 * A typed test against a ConditionTarget. kind picks the matcher method: 1 int, 2 number, 3 char, 4
 * boolean, as in the TYPE_ constants. operand is the value handed to that method. Any other kind,
 * and a null matcher, give false. The active flag is static and shared by all instances.
 */
public class ScriptCondition {
    /**
     * The switch statements test literal cases rather than these constants. TYPE_VALUE shares the
     * value 1 with TYPE_INT, and TYPE_NONE (0) falls to the default branch, so it always gives
     * false.
     */
    static final int TYPE_CHAR = 3;
    static final int TYPE_INT = 1;
    /**
     * There is one flag for the whole class. Every instance's restoreFlag writes it and every
     * clearFlag resets it, so evaluations on different conditions overwrite each other's value.
     */
    public static boolean active;
    /**
     * Stored as the constructor's kindCode times -1919908171. Readers multiply it by 252360605 and
     * compare the product with the case labels 1 to 4.
     */
    int kind;
    static final int TYPE_BOOLEAN = 4;
    /**
     * Stored as operandCode times -1650978825. Readers multiply it by 326721991 before passing it
     * to a matcher or comparing it with 1.
     */
    int operand;
    /**
     * Read only in the constructor. Each instance takes a copy of it at construction, so changing
     * it later does not alter the savedFlag of existing instances.
     */
    public static boolean defaultFlag;
    static final int TYPE_NUMBER = 2;
    /**
     * The value that restoreFlag copies into the static active flag at the start of
     * evaluateWithFlag and evaluateAndReset.
     */
    public boolean savedFlag;
    static final int TYPE_VALUE = 1;
    static final int TYPE_NONE = 0;

    /**
     * Static form of the kind switch, with the same branches as testTarget. It differs only in the
     * trailing constant passed to testPoint and checkFlag.
     */
    public static boolean testCondition(ScriptCondition condition, ConditionTarget target) {
        if (condition == null) {
            condition.testTarget(target);
        }

        // A null target gives false before kind is read, so no matcher is called.
        if (null == target) {
            return false;
        }

        // Kind 1 calls testPoint and kind 2 calls isInBounds, each with the decoded operand as an
        // int. Kind 3 calls matchesChar and kind 4 calls checkFlag. Any other product returns
        // false.
        switch (252360605 * condition.kind) {
            case 1:
                return target.testPoint(326721991 * condition.operand, 1758031991);
            case 2:
                return target.isInBounds(326721991 * condition.operand, -918792953);
            case 3:
                // The cast keeps only the low 16 bits of the product. For example, a product of
                // 65601 becomes char 65, 'A'.
                return target.matchesChar((char) (condition.operand * 326721991), -1362136571);
            case 4:
                // Only a product exactly equal to 1 gives true. Zero, 2 or any negative value all
                // pass false.
                return target.checkFlag(326721991 * condition.operand == 1, 90028627);
            default:
                return false;
        }
    }

    /**
     * Instance form of the kind switch. testOperand and testValue have the same body and differ
     * only in the constants passed to testPoint and checkFlag.
     */
    boolean testTarget(ConditionTarget target) {
        if (null == target) {
            return false;
        }
        switch (252360605 * this.kind) {
            case 1:
                return target.testPoint(326721991 * this.operand, 1672669627);
            case 2:
                return target.isInBounds(326721991 * this.operand, -918792953);
            case 3:
                return target.matchesChar((char) (this.operand * 326721991), -1362136571);
            case 4:
                return target.checkFlag(326721991 * this.operand == 1, 1116654181);
            default:
                return false;
        }
    }

    /**
     * Same dispatch as testCondition, with its own constants for testPoint and checkFlag.
     */
    public static boolean matchCondition(ScriptCondition condition, ConditionTarget target) {
        if (condition == null) {
            return condition.testTarget(target);
        }

        if (null == target) {
            return false;
        }
        switch (252360605 * condition.kind) {
            case 1:
                return target.testPoint(326721991 * condition.operand, 1272344227);
            case 2:
                return target.isInBounds(326721991 * condition.operand, -918792953);
            case 3:
                return target.matchesChar((char) (condition.operand * 326721991), -1362136571);
            case 4:
                return target.checkFlag(326721991 * condition.operand == 1, 1318785149);
            default:
                return false;
        }
    }

    /**
     * Concatenates count CharSequence elements of items starting at index start, writing "null"
     * for each null element. An element that is not a CharSequence fails the cast, and that
     * failure is rethrown through ExceptionWrapper.
     */
    public static String joinStrings(Object[] items, int start, int count, byte b) {
        try {
            // A count of 0 gives the empty string without touching items.
            if (0 == count) {
                if (b == 94) {
                    throw new IllegalStateException();
                }
                return "";
            }
            // With a single element, its own toString is returned and no builder is made.
            if (1 == count) {
                if (b == 94) {
                    throw new IllegalStateException();
                }
                CharSequence sequence = (CharSequence) items[start];
                if (null == sequence) {
                    if (b == 94) {
                        throw new IllegalStateException();
                    }
                    return "null";
                }
                return sequence.toString();
            }
            // A negative count makes end smaller than start. Both loops then skip, length stays 0,
            // and the result is "".
            int end = count + start;
            int length = 0;
            // The first pass only adds up lengths, so the builder below is sized once. For
            // example, items "ab", null, "c" give 2 + 4 + 1 = 7 and the result "abnullc".
            for (int index = start;
                 index < end;
                 index++) {
                if (b == 94) {
                    throw new IllegalStateException();
                }
                CharSequence sequence = (CharSequence) items[index];
                if (sequence == null) {
                    if (b == 94) {
                        throw new IllegalStateException();
                    }
                    // A null element counts 4, the length of the "null" text that the second pass
                    // appends, which keeps the computed size exact.
                    length += 4;
                } else {
                    length += sequence.length();
                }
            }
            // Both passes read the same slice, so the second pass appends exactly length
            // characters, provided no element changes between the passes.
            StringBuilder builder = new StringBuilder(length);
            for (int index = start;
                 index < end;
                 index++) {
                if (b == 94) {
                    throw new IllegalStateException();
                }
                CharSequence sequence = (CharSequence) items[index];
                if (sequence == null) {
                    if (b == 94) {
                        throw new IllegalStateException();
                    }
                    builder.append("null");
                } else {
                    builder.append(sequence);
                }
            }
            return builder.toString();
        } catch (RuntimeException e) {
            // Any RuntimeException from the casts, array access or appends is passed to
            // ExceptionWrapper.wrap with a fixed tag string, and the result is thrown.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("be.ap(").append(')').toString());
        }
    }

    /**
     * The target is ignored. The method resets the class-wide flag, not anything on this instance.
     */
    public void clearFlag(ConditionTarget target) {
        active = false;
    }

    /**
     * Copies this instance's savedFlag into the class-wide active flag. The target is ignored.
     */
    public void restoreFlag(ConditionTarget target) {
        active = savedFlag;
    }

    /**
     * Writes 1 to the int stack when a widget is given and 0 when it is null. A non-null widget is
     * then stored in LinearPath.cache if linear is true, or in ActionHandler.pending if it is
     * false. A guard at or below -2023669903 throws before anything is written.
     */
    static void setActiveWidget(Widget2 widget, boolean linear, int guard) {
        try {
            if (null != widget) {
                if (guard <= -2023669903) {
                    throw new IllegalStateException();
                }
                // Changes intStackPointer by a fixed step and then writes at the slot one below
                // the pointer multiplied by -1023999147. Every int-stack write in this document
                // uses this same form.
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 1;
                // Once the stack write is done, a guard at or below -2023669903 makes the linear
                // branch return without setting the cache. The earlier check has already thrown
                // for such guards.
                if (linear) {
                    if (guard <= -2023669903) {
                        return;
                    }
                    LinearPath.cache = widget;
                } else {
                    ActionHandler.pending = widget;
                }
            } else {
                // A null widget only writes 0. Neither LinearPath.cache nor ActionHandler.pending
                // is changed.
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("be.ag(").append(')').toString());
        }
    }

    /**
     * Static form of evaluateWithFlag. It sets active from the condition's savedFlag, runs the
     * kind switch, and clears active before each normal return. A b of 3 or more throws on a null
     * target and on a kind-4 operand of 1.
     */
    public static boolean evaluateAndReset(ScriptCondition condition, ConditionTarget target, byte b) {
        if (condition == null) {
            condition.evaluateWithFlag(target, b);
        }
        // restoreFlag runs before the null-target check, so active holds savedFlag while the
        // matcher runs. clearFlag resets it on every returning branch.
        condition.restoreFlag(target);
        try {
            if (null == target) {
                if (b >= 3) {
                    throw new IllegalStateException();
                }
                condition.clearFlag(target);
                return false;
            }
            // Each case saves the matcher's result before clearing the flag. That way the matcher
            // sees active still set, and the caller receives its answer afterwards.
            switch (252360605 * condition.kind) {
                case 1:
                    boolean result = target.testPoint(326721991 * condition.operand, 1360488450);
                    condition.clearFlag(target);
                    return result;
                case 2:
                    result = target.isInBounds(326721991 * condition.operand, -918792953);
                    condition.clearFlag(target);
                    return result;
                case 3:
                    result = target.matchesChar((char) (condition.operand * 326721991), -1362136571);
                    condition.clearFlag(target);
                    return result;
                case 4:
                    boolean b2;
                    // This is the same comparison that testValue makes inline. It is split out
                    // here only so that b can be checked on the true branch.
                    if (326721991 * condition.operand == 1) {
                        if (b >= 3) {
                            throw new IllegalStateException();
                        }
                        b2 = true;
                    } else {
                        b2 = false;
                    }
                    result = target.checkFlag(b2, -1328180320);
                    condition.clearFlag(target);
                    return result;
                default:
                    condition.clearFlag(target);
                    return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("be.ap(").append(')').toString());
        }
    }

    /**
     * Same kind switch as testTarget and testValue. It leaves the active flag alone.
     */
    boolean testOperand(ConditionTarget target) {
        if (null == target) {
            return false;
        }
        switch (252360605 * this.kind) {
            case 1:
                return target.testPoint(326721991 * this.operand, 1420529187);
            case 2:
                return target.isInBounds(326721991 * this.operand, -918792953);
            case 3:
                return target.matchesChar((char) (this.operand * 326721991), -1362136571);
            case 4:
                return target.checkFlag(326721991 * this.operand == 1, -1387118697);
            default:
                return false;
        }
    }

    /**
     * kindCopy and operandCopy are never read. Only the scaled fields and savedFlag keep anything.
     */
    ScriptCondition(int kindCode, int operandCode) {
        int operandCopy = operandCode;
        int kindCopy = kindCode;
        // Captures the static defaultFlag as it is at construction. restoreFlag later publishes
        // this copy to active.
        this.savedFlag = ScriptCondition.defaultFlag;
        // Scaling on store and multiplying by 252360605 on read must stay paired. Changing either
        // constant alone changes which case the switch picks.
        this.kind = -1919908171 * kindCode;
        this.operand = operandCode * -1650978825;
    }

    /**
     * Instance form of evaluateAndReset, with the same order of steps: restore the flag, test the
     * target, clear the flag and return the result. An exception from a matcher reaches the catch
     * without calling clearFlag.
     */
    boolean evaluateWithFlag(ConditionTarget target, byte b) {
        // restoreFlag comes before the null check, so even a null target sets active briefly
        // before clearFlag resets it.
        this.restoreFlag(target);
        try {
            if (null == target) {
                if (b >= 3) {
                    throw new IllegalStateException();
                }
                // A null target still clears the flag, which keeps restore and clear paired on
                // this path.
                this.clearFlag(target);
                return false;
            }
            switch (252360605 * this.kind) {
                case 1:
                    boolean result = target.testPoint(326721991 * this.operand, 1360488450);
                    this.clearFlag(target);
                    return result;
                case 2:
                    result = target.isInBounds(326721991 * this.operand, -918792953);
                    this.clearFlag(target);
                    return result;
                case 3:
                    result = target.matchesChar((char) (this.operand * 326721991), -1362136571);
                    this.clearFlag(target);
                    return result;
                case 4:
                    boolean b2;
                    if (326721991 * this.operand == 1) {
                        if (b >= 3) {
                            throw new IllegalStateException();
                        }
                        b2 = true;
                    } else {
                        b2 = false;
                    }
                    result = target.checkFlag(b2, -1328180320);
                    this.clearFlag(target);
                    return result;
                default:
                    this.clearFlag(target);
                    return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("be.ap(").append(')').toString());
        }
    }

    /**
     * A fourth copy of the kind switch. It has no flag handling, so it gives the same results as
     * testTarget and testOperand.
     */
    boolean testValue(ConditionTarget target) {
        if (null == target) {
            return false;
        }
        switch (252360605 * this.kind) {
            case 1:
                return target.testPoint(326721991 * this.operand, 1783380485);
            case 2:
                return target.isInBounds(326721991 * this.operand, -918792953);
            case 3:
                return target.matchesChar((char) (this.operand * 326721991), -1362136571);
            case 4:
                return target.checkFlag(326721991 * this.operand == 1, 582140119);
            default:
                return false;
        }
    }

    /**
     * Uses the widget id on top of the int stack, found through
     * GamePreferences.cachedInstance.getWidget, and writes one value for opcodes 2600 to 2634.
     * Opcodes 2615 and 2616 are not handled. Each handled opcode returns 1, and any other opcode
     * returns 2 once the id has been read. A guard at or above -1271223950 throws in most
     * branches.
     */
    static int executeWidgetOp(int opcode, ScriptDefinition definition, boolean flag, int guard) {
        try {
            // This step moves the pointer by the opposite of the step that the writes below use,
            // to read the widget id. The id is consumed even for opcodes that fall through and
            // return 2.
            Widget2 widget = GamePreferences.cachedInstance.getWidget(ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147], (byte) -124);
            Registry registry;
            // Opcodes 2600 to 2612 each multiply one stored widget field by its own constant and
            // write the product to the int stack.
            if (opcode == 2600) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 127427793 * widget.xPos;
                return 1;
            } else if (2601 == opcode) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 178093445 * widget.yPos;
                return 1;
            } else if (2602 == opcode) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                // String results go to ConfigState.stringStack, indexed through
                // CacheLookup.stringStackPointer, not to the int stack.
                ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] = widget.text;
                return 1;
            } else if (2603 == opcode) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = widget.spriteId * -870665995;
                return 1;
            } else if (2604 == opcode) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 944072121 * widget.contentWidth;
                return 1;
            } else if (2605 == opcode) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = widget.contentHeight * 1140657255;
                return 1;
            } else if (opcode == 2606) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 633337365 * widget.scrollX;
                return 1;
            } else if (2607 == opcode) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = widget.scrollY * -334271589;
                return 1;
            } else if (opcode == 2608) {
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 1024831575 * widget.modelId;
                return 1;
            } else if (2609 == opcode) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = 505347959 * widget.mapId;
                return 1;
            } else if (opcode == 2610) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = widget.fontId * -1269649303;
                return 1;
            } else if (opcode == 2611) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = widget.color * -669158221;
                return 1;
            } else if (opcode == 2612) {
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = widget.alpha * -685908593;
                return 1;
            } else if (2613 == opcode) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                // Writes the value returned by the widget's style object, not a scaled field.
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = widget.style.readByteValue((byte) 122);
                return 1;
            } else if (opcode == 2614) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                // Booleans go to the stack as 1 for true and 0 for false.
                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = widget.enabled ? 1 : 0;
                return 1;
            } else if (2617 == opcode) {
                if (guard >= -1271223950) {
                    throw new IllegalStateException();
                }
                // Opcodes 2617, 2618 and 2620 read different registry fields. Each writes 0 when
                // the widget has no registry.
                registry = Widget2.getRegistry(widget, 601897400);
                int[] stack = ConfigState.intStack;
                int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                int value;
                // The stack slot is reserved before this check, so 0 still fills it when the
                // registry is null.
                if (registry != null) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    value = registry.valueA * 168218257;
                } else {
                    value = 0;
                }
                stack[slot] = value;
                return 1;
            } else {
                if (opcode == 2618) {
                    registry = Widget2.getRegistry(widget, 1757165051);
                    int[] stack = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int value;
                    if (null != registry) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        value = -1420984831 * registry.slotIndex;
                    } else {
                        value = 0;
                    }
                    stack[slot] = value;
                    return 1;
                }
                if (2619 == opcode) {
                    // Every opcode from 2619 to 2632 asks the widget for its TextEditor. Without
                    // one, they write 0, or an empty string for the string opcodes.
                    TextEditor editor = widget.getEditor(-434561526);
                    ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] =
                            editor != null ? (editor.getBuffer(-720542484).getTextChecked(-2133423365)) :
                                    "";
                    return 1;
                }
                if (opcode == 2620) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    registry = Widget2.getRegistry(widget, 1742886574);
                    int[] stack = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int value;
                    if (null != registry) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        value = -2064503183 * registry.valueB;
                    } else {
                        value = 0;
                    }
                    stack[slot] = value;
                    return 1;
                }
                if (opcode == 2621) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    TextEditor editor = widget.getEditor(1851889203);
                    int[] stack = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int value;
                    if (editor != null) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        value = editor.getMaxLength(-14);
                    } else {
                        value = 0;
                    }
                    stack[slot] = value;
                    return 1;
                }
                if (opcode == 2622) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    TextEditor editor = widget.getEditor(696474216);
                    int[] stack = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int value;
                    if (editor != null) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        value = editor.getMaxLines((byte) -66);
                    } else {
                        value = 0;
                    }
                    stack[slot] = value;
                    return 1;
                }
                if (opcode == 2623) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    TextEditor editor = widget.getEditor(823279178);
                    int[] stack = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int value;
                    if (editor != null) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        value = editor.getFontHeight(1936318916);
                    } else {
                        value = 0;
                    }
                    stack[slot] = value;
                    return 1;
                }
                if (2624 == opcode) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    TextEditor editor = widget.getEditor(931338055);
                    int[] stack = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int value;
                    // Writes 1 only when an editor exists and reports multiline. A missing editor
                    // and a single-line editor both give 0.
                    if (editor != null && editor.multiline()) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        value = 1;
                    } else {
                        value = 0;
                    }
                    stack[slot] = value;
                    return 1;
                }
                if (opcode == 2625) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    TextEditor editor = widget.getEditor(1544994871);
                    int[] stack = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int value;
                    if (null != editor && editor.isEditable(-549852146)) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        value = 1;
                    } else {
                        value = 0;
                    }
                    stack[slot] = value;
                    return 1;
                }
                if (opcode == 2626) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    TextEditor editor = widget.getEditor(1668782931);
                    // Writes the text of the editor's selection range. Without an editor it writes
                    // the empty string.
                    ConfigState.stringStack[(CacheLookup.stringStackPointer += 255965491) * -486479365 - 1] =
                            editor != null ? TextEditor.getSelectionRange(editor, -265655701).getText(-2135703635) :
                                    "";
                    return 1;
                }
                if (opcode == 2627) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    // Opcode 2627 writes two ints: first the smaller of anchor and caret, then the
                    // larger. For example, anchor 9 and caret 4 write 4 and then 9, so the
                    // selection bounds come out in order whichever way it was made.
                    TextEditor editor = widget.getEditor(-156832583);
                    int anchor;
                    if (null != editor) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        anchor = editor.getAnchor((short) 1139);
                    } else {
                        anchor = 0;
                    }
                    int cursor;
                    if (editor != null) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        cursor = editor.getCaret(2127553582);
                    } else {
                        cursor = 0;
                    }
                    // Two separate pointer steps are taken, so the min and the max go to two
                    // successive slots.
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = Math.min(anchor, cursor);
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = Math.max(anchor, cursor);
                    return 1;
                }
                if (2628 == opcode) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    TextEditor editor = widget.getEditor(1352731959);
                    int[] stack = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int value;
                    if (editor != null) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        value = editor.getCaret(2062895444);
                    } else {
                        value = 0;
                    }
                    stack[slot] = value;
                    return 1;
                }
                if (opcode == 2629) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    TextEditor editor = widget.getEditor(337381567);
                    int[] stack = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int value;
                    if (editor != null) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        value = editor.getScrollY((byte) 67);
                    } else {
                        value = 0;
                    }
                    stack[slot] = value;
                    return 1;
                }
                if (2630 == opcode) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    TextEditor editor = widget.getEditor(1411389509);
                    int[] stack = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int value;
                    if (editor != null) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        value = editor.getStyle((short) 9068);
                    } else {
                        value = 0;
                    }
                    stack[slot] = value;
                    return 1;
                }
                if (2631 == opcode) {
                    TextEditor editor = widget.getEditor(-592019665);
                    int[] stack = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    int value;
                    if (editor != null) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        value = TextEditor.getFilterMode(editor, 1002910562);
                    } else {
                        value = 0;
                    }
                    stack[slot] = value;
                    return 1;
                }
                if (2632 == opcode) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    TextEditor editor = widget.getEditor(441958176);
                    ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] =
                            null != editor ? editor.getScrollX(1306191244) :
                                    0;
                    return 1;
                }
                if (2633 == opcode) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    // Opcodes 2633 and 2634 read the value on top of the int stack and overwrite
                    // that same slot. They never move the pointer.
                    CharClassTable charTable = Widget2.getCharClassTable(widget, -1585612160);
                    int[] stack = ConfigState.intStack;
                    // The slot comes from the current pointer, with no update, so the class lookup
                    // below reads the slot it is about to replace.
                    int slot = ConfigState.intStackPointer * -1023999147 - 1;
                    int value;
                    if (charTable != null) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        value = CharClassTable.classOf(charTable, ConfigState.intStack[ConfigState.intStackPointer
                                * -1023999147 - 1], 1497564544);
                    } else {
                        value = 0;
                    }
                    stack[slot] = value;
                    return 1;
                }
                if (opcode == 2634) {
                    if (guard >= -1271223950) {
                        throw new IllegalStateException();
                    }
                    CharClassTable charTable = Widget2.getCharClassTable(widget, -567581356);
                    int[] stack = ConfigState.intStack;
                    int slot = -1023999147 * ConfigState.intStackPointer - 1;
                    int value;
                    if (charTable != null) {
                        if (guard >= -1271223950) {
                            throw new IllegalStateException();
                        }
                        // Unlike 2633, the top value is cast to char before the lookup, so only
                        // its low 16 bits are used.
                        value = charTable.classOfChar((char) ConfigState.intStack[-1023999147 * ConfigState.intStackPointer - 1],
                                564490365);
                    } else {
                        value = 0;
                    }
                    stack[slot] = value;
                    return 1;
                } else {
                    // Returns 2 to tell the caller this method did not handle the opcode. The
                    // widget id has already been taken off the stack by this point.
                    return 2;
                }
            }
        } catch (RuntimeException e) {
            // Every RuntimeException in the opcode handling, including a null widget or a null
            // style object, is wrapped with a fixed tag string and rethrown.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("be.bx(").append(')').toString());
        }
    }
}
