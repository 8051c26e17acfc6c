/*
 * Returns an int sort key chosen by kind: kind 0 takes it from a ListItem's inner item, kind 1
 * from a CatalogItem, and any other kind takes the JSON "episode_num" field, with 0 when that
 * field is missing.
 */
package unnamed;

import java.util.function.ToIntFunction;

import org.json.JSONObject;

public final class IntKeyExtractor implements ToIntFunction {
	public final int kind;

	public IntKeyExtractor(int kind) {
		this.kind = kind;
	}

	@Override
	public final int applyAsInt(Object obj) {
		switch (kind) {
			case 0:
				return ((ListItem) obj).item.orderKey();
			case 1:
				return ((CatalogItem) obj).orderKey();
			default:
				return ((JSONObject) obj).optInt("episode_num", 0);
		}
	}
}
