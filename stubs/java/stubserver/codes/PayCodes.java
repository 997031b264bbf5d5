// Stand-in for the real social-insurance backend: the Pay area's business codes, contributions, medical visits and flexible employment (BUS02xx, BUS03xx, BUS04xx, BUS1202).
package stubserver.codes;

import java.util.Map;
import stubserver.Handler;

public final class PayCodes {
    private PayCodes() {
    }

    public static void register(Map<String, Handler> m) {
    }
}
