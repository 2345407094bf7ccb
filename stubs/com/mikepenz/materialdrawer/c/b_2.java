// Stand-in for the obfuscated materialdrawer primary drawer item: a name, an icon and an identifier.
package com.mikepenz.materialdrawer.c;

public class b_2 implements com.mikepenz.materialdrawer.c.a.c_2 {
    public int name;
    public int icon;
    private int identifier;

    public b_2 c(int nameRes) {
        name = nameRes;
        return this;
    }

    public b_2 b(int iconRes) {
        icon = iconRes;
        return this;
    }

    public b_2 a(int identifier) {
        this.identifier = identifier;
        return this;
    }

    @Override
    public int q() {
        return identifier;
    }
}
