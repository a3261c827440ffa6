/*
 * Shows one PDF chapter and downloads it first when the device has no copy. onCreate reads the
 * "fileo" and "name" intent extras and checks mybuttondata. With no record it calls DownloadFile,
 * whose open button shows a rewarded ad when one is loaded, records the file and calls pdfOpen;
 * with a record it calls pdfOpen directly. Both steps use the private mysciencebooks directory.
 * The bottom bar saves and restores one bookmarked page per name in Bookmark_data, switches
 * between day and night rendering and returns to the first page, and tapping the PDF shows or
 * hides the bar.
 */
package com.jalmerio.class11biologyncertbook;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.jalmerio.class11biologyncertbook.ads.Admob;
import com.jalmerio.class11biologyncertbook.ads.OnDismiss;

import java.util.Map;

public class pdfview2 extends AppCompatActivity {
    PDFView pdfView;
    BottomNavigationView bookmarkView;
    ProgressBar progressBarOne;
    TextView textViewProgressOne;
    LottieAnimationView gif;
    CardView progressCard;
    RelativeLayout bannerLayout;
    /**
     * Id returned by PRDownloader.download and cancelled in onDestroy; it is assigned only when
     * DownloadFile runs.
     */
    int downloadId;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pdfview2);
        bannerLayout = findViewById(R.id.old_banner);
        bookmarkView = findViewById(R.id.bottom_navigation);
        progressBarOne = findViewById(R.id.progressBarOne);
        textViewProgressOne = findViewById(R.id.textViewProgressOne);
        pdfView = findViewById(R.id.pdfviwer);
        gif = findViewById(R.id.animationoo);
        gif.setAnimation("zz_bb.json");
        progressCard = findViewById(R.id.rlay1);
        final Intent intent=getIntent();
        // mybuttondata records a downloaded file by storing its name under itself, and that stored
        // value decides below whether to download or open.
        final SharedPreferences preferences = getSharedPreferences("mybuttondata", Context.MODE_PRIVATE);
        final String fileName=intent.getStringExtra("fileo");
        // A missing key comes back as the string "null", the marker for a file not yet downloaded.
        String savedName= preferences.getString(fileName,"null");
        // With no record the viewer and bar stay hidden and DownloadFile runs; it opens the PDF
        // itself once the user chooses to open it.
        if(savedName.equals("null")){
            pdfView.setVisibility(View.GONE);
            bookmarkView.setVisibility(View.GONE);
            DownloadFile();
        }
        // A stored value equal to the file name means the file is already in the mysciencebooks
        // directory, so it opens at once with a banner. The bar starts GONE and appears on the
        // first tap. Any other stored value matches neither branch and leaves the screen as laid
        // out.
        if(savedName.equals(fileName)){
            pdfView.setVisibility(View.VISIBLE);
            bookmarkView.setVisibility(View.GONE);
            pdfOpen();
            AdView adView = findViewById(R.id.adView2);
            Admob.setBanner(adView,pdfview2.this);
        }
        // Bookmark_data maps each "name" extra to one saved page index, so a book has at most one
        // bookmark. Whether the key exists decides which of the two bookmark items is shown.
        final String name=intent.getStringExtra("name");
        SharedPreferences sharedPreferences= getSharedPreferences("Bookmark_data", Context.MODE_PRIVATE);
        Map<String, ?> allEntries = sharedPreferences.getAll();
        if(allEntries.containsKey(name)){
            bookmarkView.getMenu().findItem(R.id.bookmark_itno).setVisible(false);
            bookmarkView.getMenu().findItem(R.id.bookmark_open).setVisible(true);
        }
        else {
            bookmarkView.getMenu().findItem(R.id.bookmark_itno).setVisible(true);
            bookmarkView.getMenu().findItem(R.id.bookmark_open).setVisible(false);

            }
        // A null tint list lets the menu icons keep their own colours instead of the navigation
        // view's tint.
        bookmarkView.setItemIconTintList(null);
        bookmarkView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // The same "name" extra keys the bookmark here, in showSnackbar and in the
                    // visibility check above, so all three must agree.
                    String name=getIntent().getStringExtra("name");
                   switch (item.getItemId()){
                       case R.id.bookmark_itno:
                           bookmarkView.getMenu().findItem(R.id.bookmark_itno).setVisible(false);
                           bookmarkView.getMenu().findItem(R.id.bookmark_open).setVisible(true);
                           // The current page index is stored as a decimal string and overwrites
                           // any earlier bookmark for this name; saving on page 12 stores "12".
                           String pageb=String.valueOf(pdfView.getCurrentPage());
                           SharedPreferences sharedPreferences = getSharedPreferences("Bookmark_data", Context.MODE_PRIVATE);
                           SharedPreferences.Editor editors = sharedPreferences.edit();
                           editors.putString(name, pageb);
                           editors.apply();
                           showSnackbar();
                           break;
                       case R.id.bookmark_open:
                           SharedPreferences shareprefe= getSharedPreferences("Bookmark_data", Context.MODE_PRIVATE);
                           // The stored string is parsed back to a page index and jumped to with
                           // animation, so "12" returns to the page getCurrentPage reported when
                           // it was saved.
                           String page= shareprefe.getString(name,"null");
                           pdfView.jumpTo(Integer.parseInt(page), true);
                           showSnackbar();
                           break;
                       case R.id.nav_day:
                           pdfView.setNightMode(false);
                           pdfView.setBackgroundColor(Color.WHITE);
                           // Jumping to the page already shown keeps the reader in place after the
                           // colour change. The day and night items swap so that only the opposite
                           // mode is offered.
                           pdfView.jumpTo(pdfView.getCurrentPage(), true);
                           bookmarkView.getMenu().findItem(R.id.nav_night).setVisible(true);
                           bookmarkView.getMenu().findItem(R.id.nav_day).setVisible(false);
                           break;
                       case R.id.nav_index:
                           // Index 0 is the first page, the same page that defaultPage(0) opens
                           // at.
                           pdfView.jumpTo(0);
                           break;
                       case R.id.nav_night:
                           pdfView.setNightMode(true);
                           pdfView.setBackgroundColor(Color.BLACK);
                           pdfView.jumpTo(pdfView.getCurrentPage(), true);
                           bookmarkView.getMenu().findItem(R.id.nav_night).setVisible(false);
                           bookmarkView.getMenu().findItem(R.id.nav_day).setVisible(true);
                           Toast.makeText(getApplicationContext(), "Tap on Screen to hide/show bar", Toast.LENGTH_LONG).show();
                           break;
                   }
                    // Returning false leaves no item marked as selected, so each item works as a
                    // one-off action button.
                    return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A download still running ends here, so its completion shows no dialog on this screen.
        PRDownloader.cancel(downloadId);
    }

    /**
     * Shown after saving or reopening a bookmark. Its action removes the Bookmark_data entry for
     * this name and brings back the save item, undoing what bookmark_itno set.
     */
    private void showSnackbar() {
        Intent intent=getIntent();
        String name=intent.getStringExtra("name");
        // The duration is given in milliseconds (4000), not as a Snackbar length constant.
        // Anchoring it to bannerLayout keeps it above the banner.
        Snackbar snackbar = Snackbar.make(pdfView,"This Page is Bookmarked", 4000).setAnchorView(bannerLayout)
                .setAction("Delete Bookmark", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name=intent.getStringExtra("name");
                        SharedPreferences preferencesedit= getSharedPreferences("Bookmark_data", Context.MODE_PRIVATE);
                        preferencesedit.edit().remove(name).apply();
                        bookmarkView.getMenu().findItem(R.id.bookmark_itno).setVisible(true);
                        bookmarkView.getMenu().findItem(R.id.bookmark_open).setVisible(false);
                    }
                }).setActionTextColor(getResources().getColor(R.color.colorPrimary));
        // The bottom system gesture inset is not added as extra padding under the Snackbar.
        snackbar.setGestureInsetBottomIgnored(true);
        snackbar.show();
    }

    /**
     * Loads the file from the directory that getDir("mysciencebooks") returns, where DownloadFile
     * saved it.
     */
    private void pdfOpen() {
        Intent intent=getIntent();
        String fileName=intent.getStringExtra("fileo");
        String dir=String.valueOf(getDir("mysciencebooks", Context.MODE_PRIVATE));
        String path ="file://"+dir+"/"+fileName;
        pdfView.fromUri(Uri.parse(path))
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .spacing(0)
                .scrollHandle(new DefaultScrollHandle(this))
                .fitEachPage(true)
       .onTap(new OnTapListener() {
                    @Override
                    public boolean onTap(MotionEvent e) {
                        // Switches between VISIBLE and INVISIBLE. A bar left GONE by onCreate
                        // counts as not visible, so the first tap shows it.
                        if(bookmarkView.getVisibility()==View.VISIBLE){
                            bookmarkView.setVisibility(View.INVISIBLE);
                        }
                        else {
                            bookmarkView.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                })
                .onError(new OnErrorListener(){

                    @Override
                    public void onError(Throwable t) {
                        // Removing the mybuttondata record makes the next onCreate read "null" for
                        // this file, so it downloads the file again rather than retrying the open.
                        Toast.makeText(getApplicationContext(), "Unable to load pdf in your phone..", Toast.LENGTH_LONG).show();
                        String fileName=intent.getStringExtra("fileo");
                        SharedPreferences sharedPreferences= getSharedPreferences("mybuttondata", Context.MODE_PRIVATE);
                        sharedPreferences.edit().remove(fileName).apply();

                    }
                })
                .load();
    }

    /**
     * Downloads from the "name" URL into the mysciencebooks directory under the "fileo" file name
     * while a progress card and animation are shown, then offers a dialog to open the result.
     */
    private void DownloadFile(){
        progressCard.setVisibility(View.VISIBLE);
        gif.setVisibility(View.VISIBLE);
        Intent intent=getIntent();
       final String name=intent.getStringExtra("name");
       final String fileName=intent.getStringExtra("fileo");
            // The green bar stays indeterminate until the download starts or reports progress;
            // after that it shows a percentage.
            progressBarOne.setIndeterminate(true);
            progressBarOne.getIndeterminateDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
            // The "name" extra is the download URL here and the bookmark key elsewhere. The
            // directory must match the one pdfOpen reads.
            downloadId = PRDownloader.download(name, String.valueOf(new ContextWrapper(getApplicationContext())
                    .getDir("mysciencebooks", Context.MODE_PRIVATE)), fileName)
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            progressBarOne.setIndeterminate(false);
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {

                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            // Multiplying before dividing keeps integer precision: 1,500,000 of
                            // 2,000,000 bytes gives 150,000,000 / 2,000,000 = 75, whereas dividing
                            // first would give 0.
                            long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                            progressBarOne.setProgress((int) progressPercent);
                            textViewProgressOne.setText(Utils.getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                            progressBarOne.setIndeterminate(false);
                        }

                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // The dialog appears over the progress card, which stays visible until
                            // the user chooses to open the file.
                            final Dialog customDialog = new Dialog(pdfview2.this);
                            customDialog.setContentView(R.layout.custom_dialog_resource);
                            customDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT);
                            customDialog.show();
                            Button cancel = customDialog.findViewById(R.id.btnSubmit);
                            Button open=customDialog.findViewById(R.id.btnSubmit1);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Toast.makeText(pdfview2.this, "Your Pdf is downloaded, Open Again", Toast.LENGTH_SHORT).show();
                                    customDialog.dismiss();
                                    // Leaving here skips the mybuttondata write done in the open
                                    // path, so the next visit for this file still finds no record.
                                    onBackPressed();
                                }
                            });
                            open.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    customDialog.dismiss();
                                   // The new Admob instance installs this listener as the shared
                                   // static callback. showRewCall runs it after the rewarded ad
                                   // closes or fails, or at once when none is loaded, so the PDF
                                   // opens in each case.
                                   new Admob(new OnDismiss() {
                                       @Override
                                       public void onDismiss() {
                                           Toast.makeText(getApplicationContext(), "Download Completed", Toast.LENGTH_SHORT).show();
                                           SharedPreferences sharedPreferences= getSharedPreferences("mybuttondata", Context.MODE_PRIVATE);
                                           SharedPreferences.Editor editors = sharedPreferences.edit();
                                           // Storing the file name under itself is what onCreate
                                           // checks with savedName.equals(fileName).
                                           editors.putString(fileName, fileName).apply();
                                           progressCard.setVisibility(View.GONE);
                                           gif.setVisibility(View.GONE);
                                           pdfView.setVisibility(View.VISIBLE);
                                           bookmarkView.setVisibility(View.VISIBLE);
                                           // pdfOpen runs only after the record is written and the
                                           // viewer is visible, and the banner follows as in the
                                           // already-downloaded branch of onCreate.
                                           pdfOpen();
                                           AdView adView = findViewById(R.id.adView2);
                                           Admob.setBanner(adView,pdfview2.this);
                                       }
                                   }).showRewCall(pdfview2.this);
                                }
                            });
                        }
                        @Override
                        public void onError(com.downloader.Error error) {
                            Toast.makeText(getApplicationContext(), "Error..Please Check your Internet Connection", Toast.LENGTH_SHORT).show();
                            // After an error the progress card and animation stay on screen; only
                            // the bar leaves its indeterminate state, and a toast is shown.
                            progressBarOne.setIndeterminate(false);
                        }
                    });
        }
}
