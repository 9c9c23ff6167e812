/*
 * Starts the whole client once for the class, against a local UpdateServer that serves an input
 * folder, and then checks loading, the title stage and definition lookups. start writes
 * TitleInput's layout plus extra files in archive 10. It sets the cache, host and port properties
 * before Main.start and waits for game state 10. Every test reads static client state left by that
 * one start. stop disposes the frame and closes the server. Without a display the whole class is
 * skipped.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.UpdateServer;

class ClientStartTest {

	/** Writes a file of the update server's input folder. */
	static void write(Path input, String name, byte[] data) throws Exception {
		Path file = input.resolve(name);
		// Parent folders are created, so nested names such as "10/5/0" can be written.
		Files.createDirectories(file.getParent());
		Files.write(file, data);
	}

	/** True once every archive has reached 100% (the loading bar's first stage is over). */
	static boolean allLoaded() {
		for (FileGroup group : client.fileGroups) {
			// A null entry counts as not loaded, so an archive not yet created keeps this false.
			if (group == null || group.getCompletion(1000000000) < 100) {
				return false;
			}
		}
		return true;
	}

	static Path input;
	static Path cache;
	static UpdateServer server;
	static Frame frame;
	static client game;

	/**
	 * Starts the client as Main does against the stand-in update server, on an input folder in the
	 * layout of client's archive table (TitleInput) with more files: a named file, a group
	 * spanning several 512-byte blocks and empty archives.
	 */
	@BeforeAll
	static void start() throws Exception {
		// A failed assumption in @BeforeAll skips the class before the server or frame exist,
		// which is why stop checks for a null frame.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		input = Files.createTempDirectory("input");
		cache = Files.createTempDirectory("cache");
		byte[] large = new byte[5000];
		new Random(7).nextBytes(large);
		TitleInput.write(input);
		// In the binary archive, which the second stage brings into memory before the title.
		write(input, "10/5/0", "first".getBytes(StandardCharsets.UTF_8));
		write(input, "10/5/1", "second".getBytes(StandardCharsets.UTF_8));
		write(input, "10/title", "named".getBytes(StandardCharsets.UTF_8));
		write(input, "10/6", large);
		server = new UpdateServer(input.toFile(), 0);
		server.start();
		frame = new Frame();
		System.setProperty("cache", cache.toString());
		System.setProperty("host", "127.0.0.1");
		System.setProperty("port", Integer.toString(server.getPort()));
		game = new client();
		Main.start(game, frame);
		// Up to 300 waits of 100 ms, about 30 seconds. The loop ends early once game state is 10,
		// and secondStageEndsOnTheTitle asserts that state.
		for (int wait = 0; wait < 300 && ConfigKeys.gameState * -63164875 != 10; ++wait) {
			Thread.sleep(100);
		}
	}

	@AfterAll
	static void stop() {
		if (frame != null) {
			frame.dispose();
			server.close();
		}
	}

	/**
	 * Every archive reaches 100%, the groups can be read, and the cache files hold them.
	 */
	@Test
	void startLoadsEveryArchiveFromTheUpdateServer() throws Exception {
		assertTrue(allLoaded());
		assertTrue(client.cycle != 0);
		assertEquals(client.VIEW_WIDTH, game.getCanvas().getWidth());
		assertArrayEquals("second".getBytes(StandardCharsets.UTF_8), client.fileGroups[10].getFile(5, 1, 0));
		// The group is found by its name "title", with an empty file name.
		assertArrayEquals("named".getBytes(StandardCharsets.UTF_8), client.fileGroups[10].getFileData("title", "", 0));
		assertEquals(5000, client.fileGroups[10].getFile(6, 0, 0).length);
		// Archive 20 has no groups, yet its index file cache.idx20 is still created.
		assertEquals(0, client.fileGroups[20].getGroupCount((byte) 0));
		assertTrue(new File(cache.toFile(), "cache.idx20").exists());
	}

	/**
	 * The second stage passes every in-memory archive, then the fonts, the logo and the title
	 * image are loaded and the client is in game state 10.
	 */
	@Test
	void secondStageEndsOnTheTitle() {
		assertEquals(10, ConfigKeys.gameState * -63164875);
		// Every archive in ARCHIVES_IN_MEMORY has been passed by the second stage's check.
		assertEquals(client.ARCHIVES_IN_MEMORY.length, client.pendingCheckIndex * 2034510043);
		assertEquals(10000, ChunkState.computeProgressPercent(0));
		assertEquals(3, FriendEntry2.sharedFriends.widths.length);
		assertEquals(2, ArchiveReader.font.widths.length);
		assertEquals(1, Node3.logoSprite.width);
		assertEquals(382, SceneObject.leftImage.width);
		assertEquals(383, SortItemComparator.rightImage.width);
	}

	/**
	 * With the archives the table handed out, a definition of each kind loads through its lookup.
	 */
	@Test
	void definitionsLoadThroughTheirLookups() {
		assertEquals(10, ConfigKeys.gameState * -63164875);
		// The shift keeps bits 16 and up of rgb, the top byte of a 24-bit colour.
		assertEquals(0x20, Mode2.loadOrCreate(0, 0).rgb >> 16);
		ObjectDefinition3 item = TilePaintData.loadObjectDefinition(0, -2100000000);
		assertEquals("coins", item.name);
		assertEquals(3, item.equipSlot * 1057872141);
		assertEquals(42, ((IntegerValueNode) SceneTileObject.loadStructComposition(0, 0).params.get(5)).value);
		assertEquals(9, ResourceKeyLoader.load(0, (byte) 0).walkSequence * 460772513);
		assertEquals(-1, ResourceKeyLoader.load(0, (byte) 0).walkBackSequence * 423887139);
		// Palette2.table is set to one entry of 0 before the transformed lookup and changed to 8
		// before getVarpIndex. The expected results depend on those values.
		Palette2.table = new int[] {0};
		assertEquals("door", LocationType.getTransformed(DisplayManager.lookup(0, 0), (byte) 0).name);
		assertEquals(7, DisplayManager.lookup(0, 0).typeId * 2030112019 * 1509856945);
		Palette2.table[0] = 8;
		assertEquals(2, VarpLookup.getVarpIndex(0, 0));
		assertNotNull(ObjectDefinition2.getDefinition(0));
		assertNotNull(ObjectDefinition.loadById(0));
		assertNotNull(AnimationDefinition.getDefinition(0));
		assertNotNull(ObjectDef.getObjectDef(0));
		assertNotNull(ConfigDefinition.getDefinition(0));
		assertNotNull(ConfigDefinition3.loadDefinition(0));
		assertArrayEquals(new byte[] {7, 8}, WorldEntry.loadDefinition(0, (byte) 0).data);
	}
}
