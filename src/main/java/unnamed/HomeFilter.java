package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * What the home screen may show: titles outside hidden and adult categories. scope names the
 * account and these settings, so a saved home snapshot is reused only under the same ones.
 */
public final class HomeFilter {
    public final String scope;
    public final Set<String> hiddenMovie;
    public final Set<String> hiddenSeries;
    public final Set<String> adult;
    public final Map<String, String> movieGenreNames;
    public final Map<String, String> seriesGenreNames;

    public HomeFilter(String scope, Set<String> hiddenMovie, Set<String> hiddenSeries, Set<String> adult, Map<String, String> movieGenreNames, Map<String, String> seriesGenreNames) {
        this.hiddenMovie = hiddenMovie;
        this.hiddenSeries = hiddenSeries;
        this.adult = adult;
        this.movieGenreNames = movieGenreNames;
        this.seriesGenreNames = seriesGenreNames;
        this.scope = IptvRepository.sha256Hex(scope + "|" + new java.util.TreeSet<>(hiddenMovie) + "|" + new java.util.TreeSet<>(hiddenSeries) + "|" + new java.util.TreeSet<>(adult));
    }

    public final boolean accepts(String kind, String name, Set<String> categoryIds) {
        return Collections.disjoint(categoryIds, kind.equals("movie") ? hiddenMovie : hiddenSeries)
                && Collections.disjoint(categoryIds, adult) && !StringUtil.isAdult(name);
    }
}
