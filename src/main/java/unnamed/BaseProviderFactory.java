package unnamed;

/** Makes InstanceProviders; which one is the subclass's choice. */
public abstract class BaseProviderFactory {
    public abstract InstanceProvider createProvider();
}
