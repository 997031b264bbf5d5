// Stands in for the renamed ZXing copy's ReedSolomonException (zalvalin.google.essczxing, not served under this
// name): Reed-Solomon decoding found more errors than it can correct.
package zalvalin.google.essczxing.common.reedsolomon;

public final class ReedSolomonException extends Exception {

    public ReedSolomonException(String message) {
        super(message);
    }
}
