/*
 * Defines the fixed set of message kinds, each pairing an id with a payload size, followed by
 * named aliases that point at kinds already built. NodePool.create and createWith read a kind's
 * size to pick a buffer capacity and write its id into that buffer, so these two fields shape
 * every node built for a kind. The class also keeps a few other statics: game preferences, the
 * music synthesizer, a name getter and a source of random fractions.
 */
package unnamed;

public class TileKind implements StateUpdater {
   /**
    * Size -1 gives nodes of this kind the 260-byte buffer; DEFAULT below is this same object, not
    * a copy.
    */
   public static final TileKind KIND_65 = new TileKind(65, -1);
   /**
    * Size 7 is within the limit of 18, so nodes for OBJECT_OPTION_4 get the 20-byte buffer.
    */
   public static final TileKind KIND_88 = new TileKind(88, 7);
   public static final TileKind KIND_2 = new TileKind(2, 10);
   public static final TileKind KIND_36 = new TileKind(36, -1);
   public static final TileKind KIND_52 = new TileKind(52, 11);
   public static final TileKind KIND_10 = new TileKind(10, 3);
   public static final TileKind KIND_6 = new TileKind(6, 7);
   /**
    * Size 16 is the largest size here that still falls in the 20-byte band; SPELL_ON_WIDGET uses
    * it.
    */
   public static final TileKind KIND_7 = new TileKind(7, 16);
   public static final TileKind KIND_8 = new TileKind(8, -1);
   public static final TileKind KIND_72 = new TileKind(72, 3);
   public static final TileKind KIND_4 = new TileKind(4, -1);
   public static final TileKind KIND_11 = new TileKind(11, 11);
   public static final TileKind KIND_12 = new TileKind(12, 3);
   public static final TileKind KIND_5 = new TileKind(5, 3);
   public static final TileKind KIND_15 = new TileKind(15, -1);
   public static final TileKind KIND_39 = new TileKind(39, 3);
   public static final TileKind KIND_17 = new TileKind(17, 8);
   public static final TileKind KIND_18 = new TileKind(18, 8);
   public static final TileKind KIND_19 = new TileKind(19, 7);
   static final TileKind KIND_20 = new TileKind(20, 1);
   public static final TileKind KIND_66 = new TileKind(66, 6);
   public static final TileKind KIND_22 = new TileKind(22, -1);
   public static final TileKind KIND_23 = new TileKind(23, 8);
   public static final TileKind KIND_0 = new TileKind(0, 15);
   public static final TileKind KIND_40 = new TileKind(40, 7);
   public static final TileKind KIND_26 = new TileKind(26, 10);
   public static final TileKind KIND_27 = new TileKind(27, 11);
   public static final TileKind KIND_28 = new TileKind(28, 7);
   public static final TileKind KIND_29 = new TileKind(29, 7);
   public static final TileKind KIND_82 = new TileKind(82, 1);
   public static final TileKind KIND_31 = new TileKind(31, 4);
   public static final TileKind KIND_32 = new TileKind(32, 1);
   public static final TileKind KIND_63 = new TileKind(63, 8);
   public static final TileKind KIND_13 = new TileKind(13, 6);
   /**
    * Size -2 gets the 10000-byte buffer, the largest that NodePool.create makes; KIND_95, KIND_50
    * and KIND_9 share this size.
    */
   public static final TileKind KIND_35 = new TileKind(35, -2);
   public static final TileKind KIND_95 = new TileKind(95, -2);
   public static final TileKind KIND_37 = new TileKind(37, 3);
   public static final TileKind KIND_38 = new TileKind(38, -1);
   public static final TileKind KIND_24 = new TileKind(24, 8);
   public static final TileKind KIND_83 = new TileKind(83, -1);
   public static final TileKind KIND_41 = new TileKind(41, 3);
   static final TileKind KIND_42 = new TileKind(42, 7);
   public static final TileKind KIND_43 = new TileKind(43, 4);
   public static final TileKind KIND_44 = new TileKind(44, 5);
   public static final TileKind KIND_45 = new TileKind(45, 2);
   public static final TileKind KIND_46 = new TileKind(46, 1);
   public static final TileKind KIND_57 = new TileKind(57, 4);
   public static final TileKind KIND_48 = new TileKind(48, 3);
   /**
    * Size 0 still gets the 20-byte buffer, carrying the id byte with no payload; resetPacket
    * aliases it.
    */
   public static final TileKind KIND_49 = new TileKind(49, 0);
   public static final TileKind KIND_50 = new TileKind(50, -2);
   public static final TileKind KIND_51 = new TileKind(51, 16);
   public static final TileKind KIND_71 = new TileKind(71, -1);
   public static final TileKind KIND_53 = new TileKind(53, 4);
   public static final TileKind KIND_54 = new TileKind(54, 0);
   static final TileKind KIND_55 = new TileKind(55, -1);
   public static final TileKind KIND_78 = new TileKind(78, 9);
   public static final TileKind KIND_1 = new TileKind(1, 3);
   public static final TileKind KIND_58 = new TileKind(58, 0);
   public static final TileKind KIND_59 = new TileKind(59, 15);
   public static final TileKind KIND_68 = new TileKind(68, -1);
   public static final TileKind KIND_61 = new TileKind(61, 2);
   public static final TileKind KIND_62 = new TileKind(62, -1);
   public static final TileKind KIND_3 = new TileKind(3, -1);
   public static final TileKind KIND_64 = new TileKind(64, 11);
   public static final TileKind KIND_34 = new TileKind(34, 7);
   public static final TileKind KIND_67 = new TileKind(67, 8);
   public static final TileKind KIND_77 = new TileKind(77, 6);
   public static final TileKind KIND_30 = new TileKind(30, 4);
   public static final TileKind KIND_69 = new TileKind(69, -1);
   public static final TileKind KIND_25 = new TileKind(25, 1);
   static final TileKind KIND_33 = new TileKind(33, 2);
   /**
    * The sizes 22 here and 26 for KIND_16 are the only ones above 18, so only these two kinds get
    * the 100-byte buffer. No size exceeds 98, so a 260-byte buffer comes only from size -1.
    */
   public static final TileKind KIND_21 = new TileKind(21, 22);
   public static final TileKind KIND_73 = new TileKind(73, 7);
   public static final TileKind KIND_74 = new TileKind(74, 3);
   public static final TileKind KIND_75 = new TileKind(75, -1);
   public static final TileKind KIND_76 = new TileKind(76, 0);
   public static final TileKind KIND_16 = new TileKind(16, 26);
   public static final TileKind KIND_70 = new TileKind(70, -1);
   public static final TileKind KIND_79 = new TileKind(79, -1);
   public static final TileKind KIND_80 = new TileKind(80, 8);
   public static final TileKind KIND_81 = new TileKind(81, 0);
   public static final TileKind KIND_92 = new TileKind(92, 3);
   public static final TileKind KIND_47 = new TileKind(47, -1);
   public static final TileKind KIND_84 = new TileKind(84, -1);
   public static final TileKind KIND_85 = new TileKind(85, 8);
   public static final TileKind KIND_86 = new TileKind(86, 8);
   public static final TileKind KIND_87 = new TileKind(87, 2);
   static final TileKind KIND_56 = new TileKind(56, -1);
   public static final TileKind KIND_89 = new TileKind(89, 7);
   public static final TileKind KIND_90 = new TileKind(90, 8);
   public static final TileKind KIND_91 = new TileKind(91, -1);
   public static final TileKind KIND_14 = new TileKind(14, 3);
   public static final TileKind KIND_93 = new TileKind(93, 2);
   public static final TileKind KIND_94 = new TileKind(94, 15);
   public static final TileKind KIND_60 = new TileKind(60, 3);
   /**
    * CHAT_NAME_PACKET is the only alias mapped to a size of -2.
    */
   public static final TileKind KIND_9 = new TileKind(9, -2);
   public static final TileKind KIND_97 = new TileKind(97, 15);
   public static final TileKind KIND_98 = new TileKind(98, -1);
   public static final TileKind KIND_99 = new TileKind(99, 7);
   public static final TileKind KIND_100 = new TileKind(100, 3);
   public static final TileKind KIND_101 = new TileKind(101, 9);
   /*
    * Packet kinds by the name their senders use. The code does not say which id each name has:
    * each name takes a kind whose size fits the payload its sender writes (-1 and -2: the sender
    * writes a length).
    */
   public static final TileKind NPC_OPTION_1 = KIND_1;
   /**
    * Like NPC_OPTION_1, this alias and the three NPC options after it map to kinds of size 3.
    */
   public static final TileKind NPC_OPTION_2 = KIND_5;
   public static final TileKind NPC_OPTION_3 = KIND_10;
   public static final TileKind NPC_OPTION_4 = KIND_12;
   public static final TileKind NPC_OPTION_5 = KIND_14;
   /**
    * All eight player options map to size-3 kinds, the same size the NPC options use.
    */
   public static final TileKind PLAYER_OPTION_1 = KIND_37;
   public static final TileKind PLAYER_OPTION_2 = KIND_39;
   public static final TileKind PLAYER_OPTION_3 = KIND_41;
   public static final TileKind PLAYER_OPTION_4 = KIND_48;
   public static final TileKind PLAYER_OPTION_5 = KIND_60;
   public static final TileKind PLAYER_OPTION_6 = KIND_72;
   public static final TileKind PLAYER_OPTION_7 = KIND_74;
   public static final TileKind PLAYER_OPTION_8 = KIND_92;
   public static final TileKind SETTINGS_PACKET = KIND_100;
   /**
    * The five ground-item options all use size-7 kinds, as do the five object options below.
    */
   public static final TileKind GROUND_ITEM_OPTION_1 = KIND_6;
   public static final TileKind GROUND_ITEM_OPTION_2 = KIND_19;
   public static final TileKind GROUND_ITEM_OPTION_3 = KIND_28;
   public static final TileKind GROUND_ITEM_OPTION_4 = KIND_29;
   public static final TileKind GROUND_ITEM_OPTION_5 = KIND_34;
   public static final TileKind OBJECT_OPTION_1 = KIND_40;
   public static final TileKind OBJECT_OPTION_2 = KIND_42;
   public static final TileKind OBJECT_OPTION_3 = KIND_73;
   public static final TileKind OBJECT_OPTION_4 = KIND_88;
   public static final TileKind OBJECT_OPTION_5 = KIND_89;
   /**
    * These four item and spell actions on ground items and objects all use size-15 kinds.
    */
   public static final TileKind ITEM_ON_GROUND_ITEM = KIND_0;
   public static final TileKind ITEM_ON_OBJECT = KIND_59;
   public static final TileKind SPELL_ON_GROUND_ITEM = KIND_94;
   public static final TileKind SPELL_ON_OBJECT = KIND_97;
   /**
    * The four item and spell actions on NPCs and players share size 11.
    */
   public static final TileKind ITEM_ON_NPC = KIND_11;
   public static final TileKind ITEM_ON_PLAYER = KIND_27;
   public static final TileKind SPELL_ON_NPC = KIND_52;
   public static final TileKind SPELL_ON_PLAYER = KIND_64;
   /**
    * Size 16 is the largest fixed size among the aliases, and it is still within the 20-byte band.
    */
   public static final TileKind SPELL_ON_WIDGET = KIND_7;
   public static final TileKind EXAMINE_GROUND_ITEM = KIND_13;
   public static final TileKind WIDGET_BUTTON = KIND_30;
   /**
    * EXAMINE_NPC and EXAMINE_OBJECT both use size 2.
    */
   public static final TileKind EXAMINE_NPC = KIND_33;
   public static final TileKind EXAMINE_OBJECT = KIND_45;
   public static final TileKind FACE_TARGET = KIND_20;
   public static final TileKind displaySettings = KIND_44;
   public static final TileKind resetPacket = KIND_49;
   /**
    * Every alias from here to the end except CHAT_NAME_PACKET maps to a kind of size -1, so nodes
    * for them take the 260-byte buffer.
    */
   public static final TileKind addFriendPacket = KIND_3;
   public static final TileKind removeFriendPacket = KIND_4;
   public static final TileKind addIgnorePacket = KIND_8;
   public static final TileKind removeIgnorePacket = KIND_15;
   public static final TileKind worldPacket = KIND_22;
   public static final TileKind clanMemberPacket = KIND_36;
   public static final TileKind messagePacket = KIND_38;
   public static final TileKind CHAT_RENAME_PACKET = KIND_47;
   public static final TileKind CLAN_MEMBER_ACTION = KIND_55;
   public static final TileKind CHAT_MESSAGE = KIND_62;
   public static final TileKind DEFAULT = KIND_65;
   public static final TileKind appearanceUpdate = KIND_68;
   public static final TileKind CHAT_NAME_PACKET = KIND_9;
   // The mouse samples (client.sendMouseSamples).
   public static final TileKind MOUSE_RECORDING = KIND_83;
   // The answer to a reflection check (client.sendReflectionCheck).
   public static final TileKind REFLECTION_CHECK = KIND_98;
   final int id;
   /**
    * Negative values are markers, not byte counts: -1 and -2 select the two special buffer sizes
    * in NodePool.create.
    */
   final int size;
   /**
    * Static fields initialise in textual order, so an alias to this kind must be declared below
    * it, or it would copy null.
    */
   public static final TileKind KIND_96 = new TileKind(96, 4);
   static GamePreferences preferences;
   /**
    * The synthesizer the music plays through.
    */
   static MidiSynthesizer midiPlayer;

   /**
    * A null entry throws NullPointerException.
    */
   public static String nameOf(NamedEntry entry) {
      return entry.name;
   }

   TileKind(int id, int size) {
      // Both fields are stored multiplied by constants; NodePool multiplies them by other
      // constants before comparing or writing them.
      this.id = -1672712557 * id;
      this.size = size * 1436451967;
   }

   /** The random source ConfigDefinition.randomOffset draws from. */
   static final Fractions random = new Fractions();

   /** Random fractions in [0, 1). */
   static final class Fractions {
      /**
       * Returns Math.random(), which draws from one generator shared across the JVM, so its
       * sequence interleaves with every other Math.random caller in the program.
       */
      double nextFraction(byte guard) {
         return Math.random();
      }
   }
}
