package unnamed;

import java.util.List;

/** Tells a pipeline that its differ's list was replaced. */
public final class ListChangeListener {
    public final ThreadedPipeline pipeline;

    public ListChangeListener(ThreadedPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void onCurrentListChanged(List previous, List current) {
        this.pipeline.onCurrentListChanged(previous, current);
    }
}
