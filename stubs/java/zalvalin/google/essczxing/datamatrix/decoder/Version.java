// Stands in for the Data Matrix Version beside Decoder_2 in the renamed ZXing copy (zalvalin.google.essczxing, not
// served under this name; com.google.zxing:core keeps its own package-private). Written from ISO/IEC 16022 ECC 200,
// table of symbol attributes: symbol size, data region size, data and error-correction codewords, block count.
package zalvalin.google.essczxing.datamatrix.decoder;

import zalvalin.google.essczxing.FormatException;

public final class Version {

    // symbol rows, symbol columns, data region rows, data region columns, data codewords, EC codewords, blocks
    private static final int[][] TABLE = {
            {10, 10, 8, 8, 3, 5, 1},
            {12, 12, 10, 10, 5, 7, 1},
            {14, 14, 12, 12, 8, 10, 1},
            {16, 16, 14, 14, 12, 12, 1},
            {18, 18, 16, 16, 18, 14, 1},
            {20, 20, 18, 18, 22, 18, 1},
            {22, 22, 20, 20, 30, 20, 1},
            {24, 24, 22, 22, 36, 24, 1},
            {26, 26, 24, 24, 44, 28, 1},
            {32, 32, 14, 14, 62, 36, 1},
            {36, 36, 16, 16, 86, 42, 1},
            {40, 40, 18, 18, 114, 48, 1},
            {44, 44, 20, 20, 144, 56, 1},
            {48, 48, 22, 22, 174, 68, 1},
            {52, 52, 24, 24, 204, 84, 2},
            {64, 64, 14, 14, 280, 112, 2},
            {72, 72, 16, 16, 368, 144, 4},
            {80, 80, 18, 18, 456, 192, 4},
            {88, 88, 20, 20, 576, 224, 4},
            {96, 96, 22, 22, 696, 272, 4},
            {104, 104, 24, 24, 816, 336, 6},
            {120, 120, 18, 18, 1050, 408, 6},
            {132, 132, 20, 20, 1304, 496, 8},
            {144, 144, 22, 22, 1558, 620, 10},
            {8, 18, 6, 16, 5, 7, 1},
            {8, 32, 6, 14, 10, 11, 1},
            {12, 26, 10, 24, 16, 14, 1},
            {12, 36, 10, 16, 22, 18, 1},
            {16, 36, 14, 16, 32, 24, 1},
            {16, 48, 14, 22, 49, 28, 1},
    };

    final int symbolRows;
    final int symbolColumns;
    final int regionRows;
    final int regionColumns;
    final int dataCodewords;
    final int ecCodewords;
    final int blocks;

    private Version(int[] row) {
        symbolRows = row[0];
        symbolColumns = row[1];
        regionRows = row[2];
        regionColumns = row[3];
        dataCodewords = row[4];
        ecCodewords = row[5];
        blocks = row[6];
    }

    static Version getVersionForDimensions(int rows, int columns) throws FormatException {
        for (int[] row : TABLE) {
            if (row[0] == rows && row[1] == columns) {
                return new Version(row);
            }
        }
        throw new FormatException("no Data Matrix symbol of " + rows + "x" + columns);
    }

    int getTotalCodewords() {
        return dataCodewords + ecCodewords;
    }

    /** Data codewords of block i; where they do not share out evenly the first blocks hold one more. */
    int getDataCodewordsOfBlock(int i) {
        return dataCodewords / blocks + (i < dataCodewords % blocks ? 1 : 0);
    }
}
