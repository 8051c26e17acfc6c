/*
 * Produces ids of the form prefix plus number. The first generateNewId uses start and each later
 * call adds step, and checkIdsGenerated fails until that first call; for example, IdGenerator(3,
 * 10, 5) gives "3/10" and then "3/15".
 */
package unnamed;

public final class IdGenerator {
    public int current = Integer.MIN_VALUE;
    public String id = "";
    public final String prefix;
    public final int start;
    public final int step;

    public IdGenerator(int n, int n2) {
        this(Integer.MIN_VALUE, n, n2);
    }

    public IdGenerator(int n, int n2, int n3) {
        // With no prefix number (Integer.MIN_VALUE) the ids are bare numbers, such as "10".
        String string = n != Integer.MIN_VALUE ? n + "/" : "";
        this.prefix = string;
        this.start = n2;
        this.step = n3;
    }

    public final void checkIdsGenerated() {
        if (this.current != Integer.MIN_VALUE) {
            return;
        }
        CheckUtil.fail("generateNewId() must be called before retrieving ids.");
    }

    public final void generateNewId() {
        int n = this.current;
        int n2 = n == Integer.MIN_VALUE ? this.start : n + this.step;
        this.current = n2;
        this.id = this.prefix + this.current;
    }
}
