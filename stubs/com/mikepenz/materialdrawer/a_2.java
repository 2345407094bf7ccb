// Stand-in for the obfuscated materialdrawer Drawer: a ListView panel over the activity's content,
// hidden until opened, reporting a tapped row's item to the listener.
package com.mikepenz.materialdrawer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class a_2 {
    private final ListView list;

    a_2(final b_2 builder) {
        list = new ListView(builder.activity);
        list.setBackgroundColor(builder.colour);
        list.setElevation(16);
        list.setVisibility(View.GONE);
        list.setAdapter(new ArrayAdapter<com.mikepenz.materialdrawer.c.a.b_2>(builder.activity,
                android.R.layout.simple_list_item_1, builder.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                if (getItem(position) instanceof com.mikepenz.materialdrawer.c.b_2) {
                    com.mikepenz.materialdrawer.c.b_2 item = (com.mikepenz.materialdrawer.c.b_2) getItem(position);
                    row.setText(item.name);
                    row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
                    row.setCompoundDrawablePadding(32);
                }
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (builder.listener != null) {
                    builder.listener.a(parent, view, position, id, builder.items[position]);
                }
            }
        });
        int width = (int) (280 * builder.activity.getResources().getDisplayMetrics().density);
        ((FrameLayout) builder.activity.findViewById(android.R.id.content))
                .addView(list, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void a() {
        list.setVisibility(View.VISIBLE);
    }

    public void b() {
        list.setVisibility(View.GONE);
    }

    public boolean c() {
        return list.getVisibility() == View.VISIBLE;
    }

    public interface a_3 {
        boolean a(AdapterView<?> parent, View view, int position, long id, com.mikepenz.materialdrawer.c.a.b_2 drawerItem);
    }
}
