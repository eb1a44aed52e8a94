/*
 * Encodes bytes as 6-bit alphabet indices, four output bytes for every three input bytes, into the
 * buffer and length inherited from Coder. The caller allocates output before process. With a fresh
 * encoder, tailLength is 0 and lineCount is -1, so no carried bytes are consumed and no line break
 * is written.
 */
package com.priderex.monitor.sdk.detect;

final class Base64Encoder extends Coder
{
    private static boolean assertionsEnabled = true;
    private static final byte STANDARD_ALPHABET[] =
            {
                    65, 66, 67, 68, 69, 70, 71, 72,
                    73, 74, 75, 76, 77, 78, 79, 80,
                    81, 82, 83, 84, 85, 86, 87, 88,
                    89, 90, 97, 98, 99, 100, 101, 102,
                    103, 104, 105, 106, 107, 108, 109, 110,
                    111, 112, 113, 114, 115, 116, 117, 118,
                    119, 120, 121, 122, 48, 49, 50, 51,
                    52, 53, 54, 55, 56, 57, 43, 47
            };
    public final boolean doPadding;
    public final boolean doWrap;
    private final byte alphabet[];
    /**
     * Up to two leftover input bytes and their count, used at the start of process to complete a
     * three-byte group.
     */
    private final byte tail[];
    private int tailLength;
    private int lineCount;

    static
    {
        // URL-safe alphabet, built but never used
        byte urlSafeAlphabet[] =
                {
                        65, 66, 67, 68, 69, 70, 71, 72,
                        73, 74, 75, 76, 77, 78, 79, 80,
                        81, 82, 83, 84, 85, 86, 87, 88,
                        89, 90, 97, 98, 99, 100, 101, 102,
                        103, 104, 105, 106, 107, 108, 109, 110,
                        111, 112, 113, 114, 115, 116, 117, 118,
                        119, 120, 121, 122, 48, 49, 50, 51,
                        52, 53, 54, 55, 56, 57, 45, 95
                };
    }

    public Base64Encoder()
    {
        output = null;
        doPadding = true;
        doWrap = false;
        alphabet = STANDARD_ALPHABET;
        tail = new byte[2];
        tailLength = 0;
        // The pre-decrement in process only emits a line break when this reaches 0. Starting from
        // -1 it only moves further negative, so output has no breaks.
        lineCount = -1;
    }

    public final boolean process(byte buf[], int length)
    {
        // Sub: input position, NumNull: 24-bit group, Mod: bytes taken from tail
        int Sub;
        int NumNull;
        int Mod = 0;
        byte result[] = alphabet;
        byte byteBuf[] = output;
        int o;
        int p = lineCount;
        int k = tailLength;

        // Completes a group from carried tail bytes plus the first one or two input bytes. NumNull
        // -1 marks that no such group was formed.
        switch (k)
        {
            case 1: // '\001'
                if (2 <= length)
                {
                    NumNull = (tail[0] & 255) << 16 | (buf[0] & 255) << 8 | buf[1] & 255;
                    tailLength = 0;
                    Sub = 2;
                } else
                {
                    NumNull = -1;
                    Sub = 0;
                }
                break;

            case 2: // '\002'
                if (length > 0)
                {
                    NumNull = (tail[0] & 255) << 16 | (tail[1] & 255) << 8 | buf[0] & 255;
                    tailLength = 0;
                    Sub = 1;
                } else
                {
                    NumNull = -1;
                    Sub = 0;
                }
                break;

            default:
                NumNull = -1;
                Sub = 0;
                break;
        }
        if (NumNull != -1)
        {
            byteBuf[0] = result[NumNull >> 18 & 63];
            byteBuf[1] = result[NumNull >> 12 & 63];
            byteBuf[2] = result[NumNull >> 6 & 63];
            byteBuf[3] = result[NumNull & 63];
            o = 4;
            if (--p == 0)
            {
                byteBuf[4] = 10;
                o++;
                p = 19;
            }
        } else
        {
            o = 0;
        }
        do
        {
            // Stops when fewer than three input bytes remain, leaving 0, 1 or 2 for the padding
            // branches below.
            if (Sub + 3 > length)
            {
                break;
            }
            // Packs three bytes into 24 bits and splits them into four 6-bit indices. For bytes
            // 77, 97, 110 the group is 0x4D616E, giving indices 19, 22, 5 and 46.
            NumNull = (buf[Sub] & 255) << 16 | (buf[Sub + 1] & 255) << 8 | buf[Sub + 2] & 255;
            byteBuf[o] = result[NumNull >> 18 & 63];
            byteBuf[o + 1] = result[NumNull >> 12 & 63];
            byteBuf[o + 2] = result[NumNull >> 6 & 63];
            byteBuf[o + 3] = result[NumNull & 63];
            Sub += 3;
            o += 4;
            if (--p == 0)
            {
                byteBuf[o] = 10;
                o++;
                p = 19;
            }
        } while (true);
        // With one byte left, it is shifted left 4 to fill two indices, and the group is completed
        // with two bytes of 61. For example, byte 77 gives 1232, which is indices 19 and 16.
        if (Sub - tailLength == length - 1)
        {
            byte first;
            if (tailLength > 0)
            {
                first = tail[0];
                Mod = 1;
            } else
            {
                first = buf[Sub];
                Sub++;
            }
            NumNull = (first & 255) << 4;
            tailLength -= Mod;
            byteBuf[o++] = result[NumNull >> 6 & 63];
            byteBuf[o++] = result[NumNull & 63];
            byteBuf[o++] = 61;
            byteBuf[o++] = 61;
        } else
        {
            // With two bytes left, 18 bits give three indices plus one byte of 61. For example,
            // bytes 77 and 97 give 79236, which is indices 19, 22 and 4.
            if (Sub - tailLength == length - 2)
            {
                byte first;
                if (tailLength > 1)
                {
                    first = tail[0];
                    Mod = 1;
                } else
                {
                    first = buf[Sub];
                    Sub++;
                }
                NumNull = (first & 255) << 10;
                byte second;
                if (tailLength > 0)
                {
                    second = tail[Mod];
                    Mod++;
                } else
                {
                    second = buf[Sub];
                    Sub++;
                }
                NumNull |= (second & 255) << 2;
                tailLength -= Mod;
                byteBuf[o++] = result[NumNull >> 12 & 63];
                byteBuf[o++] = result[NumNull >> 6 & 63];
                byteBuf[o++] = result[NumNull & 63];
                byteBuf[o++] = 61;
            }
        }
        if (!assertionsEnabled && tailLength != 0)
        {
            throw new AssertionError();
        }
        if (!assertionsEnabled && Sub != length)
        {
            throw new AssertionError();
        } else
        {
            // outputLength tells the caller how many bytes of output are valid.
            outputLength = o;
            lineCount = p;
            return true;
        }
    }

}
