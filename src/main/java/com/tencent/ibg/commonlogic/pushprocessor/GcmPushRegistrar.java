/*
 * Registers the app with GCM through a lazily created shared registrar. It checks device support
 * and then the manifest. Only if both pass does it read the stored registration id, and it starts
 * registration if that id is empty. A failed check becomes a SimpleLogicError that
 * PushProcessorService broadcasts to push delegates. Delegates are stored in PushProcessorService,
 * not in this class.
 */
package com.tencent.ibg.commonlogic.pushprocessor;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.error.SimpleLogicError;

public class GcmPushRegistrar implements PushRegistrar{
    static PushRegistrar instance = null;

    private GcmPushRegistrar() {

    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized PushRegistrar getInstance(){
        if(instance == null){
            instance = new GcmPushRegistrar();
        }

        return instance;
    }

	@Override
	public void register(Context context, String senderId) {
		SimpleLogicError error = null;
		try {
			GCMRegistrar.checkDevice(context);
		}
		catch (UnsupportedOperationException e) {
			Logger.error("PushProcessor", "the device hasn't the proper dependencies installed for GCM");
			error = new SimpleLogicError(1, "the device hasn't the proper dependencies installed for GCM");
		}
		catch(Exception e){
			error = new SimpleLogicError(1, e.getMessage());
		}
		
		// The manifest is checked only when the device check passed, so error holds the first
		// failure.
		if (error == null) {
			try {
				GCMRegistrar.checkManifest(context);
			}
			catch (IllegalStateException e) {
				Logger.error("PushProcessor", "the application manifest is not properly configured for GCM", e);
				error = new SimpleLogicError(2, "the application manifest is not properly configured for GCM");
			}
			catch(Exception e){
				error = new SimpleLogicError(2, e.getMessage());
			}
		}
		
		if (error == null) {
			final String regId = GCMRegistrar.getRegistrationId(context);
			// An empty id starts registration; an id that is already stored is only logged and
			// reused.
			if (StringUtil.isEmpty(regId)) {
				Logger.debug("PushProcessor", String.format("try to register GCM"));
				GCMRegistrar.register(context, senderId);
			}
			else {
				Logger.debug("PushProcessor", String.format("GCM already registered, regId: %s", regId));
			}
		}
		else {
			// Errors are not thrown to the caller; they reach delegates through onError.
			PushProcessorService.dispatchError(error);
		}
	}

	@Override
	public String getRegistrationId(Context context) {
		return GCMRegistrar.getRegistrationId(context);
	}

	@Override
	public void addDelegate(PushDelegate delegate) {
		PushProcessorService.addDelegate(delegate);
	}
}
