/*
 * Static entry points for Base64. encode sizes the output buffer in advance and lets Base64Encoder
 * fill it in one pass. decode hands the whole input to Base64Decoder and trims its buffer to the
 * length actually produced.
 */
package com.priderex.caesar.sdk.common;

/**
 * Base64编码工具类
 *
 */
public class Base64Codec
{
	private static boolean assertionsDisabled = true;

	private Base64Codec()
	{
	}

	/**
	 * 描述：将base64字符解码为二进制数据
	 *
	 * @param paramArrayOfByte
	 *            编码过的base64字符
	 * @return 返回二进制数据
	 */
	public static byte[] decode(byte[] paramArrayOfByte)
	{
		// The buffer allows three output bytes per four input bytes. When fewer bytes come out,
		// the copy below trims the result to outputLength; otherwise the buffer is returned as is.
		Base64Decoder localBase64Decoder = new Base64Decoder(new byte[paramArrayOfByte.length * 3 / 4]);
		if (!(localBase64Decoder.decode(paramArrayOfByte, paramArrayOfByte.length)))
			throw new IllegalArgumentException("bad base-64");
		if (localBase64Decoder.outputLength == localBase64Decoder.output.length)
			return localBase64Decoder.output;
		byte[] arrayOfByte = new byte[localBase64Decoder.outputLength];
		System.arraycopy(localBase64Decoder.output, 0, arrayOfByte, 0, localBase64Decoder.outputLength);
		return arrayOfByte;
	}

	/**
	 * 描述：将二进制数据编码为base64字符
	 *
	 * @param paramArrayOfByte
	 *            二进制数据
	 * @return 返回base64字符
	 */
	public static byte[] encode(byte[] paramArrayOfByte)
	{
		Base64Encoder localBase64Encoder = new Base64Encoder();
		// Four characters are counted per full three-byte group, plus one padded group for any
		// remainder. For example, 5 bytes give 1 group (4) and remainder 2 (+4), 8 in total.
		// Base64Encoder.encode writes into this exact buffer and does not grow it.
		int i = paramArrayOfByte.length / 3 << 2;
		if (localBase64Encoder.padding)
		{
			if (paramArrayOfByte.length % 3 > 0)
				i += 4;
		}
		else
			switch (paramArrayOfByte.length % 3)
			{
			case 1:
				i += 2;
				break;
			case 2:
				i += 3;
			}

		if (localBase64Encoder.wrapLines)
			i += (((i - 1) / 76) << 1);

		localBase64Encoder.output = new byte[i];
		localBase64Encoder.encode(paramArrayOfByte, paramArrayOfByte.length);
		if (!assertionsDisabled && localBase64Encoder.outputLength != i)
			throw new AssertionError();
		return localBase64Encoder.output;
	}
}
