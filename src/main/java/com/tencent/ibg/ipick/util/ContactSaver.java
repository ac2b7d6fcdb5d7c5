/*
 * Creates one contact through the ContentResolver of the held application: it inserts an empty
 * raw-contact row first, then data rows that point at that row's id. The name row and each phone
 * row are separate inserts, so rows written before a failure stay written. Only a
 * SecurityException is caught, and it becomes null.
 */
package com.tencent.ibg.ipick.util;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.foundation.ApplicationHolder;

import java.util.List;

/**
 * Writes a contact straight into the contacts provider (needs WRITE_CONTACTS).
 */
public class ContactSaver {
    private static final String TAG = "ContactSaver";

    /**
     * Inserts a raw contact with the given display name and one work-phone row per number. Returns
     * the URI of the new raw contact, or null when nothing could be written.
     */
    public static Uri saveContact(List<String> phones, String name) {
        Application app = ApplicationHolder.getApplication();
        // Without a held application there is no resolver, so nothing is attempted.
        if (app == null) {
            return null;
        }
        ContentResolver resolver = app.getContentResolver();
        try {
            // The empty ContentValues lets the provider fill its defaults, and the URI it returns
            // ends in the new row id that parseId reads; for example, a URI ending in
            // raw_contacts/42 gives 42.
            Uri rawContactUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
            if (rawContactUri == null) {
                return null;
            }
            long rawContactId = ContentUris.parseId(rawContactUri);

            ContentValues values = new ContentValues();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);

            for (String phone : phones) {
                // One ContentValues is reused, so clear is needed to drop the previous row's keys,
                // such as DISPLAY_NAME, before each phone row is built.
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            }
            // The results of the data-row inserts are not checked, so the raw contact's URI is
            // returned once that row exists.
            return rawContactUri;
        } catch (SecurityException e) {
            Logger.e(TAG, "no permission to write contacts", e);
            return null;
        }
    }
}
