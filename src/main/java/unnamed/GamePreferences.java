/*
 * Keeps the client's audio switches, volume levels, brightness and remembered login name, plus a
 * small map of named integer settings, and turns them into and out of a versioned byte record. The
 * loading constructor reads a version byte and then only the fields that version carries.
 * encodeSettingsOf, encodeSettings and serializeLegacy write version 12 in that same field order.
 * Most setters call ObjectStore.savePreferences at once, and the static flush helpers write the
 * encoding of TileKind.preferences to the preferences file. A few unrelated static helpers for
 * script opcodes, config definitions and trig values sit here as well.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.runelite.api.Preferences;
import net.runelite.api.events.VolumeChanged;

public class GamePreferences implements Preferences {
   // Numeric fields are stored multiplied by fixed keys; reads multiply by the inverse key.
   final Map settings = new LinkedHashMap();
   static final int DEFAULT_WIDTH = 320;
   int areaSoundEffectVolume;
   /**
    * Defaults to true in both constructors and is the last byte of the record, so only version 12
    * records can turn it off on load.
    */
   boolean soundEnabled;
   /**
    * Ten is the size at which putSetting and its variants start evicting.
    */
   static final int MAX_SETTINGS = 10;
   /**
    * Changed through setHideUsername and setHideUsernameOf, and both of them save.
    */
   boolean hideUsername = false;
   boolean effectsEnabled;
   boolean muted = false;
   int brightness;
   /**
    * A fraction that is saved as a whole percent: loading divides the byte by 100, and encoding
    * multiplies by 100 and truncates.
    */
   double masterVolume = 0.8D;
   /**
    * Field initializers run before either constructor body, so this keyed default is already in
    * place when the first MUSIC event is posted.
    */
   int musicVolume = 1483683377;
   static int instanceCount;
   static CodeStore loader;
   int ambientVolume;
   String rememberedUsername;
   /**
    * A byte-sized level that is read back through -1611794279.
    */
   int effectsVolume;
   boolean musicEnabled;
   /**
    * Twelve is the version byte that the encoders write and the highest version the loading
    * constructor parses. Any higher byte falls back to resetToDefaults.
    */
   static final int FORMAT_VERSION = 12;
   int soundEffectVolume;
   int voiceVolume;
   public static final int CONFIG_ID = 74;
   static CachedEntry cachedInstance = new CachedEntry();

   /**
    * Unlike the music, effects and area setters, this calls ConfigState.refresh instead of posting
    * a VolumeChanged event, and it saves afterwards.
    */
   void setVoiceVolume(int volume) {
      this.voiceVolume = -942026727 * volume;
      ConfigState.refresh(-1468050254);
      ObjectStore.savePreferences(-860004145);
   }

   /** The revision kept with the preferences; the files never set it. */
   int storedRevision;

   /** The revision kept with the preferences, which the login screen compares with client.requiredRevision. */
   static int getStoredRevision(GamePreferences prefs, int guard) {
      return prefs.storedRevision;
   }

   /**
    * Returns the remembered name field as it is. It stays null until a version 5 or later record
    * or a setter supplies one, and readNullableString2 may also leave it null.
    */
   public static String getUsername(GamePreferences prefs, int guard) {
      if(prefs == null) {
         return prefs.getRememberedUsernameValue(guard);
      } else {
         try {
            return prefs.rememberedUsername;
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cm.ax(" + ')');
         }
      }
   }

   /**
    * Loads preferences from a saved buffer. The volume events are posted and the defaults assigned
    * before parsing, so ClientHolder.client must already be set. A null buffer or a buffer with
    * null data falls back to resetToDefaults.
    */
   GamePreferences(PacketBuffer2 buffer) {
      // musicVolume still holds its field-initializer default here, so this first MUSIC event
      // reports that default and not a loaded level.
      this.notifyMusicVolumeChanged(-1);
      this.soundEffectVolume = -539921261;
      this.notifyEffectsVolumeChanged(-1);
      this.areaSoundEffectVolume = 1420905995;
      this.notifyAreaVolumeChanged(-1);
      this.ambientVolume = 1567760735;
      this.rememberedUsername = null;
      // The default equals the setter key times one, so the effects getters return 1 until a
      // record of version 4 or later replaces it.
      this.effectsVolume = 329046953;
      this.voiceVolume = -2075831695;
      this.soundEnabled = true;
      // A missing buffer and a buffer without data are treated the same: no parsing, straight to
      // the fallback.
      if(buffer != null && null != buffer.data) {
         int version = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-79);
         // A version outside 0 to 12 sends the record to resetToDefaults without reading anything
         // further.
         if(version >= 0 && version <= 12) {
            int count;
            int index;
            // Only a byte of exactly 1 turns music on. Any other value leaves musicEnabled at its
            // false default.
            if(PacketBuffer2.readUnsignedByteStatic(buffer, (byte)54) == 1) {
               this.musicEnabled = true;
            }

            // Each later field is read only when the version is past the one that added it, and in
            // the exact order the encoders write. Example: a version 3 record holds the music
            // byte, the effects byte and the settings list, but no effectsVolume byte, so
            // effectsVolume keeps its default.
            if(version > 1) {
               this.effectsEnabled = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)89) == 1;
            }

            if(version > 3) {
               // Multiplying by the setter key stores the byte in keyed form, so getEffectsVolume
               // returns that same byte.
               this.effectsVolume = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)76) * 329046953;
            }

            if(version > 2) {
               // The count is one unsigned byte, and each pair is two ints, key first and value
               // second. The cap of ten is not applied here, so every listed pair is loaded.
               count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-24);

               for(index = 0; index < count; ++index) {
                  int key = buffer.readInt(1687107415);
                  int value = buffer.readInt(1687107415);
                  // If a key repeats, put replaces the earlier value and the key keeps its first
                  // position.
                  this.settings.put(key, value);
               }
            }

            if(version > 4) {
               // Version 5 and later records carry the name. The encoders write an empty string
               // when the field is null.
               this.rememberedUsername = buffer.readNullableString2((byte)-52);
            }

            if(version > 5) {
               // Read with readFlag to pair with the writeBoolean call the encoders use. The two
               // must change together.
               this.hideUsername = PacketBuffer2.readFlag(buffer, 1620390389);
            }

            if(version > 6) {
               // Example: a stored byte of 80 gives a masterVolume of 0.8.
               this.masterVolume = (double)PacketBuffer2.readUnsignedByteStatic(buffer, (byte)77) / 100.0D;
               this.musicVolume = -867602097 * PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-69);
               // Each of the three event-backed volumes is posted again right after its field is
               // replaced, so listeners end up seeing the loaded level.
               this.notifyMusicVolumeChanged(-1);
               this.soundEffectVolume = 401572333 * PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-84);
               this.notifyEffectsVolumeChanged(-1);
               this.areaSoundEffectVolume = -1916474251 * PacketBuffer2.readUnsignedByteStatic(buffer, (byte)15);
               this.notifyAreaVolumeChanged(-1);
            }

            if(version > 7) {
               // Ambient volume has no VolumeChanged event in this class, so nothing is posted
               // after it.
               this.ambientVolume = -1567760735 * PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-70);
            }

            if(version > 8) {
               this.muted = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)52) == 1;
            }

            if(version > 9) {
               // Brightness is the only preference stored as a full int rather than a single byte.
               this.brightness = -1410118577 * buffer.readInt(1687107415);
            }

            if(version > 10) {
               this.voiceVolume = -942026727 * PacketBuffer2.readUnsignedByteStatic(buffer, (byte)34);
            }

            if(version > 11) {
               // Records older than version 12 leave soundEnabled at the true value set above.
               this.soundEnabled = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)15) == 1;
            }
         } else {
            this.resetToDefaults(true, -1540107825);
         }
      } else {
         // This is the same fallback used for an out-of-range version.
         this.resetToDefaults(true, -285146568);
      }

   }

   void resetToDefaults(boolean flag, int guard) {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.aj(" + ')');
      }
   }

   boolean isMusicEnabled(int guard) {
      try {
         return this.musicEnabled;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ai(" + ')');
      }
   }

   /**
    * Music on or off has no event of its own; only the save happens.
    */
   void setMusicEnabled(boolean enabled, int guard) {
      try {
         this.musicEnabled = enabled;
         ObjectStore.savePreferences(585507454);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.al(" + ')');
      }
   }

   /**
    * No range check is made. The value reaches the file as (int)(100 * volume).
    */
   void setMasterVolume(double volume) {
      this.masterVolume = volume;
      ObjectStore.savePreferences(-1954888506);
   }

   /**
    * Interface setter: it stores the name without calling savePreferences, unlike
    * setRememberedUsernameFlush and the other name setters.
    */
   @Override
   public void setRememberedUsername(String username) {
      this.rememberedUsername = username;
   }

   /**
    * Writes the encoding of TileKind.preferences, not of any particular instance passed in, to the
    * file at StorageConfig.active.location.
    */
   static void requestPreferences() {
      BackingStore file = null;

      try {
         file = DisplayManager.openFile("", StorageConfig.active.location, true, (byte)108);
         PacketBuffer2 buffer = encodeSettingsOf(TileKind.preferences, (byte)-56);
         // The length passed is buffer.offset undone through its key, which is the position the
         // encoder reached.
         file.writeLimited(buffer.data, 0, -1275301079 * buffer.offset, 360639168);
      } catch (Exception e) {
         ;
      }

      // Closing runs in its own try block, so a failed write still closes the file. Errors from
      // close are ignored too.
      try {
         if(file != null) {
            file.close(true, 9900179);
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * The post goes through ClientHolder.client, so calling this before that static is set throws a
    * NullPointerException.
    */
   public void notifyEffectsVolumeChanged(int guard) {
      ClientHolder.client.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.EFFECTS));
   }

   void setEffectsEnabled(boolean enabled, byte guard) {
      try {
         this.effectsEnabled = enabled;
         ObjectStore.savePreferences(206971066);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ah(" + ')');
      }
   }

   /**
    * Writes the negation of muted through setMuted, which also saves. When muted is false and
    * guard is -2009297467, it throws IllegalStateException instead.
    */
   void applyMuteState(int guard) {
      try {
         boolean mute;
         if(!this.muted) {
            if(guard == -2009297467) {
               throw new IllegalStateException();
            }

            mute = true;
         } else {
            mute = false;
         }

         this.setMuted(mute, (byte)25);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ag(" + ')');
      }
   }

   /**
    * Multiplying by the partner key gives back the plain level. A value v passed to setMusicVolume
    * reads back as v, because the two keys multiply to 1 under 32-bit int wraparound.
    */
   public int getMusicVolume() {
      return this.musicVolume * 1155204527;
   }

   static void sendPreferences() {
      BackingStore file = null;

      try {
         file = DisplayManager.openFile("", StorageConfig.active.location, true, (byte)10);
         PacketBuffer2 buffer = encodeSettingsOf(TileKind.preferences, (byte)-59);
         file.writeLimited(buffer.data, 0, -1275301079 * buffer.offset, 1273292048);
      } catch (Exception e) {
         ;
      }

      try {
         if(file != null) {
            file.close(true, 1047788493);
         }
      } catch (Exception e) {
         ;
      }

   }

   public static int getAreaVolumeOf(GamePreferences prefs) {
      return 2013299677 * prefs.areaSoundEffectVolume;
   }

   /**
    * Saves at once. toggleMute, toggleMuteQuiet and applyMuteState all route their changes through
    * here.
    */
   void setMuted(boolean mute, byte guard) {
      try {
         this.muted = mute;
         ObjectStore.savePreferences(-197138060);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ar(" + ')');
      }
   }

   public static int getMusicVolumeOf(GamePreferences prefs) {
      return 1155204527 * prefs.musicVolume;
   }

   public boolean isMuted() {
      return this.muted;
   }

   /**
    * Brightness is a full int, so its whole 32-bit range survives the key round trip, not just a
    * byte.
    */
   int getBrightness(byte guard) {
      try {
         return this.brightness * -1923069265;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ad(" + ')');
      }
   }

   double getMasterVolume(byte guard) {
      try {
         return this.masterVolume;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ak(" + ')');
      }
   }

   @Override
   public boolean getHideUsername() {
      return this.hideUsername;
   }

   boolean isEffectsEnabled() {
      return this.effectsEnabled;
   }

   int readMusicVolume(int guard) {
      try {
         return 1155204527 * this.musicVolume;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.aw(" + ')');
      }
   }

   void setBrightness(int value) {
      this.brightness = -1410118577 * value;
      ObjectStore.savePreferences(-765357778);
   }

   @Override
   public void setAreaSoundEffectVolume(int volume) {
      this.areaSoundEffectVolume = volume * -1916474251;
   }

   int getSoundEffectVolumeValue(int guard) {
      try {
         return -842595355 * this.soundEffectVolume;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ae(" + ')');
      }
   }

   /**
    * Returns soundEnabled, which is true unless a version 12 record or a setter cleared it.
    */
   public static boolean isSoundEnabledOf(GamePreferences prefs, int guard) {
      if(prefs == null) {
         prefs.isMusicOnFlag(guard);
      }

      try {
         return prefs.soundEnabled;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.bo(" + ')');
      }
   }

   void setEffectsVolume(int volume) {
      this.effectsVolume = volume * 329046953;
      ObjectStore.savePreferences(-1173005483);
   }

   /**
    * Like the other two notify methods, this needs ClientHolder.client to be set.
    */
   public void notifyMusicVolumeChanged(int guard) {
      ClientHolder.client.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.MUSIC));
   }

   int getAreaVolumeValue(int guard) {
      try {
         return 2013299677 * this.areaSoundEffectVolume;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ao(" + ')');
      }
   }

   /**
    * Unlike the interface setter setAreaSoundEffectVolume, this one posts an AREA event and then
    * saves.
    */
   void setAreaVolume(int volume, int guard) {
      try {
         this.areaSoundEffectVolume = volume * -1916474251;
         this.notifyAreaVolumeChanged(-1);
         ObjectStore.savePreferences(370533409);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.as(" + ')');
      }
   }

   /**
    * No event is posted for ambient volume; only the save happens.
    */
   void setAmbientVolume(int volume, int guard) {
      try {
         this.ambientVolume = volume * -1567760735;
         ObjectStore.savePreferences(-1880119659);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ay(" + ')');
      }
   }

   void setMasterVolumeAndSave(double volume) {
      this.masterVolume = volume;
      ObjectStore.savePreferences(185997370);
   }

   /**
    * Writes the version 12 layout that the loading constructor reads, field for field, into a new
    * buffer built with size argument 419. Each keyed field is unkeyed first, so the record holds
    * plain levels.
    */
   PacketBuffer2 encodeSettings() {
      PacketBuffer2 buffer = new PacketBuffer2(419, true);
      PacketBuffer2.writeByteStatic(buffer, 12, (byte)94);
      PacketBuffer2.writeByteStatic(buffer, this.musicEnabled?1:0, (byte)14);
      PacketBuffer2.writeByteStatic(buffer, this.effectsEnabled?1:0, (byte)46);
      PacketBuffer2.writeByteStatic(buffer, -1611794279 * this.effectsVolume, (byte)79);
      // The count is a single byte. The put methods stop the map from growing past ten.
      PacketBuffer2.writeByteStatic(buffer, this.settings.size(), (byte)82);
      Iterator iterator = this.settings.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         PacketBuffer2.writeIntStatic2(buffer, (Integer)entry.getKey(), (byte)37);
         PacketBuffer2.writeIntStatic2(buffer, ((Integer)entry.getValue()).intValue(), (byte)33);
      }

      // A null name becomes an empty string here.
      buffer.writeCString(this.rememberedUsername != null?this.rememberedUsername:"", -1559098139);
      buffer.writeBoolean(this.hideUsername, -1221815582);
      // The cast truncates. In double arithmetic 0.29 times 100 is 28.999999999999996, so 28 is
      // written and reloads as 0.28.
      PacketBuffer2.writeByteStatic(buffer, (int)(100.0D * this.masterVolume), (byte)20);
      PacketBuffer2.writeByteStatic(buffer, this.musicVolume * 1155204527, (byte)44);
      PacketBuffer2.writeByteStatic(buffer, -842595355 * this.soundEffectVolume, (byte)119);
      PacketBuffer2.writeByteStatic(buffer, 2013299677 * this.areaSoundEffectVolume, (byte)38);
      PacketBuffer2.writeByteStatic(buffer, 1953858913 * this.ambientVolume, (byte)120);
      PacketBuffer2.writeByteStatic(buffer, this.muted?1:0, (byte)2);
      // Written as a full int to match the readInt that the loading constructor uses for
      // brightness.
      PacketBuffer2.writeIntStatic2(buffer, -1923069265 * this.brightness, (byte)12);
      PacketBuffer2.writeByteStatic(buffer, -1395618775 * this.voiceVolume, (byte)84);
      PacketBuffer2.writeByteStatic(buffer, this.soundEnabled?1:0, (byte)99);
      return buffer;
   }

   /**
    * Hashes the name. When ten entries are held and the key is new, it removes the oldest entry
    * before inserting. Example: with keys k1 to k10 inserted in that order, putting a new k11
    * drops k1, while putting k5 again only replaces its value. A guard at or below -1449621911
    * makes a full map throw IllegalStateException before any change.
    */
   void putSetting(String name, int value, int guard) {
      try {
         int key = hashName(this, name, (short)128);
         if(this.settings.size() >= 10) {
            if(guard <= -1449621911) {
               throw new IllegalStateException();
            }

            if(!this.settings.containsKey(key)) {
               if(guard <= -1449621911) {
                  return;
               }

               // Evict the oldest entry to make room.
               Iterator iterator = this.settings.entrySet().iterator();
               // The first entry of a LinkedHashMap is the earliest inserted key still present.
               iterator.next();
               iterator.remove();
            }
         }

         this.settings.put(key, value);
         // Saves even when the value is unchanged.
         ObjectStore.savePreferences(1140187309);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.bl(" + ')');
      }
   }

   /**
    * Returns 0 for a name never stored, so a missing setting and a stored 0 read the same;
    * hasSetting tells them apart. With guard 720384216, a missing name throws
    * IllegalStateException instead.
    */
   int getSetting(String name, int guard) {
      try {
         int key = hashName(this, name, (short)128);
         if(!this.settings.containsKey(key)) {
            if(guard == 720384216) {
               throw new IllegalStateException();
            }

            return 0;
         } else {
            return ((Integer)this.settings.get(key)).intValue();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.bv(" + ')');
      }
   }

   /**
    * Same lookup as getSetting, without the guard test or the exception wrapping.
    */
   int getSettingValue(String name) {
      int key = hashName(this, name, (short)128);
      return !this.settings.containsKey(key)?0:((Integer)this.settings.get(key)).intValue();
   }

   public static boolean isHideUsernameOf(GamePreferences prefs, byte guard) {
      if(prefs == null) {
         prefs.isEffectsEnabledValue(guard);
      }

      try {
         return prefs.hideUsername;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ac(" + ')');
      }
   }

   int getVoiceVolume(int guard) {
      try {
         return -1395618775 * this.voiceVolume;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.be(" + ')');
      }
   }

   void setSoundEnabled(boolean enabled, int guard) {
      try {
         this.soundEnabled = enabled;
         ObjectStore.savePreferences(1026415204);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.bw(" + ')');
      }
   }

   /**
    * Same open, encode, write and close steps as requestPreferences, with every exception
    * swallowed, so a failed save leaves no trace.
    */
   static void flushPreferences() {
      BackingStore file = null;

      try {
         file = DisplayManager.openFile("", StorageConfig.active.location, true, (byte)80);
         PacketBuffer2 buffer = encodeSettingsOf(TileKind.preferences, (byte)-75);
         file.writeLimited(buffer.data, 0, -1275301079 * buffer.offset, 1125407335);
      } catch (Exception e) {
         ;
      }

      try {
         if(file != null) {
            file.close(true, 1341912359);
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Same steps as flushPreferences. Errors are ignored in both the write and the close.
    */
   static void flushPreferencesAsync() {
      BackingStore file = null;

      try {
         file = DisplayManager.openFile("", StorageConfig.active.location, true, (byte)-56);
         PacketBuffer2 buffer = encodeSettingsOf(TileKind.preferences, (byte)-29);
         file.writeLimited(buffer.data, 0, -1275301079 * buffer.offset, 74922555);
      } catch (Exception e) {
         ;
      }

      try {
         if(file != null) {
            file.close(true, 980663446);
         }
      } catch (Exception e) {
         ;
      }

   }

   int getVoiceVolumeAlt() {
      return -1395618775 * this.voiceVolume;
   }

   /**
    * Saves like setSoundEnabled; only the exception wrapping differs.
    */
   void setSoundEnabledQuiet(boolean enabled) {
      this.soundEnabled = enabled;
      ObjectStore.savePreferences(1143906403);
   }

   void onSoundEnabledChanged(boolean enabled) {}

   int getVoiceVolumeRaw() {
      return -1395618775 * this.voiceVolume;
   }

   /**
    * Writes the same bytes in the same order and with the same version as encodeSettings, so
    * either one gives a record the loading constructor accepts.
    */
   PacketBuffer2 serializeLegacy() {
      PacketBuffer2 buffer = new PacketBuffer2(419, true);
      PacketBuffer2.writeByteStatic(buffer, 12, (byte)33);
      PacketBuffer2.writeByteStatic(buffer, this.musicEnabled?1:0, (byte)1);
      PacketBuffer2.writeByteStatic(buffer, this.effectsEnabled?1:0, (byte)30);
      PacketBuffer2.writeByteStatic(buffer, -1611794279 * this.effectsVolume, (byte)36);
      PacketBuffer2.writeByteStatic(buffer, this.settings.size(), (byte)57);
      Iterator iterator = this.settings.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         PacketBuffer2.writeIntStatic2(buffer, (Integer)entry.getKey(), (byte)91);
         PacketBuffer2.writeIntStatic2(buffer, ((Integer)entry.getValue()).intValue(), (byte)86);
      }

      buffer.writeCString(this.rememberedUsername != null?this.rememberedUsername:"", -1559098139);
      buffer.writeBoolean(this.hideUsername, 921683625);
      PacketBuffer2.writeByteStatic(buffer, (int)(100.0D * this.masterVolume), (byte)50);
      PacketBuffer2.writeByteStatic(buffer, this.musicVolume * 1155204527, (byte)92);
      PacketBuffer2.writeByteStatic(buffer, -842595355 * this.soundEffectVolume, (byte)59);
      PacketBuffer2.writeByteStatic(buffer, 2013299677 * this.areaSoundEffectVolume, (byte)100);
      PacketBuffer2.writeByteStatic(buffer, 1953858913 * this.ambientVolume, (byte)83);
      PacketBuffer2.writeByteStatic(buffer, this.muted?1:0, (byte)112);
      PacketBuffer2.writeIntStatic2(buffer, -1923069265 * this.brightness, (byte)53);
      PacketBuffer2.writeByteStatic(buffer, -1395618775 * this.voiceVolume, (byte)21);
      PacketBuffer2.writeByteStatic(buffer, this.soundEnabled?1:0, (byte)41);
      return buffer;
   }

   boolean isMusicOn() {
      return this.musicEnabled;
   }

   boolean hasMusicEnabled() {
      return this.musicEnabled;
   }

   void setMusicOn(boolean enabled) {
      this.musicEnabled = enabled;
      ObjectStore.savePreferences(-1003849745);
   }

   boolean isHideUsername() {
      return this.hideUsername;
   }

   public static int getEffectsVolume(GamePreferences prefs, byte guard) {
      if(prefs == null) {
         return prefs.getEffectsVolumeFlag(guard);
      } else {
         try {
            return -1611794279 * prefs.effectsVolume;
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cm.ba(" + ')');
         }
      }
   }

   void setEffectsVolumeChecked(int volume, int guard) {
      try {
         this.effectsVolume = volume * 329046953;
         ObjectStore.savePreferences(-60991926);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.bx(" + ')');
      }
   }

   public boolean isEffectsOn() {
      return this.effectsEnabled;
   }

   void setBrightnessValue(int value) {
      this.brightness = -1410118577 * value;
      ObjectStore.savePreferences(-651445226);
   }

   boolean isHideUsernameFlag() {
      return this.hideUsername;
   }

   void setMasterVolumeFlush(double volume) {
      try {
         this.masterVolume = volume;
         ObjectStore.savePreferences(-1177464353);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.az(" + ')');
      }
   }

   /**
    * Reads muted and writes its negation through setMuted. Two calls return to the starting state,
    * and each call saves.
    */
   void toggleMute() {
      this.setMuted(!this.muted, (byte)16);
   }

   void toggleMuteQuiet() {
      this.setMuted(!this.muted, (byte)22);
   }

   /**
    * Writes muted directly and still saves. No event exists for mute.
    */
   void setMutedSilently(boolean mute) {
      this.muted = mute;
      ObjectStore.savePreferences(-534830591);
   }

   /**
    * Same as setMutedSilently: a direct write followed by a save.
    */
   void setMutedNoSave(boolean mute) {
      this.muted = mute;
      ObjectStore.savePreferences(756278286);
   }

   int getBrightnessValue() {
      return -1923069265 * this.brightness;
   }

   int getBrightnessAlt() {
      return -1923069265 * this.brightness;
   }

   void setBrightnessFlush(int value, byte guard) {
      try {
         this.brightness = -1410118577 * value;
         ObjectStore.savePreferences(-738405235);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.af(" + ')');
      }
   }

   void setBrightnessQuiet(int value) {
      this.brightness = -1410118577 * value;
      ObjectStore.savePreferences(-822043044);
   }

   @Override
   public int getSoundEffectVolume() {
      return -842595355 * this.soundEffectVolume;
   }

   void setBrightnessNoSave(int value) {
      this.brightness = -1410118577 * value;
      ObjectStore.savePreferences(20844788);
   }

   double getMasterVolumeValue() {
      return this.masterVolume;
   }

   /**
    * Interface setter: it stores the keyed level but neither posts MUSIC nor saves.
    * setMusicVolumeNotify does both.
    */
   public void setMusicVolume(int volume) {
      this.musicVolume = volume * -867602097;
   }

   /**
    * Returns the calculator's own array, not a copy, so writes through the result change the
    * calculator's data.
    */
   public static int[][] getTileColors(PathCalculator calculator) {
      return calculator.tileColors;
   }

   /**
    * Handles script opcode 6809 and returns 1. Any other opcode returns 2 and touches no stack.
    */
   static int pushStringArgument(int opcode, ScriptDefinition script, boolean flag, int guard) {
      try {
         if(6809 == opcode) {
            // Moves the int stack pointer down and uses the slot it lands on as the id for
            // DisplayManager.lookup. Both stack pointers are kept in keyed form.
            LocationType location = DisplayManager.lookup(ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147], 810160503);
            Object[] stack = ConfigState.stringStack;
            // Advances the string stack pointer and targets the slot just below its new value,
            // which is where the name goes.
            int slot = (CacheLookup.stringStackPointer += 255965491) * -486479365 - 1;
            String name;
            if(location != null) {
               // With guard 2110538523, a found location causes an IllegalStateException instead
               // of a push.
               if(guard == 2110538523) {
                  throw new IllegalStateException();
               }

               name = location.name;
            } else {
               // An id with no location still pushes a string, so the string stack grows by one in
               // both cases.
               name = "";
            }

            stack[slot] = name;
            return 1;
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ck(" + ')');
      }
   }

   boolean isMutedValue(int guard) {
      try {
         return this.muted;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.au(" + ')');
      }
   }

   boolean isSoundEnabled() {
      return this.soundEnabled;
   }

   int getMusicVolumeRaw() {
      return 1155204527 * this.musicVolume;
   }

   void setMusicVolumeFlush(int volume) {
      this.musicVolume = volume * -867602097;
      ObjectStore.savePreferences(-1613621793);
   }

   /**
    * Returns the cached definition when there is one; on that cache hit, any guard other than 2
    * throws IllegalStateException.
    */
   public static ConfigDefinition loadDefinition(int id, byte guard) {
      try {
         ConfigDefinition definition = (ConfigDefinition)ConfigDefinition.definitionCache.get(id);
         if(null != definition) {
            if(guard != 2) {
               throw new IllegalStateException();
            } else {
               return definition;
            }
         } else {
            // On a miss, it asks ArchiveSource.instance for getFile(32, id). A blank
            // ConfigDefinition is built even when no data comes back.
            byte[] data = ArchiveSource.instance.getFile(32, id, -138984167);
            ConfigDefinition created = new ConfigDefinition();
            if(data != null) {
               created.decode(new PacketBuffer2(data), -2094286848);
            }

            // The blank definition is cached too, so later lookups of a missing id return it
            // without asking the archive again.
            DefinitionCache.put(ConfigDefinition.definitionCache, created, id);
            return created;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ap(" + ')');
      }
   }

   int getSoundEffectVolumeRaw() {
      return -842595355 * this.soundEffectVolume;
   }

   public boolean isMusicOnPublic() {
      return this.musicEnabled;
   }

   int getAreaVolumeRaw() {
      return 2013299677 * this.areaSoundEffectVolume;
   }

   void setAreaVolumeFlush(int volume) {
      this.areaSoundEffectVolume = -1916474251 * volume;
      ObjectStore.savePreferences(-962526816);
   }

   public int getBrightnessPublic() {
      return this.brightness * -1923069265;
   }

   /**
    * Lowercases the name with the default locale, then folds in each char as hash * 31 + char,
    * since (hash << 5) - hash equals hash * 31 under int wraparound. Example: "ab" and "AB" both
    * give 97 * 31 + 98 = 3105. A guard other than 128 throws once the loop runs, and every call
    * shown passes 128. A null name throws inside the try and is wrapped.
    */
   public static int hashName(GamePreferences prefs, String name, short guard) {
      if(prefs == null) {
         return prefs.hashNameD(name, guard);
      } else {
         try {
            CharSequence lower = name.toLowerCase();
            int length = lower.length();
            int hash = 0;

            for(int index = 0; index < length; ++index) {
               if(guard != 128) {
                  throw new IllegalStateException();
               }

               hash = (hash << 5) - hash + lower.charAt(index);
            }

            return hash;
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cm.bq(" + ')');
         }
      }
   }

   void setAreaVolumeQuiet(int volume) {
      this.areaSoundEffectVolume = -1916474251 * volume;
      ObjectStore.savePreferences(-216473471);
   }

   void setAreaVolumeNoSave(int volume) {
      this.areaSoundEffectVolume = -1916474251 * volume;
      ObjectStore.savePreferences(-1895016592);
   }

   void setRememberedUsernameFlush(String username) {
      this.rememberedUsername = username;
      ObjectStore.savePreferences(44253970);
   }

   /**
    * Encodes this instance, unlike the static flush helpers, which encode TileKind.preferences.
    * The negative guard keeps encodeSettingsOf from throwing.
    */
   public PacketBuffer2 encodeSelf() {
      return encodeSettingsOf(this, (byte)-12);
   }

   void setRememberedUsernameQuiet(String username) {
      this.rememberedUsername = username;
      ObjectStore.savePreferences(850480929);
   }

   void setRememberedUsernameNoSave(String username) {
      this.rememberedUsername = username;
      ObjectStore.savePreferences(-1918679423);
   }

   int getAmbientVolume() {
      return ambientVolume * 1953858913;
   }

   void setAmbientVolumeFlush(int volume) {
      this.ambientVolume = -1567760735 * volume;
      ObjectStore.savePreferences(235615135);
   }

   int getEffectsVolumeValue() {
      return -1611794279 * this.effectsVolume;
   }

   int getEffectsVolumeRaw() {
      return -1611794279 * this.effectsVolume;
   }

   /**
    * The full music path: stores the keyed level, posts MUSIC, then saves.
    */
   void setMusicVolumeNotify(int volume, int guard) {
      try {
         this.musicVolume = volume * -867602097;
         this.notifyMusicVolumeChanged(-1);
         ObjectStore.savePreferences(760586844);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.at(" + ')');
      }
   }

   void setEffectsVolumeFlush(int volume) {
      this.effectsVolume = volume * 329046953;
      ObjectStore.savePreferences(452497888);
   }

   void setEffectsVolumeNoSave(int volume) {
      this.effectsVolume = volume * 329046953;
      ObjectStore.savePreferences(838181335);
   }

   int getEffectsVolumeAlt() {
      return -1611794279 * this.effectsVolume;
   }

   /**
    * Same capped insert as putSetting without the guard. When ten keys are held and this one is
    * new, the oldest is dropped first.
    */
   void putSettingChecked(String name, int value) {
      int key = hashName(this, name, (short)128);
      if(this.settings.size() >= 10 && !this.settings.containsKey(key)) {
         Iterator iterator = this.settings.entrySet().iterator();
         iterator.next();
         iterator.remove();
      }

      this.settings.put(key, value);
      ObjectStore.savePreferences(-135130819);
   }

   /**
    * Identical to putSettingChecked, including the save.
    */
   void putSettingQuiet(String name, int value) {
      int key = hashName(this, name, (short)128);
      if(this.settings.size() >= 10 && !this.settings.containsKey(key)) {
         Iterator iterator = this.settings.entrySet().iterator();
         iterator.next();
         iterator.remove();
      }

      this.settings.put(key, value);
      ObjectStore.savePreferences(-754499232);
   }

   public static int getAmbientVolumeOf(GamePreferences prefs, int guard) {
      if(prefs == null) {
         return prefs.getMusicVolumeAlt(guard);
      } else {
         try {
            return prefs.ambientVolume * 1953858913;
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cm.aq(" + ')');
         }
      }
   }

   /**
    * Identical to putSettingChecked, and it also saves.
    */
   void putSettingNoSave(String name, int value) {
      int key = hashName(this, name, (short)128);
      if(this.settings.size() >= 10 && !this.settings.containsKey(key)) {
         Iterator iterator = this.settings.entrySet().iterator();
         iterator.next();
         iterator.remove();
      }

      this.settings.put(key, value);
      ObjectStore.savePreferences(863168063);
   }

   public static boolean hasSettingOf(GamePreferences prefs, String name, byte guard) {
      if(prefs == null) {
         return prefs.hasSettingChecked(name, guard);
      } else {
         try {
            int key = hashName(prefs, name, (short)128);
            return prefs.settings.containsKey(key);
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cm.bi(" + ')');
         }
      }
   }

   /**
    * True only when the hashed name is present, which is how a stored 0 is told apart from a
    * missing name. Names with equal hashes share one entry; "a?" and "b " both hash to 3070.
    */
   boolean hasSetting(String name) {
      int key = hashName(this, name, (short)128);
      return this.settings.containsKey(key);
   }

   /**
    * Stores the keyed sound effect level, posts an EFFECTS event, then saves. The interface
    * setSoundEffectVolume does neither of the last two steps.
    */
   public static void setSoundEffectVolumeOf(GamePreferences prefs, int volume, int guard) {
      if(prefs == null) {
         prefs.setMusicVolumeChecked(volume, volume);
      }

      try {
         prefs.soundEffectVolume = volume * 401572333;
         prefs.notifyEffectsVolumeChanged(-1);
         ObjectStore.savePreferences(-1748327552);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.av(" + ')');
      }
   }

   boolean containsSetting(String name) {
      int key = hashName(this, name, (short)128);
      return this.settings.containsKey(key);
   }

   boolean containsSettingAlt(String name) {
      int key = hashName(this, name, (short)128);
      return this.settings.containsKey(key);
   }

   void setAreaVolumeRaw(int volume) {
      this.areaSoundEffectVolume = -1916474251 * volume;
      ObjectStore.savePreferences(45114870);
   }

   boolean isEffectsOnRaw() {
      return this.effectsEnabled;
   }

   /**
    * Same hash as hashName but without the guard check or wrapping, so a null name throws a bare
    * NullPointerException.
    */
   int hashNameAlt(String name) {
      CharSequence lower = name.toLowerCase();
      int length = lower.length();
      int hash = 0;

      for(int index = 0; index < length; ++index) {
         hash = (hash << 5) - hash + lower.charAt(index);
      }

      return hash;
   }

   /**
    * Static form of encodeSettings with the same layout. A non-negative guard throws
    * IllegalStateException as soon as effectsEnabled, muted or soundEnabled is true, a setting
    * exists or a name is set. Every call shown passes a negative byte.
    */
   public static PacketBuffer2 encodeSettingsOf(GamePreferences prefs, byte guard) {
      if(prefs == null) {
         prefs.serializeState(guard);
      }

      try {
         PacketBuffer2 buffer = new PacketBuffer2(419, true);
         PacketBuffer2.writeByteStatic(buffer, 12, (byte)109);
         PacketBuffer2.writeByteStatic(buffer, prefs.musicEnabled?1:0, (byte)63);
         // flag is reused for all three boolean bytes in the record.
         int flag;
         if(prefs.effectsEnabled) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            flag = 1;
         } else {
            flag = 0;
         }

         PacketBuffer2.writeByteStatic(buffer, flag, (byte)114);
         PacketBuffer2.writeByteStatic(buffer, -1611794279 * prefs.effectsVolume, (byte)68);
         PacketBuffer2.writeByteStatic(buffer, prefs.settings.size(), (byte)81);
         Iterator iterator = prefs.settings.entrySet().iterator();

         while(iterator.hasNext()) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            PacketBuffer2.writeIntStatic2(buffer, (Integer)entry.getKey(), (byte)31);
            PacketBuffer2.writeIntStatic2(buffer, ((Integer)entry.getValue()).intValue(), (byte)110);
         }

         String username;
         if(prefs.rememberedUsername != null) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            username = prefs.rememberedUsername;
         } else {
            username = "";
         }

         buffer.writeCString(username, -1559098139);
         buffer.writeBoolean(prefs.hideUsername, 1194800231);
         PacketBuffer2.writeByteStatic(buffer, (int)(100.0D * prefs.masterVolume), (byte)61);
         PacketBuffer2.writeByteStatic(buffer, prefs.musicVolume * 1155204527, (byte)110);
         PacketBuffer2.writeByteStatic(buffer, -842595355 * prefs.soundEffectVolume, (byte)64);
         PacketBuffer2.writeByteStatic(buffer, 2013299677 * prefs.areaSoundEffectVolume, (byte)10);
         PacketBuffer2.writeByteStatic(buffer, prefs.ambientVolume * 1953858913, (byte)92);
         if(prefs.muted) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            flag = 1;
         } else {
            flag = 0;
         }

         PacketBuffer2.writeByteStatic(buffer, flag, (byte)80);
         PacketBuffer2.writeIntStatic2(buffer, -1923069265 * prefs.brightness, (byte)75);
         PacketBuffer2.writeByteStatic(buffer, -1395618775 * prefs.voiceVolume, (byte)114);
         if(prefs.soundEnabled) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            flag = 1;
         } else {
            flag = 0;
         }

         PacketBuffer2.writeByteStatic(buffer, flag, (byte)103);
         return buffer;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.an(" + ')');
      }
   }

   /**
    * Same hash as hashNameAlt.
    */
   int hashNameB(String name) {
      CharSequence lower = name.toLowerCase();
      int length = lower.length();
      int hash = 0;

      for(int index = 0; index < length; ++index) {
         hash = (hash << 5) - hash + lower.charAt(index);
      }

      return hash;
   }

   /**
    * Same hash as hashNameAlt.
    */
   int hashNameC(String name) {
      CharSequence lower = name.toLowerCase();
      int length = lower.length();
      int hash = 0;

      for(int index = 0; index < length; ++index) {
         hash = (hash << 5) - hash + lower.charAt(index);
      }

      return hash;
   }

   /**
    * Builds default preferences with nothing to read. It posts the same three volume events as the
    * loading constructor, so ClientHolder.client must be set.
    */
   GamePreferences() {
      // Makes the same default assignments and event posts as the loading constructor, then
      // applies both reset steps.
      this.notifyMusicVolumeChanged(-1);
      this.soundEffectVolume = -539921261;
      this.notifyEffectsVolumeChanged(-1);
      this.areaSoundEffectVolume = 1420905995;
      this.notifyAreaVolumeChanged(-1);
      this.ambientVolume = 1567760735;
      this.rememberedUsername = null;
      this.effectsVolume = 329046953;
      this.voiceVolume = -2075831695;
      this.soundEnabled = true;
      this.resetToDefaults(true, -354573289);
      // Runs after resetToDefaults, so effectsVolume ends at 2 here. The loading constructor
      // leaves it at 1 unless a record sets it.
      this.resetEffectsVolume();
   }

   /**
    * Identical to setVoiceVolume: a keyed store, then ConfigState.refresh, then a save.
    */
   void setVoiceVolumeFlush(int volume) {
      this.voiceVolume = -942026727 * volume;
      ConfigState.refresh(1164218882);
      ObjectStore.savePreferences(444646246);
   }

   public static void setEffectsEnabledOf(GamePreferences prefs, boolean enabled) {
      if(prefs == null) {
         prefs.getVoiceVolumeAlt();
      }

      prefs.effectsEnabled = enabled;
      ObjectStore.savePreferences(-172964005);
   }

   int getSoundEffectVolumeAlt() {
      return -842595355 * this.soundEffectVolume;
   }

   void setVoiceVolumeChecked(int volume, int guard) {
      try {
         this.voiceVolume = -942026727 * volume;
         ConfigState.refresh(-1324579474);
         ObjectStore.savePreferences(50048610);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.bm(" + ')');
      }
   }

   int getVoiceVolumeScaled() {
      return -1395618775 * this.voiceVolume;
   }

   int getVoiceVolumeNoMult() {
      return -1395618775 * this.voiceVolume;
   }

   int getSettingAlt(String name) {
      int key = hashName(this, name, (short)128);
      return !this.settings.containsKey(key)?0:((Integer)this.settings.get(key)).intValue();
   }

   public int getAmbientVolumeValue() {
      return ambientVolume * 1953858913;
   }

   boolean isSoundEnabledValue() {
      return this.soundEnabled;
   }

   public double getMasterVolumeAlt() {
      return this.masterVolume;
   }

   @Override
   public int getAreaSoundEffectVolume() {
      return this.areaSoundEffectVolume * 2013299677;
   }

   public static void setHideUsernameOf(GamePreferences prefs, boolean hide) {
      if(prefs == null) {
         prefs.toggleMute();
      }

      prefs.hideUsername = hide;
      ObjectStore.savePreferences(-566544685);
   }

   @Override
   public String getRememberedUsername() {
      return this.rememberedUsername;
   }

   boolean isEffectsOnAlt() {
      return this.effectsEnabled;
   }

   void setRememberedUsernameSilently(String username) {
      this.rememberedUsername = username;
      ObjectStore.savePreferences(281698141);
   }

   /**
    * Only music, effects and area have events. Ambient and voice changes post nothing.
    */
   public void notifyAreaVolumeChanged(int guard) {
      ClientHolder.client.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.AREA));
   }

   void setSoundEnabledSilently(boolean enabled) {
      this.soundEnabled = enabled;
      ObjectStore.savePreferences(1270123629);
   }

   void setRememberedUsernameChecked(String username, byte guard) {
      try {
         this.rememberedUsername = username;
         ObjectStore.savePreferences(-1393430888);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ab(" + ')');
      }
   }

   public static Casing[] getCasings(byte guard) {
      try {
         // Builds a new array on every call, so a caller may change it without affecting later
         // calls. The element order is fixed as written.
         return new Casing[]{Casing.FIRST, Casing.THIRD, Casing.UNSET, Casing.SECOND};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ap(" + ')');
      }
   }

   void setHideUsername(boolean hide) {
      this.hideUsername = hide;
      ObjectStore.savePreferences(-83752932);
   }

   // Converts a 16.16 fixed-point result to a double.
   public static double getScaledValue(int value, byte guard) {
      try {
         // Example: a table result of 65536 gives 1.0, and 32768 gives 0.5.
         return (double)TrigTables.sinValue(value) / 65536.0D;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.al(" + ')');
      }
   }

   /**
    * Uses the same guard rule as encodeSettingsOf: a non-negative guard throws
    * IllegalStateException when a checked flag is true, a setting exists or a name is set.
    */
   PacketBuffer2 serializeState(byte guard) {
      try {
         PacketBuffer2 buffer = new PacketBuffer2(419, true);
         PacketBuffer2.writeByteStatic(buffer, 12, (byte)109);
         PacketBuffer2.writeByteStatic(buffer, this.musicEnabled?1:0, (byte)63);
         int hideFlag;
         if(this.hideUsername) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            hideFlag = 1;
         } else {
            hideFlag = 0;
         }

         PacketBuffer2.writeByteStatic(buffer, hideFlag, (byte)114);
         PacketBuffer2.writeByteStatic(buffer, -1611794279 * this.voiceVolume, (byte)68);
         PacketBuffer2.writeByteStatic(buffer, this.settings.size(), (byte)81);
         Iterator iterator = this.settings.entrySet().iterator();

         while(iterator.hasNext()) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            PacketBuffer2.writeIntStatic2(buffer, (Integer)entry.getKey(), (byte)31);
            PacketBuffer2.writeIntStatic2(buffer, ((Integer)entry.getValue()).intValue(), (byte)110);
         }

         String username;
         if(this.rememberedUsername != null) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            username = this.rememberedUsername;
         } else {
            username = "";
         }

         buffer.writeCString(username, -1559098139);
         buffer.writeBoolean(this.musicEnabled, 1194800231);
         PacketBuffer2.writeByteStatic(buffer, (int)(100.0D * this.masterVolume), (byte)61);
         PacketBuffer2.writeByteStatic(buffer, this.voiceVolume * 1155204527, (byte)110);
         PacketBuffer2.writeByteStatic(buffer, -842595355 * this.voiceVolume, (byte)64);
         PacketBuffer2.writeByteStatic(buffer, 2013299677 * this.areaSoundEffectVolume, (byte)10);
         PacketBuffer2.writeByteStatic(buffer, 1953858913 * this.effectsVolume, (byte)92);
         int flag;
         if(this.muted) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            flag = 1;
         } else {
            flag = 0;
         }

         PacketBuffer2.writeByteStatic(buffer, flag, (byte)80);
         PacketBuffer2.writeIntStatic2(buffer, this.soundEffectVolume * -1923069265, (byte)75);
         PacketBuffer2.writeByteStatic(buffer, this.voiceVolume * -1395618775, (byte)114);
         if(this.musicEnabled) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            flag = 1;
         } else {
            flag = 0;
         }

         PacketBuffer2.writeByteStatic(buffer, flag, (byte)103);
         return buffer;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.an(" + ')');
      }
   }

   void setEffectsOn(boolean enabled, int guard) {
      try {
         this.effectsEnabled = enabled;
         ObjectStore.savePreferences(403045377);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.aa(" + ')');
      }
   }

   String getRememberedUsernameValue(int guard) {
      try {
         return this.rememberedUsername;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ax(" + ')');
      }
   }

   /**
    * Stores 2 times the effects setter key, so the effects getters return 2.
    */
   public void resetEffectsVolume() {
      this.effectsVolume = 2 * 329046953;
   }

   public static boolean isEffectsEnabledOf(GamePreferences prefs, byte guard) {
      if(prefs == null) {
         prefs.isMusicOnFlagAlt(guard);
      }

      try {
         return prefs.effectsEnabled;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.am(" + ')');
      }
   }

   boolean isEffectsEnabledValue(byte guard) {
      try {
         return this.effectsEnabled;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.am(" + ')');
      }
   }

   int getMusicVolumeAlt(int guard) {
      try {
         return this.musicVolume * 1155204527;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.aq(" + ')');
      }
   }

   boolean hasSettingChecked(String name, byte guard) {
      try {
         int key = hashName(this, name, (short)128);
         return this.settings.containsKey(key);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.bi(" + ')');
      }
   }

   int hashNameD(String name, short guard) {
      try {
         CharSequence lower = name.toLowerCase();
         int length = lower.length();
         int hash = 0;

         for(int index = 0; index < length; ++index) {
            if(guard != 128) {
               throw new IllegalStateException();
            }

            hash = (hash << 5) - hash + lower.charAt(index);
         }

         return hash;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.bq(" + ')');
      }
   }

   public int getEffectsVolumeScaled() {
      return effectsVolume * -1611794279;
   }

   boolean isMusicOnFlag(int guard) {
      try {
         return this.effectsEnabled;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.bo(" + ')');
      }
   }

   void setMusicVolumeChecked(int volume, int guard) {
      try {
         this.musicVolume = volume * 401572333;
         this.setAreaSoundEffectVolume(-1);
         ObjectStore.savePreferences(-1748327552);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.av(" + ')');
      }
   }

   /**
    * Interface setter: it posts no EFFECTS event and does not save.
    */
   @Override
   public void setSoundEffectVolume(int volume) {
      this.soundEffectVolume = volume * 401572333;
   }

   public static void setEffectsOnOf(GamePreferences prefs, boolean hide, int guard) {
      if(prefs == null) {
         prefs.setEffectsOn(hide, guard);
      } else {
         try {
            prefs.effectsEnabled = hide;
            ObjectStore.savePreferences(403045377);
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cm.aa(" + ')');
         }
      }
   }

   boolean isMusicOnFlagAlt(byte guard) {
      try {
         return this.musicEnabled;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.am(" + ')');
      }
   }

   int getEffectsVolumeFlag(byte guard) {
      try {
         return -1611794279 * this.effectsVolume;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cm.ba(" + ')');
      }
   }
}
