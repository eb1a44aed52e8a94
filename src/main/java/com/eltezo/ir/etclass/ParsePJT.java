/*
 * Builds a 10-byte frame for a projector key from stored infrared bytes. search returns null
 * unless the code lies between 0xA001 and 0xA02B. searchCode places 0x30 and 0x00, the first
 * decoded byte, a key-specific two-byte pair from getKeyCode and the last four decoded bytes, then
 * a checksum byte. These static methods share no state.
 */
package com.eltezo.ir.etclass;

public class ParsePJT {
	
	public static byte[] search(int uid, String infrareData, int keyCode) throws Exception 
	{
		//START_KEY = 0xA000, 
		if( (keyCode & 0xff00) != 0xA000)
			return null;
		if (keyCode >= 0xA001 && keyCode <= 0xA02B)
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
		// The frame reads byte_data[0] and the last four entries, so fewer than four decoded bytes
		// throws ArrayIndexOutOfBoundsException.
		int item_conunt = byte_data.length;		
		
		frame[i++] = 0x30; //code				
		sum += frame[i-1];
		
		frame[i++] = 0x00;
		sum += frame[i-1];

		frame[i++] = byte_data[0];
		sum += frame[i-1];
			   
		// Only this pair varies with the key; the other copied bytes are taken from the same
		// positions for every projector key.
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
	 * For an odd code the index is the code minus 0xA000; for example 0xA00B gives 11, so bytes 11
	 * and 12 are read. Any even code takes the default index 1. If index + 1 falls outside
	 * ir_code, the pair is returned as two zero bytes rather than throwing.
	 */
	private static byte[] getKeyCode(byte[] ir_code, int key)
	{
		
		int seat = 0;
		byte[] byte_data = new byte[2];
		switch(key)
		{
			case 0xA001: seat = 1; break;
		    case 0xA003: seat = 3; break;
			case 0xA005: seat = 5; break;
			case 0xA007: seat = 7; break;
			
			case 0xA009: seat = 9; break;
			case 0xA00B: seat = 11; break;
			case 0xA00D: seat = 13; break;
			case 0xA00F: seat = 15; break;
			case 0xA011: seat = 17; break;
			case 0xA013: seat = 19; break;
			
			case 0xA015: seat = 21; break;
			case 0xA017: seat = 23; break;
			case 0xA019: seat = 25; break;
			case 0xA01B: seat = 27; break;		
			case 0xA01D: seat = 29; break;
			case 0xA01F: seat = 31; break;
			case 0xA021: seat = 33; break;
			case 0xA023: seat = 35; break;
			case 0xA025: seat = 37; break;
			case 0xA027: seat = 39; break;
			case 0xA029: seat = 41; break;
			
			case 0xA02B: seat = 43; break;
			case 0xA02D: seat = 1; break;	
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
