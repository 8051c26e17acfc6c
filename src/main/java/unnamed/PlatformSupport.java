package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Platform facts for TLS; an instance is a pool of up to capacity reusable objects. */
public final class PlatformSupport extends BoundedPool {
    public PlatformSupport(int capacity) {
        super(capacity, 0);
    }

    public static boolean isAndroid() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /** The ALPN names of the protocols, HTTP/1.0 left out as ALPN has no name for it. */
    public static List<String> protocolNames(List protocols) {
        List<String> names = new ArrayList<>();
        for (Object protocol : protocols) {
            if (protocol != HttpProtocol.HTTP_1_0) names.add(((HttpProtocol) protocol).protocol);
        }
        return names;
    }
}
