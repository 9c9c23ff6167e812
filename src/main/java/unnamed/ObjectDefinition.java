package unnamed;

public class ObjectDefinition extends LinkedNode2 {
   static final int MAX_BLOCK = 10;
   public static DefinitionCache cache = new DefinitionCache(64);
   char symbol;
   public int width;
   static Archive2 archive;
   boolean visible = true;
   public String name;
   static final int MAX_HEIGHT = 25;

   public static ObjectDefinition loadById(int id) {
      ObjectDefinition definition = (ObjectDefinition) cache.get(id);
      if (definition != null) {
         return definition;
      } else {
         byte[] data = archive.getFile(11, id, -138984167);
         definition = new ObjectDefinition();
         if (null != data) {
            definition.decode(new PacketBuffer2(data), -522712173);
         }

         definition.finish(1438749269);
         DefinitionCache.put(cache, definition, id);
         return definition;
      }
   }

   public String getName() {
      return name;
   }

   public static void decodeFields(ObjectDefinition obj, PacketBuffer2 p) {
      if (obj == null) {
         obj.postDecode();
      } else {
         while(true) {
            int opcode = PacketBuffer2.readUnsignedByteStatic(p, (byte) -6);
            if (opcode == 0) {
               return;
            }

            decodeField(obj, p, opcode, -1518168237);
         }
      }
   }

   void finish(int check) {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "hl.an(" + ')');
      }

   }

   void decode(PacketBuffer2 buffer, int check) {
      try {
         while(true) {
            int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -29);
            if (opcode == 0) {
               if (check != -522712173) {
                  throw new IllegalStateException();
               }
               break;
            }

            decodeField(this, buffer, opcode, -1016018465);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "hl.ai(" + ')');
      }
   }

   public boolean isSpecial() {
      return 's' == symbol;
   }

   public boolean checkSpecial() {
      return isSpecialChecked(-1089998298);
   }

   public boolean isSpecialChecked(int check) {
      try {
         boolean special;
         if ('s' == symbol) {
            if (check == -357871319) {
               throw new IllegalStateException();
            }

            special = true;
         } else {
            special = false;
         }

         return special;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "hl.ac(" + ')');
      }
   }

   public static void setArchive(Archive2 source) {
      archive = source;
   }

   void reset() {
   }

   ObjectDefinition() {
   }

   public static void setArchiveRef(Archive2 source) {
      archive = source;
   }

   void decodeSlot(PacketBuffer2 buffer, int opcode) {
      if (1 == opcode) {
         int value = PacketBuffer2.readByteStatic2(buffer, 587875902) & 255;
         if (0 == value) {
            throw new IllegalArgumentException("" + Integer.toString(value, 16));
         }

         // bytes 128-159 are mapped through the CP1252 table
         if (value >= 128 && value < 160) {
            char mapped = TextCharset.cp1252Chars[value - 128];
            if ('\u0000' == mapped) {
               mapped = '?';
            }

            value = mapped;
         }

         symbol = (char) value;
      } else if (opcode == 2) {
         this.width = buffer.readInt(1687107415) * -273074909;
      } else if (opcode == 4) {
         visible = false;
      } else if (opcode == 5) {
         name = buffer.readCString((byte) -77);
      }

   }

   public int getWidth() {
      return width * 116433547;
   }

   public static void decodeField(ObjectDefinition obj, PacketBuffer2 p, int opcode, int flag) {
      if (obj == null) {
         obj.decodeChecked(p, opcode, opcode);
      }

      try {
         if (1 == opcode) {
            if (flag >= -33287937) {
               return;
            }

            int value = PacketBuffer2.readByteStatic2(p, 587875902) & 255;
            if (0 == value) {
               throw new IllegalArgumentException("" + Integer.toString(value, 16));
            }

            if (value >= 128) {
               if (flag >= -33287937) {
                  return;
               }

               if (value < 160) {
                  if (flag >= -33287937) {
                     throw new IllegalStateException();
                  }

                  char mapped = TextCharset.cp1252Chars[value - 128];
                  if ('\u0000' == mapped) {
                     if (flag >= -33287937) {
                        throw new IllegalStateException();
                     }

                     mapped = '?';
                  }

                  value = mapped;
               }
            }

            obj.symbol = (char) value;
         } else if (opcode == 2) {
            if (flag >= -33287937) {
               throw new IllegalStateException();
            }

            obj.width = p.readInt(1687107415) * -273074909;
         } else if (opcode == 4) {
            if (flag >= -33287937) {
               throw new IllegalStateException();
            }

            obj.visible = false;
         } else if (opcode == 5) {
            if (flag >= -33287937) {
               throw new IllegalStateException();
            }

            obj.name = p.readCString((byte) 13);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "hl.al(" + ')');
      }
   }

   public static boolean overlaps(Tile2 first, Tile2 second) {
      return first.x * 597472973 <= Tile2.maxX(second, -249076187) && 597472973 * second.x <= Tile2.maxX(first, -692680983) && (first.y * -587150435 <= Tile2.maxY(second, -1129810007) && second.y * -587150435 <= Tile2.maxY(first, -1054697071));
   }

   void postDecode() {
   }

   void decodeAlt(PacketBuffer2 buffer, int opcode) {
      if (1 == opcode) {
         int value = PacketBuffer2.readByteStatic2(buffer, 587875902) & 255;
         if (0 == value) {
            throw new IllegalArgumentException("" + Integer.toString(value, 16));
         }

         if (value >= 128 && value < 160) {
            char mapped = TextCharset.cp1252Chars[value - 128];
            if ('\u0000' == mapped) {
               mapped = '?';
            }

            value = mapped;
         }

         symbol = (char) value;
      } else if (opcode == 2) {
         this.width = buffer.readInt(1687107415) * -273074909;
      } else if (opcode == 4) {
         visible = false;
      } else if (opcode == 5) {
         name = buffer.readCString((byte) -3);
      }

   }

   public static void setArchiveSource(Archive2 source) {
      archive = source;
   }

   void decodeOption(PacketBuffer2 buffer, int opcode) {
      if (1 == opcode) {
         int value = PacketBuffer2.readByteStatic2(buffer, 587875902) & 255;
         if (0 == value) {
            throw new IllegalArgumentException("" + Integer.toString(value, 16));
         }

         if (value >= 128 && value < 160) {
            char mapped = TextCharset.cp1252Chars[value - 128];
            if ('\u0000' == mapped) {
               mapped = '?';
            }

            value = mapped;
         }

         symbol = (char) value;
      } else if (opcode == 2) {
         this.width = buffer.readInt(1687107415) * -273074909;
      } else if (opcode == 4) {
         visible = false;
      } else if (opcode == 5) {
         name = buffer.readCString((byte) -88);
      }

   }

   public boolean isSpecialA() {
      return 's' == symbol;
   }

   public boolean isSpecialB() {
      return 's' == symbol;
   }

   void decodeChecked(PacketBuffer2 buffer, int opcode, int flag) {
      try {
         if (1 == opcode) {
            if (flag >= -33287937) {
               return;
            }

            int value = PacketBuffer2.readByteStatic2(buffer, 587875902) & 255;
            if (0 == value) {
               throw new IllegalArgumentException("" + Integer.toString(value, 16));
            }

            if (value >= 128) {
               if (flag >= -33287937) {
                  return;
               }

               if (value < 160) {
                  if (flag >= -33287937) {
                     throw new IllegalStateException();
                  }

                  char mapped = TextCharset.cp1252Chars[value - 128];
                  if ('\u0000' == mapped) {
                     if (flag >= -33287937) {
                        throw new IllegalStateException();
                     }

                     mapped = '?';
                  }

                  value = mapped;
               }
            }

            symbol = (char) value;
         } else if (opcode == 2) {
            if (flag >= -33287937) {
               throw new IllegalStateException();
            }

            this.width = buffer.readInt(1687107415) * -273074909;
         } else if (opcode == 4) {
            if (flag >= -33287937) {
               throw new IllegalStateException();
            }

            visible = false;
         } else if (opcode == 5) {
            if (flag >= -33287937) {
               throw new IllegalStateException();
            }

            name = buffer.readNullableString2((byte) 13);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "hl.al(" + ')');
      }
   }

}
