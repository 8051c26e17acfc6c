package unnamed;

/** A decoder as the codec list names it. */
public final class r40 {
    public final String a;

    public r40(String name) {
        this.a = name;
    }
}
