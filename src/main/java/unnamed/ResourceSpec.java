/*
 * Immutable holder of an audio track config, a transform, a tag and item lists. keyList is copied
 * into an ImmutableList from a fresh array, while primaryItems and secondaryItems keep references
 * to the caller's own lists.
 */
package unnamed;

import java.util.ArrayList;

public final class ResourceSpec
{
    public final AudioTrackConfig dataSource;
    public final ResourceTransform transform;
    public final ArrayList primaryItems;
    public final ArrayList secondaryItems;
    public final String tag;
    public final ImmutableList keyList;

    public ResourceSpec(AudioTrackConfig dataSource, ArrayList keyList, ResourceTransform transform, String tag, ArrayList primaryItems, ArrayList secondaryItems, ArrayList extraItems, ArrayList otherItems)
    {
        this.dataSource = dataSource;
        this.keyList = ImmutableLists.asList(keyList.size(), keyList.toArray());
        this.transform = transform;
        this.tag = tag;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
    }
}
