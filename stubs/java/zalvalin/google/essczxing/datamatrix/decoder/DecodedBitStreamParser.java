// Stands in for the Data Matrix DecodedBitStreamParser beside Decoder_2 in the renamed ZXing copy
// (zalvalin.google.essczxing, not served under this name; com.google.zxing:core keeps its own package-private).
// Written from ISO/IEC 16022 ECC 200 data encodation: ASCII (with digit pairs and upper shift), C40, Text, ANSI X12,
// EDIFACT and Base 256, the 05/06 macros and FNC1; bytes are read as ISO 8859-1, the default interpretation.
// ECI, structured append and reader programming are refused as a FormatException.
package zalvalin.google.essczxing.datamatrix.decoder;

import zalvalin.google.essczxing.FormatException;
import zalvalin.google.essczxing.common.DecoderResult;

public final class DecodedBitStreamParser {

    private static final int ASCII = 0;
    private static final int C40 = 1;
    private static final int TEXT = 2;
    private static final int X12 = 3;
    private static final int EDIFACT = 4;
    private static final int BASE256 = 5;
    private static final int PAD = 6;

    private static final String C40_BASIC = "    0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String TEXT_BASIC = "    0123456789abcdefghijklmnopqrstuvwxyz";
    private static final String SHIFT2 = "!\"#$%&'()*+,-./:;<=>?@[\\]^_";
    private static final String C40_SHIFT3 = "`abcdefghijklmnopqrstuvwxyz{|}~\u007f";
    private static final String TEXT_SHIFT3 = "`ABCDEFGHIJKLMNOPQRSTUVWXYZ{|}~\u007f";
    private static final String X12_SET = "\r*> 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final byte[] bytes;
    private final StringBuilder text = new StringBuilder();
    private String trailer = "";
    private int pos;
    private boolean upperShift;

    private DecodedBitStreamParser(byte[] bytes) {
        this.bytes = bytes;
    }

    public static DecoderResult decode(byte[] bytes) throws FormatException {
        DecodedBitStreamParser parser = new DecodedBitStreamParser(bytes);
        parser.run();
        return new DecoderResult(bytes, parser.text.append(parser.trailer).toString());
    }

    private void run() throws FormatException {
        int mode = ASCII;
        while (mode != PAD && pos < bytes.length) {
            switch (mode) {
                case ASCII:
                    mode = decodeAscii();
                    break;
                case C40:
                case TEXT:
                case X12:
                    mode = decodeTriples(mode);
                    break;
                case EDIFACT:
                    mode = decodeEdifact();
                    break;
                default:
                    mode = decodeBase256();
                    break;
            }
        }
    }

    private int next() {
        return bytes[pos++] & 0xFF;
    }

    private void emit(int c) {
        if (upperShift) {
            c += 128;
            upperShift = false;
        }
        text.append((char) c);
    }

    private int decodeAscii() throws FormatException {
        boolean first = pos == 0;
        int c = next();
        if (c == 0) {
            throw new FormatException("codeword 0 is not valid");
        } else if (c <= 128) {
            emit(c - 1);
        } else if (c == 129) {
            return PAD;
        } else if (c <= 229) {
            int pair = c - 130;
            text.append((char) ('0' + pair / 10)).append((char) ('0' + pair % 10));
        } else if (c == 230) {
            return C40;
        } else if (c == 231) {
            return BASE256;
        } else if (c == 232) {
            if (!first) {
                text.append((char) 29);
            }
        } else if (c == 235) {
            upperShift = true;
        } else if ((c == 236 || c == 237) && first) {
            text.append(c == 236 ? "[)>\u001e05\u001d" : "[)>\u001e06\u001d");
            trailer = "\u001e\u0004";
        } else if (c == 238) {
            return X12;
        } else if (c == 239) {
            return TEXT;
        } else if (c == 240) {
            return EDIFACT;
        } else {
            throw new FormatException("unsupported codeword " + c);
        }
        return ASCII;
    }

    /** C40, Text and X12: two codewords carry three values, 1600 * v1 + 40 * v2 + v3 + 1. */
    private int decodeTriples(int mode) throws FormatException {
        int shift = 0;
        while (pos < bytes.length) {
            if ((bytes[pos] & 0xFF) == 254) {
                pos++;
                return ASCII;
            }
            if (bytes.length - pos < 2) {
                break;
            }
            int c1 = next();
            int value = c1 * 256 + next() - 1;
            if (value >= 64000) {
                throw new FormatException("bad C40/Text/X12 codeword pair");
            }
            int[] values = {value / 1600, value / 40 % 40, value % 40};
            for (int v : values) {
                if (mode == X12) {
                    if (v >= X12_SET.length()) {
                        throw new FormatException("bad X12 value");
                    }
                    text.append(X12_SET.charAt(v));
                } else if (shift == 0) {
                    if (v < 3) {
                        shift = v + 1;
                    } else {
                        emit((mode == C40 ? C40_BASIC : TEXT_BASIC).charAt(v));
                    }
                } else {
                    if (shift == 1) {
                        emit(v);
                    } else if (shift == 2 && v < SHIFT2.length()) {
                        emit(SHIFT2.charAt(v));
                    } else if (shift == 2 && v == 27) {
                        text.append((char) 29);
                    } else if (shift == 2 && v == 30) {
                        upperShift = true;
                    } else if (shift == 3 && v < 32) {
                        emit((mode == C40 ? C40_SHIFT3 : TEXT_SHIFT3).charAt(v));
                    } else {
                        throw new FormatException("bad shifted value");
                    }
                    shift = 0;
                }
            }
        }
        // a single codeword left at the end of the symbol is read as ASCII
        return ASCII;
    }

    /** EDIFACT: four 6-bit values in three codewords; 011111 returns to ASCII at the next codeword. */
    private int decodeEdifact() {
        while (bytes.length - pos >= 3) {
            int bits = (next() << 16) | (next() << 8) | next();
            for (int shiftBits = 18; shiftBits >= 0; shiftBits -= 6) {
                int v = (bits >> shiftBits) & 0x3F;
                if (v == 0x1F) {
                    // the unlatch ends the codeword it stands in; unused codewords of the triple are ASCII again
                    pos -= shiftBits / 8;
                    return ASCII;
                }
                text.append((char) ((v & 0x20) == 0 ? v | 0x40 : v));
            }
        }
        return ASCII;
    }

    /** Base 256: a length field, then that many bytes, each randomized by its position (255-state). */
    private int decodeBase256() throws FormatException {
        int length = unrandomize255();
        if (length == 0) {
            length = bytes.length - pos;
        } else if (length >= 250) {
            length = 250 * (length - 249) + unrandomize255();
        }
        if (length > bytes.length - pos) {
            throw new FormatException("Base 256 field runs past the symbol");
        }
        for (int i = 0; i < length; i++) {
            text.append((char) unrandomize255());
        }
        return ASCII;
    }

    private int unrandomize255() throws FormatException {
        if (pos >= bytes.length) {
            throw new FormatException("Base 256 field runs past the symbol");
        }
        int position = pos + 1;
        int value = next() - ((149 * position) % 255 + 1);
        return value >= 0 ? value : value + 256;
    }
}
