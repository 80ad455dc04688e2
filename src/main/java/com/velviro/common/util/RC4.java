/*
 * Applies an RC4-style cipher to a string: the key builds a 256-entry permutation, and then each
 * input char is XORed with one keystream byte. The state is rebuilt on each call, so running rc4
 * again with the same key gives back the original text.
 */
package com.velviro.common.util;

public class RC4 {
    /** The key the app and its server share for the phone number. */
    public static final String KEY = "velviro-ygj";

    public RC4() {
    }

    public static String rc4(String aInput, String aKey) {
        final int[] iS = new int[256];
        final byte[] iK = new byte[256];

        for (int i = 0; i < 256; i++)
            iS[i] = i;

        int j;

        for (short i = 0; i < 256; i++) {
            // The key repeats to fill all 256 slots, and each char keeps only its low 8 bits. An
            // empty key throws ArithmeticException from the modulo.
            iK[i] = (byte) aKey.charAt((i % aKey.length()));
        }

        j = 0;

        for (int i = 0; i < 255; i++) {
            j = (j + iS[i] + iK[i]) % 256;
            int temp = iS[i];
            iS[i] = iS[j];
            iS[j] = temp;
        }

        int i = 0;
        j = 0;

        final char[] iInputChar = aInput.toCharArray();
        final char[] iOutputChar = new char[iInputChar.length];

        for (short x = 0; x < iInputChar.length; x++) {
            i = (i + 1) % 256;
            j = (j + iS[i]) % 256;
            int temp = iS[i];
            iS[i] = iS[j];
            iS[j] = temp;
            final int t = (iS[i] + (iS[j] % 256)) % 256;
            final int iY = iS[t];
            final char iCY = (char) iY;
            iOutputChar[x] = (char) (iInputChar[x] ^ iCY);
        }

        return new String(iOutputChar);

    }
}
