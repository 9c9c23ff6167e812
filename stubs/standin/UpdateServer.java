// Stand-in for the game's update server (not part of the product): packs a folder into the 21
// archives and serves them over the client's update connection.
// Start: mvn -q -B compile exec:java -Dexec.mainClass=standin.UpdateServer -Dexec.args=FOLDER
// (-Dport=N optional, default 40000).
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

/**
 * Input folder: subfolder a (0..20) is archive a, missing or empty for an archive without groups.
 * Each entry of an archive folder is a group: a plain file is a group of one file (file id 0), a
 * subfolder a group of the files inside it. A name of digits, with or without an extension after
 * a dot ("12", "12.dat"), is that id (0..65535); any other name is a named entry: in name order,
 * each takes the lowest id still free, and the hash of its whole lower-case name goes in the name
 * table. Names starting with a dot are skipped. Every group and every archive index has version 1.
 *
 * Wire: the client sends 4-byte messages (0 = request, 1 = urgent request, both with the archive
 * byte and the group as a short; 2 = logged in, 3 = logged out; 4 = XOR key). A response is the
 * archive byte, the group short and the container (compression byte, int length, for gzip an int
 * unpacked length, the data), cut in 512-byte blocks; each block after the first starts with 0xFF.
 */
public class UpdateServer {
	static final int ARCHIVES = 21;
	static final int VERSION = 1;
	/** The one-byte forms of chars 128..159 (windows-1252), as the client's text encoder has them. */
	static final String CP1252 = "\u20ac\0\u201a\u0192\u201e\u2026\u2020\u2021\u02c6\u2030\u0160\u2039\u0152\0\u017d\0"
			+ "\0\u2018\u2019\u201c\u201d\u2022\u2013\u2014\u02dc\u2122\u0161\u203a\u0153\0\u017e\u0178";

	/** Containers by (archive << 16) + group; 255/a is the index of archive a, 255/255 the index of indexes. */
	final Map<Integer, byte[]> containers = new HashMap<>();
	final ServerSocket server;
	volatile Socket client;

	/** A group or a file: its id, its name hash (0 without a name) and where it comes from. */
	static class Entry {
		int id;
		int hash;
		File file;
	}

	/**
	 * Packs every archive of the folder, then binds 127.0.0.1:port (0 picks a free port).
	 */
	public UpdateServer(File folder, int port) throws IOException {
		if (!folder.isDirectory()) {
			throw new FileNotFoundException(folder + " is not a folder");
		}
		// Index of indexes: CRC and version of each archive index, uncompressed.
		ByteArrayOutputStream table = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(table);
		for (int archive = 0; archive < ARCHIVES; archive++) {
			byte[] index = gzip(packArchive(archive, new File(folder, String.valueOf(archive))));
			containers.put((255 << 16) + archive, index);
			out.writeInt(crc(index));
			out.writeInt(VERSION);
		}
		containers.put((255 << 16) + 255, uncompressed(table.toByteArray()));
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** Serves on a daemon thread until close. */
	public void start() {
		Thread thread = new Thread(this::serve, "update-server");
		thread.setDaemon(true);
		thread.start();
	}

	/** Stops accepting and drops the client being served. */
	public void close() {
		try {
			server.close();
			Socket socket = client;
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
	}

	/** Serves one client connection after another until the server socket is closed. */
	void serve() {
		while (!server.isClosed()) {
			// Clients are served one at a time: the next connection is accepted only after handle
			// returns for the current one, whereas a real update server serves many clients at
			// once.
			try (Socket socket = server.accept()) {
				client = socket;
				handle(socket);
			} catch (IOException e) {
				// A dropped client: the loop waits for the next one.
			}
		}
	}

	/**
	 * Reads the client's 4-byte messages and answers them in order. A request for a group that
	 * does not exist gets no answer; the client drops the connection after 30 s without bytes and
	 * asks again.
	 */
	void handle(Socket socket) throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		OutputStream out = new BufferedOutputStream(socket.getOutputStream());
		byte[] message = new byte[4];
		int xor = 0;
		while (true) {
			try {
				in.readFully(message);
			} catch (EOFException e) {
				return;
			}
			int op = message[0] & 255;
			int archive = message[1] & 255;
			int group = (message[2] & 255) << 8 | message[3] & 255;
			if (op == 0 || op == 1) {
				String request = (op == 1 ? "request urgent " : "request ") + archive + "/" + group;
				byte[] container = containers.get((archive << 16) + group);
				if (container == null) {
					System.out.println(request + " missing, not answered");
				} else {
					System.out.println(request + " (" + container.length + " bytes)");
					out.write(response(archive, group, container, xor));
				}
			} else if (op == 2 || op == 3) {
				System.out.println(op == 2 ? "priority logged-in" : "priority logged-out");
			} else if (op == 4) {
				xor = archive;
				System.out.println(String.format("xor 0x%02x", xor));
			} else {
				System.out.println(String.format("unknown %02x %02x %02x %02x", op, archive, message[2] & 255, message[3] & 255));
			}
			if (in.available() == 0) {
				out.flush();
			}
		}
	}

	/**
	 * The bytes of one response: archive, group and container, in blocks of 512 (the first
	 * counts the 8-byte header) where each later block is 0xFF and 511 more bytes; all XORed with
	 * xor.
	 */
	static byte[] response(int archive, int group, byte[] container, int xor) {
		byte[] data = new byte[3 + container.length];
		data[0] = (byte) archive;
		data[1] = (byte) (group >> 8);
		data[2] = (byte) group;
		System.arraycopy(container, 0, data, 3, container.length);
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		for (int pos = 0, size = 512; pos < data.length; pos += size, size = 511) {
			if (pos > 0) {
				wire.write(0xFF);
			}
			wire.write(data, pos, Math.min(size, data.length - pos));
		}
		byte[] bytes = wire.toByteArray();
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= xor;
		}
		return bytes;
	}

	/**
	 * Packs the groups of one archive folder into containers and returns the archive's index
	 * (format 6: version, name flag, then the group and file tables as Archive2.decodeIndex reads
	 * them).
	 */
	byte[] packArchive(int archive, File folder) throws IOException {
		List<Entry> groups = entries(folder);
		List<List<Entry>> files = new ArrayList<>();
		boolean named = false;
		for (Entry group : groups) {
			List<Entry> groupFiles;
			if (group.file.isDirectory()) {
				groupFiles = entries(group.file);
			} else {
				Entry file = new Entry();
				file.file = group.file;
				groupFiles = List.of(file);
			}
			files.add(groupFiles);
			named |= group.hash != 0;
			for (Entry file : groupFiles) {
				named |= file.hash != 0;
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(6);
		out.writeInt(VERSION);
		out.writeByte(named ? 1 : 0);
		out.writeShort(groups.size());
		writeIds(out, groups);
		if (named) {
			for (Entry group : groups) {
				out.writeInt(group.hash);
			}
		}
		for (int g = 0; g < groups.size(); g++) {
			byte[] container = gzip(packGroup(files.get(g)));
			containers.put((archive << 16) + groups.get(g).id, container);
			out.writeInt(crc(container));
		}
		for (int g = 0; g < groups.size(); g++) {
			out.writeInt(VERSION);
		}
		for (List<Entry> groupFiles : files) {
			out.writeShort(groupFiles.size());
		}
		for (List<Entry> groupFiles : files) {
			writeIds(out, groupFiles);
		}
		if (named) {
			for (List<Entry> groupFiles : files) {
				for (Entry file : groupFiles) {
					out.writeInt(file.hash);
				}
			}
		}
		return bytes.toByteArray();
	}

	/** Writes the ids as shorts, each the difference to the one before (the first to 0). */
	static void writeIds(DataOutputStream out, List<Entry> entries) throws IOException {
		int last = 0;
		for (Entry entry : entries) {
			out.writeShort(entry.id - last);
			last = entry.id;
		}
	}

	/**
	 * A group's contents as Archive2.unpackGroup splits them: one file as it is; otherwise the
	 * files back to back, then one chunk: each file's size minus the size of the file before it,
	 * as ints, and the chunk count 1 as the last byte.
	 */
	static byte[] packGroup(List<Entry> files) throws IOException {
		if (files.size() == 1) {
			return Files.readAllBytes(files.get(0).file.toPath());
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		int[] sizes = new int[files.size()];
		for (int f = 0; f < files.size(); f++) {
			byte[] data = Files.readAllBytes(files.get(f).file.toPath());
			sizes[f] = data.length;
			out.write(data);
		}
		int last = 0;
		for (int size : sizes) {
			out.writeInt(size - last);
			last = size;
		}
		out.writeByte(1);
		return bytes.toByteArray();
	}

	/**
	 * The entries of a folder in id order: numeric names keep their number, named ones take the
	 * lowest free ids in name order. A missing folder has none.
	 */
	static List<Entry> entries(File folder) throws IOException {
		File[] list = folder.listFiles();
		if (list == null) {
			return new ArrayList<>();
		}
		Arrays.sort(list);
		TreeMap<Integer, Entry> byId = new TreeMap<>();
		List<Entry> named = new ArrayList<>();
		for (File file : list) {
			String name = file.getName();
			if (name.startsWith(".")) {
				continue;
			}
			Entry entry = new Entry();
			entry.file = file;
			String number = name.indexOf('.') < 0 ? name : name.substring(0, name.indexOf('.'));
			if (number.matches("[0-9]+")) {
				entry.id = number.length() > 5 ? 65536 : Integer.parseInt(number);
				if (entry.id > 65535) {
					throw new IOException(file + ": id above 65535");
				}
				if (byId.put(entry.id, entry) != null) {
					throw new IOException(file + ": id " + entry.id + " used twice");
				}
			} else {
				entry.hash = nameHash(name);
				named.add(entry);
			}
		}
		int next = 0;
		for (Entry entry : named) {
			while (byId.containsKey(next)) {
				next++;
			}
			if (next > 65535) {
				throw new IOException(entry.file + ": no free id");
			}
			entry.id = next;
			byId.put(next, entry);
		}
		return new ArrayList<>(byId.values());
	}

	/**
	 * The client's name hash (StringUtil.hash) of the lower-case name: hash * 31 + the one-byte
	 * form of each char, '?' for chars that have none.
	 */
	static int nameHash(String name) {
		int hash = 0;
		for (char c : name.toLowerCase().toCharArray()) {
			int b = 63;
			if (c > 0 && c < 128 || c >= 160 && c <= 255) {
				b = c;
			} else if (c != 0 && CP1252.indexOf(c) >= 0) {
				b = 128 + CP1252.indexOf(c);
			}
			hash = hash * 31 + b;
		}
		return hash;
	}

	/** A gzip container: type 2, packed length, unpacked length, then a gzip member (10-byte header). */
	static byte[] gzip(byte[] data) throws IOException {
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(packed)) {
			out.write(data);
		}
		byte[] member = packed.toByteArray();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(2);
		out.writeInt(member.length);
		out.writeInt(data.length);
		out.write(member);
		return bytes.toByteArray();
	}

	/** An uncompressed container: type 0, length, the data as it is. */
	static byte[] uncompressed(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeInt(data.length);
		out.write(data);
		return bytes.toByteArray();
	}

	/** CRC32 of the whole container, the 5-byte prefix included, as the client checks it. */
	static int crc(byte[] container) {
		CRC32 crc = new CRC32();
		crc.update(container);
		return (int) crc.getValue();
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 1) {
			System.err.println("usage: UpdateServer FOLDER  (system property port, default 40000)");
			System.exit(2);
		}
		UpdateServer server = new UpdateServer(new File(args[0]), Integer.parseInt(System.getProperty("port", "40000")));
		System.out.println("update server on 127.0.0.1:" + server.getPort() + " for " + args[0]);
		server.serve();
	}
}
