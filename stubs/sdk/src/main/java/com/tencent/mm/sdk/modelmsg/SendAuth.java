// Stand-in for the WeChat SDK's SendAuth (old com.tencent.mm.sdk API, not served by any registry):
// the login request and WeChat's reply carrying the auth code.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {

        public String scope;

        /** A value of the app's own choosing that goes with the request. */
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Resp extends BaseResp {

        /** The auth code the app exchanges with its server; set only when errCode is ERR_OK. */
        public String code;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("wx_standin_auth_code", code);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString("wx_standin_auth_code");
        }
    }
}
