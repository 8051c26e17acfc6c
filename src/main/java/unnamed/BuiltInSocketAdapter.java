package unnamed;

/** The platform's own Conscrypt (com.android.org.conscrypt). */
public final class BuiltInSocketAdapter {
    public static final SocketAdapterFactory factory = ProviderSocketAdapter.factoryFor("com.android.org.conscrypt");
}
