/*
 * Creates an instance provider by kind. Kind 0 gives a DefaultInstanceProvider and any other value
 * gives a FallbackInstanceProvider; each receives this factory.
 */
package unnamed;

public final class ProviderFactory extends BaseProviderFactory {

    public final int kind;

    public ProviderFactory(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final InstanceProvider createProvider() {
        switch (kind) {
            case 0: return new DefaultInstanceProvider(this);
            default: return new FallbackInstanceProvider(this);
        }
    }

}
