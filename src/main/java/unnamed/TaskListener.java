package unnamed;

/** Told when a managed task has finished. */
public interface TaskListener {
    void onTaskFinished(ManagedTask task);
}
