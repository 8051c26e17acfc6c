package unnamed;

public abstract class BaseDataSource {
}
