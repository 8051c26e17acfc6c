/*
 * Matches a single character; apply unboxes its argument as a Character. toString prints the
 * character as a four-digit hex escape.
 */
package unnamed;

public final class CharTarget implements MatchPredicate {
    public final char target;
  public CharTarget(char target) {
    this.target = target;
  }

  @Override
  public boolean apply(Object o) {
    return matches((Character) o);
  }

  public boolean matches(char c) {
    return c == (char)this.target;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("CharMatcher.is('");
    char target = this.target;
    char[] arr = new char[6];
    int i = 0;
    arr[0] = '\\';
    arr[1] = 'u';
    // Four hex digits, lowest nibble last
    for (; i < 4; i++) {
      // Fills positions 5 down to 2 starting from the lowest nibble. For 'A' (0x41) the digits
      // come out as 0041, after a backslash and 'u'.
      arr[5 - i] = "0123456789ABCDEF".charAt(target & 0xF);
      target = (char)(target >> 4);
    }
    builder.append(String.copyValueOf(arr));
    builder.append("')");
    return builder.toString();
  }
}
