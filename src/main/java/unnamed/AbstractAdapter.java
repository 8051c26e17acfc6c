/*
 * Abstract base class that adds nothing to what NullChecks provides.
 */
package unnamed;

public abstract class AbstractAdapter extends NullChecks {}
