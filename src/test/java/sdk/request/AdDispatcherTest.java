/*
 * Tests AdDispatcher against a local ad server started by GameTestSupport.startAds from a JSON
 * data file. The tests cover a successful signed request and its parsed ads, a no-fill routed
 * through the native ad callbacks, HTTP, server and connection errors reaching onError, and a
 * limit of ten requests running at once. Results arrive on other threads, so they pass through
 * blocking queues and latches with timeouts, and a hang turns into a failure. tearDown stops
 * whatever server is left and resets the static AppConfig.useTestServer flag.
 */
package sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import adservice.AdService;
import com.example.myapplication.GameTestSupport;
import app.nativead.NativeAdCallbacks;
import app.nativead.NativeAdData;
import app.nativead.NativeAdDispatcher;
import app.zeus.error.ErrorCode;
import app.zeus.error.ErrorInfo;
import app.zeus.network.SignatureUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.request.http.HttpErrorCode;
import sdk.request.http.HttpHeader;
import sdk.request.model.AdInfo;
import sdk.request.model.AdRequestParams;
import sdk.utils.AppConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdDispatcherTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AdService service;

	/**
	 * Runs after every test, even a failed one, so the server's threads stop and the static flag
	 * does not carry over to the next test.
	 */
	@After
	public void tearDown() {
		// The field is null when a test has already stopped the server itself.
		if (service != null) {
			service.stop();
		}
		AppConfig.useTestServer = false;
	}

	private void startService(File dataFile) throws Exception {
		service = GameTestSupport.startAds(dataFile);
	}

	/** Records what the request hands back: a List of AdInfo or an ErrorInfo. */
	static class Recorder implements AdLoadListener {
		/**
		 * Callbacks may arrive on any thread; the blocking queue hands each result over to the
		 * test thread in arrival order.
		 */
		final BlockingQueue<Object> results = new LinkedBlockingQueue<Object>();

		@Override
		public void onAdsLoaded(List<AdInfo> adInfos) {
			results.add(adInfos);
		}

		@Override
		public void onError(ErrorInfo errorInfo) {
			results.add(errorInfo);
		}

		Object next() throws InterruptedException {
			// poll gives null after 20 seconds without a result, and the assertion turns that into
			// a clear failure.
			Object result = results.poll(20, TimeUnit.SECONDS);
			assertNotNull("no answer within 20 s", result);
			return result;
		}
	}

	@Test
	public void signedRequestDeliversTheListedAdsWithExtras() throws Exception {
		startService(new File("stubs/adservice/ads.json"));
		Recorder recorder = new Recorder();

		// The request asks for two ads, but the answer holds only what the data file lists for
		// this upId, which is one ad.
		new AdDispatcher().enqueue(new AdRequestParams("native_banner", 2, recorder));

		@SuppressWarnings("unchecked")
		List<AdInfo> ads = (List<AdInfo>) recorder.next();
		assertEquals(1, ads.size());
		AdInfo ad = ads.get(0);
		assertEquals("banner-1", ad.getId());
		// The resource URL is checked against the running server's base URL, because the port
		// changes from run to run.
		assertEquals(service.baseUrl() + "/files/banner.png", ad.getPrimaryResourceUrl());
		assertEquals(30L, ad.getRefreshInterval());
		assertEquals(3, ad.getCarouselLimit());

		// lastRequest holds the URL-decoded form parameters of the most recent POST, in the order
		// they were sent.
		Map<String, String> form = service.lastRequest();
		assertEquals("native_banner", form.get("upId"));
		assertEquals("2.1", form.get("v"));
		// The nonce must be exactly 32 lowercase hex characters.
		assertTrue(form.get("nonce").matches("[0-9a-f]{32}"));
		assertEquals("fake_app_key", form.get("appKey"));
		JSONObject clientInfo = new JSONObject(form.get("clientInfo"));
		assertEquals("android", clientInfo.getJSONObject("deviceInfo").getString("os"));
		for (String part : new String[] {"userInfo", "appInfo", "adSdkInfo", "context"}) {
			assertTrue(part, clientInfo.has(part));
		}
		JSONObject imp = clientInfo.getJSONArray("impRequests").getJSONObject(0);
		assertEquals("native_banner", imp.getString("tagId"));
		assertEquals(2, imp.getInt("adsCount"));
		// the signature covers every other parameter as sent, with the app token as the secret
		List<HttpHeader> signed = new ArrayList<HttpHeader>();
		// Rebuilds the parameter list in sending order without sign itself, which is what the
		// signature was computed over.
		for (Map.Entry<String, String> entry : form.entrySet()) {
			if (!entry.getKey().equals("sign")) {
				signed.add(new HttpHeader(entry.getKey(), entry.getValue()));
			}
		}
		assertEquals(SignatureUtils.buildSignature("127.0.0.1", "/union/fetchAds", signed, "fake_app_token"), form.get("sign"));
	}

	@Test
	public void unknownUpIdReachesTheCallerAsNoFill() throws Exception {
		startService(new File("stubs/adservice/ads.json"));
		final BlockingQueue<Object> failures = new LinkedBlockingQueue<Object>();
		NativeAdDispatcher nativeDispatcher = new NativeAdDispatcher();
		// The listener is set directly on the dispatcher rather than through NativeAd.load, so
		// there is no post to the main thread and the failure arrives without idling the looper.
		nativeDispatcher.loadListener = new NativeAd.NativeAdLoadListener() {
			@Override
			public void onAdLoadSuccess(NativeAdData nativeAdData) {
				failures.add("loaded");
			}

			@Override
			public void onAdLoadFailed(int errorCode, String errorMsg) {
				failures.add(errorCode);
			}
		};

		new AdDispatcher().enqueue(new AdRequestParams("no_such_slot", 1, new NativeAdCallbacks(nativeDispatcher)));

		// An upId the data file does not list gets a success answer with no ads, and the native
		// callbacks report that to the caller as ERROR_2001.
		assertEquals(ErrorCode.ERROR_2001.code, failures.poll(20, TimeUnit.SECONDS));
	}

	@Test
	public void httpStatusServerCodeAndExceptionEachReachOnError() throws Exception {
		File data = folder.newFile("ads.json");
		// The "unavailable" slot answers with HTTP 503, and the "refused" slot answers with 200
		// carrying server code 40001 and a message.
		Files.write(data.toPath(), ("{\"unavailable\": {\"status\": 503},"
				+ " \"refused\": {\"code\": 40001, \"message\": \"tag disabled\"}}").getBytes(StandardCharsets.UTF_8));
		startService(data);
		AdDispatcher dispatcher = new AdDispatcher();
		Recorder recorder = new Recorder();

		dispatcher.enqueue(new AdRequestParams("unavailable", 1, recorder));
		// A non-200 HTTP status is reported as HTTP_ERROR; the server's code is not used here.
		assertEquals(HttpErrorCode.HTTP_ERROR.code, ((ErrorInfo) recorder.next()).code);

		dispatcher.enqueue(new AdRequestParams("refused", 1, recorder));
		ErrorInfo refused = (ErrorInfo) recorder.next();
		// A nonzero code in the answer body reaches onError unchanged, together with its message.
		assertEquals(40001, refused.code);
		assertEquals("tag disabled", refused.message);

		service.stop();
		// Cleared so that tearDown does not stop the server a second time; the next request then
		// fails to connect and is reported as EXCEPTION.
		service = null;
		dispatcher.enqueue(new AdRequestParams("refused", 1, recorder));
		assertEquals(HttpErrorCode.EXCEPTION.code, ((ErrorInfo) recorder.next()).code);
	}

	@Test
	public void atMostTenRequestsRunAtOnceAndTheRestWait() throws Exception {
		startService(new File("stubs/adservice/ads.json"));
		final AdDispatcher dispatcher = new AdDispatcher();
		// Twelve requests go out. The listener blocks inside its callback until release opens,
		// which keeps each finished request counted as running, so the first ten fill every slot.
		final CountDownLatch tenInside = new CountDownLatch(10);
		final CountDownLatch release = new CountDownLatch(1);
		final CountDownLatch allDone = new CountDownLatch(12);
		final AtomicInteger inside = new AtomicInteger();
		final AtomicInteger maxInside = new AtomicInteger();
		AdLoadListener holding = new AdLoadListener() {
			@Override
			public void onAdsLoaded(List<AdInfo> adInfos) {
				hold();
			}

			@Override
			public void onError(ErrorInfo errorInfo) {
				hold();
			}

			private void hold() {
				// Counts the callbacks that are blocked at once and keeps the highest count seen,
				// which proves the limit of ten was never passed.
				maxInside.accumulateAndGet(inside.incrementAndGet(), Math::max);
				tenInside.countDown();
				try {
					// The timed wait keeps a broken limit from hanging the test forever.
					release.await(30, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					// Restores the interrupt flag that catching the exception cleared.
					Thread.currentThread().interrupt();
				}
				inside.decrementAndGet();
				allDone.countDown();
			}
		};

		for (int i = 0; i < 12; i++) {
			dispatcher.enqueue(new AdRequestParams("native_banner", 1, holding));
		}
		assertTrue(tenInside.await(30, TimeUnit.SECONDS));
		// The pause gives an eleventh request time to start if the limit were not enforced.
		Thread.sleep(300);
		// Both sizes are read while holding the dispatcher's monitor, so they form a consistent
		// pair as long as the dispatcher changes its lists under the same lock.
		synchronized (dispatcher) {
			assertEquals(10, dispatcher.runningRequests.size());
			assertEquals(2, dispatcher.waitingRequests.size());
		}
		release.countDown();

		assertTrue(allDone.await(30, TimeUnit.SECONDS));
		// All twelve callbacks ran, yet never more than ten at once, so the two waiting requests
		// started only after slots were freed.
		assertEquals(10, maxInside.get());
		// A request leaves runningRequests only after its callback returns, so the test polls for
		// up to 5 seconds in 20 ms steps instead of checking once.
		long deadline = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < deadline) {
			synchronized (dispatcher) {
				if (dispatcher.runningRequests.isEmpty()) {
					break;
				}
			}
			Thread.sleep(20);
		}
		synchronized (dispatcher) {
			assertTrue(dispatcher.runningRequests.isEmpty());
			assertTrue(dispatcher.waitingRequests.isEmpty());
		}
	}
}
