/*
 * Callback interface for the start, finish and failure of a load.
 */
package unnamed;

public interface LoadListener {
    void onLoadStarted();

    void onLoadFinished();

    void onLoadFailed();
}
