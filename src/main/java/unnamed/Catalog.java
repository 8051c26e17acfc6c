package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * One catalogue type as the screens filter it: the items, by category and with the versions of a
 * title merged, plus the caches the screens keep on it. A new download makes a new Catalog, so a
 * screen can tell by reference that its results are stale.
 */
public final class Catalog {
    public final List<CatalogItem> items;
    public final List<CatalogItem> allItems;
    public final List<CatalogItem> groupedItems = new ArrayList<>();
    public final List<CategoryItem> categories;
    public final Map<String, List<CatalogItem>> byCategory = new HashMap<>();
    public final Map<String, String> names = new HashMap<>();
    public final ConcurrentHashMap<Object, Object> resultCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<CatalogItem, Boolean> adultCache = new ConcurrentHashMap<>();

    public Catalog(List<CatalogItem> items, List<CategoryItem> categories) {
        this.items = this.allItems = items;
        this.categories = categories;
        for (CategoryItem category : categories) {
            names.put(category.id, category.name);
        }
        LinkedHashMap<String, CatalogItem> titles = new LinkedHashMap<>();
        for (CatalogItem item : items) {
            for (String id : item.categoryIds) {
                byCategory.computeIfAbsent(id, k -> new ArrayList<>()).add(item);
            }
            // One entry per title: the first version stands for the others.
            titles.putIfAbsent(item.group.isEmpty() ? item.normalizedName : item.group, item);
        }
        groupedItems.addAll(titles.values());
    }

    public final String categoryName(CatalogItem item) {
        String name = names.get(item.categoryId);
        return name == null ? "" : name;
    }

    /** Whether item belongs to category; "fusion-genre:" categories are matched on genre words. */
    public final boolean accepts(CatalogItem item, String category) {
        if (!category.startsWith("fusion-genre:")) {
            return item.categoryIds.contains(category);
        }
        String words;
        switch (category.substring(13)) {
            case "acao":
                words = "acao|action";
                break;
            case "misterio":
                words = "misterio|mystery|suspense";
                break;
            case "fantasia":
                words = "fantasia|fantasy";
                break;
            default:
                words = category.substring(13);
        }
        JSONObject info = item.json.optJSONObject("info");
        String text = StringUtil.normalize(categoryName(item) + " " + item.json.optString("genre") + " " + (info == null ? "" : info.optString("genre")));
        return java.util.regex.Pattern.compile("\\b(" + words + ")").matcher(text).find();
    }
}
