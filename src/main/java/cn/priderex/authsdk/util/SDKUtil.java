package cn.priderex.authsdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SDKUtil {
    /**
     * The picture as JPEG bytes at full quality, as the recognition requests send it.
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 gives the largest JPEG, but the format is still lossy.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * The picture that the bytes hold, or null when they hold none.
     */
    public static Bitmap Bytes2Bimap(byte[] bytes) {
        // bytes must not be null, as its length is read directly.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The SHA-1 of the app's signing certificate as upper-case hex; "" when the package has no
     * signature.
     */
    public static String getApplicationSignature(Context context)
            throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] signatures = info.signatures;
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        // Only the first signer's certificate counts.
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Two upper-case hex digits per byte, zero-padded: 0x0A gives "0A" and -1 gives "FF",
            // so the 20-byte digest gives 40 characters.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
