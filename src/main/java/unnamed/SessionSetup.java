package unnamed;

/** Before the profile list: the panel's servers, so profiles can name and check theirs. */
public final class SessionSetup {
    public static void prepare(IptvRepository session) throws Exception {
        session.refreshServers();
    }
}
