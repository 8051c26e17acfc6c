/*
 * Abstract base that adds nothing to NullChecks, so subclasses get its behaviour unchanged.
 */
package unnamed;

public abstract class BaseDelegate extends NullChecks {}
