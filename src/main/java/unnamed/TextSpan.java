/*
 * Immutable text with start and end offsets and a match index; the three-argument constructor sets
 * that index to -1.
 */
package unnamed;

public final class TextSpan {
    public final int endOffset;
    public final int matchIndex;
    public final String text;
    public final int startOffset;

    public TextSpan(int i, int i2, String str) {
        this.text = str;
        this.startOffset = i;
        this.endOffset = i2;
        this.matchIndex = -1;
    }

    public TextSpan(String str, int i, int i2, int i3) {
        this.text = str;
        this.startOffset = i;
        this.endOffset = i2;
        this.matchIndex = i3;
    }
}
