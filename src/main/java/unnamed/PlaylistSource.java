package unnamed;

/** The playlist as a list of period ids, playing one first. */
public interface PlaylistSource {
    PeriodIdList getPeriodIds();
}
