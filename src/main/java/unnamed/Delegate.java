package unnamed;

/** Supplies the disk cache a decode job writes to. */
public interface Delegate {
}
