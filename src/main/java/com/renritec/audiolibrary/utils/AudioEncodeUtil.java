/*
 * Moves sound between raw PCM, WAV and MP3 files by copying bytes and reading or writing headers;
 * the audio itself is never decoded. convertWav2Pcm removes a WAV header and convertPcm2Wav adds a
 * 44-byte one. clip checks the first four bytes: RIFF files go to clipWav, which cuts at byte
 * offsets computed from the fmt chunk, and all others go to clipMp3, which walks Layer III frame
 * headers and adds up their durations. The helpers findWavData, skipFully, copy and wavHeader are
 * shared by these paths, and file errors come back as false or a listener call.
 */
package com.renritec.audiolibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * WAV and PCM conversion and cutting of song files.
 */
public class AudioEncodeUtil {

    private static final String TAG = "AudioEncodeUtil";

    /**
     * Copies the samples of a WAV file (its "data" chunk) to a raw PCM file, on a worker thread;
     * the listener hears the outcome on the main thread.
     */
    public static void convertWav2Pcm(final String wavPath, final String pcmPath, final Wav2PcmListener listener) {
        // Created on the caller's thread but bound to the main looper, so listener calls arrive on
        // the main thread whichever thread calls this.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    File pcm = new File(pcmPath);
                    // getParentFile is null for a bare file name, and then no folder is created.
                    if (pcm.getParentFile() != null) {
                        pcm.getParentFile().mkdirs();
                    }
                    DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(wavPath)));
                    OutputStream out;
                    try {
                        // If the output cannot be opened, the already open input is closed before
                        // the error is passed on.
                        out = new BufferedOutputStream(new FileOutputStream(pcm));
                    } catch (IOException e) {
                        in.close();
                        throw e;
                    }
                    try {
                        // The format array is filled but not used here; only the data length
                        // matters. copy stops early if the file is shorter than that length.
                        long length = findWavData(in, new int[3]);
                        copy(in, out, length);
                    } finally {
                        in.close();
                        out.close();
                    }
                    ok = true;
                } catch (IOException e) {
                    Log.e(TAG, "wav to pcm failed: " + wavPath, e);
                    ok = false;
                }
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (success) {
                            listener.wav2PcmSucess();
                        } else {
                            listener.wav2PcmFail();
                        }
                    }
                });
            }
        }, "Wav2Pcm").start();
    }

    /**
     * Writes raw 16-bit PCM as a WAV file with a 44-byte header. Returns false when a file cannot
     * be read or written.
     */
    public static boolean convertPcm2Wav(String pcmPath, String wavPath, int sampleRate, int channels) {
        File pcm = new File(pcmPath);
        File wav = new File(wavPath);
        if (wav.getParentFile() != null) {
            wav.getParentFile().mkdirs();
        }
        try {
            InputStream in = new BufferedInputStream(new FileInputStream(pcm));
            OutputStream out;
            try {
                out = new BufferedOutputStream(new FileOutputStream(wav));
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                // The header uses the PCM file's size as read before copying. For 88200 bytes at
                // 44100 Hz mono, the header gives a RIFF size of 88236 and a data size of 88200,
                // and copy then writes at most that many bytes.
                out.write(wavHeader(pcm.length(), sampleRate, channels));
                copy(in, out, pcm.length());
            } finally {
                in.close();
                out.close();
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "pcm to wav failed: " + pcmPath, e);
            return false;
        }
    }

    /**
     * Cuts the part from startSecond to endSecond out of an MP3 (whole frames) or WAV file into
     * outPath. Returns false when the input cannot be read, the range holds no sound, or the output
     * cannot be written.
     */
    public static boolean clip(String inPath, String outPath, int startSecond, int endSecond) {
        // Rejects empty or reversed ranges and negative starts before the file is opened.
        if (endSecond <= startSecond || startSecond < 0) {
            return false;
        }
        try {
            byte[] head = new byte[4];
            RandomAccessFile probe = new RandomAccessFile(inPath, "r");
            try {
                // A file shorter than four bytes fails here with an EOFException, and clip returns
                // false.
                probe.readFully(head);
            } finally {
                probe.close();
            }
            File out = new File(outPath);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            // Any file that does not start with RIFF is treated as MP3.
            if (head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F') {
                return clipWav(inPath, outPath, startSecond, endSecond);
            }
            return clipMp3(inPath, outPath, startSecond, endSecond);
        } catch (IOException e) {
            Log.e(TAG, "clip failed: " + inPath, e);
            return false;
        }
    }

    private static boolean clipWav(String inPath, String outPath, int startSecond, int endSecond) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(inPath)));
        try {
            int[] format = new int[3];
            long dataLength = findWavData(in, format);
            int channels = format[0];
            int sampleRate = format[1];
            int bits = format[2];
            // Bytes per sample frame across all channels. For 16-bit stereo this is 4, so at 44100
            // Hz one second is 176400 bytes, and startSecond 10 lands at data byte 1764000.
            int frameBytes = channels * bits / 8;
            long bytesPerSecond = (long) sampleRate * frameBytes;
            // startSecond is multiplied by a long, so the offset is computed in long. With no fmt
            // chunk before data the format stays zero, both offsets are 0, and the method returns
            // false.
            long start = startSecond * bytesPerSecond;
            // The end is capped at the data size, so a range running past the end keeps what
            // exists; a start at or past the end gives false.
            long end = Math.min(endSecond * bytesPerSecond, dataLength);
            if (start >= end) {
                return false;
            }
            skipFully(in, start);
            OutputStream out = new BufferedOutputStream(new FileOutputStream(outPath));
            try {
                // The new header keeps the input's own bit depth rather than the 16 bits the
                // three-argument overload writes.
                out.write(wavHeader(end - start, sampleRate, channels, bits));
                copy(in, out, end - start);
            } finally {
                out.close();
            }
            return true;
        } finally {
            in.close();
        }
    }

    /**
     * Bitrates in kbit/s, indexed by the 4-bit bitrate field. The zero entries at each end make
     * the loop treat that header as no frame.
     */
    private static final int[][] MP3_BITRATES = {
            // MPEG-1 Layer III
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0},
            // MPEG-2 and 2.5 Layer III
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0}};
    /**
     * Indexed first by the 2-bit version field, where row 1 stays zero, and then by the 2-bit rate
     * index.
     */
    private static final int[][] MP3_SAMPLE_RATES = {
            {11025, 12000, 8000}, {0, 0, 0}, {22050, 24000, 16000}, {44100, 48000, 32000}};

    /**
     * Keeps the Layer III frames whose start lies in the range; an ID3v2 tag at the front is
     * skipped, and bytes that are no frame are passed over.
     */
    private static boolean clipMp3(String inPath, String outPath, int startSecond, int endSecond) throws IOException {
        RandomAccessFile in = new RandomAccessFile(inPath, "r");
        OutputStream out = null;
        long framesWritten = 0;
        try {
            long position = 0;
            byte[] header = new byte[10];
            in.readFully(header);
            if (header[0] == 'I' && header[1] == 'D' && header[2] == '3') {
                // The ID3v2 tag size is four 7-bit bytes that follow the 10-byte tag header. Bytes
                // 0, 0, 2, 1 give 2·128 + 1 = 257, so frames are sought from byte 267. The tag
                // itself is not copied.
                position = 10 + ((header[6] & 0x7f) << 21 | (header[7] & 0x7f) << 14 | (header[8] & 0x7f) << 7 | (header[9] & 0x7f));
            }
            double time = 0;
            long length = in.length();
            byte[] frame = new byte[4];
            out = new BufferedOutputStream(new FileOutputStream(outPath));
            // The loop stops once the summed duration reaches endSecond, so a frame is kept only
            // if it starts before endSecond.
            while (position + 4 <= length && time < endSecond) {
                in.seek(position);
                in.readFully(frame);
                int b1 = frame[1] & 0xff;
                int b2 = frame[2] & 0xff;
                // Eleven set bits mark a frame start: all of byte 0 and the top three bits of byte
                // 1.
                boolean sync = (frame[0] & 0xff) == 0xff && (b1 & 0xe0) == 0xe0;
                int version = (b1 >> 3) & 0x3;
                int layer = (b1 >> 1) & 0x3;
                int bitrateIndex = b2 >> 4;
                int rateIndex = (b2 >> 2) & 0x3;
                // Rejects the reserved version, every layer but Layer III (field value 1), the
                // reserved rate index and zero bitrate entries. On any of these the scan moves one
                // byte on and tries again.
                if (!sync || version == 1 || layer != 1 || rateIndex == 3
                        || MP3_BITRATES[version == 3 ? 0 : 1][bitrateIndex] == 0) {
                    position++;
                    continue;
                }
                int bitrate = MP3_BITRATES[version == 3 ? 0 : 1][bitrateIndex] * 1000;
                int sampleRate = MP3_SAMPLE_RATES[version][rateIndex];
                int padding = (b2 >> 1) & 0x1;
                int samples = version == 3 ? 1152 : 576;
                // Layer III frame size in bytes: MPEG-1 at 128 kbit/s and 44100 Hz gives 1152 / 8
                // × 128000 / 44100 = 417 after integer division, plus 1 when the padding bit is
                // set.
                int frameLength = samples / 8 * bitrate / sampleRate + padding;
                // Frames before startSecond are still walked so that time advances. A frame cut
                // off by the end of the file is not written.
                if (time >= startSecond && position + frameLength <= length) {
                    byte[] data = new byte[frameLength];
                    in.seek(position);
                    in.readFully(data);
                    out.write(data);
                    framesWritten++;
                }
                // Each frame adds its own duration: 1152 samples at 44100 Hz is about 26.1 ms.
                time += (double) samples / sampleRate;
                position += frameLength;
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
        // The output file remains on disk even when no frame was kept, but the result is then
        // false.
        return framesWritten > 0;
    }

    /**
     * Reads a WAV file's chunks up to "data" and returns the data length; the stream is left at
     * the first sample. format gets the channels, sample rate and bits per sample of "fmt ".
     */
    private static long findWavData(DataInputStream in, int[] format) throws IOException {
        byte[] id = new byte[4];
        in.readFully(id);
        if (!"RIFF".equals(new String(id, "US-ASCII"))) {
            throw new IOException("not a WAV file");
        }
        in.skipBytes(4);
        in.readFully(id);
        if (!"WAVE".equals(new String(id, "US-ASCII"))) {
            throw new IOException("not a WAV file");
        }
        while (true) {
            in.readFully(id);
            // Chunk sizes are little-endian unsigned 32-bit values, so the big-endian readInt
            // result is byte-swapped and masked into a long.
            long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
            String name = new String(id, "US-ASCII");
            if ("data".equals(name)) {
                return size;
            }
            if ("fmt ".equals(name) && size >= 16) {
                // In the fmt chunk the audio format is skipped, then channels and sample rate are
                // read, byte rate and block align (6 bytes) are skipped, and bits per sample is
                // read.
                in.skipBytes(2);
                format[0] = Short.reverseBytes(in.readShort());
                format[1] = Integer.reverseBytes(in.readInt());
                in.skipBytes(6);
                format[2] = Short.reverseBytes(in.readShort());
                // Only the rest of the chunk remains to be skipped: an 18-byte fmt chunk leaves 2.
                size -= 16;
            }
            // A chunk of odd size is followed by one pad byte. If there is no data chunk, the
            // reads run out and an EOFException ends the search.
            skipFully(in, size + (size & 1));
        }
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            // skip may return 0 before the end of the stream, so one byte is read to tell a stall
            // from the end of the file.
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new IOException("unexpected end of file");
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }

    /**
     * Copies up to length bytes, fewer when the input ends first.
     */
    private static void copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buffer = new byte[8192];
        while (length > 0) {
            // Never requests more than remains, so the input is left just past the copied range.
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, length));
            if (n < 0) {
                break;
            }
            out.write(buffer, 0, n);
            length -= n;
        }
    }

    private static byte[] wavHeader(long dataLength, int sampleRate, int channels) {
        return wavHeader(dataLength, sampleRate, channels, 16);
    }

    private static byte[] wavHeader(long dataLength, int sampleRate, int channels, int bits) {
        // For example, 44100 Hz mono 16-bit gives a byte rate of 88200 and a block align of 2.
        long byteRate = (long) sampleRate * channels * bits / 8;
        byte[] h = new byte[44];
        writeAscii(h, 0, "RIFF");
        // The RIFF size counts everything after its own 8 bytes: the remaining 36 header bytes
        // plus the data.
        writeInt(h, 4, dataLength + 36);
        writeAscii(h, 8, "WAVE");
        writeAscii(h, 12, "fmt ");
        writeInt(h, 16, 16);
        writeShort(h, 20, 1);
        writeShort(h, 22, channels);
        writeInt(h, 24, sampleRate);
        writeInt(h, 28, byteRate);
        writeShort(h, 32, channels * bits / 8);
        writeShort(h, 34, bits);
        writeAscii(h, 36, "data");
        writeInt(h, 40, dataLength);
        return h;
    }

    private static void writeAscii(byte[] b, int offset, String s) {
        for (int i = 0; i < 4; i++) {
            b[offset + i] = (byte) s.charAt(i);
        }
    }

    private static void writeInt(byte[] b, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            // Written little-endian, low byte first: 88236 (0x158AC) is stored as AC 58 01 00.
            b[offset + i] = (byte) (value >> (8 * i));
        }
    }

    private static void writeShort(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
    }
}
