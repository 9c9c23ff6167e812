/*
 * Runs one archive through a full round trip. A local UpdateServer serves two groups from an input
 * folder, and the client's static cache streams store them. A second FileGroup opened on the same
 * files must then reach 100% with no server. The two runs share state only through client's static
 * fields and CacheLocation/FileCache. openArchive therefore reopens the streams each time, and the
 * first run's streams are closed before the second run. loadFully stands in for the logic tick by
 * calling client.serveUpdates in a loop.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.UpdateServer;

class CacheReadBackTest {

	/** Opens the cache files of archive 0 as client.initCore does and makes its file group. */
	static FileGroup openArchive(PageCacheManager store) throws Exception {
		client.cacheData = client.openCacheStream("cache.dat2", Callback.SECTOR_SIZE * 10);
		client.cacheMetaIndex = client.openCacheStream("cache.idx255", 6 * 1000);
		client.cacheIndexes[0] = client.openCacheStream("cache.idx0", 6 * 1000);
		// Archive 255 and archive 0 share cacheData and differ only in their index streams, so
		// both write into cache.dat2.
		Callback meta = new Callback(255, client.cacheData, client.cacheMetaIndex, 0xFFFFFF);
		client.updateStore = store;
		return new FileGroup(new Callback(0, client.cacheData, client.cacheIndexes[0], 0xFFFFFF), meta, store, 0, false, true, true, false, false);
	}

	/** Runs logic ticks' update step until the archive is at 100% and both groups are stored. */
	static void loadFully(FileGroup group) throws Exception {
		// The loop gives up after 400 rounds of 20 ms, about 8 seconds. The assertion after it
		// then fails if 100% was never reached.
		for (int tick = 0; tick < 400 && !(group.getCompletion(1000000000) == 100 && group.isReady(3) && group.isReady(4)); ++tick) {
			client.serveUpdates();
			Thread.sleep(20);
		}
		assertEquals(100, group.getCompletion(1000000000));
	}

	/**
	 * An archive fetched from the update server is stored in the cache files; a second start on
	 * those files, told only the index's checksum and version, reaches 100% with no connection at
	 * all, reading the index and the groups back from disk.
	 */
	@Test
	void groupsStoredOnDiskAreReadBackWithoutTheServer(@TempDir Path input, @TempDir Path cache) throws Exception {
		byte[] large = new byte[3000];
		// A fixed seed makes the 3000 bytes the same on every run.
		new Random(3).nextBytes(large);
		Files.createDirectories(input.resolve("0"));
		Files.write(input.resolve("0/3"), "stored".getBytes(StandardCharsets.UTF_8));
		Files.write(input.resolve("0/4"), large);
		CacheLocation.cacheFile = cache.toFile();
		FileCache.initialized = true;
		UpdateServer server = new UpdateServer(input.toFile(), 0);
		server.start();
		int crc;
		int version;
		try {
			PageCacheManager store = new PageCacheManager();
			FileGroup fetched = openArchive(store);
			// The connection is attached only after openArchive, so fetched's requests are sent
			// over it.
			store.attachStream(ByteStream.createStream(new Socket("127.0.0.1", server.getPort()), 65536, 65536), false);
			loadFully(fetched);
			// The crc and version from the first run are the only facts the second run is given.
			crc = fetched.expectedCrc * 1174618069;
			version = fetched.version * -1683119731;
			// The cache worker writes the groups on its own thread.
			while (RequestWorker.requestQueue.first() != null) {
				Thread.sleep(20);
			}
			client.closeCacheStream(client.cacheData);
			client.closeCacheStream(client.cacheMetaIndex);
			client.closeCacheStream(client.cacheIndexes[0]);
		} finally {
			server.close();
		}

		// The store still asks for the index of indexes; no connection is tried for it.
		client.updateRetryTime = Long.MAX_VALUE;
		FileGroup readBack = openArchive(new PageCacheManager());
		// Tells readBack the checksum and version that the first run saw before it loads anything.
		FileGroup.setRequestStatic(readBack, crc, version, 0);
		loadFully(readBack);
		// Each input file became file 0 of a one-file group numbered by its name, so "0/3" is read
		// back as group 3, file 0.
		assertArrayEquals("stored".getBytes(StandardCharsets.UTF_8), readBack.getFile(3, 0, 0));
		assertArrayEquals(large, readBack.getFile(4, 0, 0));
	}
}
