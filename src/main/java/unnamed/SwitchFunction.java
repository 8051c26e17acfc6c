/*
 * Maps an input through one of six behaviours fixed by kind. Kind 1 returns the group of a
 * ListItem's item, and kind 2 returns the String unchanged. The other kinds ignore the input and
 * return a new empty ArrayList, HashSet or Object on each call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Function;

public final class SwitchFunction implements Function {
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        // Every branch except kind 1 casts the input to String first, so a non-String input throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                String packageName = (String) input;
                return new ArrayList();
            }
            case 1: {
                ListItem item = (ListItem) input;
                return item.item.group;
            }
            case 2: {
                String str = (String) input;
                return str;
            }
            case 3: {
                String str2 = (String) input;
                return new HashSet();
            }
            case 4: {
                String str = (String) input;
                return new Object();
            }
            default: {
                String type = (String) input;
                return new ArrayList();
            }
        }
    }
}
