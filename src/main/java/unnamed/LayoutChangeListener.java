/*
 * Serves three layout jobs from one listener, chosen by kind. Kind 0 resizes catalog grid cards to
 * the list width. Kind 1 repositions a showing popup when its anchor changes size. Any other kind
 * switches an AnimationHost between compact and full layout and posts its follow-up actions.
 * target is cast to the type its kind expects, so a mismatched pair fails with ClassCastException
 * on the first layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jalrivik.tv.MainActivity;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    /**
     * Any kind other than 0 or 1 selects the AnimationHost branch.
     */
    public LayoutChangeListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int i = this.kind;
        int childIndex = 0;
        Object object = this.target;
        switch (i) {
            case 0:
                boolean portrait;
                ContentCatalog contentCatalog = (ContentCatalog) object;
                MainActivity mainActivity = contentCatalog.activity;
                if (LayoutHelper.isPortrait(mainActivity)) {
                    portrait = true;
                } else {
                    portrait = false;
                }
                int columns;
                // Uses 3 columns in portrait and 7 otherwise.
                if (portrait) {
                    columns = 3;
                } else {
                    columns = 7;
                }
                // Each card gets the column width minus an 8dp gap. At a density where 8dp is 16px
                // and 28dp is 56px, a 1400px landscape list gives 1400/7-16 = 184 wide and
                // round(184*1.5)+56 = 332 high.
                int cardWidth = (right - left) / columns - LayoutHelper.dpToPx(mainActivity, 8.0f);
                // A non-positive width, e.g. before the list has a size, leaves span count and
                // sizes unchanged.
                if (cardWidth > 0) {
                    ((GridLayoutManager) contentCatalog.contentList.getLayoutManager()).setSpanCount(columns);
                    BaseListAdapter baseListAdapter = contentCatalog.adapter;
                    int cardHeight = Math.round(((float) cardWidth) * 1.5f) + LayoutHelper.dpToPx(mainActivity, 28.0f);
                    // Work happens only when a size actually changes. Attached children are
                    // resized in place with applySize and a layout is requested, so bound rows
                    // take the new size without rebinding. Without an attached RecyclerView, only
                    // the stored sizes change.
                    if (cardWidth != baseListAdapter.cardWidth || cardHeight != baseListAdapter.itemHeight) {
                        baseListAdapter.cardWidth = cardWidth;
                        baseListAdapter.itemHeight = cardHeight;
                        if (baseListAdapter.recyclerView != null) {
                            while (true) {
                                int index = childIndex;
                                int childCount = baseListAdapter.recyclerView.getChildCount();
                                if (index >= childCount) {
                                    baseListAdapter.recyclerView.requestLayout();
                                    return;
                                }
                                View childAt = baseListAdapter.recyclerView.getChildAt(index);
                                ViewHolder holder = (ViewHolder) baseListAdapter.recyclerView.getChildViewHolder(childAt);
                                baseListAdapter.applySize(holder);
                                childIndex++;
                            }
                        }
                    }
                }
                break;
            case 1:
                AnimatedView animatedView = (AnimatedView) object;
                int margin = animatedView.margin;
                PopupWindow popupWindow = animatedView.dialog;
                // Reacts only to a real size change of the anchor, and only while the popup shows.
                if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && popupWindow.isShowing()) {
                    animatedView.refreshPosition();
                    // Puts the popup's right edge margin px inside the host width and lifts it by
                    // its own height plus margin. The -1 arguments keep the popup's current size.
                    popupWindow.update(view, animatedView.getWidth() - popupWindow.getWidth() - margin, -popupWindow.getHeight() - margin, -1, -1);
                }
                break;
            default:
                AnimationHost animationHost = (AnimationHost) object;
                View container = animationHost.container;
                // Works with the container's inner size, its size less its padding.
                int innerWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                int innerHeight = container.getHeight() - container.getPaddingBottom() - container.getPaddingTop();
                View header = animationHost.header;
                int headerWidth = AnimationHost.widthWithMargins(header);
                int headerPadding;
                if (header != null) {
                    int paddingLeft = header.getPaddingLeft();
                    headerPadding = header.getPaddingRight() + paddingLeft;
                } else {
                    headerPadding = 0;
                }
                // Takes the header's outer width less its own horizontal padding, and
                // contentHeight below is built the same way from height and vertical padding.
                int contentWidth = headerWidth - headerPadding;
                int headerHeight;
                if (header == null) {
                    headerHeight = 0;
                } else {
                    headerHeight = header.getHeight();
                    ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        headerHeight += params.topMargin + params.bottomMargin;
                    }
                }
                int verticalPadding;
                if (header != null) {
                    int paddingTop = header.getPaddingTop();
                    verticalPadding = header.getPaddingBottom() + paddingTop;
                } else {
                    verticalPadding = 0;
                }
                int contentHeight = headerHeight - verticalPadding;
                int startWidth = AnimationHost.widthWithMargins(animationHost.startView);
                // The content needs the wider of the header content and the start and end views
                // side by side.
                int requiredWidth = Math.max(contentWidth, AnimationHost.widthWithMargins(animationHost.endView) + startWidth);
                View bar = animationHost.bar;
                int barHeight;
                if (bar == null) {
                    barHeight = 0;
                } else {
                    barHeight = bar.getHeight();
                    ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        barHeight += params.topMargin + params.bottomMargin;
                    }
                }
                // Compact when the content no longer fits inside the padded container
                boolean compact;
                // Full layout needs strict room on both axes. For example, inner 600x400 with
                // required width 500, bar 40 and content 300 fits, since 400 > 2*40+300 = 380,
                // while an inner height of exactly 380 goes compact.
                if (innerWidth > requiredWidth && innerHeight > barHeight * 2 + contentHeight) {
                    compact = false;
                } else {
                    compact = true;
                }
                // Posts HostAction 1 only when the state flips, so repeated layouts do not stack
                // actions, and posting runs it after the current layout pass.
                if (animationHost.compact != compact) {
                    animationHost.compact = compact;
                    view.post(new HostAction(animationHost, 1));
                }
                boolean widthChanged = right - left != oldRight - oldLeft;
                // Only in full layout does a width change post HostAction 2, and in compact layout
                // nothing more happens.
                if (!animationHost.compact && widthChanged) {
                    view.post(new HostAction(animationHost, 2));
                    return;
                }
                break;
        }
    }
}
