/*
 * Encodes a string as a QR code bitmap of the requested pixel size, drawn opaque black on white
 * with no quiet-zone margin. Null or empty content, and encoder failures, both return null.
 */
package cn.galvedex.exam.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeBitmapTool {
    /**
     * 生成二维码图片
     * contents:二维码的内容
     */
    public static Bitmap getQrCodeImage(int width, int height, String contents) throws WriterException {
        try {
            // Null or empty content returns null before the encoder is created.
            if (contents == null || "".equals(contents) || contents.length() < 1) {
                return null;
            }

            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();

            // UTF-8 lets the encoder represent non-ASCII content such as Chinese text.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //二维码白边大小设为0
            hints.put(EncodeHintType.MARGIN, 0);

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major buffer for setPixels: cell (x, y) is at y * width + x. Example: with width
            // 200, x = 3 and y = 2 gives index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

}
