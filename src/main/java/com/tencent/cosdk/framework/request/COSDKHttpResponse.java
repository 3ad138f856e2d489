/*
 * Minimal HttpResponse whose parseJson ignores the JSON object, so it adds no parsed fields.
 */
package com.tencent.cosdk.framework.request;

import com.tencent.msdk.framework.request.HttpResponse;
import com.tencent.msdk.libware.util.SafeJSONObject;

public class COSDKHttpResponse extends HttpResponse {

    @Override
    public void parseJson(SafeJSONObject jo) {
        return;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
