// Stand-in for the real social-insurance backend: the table of business codes it answers,
// filled by one class per area in stubserver.codes.
package stubserver;

import java.util.HashMap;
import java.util.Map;
import stubserver.codes.AccountCodes;
import stubserver.codes.CardCodes;
import stubserver.codes.FaceCodes;
import stubserver.codes.InfoCodes;
import stubserver.codes.JobCodes;
import stubserver.codes.MoreCodes;
import stubserver.codes.PayCodes;
import stubserver.codes.StartCodes;

public final class Codes {
    private Codes() {
    }

    /** Every business code (and "AUTH"/"LOGIN") mapped to its handler. */
    public static Map<String, Handler> all() {
        Map<String, Handler> m = new HashMap<>();
        StartCodes.register(m);
        AccountCodes.register(m);
        InfoCodes.register(m);
        CardCodes.register(m);
        PayCodes.register(m);
        JobCodes.register(m);
        MoreCodes.register(m);
        FaceCodes.register(m);
        return m;
    }
}
