/*
 * Builds the settings screen as two columns: a left menu of eight section buttons and a scrolling
 * content panel whose rows are rebuilt whenever a section is chosen. buildSettingsScreen creates
 * the layout, stores the menu buttons and content containers in fields, wires focus and key
 * handling, then calls selectSection, which clears the panel and fills it through the add*
 * helpers. Those helpers read selectedIndex to pick where left-key focus goes, so selectedIndex
 * has to be set before they run. Check boxes and radio options write straight to the repository's
 * prefs, and focusContent rebuilds the screen and then hides the menu column.
 */
package unnamed;

import static unnamed.LayoutHelper.dpToPx;

import android.content.res.ColorStateList;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public final class SettingsScreen {
    /**
     * Indexed in step with menuTitles; an index into either array is a section number used by
     * selectSection, buildSettingsScreen and the focus rules, so the two arrays must stay aligned
     * and of equal length.
     */
    public final String[] menuIcons = {
            "profile", "play", "grid", "lock", "palette", "settings",
            "quality", "audio", "network", "info", "exit", "grid"
    };
    /**
     * Twelve titles, one for each section index from 0 to 11; only the indexes listed in
     * buildSettingsScreen get a visible menu button.
     */
    public final String[] menuTitles = {
            "Conta", "Player", "Categorias", "Controle dos pais", "Aparência", "Sistema",
            "Qualidade de vídeo", "Áudio e legendas", "Rede", "Ajuda", "Sair", "Mais recursos"
    };

    public final MainActivity activity;
    public final IptvRepository settings;
    /**
     * Holds one button per section index; it is filled by buildSettingsScreen, so every method
     * that reads it needs that build to have run first.
     */
    public Button[] menuButtons;
    /**
     * Section currently shown; set at the start of selectSection and read by the add* helpers to
     * pick each row's left-focus target.
     */
    public int selectedIndex;
    /**
     * Content panel column that selectSection clears and the add* helpers append to.
     */
    public LinearLayout contentLayout;
    public ScrollView contentScroll;

    public SettingsScreen(MainActivity activity) {
        this.activity = activity;
        settings = activity.appState;
    }

    /**
     * Appends a full-width action row to the content panel, with a section icon on the left and an
     * arrow on the right.
     */
    public final void addMenuButton(String title, java.lang.Runnable action) {
        MainActivity a = activity;
        Button button = a.createButton(title, action);
        button.setTextSize(14f);
        button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        button.setPadding(dpToPx(a, 18), 0, dpToPx(a, 12), 0);
        // The icon is matched exactly for three titles and by prefix otherwise, with settings as
        // the fallback; e.g. Limpar cache matches Limpar and gets trash, while Abrir configurações
        // de rede matches nothing and gets settings.
        String iconName = title.equals("Esportes") ? "footballer"
                : title.equals("YouTube Premium") ? "youtube"
                : title.equals("Gravações") ? "tv"
                : title.startsWith("Suporte") ? "headphones"
                : title.startsWith("Trocar") ? "swap"
                : title.startsWith("Limpar") ? "trash"
                : title.startsWith("Formato") ? "play"
                : title.startsWith("Ocultar") ? "grid"
                : title.startsWith("Alterar") ? "lock"
                : title.startsWith("Tipo") || title.startsWith("Idioma") ? "palette"
                : title.startsWith("Atualizar") ? "refresh"
                : title.startsWith("Sobre") ? "info"
                : "settings";
        IconDrawable2 icon = new IconDrawable2(dpToPx(a, 25), 0xFF0878F9, iconName);
        IconDrawable2 arrow = new IconDrawable2(dpToPx(a, 21), 0xFF0878F9, "arrow");
        button.setCompoundDrawables(icon, null, arrow, null);
        button.setCompoundDrawablePadding(dpToPx(a, 15));
        button.setBackground(new RoundedBackground(dpToPx(a, 13), 0));
        // Runs after the padding above, so styleButton keeps the 18 and 12 dp sides and only
        // replaces the top and bottom padding.
        styleButton(button, 39);
        // Seções fora da coluna esquerda devolvem o foco ao item "Ajuda".
        int rightFocusTarget = selectedIndex == 1 || selectedIndex == 2 || selectedIndex == 4 || selectedIndex == 5
                ? 9
                : selectedIndex;
        // With selectedIndex 4 the left key goes to button 9; with selectedIndex 6 it goes back to
        // button 6, which sits in the visible column.
        button.setNextFocusLeftId(menuButtons[rightFocusTarget].getId());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, dpToPx(a, 5), 0, 0);
        contentLayout.addView(button, params);
    }

    /**
     * Gives a button the shared settings look: a minimum height in dp, 5 dp vertical padding with
     * the current side padding kept, and no focus listener, press animation, default focus
     * highlight or scaling.
     */
    public final void styleButton(Button button, int minHeightDp) {
        MainActivity a = activity;
        // View and TextView each keep their own minimum height, so both are set to the same pixel
        // value.
        button.setMinimumHeight(dpToPx(a, minHeightDp));
        button.setMinHeight(dpToPx(a, minHeightDp));
        button.setPadding(button.getPaddingLeft(), dpToPx(a, 5), button.getPaddingRight(), dpToPx(a, 5));
        button.setOnFocusChangeListener(null);
        button.setStateListAnimator(null);
        // setDefaultFocusHighlightEnabled exists only from API 26 on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 26) {
            button.setDefaultFocusHighlightEnabled(false);
        }
        button.setScaleX(1f);
        button.setScaleY(1f);
    }

    public final void addInfoText(String text) {
        MainActivity a = activity;
        TextView info = a.createText(text, 13, 0xFFC4BFC2);
        info.setPadding(dpToPx(a, 6), dpToPx(a, 2), dpToPx(a, 6), dpToPx(a, 2));
        contentLayout.addView(info, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * Builds a left-column button with the given icon and no arrow; unlike addMenuButton it adds
     * the button nowhere, leaving placement and focus wiring to the caller.
     */
    public final MenuButton createMenuButton(String title, String iconName, java.lang.Runnable action) {
        MainActivity a = activity;
        MenuButton button = a.createButton(title, action);
        button.setTextSize(15f);
        button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        button.setPadding(dpToPx(a, 16), 0, dpToPx(a, 10), 0);
        IconDrawable3 icon = new IconDrawable3(dpToPx(a, 24), 0, iconName);
        button.setCompoundDrawables(icon, null, null, null);
        button.setCompoundDrawablePadding(dpToPx(a, 12));
        button.setBackground(new RoundedBackground(dpToPx(a, 5), 0));
        styleButton(button, 39);
        return button;
    }

    /**
     * Adds a radio group for video_quality, or the data-usage choices for any other key, saving
     * the chosen option's integer code in prefs under key.
     */
    public final void addRadioSetting(final String key) {
        final boolean video = key.equals("video_quality");
        final String[] values = video ? new String[]{"Automático", "Alta", "Média", "Baixa"}
                : new String[]{"Econômico", "Padrão", "Máximo"};
        final String[] explanations = video
                ? new String[]{
                "Ajusta automaticamente a melhor qualidade de acordo com a sua conexão com a internet.",
                "Melhor qualidade de imagem. Usa mais dados.",
                "Boa qualidade e consumo de dados balanceado.",
                "Qualidade básica. Usa menos dados."
        }
                : new String[]{
                "Usa o mínimo de dados possível.",
                "Equilíbrio entre qualidade e consumo de dados.",
                "Usa mais dados para a melhor qualidade."
        };
        MainActivity a = activity;
        RadioGroup group = new RadioGroup(a);
        group.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < values.length; i++) {
            // Em data_usage a ordem exibida difere dos códigos salvos (Econômico = 1, Padrão = 0).
            final int code = video ? i : i == 0 ? 1 : i == 1 ? 0 : 2;
            RadioButton option = new RadioButton(a);
            // RadioGroup tracks its checked child by id, so each option needs a unique generated
            // id for the group to uncheck the others.
            option.setId(View.generateViewId());
            // The label is the option name, a newline and its explanation; both spans cover only
            // the part after the newline, e.g. for Alta they start at index 5, making the
            // explanation 76% size and gray.
            String label = values[i] + "\n" + explanations[i];
            SpannableString span = new SpannableString(label);
            float smallSize = 0.76f;
            span.setSpan(new RelativeSizeSpan(smallSize), values[i].length() + 1, label.length(), 0);
            span.setSpan(new ForegroundColorSpan(0xFFBBBBBB),
                    values[i].length() + 1, label.length(), 0);
            option.setText(span);
            option.setTextColor(0xFFFFFFFF);
            // Unit 0 is pixels, so the value already converted by dpToPx is used as it is.
            option.setTextSize(0, dpToPx(a, 12));
            // ColorStateList uses the first matching state set, so checked options get blue and
            // the empty set catches every other state with gray.
            int[][] textStates = {{android.R.attr.state_checked}, {}};
            option.setButtonTintList(new ColorStateList(textStates,
                    new int[]{0xFF0878F9, 0xFFAAAAAA}));
            option.setPadding(dpToPx(a, 8), 0, dpToPx(a, 8), 0);
            option.setBackground(new RoundedBackground(dpToPx(a, 1), 0));
            option.setNextFocusLeftId(menuButtons[selectedIndex].getId());
            // Only the first video option, whose explanation is the longest, gets 43 dp; every
            // other option gets 35 dp.
            styleButton(option, video && i == 0 ? 43 : 35);
            // Tag example: the third data-usage option becomes setting-data_usage-2.
            option.setTag("setting-" + key + "-" + code);
            group.addView(option,
                    new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT
                    ));
            // With nothing saved the read defaults to 0, so Automático or Padrão starts checked.
            option.setChecked(settings.prefs.getInt(key, 0) == code);
            // This is a click listener, not a checked-change listener, so the setChecked call
            // above never writes to prefs; only a user's selection saves the code.
            option.setOnClickListener(view -> settings.prefs.edit().putInt(key, code).apply());
        }
        contentLayout.addView(group);
    }

    /**
     * Switches the content panel to section index: records the index, marks only that menu button
     * as selected, clears the panel and scrolls it to the top, then adds that section's rows.
     */
    public final void selectSection(int index) {
        // Must be set before any rows are added, because addMenuButton, addCheckBox and
        // addRadioSetting read it for their left-focus targets.
        selectedIndex = index;
        // Buttons for indexes outside the visible column have no parent, so focus is requested
        // only for attached ones.
        if (menuButtons[index].getParent() != null) {
            menuButtons[index].requestFocus();
        }
        for (int i = 0; i < menuButtons.length; i++) {
            menuButtons[i].setTextColor(0xFFF5F2F3);
            menuButtons[i].setSelected(i == index);
        }
        contentLayout.removeAllViews();
        contentScroll.scrollTo(0, 0);
        // Index 5, and any index not matched below, falls through to the Sistema section in the
        // final else.
        if (index == 0) {
            addSectionTitle("Sua conta");
            addInfoText("Usuário:    " + settings.username);
            addInfoText("Status:     " + settings.accountInfo.optString("status", "Não informado"));
            // exp_date is read as seconds and multiplied by 1000 for Date; a missing or zero value
            // shows the not-provided text instead.
            long expiry = settings.accountInfo.optLong("exp_date", 0);
            String expiryText = expiry > 0
                    ? new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(expiry * 1000))
                    : "Não informada pelo servidor";
            addInfoText("Validade:   " + expiryText);
            addInfoText("Servidor:   " + LayoutHelper.findActiveServer(activity).optString("name", "Meu servidor"));
            addInfoText("ID do dispositivo:   ".concat(settings.deviceId()));
            addMenuButton("Perfis e servidores", new ActionRunnable(this, 1));
            MainActivity a = activity;
            addMenuButton("Suporte e detalhes da conta", a::reportEmptyError);
            addMenuButton("Trocar acesso", new ActionRunnable(this, 15));
            addMenuButton("Limpar cache", new ActionRunnable(this, 17));
        } else if (index == 1) {
            addSectionTitle("Player");
            addCheckBox("Player externo opcional", "external", false);
            addCheckBox("Avançar episódio automaticamente", "autoplay", true);
            addCheckBox("Legendas ativadas", "subtitles", true);
            addMenuButton("Qualidade e uso de dados", new ActionRunnable(this, 18));
            addMenuButton("Áudio e legendas", new ActionRunnable(this, 19));
        } else if (index == 2) {
            addSectionTitle("Categorias");
            addInfoText("Escolha quais categorias aparecem nesta conta.");
            String[] groups = {"live", "movie", "series"};
            for (String group : groups) {
                String label = group.equals("live") ? "canais"
                        : group.equals("movie") ? "filmes"
                        : "séries";
                addMenuButton("Ocultar categorias de " + label, new DialogActionTask(this, group, 1));
            }
        } else if (index == 3) {
            addSectionTitle("Controle parental");
            addInfoText("Proteja o acesso às categorias adultas com seu PIN.");
            addMenuButton("Alterar PIN", new ActionRunnable(this, 20));
        } else if (index == 4) {
            addSectionTitle("Aparência");
            addCheckBox("Relógio de 12 horas", "clock12", false);
            addMenuButton("Tipo de dispositivo", new ActionRunnable(this, 21));
            addMenuButton("Idioma / Language / Idioma", new ActionRunnable(this, 22));
        } else if (index == 8) {
            addSectionTitle("Rede e conexão");
            addMenuButton("DNS seguro / VPN", new ActionRunnable(this, 2));
            StringBuilder serverInfo = new StringBuilder("Servidor: ");
            MainActivity a = activity;
            String serverText = null;
            // Takes the name of the first catalog entry whose normalized url equals the current
            // server url and whose name isn't blank; an error on one entry is ignored and the
            // search goes on.
            for (int i = 0; i < a.appState.serverCatalog.length(); i++) {
                JSONObject option = a.appState.serverCatalog.optJSONObject(i);
                if (option != null) {
                    try {
                        if (StringUtil.normalize(option.optString("url")).equals(StringUtil.normalize(a.appState.serverUrl)) && !option.optString("name").trim().isEmpty()) {
                            serverText = option.optString("name");
                            break;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            if (serverText == null) {
                try {
                    URI uri = URI.create(a.appState.serverUrl);
                    String host = uri.getHost();
                    if (host != null) {
                        serverText = host.replaceFirst("^www\\.", "").replace('.', ' ').replace('-', ' ').toUpperCase(Locale.ROOT);
                    }
                } catch (Exception ignored) {
                }
            }
            // Last fallback, chosen by whether an M3U URL is set.
            if (serverText == null) {
                serverText = a.appState.m3uUrl.isEmpty() ? "Servidor configurado" : "Lista M3U";
            }
            addInfoText(serverInfo.append(serverText).toString());
            addMenuButton("Abrir configurações de rede", new ActionRunnable(this, 3));
        } else if (index == 9) {
            addSectionTitle("Ajuda");
            MainActivity a = activity;
            addMenuButton("Conta e suporte", a::reportEmptyError);
            addMenuButton("Player", new ActionRunnable(this, 4));
            addMenuButton("Categorias", new ActionRunnable(this, 5));
            addMenuButton("Preferências", new ActionRunnable(this, 6));
            addMenuButton("Sistema", new ActionRunnable(this, 8));
        } else if (index == 11) {
            addSectionTitle("Mais recursos");
            addMenuButton("Esportes", new ActionRunnable(this, 9));
            MainActivity a = activity;
            addMenuButton("YouTube Premium", new ActivityActionRunnable(a, 26));
            addMenuButton("Gravações", new ActionRunnable(this, 10));
        } else if (index == 10) {
            addSectionTitle("Sair");
            addMenuButton("Sair da conta", new ActionRunnable(this, 11));
        } else if (index == 6) {
            addSectionTitle("Qualidade de vídeo");
            addInfoText("Escolha a qualidade padrão de reprodução para esta conta.");
            addRadioSetting("video_quality");
            addSectionTitle("Uso de dados");
            addRadioSetting("data_usage");
        } else if (index == 7) {
            addSectionTitle("Áudio e legendas");
            addCheckBox("Legendas ativadas", "subtitles", true);
            addInfoText("Selecione o idioma e a faixa de áudio durante a reprodução, em Áudio e Legendas.");
        } else {
            addSectionTitle("Sistema");
            addCheckBox("Animação de abertura", "intro_local_enabled", true);
            addCheckBox("Atualização automática", "auto_refresh", true);
            addMenuButton("Atualizar conteúdo", new ActionRunnable(this, 12));
            addMenuButton("Limpar cache", new ActionRunnable(this, 13));
            String[] historyTypes = {"movie", "episode"};
            for (String type : historyTypes) {
                String label = type.equals("movie") ? "filmes" : "séries";
                addMenuButton("Limpar histórico de " + label, new DialogActionTask(this, type, 0));
            }
            addMenuButton("Sobre · Disney+ 2.3.14", new ActionRunnable(this, 14));
        }
    }

    /**
     * Rebuilds the screen at the requested section; then, if the content panel's parent holds at
     * least two children, it hides the menu column and gives the content panel the full width.
     */
    public final void focusContent(int requestedIndex) {
        buildSettingsScreen(requestedIndex);
        MainActivity a = activity;
        android.view.View content = a.rootLayout.findViewWithTag("settings-content");
        if (content == null || !(content.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup shell = (ViewGroup) content.getParent();
        if (shell.getChildCount() >= 2) {
            android.view.View menu = shell.getChildAt(0);
            // Besides hiding the menu, its width and side margins are zeroed and the content loses
            // its 10 dp left margin, so no gap is left where the menu was.
            menu.setVisibility(android.view.View.GONE);
            LinearLayout.LayoutParams hiddenMenu = (LinearLayout.LayoutParams) menu.getLayoutParams();
            hiddenMenu.width = 0;
            hiddenMenu.leftMargin = 0;
            hiddenMenu.rightMargin = 0;
            menu.setLayoutParams(hiddenMenu);
            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) content.getLayoutParams();
            contentParams.leftMargin = 0;
            content.setLayoutParams(contentParams);
            // With the menu gone, each focusable row points its left focus at itself, which keeps
            // the left key inside the panel instead of aiming at hidden menu buttons.
            for (android.view.View child : contentLayout.getFocusables(android.view.View.FOCUS_FORWARD)) {
                child.setNextFocusLeftId(child.getId());
            }
            // In landscape the first enabled row takes focus; in portrait focus stays where it is.
            if (!LayoutHelper.isPortrait(a)) {
                for (android.view.View child : contentLayout.getFocusables(android.view.View.FOCUS_FORWARD)) {
                    if (child.isEnabled()) {
                        child.requestFocus();
                        break;
                    }
                }
            }
        }
    }


    /**
     * Replaces the activity content with the settings layout: a title, then a row filling the
     * remaining height that holds a fixed 292 dp menu column and a content panel taking the rest
     * of the width. It then shows requestedSection, which must be from 0 to 11.
     */
    public final void buildSettingsScreen(int requestedSection) {
        MainActivity a = activity;
        a.switchScreen("settings", true);
        a.contentLayout.setPadding(0, 0, 0, dpToPx(a, 10));
        a.rootLayout.setFitsSystemWindows(true);
        LayoutHelper.applyScreenBackground(a);
        LayoutHelper.buildHeader(a, "");

        LabelView title = a.createText("Configurações", 32, 0xFFF5F2F3);
        title.setTypeface(LayoutHelper.getTypeface(a, true));
        title.setTag("settings-title");
        title.setPadding(dpToPx(a, 36), dpToPx(a, 16), dpToPx(a, 24), dpToPx(a, 8));
        title.setMinHeight(dpToPx(a, 64));
        a.contentLayout.addView(title, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout shell = a.newRow();
        shell.setGravity(Gravity.TOP);
        shell.setPadding(dpToPx(a, LayoutHelper.isPortrait(a) ? 12 : 35), 0, dpToPx(a, LayoutHelper.isPortrait(a) ? 12 : 35), 0);
        a.contentLayout.addView(shell, new LinearLayout.LayoutParams(-1, 0, 1f));

        ScrollView menuScroll = new ScrollView(a);
        shell.addView(menuScroll, new LinearLayout.LayoutParams(dpToPx(a, 292), -1));
        LinearLayout menuLayout = a.createColumn();
        menuScroll.addView(menuLayout);

        // Sized to all twelve titles, though only eight get a visible button.
        menuButtons = new Button[menuTitles.length];

        // Each slot first gets a detached button with a no-op action, so indexes 1, 2, 4 and 5,
        // which have no visible button, still hold a non-null button for the loops and getId calls
        // that follow.
        for (int i = 0; i < menuTitles.length; i++) {
            menuButtons[i] = createMenuButton(menuTitles[i], menuIcons[i], () -> {
            });
        }

        // A coluna esquerda mostra apenas os 8 itens principais.
        int[] visibleMenu = {0, 6, 7, 3, 8, 11, 9, 10};

        for (int i : visibleMenu) {
            // These replace the placeholders at their indexes; the lambda captures the loop value,
            // so each button selects its own section.
            MenuButton button = createMenuButton(menuTitles[i], menuIcons[i], () -> SettingsScreen.this.selectSection(i));
            button.setTag("settings-menu-" + i);

            LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(-1, -2);
            menuParams.setMargins(0, dpToPx(a, 2), dpToPx(a, 10), dpToPx(a, 2));
            menuLayout.addView(button, menuParams);

            menuButtons[i] = button;
        }

        contentScroll = new ScrollView(a);
        contentScroll.setTag("settings-content");
        contentScroll.setId(View.generateViewId());
        contentScroll.setFillViewport(true);
        contentScroll.setClipToPadding(true);
        // Width 0 with weight 1 makes the panel take whatever width the menu column leaves.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, -1, 1f);
        contentParams.leftMargin = dpToPx(a, 10);
        shell.addView(contentScroll, contentParams);

        contentLayout = a.createColumn();
        contentLayout.setPadding(dpToPx(a, 24), dpToPx(a, 14), dpToPx(a, 24), dpToPx(a, 16));
        contentLayout.setBackground(new RoundedBackground(dpToPx(a, 5), 0));
        // With fillViewport set, a short section is stretched to the panel's height, while a long
        // one scrolls.
        contentScroll.addView(contentLayout, new FrameLayout.LayoutParams(-1, -2));

        // Key listeners go on all twelve buttons, the placeholders included, each with its own
        // index.
        for (int i = 0; i < menuButtons.length; i++) {
            menuButtons[i].setOnKeyListener(new IndexedKeyListener(i, 3, this));
        }

        // Foco vertical entre os itens visíveis e principais da coluna esquerda.
        int[] navMenu = {0, 6, 7, 3, 8, 11, 9, 10};
        // Each visible button points up and down to its neighbours in visible order, so the first
        // has no up target and the last no down target; e.g. button 7 goes up to 6 and down to 3.
        for (int pos = 0; pos < navMenu.length; pos++) {
            if (pos > 0) {
                menuButtons[navMenu[pos]].setNextFocusUpId(menuButtons[navMenu[pos - 1]].getId());
            }
            if (pos + 1 < navMenu.length) {
                menuButtons[navMenu[pos]].setNextFocusDownId(menuButtons[navMenu[pos + 1]].getId());
            }
        }

        selectSection(requestedSection);

        // For a hidden section such as 4 the button has no parent, so focus is left as it is.
        if (menuButtons[requestedSection].getParent() != null) {
            menuButtons[requestedSection].requestFocus();
        }
    }

    public final void addSectionTitle(String value) {
        MainActivity a = activity;
        TextView heading = a.createText(value, 21, 0xFFF5F2F3);
        heading.setTypeface(LayoutHelper.getTypeface(a, true));
        heading.setPadding(0, 0, 0, dpToPx(a, 9));
        contentLayout.addView(heading);
    }

    /**
     * Appends a check box bound to a boolean pref under key; it shows the saved value, or
     * defaultValue when none is saved, and saves every change right away.
     */
    public final void addCheckBox(String text, String key, boolean defaultValue) {
        MainActivity a = activity;
        CheckBox checkBox = new CheckBox(a);
        checkBox.setId(View.generateViewId());
        checkBox.setTag("setting-".concat(key));
        checkBox.setText(a.localize(text));
        checkBox.setTextColor(0xFFF5F2F3);
        // Size is given in pixels as 14 times the activity's UI scale, not through dpToPx.
        checkBox.setTextSize(0, LayoutHelper.getUiScale(a) * 14f);
        checkBox.setPadding(dpToPx(a, 20), 0, dpToPx(a, 14), 0);
        // The saved state is applied before the listener is attached, so setting it doesn't write
        // back to prefs.
        checkBox.setChecked(settings.prefs.getBoolean(key, defaultValue));
        checkBox.setButtonTintList(ColorStateList.valueOf(0xFF0878F9));
        checkBox.setBackground(new RoundedBackground(dpToPx(a, 13), 0));
        styleButton(checkBox, 39);
        checkBox.setOnCheckedChangeListener((buttonView, checked) -> settings.prefs.edit().putBoolean(key, checked).apply());
        // Same left-focus rule as addMenuButton: sections 1, 2, 4 and 5 send the left key to
        // button 9, and the others send it to their own menu button.
        int leftFocusTarget = selectedIndex == 1 || selectedIndex == 2 || selectedIndex == 4 || selectedIndex == 5
                ? 9
                : selectedIndex;
        checkBox.setNextFocusLeftId(menuButtons[leftFocusTarget].getId());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, dpToPx(a, 5), 0, 0);
        contentLayout.addView(checkBox, params);
    }
}
