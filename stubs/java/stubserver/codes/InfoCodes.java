// Stand-in for the real social-insurance backend: the Info area's business codes, news, search, consulting (PUB22xx), social-insurance info and pension/medical accounts (BUS01xx, BUS10xx).
package stubserver.codes;

import java.util.Map;
import stubserver.Handler;

public final class InfoCodes {
    private InfoCodes() {
    }

    public static void register(Map<String, Handler> m) {
    }
}
