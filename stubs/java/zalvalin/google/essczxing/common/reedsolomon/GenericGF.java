// Stands in for the renamed ZXing copy's GenericGF (zalvalin.google.essczxing, not served under this name):
// names a Galois field of com.google.zxing.common.reedsolomon.GenericGF from com.google.zxing:core.
package zalvalin.google.essczxing.common.reedsolomon;

public final class GenericGF {

    public static final GenericGF DATA_MATRIX_FIELD_256 =
            new GenericGF(com.google.zxing.common.reedsolomon.GenericGF.DATA_MATRIX_FIELD_256);

    final com.google.zxing.common.reedsolomon.GenericGF field;

    private GenericGF(com.google.zxing.common.reedsolomon.GenericGF field) {
        this.field = field;
    }
}
