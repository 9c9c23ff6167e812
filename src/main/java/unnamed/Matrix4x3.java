/*
 * Holds a 3x4 affine float matrix in twelve fields: three rows of a 3x3 linear part plus a fourth
 * column that translation adds to. The class repeats a small set of operations many times: reset
 * to identity, translate, rotate by left-multiplying with a plane rotation, and print as text.
 * rotateX, rotateY, rotateZ and their same-bodied copies each mix one pair of whole rows, so the
 * translation column turns with them, and translating then rotating gives a different result from
 * the reverse order. Several public wrappers forward to another variant with a fixed extra int or
 * byte. A separate static helper finds the index of the smallest element of a typed array.
 */
package unnamed;

public class Matrix4x3 {
    static int counter;
    /**
     * Field mRC is row R, column C. Columns 0 to 2 form the linear part, and column 3 is the
     * offset that translate adds to and that the text methods print last in each row.
     */
    float m10;
    float m20;
    float m01;
    float m11;
    float m22;
    float m02;
    float m03;
    float m00;
    float m21;
    float m13;
    float m23;
    float m12;
    public static SplatRenderer shared;

    static {
        // Runs the constructor once when the class loads, and the new matrix is discarded.
        new Matrix4x3();
    }

    /**
     * Identity state: ones on the diagonal and zero everywhere else, including the translation
     * column. resetIdentity, loadIdentity, clearMatrix and resetStatic write the same values.
     */
    void setIdentity() {
        m23 = 0.0f;
        m13 = 0.0f;
        m03 = 0.0f;
        m12 = 0.0f;
        m02 = 0.0f;
        m21 = 0.0f;
        m01 = 0.0f;
        m20 = 0.0f;
        m10 = 0.0f;
        m22 = 1.0f;
        m11 = 1.0f;
        m00 = 1.0f;
    }
    
    /**
     * Left-multiplies by a rotation that mixes rows 0 and 2, column 3 included: row0 becomes
     * cos*row0 + sin*row2 and row2 becomes cos*row2 - sin*row0. On identity with angle pi/2 (cos
     * about 0, sin 1), row 0 turns into (0,0,1,0) and row 2 into (-1,0,0,0). The int argument is
     * not read.
     */
    public void rotateX(float angle, int unused) {
        try {
            final float cos = (float)Math.cos(angle);
            final float sin = (float)Math.sin(angle);
            // Only row 0 is saved. Each row 0 entry is overwritten before the matching row 2 entry
            // is computed, and that computation needs the old value; row 2 is still read from the
            // field before it changes.
            final float m00 = this.m00;
            final float m01 = this.m01;
            final float m02 = this.m02;
            final float m03 = this.m03;
            this.m00 = m00 * cos + this.m20 * sin;
            this.m20 = this.m20 * cos - m00 * sin;
            this.m01 = cos * m01 + this.m21 * sin;
            this.m21 = this.m21 * cos - m01 * sin;
            this.m02 = sin * this.m22 + m02 * cos;
            this.m22 = cos * this.m22 - m02 * sin;
            this.m03 = cos * m03 + this.m23 * sin;
            this.m23 = cos * this.m23 - m03 * sin;
        }
        catch (RuntimeException rx) {
            // A runtime error is rethrown through ExceptionWrapper.wrap with a fixed tag string,
            // so callers see the wrapper's exception rather than the original.
            throw ExceptionWrapper.wrap(rx, new StringBuilder().append("rg.an(").append(')').toString());
        }
    }
    
    /**
     * Mixes rows 0 and 1: row0 becomes cos*row0 - sin*row1 and row1 becomes cos*row1 + sin*row0.
     * On identity with angle pi/2, row 0 turns into (0,-1,0,0) and row 1 into (1,0,0,0). The byte
     * argument is not read.
     */
    void rotateYInternal(float angle, byte unused) {
        try {
            final float cos = (float)Math.cos(angle);
            final float sin = (float)Math.sin(angle);
            final float m00 = this.m00;
            final float m01 = this.m01;
            final float m02 = this.m02;
            final float m03 = this.m03;
            this.m00 = m00 * cos - this.m10 * sin;
            this.m10 = cos * this.m10 + m00 * sin;
            this.m01 = m01 * cos - this.m11 * sin;
            this.m11 = m01 * sin + this.m11 * cos;
            this.m02 = m02 * cos - sin * this.m12;
            this.m12 = m02 * sin + cos * this.m12;
            this.m03 = m03 * cos - sin * this.m13;
            this.m13 = cos * this.m13 + sin * m03;
        }
        catch (RuntimeException rx) {
            throw ExceptionWrapper.wrap(rx, new StringBuilder().append("rg.ai(").append(')').toString());
        }
    }
    
    /**
     * Forwards with a fixed byte that rotateYInternal ignores. rotateYLocal, rotateYRel,
     * rotateYAbs and rotateYSub repeat the same body without the try block.
     */
    public void rotateY(float angle) {
        this.rotateYInternal(angle, (byte) -100);
    }
    
    public static void rotateXOf(Matrix4x3 matrix, float angle, int unused) {
        if (matrix == null) {
            matrix.rotateZInner(angle, unused);
        }
        try {
            final float cos = (float)Math.cos(angle);
            final float sin = (float)Math.sin(angle);
            // Mixes rows 1 and 2 of the given matrix: row1 becomes cos*row1 - sin*row2 and row2
            // becomes cos*row2 + sin*row1. On identity with angle pi/2, row 1 turns into
            // (0,0,-1,0) and row 2 into (0,1,0,0). Row 1 is copied first because each of its
            // entries is overwritten before the row 2 entry that needs its old value.
            final float m10 = matrix.m10;
            final float m11 = matrix.m11;
            final float m12 = matrix.m12;
            final float m13 = matrix.m13;
            matrix.m10 = cos * m10 - sin * matrix.m20;
            matrix.m20 = sin * m10 + matrix.m20 * cos;
            matrix.m11 = cos * m11 - sin * matrix.m21;
            matrix.m21 = cos * matrix.m21 + m11 * sin;
            matrix.m12 = cos * m12 - matrix.m22 * sin;
            matrix.m22 = matrix.m22 * cos + sin * m12;
            matrix.m13 = m13 * cos - matrix.m23 * sin;
            matrix.m23 = m13 * sin + cos * matrix.m23;
        }
        catch (RuntimeException rx) {
            throw ExceptionWrapper.wrap(rx, new StringBuilder().append("rg.aj(").append(')').toString());
        }
    }
    
    /**
     * Adds the offset to column 3 only, which moves points in the outer frame; any rotation
     * applied afterwards also turns this offset. The int argument is not read.
     */
    public void translate(float x, float y, float z, int unused) {
        try {
            // Translating identity by (1,2,3) leaves the linear part alone and gives m03=1, m13=2,
            // m23=3.
            this.m03 += x;
            this.m13 += y;
            this.m23 += z;
        }
        catch (RuntimeException rx) {
            throw ExceptionWrapper.wrap(rx, new StringBuilder().append("rg.al(").append(')').toString());
        }
    }
    
    /**
     * Every new matrix starts as identity through resetStatic.
     */
    public Matrix4x3() {
        Matrix4x3.resetStatic(this, -1023999147);
    }
    
    public static void resetStatic(Matrix4x3 matrix, int unused) {
        if (matrix == null) {
            matrix.resetState(unused);
        }
        try {
            matrix.m23 = 0.0f;
            matrix.m13 = 0.0f;
            matrix.m03 = 0.0f;
            matrix.m12 = 0.0f;
            matrix.m02 = 0.0f;
            matrix.m21 = 0.0f;
            matrix.m01 = 0.0f;
            matrix.m20 = 0.0f;
            matrix.m10 = 0.0f;
            matrix.m22 = 1.0f;
            matrix.m11 = 1.0f;
            matrix.m00 = 1.0f;
        }
        catch (RuntimeException rx) {
            throw ExceptionWrapper.wrap(rx, new StringBuilder().append("rg.ap(").append(')').toString());
        }
    }
    
    /**
     * Prints three rows, with entries separated by commas and rows by newlines. Identity prints as
     * 1.0,0.0,0.0,0.0 then 0.0,1.0,0.0,0.0 then 0.0,0.0,1.0,0.0. toText and toRowsText build the
     * same string without the try block.
     */
    @Override
    public String toString() {
        try {
            return new StringBuilder().append(this.m00).append(",").append(this.m01).append(",").append(this.m02).append(",").append(this.m03).append("\n").append(this.m10).append(",").append(this.m11).append(",").append(this.m12).append(",").append(this.m13).append("\n").append(this.m20).append(",").append(this.m21).append(",").append(this.m22).append(",").append(this.m23).toString();
        }
        catch (RuntimeException rx) {
            throw ExceptionWrapper.wrap(rx, new StringBuilder().append("rg.toString(").append(')').toString());
        }
    }
    
    // Index of the smallest int, long or string element, or -1 when there is none.
    public static int findMinIndex(final TypedArray array, byte check) {
        try {
            ModelUtils.clearQueue(array, (byte) -55);
            int start = 0;
            // Loops stop at getSize, not at the length of the backing array, so only the first
            // size entries are searched.
            final int size = array.getSize((byte) -58);
            int minIndex = -1;
            if (ArrayKind.INT == array.type) {
                if (check != 1) {
                    throw new IllegalStateException();
                }
                final int[] intsChecked = array.getIntsChecked((byte) -29);
                // A minIndex of -1 means no candidate yet, so the first element becomes the
                // starting minimum. After that only a strictly smaller value replaces it, so ties
                // keep the earliest index: ints [5,2,2] give 1.
                for (int i = start; i < size; ++i) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    }
                    if (minIndex != -1) {
                        if (check != 1) {
                            throw new IllegalStateException();
                        }
                        if (intsChecked[i] >= intsChecked[minIndex]) {
                            continue;
                        }
                        if (check != 1) {
                            throw new IllegalStateException();
                        }
                    }
                    minIndex = i;
                }
            }
            else if (ArrayKind.LONG == array.type) {
                if (check != 1) {
                    throw new IllegalStateException();
                }
                final long[] longsChecked = array.getLongsChecked(1468292028);
                // Same strict-less rule as the int branch, applied to long values.
                for (int j = start; j < size; ++j) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    }
                    if (-1 != minIndex) {
                        if (check != 1) {
                            throw new IllegalStateException();
                        }
                        if (longsChecked[j] >= longsChecked[minIndex]) {
                            continue;
                        }
                    }
                    minIndex = j;
                }
            }
            else if (array.type == ArrayKind.STRING) {
                // minValue tracks the string at minIndex. A leading null still becomes the first
                // candidate, but while minValue is null the next non-null string replaces it; once
                // minValue is set, later nulls are skipped. So [null,"b","a"] gives 2, and an
                // all-null array gives 0.
                String minValue = null;
                final Object[] objectsChecked = TypedArray.getObjectsChecked(array, (short)3204);
                for (int k = start; k < size; ++k) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    }
                    final String value = (String)objectsChecked[k];
                    if (minIndex != -1) {
                        if (check != 1) {
                            throw new IllegalStateException();
                        }
                        if (null == value) {
                            continue;
                        }
                        if (check != 1) {
                            throw new IllegalStateException();
                        }
                        // compareTo orders by UTF-16 code unit, so "B" sorts before "a", and an
                        // equal string keeps the earlier index.
                        if (minValue != null && value.compareTo(minValue) >= 0) {
                            continue;
                        }
                        if (check != 1) {
                            throw new IllegalStateException();
                        }
                    }
                    minIndex = k;
                    minValue = value;
                }
            }
            // Stays -1 when size is zero or the type matched none of the three branches.
            return minIndex;
        }
        catch (RuntimeException rx) {
            throw ExceptionWrapper.wrap(rx, new StringBuilder().append("rg.al(").append(')').toString());
        }
    }
    
    void resetIdentity() {
        this.m23 = 0.0f;
        this.m13 = 0.0f;
        this.m03 = 0.0f;
        this.m12 = 0.0f;
        this.m02 = 0.0f;
        this.m21 = 0.0f;
        this.m01 = 0.0f;
        this.m20 = 0.0f;
        this.m10 = 0.0f;
        this.m22 = 1.0f;
        this.m11 = 1.0f;
        this.m00 = 1.0f;
    }
    
    void loadIdentity() {
        this.m23 = 0.0f;
        this.m13 = 0.0f;
        this.m03 = 0.0f;
        this.m12 = 0.0f;
        this.m02 = 0.0f;
        this.m21 = 0.0f;
        this.m01 = 0.0f;
        this.m20 = 0.0f;
        this.m10 = 0.0f;
        this.m22 = 1.0f;
        this.m11 = 1.0f;
        this.m00 = 1.0f;
    }
    
    public String toText() {
        return new StringBuilder().append(this.m00).append(",").append(this.m01).append(",").append(this.m02).append(",").append(this.m03).append("\n").append(this.m10).append(",").append(this.m11).append(",").append(this.m12).append(",").append(this.m13).append("\n").append(this.m20).append(",").append(this.m21).append(",").append(this.m22).append(",").append(this.m23).toString();
    }
    
    /**
     * Mixes rows 1 and 2 of this matrix in the same way as rotateXOf. rotateZAlt and rotateZOf
     * have identical bodies.
     */
    public void rotateZ(final float angle) {
        final float cos = (float)Math.cos(angle);
        final float sin = (float)Math.sin(angle);
        final float m10 = this.m10;
        final float m11 = this.m11;
        final float m12 = this.m12;
        final float m13 = this.m13;
        this.m10 = cos * m10 - sin * this.m20;
        this.m20 = sin * m10 + this.m20 * cos;
        this.m11 = cos * m11 - sin * this.m21;
        this.m21 = cos * this.m21 + m11 * sin;
        this.m12 = cos * m12 - this.m22 * sin;
        this.m22 = this.m22 * cos + sin * m12;
        this.m13 = m13 * cos - this.m23 * sin;
        this.m23 = m13 * sin + cos * this.m23;
    }
    
    /**
     * Forwards to translate with an extra int that translate ignores. translateOf does the same
     * additions on a given matrix.
     */
    public void translateBy(final float x, final float y, final float z) {
        this.translate(x, y, z, 1928086572);
    }
    
    public static void rotateXOfAlt(Matrix4x3 matrix, final float angle) {
        if (matrix == null) {
            matrix.rotateYAbs(angle);
            return;
        }
        // Static form of the row 0 and row 2 mix from rotateX. rotateXAbs and rotateXRel repeat it
        // on this matrix.
        final float cos = (float)Math.cos(angle);
        final float sin = (float)Math.sin(angle);
        final float m00 = matrix.m00;
        final float m01 = matrix.m01;
        final float m02 = matrix.m02;
        final float m03 = matrix.m03;
        matrix.m00 = m00 * cos + matrix.m20 * sin;
        matrix.m20 = matrix.m20 * cos - m00 * sin;
        matrix.m01 = cos * m01 + matrix.m21 * sin;
        matrix.m21 = matrix.m21 * cos - m01 * sin;
        matrix.m02 = sin * matrix.m22 + m02 * cos;
        matrix.m22 = cos * matrix.m22 - m02 * sin;
        matrix.m03 = cos * m03 + matrix.m23 * sin;
        matrix.m23 = cos * matrix.m23 - m03 * sin;
    }
    
    public void rotateZAlt(final float angle) {
        final float cos = (float)Math.cos(angle);
        final float sin = (float)Math.sin(angle);
        final float m10 = this.m10;
        final float m11 = this.m11;
        final float m12 = this.m12;
        final float m13 = this.m13;
        this.m10 = cos * m10 - sin * this.m20;
        this.m20 = sin * m10 + this.m20 * cos;
        this.m11 = cos * m11 - sin * this.m21;
        this.m21 = cos * this.m21 + m11 * sin;
        this.m12 = cos * m12 - this.m22 * sin;
        this.m22 = this.m22 * cos + sin * m12;
        this.m13 = m13 * cos - this.m23 * sin;
        this.m23 = m13 * sin + cos * this.m23;
    }
    
    public static void rotateZOf(final Matrix4x3 matrix, final float angle) {
        if (matrix == null) {
            matrix.rotateYLocal(angle);
        }
        final float cos = (float)Math.cos(angle);
        final float sin = (float)Math.sin(angle);
        final float m10 = matrix.m10;
        final float m11 = matrix.m11;
        final float m12 = matrix.m12;
        final float m13 = matrix.m13;
        matrix.m10 = cos * m10 - sin * matrix.m20;
        matrix.m20 = sin * m10 + matrix.m20 * cos;
        matrix.m11 = cos * m11 - sin * matrix.m21;
        matrix.m21 = cos * matrix.m21 + m11 * sin;
        matrix.m12 = cos * m12 - matrix.m22 * sin;
        matrix.m22 = matrix.m22 * cos + sin * m12;
        matrix.m13 = m13 * cos - matrix.m23 * sin;
        matrix.m23 = m13 * sin + cos * matrix.m23;
    }
    
    void clearMatrix() {
        this.m23 = 0.0f;
        this.m13 = 0.0f;
        this.m03 = 0.0f;
        this.m12 = 0.0f;
        this.m02 = 0.0f;
        this.m21 = 0.0f;
        this.m01 = 0.0f;
        this.m20 = 0.0f;
        this.m10 = 0.0f;
        this.m22 = 1.0f;
        this.m11 = 1.0f;
        this.m00 = 1.0f;
    }
    
    /**
     * Mixes rows 1 and 2 through rotateXOf, whereas rotateXDefault mixes rows 0 and 2 through
     * rotateX, so the two give different results for the same angle.
     */
    public void rotateXRad(final float angle) {
        rotateXOf(this, angle, -1240324780);
    }
    
    void rotateYLocal(final float angle) {
        final float cos = (float)Math.cos(angle);
        final float sin = (float)Math.sin(angle);
        final float m00 = this.m00;
        final float m01 = this.m01;
        final float m02 = this.m02;
        final float m03 = this.m03;
        this.m00 = m00 * cos - this.m10 * sin;
        this.m10 = cos * this.m10 + m00 * sin;
        this.m01 = m01 * cos - this.m11 * sin;
        this.m11 = m01 * sin + this.m11 * cos;
        this.m02 = m02 * cos - sin * this.m12;
        this.m12 = m02 * sin + cos * this.m12;
        this.m03 = m03 * cos - sin * this.m13;
        this.m13 = cos * this.m13 + sin * m03;
    }
    
    public static void translateOf(final Matrix4x3 matrix, final float x, final float y, final float z) {
        if (matrix == null) {
            matrix.offset(x, x, x);
            return;
        }
        matrix.m03 += x;
        matrix.m13 += y;
        matrix.m23 += z;
    }
    
    public void rotateXDefault(final float angle) {
        this.rotateX(angle, -1731284191);
    }
    
    public void rotateXAbs(final float angle) {
        final float cos = (float)Math.cos(angle);
        final float sin = (float)Math.sin(angle);
        final float m00 = this.m00;
        final float m01 = this.m01;
        final float m02 = this.m02;
        final float m03 = this.m03;
        this.m00 = m00 * cos + this.m20 * sin;
        this.m20 = this.m20 * cos - m00 * sin;
        this.m01 = cos * m01 + this.m21 * sin;
        this.m21 = this.m21 * cos - m01 * sin;
        this.m02 = sin * this.m22 + m02 * cos;
        this.m22 = cos * this.m22 - m02 * sin;
        this.m03 = cos * m03 + this.m23 * sin;
        this.m23 = cos * this.m23 - m03 * sin;
    }
    
    public void rotateXRel(final float angle) {
        final float cos = (float)Math.cos(angle);
        final float sin = (float)Math.sin(angle);
        final float m00 = this.m00;
        final float m01 = this.m01;
        final float m02 = this.m02;
        final float m03 = this.m03;
        this.m00 = m00 * cos + this.m20 * sin;
        this.m20 = this.m20 * cos - m00 * sin;
        this.m01 = cos * m01 + this.m21 * sin;
        this.m21 = this.m21 * cos - m01 * sin;
        this.m02 = sin * this.m22 + m02 * cos;
        this.m22 = cos * this.m22 - m02 * sin;
        this.m03 = cos * m03 + this.m23 * sin;
        this.m23 = cos * this.m23 - m03 * sin;
    }
    
    void rotateYRel(final float angle) {
        final float cos = (float)Math.cos(angle);
        final float sin = (float)Math.sin(angle);
        final float m00 = this.m00;
        final float m01 = this.m01;
        final float m02 = this.m02;
        final float m03 = this.m03;
        this.m00 = m00 * cos - this.m10 * sin;
        this.m10 = cos * this.m10 + m00 * sin;
        this.m01 = m01 * cos - this.m11 * sin;
        this.m11 = m01 * sin + this.m11 * cos;
        this.m02 = m02 * cos - sin * this.m12;
        this.m12 = m02 * sin + cos * this.m12;
        this.m03 = m03 * cos - sin * this.m13;
        this.m13 = cos * this.m13 + sin * m03;
    }
    
    void rotateYAbs(final float angle) {
        final float cos = (float)Math.cos(angle);
        final float sin = (float)Math.sin(angle);
        final float m00 = this.m00;
        final float m01 = this.m01;
        final float m02 = this.m02;
        final float m03 = this.m03;
        this.m00 = m00 * cos - this.m10 * sin;
        this.m10 = cos * this.m10 + m00 * sin;
        this.m01 = m01 * cos - this.m11 * sin;
        this.m11 = m01 * sin + this.m11 * cos;
        this.m02 = m02 * cos - sin * this.m12;
        this.m12 = m02 * sin + cos * this.m12;
        this.m03 = m03 * cos - sin * this.m13;
        this.m13 = cos * this.m13 + sin * m03;
    }
    
    void rotateYSub(final float angle) {
        final float cos = (float)Math.cos(angle);
        final float sin = (float)Math.sin(angle);
        final float m00 = this.m00;
        final float m01 = this.m01;
        final float m02 = this.m02;
        final float m03 = this.m03;
        this.m00 = m00 * cos - this.m10 * sin;
        this.m10 = cos * this.m10 + m00 * sin;
        this.m01 = m01 * cos - this.m11 * sin;
        this.m11 = m01 * sin + this.m11 * cos;
        this.m02 = m02 * cos - sin * this.m12;
        this.m12 = m02 * sin + cos * this.m12;
        this.m03 = m03 * cos - sin * this.m13;
        this.m13 = cos * this.m13 + sin * m03;
    }
    
    public String toRowsText() {
        return new StringBuilder().append(this.m00).append(",").append(this.m01).append(",").append(this.m02).append(",").append(this.m03).append("\n").append(this.m10).append(",").append(this.m11).append(",").append(this.m12).append(",").append(this.m13).append("\n").append(this.m20).append(",").append(this.m21).append(",").append(this.m22).append(",").append(this.m23).toString();
    }
    
    void resetState(int unused) {
        try {
            this.m22 = 0.0f;
            this.m12 = 0.0f;
            this.m12 = 0.0f;
            this.m13 = 0.0f;
            this.m13 = 0.0f;
            this.m02 = 0.0f;
            this.m12 = 0.0f;
            this.m20 = 0.0f;
            this.m20 = 0.0f;
            this.m02 = 1.0f;
            this.m22 = 1.0f;
            this.m20 = 1.0f;
        }
        catch (RuntimeException rx) {
            throw ExceptionWrapper.wrap(rx, new StringBuilder().append("rg.ap(").append(')').toString());
        }
    }
    
    public void rotateZInner(float angle, int unused) {
        try {
            float cos = (float)Math.cos(angle);
            float sin = (float)Math.sin(angle);
            float m21 = this.m21;
            float m01 = this.m01;
            float m02 = this.m02;
            float m01Copy = this.m01;
            this.m23 = cos * m21 - sin * this.m02;
            this.m02 = sin * m21 + this.m10 * cos;
            this.m20 = cos * m01 - sin * this.m20;
            this.m20 = cos * this.m11 + m01 * sin;
            this.m03 = cos * m02 - this.m00 * sin;
            this.m12 = this.m20 * cos + sin * m02;
            this.m21 = m01Copy * cos - this.m20 * sin;
            this.m20 = m01Copy * sin + cos * this.m02;
        }
        catch (RuntimeException rx) {
            throw ExceptionWrapper.wrap(rx, new StringBuilder().append("rg.aj(").append(')').toString());
        }
    }
    
    public void offset(float x, float y, float z) {
        this.m02 = this.m10 + x;
        this.m00 = this.m22 + y;
        this.m13 = this.m03 + z;
    }
}
