package unnamed;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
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
	static int elapsedCycles; // * 1608579381
	static int worldRequest; // * 1608579381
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

	// ---- stores and caches ----
	static ObjectStoreAccess objectStore;
	static EntityStoreAccess entityStore;
	static TextureStoreAccess textureStore;
	static ModelStoreAccess modelStore;
	static DefinitionCache entryCache;
	// Sprites by file index that replace the archive's own (IntHashTable.loadSprite only reads it).
	static Map spriteCache = new HashMap();
	// Only groups 0 to 20 are registered here (FileGroup.registerSelf).
	static FileGroup[] fileGroups = new FileGroup[21];
	static PlayerAppearance playerAppearance;
	static TimerState timerState;

	// ---- loading ----
	static List pendingChecks;
	static int totalWeight; // * -892585083
	static int pendingCheckIndex; // * 2034510043
	static boolean loadingOverlayVisible;

	// ---- world views ----
	static ObjectRegistry worldViews = new ObjectRegistry();
	static Actor3 worldView;
	static WorldViewListener worldViewListener;
	static List nodeContainers = new ArrayList();
	static int activeViewId = 1511140419; // * 1992130453, -1 (none) at first

	// ---- players ----
	static PlayerSync players = new PlayerSync();
	static int localPlayerIndex; // * 1658742543
	static int primaryIndex; // * -1617175157
	static boolean isWorldInstance;
	// 4 planes of 13 by 13 chunk slots, as the region packet fills them.
	static int[][][] instanceChunks = new int[4][13][13];
	static int plane; // * 1220971317
	static int publicChatMode;
	// Lower-case text public chat must contain to be shown; empty shows all.
	static String chatFilter = "";
	static int chatEffectsMode; // * -1805320555
	static int pendingUpdateCount; // * -2025025225
	static int[] pendingUpdateIndices;

	// ---- camera and viewport ----
	static int cameraYaw; // * -822079937
	static int cameraPitch; // * 583344695
	static int cameraTargetX; // * -625832873
	static int cameraTargetY; // * 2087472901
	static int pitchFloor; // * 81070831
	static boolean secondaryCamera;
	static int orbState; // * -196739047
	static int viewportX; // * -974710557
	static int viewportY; // * -134624175
	static int viewportWidth; // * -8548079
	static int viewportHeight; // * 819474861
	static int viewportZoom; // * 1874270005
	// One slot per shake axis: x, z, y, yaw, pitch.
	static boolean[] shakeEnabled = new boolean[5];
	static int[] shakeJitter = new int[5];
	static int[] shakeAmplitude = new int[5];
	static int[] shakeSpeed = new int[5];
	static int[] shakeCycle = new int[5];
	static boolean drawHighlightedLast;

	// ---- overhead chat text ----
	static int overheadCount; // * -544191107
	static int[] overheadX;
	static int[] overheadY;
	static int[] overheadHalfWidth;
	static int[] overheadHeight;
	static int[] overheadColorType;
	static int[] overheadEffect;
	static int[] overheadCycles;
	static String[] overheadText;
	static int[][] overheadCharColors;
	// The last point projected to the screen, also where an overhead text is drawn.
	static int overheadDrawX; // * 2046643965, -1 when off screen
	static int overheadDrawY; // * 319882977, -1 when off screen
	// Colours of overhead colour types 0 to 5.
	static int[] colorTable;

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
	static int effectId = -1907545195; // * 905001027, -1 (none) at first

	// ---- widgets and scripts ----
	static Widget2 clickedWidget;
	static Widget2 pendingWidget;
	static Widget2 activeObject;
	static int activeId; // * -486350451
	static int viewedGroupId; // * -1603897549
	static BoundedCache sceneObjects;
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

	// ---- social ----
	static ClanChannelImpl[] clanChannels;
	static ObjectRegistry channels;
	static RelationList relationList;

	// ---- the instance, as the host sees it ----
	Callbacks callbacks;
	// Runs the preference writes off the client thread, one at a time and in order.
	final ExecutorService executor = Executors.newSingleThreadExecutor();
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

	/**
	 * The preferences the client loads and saves.
	 */
	GamePreferences getPreferences() {
		return TileKind.preferences;
	}

	/**
	 * True when both the auth token and the session id hold a non-blank value (the same test as
	 * IntStack.hasCredentials).
	 */
	boolean hasSessionCredentials() {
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
			file = DisplayManager.openFile("", StorageConfig.active.location, true, (byte) 108);
			file.writeLimited(buffer.data, 0, -1275301079 * buffer.offset, 360639168);
		} catch (Exception e) {
			;
		}

		try {
			if (file != null) {
				file.close(true, 9900179);
			}
		} catch (Exception e) {
			;
		}
	}

	/**
	 * The menu entry that matches every given value, created for its slot on first use as
	 * MenuAction does; null when no entry of the menu matches.
	 */
	static ClientMenuEntry findMenuEntry(MenuState menu, int param0, int param1, int opcode, int identifier, int slot, int worldId, String option, String target) {
		for (int index = 0; index < menu.count * -1865588633; index++) {
			if (menu.opcodes[index] == opcode && menu.identifiers[index] == identifier && menu.params0[index] == param0 && menu.params1[index] == param1 && menu.slots[index] == slot
					&& menu.worldIds[index] == worldId && java.util.Objects.equals(menu.options[index], option) && java.util.Objects.equals(menu.targets[index], target)) {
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
	 * two values runScript hands the interpreter are not in the code, and its stand-in
	 * (StateIndexTable.execute) reads neither, so 0 is passed.
	 */
	static void runScriptEvent(ScriptEventImpl event) {
		FriendComparator.runScript(event, 0, 0, (byte) 0);
	}

	/**
	 * Applies one queued change of a location (AngleTables.processMoves). How a change is put into
	 * the scene is not in the code (the scene is a stand-in, CollisionMap, and nothing queues a
	 * change), so nothing is applied.
	 */
	static void moveActor(Actor3 actors, int v1, int v2, int v3, int v4, int v5, int v6, int v7, int v8, int guard) {
	}

	/**
	 * Drops the session state on reload (ClientBootstrap.resetClientForReload). Which state that is
	 * is not in the code (no Session is ever made, and the connection is closed before), so
	 * nothing more is dropped.
	 */
	static void resetSession() {
	}

	/**
	 * Called with -1 once a drag has started (CurveLoadRangeTask.startGame), after the drag fields
	 * are set: a hook like those above, where the host hears of it; the client has nothing to do.
	 */
	static void resetState(int index) {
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
		ClientHolder.client = this;
		// FileCache opens files only in a folder that exists, and only once it is initialized.
		File folder = new File(this.getParameter("cache"));
		folder.mkdirs();
		CacheLocation.cacheFile = folder;
		Directories.cacheFile = folder;
		FileCache.initialized = true;
		updateHost = this.getParameter("host");
		updatePort = Integer.parseInt(this.getParameter("port"));
		SoundManager.open(this.getParameter("soundFile"));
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
		Arrays.fill(KeyMapping.codes, -1);
		this.initKeyMapWindows();
		addMouseListeners(this, guard);
		try {
			cacheData = openCacheStream("cache.dat2", Callback.SECTOR_SIZE * 10);
			cacheMetaIndex = openCacheStream("cache.idx255", 6 * 1000);
			updateStore = new PageCacheManager();
			// An index entry holds the size in three bytes, so no entry is larger than 0xFFFFFF.
			Callback metaStore = new Callback(255, cacheData, cacheMetaIndex, 0xFFFFFF);
			for (int archive = 0; archive < cacheIndexes.length; ++archive) {
				cacheIndexes[archive] = openCacheStream("cache.idx" + archive, 6 * 1000);
				// The group registers itself in fileGroups.
				new FileGroup(new Callback(archive, cacheData, cacheIndexes[archive], 0xFFFFFF), metaStore, updateStore, archive, false, true, true, false, false);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Opens a file of the cache folder for reading and writing, buffered by size bytes each way. */
	static BufferedStream openCacheStream(String name, int size) throws IOException {
		return new BufferedStream(new BackingStore(FileCache.openCacheFile(name), "rw", -1L), size, size);
	}

	/**
	 * One logic tick: the cycle counter moves on by one, the update connection is served and the
	 * sound moves on (SoundManager.update).
	 */
	@Override
	protected void updateGame(byte guard) {
		cycle += -582481963;
		serveUpdates();
		SoundManager.update();
		// Runs the script events that clicks and widget handlers queued, oldest first.
		for (ScriptEventImpl event; (event = ScriptQueue.events.pollFirst()) != null;) {
			runScriptEvent(event);
		}
	}

	/**
	 * Sends the archives' queued requests and reads what has arrived (PageCacheManager.pumpInbound).
	 * While requests wait without a connection, a socket to updateHost:updatePort is asked of the
	 * network thread, at most once every 5 s, and handed to the store once it is open.
	 */
	static void serveUpdates() {
		if (updateStore == null) {
			return;
		}
		// Each block the cache worker has read goes back to the group that asked for it.
		for (Request request; (request = takeCompleted()) != null;) {
			request.group.onBlockReceived(request.callback, (int) request.key, request.data, false, 0);
		}
		if (updateSocket != null) {
			if (updateSocket.state == ValueSlot.STATE_READY) {
				try {
					updateStore.attachStream(ByteStream.createStream((Socket) updateSocket.value, 65536, 65536), false);
				} catch (IOException e) {
				}
				updateSocket = null;
			} else if (updateSocket.state == ValueSlot.STATE_LOCKED) {
				// The network thread could not connect; the next try waits for updateRetryTime.
				updateSocket = null;
			}
			return;
		}
		long now = MonotonicClock.currentTime();
		if (!updateStore.pumpInbound((byte) 0) && now >= updateRetryTime) {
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
	 * Draws one frame. While the archives load, that is the shell's loading bar at their average
	 * completion (FileGroup.getCompletion); after that the frame buffer is copied to the canvas.
	 */
	@Override
	protected void renderFrame(boolean fullRedraw, int guard) {
		int total = 0;
		int count = 0;
		for (FileGroup group : fileGroups) {
			if (group != null) {
				total += group.getCompletion(1000000000);
				++count;
			}
		}
		int percent = count == 0 ? 100 : total / count;
		if (percent < 100) {
			this.drawProgress(percent, percent + "%", fullRedraw, false);
		} else {
			RequestWorker.currentHandle.draw(0, 0, guard);
		}
	}

	/**
	 * Client cleanup before the shell exits: the preference writer takes no more work, the sound
	 * device closes, the cache writer stops, the update connection closes and the cache files are
	 * written out and closed.
	 */
	@Override
	protected void shutdownHook(int guard) {
		this.executor.shutdown();
		SoundManager.close();
		RequestWorker.waitAndClear();
		if (updateStore != null) {
			updateStore.disconnect();
		}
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
		Rasterizer.pixels = buffer.pixels;
		Rasterizer.width = buffer.width * -1974345807;
		Rasterizer.height = buffer.height * -433062843;
		Rasterizer.setClip(0, 0, Rasterizer.width, Rasterizer.height);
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
