/*
 * Round-trip tests for Decoder_2: zxing's DataMatrixWriter draws a text as a symbol, symbol copies
 * it into a boolean grid, and the decoder must give back the same text. flip damages a grid by
 * inverting a rectangle of modules, so the second test can check where error correction stops.
 */
package com.google.zxing.datamatrix.decoder;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import java.util.EnumMap;
import java.util.Map;
import org.junit.Test;

public class Decoder_2Test {

    /** A symbol as zxing's encoder draws it, one entry per module: grid[row][column], true = dark. */
    private static boolean[][] symbol(String text, SymbolShapeHint shape) {
        // The shape hint is the only hint set, so FORCE_SQUARE or FORCE_RECTANGLE is the only
        // thing chosen per call; width and height 0 request no scaling, so each matrix cell is one
        // module, which the 24-row check below depends on.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.DATA_MATRIX_SHAPE, shape);
        BitMatrix m = new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 0, 0, hints);
        boolean[][] grid = new boolean[m.getHeight()][m.getWidth()];
        for (int y = 0; y < grid.length; y++) {
            for (int x = 0; x < grid[y].length; x++) {
                // BitMatrix.get takes the column first, so x and y are swapped relative to
                // grid[row][column].
                grid[y][x] = m.get(x, y);
            }
        }
        return grid;
    }

    /**
     * Inverts every module of the rows by cols rectangle whose top-left is (top, left); the
     * rectangle must lie inside the grid, and flipping the same area twice restores it.
     */
    private static void flip(boolean[][] grid, int top, int left, int rows, int cols) {
        for (int y = top; y < top + rows; y++) {
            for (int x = left; x < left + cols; x++) {
                grid[y][x] = !grid[y][x];
            }
        }
    }

    @Test
    public void decodesSymbolsOfEveryEncodationAndShape() throws Exception {
        StringBuilder digits = new StringBuilder();
        // 150 rounds of a digit plus "Zz" make a 450-character text, long enough to need a large
        // square symbol.
        for (int i = 0; i < 150; i++) {
            digits.append(i % 10).append("Zz");
        }
        String[] texts = {
                "Hello, World 2024",                          // ASCII, digit pairs
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123",             // C40
                "the quick brown fox jumps over",             // Text
                "ABC>DEF*GHI>JKL*MNO\r123",                   // X12
                "A.B.C.D.E.F.G.H.I.J.K.L.M",                  // EDIFACT
                "\u00e9\u00e8\u00ea\u00eb\u00ff\u00fe\u00e9\u00e8\u00ea\u00eb\u00ff\u00fe\u00e9\u00e8", // Base 256
                "A\u00e9b",                                   // upper shift
                digits.toString(),                            // several interleaved blocks
        };
        for (String text : texts) {
            assertEquals(text, new Decoder_2().decode(symbol(text, SymbolShapeHint.FORCE_SQUARE)).getText());
        }
        String text = "Rectangular 16x48 symbol!";
        boolean[][] grid = symbol(text, SymbolShapeHint.FORCE_RECTANGLE);
        // A 16x48 symbol passes because 16 * 2 = 32 < 48; this confirms the rectangle hint was
        // honoured before decoding.
        assertEquals(grid.length * 2 < grid[0].length, true);
        assertEquals(text, new Decoder_2().decode(grid).getText());
    }

    @Test
    public void correctsDamageWithinTheLimitAndRefusesMore() throws Exception {
        String text = "Damaged, but within the limit: still decodes 42.";
        boolean[][] grid = symbol(text, SymbolShapeHint.FORCE_SQUARE);
        assertEquals(24, grid.length); // 36 data and 24 error-correction codewords: up to 12 errors
        // The 4x4 patch at rows 6-9, columns 6-9 changes 16 modules, which touch only a few
        // codewords, well under the 12 the symbol can repair.
        flip(grid, 6, 6, 4, 4);
        assertEquals(text, new Decoder_2().decode(grid).getText());

        // Rows 1-22 and columns 1-11 stay inside the finder and timing edges, so the symbol is
        // still located; this also inverts the earlier 4x4 patch back, leaving 242 - 16 = 226
        // modules wrong, far more codewords than can be corrected.
        flip(grid, 1, 1, 22, 11);
        try {
            new Decoder_2().decode(grid);
            // Thrown inside the try, but only ChecksumException is caught, so a successful decode
            // fails the test.
            throw new AssertionError("decoded a symbol damaged beyond correction");
        } catch (ChecksumException expected) {
            // more errors than the error-correction codewords can repair
        }
    }
}
