/*
 * Turns a hex-encoded code record and a key code into a ten-byte TV command frame. search passes
 * on only key codes 0x2001 to 0x2031 and returns null for the rest. searchCode decodes the record
 * with Tool.HexStringToBytes and builds the frame from the start byte 0x30, a zero byte, the
 * record's first byte, a key pair from getKeyCode, the record's last four bytes and a checksum.
 */
package com.eltezo.ir.etclass;

public class ParseTV {
	final static byte START = 0x30;

	public static byte[] search(int code, String origin, int keycode) throws Exception {
		if ((keycode & 0xff00) != 0x2000) {
			return null;
		} else if (keycode >= 0x2001 && keycode <= 0x2031) {
			return searchCode(code, origin, keycode);
		} else {
			return null;
		}
	}

	private static byte[] searchCode(int code, String origin, int keycode) throws Exception {
		byte[] bytes = new byte[10];
		byte[] temp = Tool.HexStringToBytes(origin);
		int orlen = temp.length;
		bytes[0] = START;
		bytes[1] = 0;
		bytes[2] = temp[0];

		byte[] keys = getKeyCode(temp, keycode);
		bytes[3] = keys[0];
		bytes[4] = keys[1];

		// The record must decode to at least four bytes, because these indexes count back from its
		// end.
		bytes[5] = temp[orlen - 4];
		bytes[6] = temp[orlen - 3];
		bytes[7] = temp[orlen - 2];
		bytes[8] = temp[orlen - 1];

		// checksum: byte-wrapped sum of the first nine bytes
		byte sum = 0;
		// For example, bytes 0x30 and 0xF0 add to 0x120, which wraps to 0x20 in the byte sum.
		for (int i = 0; i < 9; i++) {
			sum += bytes[i];
		}
		bytes[9] = sum;
		return bytes;
	}

	private static byte[] getKeyCode(byte[] alltime, int keycode) {
		byte[] back = new byte[2];
		int index = 1;
		// Each odd key code 0x2000 + n maps to index n, so 0x200B reads bytes 11 and 12. Even
		// codes in range fall to the default and read the same pair as 0x2001.
		switch (keycode) {

			case 0x2001:
				index = 1;
				break;
			case 0x2003:
				index = 3;
				break;
			case 0x2005:
				index = 5;
				break;
			case 0x2007:
				index = 7;
				break;
			case 0x2009:
				index = 9;
				break;
			case 0x200B:
				index = 11;
				break;
			case 0x200D:
				index = 13;
				break;
			case 0x200F:
				index = 15;
				break;
			case 0x2011:
				index = 17;
				break;
			case 0x2013:
				index = 19;
				break;
			case 0x2015:
				index = 21;
				break;
			case 0x2017:
				index = 23;
				break;
			case 0x2019:
				index = 25;
				break;
			case 0x201B:
				index = 27;
				break;
			case 0x201D:
				index = 29;
				break;
			case 0x201F:
				index = 31;
				break;
			case 0x2021:
				index = 33;
				break;
			case 0x2023:
				index = 35;
				break;
			case 0x2025:
				index = 37;
				break;
			case 0x2027:
				index = 39;
				break;
			case 0x2029:
				index = 41;
				break;
			case 0x202B:
				index = 43;
				break;
			case 0x202D:
				index = 45;
				break;
			case 0x202F:
				index = 47;
				break;
			case 0x2031:
				index = 49;
				break;
			default:
				index = 1;
				break;
		}
		// A record too short for the pair leaves both bytes zero instead of throwing.
		if ((index + 1) < alltime.length) {
			back[0] = alltime[index];
			back[1] = alltime[index + 1];
		}
		return back;
	}
}
