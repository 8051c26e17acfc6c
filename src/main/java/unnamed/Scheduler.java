package unnamed;

public final class Scheduler {
}
