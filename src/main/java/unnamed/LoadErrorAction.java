package unnamed;

/** After a load error: retry (after a delay) or give up. */
public interface LoadErrorAction {
}
