/*
 * Card view for one match, built in a full or a compact form that is fixed at construction. The
 * constructor creates all the logos and labels once, bind fills them from a GameInfo and loads
 * logos through the presenter, and onSizeChanged places each child by fractions of the content
 * area. The size of the text, padding and layout depends on fullCard.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

import java.util.Locale;

public final class MatchCardView extends FrameLayout {
    /**
     * The last GameInfo passed to bind; it stays null until bind has run.
     */
    public GameInfo item;
    public final ChannelPickerPresenter adapter;
    public final boolean fullCard;
    public final ImageView homeLogo;
    public final ImageView awayLogo;
    public final ImageView badgeBackground;
    public final LabelView homeName;
    public final LabelView awayName;
    public final LabelView highlightCardCaption;
    public final LabelView scoreLabel;
    public final LabelView statusLabel;
    public final LabelView button;

    public MatchCardView(ChannelPickerPresenter adapter, boolean fullCard) {
        super(adapter.activity);
        this.adapter = adapter;
        MainActivity mainActivity = adapter.activity;
        this.fullCard = fullCard;
        ViewFactory viewFactory = adapter.viewFactory;
        // Horizontal padding is 20 dp for full cards and 8 dp for compact ones; vertical padding
        // is 8 dp for both.
        setPadding(viewFactory.dp(fullCard ? 20.0f : 8.0f), viewFactory.dp(8.0f), viewFactory.dp(!fullCard ? 8.0f : 20.0f), viewFactory.dp(8.0f));
        ViewFactory.applyRoundedBackground(this, true, viewFactory.dp(12.0f));
        setBackground(new CardBackground(adapter));
        setForeground(new RoundedBackgroundDrawable(true, viewFactory.dp(12.0f), true));
        // Clipping with the rounded outline provider keeps the logos and labels inside the card's
        // rounded corners.
        setClipToOutline(true);
        setOutlineProvider(new RoundedOutlineProvider(this, 0));

        this.homeLogo = new ImageView(mainActivity);
        this.awayLogo = new ImageView(mainActivity);
        this.badgeBackground = new ImageView(mainActivity);
        this.homeName = viewFactory.createText("", fullCard ? 24.0f : 10.0f, -328449);
        this.awayName = viewFactory.createText("", !fullCard ? 10.0f : 24.0f, -328449);
        this.highlightCardCaption = viewFactory.createText("", fullCard ? 16.0f : 10.0f, -328449);
        this.scoreLabel = viewFactory.createText("", fullCard ? 40.0f : 19.0f, ColorConstants.accentColor);
        this.statusLabel = viewFactory.createText("", fullCard ? 17.0f : 11.0f, -328449);
        // Button text uses a different colour in full cards than in compact ones, matching the
        // different button background chosen in bind.
        this.button = viewFactory.createText("", fullCard ? 19.0f : 12.0f, fullCard ? -16777216 : -328449);
        TextView[] textViews = {this.homeName, this.awayName, this.highlightCardCaption, this.scoreLabel, this.statusLabel, this.button};
        for (int i = 0; i < 6; i++) {
            TextView textView = textViews[i];
            // Gravity 17 is Gravity.CENTER and style 1 is Typeface.BOLD, so every label is centred
            // and bold.
            textView.setGravity(17);
            textView.setTypeface(null, 1);
        }
        // Team names and the caption are limited to two lines so that long text stays inside the
        // fractional boxes set in onSizeChanged.
        this.homeName.setMaxLines(2);
        this.awayName.setMaxLines(2);
        this.highlightCardCaption.setMaxLines(2);

        // FrameLayout draws later children on top, so all labels and the button draw over the
        // logos.
        View[] views = {this.homeLogo, this.awayLogo, this.badgeBackground, this.homeName, this.awayName, this.highlightCardCaption, this.scoreLabel, this.statusLabel, this.button};
        for (int i2 = 0; i2 < 9; i2++) {
            addView(views[i2]);
        }
        setOnClickListener(new ClickDispatcher(this, 6));
    }

    /** Positions a view by fractions of the given content width and height. */
    public static void setFractionLayout(View view, float x, float y, float widthFraction, float heightFraction, int w, int h) {
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(Math.round(w * widthFraction), Math.round(h * heightFraction));
        layoutparams.leftMargin = Math.round(w * x);
        layoutparams.topMargin = Math.round(h * y);
        view.setLayoutParams(layoutparams);
    }

    public final void bind(GameInfo gameinfo) {
        this.item = gameinfo;
        // The card is tagged with the game id so that it can be found by id.
        setTag(gameinfo.id);

        String score;
        StringBuilder caption;

        // Builds the accessibility text, for example "A x B · AO VIVO · 35'" for state 1. State 3
        // gives "ENCERRADO", and other states give the start time, with a non-empty minute joined
        // in front of it.
        caption = new StringBuilder();
        caption.append(gameinfo.homeTeam);
        caption.append(" x ");
        caption.append(gameinfo.awayTeam);
        caption.append(" · ");

        int state = gameinfo.state;
        String minute = gameinfo.minute;
        if (state == 1) {
            caption.append("AO VIVO · ");
            caption.append(minute);
        } else if (state == 3) {
            caption.append("ENCERRADO");
        } else if (minute.isEmpty()) {
            caption.append(gameinfo.startTimeText());
        } else {
            caption.append(Builders.joinWith(minute, " · ").append(gameinfo.startTimeText()).toString());
        }

        setContentDescription(caption.toString());
        // Locale.ROOT keeps upper-casing the same on every device locale.
        homeName.setText(gameinfo.homeTeam.toUpperCase(Locale.ROOT));
        awayName.setText(gameinfo.awayTeam.toUpperCase(Locale.ROOT));
        highlightCardCaption.setText(gameinfo.title);

        // Shows a score such as "2 - 1" when hasScore is set, otherwise "VS".
        score = gameinfo.hasScore ? gameinfo.homeScore + " - " + gameinfo.awayScore : "VS";
        scoreLabel.setText(score);

        // The status line differs from the caption: a finished match adds its date, and other
        // states show only the start time.
        if (state == 1) {
            caption = new StringBuilder();
            caption.append("AO VIVO · ");
            caption.append(minute);
            score = caption.toString();
        } else if (state == 3) {
            caption = new StringBuilder();
            caption.append("ENCERRADO · ");
            caption.append(gameinfo.dateText);
            score = caption.toString();
        } else {
            score = gameinfo.startTimeText();
        }
        statusLabel.setText(score);

        boolean z = this.fullCard;
        // Full cards always invite the user to pick a channel; compact cards show the match state
        // instead.
        String match = z ? "▶  ESCOLHER CANAL" : state == 1 ? "AO VIVO" : state == 3 ? "ENCERRADO" : gameinfo.startTimeText();
        button.setText(match);

        int liveColor, idleColor;

        // Full cards pass the accent colour as both roundedRect colours; compact cards choose the
        // first colour by state.
        if (z) {
            liveColor = ColorConstants.accentColor;
        } else {
            liveColor = state == 1 ? -2513875 : state == 3 ? -12433595 : -1727526904;
        }
        idleColor = !z ? 5592405 : ColorConstants.accentColor;
        ChannelPickerPresenter presenter = adapter;
        ViewFactory vf = presenter.viewFactory;

        button.setBackground(ColorConstants.roundedRect(vf.dp(z ? 20.0f : 8.0f), liveColor, idleColor));
        // Compact cards hide the status line, which leaves its bottom row to the button placed
        // over it in onSizeChanged.
        if (!z) {
            statusLabel.setVisibility(View.GONE);
        }

        // Logos are loaded on every bind, so a reused card replaces the images of the previous
        // game.
        presenter.loadImage(gameinfo.homeLogoUrl, homeLogo);
        presenter.loadImage(gameinfo.awayLogoUrl, awayLogo);
        presenter.loadImage(gameinfo.leagueLogoUrl, badgeBackground);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w - (getPaddingRight() + getPaddingLeft());
        int height = h - (getPaddingBottom() + getPaddingTop());
        float left, top, spanX, spanY;
        if (this.fullCard) {
            setFractionLayout(homeLogo, 0.12f, 0.04f, 0.21f, 0.69f, width, height);
            setFractionLayout(awayLogo, 0.67f, 0.04f, 0.21f, 0.69f, width, height);
            setFractionLayout(homeName, 0.045f, 0.74f, 0.35f, 0.2f, width, height);
            setFractionLayout(awayName, 0.605f, 0.74f, 0.35f, 0.2f, width, height);
            setFractionLayout(badgeBackground, 0.46f, 0.0f, 0.08f, 0.23f, width, height);
            setFractionLayout(highlightCardCaption, 0.35f, 0.24f, 0.3f, 0.13f, width, height);
            setFractionLayout(scoreLabel, 0.4f, 0.38f, 0.2f, 0.23f, width, height);
            setFractionLayout(statusLabel, 0.34f, 0.62f, 0.32f, 0.12f, width, height);
            spanX = 0.28f;
            spanY = 0.2f;
            left = 0.36f;
            top = 0.79f;
        } else {
            setFractionLayout(badgeBackground, 0.06f, 0.0f, 0.2f, 0.23f, width, height);
            setFractionLayout(highlightCardCaption, 0.29f, 0.0f, 0.67f, 0.24f, width, height);
            setFractionLayout(homeLogo, 0.08f, 0.25f, 0.3f, 0.36f, width, height);
            setFractionLayout(awayLogo, 0.62f, 0.25f, 0.3f, 0.36f, width, height);
            setFractionLayout(scoreLabel, 0.36f, 0.35f, 0.28f, 0.2f, width, height);
            setFractionLayout(homeName, 0.0f, 0.63f, 0.48f, 0.2f, width, height);
            setFractionLayout(awayName, 0.52f, 0.63f, 0.48f, 0.2f, width, height);
            top = 0.84f;
            setFractionLayout(statusLabel, 0.0f, 0.84f, 1.0f, 0.15f, width, height);
            spanX = 0.84f;
            spanY = 0.16f;
            left = 0.08f;
        }
        // The button's box comes from whichever branch ran: bottom centre for full cards, a wide
        // bottom strip for compact ones.
        setFractionLayout(button, left, top, spanX, spanY, width, height);
    }
}
