// Stand-in for the obfuscated material-dialogs MaterialDialog: a plain Dialog with a title,
// an optional custom view and negative/positive buttons that call back and dismiss.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends Dialog {
    private final View custom;
    private final Button negative;
    private final Button positive;

    private MaterialDialog(Builder b) {
        super(b.context);
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 32, 48, 16);
        TextView title = new TextView(c);
        title.setText(b.title);
        title.setTextSize(20);
        root.addView(title);
        custom = b.layout == 0 ? null : LayoutInflater.from(c).inflate(b.layout, root, false);
        if (custom != null && b.scroll) {
            ScrollView scroll = new ScrollView(c);
            scroll.addView(custom);
            root.addView(scroll);
        } else if (custom != null) {
            root.addView(custom);
        }
        LinearLayout row = new LinearLayout(c);
        row.setGravity(Gravity.END);
        root.addView(row);
        negative = button(row, b.negative, false, b.callback);
        positive = button(row, b.positive, true, b.callback);
        setContentView(root);
    }

    private Button button(LinearLayout row, CharSequence text, final boolean pos, final ButtonCallback cb) {
        if (text == null) {
            return null;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb != null && pos) {
                    cb.b(MaterialDialog.this);
                } else if (cb != null) {
                    cb.c(MaterialDialog.this);
                }
                dismiss();
            }
        });
        row.addView(button);
        return button;
    }

    public View a(DialogAction which) {
        return which == DialogAction.POSITIVE ? positive : negative;
    }

    public View h() {
        return custom;
    }

    public static abstract class ButtonCallback {
        public void b(MaterialDialog dialog) {
        }

        public void c(MaterialDialog dialog) {
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence positive;
        private CharSequence negative;
        private int layout;
        private boolean scroll;
        private ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder a(int titleRes) {
            return a(context.getText(titleRes));
        }

        public Builder a(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder a(int layoutRes, boolean wrapInScrollView) {
            layout = layoutRes;
            scroll = wrapInScrollView;
            return this;
        }

        public Builder c(int positiveTextRes) {
            positive = context.getText(positiveTextRes);
            return this;
        }

        public Builder d(int negativeTextRes) {
            negative = context.getText(negativeTextRes);
            return this;
        }

        public Builder a(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog b() {
            return new MaterialDialog(this);
        }

        public MaterialDialog c() {
            MaterialDialog dialog = b();
            dialog.show();
            return dialog;
        }
    }
}
