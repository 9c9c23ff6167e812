/*
 * Checks proof-of-work answers: a string and a nonce are joined, hashed with SHA-256, and the
 * count of leading zero bits in the hash is compared with a target difficulty. Each instance
 * builds one MessageDigest in its constructor and every hashing method resets and reuses it, so
 * calls on one instance must not overlap across threads. The static helpers count zero bits byte
 * by byte, stopping at the first byte that is not zero.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ProofOfWork implements HashProvider {
    static final String ALGORITHM = "SHA-256";
    /**
     * Created once by createDigest; null when the runtime has no SHA-256 provider.
     */
    final MessageDigest digest;

    /**
     * Hashes input followed by the nonce in lowercase hex: input abc with nonce 255 hashes the
     * text abcff, and a negative nonce such as -1 becomes sixteen f digits because toHexString
     * treats it as unsigned.
     */
    public static byte[] computeHash(ProofOfWork pow, String input, long nonce) {
        if (pow == null) {
            return pow.computeDigestB(input, nonce);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(input).append(Long.toHexString(nonce));
        // Reset clears anything left from an earlier call on the shared digest before the new
        // bytes go in.
        pow.digest.reset();
        try {
            pow.digest.update(sb.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return pow.digest.digest();
    }

    ProofOfWork(ConstructorToken token) {
        this.digest = this.createDigest();
    }

    MessageDigest createDigest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds eight for each leading zero byte until the first nonzero byte, which adds its own
     * leading zeros and ends the count: bytes 0x00, 0x10, 0xFF give 8 + 3 = 11. An empty array
     * gives 0 and an all-zero array gives eight times its length.
     */
    static int countLeadingZeroBits(byte[] data) {
        int count = 0;
        int len = data.length;
        for (int i = 0; i < len; ++i) {
            byte cur = data[i];
            int n = ProofOfWork.countByteLeadingZeroBits(cur);
            count += n;
            if (n == 8) continue;
            break;
        }
        return count;
    }

    static int countLeadingZeroBitsAlt(byte[] data) {
        int count = 0;
        for (int idx = 0; idx < data.length; ++idx) {
            byte b = data[idx];
            int i = ProofOfWork.countByteLeadingZeroBits(b);
            count += i;
            if (i == 8) continue;
            break;
        }
        return count;
    }

    /**
     * Masking with 0xFF makes negative bytes read as 128 to 255, whose top bit is set, so they
     * give 0; for 0x10 the value 16 is shifted three times before bit 128 is set, giving 3. Zero
     * returns early because shifting it would never set that bit.
     */
    static int countByteLeadingZeroBits(byte b) {
        int leadingZeros = 0;
        if (b == 0) {
            return 8;
        }
        int val = b & 0xFF;
        while ((val & 128) == 0) {
            ++leadingZeros;
            val <<= 1;
        }
        return leadingZeros;
    }

    static int countHashLeadingZeroBits(byte[] hash) {
        int count = 0;
        for (int idx = 0, len = hash.length; idx < len; idx++) {
            final byte b = hash[idx];
            int bz = ProofOfWork.countByteLeadingZeroBits(b);
            count += bz;
            if (bz == 8) {
                continue;
            }
            break;
        }
        return count;
    }

    MessageDigest createDigestAlt() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as computeHash, run on this instance's digest.
     */
    byte[] computeDigestB(String input, long nonce) {
        StringBuilder sb = new StringBuilder();
        sb.append(input).append(Long.toHexString(nonce));
        this.digest.reset();
        try {
            this.digest.update(sb.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException ebc) {
            ebc.printStackTrace();
        }
        return this.digest.digest();
    }

    byte[] computeDigest(String input, long nonce) {
        StringBuilder sb = new StringBuilder();
        sb.append(input).append(Long.toHexString(nonce));
        this.digest.reset();
        try {
            this.digest.update(sb.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return this.digest.digest();
    }

    byte[] computeDigestAlt(String input, long nonce) {
        StringBuilder sb = new StringBuilder();
        sb.append(input).append(Long.toHexString(nonce));
        this.digest.reset();
        try {
            this.digest.update(sb.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return this.digest.digest();
    }

    /**
     * True when the hash has at least targetBits leading zero bits; a target of 0 or less accepts
     * any nonce, and since a SHA-256 hash has 256 bits, a target above 256 accepts none.
     */
    boolean meetsDifficulty(int targetBits, String input, long nonce) {
        byte[] hash = ProofOfWork.computeHash(this, input, nonce);
        int count = ProofOfWork.countHashLeadingZeroBits(hash);
        return count >= targetBits;
    }

    boolean meetsDifficultyAlt(int targetBits, String input, long nonce) {
        byte[] hash = ProofOfWork.computeHash(this, input, nonce);
        int countField = ProofOfWork.countHashLeadingZeroBits(hash);
        return countField >= targetBits;
    }

    /**
     * Returns info.hashValue multiplied by 1443438447, wrapping on overflow.
     */
    public static int getHashCode(MathUtil info) {
        return 1443438447 * info.hashValue;
    }

    MessageDigest createDigestB() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    static int countByteLeadingZeroBitsB(byte b) {
        int leadingZeros = 0;
        if (b == 0) {
            return 8;
        }
        int val = b & 0xFF;
        while ((val & 128) == 0) {
            ++leadingZeros;
            val <<= 1;
        }
        return leadingZeros;
    }

    MessageDigest createDigestC() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    static int countLeadingZeroBitsB(byte[] data) {
        int count = 0;
        for (int idx = 0, len = data.length; idx < len; idx++) {
            byte b = data[idx];
            int bz = ProofOfWork.countByteLeadingZeroBits(b);
            count += bz;
            if (bz == 8) {
                continue;
            }
            break;
        }
        return count;
    }

    static int countByteLeadingZeroBitsC(byte b) {
        int leadingZeros = 0;
        if (b == 0) {
            return 8;
        }
        int val = b & 0xFF;
        while ((val & 128) == 0) {
            ++leadingZeros;
            val <<= 1;
        }
        return leadingZeros;
    }

    static int countByteLeadingZeroBitsD(byte b) {
        int leadingZeros = 0;
        if (b == 0) {
            return 8;
        }
        int val = b & 0xFF;
        while ((val & 128) == 0) {
            ++leadingZeros;
            val <<= 1;
        }
        return leadingZeros;
    }
}
