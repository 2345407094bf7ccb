// Stand-in for the support library's ActionBar: forwards to the framework ActionBar (if the theme has one).
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void a(int titleRes) {
        if (bar != null) {
            bar.setTitle(titleRes);
        }
    }

    public void a(boolean showHomeAsUp) {
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public void b(int drawableRes) {
        if (bar != null) {
            bar.setHomeAsUpIndicator(drawableRes);
        }
    }
}
