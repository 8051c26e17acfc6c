package unnamed;

/** What an analytics event is about (a renderer or a media period). */
public interface AnalyticsSource {
}
