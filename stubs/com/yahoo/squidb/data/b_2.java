// Stand-in for squidb's data access object (obfuscated as data.b_2): reads and writes models in SQLite.
package com.yahoo.squidb.data;

import android.database.sqlite.SQLiteDatabase;

import com.yahoo.squidb.a.Criterion;
import com.yahoo.squidb.a.n;

public class b_2 {
    private final SquidDatabase database;

    public b_2(SquidDatabase database) {
        this.database = database;
    }

    private static TableModel model(Class type) {
        try {
            return (TableModel) type.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    public d a(Class type, n query) {
        Criterion where = query.where;
        return new d(database.getReadableDatabase().query(model(type).table, query.columns,
                where == null ? null : where.selection, where == null ? null : where.args, null, null, null));
    }

    public TableModel b(Class type, n query) {
        d cursor = a(type, query);
        try {
            if (!cursor.moveToNext()) {
                return null;
            }
            TableModel row = model(type);
            row.a(cursor);
            return row;
        } finally {
            cursor.close();
        }
    }

    public int a(Class type, Criterion criterion) {
        return database.getWritableDatabase().delete(model(type).table, criterion.selection, criterion.args);
    }

    public int a(Class type, long id) {
        return database.getWritableDatabase().delete(model(type).table, "_id = ?", new String[]{String.valueOf(id)});
    }

    public boolean a(TableModel row) {
        SQLiteDatabase db = database.getWritableDatabase();
        if (row.id == 0) {
            row.id = db.insert(row.table, null, row.values);
            return row.id != -1;
        }
        return db.update(row.table, row.values, "_id = ?", new String[]{String.valueOf(row.id)}) > 0;
    }
}
