/*
 * Computes an MD5 digest one byte at a time over a 64-byte block buffer and a four-word chaining
 * state. update places each byte at the block position derived from the running bit count and
 * compresses the block once its last byte is written. finish appends the padding and the 64-bit
 * length, then writes the state out as 16 little-endian bytes into the inherited digest array.
 * reset must run before reuse; the constructor calls it once.
 */
package unnamed;

import multime.MultiME;

public final class Md5Digest extends Digest {
	private int[] state = new int[4];
	private long byteCount = 0L;
	private byte[] buffer;
	/**
	 * Scratch array for the sixteen message words, shared by all instances; it is created on first
	 * construction and cleared by staticSuperCleaningRoutine.
	 */
	private static int[] words;

	static {
		MultiME.classLoaded("k");
	}

	public Md5Digest() {
		if (words == null)
			words = new int[16];

		buffer = new byte[64];
		digest = new byte[16];
		reset();
	}

	private static int choose(int x, int y, int z) {
		return x & y | ~x & z;
	}

	/**
	 * Takes each bit from x where z is 1 and from y where z is 0, which is the second-round
	 * function.
	 */
	private static int majority(int x, int y, int z) {
		return x & z | y & ~z;
	}

	private static int parity(int x, int y, int z) {
		return x ^ y ^ z;
	}

	private static int invertedMix(int x, int y, int z) {
		return y ^ (x | ~z);
	}

	/**
	 * n is one of the fixed shift amounts between 4 and 23, so both shifts stay within 1..31.
	 */
	private static int rotateLeft(int x, int n) {
		return x << n | x >>> 32 - n;
	}

	/**
	 * Each step adds the round function, the message word and a constant to a, rotates the sum
	 * left by s, then adds b; the four step methods differ only in the mixing function.
	 */
	private int stepChoose(int a, int b, int c, int d, int x, int s, int t) {
		int sum = a + (choose(b, c, d) + x + t);
		return rotateLeft(sum, s) + b;
	}

	private int stepMajority(int a, int b, int c, int d, int x, int s, int t) {
		int sum = a + (majority(b, c, d) + x + t);
		return rotateLeft(sum, s) + b;
	}

	private int stepParity(int a, int b, int c, int d, int x, int s, int t) {
		int sum = a + (parity(b, c, d) + x + t);
		return rotateLeft(sum, s) + b;
	}

	private int stepInverted(int a, int b, int c, int d, int x, int s, int t) {
		int sum = a + (invertedMix(b, c, d) + x + t);
		return rotateLeft(sum, s) + b;
	}

	private void processBlock(byte[] block, int offset) {
		int[] words = Md5Digest.words;
		int sa = state[0];
		int sb = state[1];
		int sc = state[2];
		int sd = state[3];

		// Load the 64-byte block as sixteen little-endian words
		for (int i = 0; i < 16; ++i) {
			words[i] = block[i * 4 + offset] & 255;

			// Byte j of each group is shifted into bits 8*j, so bytes 01 02 03 04 become the word
			// 0x04030201.
			for (int j = 1; j < 4; ++j)
				words[i] += (block[i * 4 + j + offset] & 255) << j * 8;
		}

		int r0 = stepChoose(sa, sb, sc, sd, words[0], 7, -680876936);
		// Each step feeds its result in as the new b and shifts the other registers along, so the
		// arguments rotate through the last four results.
		int r1 = stepChoose(sd, r0, sb, sc, words[1], 12, -389564586);
		int r2 = stepChoose(sc, r1, r0, sb, words[2], 17, 606105819);
		int r3 = stepChoose(sb, r2, r1, r0, words[3], 22, -1044525330);
		int r4 = stepChoose(r0, r3, r2, r1, words[4], 7, -176418897);
		int r5 = stepChoose(r1, r4, r3, r2, words[5], 12, 1200080426);
		int r6 = stepChoose(r2, r5, r4, r3, words[6], 17, -1473231341);
		int r7 = stepChoose(r3, r6, r5, r4, words[7], 22, -45705983);
		int r8 = stepChoose(r4, r7, r6, r5, words[8], 7, 1770035416);
		int r9 = stepChoose(r5, r8, r7, r6, words[9], 12, -1958414417);
		int r10 = stepChoose(r6, r9, r8, r7, words[10], 17, -42063);
		int r11 = stepChoose(r7, r10, r9, r8, words[11], 22, -1990404162);
		int r12 = stepChoose(r8, r11, r10, r9, words[12], 7, 1804603682);
		int r13 = stepChoose(r9, r12, r11, r10, words[13], 12, -40341101);
		int r14 = stepChoose(r10, r13, r12, r11, words[14], 17, -1502002290);
		int r15 = stepChoose(r11, r14, r13, r12, words[15], 22, 1236535329);

		int q0 = stepMajority(r12, r15, r14, r13, words[1], 5, -165796510);
		int q1 = stepMajority(r13, q0, r15, r14, words[6], 9, -1069501632);
		int q2 = stepMajority(r14, q1, q0, r15, words[11], 14, 643717713);
		int q3 = stepMajority(r15, q2, q1, q0, words[0], 20, -373897302);
		int q4 = stepMajority(q0, q3, q2, q1, words[5], 5, -701558691);
		int q5 = stepMajority(q1, q4, q3, q2, words[10], 9, 38016083);
		int q6 = stepMajority(q2, q5, q4, q3, words[15], 14, -660478335);
		int q7 = stepMajority(q3, q6, q5, q4, words[4], 20, -405537848);
		int q8 = stepMajority(q4, q7, q6, q5, words[9], 5, 568446438);
		int q9 = stepMajority(q5, q8, q7, q6, words[14], 9, -1019803690);
		int q10 = stepMajority(q6, q9, q8, q7, words[3], 14, -187363961);
		int q11 = stepMajority(q7, q10, q9, q8, words[8], 20, 1163531501);
		int q12 = stepMajority(q8, q11, q10, q9, words[13], 5, -1444681467);
		int q13 = stepMajority(q9, q12, q11, q10, words[2], 9, -51403784);
		int q14 = stepMajority(q10, q13, q12, q11, words[7], 14, 1735328473);
		int q15 = stepMajority(q11, q14, q13, q12, words[12], 20, -1926607734);

		int p0 = stepParity(q12, q15, q14, q13, words[5], 4, -378558);
		int p1 = stepParity(q13, p0, q15, q14, words[8], 11, -2022574463);
		int p2 = stepParity(q14, p1, p0, q15, words[11], 16, 1839030562);
		int p3 = stepParity(q15, p2, p1, p0, words[14], 23, -35309556);
		int p4 = stepParity(p0, p3, p2, p1, words[1], 4, -1530992060);
		int p5 = stepParity(p1, p4, p3, p2, words[4], 11, 1272893353);
		int p6 = stepParity(p2, p5, p4, p3, words[7], 16, -155497632);
		int p7 = stepParity(p3, p6, p5, p4, words[10], 23, -1094730640);
		int p8 = stepParity(p4, p7, p6, p5, words[13], 4, 681279174);
		int p9 = stepParity(p5, p8, p7, p6, words[0], 11, -358537222);
		int p10 = stepParity(p6, p9, p8, p7, words[3], 16, -722521979);
		int p11 = stepParity(p7, p10, p9, p8, words[6], 23, 76029189);
		int p12 = stepParity(p8, p11, p10, p9, words[9], 4, -640364487);
		int p13 = stepParity(p9, p12, p11, p10, words[12], 11, -421815835);
		int p14 = stepParity(p10, p13, p12, p11, words[15], 16, 530742520);
		int p15 = stepParity(p11, p14, p13, p12, words[2], 23, -995338651);

		int o0 = stepInverted(p12, p15, p14, p13, words[0], 6, -198630844);
		int o1 = stepInverted(p13, o0, p15, p14, words[7], 10, 1126891415);
		int o2 = stepInverted(p14, o1, o0, p15, words[14], 15, -1416354905);
		int o3 = stepInverted(p15, o2, o1, o0, words[5], 21, -57434055);
		int o4 = stepInverted(o0, o3, o2, o1, words[12], 6, 1700485571);
		int o5 = stepInverted(o1, o4, o3, o2, words[3], 10, -1894986606);
		int o6 = stepInverted(o2, o5, o4, o3, words[10], 15, -1051523);
		int o7 = stepInverted(o3, o6, o5, o4, words[1], 21, -2054922799);
		int o8 = stepInverted(o4, o7, o6, o5, words[8], 6, 1873313359);
		int o9 = stepInverted(o5, o8, o7, o6, words[15], 10, -30611744);
		int o10 = stepInverted(o6, o9, o8, o7, words[6], 15, -1560198380);
		int o11 = stepInverted(o7, o10, o9, o8, words[13], 21, 1309151649);
		int o12 = stepInverted(o8, o11, o10, o9, words[4], 6, -145523070);
		int o13 = stepInverted(o9, o12, o11, o10, words[11], 10, -1120210379);
		int o14 = stepInverted(o10, o13, o12, o11, words[2], 15, 718787259);
		int o15 = stepInverted(o11, o14, o13, o12, words[9], 21, -343485551);

		// After 64 steps the newest a, b, c and d are o12, o15, o14 and o13, and each is added
		// back into the chaining state modulo 2^32.
		state[0] += o12;
		state[1] += o15;
		state[2] += o14;
		state[3] += o13;
	}

	public final void reset() {
		byteCount = 0L;
		// MD5 initial chaining values
		state[0] = 1732584193;
		state[1] = -271733879;
		state[2] = -1732584194;
		state[3] = 271733878;
		finished = false;

		// Zeroing digest keeps a stale result from showing through before the next finish.
		for (int i = 0; i < digest.length; ++i)
			digest[i] = 0;
	}

	public final synchronized void update(byte value) {
		// byteCount holds the message length in bits
		int index = (int) (byteCount >>> 3) & 63;
		byteCount += 8L;
		buffer[index] = value;

		// Writing slot 63 completes the block, which is compressed at once; the next byte starts
		// over at slot 0.
		if (index >= 63)
			processBlock(buffer, 0);
	}

	public final void finish() {
		byte[] lengthBytes = new byte[8];

		// The length is captured before padding is added, so it counts only message bits, stored
		// low byte first.
		for (int i = 0; i < 8; ++i)
			lengthBytes[i] = (byte) ((byteCount >>> i * 8) & 255L);

		int index = (int) (byteCount >> 3) & 63;
		// Padding leaves room for the 8-byte length at the end of a block: at slot 10 it adds 46
		// bytes, ending the block at 64; at slot 60 it adds 60, so the length ends a second block
		// at 128.
		int padLen = (index < 56 ? 56 : 120) - index;
		byte[] padding = new byte[padLen];
		// The first padding byte has only its top bit set, and the remaining padding bytes are
		// zero.
		padding[0] = (byte) -128;
		update(padding);
		update(lengthBytes);

		for (int i = 0; i < 4; ++i)
			for (int j = 0; j < 4; ++j)
				digest[i * 4 + j] = (byte) (state[i] >>> j * 8 & 255);

		finished = true;
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("k");
	}

	public static void staticSuperCleaningRoutine() {
		words = null;
	}
}
