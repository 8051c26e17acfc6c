package unnamed;

/** What a stream does when its consumer falls behind. */
public enum TaskStateType {
    MISSING, ERROR, BUFFER, DROP, LATEST
}
