/*
 * Orders friend entries for sorting. Every comparison entry point casts its argument to
 * FriendEntry2 and defers to compareImpl, which ranks entries by world, then by two boolean flags,
 * then by position. The inherited world and position fields, and client.currentWorld, are always
 * read as the stored field times a fixed multiplier, so any new code must use the same multiplier.
 * The guard integers only decide whether an IllegalStateException is thrown. Failures inside the
 * wrapped entry points are rethrown through ExceptionWrapper.wrap.
 */
package unnamed;

import net.runelite.api.Friend;

/**
 * A friend entry exposed through the Friend interface. Its order depends on the client's current
 * world, so a comparison result can change when that world changes.
 */
public class FriendEntry2 extends ChatEntity implements Friend {
    /**
     * Third sort key: an entry with this flag set sorts before one without it. It is checked only
     * when the world rules and sortFlagB tie.
     */
    boolean sortFlagA;
    static final int MAX_FRIENDS = 200;
    public static Font3 sharedFriends;
    /**
     * Second sort key, checked after the world rules: an entry with it set sorts first.
     */
    boolean sortFlagB;

    /**
     * The cast here is outside any try block, so an argument that is not a FriendEntry2 raises an
     * unwrapped ClassCastException.
     */
    @Override
    public int compareByNameFirst(Object other) {
        return this.compareImpl((FriendEntry2)other, -1426302519);
    }

    @Override
    public int compareNameTo(NameHolder other, byte guard) {
        try {
            return this.compareImpl((FriendEntry2)other, 238910028);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ss.aj(" + ')');
        }
    }

    /**
     * Same ordering as compareImpl but without guard checks or exception wrapping. A negative
     * result means this entry sorts first.
     */
    int compareFriendsOrder(FriendEntry2 other) {
        // friends on the current world sort first, then online ones, then by the two flags
        if(-71837669 * client.currentWorld == -654684761 * this.world && client.currentWorld * -71837669 != -654684761 * other.world) {
            return -1;
        }

        if(client.currentWorld * -71837669 == -654684761 * other.world && -71837669 * client.currentWorld != this.world * -654684761) {
            return 1;
        }

        if(this.world * -654684761 != 0 && -654684761 * other.world == 0) {
            return -1;
        }

        if(0 != -654684761 * other.world && 0 == -654684761 * this.world) {
            return 1;
        }

        if(this.sortFlagB && !other.sortFlagB) {
            return -1;
        }

        if(!this.sortFlagB && other.sortFlagB) {
            return 1;
        }

        if(this.sortFlagA && !other.sortFlagA) {
            return -1;
        }

        if(!this.sortFlagA && other.sortFlagA) {
            return 1;
        }

        // Final tie-break on position. Online entries ascend and offline ones descend. Example
        // with positions 3 (this) and 5 (other): online gives 3 - 5 = -2, so this comes first;
        // offline gives 5 - 3 = 2, so this comes after.
        return 0 != this.world * -654684761 ? -1974840189 * this.position - other.position * -1974840189 : -1974840189 * other.position - -1974840189 * this.position;
    }

    @Override
    public int compareTo(Object other) {
        try {
            return this.compareImpl((FriendEntry2)other, 905314729);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ss.compareTo(" + ')');
        }
    }

    @Override
    public int compareByNameSecond(Object other) {
        return this.compareImpl((FriendEntry2)other, -455160087);
    }

    @Override
    public int compareByNameThird(Object other) {
        return this.compareImpl((FriendEntry2)other, -153244462);
    }

    /**
     * Every shown caller passes a guard other than -693296560, so none of the
     * IllegalStateException branches fire for them. When both entries are on the current world,
     * neither of the first two rules returns, and the later rules decide.
     */
    int compareImpl(FriendEntry2 other, int guard) {
        try {
            if(-71837669 * client.currentWorld == -654684761 * this.world) {
                if(guard == -693296560) {
                    throw new IllegalStateException();
                }

                if(client.currentWorld * -71837669 != -654684761 * other.world) {
                    if(guard == -693296560) {
                        throw new IllegalStateException();
                    }

                    return -1;
                }
            }

            if(client.currentWorld * -71837669 == -654684761 * other.world) {
                if(guard == -693296560) {
                    throw new IllegalStateException();
                }

                if(-71837669 * client.currentWorld != this.world * -654684761) {
                    if(guard == -693296560) {
                        throw new IllegalStateException();
                    }

                    return 1;
                }
            }

            // An entry with a non-zero world beats one whose world is zero. Two non-zero worlds
            // fall through to the flags.
            if(this.world * -654684761 != 0) {
                if(guard == -693296560) {
                    throw new IllegalStateException();
                }

                if(-654684761 * other.world == 0) {
                    if(guard == -693296560) {
                        throw new IllegalStateException();
                    }

                    return -1;
                }
            }

            if(0 != -654684761 * other.world && 0 == -654684761 * this.world) {
                if(guard == -693296560) {
                    throw new IllegalStateException();
                }

                return 1;
            }

            if(this.sortFlagB) {
                if(guard == -693296560) {
                    throw new IllegalStateException();
                }

                if(!other.sortFlagB) {
                    if(guard == -693296560) {
                        throw new IllegalStateException();
                    }

                    return -1;
                }
            }

            if(!this.sortFlagB) {
                if(guard == -693296560) {
                    throw new IllegalStateException();
                }

                if(other.sortFlagB) {
                    if(guard == -693296560) {
                        throw new IllegalStateException();
                    }

                    return 1;
                }
            }

            if(this.sortFlagA) {
                if(guard == -693296560) {
                    throw new IllegalStateException();
                }

                if(!other.sortFlagA) {
                    if(guard == -693296560) {
                        throw new IllegalStateException();
                    }

                    return -1;
                }
            }

            if(!this.sortFlagA) {
                if(guard == -693296560) {
                    throw new IllegalStateException();
                }

                if(other.sortFlagA) {
                    return 1;
                }
            }

            // Only this entry's world picks the direction. One online and one offline entry never
            // get here, because the rules above already returned.
            return 0 != this.world * -654684761 ? -1974840189 * this.position - other.position * -1974840189 : -1974840189 * other.position - -1974840189 * this.position;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ss.ap(" + ')');
        }
    }

    FriendEntry2() {
    }

    @Override
    public int compareNameWith(NameHolder other) {
        return this.compareImpl((FriendEntry2)other, 220041886);
    }
}
