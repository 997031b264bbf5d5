// Stands in for the renamed ZXing copy's DecoderResult (zalvalin.google.essczxing, not served under this name):
// a thin wrapper over com.google.zxing.common.DecoderResult from com.google.zxing:core.
package zalvalin.google.essczxing.common;

public final class DecoderResult {

    private final com.google.zxing.common.DecoderResult result;

    public DecoderResult(byte[] rawBytes, String text) {
        result = new com.google.zxing.common.DecoderResult(rawBytes, text, null, null);
    }

    public byte[] getRawBytes() {
        return result.getRawBytes();
    }

    public String getText() {
        return result.getText();
    }
}
