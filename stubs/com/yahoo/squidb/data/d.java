// Stand-in for squidb's cursor (obfuscated as data.d): a plain SQLite cursor.
package com.yahoo.squidb.data;

import android.database.Cursor;
import android.database.CursorWrapper;

public class d extends CursorWrapper {
    public d(Cursor cursor) {
        super(cursor);
    }
}
