package unnamed;

public final class TunnelService {
}
