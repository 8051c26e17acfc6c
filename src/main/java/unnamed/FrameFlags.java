/*
 * Plain mutable holder of a count and three status flags, with no logic of its own.
 */
package unnamed;

public final class FrameFlags {

    public int count;

    public boolean ready;

    public boolean error;

    public boolean done;
}
