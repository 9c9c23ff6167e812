/*
 * Keeps a set of Actor3 objects in an Animator keyed by id, a running count of them, one current
 * object, and two parallel HashMaps that give each id a ValueKind and a Channel2, with
 * registry-wide defaults for ids that have no entry. The create methods build an Actor3, put it
 * into objects and raise count by a fixed step. The remove methods drop both map entries for the
 * actor's id, clear its scene, destroy it and lower count by the same step. reset empties
 * everything, restores the defaults and puts current back under key -1, so current outlives a
 * reset. Entity lookups read current's entities, bounds lookups start from the object for
 * client.activeViewId, and point lookups scan every object and fall back to current.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public class ObjectRegistry implements Iterable {


    /**
     * Returned by getZoneFor and getZoneOrDefault when zones holds nothing for an id; reset sets
     * it to ValueKind.ONE.
     */
    ValueKind defaultZone;
    /**
     * Each created Actor3 is put here under its key; iterator, iterateObjects and iterateAll all
     * walk this collection.
     */
    final Animator objects;
    /**
     * Per-id Channel2 values, written and removed together with zones under the same key in every
     * method here.
     */
    final HashMap zoneStates;
    final HashMap zones;
    /**
     * Fallback for getZoneState and getZoneStateOr when zoneStates has no entry; reset sets it to
     * Channel2.DEFAULT.
     */
    Channel2 defaultState;
    /**
     * Replaced by spawnAt, spawnCurrent and createCurrent, kept across reset, and returned by
     * findObjectAt when no object contains the point.
     */
    Actor3 current;


    /**
     * Each add raises this by the same constant that each remove subtracts, and size, getCount and
     * countObjects return it multiplied by another constant rather than as stored.
     */
    int count;

    /**
     * Looks the id up in current's entities and casts the hit to WorldEntityImpl; getCurrent
     * returns current whatever it is given, so only current decides which entities are searched.
     */
    WorldEntityImpl findComponent(int id) {
        return (WorldEntityImpl) getCurrent(503622073).entities.get(id);
    }

    Actor3 spawnAt(int x, int y, int z, byte b) {
        try {
            // Creates an object with id -1 at the given coordinates, registers it through
            // createObject and makes it the new current.
            current = createObject(this, -1, x, y, z, ObjectKind.DEFAULT, -501226202);


            return current;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ExceptionWrapper.wrap with a fixed tag, as
            // in every wrapped method of this class.
            throw ExceptionWrapper.wrap(e, "cj.ap(" + ')');
        }
    }

    WorldEntityImpl getPlayerComponent(int id) {
        try {
            // Looks up the entity for client.activeViewId, scaled by a constant, in current's
            // entities rather than the id argument.
            return (WorldEntityImpl) getCurrent(279587139).entities.get(1992130453 * client.activeViewId);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.ag(" + ')');
        }
    }

    public Actor3 getObject(int id) {
        // Plain lookup in objects, cast to Actor3.
        return (Actor3) objects.get(id);
    }

    void removeObject(Actor3 actor, int code) {
        // The listener is told and the actor detached before anything else; despawnView ignores a
        // null actor itself, so a missing id ends here with no change.
        despawnView(actor);
        try {
            if (null != actor) {

                // Every caller in this class passes a code above this bound, so none of them
                // reaches the throw.
                if (code <= -1750315508) {
                    throw new IllegalStateException();
                }
                // Both maps are cleared under the actor's computed id, so a later object with that
                // id starts with the defaults.
                zones.remove(Integer.valueOf(-139155621 * actor.id));
                zoneStates.remove(Integer.valueOf(-139155621 * actor.id));


                // Scene contents are cleared, then the actor is destroyed, then count drops by the
                // step that createObject added.
                Actor3.sceneOf(actor, 2069779269).clear();

                actor.destroy();

                count -= 926831649;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.ai(" + ')');
        }
    }

    public static void setDefaults(ObjectRegistry registry, ValueKind zone, Channel2 state) {
        if (registry == null) registry.resetState();
        // These fallbacks apply only to ids with no zones or zoneStates entry; existing per-id
        // entries keep overriding them.
        registry.defaultZone = zone;
        registry.defaultState = state;
    }

    public Actor3 getObjectAt(int id, short s) {
        try {

            return (Actor3) objects.get(id);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.al(" + ')');
        }
    }

    /**
     * The result does not depend on id; it is always the current field.
     */
    public Actor3 getCurrent(int id) {
        try {


            return current;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.ac(" + ')');
        }
    }

    Actor3 spawnCurrent(int x, int y, int z) {
        // Same effect as spawnAt: a new id -1 object is registered and becomes current.
        current = createObject(this, -1, x, y, z, ObjectKind.DEFAULT, -501226202);


        return current;
    }

    /**
     * Delegates to getObjectAt, giving the same object as getObject for this id.
     */
    public Actor3 getObjectDefault(int id) {
        return getObjectAt(id, (short) 3211);
    }

    public Actor3 peekCurrent() {
        return current;
    }

    /**
     * Takes the object for client.activeViewId, gets the local player from it, builds a
     * BoundingBox with BoundsHelper.transform from the object and the player's local x and y, then
     * overwrites y with the player's level; the level must be set after transform or transform's
     * own y would stand.
     */
    BoundingBox buildRenderable(int id) {
        try {
            Actor3 actor = getCurrentObject(-491115880);
            Player player = actor.getPlayer(client.localPlayerIndex * 1658742543, -1889777543);
            BoundingBox renderable = BoundsHelper.transform(actor, player.getLocalX(-2053941595), player.getLocalY((byte) 9), (byte) -73);
            renderable.y = player.getLevel(-553357420);
            return renderable;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.au(" + ')');
        }
    }

    /**
     * Same value as size and countObjects.
     */
    int getCount(int id) {
        try {
            return 134623201 * count;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.ar(" + ')');
        }
    }

    /**
     * Removing the id from both maps makes both lookups fall back to the defaults.
     */
    void removeZone(int id) {
        zones.remove(Integer.valueOf(id));
        zoneStates.remove(Integer.valueOf(id));
    }

    /**
     * Writes both maps under the same id so getZoneFor and getZoneState agree; an existing pair
     * for that id is replaced.
     */
    void putZone(int id, ValueKind zone, Channel2 state, byte b) {
        try {
            zones.put(id, zone);
            zoneStates.put(id, state);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.af(" + ')');
        }
    }

    void clearZone(int id, byte b) {
        try {
            zones.remove(Integer.valueOf(id));
            zoneStates.remove(Integer.valueOf(id));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.ak(" + ')');
        }
    }

    Actor3 createCurrent(int x, int y, int z) {
        current = createObject(this, -1, x, y, z, ObjectKind.DEFAULT, -501226202);


        return current;
    }


    /**
     * findObjectAt and findObjectAtTile walk this iterator, so when boxes overlap the Animator's
     * iteration order decides which object is returned.
     */
    @Override
    public Iterator iterator() {
        try {

            return objects.iterator();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.iterator(" + ')');
        }
    }

    /**
     * Unguarded form of getZoneStateOr: the stored state for id, or defaultState when absent.
     */
    Channel2 getZoneState(int id) {

        Channel2 state = (Channel2) zoneStates.get(id);
        return state != null ? state : defaultState;
    }

    /**
     * x is both the first Actor3 constructor argument and the key in objects; count rises by one
     * step as in createObject.
     */
    Actor3 newObject(int x, int y, int z, int w, ObjectKind kind) {
        Actor3 obj = new Actor3(x, y, z, w, kind);
        objects.put(obj, x);
        count += 926831649;


        return obj;
    }

    /**
     * When an entry exists, code must be below 591421915 or an IllegalStateException is wrapped
     * and thrown; getZone passes a value far below it. With no entry, defaultZone is returned and
     * code is not checked.
     */
    public static ValueKind getZoneFor(ObjectRegistry registry, int id, int code) {
        if (registry == null) return registry.getZoneOrDefault(id, id);
        try {
            ValueKind zone = (ValueKind) registry.zones.get(id);
            ValueKind result;
            if (null != zone) {


                if (code >= 591421915) {
                    throw new IllegalStateException();
                }
                result = zone;
            } else {
                result = registry.defaultZone;
            }

            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.az(" + ')');
        }
    }

    /**
     * Same steps as newObject.
     */
    Actor3 allocObject(int x, int y, int z, int w, ObjectKind kind) {
        Actor3 obj = new Actor3(x, y, z, w, kind);
        objects.put(obj, x);
        count += 926831649;


        return obj;
    }

    /**
     * Same steps as newObject.
     */
    Actor3 makeObject(int x, int y, int z, int w, ObjectKind kind) {
        Actor3 obj = new Actor3(x, y, z, w, kind);
        objects.put(obj, x);
        count += 926831649;


        return obj;
    }

    /**
     * Static form of buildRenderable with the same steps and ordering.
     */
    public static BoundingBox buildCurrentRenderable(ObjectRegistry registry) {
        if (registry == null) registry.activeObject();
        Actor3 actor = registry.getCurrentObject(-1444238327);
        Player player = actor.getPlayer(client.localPlayerIndex * -1654726090, 28422859);
        BoundingBox renderable = BoundsHelper.transform(actor, player.getLocalX(-2135637290), player.getLocalY((byte) -32), (byte) 13);
        renderable.y = player.getLevel(1546719937);
        return renderable;
    }

    /**
     * Object registered for the active view id, the same lookup as getCurrentObject.
     */
    Actor3 defaultObject() {
        return getObjectAt(client.activeViewId * 1992130453, (short) 3211);
    }

    void removeObjectAt(int id) {
        // A missing id reaches removeObject as null, so only the despawnView null check runs.
        removeObject((Actor3) objects.get(id), 1783294106);
    }

    // Returns the first object whose area contains the point, or the current object if none does.
    public static Actor3 findObjectAt(ObjectRegistry registry, int x, int y, byte guard) {
        if (registry == null) return registry.findObjectAtTile(x, x, guard);
        try {
            // The guard must be above 3 or the scan throws on the first entry; an empty registry
            // returns current without checking it.
            Iterator i = registry.iterator();

            while (i.hasNext()) {

                if (guard <= 3) {
                    throw new IllegalStateException();
                }
                Actor3 obj = (Actor3) i.next();
                {
                    // Entries whose computed id is -1 are skipped; -1 is the id the spawn methods
                    // pass when creating current.
                    if (-1 == obj.id * -139155621) {


                        if (guard <= 3) {
                            throw new IllegalStateException();
                        }
                    } else {


                        // Box edges: left and top come from baseX and baseY, and right and bottom
                        // add width and height, each field scaled by its own constant.
                        int left = obj.baseX * -714035305;
                        int top = 1634749657 * obj.baseY;

                        int right = left + obj.width * 1099364355;

                        int bottom = top + 583189071 * obj.height;
                        // The box is half-open: x must satisfy left <= x < right and y top <= y <
                        // bottom. With left 10 and width 4, right is 14, so x 13 matches and x 14
                        // does not.
                        if (x >= left) {


                            if (guard <= 3) {
                                throw new IllegalStateException();
                            }
                            if (y >= top) {


                                if (guard <= 3) {
                                    throw new IllegalStateException();
                                }
                                if (x < right) {


                                    if (guard <= 3) {
                                        throw new IllegalStateException();
                                    }
                                    if (y < bottom) {

                                        return obj;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // No object contained the point, so current is the answer.
            return registry.current;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.am(" + ')');
        }
    }

    void removeById(int id) {
        // Same as removeObjectAt.
        removeObject((Actor3) objects.get(id), 1707187887);
    }

    /**
     * Removes like removeObject but skips despawnView, so the listener is not told and the actor
     * is not detached.
     */
    void removeObjectEntry(Actor3 actor) {
        if (null != actor) {
            zones.remove(Integer.valueOf(-139155621 * actor.id));
            zoneStates.remove(Integer.valueOf(-139155621 * actor.id));


            Actor3.sceneOf(actor, 886649248).clear();
            actor.destroy();
            count -= 926831649;
        }
    }

    /**
     * Same steps as removeObjectEntry.
     */
    void removeAndDispose(Actor3 actor) {
        if (null != actor) {
            zones.remove(Integer.valueOf(-139155621 * actor.id));
            zoneStates.remove(Integer.valueOf(-139155621 * actor.id));


            Actor3.sceneOf(actor, 408024346).clear();

            actor.destroy();

            count -= 926831649;
        }
    }

    ObjectRegistry() {
        // The collection and both maps start with capacity 16; reset then installs the defaults,
        // and since current is still null nothing is re-inserted.
        objects = new Animator(16);
        zones = new HashMap(16);
        zoneStates = new HashMap(16);
        count = 0;
        reset(753635163);
    }

    public Actor3 activeObject() {
        return current;
    }


    /**
     * Static form of removeObjectEntry, which also skips despawnView.
     */
    public static void unlinkObject(ObjectRegistry registry, Actor3 actor) {
        if (registry == null) {
            registry.removeObjectEntry(actor);
            return;
        }
        if (null != actor) {
            registry.zones.remove(Integer.valueOf(-139155621 * actor.id));
            registry.zoneStates.remove(Integer.valueOf(-139155621 * actor.id));


            Actor3.sceneOf(actor, 841920235).clear();

            actor.destroy();
            registry.count -= 926831649;
        }
    }

    /**
     * id is used both as the first Actor3 constructor argument and as the key in objects.
     */
    public static Actor3 createObject(ObjectRegistry registry, int id, int x, int y, int z, ObjectKind kind, int code) {
        if (registry == null) return registry.createObjectNoRegister(id, id, id, id, kind, id);
        try {
            Actor3 obj = new Actor3(id, x, y, z, kind);

            registry.objects.put(obj, id);
            registry.count += 926831649;
            return obj;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.aj(" + ')');
        }
    }

    public Actor3 latestObject() {
        return current;
    }

    /**
     * Entity for client.activeViewId, scaled by a constant, in current's entities.
     */
    WorldEntityImpl componentOfCurrent() {
        return (WorldEntityImpl) getCurrent(-541252610).entities.get(1992130453 * client.activeViewId);
    }

    /**
     * Same effect as assignDefaults and setDefaults.
     */
    void setDefaultZones(ValueKind zone, Channel2 state, byte b) {
        try {
            this.defaultZone = zone;
            this.defaultState = state;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.ad(" + ')');
        }
    }

    void reset(int code) {
        try {
            // Everything is cleared first, so re-inserting current below cannot leave older
            // objects counted.
            Animator.clear(objects);
            count = 0;
            zones.clear();
            zoneStates.clear();
            defaultZone = ValueKind.ONE;
            defaultState = Channel2.DEFAULT;

            // A non-null current is reset, put back under key -1, and count is set to the stored
            // value for exactly one object; here code must be below 2013656131, which the
            // constructor's value meets.
            if (current != null) {
                if (code >= 2013656131) {
                    throw new IllegalStateException();
                }


                current.reset((byte) 41);

                objects.put(current, -1L);
                count = 926831649;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.at(" + ')');
        }
    }

    WorldEntityImpl getComponentById(int id) {
        return (WorldEntityImpl) getCurrent(931499253).entities.get(id);
    }


    /**
     * The listener is told only when one is set, while detach happens for any non-null actor.
     */
    public void despawnView(Actor3 actor) {
        if (actor != null && client.worldViewListener != null) {
            client.worldViewListener.despawnWorldView(actor);
        }

        if (actor != null) {
            actor.detach();
        }

    }

    WorldEntityImpl findComponentAt(int id) {
        return (WorldEntityImpl) getCurrent(1140562020).entities.get(id);
    }

    void removeAt(int id) {
        // Same as removeObjectAt.
        removeObject((Actor3) objects.get(id), 513111511);
    }

    WorldEntityImpl playerComponent() {
        return (WorldEntityImpl) getCurrent(-332271721).entities.get(1992130453 * client.activeViewId);
    }

    /**
     * Same steps as buildRenderable.
     */
    BoundingBox buildCurrentRenderableAlt() {
        Actor3 actor = getCurrentObject(-1623509733);
        Player player = actor.getPlayer(client.localPlayerIndex * 1658742543, -1572198976);
        BoundingBox renderable = BoundsHelper.transform(actor, player.getLocalX(-2127628728), player.getLocalY((byte) -75), (byte) 3);
        renderable.y = player.getLevel(-767894910);
        return renderable;
    }

    public Actor3 createObjectAt(int x, int y, int z, int w, ObjectKind kind) {
        // x becomes the new object's id and key, and y, z and w fill createObject's x, y and z.
        return createObject(this, x, y, z, w, kind, -501226202);
    }

    /**
     * Like getZoneState, but when an entry exists, code must exceed 483187141 or the lookup
     * throws.
     */
    Channel2 getZoneStateOr(int id, int code) {
        try {

            Channel2 state = (Channel2) zoneStates.get(id);
            Channel2 result;
            if (state != null) {
                if (code <= 483187141) {
                    throw new IllegalStateException();
                }
                result = state;
            } else {
                result = defaultState;
            }

            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.aw(" + ')');
        }
    }

    WorldEntityImpl findComponentById(int id, int code) {
        try {
            return (WorldEntityImpl) getCurrent(-984975512).entities.get(id);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.ah(" + ')');
        }
    }

    int size() {
        // Same value as getCount and countObjects.
        return 134623201 * count;
    }

    /**
     * Object keyed by client.activeViewId scaled by a constant; the bounds builders start from it.
     */
    Actor3 getCurrentObject(int code) {
        try {
            return getObjectAt(client.activeViewId * 1992130453, (short) 3211);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.aa(" + ')');
        }
    }

    /**
     * Same effect as setDefaultZones.
     */
    void assignDefaults(ValueKind zone, Channel2 state) {
        this.defaultZone = zone;
        this.defaultState = state;
    }

    /**
     * Same as putZoneState and putZone.
     */
    void putZoneEntry(int id, ValueKind zone, Channel2 state) {
        zones.put(id, zone);
        zoneStates.put(id, state);

    }

    /**
     * Same as removeZone.
     */
    void clearZoneEntry(int id) {
        zones.remove(Integer.valueOf(id));
        zoneStates.remove(Integer.valueOf(id));

    }

    /**
     * Same steps as removeObjectEntry.
     */
    void removeEntry(Actor3 actor) {
        if (null != actor) {
            zones.remove(Integer.valueOf(-139155621 * actor.id));
            zoneStates.remove(Integer.valueOf(-139155621 * actor.id));

            Actor3.sceneOf(actor, 1529973862).clear();

            actor.destroy();

            count -= 926831649;
        }
    }

    void clearZoneId(int id) {
        zones.remove(Integer.valueOf(id));
        zoneStates.remove(Integer.valueOf(id));
    }

    void clearZoneKey(int id) {
        zones.remove(Integer.valueOf(id));
        zoneStates.remove(Integer.valueOf(id));
    }

    /**
     * Wrapped form of removeById.
     */
    void removeObjectId(int id, byte b) {
        try {
            removeObject((Actor3) objects.get(id), 1443339860);

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.an(" + ')');
        }
    }

    /**
     * Same iterator as iterator(), without the exception wrapping.
     */
    public Iterator iterateObjects() {
        return objects.iterator();
    }

    /**
     * Same iterator as iterator(), without the exception wrapping.
     */
    public Iterator iterateAll() {
        return objects.iterator();
    }

    /**
     * Unguarded copy of reset: clears objects, count and both maps, restores the defaults, then
     * puts a reset current back under key -1.
     */
    void resetState() {
        Animator.clear(objects);
        count = 0;

        zones.clear();
        zoneStates.clear();

        defaultZone = ValueKind.ONE;
        defaultState = Channel2.DEFAULT;

        if (current != null) {
            current.reset((byte) 3);

            objects.put(current, -1L);
            count = 926831649;

        }

    }

    // Reads a length-prefixed array whose element type (int, long or string) follows the length.
    public static TypedArray readZoneData(PacketBuffer2 reader, int code) {
        try {
            // The count is an unsigned short, so values over 5000 are what get rejected.
            int length = reader.readUnsignedShort(227111088);
            if (length >= 0 && length <= 5000) {
                // A type byte follows the count: 0 for int, 1 for long and 2 for string, and any
                // other value throws. With count 3 and type 0, three readInt calls fill an int[3].
                int type = PacketBuffer2.readUnsignedByteStatic(reader, (byte) -9);
                if (type == 0) {
                    int[] values = new int[length];

                    for (int index = 0; index < length; ++index) {
                        values[index] = reader.readInt(1687107415);
                    }

                    TypedArray array = new TypedArray(ArrayKind.INT, false);
                    array.ints = values;
                    // size and capacity are both set from the array length, each through its own
                    // constant.
                    array.size = array.ints.length * 1090132113;
                    array.capacity = 451687193 * array.ints.length;
                    return array;
                } else if (1 == type) {
                    // The long and string branches require code above 2012510157; the string
                    // branch checks it again for each element.
                    if (code <= 2012510157) {
                        throw new IllegalStateException();
                    }
                    long[] longs = new long[length];

                    for (int index = 0; index < length; ++index) {
                        longs[index] = reader.readLong(1413794069);
                    }

                    return TypedArray.wrapLongsAlt(longs);
                } else if (2 == type) {
                    if (code <= 2012510157) {
                        throw new IllegalStateException();
                    }
                    String[] strings = new String[length];

                    for (int index = 0; index < length; ++index) {
                        if (code <= 2012510157) {
                            throw new IllegalStateException();
                        }
                        strings[index] = reader.readCString((byte) 31);
                    }

                    return TypedArray.wrapStrings(strings);
                } else {
                    throw new RuntimeException();
                }
            } else {
                // An oversized count throws IllegalStateException when code is at or below the
                // bound and RuntimeException otherwise; both are wrapped.
                if (length >= 0 && code <= 2012510157) {
                    throw new IllegalStateException();
                }
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.az(" + ')');
        }
    }

    /**
     * Builds and counts an object like createObject, but adds it with Animator.insert rather than
     * put.
     */
    Actor3 createObjectNoRegister(int id, int x, int y, int z, ObjectKind kind, int code) {
        try {
            Actor3 obj = new Actor3(id, x, y, z, kind);
            objects.insert(obj, id);
            count += 926831649;
            return obj;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrap(re, "cj.aj(" + ')');
        }
    }

    public ValueKind getZone(int id) {
        return getZoneFor(this, id, -2012698633);
    }

    /**
     * When an entry exists, code must be below 591421915; otherwise defaultZone is returned
     * without checking code.
     */
    ValueKind getZoneOrDefault(int id, int code) {
        try {
            ValueKind zone = (ValueKind) zones.get(id);

            ValueKind result;
            if (null != zone) {
                if (code >= 591421915) {
                    throw new IllegalStateException();
                }
                result = zone;
            } else {
                result = defaultZone;
            }

            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.az(" + ')');
        }
    }

    /**
     * Instance form of findObjectAt with the same guard, skip and half-open containment rules.
     */
    Actor3 findObjectAtTile(int x, int y, byte guard) {
        try {
            Iterator i = iterator();

            while (i.hasNext()) {

                if (guard <= 3) {
                    throw new IllegalStateException();
                }
                Actor3 obj = (Actor3) i.next();
                {
                    if (-1 == obj.id * -139155621) {


                        if (guard <= 3) {
                            throw new IllegalStateException();
                        }
                    } else {


                        int left = obj.baseX * -714035305;

                        int top = 1634749657 * obj.baseY;


                        int right = left + 1099364355 * obj.width;


                        int bottom = top + 583189071 * obj.height;
                        if (x >= left) {


                            if (guard <= 3) {
                                throw new IllegalStateException();
                            }
                            if (y >= top) {


                                if (guard <= 3) {
                                    throw new IllegalStateException();
                                }
                                if (x < right) {


                                    if (guard <= 3) {
                                        throw new IllegalStateException();
                                    }
                                    if (y < bottom) {

                                        return obj;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return current;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.am(" + ')');
        }
    }

    int countObjects() {
        // Same value as size and getCount.
        return 134623201 * count;
    }

    /**
     * Same as putZoneEntry and putZone.
     */
    void putZoneState(int id, ValueKind zone, Channel2 state) {
        zones.put(id, zone);
        zoneStates.put(id, state);

    }


}
