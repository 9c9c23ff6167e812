/*
 * State for one script run: object arrays, a TextEditor used to register listeners, a
 * CharClassTable dispatcher and a Registry. Opcodes 2500 to 2505 read a widget's origin, size,
 * hidden flag or parent id and write the value into ConfigState.intStack.
 */
package unnamed;

public class ScriptContext {
    
    public Object[] localObjects;
    
    CharClassTable dispatcher;
    
    public TextEditor varState = new TextEditor();
    
    public Object[] frameObjects;
    
    public Object[] globalObjects;
    
    public Object[] constObjects;
    
    Registry executionState = new Registry();
    
    static final int OPCODE_BASE = 58;
    
    static final int OPCODE_LIMIT = 68;

    /**
     * For a non-null effect, returns its maxX after multiplying by a constant.
     */
    public static int readUnitIndex(AmbientSoundEffect2 effect) {
        if(effect == null) {
            effect.clearBackgroundHandle(567966176);
        }

        return 2012124679 * effect.maxX;
    }

    /**
     * Only the dispatcher is created here. The four object arrays stay null until assigned.
     */
    ScriptContext() {
        this.dispatcher = new CharClassTable();
    }

    /**
     * The listeners of the widget's text editor: its selection listener and its change listener.
     */
    void addBuildListener(BuildListener listener, byte guard) {
        this.varState.setSelectionListener(listener, guard);
    }

    void addClickListener(ClickListener listener, int guard) {
        this.varState.setChangeListener(listener, guard);
    }

    /**
     * First adjusts the scaled intStackPointer and reads a widget id at that slot, then looks the
     * widget up. Each handled opcode moves the pointer back the other way and writes its value one
     * slot below the new position, returning 1. Values written: origin x, origin y, width, height,
     * hidden as 1 or 0, and parent id. Any other opcode returns 2 with only the first adjustment
     * applied. For handled opcodes, a guard other than -1355916216 throws.
     */
    static int executeItemStatOp(int opcode, ScriptDefinition script, boolean flag, int guard) {
        try {
            Widget2 widget = GamePreferences.cachedInstance.getWidget(ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147], (byte)-127);
            if(2500 == opcode) {
                if(guard != -1355916216) {
                    throw new IllegalStateException();
                }

                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = widget.originX * 1720170959;
                return 1;
            } else if(2501 == opcode) {
                if(guard != -1355916216) {
                    throw new IllegalStateException();
                }

                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = widget.originY * -314541625;
                return 1;
            } else if(2502 == opcode) {
                if(guard != -1355916216) {
                    throw new IllegalStateException();
                }

                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -1805166981 * widget.width;
                return 1;
            } else if(2503 == opcode) {
                if(guard != -1355916216) {
                    throw new IllegalStateException();
                }

                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -2133353239 * widget.height;
                return 1;
            } else if(opcode == 2504) {
                if(guard != -1355916216) {
                    throw new IllegalStateException();
                }

                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = widget.hidden?1:0;
                return 1;
            } else if(opcode == 2505) {
                if(guard != -1355916216) {
                    throw new IllegalStateException();
                }

                ConfigState.intStack[(ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1] = -795816131 * widget.parentId;
                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "op.ba(" + ')');
        }
   }

}
