/*
 * Encodes text as a QR code with ZXing and copies the bit matrix into an ARGB bitmap of the
 * requested square size, one pixel per matrix cell.
 */
package tech.gartafen.androidapp.vendor.android.java;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtils {

    // A size x size black-on-white QR code of the content; null if it cannot be encoded
    public static Bitmap encodeSquareQrCode(int size, String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            // Pixels are row-major: the cell at column x and row y lands at y * size + x, so with
            // size 200 the cell (3, 1) becomes pixel 203.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Only a WriterException is turned into null; any other exception from encode reaches
            // the caller.
            return null;
        }
    }
}
