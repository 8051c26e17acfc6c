package unnamed;

import java.util.Collections;
import java.util.List;

/** Holds the key, alternate keys and fetcher used to load a model. */
public final class LoadContext {

  /** The key of the model to load. */
  public final Key model;
  /** Alternate keys for this model. */
  public final List alternateKeys;
  /** The data fetcher that will be used to obtain data. */
  public final DataFetcher fetcher;

  public LoadContext(Key model, DataFetcher dataFetcher) {
    // Alternate keys are always the empty list.
    List list = Collections.EMPTY_LIST;
    // Each argument goes through NullChecks.checkNotNull before it is stored, so a null model or
    // fetcher never gets assigned.
    NullChecks.checkNotNull(model, "Argument must not be null");
    this.model = model;
    NullChecks.checkNotNull(list, "Argument must not be null");
    this.alternateKeys = list;
    NullChecks.checkNotNull(dataFetcher, "Argument must not be null");
    this.fetcher = dataFetcher;
  }
}
