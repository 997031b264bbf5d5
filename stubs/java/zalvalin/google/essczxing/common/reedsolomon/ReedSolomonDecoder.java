// Stands in for the renamed ZXing copy's ReedSolomonDecoder (zalvalin.google.essczxing, not served under this
// name): hands the correction on to com.google.zxing.common.reedsolomon.ReedSolomonDecoder from com.google.zxing:core.
package zalvalin.google.essczxing.common.reedsolomon;

public final class ReedSolomonDecoder {

    private final com.google.zxing.common.reedsolomon.ReedSolomonDecoder decoder;

    public ReedSolomonDecoder(GenericGF field) {
        decoder = new com.google.zxing.common.reedsolomon.ReedSolomonDecoder(field.field);
    }

    /** Corrects received (data then error-correction codewords) in place; twoS is the count of the latter. */
    public void decode(int[] received, int twoS) throws ReedSolomonException {
        try {
            decoder.decode(received, twoS);
        } catch (com.google.zxing.common.reedsolomon.ReedSolomonException e) {
            throw new ReedSolomonException(e.getMessage());
        }
    }
}
