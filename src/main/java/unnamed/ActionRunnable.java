/*
 * Runs one settings-screen action. run() switches on the actionId fixed at construction and acts
 * through the owning SettingsScreen and its activity. Simple cases call the screen's selectSection
 * or focusContent, open the profile screen, or show a dialog whose answer goes to a PinCallback or
 * ChoiceCallback built with this screen. Cases 9 and 10 build a whole sports or recordings screen
 * inline after switchScreen and replace the activity's onLeaveAction and introSkipAction hooks.
 * Cases 12, 13, 17 and 28 start work through the activity's fetchAsync. Every case returns at
 * once, so one action runs per call.
 */
package unnamed;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Runs one of the settings screen actions, chosen by actionId.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 28 have their own case, and any other value,
     * negative ones included, falls to the default.
     */
    public final int actionId;

    /**
     * Screen whose activity, settings and section and focus methods all branches use.
     */
    public final SettingsScreen owner;

    /**
     * Only stores the screen and the id. Nothing runs until run() is called, so the instance can
     * be handed around as a plain Runnable.
     */
    public ActionRunnable(SettingsScreen screen, int actionId) {
        this.actionId = actionId;
        this.owner = screen;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        SettingsScreen screen = this.owner;
        // Cases 0, 1, 11 and 15 all open the profile screen through a fresh ProfileSelector.
        switch (i) {
            case 0:
                new ProfileSelector(screen.activity).showProfileScreen();
                return;
            case 1:
                new ProfileSelector(screen.activity).showProfileScreen();
                return;
            case 2:
                LayoutHelper.showDnsDialog(screen.activity);
                return;
            case 3:
                MainActivity mainActivity = screen.activity;
                // open Android Wi-Fi settings
                try {
                    // The intent action names the platform's Wi-Fi settings screen. startActivity
                    // throws when no app handles that action, which is why the call is wrapped.
                    mainActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                } catch (Exception unused) {
                    // Any failure becomes a toast, and the settings screen stays where it is.
                    mainActivity.toast("Configurações de rede indisponíveis neste dispositivo.");
                }
                return;
            case 4:
                // Cases 4, 5, 6, 8, 18 and 19 map to sections 1, 2, 4, 5, 6 and 7. The section
                // number is not the action id, so keep this mapping when changing cases.
                screen.selectSection(1);
                return;
            case 5:
                screen.selectSection(2);
                return;
            case 6:
                screen.selectSection(4);
                return;
            case 7:
                // Cases 7, 16, 23, 24, 26 and 27 move focus to content 3, 6, 7, 4, 8 and 11
                // instead of changing section.
                screen.focusContent(3);
                return;
            case 8:
                screen.selectSection(5);
                return;
            case 9:
                // Builds the sports screen inline. The presenter receives, through its fields,
                // each view it may later update: the info label, featured card, filter chips,
                // refresh button, labels, lists and adapters.
                ChannelPickerPresenter presenter = new ChannelPickerPresenter(screen.activity);
                MainActivity activity = presenter.activity;
                activity.switchScreen("sports", true);
                // The leave and intro-skip hooks are routed to this presenter through
                // DialogCancelListener modes 2 and 3.
                activity.onLeaveAction = new DialogCancelListener(presenter, 2);
                activity.introSkipAction = new DialogCancelListener(presenter, 3);
                activity.contentLayout.setPadding(
                        presenter.viewFactory.dp(28.0f), presenter.viewFactory.dp(14.0f), presenter.viewFactory.dp(28.0f), presenter.viewFactory.dp(15.0f));
                LogoView header = new LogoView(activity);
                // Overlay width is the display width minus 56 dp, which equals the 28 dp left plus
                // 28 dp right padding set above. This keeps the header strip inside the padded
                // area.
                int overlayWidth = activity.getResources().getDisplayMetrics().widthPixels - presenter.viewFactory.dp(56.0f);
                int overlayHeight = presenter.viewFactory.dp(88.0f);
                android.widget.FrameLayout sportsArea = new android.widget.FrameLayout(activity);
                LinearLayout titleColumn = activity.createColumn();
                // 17 is Gravity.CENTER, and the same value centres the title, subtitle, info label
                // and category row.
                titleColumn.setGravity(17);
                TextView title = presenter.viewFactory.createText("ÁREA DE ESPORTES", 32.0f, ColorConstants.primaryColor);
                // Style 1 is Typeface.BOLD, applied on the default family.
                title.setTypeface(null, 1);
                title.setGravity(17);
                SpannableString formatted = new SpannableString("ÁREA DE ESPORTES");
                // The span covers indices 0 to 6, the seven characters of "ÁREA DE", and colours
                // them differently from the rest of the title.
                formatted.setSpan(new ForegroundColorSpan(-328449), 0, 7, 0);
                title.setText(formatted);
                titleColumn.addView(title);
                android.widget.TextView subtitle = presenter.viewFactory.createText("AO VIVO, PRÓXIMOS JOGOS E RESULTADOS", 12.0f, -328449);
                subtitle.setLetterSpacing(0.18f);
                subtitle.setGravity(17);
                titleColumn.addView(
                        subtitle,
                        new android.widget.LinearLayout.LayoutParams(-1, presenter.viewFactory.dp(25.0f)));
                MainActivity.addPositionedView(sportsArea, header, 0.0f, 0.0f, 0.2f, 0.83f, overlayWidth, overlayHeight);
                MainActivity.addPositionedView(sportsArea, titleColumn, 0.27f, 0.03f, 0.46f, 0.88f, overlayWidth, overlayHeight);
                LinearLayout nav = activity.newRow();
                // The icons, labels and actions arrays are read by one index, so they must keep
                // equal length and matching order. Index 0, Home, goes to the presenter; the
                // others go to activity actions 6, 5 and 1.
                int[] icons = new int[] {0, 2, 3, 4};
                String[] labels = new String[] {"Home", "Busca", "Configurações", "Perfil"};
                Runnable[] actions = new Runnable[] {
                    new DialogCancelListener(presenter, 5), new ActivityActionRunnable(activity, 6),
                    new ActivityActionRunnable(activity, 5), new ActivityActionRunnable(activity, 1)
                };
                for (int i2 = 0; i2 < icons.length; i2++) {
                    NavIconView icon = new NavIconView(activity, icons[i2], labels[i2]);
                    Runnable action = actions[i2];
                    // Width 0 with weight 1 splits the row equally among the four icons.
                    icon.setOnClickListener(new ClickListener(action, 2));
                    nav.addView(
                            icon, new android.widget.LinearLayout.LayoutParams(0, -1, 1.0f));
                }
                MainActivity.addPositionedView(
                        sportsArea, nav, 0.735f, 0.15f, 0.18f, 0.58f, overlayWidth, overlayHeight);
                LabelView info = presenter.viewFactory.createText("", 14.0f, -328449);
                // The label is kept on the presenter so its text can be set later, and it is
                // limited to two lines.
                presenter.infoLabel = info;
                info.setMaxLines(2);
                presenter.infoLabel.setGravity(17);
                MainActivity.addPositionedView(
                        sportsArea, presenter.infoLabel, 0.922f, 0.13f, 0.078f, 0.67f, overlayWidth, overlayHeight);
                presenter.buildLayout();
                activity.contentLayout.addView(
                        sportsArea, new android.widget.LinearLayout.LayoutParams(-1, overlayHeight));
                // Height 0 with weight 1 lets the featured card take whatever height the
                // fixed-height rows below leave free.
                presenter.featuredCard = new MatchCardView(presenter, true);
                presenter.featuredCard.setSelected(true);
                presenter.featuredCard.setTag("sports-featured");
                activity.contentLayout.addView(
                        presenter.featuredCard,
                        new android.widget.LinearLayout.LayoutParams(-1, 0, 1.0f));
                LinearLayout categories = activity.newRow();
                categories.setGravity(17);
                String[] categoryLabels = new String[] {"Ao Vivo", "Próximos", "Encerrados", "Campeonatos"};
                String[] keys = new String[] {"live", "upcoming", "finished", "leagues"};
                String[] keyIcons = new String[] {"live", "category", "clock", "cup"};
                for (int i3 = 0; i3 < 4; i3++) {
                    String key = keys[i3];
                    View chip = presenter.viewFactory.createButton(
                            categoryLabels[i3], keyIcons[i3], null, new CancelClickListener(presenter, key, 5));
                    ViewFactory.applyRoundedBackground(chip, true, presenter.viewFactory.dp(24.0f));
                    chip.setTag("sports-filter-" + key);
                    // Only the chip whose key equals the presenter's selectedFilter starts
                    // selected. If no key matches, none is selected.
                    chip.setSelected(key.equals(presenter.selectedFilter));
                    android.widget.LinearLayout.LayoutParams chipParams =
                            new android.widget.LinearLayout.LayoutParams(0, -1, 1.0f);
                    chipParams.setMargins(presenter.viewFactory.dp(5.0f), 0, presenter.viewFactory.dp(5.0f), 0);
                    categories.addView(chip, chipParams);
                    // Chips are collected in creation order, so filterViews index 0 is the "live"
                    // chip, which gets focus at the end.
                    presenter.filterViews.add(chip);
                }
                // The refresh button becomes a fifth equal-width cell in the same row, with the
                // chips' 5 dp margins and 24 dp rounding.
                presenter.refreshButton = presenter.viewFactory.createButton(
                        "Atualizar",
                        "refresh",
                        null,
                        new DialogCancelListener(presenter, 4));
                presenter.refreshButton.setTag("sports-refresh");
                ViewFactory.applyRoundedBackground(
                        presenter.refreshButton, true, presenter.viewFactory.dp(24.0f));
                android.widget.LinearLayout.LayoutParams refreshParams =
                        new android.widget.LinearLayout.LayoutParams(0, -1, 1.0f);
                refreshParams.setMargins(
                        presenter.viewFactory.dp(5.0f), 0, presenter.viewFactory.dp(5.0f), 0);
                categories.addView(presenter.refreshButton, refreshParams);
                android.widget.LinearLayout.LayoutParams categoriesParams =
                        new android.widget.LinearLayout.LayoutParams(-1, presenter.viewFactory.dp(43.0f));
                categoriesParams.topMargin = presenter.viewFactory.dp(12.0f);
                activity.contentLayout.addView(categories, categoriesParams);
                LinearLayout status = activity.newRow();
                presenter.liveLabel = presenter.viewFactory.createText("AO VIVO", 13.0f, -328449);
                presenter.liveLabel.setLetterSpacing(0.18f);
                status.addView(
                        presenter.liveLabel,
                        new android.widget.LinearLayout.LayoutParams(0, -1, 1.0f));
                presenter.statusLabel = presenter.viewFactory.createText("Carregando jogos...", 11.0f, -4404250);
                status.addView(
                        presenter.statusLabel,
                        new android.widget.LinearLayout.LayoutParams(-2, -1));
                activity.contentLayout.addView(
                        status, new android.widget.LinearLayout.LayoutParams(-1, presenter.viewFactory.dp(34.0f)));
                presenter.gamesList = new RecyclerView(activity);
                presenter.gamesList.setTag("sports-games");
                presenter.gamesList.setId(View.generateViewId());
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, so games scroll sideways. The
                // leagues list uses the same setting.
                presenter.gamesList.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                // With no item animator, RecyclerView does not animate item changes when the
                // adapter updates.
                presenter.gamesList.setItemAnimator(null);
                presenter.gamesAdapter = new DownloadQueue(presenter);
                presenter.gamesList.setAdapter(presenter.gamesAdapter);
                activity.contentLayout.addView(
                        presenter.gamesList, new android.widget.LinearLayout.LayoutParams(-1, presenter.viewFactory.dp(158.0f)));
                android.widget.TextView tournaments = presenter.viewFactory.createText("CAMPEONATOS EM DESTAQUE", 13.0f, -328449);
                tournaments.setLetterSpacing(0.18f);
                activity.contentLayout.addView(
                        tournaments, new android.widget.LinearLayout.LayoutParams(-1, presenter.viewFactory.dp(31.0f)));
                presenter.leaguesList = new RecyclerView(activity);
                presenter.leaguesList.setTag("sports-leagues");
                presenter.leaguesList.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                presenter.leaguesList.setItemAnimator(null);
                presenter.leaguesAdapter = new LeaguesAdapter(presenter);
                presenter.leaguesList.setAdapter(presenter.leaguesAdapter);
                activity.contentLayout.addView(
                        presenter.leaguesList, new android.widget.LinearLayout.LayoutParams(-1, presenter.viewFactory.dp(79.0f)));
                // INVISIBLE keeps the card's layout space reserved, so the rows below do not move
                // if the card is shown later.
                presenter.featuredCard.setVisibility(View.INVISIBLE);
                // bump the load generation and start loading the games with it
                presenter.generation += 1;
                int token = presenter.generation;
                // The task receives the new generation as its token, and its Future is stored in
                // loadTask.
                presenter.loadTask =
                        presenter.services.executor.submit(new TaskRunnable3(token, 6, presenter));
                // 120000 ms is two minutes. The presenter's refreshTask is posted once on the main
                // handler after that delay.
                activity.mainHandler.postDelayed(presenter.refreshTask, 120000L);
                ((Button) presenter.filterViews.get(0)).requestFocus();
                return;
            case 10:
                // Builds the recordings screen inline around a new RecordingState, which receives
                // the status label and list container.
                MainActivity owner = screen.activity;
                RecordingState state = new RecordingState(owner);
                owner.switchScreen("recordings", true);
                android.widget.LinearLayout header2 = owner.newRow();
                // The logo is 150 by 50 dp. The title beside it fills the rest of the row by
                // weight at 50 dp height and ends in an ellipsis when it is too long.
                header2.addView(new LogoView(owner), new android.widget.LinearLayout.LayoutParams(LayoutHelper.dpToPx(owner, 150.0f), LayoutHelper.dpToPx(owner, 50.0f)));
                android.widget.TextView title2 = owner.createText("Gravações", 24.0f, -328449);
                title2.setSingleLine(true);
                title2.setEllipsize(TextUtils.TruncateAt.END);
                title2.setPadding(LayoutHelper.dpToPx(owner, 20.0f), 0, 0, 0);
                header2.addView(title2, new android.widget.LinearLayout.LayoutParams(0, LayoutHelper.dpToPx(owner, 50.0f), 1.0f));
                owner.addButton(header2, "⌂ Início", new ActivityActionRunnable(owner, 23));
                owner.addButton(header2, "Voltar", new ActivityActionRunnable(owner, 0));
                owner.contentLayout.addView(header2);
                // The state is marked active before any button or hook can act on it.
                state.active = true;
                owner.addLabel(owner.contentLayout, "Grave um canal MPEG-TS enquanto esta tela estiver aberta. Sair da tela encerra e salva a gravação.");
                android.widget.LinearLayout row = owner.newRow();
                owner.contentLayout.addView(row);
                // RecordingAction modes 0 and 1 serve the two buttons. Modes 2 and 3 are used
                // below for the leave and intro-skip hooks.
                owner.addButton(row, "Escolher canal", new RecordingAction(state, 0));
                owner.addButton(row, "Encerrar gravação", new RecordingAction(state, 1));
                LabelView l = owner.createText("", 16.0f, ColorConstants.primaryColor);
                state.statusView = l;
                owner.contentLayout.addView(l);
                ScrollView scrollView = new ScrollView(owner);
                owner.contentLayout.addView(scrollView);
                // The list container sits inside a ScrollView and is set on the state before
                // update() runs.
                state.listContainer = owner.createColumn();
                scrollView.addView(state.listContainer);
                // update() runs only after statusView and listContainer are assigned.
                state.update();
                owner.onLeaveAction = new RecordingAction(state, 2);
                owner.introSkipAction = new RecordingAction(state, 3);
                return;
            case 11:
                new ProfileSelector(screen.activity).showProfileScreen();
                return;
            case 12:
                MainActivity act = screen.activity;
                act.switchScreen("sync", true);
                act.showUpdateScreen();
                LabelView status2 = act.createText("Conectando...", 16.0f, -658701);
                act.contentLayout.addView(status2);
                // The probe and the AdapterPayload get the same status label, so both refer to one
                // view.
                act.fetchAsync(
                        new ConnectionProbe(screen, status2),
                        new CacheClearTask(screen, 2),
                        new AdapterPayload(status2, 22));
                return;
            case 13:
                MainActivity act2 = screen.activity;
                // Cases 13 and 17 differ only in their CacheClearTask modes, 5 and 6 here against
                // 3 and 4. Both end with DialogOptionAction mode 5.
                act2.fetchAsync(
                        new CacheClearTask(screen, 5),
                        new CacheClearTask(screen, 6),
                        new DialogOptionAction(act2, 5));
                return;
            case 14:
                ChoiceDialogs.showMessage(screen.activity, "Disney+",
                        "Seu conteúdo, sua experiência.\nPlayer nativo para listas próprias M3U e Xtream Codes.\nVersão 2.3.14");
                return;
            case 15:
                new ProfileSelector(screen.activity).showProfileScreen();
                return;
            case 16:
                screen.focusContent(6);
                return;
            case 17:
                MainActivity act3 = screen.activity;
                act3.fetchAsync(
                        new CacheClearTask(screen, 3),
                        new CacheClearTask(screen, 4),
                        new DialogOptionAction(act3, 5));
                return;
            case 18:
                screen.selectSection(6);
                return;
            case 19:
                screen.selectSection(7);
                return;
            case 20:
                // The prompt is refused while the current time is before pinLockedUntil. A value
                // of 0 or any past time lets the prompt open with PinCallback mode 0.
                if (System.currentTimeMillis() < screen.activity.pinLockedUntil) {
                    ChoiceDialogs.showMessage(
                            screen.activity,
                            "Controle parental",
                            "Aguarde um minuto antes de tentar o PIN novamente.");
                } else {
                    ChoiceDialogs.prompt(screen.activity, "Controle parental", "PIN atual", new PinCallback(screen, 0));
                }
                return;
            case 21:
                // The stored device_type, defaulting to 0 (the first option), preselects the
                // choice, and ChoiceCallback mode 0 receives the answer.
                ChoiceDialogs.showChoice(
                        screen.activity,
                        "Tipo de dispositivo",
                        new String[] {"Automático", "Android TV / TV Box", "Touch / Tablet"},
                        "palette",
                        screen.settings.prefs.getInt("device_type", 0),
                        new ChoiceCallback(screen, 0));
                return;
            case 22:
                // The code list and the label array must keep the same order, because the
                // preselected row is the stored code's position in this list.
                List<String> languageCodes = Arrays.asList("pt", "en", "es");
                String currentLang = screen.settings.prefs.getString("language", "pt");
                // A stored code missing from the list makes indexOf return -1, which is passed on
                // as the checked item. The default "pt" gives 0.
                int checkedItem = languageCodes.indexOf(currentLang);
                ChoiceDialogs.showChoice(
                        screen.activity,
                        "Idioma / Language",
                        new String[] {"Português (Brasil)", "English", "Español"},
                        "palette",
                        checkedItem,
                        new ChoiceCallback(screen, 1));
                return;
            case 23:
                screen.focusContent(7);
                return;
            case 24:
                screen.focusContent(4);
                return;
            case 25:
                // The new-PIN prompt uses PinCallback mode 1 and, unlike case 20, does not check
                // pinLockedUntil.
                ChoiceDialogs.prompt(screen.activity, "Alterar PIN", "Novo PIN (4 a 8 dígitos)", new PinCallback(screen, 1));
                return;
            case 26:
                screen.focusContent(8);
                return;
            case 27:
                screen.focusContent(11);
                return;
            case 28:
                MainActivity act4 = screen.activity;
                act4.switchScreen("sync", true);
                // All root views are removed, so the overlay replaces the whole interface, not
                // just the content area.
                act4.rootLayout.removeAllViews();
                PreparingOverlay overlay2 = new PreparingOverlay(act4);
                // -1 is MATCH_PARENT for both sizes, so the overlay fills the root.
                act4.rootLayout.addView(
                        overlay2, new android.widget.FrameLayout.LayoutParams(-1, -1));
                overlay2.setMessage(
                        "Atualizando seu conteúdo...",
                        "Seus favoritos e histórico serão preservados.");
                act4.fetchAsync(
                        new SyncTask(screen, overlay2, 8),
                        new CacheClearTask(screen, 0),
                        new CacheClearTask(screen, 1));
                return;
            default:
                // Ids without their own case, those above 28 and negative ones, focus content 10.
                screen.focusContent(10);
                return;
        }
    }

}
