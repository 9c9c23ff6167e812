// Stand-in for the game server (not part of the product): answers the client's login, plays a
// session file of server packets, prints the client's packets, and serves the world list over HTTP.
// Start: mvn -q -B compile exec:java -Dexec.mainClass=standin.GameServer -Dexec.args=SESSIONFILE
// (-Dport=N the game port, default 40001; -DhttpPort=N, default 40080, the client's worldListUrl; -Dworlds=FILE the world
// list; -Dkey=FILE the RSA key pair, default target/game-server-key.txt; -Dtick=MS, default 600).
package standin;

import com.sun.net.httpserver.HttpServer;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;
import unnamed.RandomEngine;
import unnamed.StatusCodes;
import unnamed.client;

/**
 * The login, as the client's login step has it (client.loginStep): the server sends a byte of
 * proof-of-work difficulty, a byte of length and the input text; the client sends a short of
 * length, the RSA block (a short of length, then the key's power of a byte 1 and four ISAAC seeds)
 * and, XTEA'd with the seeds over its whole 8-byte blocks, a long nonce, the username and password
 * as C strings and the archive checksums as ints. The server answers one status byte:
 * client.LOGIN_OK, or StatusCodes.CODE_TEN for an empty username or a wrong proof of work.
 *
 * After a login the server sends one packet of the session file a tick: the opcode through the
 * ISAAC keystream of the seeds each plus one (one byte below 128, else two: high byte + 128 and
 * low byte), a byte or short of length where client.SERVER_PACKET_SIZES says -1 or -2, then the
 * body. It reads the client's packets likewise (opcode through the keystream of the seeds, size
 * from the client packet table below) and prints each.
 *
 * Session file: a line a packet, the opcode in decimal then the body in hex (spaces allowed);
 * blank lines and text after # are skipped.
 */
public class GameServer {
	/** The difficulty of the proof of work, in leading zero bits. */
	static final int WORK_BITS = 8;
	/** The client packets' sizes by opcode, as TileKind has them (-1, -2: a byte, a short of length). */
	static final int[] CLIENT_PACKET_SIZES = { 15, 3, 10, -1, -1, 3, 7, 16, -1, -2, 3, 11, 3, 6, 3, -1, 26, 8, 8, 7, 1, 22, -1, 8, 8, 1, 10, 11, 7, 7, 4, 4,
			1, 2, 7, -2, -1, 3, -1, 3, 7, 3, 7, 4, 5, 2, 1, -1, 3, 0, -2, 16, 11, 4, 0, -1, -1, 4, 0, 15, 3, 2, -1, 8, 11, -1, 6, 8, -1, -1, -1, -1, 3, 7,
			3, -1, 0, 6, 9, -1, 8, 0, 1, -1, -1, 8, 8, 2, 7, 7, 8, -1, 3, 2, 15, -2, 4, 15, -1, 7, 3, 9 };

	final ServerSocket server;
	final HttpServer http;
	final List<byte[]> session;
	final BigInteger modulus;
	final BigInteger privateExponent;
	final BigInteger publicExponent;
	final long tick;
	volatile Socket connection;

	/**
	 * Binds 127.0.0.1:port for the game (0 picks a free port) and 127.0.0.1:httpPort for the world
	 * list (served at /worlds from the file worlds, when given).
	 */
	public GameServer(List<byte[]> session, BigInteger[] key, int port, int httpPort, File worlds, long tick) throws IOException {
		this.session = session;
		this.modulus = key[0];
		this.publicExponent = key[1];
		this.privateExponent = key[2];
		this.tick = tick;
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), httpPort), 0);
		http.createContext("/worlds", exchange -> {
			byte[] body = worlds == null ? null : Files.readAllBytes(worlds.toPath());
			System.out.println("http " + exchange.getRequestURI() + (body == null ? " (no world list)" : " (" + body.length + " bytes)"));
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		http.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public int getHttpPort() {
		return http.getAddress().getPort();
	}

	/** Serves on a daemon thread until close. */
	public void start() {
		Thread thread = new Thread(this::serve, "game-server");
		thread.setDaemon(true);
		thread.start();
	}

	/** Stops accepting, drops the client being served and stops the HTTP server. */
	public void close() {
		http.stop(0);
		try {
			server.close();
			Socket socket = connection;
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
	}

	/** Serves one client connection after another until the server socket is closed. */
	void serve() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				connection = socket;
				handle(socket);
			} catch (IOException e) {
				System.out.println("connection closed: " + e.getMessage());
			}
		}
	}

	/** One connection: the login, then the session file one packet a tick while the client's packets are printed. */
	void handle(Socket socket) throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		OutputStream out = socket.getOutputStream();
		SecureRandom random = new SecureRandom();
		String challenge = Long.toHexString(random.nextLong());
		out.write(WORK_BITS);
		out.write(challenge.length());
		out.write(challenge.getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
		byte[] block = new byte[in.readUnsignedShort()];
		in.readFully(block);
		ByteBuffer login = ByteBuffer.wrap(block);
		byte[] rsa = new byte[login.getShort() & 0xFFFF];
		login.get(rsa);
		ByteBuffer seeds = ByteBuffer.wrap(new BigInteger(rsa).modPow(privateExponent, modulus).toByteArray());
		if (seeds.get() != 1) {
			throw new IOException("RSA block does not start with 1: another key?");
		}
		int[] keys = { seeds.getInt(), seeds.getInt(), seeds.getInt(), seeds.getInt() };
		decipher(block, login.position(), block.length, keys);
		long nonce = login.getLong();
		String username = cString(login);
		String password = cString(login);
		int checksums = login.remaining() / 4;
		int zeroBits = leadingZeroBits(challenge + Long.toHexString(nonce));
		if (username.isEmpty() || zeroBits < WORK_BITS) {
			System.out.println("login refused (" + (username.isEmpty() ? "empty username" : "proof of work " + zeroBits + " bits") + "): status " + StatusCodes.CODE_TEN);
			out.write(StatusCodes.CODE_TEN);
			out.flush();
			return;
		}
		System.out.println("login " + username + " (password of " + password.length() + " chars, proof of work " + zeroBits + " bits, " + checksums + " archive checksums)");
		out.write(client.LOGIN_OK);
		out.flush();
		int[] serverKeys = new int[4];
		for (int i = 0; i < 4; i++) {
			serverKeys[i] = keys[i] + 1;
		}
		Thread reader = new Thread(() -> printClientPackets(in, new RandomEngine(keys)), "game-server-reader");
		reader.setDaemon(true);
		reader.start();
		RandomEngine cipher = new RandomEngine(serverKeys);
		for (byte[] packet : session) {
			try {
				Thread.sleep(tick);
			} catch (InterruptedException e) {
				return;
			}
			out.write(frame(packet, cipher));
			out.flush();
			System.out.println("sent packet " + (packet[0] & 0xFF | (packet[1] & 0xFF) << 8) + " length " + (packet.length - 2));
		}
		System.out.println("session file done");
		try {
			reader.join();
		} catch (InterruptedException e) {
		}
	}

	/** Prints each client packet (opcode, length, bytes) until the connection ends. */
	static void printClientPackets(DataInputStream in, RandomEngine cipher) {
		try {
			while (true) {
				int opcode = in.readUnsignedByte() - cipher.nextInt(1000000000) & 0xFF;
				int size = CLIENT_PACKET_SIZES[opcode];
				int length = size == -1 ? in.readUnsignedByte() : size == -2 ? in.readUnsignedShort() : size;
				byte[] body = new byte[length];
				in.readFully(body);
				System.out.println("client packet " + opcode + " length " + length + ": " + hex(body));
			}
		} catch (EOFException e) {
			System.out.println("client disconnected");
		} catch (IOException | RuntimeException e) {
			System.out.println("client connection ended: " + e);
		}
	}

	/** A session packet (opcode as two little-endian bytes, then the body) as the client reads it. */
	static byte[] frame(byte[] packet, RandomEngine cipher) {
		int opcode = packet[0] & 0xFF | (packet[1] & 0xFF) << 8;
		int length = packet.length - 2;
		ByteBuffer out = ByteBuffer.allocate(length + 6);
		if (opcode < 128) {
			out.put((byte) (opcode + cipher.nextInt(1000000000)));
		} else {
			out.put((byte) ((opcode >> 8) + 128 + cipher.nextInt(1000000000)));
			out.put((byte) (opcode + cipher.nextInt(1000000000)));
		}
		int size = client.SERVER_PACKET_SIZES[opcode];
		if (size == -1) {
			out.put((byte) length);
		} else if (size == -2) {
			out.putShort((short) length);
		} else if (size != length) {
			System.out.println("packet " + opcode + ": body of " + length + " bytes where the table says " + size);
		}
		out.put(packet, 2, length);
		return java.util.Arrays.copyOf(out.array(), out.position());
	}

	/** XTEA decipher of the whole 8-byte blocks of data[start, end), in place. */
	static void decipher(byte[] data, int start, int end, int[] key) {
		ByteBuffer buffer = ByteBuffer.wrap(data);
		for (int pos = start; pos + 8 <= end; pos += 8) {
			int v0 = buffer.getInt(pos);
			int v1 = buffer.getInt(pos + 4);
			int sum = 0x9E3779B9 * 32;
			for (int round = 0; round < 32; round++) {
				v1 -= ((v0 << 4 ^ v0 >>> 5) + v0) ^ (sum + key[sum >>> 11 & 3]);
				sum -= 0x9E3779B9;
				v0 -= ((v1 << 4 ^ v1 >>> 5) + v1) ^ (sum + key[sum & 3]);
			}
			buffer.putInt(pos, v0);
			buffer.putInt(pos + 4, v1);
		}
	}

	/** Reads a zero-terminated string (one byte a char). */
	static String cString(ByteBuffer buffer) {
		StringBuilder text = new StringBuilder();
		for (int b; (b = buffer.get() & 0xFF) != 0;) {
			text.append((char) b);
		}
		return text.toString();
	}

	/** The leading zero bits of the SHA-256 of the text. */
	static int leadingZeroBits(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
			int bits = 0;
			for (byte b : hash) {
				bits += Integer.numberOfLeadingZeros(b & 0xFF) - 24;
				if (b != 0) {
					break;
				}
			}
			return bits;
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String hex(byte[] bytes) {
		StringBuilder text = new StringBuilder();
		for (byte b : bytes) {
			text.append(String.format("%02x", b & 0xFF));
		}
		return text.toString();
	}

	/** Parses a session file: per packet the opcode (two little-endian bytes), then the body. */
	public static List<byte[]> readSession(List<String> lines) {
		List<byte[]> packets = new ArrayList<>();
		for (String line : lines) {
			line = line.replaceAll("#.*", "").trim();
			if (line.isEmpty()) {
				continue;
			}
			String[] parts = line.split("\\s+", 2);
			int opcode = Integer.parseInt(parts[0]);
			String body = parts.length > 1 ? parts[1].replaceAll("\\s", "") : "";
			byte[] packet = new byte[2 + body.length() / 2];
			packet[0] = (byte) opcode;
			packet[1] = (byte) (opcode >> 8);
			for (int i = 2; i < packet.length; i++) {
				packet[i] = (byte) Integer.parseInt(body.substring(2 * i - 4, 2 * i - 2), 16);
			}
			packets.add(packet);
		}
		return packets;
	}

	/** A new key pair: modulus, public exponent, private exponent. */
	public static BigInteger[] newKey() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			java.security.KeyPair pair = generator.generateKeyPair();
			RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
			return new BigInteger[] { publicKey.getModulus(), publicKey.getPublicExponent(), ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent() };
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The key pair of the file (three lines in hex: modulus, public exponent, private exponent),
	 * made and written there when the file does not exist.
	 */
	static BigInteger[] readKey(File file) throws IOException {
		if (!file.exists()) {
			BigInteger[] key = newKey();
			Files.write(file.toPath(), List.of(key[0].toString(16), key[1].toString(16), key[2].toString(16)));
			return key;
		}
		List<String> lines = Files.readAllLines(file.toPath());
		return new BigInteger[] { new BigInteger(lines.get(0), 16), new BigInteger(lines.get(1), 16), new BigInteger(lines.get(2), 16) };
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 1) {
			System.err.println("usage: GameServer SESSIONFILE  (system properties port, httpPort, worlds, key, tick)");
			System.exit(2);
		}
		File keyFile = new File(System.getProperty("key", "target/game-server-key.txt"));
		BigInteger[] key = readKey(keyFile);
		String worlds = System.getProperty("worlds");
		GameServer server = new GameServer(readSession(Files.readAllLines(new File(args[0]).toPath())), key, Integer.parseInt(System.getProperty("port", "40001")),
				Integer.parseInt(System.getProperty("httpPort", "40080")), worlds == null ? null : new File(worlds), Long.parseLong(System.getProperty("tick", "600")));
		System.out.println("game server on 127.0.0.1:" + server.getPort() + ", world list on http://127.0.0.1:" + server.getHttpPort() + "/worlds, key " + keyFile);
		System.out.println("client settings: -Dmodulus=" + key[0].toString(16) + " -Dexponent=" + key[1].toString(16));
		server.serve();
	}
}
