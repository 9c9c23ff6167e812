/*
 * Holds the working state of a bzip2-style decode: bit-reader fields, block counters, symbol maps
 * and per-table code arrays. The constructor allocates every array once with fixed sizes so they
 * can be reused; the class has no behaviour beyond that.
 */
package unnamed;

public final class Bzip2State {

    byte[] inputBuffer;
    byte[] selector;
    int bsLive;
    int chunkLimit;
    final int maxCodeLength;
    byte blockRandomFlag;
    boolean[] inUse16;
    int nblock;
    boolean[] inUse;
    int[] unzftab;
    int totalBytes;
    int bsCount;
    byte[] blockCRC;
    int nSelectors;
    int[] cftab;
    int[][] base;
    byte[][] lenArray;
    byte[] outputBuffer;
    byte[] tt;
    int crcState;
    int[][] perm;
    byte[] seqToUnseq;
    int bsBuff;
    final int maxBlockSize;
    int[] minLen;
    int origPtr;
    final int blockSizeLimit;
    final int groupSize2;
    int nInUse;
    int currentChar;
    final int maxAlphaSize;
    int nMTF;
    int runLength;
    int state;
    int bsPos;
    int[][] limit;
    final int MAX_SELECTORS = 4096;

    /**
     * Sizes: inputBuffer and selector get 18002 bytes, tt gets 4096, lenArray, perm, base and
     * limit are 6 rows of 258 entries, minLen has one entry per row and groupCounts has 16.
     */
    Bzip2State() {
        this.maxBlockSize = 16;
        this.maxAlphaSize = 258;
        this.maxCodeLength = 6;
        this.groupSize2 = 50;
        this.blockSizeLimit = 18002;
        this.inputBuffer = new byte[this.blockSizeLimit];
        this.selector = new byte[this.blockSizeLimit];
        this.nInUse = 0;
        this.totalBytes = 0;
        this.unzftab = new int[256];
        this.cftab = new int[257];
        this.inUse = new boolean[256];
        this.inUse16 = new boolean[16];
        this.seqToUnseq = new byte[256];
        this.tt = new byte[this.MAX_SELECTORS];
        this.groupCounts = new int[this.maxBlockSize];
        this.lenArray = new byte[this.maxCodeLength][this.maxAlphaSize];
        this.perm = new int[this.maxCodeLength][this.maxAlphaSize];
        this.base = new int[this.maxCodeLength][this.maxAlphaSize];
        this.limit = new int[this.maxCodeLength][this.maxAlphaSize];
        this.minLen = new int[this.maxCodeLength];
    }

    /**
     * Declared after the constructor but still assigned in it; field position does not change
     * constructor order.
     */
    int[] groupCounts;
}
