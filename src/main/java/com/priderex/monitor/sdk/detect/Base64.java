/*
 * Encodes a whole byte array in one call by sizing a buffer and running a fresh Base64Encoder over
 * it once.
 */
package com.priderex.monitor.sdk.detect;

public class Base64
{
    private static boolean assertOn = true;

    private Base64()
    {
    }

    public static byte[] encode(byte[] obj)

    {
        int i = obj.length;
        Base64Encoder Encode = new Base64Encoder();

        // Four bytes per full three-byte group plus one padded group for any remainder, so 5 input
        // bytes give 1 * 4 + 4 = 8.
        int j = i / 3 << 2;
        {
            boolean flag = Encode.doPadding;
            if ((i % 3) > 0)
            {
                j += 4;
            }
        }
        boolean flag1 = Encode.doWrap;
        Encode.output = new byte[j];
        Encode.process(obj, i);
        if (!assertOn && Encode.outputLength != j)
        {
            throw new AssertionError();
        } else
        {
            return Encode.output;
        }
    }
}
