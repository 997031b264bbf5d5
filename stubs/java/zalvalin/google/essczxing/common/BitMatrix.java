// Stands in for the renamed ZXing copy's BitMatrix (zalvalin.google.essczxing, not served under this name):
// a thin wrapper that hands on to com.google.zxing.common.BitMatrix from com.google.zxing:core.
package zalvalin.google.essczxing.common;

public final class BitMatrix {

    private final com.google.zxing.common.BitMatrix bits;

    private BitMatrix(com.google.zxing.common.BitMatrix bits) {
        this.bits = bits;
    }

    /** image[y][x], true meaning a dark module. */
    public static BitMatrix parse(boolean[][] image) {
        return new BitMatrix(com.google.zxing.common.BitMatrix.parse(image));
    }

    public boolean get(int x, int y) {
        return bits.get(x, y);
    }

    public int getWidth() {
        return bits.getWidth();
    }

    public int getHeight() {
        return bits.getHeight();
    }
}
