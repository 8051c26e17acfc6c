package unnamed;

/** Wraps an indexed entry so lists of them keep the entries' order. */
public final class Wrapper {
    public final Item item;

    public Wrapper(int index) {
        this.item = new Item(index);
    }

    public static final class Item {
        public final int index;

        public Item(int index) {
            this.index = index;
        }
    }
}
