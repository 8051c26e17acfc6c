/*
 * Abstract data source that adds nothing to BaseDataSource; subclasses supply all behaviour.
 */
package unnamed;

public abstract class AbstractDataSourceBase extends BaseDataSource {}
