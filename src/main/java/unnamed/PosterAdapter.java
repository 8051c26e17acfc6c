/*
 * Builds and binds the poster cards of a catalog grid. createHolder makes a rounded card holding a
 * cropped image, a gradient over its lower part, and a bottom column with title, year and rating
 * labels. bindHolder fills those labels from the item's JSON, then changes the layout: the image
 * fits inside the card, the year, rating and gradient are hidden, and the title shrinks to one
 * scrolling line. It then wires click, long-click and key handlers and loads the poster with
 * Glide, sized to the card.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrivik.tv.MainActivity;

import j$.util.Objects;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PosterAdapter extends BaseListAdapter {
    public final CatalogPage host;

    public PosterAdapter(CatalogPage catalogPage) {
        super(Objects.requireNonNull(catalogPage.activity), new ItemConsumer(catalogPage, 1));
        this.host = catalogPage;
        // Stable ids keep each card on its title when a reload replaces the items.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int position) {
        CatalogItem item = ((ListItem) items.get(position)).item;
        // The id is the hash of "type:id", so the same title gets the same id across reloads.
        return (item.type + ":" + item.id).hashCode();
    }

    @Override // unnamed.BaseListAdapter
    public final HolderBase createHolder(ViewGroup viewGroup) {
        CatalogPage host = this.host;
        MainActivity activity = host.activity;
        FrameLayout card = new FrameLayout(activity);
        // The card fills the row width (-1 is MATCH_PARENT) and takes its height from the
        // adapter's itemHeight.
        BaseLayoutParams layoutParams = new BaseLayoutParams(-1, itemHeight);
        ViewFactory viewFactory = host.factory;
        int spacing = viewFactory.dp(5.0F);
        layoutParams.setMargins(spacing, spacing, spacing, spacing);
        card.setLayoutParams(layoutParams);
        int cardRadiusPx = viewFactory.dp(9.0F);
        ViewFactory.applyRoundedBackground(card, false, cardRadiusPx);
        // The rounded background, clipping to the outline and the rounded foreground all use the
        // same 9dp radius, so the image corners match the card.
        card.setClipToOutline(true);
        card.setFocusableInTouchMode(false);
        card.setForeground(new RoundedBackgroundDrawable(false, viewFactory.dp(9.0F), true));
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(-16251128);
        card.addView(image, new FrameLayout.LayoutParams(-1, -1));
        View overlay = new View(activity);
        overlay.setTag("poster-gradient");
        overlay.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 1158154248, -184023032, -16250872}));
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(-1, -1);
        // The 75dp top margin keeps the gradient off the upper part of the image.
        overlayParams.topMargin = viewFactory.dp(75.0F);
        card.addView(overlay, overlayParams);
        LinearLayout column = activity.createColumn();
        column.setPadding(viewFactory.dp(10.0F), 0, viewFactory.dp(8.0F), viewFactory.dp(9.0F));
        // The label column wraps its content and sits at the bottom of the card (80 is
        // Gravity.BOTTOM).
        card.addView(column, new FrameLayout.LayoutParams(-1, -2, 80));
        int textColor = ColorConstants.secondaryText;
        LabelView titleView = viewFactory.createText("", 15.0F, -328449);
        titleView.setMaxLines(2);
        titleView.setMinLines(2);
        titleView.setGravity(80);
        column.addView(titleView, new LinearLayout.LayoutParams(-1, viewFactory.dp(37.0F)));
        LabelView yearView = viewFactory.createText("", 14.0F, -328449);
        column.addView(yearView, new LinearLayout.LayoutParams(-1, viewFactory.dp(20.0F)));
        // The rating label uses a different colour when the host shows adult content.
        int hintColor = !host.adultContent ? ColorConstants.secondaryText : -9145;
        LabelView ratingView = viewFactory.createText("", 13.0F, hintColor);
        column.addView(ratingView, new LinearLayout.LayoutParams(-1, viewFactory.dp(20.0F)));
        // setSingleLine and the endless marquee replace the two-line setup above; a long title
        // scrolls sideways while the label is selected.
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setMarqueeRepeatLimit(-1);
        titleView.setHorizontalFadingEdgeEnabled(true);
        card.setOnFocusChangeListener(new FocusChangeHandler(this, titleView, 5));
        return new PosterHolder(card, image, titleView, ratingView, yearView);
    }

    @Override // unnamed.BaseListAdapter
    public final void applySize(ViewHolder holder) {
        // Reapplying itemHeight on bind makes recycled holders follow a height changed after they
        // were created.
        holder.itemView.getLayoutParams().height = this.itemHeight;
    }

    @Override // unnamed.BaseListAdapter
    public final void bindHolder(ViewHolder viewHolder, int i) {
        ViewFactory viewFactory = host.factory;
        MainActivity activity = host.activity;
        PosterHolder holder = (PosterHolder) viewHolder;
        ListItem listItem = (ListItem) items.get(i);
        CatalogItem stream = listItem.item;
        applySize(holder);
        LabelView rating = holder.ratingView;
        LabelView year = holder.yearView;
        ImageView image = holder.poster;
        LabelView title = holder.titleView;
        View view = holder.itemView;
        JSONObject json = stream.json;
        String posterUrl = stream.posterUrl;
        String rawTitle = stream.title;
        // The date comes from "year", then "releaseDate", then "releasedate", and is empty if none
        // of these keys exist.
        String dateStr = json.optString("year", json.optString("releaseDate", json.optString("releasedate", "")));
        Matcher matcher = TitlePatterns.YEAR_PATTERN.matcher(dateStr);
        String yearStr = matcher.find() ? matcher.group(1) : "";
        // When the date fields give no year, the year is taken from the title itself.
        if (yearStr.isEmpty()) {
            Pattern pattern = TitlePatterns.YEAR_PATTERN;
            Matcher titleMatcher = pattern.matcher(rawTitle);
            if (titleMatcher.find()) {
                yearStr = titleMatcher.group(1);
            }
        }
        // With year "2010", the title "Movie (2010)" becomes "Movie"; titles without that
        // bracketed year are left as they are.
        String cleanTitle = yearStr.isEmpty() ? rawTitle : rawTitle.replace("(" + yearStr + ")", "").trim();
        title.setText(cleanTitle);
        String yearDisplay = yearStr.isEmpty() ? "" : "(" + yearStr + ")";
        year.setText(yearDisplay);
        String ratingRaw = json.optString("rating", "");
        // A rating of "7.5" is shown as "★ 7.5"; an empty value or the literal text "null" shows
        // nothing.
        String ratingText = ratingRaw.isEmpty() || ratingRaw.equals("null") ? "" : "\u2605 ".concat(ratingRaw);
        rating.setText(ratingText);
        // From here bindHolder overrides what createHolder set up. Year and rating are filled in
        // but hidden (8 is View.GONE), and the title drops to one line.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        year.setVisibility(8);
        rating.setVisibility(8);
        // Selecting the title starts its marquee, so it scrolls when the card has focus or when
        // the activity is in portrait.
        boolean selected = view.hasFocus() || LayoutHelper.isPortrait(activity);
        title.setSelected(selected);
        title.setMinLines(1);
        title.setMaxLines(1);
        ViewGroup.LayoutParams titleParams = title.getLayoutParams();
        int historyHeight = viewFactory.dp(27.0F);
        titleParams.height = historyHeight;
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) image.getLayoutParams();
        int i4 = viewFactory.dp(32.0F);
        // The 32dp bottom margin leaves a strip under the image for the 27dp title.
        imageParams.bottomMargin = i4;
        image.setLayoutParams(imageParams);
        View gradient = view.findViewWithTag("poster-gradient");
        // The gradient is looked up by the tag set in createHolder, and the code copes with cards
        // that lack it.
        if (gradient != null) {
            gradient.setVisibility(8);
        }
        StringBuilder desc = new StringBuilder(rawTitle);
        // A positive item position adds an in-progress note to the spoken description.
        if (listItem.position > 0) {
            desc.append(" · Em andamento");
        }
        view.setContentDescription(desc.toString());
        view.setTag(stream.id);
        view.setOnClickListener(new ChannelClickListener(this, stream, 15));
        view.setOnLongClickListener(new FavoriteLongClickListener(this, listItem, stream));
        view.setOnKeyListener(new KeyHandler(this, holder, 7));
        MainActivity glideActivity = activity;
        // Both sizes are kept at 1 or more so Glide never gets a zero or negative override. The
        // height is itemHeight less the 32dp title strip: 300px with dp(32) = 64 gives 236.
        int imageWidth = Math.max(1, this.cardWidth);
        int defaultMargin = this.itemHeight;
        MainActivity view2 = activity;
        int i8 = viewFactory.dp(32.0F);
        int imageHeight = Math.max(1, defaultMargin - i8);
        com.bumptech.glide.Glide.with(view2).load(posterUrl).override(imageWidth, imageHeight).transform(new PosterTransformation()).placeholder(new ImageLoadingListener(glideActivity)).error(new ImageLoadingListener(glideActivity)).into(image);
    }
}
