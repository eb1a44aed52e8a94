package cn.priderex.authsdk.callback;

/**
 * Progress of a fingerprint check (FingerprintHelper.start).
 */
public interface FingerPrintCallBack {
    /** The fingerprint service could not be used (no sensor, no enrolled finger, key server refused). */
    void onCheckServiceFailed(int code, String message);

    /** An unrecoverable error; the check is over. */
    void onAuthenticationError(int errorCode, CharSequence errString);

    /** A hint to show while the check goes on (e.g. "finger moved too fast"). */
    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    /**
     * The finger was recognised as an enrolled one.
     */
    void onAuthenticationSucceeded();

    /** The finger was read but not recognised; the check goes on. */
    void onAuthenticationFailed();
}
