/*
 * Supplies the platform's shared TLS object. Each get returns the current static
 * PlatformSecurity.platform value.
 */
package unnamed;

/** The platform's TLS (PlatformSecurity.platform). */
public final class DefaultInstanceProvider implements InstanceProvider {
    public final BaseProviderFactory factory;

    public DefaultInstanceProvider(BaseProviderFactory factory) {
        this.factory = factory;
    }

    @Override
    public Object get() {
        return PlatformSecurity.platform;
    }
}
