package unnamed;

public final class EventBus {
}
