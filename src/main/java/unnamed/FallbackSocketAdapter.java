package unnamed;

/** BouncyCastle's JSSE, when an app ships it. */
public final class FallbackSocketAdapter {
    public static final SocketAdapterFactory factory = ProviderSocketAdapter.factoryFor("org.bouncycastle.jsse");
}
