// Stand-in for squidb's column property (obfuscated as a.h): a named TEXT column that makes criteria.
package com.yahoo.squidb.a;

public class h {
    public final String name;

    public h(String name) {
        this.name = name;
    }

    public Criterion a(Object value) {
        return new Criterion(name + " = ?", String.valueOf(value));
    }

    public Criterion b(Object value) {
        return a(value);
    }

    public Criterion k() {
        return new Criterion(name + " IS NOT NULL");
    }
}
