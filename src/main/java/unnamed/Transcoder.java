package unnamed;

/** Turns a decoded resource into the type a request asked for. */
public interface Transcoder {
    Resource passthrough(Resource resource, LoadOptions options);
}
