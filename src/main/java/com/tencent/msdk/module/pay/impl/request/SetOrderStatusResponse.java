/*
 * Parses the status-update reply using only the shared base fields; no call-specific fields are
 * read.
 */
package com.tencent.msdk.module.pay.impl.request;

import com.tencent.cosdk.framework.request.COSDKHttpResponse;
import com.tencent.msdk.libware.util.SafeJSONObject;

public class SetOrderStatusResponse extends COSDKHttpResponse {
    @Override
    public void parseJson(SafeJSONObject json) {
        super.parseBaseJson(json);
    }
}
