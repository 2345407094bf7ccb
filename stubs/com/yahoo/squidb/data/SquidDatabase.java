// Stand-in for squidb's database base: a SQLite file holding one table per model it is given.
package com.yahoo.squidb.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class SquidDatabase extends SQLiteOpenHelper {
    private final TableModel[] tables;

    protected SquidDatabase(Context context, String name, TableModel... tables) {
        // The version is fixed at 1 and upgrades do nothing; squidb asks the subclass for both.
        super(context, name, null, 1);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (TableModel table : tables) {
            StringBuilder sql = new StringBuilder("CREATE TABLE " + table.table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (int i = 0; i < table.columns.length; i++) {
                sql.append(", ").append(table.columns[i].name).append(" TEXT");
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
