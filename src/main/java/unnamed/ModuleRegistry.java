package unnamed;

public final class ModuleRegistry {
}
