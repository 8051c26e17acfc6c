/*
 * Builds and fills the home screen: a banner that cycles through featured titles, a row of brand
 * tiles and horizontal content rows. buildUi lays out the views, hides the content behind a
 * preparing overlay and then calls reloadHome. reloadHome works on the parse pool. It can show the
 * saved startup snapshot first, then builds the filtered and sorted catalog, and showHome posts
 * the resulting lists to the main thread as a ShowHomeTask tagged with the request id.
 * renderFeatured draws the item at currentIndex and starts a details fetch for it.
 * dismissPreparing reveals the content, and saveSnapshot writes the lists back under the
 * preference key that reloadHome reads.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.maxflash.tv.R;
import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen with a featured banner, brand shortcuts and content rows.
 */
public final class HomePage {
	public static final int ZERO = 0;
	public final MainActivity activity; public final IptvRepository appContext;
	/**
	 * Titles the banner cycles through; currentIndex always points into this list while it is
	 * non-empty.
	 */
	public final ArrayList<CatalogItem> featuredItems = new ArrayList<>();
	/**
	 * detailCache is keyed by "kind:id"; saveSnapshot copies the entries for featured items.
	 * renderFeatured skips a details fetch for any key already in loadedKeys.
	 */
	public final HashMap<String,JSONObject> detailCache = new HashMap<>(); public final HashSet<String> loadedKeys = new HashSet<>();
	/**
	 * readyToReveal starts true. dismissPreparing also needs loaded and at least one featured
	 * item, but an M3U list (only channels, nothing to feature) shows renderFeatured's empty banner.
	 */
	public boolean loaded; public boolean readyToReveal = true; public int requestId;
	/**
	 * Image URL last handed to Glide, so re-rendering the same item does not reload the banner.
	 */
	public String lastBackdrop = ""; public int currentIndex;
	/**
	 * Both futures are cancelled with interruption whenever reloadHome starts a new request.
	 */
	public Future loadFuture, detailsFuture;
	/**
	 * An empty pendingKey means no details fetch is in flight. startTime is set in buildUi for the
	 * timing log in dismissPreparing.
	 */
	public String pendingKey = ""; public long startTime;
	public ScrollView scrollView; public LinearLayout contentLayout, dotsLayout, rowsLayout; public FrameLayout bannerFrame;
	public ImageView bannerImage; public TextView titleView, metaView, overviewView;
	public Button playButton, detailsButton; public PreparingOverlay preparingOverlay;
	/**
	 * compactLayout is true in portrait and picks the smaller sizes throughout buildUi and addRow.
	 */
	public boolean compactLayout, featureEnabled;

	/**
	 * appContext is the activity's shared appState, which holds the pools, preferences, caches and
	 * catalog.
	 */
	public HomePage(MainActivity activity) { this.activity = activity; appContext = activity.appState; }

	public final void buildUi() {
		activity.switchScreen("home", false); activity.contentLayout.setPadding(ZERO, ZERO, ZERO, ZERO);
		// These flags are read once per build, so a rotation only takes effect when buildUi runs
		// again.
		LayoutHelper.applyScreenBackground(activity); compactLayout = LayoutHelper.isPortrait(activity); featureEnabled = appContext.isLiveEnabled();
		LayoutHelper.buildHeader(activity, "Início"); scrollView = new ScrollView(activity); scrollView.setTag("home-scroll");
		scrollView.setFillViewport(true); scrollView.setClipToPadding(false); scrollView.setVerticalScrollBarEnabled(false);
		// Height 0 with weight 1 makes the scroll view take all space left under the header.
		activity.contentLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1f));
		// Horizontal padding is 14dp in portrait and 30dp in landscape; the bottom padding is
		// 26dp.
		contentLayout = activity.createColumn(); contentLayout.setPadding(LayoutHelper.dpToPx(activity,compactLayout?14:30),LayoutHelper.dpToPx(activity,8),LayoutHelper.dpToPx(activity,compactLayout?14:30),LayoutHelper.dpToPx(activity,26)); scrollView.addView(contentLayout);
		bannerFrame = new FrameLayout(activity); bannerFrame.setTag("home-banner"); LayoutHelper.clipToRoundedOutline(bannerFrame, 5);
		// The banner is taller in portrait (360dp) than in landscape (240dp).
		contentLayout.addView(bannerFrame, new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(activity,compactLayout?360:240)));
		bannerImage = new ImageView(activity); bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		bannerFrame.addView(bannerImage, new FrameLayout.LayoutParams(-1, -1));
		// The shade runs bottom-to-top in portrait, where the info column spans the full width at
		// the bottom, and left-to-right in landscape, where the column is 450dp wide.
		View shade = new View(activity); shade.setBackground(new GradientDrawable(compactLayout?GradientDrawable.Orientation.BOTTOM_TOP:GradientDrawable.Orientation.LEFT_RIGHT,new int[]{0xFF080F1D,0x20080F1D,0x00080F1D}));
		bannerFrame.addView(shade, new FrameLayout.LayoutParams(-1,-1));
		LinearLayout info = activity.createColumn(); info.setPadding(LayoutHelper.dpToPx(activity,22),LayoutHelper.dpToPx(activity,14),LayoutHelper.dpToPx(activity,18),LayoutHelper.dpToPx(activity,20)); info.setGravity(Gravity.BOTTOM);
		FrameLayout.LayoutParams infoP = new FrameLayout.LayoutParams(compactLayout?-1:LayoutHelper.dpToPx(activity,450), -1, Gravity.BOTTOM); bannerFrame.addView(info, infoP);
		titleView = LayoutHelper.createLabel(activity,"",compactLayout?25:31); titleView.setTypeface(LayoutHelper.getTypeface(activity,true)); titleView.setMaxLines(2); info.addView(titleView);
		metaView=LayoutHelper.createLabel(activity,"",11); metaView.setTextColor(0xFFBAC2D0); LinearLayout.LayoutParams mp=new LinearLayout.LayoutParams(-1,-2); mp.topMargin=LayoutHelper.dpToPx(activity,7); info.addView(metaView,mp);
		overviewView=LayoutHelper.createLabel(activity,"",13); overviewView.setMaxLines(compactLayout?2:3); mp=new LinearLayout.LayoutParams(-1,-2); mp.topMargin=LayoutHelper.dpToPx(activity,8); info.addView(overviewView,mp);
		LinearLayout actions = activity.newRow(); mp=new LinearLayout.LayoutParams(-1,LayoutHelper.dpToPx(activity,42)); mp.topMargin=LayoutHelper.dpToPx(activity,14); info.addView(actions,mp);
		// The integer passed to each ButtonClickListener selects its action: 2 play, 3 details, 4
		// and 5 previous and next, 6 leave, 7 intro skip.
		playButton = LayoutHelper.createButton(activity,"Assistir","play",true,new ButtonClickListener(this,2)); detailsButton=LayoutHelper.createButton(activity,"Detalhes","info",false,new ButtonClickListener(this,3));
		actions.addView(playButton,new LinearLayout.LayoutParams(0,-1,1)); LinearLayout.LayoutParams dp=new LinearLayout.LayoutParams(0,-1,1); dp.leftMargin=LayoutHelper.dpToPx(activity,8); actions.addView(detailsButton,dp);
		LinearLayout selectors=activity.newRow(); selectors.setGravity(Gravity.CENTER); Button prev=LayoutHelper.createButton(activity,"‹",null,false,new ButtonClickListener(this,4)); prev.setTag("home-banner-previous"); prev.setContentDescription("Destaque anterior");
		selectors.addView(prev,new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity,40),LayoutHelper.dpToPx(activity,32))); dotsLayout=activity.newRow(); dotsLayout.setGravity(Gravity.CENTER); selectors.addView(dotsLayout,new LinearLayout.LayoutParams(-2,LayoutHelper.dpToPx(activity,32)));
		Button next=LayoutHelper.createButton(activity,"›",null,false,new ButtonClickListener(this,5)); next.setTag("home-banner-next"); next.setContentDescription("Próximo destaque");
		selectors.addView(next,new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity,40),LayoutHelper.dpToPx(activity,32))); contentLayout.addView(selectors,new LinearLayout.LayoutParams(-1,LayoutHelper.dpToPx(activity,38)));
		// names and icons are parallel arrays, so entry i of each describes the same tile; both
		// must keep the same length.
		LinearLayout brandRow = activity.newRow(); String[] names={"Disney","Pixar","Marvel","Star Wars","National Geographic"}; int[] icons={R.drawable.disney_brand_disney,R.drawable.disney_brand_pixar,R.drawable.disney_brand_marvel,R.drawable.disney_brand_star_wars,R.drawable.disney_brand_national_geographic};
		// Each tile passes its brand name with code 3 to a ChannelClickListener.
		for(int i=ZERO;i<names.length;i++){ ImageView brand=new ImageView(activity); brand.setImageResource(icons[i]); brand.setScaleType(ImageView.ScaleType.FIT_CENTER); LayoutHelper.applyFocusBackground(brand,false); LayoutHelper.clipToRoundedOutline(brand,8); brand.setContentDescription(names[i]); brand.setOnClickListener(new ChannelClickListener(this,names[i],3)); LinearLayout.LayoutParams bp=new LinearLayout.LayoutParams(0,LayoutHelper.dpToPx(activity,compactLayout?48:90),1f); bp.setMargins(LayoutHelper.dpToPx(activity,3),ZERO,LayoutHelper.dpToPx(activity,3),ZERO); brandRow.addView(brand,bp); }
		contentLayout.addView(brandRow); rowsLayout=activity.createColumn(); contentLayout.addView(rowsLayout);
		activity.onLeaveAction=new ButtonClickListener(this,6);
		// INVISIBLE keeps the content laid out behind the overlay. The overlay is clickable and
		// takes focus, so input cannot reach the hidden screen until dismissPreparing removes it.
		activity.introSkipAction=new ButtonClickListener(this,7); startTime=android.os.SystemClock.uptimeMillis(); preparingOverlay=new PreparingOverlay(activity); preparingOverlay.setTag("home-preparing"); preparingOverlay.setMessage("Preparando seus destaques…","O restante do catálogo continuará atualizando em segundo plano."); preparingOverlay.progressBar.setVisibility(View.GONE); preparingOverlay.setClickable(true); preparingOverlay.setFocusableInTouchMode(true); activity.contentLayout.setVisibility(View.INVISIBLE); activity.rootLayout.addView(preparingOverlay,new FrameLayout.LayoutParams(-1,-1)); preparingOverlay.requestFocus();
		// Runs last because the load fills views created above.
		reloadHome();
	}

	public final void reloadHome() {
		// Bumping requestId gives the new load its own id, which is passed on to ShowHomeTask and
		// the details fetch. instant is true only while loaded is still false, so the snapshot is
		// tried only before a first load completes.
		final int id=++requestId; if(loadFuture!=null) loadFuture.cancel(true); if(detailsFuture!=null) detailsFuture.cancel(true); pendingKey=""; final boolean instant=!loaded; final HomeFilter filter=buildFilter();
		loadFuture=appContext.parsePool.submit(()->{
			HashMap<String,JSONObject> details=new HashMap<>();
			// readCachedHome returns null when there is no usable snapshot. The four arrays are
			// merged and de-duplicated by kind:id with the first copy kept: a movie in both
			// "features" and "recent" shows once. Any JSONException drops the snapshot and the
			// catalog build continues.
			if(instant) try { JSONObject cached=ApiUtils.readCachedHome(filter,appContext.prefs.getString("home_startup_snapshot_v3",""),System.currentTimeMillis()); if(cached!=null){ ArrayList<CatalogItem> features=new ArrayList<>(); for(String k:new String[]{"features","recent","series","kids"}) features.addAll(parseItems(cached.getJSONArray(k))); JSONObject d=cached.getJSONObject("details"); for(Iterator<String> it=d.keys();it.hasNext();) { String key=it.next(); details.put(key,d.getJSONObject(key)); } if(!features.isEmpty()){ ArrayList<CatalogItem> unique=new ArrayList<>(); HashSet<String> seen=new HashSet<>(); for(CatalogItem item:features) if(seen.add(item.kind+":"+item.id)) unique.add(item); showHome(id,filter,unique,parseItems(cached.getJSONArray("recent")),Collections.emptyList(),Collections.emptyList(),details); } } } catch(JSONException ignored) { }
			ArrayList<CatalogItem> source=new ArrayList<>();
			// Only movie and series categories are scanned. An interrupt from a newer reloadHome
			// ends the task without showing anything.
			for(String kind:new String[]{"movie","series"}) for(CatalogItem item:appContext.categoryItems.getOrDefault(kind,Collections.emptyList())) { if(Thread.currentThread().isInterrupted()) return; if(filter.accepts(kind,item.name,item.genreKeys)) source.add(item); }
			// reversed applies to the whole chain, so both keys sort descending: the highest int
			// key first, ties broken by the larger long key.
			source.sort(Comparator.comparingInt(new IntKeyExtractor(1)).thenComparingLong(new LongSortKey(1)).reversed());
			ArrayList<CatalogItem> recent=new ArrayList<>(); HashSet<String> names=new HashSet<>();
			// De-duplicates by kind and normalized name, keeping the first entry, the best-ranked
			// one after the sort above.
			for(CatalogItem item:source) { if(Thread.currentThread().isInterrupted()) return; if(names.add(item.kind+":"+NameNormalizer.normalize(item.name))) recent.add(item); }
			// Nothing passed the filter: keep the home already shown from the snapshot.
			if(recent.isEmpty()&&!details.isEmpty()) return;
			// Despite its name this list holds both kinds, re-sorted by the long key alone,
			// descending.
			ArrayList<CatalogItem> series=new ArrayList<>(recent); series.sort(Comparator.comparingLong(new LongSortKey(1)).reversed());
			// History and offline entries fill the last two list slots of showHome.
			showHome(id,filter,recent,series,appContext.cacheDatabase.listHistory(appContext.cacheKey,null,true),appContext.cacheDatabase.queryOffline(appContext.cacheKey),details);
		});
	}
	/**
	 * Adding the size before the modulo keeps the index non-negative: with 6 items at index 0,
	 * delta -1 gives (0-1+6)%6 = 5.
	 */
	public final void shiftFeatured(int delta){ if(featuredItems.isEmpty()) return; currentIndex=(currentIndex+delta+featuredItems.size())%featuredItems.size(); renderFeatured(); }
	/**
	 * The kids list takes at most 24 items. For each item, its genre keys are turned into names
	 * through the filter's map for its kind, keys without a name are skipped, and the space-joined
	 * names are tested with matchesFilter.
	 */
	public final void showHome(int id,HomeFilter filter,ArrayList<CatalogItem> recent,ArrayList<CatalogItem> series,List<?> liveCategories,List<?> liveItems,HashMap<String,JSONObject> details){ ArrayList<CatalogItem> movies=filterByKind("movie",recent); ArrayList<CatalogItem> tv=filterByKind("series",recent); ArrayList<CatalogItem> kids=new ArrayList<>(); for(CatalogItem item:recent) { if(kids.size()==24) break; JSONObject js=item.json; String kind=item.kind; Set<String> keys=item.genreKeys; Map<String,String> names=kind.equals("movie")?filter.movieGenreNames:filter.seriesGenreNames; StringBuilder categories=new StringBuilder(); for(String key:keys){ String value=names.get(key); if(value!=null) categories.append(value).append(' '); } if(StatusPatterns.matchesFilter(categories.toString().trim(),js)) kids.add(item); }
		// Runs on a worker thread, so the view update is posted to the main handler. The banner
		// takes the first six items of recent.
		ArrayList<CatalogItem> featured=new ArrayList<>(recent.subList(0,Math.min(6,recent.size()))); activity.mainHandler.post(new ShowHomeTask(this,id,filter,details,recent,featured,series,tv,kids,liveCategories,movies,liveItems)); }
	/**
	 * With nothing featured, placeholder text is shown and both buttons are disabled. The image
	 * and meta line are left as they were.
	 */
	public final void renderFeatured(){ if(featuredItems.isEmpty()){ titleView.setText("Seu catálogo"); overviewView.setText("Explore os conteúdos disponíveis pelo menu."); playButton.setEnabled(false); detailsButton.setEnabled(false); return; }
		// Cached details are used for at most one day.
		CatalogItem item=featuredItems.get(currentIndex); String kind=item.kind,title=item.name,key=kind+":"+item.id; JSONObject details=detailCache.get(key); if(details==null){ CachedInfo entry=appContext.infoCache.get(appContext.infoKey(item)); details=entry!=null&&System.currentTimeMillis()-entry.fetchedAt<86400000L?(entry.info!=null?entry.info:item.json):item.json; }
		// The year comes from the title or details, with releaseYear as fallback when that gives
		// 0. The image falls back to item.imageUrl when none is found in the details, and GIF
		// animation is turned off for the banner.
		titleView.setText(NameNormalizer.displayName(title)); overviewView.setText(StatusPatterns.description(details)); int year=NameNormalizer.extractYear(title,details); if(year==0) year=item.releaseYear(); metaView.setText(VodControls.joinNonEmpty(year>0?String.valueOf(year):"",firstNonEmptyString(details,"genre"),firstNonEmptyString(details,"duration"))); String image=StatusPatterns.extract(details); if(image.isEmpty()) image=item.imageUrl; if(!image.equals(lastBackdrop)){ lastBackdrop=image; com.bumptech.glide.Glide.with(activity).load(image).centerCrop().set(com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION,true).listener(new ImageLoadListener(this)).into(bannerImage); }
		// The dots are rebuilt on every render, so focus is moved back to the current dot if the
		// old dots held it. Only one details fetch runs at a time: a new one starts only when the
		// key is not yet loaded and pendingKey is empty.
		playButton.setEnabled(true); detailsButton.setEnabled(true); boolean focused=dotsLayout.hasFocus(); dotsLayout.removeAllViews(); for(int i=ZERO;i<featuredItems.size();i++){ View dot=new HighlightDot(activity,i==currentIndex); int index=i; dot.setOnClickListener(new IndexedClickListener(index,0,this)); dot.setContentDescription("Destaque "+(i+1)); dotsLayout.addView(dot,new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity,24),LayoutHelper.dpToPx(activity,26))); } if(focused) dotsLayout.getChildAt(currentIndex).requestFocus(); if(!loadedKeys.contains(key) && pendingKey.isEmpty()){ pendingKey=key; int id=requestId; detailsFuture=appContext.fetchPool.submit(new UiTaskRunnable(this,item,id,key)); } }
	/**
	 * Empty lists add no label or row. At most 24 items are shown, with item widths of 112 or 156
	 * passed to RowAdapter by orientation.
	 */
	public final void addRow(String title,List<CatalogItem> items){ if(items.isEmpty()) return; TextView label=LayoutHelper.createLabel(activity,title,compactLayout?17:19); label.setTypeface(LayoutHelper.getTypeface(activity,true)); LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(-1,LayoutHelper.dpToPx(activity,36)); lp.topMargin=LayoutHelper.dpToPx(activity,16); rowsLayout.addView(label,lp); RecyclerView row=new RecyclerView(activity); row.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false)); row.setItemAnimator(null); row.setClipToPadding(false); row.setAdapter(new RowAdapter(activity,new ArrayList<>(items.subList(0,Math.min(24,items.size()))),compactLayout?112:156)); rowsLayout.addView(row,new LinearLayout.LayoutParams(-1,LayoutHelper.dpToPx(activity,compactLayout?188:250))); }
	/**
	 * Reveals the content once, and only after loading has finished and something is featured
	 * (or the account is an M3U list, which has no titles to feature).
	 * Clearing preparingOverlay makes later calls return early.
	 */
	public final void dismissPreparing(){ if(!readyToReveal||!loaded||(featuredItems.isEmpty()&&appContext.m3uUrl.isEmpty())||preparingOverlay==null)return;
		activity.rootLayout.removeView(preparingOverlay);preparingOverlay=null;activity.contentLayout.setVisibility(View.VISIBLE);
		// Focus moves to the play button only in landscape.
		if(!compactLayout)playButton.requestFocus();
		// Logs the milliseconds between buildUi and the first reveal.
		android.util.Log.i("DisneyHome","firstVisibleMs="+(android.os.SystemClock.uptimeMillis()-startTime));}
	/**
	 * Uses the shared detailCache, not a per-call map.
	 */
	public final void saveSnapshot(HomeFilter filter,ArrayList<CatalogItem> features,ArrayList<CatalogItem> recent,ArrayList<CatalogItem> series,ArrayList<CatalogItem> kids){ HashMap<String,JSONObject> details=detailCache;
		// Nothing is written when features is empty or the payload comes back empty. Only details
		// of featured items are kept, and recent, series and kids are capped at 40, 20 and 20
		// items.
		if(features.isEmpty())return; try { HashMap<String,JSONObject> selected=new HashMap<>(); for(CatalogItem item:features){ String key=item.kind+":"+item.id; if(details.containsKey(key)) selected.put(key,details.get(key)); } String payload=ApiUtils.serializeHomeCache(filter,new JSONObject().put("features",toJson(features)).put("recent",toJson(recent.subList(0,Math.min(40,recent.size())))).put("series",toJson(series.subList(0,Math.min(20,series.size())))).put("kids",toJson(kids.subList(0,Math.min(20,kids.size())))).put("details",new JSONObject(selected)),System.currentTimeMillis()); if(!payload.isEmpty()) appContext.prefs.edit().putString("home_startup_snapshot_v3",payload).apply(); }catch(JSONException ignored){} }
	/**
	 * Takes the later of "added" and "last_modified", and 0 when both are missing.
	 */
	public static long latestTimestamp(CatalogItem item){return Math.max(item.json.optLong("added",0),item.json.optLong("last_modified",0));}
	/**
	 * Returns the first key whose lookup is non-empty, or "" when none is.
	 */
	public static String firstNonEmptyString(JSONObject json,String... keys){for(String key:keys){String v=StatusPatterns.lookup(key,json);if(!v.isEmpty())return v;}return"";}
	/**
	 * Every element needs "kind" and "item"; a missing one throws JSONException, which makes
	 * reloadHome drop the snapshot.
	 */
	public static ArrayList<CatalogItem> parseItems(JSONArray array)throws JSONException{ArrayList<CatalogItem>items=new ArrayList<>();for(int i=0;i<array.length();i++){JSONObject o=array.getJSONObject(i);items.add(new CatalogItem(o.getString("kind"),o.getJSONObject("item")));}return items;}
	/**
	 * Keeps the source order.
	 */
	public static ArrayList<CatalogItem> filterByKind(String kind,ArrayList<CatalogItem> source){ArrayList<CatalogItem> result=new ArrayList<>();for(CatalogItem item:source)if(item.kind.equals(kind))result.add(item);return result;}
	/**
	 * Writes the same {kind, item} shape that parseItems reads back.
	 */
	public static JSONArray toJson(List<CatalogItem>items)throws JSONException{JSONArray a=new JSONArray();for(CatalogItem i:items)a.put(new JSONObject().put("kind",i.kind).put("item",i.json));return a;}
	/**
	 * The first argument joins cacheKey, the stored signature and remoteRevision, so a change in
	 * any one gives a different string. The hidden and adult sets come from preferences, and the
	 * maps turn category ids into names for the kids match in showHome.
	 */
	public final HomeFilter buildFilter(){HashMap<String,String>movie=new HashMap<>(),series=new HashMap<>();for(CategoryItem item:appContext.categoryNames.getOrDefault("movie",Collections.emptyList()))movie.put(item.id,item.name);for(CategoryItem item:appContext.categoryNames.getOrDefault("series",Collections.emptyList()))series.put(item.id,item.name);return new HomeFilter(appContext.cacheKey+"|"+appContext.prefs.getString("signature","")+"|"+appContext.remoteRevision,appContext.prefs.getStringSet("hidden_movie",Collections.emptySet()),appContext.prefs.getStringSet("hidden_series",Collections.emptySet()),appContext.prefs.getStringSet("adult_categories",Collections.emptySet()),movie,series);}
}
