package com.google.zxing.datamatrix.decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class Decoder_2 {

    private final ReedSolomonDecoder rsDecoder;


    public Decoder_2() {
        // Data Matrix codes use the 256-element Galois field for Reed-Solomon correction.
        rsDecoder = new ReedSolomonDecoder(GenericGF.DATA_MATRIX_FIELD_256);
    }

    /**
     * <p>Convenience method that can decode a Data Matrix Code represented as a 2D array of booleans.
     * "true" is taken to mean a black module.</p>
     *
     * @param   image booleans representing white/black Data Matrix Code modules
     * @return   text and bytes encoded within the Data Matrix Code
     * @throws   FormatException if the Data Matrix Code cannot be decoded
     * @throws   ChecksumException if error correction fails
     */
    public DecoderResult decode(boolean[][] image) throws ChecksumException, FormatException {
        return decode(BitMatrix.parse(image));
    }

    /**
     * <p>Decodes a Data Matrix Code represented as a {@link BitMatrix}. A 1 or "true" is taken
     * to mean a black module.</p>
     *
     * @param   bits booleans representing white/black Data Matrix Code modules
     * @return text and bytes encoded within the Data Matrix Code
     * @throws  FormatException if the Data Matrix Code cannot be decoded
     * @throws  ChecksumException if error correction fails
     */
    public DecoderResult decode(BitMatrix bits) throws ChecksumException, FormatException {

        // Construct a parser and read version, error-correction level
        BitMatrixParser parser = new BitMatrixParser(bits);


        Version version = parser.getVersion();
        // Read codewords
        byte[] codewords = parser.readCodewords();
        // Separate into data blocks
        DataBlock[] dataBlocks = DataBlock.getDataBlocks(codewords, version);

        // Count total number of data bytes
        int totalBytes = 0;
        // The result buffer holds only data codewords; error-correction codewords are left out.
        for (DataBlock db : dataBlocks) {
            totalBytes += db.getNumDataCodewords();
        }
        byte[] resultBytes = new byte[totalBytes];

        int dataBlocksCount = dataBlocks.length;


        // Each block is corrected on its own before its data is placed.
        for (int j = 0; j < dataBlocksCount; j++) {
            DataBlock dataBlock = dataBlocks[j];
            byte[] codewordBytes = dataBlock.getCodewords();
            int numDataCodewords = dataBlock.getNumDataCodewords();
            correctErrors(codewordBytes, numDataCodewords);
            for (int se = 0; se < numDataCodewords; se++) {

                // Data codewords are interleaved across blocks. With 2 blocks, block 0 byte 0 goes
                // to index 0, block 1 byte 0 to index 1, and block 0 byte 1 to index 2.
                resultBytes[se * dataBlocksCount + j] = codewordBytes[se];

            }
        }

        // Decode the contents of that stream of bytes
        return DecodedBitStreamParser.decode(resultBytes);
    }

    /**
     * <p>Given data and error-correction codewords received, possibly corrupted by errors, attempts to
     * correct the errors in-place using Reed-Solomon error correction.</p>
     *
     * @param codewordBytes data and error correction codewords
     * @param numDataCodewords number of codewords that are data bytes
     * @throws ChecksumException if error correction fails
     */
    private void correctErrors(byte[] codewordBytes, int numDataCodewords) throws ChecksumException {
        int numCodewords = codewordBytes.length;
        // First read into an array of ints
        int[] codewordsInts = new int[numCodewords];

        for (int i = 0; i < numCodewords; i++) {
            // Masking with 0xFF turns the signed bytes into values from 0 to 255, which is what
            // the field arithmetic expects.
            codewordsInts[i] = codewordBytes[i] & 0xFF;
        }

        try {
            // The second argument is the number of error-correction codewords. For example, 8
            // codewords with 5 data bytes give 3.
            rsDecoder.decode(codewordsInts, codewordBytes.length - numDataCodewords);
        } catch (ReedSolomonException ignored) {
            // A failed correction is reported as a ChecksumException, so callers only deal with
            // the decoder's own exception types.
            throw ChecksumException.getChecksumInstance();
        }
        // Copy back into array of bytes -- only need to worry about the bytes that were data
        // We don't care about errors in the error-correction codewords
        for (int i = 0; i < numDataCodewords; i++) {
            // Only the corrected data part is written back.
            codewordBytes[i] = (byte) codewordsInts[i];
        }
    }

}
