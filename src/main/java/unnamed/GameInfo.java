/*
 * Parses one match object of the sports feed into fixed fields, reading its Portuguese keys with
 * opt calls. Missing keys therefore give empty strings or zero instead of throwing. The channels
 * list comes from the canais array, and entries that are not objects are skipped.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** One match of the sports feed. State 1 is live, 3 ended, anything else not started. */
public final class GameInfo {
    public final String id;
    public final String title;
    public final String league;
    public final String homeTeam;
    public final String awayTeam;
    public final String homeLogoUrl;
    public final String awayLogoUrl;
    public final String leagueLogoUrl;
    public final int homeScore;
    public final int awayScore;
    public final boolean hasScore;
    public final int state;
    public final String minute;
    public final long startSeconds;
    public final String dateText;
    public final List<MediaItemInfo> channels = new ArrayList<>();

    public GameInfo(JSONObject json) {
        id = json.optString("id");
        league = json.optString("campeonato");
        // Without titulo the title falls back to the league name.
        title = json.optString("titulo", league);
        homeTeam = json.optString("mandante");
        awayTeam = json.optString("visitante");
        homeLogoUrl = json.optString("escudo_mandante");
        awayLogoUrl = json.optString("escudo_visitante");
        leagueLogoUrl = json.optString("logo_campeonato");
        // Both keys must be present, because optInt gives 0 for a missing score and a real nil
        // score alike.
        hasScore = json.has("placar_mandante") && json.has("placar_visitante");
        homeScore = json.optInt("placar_mandante");
        awayScore = json.optInt("placar_visitante");
        state = json.optInt("status");
        minute = json.optString("minuto");
        startSeconds = json.optLong("inicio");
        // inicio is in seconds since the epoch and Date takes milliseconds. The day and month
        // follow the default time zone, and 0 means no start time, which gives empty text.
        dateText = startSeconds == 0 ? "" : new SimpleDateFormat("dd/MM", Locale.ROOT).format(new Date(startSeconds * 1000));
        JSONArray list = json.optJSONArray("canais");
        // A missing canais array leaves channels empty.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject channel = list.optJSONObject(i);
            if (channel != null) channels.add(new MediaItemInfo(channel));
        }
    }

    public final String startTimeText() {
        // A zero start gives empty text here too, matching dateText.
        return startSeconds == 0 ? "" : TimeSlot.formatTime(startSeconds);
    }
}
