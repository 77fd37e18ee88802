package app.zeus.network;

import android.text.TextUtils;

import app.common.lang.text.StringUtils;
import sdk.request.http.HttpHeader;
import sdk.utils.Encoder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SignatureUtils {
    /**
     * Builds "POST\n" + host + "\n" + path + "\n" + sorted name=value pairs + "&appSecret=" + secret
     * and passes it to Encoder.encode. Headers b=2 and a=1 give "a=1&b=2&appSecret=S" after the
     * third line.
     */
    public static String buildSignature(String host, String path, List<HttpHeader> params, String secret) {
        StringBuilder sb = new StringBuilder();
        StringBuilder query = new StringBuilder();
        ArrayList<String> names = new ArrayList<String>();
        // With a null list nothing before the parameters is written, so only "&appSecret=" + secret
        // is encoded.
        if (params != null) {
            StringUtils.appendAll(sb, "POST", "\n", host, "\n");
            sb.append(path);
            sb.append("\n");
            HashMap<String, HttpHeader> paramsByName = new HashMap<String, HttpHeader>();
            for (HttpHeader param : params) {
                // Null headers and headers with empty names are left out.
                if (!(param == null || TextUtils.isEmpty(param.first))) {
                    String name = param.first;
                    // A repeated name is listed once and keeps the last value seen.
                    if (!paramsByName.containsKey(name)) {
                        names.add(name);
                    }
                    paramsByName.put(name, param);
                }
            }
            // Natural String order is case-sensitive, so "B" sorts before "a".
            Collections.sort(names);
            Iterator<String> it = names.iterator();
            while (it.hasNext()) {
                String name = it.next();
                if (query.length() > 0) {
                    query.append("&");
                }
                query.append(URLEncoder.encode(name));
                query.append("=");
                query.append(URLEncoder.encode(paramsByName.get(name).second));
            }
        }
        // Always appended, even with no parameters. The secret is not URL-encoded.
        query.append("&appSecret=");
        query.append(secret);
        sb.append(query.toString());
        return Encoder.encode(sb.toString());
    }
}
