package unnamed;

import android.view.View;

import java.util.List;

/** Hands a finished search to its screen on the main thread; kind 0 shows the results. */
public final class ResultsRunnable implements Runnable {
    public final SearchScreen screen;
    public final int generation;
    public final List results;
    public final int kind;

    public ResultsRunnable(SearchScreen screen, int generation, List results, int kind) {
        this.screen = screen;
        this.generation = generation;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        SearchScreen screen = this.screen;
        // A newer search or a closed screen makes this result stale.
        if (!screen.active || generation != screen.searchGeneration) {
            return;
        }
        screen.results.clear();
        screen.results.addAll(results);
        screen.appData.notifyDataSetChanged();
        screen.statusText.setText("Nenhum título encontrado.");
        screen.statusText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
