// Stand-in for the obfuscated materialdrawer DrawerBuilder: collects the settings and builds an a_2.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.graphics.Color;

public class b_2 {
    Activity activity;
    int colour = Color.WHITE;
    com.mikepenz.materialdrawer.c.a.b_2[] items = {};
    a_2.a_3 listener;

    public b_2 a(Activity activity) {
        this.activity = activity;
        return this;
    }

    public b_2 a(boolean flag) {
        return this;
    }

    public b_2 b(boolean flag) {
        return this;
    }

    public b_2 b(int colour) {
        this.colour = colour;
        return this;
    }

    public b_2 a(com.mikepenz.materialdrawer.c.a.b_2... items) {
        this.items = items;
        return this;
    }

    public b_2 a(a_2.a_3 listener) {
        this.listener = listener;
        return this;
    }

    public a_2 a() {
        return new a_2(this);
    }
}
