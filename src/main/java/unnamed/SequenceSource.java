package unnamed;

import java.util.Iterator;

/** A lazily produced sequence; each iterator walks it from the start. */
public interface SequenceSource {
    Iterator iterator();
}
