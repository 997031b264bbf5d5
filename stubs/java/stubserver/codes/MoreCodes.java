// Stand-in for the real social-insurance backend: the More area's business codes, changes, catalogues, case progress, calculators (BUS11xx, PUB23xx, PUB2401, PUB3001, COF1011).
package stubserver.codes;

import java.util.Map;
import stubserver.Handler;

public final class MoreCodes {
    private MoreCodes() {
    }

    public static void register(Map<String, Handler> m) {
    }
}
