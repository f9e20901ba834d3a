/*
 * Sends a POST request carrying a caller-built parameter string to a remote service and returns
 * the first line of the reply, or null when anything fails. The request URL is a base address plus
 * the method name passed as the path. The email registration name selects the public base, and
 * every other name selects the service base. Before each request, HttpParameterUtil calls
 * HttpParameterStructure to apply logging-only StrictMode policies to the calling thread. The
 * reply passes through the static field lines, which all callers share.
 */
package com.belvavex.health.http;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BelvavexHealthHttpApi {
	public static final String BASE_URL = "https://www.health-scale.example/service/";

	public static final String BASE_REG_URL = "https://www.health-scale.example/public/";

	/**
	 * Upload method names, each appended to BASE_URL; for example, BASE_URL plus
	 * METHOD_WEIGHTUPLOAD gives the weight upload endpoint.
	 */
	public final static String METHOD_BLOODUPLOAD = "ehealth_uploadBloodPressureData";
	public final static String METHOD_BODYFATUPLOAD = "ehealth_uploadBodyCompositionData";
	public final static String METHOD_WEIGHTUPLOAD = "ehealth_uploadWeightData";
	public final static String METHOD_EARTEMPERATUREUPLOAD = "ehealth_uploadEarThermometerData";
	public final static String METHOD_USERLOGIN = "ehealth_userLogin";
	public final static String METHOD_EMAILREGISTER = "right_emailRegister";


	public final static String METHOD_GETALLBLOODPRESSURE = "healthBloodInfo";
	public final static String METHOD_GETALLBODYFAT = "healthBodyFatInfo";
	public final static String METHOD_GETALLWEIGHT = "healthWeightInfo";
	public final static String METHOD_GETALLEARTEMPERATURE = "healthEarInfo";

	public final static String METHOD_GETUSERINFO = "healthUserInfo";


	/**
	 * Shared by every call; each call clears it before its request, so it is null until that
	 * call's response line is read.
	 */
	private static String lines;

	// Posts the parameters and returns the first line of the response;
	// on failure null is returned.
	public static final String HttpParameterUtil(String path, String paramsUtil) {
		URL url;
		String url_string;
		BufferedReader reader = null;
		OutputStream outstream = null;

		// Reset first so that a failed call returns null instead of the previous call's response.
		lines = null;

		url_string = BASE_URL;
		try {
			// A null path throws here inside the try block, is caught by the general handler, and
			// yields null.
			if (path.equals(METHOD_EMAILREGISTER)) {
				url_string = BASE_REG_URL;
				System.out.println("---reg_url---");
			}
			url = new URL(url_string + path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(50 * 1000);

			HttpParameterStructure();
			conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.1; Trident/4.0; .NET CLR 2.0.50727)");
			conn.setRequestMethod("POST");

			outstream = conn.getOutputStream();
			// The body must be written before getInputStream is called, because the connection
			// rejects output once the response is being read. The bytes use the platform default
			// charset, so the caller must already have encoded the parameters.
			outstream.write(paramsUtil.getBytes());

			reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

			// Only the first line is kept; anything after the first line break is dropped.
			lines = reader.readLine();
		} catch (MalformedURLException e) {
			System.out.println("url获取失败" + e);
		} catch (Exception e) {
			// An error status also lands here, because getInputStream throws for it, which leaves
			// the result null.
			System.out.println("Connection获取失败" + e);
			e.printStackTrace();
		}finally{
			// Close failures are swallowed so they never replace the value already read.
			try {
				if (outstream != null) {
					outstream.flush();
					outstream.close();
				}
				if (reader != null) {
					reader.close();
				}

			} catch (Exception e) {

			}
		}

		return lines;
	}






	/**
	 * Thread policy only logs disk and network use; the VM policy logs a leaked SQLite object.
	 */
	public static final void HttpParameterStructure() {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().build());
	}
	
}
