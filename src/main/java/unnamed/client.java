/*
 * init reads the host's parameters, opens preferences and sound, and starts the shell; initCore
 * opens the disk cache and archives 0 to 20. Each logic tick, updateGame moves the cycle on,
 * serves the update connection, runs queued script events and steps the game state: loading (0)
 * waits for archive indexes and in-memory groups, then loads the title; the title (10) fetches the
 * world list; 20 and 40 run the login exchange; 30 reads framed server packets and moves the
 * world. renderFrame draws by the same state, and shutdownHook saves and flushes on exit. Nearly
 * all state is static and shared through other classes' fields, so step order within a tick
 * matters.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import net.runelite.api.Client;
import net.runelite.api.clan.ClanRank;
import net.runelite.api.hooks.Callbacks;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The game client: the program's main class, the one concrete GameShell, and the Client the host
 * program sees. It also holds the game's global state as static fields. Int fields that callers
 * read multiplied (field * K) are stored multiplied; the comment beside each gives K.
 */
public class client extends GameShell implements Client {

	/** Draws a frame for the host after the shell pumps its events (GameShell.postEvent). */
	public interface FrameDrawer {
		void draw(Object target);
	}

	/** Told when a world view is removed (ObjectRegistry). */
	public interface WorldViewListener {
		void despawnWorldView(Actor3 view);
	}

	/** The definition store emptied on reload (ClientBootstrap.resetClientForReload). */
	public interface ObjectStoreAccess {
		void clearObjects(int guard);
	}

	/** The entity store emptied on reload. */
	public interface EntityStoreAccess {
		void clearAll();
	}

	/** The texture store emptied on reload. */
	public interface TextureStoreAccess {
		void clearTextures(int guard);
	}

	/** The model store emptied on reload. */
	public interface ModelStoreAccess {
		void clearModels(int guard);
	}

	/** The friend, ignore and block lists as script ops 3500-3502 query them by id. */
	public interface RelationList {
		boolean isOnList(int id, int guard);

		boolean isIgnored(int id, int guard);

		boolean isBlocked(int id, byte guard);
	}

	// ---- logging, timing and the loop ----
	static final Logger logger = LoggerFactory.getLogger(client.class);
	static FrameDrawer frameDrawer;
	static Object frameTarget;
	static long frameIntervalNanos;
	static boolean adaptiveTiming;
	static int targetFps; // * 2062449695 (hides GameShell.targetFps, which is another value)
	static boolean enabled;
	static boolean lowMemory;
	static boolean debugOverlay;
	static boolean eventsPending;
	static boolean suFlag;

	// ---- cycles ----
	static int cycle; // * -195102339, one per logic tick
	static int frameCycle; // * -1195196699
	// The cycles the tick's animations advance by (one each tick), handed once to the frame's
	// scene build (SoundMixer.createWorldStatic, which read it as worldRequest, with its multiplier).
	static int elapsedCycles; // * 1608579381
	static int cycleOffset;
	static int cycleCounter;
	static int messageCycle;
	static int friendsChangeCycle;
	static int reloadCountdown; // * 151075783

	// ---- network and session ----
	static PacketWriter connection;
	static String authToken;
	static LoginMode loginMode;
	static Priority priority;
	static int requiredRevision; // * 1539527819
	static boolean rememberUsername;
	static String pendingName;
	static int pendingCode;
	static boolean sceneLoaded;
	static int loadCounter;
	static int accountType; // * 16308607
	static int staffLevel; // * 1237270805
	static int currentWorld; // * -71837669

	// ---- game states and the game connection (numbers and layouts chosen here) ----
	// ConfigKeys.gameState, set through DisplayManager.setState: 0 loading, 10 title, 20 logging
	// in (ValueNode.applyLoginMode), 30 logged in, 40 connection lost: one reconnect, then a
	// reload back to 10 (SpotAnimation2.refreshClientState, ClientBootstrap.resetClientForReload).
	public static final int STATE_LOGGED_IN = 30;
	// The login's status byte for a login; any other refuses it (the stand-in game server
	// refuses with StatusCodes.CODE_TEN).
	public static final int LOGIN_OK = 0;
	// The game server: updateHost at the setting "gamePort".
	static int gamePort;
	// The server's RSA public key: the settings "modulus" and "exponent", in hex.
	static BigInteger rsaModulus;
	static BigInteger rsaExponent;
	// Set at start when the setting "username" is given: the title state then logs in once.
	static boolean autoLogin;
	// Makes the SecureRandom that the ISAAC seeds come from, on its own thread.
	static SeedSource seedSource;
	// The login step (0 to 4, see loginStep), its socket request, stream and seeds.
	static int loginStep;
	static ValueSlot loginSocket;
	static ByteStream loginStream;
	static int[] loginSeeds;
	// The proof-of-work challenge: leading zero bits asked for and the input's length.
	static int challengeBits;
	static int challengeLength;
	// The server packet being read: its opcode (-1 none yet, -2 a second opcode byte due) and
	// body length (-1 not yet known).
	static int serverOpcode = -1;
	static int serverPacketLength = -1;
	// The mouse samples go out in packets of this many (MouseRecorder samples every 50 ms).
	static final int MOUSE_SAMPLES_PER_PACKET = 40;
	/**
	 * It is 0 until the first sample is sent after a login, which makes that sample's gap 0;
	 * loggedIn sets it back to 0.
	 */
	static long lastMouseSampleTime;

	/*
	 * The server packets: the opcode is the index (chosen here; nothing in the code numbers
	 * them), the value the body's size: n bytes, -1 a byte of length first, -2 a short of length
	 * first. A new packet is one line here and one case in handleServerPacket.
	 */
	public static final int[] SERVER_PACKET_SIZES = {
		1, // 0 logout: the action for Timer.dispatchAction
		2, // 1 root interface: its group (short)
		7, // 2 interface opened: the component it opens in (int), its group (short), how (byte)
		4, // 3 interface closed: the component it was open in (int)
		-2, // 4 friend list: friend records to the body's end (FriendManager.readState)
		-2, // 5 ignore list: ignore records to the body's end (IgnoreList.read)
		-2, // 6 friends chat: the whole channel (FriendsChatList.readStatic)
		-1, // 7 friends chat member: a join, leave or rank (FriendsChatList.applyUpdate)
		-2, // 8 clan channel: a signed channel index byte, then the channel (ClanChannelImpl)
		-2, // 9 clan channel delta: a signed channel index byte, then the changes (GroupNode)
		-2, // 10 clan settings: a channel index byte, then a keyed settings update (EffectList)
		-1, // 11 chat message: a type byte, the sender and the text as C strings (ObjectStore.sendMessage)
		20, // 12 trade offer: a slot byte, then the offer (GrandExchangeSlot(PacketBuffer2, false))
		-2, // 13 trade offers of an item: the list (PfList), kept in MayaAnimation.loadedData
		-2, // 14 reflection check: a request (ReflectionCheck), answered the next tick
		2, // 15 play music: the track id (MayaAnimation.notifyAnimation)
		-2, // 16 world entry: the local slot, PlayerSync.readLocalPlayer, RegionLoader.loadMapRegions (enterWorld)
		-2, // 17 region change: RegionLoader.loadMapRegions, not instanced
		-2, // 18 player update: PlayerSync.readSyncUpdate
		-2, // 19 npc update: the npcs' moves (updateNpcs), then HslColor.applyUpdates
		8, // 20 graphics object: plane, tile x, y (bytes), spot animation (short), height (byte), delay (short) (addGraphicsObject)
		9, // 21 ground item added: plane, tile x, y (bytes), item (short), quantity (int) (addGroundItem)
		9, // 22 ground item removed: plane, tile x, y (bytes), item (short), quantity (int) (LocationManager.removeGroundItem)
		13, // 23 ground item quantity: plane, tile x, y (bytes), item (short), old and new quantity (ints) (changeGroundItem)
		10, // 24 location change: plane, tile x, y, layer, shape, orientation (bytes), location (short, 65535 none), delay (short) (changeLocation)
		8, // 25 location animation: plane, tile x, y, shape, orientation, layer (bytes), sequence (short) (ClanMember2.addLocation)
		-1, // 26 world entity: its index (short), then what it does (updateWorldEntity)
		6, // 27 camera turn: pitch, yaw (shorts), the step and the speed per mille (bytes) (turnCamera)
		0, // 28 camera back: the camera follows the local player again (secondaryCamera off)
	};
	// The guard RegionLoader.loadMapRegions runs with (below -455214408).
	static final int REGION_GUARD = -500000000;

	// ---- the start: view size, disk cache and update connection ----
	// The size the view is asked for (GameShell's layout comments centre a view 765 wide).
	static final int VIEW_WIDTH = 765;
	static final int VIEW_HEIGHT = 503;
	// Where the update connection goes: the applet parameters "host" and "port".
	static String updateHost;
	static int updatePort;
	// The disk cache: one data file of sectors, an index file per archive (0 to 20, the slots of
	// fileGroups) and the index file of the archives' own indexes (archive 255).
	static BufferedStream cacheData;
	static BufferedStream[] cacheIndexes = new BufferedStream[21];
	static BufferedStream cacheMetaIndex;
	// Queues the archives' requests and sends them over the update connection.
	static PageCacheManager updateStore;
	// The socket asked of the network thread, until it is open or has failed.
	static ValueSlot updateSocket;
	// No new update connection is tried before this time (ms).
	static long updateRetryTime;

	// ---- the archive table (layout chosen here) ----
	// Which archive id (0 to 20, the slots of fileGroups) holds what is not in the code: it is
	// chosen here, once, and an input folder of the stand-in update server follows it (README).
	static final int ARCHIVE_CONFIG = 0; // definitions, a config group per kind (below)
	static final int ARCHIVE_MODELS = 1; // models (Model2.load)
	static final int ARCHIVE_FRAMES = 2; // animation frames; a frame's first two bytes name its base
	static final int ARCHIVE_BASES = 3; // frame bases (skeletons) of the frames and skeletal animations
	static final int ARCHIVE_SKELETAL = 4; // skeletal (maya) animations
	static final int ARCHIVE_MAPS = 5; // maps: groups named m<x>_<y> (terrain) and l<x>_<y> (locations)
	static final int ARCHIVE_INTERFACES = 6; // interfaces
	static final int ARCHIVE_SCRIPTS = 7; // client scripts
	static final int ARCHIVE_SPRITES = 8; // sprites, by id or name (logo, fonts' glyphs)
	static final int ARCHIVE_FONTS = 9; // font metrics, same group ids as their glyph sprites
	static final int ARCHIVE_BINARY = 10; // binary files (the title image)
	static final int ARCHIVE_TEXTURES = 11; // textures
	static final int ARCHIVE_SOUND_EFFECTS = 12; // sound effects
	static final int ARCHIVE_MUSIC_TRACKS = 13; // music tracks
	static final int ARCHIVE_MUSIC_JINGLES = 14; // music jingles
	static final int ARCHIVE_MUSIC_SAMPLES = 15; // music samples
	static final int ARCHIVE_MUSIC_PATCHES = 16; // music patches
	static final int ARCHIVE_WORLD_MAP = 17; // world map data (files named as in Defaults, ArchiveName)
	static final int ARCHIVE_GEOGRAPHY = 18; // world map geography
	static final int ARCHIVE_GROUND = 19; // world map ground
	static final int ARCHIVE_SPARE = 20; // no reader in the code names what it holds
	// Config groups of ARCHIVE_CONFIG: those the code names (3 kits, 4 colours of floors, 8,
	// 10 items, 11 params, 12 sequences, 13 spot animations, 16, 19 client variables, 32
	// hitsplats, 34 structs, 35 world-map elements, 39 tables) and those chosen here:
	static final int CONFIG_LOCATIONS = 6; // location definitions (DisplayManager.lookup)
	static final int CONFIG_NPCS = 9; // npc definitions (ResourceKeyLoader.load)
	static final int CONFIG_VARBITS = 14; // varbit definitions (VarpLookup.getVarpIndex)
	// The archives whose groups are all brought into memory before the title (the second stage).
	static final int[] ARCHIVES_IN_MEMORY = {ARCHIVE_CONFIG, ARCHIVE_INTERFACES, ARCHIVE_SCRIPTS, ARCHIVE_SPRITES, ARCHIVE_FONTS, ARCHIVE_BINARY, ARCHIVE_TEXTURES};
	// Names of files in the archives, chosen with the table: the fonts (groups of ARCHIVE_SPRITES
	// and ARCHIVE_FONTS) and the title image (ARCHIVE_BINARY, an image file whose left and right
	// halves are drawn at x 0 and 382). The logo's names are the code's ("logo", ...).
	static final AssetKey FONT_PLAIN = new AssetKey("font_plain");
	static final AssetKey FONT_BOLD = new AssetKey("font_bold");
	static final String TITLE_IMAGE = "title.jpg";
	// The world map's file in each of its groups of ARCHIVE_WORLD_MAP (Defaults names the groups).
	static final String WORLD_MAP = "map";

	static {
		// Set when the class loads, before any instance exists, so the names are in place before
		// the world map is ever loaded.
		Defaults.MAP_DATA.name = "mapdata";
		Defaults.REGION_DATA.name = "regiondata";
		Defaults.OVERLAY.name = "overlay.png";
		Defaults.ALTERNATE.name = "alternate";
		// The world map's loader (StateTracker) brings in, stage by stage, the files its decode
		// (WorldMapDataRenderer.load) reads next: the definition, the overlay if any, the regions.
		ArchiveName.PRIMARY.name = Defaults.MAP_DATA.name;
		ArchiveName.SECONDARY.name = Defaults.OVERLAY.name;
		ArchiveName.TERTIARY.name = Defaults.REGION_DATA.name;
	}

	// ---- stores and caches ----
	// What a reload empties (ClientBootstrap.resetClientForReload); the code names the stores but
	// not their caches, so each clears the caches of its kind that nothing else clears: location
	// definitions, the entity cache, the built textures (none before the title) and the lit player
	// models.
	static ObjectStoreAccess objectStore = guard -> SpotAnimation2.flushArchive(guard);
	static EntityStoreAccess entityStore = EntityUpdater::clearAll;
	static TextureStoreAccess textureStore = guard -> {
		if (Canvas3D.context.textureProvider != null) {
			((TextureManager) Canvas3D.context.textureProvider).clearCache();
		}
	};
	static ModelStoreAccess modelStore = guard -> SpriteSize.clearCaches(guard);
	static DefinitionCache entryCache;
	// Sprites by file index that replace the archive's own (IntHashTable.loadSprite only reads it).
	static Map spriteCache = new HashMap();
	// Only groups 0 to 20 are registered here (FileGroup.registerSelf).
	static FileGroup[] fileGroups = new FileGroup[21];
	static PlayerAppearance playerAppearance;
	static TimerState timerState = new TimerState();

	// ---- loading ----
	static List pendingChecks;
	static int totalWeight; // * -892585083
	static int pendingCheckIndex; // * 2034510043
	static boolean loadingOverlayVisible;

	// ---- world views ----
	static ObjectRegistry worldViews = new ObjectRegistry();
	/**
	 * The view that the npc, graphics, ground item, location and world entity packets act on; it
	 * stays null until the first world entry packet.
	 */
	static Actor3 worldView;
	static WorldViewListener worldViewListener;
	static List nodeContainers = new ArrayList();
	static int activeViewId = 1511140419; // * 1992130453, -1 (none) at first

	// ---- players ----
	static PlayerSync players = new PlayerSync();
	static int localPlayerIndex; // * 1658742543
	// The player drawn last and moved first, apart from the local player (EntityUpdater, Position
	// read it beside localPlayerIndex); nothing in the code names one, so -1 (none).
	static int primaryIndex = 137043421; // * -1617175157
	static boolean isWorldInstance;
	// 4 planes of 13 by 13 chunk slots, as the region packet fills them.
	static int[][][] instanceChunks = new int[4][13][13];
	static int plane; // * 1220971317
	static int publicChatMode;
	// Lower-case text public chat must contain to be shown; empty shows all.
	static String chatFilter = "";
	static int chatEffectsMode; // * -1805320555
	static int pendingUpdateCount; // * -2025025225
	/**
	 * Rebuilt by every npc update: the indices, pendingUpdateCount of them, whose update blocks
	 * HslColor.applyUpdates reads after the moves.
	 */
	static int[] pendingUpdateIndices;

	// ---- camera and viewport ----
	static int cameraYaw; // * -822079937
	static int cameraPitch; // * 583344695
	static int cameraTargetX; // * -625832873
	static int cameraTargetY; // * 2087472901
	static int pitchFloor; // * 81070831
	// While on, the scene draw leaves the camera where it is (it writes SavedCamera*) and each frame
	// turns it toward cameraTurnPitch and cameraTurnYaw (MouseRecorder.adjustCamera).
	static boolean secondaryCamera;
	static int cameraTurnPitch;
	static int cameraTurnYaw;
	static int orbState; // * -196739047
	static int viewportX; // * -974710557
	static int viewportY; // * -134624175
	static int viewportWidth; // * -8548079
	static int viewportHeight; // * 819474861
	// The scale of the scene's projection (chosen here: the code sets none).
	static int viewportZoom = 512 * 216122141; // * 1874270005
	// One slot per shake axis: x, z, y, yaw, pitch.
	static boolean[] shakeEnabled = new boolean[5];
	static int[] shakeJitter = new int[5];
	static int[] shakeAmplitude = new int[5];
	static int[] shakeSpeed = new int[5];
	static int[] shakeCycle = new int[5];
	static boolean drawHighlightedLast;

	// ---- overhead chat text ----
	// Room for this many texts a frame (chosen here: the code names no limit).
	static final int OVERHEAD_LIMIT = 50;
	static int overheadCount; // * -544191107
	static int[] overheadX = new int[OVERHEAD_LIMIT];
	static int[] overheadY = new int[OVERHEAD_LIMIT];
	static int[] overheadHalfWidth = new int[OVERHEAD_LIMIT];
	static int[] overheadHeight = new int[OVERHEAD_LIMIT];
	static int[] overheadColorType = new int[OVERHEAD_LIMIT];
	static int[] overheadEffect = new int[OVERHEAD_LIMIT];
	static int[] overheadCycles = new int[OVERHEAD_LIMIT];
	static String[] overheadText = new String[OVERHEAD_LIMIT];
	static int[][] overheadCharColors = new int[OVERHEAD_LIMIT][];
	// The last point projected to the screen, also where an overhead text is drawn.
	static int overheadDrawX; // * 2046643965, -1 when off screen
	static int overheadDrawY; // * 319882977, -1 when off screen
	// Colours of overhead colour types 0 to 5 (chosen here: yellow, the default of the others, then
	// red, green, cyan, magenta and white).
	static int[] colorTable = {0xffff00, 0xff0000, 0x00ff00, 0x00ffff, 0xff00ff, 0xffffff};

	// ---- menu and targeting ----
	static MenuState menu = new MenuState();
	static int menuIndex;
	static int pendingMenuIndex; // * -1597749263
	static int mouseCrossX;
	static int mouseCrossY;
	static int mouseCrossColor;
	static int mouseCrossState;
	static int destinationX;
	static int destinationY;
	static int facingTargetId;
	static int facingTargetState;
	static int itemSelected; // * 1538387369
	static boolean spellSelected;
	static int selectedSpellItemId; // * -1805685543
	static int selectedSpellChildIndex; // * -865398809
	static String selectedSpellName;
	static String selectedSpellActionName;
	static boolean altWalk;
	// The shell's keyboard handler.
	static TextUtils keyHandler = GameShell.inputHandler;
	// The text fields' key handler (registered with keyHandler at the start) and the field a held
	// button drags a selection in.
	static KeyInputHandler textInput = new KeyInputHandler();
	static Widget2 textDragWidget;
	static int effectId = -1907545195; // * 905001027, -1 (none) at first

	// ---- widgets and scripts ----
	static Widget2 clickedWidget;
	static Widget2 pendingWidget;
	static Widget2 activeObject;
	static int activeId = 1752676027; // * -486350451, the root interface group, -1 (none) at first
	static int viewedGroupId; // * -1603897549
	// The interface groups opened under a widget, keyed by its id (NetworkBridge.openInterface).
	static BoundedCache sceneObjects = new BoundedCache(8);
	// Root widgets: their bounds and redraw flags (GroupNode marks up to 100 of them).
	static int widgetCount; // * 697083101
	static int[] widgetX = new int[100];
	static int[] widgetY = new int[100];
	static int[] widgetWidth = new int[100];
	static int[] widgetHeight = new int[100];
	static boolean[] widgetDirty = new boolean[100];
	static ScriptEventImpl currentScriptEvent;
	static LinkedList2 pendingEvents = new LinkedList2();
	static int clientFlag; // * 1218523195
	static int clientValue; // * -839048141
	static int storedSetting; // * 1605014271
	static int scrollOffset; // * 1554066619
	static boolean suppressed;
	static boolean hintsEnabled;
	static boolean queueEnabled;
	static boolean levelSwitchPending;
	static boolean layerRenderEnabled;
	// Widget drag: the root being dragged and where it started.
	static Widget2 activeRoot;
	static Widget2 activeRootAux;
	static int activeX;
	static int activeLevel;
	static boolean busy;
	static boolean flagTg;

	// ---- the client's own files and the world list (preferences, client variables) ----
	// The client variables, read from their file once the title state (10) is reached.
	static VarCache varCache;
	// Set once the world-list fetch has ended, with a list or without one.
	static boolean worldListDone;

	// ---- social ----
	static ClanChannelImpl[] clanChannels;
	static ObjectRegistry channels;
	static RelationList relationList;
	// The friends chat (FriendsChatList.readStatic, applyUpdate), built by initSocial.
	static FriendsChatList friendsChat;
	// How many clan channels (and settings records, client.clanSettings) the client keeps, by
	// the channel index the clan packets and member actions give; chosen here.
	static final int CLAN_CHANNELS = 4;
	// The settings record of each clan channel slot, which keyed settings updates (EffectList)
	// change; no reader of a whole record is in the code, so each starts blank (key 0, count 0).
	static Archive[] clanSettings;
	// The trade-offer slots (the host's GrandExchangeOffer), by the slot the offer packet gives;
	// how many there are is chosen here.
	static GrandExchangeSlot[] offerSlots;

	// ---- the instance, as the host sees it ----
	Callbacks callbacks;
	// Runs the preference writes off the client thread, one at a time and in order.
	final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Display flags and sizes the host reads through the getters below; no method of this class
	 * assigns them.
	 */
	boolean depthTestEnabled;
	boolean stretchedEnabled;
	boolean resized;
	boolean gpu;
	boolean draggingWidget;
	Dimension realDimensions;
	Dimension stretchedDimensions;

	@Override
	public Callbacks getCallbacks() {
		return this.callbacks;
	}

	@Override
	public boolean isStretchedEnabled() {
		return this.stretchedEnabled;
	}

	/**
	 * Stretching is laid out by the host, which sets the real and stretched sizes again after this
	 * call; the client keeps nothing else to drop.
	 */
	@Override
	public void invalidateStretching(boolean resize) {
	}

	@Override
	public boolean isResized() {
		return this.resized;
	}

	@Override
	public boolean isGpu() {
		return this.gpu;
	}

	@Override
	public Dimension getRealDimensions() {
		return this.realDimensions;
	}

	@Override
	public Dimension getStretchedDimensions() {
		return this.stretchedDimensions;
	}

	@Override
	public boolean isDraggingWidget() {
		return this.draggingWidget;
	}

	/**
	 * The world list as last loaded (WorldEntry.loadWorlds); null before the first load.
	 */
	@Override
	public WorldEntry[] getWorldList() {
		return Span2.worlds;
	}

	@Override
	public WorldEntry createWorld() {
		return WorldEntry.createWorld();
	}

	/** The world map, once it is open. */
	Context getWorldMap() {
		return WorldMapHolder.worldMap;
	}

	/**
	 * The host sets the music volume (0 to 255): 0 stops the music, leaving 0 starts again what
	 * was stopped, and the level is saved with the preferences (InterpolatedPath.setActiveLevel).
	 */
	@Override
	public void setMusicVolume(int volume) {
		InterpolatedPath.setActiveLevel(volume, (byte) 1);
	}

	/** The textures (built at the title), which the host's renderer looks up by id. */
	@Override
	public TextureManager getTextureProvider() {
		return (TextureManager) Canvas3D.context.textureProvider;
	}

	/**
	 * The preferences the client loads and saves; the host changes them through Preferences.
	 */
	@Override
	public GamePreferences getPreferences() {
		return TileKind.preferences;
	}

	/**
	 * True when both the auth token and the session id hold a non-blank value (the same test as
	 * IntStack.hasCredentials).
	 */
	boolean hasSessionCredentials() {
		// Whitespace-only values count as absent: an auth token of three spaces trims to empty and
		// fails the test.
		return authToken != null && !authToken.trim().isEmpty() && null != FrameInfoReader.sessionId && !FrameInfoReader.sessionId.trim().isEmpty();
	}

	/**
	 * Whether the login screen may log in at once (MiscUtils.resetLoginScreen). The rule is not in
	 * the code (no field or method it could test is named for it), so login is never offered this
	 * way.
	 */
	boolean isLoginAvailable(int guard) {
		return false;
	}

	/**
	 * Called only on a null client (the null guard of TextEditor.releaseTask), which throws before
	 * the body runs, so the code shows nothing of what it does.
	 */
	void getIndexSprites() {
	}

	/**
	 * Whether a previous session can be resumed (MiscUtils.resetLoginScreen): when an auth token
	 * and a session id are held. This is IntStack.hasCredentials, the client test of the same
	 * static shape that nothing else calls.
	 */
	static boolean canResumeLogin(client instance, int guard) {
		return IntStack.hasCredentials(instance);
	}

	/**
	 * Whether the client can log in by itself (MiscUtils.resetLoginScreen). The rule is not in the
	 * code, so it never can.
	 */
	static boolean canAutoLogin(client instance, byte guard) {
		return false;
	}

	/**
	 * Writes encoded preferences to the preferences file, best effort like
	 * GamePreferences.requestPreferences: only the bytes up to the buffer's position are written,
	 * failures are swallowed and closing is tried on its own.
	 */
	static void writePreferences(PacketBuffer2 buffer) {
		BackingStore file = null;

		try {
			// Opened with true here, where readPreferences passes false; if openFile throws, file
			// stays null and the close step below does nothing.
			file = DisplayManager.openFile("", StorageConfig.active.location, true, (byte) 108);
			file.writeLimited(buffer.data, 0, -1275301079 * buffer.offset, 360639168);
		} catch (Exception e) {
			;
		}

		// A second try of its own, so the file is still closed when the write failed.
		try {
			if (file != null) {
				file.close(true, 9900179);
			}
		} catch (Exception e) {
			;
		}
	}

	/**
	 * Names the client's own files in the cache folder (DisplayManager.openFile: preferences.dat,
	 * and varcs2.dat for the client variables), reads the preferences and starts the fetcher the
	 * world list is requested through, from worldListUrl.
	 */
	static void openSettings(String worldListUrl) {
		// StorageConfig.active must be set first, because readPreferences opens the preferences
		// file by its location straight away.
		StorageConfig.active = new StorageConfig();
		StorageConfig.active.location = "preferences";
		ClientSettings.current = new ClientSettings();
		ClientSettings.current.profile = "varcs";
		// One object under two names, so a change made through either holder is seen through the
		// other.
		TileKind.preferences = ClientSettings.preferences = readPreferences();
		MapData.worldListUrl = worldListUrl;
		RegionChecker.defaultContext = new UrlFetcher(requiredRevision * 1539527819);
	}

	/**
	 * The preferences as the preferences file holds them; with no file, or an empty one, the
	 * defaults (GamePreferences reads a null buffer as none).
	 */
	static GamePreferences readPreferences() {
		PacketBuffer2 buffer = null;
		BackingStore file = DisplayManager.openFile("", StorageConfig.active.location, false, (byte) 108);
		if (file != null) {
			try {
				// The whole file is read into one array sized from its length; a failed read
				// leaves buffer null, so a damaged file gives the defaults.
				byte[] data = new byte[(int) file.length(0)];
				BackingStore.readFully(file, data, 0, data.length);
				buffer = data.length == 0 ? null : new PacketBuffer2(data);
			} catch (IOException e) {
			}
			try {
				// Closed in a try of its own, so a failed close keeps the buffer already read.
				file.closeNoSync(0);
			} catch (IOException e) {
			}
		}
		return new GamePreferences(buffer);
	}

	/**
	 * The title state's step each tick: the client variables are read from their file, once the
	 * loading stage has handed out the config archive (their definitions are in it), and the world
	 * list is fetched once; when a list is read, the host is told of it (WorldListLoad). A fetch
	 * that ends without a list leaves it empty and is not tried again.
	 */
	static void updateTitle() {
		// assignArchives sets Archives.config before loadTitle moves to state 10, so the variables
		// are normally made on the first title tick.
		if (varCache == null && Archives.config != null) {
			varCache = new VarCache();
		}
		if (!worldListDone) {
			boolean loaded = WorldEntry.loadWorlds();
			// The fetch ends for good when a list was read or no request is pending any more;
			// while a request is pending, loadWorlds is polled every tick.
			worldListDone = loaded || Config.pendingRequest == null;
			if (loaded) {
				// Every world of the list just read is told once, right after the read.
				for (WorldEntry world : Span2.worlds) {
					world.notifyWorldListLoaded(0);
				}
			}
		}
	}

	/**
	 * The menu entry that matches every given value, created for its slot on first use as
	 * MenuAction does; null when no entry of the menu matches.
	 */
	static ClientMenuEntry findMenuEntry(MenuState menu, int param0, int param1, int opcode, int identifier, int slot, int worldId, String option, String target) {
		// A linear scan over menu.count entries; the first entry whose eight values all match
		// wins, and Objects.equals lets a null option or target match a null.
		for (int index = 0; index < menu.count * -1865588633; index++) {
			if (menu.opcodes[index] == opcode && menu.identifiers[index] == identifier && menu.params0[index] == param0 && menu.params1[index] == param1 && menu.slots[index] == slot
					&& menu.worldIds[index] == worldId && java.util.Objects.equals(menu.options[index], option) && java.util.Objects.equals(menu.targets[index], target)) {
				// Created lazily and kept in menu.entries, so later lookups of the same slot
				// return the same ClientMenuEntry.
				ClientMenuEntry entry = menu.entries[index];
				if (entry == null) {
					entry = menu.entries[index] = new ClientMenuEntry(menu, index);
				}
				return entry;
			}
		}
		return null;
	}

	/** The host's clan rank for a rank value. */
	static ClanRank toClanRank(byte rank) {
		return new ClanRank(rank);
	}

	// The hooks below are where the host hears of a change. The client itself has nothing to do
	// there; the host program adds its own work to them.

	static void onViewWidthChanged(int index) {
	}

	static void onViewHeightChanged(int index) {
	}

	static void onViewWidthSet(int index) {
	}

	static void onViewHeightSet(int index) {
	}

	static void onViewWidthReset(int index) {
	}

	static void onUsernameChanged(int index) {
	}

	static void onWorkerCreated(int index) {
	}

	static void varpChanged(int varpId) {
	}

	static void applyMouseMode(int index) {
	}

	static void clearSelection(int index) {
	}

	static void beforeRegionLoad(boolean instance, BitPacketBuffer buffer) {
	}

	static void afterRegionLoad(boolean instance, BitPacketBuffer buffer) {
	}

	// Stand-in for the 2D output: the overlays drawn over the viewport; nothing is drawn here.
	static void drawViewportOverlays(int x, int y, int width, int height, int index) {
	}

	static void prepareRemoval(SceneObject object, boolean removeCached) {
	}

	/**
	 * Runs a script event the host built (ScriptEventImpl.run) as FriendComparator.runScript does:
	 * a JavaScriptCallback first argument runs directly, else the script is looked up and run. The
	 * two values runScript hands the interpreter are not in the code, and the interpreter
	 * (StateIndexTable.execute) reads neither, so 0 is passed.
	 */
	static void runScriptEvent(ScriptEventImpl event) {
		FriendComparator.runScript(event, 0, 0, (byte) 0);
	}

	/**
	 * Applies one queued change of a location (AngleTables.processMoves): what stands on the tile
	 * in that layer (0 walls, 1 wall decorations, 2 objects, 3 floor decorations, as
	 * ClanMember2.addLocation reads them) leaves the view's scene with its area sound, and location
	 * id, if not -1, takes its place with its shape and orientation; a location whose definition
	 * has a sound gets its area sound. The last value of the change (revision) is one no packet here
	 * sets.
	 */
	static void moveActor(Actor3 actors, int v1, int v2, int v3, int v4, int v5, int v6, int v7, int v8, int guard) {
		// The argument roles follow changeLocation's own scene call: v1 is the plane, v3 and v4
		// the tile, and v2 the layer; v5 is the new location id.
		AnimatedObject standing = actors.scene.findLocation(v1, v3, v4, v2);
		if (standing != null) {
			// The old location's area sound is removed, using its definition, before the location
			// itself leaves the scene.
			actors.removeAmbientSound(v1, v3, v4, DisplayManager.lookup(standing.id, 264960282));
		}
		actors.scene.removeLocation(v1, v3, v4, v2);
		if (v5 != -1) {
			// The tag is built from the plane, the tile, a fixed 2, the new id and the view's id
			// read through its factor.
			long tag = PathCalculator.computeTag(v1, v3, v4, 2, false, v5, actors.id * -139155621, 0);
			actors.scene.addLocation(v1, v3, v4, v2, tag, new AnimatedObject(actors, v5, v7, v6, v1, v3, v4, -1, false, null));
			actors.addAmbientSound(v1, v3, v4, v6, DisplayManager.lookup(v5, 264960282));
		}
	}

	/**
	 * Drops the session state on reload (ClientBootstrap.resetClientForReload, after the
	 * connection is closed): the mouse recorder stops, the packet reader and the login start
	 * over, and the update server hears that the client is logged out.
	 */
	static void resetSession() {
		// The recorder is told to stop before the reference goes; with Channel.recorder null,
		// gameStep sends no more samples.
		if (Channel.recorder != null) {
			Channel.recorder.running = false;
			Channel.recorder = null;
		}
		// Framing returns to no opcode read, so the next connection's first byte is taken as an
		// opcode, not as the rest of an old packet.
		serverOpcode = -1;
		serverPacketLength = -1;
		loginStep = 0;
		updateStore.sendPriorityCode(false);
	}

	/**
	 * Called with -1 once a drag has started (CurveLoadRangeTask.startGame), after the drag fields
	 * are set: a hook like those above, where the host hears of it; the client has nothing to do.
	 */
	static void resetState(int index) {
	}

	/**
	 * Builds the social holders the social packets fill, once at start: the friend and ignore
	 * lists (Actor.checker, which chat messages, players and the friends chat ask), the friends
	 * chat (its own rank is the member named as the local player), the clan channels with their
	 * settings records, and the trade-offer slots.
	 */
	static void initSocial() {
		Actor.checker = new FriendManager(NameFormat.current);
		// The friends chat finds its own name through this lambda at each call, so it gets null
		// while EffectList.sharedState is not yet set.
		friendsChat = new FriendsChatList(NameFormat.current, guard -> EffectList.sharedState == null ? null : EffectList.sharedState.username);
		clanChannels = new ClanChannelImpl[CLAN_CHANNELS];
		clanSettings = new Archive[CLAN_CHANNELS];
		// Every settings record starts blank, so packet 10 always has a record for an index below
		// CLAN_CHANNELS; the channels stay null until packet 8.
		for (int i = 0; i < CLAN_CHANNELS; ++i) {
			clanSettings[i] = new Archive();
		}
		// There are eight offer slots: a slot byte of 8 or more in packet 12 throws, and
		// readServerPacket reports it and drops the packet.
		offerSlots = new GrandExchangeSlot[8];
	}

	// ---- GameShell ----

	/**
	 * The applet entry. It takes the parameters the host gives ("cache", the folder of the disk
	 * cache; "host" and "port", where the update connection goes; "soundFile", a WAV file for what
	 * the sound device plays), opens the sound device, asks for the view size and starts the shell,
	 * whose loader thread then runs run().
	 */
	@Override
	public void init() {
		// The instance is published in ClientHolder before any other step of startup.
		ClientHolder.client = this;
		// FileCache opens files only in a folder that exists, and only once it is initialized.
		File folder = new File(this.getParameter("cache"));
		// mkdirs also makes missing parent folders and does not fail when the folder exists; a
		// missing "cache" parameter makes new File throw NullPointerException.
		folder.mkdirs();
		CacheLocation.cacheFile = folder;
		Directories.cacheFile = folder;
		FileCache.initialized = true;
		// Must follow the lines above: openSettings reads the preferences file at once, through
		// FileCache.
		openSettings(this.getParameter("worldListUrl"));
		updateHost = this.getParameter("host");
		// Both ports must be decimal integers; a missing or malformed one makes Integer.parseInt
		// throw NumberFormatException and stops startup.
		updatePort = Integer.parseInt(this.getParameter("port"));
		gamePort = Integer.parseInt(this.getParameter("gamePort"));
		GameConstants.savedUsername = this.getParameter("username");
		GameConstants.savedPassword = this.getParameter("password");
		// Auto-login depends on the username alone; stepGameState uses it once, on the first title
		// tick.
		autoLogin = GameConstants.savedUsername != null;
		// The modulus may be left out, and rsaModulus then stays null; the exponent may not, since
		// new BigInteger throws on a null string.
		if (this.getParameter("modulus") != null) {
			rsaModulus = new BigInteger(this.getParameter("modulus"), 16);
		}
		rsaExponent = new BigInteger(this.getParameter("exponent"), 16);
		// Started now, so the SecureRandom has long been made by the time loginStep 3 waits on
		// isSeedDone.
		seedSource = new SeedSource();
		initSocial();
		SoundManager.open(this.getParameter("soundFile"));
		// The view is asked for 765 by 503 before the shell starts; the heap then goes as
		// maxMemory() >> 20, so a heap of 536870912 bytes passes 512.
		this.setCanvasSize(VIEW_WIDTH, VIEW_HEIGHT, (byte) 8);
		// The heap size is given in megabytes; the client starts logged out.
		startApplet(this, VIEW_WIDTH, VIEW_HEIGHT, (int) (Runtime.getRuntime().maxMemory() >> 20), 0, (short) 0);
	}

	/**
	 * One-time setup on the client thread, once the canvas is built: keyboard and mouse on the
	 * canvas, then the disk cache and the archives 0 to 20. Each new archive queues a request for
	 * the index of archive indexes (PageCacheManager.queueDispatchChecked), which the update
	 * connection then fetches.
	 */
	@Override
	protected void initCore(int guard) {
		// The shell's key table writes key codes up to 520; -1 is a key with no id (TextUtils.keyId).
		KeyMapping.codes = new int[521];
		// Filled with -1 first, so any code that neither fillKeyCodes nor the shell sets reads as
		// a key with no id.
		Arrays.fill(KeyMapping.codes, -1);
		// The letters, digits and editing keys go in before initKeyMapWindows adds the shell's
		// entries.
		fillKeyCodes();
		this.initKeyMapWindows();
		addMouseListeners(this, guard);
		this.registerInput(textInput, 0);
		GameShell.setupClipboard(this);
		try {
			// The data file is buffered by ten sectors each way, and each index file by 6 * 1000
			// bytes each way.
			cacheData = openCacheStream("cache.dat2", Callback.SECTOR_SIZE * 10);
			cacheMetaIndex = openCacheStream("cache.idx255", 6 * 1000);
			// Made before the loop because every FileGroup is built with it to queue its requests.
			updateStore = new PageCacheManager();
			// An index entry holds the size in three bytes, so no entry is larger than 0xFFFFFF.
			Callback metaStore = new Callback(255, cacheData, cacheMetaIndex, 0xFFFFFF);
			// One index file per slot of cacheIndexes, 0 to 20; each archive's Callback shares the
			// one data file with all the others.
			for (int archive = 0; archive < cacheIndexes.length; ++archive) {
				cacheIndexes[archive] = openCacheStream("cache.idx" + archive, 6 * 1000);
				// The group registers itself in fileGroups.
				new FileGroup(new Callback(archive, cacheData, cacheIndexes[archive], 0xFFFFFF), metaStore, updateStore, archive, false, true, true, false, false);
			}
		} catch (IOException e) {
			// A cache file that cannot be opened ends startup with an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	/**
	 * The client key ids of the letter, digit and editing keys (KeyMapping.codes; the shell fills
	 * the punctuation keys). The ids, chosen here, follow those the code shows: the punctuation
	 * ids run along the keyboard's rows ('-' 26 after the digits, '[' 42 after P, ';' 57 after L,
	 * ',' 71 after M), and the text fields' commands name Escape 13, A 48, X 65, C 66, V 67, Shift
	 * 81, Control 82, Enter 84, Backspace 85, the arrows 96 to 99, Delete 101, Home 102, End 103,
	 * Page Up 104 and Page Down 105.
	 */
	static void fillKeyCodes() {
		String[] rows = {"1234567890", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
		int[] firstIds = {16, 32, 48, 64};
		for (int row = 0; row < rows.length; ++row) {
			for (int i = 0; i < rows[row].length(); ++i) {
				// Indexed by the character, which for 0-9 and A-Z equals its AWT key code: 'Q'
				// (81) gets 32, 'W' gets 33, and 'M', seventh of its row, gets 64 + 6 = 70.
				KeyMapping.codes[rows[row].charAt(i)] = firstIds[row] + i;
			}
		}
		int[][] keys = {{KeyEvent.VK_ESCAPE, 13}, {KeyEvent.VK_SHIFT, 81}, {KeyEvent.VK_CONTROL, 82}, {KeyEvent.VK_ENTER, 84},
				{KeyEvent.VK_BACK_SPACE, 85}, {KeyEvent.VK_LEFT, 96}, {KeyEvent.VK_RIGHT, 97}, {KeyEvent.VK_UP, 98}, {KeyEvent.VK_DOWN, 99},
				{KeyEvent.VK_DELETE, 101}, {KeyEvent.VK_HOME, 102}, {KeyEvent.VK_END, 103}, {KeyEvent.VK_PAGE_UP, 104}, {KeyEvent.VK_PAGE_DOWN, 105}};
		for (int[] key : keys) {
			// None of these key codes is the value of a digit or capital letter, so no row entry
			// is overwritten, and all of them are below 521.
			KeyMapping.codes[key[0]] = key[1];
		}
	}

	/** Opens a file of the cache folder for reading and writing, buffered by size bytes each way. */
	static BufferedStream openCacheStream(String name, int size) throws IOException {
		return new BufferedStream(new BackingStore(FileCache.openCacheFile(name), "rw", -1L), size, size);
	}

	/**
	 * One logic tick: the cycle counter moves on by one, the update connection is served, queued
	 * script events run, the game state takes its step, changed client variables are saved when
	 * due, the world map moves on (Context.update) and the sound moves on (SoundManager.update).
	 */
	@Override
	protected void updateGame(byte guard) {
		// Counted first, so every later step of this tick sees the new cycle.
		cycle += -582481963;
		// Served before the state step, so blocks that have arrived are in their groups when
		// updateLoading measures completion.
		serveUpdates();
		SoundManager.update();
		// Run before the state step, so events that this tick's processInput queues wait until the
		// next tick.
		runScriptEvents();
		stepGameState();
		// Changed client variables are written at most once a minute (VarCache.checkAutoSave).
		if (varCache != null) {
			varCache.checkAutoSave(-1071324675);
		}
		Context.update();
	}

	/**
	 * Runs the script events that clicks and widget handlers queued, oldest first, then those of
	 * the text fields (focus and submit, EventKeys).
	 */
	static void runScriptEvents() {
		// Each queue is drained until empty, including events a script adds to it, before the next
		// queue starts.
		for (ScriptEventImpl event; (event = ScriptQueue.events.pollFirst()) != null;) {
			runScriptEvent(event);
		}
		for (ScriptEventImpl event; (event = (ScriptEventImpl) EventKeys.events.takeFirst()) != null;) {
			runScriptEvent(event);
		}
	}

	/** The step of the current game state, once a logic tick. */
	static void stepGameState() {
		// Any state value without a case does nothing this tick.
		switch (ConfigKeys.gameState * -63164875) {
		case 0:
			updateLoading();
			break;
		case 10:
			updateTitle();
			// A username given as a setting logs in, once.
			if (autoLogin) {
				// Cleared before logging in, so a failed login returns to the title without
				// another try.
				autoLogin = false;
				ValueNode.applyLoginMode((byte) 0);
			}
			break;
		case 20:
			// States 20 and 40 share loginStep; the flag only changes how the first step starts
			// and how a failure ends.
			loginStep(false);
			break;
		case STATE_LOGGED_IN:
			gameStep();
			break;
		case 40:
			loginStep(true);
			break;
		}
	}

	// ---- the login (game state 20, and 40 to reconnect) ----

	/**
	 * One step of the login exchange (layout chosen here), one a tick:
	 * 0: a socket to updateHost:gamePort is asked of the network thread (in state 40 the old
	 *    stream, kept in Noise.sharedCacheTable, is closed first);
	 * 1: once open, it becomes the login stream;
	 * 2: the server's proof-of-work challenge: a byte of difficulty (leading zero bits of the
	 *    SHA-256) and a byte of length,
	 * 3: then that many bytes of input text; the client finds a nonce (ProofOfWork) and sends its
	 *    login block (sendLogin);
	 * 4: the server's status byte: LOGIN_OK logs in (loggedIn), any other refuses the login.
	 * A refusal or a failed connection is logged and goes back to the title (state 10); in state
	 * 40 it reloads (ClientBootstrap.resetClientForReload).
	 */
	static void loginStep(boolean reconnect) {
		try {
			if (loginStep == 0) {
				if (reconnect && Noise.sharedCacheTable != null) {
					Noise.sharedCacheTable.close();
					Noise.sharedCacheTable = null;
				}
				// The request returns at once; step 1 polls its slot on the following ticks.
				loginSocket = NetworkThread.requestSocket(appletLoader, updateHost, gamePort, (short) 0);
				loginStep = 1;
			} else if (loginStep == 1) {
				// A failed connect becomes an IOException, so the one catch below handles it like
				// any other failure.
				if (loginSocket.state == ValueSlot.STATE_LOCKED) {
					throw new IOException("no connection to " + updateHost + ":" + gamePort);
				}
				if (loginSocket.state == ValueSlot.STATE_READY) {
					loginStream = NetworkBridge.openConnection((Socket) loginSocket.value, 40000, 5000, (byte) 0);
					// The slot is dropped once its socket has a stream, so step 1 cannot wrap it
					// twice.
					loginSocket = null;
					loginStep = 2;
				}
			} else if (loginStep == 2 && loginStream.isReadable(2)) {
				challengeBits = loginStream.readByte((byte) 0);
				challengeLength = loginStream.readByte((byte) 0);
				loginStep = 3;
			} else if (loginStep == 3 && loginStream.isReadable(challengeLength) && seedSource.isSeedDone()) {
				sendLogin();
				// Set only after sendLogin returns; an IOException inside it reaches the catch
				// with the step still 3, and loginFailed resets it.
				loginStep = 4;
			} else if (loginStep == 4 && loginStream.isReadable(1)) {
				int status = loginStream.readByte((byte) 0);
				// One status byte is read; any value other than LOGIN_OK, e.g. 3, logs "login
				// refused: status 3".
				if (status == LOGIN_OK) {
					loggedIn();
				} else {
					loginFailed(reconnect, "login refused: status " + status);
				}
			}
		} catch (IOException e) {
			// An IOException from any step, including the failed connect, ends the login through
			// loginFailed.
			loginFailed(reconnect, "login failed: " + e.getMessage());
		}
	}

	/**
	 * Answers the challenge with the login block: a short of length, then the RSA block
	 * (PacketBuffer2.encryptRsa: a short of length and the key's power of a byte 1 and the four
	 * ISAAC seeds), then, XTEA'd with the seeds as key over its whole 8-byte blocks
	 * (PacketBuffer2.encryptTea), the nonce (long), the username and password (C strings) and the
	 * archive checksums (PlayerGroup.writeChecksums).
	 */
	static void sendLogin() throws IOException {
		byte[] input = new byte[challengeLength];
		// Read whole at once, because step 3 ran only when challengeLength bytes were readable.
		loginStream.readFully(input, 0, challengeLength);
		// ISO-8859-1 maps each byte to one char, so the text keeps exactly challengeLength
		// characters.
		String text = new String(input, StandardCharsets.ISO_8859_1);
		ProofOfWork work = new ProofOfWork(null);
		long nonce = 0;
		// Nonces are tried from 0 upward inside the logic tick. Each difficulty bit doubles the
		// expected number of tries (about 65536 for 16 bits) and delays the tick by that much.
		while (!work.meetsDifficulty(challengeBits, text, nonce)) {
			++nonce;
		}
		SecureRandom random = seedSource.getSeedChecked(0);
		// Four fresh 32-bit seeds per login: they key the XTEA of this block and, in loggedIn,
		// both ciphers of the game connection.
		loginSeeds = new int[] { random.nextInt(), random.nextInt(), random.nextInt(), random.nextInt() };
		// The leading 1 keeps the number positive and the seeds' leading zero bytes.
		PacketBuffer2 rsa = new PacketBuffer2(300);
		PacketBuffer2.writeByteStatic(rsa, 1, (byte) 0);
		for (int seed : loginSeeds) {
			rsa.writeInt(seed);
		}
		rsa.encryptRsa(rsaExponent, rsaModulus, (byte) 0);
		NodePool login = NodePool.obtain();
		login.buffer = new BitPacketBuffer(5000);
		// The body starts after two bytes kept for the length short written at the end.
		login.buffer.offset = 2 * 1396955417;
		PacketBuffer2.putBytes(login.buffer, rsa.data, 0, rsa.offset * -1275301079, -1969863788);
		// start marks where the RSA block ends; only what follows it is enciphered.
		int start = login.buffer.offset * -1275301079;
		login.buffer.writeLong(nonce);
		login.buffer.writeCString(CredentialStore.username, 0);
		login.buffer.writeCString(CredentialStore.password, 0);
		PlayerGroup.writeChecksums(login, (short) 0);
		int end = login.buffer.offset * -1275301079;
		// Enciphered in place between start and end: with 21 bytes past start, the first 16 are
		// enciphered and the last 5 go plain.
		login.buffer.encryptTea(loginSeeds, start, end);
		login.buffer.offset = 0;
		// The length leaves out its own two bytes, so a packet ending at byte 150 carries 148.
		PacketBuffer2.writeShortStatic(login.buffer, end - 2, (byte) 0);
		loginStream.writeBytes(login.buffer.data, 0, end);
	}

	/**
	 * Logged in: the game connection (client.connection) takes the login stream, its outgoing
	 * cipher is seeded with the seeds and the incoming one with each seed plus one; the update
	 * server hears it (PageCacheManager.sendPriorityCode) and the mouse recorder starts.
	 */
	static void loggedIn() {
		PacketWriter writer = new PacketWriter();
		// The outgoing cipher, seeded with the raw seeds; NodePool.create takes it from
		// connection.socketStream for every packet queued later.
		writer.socketStream = new RandomEngine(loginSeeds);
		int[] serverSeeds = new int[4];
		for (int i = 0; i < 4; ++i) {
			// Each incoming key is its seed plus one, so the two directions differ: seeds {5, 9,
			// 2, 7} give {6, 10, 3, 8}, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
			serverSeeds[i] = loginSeeds[i] + 1;
		}
		writer.inboundBuffer.setIsaacKeys(serverSeeds, (byte) 0);
		writer.setConnection(loginStream, (byte) 0);
		// The writer now owns the login stream, and loginStream is cleared so loginFailed can
		// never close it.
		connection = writer;
		loginStream = null;
		loginStep = 0;
		// Framing starts fresh for this connection, and the mouse gap clock starts from 0.
		serverOpcode = -1;
		serverPacketLength = -1;
		lastMouseSampleTime = 0;
		// The look the character design changes (HttpMethod.runClientOp): gender 0's default
		// kits, colours 0.
		playerAppearance = new PlayerAppearance();
		playerAppearance.setData(null, null, new int[5], 0, -1, (byte) 0);
		// The state changes before the recorder starts; gameStep runs from the next tick on.
		DisplayManager.setState(STATE_LOGGED_IN, (byte) 0);
		updateStore.sendPriorityCode(true);
		Channel.recorder = new MouseRecorder();
		// The recorder runs as a task of the network thread; sendMouseSamples reads its arrays
		// under recorder.lock.
		MouseRecorder.sampler = NetworkThread.submitTo(appletLoader, Channel.recorder, 10);
		logger.info("logged in as {}", CredentialStore.username);
	}

	/** Ends a login that failed: its stream closes and the client goes back to the title. */
	static void loginFailed(boolean reconnect, String message) {
		logger.info(message);
		// The stream and any pending socket are dropped and the step is reset, so the next attempt
		// starts at step 0.
		if (loginStream != null) {
			loginStream.close();
			loginStream = null;
		}
		loginSocket = null;
		loginStep = 0;
		if (reconnect) {
			ClientBootstrap.resetClientForReload(0);
		} else {
			DisplayManager.setState(10, (byte) 0);
		}
	}

	// ---- logged in (game state 30) ----

	/**
	 * A tick of the game connection: a reflection check queued before this tick is answered, the
	 * server packets that have arrived are handled, the terrain of a region load is read once its
	 * map groups are in (TileHeights.loadTerrain), the friends' login and logout notices that are
	 * due go to the chat history (FriendManager.pruneFriends), keys and clicks are taken
	 * (processInput), the scene takes its step once in the world (updateScene), the mouse samples
	 * are queued and the queued packets sent (PacketWriter.flushPackets). A failed read or write
	 * loses the connection (SpotAnimation2.refreshClientState: state 40).
	 */
	static void gameStep() {
		try {
			// One check a tick: sendReflectionCheck answers only the oldest, and later ones wait
			// for the following ticks.
			if (ReflectionChecks.sharedSlot.first() != null) {
				sendReflectionCheck();
			}
			// The body is empty: readServerPacket does the work, and the state test stops reading
			// as soon as a handler has left state 30.
			while (ConfigKeys.gameState * -63164875 == STATE_LOGGED_IN && readServerPacket(connection)) {
			}
			InterfaceLoader.updateOpen();
			Actor.checker.pruneFriends();
			TileHeights.loadTerrain();
			processInput();
			// There is no scene step until enterWorld has made the top-level view.
			if (GameState2.topLevelView != null) {
				updateScene();
			}
			if (Channel.recorder != null) {
				// Samples are queued only while a recorder exists, from loggedIn until
				// resetSession drops it.
				sendMouseSamples(Channel.recorder);
			}
			// Flushed last, so everything queued in this tick, including the mouse samples, goes
			// out together.
			connection.flushPackets();
		} catch (IOException e) {
			// Only IOException is caught here; a RuntimeException from a handler is already caught
			// per packet in readServerPacket.
			logger.info("connection lost: {}", e.getMessage());
			SpotAnimation2.refreshClientState((byte) 0);
		}
	}

	/**
	 * The keyboard and mouse, a tick logged in. Each key event goes to the bindings (the text
	 * fields' KeyInputHandler) as a ScriptCondition, until one takes it. A press builds the menu
	 * from what is under it (MenuActions). A left press on a text field focuses it
	 * (KeyInputHandler.bindTarget) and places its caret (TextEditor.mousePress), and goes no
	 * further; one on a component with a drag target starts a drag (CurveLoadRangeTask.startGame);
	 * other presses go to the menu. While the button is held, the pressed field's selection follows
	 * the mouse (TextEditor.dragTo); its release ends the drag.
	 */
	static void processInput() {
		for (int event; (event = readKey()) != -1;) {
			// A key event packs the condition's two values into its high and low 16 bits, so
			// 0x00050041 gives (5, 65); readKey's -1 ends the loop.
			ScriptCondition condition = new ScriptCondition(event >>> 16, event & 0xffff);
			for (InputBinding binding : keyHandler.getBindings()) {
				if (ScriptCondition.testCondition(condition, binding)) {
					break;
				}
			}
		}
		// takeClick gives 0 when no press is waiting; clickX and clickY hold where the press was.
		int button = MouseHandler.takeClick();
		int x = MouseHandler.clickX;
		int y = MouseHandler.clickY;
		if (button != 0) {
			// While a menu is open no widget is built, so the press goes straight to
			// MenuActions.click.
			Widget2 widget = MenuActions.open ? null : MenuActions.build(x, y);
			TextEditor editor = widget == null ? null : widget.getEditor(0);
			if (editor != null && button == 1) {
				KeyInputHandler.bindTarget(textInput, widget);
				// The caret is placed relative to the widget's origin, read through its factors;
				// the last argument says whether key id 81, Shift in fillKeyCodes, is down.
				editor.mousePress(x - widget.originX * 1720170959, y - widget.originY * -314541625, false, keyHandler.isDown(81, 0));
				textDragWidget = widget;
				// A focusing press returns here: it starts no drag and never reaches the menu.
				return;
			}
			// Bits 17 to 19 of the flags say whether the widget drags: flags 0x20000 give 1 and
			// start one, and the press still goes on to the menu.
			if (widget != null && button == 1 && (WidgetFlags.getFlags(widget, 0) >> 17 & 7) != 0) {
				CurveLoadRangeTask.startGame(widget, x, y, 0);
			}
			MenuActions.click(button, x, y);
		} else if (MouseHandler.state == 0) {
			// Button up: both the text drag and the dragged root end.
			textDragWidget = null;
			activeRoot = null;
		} else if (textDragWidget != null) {
			// The selection follows the last mouse point, relative to the same origin as the
			// press.
			textDragWidget.getEditor(0).dragTo(MouseHandler.lastX * -41687009 - textDragWidget.originX * 1720170959, MouseHandler.lastY * -1952176513 - textDragWidget.originY * -314541625, 0);
		}
	}

	/**
	 * Reads one server packet into the connection's inboundBuffer once all of it has arrived and
	 * hands it to handleServerPacket; false while it is incomplete. The opcode comes through the
	 * incoming cipher, one byte or, when that reads 128 or more, two
	 * (BitPacketBuffer.hasMoreBytes, readUnsignedShort); the length, where SERVER_PACKET_SIZES
	 * asks for one, and the body are plain.
	 */
	static boolean readServerPacket(PacketWriter writer) throws IOException {
		ByteStream stream = writer.getConnection((byte) 0);
		BitPacketBuffer buffer = writer.inboundBuffer;
		// serverOpcode and serverPacketLength keep the progress between calls, so a packet split
		// over several ticks resumes where it stopped.
		if (serverOpcode == -1) {
			if (!stream.isReadable(1)) {
				return false;
			}
			// Read into the buffer's own data with offset reset to 0, so the cipher-aware readers
			// decode the byte just read.
			stream.readFully(buffer.data, 0, 1);
			buffer.offset = 0;
			serverOpcode = buffer.hasMoreBytes((byte) 1) ? -2 : buffer.readUnsignedByte(0);
		}
		if (serverOpcode == -2) {
			if (!stream.isReadable(1)) {
				return false;
			}
			// The second opcode byte goes to data[1], so readUnsignedShort takes both bytes from
			// offset 0.
			stream.readFully(buffer.data, 1, 1);
			buffer.offset = 0;
			serverOpcode = buffer.readUnsignedShort((byte) 1);
		}
		if (serverPacketLength == -1) {
			// Opcode 2 (size 7) takes the size as is, opcode 7 (-1) reads one length byte first,
			// and opcode 4 (-2) reads a length short; -size is the length field's width.
			int size = SERVER_PACKET_SIZES[serverOpcode];
			if (size < 0) {
				if (!stream.isReadable(-size)) {
					return false;
				}
				stream.readFully(buffer.data, 0, -size);
				buffer.offset = 0;
				size = size == -1 ? PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) : buffer.readUnsignedShort(0);
			}
			serverPacketLength = size;
		}
		// The body waits until all of it has arrived; a body of 0 bytes, as for packet 28, passes
		// at once.
		if (!stream.isReadable(serverPacketLength)) {
			return false;
		}
		// The body overwrites the buffer from index 0, so every handler reads its fields from the
		// start.
		stream.readFully(buffer.data, 0, serverPacketLength);
		buffer.offset = 0;
		int opcode = serverOpcode;
		int length = serverPacketLength;
		// Framing is reset before the handler runs, so a handler that throws still leaves the
		// reader at the next packet's start.
		serverOpcode = -1;
		serverPacketLength = -1;
		try {
			handleServerPacket(opcode, buffer, length);
		} catch (RuntimeException e) {
			// A handler that rejects its body throws (a player update whose bits do not use its
			// length, for one); the packet is dropped and the error reported to the host.
			BitPacking.logClientError("server packet " + opcode, e, (byte) 74);
		}
		return true;
	}

	/**
	 * Runs the handler of a server packet on its body (read from buffer, at its start; length
	 * bytes). A negative clan channel index is the channel ChannelRegistry.holder holds, as
	 * WidgetTask.sendWidgetAction reads it.
	 */
	static void handleServerPacket(int opcode, BitPacketBuffer buffer, int length) {
		switch (opcode) {
		case 0:
			Timer.dispatchAction(PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0), 0);
			break;
		case 1:
			InterfaceLoader.openRoot(buffer.readUnsignedShort(0));
			break;
		case 2:
			// Java evaluates arguments left to right, so the component, group and mode are read in
			// the body's order; packets 11, 22 and 25 rely on the same.
			NetworkBridge.openInterface(buffer.readInt(0), buffer.readUnsignedShort(0), PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0), -598932649);
			break;
		case 3:
			InterfaceLoader.close(buffer.readInt(0));
			break;
		case 4:
			Actor.checker.readState(buffer, length, -882546654);
			break;
		case 5:
			Actor.checker.ignores.read(buffer, length);
			break;
		case 6:
			FriendsChatList.readStatic(friendsChat, buffer, (short) 0);
			break;
		case 7:
			friendsChat.applyUpdate(buffer, 69206017);
			break;
		case 8: {
			// A channel index of 0 to CLAN_CHANNELS - 1 names a slot; 4 or more throws, and the
			// packet is dropped.
			int index = PacketBuffer2.readByteStatic2(buffer, 587875902);
			ClanChannelImpl channel = new ClanChannelImpl(buffer);
			if (index < 0) {
				ChannelRegistry.holder = channel;
			} else {
				clanChannels[index] = channel;
			}
			break;
		}
		case 9: {
			int index = PacketBuffer2.readByteStatic2(buffer, 587875902);
			// The delta goes to whatever channel is in place now; a slot packet 8 never filled
			// gives null.
			GroupNode.dispatchToChildren(new GroupNode(buffer), index < 0 ? ChannelRegistry.holder : clanChannels[index]);
			break;
		}
		case 10: {
			// Unsigned here, unlike packets 8 and 9, so no settings index reaches the registry's
			// channel.
			int index = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			EffectList.applyEffectsChecked(new EffectList(buffer), clanSettings[index], 0);
			break;
		}
		case 11:
			ObjectStore.sendMessage(PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0), buffer.readCString((byte) 1), buffer.readCString((byte) 1));
			break;
		case 12: {
			int slot = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			offerSlots[slot] = new GrandExchangeSlot(buffer, false);
			break;
		}
		case 13:
			MayaAnimation.loadedData = new PfList(buffer, false);
			break;
		case 14:
			// Only queued here; gameStep answers it at the start of the next tick.
			LinkedList2.addLast(ReflectionChecks.sharedSlot, new ReflectionCheck(buffer));
			break;
		case 15:
			MayaAnimation.notifyAnimation(buffer.readUnsignedShort(0), 0, (byte) 4);
			break;
		case 16:
			enterWorld(buffer);
			break;
		case 17:
			RegionLoader.loadMapRegions(false, buffer, REGION_GUARD);
			break;
		case 18:
			PlayerSync.readSyncUpdate(players, buffer, length, (byte) 9);
			break;
		case 19:
			updateNpcs(worldView, buffer);
			break;
		case 20:
			addGraphicsObject(worldView, buffer);
			break;
		case 21:
			addGroundItem(worldView, buffer);
			break;
		case 22:
			LocationManager.removeGroundItem(readTileByte(buffer), readTileByte(buffer), readTileByte(buffer), buffer.readUnsignedShort(0), buffer.readInt(0), -2000000000);
			break;
		case 23:
			changeGroundItem(worldView, buffer);
			break;
		case 24:
			changeLocation(worldView, buffer);
			break;
		case 25:
			ClanMember2.addLocation(readTileByte(buffer), readTileByte(buffer), readTileByte(buffer), readTileByte(buffer), readTileByte(buffer), readTileByte(buffer), buffer.readUnsignedShort(0), 0);
			break;
		case 26:
			updateWorldEntity(worldView, buffer);
			break;
		case 27:
			turnCamera(buffer);
			break;
		case 28:
			// Packet 28 has no body; it only hands the camera back to the local player.
			secondaryCamera = false;
			break;
		}
	}

	/** One unsigned byte of a body (tile coordinates, planes, layers, shapes). */
	static int readTileByte(BitPacketBuffer buffer) {
		return PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
	}

	/**
	 * The world entry (layout chosen here): the local player's slot as an unsigned short, then
	 * the bits PlayerSync.readLocalPlayer reads (the local 30-bit position, 18 bits for each other
	 * slot), then the region body of RegionLoader.loadMapRegions. The first entry makes the main
	 * world view (104 tiles square, 4 planes: the 13 chunks the region load spans), the top-level
	 * view of the registry.
	 */
	static void enterWorld(BitPacketBuffer buffer) {
		// Only the first entry spawns the main view; later entries keep it and only move the
		// player and load regions.
		if (GameState2.mainView == null) {
			worldView = worldViews.spawnCurrent(104, 104, 4);
			// All four holders point at one view, so any of them finds this one.
			GameState2.mainView = GameState2.topLevelView = GameState2.current = Region.current = worldView;
		}
		localPlayerIndex = buffer.readUnsignedShort(0) * -2001885201;
		players.readLocalPlayer(buffer, -51952950);
		// The local player is the state readLocalPlayer left in EffectList.sharedState;
		// renderFrame draws the scene only once this is set.
		LocalState.localPlayer = EffectList.sharedState;
		RegionLoader.loadMapRegions(false, buffer, REGION_GUARD);
	}

	/**
	 * The npcs' part of the npc update (layout chosen here; the code has only the update blocks):
	 * an unsigned short count, then per npc its index (unsigned short) and a byte whose low two
	 * bits say what it does: 0 stays, 1 is added (its definition as an unsigned short, then its
	 * tile in the view as two bytes), 2 walks to a tile (two bytes), 3 is removed; bit 0x80 lists it
	 * in pendingUpdateIndices. HslColor.applyUpdates then reads the listed npcs' update blocks.
	 */
	static void updateNpcs(Actor3 view, BitPacketBuffer buffer) {
		int count = buffer.readUnsignedShort(0);
		// Sized to the whole count, since every npc of the packet may ask for an update block.
		pendingUpdateIndices = new int[count];
		int pending = 0;
		for (int i = 0; i < count; ++i) {
			int index = buffer.readUnsignedShort(0);
			int move = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			// Looked up before the move is known; an add replaces whatever was at the index.
			PlayerActor npc = (PlayerActor) view.npcs.get(index);
			// The low two bits choose the move and bit 0x80 lists the npc: move byte 0x81 adds it
			// and lists it, while 0x02 walks it without listing.
			if ((move & 3) == 1) {
				npc = new PlayerActor();
				npc.resourceKeys = ResourceKeyLoader.load(buffer.readUnsignedShort(0), (byte) 0);
				ProfileTable.copyProperties(npc, 0);
				// The tile's x, then its y in the view, read left to right.
				npc.setPosition(PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0), PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0), 0);
				view.npcs.actors[index] = npc;
				view.npcIndices.setAt(index, 0);
			} else if ((move & 3) == 2) {
				npc.moveTo(view, PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0), PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0), Casing.SECOND, 0);
			} else if ((move & 3) == 3) {
				view.npcs.actors[index] = null;
				// Dropped from the index list too, so fillScene's sequence step no longer visits
				// it.
				removeNpcIndex(view.npcIndices, index);
			}
			if ((move & 0x80) != 0) {
				pendingUpdateIndices[pending++] = index;
			}
		}
		pendingUpdateCount = pending * 1023538311;
		// The update blocks follow the moves in the same body, so this can only run after the loop
		// has read them all.
		HslColor.applyUpdates(view, buffer, (byte) 0);
	}

	/** Takes index out of a view's npc index list; the last entry takes its place. */
	static void removeNpcIndex(IntStack indices, int index) {
		int size = indices.size((short) 0);
		for (int i = 0; i < size; ++i) {
			if (indices.values[i] == index) {
				// Order is not kept: removing 4 from [4, 7, 9] gives [9, 7]; an index not in the
				// list changes nothing.
				indices.values[i] = indices.values[size - 1];
				indices.size = (size - 1) * -501768011;
				return;
			}
		}
	}

	/**
	 * A graphics object at a tile (server packet 20; layout in SERVER_PACKET_SIZES): the spot
	 * animation plays at the tile's centre, height above the ground, from delay cycles on, in the
	 * view's spot animations, which the tick advances (fillScene); the host hears of it.
	 */
	static void addGraphicsObject(Actor3 view, BitPacketBuffer buffer) {
		int plane = readTileByte(buffer);
		// A tile becomes a fine coordinate, 128 per tile plus 64 for the centre, so tile 10 gives
		// 1344.
		int x = readTileByte(buffer) * 128 + 64;
		int y = readTileByte(buffer) * 128 + 64;
		int id = buffer.readUnsignedShort(0);
		// The byte is subtracted from the ground height there, so a larger byte puts the animation
		// higher.
		int height = TerrainHeight.getTileHeight(view, x, y, plane, (short) 206) - readTileByte(buffer);
		int delay = buffer.readUnsignedShort(0);
		// Queued at the end of the view's list; fillScene leaves it untouched until cycle reaches
		// its start cycle.
		LinkedList2.addLast(view.spotAnimations, new SpotAnimation(view, id, plane, x, y, height, delay, cycle * -195102339));
	}

	/**
	 * A ground item added (server packet 21): it goes last on its tile's item list, is placed
	 * (GroundItem.onSpawned) and the tile's pile is rebuilt.
	 */
	static void addGroundItem(Actor3 view, BitPacketBuffer buffer) {
		int plane = readTileByte(buffer);
		int x = readTileByte(buffer);
		int y = readTileByte(buffer);
		GroundItem item = new GroundItem();
		item.id = buffer.readUnsignedShort(0) * 1805420309;
		item.quantity = buffer.readInt(0) * -1153899375;
		item.tileX = x;
		item.tileY = y;
		// The scene id is the view's id read through its factor, tying the item to this view.
		item.sceneId = view.id * -139155621;
		// A tile's list is made on first use, so tiles without items hold none.
		if (view.groundItems[plane][x][y] == null) {
			view.groundItems[plane][x][y] = new LinkedList2();
		}
		LinkedList2.addLast(view.groundItems[plane][x][y], item);
		item.onSpawned();
		// The pile is rebuilt last, after the item is on the list and onSpawned has run.
		ArchiveIndex.refreshTile(plane, x, y, 0);
	}

	/**
	 * A ground item's quantity changed (server packet 23): the first item of the tile with that id
	 * and the old quantity tells the host (GroundItem.onQuantityChanged) and takes the new one.
	 */
	static void changeGroundItem(Actor3 view, BitPacketBuffer buffer) {
		int plane = readTileByte(buffer);
		int x = readTileByte(buffer);
		int y = readTileByte(buffer);
		int id = buffer.readUnsignedShort(0);
		int quantity = buffer.readInt(0);
		int newQuantity = buffer.readInt(0);
		LinkedList2 items = view.groundItems[plane][x][y];
		if (items != null) {
			for (GroundItem item = (GroundItem) items.first(); item != null; item = (GroundItem) items.next()) {
				// Only the first item matching both id and old quantity changes: with two piles of
				// 5 of one item, an update from 5 to 10 changes the earlier one.
				if (item.id * 2128121917 == id && item.quantity * -783328143 == quantity) {
					// The host hears first, while the item still holds the old quantity.
					item.onQuantityChanged(newQuantity);
					item.quantity = newQuantity * -1153899375;
					break;
				}
			}
			// The tile is rebuilt even when nothing matched; a tile without a list is left alone.
			ArchiveIndex.refreshTile(plane, x, y, 0);
		}
	}

	/**
	 * A location added, replaced or removed after a delay (server packet 24): the change is
	 * queued on the view (AngleTables.processMoves counts the delay down each tick and applies it
	 * through moveActor). A change queued for the same tile and layer is replaced; a new one
	 * records first what stands there now (the first set of the record), and has no end.
	 */
	static void changeLocation(Actor3 view, BitPacketBuffer buffer) {
		int plane = readTileByte(buffer);
		int x = readTileByte(buffer);
		int y = readTileByte(buffer);
		int layer = readTileByte(buffer);
		int shape = readTileByte(buffer);
		int orientation = readTileByte(buffer);
		int id = buffer.readUnsignedShort(0);
		int delay = buffer.readUnsignedShort(0);
		StringRecord change = null;
		// A queued change matches by plane, layer and tile, which the record keeps in its cursor,
		// length, mask and limit.
		for (StringRecord queued = (StringRecord) view.queue.first(); queued != null; queued = (StringRecord) view.queue.next()) {
			if (queued.cursor * -1209225183 == plane && queued.length * 2100731413 == layer && queued.mask * 55581095 == x && queued.limit * -1626548053 == y) {
				change = queued;
				break;
			}
		}
		if (change == null) {
			change = new StringRecord();
			change.cursor = plane * 1645138913;
			change.length = layer * 733299005;
			change.mask = x * -1978204649;
			change.limit = y * 2008572419;
			// What stands there is recorded only when the change is first queued, so a later
			// packet for the same spot keeps the original, not the earlier packet's result.
			AnimatedObject standing = view.scene.findLocation(plane, x, y, layer);
			change.capacity = (standing == null ? -1 : standing.id) * 874121975;
			change.position = (standing == null ? 0 : standing.orientation) * 831958839;
			change.total = (standing == null ? 0 : standing.type) * -1070738593;
			LinkedList2.addLast(view.queue, change);
		}
		// 65535 in the body means removal and is stored as -1, which moveActor takes as no new
		// location.
		change.state = (id == 65535 ? -1 : id) * 1304453649;
		change.size = orientation * 2066988855;
		change.version = shape * 1917945619;
		// A repeated packet restarts the delay from its own value.
		change.count = delay * -744076393;
		change.checksum = -1028800563;
	}

	/**
	 * A world entity (server packet 26, layout chosen here): its index (unsigned short), which is
	 * also the id of its own world view, then a byte: 0 added, then its view's width and height in
	 * tiles (bytes), the view's base in the world (two unsigned shorts) and where it stands; 1 moves
	 * to where it goes (WorldEntityImpl.setDestination; PlayerSync.refreshLocations steps it each
	 * tick). Where it stands or goes is its tile in this view (two bytes), then what
	 * ResourceLoader.decodeRegionA and decodeRegionB read: a byte of field sizes and the fine x,
	 * height, fine y and angle it adds.
	 */
	static void updateWorldEntity(Actor3 view, BitPacketBuffer buffer) {
		int index = buffer.readUnsignedShort(0);
		Position at = new Position();
		// The action byte is read once: 0 adds, and any other value moves.
		if (readTileByte(buffer) == 0) {
			Actor3 area = ObjectRegistry.createObject(worldViews, index, readTileByte(buffer), readTileByte(buffer), 4, ObjectKind.DEFAULT, 0);
			area.baseX = buffer.readUnsignedShort(0) * -847462361;
			area.baseY = buffer.readUnsignedShort(0) * -1025281175;
			WorldEntityImpl entity = new WorldEntityImpl(index, area);
			entity.setPosition(new MathUtil(), 0);
			// The tile's two bytes are read as arguments before decodeRegionA reads its own
			// fields, matching the body's layout.
			ResourceLoader.decodeRegionA(buffer, at, readTileByte(buffer), readTileByte(buffer));
			WorldEntityImpl.resetPath(entity, at, 0);
			// The entity joins this view's entity table and index list under the same index.
			view.entities.put(entity, index);
			view.entityIndices.setAt(index, 0);
		} else {
			ResourceLoader.decodeRegionB(buffer, at, readTileByte(buffer), readTileByte(buffer));
			((WorldEntityImpl) view.entities.get(index)).setDestination(at, 0);
		}
	}

	/**
	 * A camera turn (server packet 27, layout chosen here; the code has only its reader,
	 * MouseRecorder.adjustCamera): the camera stays where it is and turns, a frame at a time,
	 * toward the pitch and yaw, by the step plus speed per mille of what is left.
	 */
	static void turnCamera(BitPacketBuffer buffer) {
		// Pitch comes first, then yaw; the step and the speed go to the fields adjustCamera reads,
		// and secondaryCamera stays on until packet 28.
		cameraTurnPitch = buffer.readUnsignedShort(0);
		cameraTurnYaw = buffer.readUnsignedShort(0);
		IntHashTable.rangeEnd = readTileByte(buffer) * 2032894891;
		Utils.cameraSpeed = readTileByte(buffer) * -366001779;
		secondaryCamera = true;
	}

	/**
	 * The world's part of a logic tick (order chosen here): one cycle has gone for the animations,
	 * the world entities step along their paths, each view's queued location changes count down,
	 * then the top-level view's scene is filled (fillScene) and the world entity the local player
	 * is on goes into it with its own view (Timer.handleTrigger).
	 */
	static void updateScene() {
		// Set, not added: each tick counts one cycle, however long it has been since the last one.
		elapsedCycles = -2126360291;
		PlayerSync.refreshLocations(324490847);
		// Every view's queue counts down, not only the top-level view's, so changes in world
		// entities' views land too.
		for (Object view : worldViews) {
			AngleTables.processMoves((Actor3) view, 0);
		}
		// Only the top-level view is filled; the other views are only counted down above.
		fillScene(GameState2.topLevelView);
		Timer.handleTrigger(GameState2.topLevelView, 0);
	}

	/**
	 * Puts what moves in a view into its scene for this tick, in the order
	 * EntityUpdater.updatePlayerMovement fills a world entity's view (the code shows no other): the
	 * local player first, the primary player, the npcs' first pass, the other players (simplified
	 * in a crowd), the npcs' second pass, then the spot animations advance by the cycles gone and
	 * those finished or on another plane leave.
	 */
	static void fillScene(Actor3 view) {
		// The scene's draw cycle is set to the current cycle before anything is added.
		view.scene.drawCycle = cycle * -195102339;
		MiscUtils.maybeRedraw(view, 0);
		int local = localPlayerIndex * 1658742543;
		int primary = primaryIndex * -1617175157;
		// Each player's and npc's sequence steps on by the cycles gone (Actor.stepSequence).
		for (int i = 0; i < players.activeCount * -2126448481; ++i) {
			Player player = (Player) view.players.get(players.activeIndices[i]);
			if (player != null) {
				player.stepSequence(elapsedCycles * 1608579381);
			}
		}
		// The npcs are not null-checked: updateNpcs keeps npcIndices and the npcs in step, adding
		// and removing both together.
		for (int i = 0; i < view.npcIndices.size((short) 0); ++i) {
			((Actor) view.npcs.get(view.npcIndices.getAt(i, (byte) 0))).stepSequence(elapsedCycles * 1608579381);
		}
		// The local player moves first and alone, then the first viewport pass runs.
		Position.moveEntity(view, local, false, 250024176);
		// The primary player moves second unless there is none (negative) or it is the local
		// player.
		if (primary >= 0 && primary != local) {
			Position.moveEntity(view, primary, false, 250024176);
		}
		// The viewport is updated between passes: true after the local and primary player, false
		// after the rest.
		ViewportHelper.updateViewport(view, true, (byte) 5);
		for (int i = 0; i < players.activeCount * -2126448481; ++i) {
			int index = players.activeIndices[i];
			// The rest skip the local and primary player, who have already moved; true asks for
			// the simplified crowd pass.
			if (index != local && index != primary) {
				Position.moveEntity(view, index, true, 250024176);
			}
		}
		ViewportHelper.updateViewport(view, false, (byte) 5);
		for (SpotAnimation anim = (SpotAnimation) view.spotAnimations.first(); anim != null; anim = (SpotAnimation) view.spotAnimations.next()) {
			// An animation on another plane is dropped, not kept: at plane 1, a level-0 effect
			// goes.
			if (anim.level * -1342436349 != view.plane * 792933123 || anim.finished) {
				anim.detach();
			} else if (cycle * -195102339 >= anim.startCycle * 1242994835) {
				// Advanced by the cycles this tick counted; an animation that finishes in this
				// step leaves at once.
				SpotAnimation.advanceWith(anim, elapsedCycles * 1608579381, 65536);
				if (anim.finished) {
					anim.detach();
				} else {
					view.scene.addEntity(anim.level * -1342436349, anim.x * 970777365, anim.y * -164806355, anim.height * -1188767781, 60, anim, 0, -1L, false);
				}
			}
		}
	}

	/**
	 * Answers the oldest queued reflection check (ClientTasks.applyReflectionData) in a packet: a
	 * byte of length, then the answer.
	 */
	static void sendReflectionCheck() {
		NodePool packet = NodePool.create(TileKind.REFLECTION_CHECK, connection.socketStream);
		PacketBuffer2.writeByteStatic(packet.buffer, 0, (byte) 0);
		int start = packet.buffer.offset * -1275301079;
		ClientTasks.applyReflectionData(packet.buffer, 0);
		// The length is how far the offset moved past start, so a 12-byte answer gives 12.
		packet.buffer.writeByteChecked2(packet.buffer.offset * -1275301079 - start, 0);
		PacketWriter.enqueueStatic(connection, packet, (byte) -128);
	}

	/**
	 * Queues the mouse samples (MouseRecorder) once a packet's worth has been taken (layout chosen
	 * here): a byte of length, then per sample its x and y and the ms from the sample before's
	 * mouse time to its own (the time of the last mouse event when it was taken), as shorts. Later
	 * samples move to the front for the next packet.
	 */
	static void sendMouseSamples(MouseRecorder recorder) {
		// The count, the three arrays and the shift stay consistent under recorder.lock for any
		// code holding it.
		synchronized (recorder.lock) {
			int count = recorder.sampleCount * -546749483;
			// Fewer than 40 samples sends nothing: 39 waits, while 57 sends 40 and keeps 17.
			if (count < MOUSE_SAMPLES_PER_PACKET) {
				return;
			}
			NodePool packet = NodePool.create(TileKind.MOUSE_RECORDING, connection.socketStream);
			// 40 samples of three shorts make a 240-byte body.
			PacketBuffer2.writeByteStatic(packet.buffer, MOUSE_SAMPLES_PER_PACKET * 6, (byte) 0);
			for (int i = 0; i < MOUSE_SAMPLES_PER_PACKET; ++i) {
				// The first sample after a login has a gap of 0; later gaps chain across packets
				// through lastMouseSampleTime.
				long elapsed = lastMouseSampleTime == 0 ? 0 : recorder.timeSamples[i] - lastMouseSampleTime;
				lastMouseSampleTime = recorder.timeSamples[i];
				PacketBuffer2.writeShortStatic(packet.buffer, recorder.xSamples[i], (byte) 0);
				PacketBuffer2.writeShortStatic(packet.buffer, recorder.ySamples[i], (byte) 0);
				// Clamped to 0 to 65535 to fit the short, so a 70-second gap goes out as 65535 ms.
				PacketBuffer2.writeShortStatic(packet.buffer, (int) Math.max(0, Math.min(65535, elapsed)), (byte) 0);
			}
			count -= MOUSE_SAMPLES_PER_PACKET;
			// The leftovers move to the front: the 17 of the example go to indices 0 to 16.
			System.arraycopy(recorder.xSamples, MOUSE_SAMPLES_PER_PACKET, recorder.xSamples, 0, count);
			System.arraycopy(recorder.ySamples, MOUSE_SAMPLES_PER_PACKET, recorder.ySamples, 0, count);
			System.arraycopy(recorder.timeSamples, MOUSE_SAMPLES_PER_PACKET, recorder.timeSamples, 0, count);
			recorder.sampleCount = count * 1717558653;
			PacketWriter.enqueueStatic(connection, packet, (byte) -128);
		}
	}

	/**
	 * Game state 0. The first stage waits for every archive's index; then the archives go to their
	 * loaders and the second stage brings the groups of ARCHIVES_IN_MEMORY into memory (a check per
	 * archive in pendingChecks); once all are in, the title is loaded.
	 */
	static void updateLoading() {
		if (pendingChecks == null) {
			// Nothing else happens until the average index completion reaches 100.
			if (archivesPercent() < 100) {
				return;
			}
			// Done once: pendingChecks becomes non-null right after, so later ticks skip this
			// block.
			assignArchives();
			pendingChecks = new ArrayList();
			for (int archive : ARCHIVES_IN_MEMORY) {
				// One check per archive of ARCHIVES_IN_MEMORY, seven in all, labelled by archive
				// id.
				ItemComparator.addClient(fileGroups[archive], "archive " + archive, (byte) 0);
			}
		}
		// Checked every tick of the second stage, so the title loads on the first tick in which
		// all groups are in.
		if (WidgetTask.allChildrenReady((byte) 100)) {
			loadTitle();
		}
	}

	/** The archives' average index completion (FileGroup.getCompletion), 0 to 100. */
	static int archivesPercent() {
		int total = 0;
		int count = 0;
		for (FileGroup group : fileGroups) {
			if (group != null) {
				// Integer division floors, so the average reaches 100 only when every group does:
				// 20 groups at 100 and one at 58 give 2058 / 21 = 98.
				total += group.getCompletion(1000000000);
				++count;
			}
		}
		// No registered groups counts as complete.
		return count == 0 ? 100 : total / count;
	}

	/**
	 * Hands each archive of the table to the loaders and holders that read it. Several holders are
	 * one archive under other names; each gets it here.
	 */
	static void assignArchives() {
		FileGroup config = fileGroups[ARCHIVE_CONFIG];
		FileGroup models = fileGroups[ARCHIVE_MODELS];
		FileGroup sprites = fileGroups[ARCHIVE_SPRITES];
		AnimationDefinition.setArchives(config, fileGroups[ARCHIVE_FRAMES], fileGroups[ARCHIVE_SKELETAL], fileGroups[ARCHIVE_BASES]);
		Utils.setActiveSource(config, 0);
		SpotAnimation2.initArchive(config);
		ObjectStore.setArchive(config, 0);
		SoundEnvelope.setAudioArchive(config, 0);
		// These holders all take the same FileGroup object as config, not copies.
		Archive.instance = config;
		ArchiveSource.instance = config;
		ArchiveStore.archive = config;
		Archives.config = config;
		ConfigDefinition3.archive = config;
		ObjectDef.objectArchive = config;
		Sink.archive = config;
		StructDefinition.archive = config;
		// The body kits are config group 3's files (GroundItem.getHeaderObject); the design steps
		// through that many.
		ObjectDefinition2.loadCount = Archive2.getGroupFileCount(config, 3, 0) * -1806846013;
		CacheSizes.instance = models;
		ObjectDef.modelArchive = models;
		CacheStore.instance = sprites;
		ConfigDefinition.archiveStore = fileGroups[ARCHIVE_FONTS];
		GameArchives.mapArchive = fileGroups[ARCHIVE_MAPS];
		TrigTables.clock = fileGroups[ARCHIVE_SCRIPTS];
		ArchiveIndex.soundEffects = fileGroups[ARCHIVE_SOUND_EFFECTS];
		ManifestLoader.sharedInstance = fileGroups[ARCHIVE_MUSIC_TRACKS];
		GlobalState.resourceLoader = updateStore;
		// The archives whose index checksums go into the login packet (PlayerGroup.writeChecksums).
		// It names 22 holders for the 21 archives; FocusY, CameraY and GlobalState have no other
		// reader, so the last two share the spare archive.
		ConfigData.archive = config;
		ModelData.archive = models;
		Skeletons.archive = fileGroups[ARCHIVE_FRAMES];
		SkinBases.archive = fileGroups[ARCHIVE_BASES];
		FocusY.archive = fileGroups[ARCHIVE_SKELETAL];
		MapData.archive = fileGroups[ARCHIVE_MAPS];
		Interfaces.archive = fileGroups[ARCHIVE_INTERFACES];
		ClientScripts.archive = fileGroups[ARCHIVE_SCRIPTS];
		SpriteData.archive = sprites;
		FontMetrics.archive = fileGroups[ARCHIVE_FONTS];
		BinaryData.archive = fileGroups[ARCHIVE_BINARY];
		TextureData.archive = fileGroups[ARCHIVE_TEXTURES];
		SoundEffects.archive = fileGroups[ARCHIVE_SOUND_EFFECTS];
		MusicTracks.archive = fileGroups[ARCHIVE_MUSIC_TRACKS];
		MusicJingles.archive = fileGroups[ARCHIVE_MUSIC_JINGLES];
		MusicSamples.archive = fileGroups[ARCHIVE_MUSIC_SAMPLES];
		MusicPatches.archive = fileGroups[ARCHIVE_MUSIC_PATCHES];
		WorldMapData.archive = fileGroups[ARCHIVE_WORLD_MAP];
		GeographyData.archive = fileGroups[ARCHIVE_GEOGRAPHY];
		GroundData.archive = fileGroups[ARCHIVE_GROUND];
		CameraY.archive = fileGroups[ARCHIVE_SPARE];
		GlobalState.archive = fileGroups[ARCHIVE_SPARE];
	}

	/**
	 * After the second stage: the fonts, the logo and the title image, then the login screen and
	 * game state 10 (the title).
	 */
	static void loadTitle() {
		FileGroup sprites = fileGroups[ARCHIVE_SPRITES];
		StateLookup.activeHandler = new AssetResolver(sprites, fileGroups[ARCHIVE_FONTS]);
		// Both fonts come from one call; Map.get gives null for a key the result lacks.
		Map fonts = StateLookup.activeHandler.resolveAll(new AssetKey[] {FONT_PLAIN, FONT_BOLD});
		ArchiveReader.font = (Font3) fonts.get(FONT_PLAIN);
		FriendEntry2.sharedFriends = (Font3) fonts.get(FONT_BOLD);
		// The textures: definitions in group 0 of the textures archive, pixels from sprite groups;
		// up to 20 built at a time, 128 pixels square (TextureManager; numbers chosen here).
		Canvas3D.context.textureProvider = new TextureManager(fileGroups[ARCHIVE_TEXTURES], sprites, 20, 1.0, 128);
		// No world is chosen yet: the logo of a world of no type.
		ClientBootstrap.setLogoMode(sprites, 0, 1816932184);
		// The title image file is found by name in the binary archive and decoded into one sprite
		// before the split.
		Sprite title = ArchiveReader.decodeSprite(fileGroups[ARCHIVE_BINARY].getFileData(TITLE_IMAGE, "", 0), 0);
		// Split at column 382: a 765-wide image gives a 382-wide left half and a 383-wide right
		// half.
		SceneObject.leftImage = cropSprite(title, 0, 382);
		SortItemComparator.rightImage = cropSprite(title, 382, title.width - 382);
		// The login screen is reset before the state switch, so the first title tick finds it
		// ready.
		MiscUtils.resetLoginScreen(true, 150934155);
		DisplayManager.setState(10, (byte) 0);
	}

	/** The columns x to x + width - 1 of a sprite, as a sprite of their own. */
	static Sprite cropSprite(Sprite sprite, int x, int width) {
		Sprite part = new Sprite(new int[width * sprite.height], width, sprite.height);
		for (int row = 0; row < sprite.height; ++row) {
			// Row r of the part starts at r * width and is copied from r * sprite.width + x; x +
			// width must not pass sprite.width.
			System.arraycopy(sprite.pixels, row * sprite.width + x, part.pixels, row * width, width);
		}
		return part;
	}

	/**
	 * Sends the archives' queued requests and reads what has arrived (PageCacheManager.pumpInbound).
	 * While requests wait without a connection, a socket to updateHost:updatePort is asked of the
	 * network thread, at most once every 5 s, and handed to the store once it is open.
	 */
	static void serveUpdates() {
		// There is nothing to serve before initCore has made the store.
		if (updateStore == null) {
			return;
		}
		// Each block the cache worker has read goes back to the group that asked for it.
		for (Request request; (request = takeCompleted()) != null;) {
			// Blocks the worker has read are handed back here, on the client thread, each to the
			// group that asked for it.
			request.group.onBlockReceived(request.callback, (int) request.key, request.data, false, 0);
		}
		if (updateSocket != null) {
			if (updateSocket.state == ValueSlot.STATE_READY) {
				try {
					// The socket becomes the store's stream, with 65536-byte buffers each way; the
					// flag tells whether the client is logged in right now.
					updateStore.attachStream(ByteStream.createStream((Socket) updateSocket.value, 65536, 65536), ConfigKeys.gameState * -63164875 == STATE_LOGGED_IN);
				} catch (IOException e) {
				}
				// A failure to wrap the socket is passed over; the next socket waits for
				// updateRetryTime.
				updateSocket = null;
			} else if (updateSocket.state == ValueSlot.STATE_LOCKED) {
				// The network thread could not connect; the next try waits for updateRetryTime.
				updateSocket = null;
			}
			// While a socket request is outstanding, nothing is pumped.
			return;
		}
		long now = MonotonicClock.currentTime();
		if (!updateStore.pumpInbound((byte) 0) && now >= updateRetryTime) {
			// The retry time is pushed 5000 ms on at each request, so a request at 12000 ms blocks
			// new ones until 17000 ms.
			updateRetryTime = now + 5000L;
			updateSocket = NetworkThread.requestSocket(appletLoader, updateHost, updatePort, (short) 0);
		}
	}

	/** The oldest request the cache worker has read, or null; the worker adds under the same lock. */
	static Request takeCompleted() {
		synchronized (RequestWorker.requestQueue) {
			return (Request) RequestWorker.completedQueue.takeFirst();
		}
	}

	/**
	 * Draws one frame by game state. While loading, that is the shell's loading bar: the first
	 * stage at the archives' average index completion, the second at its share of groups in
	 * memory (ChunkState.computeProgressPercent). On the title (state 10) the title screen is
	 * drawn (Channel.refreshView); the open world map is drawn; then the frame buffer is copied to
	 * the canvas.
	 */
	@Override
	protected void renderFrame(boolean fullRedraw, int guard) {
		// ---- loading and title (game states 0 and 10) ----
		int state = ConfigKeys.gameState * -63164875;
		if (state == 0) {
			// The second stage's value is divided by 100 for the bar, so 4537 shows 45%.
			int percent = pendingChecks == null ? archivesPercent() : ChunkState.computeProgressPercent(0) / 100;
			this.drawProgress(percent, percent + "%", fullRedraw, false);
			// In state 0 the loading bar is the whole frame; nothing below runs.
			return;
		}
		if (state == 10) {
			Channel.refreshView((byte) 100);
		}
		// Logged in with the world entered: the camera on the local player, then the scene and what
		// is drawn over it (PlayerGroup.drawScene, through the renderer stand-in).
		if (state == STATE_LOGGED_IN && LocalState.localPlayer != null) {
			updateCamera();
			PlayerGroup.drawScene(0, 0, VIEW_WIDTH, VIEW_HEIGHT, 0);
			SoundMixer.createWorldStatic(this);
		}
		// Logged in: the root interface and what is open under it, through the renderer stand-in.
		if (state == STATE_LOGGED_IN && activeId * -486350451 != -1) {
			GroupNode.drawInterface(activeId * -486350451, 0, 0, VIEW_WIDTH, VIEW_HEIGHT, 0, 0, -1, 1720191634);
		}
		if (WorldMapHolder.worldMap != null) {
			// The world map draws at the rasteriser's full size, which onLayoutChanged sets.
			WorldMapHolder.worldMap.draw(Rasterizer.width, Rasterizer.height);
		}
		// Drawn last, so the copy to the canvas holds everything drawn above in this frame.
		RequestWorker.currentHandle.draw(0, 0, guard);
	}

	/**
	 * The camera of a frame (the code has no step that sets its focus; chosen here): it looks at
	 * the local player, at the ground height under it, from the pitch and yaw the script ops set;
	 * after a camera turn it turns toward the pitch and yaw given instead.
	 */
	static void updateCamera() {
		// After packet 27, the camera first turns a frame's step toward the target; the focus
		// below is set every frame regardless.
		if (secondaryCamera) {
			MouseRecorder.adjustCamera(cameraTurnPitch, cameraTurnYaw, 0);
		}
		Player player = LocalState.localPlayer;
		// The focus is the local player's fine position and the ground height under it on the
		// top-level view's plane, each stored through its holder's factor.
		int x = player.x * 1601824715;
		int y = player.y * -1516248195;
		FocusX.value = x * 149599997;
		FocusY.value = y * 545456423;
		FocusZ.value = TerrainHeight.getTileHeight(GameState2.topLevelView, x, y, GameState2.topLevelView.plane * 792933123, (short) 206) * 1002931469;
		cameraTargetX = x * 458039143;
		cameraTargetY = y * -70965811;
	}

	/**
	 * Client cleanup before the shell exits: the preferences are written a last time, the
	 * preference writer finishes and takes no more work, the sound device closes, the cache writer
	 * stops, the update connection closes and the cache files are written out and closed.
	 */
	@Override
	protected void shutdownHook(int guard) {
		// The host's changes through Preferences are not saved as they are made: one last write,
		// which the writer finishes before the shell exits.
		ObjectStore.savePreferences(0);
		// The executor takes no more work, but writes already queued, including the last one,
		// still run.
		this.executor.shutdown();
		try {
			// Waits at most 5 s for the last write; an interrupt ends the wait early and shutdown
			// goes on.
			this.executor.awaitTermination(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
		}
		SoundManager.close();
		// The cache writer is finished before the files beneath it are flushed.
		RequestWorker.waitAndClear();
		if (updateStore != null) {
			// updateStore is null when startup never reached initCore, so only a store that was
			// made is disconnected.
			updateStore.disconnect();
		}
		// The data file and meta index go first, then every archive index; a failure on one does
		// not stop the rest.
		closeCacheStream(cacheData);
		closeCacheStream(cacheMetaIndex);
		for (BufferedStream index : cacheIndexes) {
			closeCacheStream(index);
		}
	}

	/** Writes out and closes one cache file; a file not opened or failing is passed over. */
	static void closeCacheStream(BufferedStream stream) {
		try {
			if (stream != null) {
				// Any exception is swallowed, so shutdown carries on with the next file.
				stream.flush();
			}
		} catch (Exception e) {
		}
	}

	/** The last step of a shutdown that did not exit the JVM: shutdownHook has already cleaned up. */
	@Override
	protected void onShutdown(short code) {
	}

	/**
	 * Binds the 2D rasteriser to the frame buffer the layout pass has just made, clipped to all
	 * of it, so that a frame is drawn into what renderFrame copies to the canvas.
	 */
	@Override
	protected void onLayoutChanged(byte guard) {
		CanvasBuffer buffer = (CanvasBuffer) RequestWorker.currentHandle;
		// The pixels and size are taken from the new buffer on every layout, so the rasteriser
		// never draws into a buffer the layout pass has replaced.
		Rasterizer.pixels = buffer.pixels;
		Rasterizer.width = buffer.width * -1974345807;
		Rasterizer.height = buffer.height * -433062843;
		Rasterizer.setClip(0, 0, Rasterizer.width, Rasterizer.height);
		// Logged in, the server hears the window mode and size.
		if (ConfigKeys.gameState * -63164875 == STATE_LOGGED_IN) {
			ChatEntityTimeComparator.refreshFriendList((byte) -1);
		}
	}

	// GameShell declares the methods below but never calls them.

	@Override
	public void onPreRender() {
	}

	@Override
	public void onPostRender() {
	}

	@Override
	protected void onShutdownPrep() {
	}

	@Override
	protected void onLoad() {
	}

	@Override
	protected void onLoadTick() {
	}

	@Override
	protected void updateLoader() {
	}

	@Override
	protected void loadAssets() {
	}

	@Override
	protected void preLoad() {
	}

	@Override
	protected void onInitCanvas() {
	}

	@Override
	protected void onStartup() {
	}

	@Override
	protected void onUpdateLoader() {
	}

	@Override
	protected void onPostLoad() {
	}

	@Override
	protected void onResize() {
	}

	@Override
	protected void onCycle() {
	}

	@Override
	protected void onTeardown() {
	}

	@Override
	protected void onFrameEnd() {
	}

	@Override
	protected void setFocusState(boolean state) {
	}

	@Override
	protected void applyFocusState(boolean state) {
	}
}
