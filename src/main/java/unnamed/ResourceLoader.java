/*
 * Reads variable-size integers and positions from a PacketBuffer2, using two-bit size codes packed
 * into a byte. It also loads FrameSet groups through a cache and walks a widget tree, queueing
 * handler script events. The five read methods share one body and differ only in the constant
 * passed to readShortStatic. The three decodeRegion methods also share one body: they set a base
 * position, then read a mask byte and, when it is non-zero, four masked fields that are passed to
 * advance.
 */
package unnamed;

public class ResourceLoader {

    static int cachedValue;
    // Ring index into GameShell.tickTimes, stepped once per logic tick (* 733853031).
    static int tickIndex;
    public static final int NONE = -2;
    static final int FLAG_MASK = 33;
    static final int TIMEOUT = 52;

    /**
     * Bits offset and offset+1 of b give the size of the next value: 3 reads an int, 2 reads
     * through readShortStatic, 1 reads one byte sign-extended to int, and 0 reads nothing and
     * returns 0. For b = 39 (binary 00100111), offset 0 gives 3, offset 2 gives 1, offset 4 gives
     * 2 and offset 6 gives 0. b is sign-extended before the shift, yet offset 6 still yields the
     * top two bits of a negative byte.
     */
    public static int readSignedInt(PacketBuffer2 pb, byte b, int offset) {
        int kind = (b >> offset) & 3;

        if(3 == kind) {
                return pb.readInt(1687107415);
        } else if(2 == kind) {
                return PacketBuffer2.readShortStatic(pb, -259429154);
        } else if(kind == 1) {
                return PacketBuffer2.readByteStatic2(pb, 587875902);
        } else {
            return 0;
        }
    }

    /**
     * Same decoding as readSignedInt; only the constant passed to readShortStatic differs.
     */
    public static int readSmallInt(PacketBuffer2 pb, byte b, int offset) {
        int kind = (b >> offset) & 3;

        if(3 == kind) {
                return pb.readInt(1687107415);
        } else if(2 == kind) {
                return PacketBuffer2.readShortStatic(pb, -375188812);
        } else if(kind == 1) {
                return PacketBuffer2.readByteStatic2(pb, 587875902);
        } else {
            return 0;
        }
    }

    public static int readMediumInt(PacketBuffer2 pb, byte b, int offset) {
        int kind = (b >> offset) & 3;

        if(3 == kind) {
                return pb.readInt(1687107415);
        } else if(2 == kind) {
                return PacketBuffer2.readShortStatic(pb, 1658634997);
        } else if(kind == 1) {
                return PacketBuffer2.readByteStatic2(pb, 587875902);
        } else {
            return 0;
        }
    }

    /**
     * The base coordinates go through PackedLocation.toLocalPosition, and Y and the index are set
     * to 0, so these four values from before the call are replaced. Java evaluates the four
     * decodeField calls left to right, so the fields at mask offsets 0, 2, 4 and 6 are taken from
     * the buffer in that order, and reordering the arguments would change which bytes each field
     * gets. A zero mask reads nothing more and skips advance.
     */
    public static void decodeRegionA(PacketBuffer2 pb, Position out, int baseX, int baseY) {
        int x = PackedLocation.toLocalPosition(baseX, (byte)1);
        int y = PackedLocation.toLocalPosition(baseY, (byte)1);
        Position.assignXZ(out, x, y, (byte)7);
        out.setY(0, -1858390628);
        out.setIndex(0, (byte)55);
        byte fieldMask = PacketBuffer2.readByteStatic2(pb, 587875902);
        if(0 != fieldMask) {
            out.advance(TaskRunner.decodeField(pb, fieldMask, 0, -1985791585), TaskRunner.decodeField(pb, fieldMask, 2, -2019110252), TaskRunner.decodeField(pb, fieldMask, 4, -2064931188), TaskRunner.decodeField(pb, fieldMask, 6, -2038678930), -2144446115);
        }
    }

    public static int readSignedIntB(PacketBuffer2 pb, byte b, int offset) {
        int kind = (b >> offset) & 3;

        if(3 == kind) {
                return pb.readInt(1687107415);
        } else if(2 == kind) {
                return PacketBuffer2.readShortStatic(pb, 1860555082);
        } else if(kind == 1) {
                return PacketBuffer2.readByteStatic2(pb, 587875902);
        } else {
            return 0;
        }
    }

    /**
     * Same body as decodeRegionA; only the trailing constant arguments differ.
     */
    public static void decodeRegionB(PacketBuffer2 pb, Position out, int baseX, int baseY) {
        int x = PackedLocation.toLocalPosition(baseX, (byte)1);
        int y = PackedLocation.toLocalPosition(baseY, (byte)1);
        Position.assignXZ(out, x, y, (byte)69);
        out.setY(0, -1858390628);
        out.setIndex(0, (byte)122);
        byte fieldMask = PacketBuffer2.readByteStatic2(pb, 587875902);
        if(0 != fieldMask) {
            out.advance(TaskRunner.decodeField(pb, fieldMask, 0, -1968538664), TaskRunner.decodeField(pb, fieldMask, 2, -1968837566), TaskRunner.decodeField(pb, fieldMask, 4, -1932789752), TaskRunner.decodeField(pb, fieldMask, 6, -2139736955), -2146942809);
        }
    }

    public static void decodeRegionC(PacketBuffer2 pb, Position out, int baseX, int baseY) {
        int x = PackedLocation.toLocalPosition(baseX, (byte)1);
        int y = PackedLocation.toLocalPosition(baseY, (byte)1);
        Position.assignXZ(out, x, y, (byte)(-46));
        out.setY(0, -1858390628);
        out.setIndex(0, (byte)82);
        byte fieldMask = PacketBuffer2.readByteStatic2(pb, 587875902);
        if(0 != fieldMask) {
            out.advance(TaskRunner.decodeField(pb, fieldMask, 0, -2107037285), TaskRunner.decodeField(pb, fieldMask, 2, -2115804999), TaskRunner.decodeField(pb, fieldMask, 4, -2093193886), TaskRunner.decodeField(pb, fieldMask, 6, -2060300415), -2145011027);
        }
    }

    public static int readIntVariant(PacketBuffer2 pb, byte b, int offset) {
        int kind = (b >> offset) & 3;

        if(3 == kind) {
                return pb.readInt(1687107415);
        } else if(2 == kind) {
                return PacketBuffer2.readShortStatic(pb, -875146320);
        } else if(kind == 1) {
                return PacketBuffer2.readByteStatic2(pb, 587875902);
        } else {
            return 0;
        }
    }

    public static int readLongInt(PacketBuffer2 pb, byte b, int offset) {
        int kind = (b >> offset) & 3;

        if(3 == kind) {
                return pb.readInt(1687107415);
        } else if(2 == kind) {
                return PacketBuffer2.readShortStatic(pb, 1933101932);
        } else if(kind == 1) {
                return PacketBuffer2.readByteStatic2(pb, 587875902);
        } else {
            return 0;
        }
    }

    /**
     * The cache is checked first. On a miss, every file of the group is read, and the result is
     * null if any file or the second-archive file is missing, or if the group has no files. An
     * exception from the FrameSet constructor also gives null. Only non-null groups are cached,
     * so a failed load is retried on the next call.
     */
    static FrameSet loadFrameSet(int id, int check) {
        try {
            FrameSet old = (FrameSet)AnimationDefinition.skeletonCache.get(id);
            if(null != old) {
                if (check >= -51294888) {
                    throw new IllegalStateException();
                } else {
                    return old;
                }
            } else {
                Archive2 loaderb = AnimationDefinition.loaderB;
                Archive2 archive = RegionLayerSpecial.secondaryArchive;
                boolean ok = true;
                int modelId = -1;
                // Every file of the group is read even after one comes back missing, and modelId
                // is taken from the first file that loaded. check must be below -51294888 whenever
                // the group is cached or has files.
                int[] fileIds = loaderb.listFiles(id, (byte)124);

                for(int i = 0; i < fileIds.length; ++i) {
                    if (check >= -51294888) {
                        throw new IllegalStateException();
                    }

                    byte[] data = Archive2.readFileData(loaderb, id, fileIds[i], -1626650413);
                    if(data == null) {
                        if (check >= -51294888) {
                            throw new IllegalStateException();
                        }

                        ok = false;
                    } else if(modelId == -1) {
                        if (check >= -51294888) {
                            throw new IllegalStateException();
                        }

                        // first two bytes of any file hold the id of the file in the second archive
                        modelId = (data[0] & 255) << 8 | data[1] & 255;
                    }
                }

                byte[] file;
                if(modelId != -1) {
                    if (check >= -51294888) {
                        throw new IllegalStateException();
                    }

                    // The second-archive id is big-endian, so leading bytes 0x01 0x2C give 300.
                    // Only file 0 of that entry is checked before FrameSet builds from both
                    // archives.
                    file = Archive2.readFileData(archive, modelId, 0, -1626650413);
                    if(null == file) {
                        if (check >= -51294888) {
                            throw new IllegalStateException();
                        }

                        ok = false;
                    }
                } else {
                    ok = false;
                }

                FrameSet created;
                if(ok == false) {
                    if (check >= -51294888) {
                        throw new IllegalStateException();
                    }

                    created = null;
                } else {
                    try {
                        created = new FrameSet(loaderb, archive, id);
                    } catch (Exception e) {
                        created = null;
                    }
                }

                FrameSet group = created;
                if(null != group) {
                    if (check >= -51294888) {
                        throw new IllegalStateException();
                    }

                    DefinitionCache.put(AnimationDefinition.skeletonCache, group, id);
                }

                return group;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kv.an(" + ')');
        }
    }

    /**
     * Visits root in index order and skips null slots. A widget of type 0 first has its children
     * processed recursively with the same kind, so their events are queued before its own. When
     * its slot is -1, the object stored under its id plays an effect for kind. Then kind 0 queues
     * its onClickHandler and kind 1 its onCloseHandler; other kinds queue nothing. ret must not be
     * 16; recursive calls pass -23.
     */
    static final void updateWidgetTree(Widget2[] root, int kind, byte ret) {
        try {
            for(int i = 0; i < root.length; ++i) {
                if (ret == 16) {
                    throw new IllegalStateException();
                }

                Widget2 child = root[i];
                if(child == null) {
                    if (ret == 16) {
                        throw new IllegalStateException();
                    }
                } else {
                    if (child.type * -985509085 == 0) {
                        if (ret == 16) {
                            return;
                        }

                        if (child.children != null) {
                            if (ret == 16) {
                                throw new IllegalStateException();
                            }

                            updateWidgetTree(child.children, kind, (byte)(-23));
                        }

                        if (-1 == -744024149 * child.slot) {
                            if (ret == 16) {
                                return;
                            }

                            // client.sceneObjects is looked up by the widget's id, so a widget
                            // with no stored object plays nothing.
                            SceneObject obj = (SceneObject)BoundedCache.get(client.sceneObjects, 171818037 * child.id);
                            if (null != obj) {
                                if (ret == 16) {
                                    throw new IllegalStateException();
                                }

                                ChatEntityTimeComparator.playEffect(-450283911 * obj.groupId, kind, -376284385);
                            }
                        }
                    }

                    // The click event is queued for widgets of any type, not only type 0, and it
                    // carries onClickHandler itself as its arguments.
                    if (0 == kind && child.onClickHandler != null) {
                        if (ret == 16) {
                            throw new IllegalStateException();
                        }

                        ScriptEventImpl evt = new ScriptEventImpl();
                        evt.source = child;
                        evt.arguments = child.onClickHandler;
                        ScriptQueue.enqueue(evt, 518781276);
                    }

                    if (1 == kind) {
                        if (ret == 16) {
                            throw new IllegalStateException();
                        }

                        if (null != child.onCloseHandler) {
                            if (ret == 16) {
                                throw new IllegalStateException();
                            }

                            // A widget with a non-negative slot is closed only while it is still
                            // the child at that slot of the widget found under its id. A missing
                            // parent, missing children, an out-of-range slot or a different
                            // occupant skips it. A negative slot queues the handler without this
                            // check.
                            if (child.slot * -744024149 >= 0) {
                                if (ret == 16) {
                                    throw new IllegalStateException();
                                }

                                Widget2 parentWidget = GamePreferences.cachedInstance.getWidget(child.id * 171818037, (byte)(-24));
                                if (null == parentWidget) {
                                    continue;
                                }

                                if (ret == 16) {
                                    throw new IllegalStateException();
                                }

                                if (parentWidget.children == null) {
                                    continue;
                                }

                                if (ret == 16) {
                                    throw new IllegalStateException();
                                }

                                if (child.slot * -744024149 >= parentWidget.children.length) {
                                    continue;
                                }

                                if (ret == 16) {
                                    throw new IllegalStateException();
                                }

                                if (parentWidget.children[child.slot * -744024149] != child) {
                                    if (ret == 16) {
                                        throw new IllegalStateException();
                                    }
                                    continue;
                                }
                            }

                            ScriptEventImpl evt = new ScriptEventImpl();
                            evt.source = child;
                            evt.arguments = child.onCloseHandler;
                            ScriptQueue.enqueue(evt, 518781276);
                        }
                    }
                }
            }

            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kv.nl(" + ')');
        }
    }

    public static String[] getStringArray(ClientContext context) {
        if(context == null) {
            context.ensureLoaded();
        }

        return null;
    }

    /**
     * Throwing here means no instance can be made; every member of the class is static.
     */
    ResourceLoader() throws Throwable {
        throw new Error();
    }
}
