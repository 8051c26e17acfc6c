/*
 * Wraps another iterator and passes each element through the subclass's transform. hasNext and
 * remove go straight to the delegate, so removal affects the delegate's source.
 */
package unnamed;

import java.util.Iterator;

public abstract class MappingIterator implements Iterator {
  public final Iterator delegate;

  public MappingIterator(Iterator delegate) {
    // A null delegate is rejected here rather than on first use.
    if (delegate == null) {
      throw new NullPointerException();
    }
    this.delegate = delegate;
  }

  @Override
  public final boolean hasNext() {
    return this.delegate.hasNext();
  }

  @Override
  public final Object next() {
    return transform(this.delegate.next());
  }

  @Override
  public final void remove() {
    this.delegate.remove();
  }

  public abstract Object transform(Object obj);
}
