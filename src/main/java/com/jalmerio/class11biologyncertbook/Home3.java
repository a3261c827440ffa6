package com.jalmerio.class11biologyncertbook;

/**
 * Updates tab: each row opens its html_data page in a Custom Tab.
 */
public class Home3 extends home {
    public Home3() {
        names = R.array.update_names;
        serials = R.array.update_serials;
        // This replaces home's arrays, so a row's index must exist in all three.
        extras = R.array.update_links;
    }
}
