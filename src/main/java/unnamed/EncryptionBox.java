package unnamed;

/** A track's encryption settings (tenc): whether samples are encrypted and their IVs. */
public final class EncryptionBox {
    public final boolean encrypted;
    public final String schemeType;
    public final int ivSize;
    /** The IV for every sample when ivSize is 0. */
    public final byte[] defaultIv;

    public EncryptionBox(boolean encrypted, String schemeType, int ivSize, byte[] defaultIv) {
        this.encrypted = encrypted;
        this.schemeType = schemeType;
        this.ivSize = ivSize;
        this.defaultIv = defaultIv;
    }
}
