// Stand-in for the support library's ActionBar: forwards to the framework ActionBar of the theme.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void a(int titleRes) {
        bar.setTitle(titleRes);
    }

    public void a(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void b(int drawableRes) {
        bar.setHomeAsUpIndicator(drawableRes);
    }
}
