// Stands in for the Data Matrix BitMatrixParser beside Decoder_2 in the renamed ZXing copy (zalvalin.google.essczxing,
// not served under this name; com.google.zxing:core keeps its own package-private). Written from ISO/IEC 16022
// ECC 200: the symbol size gives the version, the finder and alignment patterns around each data region are dropped,
// and the codewords are read back in the order of the standard's module placement (Annex F).
package zalvalin.google.essczxing.datamatrix.decoder;

import zalvalin.google.essczxing.FormatException;
import zalvalin.google.essczxing.common.BitMatrix;

public final class BitMatrixParser {

    private final BitMatrix bits;
    private final Version version;
    private int numRows;
    private int numColumns;
    // for each module of the mapping matrix: codeword index * 8 + bit (0 = most significant), or -1
    private int[] placement;

    public BitMatrixParser(BitMatrix bits) throws FormatException {
        this.bits = bits;
        version = Version.getVersionForDimensions(bits.getHeight(), bits.getWidth());
    }

    public Version getVersion() {
        return version;
    }

    public byte[] readCodewords() throws FormatException {
        int regionsDown = version.symbolRows / (version.regionRows + 2);
        int regionsAcross = version.symbolColumns / (version.regionColumns + 2);
        numRows = regionsDown * version.regionRows;
        numColumns = regionsAcross * version.regionColumns;
        placement = new int[numRows * numColumns];
        java.util.Arrays.fill(placement, -1);
        place();

        byte[] result = new byte[version.getTotalCodewords()];
        for (int row = 0; row < numRows; row++) {
            for (int col = 0; col < numColumns; col++) {
                int owner = placement[row * numColumns + col];
                if (owner < 0) {
                    continue;
                }
                int codeword = owner >> 3;
                if (codeword >= result.length) {
                    throw new FormatException("codeword outside the symbol");
                }
                int symbolRow = (row / version.regionRows) * (version.regionRows + 2) + 1 + row % version.regionRows;
                int symbolCol = (col / version.regionColumns) * (version.regionColumns + 2) + 1
                        + col % version.regionColumns;
                if (bits.get(symbolCol, symbolRow)) {
                    result[codeword] |= (byte) (0x80 >> (owner & 7));
                }
            }
        }
        return result;
    }

    private void place() {
        int chr = 0;
        int row = 4;
        int col = 0;
        do {
            if (row == numRows && col == 0) {
                corner(chr++, new int[] {numRows - 1, 0, numRows - 1, 1, numRows - 1, 2, 0, numColumns - 2,
                        0, numColumns - 1, 1, numColumns - 1, 2, numColumns - 1, 3, numColumns - 1});
            }
            if (row == numRows - 2 && col == 0 && numColumns % 4 != 0) {
                corner(chr++, new int[] {numRows - 3, 0, numRows - 2, 0, numRows - 1, 0, 0, numColumns - 4,
                        0, numColumns - 3, 0, numColumns - 2, 0, numColumns - 1, 1, numColumns - 1});
            }
            if (row == numRows - 2 && col == 0 && numColumns % 8 == 4) {
                corner(chr++, new int[] {numRows - 3, 0, numRows - 2, 0, numRows - 1, 0, 0, numColumns - 2,
                        0, numColumns - 1, 1, numColumns - 1, 2, numColumns - 1, 3, numColumns - 1});
            }
            if (row == numRows + 4 && col == 2 && numColumns % 8 == 0) {
                corner(chr++, new int[] {numRows - 1, 0, numRows - 1, numColumns - 1, 0, numColumns - 3,
                        0, numColumns - 2, 0, numColumns - 1, 1, numColumns - 3, 1, numColumns - 2, 1, numColumns - 1});
            }
            // sweep upward to the right
            do {
                if (row < numRows && col >= 0 && placement[row * numColumns + col] < 0) {
                    utah(row, col, chr++);
                }
                row -= 2;
                col += 2;
            } while (row >= 0 && col < numColumns);
            row += 1;
            col += 3;
            // sweep downward to the left
            do {
                if (row >= 0 && col < numColumns && placement[row * numColumns + col] < 0) {
                    utah(row, col, chr++);
                }
                row += 2;
                col -= 2;
            } while (row < numRows && col >= 0);
            row += 3;
            col += 1;
        } while (row < numRows || col < numColumns);
    }

    /** The usual codeword shape, its last bit at (row, col). */
    private void utah(int row, int col, int chr) {
        module(row - 2, col - 2, chr, 0);
        module(row - 2, col - 1, chr, 1);
        module(row - 1, col - 2, chr, 2);
        module(row - 1, col - 1, chr, 3);
        module(row - 1, col, chr, 4);
        module(row, col - 2, chr, 5);
        module(row, col - 1, chr, 6);
        module(row, col, chr, 7);
    }

    /** A special corner shape: eight (row, col) pairs, most significant bit first. */
    private void corner(int chr, int[] positions) {
        for (int bit = 0; bit < 8; bit++) {
            module(positions[2 * bit], positions[2 * bit + 1], chr, bit);
        }
    }

    private void module(int row, int col, int chr, int bit) {
        if (row < 0) {
            row += numRows;
            col += 4 - ((numRows + 4) % 8);
        }
        if (col < 0) {
            col += numColumns;
            row += 4 - ((numColumns + 4) % 8);
        }
        placement[row * numColumns + col] = chr * 8 + bit;
    }
}
