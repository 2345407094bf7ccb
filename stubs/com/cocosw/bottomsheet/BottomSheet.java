// Stand-in for the obfuscated cocosw BottomSheet: an AlertDialog listing a menu resource's items,
// reporting a tapped item's id as `which`.
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

public class BottomSheet {
    public static class Builder {
        private final Activity activity;
        private final Menu menu;
        private CharSequence title;
        private DialogInterface.OnClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
            menu = new PopupMenu(activity, new View(activity)).getMenu();
        }

        public Builder a(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder a(int menuRes) {
            activity.getMenuInflater().inflate(menuRes, menu);
            return this;
        }

        public Builder a(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog a() {
            CharSequence[] titles = new CharSequence[menu.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = menu.getItem(i).getTitle();
            }
            return new AlertDialog.Builder(activity).setTitle(title)
                    .setItems(titles, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onClick(dialog, menu.getItem(which).getItemId());
                            }
                        }
                    }).show();
        }
    }
}
