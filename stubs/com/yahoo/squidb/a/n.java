// Stand-in for squidb's query (obfuscated as a.n): the selected columns and an optional where.
package com.yahoo.squidb.a;

public class n {
    public String[] columns;
    public Criterion where;

    public static n a(h... fields) {
        n query = new n();
        if (fields.length > 0) {
            query.columns = new String[fields.length + 1];
            query.columns[0] = "_id";
            for (int i = 0; i < fields.length; i++) {
                query.columns[i + 1] = fields[i].name;
            }
        }
        return query;
    }

    public n a(Criterion criterion) {
        where = criterion;
        return this;
    }
}
