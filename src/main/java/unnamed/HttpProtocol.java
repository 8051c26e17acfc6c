/*
 * Pairs each HTTP version constant with its identifier string.
 */
package unnamed;

/** HTTP versions by their ALPN names. */
public enum HttpProtocol {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2"),
    H2_PRIOR_KNOWLEDGE("h2_prior_knowledge");

    public final String protocol;

    HttpProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Printing a constant yields its identifier, such as "h2", rather than its name.
     */
    @Override
    public String toString() {
        return protocol;
    }
}
