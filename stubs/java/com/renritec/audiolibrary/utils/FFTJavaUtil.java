// Stands in for the native part of com.renritec.audiolibrary.utils.FFTUtil (libFFT.so, which is
// not in the project): the same processSampleData call in plain Java, used by the recorder.
package com.renritec.audiolibrary.utils;

import com.renritec.audiolibrary.Variable;

/**
 * Pitch of a block of recorded sound: the autocorrelation of the block, taken through an FFT, has
 * its first strong peak at the period of the sung note.
 */
public class FFTJavaUtil {

    /** Rate the recorder records at. */
    public static final int SAMPLE_RATE = 44100;
    private static final double MIN_FREQUENCY = 60;
    private static final double MAX_FREQUENCY = 1500;
    /** Below this share of the block's energy at its best period, the block counts as unvoiced. */
    private static final double VOICED = 0.3;

    /**
     * @param data 16-bit mono PCM at SAMPLE_RATE, little-endian unless Variable.isBigEnding
     * @param size number of bytes of data to use
     * @return the frequency in Hz, or 0 when the block has no clear pitch
     */
    public static double processSampleData(byte[] data, int size) {
        int n = Math.min(size, data.length) / 2;
        int maxLag = Math.min((int) (SAMPLE_RATE / MIN_FREQUENCY), n - 2);
        int minLag = (int) (SAMPLE_RATE / MAX_FREQUENCY);
        if (maxLag <= minLag + 2) {
            return 0;
        }
        double[] x = new double[n];
        double mean = 0;
        for (int i = 0; i < n; i++) {
            int lo = data[2 * i] & 0xff;
            int hi = data[2 * i + 1];
            if (Variable.isBigEnding) {
                lo = data[2 * i + 1] & 0xff;
                hi = data[2 * i];
            }
            x[i] = (short) ((hi << 8) | lo);
            mean += x[i];
        }
        mean /= n;
        int fftSize = 1;
        while (fftSize < 2 * n) {
            fftSize <<= 1;
        }
        double[] re = new double[fftSize];
        double[] im = new double[fftSize];
        for (int i = 0; i < n; i++) {
            re[i] = x[i] - mean;
        }
        fft(re, im);
        for (int i = 0; i < fftSize; i++) {
            re[i] = re[i] * re[i] + im[i] * im[i];
            im[i] = 0;
        }
        // The power spectrum is real and even, so a forward transform gives the autocorrelation
        // (times fftSize).
        fft(re, im);
        double energy = re[0];
        if (energy <= 0) {
            return 0;
        }
        double best = 0;
        for (int k = minLag + 1; k < maxLag; k++) {
            if (re[k] > re[k - 1] && re[k] >= re[k + 1] && re[k] > best) {
                best = re[k];
            }
        }
        if (best / energy < VOICED) {
            return 0;
        }
        // The first peak close to the best one is the period; later ones are its multiples.
        for (int k = minLag + 1; k < maxLag; k++) {
            if (re[k] > re[k - 1] && re[k] >= re[k + 1] && re[k] >= 0.85 * best) {
                double a = re[k - 1];
                double b = re[k];
                double c = re[k + 1];
                double denominator = a - 2 * b + c;
                double shift = denominator == 0 ? 0 : 0.5 * (a - c) / denominator;
                return SAMPLE_RATE / (k + shift);
            }
        }
        return 0;
    }

    /** In-place radix-2 FFT; the length must be a power of two. */
    private static void fft(double[] re, double[] im) {
        int n = re.length;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
                t = im[i];
                im[i] = im[j];
                im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            double wRe = Math.cos(angle);
            double wIm = Math.sin(angle);
            for (int i = 0; i < n; i += len) {
                double curRe = 1;
                double curIm = 0;
                for (int j = 0; j < len / 2; j++) {
                    int a = i + j;
                    int b = i + j + len / 2;
                    double uRe = re[a];
                    double uIm = im[a];
                    double vRe = re[b] * curRe - im[b] * curIm;
                    double vIm = re[b] * curIm + im[b] * curRe;
                    re[a] = uRe + vRe;
                    im[a] = uIm + vIm;
                    re[b] = uRe - vRe;
                    im[b] = uIm - vIm;
                    double nextRe = curRe * wRe - curIm * wIm;
                    curIm = curRe * wIm + curIm * wRe;
                    curRe = nextRe;
                }
            }
        }
    }
}
