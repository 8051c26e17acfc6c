package unnamed;

/** The plain JDK's TLS, for when the platform's is not wanted. */
public final class FallbackInstanceProvider implements InstanceProvider {
    public final BaseProviderFactory factory;
    Object instance;

    public FallbackInstanceProvider(BaseProviderFactory factory) {
        this.factory = factory;
    }

    @Override
    public synchronized Object get() {
        if (instance == null) instance = new PlatformSecurity();
        return instance;
    }
}
