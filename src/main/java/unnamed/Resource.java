package unnamed;

/** A loaded value with its size in bytes; recycle gives back what it holds. */
public interface Resource {
    Object get();

    Class getResourceClass();

    int getSize();

    void recycle();
}
