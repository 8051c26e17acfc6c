package unnamed;

/** A key and its value, shown as "key: value". */
public final class KeyValueEntry {
    public final String a;
    public final String b;

    public KeyValueEntry(String key, String value) {
        this.a = key;
        this.b = value;
    }
}
