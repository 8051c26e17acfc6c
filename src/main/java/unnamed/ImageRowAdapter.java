/*
 * Adapter that turns a list of CatalogItem objects into rounded image cards. onCreateViewHolder
 * builds a fixed-size ImageView card, onBindViewHolder loads the item's image into it with Glide
 * and attaches a click listener, and onViewRecycled clears that Glide request. The item list is
 * shared with the caller, so the count follows its current size.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;

public final class ImageRowAdapter extends RecyclerAdapter {
    public final ArrayList items;
    public final MainActivity activity;
    public final ViewFactory units;

    /**
     * The list is stored as given; when the caller changes it later, getItemCount sees the new
     * size, but the adapter is not notified.
     */
    public ImageRowAdapter(ArrayList arrayList, MainActivity activity, ViewFactory cardFactory) {
        this.items = arrayList;
        this.activity = activity;
        this.units = cardFactory;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(HolderBase holder, int i) {
        ImageCardHolder cardHolder = (ImageCardHolder) holder;
        CatalogItem catalogItem = (CatalogItem) this.items.get(i);
        MainActivity mainActivity = this.activity;
        // fitCenter on the request matches the FIT_CENTER scale type set on the view in
        // onCreateViewHolder.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(mainActivity).load(catalogItem.imageUrl).fitCenter();
        View scrapItemCount = cardHolder.image;
        request.into((ImageView) scrapItemCount);
        scrapItemCount.setContentDescription(catalogItem.title);
        // A new listener is made on each bind, so a reused view always opens the item at its
        // current position.
        scrapItemCount.setOnClickListener(new ChannelClickListener(mainActivity, catalogItem, 1));
    }

    @Override
    public final HolderBase onCreateViewHolder(ViewGroup parent) {
        ViewGroup.MarginLayoutParams layoutparams;
        MainActivity mainActivity = this.activity;
        ImageView imageView = new ImageView(mainActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewFactory cardFactory = this.units;
        // The same 5 dp radius is used for the background and the foreground overlay so that the
        // clip outline and the focus overlay line up.
        ViewFactory.applyRoundedBackground(imageView, false, cardFactory.dp(5.0f));
        imageView.setFocusableInTouchMode(false);
        imageView.setId(View.generateViewId());
        // Clipping to the outline makes the loaded image follow the rounded corners of the
        // background.
        imageView.setClipToOutline(true);
        imageView.setForeground(new RoundedBackgroundDrawable(false, cardFactory.dp(5.0f), true));
        imageView.setOnFocusChangeListener(new FocusStyle(0));
        // Fixed 148 dp width; -1 is MATCH_PARENT, so the card fills the height of its row.
        layoutparams = new BaseLayoutParams(cardFactory.dp(148.0f), -1);
        layoutparams.rightMargin = cardFactory.dp(12.0f);
        imageView.setLayoutParams(layoutparams);
        return new ImageCardHolder(imageView);
    }

    @Override
    public final void onViewRecycled(HolderBase holder) {
        ImageCardHolder cardHolder = (ImageCardHolder) holder;
        // Clearing cancels any pending load and releases the image before the view is bound to
        // another item, which stops an old image from showing on the wrong card.
        com.bumptech.glide.Glide.with(this.activity).clear((ImageView) cardHolder.image);
    }
}
