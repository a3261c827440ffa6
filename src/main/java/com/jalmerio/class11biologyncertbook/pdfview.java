/*
 * Full-screen PDF reader for an asset whose path arrives as the "name" extra. The same string is
 * the key for this document's bookmark in the "Bookmark_data" preferences. Tapping the page shows
 * or hides a bottom menu. The menu switches day or night mode, jumps to the first page, saves the
 * current page, or jumps to the saved page. The save and open items are kept so that exactly one
 * is visible, depending on whether a bookmark key exists. `showSnackbar` lets the user delete the
 * bookmark and brings back the save item.
 */
package com.jalmerio.class11biologyncertbook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.jalmerio.class11biologyncertbook.ads.Admob;

import java.util.Map;

public class pdfview extends AppCompatActivity {

    PDFView pdfView;
    RelativeLayout bannerLayout;
    /**
     * The bottom menu holds every reader control, not only bookmarks.
     */
    BottomNavigationView bookmarkView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pdfview);
        Toast.makeText(getApplicationContext(),"Tap on Screen for Page Setting",Toast.LENGTH_LONG).show();
        AdView adView = findViewById(R.id.adView);
        Admob.setBanner(adView, this);
        bannerLayout = findViewById(R.id.linearLayout);
        bookmarkView = findViewById(R.id.bottom_navigation);
        // Hidden until the first tap. `onTap` then switches between `VISIBLE` and `INVISIBLE`, so
        // after that it is never `GONE` again.
        bookmarkView.setVisibility(View.GONE);

        pdfView = findViewById(R.id.pdfviwer);
        pdfView.setVisibility(View.VISIBLE);
        pdfOpen();


        String name_pdf = getIntent().getStringExtra("name");
        SharedPreferences sharedPreferences = getSharedPreferences("Bookmark_data" , Context.MODE_PRIVATE);
        // `containsKey` on `getAll` checks only whether the key exists, whatever type is stored
        // under it.
        Map<String,?> keys  = sharedPreferences.getAll();

        if (keys.containsKey(name_pdf)){
            bookmarkView.getMenu().findItem(R.id.bookmark_itno).setVisible(false);
            bookmarkView.getMenu().findItem(R.id.bookmark_open).setVisible(true);
        }
        else {
            bookmarkView.getMenu().findItem(R.id.bookmark_itno).setVisible(true);
            bookmarkView.getMenu().findItem(R.id.bookmark_open).setVisible(false);
        }

        bookmarkView.setItemIconTintList(null);
        bookmarkView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Read again on each tap rather than taken from the outer local.
                String name_pdf = getIntent().getStringExtra("name");
                switch (item.getItemId()){
                    case R.id.nav_day :
                        pdfView.setNightMode(false);
                        // Jumps to the current page, with animation, so the reader stays on the
                        // same page after the mode change.
                        pdfView.jumpTo(pdfView.getCurrentPage(),true);
                        // Day and night swap visibility, so only the opposite mode is offered.
                        bookmarkView.getMenu().findItem(R.id.nav_night).setVisible(true);
                        bookmarkView.getMenu().findItem(R.id.nav_day).setVisible(false);
                        break ;
                    case R.id.nav_night :
                        pdfView.setNightMode(true);
                        pdfView.jumpTo(pdfView.getCurrentPage(),true);
                        bookmarkView.getMenu().findItem(R.id.nav_night).setVisible(false);
                        bookmarkView.getMenu().findItem(R.id.nav_day).setVisible(true);
                        Toast.makeText(getApplicationContext(),"Tap on Screen to hide/show bar",Toast.LENGTH_SHORT).show();
                        break ;

                    case R.id.nav_index :
                        // Pages are indexed from 0, so this jumps to the first page.
                        pdfView.jumpTo(0);
                        break ;

                    case R.id.bookmark_itno:

                        bookmarkView.getMenu().findItem(R.id.bookmark_itno).setVisible(false);
                        bookmarkView.getMenu().findItem(R.id.bookmark_open).setVisible(true);
                        // The page index is stored as decimal text; index 12 becomes "12" and is
                        // parsed back by `bookmark_open`. A document has one key, so saving again
                        // overwrites the earlier page.
                        String number = String.valueOf(pdfView.getCurrentPage());
                        SharedPreferences sharedPreferences = getSharedPreferences("Bookmark_data" , Context.MODE_PRIVATE );
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(name_pdf , number);
                        editor.apply();
                        showSnackbar();
                        break ;

                    case R.id.bookmark_open:
                        SharedPreferences sharedPreferences1 = getSharedPreferences("Bookmark_data" , Context.MODE_PRIVATE);
                        // The open item is visible only after the key exists, as set in `onCreate`
                        // and by `bookmark_itno`.
                        String number_book = sharedPreferences1.getString(name_pdf , "null");
                        pdfView.jumpTo(Integer.parseInt(number_book),true);
                        showSnackbar();
                        break ;
                }
                // Returning false means no item is drawn as selected, so the items behave as
                // action buttons.
                return false;
            }

        });

    }

    private void pdfOpen() {
        String name = getIntent().getStringExtra("name");
        // Loads `name` from the app's assets starting at page 0, with no gap between pages. Each
        // page is scaled to fit, and a draggable scroll handle is shown.
        pdfView.fromAsset(name).defaultPage(0).enableAnnotationRendering(true).scrollHandle(new DefaultScrollHandle(this)).spacing(0).fitEachPage(true).onTap(new OnTapListener() {
            @Override
            public boolean onTap(MotionEvent e) {
                if (bookmarkView.getVisibility()==View.VISIBLE){
                    bookmarkView.setVisibility(View.INVISIBLE);
                }
                else{
                    bookmarkView.setVisibility(View.VISIBLE);
                }
                return false;
            }
        }).load();

    }

    private void showSnackbar() {
        Intent intent = getIntent();
        String name_pdf = intent.getStringExtra("name");
        // Shown for 3000 ms and anchored to `bannerLayout`, so it appears above that layout.
        Snackbar snackbar = Snackbar.make(pdfView,"This Page is Bookmarked", 3000)
                .setAnchorView(bannerLayout);
        snackbar.setAction("Delete Bookmark", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name_pdf = intent.getStringExtra("name");
                SharedPreferences sharedPreferences = getSharedPreferences("Bookmark_data" , Context.MODE_PRIVATE);
                // Deleting removes this document's key and swaps the menu back to the save item,
                // keeping the rule that exactly one of save and open is visible.
                sharedPreferences.edit().remove(name_pdf).apply();
                bookmarkView.getMenu().findItem(R.id.bookmark_itno).setVisible(true);
                bookmarkView.getMenu().findItem(R.id.bookmark_open).setVisible(false);
            }
        }).setActionTextColor(Color.WHITE).show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
