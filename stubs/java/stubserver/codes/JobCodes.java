// Stand-in for the real social-insurance backend: the Job area's business codes, jobs and training (PUB2213-2219, PUB2301, PUB2002).
package stubserver.codes;

import java.util.Map;
import stubserver.Handler;

public final class JobCodes {
    private JobCodes() {
    }

    public static void register(Map<String, Handler> m) {
    }
}
