package unnamed;

/** Receives the channel a live row opens (kind 1): it plays through the parental check. */
public final class ChannelCallback implements ResultConsumer2 {
    public final LiveTvScreen live;
    public final int kind;

    public ChannelCallback(LiveTvScreen live, int kind) {
        this.live = live;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        live.playChannel((CatalogItem) value);
    }
}
