/*
 * A one-method factory that builds a ResourceLoader from a FetchContext.
 */
package unnamed;

public interface ResponseFactory {

    ResourceLoader create(FetchContext context);
}
