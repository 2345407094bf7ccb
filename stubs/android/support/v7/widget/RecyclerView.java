// Stand-in for RecyclerView: the view holder, and the listener type the FAB jar links to.
package android.support.v7.widget;

import android.view.View;

public class RecyclerView {
    public static abstract class t {
        public final View a;

        public t(View itemView) {
            a = itemView;
        }
    }

    public abstract static class OnScrollListener {}
}
