package unnamed;

/** A decoder as the codec list names it. */
public final class DecoderName {
    public final String a;

    public DecoderName(String name) {
        this.a = name;
    }
}
