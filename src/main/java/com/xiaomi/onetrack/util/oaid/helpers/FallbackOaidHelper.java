/*
 * Queries a fixed content URI and returns the value column of its first row, or an empty string
 * when the provider is absent or returns no rows.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The OAID of the vendor identifier provider (content://com.vivo.vms.IdProvider), "" when there is none.
 */
public class FallbackOaidHelper {
    public String getOaid(Context context) {
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return "";
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("value")) : "";
        } finally {
            cursor.close();
        }
    }
}
