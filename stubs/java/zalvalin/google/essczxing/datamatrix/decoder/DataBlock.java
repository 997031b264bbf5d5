// Stands in for the Data Matrix DataBlock beside Decoder_2 in the renamed ZXing copy (zalvalin.google.essczxing,
// not served under this name; com.google.zxing:core keeps its own package-private). Written from ISO/IEC 16022
// ECC 200 interleaving: codeword k of block i stands at i + k * blocks, first the data part, then the EC part.
package zalvalin.google.essczxing.datamatrix.decoder;

public final class DataBlock {

    private final int numDataCodewords;
    private final byte[] codewords;

    private DataBlock(int numDataCodewords, byte[] codewords) {
        this.numDataCodewords = numDataCodewords;
        this.codewords = codewords;
    }

    public static DataBlock[] getDataBlocks(byte[] rawCodewords, Version version) {
        int blocks = version.blocks;
        int ecPerBlock = version.ecCodewords / blocks;
        DataBlock[] result = new DataBlock[blocks];
        for (int i = 0; i < blocks; i++) {
            int numData = version.getDataCodewordsOfBlock(i);
            byte[] codewords = new byte[numData + ecPerBlock];
            for (int k = 0; k < numData; k++) {
                codewords[k] = rawCodewords[i + k * blocks];
            }
            for (int k = 0; k < ecPerBlock; k++) {
                codewords[numData + k] = rawCodewords[version.dataCodewords + i + k * blocks];
            }
            result[i] = new DataBlock(numData, codewords);
        }
        return result;
    }

    public int getNumDataCodewords() {
        return numDataCodewords;
    }

    public byte[] getCodewords() {
        return codewords;
    }
}
