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
}
