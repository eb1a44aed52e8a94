/*
 * Tracks an air conditioner's remote-control state (power, temperature, wind rate, wind direction,
 * automatic direction, mode and last key) and turns a key press into a byte frame. search accepts
 * only codes 0xc001 to 0xc007. searchKeyData first applies the key to the state through setKey,
 * then packs the updated state and the stored infrared bytes into a frame. The frame ends in 0xFF
 * and an 8-bit additive checksum. Because the state lives in instance fields, each press builds on
 * the ones before it on the same instance.
 */
package com.eltezo.ir.etclass;

public class AIR {

	
	/**
	 * Mode cycles 1 to 5 and wraps from 5 to 1; wind rate cycles 1 to 4 and wind direction 1 to 3.
	 * Temperature moves only in modes 2 and 5 and is clamped to 19..30, so for example mode 2 at
	 * 30 with 0xc006 stays at 30. Any key also stores its low byte as mKey.
	 */
	public void setKey(int key) 
	{
		
		// Only the low byte is kept, so 0xc006 is stored as 0x06.
		mKey = (byte)(key & 0xff); 
		
		// When mState is 0 the power key toggles mPower; for any other state it forces mPower to
		// 1.
		if(key == 0xc001)
		{			
			if(mState == 0)
			{
				if(mPower == 0)
					mPower = 1;
				else
					mPower = 0;
			} else
				mPower = 1;
		}
		
		if(key == 0xc002) {
            
			if(mMode == 5)
				mMode = 1;
			else
				mMode += 1;			
        }
		
		if(key == 0xc006)
		{
			if(mMode == 2 || mMode == 5)
			{
				if(mTemperature < 30)
					mTemperature += 1;
				else 
					mTemperature = 30;
			} 
		}
		
		if(key == 0xc007)
		{
			if(mMode == 2 || mMode == 5)
			{
				if(mTemperature > 19)
					mTemperature -= 1;
				else 
					mTemperature = 19;
			} 
		}
		
		if(key == 0xc005)
		{
			mAutomaticWindDirection = 1;
		}
		
		if(key == 0xc003)
		{
			if(mWindRate >= 4)
                mWindRate = 1;
            else
                mWindRate += 1;
		}
		
		if(key == 0xc004)
		{
			if(mWindDirection >= 3)
                mWindDirection = 1;
            else
                mWindDirection += 1;
			// Choosing a fixed direction turns automatic direction off; key 0xc005 turns it back
			// on.
			mAutomaticWindDirection = 0;
		}
	}	
	
	/**
	 * Returns null for any code outside 0xc001..0xc007, and in that case leaves the state
	 * unchanged.
	 */
	public byte[] search(int uid, String infrareData, int keyCode) throws Exception 
	{
		if( (keyCode & 0xff00) != 0xc000)
			return null;
		if (keyCode >= 0xc001 && keyCode <= 0xc007)
			return searchKeyData(uid, infrareData, keyCode);
		else
			return null;
	}
	
	private byte[] searchKeyData(int uid, String infrareData, int keyCode)  throws Exception 
	{
		//温度，风速，风向，自动风向，开关，按键，模式
		setKey(keyCode);
		// If the decoded array is empty, bytes_data[0] throws ArrayIndexOutOfBoundsException after
		// setKey has already changed the state.
		byte[] bytes_data = Tool.HexStringToBytes(infrareData);
		int length_db = bytes_data.length;
		// Eleven header bytes, one count byte, length_db - 1 data bytes, 0xFF and the checksum add
		// up to length_db + 13; for example, 20 decoded bytes give a 33-byte frame.
		int len_frame = length_db - 1 + 1 + 1 + 1 + 11;
		
		byte[] returnBytes = new byte[len_frame];
		// Bytes are added as signed Java values, but keeping only the low 8 bits gives the same
		// result as summing them unsigned modulo 256.
		int sum = 0;
		int i = 0,j = 0;
		
		returnBytes[i++] = 0x30;
		sum += returnBytes[i-1];
		returnBytes[i++] = 0x01;
		sum += returnBytes[i-1];
		returnBytes[i++] = (byte) ((uid>>8) & 0xff);
		sum += returnBytes[i-1];
		returnBytes[i++] = (byte) (uid & 0xff);
		sum += returnBytes[i-1];
		
		returnBytes[i++] = (byte) (mTemperature);
		sum += returnBytes[i-1];
		returnBytes[i++] = (byte) mWindRate;
		sum += returnBytes[i-1];
	
		returnBytes[i++] = (byte) mWindDirection;
		sum += returnBytes[i-1];
		returnBytes[i++] = (byte) mAutomaticWindDirection;
		sum += returnBytes[i-1];	
		returnBytes[i++] = (byte) mPower;
		sum += returnBytes[i-1];		
		returnBytes[i++] = (byte) mKey;
		sum += returnBytes[i-1];		
		returnBytes[i++] = (byte) mMode;
		sum += returnBytes[i-1];
		
		
		// Writes the first decoded byte plus one; the remaining decoded bytes follow unchanged.
		returnBytes[i++] = (byte) (bytes_data[0] + 1); //count the record item 
		sum += returnBytes[i-1];				
		for(j = 1; j < length_db; j++)
		{			
			returnBytes[i++] = bytes_data[j];
			sum += returnBytes[i-1];
		}

		returnBytes[i++] = (byte)(0xFF);
		sum += returnBytes[i-1];	
		// The final byte is the low 8 bits of the sum of every earlier byte, including the 0xFF
		// terminator.
		returnBytes[i] = (byte)(sum&0xFF);
		return returnBytes;
	}
		
	public byte getTemp()
	{
		byte value = (byte)mTemperature;
		return value;
	}
	public byte getWindRate()
	{
		byte value = (byte)mWindRate;
		return value;
	}
	public byte getWindDir()
	{
		byte value = (byte)mWindDirection;
		return value;
	}
	public byte getAutoWindDir()
	{
		byte value = (byte)mAutomaticWindDirection;
		return value;
	}  
	public byte getMode()
	{
		byte value = (byte)mMode;
		return value;
	}  
	public byte getPower()
	{
		byte value = (byte)mPower;
		return value;
	}
	public void setState(int state)
	{
		mState = state;
	}	
	public byte getState()
	{
		byte value = (byte)mState;
		return value;
	}
  
	/**
	 * These fields are public, so code that assigns them directly skips the wrapping and clamping
	 * in setKey; the defaults are power off, 25 degrees, wind rate 1, direction 2, automatic
	 * direction on and mode 1.
	 */
	public int mPower = 0;
	public int mTemperature = 25;
	public int mWindRate = 1;
	public int mWindDirection = 2;
	public int mAutomaticWindDirection = 1;
	public int mMode = 1;
	
	public int mKey = 1;
	public int mState = 0; //{0:未开机,1:开机}
	
}
