/*
 * Mirrors a party into the device's calendar provider by creating, updating or deleting an event
 * with one reminder. It records the resulting event id against the party through the party logic
 * manager, so later syncs can find that event again. updatePartyEvent is the entry point: it picks
 * sync or removal from the party's status and the user's relation. Sync either modifies an event
 * this device created earlier or inserts a new one. Writes use the first calendar found by
 * getCalendarId, and an empty id makes insert, modify and sync return -2.
 */
package com.tencent.ibg.ipick.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Time;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.party.database.module.PartyUserRelation;
import com.tencent.ibg.ipick.logic.party.database.module.PartyUserRelation$NotifyInfo;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;

public class CalendarUtil {
    /**
     * Content URIs of the calendar provider tables used below; single event and reminder rows are
     * addressed by appending their numeric id to these.
     */
    public static final Uri calendarsUri = Uri.parse("content://com.android.calendar/calendars");
    public static final Uri eventsUri = Uri.parse("content://com.android.calendar/events");
    public static final Uri remindersUri = Uri.parse("content://com.android.calendar/reminders");
    public static final Uri instancesUri = Uri.parse("content://com.android.calendar/instances/when");

    /**
     * Column order matters, because eventChanged reads these columns by index 0 to 3 in exactly
     * this order.
     */
    public static final String[] eventProjection = {
            "title",
            "dtstart",
            "eventLocation",
            "description"
    };

    public static final String[] minutesProjection = {
            "minutes"
    };

    /**
     * Returns the _id of the first row in the calendars table as a string. It returns an empty
     * string when the resolver or cursor is null or there are no calendars, and callers treat
     * empty as no usable account.
     */
    public static String getCalendarId() {
        String calendarId = "";
        ContentResolver cr = ApplicationHolder.getApplication().getContentResolver();
        if (cr != null) {
            Cursor cursor = cr.query(calendarsUri, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    calendarId = cursor.getString(cursor.getColumnIndex("_id"));
                }
                closeCursor(cursor);
            }
        }
        return calendarId;
    }

    /**
     * Inserts a one-hour event for the party, then one reminder and a "set" notify record for the
     * new event id. Returns -2 when no calendar exists and 1 otherwise.
     */
    public static int insertPartyEvent(PartyDetail partyDetail) {
        Logger.d("CalendarUtil", "insertPartyEvent " + partyDetail.toString());
        ContentResolver cr = ApplicationHolder.getApplication().getContentResolver();
        String calendarId = getCalendarId();
        if (TextUtils.isEmpty(calendarId)) {
            Logger.error("CalendarUtil", "没有可用的日历账号,无法插入提醒事件");
            return -2;
        }
        ContentValues event = new ContentValues();

        // Party time is in epoch seconds and the provider stores milliseconds, so 1000 becomes
        // 1000000.
        event.put("dtstart", partyDetail.getmEventTime() * 1000L);
        // A duration with a null end gives the row its one-hour length, written in iCalendar
        // duration format.
        event.put("duration", "PT1H");
        event.putNull("dtend");
        event.put("title", partyDetail.getmTitle());
        RestaurantSummary restaurantSummary = LogicManagerProvider.getRestaurantLogicManager()
                .getRestaurantSummary(partyDetail.getmRestaurantId());
        // Location and description are filled only when the restaurant summary is found; otherwise
        // the event has neither field.
        if (restaurantSummary != null) {
            event.put("eventLocation", restaurantSummary.getmName());
            event.put("description", restaurantSummary.getmLocation());
        }
        event.put("calendar_id", calendarId);
        event.put("hasAlarm", 1);
        event.put("eventTimezone", Time.getCurrentTimezone());
        Uri newEvent = cr.insert(eventsUri, event);

        if (newEvent != null) {
            // Get event ID
            long eventId = Long.parseLong(newEvent.getLastPathSegment());
            String event_id = "" + eventId;

            ContentValues values = new ContentValues();
            // Reminder lead time in whole minutes, truncated: 1800 seconds gives 30 and 90 seconds
            // gives 1.
            values.put("minutes", partyDetail.getmAheadSeconds() / 60L);
            values.put("event_id", eventId);
            values.put("method", 1);
            cr.insert(remindersUri, values);
            // Records the event id with the party so that syncPartyEvent and removePartyEvent can
            // find this event on later calls.
            LogicManagerProvider.getPartyLogicManager().updatePartyNotify(partyDetail.getmPartyId(), "set",
                    event_id);
        }
        return 1;
    }

    /**
     * Rewrites an existing event and its reminder. Returns -2 without a calendar, 0 when
     * eventChanged reports no difference, and 1 after the update.
     */
    public static int modifyPartyEvent(String eventId, PartyDetail partyDetail) {
        Logger.d("CalendarUtil", "modifyPartyEvent " + partyDetail.toString());
        ContentResolver cr = ApplicationHolder.getApplication().getContentResolver();
        String calendarId = getCalendarId();
        if (TextUtils.isEmpty(calendarId)) {
            Logger.error("CalendarUtil", "没有可用的日历账号,无法插入提醒事件");
            return -2;
        }
        
        // Skips all writes when nothing differs, so repeated syncs of an unchanged party leave the
        // calendar untouched; a missing event row or missing restaurant summary also lands here.
        if (!eventChanged(eventId, partyDetail)) {
            return 0;
        }

        ContentValues event = new ContentValues();
        event.put("dtstart", partyDetail.getmEventTime() * 1000L);
        event.put("duration", "PT1H");
        event.putNull("dtend");
        event.put("title", partyDetail.getmTitle());
        RestaurantSummary restaurantSummary = LogicManagerProvider.getRestaurantLogicManager()
                .getRestaurantSummary(partyDetail.getmRestaurantId());
        if (restaurantSummary != null) {
            event.put("eventLocation", restaurantSummary.getmName());
            event.put("description", restaurantSummary.getmLocation());
        }
        event.put("calendar_id", calendarId);
        event.put("hasAlarm", 1);
        event.put("eventTimezone", Time.getCurrentTimezone());
        
        // Replace the existing reminders of the event with a new one
        deleteAlertNotify(eventId);
        // The new reminder uses the same minute conversion as insertPartyEvent and is tied to the
        // existing event id.
        ContentValues values = new ContentValues();
        values.put("minutes", partyDetail.getmAheadSeconds() / 60L);
        values.put("event_id", eventId);
        values.put("method", 1);
        cr.insert(remindersUri, values);
        try {
            // The update carries the same fields as an insert, so every synced column is
            // overwritten, not just the ones that changed.
            cr.update(ContentUris.withAppendedId(eventsUri, Long.valueOf(eventId)), event, null, null);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
        return 1;
    }

    /**
     * True when any stored notify id names an event that still exists, whichever device stored it;
     * notify ids that are not numbers are skipped. False when there is no calendar or no notify
     * info.
     */
    public static boolean hasCalendarEvent(PartyDetail partyDetail) {
        String calendarId = getCalendarId();
        if (partyDetail != null && !TextUtils.isEmpty(calendarId)
                && partyDetail.getmRelation() != null
                && partyDetail.getmRelation().getmNotifyInfo() != null
                && !partyDetail.getmRelation().getmNotifyInfo().isEmpty()) {
            for (PartyUserRelation$NotifyInfo info : partyDetail.getmRelation().getmNotifyInfo()) {
                try {
                    if (eventExists(info.getmNotifyId())) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Updates this device's existing event for the party if one is found, and otherwise inserts a
     * new one. Only notify entries whose openUdid matches this device and whose event still exists
     * are candidates, and the first such entry wins.
     */
    public static int syncPartyEvent(PartyDetail partyDetail) {
        String calendarId = getCalendarId();

        if (partyDetail == null || TextUtils.isEmpty(calendarId)) {
            Logger.error("CalendarUtil", "没有可用的日历账号,无法插入提醒事件");
            return -2;
        }

        if (partyDetail.getmRelation() != null && partyDetail.getmRelation().getmNotifyInfo() != null
                && !partyDetail.getmRelation().getmNotifyInfo().isEmpty()) {
            for (PartyUserRelation$NotifyInfo info : partyDetail.getmRelation().getmNotifyInfo()) {
                Logger.d("CalendarUtil", "check notifyid " + info.getmNotifyId());
                if (isCurrentDevice(info.getmOpenUdid())) {
                    if (eventExists(info.getmNotifyId())) {
                        return modifyPartyEvent(info.getmNotifyId(), partyDetail);
                    }
                }
            }
            // No entry belonged to this device with a surviving event, so a fresh event is created
            // and recorded.
            return insertPartyEvent(partyDetail);
        } else {
            return insertPartyEvent(partyDetail);
        }
    }

    /**
     * Checks for the row by querying the event's own id URI; returns false for an empty id or when
     * no calendar is configured.
     */
    private static boolean eventExists(String eventId) {
        ContentResolver cr = ApplicationHolder.getApplication().getContentResolver();
        String calendarId = getCalendarId();

        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(calendarId) || cr == null) {
            Logger.error("CalendarUtil", "没有可用的日历账号,无法插入提醒事件");
            return false;
        }

        Cursor cursor = cr.query(
                ContentUris.withAppendedId(eventsUri, Long.valueOf(eventId)),
                null, null, null,
                null);
        Logger.d("CalendarUtil",
                "checkevent count = " + cursor.getCount() + " eventId " + eventId);

        boolean exist = false;
        if (cursor != null) {
            exist =
                    cursor.getCount() > 0;
        }
        closeCursor(cursor);
        return exist;
    }

    // Compares the stored event and its reminder with the party details
    private static boolean eventChanged(String eventId, PartyDetail party) {
        // Without a restaurant summary there is nothing to compare the location fields with, so it
        // reports no change and modifyPartyEvent returns 0.
        if (party == null || party.getmRestaurantSummary() == null) {
            return false;
        }

        ContentResolver cr = ApplicationHolder.getApplication().getContentResolver();
        String calendarId = getCalendarId();
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(calendarId) || cr == null) {
            Logger.error("CalendarUtil", "没有可用的日历账号,无法插入提醒事件");
            return false;
        }

        Cursor cursor = cr.query(
                ContentUris.withAppendedId(eventsUri, Long.valueOf(eventId)),
                eventProjection, null, null, null);
        // A missing event row also counts as unchanged.
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return false;
        }

        cursor.moveToFirst();
        String[] eventIdArgs = {
                eventId
        };
        // Only the first reminder row for the event is compared.
        Cursor reminders =
                cr.query(remindersUri, minutesProjection, "event_id = ?", eventIdArgs,
                        null);

        boolean timeChanged = false;
        if (reminders != null && reminders.getCount() > 0) {
            reminders.moveToFirst();
            // Example: a stored 30 minutes against an ahead time of 3600 seconds, which gives 60,
            // sets timeChanged to true. No reminder row leaves it false.
            timeChanged =
                    reminders.getLong(reminders.getColumnIndex("minutes")) != party
                            .getmAheadSeconds() / 60L;
        }

        // Indices follow eventProjection: title, dtstart, eventLocation, description.
        String title = cursor.getString(0);
        long eventTime = cursor.getLong(1);
        String restaurantName = cursor.getString(2);
        String restaurantLocation = cursor.getString(3);

        // The event location holds the restaurant name and the description holds the restaurant
        // location, matching how insertPartyEvent writes them.
        boolean titleChanged = !isSameText(title, party.getmTitle());
        boolean restaurantNameChanged =
                !isSameText(restaurantName, party.getmRestaurantSummary().getmName());
        boolean locationChanged =
                !isSameText(restaurantLocation, party.getmRestaurantSummary()
                        .getmLocation());
        // Start times are compared in milliseconds, matching the stored dtstart.
        timeChanged = timeChanged || eventTime != party.getmEventTime() * 1000L;

        closeCursor(cursor);
        closeCursor(reminders);
        return titleChanged || restaurantNameChanged || timeChanged
                || locationChanged
                || timeChanged;
    }

    /**
     * Null and empty strings count as equal; anything else needs an exact, case-sensitive match.
     */
    private static boolean isSameText(String text1, String text2) {
        if (TextUtils.isEmpty(text1)) {
            return TextUtils.isEmpty(text2);
        } else {
            return text1.equals(text2);
        }
    }

    /**
     * Deletes this device's event and reminders for the party and reports a "del" notify record.
     * Returns 2 once the first matching entry is removed. Returns 0 when there is no resolver, no
     * existing event, the relation is not flagged for this device, or no entry matches.
     */
    public static int removePartyEvent(PartyDetail partyDetail) {
        ContentResolver cr = ApplicationHolder.getApplication().getContentResolver();
        if (cr == null) {
            return 0;
        }

        if (hasCalendarEvent(partyDetail) && partyDetail.getmRelation() != null
                && partyDetail.getmRelation().getmNotifyInfo() != null
                && !partyDetail.getmRelation().getmNotifyInfo().isEmpty()) {
            if (partyDetail.getmRelation().isCurDevice()) {
                for (PartyUserRelation$NotifyInfo info : partyDetail.getmRelation().getmNotifyInfo()) {
                    if (isCurrentDevice(info.getmOpenUdid())) {
                        try {
                            deleteAlertNotify(info.getmNotifyId());
                            cr.delete(
                                    ContentUris.withAppendedId(eventsUri,
                                            Long.valueOf(info.getmNotifyId())), null, null);
                            LogicManagerProvider.getPartyLogicManager().updatePartyNotify(
                                    partyDetail.getmPartyId(), "del", info.getmNotifyId());
                            // Stops after the first matching entry, so any further entries for
                            // this device are left as they are.
                            return 2;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Deletes every reminder row whose event_id matches, one at a time through each row's _id.
     * Does nothing for an empty id or when no calendar is configured.
     */
    private static void deleteAlertNotify(String eventId) {
        Logger.d("CalendarUtil", "deleteAlertNotify " + eventId);

        ContentResolver cr = ApplicationHolder.getApplication().getContentResolver();
        String calendarId = getCalendarId();

        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(calendarId) || cr == null) {
            Logger.error("CalendarUtil", "没有可用的日历账号,无法插入提醒事件");
            return;
        }

        String[] eventIdArgs = {
                eventId
        };

        Cursor cursor =
                cr.query(remindersUri, null, "event_id = ?", eventIdArgs,
                        null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            // The do-while runs at least once, and the count check above ensures the first row
            // exists.
            do {
                String reminderId = cursor.getString(cursor.getColumnIndex("_id"));
                try {

                    cr.delete(ContentUris.withAppendedId(remindersUri, Long.valueOf(reminderId)),
                            null, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        closeCursor(cursor);
    }

    /**
     * Compares the stored openUdid with this device's unique id; a null device id never matches.
     */
    private static boolean isCurrentDevice(String openUdid) {
        String id = DeviceInfo.getDeviceUniqueId(ApplicationHolder.getApplication());
        if (id == null) {
            return false;
        } else {
            return id.equals(openUdid);
        }

    }

    /**
     * Chooses the calendar action from the party's status and the user's relation. Creators and
     * RELATION_YES sync, while RELATION_NO and cancelled parties remove. RELATION_MAYBE and
     * expired parties return 0, null input or a missing relation returns -1, and any other state
     * returns 1.
     */
    public static int updatePartyEvent(PartyDetail partyDetail) {
        if (partyDetail == null || partyDetail.getmRelation() == null) {
            return -1;
        }

        if (partyDetail.isAlive()) {
            // A creator syncs whatever the relation state is.
            if (partyDetail.getmRelation().ismIsCreator()) {
                return syncPartyEvent(partyDetail);
            } else if (partyDetail.getmRelation().getmState() == PartyUserRelation.RELATION_NO) {
                return removePartyEvent(partyDetail);
            } else if (partyDetail.getmRelation().getmState() == PartyUserRelation.RELATION_MAYBE) {
                return 0;
            } else if (partyDetail.getmRelation().getmState() == PartyUserRelation.RELATION_YES) {
                return syncPartyEvent(partyDetail);
            } else {
                return 1;
            }
        } else if (partyDetail.isExpired()) {
            return 0;
        } else if (partyDetail.isCancelled()) {
            return removePartyEvent(partyDetail);
        } else {
            return 1;
        }
    }

    /**
     * Closes a non-null, open cursor and swallows any exception from closing, so callers can pass
     * null.
     */
    private static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
