/*
 * Serves the main activity as a callback and codec-factory chooser, and builds its account and
 * support screen. Every step goes through the one MainActivity it holds, whose appState supplies
 * account info, support info, preferences and the playlist URL. showAccount rebuilds the content
 * layout from scratch. It works out one status label from the playlist URL, the account JSON and
 * the error text, then links D-pad focus from the support buttons down to the two bottom actions.
 * parse picks an asynchronous or synchronous adapter factory from the SDK level, and onError hands
 * control back to the main thread.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

// Builds the account and support screen; also chooses the MediaCodec adapter factory.
public final class AccountScreen implements StreamParser, ResultProducer {
    /**
     * Set once in the constructor; every view built here is added to this activity's layouts, and
     * all shown data is read from its appState.
     */
    public final MainActivity activity;

    public AccountScreen(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        // The message is not passed to the posted task; only task 12 of TaskRunnable2 runs, later,
        // on the main thread's queue rather than inside this callback.
        this.activity.mainHandler.post(new TaskRunnable2(this, 12));
    }

    @Override
    public void onProgress(String message) {
    }

    // The welcome screen's start button: the welcome is shown once, then the login.
    public void start() {
        // apply() writes the flag in the background, so showLogin runs at once with an empty
        // argument instead of waiting on the write.
        this.activity.appState.prefs.edit().putBoolean("welcome_completed_v1", true).apply();
        this.activity.showLogin("");
    }

    // Adds a labelled info card (icon + caption + value) to the given column.
    public void addAccountRow(LinearLayout parent, String icon, String label, String value) {
        // Each call adds one card: a caption with its icon over a value line, with a 9 dp gap
        // below the card inside the given column.
        MainActivity activity = this.activity;
        LinearLayout row = activity.createColumn();
        int i = LayoutHelper.dpToPx(activity, 16.0f);
        int i2 = LayoutHelper.dpToPx(activity, 10.0f);
        int i3 = LayoutHelper.dpToPx(activity, 16.0f);
        row.setPadding(i, i2, i3, LayoutHelper.dpToPx(activity, 12.0f));
        row.setBackground(LayoutHelper.createRoundedDrawable(activity, -15195597, 0, 7.0f));
        TextView tl = LayoutHelper.createLabel(activity, label, 12.0f);
        tl.setTextColor(-4537648);
        int i4 = LayoutHelper.dpToPx(activity, 17.0f);
        tl.setCompoundDrawables(new IconDrawable2(i4, -4537648, icon), null, null, null);
        tl.setCompoundDrawablePadding(LayoutHelper.dpToPx(activity, 8.0f));
        row.addView(tl);
        TextView tr = LayoutHelper.createLabel(activity, value, 15.0f);
        // Tags the value view by icon name, e.g. account-check for the Status row, so each card
        // showAccount adds can be found by tag; two cards with the same icon would share one tag.
        tr.setTag("account-".concat(icon));
        tr.setPadding(0, LayoutHelper.dpToPx(activity, 6.0f), 0, 0);
        row.addView(tr, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(-1, -2);
        rp.bottomMargin = LayoutHelper.dpToPx(activity, 9.0f);
        parent.addView(row, rp);
    }

    @Override
    public MediaAdapter parse(CallContext context) throws IOException {
        int i = DeviceUtil.sdkInt;
        // The asynchronous adapter needs API 31 or later, or API 28 to 30 together with the named
        // system feature. Example: API 29 without the feature, or anything below 23, falls through
        // to the synchronous factory.
        if (i >= 23) {
            if (i >= 31 || (i >= 28 && this.activity.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen"))) {
                // The track's format rides on the context as its AudioTrackConfig tag.
                int trackType = androidx.media3.common.MimeTypes.getTrackType(context.request.tag(AudioTrackConfig.class).mimeType);
                AppNavigator.log("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(DeviceUtil.trackTypeName(trackType)));
                // A new asynchronous factory is built for each call and parses the same context,
                // so nothing is cached between tracks.
                return new AsyncCodecFactory(trackType).parse(context);
            }
        }
        return new SyncCodecFactory(13).parse(context);
    }

    /**
     * str is a login error message (empty means none) and odkey a selected server name. A
     * non-empty odkey swaps the user row for server and device-ID rows, hides the expiry row and
     * checks status against an empty JSON object.
     */
    public void showAccount(String str, String odkey) {
        int leftDp;
        boolean stacked = LayoutHelper.isPortrait(this.activity);
        boolean selectedEmpty = str.isEmpty();
        boolean hasError = !selectedEmpty;
        this.activity.switchScreen("account", true);
        this.activity.contentLayout.setPadding(0, 0, 0, 0);
        this.activity.rootLayout.setFitsSystemWindows(true);
        LayoutHelper.applyScreenBackground(this.activity);
        // The plain logo header is used when there is an error or no account name; only an
        // error-free visit with a known account name gets the standard titled header.
        if (!selectedEmpty || this.activity.appState.accountName.isEmpty()) {
            LinearLayout header = this.activity.newRow();
            header.setPadding(LayoutHelper.dpToPx(this.activity, 24.0f), 0, LayoutHelper.dpToPx(this.activity, 24.0f), 0);
            header.addView(new LogoView(this.activity), new LinearLayout.LayoutParams(LayoutHelper.dpToPx(this.activity, 110.0f), LayoutHelper.dpToPx(this.activity, 54.0f)));
            this.activity.contentLayout.addView(header, new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(this.activity, 56.0f)));
        } else {
            LayoutHelper.buildHeader(this.activity, "Conta");
        }
        TextView title = LayoutHelper.createLabel(this.activity, "Conta e suporte", stacked ? 26.0f : 28.0f);
        title.setTag("account-title");
        title.setTypeface(LayoutHelper.getTypeface(this.activity, true));
        int i = LayoutHelper.dpToPx(this.activity, 27.0f);
        title.setCompoundDrawables(new IconDrawable2(i, -394759, "headphones"), null, null, null);
        title.setCompoundDrawablePadding(LayoutHelper.dpToPx(this.activity, 12.0f));
        int leftDp2 = LayoutHelper.dpToPx(this.activity, stacked ? 20.0f : 40.0f);
        int topDp = LayoutHelper.dpToPx(this.activity, 14.0f);
        float rightDpVal = stacked ? 20.0f : 40.0f;
        int bottomDp2 = LayoutHelper.dpToPx(this.activity, rightDpVal);
        // The third argument is the right padding: 20 dp when stacked, 40 dp otherwise, matching
        // the left.
        title.setPadding(leftDp2, topDp, bottomDp2, LayoutHelper.dpToPx(this.activity, 8.0f));
        title.setMinHeight(LayoutHelper.dpToPx(this.activity, 59.0f));
        this.activity.contentLayout.addView(title, new LinearLayout.LayoutParams(-1, -2));
        ScrollView listContainer = new ScrollView(this.activity);
        listContainer.setTag("account-scroll");
        listContainer.setFillViewport(true);
        // Height 0 with weight 1 makes the scroll view fill whatever space is left below the
        // title.
        this.activity.contentLayout.addView(listContainer, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        LinearLayout wrap = this.activity.createColumn();
        wrap.setTag("account-panel");
        int leftDp3 = LayoutHelper.dpToPx(this.activity, stacked ? 20.0f : 40.0f);
        int topDp2 = LayoutHelper.dpToPx(this.activity, 6.0f);
        float bottomDpVal = stacked ? 20.0f : 40.0f;
        int rightDp = LayoutHelper.dpToPx(this.activity, bottomDpVal);
        wrap.setPadding(leftDp3, topDp2, rightDp, LayoutHelper.dpToPx(this.activity, 24.0f));
        listContainer.addView(wrap);
        if (hasError) {
            TextView errLabel = LayoutHelper.createLabel(this.activity, ApiUtils.translateLoginError(str), 14.0f);
            errLabel.setTag("account-error");
            errLabel.setTextColor(-4537648);
            errLabel.setPadding(0, 0, 0, LayoutHelper.dpToPx(this.activity, 12.0f));
            wrap.addView(errLabel, new LinearLayout.LayoutParams(-1, -2));
        }
        LinearLayout twoColumns = new LinearLayout(this.activity);
        // Stacked (portrait) puts the account and support columns one above the other; otherwise
        // they sit side by side, aligned to the top.
        twoColumns.setOrientation(stacked ? 1 : 0);
        twoColumns.setGravity(48);
        wrap.addView(twoColumns, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout accountInfo = this.activity.createColumn();
        int accountWidth = stacked ? -1 : 0;
        float accountWeight = stacked ? 0.0f : 1.0f;
        // Side by side, both columns get width 0 and weight 1, so they split the row equally, with
        // a 22 dp gap to the right of the account column; stacked, each spans the full width with
        // no gap.
        LinearLayout.LayoutParams ap = new LinearLayout.LayoutParams(accountWidth, -2, accountWeight);
        if (stacked) {
            leftDp = 0;
        } else {
            leftDp = LayoutHelper.dpToPx(this.activity, 22.0f);
        }
        ap.rightMargin = leftDp;
        twoColumns.addView(accountInfo, ap);
        // Seconds since the epoch; a missing value gives 0, which later shows the "not informed"
        // text instead of a date.
        long exp = this.activity.appState.accountInfo.optLong("exp_date", 0L);
        if (!odkey.isEmpty()) {
            addAccountRow(accountInfo, "profile", "Servidor selecionado", odkey);
            addAccountRow(accountInfo, "info", "ID deste dispositivo", this.activity.appState.deviceId());
        } else {
            String username = this.activity.appState.username;
            if (username.isEmpty()) {
                username = "Acesso não informado";
            }
            addAccountRow(accountInfo, "profile", "Usuário", username);
        }
        // Account info is consulted for the status only when no server is selected.
        JSONObject info = odkey.isEmpty() ? this.activity.appState.accountInfo : new JSONObject();
        String status;
        String playlistUrl = this.activity.appState.playlistUrl;
        // A playlist URL takes precedence over any status field in the JSON.
        if (!playlistUrl.isEmpty()) {
            Pattern pattern = StatusPatterns.playlistPattern;
            status = "LISTA M3U";
        } else {
            String normalized = StringUtil.normalize(StatusPatterns.lookup("status", info));
            // The checks run in a fixed order (blocked, disabled, expired, then an exact
            // "active"), so text matching several keeps the first. Example: a value containing
            // both "disabl" and "expir" reads CONTA DESATIVADA.
            if (normalized.contains("ban") || normalized.contains("block")) {
                status = "CONTA BLOQUEADA";
            } else if (normalized.contains("disabl")) {
                status = "CONTA DESATIVADA";
            } else {
                long infoExp = info.optLong("exp_date", 0L);
                // The expiry is compared in seconds. Example: exp_date 1000 with the clock at 2000
                // s gives ASSINATURA VENCIDA even if the status says active; exp_date 0 skips the
                // date check.
                if (normalized.contains("expir") || (infoExp > 0 && infoExp <= System.currentTimeMillis() / 1000)) {
                    status = "ASSINATURA VENCIDA";
                } else if (normalized.equals("active")) {
                    status = "ASSINATURA ATIVA";
                } else {
                    status = "STATUS NÃO INFORMADO";
                }
            }
        }
        // A login error overrides the status. Text naming a blocked, disabled or expired account
        // forces that label. Otherwise a status that looked fine (active, playlist or unknown)
        // becomes ACESSO NÃO VALIDADO, while one already blocked, disabled or expired is kept.
        if (!str.isEmpty()) {
            String errorNorm = StringUtil.normalize(str);
            if (errorNorm.contains("conta bloqueada")) {
                status = "CONTA BLOQUEADA";
            } else if (errorNorm.contains("conta desativada")) {
                status = "CONTA DESATIVADA";
            } else if (errorNorm.contains("assinatura vencida")) {
                status = "ASSINATURA VENCIDA";
            } else if (!status.equals("ASSINATURA ATIVA") && !status.equals("LISTA M3U") && !status.equals("STATUS NÃO INFORMADO")) {
                // keep
            } else {
                status = "ACESSO NÃO VALIDADO";
            }
        }
        addAccountRow(accountInfo, "check", "Status", status);
        if (odkey.isEmpty()) {
            // Seconds are multiplied by 1000 for Date, and the result is shown as day/month/year
            // with a 24-hour time in Brazilian Portuguese format.
            String expiry = exp > 0
                    ? new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("pt", "BR")).format(new Date(exp * 1000L))
                    : "Não informada pelo servidor";
            addAccountRow(accountInfo, "calendar", "Validade", expiry);
        }
        addAccountRow(accountInfo, "play", "Aplicativo", "Disney+ · 2.3.14");

        LinearLayout supportCol = this.activity.createColumn();
        supportCol.setPadding(LayoutHelper.dpToPx(this.activity, 18.0f), LayoutHelper.dpToPx(this.activity, 16.0f), LayoutHelper.dpToPx(this.activity, 18.0f), LayoutHelper.dpToPx(this.activity, 16.0f));
        supportCol.setBackground(LayoutHelper.createRoundedDrawable(this.activity, -15195597, 0, 7.0f));
        int supportWidth = stacked ? -1 : 0;
        float supportWeight = stacked ? 0.0f : 1.0f;
        LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(supportWidth, -2, supportWeight);
        sp.topMargin = stacked ? LayoutHelper.dpToPx(this.activity, 8.0f) : 0;
        twoColumns.addView(supportCol, sp);
        TextView supportTitle = LayoutHelper.createLabel(this.activity, "Fale com o suporte", 19.0f);
        supportTitle.setTypeface(LayoutHelper.getTypeface(this.activity, true));
        int i2 = LayoutHelper.dpToPx(this.activity, 22.0f);
        supportTitle.setCompoundDrawables(new IconDrawable2(i2, -394759, "headphones"), null, null, null);
        supportTitle.setCompoundDrawablePadding(LayoutHelper.dpToPx(this.activity, 10.0f));
        supportCol.addView(supportTitle);
        // The support text is trimmed, so a blank configured value falls back to the default
        // sentence.
        String customText = this.activity.appState.supportInfo.optString("support_text", "").trim();
        String supportDesc = customText.isEmpty() ? "Precisa de ajuda com seu acesso? Escolha um canal de atendimento abaixo." : customText;
        TextView desc = LayoutHelper.createLabel(this.activity, supportDesc, 13.0f);
        desc.setTextColor(-4537648);
        desc.setPadding(0, LayoutHelper.dpToPx(this.activity, 10.0f), 0, LayoutHelper.dpToPx(this.activity, 12.0f));
        supportCol.addView(desc, new LinearLayout.LayoutParams(-1, -2));

        String qr = this.activity.appState.supportInfo.optString("support_qr", "");
        if (!qr.isEmpty()) {
            ImageView qrImage = new ImageView(this.activity);
            qrImage.setTag("account-support-qr");
            qrImage.setContentDescription("QR Code do suporte");
            qrImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(LayoutHelper.dpToPx(this.activity, 110.0f), LayoutHelper.dpToPx(this.activity, 110.0f));
            qrParams.gravity = 1;
            qrParams.bottomMargin = LayoutHelper.dpToPx(this.activity, 12.0f);
            supportCol.addView(qrImage, qrParams);
            // Glide loads the QR address into the view asynchronously, so the screen appears
            // before the image arrives.
            com.bumptech.glide.Glide.with(this.activity).load(qr).into(qrImage);
        }

        ArrayList<Button> supportButtons = new ArrayList<>();
        String[] supportKeys = new String[]{"support_whatsapp", "support_telegram", "support_link"};
        // Keys are checked in this fixed order, and empty ones are skipped; the order of buttons
        // added here is also their up/down focus order.
        for (String key : supportKeys) {
            String url = this.activity.appState.supportInfo.optString(key, "");
            if (url.isEmpty()) continue;
            String label;
            String icon;
            if (key.equals("support_whatsapp")) {
                label = "WhatsApp";
                icon = "whatsapp";
            } else if (key.equals("support_telegram")) {
                label = "Telegram";
                icon = "telegram";
            } else {
                label = "Central de suporte";
                icon = "headphones";
            }
            Button button = LayoutHelper.createButton(this.activity, label, icon, false, new ClickAction(this, url, 0));
            // For the two chat channels the compound drawable is replaced with a 20 dp
            // IconDrawable; the support-link button keeps the one createButton set.
            if (!icon.equals("headphones")) {
                int iconSize = LayoutHelper.dpToPx(this.activity, 20.0f);
                button.setCompoundDrawables(new IconDrawable(iconSize, -394759, icon), null, null, null);
            }
            button.setTag("account-" + key);
            LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(this.activity, 40.0f));
            bp.topMargin = LayoutHelper.dpToPx(this.activity, 7.0f);
            supportCol.addView(button, bp);
            supportButtons.add(button);
        }
        // The placeholder appears only when there is neither a QR image nor any contact button.
        if (supportButtons.isEmpty() && qr.isEmpty()) {
            TextView missingLabel = LayoutHelper.createLabel(this.activity, "Os contatos de atendimento serão exibidos quando configurados pelo administrador.", 13.0f);
            missingLabel.setTextColor(-4537648);
            supportCol.addView(missingLabel);
        }

        LinearLayout bottomActions = this.activity.newRow();
        LinearLayout.LayoutParams bp2 = new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(this.activity, 44.0f));
        bp2.topMargin = LayoutHelper.dpToPx(this.activity, 18.0f);
        wrap.addView(bottomActions, bp2);
        // The back label reads "Escolher servidor" only when there is an error and saved
        // credentials exist; CredentialsClickAction receives the same two facts, error and saved
        // credentials.
        boolean empty = this.activity.appState.prefs.getString("credentials", "").isEmpty();
        String backLabel = !hasError || empty ? "Voltar" : "Escolher servidor";
        Button back = LayoutHelper.createButton(this.activity, backLabel, "back", false, new CredentialsClickAction(this, hasError, !empty));
        back.setTag("account-back");
        LinearLayout.LayoutParams bpb = new LinearLayout.LayoutParams(0, -1, 1.0f);
        bpb.rightMargin = LayoutHelper.dpToPx(this.activity, 12.0f);
        bottomActions.addView(back, bpb);
        Button changeBtn = LayoutHelper.createButton(this.activity, "Trocar acesso", "profile", false, new TaskRunnable2(this, 0));
        changeBtn.setTag("account-change");
        bottomActions.addView(changeBtn, new LinearLayout.LayoutParams(0, -1, 1.0f));
        ColorConstants.linkFocusChain(back, changeBtn);
        // Chains support-button focus vertically. Example with three buttons: the first goes down
        // to the second, the second up to the first and down to the third, and the third down to
        // the back button.
        for (int index = 0; index < supportButtons.size(); index++) {
            Button button = supportButtons.get(index);
            if (index > 0) {
                button.setNextFocusUpId(supportButtons.get(index - 1).getId());
            }
            button.setNextFocusDownId(index + 1 < supportButtons.size() ? supportButtons.get(index + 1).getId() : back.getId());
        }
        // Pressing up from either bottom button returns to the last support button.
        if (!supportButtons.isEmpty()) {
            back.setNextFocusUpId(supportButtons.get(supportButtons.size() - 1).getId());
            changeBtn.setNextFocusUpId(supportButtons.get(supportButtons.size() - 1).getId());
        }
        // Initial focus is set only side by side: the first support button if any, otherwise back.
        // In portrait nothing is focused here.
        if (!stacked) {
            (supportButtons.isEmpty() ? back : supportButtons.get(0)).requestFocus();
        }
    }
}
