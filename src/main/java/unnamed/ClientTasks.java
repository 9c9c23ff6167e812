package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

public class ClientTasks {

	static int	unusedCounter;
	public static final int	FLAG_ONE = 1;
	static final int	BUFFER_SIZE = 8192;
	static final int	SEVENTY = 70;
	public static final int	CODE_231 = 231;
	static int	unusedLimit;

	ClientTasks() throws Throwable {
		throw new Error();
	}

	// Runs the next queued reflection check and writes one result code per entry;
	// negative codes report the exception that was caught.
	public static void applyReflectionData(BitPacketBuffer buffer, int guard) {
		try {
			ReflectionCheck table = (ReflectionCheck) ReflectionChecks.sharedSlot.first();
			if (table == null) {
				if (guard <= -2023912066) return;
				return;
			}

			int savedOffset = -1275301079 * buffer.offset;
			PacketBuffer2.writeIntStatic2(buffer, 1193523613 * table.version, (byte) 82);
			for (int i = 0; i < 963250083 * table.count; i++) {
				if (table.errors[i] != 0) {
					if (guard <= -2023912066) throw new IllegalStateException();
					PacketBuffer2.writeByteStatic(buffer, table.errors[i], (byte) 95);
				} else {
					try {
						int fieldType = table.kinds[i];
						if (fieldType == 0) {
							int val = table.reflectFields[i].getInt(null);
							PacketBuffer2.writeByteStatic(buffer, 0, (byte) 118);
							PacketBuffer2.writeIntStatic2(buffer, val, (byte) 60);
						} else if (fieldType == 1) {
							if (guard <= -2023912066) throw new IllegalStateException();
							table.reflectFields[i].setInt(null, table.intValues[i]);
							PacketBuffer2.writeByteStatic(buffer, 0, (byte) 27);
						} else if (2 == fieldType) {
							if (guard <= -2023912066) throw new IllegalStateException();
							int mods = table.reflectFields[i].getModifiers();
							PacketBuffer2.writeByteStatic(buffer, 0, (byte) 53);
							PacketBuffer2.writeIntStatic2(buffer, mods, (byte) 46);
						}

						if (3 == fieldType) {
							Method method = table.reflectMethods[i];
							byte[][] serializedArgs = table.argBytes[i];
							Object[] args = new Object[serializedArgs.length];
							for (int j = 0; j < serializedArgs.length; j++) {
								if (guard <= -2023912066) return;
								ByteArrayInputStream bais = new ByteArrayInputStream(serializedArgs[j]);
								ObjectInputStream ois = new ObjectInputStream(bais);
								args[j] = ois.readObject();
							}

							Object result = method.invoke(null, args);
							if (null == result) {
								PacketBuffer2.writeByteStatic(buffer, 0, (byte) 19);
							} else if (result instanceof Number) {
								if (guard <= -2023912066) throw new IllegalStateException();
								PacketBuffer2.writeByteStatic(buffer, 1, (byte) 34);
								buffer.writeLong(((Number) result).longValue());
							} else if (result instanceof String) {
								if (guard <= -2023912066) return;
								PacketBuffer2.writeByteStatic(buffer, 2, (byte) 22);
								buffer.writeCString((String) result, -1559098139);
							} else {
								PacketBuffer2.writeByteStatic(buffer, 4, (byte) 65);
							}
						} else if (4 == fieldType) {
							if (guard <= -2023912066) throw new IllegalStateException();
							int mods = table.reflectMethods[i].getModifiers();
							PacketBuffer2.writeByteStatic(buffer, 0, (byte) 29);
							PacketBuffer2.writeIntStatic2(buffer, mods, (byte) 89);
						}
					} catch (ClassNotFoundException cnfe) {
						PacketBuffer2.writeByteStatic(buffer, -10, (byte) 125);
					} catch (InvalidClassException ice) {
						PacketBuffer2.writeByteStatic(buffer, -11, (byte) 124);
					} catch (StreamCorruptedException sce) {
						PacketBuffer2.writeByteStatic(buffer, -12, (byte) 61);
					} catch (OptionalDataException ode) {
						PacketBuffer2.writeByteStatic(buffer, -13, (byte) 47);
					} catch (IllegalAccessException iae) {
						PacketBuffer2.writeByteStatic(buffer, -14, (byte) 45);
					} catch (IllegalArgumentException iae) {
						PacketBuffer2.writeByteStatic(buffer, -15, (byte) 62);
					} catch (InvocationTargetException ite) {
						PacketBuffer2.writeByteStatic(buffer, -16, (byte) 27);
					} catch (SecurityException se) {
						PacketBuffer2.writeByteStatic(buffer, -17, (byte) 25);
					} catch (IOException ioe) {
						PacketBuffer2.writeByteStatic(buffer, -18, (byte) 91);
					} catch (NullPointerException npe) {
						PacketBuffer2.writeByteStatic(buffer, -19, (byte) 94);
					} catch (Exception e) {
						PacketBuffer2.writeByteStatic(buffer, -20, (byte) 73);
					} catch (Throwable t) {
						PacketBuffer2.writeByteStatic(buffer, -21, (byte) 113);
					}
				}
			}

			buffer.readBytesInto(savedOffset, 1236951337);
			table.detach();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ph.aj(" + ')');
		}
	}

	public static int getOptionValue(TextEditor editor) {
		return editor.buffer.getWrapWidth(2060107531);
	}

	static final void resetPlayerStates(byte flag) {
		try {
			for (Iterator it = client.worldViews.iterator(); it.hasNext(); ) {
				if (flag >= 0) throw new IllegalStateException();
				Actor3 actor = (Actor3) it.next();

				for (int i = 0; i < -2126448481 * client.players.activeCount; i++) {
					Player player = (Player) GameState2.current.players.get(client.players.activeIndices[i]);
					if (player != null) {
						if (flag >= 0) return;
						player.reset(-1507286124);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ph.op(" + ')');
		}
	}

}
