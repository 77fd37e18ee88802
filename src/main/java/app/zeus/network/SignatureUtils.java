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
     * Builds "POST\n" + str + "\n" + str2 + "\n" + sorted name=value pairs + "&appSecret=" + str3
     * and passes it to Encoder.encode. Headers b=2 and a=1 give "a=1&b=2&appSecret=S" after the
     * third line.
     */
    public static String buildSignature(String str, String str2, List<HttpHeader> list, String str3) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        ArrayList arrayList = new ArrayList();
        // With a null list nothing before the parameters is written, so only "&appSecret=" + str3
        // is encoded.
        if (list != null) {
            StringUtils.appendAll(sb, "POST", "\n", str, "\n");
            sb.append(str2);
            sb.append("\n");
            HashMap hashMap = new HashMap();
            for (HttpHeader next : list) {
                // Null headers and headers with empty names are left out.
                if (!(next == null || TextUtils.isEmpty((String) next.first))) {
                    String str4 = (String) next.first;
                    // A repeated name is listed once and keeps the last value seen.
                    if (!hashMap.containsKey(str4)) {
                        arrayList.add(str4);
                    }
                    hashMap.put(str4, next);
                }
            }
            // Natural String order is case-sensitive, so "B" sorts before "a".
            Collections.sort(arrayList);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String str5 = (String) it.next();
                if (sb2.length() > 0) {
                    sb2.append("&");
                }
                sb2.append(URLEncoder.encode(str5));
                sb2.append("=");
                sb2.append(URLEncoder.encode(((HttpHeader) hashMap.get(str5)).second));
            }
        }
        // Always appended, even with no parameters. The secret is not URL-encoded.
        sb2.append("&appSecret=");
        sb2.append(str3);
        sb.append(sb2.toString());
        return Encoder.encode(sb.toString());
    }
}
