package source;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * A source of image bytes that can be opened any number of times. It also keeps the app's
 * purchase signature check and the time of the last rating tap.
 */
public abstract class ImageStreamSource {
    /** The app's Base64 RSA public key for purchase signatures; this build ships none. */
    public static final String PUBLIC_KEY = "";

    public static long lastRateTime;

    /** Opens a new stream over the image; the caller closes it. */
    public abstract BufferedInputStream newStream() throws IOException;

    /**
     * Decodes the image with the given sample size, cuts area (in source pixels) out of it and
     * scales that to width × height. Returns null when the stream can't be read or decoded.
     */
    public Bitmap cropBitmap(int width, int height, RectF area, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap decoded;
        try (BufferedInputStream in = newStream()) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | Resources.NotFoundException e) {
            return null;
        }
        if (decoded == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (BufferedInputStream in = newStream()) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException | Resources.NotFoundException e) {
            return null;
        }
        float scaleX = (float) decoded.getWidth() / bounds.outWidth;
        float scaleY = (float) decoded.getHeight() / bounds.outHeight;
        Rect cut = new Rect(Math.round(area.left * scaleX), Math.round(area.top * scaleY),
                Math.round(area.right * scaleX), Math.round(area.bottom * scaleY));
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(decoded, cut, new Rect(0, 0, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        decoded.recycle();
        return cropped;
    }

    /**
     * Checks the purchase data's RSA signature against the app's public key. Without a key, or
     * without data or signature, the purchase is refused.
     */
    public static boolean verifyPurchase(String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(PUBLIC_KEY) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IOException("Invalid key or signature", e);
        }
    }
}
