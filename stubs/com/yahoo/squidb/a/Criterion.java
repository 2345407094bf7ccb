// Stand-in for squidb's criterion: a where clause with its values as parameters.
package com.yahoo.squidb.a;

public class Criterion {
    public final String selection;
    public final String[] args;

    Criterion(String selection, String... args) {
        this.selection = selection;
        this.args = args;
    }
}
