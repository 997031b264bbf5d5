// Stand-in for the real social-insurance backend: the Card area's business codes, the social-security card (BUS05xx).
package stubserver.codes;

import java.util.Map;
import stubserver.Handler;

public final class CardCodes {
    private CardCodes() {
    }

    public static void register(Map<String, Handler> m) {
    }
}
