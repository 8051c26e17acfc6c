package unnamed;

/**
 * Pool whose release and acquire are synchronized on a lock.
 */
public final class SynchronizedPool extends BoundedPool
{

  public final Object lock = new Object();

  public SynchronizedPool(int maxPoolSize)
  {
        super(maxPoolSize, 8);
  }

  @Override
  public boolean release(Object instance)
  {
    // One lock guards both calls, so an acquire and a release never interleave.
    synchronized (lock)
    {
      return super.release(instance);
    }
  }

  @Override
  public Object acquire()
  {
    synchronized (lock)
    {
      return super.acquire();
    }
  }

}
