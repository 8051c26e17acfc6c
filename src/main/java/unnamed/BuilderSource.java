package unnamed;

/** Settings a ValueHolder takes over when it is made. */
public final class BuilderSource {
    public TaskStateType backpressure = TaskStateType.BUFFER;
}
