// Stand-in for the app's API server: draws the image captcha (digits from seven-segment bars) as a PNG, no font needed.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class Captcha {

    // bits: a(top) b(top right) c(bottom right) d(bottom) e(bottom left) f(top left) g(middle)
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final int W = 16, H = 28, T = 3, CELL = 24;
    // x, y, width, height of each segment inside a digit
    private static final int[][] SEGMENTS = {{0, 0, W, T}, {W - T, 0, T, H / 2}, {W - T, H / 2, T, H / 2},
            {0, H - T, W, T}, {0, H / 2, T, H / 2}, {0, 0, T, H / 2}, {0, (H - T) / 2, W, T}};

    /** An 8-bit grey PNG of the digits, dark bars on white. */
    static byte[] png(String digits) throws IOException {
        int width = digits.length() * CELL + 8, height = H + 12;
        byte[][] rows = new byte[height][width + 1];    // first byte of a row: filter 0
        for (byte[] row : rows) {
            java.util.Arrays.fill(row, 1, row.length, (byte) 255);
        }
        for (int i = 0; i < digits.length(); i++) {
            int mask = DIGITS[digits.charAt(i) - '0'], x0 = 8 + i * CELL, y0 = 6 + (i % 2) * 2 - 1;
            for (int s = 0; s < 7; s++) {
                if ((mask & (1 << s)) == 0) continue;
                int[] r = SEGMENTS[s];
                for (int y = y0 + r[1]; y < y0 + r[1] + r[3]; y++) {
                    for (int x = x0 + r[0]; x < x0 + r[0] + r[2]; x++) {
                        rows[y][x + 1] = 40;
                    }
                }
            }
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(pixels);
        for (byte[] row : rows) {
            z.write(row);
        }
        z.close();
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 0, 0, 0, 0});             // bit depth 8, greyscale, no interlace
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
