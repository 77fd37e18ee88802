/*
 * Robolectric tests for the device and network facts that an ad request carries. They set the
 * connectivity and telephony shadows, build an AdRequest, pull its clientInfo form parameter out
 * as JSON and check the fields; they also call NetworkUtils directly. The international test binds
 * a fake advertising id service. setUp and tearDown reset the static cache, flag and helper field,
 * because these outlive a single test.
 */
package ad.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.telephony.TelephonyManager;

import app.zeus.network.NetworkTypeFlag;
import app.zeus.network.NetworkUtils;
import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import sdk.core.base.ads.common.utils.BuildFlags;
import sdk.core.base.ads.common.utils.system.SystemInfo;
import sdk.request.AdRequest;
import sdk.request.http.HttpHeader;
import sdk.request.model.AdRequestParams;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {

    /**
     * Bitwise OR of the four network flags, so clearing one bit allows every type except that one.
     */
    private static final int ALL = NetworkTypeFlag.NETWORK_WIFI.value | NetworkTypeFlag.NETWORK_2G.value
            | NetworkTypeFlag.NETWORK_3G.value | NetworkTypeFlag.NETWORK_4G.value;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reset so that the screen height is read again under each test's qualifiers instead of
        // being kept from an earlier test.
        SystemInfo.screenHeight = 0;
    }

    @After
    public void tearDown() {
        BuildFlags.isInternational = false;
        AdvertisingIdHelper.e = null;
    }

    /** type -1: no connection; otherwise a connected network of that ConnectivityManager type. */
    private void connect(int type, int telephonyType) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection; otherwise the network is a connected
        // NetworkInfo of the given type, with the telephony network type set separately.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(telephonyType);
    }

    /** The clientInfo form parameter of an ad request, as AdRequest builds it. */
    private JSONObject clientInfo() throws Exception {
        // This url is never contacted; only buildRequest runs, and it assembles the form
        // parameters.
        AdRequest request = new AdRequest("http://127.0.0.1/union/fetchAds");
        request.context = app;
        // A null callback is enough, because no load takes place.
        request.params = new AdRequestParams("native_banner", 1, null);
        for (HttpHeader param : request.buildRequest().queryParams) {
            if ("clientInfo".equals(param.first)) {
                return new JSONObject(param.second);
            }
        }
        throw new AssertionError("no clientInfo");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void requestCarriesTheDeviceFacts() throws Exception {
        connect(ConnectivityManager.TYPE_WIFI, TelephonyManager.NETWORK_TYPE_UNKNOWN);
        JSONObject info = clientInfo();

        JSONObject device = info.getJSONObject("deviceInfo");
        // 360 by 640 dp at xxhdpi, which has density 3, gives 1080 by 1920 pixels.
        assertEquals(1080, device.getInt("screenWidth"));
        assertEquals(1920, device.getInt("screenHeight"));
        assertEquals(3, device.getInt("screenDensity"));
        assertEquals(Build.MODEL, device.getString("model"));

        JSONObject user = info.getJSONObject("userInfo");
        assertEquals(Locale.getDefault().toString(), user.getString("locale"));
        // On Wi-Fi with an unknown telephony type, networkType is -1 while connectionType names
        // the Wi-Fi link.
        assertEquals(-1, user.getInt("networkType"));
        assertEquals("WIFI", user.getString("connectionType"));
        // Without the international flag, no advertising id is sent.
        assertFalse(user.has("gaid"));
        // A second request must carry the same aaid, the value stored on first use.
        assertEquals(user.getString("aaid"), clientInfo().getJSONObject("userInfo").getString("aaid"));

        JSONObject appInfo = info.getJSONObject("appInfo");
        assertEquals("com.hmx.zczx.mi", appInfo.getString("packageName"));
        assertEquals("1.0", appInfo.getString("version"));

        // The ABIs are sent joined by commas, in Build.SUPPORTED_ABIS order.
        assertEquals(String.join(",", Build.SUPPORTED_ABIS),
                info.getJSONObject("context").getJSONObject("").getString("abis"));
    }

    @Test
    public void networkTypeAndAllowedFlags() {
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        // Mobile on LTE is named MN4G and passes only when the 4G bit is in the allowed mask.
        assertEquals("MN4G", NetworkUtils.getNetworkTypeName(app));
        assertTrue(NetworkUtils.isNetworkTypeAllowed(app, NetworkTypeFlag.NETWORK_4G.value));
        assertFalse(NetworkUtils.isNetworkTypeAllowed(app, ALL & ~NetworkTypeFlag.NETWORK_4G.value));

        // EDGE counts as 2G, not 3G.
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertTrue(NetworkUtils.isNetworkTypeAllowed(app, NetworkTypeFlag.NETWORK_2G.value));
        assertFalse(NetworkUtils.isNetworkTypeAllowed(app, NetworkTypeFlag.NETWORK_3G.value));

        // When Wi-Fi is the active network, the telephony type is ignored: Wi-Fi is allowed and 4G
        // is not.
        connect(ConnectivityManager.TYPE_WIFI, TelephonyManager.NETWORK_TYPE_LTE);
        assertTrue(NetworkUtils.isNetworkTypeAllowed(app, NetworkTypeFlag.NETWORK_WIFI.value));
        assertFalse(NetworkUtils.isNetworkTypeAllowed(app, NetworkTypeFlag.NETWORK_4G.value));

        connect(-1, TelephonyManager.NETWORK_TYPE_LTE);
        // With no active network, nothing is allowed, even with every flag set.
        assertEquals("NONE", NetworkUtils.getNetworkTypeName(app));
        assertFalse(NetworkUtils.isNetworkTypeAllowed(app, ALL));
    }

    @Test
    public void internationalBuildSendsTheAdvertisingIdFromTheBoundService() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Rejects calls that don't carry the service descriptor, as a real binder
                // interface does.
                data.enforceInterface(AdvertisingIdHelper.SERVICE_DESCRIPTOR);
                reply.writeNoException();
                // Transaction 1 returns the id string; every other transaction code gets the int
                // reply.
                if (code == 1) {
                    reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d");
                } else {
                    reply.writeInt(0); // ad tracking not limited
                }
                return true;
            }
        };
        Intent intent = new Intent(AdvertisingIdHelper.SERVICE_ACTION).setPackage(AdvertisingIdHelper.SERVICE_PACKAGE);
        // Robolectric hands this binder to any bindService call with the matching action and
        // package.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(AdvertisingIdHelper.SERVICE_PACKAGE, "AdIdService"), service);
        // Switches on the advertising id path; tearDown switches it off again.
        BuildFlags.isInternational = true;

        // The request is built off the main thread, as the app does; the binding is delivered on the main looper.
        ExecutorService pool = Executors.newSingleThreadExecutor();
        Future<JSONObject> built = pool.submit(this::clientInfo);
        // The worker blocks until the binding arrives, and the binding is delivered only when the
        // main looper is drained, so the test thread keeps idling the looper until the future
        // completes.
        while (!built.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        pool.shutdown();
        JSONObject info = built.get();

        JSONObject user = info.getJSONObject("userInfo");
        // The id from the fake service is sent as gaid, and personalization follows the service's
        // tracking reply.
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", user.getString("gaid"));
        assertTrue(user.getBoolean("isPersonalizedAdEnabled"));
        // The international build leaves out imei and marks the device with isInter.
        assertFalse(user.has("imei"));
        assertTrue(info.getJSONObject("deviceInfo").getBoolean("isInter"));
    }
}
