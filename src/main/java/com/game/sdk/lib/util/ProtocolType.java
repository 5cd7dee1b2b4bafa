/*
 * Reads each agreement's link from the agreement JSON, using the constant's name as the key.
 */
package com.game.sdk.lib.util;

import org.json.JSONObject;

//协议类型，协议JSON中以枚举名保存对应的链接
public enum ProtocolType {
    UserProtocol,
    Privacy;

    public String getUrlFromJson(JSONObject json) {
        // optString gives its default for a missing key rather than throwing.
        return json.optString(name());
    }
}
