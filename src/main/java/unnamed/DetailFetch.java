package unnamed;

import org.json.JSONObject;

/** A movie's details: kind 0 loads them, 1 shows them, 2 keeps the catalogue data on failure. */
public final class DetailFetch implements ProgressListener, ResultConsumer2 {
    public final MovieDetailsPresenter presenter;
    public final int kind;

    public DetailFetch(MovieDetailsPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final Object run() throws Exception {
        return presenter.activity.appState.loadVodInfo(presenter.movie);
    }

    @Override
    public final void accept(Object value) {
        if (kind == 2) {
            presenter.loaded = false;
            // The catalogue's data stays on screen; the status no longer says it is updating.
            presenter.statusView.setText("N\u00e3o foi poss\u00edvel atualizar os detalhes.");
            return;
        }
        presenter.statusView.setVisibility(android.view.View.GONE);
        JSONObject details = (JSONObject) value;
        JSONObject info = details.optJSONObject("info");
        presenter.details = info != null ? info : details;
        presenter.loaded = true;
        presenter.bindDetails();
    }
}
