package unnamed;

public final class CatalogEntry {
}
