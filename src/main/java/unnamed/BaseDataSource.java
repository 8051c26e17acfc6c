package unnamed;

/** A network data source on Media3's base, which tells transfer listeners about each read. */
public abstract class BaseDataSource extends androidx.media3.datasource.BaseDataSource {
    protected BaseDataSource() {
        super(true);
    }
}
