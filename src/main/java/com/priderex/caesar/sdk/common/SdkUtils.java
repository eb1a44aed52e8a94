/*
 * Static helpers for a device-identity SDK. They build HTTP cache entries from response headers
 * and pick the charset from Content-Type. They probe the device through /proc, /sys, network
 * interfaces, root checks and the app's signing certificate. Strings are kept in the "websession"
 * SharedPreferences. getCdswer and getQijdue decrypt what they read through Base64Codec and
 * NativeStoreStrategy, while every setter stores its value as given. An instance also serves as a
 * JsonCallback that forwards parsed results to the HttpRequestTask given to its package-private
 * constructor.
 */
package com.priderex.caesar.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.priderex.caesar.sdk.util.log.DidLogger;
import com.priderex.caesar.sdk.net.CacheEntry;
import com.priderex.caesar.sdk.net.HttpResponse;
import com.priderex.caesar.sdk.net.JsonCallback;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Map;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONObject;

public class SdkUtils implements JsonCallback {
	/**
	 * Only the package-private constructor sets this; the public no-arg constructor leaves it
	 * null, and onJsonResult forwards to it.
	 */
	private HttpRequestTask listener;

	SdkUtils(HttpRequestTask httpRequestTask) {
		listener = httpRequestTask;
	}

	public SdkUtils() {
	}

	public static CacheEntry buildCacheEntry(HttpResponse httpResponse) {
		boolean maycache;
		long serverexpires = 0;
		String header;

		long now = System.currentTimeMillis();
		Map headers = httpResponse.headers;
		long serverdate = 0;
		// A Date header that cannot be parsed counts as 0.
		if (null != (header = (String) headers.get("Date"))) {
			serverdate = parseHttpDate(header);
		}
		long maxage = 0;
		// Any Cache-Control header makes the response cacheable, even without max-age, and then
		// the expiry is simply now.
		if (null != (header = (String) headers.get("Cache-Control"))) {
			maycache = true;
			String[] ctl = header.split(",");
			for (int i = 0; i < ctl.length; i++) {
				String t = ctl[i].trim();
				// no-cache or no-store ends the method with null, and no entry is built.
				if (t.equals("no-cache") || t.equals("no-store")) {
					return null;
				} else if (t.startsWith("max-age=")) {
					try {
						// A max-age that is not a number is ignored, leaving the earlier value.
						maxage = Long.parseLong(t.substring(8));
					} catch (Exception e) {
					}
				} else if (t.equals("must-revalidate")
						|| t.equals("proxy-revalidate")) {
					// Tokens are read in order, so "must-revalidate, max-age=60" ends at 60, but
					// "max-age=60, must-revalidate" ends at 0.
					maxage = 0;
				}
			}
		} else {
			maycache = false;
		}

		long expires = 0;
		if (null != (header = (String) headers.get("Expires"))) {
			expires = parseHttpDate(header);
		}

		String etag = (String) headers.get("ETag");

		// Cache-Control wins over Expires; max-age=60 gives now+60000 ms. Without it, Expires is
		// measured against the server Date: Date T and Expires T+300000 give now+300000. Otherwise
		// the expiry stays 0.
		if (maycache) {
			serverexpires = now + maxage * 1000;
		} else if (serverdate > 0 && expires >= serverdate) {
			serverexpires = now + (expires - serverdate);
		}

		CacheEntry cacheEntry = new CacheEntry();
		cacheEntry.data = httpResponse.data;
		cacheEntry.etag = etag;
		// The soft and hard TTL get the same absolute time in ms.
		cacheEntry.softTtl = serverexpires;
		cacheEntry.ttl = serverexpires;
		cacheEntry.serverDate = serverdate;
		cacheEntry.responseHeaders = headers;

		return cacheEntry;
	}

	public static String getCpuFrequency() {
		FileReader fr = null;
		BufferedReader br = null;
		String cpuFrequency = null;

		try {
			// Reads only cpu0's current frequency, as text from sysfs.
			String cpuFreqPath = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
			fr = new FileReader(cpuFreqPath);
			br = new BufferedReader(fr);
			cpuFrequency = br.readLine();
			cpuFrequency = cpuFrequency.trim();
		} catch (FileNotFoundException e) {
			// A missing file or a read error yields the literal "UNKNOW".
			cpuFrequency = "UNKNOW";
		} catch (IOException e) {
			cpuFrequency = "UNKNOW";
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
				}
			}
		}
		return cpuFrequency;
	}

	public static String getSessionId(Context context) {
		return getPref(context, "sessionid");
	}

	public static String getSignatureFingerprint(Context context, String string) {
		try {
			// The steps run certificate, then SHA-1 of its encoding, then uppercase hex, then
			// colon-separated pairs. Any exception on the way, including a missing certificate,
			// returns null.
			return insertColons(toHexDigest(getSignatureCert(context, string)));
		} catch (Exception e) {
			return null;
		}
	}

	public static String decrypt(String cipher) {
		try {
			// Base64-decodes first, then decrypts natively. Any exception prints its stack trace
			// and returns "".
			byte[] encrypted = Base64Codec.decode(cipher.getBytes());
			return new String(
					NativeStoreStrategy.dencrypted(encrypted, encrypted.length));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}

	private static String toHexDigest(X509Certificate c) {
		try {
			byte[] digest = sha1(c.getEncoded());
			char[] table = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
					'A', 'B', 'C', 'D', 'E', 'F' };
			StringBuilder buf = new StringBuilder(digest.length * 2);
			for (int i = 0; i < digest.length; i++) {
				// Each byte becomes two hex digits, high nibble first; 0x3A gives "3A".
				buf.append(table[(digest[i] & 0xF0) >> 4]); // ‘位与’操作
				buf.append(table[digest[i] & 0x0f]);
			}
			return buf.toString();
		} catch (CertificateEncodingException e) {
		}

		return null;
	}

	private static void saveSession(Context context, String key, String value) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("websession", 0);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString(key, value);
		edit.commit();
	}

	public static void putSignatureInfo(Context context, String string,
			Map map) {
		// An exception stops filling at that key and keeps the earlier keys. With no certificate,
		// hashing fails before any key is added.
		try {
			X509Certificate x509Certificate = getSignatureCert(context, string);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy/MM/dd");
			map.put("app_signature",
					insertColons(toHexDigest(x509Certificate)));
			map.put("app_sign_version",
					String.valueOf(x509Certificate.getVersion()));
			// The serial number is written as lowercase hex.
			map.put("app_sign_serial", x509Certificate.getSerialNumber()
					.toString(16));
			// Dates are formatted in the default locale and time zone.
			map.put("app_sign_before",
					simpleDateFormat.format(x509Certificate.getNotBefore()));
			map.put("app_sign_after",
					simpleDateFormat.format(x509Certificate.getNotAfter()));
			map.put("app_sign_subject", x509Certificate.getSubjectDN()
					.getName());
			map.put("app_sign_issuer", x509Certificate.getIssuerDN().getName());
			map.put("app_sign_alg", x509Certificate.getSigAlgName());
		} catch (Exception e) {

		}
	}

	/**
	 * Stores the first non-loopback IPv4 address. The IPv6 entry is overwritten by each IPv6
	 * address met until a non-link-local one is found, and that one is kept. The method returns
	 * once both are set.
	 */
	public static void putIpAddresses(Map map) {
		boolean ipv4 = false;
		boolean ipv6 = false;
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface
					.getNetworkInterfaces();
			if (interfaces == null) {
				return;
			}
			while (interfaces.hasMoreElements()) {
				NetworkInterface networkInterface = interfaces.nextElement();
				if (networkInterface == null)
					continue;
				Enumeration addresses = networkInterface.getInetAddresses();
				if (addresses == null)
					continue;
				while (addresses.hasMoreElements()) {
					InetAddress address = (InetAddress) addresses
							.nextElement();
					if ((address == null) || (address.isLoopbackAddress())) {
						continue;
					}

					if ((ipv4 == false)
							&& ((address instanceof Inet4Address))) {
						map.put("ip_address", address.getHostAddress()
								.toString());
						ipv4 = true;
					} else {
						if ((ipv6 == true) || (!(address instanceof Inet6Address))) {
							continue;
						}
						// The address is stored before the link-local check, so a link-local
						// address stays when no later IPv6 address replaces it.
						map.put("ipv6_address", address.getHostAddress()
								.toString());
						if (address.isLinkLocalAddress() == true) {
							continue;
						}
						ipv6 = true;
						if (ipv4 == true) {
							if (ipv6 == true)
								return;
						}
					}
				}
			}
		} catch (SocketException e) {
			e.toString();
			// On any failure the map keeps whatever was added before it.
			DidLogger.debug();
		} catch (Exception e) {

		}
	}

	private static byte[] sha1(byte[] signature) {
		try {
			// Returns null when SHA1 is unavailable, and then hex conversion fails in the caller's
			// try.
			MessageDigest digest = MessageDigest.getInstance("SHA1");
			return digest.digest(signature);
		} catch (NoSuchAlgorithmException e) {
		}
		return null;
	}

	public static String getCpuModel() {
		String[] cpuInfoArray = null;

		FileReader fr = null;
		BufferedReader br = null;
		String cpuInfo = null;
		String cpuModel = null;

		try {
			String filePath = "/proc/cpuinfo";
			fr = new FileReader(filePath);
			br = new BufferedReader(fr);
			// Each line is split at the first colon followed by whitespace. A "Processor" value
			// wins and stops the scan. "model name" values keep replacing one another, so the last
			// one is kept unless a "Processor" line appears.
			while ((cpuInfo = br.readLine()) != null) {

				cpuInfoArray = cpuInfo.split(":\\s+", 2);
				if ((cpuInfoArray != null) && (cpuInfoArray.length == 2)
						&& cpuInfoArray[0] != null
						&& cpuInfoArray[1] != null) {
					String key = cpuInfoArray[0].trim()
							.replaceAll("\t", "").replaceAll("\n", "");
					if ("Processor".equals(key)) {
						cpuModel = cpuInfoArray[1].trim()
								.replaceAll("\t", "").replaceAll("\n", "");
						break;
					} else if ("model name".equals(key)) {
						cpuModel = cpuInfoArray[1].trim()
								.replaceAll("\t", "").replaceAll("\n", "");
					}
				}
			}

		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		} catch (Exception e) {

		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
				}
			}
		}
		// null when neither key appears or the file cannot be read.
		return cpuModel;
	}

	public static String getCdswer(Context context) {
		String cipher = getPref(context, "cdswer");
		// An empty stored value returns "" without trying to decrypt.
		if (TextUtils.isEmpty(cipher))
			return "";
		cipher = decrypt(cipher);
		return cipher;
	}

	public static String encrypt(final String plain) {
		// The plain text is turned into bytes in the platform default charset, encrypted natively,
		// then Base64-encoded and read back as UTF-8.
		byte[] rawencrypted = NativeStoreStrategy.encrypted(plain.getBytes(),
				plain.getBytes().length);
		try {
			return new String(Base64Codec.encode(rawencrypted), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return "";
	}

	public static String getCharset(Map headers) {
		String contentType = null;
		String charset = null;
		if (null != (contentType = (String) headers.get("Content-Type"))) {
			String[] items = contentType.split(";");
			// Starts at index 1 to skip the media type; "text/html; charset=GBK" gives "GBK". The
			// key must be exactly lowercase "charset", and parts with an extra "=" are skipped.
			for (int i = 1; i < items.length; i++) {
				String item = items[i].trim();
				String[] pair = item.split("=");
				if (pair.length == 2) {
					if (pair[0].equals("charset")) {
						charset = pair[1];
						break;
					}
				}
			}
		}
		if (null == charset) {
			// Falls back to UTF-8 when no charset is given.
			charset = "UTF-8";
		}
		return charset;
	}

	public static void setSessionId(Context paramContext, String paramString) {
		saveSession(paramContext, "sessionid", paramString);
	}

	public static int getCpuCount() {
		try {
			File dir = new File("/sys/devices/system/cpu/");
			// Counts the entries accepted by CpuDirFilter. Any exception, such as a null listing,
			// reports 1.
			File[] files = dir.listFiles(new CpuDirFilter());
			return files.length;
		} catch (Exception e) {
			return 1;
		}
	}

	public static String getQijdue(Context context) {
		String cipher = getPref(context, "qijdue");
		if (TextUtils.isEmpty(cipher))
			return "";
		cipher = decrypt(cipher);
		return cipher;
	}

	private static String insertColons(String string) {
		StringBuffer localStringBuffer = new StringBuffer();
		for (int j = 0; j < string.length(); j++) {
			localStringBuffer.append(string.charAt(j));
			// Adds a colon after every odd index except the last character: "ABCD" gives "AB:CD"
			// and "ABC" gives "AB:C".
			if ((j > 0) && (j % 2 == 1) && (j < string.length() - 1)) {
				localStringBuffer.append(":");
			}
		}
		return localStringBuffer.toString();
	}

	public static void setCdswer(Context context, String value) {
		saveSession(context, "cdswer", value);
	}

	private static X509Certificate getSignatureCert(Context context,
			String packagename) {
		Signature[] signatures = null;
		try {
			// Only the first signing signature is used. Any failure returns null.
			signatures = context.getPackageManager()
					.getPackageInfo(packagename, PackageManager.GET_SIGNATURES).signatures;
			CertificateFactory certificateFactory = CertificateFactory
					.getInstance("X.509");
			return (X509Certificate) certificateFactory
					.generateCertificate(new ByteArrayInputStream(
							signatures[0].toByteArray()));
		} catch (Exception exception) {

		}
		return null;
	}

	private static long parseHttpDate(String dateStr) {
		try {
			// Uses Apache's legacy HTTP DateUtils; an unparsable date gives 0.
			return DateUtils.parseDate(dateStr).getTime();
		} catch (DateParseException e) {
		}
		return 0;
	}

	public static String getMemTotal() {
		FileReader fr = null;

		BufferedReader br = null;

		long memTotal = 0;
		try {
			String memPath = "/proc/meminfo";
			fr = new FileReader(memPath);
			br = new BufferedReader(fr, 8 * 1024);
			String memTotalInfo = br.readLine();
			// The digits of the first line, the total in kB, are parsed, then divided by 1000;
			// e.g. "MemTotal: 2048000 kB" gives "2048".
			memTotal = Long.parseLong(memTotalInfo.replaceAll("\\D+", "")) / 1000;
		} catch (IOException e) {
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
				}
			}
		}
		// Returns "0" when reading fails.
		return String.valueOf(memTotal);
	}

	public static String getUrl(Context context) {
		return getPref(context, "url");
	}

	public static void setQijdue(Context context, String value) {
		saveSession(context, "qijdue", value);
	}

	private static String getPref(Context context, String key) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("websession", 0);
		// A missing key reads as "".
		return sharedPreferences.getString(key, "");
	}

	public static void setCdseq(Context context, String value) {
		saveSession(context, "cdseq", value);
	}

	public static String getCdseq(Context context) {
		return getPref(context, "cdseq");
	}

	public static boolean isExternalStorageMounted() {
		// "mounted" is the value of Environment.MEDIA_MOUNTED.
		return Environment.getExternalStorageState().equals("mounted");
	}

	public static void setUrl(Context context, String value) {
		saveSession(context, "url", value);
	}

	public static String getVrrr(Context context) {
		return getPref(context, "vrrr");
	}

	public static void setVrrr(Context context, String value) {
		saveSession(context, "vrrr", value);
	}

	/**
	 * Three checks run in order and stop at the first hit: build tags holding test-keys, a fixed
	 * list of su and Superuser paths, then running which su.
	 */
	public static boolean isDeviceRooted() {
		String tags = Build.TAGS;
		if ((tags != null) && (tags.contains("test-keys"))) {
			return true;
		}
		String[] files = { "/system/app/Superuser.apk", "/sbin/su",
				"/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
				"/data/local/bin/su", "/system/sd/xbin/su",
				"/system/bin/failsafe/su", "/data/local/su" };
		boolean result = false;
		for (String file : files) {
			if (new java.io.File(file).exists()) {
				result = true;
				break;
			}
		}
		if (result == true)
			return true;

		if (hasSuBinary()) {
			return true;
		}
		return false;
	}

	public static String getHardAddress(Context context) {
		return getPref(context, "hardaddress");
	}

	private static boolean hasSuBinary() {
		Process process = null;
		BufferedReader in = null;
		try {
			process = Runtime.getRuntime().exec(
					new String[] { "/system/xbin/which", "su" });
			in = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			// Any line of output from which counts as su found. Any Throwable, such as which being
			// absent, gives false.
			if (in.readLine() != null) {

				return true;
			}
		} catch (Throwable localThrowable) {
		} finally {
			if (process != null)
				process.destroy();
			if (in != null)
				try {
					in.close();
				} catch (IOException localIOException5) {
				}
		}
		if (process != null)
			process.destroy();
		if (in != null)
			try {
				in.close();
			} catch (IOException localIOException6) {
			}
		return false;
	}

	public static void setHardAddress(Context context, String value) {
		// Empty values and the two listed placeholder MACs are not saved, so a stored real address
		// is kept.
		if ((!TextUtils.isEmpty(value)) && (!"00:00:00:00:00:00".equals(value))
				&& (!"02:00:00:00:00:00".equals(value))) {
			saveSession(context, "hardaddress", value);
		}
	}

	@Override
	public final void onJsonResult(Object jsonObject) {
		// Any result that is not a JSONObject throws ClassCastException here.
		JSONObject mJSONObject = (JSONObject) jsonObject;

		listener.handleResult(mJSONObject);
	}
}
