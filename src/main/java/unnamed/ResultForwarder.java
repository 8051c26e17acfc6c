/*
 * Holds a load error together with its request, policy and retry flag. When a ResultSink is
 * accepted, it replays them as onLoadError, adding the index and id taken from the stored filter
 * options.
 */
package unnamed;

import java.io.IOException;

public final class ResultForwarder implements ResultConsumer {
    public final FilterOptions args;
    public final LoadRequest request;
    public final ErrorPolicy policy;
    public final IOException error;
    public final boolean retryable;

    public ResultForwarder(FilterOptions filter, LoadRequest request, ErrorPolicy policy, IOException error, boolean retryable) {
        this.args = filter;
        this.request = request;
        this.policy = policy;
        this.error = error;
        this.retryable = retryable;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a ResultSink; any other object fails with ClassCastException.
        ResultSink sink = (ResultSink) obj;
        FilterOptions args = this.args;
        sink.onLoadError(args.index, args.id, this.request, this.policy, this.error, this.retryable);
    }
}
