/*
 * Abstract Android BroadcastReceiver base for business notifications, with no members of its own.
 */
package com.tencent.ibg.businesslogic.base.notification.receiver;

import android.content.BroadcastReceiver;

public abstract class BaseBusinessNotificationReceiver extends BroadcastReceiver
{

}
