// Stands in for the renamed ZXing copy's FormatException (zalvalin.google.essczxing, not served under this name):
// the symbol's structure or encoded content is not valid.
package zalvalin.google.essczxing;

public final class FormatException extends Exception {

    public FormatException(String message) {
        super(message);
    }
}
