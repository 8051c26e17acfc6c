/*
 * Builds the app's screen chrome and shared widgets. Scaling helpers turn design units into
 * pixels, and factory methods build labels, buttons and focus-aware backgrounds from them.
 * buildHeader puts these together into the activity's content layout and, on portrait screens, its
 * root layout. Device checks pick the TV or touch path and detect Dolby Vision, and the emulator
 * result is cached in a static field after the first check. The DNS methods start the tunnel
 * service, store the provider index in preferences, and open a dialog whose refresh runnable is
 * added to the tunnel's listeners and passed to the dismiss hook.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.maxflash.tv.R;
import com.jalrivik.tv.DnsTunnel;
import com.jalrivik.tv.MainActivity;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Holds only static helpers and shared caches and is never instantiated, so every caller shares
 * the cached fonts and emulator flag.
 */
public abstract class LayoutHelper {
    private static final int APP_BG = 0xff101c32;
    private static final int APP_BG_BOTTOM = 0xff070e1c;
    private static final int HEADER = 0xf2070e1c;
    private static final int TOP_TEXT = 0xfff9f9f9;
    /**
     * Reference canvas for getUiScale and addScaledView. On a 1920x1080 screen both ratios are
     * about 1.148, so a 300-wide design box becomes 344 px.
     */
    private static final float DESIGN_WIDTH = 1672f;
    private static final float DESIGN_HEIGHT = 941f;
    /**
     * Reference widths for getDensityScale: the phone width for portrait, and the TV width and
     * height for landscape.
     */
    private static final float PHONE_DESIGN_WIDTH = 360f;
    private static final float TV_DESIGN_WIDTH = 960f;
    private static final float TV_DESIGN_HEIGHT = 540f;
    /**
     * Stays null until isEmulatorDevice first runs, then holds its answer for the rest of the
     * process, so later checks skip the string and package probes.
     */
    public static Boolean emulatorCache;
    /**
     * These are filled lazily by getTypeface, whose synchronized lock guards the first load.
     */
    public static Typeface regularFont;
    public static Typeface boldFont;

    public static void applyScreenBackground(final MainActivity activity) { activity.rootLayout.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {APP_BG, APP_BG_BOTTOM})); SystemUiHelper.apply(activity); }
    /**
     * The result is clamped to at least 1 px, so small or zero inputs never collapse a view. At
     * scale 2.0, 13 becomes 26 px and 0.2 still becomes 1.
     */
    public static int dpToPx(final Context context, final float dp) { return Math.max(1, Math.round(getDensityScale(context) * dp)); }
    /**
     * In portrait, the system density is capped by width/360. A 720 px wide screen with density
     * 2.75 gives min(2.75, 2.0) = 2.0. In landscape the system density is ignored and the screen
     * is fitted to 960x540: 1280x720 gives 1.333.
     */
    public static float getDensityScale(final Context context) { final DisplayMetrics metrics = context.getResources().getDisplayMetrics(); return isPortrait(context) ? Math.min(metrics.density, metrics.widthPixels / PHONE_DESIGN_WIDTH) : Math.min(metrics.widthPixels / TV_DESIGN_WIDTH, metrics.heightPixels / TV_DESIGN_HEIGHT); }
    public static GradientDrawable createRoundedDrawable(final Context context, final int fill, final int border, final float radius) {
        // A border of 0 means no stroke. Otherwise the stroke is 2 scaled units wide, and the
        // radius also goes through dpToPx.
        final GradientDrawable drawable = new GradientDrawable(); drawable.setColor(fill); drawable.setCornerRadius(dpToPx(context, radius)); if(border != 0) drawable.setStroke(dpToPx(context,2), border); return drawable;
    }
    public static TextView createLabel(final Context context, final String text, final float sp) {
        // The size argument goes through the same density scale and is set in raw pixels, so text
        // follows the layout scale rather than the user's font-size setting.
        final TextView view = new TextView(context); view.setText(text); view.setTypeface(getTypeface(context,false)); view.setTextColor(TOP_TEXT); view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(context, sp)); view.setIncludeFontPadding(false); view.setGravity(Gravity.CENTER_VERTICAL); return view;
    }
    public static Button createButton(final Context context, final String text, final String iconName, final boolean primary, final Runnable action) {
        // Minimum sizes are zeroed so the layout params alone set the button size. The optional
        // icon sits at the left, and applyFocusBackground also gives the button a fresh id and
        // makes it focusable.
        final Button button = new Button(context); button.setAllCaps(false); button.setTypeface(getTypeface(context,true)); button.setText(text); button.setTextColor(0xfff9f9f9); button.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(context,13)); button.setMinHeight(0); button.setMinimumHeight(0); button.setMinWidth(0); button.setMinimumWidth(0); button.setGravity(Gravity.CENTER); button.setPadding(dpToPx(context,12),0,dpToPx(context,12),0); button.setIncludeFontPadding(false); button.setSingleLine(true); if(iconName != null) { button.setCompoundDrawables(new IconDrawable2(dpToPx(context,18), 0xfff9f9f9, iconName),null,null,null); button.setCompoundDrawablePadding(dpToPx(context,7)); } applyFocusBackground(button,primary); button.setOnClickListener(new ClickListener(action, 1)); return button;
    }
    public static StateListDrawable createButtonBackground(final Context context, final boolean primary) {
        // StateListDrawable uses the first matching entry, so a focused and pressed button shows
        // the focused look. The empty state set must stay last as the fallback. A primary button
        // keeps the same fill when focused, so only the border shows focus.
        final StateListDrawable drawable = new StateListDrawable(); drawable.addState(new int[]{android.R.attr.state_focused}, createRoundedDrawable(context, primary ? 0xff0878f9 : 0xff2a3e5c, 0xfff9f9f9, 5)); drawable.addState(new int[]{android.R.attr.state_pressed}, createRoundedDrawable(context, 0xff2268bc, 0xfff9f9f9, 5)); drawable.addState(new int[0], createRoundedDrawable(context, primary ? 0xff0878f9 : 0xff182233, Color.TRANSPARENT, 5)); return drawable;
    }
    /**
     * Replaces any existing id with a newly generated one. On API 26+ the system focus highlight
     * is turned off, so only the state-list background marks focus.
     */
    public static void applyFocusBackground(final View view, final boolean primary) { view.setId(View.generateViewId()); view.setFocusable(true); view.setClickable(true); view.setStateListAnimator(null); if(Build.VERSION.SDK_INT >= 26) view.setDefaultFocusHighlightEnabled(false); view.setBackground(createButtonBackground(view.getContext(), primary)); }
    /**
     * Like applyFocusBackground but sets no background. Because it is not focusable in touch mode,
     * a tap clicks at once instead of first taking focus.
     */
    public static void configureFocusableView(final View view) { view.setId(View.generateViewId()); view.setFocusable(true); view.setFocusableInTouchMode(false); view.setClickable(true); view.setStateListAnimator(null); if(Build.VERSION.SDK_INT >= 26) view.setDefaultFocusHighlightEnabled(false); }
    /**
     * Returns true only when the default display reports HDR and lists Dolby Vision among its
     * types. An HDR display without Dolby Vision, or no display service, gives false.
     */
    public static boolean supportsHdr(final Context context) { final Display display = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)) == null ? null : ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY); if(display == null || !display.isHdr()) return false; for(final int type : display.getHdrCapabilities().getSupportedHdrTypes()) if(type == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) return true; return false; }
    /**
     * The radius is in raw pixels, not scaled. The outline is rebuilt from the view's current
     * size, so it follows resizes, and a radius of at least half the side yields a circle.
     */
    public static void clipToRoundedOutline(final View iconView, final float radius) { iconView.setClipToOutline(true); iconView.setOutlineProvider(new android.view.ViewOutlineProvider() { @Override public void getOutline(final View view, final android.graphics.Outline outline) { outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius); } }); }
    // Emulators, TV UI mode, leanback or a missing touchscreen count as TV; otherwise the stored device type decides.
    public static boolean isTvDevice(final Context context) {
        final UiModeManager uiModeManager = (UiModeManager)context.getSystemService(Context.UI_MODE_SERVICE);
        if(isEmulatorDevice(context) || (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK) || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)) return true;
        // The stored device_type override is read only when the context is a MainActivity with
        // appState set; any other context falls through to false.
        if(context instanceof MainActivity && ((MainActivity)context).appState != null && ((MainActivity)context).appState.prefs.getInt("device_type",0) == 1) return true;
        return false;
    }
    private static boolean isEmulatorDevice(final Context context) {
        // Model, hardware and fingerprint are joined and lowercased with Locale.ROOT, so the
        // device's language cannot change how the substrings match.
        if(emulatorCache != null) return emulatorCache; final String signal = (Build.MODEL + ' ' + Build.HARDWARE + ' ' + Build.FINGERPRINT).toLowerCase(Locale.ROOT);
        // Any x86 or x86_64 entry in the supported ABIs also counts as an emulator here.
        if(signal.contains("ldplayer") || signal.contains("goldfish") || signal.contains("ranchu") || signal.contains("vbox") || signal.contains("sdk_gphone") || signal.contains("sdk_phone") || signal.contains("genymotion") || emulatorAbi(Build.SUPPORTED_ABIS) || Build.MODEL.toLowerCase(Locale.ROOT).contains("ldplayer")) return emulatorCache = true;
        // Each package is probed in turn. NameNotFoundException means it is absent, so the loop
        // moves on, and the first one found caches true.
        for(final String packageName : new String[] {"com.ldmnq.launcher3","com.android.ld.appstore"}) try { context.getPackageManager().getPackageInfo(packageName,0); return emulatorCache = true; } catch(final PackageManager.NameNotFoundException ignored) {}
        return emulatorCache = false;
    }
    private static boolean emulatorAbi(final String[] abis) { if(abis == null) return false; for(final String abi : abis) if("x86".equals(abi) || "x86_64".equals(abi)) return true; return false; }
    public static void startDnsService(final MainActivity activity, final int index) {
        // On API 26+ startForegroundService is required for this start. Preferences are updated
        // and the dialog shown only if the start did not throw. A RuntimeException shows a message
        // instead and leaves the stored provider unchanged.
        final Intent intent = new Intent(activity, DnsTunnel.class).putExtra("provider",index);
        try { if(Build.VERSION.SDK_INT >= 26) activity.startForegroundService(intent); else activity.startService(intent); activity.appState.prefs.edit().putInt("dns_provider",index).apply(); showDnsDialog(activity); }
        catch(final RuntimeException ignored) { ChoiceDialogs.showMessage(activity,"Túnel DNS","O Android não conseguiu iniciar o serviço."); }
    }

    public static void showDnsDialog(final MainActivity app) {
        final ChoiceDialogs d = new ChoiceDialogs(app, "Melhorar conexão");
        // The empty status label goes to the MultiTaskRunnable built below, which runs once right
        // away and again whenever the tunnel notifies its listeners.
        final LabelView status = d.style.createText("", 17, 0xfffafcff);
        d.content.addView(status);
        d.setMessage("Se um canal ou filme não abrir, escolha um provedor abaixo. Se o Android pedir permissão, toque em OK. Depois, tente abrir o conteúdo novamente.");
        final DnsProvider[] values = DnsProvider.values();
        final Button[] buttons = new Button[values.length];
        for(int index = 0; index < values.length; index++) {
            final Button button = d.addOption(values[index].displayName, "lock", new TaskRunnable(d,app,index, 5));
            button.setTag("dialog-option-" + index);
            // The icon table is indexed by provider position, so DnsProvider must have no more
            // than four values. mutate() keeps the setBounds call below from touching drawables
            // loaded elsewhere from the same resource.
            final Drawable icon = app.getDrawable(new int[]{
                R.drawable.dns_cloudflare, R.drawable.dns_google,
                R.drawable.dns_quad9, R.drawable.dns_adguard
            }[index]).mutate();
            // setCompoundDrawables draws with the drawable's existing bounds, so they must be set
            // first or the icon stays zero-sized.
            int iconSize = d.style.dp(32);
            icon.setBounds(0, 0, iconSize, iconSize);
            button.setCompoundDrawables(icon, null, null, null);
            button.setCompoundDrawablePadding(d.style.dp(18));
            // -1 is MATCH_PARENT: each option spans the dialog width with a fixed scaled height.
            LinearLayout.LayoutParams optionLp = new LinearLayout.LayoutParams(-1, d.style.dp(48));
            optionLp.topMargin = d.style.dp(5);
            d.content.addView(button, optionLp);
            buttons[index] = button;
        }
        d.addButton("Desconectar", new ClickAction(app, status, 13));
        // Read right after the first addButton and before "Voltar" is added, so child 0 is the
        // "Desconectar" button.
        final View firstAction = d.buttonRow.getChildAt(0);
        final MultiTaskRunnable apply = new MultiTaskRunnable(status, buttons, values, firstAction, 2);
        d.addButton("Voltar", d.dialog::dismiss);
        // The listener is registered before the first run. The same instance goes to the dismiss
        // hook, so both act on one object.
        DnsTunnel.listeners.add(apply);
        apply.run();
        d.onDismiss = new TaskRunnable2(apply, 8);
        // Initial focus goes to the saved provider, clamped to a valid index. A stored 7 with four
        // buttons picks index 3, and a negative value picks 0.
        d.show(buttons[Math.max(0, Math.min(app.appState.prefs.getInt("dns_provider",0), buttons.length -1))]);
    }
    /**
     * Uses the smaller ratio so the design canvas fits inside the screen without stretching either
     * axis.
     */
    public static float getUiScale(final MainActivity activity) { return Math.min(activity.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH, activity.getResources().getDisplayMetrics().heightPixels / DESIGN_HEIGHT); }
    public static void addScaledView(final MainActivity activity, final FrameLayout parent, final View view, final float x, final float y, final float width, final float height) {
        // Design units are scaled by one shared factor. Sizes never go below 1 px, but margins may
        // round to 0. At scale 0.5, a width of 300 gives 150 px.
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Math.max(1, Math.round(getUiScale(activity) * width)), Math.max(1, Math.round(getUiScale(activity) * height)));
        lp.leftMargin = Math.round(getUiScale(activity) * x); lp.topMargin = Math.round(getUiScale(activity) * y); parent.addView(view, lp);
    }
    /**
     * Each weight is loaded from assets once and then reused. The lock stops two threads from
     * loading the same font twice.
     */
    public static synchronized Typeface getTypeface(final Context context, final boolean bold) { if(bold) { if(boldFont == null) boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/disney_bold.otf"); return boldFont; } if(regularFont == null) regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/disney_regular.otf"); return regularFont; }
    /**
     * A square screen counts as landscape, since height must be strictly greater.
     */
    public static boolean isPortrait(final Context context) { return context.getResources().getDisplayMetrics().heightPixels > context.getResources().getDisplayMetrics().widthPixels; }
    public static void buildHeader(final MainActivity a, final String selected) {
        // The phone layout is chosen by orientation alone, not by isTvDevice.
        final boolean phone = isPortrait(a); final LinearLayout top = a.newRow(); top.setPadding(dpToPx(a,phone ? 16 : 26),0,dpToPx(a,phone ? 16 : 26),0); top.setBackgroundColor(HEADER); top.setTag("disney-header"); final LogoView brand = new LogoView(a);
        top.addView(brand,new LinearLayout.LayoutParams(dpToPx(a,phone ? 94 : 100),dpToPx(a,50)));
        if(phone) {
            top.addView(new Space(a),new LinearLayout.LayoutParams(0,1,1));
            top.addView(createAccountButton(a), new LinearLayout.LayoutParams(dpToPx(a,42),dpToPx(a,38)));
        } else {
        // The four arrays are parallel by index. The highlight is chosen by comparing selected
        // with the visible label, not the id.
        final String[] text = {"Início","Buscar","Minha lista","Filmes","Séries","Infantil","Ao vivo"};
        final String[] icon = {"home","search","plus","film","layers","kids","tv"};
        final String[] id = {"home","search","favorites","movie","series","kids","live"};
        final Runnable[] action = {
                new ActivityActionRunnable(a,2),
                new ActivityActionRunnable(a,6),
                new ActivityActionRunnable(a,7),
                new ActivityActionRunnable(a,8),
                new ActivityActionRunnable(a,9),
                new ActivityActionRunnable(a,10),
                new ActivityActionRunnable(a,11)
        };
        for(int i = 0; i < text.length; i++) {
            // Only the live entry is conditional: it is skipped when live content is disabled, and
            // every other entry is always added.
            if(!(id[i].equals("live") && !a.appState.isLiveEnabled())) {
                // FocusIndicatorDrawable replaces the state-list background set by createButton,
                // while the focusability from applyFocusBackground remains.
                final Button b = createButton(a,text[i],icon[i],false,action[i]); final boolean on = selected.equals(text[i]); b.setBackground(new FocusIndicatorDrawable(on, a)); b.setTag("classic-header-" + id[i]); final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2,dpToPx(a,36)); lp.leftMargin = dpToPx(a,5); top.addView(b,lp);
            }
        }
        // The weight-1 spacer takes the leftover width, pushing the account button to the right
        // end.
        top.addView(new Space(a),new LinearLayout.LayoutParams(0,1,1));
        top.addView(createAccountButton(a), new LinearLayout.LayoutParams(dpToPx(a,42),dpToPx(a,38)));
        }
        // Each call appends a new header row to contentLayout, so the caller must clear the layout
        // before rebuilding.
        a.contentLayout.addView(top,new LinearLayout.LayoutParams(-1,dpToPx(a,56)));
        if(phone) {
            final LinearLayout tabs = a.newRow();
            tabs.setTag("disney-phone-catalog-nav");
            tabs.setPadding(dpToPx(a,16),0,dpToPx(a,16),0);
            tabs.setBackgroundColor(HEADER);
            final String[] label = {"Filmes","Séries","Ao vivo"};
            final String[] icon = {"film","layers","tv"};
            final String[] id = {"movie","series","live"};
            // Tabs have zero width and weight 1, so the visible ones share the row equally; when
            // live is hidden the remaining two split it.
            for(int i = 0; i < label.length; i++) {
                if(id[i].equals("live") && !a.appState.isLiveEnabled()) continue;
                final Button tab = createButton(a,label[i],icon[i],false,new ClickAction(a,id[i],9));
                tab.setTag("classic-header-" + id[i]); tab.setContentDescription(label[i]); final boolean on = selected.equals(label[i]); tab.setBackground(new FocusIndicatorDrawable(on, a)); tabs.addView(tab,new LinearLayout.LayoutParams(0,-1,1));
            }
            a.contentLayout.addView(tabs,new LinearLayout.LayoutParams(-1,dpToPx(a,44)));
            final LinearLayout nav = a.newRow();
            nav.setGravity(Gravity.CENTER);
            nav.setTag("disney-bottom-nav");
            nav.setBackgroundColor(0xff080e1b);
            // The "Conta" item shows the avatar instead of an icon, chosen by its settings id
            // below.
            final String[] text = {"Início","Buscar","Minha lista","Conta"};
            final String[] navIcon = {"home","search","heart","profile"};
            final String[] navId = {"home","search","favorites","settings"};
            final Runnable[] action = {
                new ActivityActionRunnable(a,3),
                new ActivityActionRunnable(a,6),
                new ActivityActionRunnable(a,4),
                new ActivityActionRunnable(a,5)};
            for(int i = 0; i < text.length; i++) {
                // The focused state draws a bordered fill. The default state fills only the item
                // matching selected; others get fill 0 and no border.
                final LinearLayout item = a.createColumn(); item.setGravity(Gravity.CENTER); applyFocusBackground(item,false); final StateListDrawable nItem=new StateListDrawable(); nItem.addState(new int[]{android.R.attr.state_focused},createRoundedDrawable(a,0xff2a3e5c,0xfff9f9f9,4)); nItem.addState(new int[0],createRoundedDrawable(a,selected.equals(text[i])?0xff1d304c:0,0,4)); item.setBackground(nItem); item.setTag("classic-header-" + navId[i]); item.setContentDescription(text[i]);
                final View glyph = navId[i].equals("settings") ? createAvatarView(a) : new ImageView(a); if(!navId[i].equals("settings")) ((ImageView)glyph).setImageDrawable(new IconDrawable2(dpToPx(a,21), 0xfff9f9f9, navIcon[i]));
                item.addView(glyph,new LinearLayout.LayoutParams(dpToPx(a,21),dpToPx(a,21)));
                final TextView textView = createLabel(a,text[i],10); textView.setGravity(Gravity.CENTER); item.addView(textView,new LinearLayout.LayoutParams(-1,dpToPx(a,19)));
                // The listener gets the item's index and the whole action array, so a click can
                // run the matching action.
                item.setOnClickListener(new IndexedClickListener(i,1,action));
                nav.addView(item,new LinearLayout.LayoutParams(0,-1,1));
            }
            // The bottom bar is anchored to the root layout's bottom edge. The content's bottom
            // margin is set to the same 58 units so the bar never covers content; both values must
            // change together.
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1,dpToPx(a,58),Gravity.BOTTOM);
            a.rootLayout.addView(nav,lp);
            final FrameLayout.LayoutParams original = (FrameLayout.LayoutParams)a.contentLayout.getLayoutParams();
            original.bottomMargin = dpToPx(a,58); a.contentLayout.setLayoutParams(original);
        }
    }
    public static FrameLayout createAccountButton(MainActivity a) {
        final FrameLayout account=new FrameLayout(a); applyFocusBackground(account,false); account.setBackground(new FocusIndicatorDrawable(false, a)); account.setTag("classic-header-settings");
        // The server name falls back to a fixed label when findActiveServer returns an object with
        // no name.
        account.setContentDescription("Conta e configurações · " + findActiveServer(a).optString("name","Meu servidor"));
        account.addView(createAvatarView(a), new FrameLayout.LayoutParams(dpToPx(a,30),dpToPx(a,30),Gravity.CENTER));
        account.setOnClickListener(new AccountClickListener(a, 0)); return account;
    }
    public static ImageView createAvatarView(MainActivity a) {
        // The default profile icon shows at once. A radius of 100 px is enough to make the small
        // avatar a circle.
        ImageView avatar=new ImageView(a); avatar.setImageDrawable(new IconDrawable2(dpToPx(a,32), 0xfff9f9f9, "profile")); avatar.setScaleType(ImageView.ScaleType.CENTER_CROP); clipToRoundedOutline(avatar,100);
        final String avatarUrl = findActiveServer(a).optString("avatar");
        // optString returns an empty string for a missing key, so Glide runs only when the active
        // server has an avatar.
        if(!avatarUrl.isEmpty()) {
            // Glide is bound to the application context, not the activity, and the URL is resolved
            // against the base URL with a trailing slash.
            final com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> avatarRequest = com.bumptech.glide.Glide.with(a.getApplicationContext()).load(ApiUtils.resolveHttpUrl(avatarUrl,a.appState.baseUrl + "/"));
            final com.bumptech.glide.load.Transformation[] transformations = { new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop() };
            avatarRequest.transform(new com.bumptech.glide.load.MultiTransformation<android.graphics.Bitmap>(transformations)).placeholder(new IconDrawable2(dpToPx(a,32), 0xfff9f9f9, "profile")).into(avatar);
        }
        return avatar;
    }
    /**
     * The live catalog is searched first by id. If it has no match, a stored snapshot is accepted
     * only when both its id and its session equal the current ones, and parse errors are ignored.
     * Otherwise an empty object is returned, so callers' optString defaults apply, and an empty
     * serverId never matches.
     */
    public static JSONObject findActiveServer(final MainActivity a) { for(int i=0;i<a.appState.serverCatalog.length();i++){JSONObject server=a.appState.serverCatalog.optJSONObject(i);if(server!=null&&!a.appState.serverId.isEmpty()&&a.appState.serverId.equals(server.optString("id")))return server;} try{JSONObject stored=new JSONObject(a.appState.prefs.getString("server_display", "{}"));if(!a.appState.serverId.isEmpty()&&a.appState.serverId.equals(stored.optString("id"))&&a.appState.cacheKey.equals(stored.optString("session")))return stored;}catch(Exception ignored){}return new JSONObject(); }
}
