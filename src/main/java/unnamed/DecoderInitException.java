/*
 * Holds the details of a failed decoder start-up: the MIME type, whether a secure decoder was
 * required, the codec info and a diagnostic string. The short constructor fills these from a track
 * format and a numeric error code.
 */
package unnamed;

public final class DecoderInitException extends Exception {
    public final String mimeType;
    public final boolean secureDecoderRequired;
    public final CodecInfo codecInfo;
    public final String diagnosticInfo;

    public DecoderInitException(AudioTrackConfig format, CodecLookupException cause, boolean secureDecoderRequired, int errorCode) {
        // The diagnostic string ends in the error code's absolute value, with "neg_" added first
        // when the code is negative. For example, -5 gives "..._neg_5" and 5 gives "..._5". The
        // codec info is left null.
        this("Decoder init failed: [" + errorCode + "], " + format, cause, format.mimeType, secureDecoderRequired, null, "androidx.media3.exoplayer.mediacodec.MediaCodecRenderer_" + (errorCode < 0 ? "neg_" : "") + Math.abs(errorCode));
    }

    public DecoderInitException(String message, Throwable cause, String mimeType, boolean secureDecoderRequired, CodecInfo codecInfo, String diagnosticInfo) {
        super(message, cause);
        this.mimeType = mimeType;
        this.secureDecoderRequired = secureDecoderRequired;
        this.codecInfo = codecInfo;
        this.diagnosticInfo = diagnosticInfo;
    }
}
