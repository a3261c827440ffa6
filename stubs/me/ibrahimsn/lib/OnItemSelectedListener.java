// Replacement for SmoothBottomBar (not served here): the listener its items call.
package me.ibrahimsn.lib;

public interface OnItemSelectedListener {
    boolean onItemSelect(int pos);
}
