/*
 * Routes one View.OnClickListener to one of nine behaviours chosen by the int passed to the
 * constructor, casting the stored target to the type that behaviour needs. Kinds 0 to 4 drive
 * player controls: toggling expansion, applying track parameters and closing the track dialog,
 * switching tabs, and starting overflow animations. Kind 5 builds the add-account dialog, kind 6
 * builds the channel picker for a match, kind 7 forwards to a model, and every other kind shows
 * VOD controls. The target's type must match the kind, or the cast throws ClassCastException on
 * the click.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.maxflash.tv.R;
import com.jalrivik.tv.MainActivity;

import java.util.List;

/** Click listener whose behaviour is selected by {@code kind}, acting on {@code target}. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values outside 0 to 7 fall to the default branch.
     */
    public final int kind;
    /**
     * Cast on each click to the type the kind expects, so one class serves many unrelated targets.
     */
    public final Object target;

    /**
     * Arguments arrive target first and kind second, the reverse of the field order.
     */
    public ClickDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AnimatedView controlView = (AnimatedView) this.target;
                // Reads the current flag and writes its negation, so each click flips between
                // expanded and collapsed.
                controlView.setExpanded(!controlView.expanded);
                return;
            case 1:
                TrackItemHolder holder = (TrackItemHolder) this.target;
                AnimatedView animatedView = holder.animated;
                // With no player, or one that fails the supports(29) check, nothing happens and
                // the dialog stays open.
                if (animatedView.player != null && ((ExoPlayer2) animatedView.player).supports(29)) {
                    TrackParameters currentParameters = ((ExoPlayer2) animatedView.player).getTrackParameters();
                    PlayerInterface cast = animatedView.player;
                    // getClass() here only throws NullPointerException if the current parameters
                    // are null, before the builder copies them.
                    currentParameters.getClass();
                    // The builder starts from the player's current parameters, so settings not
                    // touched below carry over unchanged.
                    TrackParametersBuilder builder = new TrackParametersBuilder(currentParameters);
                    // Type 1 is set and renderer 1 re-enabled; the new parameters are applied,
                    // then entry 1 of the adapter items is relabelled with the auto-selection
                    // string.
                    builder.setTrackType(1);
                    builder.setRendererDisabled(1, false);
                    ((ExoPlayer2) cast).applyTrackParameters(new TrackParameters(builder));
                    ((String[]) animatedView.adapter.items)[1] = animatedView.getResources().getString(R.string.exo_track_selection_auto);
                    animatedView.dialog.dismiss();
                    return;
                }
                return;
            case 2:
                TrackTabState state = (TrackTabState) this.target;
                AnimatedView animatedView2 = state.animated;
                // Index 0 opens the video item, index 1 the track item, and any other index closes
                // the dialog without a selection.
                int selected = state.selectedIndex();
                View anchor = animatedView2.anchor;
                if (selected == 0) {
                    VideoTrackItem item = animatedView2.videoItem;
                    // getClass() fails fast with NullPointerException if the anchor is null,
                    // before selectItem receives it.
                    anchor.getClass();
                    animatedView2.selectItem(item, anchor);
                    return;
                } else if (selected == 1) {
                    TrackItemHolder trackItemHolder = animatedView2.trackItem;
                    anchor.getClass();
                    animatedView2.selectItem(trackItemHolder, anchor);
                    return;
                } else {
                    animatedView2.dialog.dismiss();
                    return;
                }
            case 3:
                TrackItemHolder holder2 = (TrackItemHolder) this.target;
                AnimatedView animatedView4 = holder2.animated;
                if (animatedView4.player != null && ((ExoPlayer2) animatedView4.player).supports(29)) {
                    TrackParameters currentParameters2 = ((ExoPlayer2) animatedView4.player).getTrackParameters();
                    PlayerInterface cast2 = animatedView4.player;
                    currentParameters2.getClass();
                    TrackParametersBuilder builder2 = new TrackParametersBuilder(currentParameters2);
                    // Besides the type 3 change, preferences are reset: preferred track type -3,
                    // no preferred languages and role 0; unlike kind 1, no adapter label is
                    // updated.
                    builder2.setTrackType(3);
                    builder2.preferredTrackType = -3;
                    builder2.setPreferredLanguages(new String[0]);
                    builder2.preferredRole = 0;
                    ((ExoPlayer2) cast2).applyTrackParameters(new TrackParameters(builder2));
                    animatedView4.dialog.dismiss();
                    return;
                }
                return;
            case 4:
                AnimationHost animationHost = (AnimationHost) this.target;
                // reset runs on every click, so a view that is neither overflow button only
                // resets.
                animationHost.reset();
                if (view.getId() == R.id.exo_overflow_show) {
                    animationHost.showAnimation.start();
                    return;
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    animationHost.hideAnimation.start();
                    return;
                } else {
                    return;
                }
            case 5:
                ProfileSelector profileSelector = (ProfileSelector) this.target;
                MainActivity mainActivity = profileSelector.activity;
                // While the selector is loading, the click is ignored and no dialog opens.
                if (!profileSelector.loading) {
                    ChoiceDialogs choiceDialogs = new ChoiceDialogs(mainActivity, "Adicionar conta");
                    LinearLayout linearLayout = choiceDialogs.content;
                    // The string tags set here mark each part of the dialog: container, both
                    // fields, status label and submit button.
                    linearLayout.setTag("add-account-dialog");
                    choiceDialogs.setMessage("Entre com os dados da outra conta. Seu acesso atual continuará salvo.");
                    RemoteEditText createInput = mainActivity.createInput("Usuário", false);
                    RemoteEditText createInput2 = mainActivity.createInput("Senha", true);
                    createInput.setTag("add-account-user");
                    createInput2.setTag("add-account-password");
                    EditText[] remoteEditTextArr = {createInput, createInput2};
                    // Both fields get the same single-line styling: white text, 16dp side padding,
                    // a rounded background, full width, 48dp high with a 10dp top gap.
                    for (int i = 0; i < 2; i++) {
                        EditText remoteEditText = remoteEditTextArr[i];
                        remoteEditText.setSingleLine(true);
                        remoteEditText.setTextColor(-1);
                        remoteEditText.setHintTextColor(-4537648);
                        remoteEditText.setPadding(LayoutHelper.dpToPx(mainActivity, 16.0f), 0, LayoutHelper.dpToPx(mainActivity, 16.0f), 0);
                        remoteEditText.setBackground(LayoutHelper.createRoundedDrawable(mainActivity, -15195597, 0, 6.0f));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(mainActivity, 48.0f));
                        layoutParams.topMargin = LayoutHelper.dpToPx(mainActivity, 10.0f);
                        linearLayout.addView(remoteEditText, layoutParams);
                        // Each field gets its own KeyHandler with kind 5, holding the selector and
                        // that field.
                        remoteEditText.setOnKeyListener(new KeyHandler(profileSelector, remoteEditText, 5));
                    }
                    // The status label starts empty and allows up to three lines; it and both
                    // fields are handed to the BackgroundTask behind the Adicionar button.
                    TextView createLabel = LayoutHelper.createLabel(mainActivity, "", 14.0f);
                    createLabel.setTag("add-account-status");
                    createLabel.setMaxLines(3);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams2.topMargin = LayoutHelper.dpToPx(mainActivity, 12.0f);
                    linearLayout.addView(createLabel, layoutParams2);
                    choiceDialogs.addButton("Cancelar", new CancelClickListener(profileSelector, choiceDialogs, 2));
                    // Cancelar is added before Adicionar, which is why child index 1 of the button
                    // row is treated as the submit button below.
                    choiceDialogs.addButton("Adicionar", new BackgroundTask(profileSelector, createInput, createInput2, createLabel, choiceDialogs, 4));
                    ViewGroup linearLayout2 = choiceDialogs.buttonRow;
                    linearLayout2.getChildAt(1).setTag("add-account-submit");
                    // Focus chain: user down to password, password down to submit, and back up the
                    // same way.
                    createInput.setNextFocusDownId(createInput2.getId());
                    createInput2.setNextFocusUpId(createInput.getId());
                    createInput2.setNextFocusDownId(linearLayout2.getChildAt(1).getId());
                    linearLayout2.getChildAt(1).setNextFocusUpId(createInput2.getId());
                    // The dialog opens with focus on the user field.
                    choiceDialogs.show(createInput);
                    choiceDialogs.dialog.getWindow().setSoftInputMode(16);
                    return;
                }
                return;
            case 6:
                MatchCardView matchCardView = (MatchCardView) this.target;
                GameInfo gameInfo = matchCardView.item;
                // A card with no game attached ignores the click.
                if (gameInfo != null) {
                    ChannelPickerPresenter channelPickerPresenter = matchCardView.adapter;
                    MainActivity mainActivity4 = channelPickerPresenter.activity;
                    // The focus at opening time and the visible flag are stored on the presenter
                    // before any picker view is built.
                    channelPickerPresenter.returnFocusView = mainActivity4.getCurrentFocus();
                    channelPickerPresenter.pickerVisible = true;
                    LinearLayout createColumn = mainActivity4.createColumn();
                    ViewFactory viewFactory = channelPickerPresenter.viewFactory;
                    createColumn.setPadding(viewFactory.dp(26.0f), viewFactory.dp(22.0f), viewFactory.dp(26.0f), viewFactory.dp(18.0f));
                    createColumn.setBackground(new RoundedBackgroundDrawable(true, viewFactory.dp(18.0f), false));
                    // Header text is home team, " x ", away team, for example "A x B", capped at
                    // two lines.
                    TextView text = viewFactory.createText(gameInfo.homeTeam + " x " + gameInfo.awayTeam, 23.0f, -328449);
                    text.setGravity(17);
                    text.setMaxLines(2);
                    createColumn.addView(text, new LinearLayout.LayoutParams(-1, -2));
                    // The second line joins the game title and its start time text with a newline,
                    // in a fixed 51dp box.
                    TextView text2 = viewFactory.createText(gameInfo.title + "\n" + gameInfo.startTimeText(), 15.0f, -4404250);
                    text2.setMaxLines(2);
                    text2.setGravity(17);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, viewFactory.dp(51.0f));
                    layoutParams3.topMargin = viewFactory.dp(10.0f);
                    createColumn.addView(text2, layoutParams3);
                    TextView text3 = viewFactory.createText("ESCOLHA ONDE ASSISTIR", 16.0f, ColorConstants.accentColor);
                    text3.setGravity(17);
                    createColumn.addView(text3, new LinearLayout.LayoutParams(-1, viewFactory.dp(40.0f)));
                    ScrollView scrollView = new ScrollView(mainActivity4);
                    // optionsLayout is stored on the presenter and each channel row is added to it
                    // in the loop below.
                    channelPickerPresenter.optionsLayout = mainActivity4.createColumn();
                    channelPickerPresenter.optionsLayout.setTag("sports-channel-options");
                    scrollView.addView(channelPickerPresenter.optionsLayout);
                    List<MediaItemInfo> list = gameInfo.channels;
                    // max is at least 1, so an empty list still reserves one row: 0 channels give
                    // 54dp, 2 give 108dp, and 7 are capped at 4 rows, 216dp.
                    int max = Math.max(1, list.size());
                    // The options area shows between one and four rows before scrolling.
                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, viewFactory.dp(Math.min(4, max) * 54));
                    createColumn.addView(scrollView, layoutParams4);
                    View view2 = null;
                    for (MediaItemInfo mediaItemInfo : list) {
                        LinearLayout newRow = mainActivity4.newRow();
                        ViewFactory.applyRoundedBackground(newRow, true, viewFactory.dp(10.0f));
                        newRow.setPadding(viewFactory.dp(12.0f), 0, viewFactory.dp(12.0f), 0);
                        String str = mediaItemInfo.name;
                        // The channel name serves as the row's tag, content description and label
                        // text.
                        newRow.setTag(str);
                        ImageView imageView = new ImageView(mainActivity4);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        newRow.addView(imageView, new LinearLayout.LayoutParams(viewFactory.dp(54.0f), viewFactory.dp(34.0f)));
                        // The logo is loaded by the presenter into a 54 by 34dp image view.
                        channelPickerPresenter.loadImage(mediaItemInfo.imageUrl, imageView);
                        TextView text4 = viewFactory.createText(str, 17.0f, -328449);
                        text4.setPadding(viewFactory.dp(14.0f), 0, 0, 0);
                        newRow.addView(text4, new LinearLayout.LayoutParams(0, -1, 1.0f));
                        newRow.setContentDescription(str);
                        // Clicking a row passes that channel entry to ChannelClickListener with
                        // kind 13.
                        newRow.setOnClickListener(new ChannelClickListener(channelPickerPresenter, mediaItemInfo, 13));
                        // Each row takes 54dp, 48dp high plus 3dp margin above and below, matching
                        // the per-row height of the scroll area.
                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, viewFactory.dp(48.0f));
                        layoutParams5.setMargins(0, viewFactory.dp(3.0f), 0, viewFactory.dp(3.0f));
                        channelPickerPresenter.optionsLayout.addView(newRow, layoutParams5);
                        // Focus goes first to a channel that has playable entries.
                        if (view2 == null && !channelPickerPresenter.getChannels(str).isEmpty()) {
                            view2 = newRow;
                        }
                    }
                    // The label is added even when channels exist, then holding empty text but
                    // still taking 32dp.
                    TextView text5 = viewFactory.createText(list.isEmpty() ? "Nenhum canal informado para este jogo." : "", 14.0f, -4404250);
                    channelPickerPresenter.emptyLabel = text5;
                    text5.setGravity(17);
                    createColumn.addView(channelPickerPresenter.emptyLabel, new LinearLayout.LayoutParams(-1, viewFactory.dp(32.0f)));
                    View cancelButton = viewFactory.createButton("Cancelar", null, null, new DialogCancelListener(channelPickerPresenter, 0));
                    createColumn.addView(cancelButton, new LinearLayout.LayoutParams(-1, viewFactory.dp(42.0f)));
                    // The dialog is created from the finished column with 570dp as the size
                    // argument and stored on the presenter.
                    channelPickerPresenter.dialog = channelPickerPresenter.createDialog(createColumn, viewFactory.dp(570.0f));
                    // The dismiss listener is attached before show, so any dismissal reaches
                    // DismissDispatcher with kind 0.
                    channelPickerPresenter.dialog.setOnDismissListener(new DismissDispatcher(channelPickerPresenter, 0));
                    channelPickerPresenter.dialog.show();
                    // Focus fallback order: first row with playable entries, else the first row,
                    // else the Cancelar button; focus is requested after show.
                    if (view2 == null) {
                        if (channelPickerPresenter.optionsLayout.getChildCount() > 0) {
                            view2 = channelPickerPresenter.optionsLayout.getChildAt(0);
                        } else {
                            view2 = cancelButton;
                        }
                    }
                    view2.requestFocus();
                    return;
                }
                return;
            case 7:
                Model model = (Model) this.target;
                model.handleClick();
                return;
            // Every kind not matched above, including negatives and values over 7, shows the VOD
            // controls.
            default:
                ((VodControls) this.target).show();
                return;
        }
    }
}
