package unnamed;

/** One category of a catalogue type, as category_id and category_name; screens read it under several names. */
public final class CategoryItem {
    public final String id;
    public final String key;
    public final String name;
    public final String label;
    public final String title;

    public CategoryItem(String id, String name) {
        this.id = this.key = id;
        this.name = this.label = this.title = name;
    }
}
