// Stand-in for squidb's model base: one row of a table, its id and its TEXT columns.
package com.yahoo.squidb.data;

import android.content.ContentValues;

import com.yahoo.squidb.a.h;

public abstract class TableModel {
    final String table;
    final h[] columns;
    final ContentValues values = new ContentValues();
    long id;

    protected TableModel(String table, h... columns) {
        this.table = table;
        this.columns = columns;
    }

    public void a(d cursor) {
        id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        for (h column : columns) {
            int index = cursor.getColumnIndex(column.name);
            if (index >= 0) {
                // Values come back as strings only; squidb models keep each property's own type.
                values.put(column.name, cursor.getString(index));
            }
        }
    }

    public long k() {
        return id;
    }

    protected String get(h column) {
        return values.getAsString(column.name);
    }

    protected void set(h column, String value) {
        values.put(column.name, value);
    }
}
