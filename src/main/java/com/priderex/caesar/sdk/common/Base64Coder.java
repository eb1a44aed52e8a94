package com.priderex.caesar.sdk.common;

/**
 * Output buffer and output length shared by Base64Encoder and Base64Decoder.
 */
abstract class Base64Coder
{
	/**
	 * Output buffer and output length filled by the encoder or decoder.
	 */
	public byte[] output;
	public int outputLength;

}
