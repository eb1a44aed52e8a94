/*
 * Encodes bytes to Base64 into a buffer the caller has already sized and stored in output. Each
 * full three-byte group becomes four table entries. A one- or two-byte remainder becomes two or
 * three entries followed by padding. outputLength reports how many bytes were written. The tail
 * fields let up to two bytes left over from an earlier call join the next input; a newly
 * constructed encoder starts with none.
 */
package com.priderex.caesar.sdk.common;

final class Base64Encoder extends com.priderex.caesar.sdk.common.Base64Coder
{
	private static boolean assertionsDisabled;

	static
	{
		assertionsDisabled = true;

		standardAlphabet = new byte[]
		{ 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97,
				98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118,
				119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47 };
		URLSAFE_ALPHABET = new byte[]
		{ 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97,
				98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118,
				119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 45, 95 };

	}

	/**
	 * Padding on, line wrapping off, and the first table selected. Base64Codec.encode relies on
	 * exactly these values when it computes the output size.
	 */
	public Base64Encoder()
	{
		this.output = null;
		this.padding = true;
		this.wrapLines = false;
		this.alphabet = standardAlphabet;
		this.tail = new byte[2];
		this.tailLength = 0;
		this.linePosition = -1;
	}

	public final boolean encode(byte[] paramArrayOfByte, int paramInt)
	{
		byte[] arrayOfByte = this.alphabet;
		byte[] lbyte = this.output;
		int k = this.linePosition;
		int m = 0;
		int n = 0;
		int i1 = 0;
		int i2 = this.tailLength;
		int i3;

		// Completes a group from bytes carried in tail: one carried byte needs two new ones, and
		// two carried bytes need one. With nothing carried, or too little input, i3 stays -1 and
		// no group is written here.
		switch (i2)
		{
		case 1:
			if (2 <= paramInt)
			{
				i3 = (this.tail[m] & 0xFF) << 16 | (paramArrayOfByte[n] & 0xFF) << 8 | paramArrayOfByte[(n + 1)] & 0xFF;

				this.tailLength = 0;
				n += 2;
			}
			else
			{
				i3 = -1;
			}
			break;
		case 2:
			if (paramInt > 0)
			{
				i3 = (this.tail[m] & 0xFF) << 16 | (this.tail[(m + 1)] & 0xFF) << 8 | paramArrayOfByte[n] & 0xFF;

				this.tailLength = 0;
				++n;
			}
			else
			{
				i3 = -1;
			}
			break;
		default:
			i3 = -1;
		}

		if (i3 != -1)
		{
			lbyte[(i1++)] = arrayOfByte[(i3 >> 18 & 0x3F)];
			lbyte[(i1++)] = arrayOfByte[(i3 >> 12 & 0x3F)];
			lbyte[(i1++)] = arrayOfByte[(i3 >> 6 & 0x3F)];
			lbyte[(i1++)] = arrayOfByte[(i3 & 0x3F)];
			if (--k == 0)
			{
				lbyte[(i1++)] = 10;
				k = 19;
			}
		}
		// Packs three input bytes into the low 24 bits and emits one table entry per 6-bit slice,
		// from bits 18-23 down to bits 0-5.
		while (n + 3 <= paramInt)
		{
			i3 = (paramArrayOfByte[n] & 0xFF) << 16 | (paramArrayOfByte[(n + 1)] & 0xFF) << 8
					| paramArrayOfByte[(n + 2)] & 0xFF;

			lbyte[(i1++)] = arrayOfByte[(i3 >> 18 & 0x3F)];
			lbyte[(i1++)] = arrayOfByte[(i3 >> 12 & 0x3F)];
			lbyte[(i1++)] = arrayOfByte[(i3 >> 6 & 0x3F)];
			lbyte[(i1++)] = arrayOfByte[(i3 & 0x3F)];
			n += 3;
			if (--k == 0)
			{
				lbyte[(i1++)] = 10;
				k = 19;
			}
		}
		// One byte remains. Shifting it left by 4 gives 12 bits, which split into two 6-bit
		// indexes; for example, 0xFF becomes 0xFF0, giving indexes 63 and 48. Two padding bytes
		// (61) then close the group.
		if (n - this.tailLength == paramInt - 1)
		{
			int j = 0;
			if (this.tailLength > 0)
			{
				i3 = this.tail[(m++)] & 0xFF;
				j = 1;
			}
			else
			{
				i3 = paramArrayOfByte[(n++)] & 0xFF;
			}

			i3 <<= 4;
			this.tailLength -= j;
			lbyte[(i1++)] = arrayOfByte[(i3 >> 6 & 0x3F)];
			lbyte[(i1++)] = arrayOfByte[(i3 & 0x3F)];
			lbyte[(i1++)] = 61;
			lbyte[(i1++)] = 61;
		}
		else if (n - this.tailLength == paramInt - 2)
		{
			// Two bytes remain. The first shifted by 10 and the second by 2 make 18 bits and three
			// indexes; for example, 0x01 and 0x02 give 0x408 and indexes 0, 16 and 8. One padding
			// byte follows.
			int j = 0;

			if (this.tailLength > 1)
			{
				i3 = this.tail[(m++)] & 0xFF;
				j = 1;
			}
			else
			{
				i3 = paramArrayOfByte[(n++)] & 0xFF;
			}

			i3 <<= 10;
			if (this.tailLength > 0)
			{
				i3 |= (this.tail[(m++)] & 0xFF) << 2;
				++j;
			}
			else
			{
				i3 |= (paramArrayOfByte[(n++)] & 0xFF) << 2;
			}

			this.tailLength -= j;
			lbyte[(i1++)] = arrayOfByte[(i3 >> 12 & 0x3F)];
			lbyte[(i1++)] = arrayOfByte[(i3 >> 6 & 0x3F)];
			lbyte[(i1++)] = arrayOfByte[(i3 & 0x3F)];
			lbyte[(i1++)] = 61;
		}

		if ((!assertionsDisabled) && (this.tailLength != 0))
			throw new AssertionError();
		if ((!assertionsDisabled) && (n != paramInt))
			throw new AssertionError();
		// The countdown is saved so a later call on the same encoder continues from it.
		this.outputLength = i1;
		this.linePosition = k;
		return true;

	}

	private final byte[] alphabet;

	public final boolean padding;

	private final byte[] tail;

	private int tailLength;

	private int linePosition;

	public final boolean wrapLines;

	private static final byte[] standardAlphabet;

	private static final byte[] URLSAFE_ALPHABET;
}
