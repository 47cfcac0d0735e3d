/*
 * Queries the phone data table, not the contacts table. A contact with several numbers therefore
 * yields one item per number, each with the same name and contact id.
 */
package com.prisalin.hybrid.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class ContactUtils {

    /**
     * The phone numbers in the address book with their contact's name and id; empty when the
     * contacts cannot be read.
     */
    public static List<Contacts> getContacts(Context context) {
        List<Contacts> contacts = new ArrayList<>();
        // The column order here fixes the indexes 0, 1 and 2 that the loop reads below.
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
        // try-with-resources closes the cursor even when reading stops part way.
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            // query may return null, and the null check then ends the loop at once with an empty
            // list.
            while (cursor != null && cursor.moveToNext()) {
                Contacts item = new Contacts();
                item.setName(cursor.getString(0));
                item.setNumber(cursor.getString(1));
                item.setUserId(cursor.getString(2));
                contacts.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contacts;
    }
}
