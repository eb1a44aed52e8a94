/*
 * Builds a fixed 10-byte frame for a DVD key from stored infrared bytes. search accepts codes
 * 0x6001 to 0x6025 and returns null otherwise. searchCode writes 0x30 and 0x00, then the first
 * decoded byte, the two-byte pair picked by getKeyCode and the last four decoded bytes, then a
 * one-byte additive checksum. Everything is static and no state is kept between calls.
 */
package com.eltezo.ir.etclass;

public class ParseDVD {
	
	public static byte[] search(int uid, String infrareData, int keyCode) throws Exception 
	{
		//START_KEY = 0x6000,			
		if( (keyCode & 0xff00) != 0x6000)
			return null;
		if (keyCode >= 0x6001 && keyCode <= 0x6025)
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
		int item_conunt = byte_data.length;		
		
		frame[i++] = 0x30; //code				
		sum += frame[i-1];
		
		frame[i++] = 0x00;
		sum += frame[i-1];

		// The decoded data needs at least four bytes; with fewer, the reads at item_conunt-4 and
		// below throw ArrayIndexOutOfBoundsException.
		frame[i++] = byte_data[0];
		sum += frame[i-1];
			   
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
	 * Odd codes from 0x6005 to 0x6025 map to index 3 through 35 in steps of 2, for example 0x6007
	 * to 5, reading bytes 5 and 6. Every other code, including 0x6001, 0x6003 and even codes,
	 * falls back to index 1. If index + 1 is outside ir_code, the pair is left as two zero bytes.
	 */
	private static byte[] getKeyCode(byte[] ir_code, int key)
	{
		
		int seat = 0;
		byte[] byte_data = new byte[2];
		switch(key)
		{
			case 0x6005: seat = 3; break;
			case 0x6007: seat = 5; break;
			case 0x6009: seat = 7; break;
			case 0x600B: seat = 9; break;
			case 0x600D: seat = 11; break;
			case 0x600F: seat = 13; break;
			case 0x6011: seat = 15; break;
			case 0x6013: seat = 17; break;
			case 0x6015: seat = 19; break;
			case 0x6017: seat = 21; break;
			case 0x6019: seat = 23; break;
			case 0x601B: seat = 25; break;
			case 0x601D: seat = 27; break;
			case 0x601F: seat = 29; break;
			case 0x6021: seat = 31; break;
			case 0x6023: seat = 33; break;
			case 0x6025: seat = 35; break;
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
