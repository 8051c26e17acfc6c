package unnamed;

public interface TypeIdSource {
}
