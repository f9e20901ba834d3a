/*
 * Runs BelvavexHealthHttpApi.HttpParameterUtil against a HealthServiceStandIn that each test
 * starts and stops. Calls go through post, which puts back the StrictMode VM policy taken before
 * the test, because HttpParameterUtil sets its own policy for the whole process. The tests read
 * back an uploaded weight, check that register and login succeed and that a stopped service gives
 * null, and report a SQLite leak under the policy the call leaves behind.
 */
package com.belvavex.health.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.StrictMode;

import com.belvavex.health.parser.HWeightParser;
import com.belvavex.health.standin.HealthServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BelvavexHealthHttpApiTest {
	private StrictMode.VmPolicy vmPolicy;
	private HealthServiceStandIn service;

	/** HttpParameterUtil sets the process's VM policy: each call puts the test's back. */
	private String post(String path, String params) {
		try {
			return BelvavexHealthHttpApi.HttpParameterUtil(path, params);
		} finally {
			StrictMode.setVmPolicy(vmPolicy);
		}
	}

	@Before
	public void start() throws Exception {
		// Taken before any request, so that post and the leak test can restore the runner's
		// policy.
		vmPolicy = StrictMode.getVmPolicy();
		service = new HealthServiceStandIn(System.getProperty("javax.net.ssl.trustStore"),
				System.getProperty("javax.net.ssl.trustStorePassword"));
	}

	@After
	public void stop() {
		// Also runs after the test that stops the service itself, so stopping twice has to be
		// accepted.
		service.stop();
	}

	@Test
	public void uploadThenGetAnswersTheRecord() throws Exception {
		assertEquals("{\"success\":true}", post(
				BelvavexHealthHttpApi.METHOD_WEIGHTUPLOAD, "userName=anna&weight=60.5&date=2026-12-15"));
		String reply = post(BelvavexHealthHttpApi.METHOD_GETALLWEIGHT, "userName=anna");

		Map<String, Object> record = new HashMap<String, Object>();
		record.put("weight", "60.5");
		record.put("date", "2026-12-15");
		assertEquals(Arrays.asList(record), new HWeightParser().parse(reply));
	}

	@Test
	public void registerGoesToThePublicPathAndAStoppedServiceGivesNoReply() {
		List<String> replies = Arrays.asList(
				post(BelvavexHealthHttpApi.METHOD_EMAILREGISTER,
						"email=anna%40mail.example&password=secret1"),
				post(BelvavexHealthHttpApi.METHOD_USERLOGIN,
						"email=anna%40mail.example&password=secret1"));
		assertEquals(Arrays.asList("{\"success\":true}", "{\"success\":true}"), replies);

		post(BelvavexHealthHttpApi.METHOD_USERLOGIN,
				"email=anna%40mail.example&password=secret2");
		service.stop();
		// When nothing answers, HttpParameterUtil returns null rather than throwing.
		assertNull(post(BelvavexHealthHttpApi.METHOD_USERLOGIN, "email=anna%40mail.example&password=secret1"));
	}

	@Test
	public void aLeakFoundAfterARequestIsLoggedAndTheProcessGoesOn() {
		// This call skips post, so the policy HttpParameterUtil set is still in force when the
		// leak is reported; the test passes only if that report logs instead of ending the
		// process.
		BelvavexHealthHttpApi.HttpParameterUtil(BelvavexHealthHttpApi.METHOD_GETALLWEIGHT, "userName=anna");
		StrictMode.onSqliteObjectLeaked("a cursor left open", new Throwable());
		StrictMode.setVmPolicy(vmPolicy);
	}
}
