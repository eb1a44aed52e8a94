/*
 * Declares native functions from the egis_security library, which ConfigStore uses to encode,
 * split, save and read device data. It also reads a network hardware address in Java. The static
 * initializer loads the library and checks the version it reports, so first use of the class fails
 * if the library cannot be loaded or reports anything other than 5.5.0.
 */
package com.priderex.caesar.sdk.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public class NativeStoreStrategy

{

	static
	{
		System.loadLibrary("egis_security");
		String soVersion = getSecuritySoVersion();
		if (!"5.5.0".equals(soVersion))
			throw new RuntimeException("please use version 5.5.0 libegis_security.so");
	}

	public static native byte[] encrypted(byte[] paramArrayOfByte, int paramInt);

	public static native byte[] dencrypted(byte[] paramArrayOfByte, int paramInt);

	public static native String encodeJSONVersion3_4(String paramString);

	public static native String decodeJSONVersion3_4(String paramString);

	public static native String[] splitString(String paramString, int paramInt);

	public static native String splitArray(String[] paramArrayOfString1, int paramInt, String[] paramArrayOfString2);

	public static native byte[] getParams(Context paramContext, String paramString);

	public static native void deleteFileList3_4(String paramString1, String paramString2, int paramInt);

	public static native void saveFile3_4(String classPath, String paramString1, int paramInt1, String paramString2,
			int paramInt2);

	public static native ArrayList getFileListValues3_4(String classPath, String paramString, int paramInt);

	public static native String getSecuritySoVersion();

	public static final String SECURITY_SO_VERSION = "5.5.0";

	public static String getMachineHardwareAddress(Context paramContext)
	{
		// NetworkInterface.getHardwareAddress exists only from API level 9, so older platforms get
		// null.
		if (Build.VERSION.SDK_INT < 9)
			return null;

		String str4 = null;
		// str4 starts as null, so this check passes and the scan runs.
		if (!(TextUtils.isEmpty(str4)))
			return null;
		StringBuilder localStringBuilder = null;
		Enumeration localEnumeration = null;
		try
		{
			localEnumeration = NetworkInterface.getNetworkInterfaces();
		}
		catch (SocketException localSocketException)
		{
		}

		if (localEnumeration != null)
		{
			while (localEnumeration.hasMoreElements())
			{
				NetworkInterface localNetworkInterface = (NetworkInterface) localEnumeration.nextElement();
				try
				{
					byte[] localObject = localNetworkInterface.getHardwareAddress();
					// an interface without a hardware address is skipped; the address found so far stays
					if ((localObject == null) || (localObject.length == 0))
					{
						continue;
					}
					// Each interface with a non-empty address overwrites the previous result, so
					// the last such interface in enumeration order wins.
					localStringBuilder = new StringBuilder();
					int i = localObject.length;
					for (int j = 0; j < i; ++j)
					{
						byte b = localObject[j];
						// %02X on a Byte prints its unsigned value. For example, bytes 0x02 and
						// 0xAB become "02:AB:", and the trailing colon removed below leaves
						// "02:AB".
						localStringBuilder.append(String.format("%02X:", new Object[]
						{ Byte.valueOf(b) }));
					}
					if (localStringBuilder.length() > 0)
						localStringBuilder.deleteCharAt(localStringBuilder.length() - 1);
					String str1 = localStringBuilder.toString();
					str4 = str1;
				}
				catch (SocketException localSocketException2)
				{
				}
			}
		}

		// A found address is passed to SdkUtils.setHardAddress before being returned. Null is
		// returned when no interface had an address or the enumeration failed.
		if (!(TextUtils.isEmpty(str4)))
			SdkUtils.setHardAddress(paramContext, str4);
		return str4;

	}

}
