package unnamed;

import java.security.MessageDigest;

/** The key of a model that is its own identity: equal models, equal keys. */
public final class ModelKey implements Key {
    public final Object model;

    public ModelKey(Object model) {
        NullChecks.checkNotNull(model, "Argument must not be null");
        this.model = model;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.model.toString().getBytes(CharsetConstants.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelKey && this.model.equals(((ModelKey) o).model);
    }

    @Override
    public int hashCode() {
        return this.model.hashCode();
    }
}
