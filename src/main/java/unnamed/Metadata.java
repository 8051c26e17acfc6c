package unnamed;

import java.util.List;

/** The entries read from a stream's metadata block. */
public final class Metadata {
    public final List entries;

    public Metadata(List entries) {
        this.entries = entries;
    }
}
