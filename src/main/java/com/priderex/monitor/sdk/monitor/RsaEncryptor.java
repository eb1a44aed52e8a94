package com.priderex.monitor.sdk.monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.priderex.monitor.sdk.detect.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;

/**
 * The SDK's crypto and time helpers: RSA encryption of request bodies for the risk server, the report time, and the
 * MD5 fingerprint of an app's signing certificate.
 */
public final class RsaEncryptor {

    /** The risk server's public key (X.509, Base64), the same one EnvironmentCheckTask and RunningInfoUploader pass. */
    public static final String SERVER_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCjYv2U5RAI1rly8q0c6z915zljXRj60feY3FmUQM5Vz+gAN6kDhtFUumUYMZ3UHX3OSYu2tvkLGBOu274AQJ9OBy7Ug9unCszI5TsgN7p/RR15R3sWjvCJFQ6IMNZzWmhrF1dqB5tYGGYNF55Ily02RFtoehA0mdJdrPI20ezYqQIDAQAB";

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final RsaEncryptor INSTANCE = new RsaEncryptor();

    private RsaEncryptor() {
    }

    public static RsaEncryptor getInstance() {
        return INSTANCE;
    }

    /**
     * Encrypts the UTF-8 text with RSA/ECB/PKCS1Padding in blocks of (key bytes - 11), 117 for a 1024-bit key, and
     * answers the joined ciphertext in Base64.
     */
    public static String encrypt(String plain, String base64X509PublicKey) throws GeneralSecurityException {
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(android.util.Base64.decode(base64X509PublicKey, android.util.Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Modulus bytes, rounded up, minus the 11 bytes PKCS#1 v1.5 padding needs: a 1024-bit key
        // gives 128 - 11 = 117.
        int block = (key.getModulus().bitLength() + 7) / 8 - 11;
        byte[] data = plain.getBytes(UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each block encrypts to one modulus-sized block. With a 1024-bit key, 300 bytes split as
        // 117+117+66 and give 3 × 128 = 384 bytes before Base64. Empty text gives an empty string.
        for (int off = 0; off < data.length; off += block) {
            // doFinal resets the cipher, so each block is encrypted on its own.
            byte[] part = cipher.doFinal(data, off, Math.min(block, data.length - off));
            out.write(part, 0, part.length);
        }
        // Base64 output is pure ASCII, so US-ASCII decodes it without loss.
        return new String(Base64.encode(out.toByteArray()), Charset.forName("US-ASCII"));
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public String getCurrentTime() {
        // Uses the device's default time zone. A new formatter is made on each call because
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Lower-case hex MD5 of the package's first signing certificate; "" when it has none or is not installed. */
    @SuppressWarnings("deprecation")
    public static String getSignatureMd5(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first certificate is fingerprinted, even when the app has several signers.
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Two hex digits per byte, high nibble first. The mask stops negative bytes from
                // sign-extending, so -1 gives ff.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
