/*
 * Contract for a push registrar: start registration with a sender id, read the current
 * registration id, and subscribe delegates.
 */
package com.tencent.ibg.commonlogic.pushprocessor;

import android.content.Context;

public interface PushRegistrar {
    public void register(Context context, String senderId);

    public String getRegistrationId(Context context);

    public void addDelegate(PushDelegate delegate);
}
