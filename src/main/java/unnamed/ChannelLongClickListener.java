package unnamed;

import android.view.View;

/** Long press on a live channel row adds it to or removes it from the favourites. */
public final class ChannelLongClickListener implements View.OnLongClickListener {
    public final ChannelListAdapter adapter;
    public final CatalogItem channel;

    public ChannelLongClickListener(ChannelListAdapter adapter, CatalogItem channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public boolean onLongClick(View view) {
        LiveTvScreen live = adapter.host;
        IptvRepository appState = live.appState;
        appState.cacheDatabase.toggleFavorite(channel, appState.cacheKey);
        boolean favorite = appState.cacheDatabase.isFavorite(channel, appState.cacheKey);
        live.activity.toast(favorite ? "Adicionado aos favoritos" : "Removido dos favoritos");
        // The favourites category must drop or show the channel at once.
        if (live.category.equals("fav")) live.reload();
        return true;
    }
}
