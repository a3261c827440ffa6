package com.jalmerio.class11biologyncertbook;

/**
 * Previous Year Papers tab: each row downloads its paper from a pdf_data link.
 */
public class Home2 extends home {
    /**
     * The constructor replaces the chapter arrays set in home before onCreateView reads them.
     */
    public Home2() {
        names = R.array.paper_names;
        serials = R.array.paper_serials;
        extras = R.array.paper_links;
    }
}
