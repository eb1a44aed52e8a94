/*
 * Produces a 10-byte frame for a set-top box key from stored infrared bytes. search returns null
 * for codes outside 0x4001 to 0x402D. searchCode emits 0x30 and 0x00, the first decoded byte, a
 * key-specific pair from getKeyCode and the last four decoded bytes, followed by a one-byte
 * additive checksum. All methods are static and stateless.
 */
package com.eltezo.ir.etclass;

public class ParseSTB {
	
	public static byte[] search(int uid, String infrareData, int keyCode) throws Exception 
	{
		//START_KEY = 0x4000,
		if( (keyCode & 0xff00) != 0x4000)
			return null;
		if (keyCode >= 0x4001 && keyCode <= 0x402D)
			return searchCode(uid, infrareData, keyCode);
		else
			return null;
	}
	
	private static byte[] searchCode(int uid, String infrareData, int keyCode) throws Exception 
	{
		byte[] frame = new byte[10];
		int sum = 0;
		int i = 0;
		byte[] byte_data = Tool.HexStringToBytes(infrareData);
		// Fewer than four decoded bytes makes the reads at item_conunt-4 and below throw
		// ArrayIndexOutOfBoundsException.
		int item_conunt = byte_data.length;		
		
		frame[i++] = 0x30; //code				
		sum += frame[i-1];
		
		frame[i++] = 0x00;
		sum += frame[i-1];

		frame[i++] = byte_data[0];
		sum += frame[i-1];
			   
		// The two pair bytes are the only part of the frame that changes from key to key.
		byte[] key_code = getKeyCode(byte_data, keyCode);
		frame[i++] = key_code[0];
		sum += frame[i-1];
	       
		frame[i++] = key_code[1];
		sum += frame[i-1];
		
		//红外码的最后四个字节
		frame[i++] = byte_data[item_conunt-4];
		sum += frame[i-1];
		
		frame[i++] = byte_data[item_conunt-3];
		sum += frame[i-1];
		
		frame[i++] = byte_data[item_conunt-2];
		sum += frame[i-1];
		
		frame[i++] = byte_data[item_conunt-1];
		sum += frame[i-1];
		//校验和
		frame[i++] = (byte)(sum&0xFF);
		return frame;
	}
	
	/**
	 * For an odd code the index is the code minus 0x4000, giving 1 up to 45; for example 0x402D
	 * gives 45, so bytes 45 and 46 are read. Even codes use the default index 1. When index + 1 is
	 * past the end of ir_code, the pair stays as two zero bytes.
	 */
	private static byte[] getKeyCode(byte[] ir_code, int key)
	{
		
		int seat = 0;
		byte[] byte_data = new byte[2];
		switch(key)
		{
			case 0x4001: seat = 1; break;
		    case 0x4003: seat = 3; break;
			case 0x4005: seat = 5; break;
			case 0x4007: seat = 7; break;
			
			case 0x4009: seat = 9; break;
			case 0x400B: seat = 11; break;
			case 0x400D: seat = 13; break;
			case 0x400F: seat = 15; break;
			case 0x4011: seat = 17; break;
			case 0x4013: seat = 19; break;
			
			case 0x4015: seat = 21; break;
			case 0x4017: seat = 23; break;
			case 0x4019: seat = 25; break;
			case 0x401B: seat = 27; break;		
			case 0x401D: seat = 29; break;
			case 0x401F: seat = 31; break;
			case 0x4021: seat = 33; break;
			case 0x4023: seat = 35; break;
			case 0x4025: seat = 37; break;
			case 0x4027: seat = 39; break;
			case 0x4029: seat = 41; break;
			
			case 0x402B: seat = 43; break;
			case 0x402D: seat = 45; break;	
			default: seat = 1; break;
		}
		int seatIndex_1 = seat + 1;
	    if(seatIndex_1 < ir_code.length)
	    {
	    	byte_data[0] = ir_code[seat]; 
	    	byte_data[1] = ir_code[seatIndex_1]; 
	    }   
		return byte_data;
	}
}
