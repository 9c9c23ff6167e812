/*
 * Holds an x, y and z coordinate plus an index. Each is stored multiplied by a constant and read
 * back through a different multiplier, so callers go through the getters, while raw copies such as
 * copyFrom move the stored forms unchanged. Getters ending in Tile, and getZ, shift the read value
 * right by 7, which divides it by 128. The static helpers also place one player into the world
 * scene, draw every player and NPC before laying out and colouring their overhead text, and
 * compute a CRC-32 over a byte range. Those helpers share state through the client and world
 * objects rather than through Position.
 */
package unnamed;

public class Position {
    /**
     * Stored scaled: most writers multiply by -1034761509, and the getters read it as 732307795 *
     * x.
     */
    int x;
    /**
     * Stored scaled: most writers multiply by 1355309627, and getRawY and getYScaled read it as y
     * * -1069406477.
     */
    int y;
    /**
     * Stored scaled: most writers multiply by -164180635, and the getters read it as -1276273555 *
     * z.
     */
    int z;
    public static final int LIMIT = 38;
    /**
     * Stored as (value & 2047) * 1394982909 and read back as index * 1903007061, so only the low
     * 11 bits of any value set through setIndex survive.
     */
    int index = 0;

    public int getX(byte guard) {
        try {
            return this.y * -1069406477;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ExceptionWrapper.wrap with a short tag
            // string naming this method; the other wrapped methods follow the same pattern.
            throw ExceptionWrapper.wrap(e, "ks.aj(" + ')');
        }
    }

    public int getRawY() {
        return this.y * -1069406477;
    }

    public int getZ(byte guard) {
        try {
            // The shift is arithmetic, so negative values round toward negative infinity: a read
            // value of -1 gives -1, not 0.
            return -1276273555 * this.z >> 7;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.al(" + ')');
        }
    }

    /**
     * Adding dx * k to a stored value k * x gives k * (x + dx) under 32-bit wrap-around, so
     * offsets can be applied without reading the plain value first.
     */
    public void shiftXZ(int dx, int dz) {
        this.x += dx * -1034761509;
        this.z += -164180635 * dz;
    }

    /**
     * The mask wraps the value into 0..2047: 2048 becomes 0 and -1 becomes 2047.
     */
    public void setIndex(int value, byte guard) {
        try {
            this.index = (value & 2047) * 1394982909;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.aa(" + ')');
        }
    }

    public int getIndex() {
        return this.index * 1903007061;
    }

    public Position() {
        // Zero stored is zero read back under any multiplier, so a new Position reads as the
        // origin with index 0.
        this.x = this.z = this.y = 0;
    }

    /**
     * All three axes move in place, and the index is incremented through setIndex so it wraps:
     * index 2040 plus indexDelta 10 gives 2.
     */
    public void advance(int dx, int dy, int dz, int indexDelta, int guard) {
        try {
            this.x += dx * -1034761509;
            this.y += dy * 1355309627;
            this.z += -164180635 * dz;
            this.setIndex(indexDelta + this.index * 1903007061, (byte) 29);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.ar(" + ')');
        }
    }

    /**
     * Replaces x and z outright; y and index are left as they were.
     */
    public static void assignXZ(Position pos, int newX, int newZ, byte guard) {
        if (pos == null) {
            pos.setYX(newX, newX, guard);
        }

        try {
            // Uses the same multipliers as shiftXZ, so getRawX returns newX afterwards.
            pos.x = newX * -1034761509;
            pos.z = newZ * -164180635;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.ah(" + ')');
        }
    }

    public int getRawX() {
        return 732307795 * this.x;
    }

    public int getIndexValue(byte guard) {
        try {
            return 1903007061 * this.index;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.ac(" + ')');
        }
    }

    /**
     * Registers the player at playerIndex in the world scene for this frame. It may skip the
     * player, add it as a large entity while an attached model is active, or add it as a normal
     * entity. It does nothing for a missing, invalid or hidden player, or for one outside the 104
     * by 104 tile area.
     */
    static void moveEntity(Actor3 world, int playerIndex, boolean allowSimplify, int guard) {
        try {
            Player player = (Player)world.players.get(playerIndex);
            if (player != null) {
                // The guard must be exactly 250024176. The other values make this method throw
                // IllegalStateException, or in one branch return early.
                if (guard != 250024176) {
                    throw new IllegalStateException();
                }

                if (player.isValid((byte)-114) && !player.hidden) {
                    // The plane is read once here and reused for both the height lookup and the
                    // scene call.
                    int plane = player.plane * -226423085;
                    // Cleared on every call, so the simplified flag only stays set if the crowding
                    // test below passes again this frame.
                    player.simplified = false;
                    // with many players around, idle players may be drawn simplified
                    boolean crowded = false;
                    if (client.lowMemory) {
                        if (client.players.activeCount * -2126448481 > 50) {
                            crowded = true;
                        } else if (guard != 250024176) {
                            throw new IllegalStateException();
                        }
                    }

                    // Low-memory clients count as crowded above 50 active players; every client
                    // counts as crowded above 200.
                    if (!crowded && client.players.activeCount * -2126448481 > 200) {
                        if (guard != 250024176) {
                            throw new IllegalStateException();
                        }

                        crowded = true;
                    }

                    if (crowded && allowSimplify) {
                        if (guard != 250024176) {
                            return;
                        }

                        if (player.movementAnimation * -1236863861 == -2042472113 * player.idleAnimation) {
                            if (guard != 250024176) {
                                throw new IllegalStateException();
                            }

                            player.simplified = true;
                        }
                    }

                    // Fine coordinates are divided by 128 to get a tile: a read x of 6464 gives
                    // tile 50.
                    int tileX = 1601824715 * player.x >> 7;
                    int tileY = -1516248195 * player.y >> 7;
                    // Each tile index must lie in 0..103 before the scene is touched; any player
                    // outside that range is not added.
                    if (0 <= tileX && tileX < 104) {
                        if (guard != 250024176) {
                            throw new IllegalStateException();
                        }

                        if (0 <= tileY) {
                            if (guard != 250024176) {
                                throw new IllegalStateException();
                            }

                            if (tileY < 104) {
                                if (guard != 250024176) {
                                    throw new IllegalStateException();
                                }

                                // The tag is derived from the player's index and the world plane
                                // and is passed to both scene-add calls.
                                long tag = PathCalculator.computeTag(0, 0, 0, 0, false, -133638623 * player.index, world.plane * -139155621, -1278093687);
                                if (null != player.attachedModel) {
                                    if (guard != 250024176) {
                                        throw new IllegalStateException();
                                    }

                                    // The attached model is used only while the current cycle lies
                                    // in the half-open window from modelStartCycle up to
                                    // modelEndCycle.
                                    if (client.cycle * -195102339 >= 558215519 * player.modelStartCycle) {
                                        if (guard != 250024176) {
                                            throw new IllegalStateException();
                                        }

                                        if (-195102339 * client.cycle < player.modelEndCycle * 2097307099) {
                                            if (guard != 250024176) {
                                                throw new IllegalStateException();
                                            }

                                            // A player carrying an active attached model is never
                                            // drawn simplified.
                                            player.simplified = false;
                                            player.tileHeight = NodeComparator.minDistanceToArea(world, 1601824715 * player.x, -1516248195 * player.y, plane, Player.computeHeightOffset(player, -63164875), -218557446) * 696749351;
                                            player.lastUpdateCycle = client.cycle * -230223119;
                                            // Adds the player with the model's min and max bounds
                                            // and returns at once, so the normal addEntity path
                                            // below does not add it a second time.
                                            world.scene.addLargeEntity(plane, player.x * 1601824715, player.y * -1516248195, 524882583 * player.tileHeight, 60, player, player.rotation * -375352047, tag, player.modelMinX * -1010214625, player.modelMinY * 619259745, player.modelMaxX * -837032925, player.modelMaxY * 677339129);
                                            return;
                                        }
                                    }
                                }

                                // True only when both fine coordinates sit exactly 64 units into
                                // their tile: x 6464 gives 6464 & 127 = 64.
                                if ((player.x * 1601824715 & 127) == 64 && 64 == (player.y * -1516248195 & 127)) {
                                    if (guard != 250024176) {
                                        throw new IllegalStateException();
                                    }

                                    // At most one centred player per tile is added per frame; a
                                    // second one on the same tile in the same frame is skipped.
                                    if (client.frameCycle * -1195196699 == world.tileCycles[tileX][tileY]) {
                                        if (guard != 250024176) {
                                            throw new IllegalStateException();
                                        }

                                        return;
                                    }

                                    // Marks the tile as used for this frame so later centred
                                    // players on it are skipped.
                                    world.tileCycles[tileX][tileY] = client.frameCycle * -1195196699;
                                }

                                // The height is recomputed on every add, from the world, the fine
                                // position, the plane and the player's height offset.
                                player.tileHeight = NodeComparator.minDistanceToArea(world, 1601824715 * player.x, player.y * -1516248195, plane, Player.computeHeightOffset(player, -63164875), -218557446) * 696749351;
                                player.lastUpdateCycle = client.cycle * -230223119;
                                // Players that are off-centre are always added, even if another
                                // player already occupies the tile.
                                world.scene.addEntity(plane, 1601824715 * player.x, player.y * -1516248195, player.tileHeight * 524882583, 60, player, player.rotation * -375352047, tag, player.dynamic);
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.jq(" + ')');
        }
    }

    public void setXZ(int newX, int newZ) {
        this.x = newX * -1034761509;
        this.z = newZ * -164180635;
    }

    /**
     * Moves all three axes, and the index goes through setIndex, so it wraps into 0..2047 as in
     * advance.
     */
    public static void translate(Position pos, int dx, int dy, int dz, int indexDelta) {
        if (pos == null) {
            pos.getRawX();
        }

        pos.x += dx * -1408006624;
        pos.y += dy * -563573643;
        pos.z += -685946347 * dz;
        pos.setIndex(indexDelta + pos.index * 1903007061, (byte) 49);
    }

    public int getRawZ() {
        return -1276273555 * this.z;
    }

    /**
     * Copies the stored forms directly; both objects use the same scaling, so no decoding is
     * needed, and multiplying by 1 leaves each value unchanged.
     */
    public void copyFrom(Position other, int guard) {
        try {
            this.index = other.index * 1;
            this.x = other.x * 1;
            this.y = other.y * 1;
            this.z = 1 * other.z;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.am(" + ')');
        }
    }

    public int getTileZ() {
        return this.z * -1276273555 >> 7;
    }

    public int getTileZAlt() {
        return this.z * -2119191696 >> 7;
    }

    public static int getXStatic(Position pos) {
        if (pos == null) {
            pos.getYRaw();
        }

        return pos.x * 732307795;
    }

    /**
     * Gives the same result as getTileZ, getTileZB and getTileZD.
     */
    public int getTileZCopy() {
        return -1276273555 * this.z >> 7;
    }

    public int getTileZB() {
        return this.z * -1276273555 >> 7;
    }

    public static void shiftStatic(Position pos, int dx, int dz, int guard) {
        if (pos == null) {
            pos.setXZFromIndex(dx, dx, dx);
        } else {
            try {
                pos.x += dx * -1034761509;
                pos.z += -164180635 * dz;
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "ks.au(" + ')');
            }
        }
    }

    /**
     * Same raw field copy as copyFrom, with the target passed in explicitly.
     */
    public static void copyStatic(Position target, Position source) {
        if (target == null) {
            target.copyFromSelf(target);
        }

        target.index = source.index * 1;
        target.x = source.x * 1;
        target.y = source.y * 1;
        target.z = 1 * source.z;
    }

    public static void setIndexStatic(Position pos, int value) {
        if (pos == null) {
            pos.setIndexMasked(value);
        }

        // Same masking as setIndex: value 2049 stores index 1.
        pos.index = (value & 2047) * 1394982909;
    }

    /**
     * Same effect as advance, without the exception wrapper.
     */
    public void offsetAll(int dx, int dy, int dz, int indexDelta) {
        this.x += dx * -1034761509;
        this.y += dy * 1355309627;
        this.z += -164180635 * dz;
        this.setIndex(indexDelta + this.index * 1903007061, (byte) 31);
    }

    public int getIndexScaled() {
        return 251893504 * this.index;
    }

    public int getIndexCopy() {
        return this.index * 1903007061;
    }

    public void setIndexMasked(int value) {
        this.index = (value & 0x978dd4c7) * 1394982909;
    }

    public int getTileZD() {
        return -1276273555 * this.z >> 7;
    }

    public void setIndexLimited(int value) {
        this.index = (value & 2047) * 1394982909;
    }

    public int getXScaled(int guard) {
        try {
            return 732307795 * this.x;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.ap(" + ')');
        }
    }

    public static int getTileXStatic(Position pos, byte guard) {
        if (pos == null) {
            pos.getTileX(guard);
        }

        try {
            return 732307795 * pos.x >> 7;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.ai(" + ')');
        }
    }

    /**
     * Replaces y outright; x, z and index are untouched.
     */
    public void setY(int value, int guard) {
        try {
            this.y = value * 1355309627;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.ag(" + ')');
        }
    }

    public static int getZStatic(Position pos, byte guard) {
        if (pos == null) {
            pos.getZRaw(guard);
        }

        try {
            return -1276273555 * pos.z;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.an(" + ')');
        }
    }

    public void setYScaled(int value) {
        this.y = value * -232690716;
    }

    public void setYAlt(int value) {
        this.y = value * 1355309627;
    }

    /**
     * Turns the single character into a one-character string and inserts it at offset with the
     * given style through TextBuffer.insertTextAt, returning that call's Font2 result.
     */
    public static Font2 makeLabel(TextBuffer buffer, char ch, int offset, int style) {
        if (buffer == null) {
            buffer.indentOf(offset);
        }

        return TextBuffer.insertTextAt(buffer, Character.toString(ch), offset, style, -61846503);
    }

    public void setYCopy(int value) {
        this.y = value * 1355309627;
    }

    public int getYScaled() {
        return y * -1069406477;
    }

    public void addXZ(int dx, int dz) {
        this.x += dx * 796095155;
        this.z += dz * 1841511779;
    }

    /**
     * Draws all players and then all NPCs through EntityRenderer.renderActor, with the primary
     * player drawn last. It then stacks the overhead text boxes so they do not overlap, and draws
     * each text with its colour and effect. The guard must be greater than 6; otherwise the method
     * throws IllegalStateException or returns early.
     */
    static final void drawEntities(Actor3 world, int x, int y, int width, int height, byte guard) {
        try {
            // Reset before any actor is drawn; the layout loop below reads this many overhead
            // entries after all actors have been rendered.
            client.overheadCount = 0;
            int localFound = 0;
            int localSlot = -1;
            int highlightedSlot = -1;
            int playerCount = client.players.activeCount * -2126448481;
            int[] indices = client.players.activeIndices;

            // Slots below playerCount are players taken through activeIndices, and the rest are
            // NPCs: with 3 players and 2 NPCs, slots 3 and 4 map to npcIndices positions 0 and 1.
            for(int slot = 0; slot < playerCount + world.npcIndices.size((short)26418); ++slot) {
                if (guard <= 6) {
                    throw new IllegalStateException();
                }

                Actor actor;
                if (slot < playerCount) {
                    actor = (Actor)world.players.get(indices[slot]);
                    // The primary player is skipped here and drawn after everyone else, so its
                    // overhead lies on top.
                    if (client.primaryIndex * -1617175157 == indices[slot]) {
                        if (guard <= 6) {
                            throw new IllegalStateException();
                        }

                        localFound = 1;
                        localSlot = slot;
                        continue;
                    }

                    // The local player is also skipped here. It is drawn again only when
                    // drawHighlightedLast is set; otherwise it is not drawn at all.
                    if (EffectList.sharedState == actor) {
                        if (guard <= 6) {
                            throw new IllegalStateException();
                        }

                        highlightedSlot = slot;
                        continue;
                    }
                } else {
                    actor = (Actor) world.npcs.get(world.npcIndices.getAt(slot - playerCount, (byte) -90));
                }

                // The slot number is passed along with the viewport, so each actor is drawn with
                // its position in this combined list.
                EntityRenderer.renderActor(world, actor, slot, x, y, width, height, (byte) 1);
            }

            if (client.drawHighlightedLast) {
                if (guard <= 6) {
                    return;
                }

                if (-1 != highlightedSlot) {
                    if (guard <= 6) {
                        throw new IllegalStateException();
                    }

                    // Drawn with the slot it was skipped at, so it keeps the same slot number it
                    // would have had in the loop.
                    EntityRenderer.renderActor(world, EffectList.sharedState, highlightedSlot, x, y, width, height, (byte) 1);
                }
            }

            if (localFound != 0) {
                // Drawn after every other actor, and after the highlighted actor, as noted above.
                EntityRenderer.renderActor(world, (Actor)world.players.get(client.primaryIndex * -1617175157), localSlot, x, y, width, height, (byte) 1);
            }

            // Each entry is checked only against earlier entries, so earlier boxes keep their
            // place and later boxes are pushed upward.
            for(int entry = 0; entry < client.overheadCount * -544191107; ++entry) {
                int boxX = client.overheadX[entry];
                int boxY = client.overheadY[entry];
                int boxHalfWidth = client.overheadHalfWidth[entry];
                int boxHeight = client.overheadHeight[entry];

                // Passes repeat until one moves nothing, because lifting a box clear of one
                // earlier box can make it overlap another.
                for(int moved = 1; moved != 0; ) {
                    if (guard <= 6) {
                        throw new IllegalStateException();
                    }

                    moved = 0;

                    for(int other = 0; other < entry; ++other) {
                        // Two boxes collide when their vertical spans, from y - height to y padded
                        // by 2, overlap and their horizontal spans of x plus or minus halfWidth
                        // overlap.
                        if (boxY + 2 > client.overheadY[other] - client.overheadHeight[other]) {
                            if (guard <= 6) {
                                throw new IllegalStateException();
                            }

                            if (boxY - boxHeight < client.overheadY[other] + 2) {
                                if (guard <= 6) {
                                    return;
                                }

                                if (boxX - boxHalfWidth < client.overheadX[other] + client.overheadHalfWidth[other]) {
                                    if (guard <= 6) {
                                        throw new IllegalStateException();
                                    }

                                    if (boxHalfWidth + boxX > client.overheadX[other] - client.overheadHalfWidth[other]) {
                                        if (guard <= 6) {
                                            throw new IllegalStateException();
                                        }

                                        // Moves this box's baseline up to the other box's top.
                                        // With the other at y 100 and height 14, a box at y 95
                                        // moves to 86, and the next pass leaves it there because
                                        // 86 is no longer below 86.
                                        if (client.overheadY[other] - client.overheadHeight[other] < boxY) {
                                            if (guard <= 6) {
                                                throw new IllegalStateException();
                                            }

                                            boxY = client.overheadY[other] - client.overheadHeight[other];
                                            moved = 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                client.overheadDrawX = client.overheadX[entry] * 585743957;
                // Writes the adjusted baseline back, so later entries are tested against where
                // this box will actually be drawn.
                client.overheadY[entry] = boxY;
                // Drawing positions are stored scaled and read back below with 2046643965 and
                // 319882977.
                client.overheadDrawY = boxY * 1643822369;
                String text = client.overheadText[entry];
                // Colours and effects apply only when chatEffectsMode reads 0; otherwise every
                // text is drawn plainly centred with colour 16776960.
                if (0 == client.chatEffectsMode * -1805320555) {
                    if (guard <= 6) {
                        throw new IllegalStateException();
                    }

                    // This default stays for any colour type above 12.
                    int color = 16776960;
                    // Types 0 to 5 index colorTable directly.
                    if (client.overheadColorType[entry] < 6) {
                        if (guard <= 6) {
                            throw new IllegalStateException();
                        }

                        color = client.colorTable[client.overheadColorType[entry]];
                    }

                    if (client.overheadColorType[entry] == 6) {
                        if (guard <= 6) {
                            return;
                        }

                        // Types 6, 7 and 8 alternate between two fixed colours, switching every 10
                        // frames: frames 0 to 9 of each 20 take the first.
                        color = client.frameCycle * -1195196699 % 20 < 10 ? 16711680 : 16776960;
                    }

                    if (client.overheadColorType[entry] == 7) {
                        if (guard <= 6) {
                            throw new IllegalStateException();
                        }

                        color = client.frameCycle * -1195196699 % 20 < 10 ? 255 : 65535;
                    }

                    if (client.overheadColorType[entry] == 8) {
                        if (guard <= 6) {
                            return;
                        }

                        color = client.frameCycle * -1195196699 % 20 < 10 ? 45056 : 8454016;
                    }

                    if (client.overheadColorType[entry] == 9) {
                        if (guard <= 6) {
                            throw new IllegalStateException();
                        }

                        // Progress runs from 0 to 150 as overheadCycles falls from 150, and the
                        // colour changes across three stages of 50. For example, progress 20 gives
                        // 16711680 + 25600 = 16737280.
                        int progress = 150 - client.overheadCycles[entry];
                        if (progress < 50) {
                            color = 16711680 + 1280 * progress;
                        } else if (progress < 100) {
                            color = 16776960 - 327680 * (progress - 50);
                        } else if (progress < 150) {
                            if (guard <= 6) {
                                return;
                            }

                            color = '\uff00' + 5 * (progress - 100);
                        }
                    }

                    if (client.overheadColorType[entry] == 10) {
                        // Same three stages of 50 as type 9, with different endpoints and steps.
                        int progress = 150 - client.overheadCycles[entry];
                        if (progress < 50) {
                            color = 16711680 + 5 * progress;
                        } else if (progress < 100) {
                            if (guard <= 6) {
                                throw new IllegalStateException();
                            }

                            color = 16711935 - 327680 * (progress - 50);
                        } else if (progress < 150) {
                            color = 255 + (progress - 100) * 327680 - 5 * (progress - 100);
                        }
                    }

                    if (11 == client.overheadColorType[entry]) {
                        if (guard <= 6) {
                            throw new IllegalStateException();
                        }

                        // Same three stages of 50, starting from 16777215 at progress 0.
                        int progress = 150 - client.overheadCycles[entry];
                        if (progress < 50) {
                            if (guard <= 6) {
                                throw new IllegalStateException();
                            }

                            color = 16777215 - 327685 * progress;
                        } else if (progress < 100) {
                            if (guard <= 6) {
                                throw new IllegalStateException();
                            }

                            color = '\uff00' + 327685 * (progress - 50);
                        } else if (progress < 150) {
                            if (guard <= 6) {
                                throw new IllegalStateException();
                            }

                            color = 16777215 - 327680 * (progress - 100);
                        }
                    }

                    if (client.overheadColorType[entry] == 12) {
                        if (guard <= 6) {
                            throw new IllegalStateException();
                        }

                        // Per-character colours are built once and cached in overheadCharColors.
                        // Each character picks a Palette entry from its position in the text: with
                        // length 4, character 2 gives 32, so the index is 896 | 32 << 10 | 64 =
                        // 33728. Empty text gives a zero-length array.
                        if (null == client.overheadCharColors[entry]) {
                            int length = text.length();
                            client.overheadCharColors[entry] = new int[length];

                            for(int ch = 0; ch < length; ++ch) {
                                client.overheadCharColors[entry][ch] = Palette.colors['\u0380' | (int)(64.0F * ((float)ch / (float)length)) << 10 | 64];
                            }
                        }
                    }

                    // Effects 0 to 5 each choose one drawing routine; any other effect value draws
                    // nothing.
                    if (client.overheadEffect[entry] == 0) {
                        if (guard <= 6) {
                            throw new IllegalStateException();
                        }

                        FriendEntry2.sharedFriends.drawCentered(text, 2046643965 * client.overheadDrawX + x, y + client.overheadDrawY * 319882977, color, 0, client.overheadCharColors[entry]);
                    }

                    if (client.overheadEffect[entry] == 1) {
                        if (guard <= 6) {
                            throw new IllegalStateException();
                        }

                        FriendEntry2.sharedFriends.drawWave(text, x + client.overheadDrawX * 2046643965, y + client.overheadDrawY * 319882977, color, 0, client.frameCycle * -1195196699, client.overheadCharColors[entry]);
                    }

                    if (2 == client.overheadEffect[entry]) {
                        if (guard <= 6) {
                            throw new IllegalStateException();
                        }

                        FriendEntry2.sharedFriends.drawWave2(text, 2046643965 * client.overheadDrawX + y - y + x, y + 319882977 * client.overheadDrawY, color, 0, client.frameCycle * -1195196699, client.overheadCharColors[entry]);
                    }

                    if (client.overheadEffect[entry] == 3) {
                        if (guard <= 6) {
                            return;
                        }

                        FriendEntry2.sharedFriends.drawShake(text, x + client.overheadDrawX * 2046643965, y + 319882977 * client.overheadDrawY, color, 0, client.frameCycle * -1195196699, 150 - client.overheadCycles[entry], client.overheadCharColors[entry]);
                    }

                    if (client.overheadEffect[entry] == 4) {
                        // The scroll grows with progress: text 200 wide at progress 75 gives 75 *
                        // 300 / 150 = 150. Text starts 50 right of centre minus the scroll, so it
                        // slides left through the window.
                        int scroll = (150 - client.overheadCycles[entry]) * (FriendEntry2.sharedFriends.stringWidth(text) + 100) / 150;
                        // Restricts drawing to a 100-wide window centred on the box, across the
                        // full viewport height.
                        Rasterizer.setClip(x + 2046643965 * client.overheadDrawX - 50, y, x + 2046643965 * client.overheadDrawX + 50, y + height);
                        TextRenderer.drawText(FriendEntry2.sharedFriends, text, x + client.overheadDrawX * 2046643965 + 50 - scroll, y + client.overheadDrawY * 319882977, color, 0, client.overheadCharColors[entry]);
                        // Restores the full viewport clip so later entries are not cut by this
                        // window.
                        Rasterizer.setClip(x, y, x + width, y + height);
                    }

                    if (5 == client.overheadEffect[entry]) {
                        if (guard <= 6) {
                            throw new IllegalStateException();
                        }

                        // The offset runs from -25 to -1 while progress is below 25, stays 0 in
                        // the middle, and runs from 1 to 25 above 125, so the text slides
                        // vertically through a clipped band around its baseline.
                        int progress = 150 - client.overheadCycles[entry];
                        int yOffset = 0;
                        if (progress < 25) {
                            if (guard <= 6) {
                                throw new IllegalStateException();
                            }

                            yOffset = progress - 25;
                        } else if (progress > 125) {
                            if (guard <= 6) {
                                throw new IllegalStateException();
                            }

                            yOffset = progress - 125;
                        }

                        // The band runs from one pixel above the font ascent down to 5 pixels
                        // below the baseline, so the shifted text is cut at those edges.
                        Rasterizer.setClip(x, y + 319882977 * client.overheadDrawY - FriendEntry2.sharedFriends.ascent - 1, x + width, y + 319882977 * client.overheadDrawY + 5);
                        FriendEntry2.sharedFriends.drawCentered(text, x + client.overheadDrawX * 2046643965, y + 319882977 * client.overheadDrawY + yOffset, color, 0, client.overheadCharColors[entry]);
                        Rasterizer.setClip(x, y, x + width, y + height);
                    }
                } else {
                    TextRenderer.drawCenteredText(FriendEntry2.sharedFriends, text, x + client.overheadDrawX * 2046643965, y + 319882977 * client.overheadDrawY, 16776960, 0);
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.jk(" + ')');
        }
    }
    /**
     * Copies p's stored fields into this object unchanged, the same as copyFrom.
     */
    public void copyInto(Position p) {
        this.index = p.index;
        this.x = p.x;
        this.y = p.y;
        this.z = p.z;
    }

    /**
     * Delegates to copyFrom, so this object receives other's fields.
     */
    public void copyFromSelf(Position other) {
        copyFrom(other, -1525487803);
    }

    public static void setXZStatic(Position pos, int x, int z) {
        if (pos == null) {
            pos.setXYScaled(x, x);
        } else {
            pos.x = x * -509663603;
            pos.z = z * -200140080;
        }
    }

    /**
     * Computes the standard table-driven CRC-32 of bytes from start up to but not including end,
     * starting from all ones and complementing at the end. An empty range returns ~(-1) = 0. The
     * guard must be positive whenever the range is not empty.
     */
    public static int crc32(byte[] bytes, int start, int end, byte guard) {
        try {
            int crc = -1;

            for(int offset = start; offset < end; ++offset) {
                if (guard <= 0) {
                    throw new IllegalStateException();
                }
                // The byte is sign-extended before the xor, but the mask keeps only the low 8
                // bits, so the table index stays within 0..255.
                int tableIndex = (crc ^ bytes[offset]) & 255;
                int tableEntry = PacketBuffer2.CRC32_TABLE[tableIndex];
                crc = tableEntry ^ crc >>> 8;
            }

            return ~crc;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.br(" + ')');
        }
    }

    public int getTileX(byte guard) {
        try {
            return x * 732307795 >> 7;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.al(" + ')');
        }
    }

    /**
     * Replaces y and x outright with their usual multipliers; z and index are untouched.
     */
    public void setYX(int newY, int newX, byte guard) {
        try {
            this.y = newY * 1355309627;
            this.x = newX * -1034761509;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.ah(" + ')');
        }
    }

    public void setXZFromIndex(int dz, int dx, int guard) {
        try {
            this.z = this.y + dz * -1034761509;
            this.x = this.index + -164180635 * dx;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.au(" + ')');
        }
    }

    public int getYRaw() {
        return this.y * -1276273555;
    }

    public int getZRaw(byte guard) {
        try {
            return x * -1276273555;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ks.an(" + ')');
        }
    }

    public void setXYScaled(int newX, int newY) {
        this.x = newX * -509663603;
        this.y = newY * -200140080;
    }

    /**
     * Reads y exactly as getRawY does.
     */
    public static int getYStatic(Position pos) {
        return pos.y * -1069406477;
    }

    public int getYTile() {
        return this.y * 1903007061;
    }

    public int getIndexTile() {
        return 732307795 * this.index >> 7;
    }
}
