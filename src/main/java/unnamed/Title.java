package unnamed;

/** A numbered title; lists of them sort by their first one's number. */
public final class Title {
    public final int number;

    public Title(int number) {
        this.number = number;
    }
}
