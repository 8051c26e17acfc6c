package unnamed;

/** The samples of one MP4 fragment (moof): runs, per-sample flags and encryption data. */
public final class FragmentState {
    public SampleDefaults defaults;
    public EncryptionBox encryptionBox;
    public final BitReader encryptionData = new BitReader();
    public boolean hasEncryption;
    public boolean encryptionDataNeedsFill;
    public boolean[] subsampleFlags = new boolean[0];
    public boolean[] syncFlags = new boolean[0];
    public int[] runLengths = new int[0];
    public int runCount;
    public long decodeTime;
    public boolean decodeTimeIncludesHeader;
}
