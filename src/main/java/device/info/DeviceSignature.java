/*
 * Gathers two pieces of device-validation data: a JSON signature and a token. The signature holds
 * the SDK level, the supported ABIs and fixed constants. The token comes from a content provider
 * through ContentProviderClient.call. Both methods catch their failures, log them and return what
 * they have, which may be a partial JSON object or an empty token.
 */
package device.info;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import sdk.utils.AppConfig;
import sdk.utils.Logger;
import sdk.core.base.ads.common.utils.system.AbiInfo;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Assemble the info about SOC/ROM
 */
public class DeviceSignature {
    /**
     * 返回分割为多个字段的签名
     *
     * @param context Context
     */
    public static JSONObject buildSignature(Context context) {
        JSONObject signature = new JSONObject();
        try {
            // Fetch the android sdk
            signature.put("", Build.VERSION.SDK_INT);

            // 获取 abis 的合并字符串
            List<String> abiList = AbiInfo.listAbis(context);
            // With no ABIs, abiStr stays null and org.json drops the abis key. Otherwise the list
            // is comma-joined in order, e.g. [arm64-v8a, armeabi-v7a] becomes
            // "arm64-v8a,armeabi-v7a".
            int abiCount = abiList.size();
            String abiStr = null;
            if (abiCount > 0) {
                Iterator<String> iterator = abiList.iterator();
                boolean isFirstElement = true;
                while (iterator.hasNext()) {
                    String abi = iterator.next();
                    if (isFirstElement) {
                        abiStr = abi;
                        isFirstElement = false;
                    } else {
                        abiStr = abiStr + "," + abi;
                    }
                }
            }
            signature.put("abis", abiStr);

            signature.put("", 506);
            signature.put("", "5.0.6");
        } catch (Throwable throwable) {
            Logger.error("", "getMiuiDeviceSignature Throwable:", throwable);
        }
        // The assembled signature is written to the debug log only when debug logging is switched
        // on.
        if (AppConfig.debugLog) {
            Logger.debug("", "" + signature.toString());
        }
        return signature;
    }

    /**
     * 调用SDK获取token，异常时返回空字符串
     *
     * @param context Context
     * @return token
     */
    public static String fetchDeviceToken(Context context) {
        // Empty is returned when the provider is absent (a null client), when the call throws, or
        // when the result bundle lacks a device_token_json string.
        String token = "";
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.miui.analytics.server.AnalyticsProvider");
        try {
            ContentProviderClient client = resolver.acquireContentProviderClient(uri);
            Bundle result = client.call("getDeviceValidationToken", "", new Bundle());
            client.release();
            String tokenJson = result.getString("device_token_json");
            if (!TextUtils.isEmpty(tokenJson)) {
                // The bundle value is itself JSON and only its token field is returned. A missing
                // field throws JSONException, which is caught below and leaves the token empty.
                token = new JSONObject(tokenJson).getString("token");
            }
        } catch (Exception e) {
            Logger.error("", "getDeviceToken Exception:", e);
        }
        return token;
    }
}
