// Replacement for SmoothBottomBar (not served here): a plain bar with one tappable title per item
// of the menu that its layout names in app:menu.
package me.ibrahimsn.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.R;

public class SmoothBottomBar extends LinearLayout {
    private OnItemSelectedListener onItemSelectedListener;

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.menu});
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(a.getResourceId(0, 0), menu);
        a.recycle();
        for (int i = 0; i < menu.size(); i++) {
            final int index = i;
            // Each item shows only its title, in white, unlike SmoothBottomBar, which also draws
            // the item's icon and marks the selected item.
            TextView item = new TextView(context);
            item.setText(menu.getItem(i).getTitle());
            item.setTextColor(0xFFFFFFFF);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> {
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelect(index);
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setBarBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
