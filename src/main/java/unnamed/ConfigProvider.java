/*
 * Exposes a single getter that supplies a Config to whoever holds the provider.
 */
package unnamed;

public interface ConfigProvider {
    Config getConfig();
}
