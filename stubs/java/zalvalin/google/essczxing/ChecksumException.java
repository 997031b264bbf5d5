// Stands in for the renamed ZXing copy's ChecksumException (zalvalin.google.essczxing, not served under this name):
// error correction could not repair the codewords.
package zalvalin.google.essczxing;

public final class ChecksumException extends Exception {

    private ChecksumException() {
        super("error correction failed");
    }

    public static ChecksumException getChecksumInstance() {
        return new ChecksumException();
    }
}
