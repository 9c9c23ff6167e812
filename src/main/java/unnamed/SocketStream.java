/*
 * Wraps a connected socket as a ByteStream whose many read and write entry points all come down to
 * two operations. Every write variant goes through send, which writes into the buffered output and
 * flushes it at once. Every read variant goes through receive, which copies only what the
 * prefetching reader already holds. The size, availability and single-byte queries also read that
 * reader's buffer. close shuts the socket before stopping the reader, and setTimeout reuses close
 * to drop the connection.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Byte stream over a socket: a prefetching reader fills a buffer of the given capacity from the
 * socket, and writes go out through a buffer of bufferSize bytes.
 */
public class SocketStream extends ByteStream {

	final Socket socket;
	final PrefetchInputStream input;
	final OutputStream output;

	public SocketStream(Socket socket, int capacity, int bufferSize) throws IOException {
		this.socket = socket;
		// A blocking read on the socket throws a SocketTimeoutException after 30 seconds with no
		// data.
		this.socket.setSoTimeout(30000);
		// Turns off Nagle's algorithm, so the small packets that send flushes go out at once
		// instead of waiting to be combined with later ones.
		this.socket.setTcpNoDelay(true);
		// Both kernel buffers are asked for 64 KiB; the operating system may round or cap the
		// request.
		this.socket.setReceiveBufferSize(65536);
		this.socket.setSendBufferSize(65536);
		this.input = new PrefetchInputStream(this.socket.getInputStream(), capacity);
		// The output buffer gathers one send's bytes so they leave in as few writes as bufferSize
		// allows; send flushes it every time, so nothing waits in it between calls.
		this.output = new BufferedOutputStream(this.socket.getOutputStream(), bufferSize);
	}

	/**
	 * Writes the bytes and sends them at once.
	 */
	void send(byte[] buffer, int offset, int length) throws IOException {
		this.output.write(buffer, offset, length);
		this.output.flush();
	}

	/**
	 * Copies up to length buffered bytes without waiting and gives the count copied.
	 */
	int receive(byte[] buffer, int offset, int length) throws IOException {
		return this.input.readBytes(buffer, offset, length, (byte) 0);
	}

	@Override
	public void writeBytes(byte[] buffer, int offset, int length) throws IOException {
		this.send(buffer, offset, length);
	}

	@Override
	public void writeChunk(byte[] buffer, int offset, int length, byte check) throws IOException {
		this.send(buffer, offset, length);
	}

	@Override
	public void writeFully(byte[] buffer, int offset, int length) throws IOException {
		this.send(buffer, offset, length);
	}

	@Override
	public void writeAll(byte[] buffer, int offset, int length) throws IOException {
		this.send(buffer, offset, length);
	}

	@Override
	public int readChunk(byte[] buffer, int offset, int length, int check) throws IOException {
		return this.receive(buffer, offset, length);
	}

	@Override
	public int readInto(byte[] buffer, int offset, int length) throws IOException {
		return this.receive(buffer, offset, length);
	}

	@Override
	public int readFully(byte[] buffer, int offset, int length) throws IOException {
		return this.receive(buffer, offset, length);
	}

	@Override
	public int readSome(byte[] buffer, int offset, int length) throws IOException {
		return this.receive(buffer, offset, length);
	}

	/**
	 * True once amount bytes are buffered.
	 */
	@Override
	public boolean checkSpace(int amount, byte check) throws IOException {
		return this.input.isAvailable(amount, -1875704805);
	}

	@Override
	public boolean isReadable(int amount) throws IOException {
		return this.input.isAvailable(amount, -1875704805);
	}

	/**
	 * Number of buffered bytes; throws once the stream has failed and nothing is left.
	 */
	@Override
	public int peekByte(int check) throws IOException {
		return this.input.availableBytes(0);
	}

	@Override
	public int availableBytes() throws IOException {
		return this.input.availableBytes(0);
	}

	@Override
	public int readLength() throws IOException {
		return this.input.availableBytes(0);
	}

	@Override
	public int getPosition() throws IOException {
		return this.input.availableBytes(0);
	}

	/**
	 * Next byte, 0 to 255, or -1 when nothing is buffered.
	 */
	@Override
	public int readByte(byte check) throws IOException {
		return this.input.readByte();
	}

	@Override
	public int readFlag() throws IOException {
		return this.input.readByte();
	}

	@Override
	public int readUnsigned() throws IOException {
		return this.input.readByte();
	}

	/**
	 * The callers pass a guard here and use it where the connection is dropped, so it closes the
	 * stream.
	 */
	@Override
	public void setTimeout(int timeout) {
		this.close();
	}

	@Override
	public void flush() {
		// A failed flush is ignored here, so callers of flush never see the error.
		try {
			this.output.flush();
		} catch (IOException e) {
			;
		}
	}

	/**
	 * Closes the socket, then stops the reader: closing first ends a read the reader is blocked
	 * in, so the wait for it does not last until the read times out. Errors on close are ignored.
	 */
	@Override
	public void close() {
		try {
			this.socket.close();
		} catch (IOException e) {
			;
		}
		this.input.closeWorker();
	}
}
