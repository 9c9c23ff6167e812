/*
 * Parses a reflection request from a packet and resolves each entry to a Field or Method straight
 * away, so the answer later only reads these arrays. kinds, intValues and argBytes hold what was
 * read, reflectFields or reflectMethods hold the member found, and errors holds a code where the
 * lookup failed. All arrays are sized by the entry count and indexed alike. A failed lookup never
 * stops the parse; it marks only its own entry.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** A queued reflection request: one field or method check per entry, answered by ClientTasks. */
public class ReflectionCheck extends LinkedNode {
	int version; // * 1193523613
	int count; // * 963250083
	int[] errors;
	int[] kinds;
	int[] intValues;
	Field[] reflectFields;
	Method[] reflectMethods;
	byte[][][] argBytes;

	/**
	 * Reads a request (layout chosen here): an int the answer echoes (version), a byte of entry
	 * count, then per entry its kind byte, as ClientTasks.applyReflectionData answers it (0 read a
	 * static int field, 1 set one, 2 a field's modifiers, 3 call a static method, 4 a method's
	 * modifiers), the class name and the member name as C strings; kind 1 adds the int to set;
	 * kinds 3 and 4 add a byte of parameter count and each parameter's type name
	 * (Ranking.classForName), and kind 3 then each argument as an int of length and its
	 * serialized bytes. A member that can't be looked up keeps an error code (chosen here) that
	 * is answered in its place: -1 class or member not found, -2 not allowed, -3 a null name, -4
	 * any other exception, -5 any other throwable.
	 */
	ReflectionCheck(PacketBuffer2 buffer) {
		this.version = buffer.readInt(1687107415) * -159673163;
		// The count is one unsigned byte, so a request holds 0 to 255 entries, and 0 gives empty
		// arrays.
		int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		this.count = count * 1544709131;
		this.errors = new int[count];
		this.kinds = new int[count];
		this.intValues = new int[count];
		this.reflectFields = new Field[count];
		this.reflectMethods = new Method[count];
		this.argBytes = new byte[count][][];
		for (int i = 0; i < count; ++i) {
			int kind = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			this.kinds[i] = kind;
			String className = buffer.readCString((byte) 1);
			String memberName = buffer.readCString((byte) 1);
			// These stay null unless the kind is 3 or 4. A kind above 4 reads nothing extra and
			// goes down the method path with parameters still null, which ends in the
			// NullPointerException branch with -3.
			Class[] parameters = null;
			String[] parameterNames = null;
			if (kind == 1) {
				this.intValues[i] = buffer.readInt(1687107415);
			} else if (kind == 3 || kind == 4) {
				// The parameter count is one unsigned byte. All type names are read before any
				// argument bytes, which follows the stream order.
				parameterNames = new String[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)];
				parameters = new Class[parameterNames.length];
				for (int j = 0; j < parameterNames.length; ++j) {
					parameterNames[j] = buffer.readCString((byte) 1);
				}
				if (kind == 3) {
					this.argBytes[i] = new byte[parameterNames.length][];
					for (int j = 0; j < parameterNames.length; ++j) {
						// Each argument's length is a full int from the stream, and it sizes the
						// array directly.
						this.argBytes[i][j] = new byte[buffer.readInt(1687107415)];
						buffer.readBytes(this.argBytes[i][j], 0, this.argBytes[i][j].length, (short) 0);
					}
				}
			}
			// All reading for this entry is done before the lookup starts, so a failed lookup
			// leaves the stream at the start of the next entry.
			try {
				Class owner = Ranking.classForName(className, 0);
				// Kinds 0, 1 and 2 all name a field; any higher kind names a method.
				if (kind < 3) {
					this.reflectFields[i] = owner.getDeclaredField(memberName);
				} else {
					for (int j = 0; j < parameters.length; ++j) {
						parameters[j] = Ranking.classForName(parameterNames[j], 0);
					}
					this.reflectMethods[i] = owner.getDeclaredMethod(memberName, parameters);
				}
			} catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException e) {
				this.errors[i] = -1;
			} catch (SecurityException e) {
				this.errors[i] = -2;
			} catch (NullPointerException e) {
				this.errors[i] = -3;
			} catch (Exception e) {
				this.errors[i] = -4;
			} catch (Throwable e) {
				this.errors[i] = -5;
			}
		}
	}
}
