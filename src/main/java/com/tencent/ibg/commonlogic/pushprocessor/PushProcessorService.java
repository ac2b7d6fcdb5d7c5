/*
 * Receives GCM callbacks as an intent service and passes them to a static list of weakly held
 * PushDelegate objects. Each callback builds a DelegateFilter and runs it over a copy of the list.
 * The notifier filters call delegates and select nothing. addDelegate uses a matcher filter so
 * that the same object is not added twice. Cleared references stay in the list and reach filters
 * as a null delegate, which each filter ignores.
 */
package com.tencent.ibg.commonlogic.pushprocessor;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.error.SimpleLogicError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Handle GCM message
 */
public class PushProcessorService extends GCMBaseIntentService {
    /**
     * Weak references let delegates be garbage-collected without being removed; the list is
     * guarded by the class lock.
     */
    private static List<WeakReference<PushDelegate>> delegates = new ArrayList<WeakReference<PushDelegate>>();

    public static synchronized void addDelegate(PushDelegate delegate) {
        if (delegate != null) {
            DelegateMatcher exists = new DelegateMatcher(delegate);
            List<WeakReference<PushDelegate>> existDelegates = filterDelegates(exists);
            // The delegate is added only when no entry refers to the same object.
            if (existDelegates.size() == 0) {
                WeakReference<PushDelegate> reference = new WeakReference<PushDelegate>(delegate);
                delegates.add(reference);
            }
        }
    }

    public static void dispatchError(SimpleLogicError error) {
        filterDelegates(new ErrorNotifier(error));
    }

    @Override
    protected void onError(Context context, String error) {
        // GCM errors are only logged; they are not forwarded to delegates.
        Logger.warn("PushProcessService", String.format("GCM error: %s", error));
    }

    // Get GCM message, handle by push delegate
    @Override
    protected void onMessage(Context context, Intent intent) {
        filterDelegates(new MessageNotifier(this, intent));
    }

    @Override
    protected void onRegistered(Context context, String regId) {
        filterDelegates(new RegistrationNotifier(this, regId));
    }

    @Override
    protected void onUnregistered(Context context, String regId) {
        // The unregistration filter calls no delegate method.
        filterDelegates(new UnregistrationNotifier(this));
    }

    private static List<WeakReference<PushDelegate>> filterDelegates(DelegateFilter filter) {
        List<WeakReference<PushDelegate>> results = new ArrayList<WeakReference<PushDelegate>>();
        List<WeakReference<PushDelegate>> snapshot;
        synchronized (PushProcessorService.class) {
            // The list is copied under the lock so delegate callbacks run outside it; entries
            // added during dispatch are not visited in this pass.
            snapshot = new ArrayList<WeakReference<PushDelegate>>(delegates);
        }
        for (WeakReference<PushDelegate> reference : snapshot) {
            if (reference != null && filter.accepts(reference.get())) {
                results.add(reference);
            }
        }
        return results;
    }
}
