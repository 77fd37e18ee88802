package device.info;

import android.content.Context;

import sdk.utils.Logger;

import org.json.JSONObject;

/**
 * Assemble the sign and token.
 */
public class DeviceAuthPayload {

    /**
     * 分别调用SDK获取 signature 和 token 然后拼成json
     *
     * @param context Context
     */
    public static JSONObject buildPayload(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", DeviceSignature.buildSignature(context));
            jsonObject.put("token", DeviceSignature.fetchDeviceToken(context));
        } catch (Exception ex) {
            Logger.error("", "build e : ", ex);
        }
        return jsonObject;
    }
}
