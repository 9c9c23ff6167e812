/*
 * Holds a 4x4 float matrix column by column in sixteen public fields, with the translation in
 * m12..m14 and the projective row in m3, m7, m11, m15. Matrices are built from quaternions, poses,
 * 3x4 affine matrices or a packet stream. They are combined by multiplication and inversion, and
 * applied to points either as an affine transform or with a divide by w. A shared stack of spare
 * instances, locked by synchronizing on the pool array, lets the obtain-style calls reuse matrices
 * that the recycle-style calls hand back; a matrix should not be used after it is recycled. A
 * separate values array backs the array-based copy, compare, add and hash helpers, and one static
 * routine fills and smooths a NoiseField grid.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class Matrix4 {

    /**
     * Number of matrices waiting in pool, kept in encoded form: every pool method reads it as
     * -1584756353 * poolSize, and obtain3 writes a count n back as n * -1925499265. Both
     * multiplications wrap around in int arithmetic, as Java int math does.
     */
    static int poolSize;
    /**
     * Stack of spare matrices, where slots below the decoded count hold matrices ready for reuse.
     * The array object is also the lock that every obtain, recycle and release method takes, so
     * all pushes and pops are serialized through it.
     */
    static Matrix4[] pool;
    /**
     * The sixteen mN fields form the matrix column by column: m0..m3 are the first column, m4..m7
     * the second, m8..m11 the third, and m12..m15 the fourth, whose first three entries are the
     * translation; m3, m7, m11, m15 are the bottom row.
     */
    public float m15;
    public float m11;
    public float m9;
    public float m0;
    /**
     * Upper bound for the pool count, also encoded; the push methods compare 807658107 * poolLimit
     * against the decoded count and keep a returned matrix only while the count is below it.
     */
    static int poolLimit;
    public static final int HASH_PRIME = 31;
    public float m12;
    public float m1;
    public float m10;
    public float m8;
    public float m2;
    public float m6;
    public float m5;
    public float m7;
    public float m14;
    public float m13;
    public float m3;
    public float m4;
    /**
     * Kept apart from m0..m15: nothing in this class copies between the array and the fields, so
     * the array-based helpers see only what was stored in values directly.
     */
    public float[] values;
    public static final int HASH_SEED = 17;
    /**
     * Created with the no-argument constructor, so it starts as the identity matrix.
     */
    public static final Matrix4 IDENTITY = new Matrix4();
    /**
     * Number of pool slots; it equals the count of matrix entries, though the array copies and
     * loops over values use the literal 16.
     */
    final static int SIZE = 16;

    // pool of reusable instances; poolSize and poolLimit are stored multiplied by a constant
    static {
        pool = new Matrix4[0];
        // Encoded limit, read only through the 807658107 multiplier in the push methods.
        poolLimit = -1381315792;
        // The working pool has SIZE slots; because every pool method synchronizes on this array
        // object, it has to stay the same object once class initialization ends.
        pool = new Matrix4[SIZE];
        // Zero times any multiplier is zero, so the encoded count of 0 means the pool starts
        // empty.
        poolSize = 0;
    }

    /**
     * Writes the 3x3 rotation part from a quaternion: m0 = w²+x²−y²−z², m1 = 2(xy+wz), m2 =
     * 2(xz−wy), m4 = 2(xy−wz), m5 = w²+y²−x²−z², m6 = 2(yz+wx), m8 = 2(xz+wy), m9 = 2(yz−wx), m10
     * = w²+z²−x²−y². No normalization happens, so a quaternion of length 2 gives a rotation scaled
     * by 4. m3, m7, m11 and m12..m15 keep their old values. Example: w = z = 0.7071 gives m0 = 0,
     * m1 = 1, m4 = −1, m5 = 0, m10 = 1, turning the x axis onto y.
     */
    public void setFromQuaternion(Quaternion rotation) {
        float t0 = rotation.w * rotation.w;
        float t1 = rotation.x * rotation.w;
        float t2 = rotation.w * rotation.y;
        float t3 = rotation.z * rotation.w;
        float t4 = rotation.x * rotation.x;
        float t5 = rotation.x * rotation.y;
        float t6 = rotation.z * rotation.x;
        float t7 = rotation.y * rotation.y;
        float t8 = rotation.y * rotation.z;
        float t9 = rotation.z * rotation.z;
        this.m0 = t4 + t0 - t9 - t7;
        this.m1 = t3 + (t3 + t5 + t5);
        this.m2 = t6 + (t6 - t2 - t2);
        this.m4 = t5 - t3 - t3 + t5;
        this.m5 = t7 + t0 - t4 - t9;
        this.m6 = t8 + (t1 + t8) + t1;
        this.m8 = t6 + t2 + t6 + t2;
        this.m9 = t8 - t1 - t1 + t8;
        this.m10 = t9 + t0 - t7 - t4;
    }

    /**
     * Copies all sixteen m fields of matrix4 through set and setFrom; the values array is not part
     * of that copy.
     */
    public Matrix4(Matrix4 matrix4) {
        this.set(matrix4);
    }

    /**
     * Fills the matrix from reader through read2 and readFrom. Either layout ends up writing all
     * sixteen m fields, so no identity setup is needed first.
     */
    public Matrix4(PacketBuffer2 reader, boolean affineFlag) {
        this.read2(reader, affineFlag);
    }

    /**
     * Computes the determinant by full cofactor expansion: the 24 signed products that take one
     * entry from each row and column, written out with no pivoting or division. The identity gives
     * 1, setScale(2, 3, 4) gives 2·3·4·1 = 24, and a matrix with an all-zero column gives 0. Every
     * invert method divides by this value.
     */
    public static float computeDeterminant(final Matrix4 matrix,
        int i) {
        if (null == matrix) {
            matrix.scrambledDeterminant(i);
        }
        try {
            // Float products round at each step, so a matrix that is singular in exact arithmetic
            // can give a tiny nonzero result here instead of exactly 0.
            return matrix.m8 * (matrix.m2 * matrix.m7) * matrix.m13 + (matrix.m2 * matrix.m4 * matrix.m9 * matrix.m15
                + (matrix.m12 * (matrix.m1 * matrix.m7 * matrix.m10) + (matrix.m11 * (matrix.m4 * matrix.m1) * matrix.m14
                + (matrix.m9 * (matrix.m7 * matrix.m0) * matrix.m14 + (matrix.m13 * (matrix.m0 * matrix.m6 * matrix.m11)
                + (matrix.m15 * (matrix.m0 * matrix.m5 * matrix.m10) - matrix.m14 * (matrix.m11 * (matrix.m0 * matrix.m5))
                - matrix.m15 * (matrix.m0 * matrix.m6 * matrix.m9))) - matrix.m13 * (matrix.m10 * (matrix.m0 * matrix.m7))
                - matrix.m15 * (matrix.m10 * (matrix.m4 * matrix.m1))) + matrix.m15 * (matrix.m6 * matrix.m1 * matrix.m8)
                - matrix.m1 * matrix.m6 * matrix.m11 * matrix.m12 - matrix.m7 * matrix.m1 * matrix.m8 * matrix.m14))
                - matrix.m13 * (matrix.m11 * (matrix.m2 * matrix.m4)) - matrix.m5 * matrix.m2 * matrix.m8 * matrix.m15
                + matrix.m11 * (matrix.m2 * matrix.m5) * matrix.m12) - matrix.m2 * matrix.m7 * matrix.m9 * matrix.m12
                - matrix.m9 * (matrix.m3 * matrix.m4) * matrix.m14 + matrix.m13 * (matrix.m4 * matrix.m3 * matrix.m10)
                + matrix.m14 * (matrix.m8 * (matrix.m5 * matrix.m3)) - matrix.m10 * (matrix.m5 * matrix.m3) * matrix.m12
                - matrix.m13 * (matrix.m8 * (matrix.m6 * matrix.m3)) + matrix.m12 * (matrix.m3 * matrix.m6 * matrix.m9);
        } catch (RuntimeException runtimeexception) {
            // A RuntimeException raised while evaluating the expression is rethrown as whatever
            // ExceptionWrapper.wrap returns, tagged with a short method code.
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.aw(")
                    .append(')').toString());
        }
    }

    /**
     * Pushes this matrix onto the shared pool if the decoded count is below the decoded limit;
     * otherwise the matrix is simply not kept. The caller gives up the instance, because a later
     * obtain may hand it to someone else. Nothing checks whether the matrix is already pooled, so
     * recycling it twice lets two obtains return the same object.
     */
    public void recycle(int i) {
        try {
            synchronized (pool) {
                // Subtracting 1925499265 adds the encoded form of one (obtain3 encodes n as n *
                // -1925499265), so the count rises by one. The matrix lands in the slot just below
                // the new count; from an empty pool it goes to slot 0 and the count becomes 1.
                if (-1584756353 * poolSize < 807658107 * poolLimit)
                    pool[-1584756353 * (poolSize -= 1925499265) - 1] = this;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.an(")
                    .append(')').toString());
        }
    }

    /**
     * Two layouts. With affineFlag set, three rotation values (x, y, z) are followed by three
     * translation values, rebuilt through Matrix4x3 so that m3, m7, m11 = 0 and m15 = 1. Otherwise
     * sixteen floats go straight into m0..m15 in field order.
     */
    void readFrom(PacketBuffer2 reader, boolean affineFlag, int i) {
        if (affineFlag) {
            boolean useAffine = affineFlag;
            PacketBuffer2 source = reader;
            Matrix4 target = this;
            int check = -231750250;
            try {
                if (useAffine) {
                    if (check == -1826914612)
                        throw new IllegalStateException();
                    // A fresh Matrix4x3 collects the rotations and translation before anything is
                    // written here, so a read that fails partway leaves this matrix's fields as
                    // they were.
                    Matrix4x3 affine = new Matrix4x3();
                    // The first short goes through AngleTables.angleToRadians into the static
                    // rotateXOf; the second and third shorts follow into rotateX and
                    // rotateYInternal, in the order the stream supplies them.
                    Matrix4x3.rotateXOf(affine, AngleTables.angleToRadians((PacketBuffer2.readShortStatic(source, -654652283))), -1240324780);
                    affine.rotateX(AngleTables.angleToRadians((PacketBuffer2.readShortStatic(source, 568034960))), -1593837146);
                    affine.rotateYInternal(AngleTables.angleToRadians((PacketBuffer2.readShortStatic(source, 1505414064))), (byte) -100);
                    // Java evaluates arguments left to right, so the three translation shorts are
                    // consumed as the first, second and third arguments of translate.
                    affine.translate((PacketBuffer2.readShortStatic(source, 692485507)), PacketBuffer2.readShortStatic(source, 1129455418), PacketBuffer2.readShortStatic(source, 848515531), 1766325916);
                    // Copies the 3x4 result into this matrix and sets the bottom row to 0, 0, 0,
                    // 1.
                    target.setFromAffine(affine, 1887143324);
                } else {
                    for (int index = 0; (index < 16 && check != -1826914612); index++)
                        target.values[index] = source.readFloat((byte) -54);
                }
            } catch (RuntimeException runtimeexception) {
                throw ExceptionWrapper.wrap(runtimeexception,
                    new StringBuilder().append("rz.ai(")
                        .append(')').toString());
            }
        } else {
            // Sixteen floats in field order, so the stream carries the matrix column by column
            // with m0..m3 first.
            this.m0 = reader.readFloat((byte) 72);
            this.m1 = reader.readFloat((byte) 72);
            this.m2 = reader.readFloat((byte) 72);
            this.m3 = reader.readFloat((byte) 72);
            this.m4 = reader.readFloat((byte) 72);
            this.m5 = reader.readFloat((byte) 72);
            this.m6 = reader.readFloat((byte) 72);
            this.m7 = reader.readFloat((byte) 72);
            this.m8 = reader.readFloat((byte) 72);
            this.m9 = reader.readFloat((byte) 72);
            this.m10 = reader.readFloat((byte) 72);
            this.m11 = reader.readFloat((byte) 72);
            this.m12 = reader.readFloat((byte) 72);
            this.m13 = reader.readFloat((byte) 72);
            this.m14 = reader.readFloat((byte) 72);
            this.m15 = reader.readFloat((byte) 72);
        }
    }

    /**
     * Extracts three angles from the rotation part. The first is −asin(m6). While its cosine stays
     * above 0.005, the second is atan2(m2, m10) and the third is atan2(m4, m5). Otherwise the
     * matrix is treated as gimbal-locked: the third angle is fixed at 0 and the second comes from
     * m1 and m0 alone. Example: the identity has m6 = 0, so the angles are 0, atan2(0, 1) = 0 and
     * atan2(0, 1) = 0.
     */
    public float[] getEulerAngles(int i) {
        try {
            float[] fs = new float[3];
            fs[0] = (float) (-Math.asin(this.m6));
            // Only when m6 is within a hair of ±1 does the cosine drop to 0.005 or below. If m6
            // lies outside −1..1, asin returns NaN, the comparison is false and the gimbal-lock
            // branch runs.
            if (Math.abs(Math.cos(fs[0])) > 0.005) {
                // Any i at or below 1179002257 makes this branch throw IllegalStateException,
                // which the catch wraps; the same test guards the negative-m6 case below. The
                // callers in this class pass larger values.
                if (i <= 1179002257)
                    throw new IllegalStateException();
                double a = this.m2;
                double b = this.m10;
                double c = this.m4;
                double d = this.m5;
                fs[1] = (float) Math.atan2(a, b);
                fs[2] = (float) Math.atan2(c, d);
            } else {
                double a = this.m1;
                double b = this.m0;
                // The sign of m6 picks the sign of the second angle, so the two gimbal-lock poles
                // give mirrored results for the same m1 and m0.
                if (this.m6 < 0.0F) {
                    if (i <= 1179002257)
                        throw new IllegalStateException();
                    fs[1] = (float) Math.atan2(a, b);
                } else
                    fs[1] = (float) (-Math.atan2(a, b));
                // With the first angle near ±90°, the other two rotations act about the same axis,
                // so the whole turn is folded into the second angle.
                fs[2] = 0.0F;
            }
            return fs;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.ac(")
                    .append(')').toString());
        }
    }

    /**
     * Clears all sixteen entries, including m15. Afterwards the transform methods return 0 for
     * every point, project divides by a w of 0, and the determinant is 0.
     */
    public void setZero(byte i) {
        try {
            m0 = 0.0F;
            m1 = 0.0F;
            m2 = 0.0F;
            m3 = 0.0F;
            m4 = 0.0F;
            m5 = 0.0F;
            m6 = 0.0F;
            m7 = 0.0F;
            m8 = 0.0F;
            m9 = 0.0F;
            m10 = 0.0F;
            m11 = 0.0F;
            m12 = 0.0F;
            m13 = 0.0F;
            m14 = 0.0F;
            m15 = 0.0F;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.am(")
                    .append(')').toString());
        }
    }

    /**
     * Builds the full rigid transform through setTransform: the rotation from pose.rotation, the
     * translation from pose.translation, and a bottom row of 0, 0, 0, 1.
     */
    public void setFromPose(Pose pose) {
        setTransform(pose, 1453735347);
    }

    /**
     * Copies the sixteen m fields of matrix4 into this matrix via setFrom; passing this itself
     * leaves it unchanged.
     */
    public void set(Matrix4 matrix4) {
        setFrom(this, matrix4, -1662681798);
    }

    /**
     * Builds a uniform scale through setScale, so every point is scaled by f about the origin; f =
     * 2 maps (1, 2, 3) to (2, 4, 6).
     */
    public void scaleUniform(float f, int i) {
        try {
            this.setScale(f, f, f, (byte) 113);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.ag(")
                    .append(')').toString());
        }
    }

    /**
     * Builds a diagonal scale matrix with no rotation and no translation.
     */
    public void setScale(float x, float y, float z, byte i) {
        try {
            // Resetting to the identity first clears every off-diagonal entry and sets m15 = 1;
            // only the three scale entries are then overwritten. Example: (2, 3, 4) leaves a
            // determinant of 24.
            setIdentity(this, -1447884766);
            this.m0 = x;
            this.m5 = y;
            this.m10 = z;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.au(")
                    .append(')').toString());
        }
    }

    /**
     * Adds matrix4 into this matrix entry by entry. matrix4 is unchanged unless it is this matrix,
     * in which case every entry doubles.
     */
    public void add(Matrix4 matrix4, byte i) {
        this.m0 += matrix4.m0;
        this.m1 += matrix4.m1;
        this.m2 += matrix4.m2;
        this.m3 += matrix4.m3;
        this.m4 += matrix4.m4;
        this.m5 += matrix4.m5;
        this.m6 += matrix4.m6;
        this.m7 += matrix4.m7;
        this.m8 += matrix4.m8;
        this.m9 += matrix4.m9;
        this.m10 += matrix4.m10;
        this.m11 += matrix4.m11;
        this.m12 += matrix4.m12;
        this.m13 += matrix4.m13;
        this.m14 += matrix4.m14;
        this.m15 += matrix4.m15;
    }

    /**
     * Copies sixteen entries of src.values into dst.values and touches neither matrix's m fields;
     * if either array is shorter than 16, arraycopy throws.
     */
    public static void copyValues2(Matrix4 dst, Matrix4 src) {
        if (null == dst) {
            dst.getScale();
        }
        System.arraycopy(src.values, 0, dst.values, 0, 16);
    }

    /**
     * Returns the x coordinate of the affine transform of (x, y, z): the first row times (x, y, z,
     * 1). The bottom row is ignored, so no perspective divide happens.
     */
    public static float transformX(Matrix4 matrix, float x, float y,
        float z, byte i) {
        if (null == matrix) {
            matrix.scrambledTransform(x, x, x, i);
        }
        try {
            // Example: after setTransform with an identity rotation and translation (5, 6, 7), the
            // point (1, 2, 3) gives 1 + 5 = 6.
            return x * matrix.m0 + matrix.m4 * y + matrix.m8 * z + matrix.m12;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.as(")
                    .append(')').toString());
        }
    }

    /**
     * Runs the same 24-term cofactor expansion as computeDeterminant, without the exception
     * wrapping.
     */
    public static float determinantOf(Matrix4 matrix) {
        return matrix.m8 * (matrix.m2 * matrix.m7) * matrix.m13 + (matrix.m2 * matrix.m4 * matrix.m9 * matrix.m15
            + (matrix.m12 * (matrix.m1 * matrix.m7 * matrix.m10) + (matrix.m11 * (matrix.m4 * matrix.m1) * matrix.m14
            + (matrix.m9 * (matrix.m7 * matrix.m0) * matrix.m14 + (matrix.m13 * (matrix.m0 * matrix.m6 * matrix.m11)
            + (matrix.m15 * (matrix.m0 * matrix.m5 * matrix.m10) - matrix.m14 * (matrix.m11 * (matrix.m0 * matrix.m5))
            - matrix.m15 * (matrix.m0 * matrix.m6 * matrix.m9))) - matrix.m13 * (matrix.m10 * (matrix.m0 * matrix.m7))
            - matrix.m15 * (matrix.m10 * (matrix.m4 * matrix.m1))) + matrix.m15 * (matrix.m6 * matrix.m1 * matrix.m8)
            - matrix.m1 * matrix.m6 * matrix.m11 * matrix.m12 - matrix.m7 * matrix.m1 * matrix.m8 * matrix.m14))
            - matrix.m13 * (matrix.m11 * (matrix.m2 * matrix.m4)) - matrix.m5 * matrix.m2 * matrix.m8 * matrix.m15
            + matrix.m11 * (matrix.m2 * matrix.m5) * matrix.m12) - matrix.m2 * matrix.m7 * matrix.m9 * matrix.m12
            - matrix.m9 * (matrix.m3 * matrix.m4) * matrix.m14 + matrix.m13 * (matrix.m4 * matrix.m3 * matrix.m10)
            + matrix.m14 * (matrix.m8 * (matrix.m5 * matrix.m3)) - matrix.m10 * (matrix.m5 * matrix.m3) * matrix.m12
            - matrix.m13 * (matrix.m8 * (matrix.m6 * matrix.m3)) + matrix.m12 * (matrix.m3 * matrix.m6 * matrix.m9);
    }

    /**
     * Uses the same quaternion-to-rotation formulas as setFromQuaternion, and rethrows failures
     * inside the try, such as a null quaternion, through ExceptionWrapper. Only the 3x3 part is
     * written, so an existing translation in m12..m14 survives.
     */
    public void setRotation(Quaternion quaternion, int i) {
        try {
            float t0 = quaternion.w * quaternion.w;
            float t1 = quaternion.x * quaternion.w;
            float t2 = quaternion.w * quaternion.y;
            float t3 = quaternion.z * quaternion.w;
            float t4 = quaternion.x * quaternion.x;
            float t5 = quaternion.x * quaternion.y;
            float t6 = quaternion.z * quaternion.x;
            float t7 = quaternion.y * quaternion.y;
            float t8 = quaternion.y * quaternion.z;
            float t9 = quaternion.z * quaternion.z;
            m0 = t4 + t0 - t9 - t7;
            m1 = t3 + (t3 + t5 + t5);
            m2 = t6 + (t6 - t2 - t2);
            m4 = t5 - t3 - t3 + t5;
            m5 = t7 + t0 - t4 - t9;
            m6 = t8 + (t1 + t8) + t1;
            m8 = t6 + t2 + t6 + t2;
            m9 = t8 - t1 - t1 + t8;
            m10 = t9 + t0 - t7 - t4;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.ak(")
                    .append(')').toString());
        }
    }

    /**
     * Delegates to transformZ and returns the third row applied to (x, y, z, 1).
     */
    public float transformZ4(float x,
        float y,
        float z) {
        return this.transformZ(x, y, z, (byte) 108);
    }

    /**
     * Returns the z coordinate of the affine transform: m2·x + m6·y + m10·z + m14, with no
     * wrapping.
     */
    public float transformZ5(float x, float y, float z) {
        return m10 * z + (m2 * x + m6 * y) + m14;
    }

    /**
     * Projects (x, y, z, 1) through the full matrix, divides x, y and z by the resulting w, and
     * hands the three quotients to PlayerGroup.obtainVector.
     */
    public static BoundingBox project(Matrix4 matrix, float x,
        float y, float z, int i) {
        if (null == matrix) {
            return matrix.scrambledProject(x, x, x, i);
        }
        try {
            // w = m3·x + m7·y + m11·z + m15. For an affine matrix w is 1 and the result equals the
            // plain transform. A w of 0 gives an infinite reciprocal and infinite or NaN
            // coordinates, because float division does not throw.
            float inverseW = 1.0F / (matrix.m15 + (matrix.m3 * x + matrix.m7 * y + z * matrix.m11));
            return PlayerGroup.obtainVector((x * matrix.m0 + y * matrix.m4 + matrix.m8 * z + matrix.m12) * inverseW,
                inverseW * (x * matrix.m1 + matrix.m5 * y + matrix.m9 * z + matrix.m13),
                inverseW * (z * matrix.m10 + (x * matrix.m2 + matrix.m6 * y) + matrix.m14),
                1396439530);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.ao(")
                    .append(')').toString());
        }
    }

    /**
     * Replaces the matrix with its inverse through the adjugate: each new entry is a 3x3 cofactor
     * of the old matrix times 1/det. A singular matrix has det 0, so scale becomes Infinity and
     * the entries become infinite or NaN; nothing throws for that case.
     */
    public void invert(int i) {
        try {
            float scale = 1.0F / computeDeterminant(this, 1418601169);
            // All sixteen cofactors go into locals before any field is written, because each one
            // reads entries that the writes below overwrite. Example: for setScale(2, 3, 4), det
            // is 24, r0 = m5·m10·m15·scale = 12/24 = 0.5, r5 = 8/24 = 1/3, r10 = 6/24 = 0.25 and
            // r15 = 1.
            float r0 = (m13 * (m6 * m11) + (m10 * m5 * m15 - m14 * (m11 * m5) - m9 * m6 * m15) + m9 * m7 * m14
                - m13 * (m7 * m10)) * scale;
            float r1 = (-m1 * m10 * m15 + m14 * (m11 * m1) + m9 * m2 * m15 - m2 * m11 * m13 - m3 * m9 * m14
                + m3 * m10 * m13) * scale;
            float r2 = (m5 * m3 * m14 + (m13 * (m7 * m2) + (m15 * (m6 * m1) - m14 * (m7 * m1) - m15 * (m2 * m5)))
                - m13 * (m3 * m6)) * scale;
            float r3 = (-m1 * m6 * m11 + m10 * (m1 * m7) + m11 * (m5 * m2) - m7 * m2 * m9 - m5 * m3 * m10
                + m9 * (m6 * m3)) * scale;
            float r4 = scale * (m12 * (m10 * m7)
                + (m15 * (m8 * m6) + (m11 * m4 * m14 + m10 * -m4 * m15) - m12 * (m6 * m11) - m7 * m8 * m14));
            float r5 = (m12 * (m2 * m11) + (m15 * (m0 * m10) - m14 * (m11 * m0) - m2 * m8 * m15) + m14 * (m8 * m3)
                - m12 * (m10 * m3)) * scale;
            float r6 = scale * (m12 * (m6 * m3)
                + (m4 * m2 * m15 + (m14 * (m7 * m0) + m15 * (-m0 * m6)) - m12 * (m7 * m2) - m3 * m4 * m14));
            float r7 = (m10 * (m3 * m4) + (m6 * m0 * m11 - m0 * m7 * m10 - m11 * (m4 * m2) + m8 * (m7 * m2))
                - m8 * (m6 * m3)) * scale;
            float r8 = (m13 * (m8 * m7) + (m9 * m4 * m15 - m13 * (m4 * m11) - m15 * (m5 * m8) + m5 * m11 * m12)
                - m7 * m9 * m12) * scale;
            float r9 = scale
                * (m9 * m3 * m12 + (m15 * (m9 * -m0) + m13 * (m11 * m0) + m1 * m8 * m15 - m12 * (m11 * m1) - m8 * m3 * m13));
            float r10 = (m12 * (m7 * m1) + (m15 * (m5 * m0) - m13 * (m7 * m0) - m1 * m4 * m15) + m4 * m3 * m13
                - m3 * m5 * m12) * scale;
            float r11 = (m8 * (m5 * m3)
                + (m0 * m7 * m9 + m11 * (-m0 * m5) + m11 * (m1 * m4) - m1 * m7 * m8 - m9 * (m4 * m3))) * scale;
            float r12 = (m14 * (m5 * m8) + (m13 * (m4 * m10) + -m4 * m9 * m14) - m5 * m10 * m12 - m13 * (m8 * m6)
                + m12 * (m6 * m9)) * scale;
            float r13 = (m2 * m8 * m13 + (m12 * (m10 * m1) + (m9 * m0 * m14 - m13 * (m10 * m0) - m14 * (m1 * m8)))
                - m12 * (m9 * m2)) * scale;
            float r14 = scale
                * (m2 * m5 * m12 + (m14 * (-m0 * m5) + m13 * (m6 * m0) + m14 * (m4 * m1) - m1 * m6 * m12 - m2 * m4 * m13));
            float r15 = scale * (m8 * (m6 * m1) + (m10 * (m0 * m5) - m0 * m6 * m9 - m4 * m1 * m10) + m9 * (m4 * m2)
                - m8 * (m2 * m5));
            m0 = r0;
            m1 = r1;
            m2 = r2;
            m3 = r3;
            m4 = r4;
            m5 = r5;
            m6 = r6;
            m7 = r7;
            m8 = r8;
            m9 = r9;
            m10 = r10;
            m11 = r11;
            m12 = r12;
            m13 = r13;
            m14 = r14;
            m15 = r15;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.at(")
                    .append(')').toString());
        }
    }

    /**
     * Performs the same adjugate inversion as invert, without the exception wrapping.
     */
    public void invert2() {
        float scale = 1.0F / computeDeterminant(this, 273655962);
        float r0 = (m13 * (m6 * m11) + (m10 * m5 * m15 - m14 * (m11 * m5) - m9 * m6 * m15) + m9 * m7 * m14
            - m13 * (m7 * m10)) * scale;
        float r1 = (-m1 * m10 * m15 + m14 * (m11 * m1) + m9 * m2 * m15 - m2 * m11 * m13 - m3 * m9 * m14
            + m3 * m10 * m13) * scale;
        float r2 = (m5 * m3 * m14 + (m13 * (m7 * m2) + (m15 * (m6 * m1) - m14 * (m7 * m1) - m15 * (m2 * m5)))
            - m13 * (m3 * m6)) * scale;
        float r3 = (-m1 * m6 * m11 + m10 * (m1 * m7) + m11 * (m5 * m2) - m7 * m2 * m9 - m5 * m3 * m10
            + m9 * (m6 * m3)) * scale;
        float r4 = scale * (m12 * (m10 * m7)
            + (m15 * (m8 * m6) + (m11 * m4 * m14 + m10 * -m4 * m15) - m12 * (m6 * m11) - m7 * m8 * m14));
        float r5 = (m12 * (m2 * m11) + (m15 * (m0 * m10) - m14 * (m11 * m0) - m2 * m8 * m15) + m14 * (m8 * m3)
            - m12 * (m10 * m3)) * scale;
        float r6 = scale * (m12 * (m6 * m3)
            + (m4 * m2 * m15 + (m14 * (m7 * m0) + m15 * (-m0 * m6)) - m12 * (m7 * m2) - m3 * m4 * m14));
        float r7 = (m10 * (m3 * m4) + (m6 * m0 * m11 - m0 * m7 * m10 - m11 * (m4 * m2) + m8 * (m7 * m2))
            - m8 * (m6 * m3)) * scale;
        float r8 = (m13 * (m8 * m7) + (m9 * m4 * m15 - m13 * (m4 * m11) - m15 * (m5 * m8) + m5 * m11 * m12)
            - m7 * m9 * m12) * scale;
        float r9 = scale
            * (m9 * m3 * m12 + (m15 * (m9 * -m0) + m13 * (m11 * m0) + m1 * m8 * m15 - m12 * (m11 * m1) - m8 * m3 * m13));
        float r10 = (m12 * (m7 * m1) + (m15 * (m5 * m0) - m13 * (m7 * m0) - m1 * m4 * m15) + m4 * m3 * m13
            - m3 * m5 * m12) * scale;
        float r11 = (m8 * (m5 * m3)
            + (m0 * m7 * m9 + m11 * (-m0 * m5) + m11 * (m1 * m4) - m1 * m7 * m8 - m9 * (m4 * m3))) * scale;
        float r12 = (m14 * (m5 * m8) + (m13 * (m4 * m10) + -m4 * m9 * m14) - m5 * m10 * m12 - m13 * (m8 * m6)
            + m12 * (m6 * m9)) * scale;
        float r13 = (m2 * m8 * m13 + (m12 * (m10 * m1) + (m9 * m0 * m14 - m13 * (m10 * m0) - m14 * (m1 * m8)))
            - m12 * (m9 * m2)) * scale;
        float r14 = scale
            * (m2 * m5 * m12 + (m14 * (-m0 * m5) + m13 * (m6 * m0) + m14 * (m4 * m1) - m1 * m6 * m12 - m2 * m4 * m13));
        float r15 = scale * (m8 * (m6 * m1) + (m10 * (m0 * m5) - m0 * m6 * m9 - m4 * m1 * m10) + m9 * (m4 * m2)
            - m8 * (m2 * m5));
        m0 = r0;
        m1 = r1;
        m2 = r2;
        m3 = r3;
        m4 = r4;
        m5 = r5;
        m6 = r6;
        m7 = r7;
        m8 = r8;
        m9 = r9;
        m10 = r10;
        m11 = r11;
        m12 = r12;
        m13 = r13;
        m14 = r14;
        m15 = r15;
    }

    /**
     * Transforms (x, y, z, 1) into out: out[0..2] get the affine result and, when out has more
     * than three slots, out[3] gets w = m3·x + m7·y + m11·z + m15.
     */
    public void transformPoint(float x, float y, float z, float[] out,
        byte i) {
        try {
            out[0] = m12 + (z * m8 + (x * m0 + y * m4));
            out[1] = m13 + (m1 * x + y * m5 + z * m9);
            out[2] = m10 * z + (y * m6 + m2 * x) + m14;
            if (out.length > 3) {
                // With a longer out, any i other than 0 throws IllegalStateException after
                // out[0..2] are already filled; transformPoint2 passes 0.
                if (i != 0) {
                    throw new IllegalStateException();
                }
                out[3] = z * m11 + (y * m7 + x * m3) + m15;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.av(")
                    .append(')').toString());
        }
    }

    /**
     * Uses the same rotation formulas as setFromQuaternion, then adds the pose translation and the
     * fixed bottom row, so all sixteen entries are overwritten and earlier contents do not matter.
     */
    public void setTransform(final Pose pose, int i) {
        float t0 = pose.rotation.w * pose.rotation.w;
        float t1 = pose.rotation.w * pose.rotation.x;
        float t2 = pose.rotation.y * pose.rotation.w;
        float t3 = pose.rotation.z * pose.rotation.w;
        float t4 = pose.rotation.x * pose.rotation.x;
        float t5 = pose.rotation.y * pose.rotation.x;
        float t6 = pose.rotation.z * pose.rotation.x;
        float t7 = pose.rotation.y * pose.rotation.y;
        float t8 = pose.rotation.z * pose.rotation.y;
        float t9 = pose.rotation.z * pose.rotation.z;
        m0 = t0 + t4 - t9 - t7;
        m1 = t3 + t5 + t3 + t5;
        m2 = t6 - t2 - t2 + t6;
        m4 = t5 - t3 - t3 + t5;
        m5 = t0 + t7 - t4 - t9;
        m6 = t8 + t8 + t1 + t1;
        m8 = t6 + t6 + t2 + t2;
        m9 = t8 - t1 - t1 + t8;
        m10 = t0 + t9 - t7 - t4;
        // Clearing the bottom row keeps w at 1 for any point, so project then gives the same
        // result as the affine transform.
        m3 = m7 = m11 = 0.0F;
        m12 = pose.translation.x;
        m13 = pose.translation.y;
        m14 = pose.translation.z;
        m15 = 1.0F;
    }

    /**
     * Returns the y coordinate of the affine transform: the second row, m1·x + m5·y + m9·z + m13.
     */
    public float transformY(float x, float y, float z, int i) {
        try {
            return z * m9 + (y * m5 + x * m1) + m13;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.ax(")
                    .append(')').toString());
        }
    }

    /**
     * Returns the z coordinate of the affine transform, rethrowing runtime failures through
     * ExceptionWrapper.
     */
    public float transformZ(float x, float y, float z, byte i) {
        try {
            return m10 * z + (m2 * x + m6 * y) + m14;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.ab(")
                    .append(')').toString());
        }
    }

    /**
     * Lists the m fields in storage order m0..m15, so each group of four printed values is a
     * column, not a row.
     */
    @Override
    public String toString() {
        return new StringBuilder().append("Mat4{").append("m0=")
            .append(m0).append(", m1=").append(m1)
            .append(", m2=").append(m2).append(", m3=")
            .append(m3).append(", m4=").append(m4)
            .append(", m5=").append(m5).append(", m6=")
            .append(m6).append(", m7=").append(m7)
            .append(", m8=").append(m8).append(", m9=")
            .append(m9).append(", m10=").append(m10)
            .append(", m11=").append(m11).append(", m12=")
            .append(m12).append(", m13=").append(m13)
            .append(", m14=").append(m14).append(", m15=")
            .append(m15).append('}').toString();
    }

    /**
     * Performs the same pooled push as recycle, without the exception wrapping.
     */
    public void recycle2() {
        synchronized (pool) {
            if (-1584756353 * poolSize < 807658107 * poolLimit) {
                pool[-1584756353 * (poolSize -= 1925499265) - 1] = this;
            }
        }
    }

    /**
     * Equal only to another Matrix4 whose sixteen m fields all match; the values array is not
     * compared.
     */
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && this.getClass() == object.getClass()) {
            final Matrix4 mat4 = (Matrix4) object;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
            // how the boxed floats hash in hashCode.
            return (Float.compare(mat4.m0, m0) == 0
                && (Float.compare(mat4.m1, m1) == 0
                && (Float.compare(mat4.m2, m2) == 0
                && (Float.compare(mat4.m3, m3) == 0
                && (Float.compare(mat4.m4, m4) == 0
                && (Float.compare(mat4.m5, m5) == 0
                && (Float.compare(mat4.m6, m6) == 0
                && (Float.compare(mat4.m7, m7) == 0
                && (Float.compare(mat4.m8, m8) == 0
                && (Float.compare(mat4.m9, m9) == 0
                && (Float.compare(mat4.m10, m10) == 0
                && (Float.compare(mat4.m11, m11) == 0
                && (Float.compare(mat4.m12, m12) == 0
                && (Float.compare(mat4.m13, m13) == 0
                && (Float.compare(mat4.m14, m14) == 0
                && Float.compare(mat4.m15, m15) == 0)))))))))))))));
        }
        return false;
    }

    /**
     * Performs the same sixteen-entry array copy as copyValues2, from src.values into dst.values.
     */
    public static void copyValues(Matrix4 dst, Matrix4 src) {
        System.arraycopy(src.values, 0, dst.values, 0, 16);
    }

    /**
     * Lengths of the first three columns, as BoundingBox.length computes them. For a
     * rotation-times-scale matrix these are the per-axis scales: after setScale(2, 3, 4) this
     * gives 2, 3, 4.
     */
    public float[] getScale3(byte i) {
        try {
            float[] fs = new float[3];
            // The translation m12..m14 and the bottom row m3, m7, m11, m15 play no part in the
            // three lengths.
            BoundingBox column0 = new BoundingBox(m0, m1, m2);
            BoundingBox column1 = new BoundingBox(m4, m5, m6);
            BoundingBox column2 = new BoundingBox(m8, m9, m10);
            fs[0] = column0.length((byte) 1);
            fs[1] = column1.length((byte) 1);
            fs[2] = column2.length((byte) 1);
            return fs;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.aq(")
                    .append(')').toString());
        }
    }

    /**
     * Converts a 3x4 affine matrix: affine.mRC (row R, column C) goes to index 4·C + R, so m1
     * takes m10 and the translation column m03, m13, m23 lands in m12, m13, m14.
     */
    public void setFromAffine(Matrix4x3 affine, int i) {
        try {
            m0 = affine.m00;
            m1 = affine.m10;
            m2 = affine.m20;
            // Writing the bottom row as 0, 0, 0, 1 keeps w at 1 for every point afterwards.
            m3 = 0.0F;
            m4 = affine.m01;
            m5 = affine.m11;
            m6 = affine.m21;
            m7 = 0.0F;
            m8 = affine.m02;
            m9 = affine.m12;
            m10 = affine.m22;
            m11 = 0.0F;
            m12 = affine.m03;
            m13 = affine.m13;
            m14 = affine.m23;
            m15 = 1.0F;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.az(")
                    .append(')').toString());
        }
    }

    /**
     * Compares the values arrays of two matrices entry by entry over 16 slots with !=; the m
     * fields play no part.
     */
    public boolean valuesEqual2(Object object) {
        if (!(object instanceof Matrix4))
            return false;
        Matrix4 matrix4 = (Matrix4) object;
        for (int i = 0; i < 16; i++) {
            // Unlike equals, a NaN entry never matches here, and 0.0 matches -0.0.
            if (values[i] != matrix4.values[i])
                return false;
        }
        return true;
    }

    /**
     * Hands this matrix back to the pool through recycle.
     */
    public void release() {
        this.recycle(776678911);
    }

    /**
     * Runs the same determinant expansion as determinantOf, on this matrix.
     */
    float determinant() {
        return m8 * (m2 * m7) * m13 + (m2 * m4 * m9 * m15 + (m12 * (m1 * m7 * m10) + (m11 * (m4 * m1) * m14
            + (m9 * (m7 * m0) * m14 + (m13 * (m0 * m6 * m11) + (m15 * (m0 * m5 * m10) - m14 * (m11 * (m0 * m5))
            - m15 * (m0 * m6 * m9))) - m13 * (m10 * (m0 * m7)) - m15 * (m10 * (m4 * m1))) + m15 * (m6 * m1 * m8)
            - m1 * m6 * m11 * m12 - m7 * m1 * m8 * m14)) - m13 * (m11 * (m2 * m4)) - m5 * m2 * m8 * m15
            + m11 * (m2 * m5) * m12) - m2 * m7 * m9 * m12 - m9 * (m3 * m4) * m14 + m13 * (m4 * m3 * m10)
            + m14 * (m8 * (m5 * m3)) - m10 * (m5 * m3) * m12 - m13 * (m8 * (m6 * m3)) + m12 * (m3 * m6 * m9);
    }

    /**
     * Hashes only the values array: 31 · 1 + Arrays.hashCode(values). A null values array hashes
     * to 0, which gives 31.
     */
    public int arrayHash() {
        int i = 1;
        i = 31 * i + Arrays.hashCode(values);
        return i;
    }

    /**
     * Works like arrayHash but uses -472725418 as the multiplier, so for the same values the two
     * hashes differ by a fixed amount.
     */
    public int arrayHashSeeded() {
        int i = 1;
        i = -472725418 * i + Arrays.hashCode(values);
        return i;
    }

    /**
     * Puts x, y, z on the diagonal over an identity, the same result as setScale; the translation
     * entries m12..m14 end at 0.
     */
    public void setTranslation2(float x, float y, float z) {
        setIdentity(this, -1489939801);
        this.m0 = x;
        this.m5 = y;
        this.m10 = z;
    }

    /**
     * Formats values as four tab-separated lines of four entries each, reading values[row·4 +
     * col]; each line ends with a newline.
     */
    public String toMatrixString2() {
        StringBuilder stringbuilder = new StringBuilder();
        this.getEulerAngles(1820270995);
        eulerAnglesAltOf(this, 668581510);
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                if (col > 0)
                    stringbuilder.append("\t");
                float f = this.values[row * 4 + col];
                // An entry whose magnitude is below about 0.0001 prints as 0.0, so rounding noise
                // such as 1e-7 shows as a plain zero.
                if (Math.sqrt(f * f) < 9.999999747378752E-5) {
                    f = 0.0F;
                }
                stringbuilder.append(f);
            }
            stringbuilder.append("\n");
        }
        return stringbuilder.toString();
    }

    /**
     * Pops a spare matrix from the pool and resets it to the identity, or allocates a new identity
     * matrix when the pool is empty. The result belongs to the caller until it is recycled.
     */
    public static Matrix4 obtain() {
        synchronized (pool) {
            if (0 == -1584756353 * poolSize)
                return new Matrix4();
            // Subtracting -1925499265 adds the encoded form of minus one, so the count drops by
            // one and the new count is the index of the popped slot. With one pooled matrix, the
            // count goes from 1 to 0 and slot 0 is returned.
            setIdentity((pool[-1584756353 * (poolSize -= -1925499265)]),
                -2114057668);
            return pool[-1584756353 * poolSize];
        }
    }

    /**
     * Performs the same pooled pop and identity reset as obtain.
     */
    public static Matrix4 obtain2() {
        synchronized (pool) {
            if (0 == -1584756353 * poolSize)
                return new Matrix4();
            setIdentity((pool[-1584756353 * (poolSize -= -1925499265)]),
                -1635671898);
            return pool[-1584756353 * poolSize];
        }
    }

    /**
     * Pops a spare matrix and copies matrix4 into it with setFrom, or constructs a copy when the
     * pool is empty; either way the result's sixteen m fields equal matrix4's.
     */
    public static Matrix4 obtainCopy2(Matrix4 matrix4) {
        synchronized (pool) {
            if (0 == -1584756353 * poolSize)
                return new Matrix4(matrix4);
            setFrom(pool[-1584756353 * (poolSize -= -1925499265)], matrix4,
                -1662681798);
            return pool[poolSize * -1584756353];
        }
    }

    public static Matrix4 obtainCopy(Matrix4 matrix4) {
        synchronized (pool) {
            if (0 == -1252516689 * poolSize)
                return new Matrix4(matrix4);
            // setFrom overwrites every m field of the popped entry, so whatever it held when
            // recycled does not leak into the result.
            setFrom(pool[-1584756353 * (poolSize -= -1925499265)], matrix4,
                -1662681798);
            return pool[poolSize * -1584756353];
        }
    }

    /**
     * Performs the same adjugate inversion as invert2.
     */
    public void invert3() {
        float scale = 1.0F / computeDeterminant(this, 656054049);
        float r0 = (m13 * (m6 * m11) + (m10 * m5 * m15 - m14 * (m11 * m5) - m9 * m6 * m15) + m9 * m7 * m14
            - m13 * (m7 * m10)) * scale;
        float r1 = (-m1 * m10 * m15 + m14 * (m11 * m1) + m9 * m2 * m15 - m2 * m11 * m13 - m3 * m9 * m14
            + m3 * m10 * m13) * scale;
        float r2 = (m5 * m3 * m14 + (m13 * (m7 * m2) + (m15 * (m6 * m1) - m14 * (m7 * m1) - m15 * (m2 * m5)))
            - m13 * (m3 * m6)) * scale;
        float r3 = (-m1 * m6 * m11 + m10 * (m1 * m7) + m11 * (m5 * m2) - m7 * m2 * m9 - m5 * m3 * m10
            + m9 * (m6 * m3)) * scale;
        float r4 = scale * (m12 * (m10 * m7)
            + (m15 * (m8 * m6) + (m11 * m4 * m14 + m10 * -m4 * m15) - m12 * (m6 * m11) - m7 * m8 * m14));
        float r5 = (m12 * (m2 * m11) + (m15 * (m0 * m10) - m14 * (m11 * m0) - m2 * m8 * m15) + m14 * (m8 * m3)
            - m12 * (m10 * m3)) * scale;
        float r6 = scale * (m12 * (m6 * m3)
            + (m4 * m2 * m15 + (m14 * (m7 * m0) + m15 * (-m0 * m6)) - m12 * (m7 * m2) - m3 * m4 * m14));
        float r7 = (m10 * (m3 * m4) + (m6 * m0 * m11 - m0 * m7 * m10 - m11 * (m4 * m2) + m8 * (m7 * m2))
            - m8 * (m6 * m3)) * scale;
        float r8 = (m13 * (m8 * m7) + (m9 * m4 * m15 - m13 * (m4 * m11) - m15 * (m5 * m8) + m5 * m11 * m12)
            - m7 * m9 * m12) * scale;
        float r9 = scale
            * (m9 * m3 * m12 + (m15 * (m9 * -m0) + m13 * (m11 * m0) + m1 * m8 * m15 - m12 * (m11 * m1) - m8 * m3 * m13));
        float r10 = (m12 * (m7 * m1) + (m15 * (m5 * m0) - m13 * (m7 * m0) - m1 * m4 * m15) + m4 * m3 * m13
            - m3 * m5 * m12) * scale;
        float r11 = (m8 * (m5 * m3)
            + (m0 * m7 * m9 + m11 * (-m0 * m5) + m11 * (m1 * m4) - m1 * m7 * m8 - m9 * (m4 * m3))) * scale;
        float r12 = (m14 * (m5 * m8) + (m13 * (m4 * m10) + -m4 * m9 * m14) - m5 * m10 * m12 - m13 * (m8 * m6)
            + m12 * (m6 * m9)) * scale;
        float r13 = (m2 * m8 * m13 + (m12 * (m10 * m1) + (m9 * m0 * m14 - m13 * (m10 * m0) - m14 * (m1 * m8)))
            - m12 * (m9 * m2)) * scale;
        float r14 = scale
            * (m2 * m5 * m12 + (m14 * (-m0 * m5) + m13 * (m6 * m0) + m14 * (m4 * m1) - m1 * m6 * m12 - m2 * m4 * m13));
        float r15 = scale * (m8 * (m6 * m1) + (m10 * (m0 * m5) - m0 * m6 * m9 - m4 * m1 * m10) + m9 * (m4 * m2)
            - m8 * (m2 * m5));
        m0 = r0;
        m1 = r1;
        m2 = r2;
        m3 = r3;
        m4 = r4;
        m5 = r5;
        m6 = r6;
        m7 = r7;
        m8 = r8;
        m9 = r9;
        m10 = r10;
        m11 = r11;
        m12 = r12;
        m13 = r13;
        m14 = r14;
        m15 = r15;
    }

    /**
     * Writes the sixteen m fields into out[0..15] in storage order. If out has fewer than 16
     * slots, the first out-of-range write throws after the earlier writes have landed.
     */
    public void copyTo(float[] out) {
        out[0] = m0;
        out[1] = m1;
        out[2] = m2;
        out[3] = m3;
        out[4] = m4;
        out[5] = m5;
        out[6] = m6;
        out[7] = m7;
        out[8] = m8;
        out[9] = m9;
        out[10] = m10;
        out[11] = m11;
        out[12] = m12;
        out[13] = m13;
        out[14] = m14;
        out[15] = m15;
    }

    /**
     * Performs the same pooled push as recycle2.
     */
    public void recycle3() {
        synchronized (pool) {
            if (-1584756353 * poolSize < 807658107 * poolLimit)
                pool[-1584756353 * (poolSize -= 1925499265) - 1] = this;
        }
    }

    /**
     * Overwrites all sixteen entries of matrix with the identity; reset, setScale and the obtain
     * methods rely on it to clear old contents.
     */
    public static void setIdentity(Matrix4 matrix, int i) {
        if (null == matrix) {
            matrix.scrambledReset(i);
        }
        try {
            matrix.m0 = 1.0F;
            matrix.m1 = 0.0F;
            matrix.m2 = 0.0F;
            matrix.m3 = 0.0F;
            matrix.m4 = 0.0F;
            matrix.m5 = 1.0F;
            matrix.m6 = 0.0F;
            matrix.m7 = 0.0F;
            matrix.m8 = 0.0F;
            matrix.m9 = 0.0F;
            matrix.m10 = 1.0F;
            matrix.m11 = 0.0F;
            matrix.m12 = 0.0F;
            matrix.m13 = 0.0F;
            matrix.m14 = 0.0F;
            matrix.m15 = 1.0F;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.aa(")
                    .append(')').toString());
        }
    }

    /**
     * Static twin of setTransform: the rotation comes from the pose's quaternion, the translation
     * from pose.translation, and the bottom row is 0, 0, 0, 1. Example: an identity rotation with
     * translation (5, 6, 7) sends (1, 2, 3) to (6, 8, 10).
     */
    public static void applyPose(final Matrix4 dst, final Pose pose) {
        if (null == dst) {
            dst.getScale();
        }
        float t0 = pose.rotation.w * pose.rotation.w;
        float t1 = pose.rotation.x * pose.rotation.w;
        float t2 = pose.rotation.w * pose.rotation.y;
        float t3 = pose.rotation.w * pose.rotation.z;
        float t4 = pose.rotation.x * pose.rotation.x;
        float t5 = pose.rotation.y * pose.rotation.x;
        float t6 = pose.rotation.z * pose.rotation.x;
        float t7 = pose.rotation.y * pose.rotation.y;
        float t8 = pose.rotation.y * pose.rotation.z;
        float t9 = pose.rotation.z * pose.rotation.z;
        dst.m0 = t4 + t0 - t9 - t7;
        dst.m1 = t3 + (t3 + t5 + t5);
        dst.m2 = t6 - t2 - t2 + t6;
        dst.m4 = t5 - t3 - t3 + t5;
        dst.m5 = t0 + t7 - t4 - t9;
        dst.m6 = t1 + (t8 + t1 + t8);
        dst.m8 = t2 + (t6 + (t6 + t2));
        dst.m9 = t8 - t1 - t1 + t8;
        dst.m10 = t9 + t0 - t7 - t4;
        dst.m11 = 0.0F;
        dst.m7 = 0.0F;
        dst.m3 = 0.0F;
        dst.m12 = pose.translation.x;
        dst.m13 = pose.translation.y;
        dst.m14 = pose.translation.z;
        dst.m15 = 1.0F;
    }

    /**
     * Delegates to setFromAffine, which rewrites all sixteen entries.
     */
    public void setFromAffine3(Matrix4x3 affine) {
        setFromAffine(affine, -479359896);
    }

    /**
     * Delegates to setScale, so the three arguments become diagonal scale factors over an
     * identity.
     */
    public void setTranslation4(float x, float y, float z) {
        this.setScale(x, y, z, (byte) 113);
    }

    /**
     * Builds a diagonal matrix with x, y, z, w on the diagonal and every other entry 0. Unlike
     * setScale, m15 takes w, so w = 2 makes project halve each coordinate: with x = y = z = 1, the
     * point (4, 4, 4) projects to (2, 2, 2).
     */
    public void setAll(float x, float y, float z, float w,
        int i) {
        try {
            m0 = x;
            m1 = 0.0F;
            m2 = 0.0F;
            m3 = 0.0F;
            m4 = 0.0F;
            m5 = y;
            m6 = 0.0F;
            m7 = 0.0F;
            m8 = 0.0F;
            m9 = 0.0F;
            m10 = z;
            m11 = 0.0F;
            m12 = 0.0F;
            m13 = 0.0F;
            m14 = 0.0F;
            m15 = w;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.ae(")
                    .append(')').toString());
        }
    }

    /**
     * Performs the same angle extraction as getEulerAngles, without the i guard or the exception
     * wrapping.
     */
    public float[] getEulerAngles2() {
        float[] fs = new float[3];
        fs[0] = (float) (-Math.asin(this.m6));
        if (Math.abs(Math.cos(fs[0])) > 0.005) {
            double a = this.m2;
            double b = this.m10;
            double c = this.m4;
            double d = this.m5;
            fs[1] = (float) Math.atan2(a, b);
            fs[2] = (float) Math.atan2(c, d);
        } else {
            double a = this.m1;
            double b = this.m0;
            if (this.m6 < 0.0F)
                fs[1] = (float) Math.atan2(a, b);
            else
                fs[1] = (float) (-Math.atan2(a, b));
            fs[2] = 0.0F;
        }
        return fs;
    }

    /**
     * Performs the same angle extraction as getEulerAngles2.
     */
    public float[] getEulerAngles3() {
        float[] fs = new float[3];
        fs[0] = (float) (-Math.asin(this.m6));
        if (Math.abs(Math.cos(fs[0])) > 0.005) {
            double a = this.m2;
            double b = this.m10;
            double c = this.m4;
            double d = this.m5;
            fs[1] = (float) Math.atan2(a, b);
            fs[2] = (float) Math.atan2(c, d);
        } else {
            double a = this.m1;
            double b = this.m0;
            if (this.m6 < 0.0F)
                fs[1] = (float) Math.atan2(a, b);
            else
                fs[1] = (float) (-Math.atan2(a, b));
            fs[2] = 0.0F;
        }
        return fs;
    }

    /**
     * Writes the identity field by field; the result matches setIdentity.
     */
    void setIdentity2() {
        m0 = 1.0F;
        m1 = 0.0F;
        m2 = 0.0F;
        m3 = 0.0F;
        m4 = 0.0F;
        m5 = 1.0F;
        m6 = 0.0F;
        m7 = 0.0F;
        m8 = 0.0F;
        m9 = 0.0F;
        m10 = 1.0F;
        m11 = 0.0F;
        m12 = 0.0F;
        m13 = 0.0F;
        m14 = 0.0F;
        m15 = 1.0F;
    }

    /**
     * Clears all sixteen entries, with the same result as setZero.
     */
    public void setZero2() {
        m0 = 0.0F;
        m1 = 0.0F;
        m2 = 0.0F;
        m3 = 0.0F;
        m4 = 0.0F;
        m5 = 0.0F;
        m6 = 0.0F;
        m7 = 0.0F;
        m8 = 0.0F;
        m9 = 0.0F;
        m10 = 0.0F;
        m11 = 0.0F;
        m12 = 0.0F;
        m13 = 0.0F;
        m14 = 0.0F;
        m15 = 0.0F;
    }

    /**
     * Clears all sixteen entries, with the same result as setZero2.
     */
    public void setZero3() {
        m0 = 0.0F;
        m1 = 0.0F;
        m2 = 0.0F;
        m3 = 0.0F;
        m4 = 0.0F;
        m5 = 0.0F;
        m6 = 0.0F;
        m7 = 0.0F;
        m8 = 0.0F;
        m9 = 0.0F;
        m10 = 0.0F;
        m11 = 0.0F;
        m12 = 0.0F;
        m13 = 0.0F;
        m14 = 0.0F;
        m15 = 0.0F;
    }

    /**
     * Inverts in place through invert.
     */
    public void invert5() {
        this.invert(1505125459);
    }

    /**
     * Builds a uniform scale by f through setScale.
     */
    public void setUniformScale4(float f) {
        this.setScale(f, f, f, (byte) 126);
    }

    /**
     * Pops a spare matrix by decoding the count, subtracting one and re-encoding it, then resets
     * the matrix to the identity. The other obtain methods do the same arithmetic in one
     * expression.
     */
    public static Matrix4 obtain3() {
        synchronized (pool) {
            if (-1584756353 * poolSize == 0)
                return new Matrix4();
            Matrix4[] entries = pool;
            // The decoded count minus one is both the new count and the slot to take.
            int i = -1584756353 * poolSize - 1;
            // Stores the new count back in the encoded form that every pool method reads.
            poolSize = i * -1925499265;
            Matrix4 matrix = entries[i];
            // reset runs setIdentity, so the caller gets the identity no matter what the matrix
            // held when it was recycled.
            matrix.reset();
            return matrix;
        }
    }

    /**
     * Alternative angle extraction keyed on m2. When |m2| < 0.999, the middle angle is −asin(m2)
     * and the outer two come from atan2 of (m6, m10) and (m1, m0), each divided by the middle
     * angle's cosine. Otherwise the first angle is 0, the middle is atan2(m2, 0) = ±π/2, and the
     * last is atan2(−m9, m5).
     */
    float[] getEulerAnglesAlt() {
        float[] fs = new float[3];
        if (m2 < 0.999 && m2 > -0.999) {
            fs[1] = (float) (-Math.asin(m2));
            // Because |m2| < 0.999, this cosine is at least about 0.045, so the quotients stay
            // finite. Since it is positive, dividing by it keeps each atan2 in the same quadrant.
            double cos = Math.cos(fs[1]);
            fs[0] = (float) Math.atan2(m6 / cos, m10 / cos);
            fs[2] = (float) Math.atan2(m1 / cos, m0 / cos);
        } else {
            // A NaN in m2 fails both comparisons and also lands here.
            fs[0] = 0.0F;
            fs[1] = (float) Math.atan2(m2, 0.0);
            fs[2] = (float) Math.atan2(-m9, m5);
        }
        return fs;
    }

    /**
     * Copies 16 entries of matrix4.values into this.values and leaves the m fields alone.
     */
    public void copyFrom2(Matrix4 matrix4) {
        System.arraycopy(matrix4.values, 0, values, 0, 16);
    }

    /**
     * Static form of recycle: pushes matrix onto the pool if the decoded count is below the
     * decoded limit.
     */
    public static void recycleMatrix(Matrix4 matrix) {
        if (null == matrix) {
            matrix.arrayHash();
        }
        synchronized (pool) {
            if (-1584756353 * poolSize < 807658107 * poolLimit)
                pool[-1584756353 * (poolSize -= 1925499265) - 1] = matrix;
        }
    }

    public static void addInto(Matrix4 m1, Matrix4 m2) {
        if (null == m1) {
            m1.copyFrom2(m1);
        } else {
            // The loop runs over m1's array length, so m2.values must be at least that long.
            for (int i = 0; i < m1.values.length; i++)
                m1.values[i] += m2.values[i];
        }
    }

    /**
     * Objects.hash boxes each float, and Float.hashCode uses floatToIntBits, so matrices that are
     * equal under equals, NaN entries included, get the same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(m0, m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11,
            m12, m13, m14, m15);
    }

    /**
     * Delegates to setAll, which gives a diagonal of x, y, z, w with zeros elsewhere.
     */
    public void setDiagonal(float x, float y, float z,
        float w) {
        setAll(x, y, z, w, -1378246891);
    }

    /**
     * Returns the second row applied to (x, y, z, 1), with no wrapping.
     */
    public float transformY3(float x, float y, float z) {
        return z * m9 + (y * m5 + x * m1) + m13;
    }

    /**
     * Copies 16 entries of matrix4.values into this.values, as copyFrom2 does.
     */
    public void copyFrom(Matrix4 matrix4) {
        System.arraycopy(matrix4.values, 0, values, 0, 16);
    }

    /**
     * Builds a uniform scale by f through setScale.
     */
    public void setUniformScale(float f) {
        this.setScale(f, f, f, (byte) 125);
    }

    /**
     * Builds a uniform scale by f through setScale.
     */
    public void setUniformScale2(float f) {
        this.setScale(f, f, f, (byte) 125);
    }

    /**
     * Replaces dst with src · dst in column order, so r(row, col) = Σk src(row, k) · dst(k, col).
     * A point transformed by the result goes through the old dst first and then through src.
     * Example: with dst a translation by (5, 0, 0) and src a scale by 2, the result has m0 = 2 and
     * m12 = 10, so (1, 0, 0) maps to (12, 0, 0).
     */
    public static void multiply(Matrix4 dst, Matrix4 src, int i) {
        if (null == dst) {
            dst.scrambledCopy2(dst, i);
            return;
        }
        try {
            // All sixteen sums go into locals before dst is written, so passing the same matrix as
            // dst and src squares it correctly.
            float r0 = src.m12 * dst.m3 + (dst.m2 * src.m8 + (src.m0 * dst.m0 + dst.m1 * src.m4));
            float r1 = dst.m0 * src.m1 + dst.m1 * src.m5 + src.m9 * dst.m2 + src.m13 * dst.m3;
            float r2 = src.m14 * dst.m3 + (src.m6 * dst.m1 + src.m2 * dst.m0 + dst.m2 * src.m10);
            float r3 = dst.m0 * src.m3 + src.m7 * dst.m1 + dst.m2 * src.m11 + dst.m3 * src.m15;
            float r4 = src.m4 * dst.m5 + dst.m4 * src.m0 + dst.m6 * src.m8 + dst.m7 * src.m12;
            float r5 = dst.m6 * src.m9 + (src.m1 * dst.m4 + dst.m5 * src.m5) + src.m13 * dst.m7;
            float r6 = src.m14 * dst.m7 + (src.m10 * dst.m6 + (src.m6 * dst.m5 + src.m2 * dst.m4));
            float r7 = dst.m7 * src.m15 + (dst.m6 * src.m11 + (src.m3 * dst.m4 + dst.m5 * src.m7));
            float r8 = dst.m8 * src.m0 + dst.m9 * src.m4 + src.m8 * dst.m10 + dst.m11 * src.m12;
            float r9 = src.m5 * dst.m9 + dst.m8 * src.m1 + src.m9 * dst.m10 + dst.m11 * src.m13;
            float r10 = src.m2 * dst.m8 + src.m6 * dst.m9 + dst.m10 * src.m10 + dst.m11 * src.m14;
            float r11 = dst.m10 * src.m11 + (src.m3 * dst.m8 + dst.m9 * src.m7) + dst.m11 * src.m15;
            float r12 = dst.m14 * src.m8 + (src.m0 * dst.m12 + src.m4 * dst.m13) + dst.m15 * src.m12;
            float r13 = dst.m15 * src.m13 + (src.m9 * dst.m14 + (dst.m13 * src.m5 + dst.m12 * src.m1));
            float r14 = src.m10 * dst.m14 + (src.m6 * dst.m13 + src.m2 * dst.m12) + src.m14 * dst.m15;
            float r15 = dst.m13 * src.m7 + dst.m12 * src.m3 + dst.m14 * src.m11 + src.m15 * dst.m15;
            // The writes start only after every product is formed; interleaving them would feed
            // new values into later sums.
            dst.m0 = r0;
            dst.m1 = r1;
            dst.m2 = r2;
            dst.m3 = r3;
            dst.m4 = r4;
            dst.m5 = r5;
            dst.m6 = r6;
            dst.m7 = r7;
            dst.m8 = r8;
            dst.m9 = r9;
            dst.m10 = r10;
            dst.m11 = r11;
            dst.m12 = r12;
            dst.m13 = r13;
            dst.m14 = r14;
            dst.m15 = r15;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.ad(")
                    .append(')').toString());
        }
    }

    /**
     * Delegates to readFrom with affineFlag choosing between the six-short and the sixteen-float
     * layout.
     */
    public void read2(PacketBuffer2 reader, boolean affineFlag) {
        this.readFrom(reader, affineFlag, -231750250);
    }

    /**
     * Wraps each of the first three columns (m0..m2, m4..m6, m8..m10) in a BoundingBox and returns
     * their lengths, without the exception wrapping that getScale3 has.
     */
    public float[] getScale() {
        float[] fs = new float[3];
        BoundingBox column0 = new BoundingBox(m0, m1, m2);
        BoundingBox column1 = new BoundingBox(m4, m5, m6);
        BoundingBox column2 = new BoundingBox(m8, m9, m10);
        fs[0] = column0.length((byte) 1);
        fs[1] = column1.length((byte) 1);
        fs[2] = column2.length((byte) 1);
        return fs;
    }

    /**
     * Delegates to transformY.
     */
    public float transformY2(float x, float y, float z) {
        return this.transformY(x, y, z, 1037831591);
    }

    /**
     * Puts x, y, z on the diagonal over an identity, like setScale; m12..m14 end at 0.
     */
    public void setTranslation(float x, float y, float z) {
        setIdentity(this, -17505632);
        this.m0 = x;
        this.m5 = y;
        this.m10 = z;
    }

    /**
     * Builds a uniform scale by f through setScale.
     */
    public void setUniformScale3(float f) {
        this.setScale(f, f, f, (byte) 90);
    }

    /**
     * Returns the first row applied to (x, y, z, 1): x·m0 + y·m4 + z·m8 + m12.
     */
    public float transformX2(float x, float y, float z) {
        return x * m0 + m4 * y + m8 * z + m12;
    }

    /**
     * Puts x, y, z on the diagonal over an identity, like setScale.
     */
    public void setTranslation3(float x, float y, float z) {
        setIdentity(this, -1825784706);
        this.m0 = x;
        this.m5 = y;
        this.m10 = z;
    }

    /**
     * Forms the same product as multiply with this matrix as dst: this becomes src · this.
     */
    public void multiply3(Matrix4 src) {
        float r0 = src.m12 * m3 + (m2 * src.m8 + (src.m0 * m0 + m1 * src.m4));
        float r1 = m0 * src.m1 + m1 * src.m5 + src.m9 * m2 + src.m13 * m3;
        float r2 = src.m14 * m3 + (src.m6 * m1 + src.m2 * m0 + m2 * src.m10);
        float r3 = m0 * src.m3 + src.m7 * m1 + m2 * src.m11 + m3 * src.m15;
        float r4 = src.m4 * m5 + m4 * src.m0 + m6 * src.m8 + m7 * src.m12;
        float r5 = m6 * src.m9 + (src.m1 * m4 + m5 * src.m5) + src.m13 * m7;
        float r6 = src.m14 * m7 + (src.m10 * m6 + (src.m6 * m5 + src.m2 * m4));
        float r7 = m7 * src.m15 + (m6 * src.m11 + (src.m3 * m4 + m5 * src.m7));
        float r8 = m8 * src.m0 + m9 * src.m4 + src.m8 * m10 + m11 * src.m12;
        float r9 = src.m5 * m9 + m8 * src.m1 + src.m9 * m10 + m11 * src.m13;
        float r10 = src.m2 * m8 + src.m6 * m9 + m10 * src.m10 + m11 * src.m14;
        float r11 = m10 * src.m11 + (src.m3 * m8 + m9 * src.m7) + m11 * src.m15;
        float r12 = m14 * src.m8 + (src.m0 * m12 + src.m4 * m13) + m15 * src.m12;
        float r13 = m15 * src.m13 + (src.m9 * m14 + (m13 * src.m5 + m12 * src.m1));
        float r14 = src.m10 * m14 + (src.m6 * m13 + src.m2 * m12) + src.m14 * m15;
        float r15 = m13 * src.m7 + m12 * src.m3 + m14 * src.m11 + src.m15 * m15;
        m0 = r0;
        m1 = r1;
        m2 = r2;
        m3 = r3;
        m4 = r4;
        m5 = r5;
        m6 = r6;
        m7 = r7;
        m8 = r8;
        m9 = r9;
        m10 = r10;
        m11 = r11;
        m12 = r12;
        m13 = r13;
        m14 = r14;
        m15 = r15;
    }

    /**
     * Adds matrix4.values into this.values over this array's length; the m fields are not
     * involved.
     */
    public void addValues(Matrix4 matrix4) {
        for (int i = 0; i < values.length; i++)
            values[i] += matrix4.values[i];
    }

    /**
     * Forms the same product as multiply3: this becomes src · this.
     */
    public void multiply2(Matrix4 src) {
        float r0 = src.m12 * m3 + (m2 * src.m8 + (src.m0 * m0 + m1 * src.m4));
        float r1 = m0 * src.m1 + m1 * src.m5 + src.m9 * m2 + src.m13 * m3;
        float r2 = src.m14 * m3 + (src.m6 * m1 + src.m2 * m0 + m2 * src.m10);
        float r3 = m0 * src.m3 + src.m7 * m1 + m2 * src.m11 + m3 * src.m15;
        float r4 = src.m4 * m5 + m4 * src.m0 + m6 * src.m8 + m7 * src.m12;
        float r5 = m6 * src.m9 + (src.m1 * m4 + m5 * src.m5) + src.m13 * m7;
        float r6 = src.m14 * m7 + (src.m10 * m6 + (src.m6 * m5 + src.m2 * m4));
        float r7 = m7 * src.m15 + (m6 * src.m11 + (src.m3 * m4 + m5 * src.m7));
        float r8 = m8 * src.m0 + m9 * src.m4 + src.m8 * m10 + m11 * src.m12;
        float r9 = src.m5 * m9 + m8 * src.m1 + src.m9 * m10 + m11 * src.m13;
        float r10 = src.m2 * m8 + src.m6 * m9 + m10 * src.m10 + m11 * src.m14;
        float r11 = m10 * src.m11 + (src.m3 * m8 + m9 * src.m7) + m11 * src.m15;
        float r12 = m14 * src.m8 + (src.m0 * m12 + src.m4 * m13) + m15 * src.m12;
        float r13 = m15 * src.m13 + (src.m9 * m14 + (m13 * src.m5 + m12 * src.m1));
        float r14 = src.m10 * m14 + (src.m6 * m13 + src.m2 * m12) + src.m14 * m15;
        float r15 = m13 * src.m7 + m12 * src.m3 + m14 * src.m11 + src.m15 * m15;
        m0 = r0;
        m1 = r1;
        m2 = r2;
        m3 = r3;
        m4 = r4;
        m5 = r5;
        m6 = r6;
        m7 = r7;
        m8 = r8;
        m9 = r9;
        m10 = r10;
        m11 = r11;
        m12 = r12;
        m13 = r13;
        m14 = r14;
        m15 = r15;
    }

    /**
     * Static form of getEulerAnglesAlt with an i guard: i = 1984823383 makes the non-gimbal path
     * throw IllegalStateException, which the catch wraps. The callers in this class pass other
     * values.
     */
    public static float[] eulerAnglesAltOf(Matrix4 matrix, int i) {
        if (null == matrix) {
            return matrix.scrambledEulerAngles(i);
        }
        try {
            float[] fs = new float[3];
            // The two nested tests together mean −0.999 < m2 < 0.999; a value that fails either
            // one falls through to the gimbal-lock result below.
            if (matrix.m2 < 0.999) {
                if (i == 1984823383)
                    throw new IllegalStateException();
                if (matrix.m2 > -0.999) {
                    if (i == 1984823383)
                        throw new IllegalStateException();
                    fs[1] = (float) (-Math.asin(matrix.m2));
                    double cos = Math.cos(fs[1]);
                    fs[0] = (float) Math.atan2(matrix.m6 / cos, matrix.m10 / cos);
                    fs[2] = (float) Math.atan2(matrix.m1 / cos, matrix.m0 / cos);
                    return fs;
                }
            }
            // Near m2 = ±1, the first angle is fixed at 0 and the remaining turn goes into the
            // last angle from m9 and m5.
            fs[0] = 0.0F;
            fs[1] = (float) Math.atan2(matrix.m2, 0.0);
            fs[2] = (float) Math.atan2(-matrix.m9, matrix.m5);
            return fs;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.al(")
                    .append(')').toString());
        }
    }

    /**
     * Forms the same product as multiply3: this becomes src · this.
     */
    public void multiply5(Matrix4 src) {
        float r0 = src.m12 * m3 + (m2 * src.m8 + (src.m0 * m0 + m1 * src.m4));
        float r1 = m0 * src.m1 + m1 * src.m5 + src.m9 * m2 + src.m13 * m3;
        float r2 = src.m14 * m3 + (src.m6 * m1 + src.m2 * m0 + m2 * src.m10);
        float r3 = m0 * src.m3 + src.m7 * m1 + m2 * src.m11 + m3 * src.m15;
        float r4 = src.m4 * m5 + m4 * src.m0 + m6 * src.m8 + m7 * src.m12;
        float r5 = m6 * src.m9 + (src.m1 * m4 + m5 * src.m5) + src.m13 * m7;
        float r6 = src.m14 * m7 + (src.m10 * m6 + (src.m6 * m5 + src.m2 * m4));
        float r7 = m7 * src.m15 + (m6 * src.m11 + (src.m3 * m4 + m5 * src.m7));
        float r8 = m8 * src.m0 + m9 * src.m4 + src.m8 * m10 + m11 * src.m12;
        float r9 = src.m5 * m9 + m8 * src.m1 + src.m9 * m10 + m11 * src.m13;
        float r10 = src.m2 * m8 + src.m6 * m9 + m10 * src.m10 + m11 * src.m14;
        float r11 = m10 * src.m11 + (src.m3 * m8 + m9 * src.m7) + m11 * src.m15;
        float r12 = m14 * src.m8 + (src.m0 * m12 + src.m4 * m13) + m15 * src.m12;
        float r13 = m15 * src.m13 + (src.m9 * m14 + (m13 * src.m5 + m12 * src.m1));
        float r14 = src.m10 * m14 + (src.m6 * m13 + src.m2 * m12) + src.m14 * m15;
        float r15 = m13 * src.m7 + m12 * src.m3 + m14 * src.m11 + src.m15 * m15;
        m0 = r0;
        m1 = r1;
        m2 = r2;
        m3 = r3;
        m4 = r4;
        m5 = r5;
        m6 = r6;
        m7 = r7;
        m8 = r8;
        m9 = r9;
        m10 = r10;
        m11 = r11;
        m12 = r12;
        m13 = r13;
        m14 = r14;
        m15 = r15;
    }

    /**
     * Static form of transformZ: the third row applied to (x, y, z, 1).
     */
    public static float transformZOf(Matrix4 matrix, float x, float y,
        float z) {
        return matrix.m10 * z + (matrix.m2 * x + matrix.m6 * y) + matrix.m14;
    }

    /**
     * Uses the same quaternion formulas as setFromQuaternion; only the 3x3 rotation part is
     * written.
     */
    public void setRotation2(Quaternion quaternion) {
        float t0 = quaternion.w * quaternion.w;
        float t1 = quaternion.x * quaternion.w;
        float t2 = quaternion.w * quaternion.y;
        float t3 = quaternion.z * quaternion.w;
        float t4 = quaternion.x * quaternion.x;
        float t5 = quaternion.x * quaternion.y;
        float t6 = quaternion.z * quaternion.x;
        float t7 = quaternion.y * quaternion.y;
        float t8 = quaternion.y * quaternion.z;
        float t9 = quaternion.z * quaternion.z;
        m0 = t4 + t0 - t9 - t7;
        m1 = t3 + (t3 + t5 + t5);
        m2 = t6 + (t6 - t2 - t2);
        m4 = t5 - t3 - t3 + t5;
        m5 = t7 + t0 - t4 - t9;
        m6 = t8 + (t1 + t8) + t1;
        m8 = t6 + t2 + t6 + t2;
        m9 = t8 - t1 - t1 + t8;
        m10 = t9 + t0 - t7 - t4;
    }

    /**
     * Delegates to setRotation, keeping the translation and bottom row as they were.
     */
    public void setRotation4(Quaternion quaternion) {
        setRotation(quaternion, 2097195830);
    }

    /**
     * Performs the same affine conversion as setFromAffine, without the exception wrapping.
     */
    public void setFromAffine2(Matrix4x3 affine) {
        m0 = affine.m00;
        m1 = affine.m10;
        m2 = affine.m20;
        m3 = 0.0F;
        m4 = affine.m01;
        m5 = affine.m11;
        m6 = affine.m21;
        m7 = 0.0F;
        m8 = affine.m02;
        m9 = affine.m12;
        m10 = affine.m22;
        m11 = 0.0F;
        m12 = affine.m03;
        m13 = affine.m13;
        m14 = affine.m23;
        m15 = 1.0F;
    }

    /**
     * Runs the same determinant expansion as determinantOf.
     */
    float determinant2() {
        return m8 * (m2 * m7) * m13 + (m2 * m4 * m9 * m15 + (m12 * (m1 * m7 * m10) + (m11 * (m4 * m1) * m14
            + (m9 * (m7 * m0) * m14 + (m13 * (m0 * m6 * m11) + (m15 * (m0 * m5 * m10) - m14 * (m11 * (m0 * m5))
            - m15 * (m0 * m6 * m9))) - m13 * (m10 * (m0 * m7)) - m15 * (m10 * (m4 * m1))) + m15 * (m6 * m1 * m8)
            - m1 * m6 * m11 * m12 - m7 * m1 * m8 * m14)) - m13 * (m11 * (m2 * m4)) - m5 * m2 * m8 * m15
            + m11 * (m2 * m5) * m12) - m2 * m7 * m9 * m12 - m9 * (m3 * m4) * m14 + m13 * (m4 * m3 * m10)
            + m14 * (m8 * (m5 * m3)) - m10 * (m5 * m3) * m12 - m13 * (m8 * (m6 * m3)) + m12 * (m3 * m6 * m9);
    }

    /**
     * Builds the same diagonal matrix as setAll, with w in m15.
     */
    public void setDiagonal2(float x, float y, float z, float w) {
        m0 = x;
        m1 = 0.0F;
        m2 = 0.0F;
        m3 = 0.0F;
        m4 = 0.0F;
        m5 = y;
        m6 = 0.0F;
        m7 = 0.0F;
        m8 = 0.0F;
        m9 = 0.0F;
        m10 = z;
        m11 = 0.0F;
        m12 = 0.0F;
        m13 = 0.0F;
        m14 = 0.0F;
        m15 = w;
    }

    /**
     * Performs the same adjugate inversion as invert2, with every cofactor read from the old
     * entries before any write.
     */
    public void invert2b() {
        float scale = 1.0F / computeDeterminant(this, -24342295);
        float r0 = (m13 * (m6 * m11) + (m10 * m5 * m15 - m14 * (m11 * m5) - m9 * m6 * m15) + m9 * m7 * m14
            - m13 * (m7 * m10)) * scale;
        float r1 = (-m1 * m10 * m15 + m14 * (m11 * m1) + m9 * m2 * m15 - m2 * m11 * m13 - m3 * m9 * m14
            + m3 * m10 * m13) * scale;
        float r2 = (m5 * m3 * m14 + (m13 * (m7 * m2) + (m15 * (m6 * m1) - m14 * (m7 * m1) - m15 * (m2 * m5)))
            - m13 * (m3 * m6)) * scale;
        float r3 = (-m1 * m6 * m11 + m10 * (m1 * m7) + m11 * (m5 * m2) - m7 * m2 * m9 - m5 * m3 * m10
            + m9 * (m6 * m3)) * scale;
        float r4 = scale * (m12 * (m10 * m7)
            + (m15 * (m8 * m6) + (m11 * m4 * m14 + m10 * -m4 * m15) - m12 * (m6 * m11) - m7 * m8 * m14));
        float r5 = (m12 * (m2 * m11) + (m15 * (m0 * m10) - m14 * (m11 * m0) - m2 * m8 * m15) + m14 * (m8 * m3)
            - m12 * (m10 * m3)) * scale;
        float r6 = scale * (m12 * (m6 * m3)
            + (m4 * m2 * m15 + (m14 * (m7 * m0) + m15 * (-m0 * m6)) - m12 * (m7 * m2) - m3 * m4 * m14));
        float r7 = (m10 * (m3 * m4) + (m6 * m0 * m11 - m0 * m7 * m10 - m11 * (m4 * m2) + m8 * (m7 * m2))
            - m8 * (m6 * m3)) * scale;
        float r8 = (m13 * (m8 * m7) + (m9 * m4 * m15 - m13 * (m4 * m11) - m15 * (m5 * m8) + m5 * m11 * m12)
            - m7 * m9 * m12) * scale;
        float r9 = scale
            * (m9 * m3 * m12 + (m15 * (m9 * -m0) + m13 * (m11 * m0) + m1 * m8 * m15 - m12 * (m11 * m1) - m8 * m3 * m13));
        float r10 = (m12 * (m7 * m1) + (m15 * (m5 * m0) - m13 * (m7 * m0) - m1 * m4 * m15) + m4 * m3 * m13
            - m3 * m5 * m12) * scale;
        float r11 = (m8 * (m5 * m3)
            + (m0 * m7 * m9 + m11 * (-m0 * m5) + m11 * (m1 * m4) - m1 * m7 * m8 - m9 * (m4 * m3))) * scale;
        float r12 = (m14 * (m5 * m8) + (m13 * (m4 * m10) + -m4 * m9 * m14) - m5 * m10 * m12 - m13 * (m8 * m6)
            + m12 * (m6 * m9)) * scale;
        float r13 = (m2 * m8 * m13 + (m12 * (m10 * m1) + (m9 * m0 * m14 - m13 * (m10 * m0) - m14 * (m1 * m8)))
            - m12 * (m9 * m2)) * scale;
        float r14 = scale
            * (m2 * m5 * m12 + (m14 * (-m0 * m5) + m13 * (m6 * m0) + m14 * (m4 * m1) - m1 * m6 * m12 - m2 * m4 * m13));
        float r15 = scale * (m8 * (m6 * m1) + (m10 * (m0 * m5) - m0 * m6 * m9 - m4 * m1 * m10) + m9 * (m4 * m2)
            - m8 * (m2 * m5));
        m0 = r0;
        m1 = r1;
        m2 = r2;
        m3 = r3;
        m4 = r4;
        m5 = r5;
        m6 = r6;
        m7 = r7;
        m8 = r8;
        m9 = r9;
        m10 = r10;
        m11 = r11;
        m12 = r12;
        m13 = r13;
        m14 = r14;
        m15 = r15;
    }

    /**
     * Resets to the identity through setIdentity; obtain3 calls it on popped matrices.
     */
    public void reset() {
        setIdentity(this, -653648542);
    }

    /**
     * Uses the same quaternion formulas as setFromQuaternion; m3, m7, m11 and m12..m15 are
     * untouched.
     */
    public void setRotation3(Quaternion quaternion) {
        float t0 = quaternion.w * quaternion.w;
        float t1 = quaternion.x * quaternion.w;
        float t2 = quaternion.w * quaternion.y;
        float t3 = quaternion.z * quaternion.w;
        float t4 = quaternion.x * quaternion.x;
        float t5 = quaternion.x * quaternion.y;
        float t6 = quaternion.z * quaternion.x;
        float t7 = quaternion.y * quaternion.y;
        float t8 = quaternion.y * quaternion.z;
        float t9 = quaternion.z * quaternion.z;
        m0 = t4 + t0 - t9 - t7;
        m1 = t3 + (t3 + t5 + t5);
        m2 = t6 + (t6 - t2 - t2);
        m4 = t5 - t3 - t3 + t5;
        m5 = t7 + t0 - t4 - t9;
        m6 = t8 + (t1 + t8) + t1;
        m8 = t6 + t2 + t6 + t2;
        m9 = t8 - t1 - t1 + t8;
        m10 = t9 + t0 - t7 - t4;
    }

    /**
     * Performs the same adjugate inversion as invert2.
     */
    public void invert4() {
        float scale = 1.0F / computeDeterminant(this, 593012210);
        float r0 = (m13 * (m6 * m11) + (m10 * m5 * m15 - m14 * (m11 * m5) - m9 * m6 * m15) + m9 * m7 * m14
            - m13 * (m7 * m10)) * scale;
        float r1 = (-m1 * m10 * m15 + m14 * (m11 * m1) + m9 * m2 * m15 - m2 * m11 * m13 - m3 * m9 * m14
            + m3 * m10 * m13) * scale;
        float r2 = (m5 * m3 * m14 + (m13 * (m7 * m2) + (m15 * (m6 * m1) - m14 * (m7 * m1) - m15 * (m2 * m5)))
            - m13 * (m3 * m6)) * scale;
        float r3 = (-m1 * m6 * m11 + m10 * (m1 * m7) + m11 * (m5 * m2) - m7 * m2 * m9 - m5 * m3 * m10
            + m9 * (m6 * m3)) * scale;
        float r4 = scale * (m12 * (m10 * m7)
            + (m15 * (m8 * m6) + (m11 * m4 * m14 + m10 * -m4 * m15) - m12 * (m6 * m11) - m7 * m8 * m14));
        float r5 = (m12 * (m2 * m11) + (m15 * (m0 * m10) - m14 * (m11 * m0) - m2 * m8 * m15) + m14 * (m8 * m3)
            - m12 * (m10 * m3)) * scale;
        float r6 = scale * (m12 * (m6 * m3)
            + (m4 * m2 * m15 + (m14 * (m7 * m0) + m15 * (-m0 * m6)) - m12 * (m7 * m2) - m3 * m4 * m14));
        float r7 = (m10 * (m3 * m4) + (m6 * m0 * m11 - m0 * m7 * m10 - m11 * (m4 * m2) + m8 * (m7 * m2))
            - m8 * (m6 * m3)) * scale;
        float r8 = (m13 * (m8 * m7) + (m9 * m4 * m15 - m13 * (m4 * m11) - m15 * (m5 * m8) + m5 * m11 * m12)
            - m7 * m9 * m12) * scale;
        float r9 = scale
            * (m9 * m3 * m12 + (m15 * (m9 * -m0) + m13 * (m11 * m0) + m1 * m8 * m15 - m12 * (m11 * m1) - m8 * m3 * m13));
        float r10 = (m12 * (m7 * m1) + (m15 * (m5 * m0) - m13 * (m7 * m0) - m1 * m4 * m15) + m4 * m3 * m13
            - m3 * m5 * m12) * scale;
        float r11 = (m8 * (m5 * m3)
            + (m0 * m7 * m9 + m11 * (-m0 * m5) + m11 * (m1 * m4) - m1 * m7 * m8 - m9 * (m4 * m3))) * scale;
        float r12 = (m14 * (m5 * m8) + (m13 * (m4 * m10) + -m4 * m9 * m14) - m5 * m10 * m12 - m13 * (m8 * m6)
            + m12 * (m6 * m9)) * scale;
        float r13 = (m2 * m8 * m13 + (m12 * (m10 * m1) + (m9 * m0 * m14 - m13 * (m10 * m0) - m14 * (m1 * m8)))
            - m12 * (m9 * m2)) * scale;
        float r14 = scale
            * (m2 * m5 * m12 + (m14 * (-m0 * m5) + m13 * (m6 * m0) + m14 * (m4 * m1) - m1 * m6 * m12 - m2 * m4 * m13));
        float r15 = scale * (m8 * (m6 * m1) + (m10 * (m0 * m5) - m0 * m6 * m9 - m4 * m1 * m10) + m9 * (m4 * m2)
            - m8 * (m2 * m5));
        m0 = r0;
        m1 = r1;
        m2 = r2;
        m3 = r3;
        m4 = r4;
        m5 = r5;
        m6 = r6;
        m7 = r7;
        m8 = r8;
        m9 = r9;
        m10 = r10;
        m11 = r11;
        m12 = r12;
        m13 = r13;
        m14 = r14;
        m15 = r15;
    }

    /**
     * Builds the same diagonal matrix as setAll, with w in m15.
     */
    public void setDiagonal3(float x, float y, float z, float w) {
        m0 = x;
        m1 = 0.0F;
        m2 = 0.0F;
        m3 = 0.0F;
        m4 = 0.0F;
        m5 = y;
        m6 = 0.0F;
        m7 = 0.0F;
        m8 = 0.0F;
        m9 = 0.0F;
        m10 = z;
        m11 = 0.0F;
        m12 = 0.0F;
        m13 = 0.0F;
        m14 = 0.0F;
        m15 = w;
    }

    /**
     * Static form of setFromQuaternion, writing only dst's 3x3 rotation part.
     */
    public static void setRotationOf(Matrix4 dst, Quaternion quaternion) {
        if (null == dst) {
            dst.getEulerAngles2();
        }
        float t0 = quaternion.w * quaternion.w;
        float t1 = quaternion.x * quaternion.w;
        float t2 = quaternion.w * quaternion.y;
        float t3 = quaternion.z * quaternion.w;
        float t4 = quaternion.x * quaternion.x;
        float t5 = quaternion.x * quaternion.y;
        float t6 = quaternion.z * quaternion.x;
        float t7 = quaternion.y * quaternion.y;
        float t8 = quaternion.y * quaternion.z;
        float t9 = quaternion.z * quaternion.z;
        dst.m0 = t4 + t0 - t9 - t7;
        dst.m1 = t3 + (t3 + t5 + t5);
        dst.m2 = t6 + (t6 - t2 - t2);
        dst.m4 = t5 - t3 - t3 + t5;
        dst.m5 = t7 + t0 - t4 - t9;
        dst.m6 = t8 + (t1 + t8) + t1;
        dst.m8 = t6 + t2 + t6 + t2;
        dst.m9 = t8 - t1 - t1 + t8;
        dst.m10 = t9 + t0 - t7 - t4;
    }

    /**
     * Static form of the first-row transform: x·m0 + y·m4 + z·m8 + m12.
     */
    public static float transformXOf(Matrix4 matrix, float x, float y, float z) {
        return x * matrix.m0 + matrix.m4 * y + matrix.m8 * z + matrix.m12;
    }

    /**
     * Passes i = 0, so a four-slot out also receives w.
     */
    public void transformPoint2(float x, float y, float z, float[] out) {
        transformPoint(x, y, z, out, (byte) 0);
    }

    /**
     * Formats values the same way as toMatrixString2: four tab-separated lines, with entries below
     * about 0.0001 in magnitude printed as 0.0.
     */
    public String toMatrixString() {
        StringBuilder stringbuilder = new StringBuilder();
        this.getEulerAngles(1669855436);
        eulerAnglesAltOf(this, 1190535200);
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                if (col > 0)
                    stringbuilder.append("\t");
                float f = this.values[row * 4 + col];
                if (Math.sqrt(f * f) < 9.999999747378752E-5) {
                    f = 0.0F;
                }
                stringbuilder.append(f);
            }
            stringbuilder.append("\n");
        }
        return stringbuilder.toString();
    }

    public static void setFrom(Matrix4 m1, Matrix4 m2, int i) {
        if (null == m1) {
            m1.scrambledCopy(m1, i);
        } else {
            // Copies all sixteen fields one by one from m2; values is not touched, and passing the
            // same matrix twice changes nothing.
            m1.m0 = m2.m0;
            m1.m1 = m2.m1;
            m1.m2 = m2.m2;
            m1.m3 = m2.m3;
            m1.m4 = m2.m4;
            m1.m5 = m2.m5;
            m1.m6 = m2.m6;
            m1.m7 = m2.m7;
            m1.m8 = m2.m8;
            m1.m9 = m2.m9;
            m1.m10 = m2.m10;
            m1.m11 = m2.m11;
            m1.m12 = m2.m12;
            m1.m13 = m2.m13;
            m1.m14 = m2.m14;
            m1.m15 = m2.m15;
        }
    }

    /**
     * Compares the values arrays with != over 16 entries, as valuesEqual2 does; a NaN entry never
     * matches.
     */
    public boolean valuesEqual(Object object) {
        if (!(object instanceof Matrix4))
            return false;
        Matrix4 matrix4 = (Matrix4) object;
        for (int i = 0; i < 16; i++) {
            if (values[i] != matrix4.values[i])
                return false;
        }
        return true;
    }

    /**
     * Static form of setFromAffine: affine.mRC goes to index 4·C + R, and the bottom row becomes
     * 0, 0, 0, 1.
     */
    public static void setFromAffineOf(Matrix4 dst, Matrix4x3 affine) {
        if (null == dst) {
            dst.setZero2();
        } else {
            dst.m0 = affine.m00;
            dst.m1 = affine.m10;
            dst.m2 = affine.m20;
            dst.m3 = 0.0F;
            dst.m4 = affine.m01;
            dst.m5 = affine.m11;
            dst.m6 = affine.m21;
            dst.m7 = 0.0F;
            dst.m8 = affine.m02;
            dst.m9 = affine.m12;
            dst.m10 = affine.m22;
            dst.m11 = 0.0F;
            dst.m12 = affine.m03;
            dst.m13 = affine.m13;
            dst.m14 = affine.m23;
            dst.m15 = 1.0F;
        }
    }

    /**
     * Builds the same diagonal matrix as setAll, with w in m15.
     */
    public void setAll2(float x, float y, float z, float w) {
        m0 = x;
        m1 = 0.0F;
        m2 = 0.0F;
        m3 = 0.0F;
        m4 = 0.0F;
        m5 = y;
        m6 = 0.0F;
        m7 = 0.0F;
        m8 = 0.0F;
        m9 = 0.0F;
        m10 = z;
        m11 = 0.0F;
        m12 = 0.0F;
        m13 = 0.0F;
        m14 = 0.0F;
        m15 = w;
    }

    /**
     * Delegates to the static transformX on this matrix.
     */
    public float transformX3(float x, float y, float z) {
        return transformX(this, x, y, z, (byte) -76);
    }

    /**
     * Same projection as project: divides the transformed x, y, z by w = m3·x + m7·y + m11·z +
     * m15, and a w of 0 gives infinite or NaN coordinates.
     */
    public BoundingBox project2(float x, float y, float z) {
        float inverseW = 1.0F / (m15 + (m3 * x + m7 * y + z * m11));
        return PlayerGroup.obtainVector((x * m0 + y * m4 + m8 * z + m12) * inverseW,
            inverseW * (x * m1 + m5 * y + m9 * z + m13),
            inverseW * (z * m10 + (x * m2 + m6 * y) + m14),
            2105360182);
    }

    /**
     * Same projection as project2, differing only in the int passed to PlayerGroup.obtainVector.
     */
    public BoundingBox project3(float x, float y, float z) {
        float inverseW = 1.0F / (m15 + (m3 * x + m7 * y + z * m11));
        return PlayerGroup.obtainVector((x * m0 + y * m4 + m8 * z + m12) * inverseW,
            inverseW * (x * m1 + m5 * y + m9 * z + m13),
            inverseW * (z * m10 + (x * m2 + m6 * y) + m14),
            1084718878);
    }

    /**
     * Static form of invert2 on matrix, with the same adjugate and 1/det scaling; every cofactor
     * is read from the old entries before any is written.
     */
    public static void invertMatrix(Matrix4 matrix) {
        if (null == matrix) {
            matrix.getEulerAngles3();
        }
        float scale = 1.0F / computeDeterminant(matrix, 339327436);
        float r0 = (matrix.m13 * (matrix.m6 * matrix.m11)
            + (matrix.m10 * matrix.m5 * matrix.m15 - matrix.m14 * (matrix.m11 * matrix.m5) - matrix.m9 * matrix.m6 * matrix.m15)
            + matrix.m9 * matrix.m7 * matrix.m14 - matrix.m13 * (matrix.m7 * matrix.m10)) * scale;
        float r1 = (-matrix.m1 * matrix.m10 * matrix.m15 + matrix.m14 * (matrix.m11 * matrix.m1)
            + matrix.m9 * matrix.m2 * matrix.m15 - matrix.m2 * matrix.m11 * matrix.m13
            - matrix.m3 * matrix.m9 * matrix.m14 + matrix.m3 * matrix.m10 * matrix.m13) * scale;
        float r2 = (matrix.m5 * matrix.m3 * matrix.m14 + (matrix.m13 * (matrix.m7 * matrix.m2)
            + (matrix.m15 * (matrix.m6 * matrix.m1) - matrix.m14 * (matrix.m7 * matrix.m1) - matrix.m15 * (matrix.m2 * matrix.m5)))
            - matrix.m13 * (matrix.m3 * matrix.m6)) * scale;
        float r3 = (-matrix.m1 * matrix.m6 * matrix.m11 + matrix.m10 * (matrix.m1 * matrix.m7)
            + matrix.m11 * (matrix.m5 * matrix.m2) - matrix.m7 * matrix.m2 * matrix.m9
            - matrix.m5 * matrix.m3 * matrix.m10 + matrix.m9 * (matrix.m6 * matrix.m3)) * scale;
        float r4 = scale * (matrix.m12 * (matrix.m10 * matrix.m7) + (matrix.m15 * (matrix.m8 * matrix.m6)
            + (matrix.m11 * matrix.m4 * matrix.m14 + matrix.m10 * -matrix.m4 * matrix.m15)
            - matrix.m12 * (matrix.m6 * matrix.m11) - matrix.m7 * matrix.m8 * matrix.m14));
        float r5 = (matrix.m12 * (matrix.m2 * matrix.m11)
            + (matrix.m15 * (matrix.m0 * matrix.m10) - matrix.m14 * (matrix.m11 * matrix.m0) - matrix.m2 * matrix.m8 * matrix.m15)
            + matrix.m14 * (matrix.m8 * matrix.m3) - matrix.m12 * (matrix.m10 * matrix.m3)) * scale;
        float r6 = scale * (matrix.m12 * (matrix.m6 * matrix.m3) + (matrix.m4 * matrix.m2 * matrix.m15
            + (matrix.m14 * (matrix.m7 * matrix.m0) + matrix.m15 * (-matrix.m0 * matrix.m6))
            - matrix.m12 * (matrix.m7 * matrix.m2) - matrix.m3 * matrix.m4 * matrix.m14));
        float r7 = (matrix.m10 * (matrix.m3 * matrix.m4) + (matrix.m6 * matrix.m0 * matrix.m11
            - matrix.m0 * matrix.m7 * matrix.m10 - matrix.m11 * (matrix.m4 * matrix.m2)
            + matrix.m8 * (matrix.m7 * matrix.m2)) - matrix.m8 * (matrix.m6 * matrix.m3)) * scale;
        float r8 = (matrix.m13 * (matrix.m8 * matrix.m7) + (matrix.m9 * matrix.m4 * matrix.m15
            - matrix.m13 * (matrix.m4 * matrix.m11) - matrix.m15 * (matrix.m5 * matrix.m8)
            + matrix.m5 * matrix.m11 * matrix.m12) - matrix.m7 * matrix.m9 * matrix.m12) * scale;
        float r9 = scale * (matrix.m9 * matrix.m3 * matrix.m12 + (matrix.m15 * (matrix.m9 * -matrix.m0)
            + matrix.m13 * (matrix.m11 * matrix.m0) + matrix.m1 * matrix.m8 * matrix.m15
            - matrix.m12 * (matrix.m11 * matrix.m1) - matrix.m8 * matrix.m3 * matrix.m13));
        float r10 = (matrix.m12 * (matrix.m7 * matrix.m1)
            + (matrix.m15 * (matrix.m5 * matrix.m0) - matrix.m13 * (matrix.m7 * matrix.m0) - matrix.m1 * matrix.m4 * matrix.m15)
            + matrix.m4 * matrix.m3 * matrix.m13 - matrix.m3 * matrix.m5 * matrix.m12) * scale;
        float r11 = (matrix.m8 * (matrix.m5 * matrix.m3) + (matrix.m0 * matrix.m7 * matrix.m9
            + matrix.m11 * (-matrix.m0 * matrix.m5) + matrix.m11 * (matrix.m1 * matrix.m4)
            - matrix.m1 * matrix.m7 * matrix.m8 - matrix.m9 * (matrix.m4 * matrix.m3))) * scale;
        float r12 = (matrix.m14 * (matrix.m5 * matrix.m8)
            + (matrix.m13 * (matrix.m4 * matrix.m10) + -matrix.m4 * matrix.m9 * matrix.m14)
            - matrix.m5 * matrix.m10 * matrix.m12 - matrix.m13 * (matrix.m8 * matrix.m6)
            + matrix.m12 * (matrix.m6 * matrix.m9)) * scale;
        float r13 = (matrix.m2 * matrix.m8 * matrix.m13 + (matrix.m12 * (matrix.m10 * matrix.m1)
            + (matrix.m9 * matrix.m0 * matrix.m14 - matrix.m13 * (matrix.m10 * matrix.m0) - matrix.m14 * (matrix.m1 * matrix.m8)))
            - matrix.m12 * (matrix.m9 * matrix.m2)) * scale;
        float r14 = scale * (matrix.m2 * matrix.m5 * matrix.m12 + (matrix.m14 * (-matrix.m0 * matrix.m5)
            + matrix.m13 * (matrix.m6 * matrix.m0) + matrix.m14 * (matrix.m4 * matrix.m1)
            - matrix.m1 * matrix.m6 * matrix.m12 - matrix.m2 * matrix.m4 * matrix.m13));
        float r15 = scale * (matrix.m8 * (matrix.m6 * matrix.m1)
            + (matrix.m10 * (matrix.m0 * matrix.m5) - matrix.m0 * matrix.m6 * matrix.m9 - matrix.m4 * matrix.m1 * matrix.m10)
            + matrix.m9 * (matrix.m4 * matrix.m2) - matrix.m8 * (matrix.m2 * matrix.m5));
        matrix.m0 = r0;
        matrix.m1 = r1;
        matrix.m2 = r2;
        matrix.m3 = r3;
        matrix.m4 = r4;
        matrix.m5 = r5;
        matrix.m6 = r6;
        matrix.m7 = r7;
        matrix.m8 = r8;
        matrix.m9 = r9;
        matrix.m10 = r10;
        matrix.m11 = r11;
        matrix.m12 = r12;
        matrix.m13 = r13;
        matrix.m14 = r14;
        matrix.m15 = r15;
    }

    /**
     * Same projection as project2, differing only in the int passed to PlayerGroup.obtainVector.
     */
    public BoundingBox project4(float x, float y, float z) {
        float inverseW = 1.0F / (m15 + (m3 * x + m7 * y + z * m11));
        return PlayerGroup.obtainVector((x * m0 + y * m4 + m8 * z + m12) * inverseW,
            inverseW * (x * m1 + m5 * y + m9 * z + m13),
            inverseW * (z * m10 + (x * m2 + m6 * y) + m14),
            1029413100);
    }

    /**
     * Pops a spare matrix with the same explicit decode and re-encode as obtain3 and copies source
     * into it with set; when the pool is empty it constructs a copy instead.
     */
    public static Matrix4 obtainCopy3(Matrix4 source) {
        synchronized (pool) {
            if (-1584756353 * poolSize == 0)
                return new Matrix4(source);
            Matrix4[] entries = pool;
            int i = -1584756353 * poolSize - 1;
            poolSize = i * -1925499265;
            Matrix4 matrix = entries[i];
            matrix.set(source);
            return matrix;
        }
    }

    /**
     * Returns the first row applied to (x, y, z, 1), with no wrapping.
     */
    public float transformX4(float x, float y, float z) {
        return x * m0 + m4 * y + m8 * z + m12;
    }

    // fills the field with random values, smooths it 20 times and clears the cells covered by the mask
    public static void generateNoise(NoiseField field, Buffer mask) {
        if (null == field) {
            field.generate(mask);
        } else {
            // Clearing the whole grid first means only the random seeds below start out non-zero.
            for (int i = 0; i < field.cells.length; i++)
                field.cells[i] = 0;
            // Picks can repeat; a repeated pick keeps whichever value was written last.
            for (int i = 0; i < 5000; i++) {
                // Math.random() lies in [0, 1), so the index is 0..32767 and cells needs at least
                // 128 · 256 slots; each seed value is 0..255.
                int index = (int) (Math.random() * 128.0 * 256.0);
                field.cells[index]
                    = (int) (Math.random() * 256.0);
            }
            // Each pass reads only cells and writes only scratch, then the two arrays swap, so
            // every pass sees just the previous pass's values.
            for (int i = 0; i < 20; i++) {
                // Only interior cells are recomputed, rows 1..254 and columns 1..126, so every
                // neighbour index stays inside the grid. Border cells in scratch are never
                // written, so after each swap they hold whatever that array held before.
                for (int row = 1; row < 255; row++) {
                    for (int col = 1; col < 127; col++) {
                        // Rows are 128 cells wide: index = row · 128 + col, and ±128 moves one
                        // row.
                        int index = (row << 7) + col;
                        // The new value is the mean of the four side neighbours, truncated by
                        // integer division and without the cell's own value: neighbours 100, 0, 0,
                        // 0 give 25, and 1, 1, 1, 0 give 0.
                        field.scratch[index]
                            = ((field.cells[index - 128] + field.cells[index + 1]
                            + field.cells[index - 1]
                            + field.cells[index + 128])
                            / 4);
                    }
                }
                // Swapping the references makes the smoothed array current; after the twenty
                // passes, an even count, field.cells again refers to the array it started with.
                int[] swap = field.cells;
                field.cells = field.scratch;
                field.scratch = swap;
            }
            // Mask pixels are scanned row by row with i advancing for every pixel, zero or not;
            // each non-zero pixel clears one cell.
            if (mask != null) {
                int i = 0;
                for (int row = 0; row < mask.height; row++) {
                    for (int col = 0; col < mask.width; col++) {
                        if (mask.pixels[i++] != 0) {
                            // The mask sits 16 cells in from the grid's top-left corner plus its
                            // offsets: with offsets (0, 0), pixel (0, 0) clears index 16 · 128 +
                            // 16 = 2064.
                            int x = 16 + col + mask.offsetX;
                            int y = 16 + row + mask.offsetY;
                            field.cells[(y << 7) + x]
                                = 0;
                        }
                    }
                }
            }
        }
    }

    public float transformX3b(float x, float y, float z) {
        return x * m0 + m4 * y + m8 * z + m12;
    }

    public float transformY4(float x, float y, float z) {
        return z * m9 + (y * m5 + x * m1) + m13;
    }

    /**
     * Uses the same two layouts as readFrom; the six-short affine path is written out here, and
     * the sixteen-float path delegates.
     */
    void read(PacketBuffer2 reader, boolean affineFlag) {
        if (affineFlag) {
            // The rotations and translation go into a fresh Matrix4x3 first, so a read that fails
            // leaves this matrix's fields untouched.
            Matrix4x3 affine = new Matrix4x3();
            Matrix4x3.rotateXOf(affine, AngleTables.angleToRadians((PacketBuffer2.readShortStatic(reader, -650995934))), -1240324780);
            affine.rotateX(AngleTables.angleToRadians((PacketBuffer2.readShortStatic(reader, 1757487177))), -1728292324);
            affine.rotateYInternal(AngleTables.angleToRadians((PacketBuffer2.readShortStatic(reader, -913259069))), (byte) -95);
            // Arguments are evaluated left to right, so the three translation shorts are read in
            // argument order.
            affine.translate((PacketBuffer2.readShortStatic(reader, 253529247)), PacketBuffer2.readShortStatic(reader, -733238484), PacketBuffer2.readShortStatic(reader, 1533717013), 1786815830);
            setFromAffine(affine, 1018683650);
        } else {
            // Sixteen floats into m0..m15, as readFrom reads them.
            this.readFrom(reader, affineFlag, -231750250);
        }
    }

    /**
     * Builds a uniform scale by f through setScale.
     */
    public void setUniformScale5(float f) {
        this.setScale(f, f, f, (byte) 86);
    }

    /**
     * Passes this matrix as dst, so it becomes matrix4 · this.
     */
    public void multiply4(Matrix4 matrix4) {
        multiply(this, matrix4, -303329759);
    }

    /**
     * Performs the same pooled push as recycle2.
     */
    public void release2() {
        synchronized (pool) {
            if (-1584756353 * poolSize < 807658107 * poolLimit)
                pool[-1584756353 * (poolSize -= 1925499265) - 1]
                    = this;
        }
    }

    /**
     * Returns the third row applied to (x, y, z, 1), with no wrapping.
     */
    public float transformZ3(float x, float y, float z) {
        return m10 * z + (m2 * x + m6 * y) + m14;
    }

    /**
     * Returns the third row applied to (x, y, z, 1), with no wrapping.
     */
    public float transformZ2(float x, float y, float z) {
        return m10 * z + (m2 * x + m6 * y) + m14;
    }

    /**
     * Float fields start at 0, so setting the four diagonal entries to 1 yields the identity.
     */
    public Matrix4() {
        m0 = m5 = m10 = m15 = 1.0F;
    }

    /**
     * Returns the same three column lengths as getScale.
     */
    public float[] getScale2() {
        float[] fs = new float[3];
        BoundingBox column0 = new BoundingBox(m0, m1, m2);
        BoundingBox column1 = new BoundingBox(m4, m5, m6);
        BoundingBox column2 = new BoundingBox(m8, m9, m10);
        fs[0] = column0.length((byte) 1);
        fs[1] = column1.length((byte) 1);
        fs[2] = column2.length((byte) 1);
        return fs;
    }

    float[] scrambledEulerAngles(int i) {
        try {
            float[] fs = new float[3];
            if (m5 < 0.999) {
                if (i == 1984823383)
                    throw new IllegalStateException();
                if (m2 > -0.999) {
                    if (i == 1984823383)
                        throw new IllegalStateException();
                    fs[1] = (float) (-Math.asin(m14));
                    double cos = Math.cos(fs[1]);
                    fs[0] = (float) Math.atan2(m3 / cos, m4 / cos);
                    fs[2] = (float) Math.atan2(m3 / cos, m10 / cos);
                    return fs;
                }
            }
            fs[0] = 0.0F;
            fs[1] = (float) Math.atan2(m5, 0.0);
            fs[2] = (float) Math.atan2(-m12, m6);
            return fs;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.al(")
                    .append(')').toString());
        }
    }

    void scrambledReset(int i) {
        try {
            m9 = 1.0F;
            m8 = 0.0F;
            m15 = 0.0F;
            m7 = 0.0F;
            m12 = 0.0F;
            m5 = 1.0F;
            m13 = 0.0F;
            m9 = 0.0F;
            m9 = 0.0F;
            m7 = 0.0F;
            m13 = 1.0F;
            m3 = 0.0F;
            m12 = 0.0F;
            m9 = 0.0F;
            m2 = 0.0F;
            m11 = 1.0F;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.aa(")
                    .append(')').toString());
        }
    }

    public void scrambledCopy(Matrix4 matrix4, int i) {
        m8 = matrix4.m12;
        m0 = matrix4.m7;
        m10 = matrix4.m9;
        m2 = matrix4.m3;
        m0 = matrix4.m0;
        m15 = matrix4.m3;
        m3 = matrix4.m2;
        m7 = matrix4.m3;
        m15 = matrix4.m9;
        m12 = matrix4.m2;
        m4 = matrix4.m12;
        m13 = matrix4.m3;
        m14 = matrix4.m5;
        m11 = matrix4.m7;
        m3 = matrix4.m7;
        m6 = matrix4.m2;
    }

    public void scrambledCopy2(Matrix4 matrix4, int i) {
        m11 = matrix4.m15;
        m1 = matrix4.m4;
        m14 = matrix4.m7;
        m2 = matrix4.m7;
        m12 = matrix4.m7;
        m12 = matrix4.m15;
        m2 = matrix4.m6;
        m10 = matrix4.m9;
        m13 = matrix4.m7;
        m15 = matrix4.m2;
        m7 = matrix4.m9;
        m7 = matrix4.m4;
        m3 = matrix4.m7;
        m14 = matrix4.m7;
        m0 = matrix4.m15;
        m4 = matrix4.m0;
    }

    float scrambledDeterminant(int i) {
        try {
            return m1 * (m10 * m15) * m1 + (m4 * m2 * m7 * m12 + (m2 * (m0 * m9 * m11) + (m1 * (m5 * m12) * m12
                + (m8 * (m5 * m13) * m10
                + (m13 * (m1 * m4 * m12) + (m5 * (m1 * m15 * m13) - m0 * (m12 * (m5 * m11)) - m5 * (m11 * m4 * m3)))
                - m7 * (m8 * (m5 * m15)) - m8 * (m6 * (m13 * m10))) + m10 * (m9 * m15 * m6) - m15 * m7 * m14 * m13
                - m3 * m14 * m14 * m14)) - m10 * (m4 * (m10 * m6)) - m9 * m2 * m6 * m7 + m10 * (m3 * m0) * m13)
                - m13 * m15 * m5 * m15 - m1 * (m3 * m14) * m1 + m11 * (m7 * m13 * m7) + m14 * (m13 * (m10 * m6))
                - m5 * (m10 * m7) * m14 - m12 * (m13 * (m9 * m10)) + m2 * (m8 * m15 * m7);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.aw(")
                    .append(')').toString());
        }
    }

    /**
     * Static form of getEulerAngles2 on matrix, with the same 0.005 cosine cut-off for the
     * gimbal-lock case.
     */
    public static float[] eulerAnglesOf(Matrix4 matrix) {
        if (null == matrix) {
            matrix.toMatrixString();
        }
        float[] fs = new float[3];
        fs[0] = (float) (-Math.asin(matrix.m6));
        if (Math.abs(Math.cos(fs[0])) > 0.005) {
            double a = matrix.m2;
            double b = matrix.m10;
            double c = matrix.m4;
            double d = matrix.m5;
            fs[1] = (float) Math.atan2(a, b);
            fs[2] = (float) Math.atan2(c, d);
        } else {
            double a = matrix.m1;
            double b = matrix.m0;
            if (matrix.m6 < 0.0F)
                fs[1] = (float) Math.atan2(a, b);
            else
                fs[1] = (float) (-Math.atan2(a, b));
            fs[2] = 0.0F;
        }
        return fs;
    }

    public BoundingBox scrambledProject(float x, float y, float z,
        int i) {
        try {
            float inverseW = 1.0F / (m5 + (m9 * x + m1 * y + z * m1));
            return PlayerGroup.obtainVector((x * m4 + y * m7 + m3 * z + m0) * inverseW,
                inverseW * (x * m12 + m15 * y + m3 * z + m14),
                inverseW * (z * m5 + (x * m15 + m0 * y) + m4),
                1396439530);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.ao(")
                    .append(')').toString());
        }
    }

    public float scrambledTransform(float x, float y, float z, byte i) {
        try {
            return x * m5 + m15 * y + m7 * z + m14;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception,
                new StringBuilder().append("rz.as(")
                    .append(')').toString());
        }
    }
}
