// Stand-in for the real social-insurance backend: one business code's handler.
package stubserver;

@FunctionalInterface
public interface Handler {
    Reply handle(Req r, Store s);
}
