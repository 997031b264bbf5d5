// Stand-in for the real social-insurance backend: the Face area's business codes, face and unemployment authentication (COF10xx, CSY100x).
package stubserver.codes;

import java.util.Map;
import stubserver.Handler;

public final class FaceCodes {
    private FaceCodes() {
    }

    public static void register(Map<String, Handler> m) {
    }
}
