/*
 * Static script helpers: camera and scroll opcodes that move values between the shared int stack
 * and client fields, a URL syntax check, cache clearing and small accessors. handleScriptOp
 * returns 1 when it handles an opcode and 2 otherwise. Opcodes other than 5504, 5505, 5506, 5530
 * and 5531 therefore leave all state untouched.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class ScriptOps2 {

    static final int MAX_ITEMS = 1020;
    static final int MAX_SLOTS = 70;
    static final int BUFFER_SIZE = 11;

    /**
     * Empties Caches.scripts and then Caches.models; the argument is not read.
     */
    public static void resetCaches(byte b) {
        try {
            Caches.scripts.clear();
            Caches.models.clear();
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ku.an(" + ')');
        }
    }

    ScriptOps2() {
    }

    public static Config[] getDefaults(int i) {
        try {
            return new Config[]{Config.DEFAULT};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ku.ap(" + ')');
        }
    }


    /**
     * Null gives false. Otherwise only the java.net.URL constructor runs, so the check is purely
     * syntactic: no connection is made, and a string without a known protocol, such as a bare host
     * name, gives false. check must be above -829510339 for a null url.
     */
    static boolean isValidUrl(String url, int check) {
        try {
            if(null == url) {
                if (check <= -829510339) {
                    throw new IllegalStateException();
                } else {
                    return false;
                }
            } else {
                try {
                    new URL(url);
                    return true;
                } catch (MalformedURLException e) {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ku.ap(" + ')');
        }
    }


    public static int getCount(LinkedList2 ll) {
        if(ll == null) {
            ll.size();
        }
        return ll.size();
    }

    /**
     * Returns the object's own shortValues array, not a copy, so writes through the result change
     * it.
     */
    public static short[] getShorts(SlotArrays arrays) {
        return arrays.shortValues;
    }

    static int handleScriptOp(int opcode, ScriptDefinition script, boolean arg2, int check) {
        try {
            // 5504 takes two values off the int stack, the first at the new pointer and the second
            // just above it. Unless client.suppressed is set, it stores them as camera pitch and
            // yaw, calling client.clearSelection between the two writes. The values are consumed
            // even when suppressed.
            if(opcode == 5504) {
                if (check >= 972521302) {
                    throw new IllegalStateException();
                } else {
                    ConfigState.intStackPointer -= -2142649350;
                    int first = ConfigState.intStack[(ConfigState.intStackPointer * -1023999147)];
                    int second = ConfigState.intStack[(ConfigState.intStackPointer * -1023999147 + 1)];
                    if(!client.suppressed) {
                        if (check >= 972521302) {
                            throw new IllegalStateException();
                        }

                        client.cameraPitch = 1754674055 * first;
                        client.clearSelection(-1);
                        client.cameraYaw = -1047469633 * second;
                    }

                    return 1;
                }
            } else if(opcode == 5505) {
                if (check >= 972521302) {
                    throw new IllegalStateException();
                } else {
                    // 5505 and 5506 write the current pitch or yaw into the slot just below the
                    // updated pointer.
                    ConfigState.intStackPointer -= 1071324675;
                    ConfigState.intStack[-1023999147 * ConfigState.intStackPointer - 1] = 583344695 * client.cameraPitch;
                    return 1;
                }
            } else if(5506 == opcode) {
                ConfigState.intStackPointer -= 1071324675;
                ConfigState.intStack[ConfigState.intStackPointer * -1023999147 - 1] = -822079937 * client.cameraYaw;
                return 1;
            } else if(opcode == 5530) {
                if (check >= 972521302) {
                    throw new IllegalStateException();
                } else {
                    // 5530 reads one value and clamps negatives to 0 before storing it as
                    // scrollOffset, so -5 stores 0. 5531 writes scrollOffset back the same way
                    // 5505 writes the pitch.
                    ConfigState.intStackPointer -= -1071324675;
                    int value = ConfigState.intStack[(ConfigState.intStackPointer * -1023999147)];
                    if(value < 0) {
                        if (check >= 972521302) {
                            throw new IllegalStateException();
                        }

                        value = 0;
                    }

                    client.scrollOffset = value * -1334822797;
                    return 1;
                }
            } else if(5531 == opcode) {
                if (check >= 972521302) {
                    throw new IllegalStateException();
                } else {
                    ConfigState.intStackPointer -= 1071324675;
                    ConfigState.intStack[-1023999147 * ConfigState.intStackPointer - 1] = 1554066619 * client.scrollOffset;
                    return 1;
                }
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ku.bb(" + ')');
        }
    }

    public static final int VERSION = 2;
}
