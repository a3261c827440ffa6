/*
 * Binds three parallel string lists into list rows and decides what a tap on each row does from
 * the text of its `extra` entry. The substrings "pdf_data", "html_data" and "gamezop" in that
 * entry choose the row's serial text, its background icon and its tap route. A "pdf_data" tap
 * opens `pdfview2` with a file name built from `serial`. An "html_data" tap shows a confirm
 * dialog, runs two reward ads one after the other, then opens the entry itself as a URL in a
 * Custom Tab. Any other tap opens `pdfview`. Every route starts its screen only inside an
 * `OnDismiss` callback handed to `Admob`. `lastPosition` is shared across all binds so that only
 * rows further down than any seen before slide in.
 */
package com.jalmerio.class11biologyncertbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmerio.class11biologyncertbook.ads.Admob;
import com.jalmerio.class11biologyncertbook.ads.OnDismiss;

import java.util.ArrayList;
import java.util.Random;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>{
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on the first bind.
     * It only grows, so scrolling back up never re-animates a row.
     */
    private int lastPosition = -1;

    /**
     * The three lists are read at the same adapter position. `getItemCount` uses `extra`, so
     * `courseName` and `serial` need at least as many entries or `get` throws
     * `IndexOutOfBoundsException`.
     */
    private ArrayList<String> courseName;
    private ArrayList<String> serial;
    private ArrayList<String> extra;
    /**
     * Must be an `Activity`, because the tap handlers cast it to one for showing ads. It is also
     * used for inflating rows, loading resources and starting screens.
     */
    private Context context;

    public Adapter(ArrayList<String> courseName , ArrayList<String> serial, ArrayList<String> extra , Context context ){
        this.courseName = courseName ;
        this.serial = serial ;
        this.extra = extra ;
        this.context = context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item , parent, false );
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // `click` is both the routing key and, for html rows, the URL to open. It is final so the
        // listeners below can capture it. For serial "3", `fileName` is "3.pdf".
        final String click = extra.get(position) ;
        final String fileName = serial.get(position) +".pdf";
        setAnimation(holder.itemView , position );
        holder.name.setText(courseName.get(position));

        // Html and pdf rows get empty text, so only the background icon shows. Every other row,
        // gamezop included, shows its serial.
        if (click.contains("html_data")){
            holder.series.setText("");
        }
        else if (click.contains("pdf_data")){
            holder.series.setText("");
        }
        else {
            holder.series.setText(serial.get(position));
        }
        int[] drawableResources = new int[]{
                R.drawable.hha,
                R.drawable.hhb,
                R.drawable.hhc,
                R.drawable.hhd,
                R.drawable.hhe,
                R.drawable.hhf,
                R.drawable.hhg,
                R.drawable.hhh,
                R.drawable.hhi,
                R.drawable.hhj,
                R.drawable.hhk,
        };
        // A new random pick happens on every bind, so a row that is rebound or recycled can show a
        // different background each time.
        Random rand = new Random();
        int randrawable = rand.nextInt(drawableResources.length);

        // This chain tests "gamezop" before the other tags, so an entry holding both "gamezop" and
        // "html_data" gets the games background but still taps through the html route.
        if (click.contains("gamezop")){
            holder.series.setBackground(context.getResources().getDrawable(R.drawable.playgames));
        }
        else if (click.contains("html_data")){
            holder.series.setBackground(context.getResources().getDrawable(R.drawable.clrbrll_com));
        }
        else if (click.contains("pdf_data")){
            holder.series.setBackground(context.getResources().getDrawable(R.drawable.ic_i_exam_qualification_svgrepo_com));
        }
        else {
            holder.series.setBackground(context.getResources().getDrawable(drawableResources[randrawable]));
        }




        // The listener is replaced on every bind, so a recycled view always acts on the `click`
        // and `fileName` of the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click.contains("pdf_data")){

                    // The intent is built only in `onDismiss`, so the reader opens from `Admob`'s
                    // callback, not directly on tap. "name" carries the raw extra and "fileo" the
                    // serial plus ".pdf".
                    final Admob admob = new Admob(new OnDismiss() {
                        @Override
                        public void onDismiss() {
                            Intent intent = new Intent(context, pdfview2.class);
                            intent.putExtra("name", click);
                            intent.putExtra("fileo", fileName);
                            context.startActivity(intent);
                        }
                    });
                    admob.showIntCall((Activity) context);
                }
                else if (click.contains("html_data")){
                    final Dialog customDialog = new Dialog(context);
                    customDialog.setContentView(R.layout.custom_dialog_resource2);
                    customDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    customDialog.show();

                    // As wired below, `btnSubmit` only closes the dialog and `btnSubmit1`
                    // continues to the ads.
                    Button cancel = customDialog.findViewById(R.id.btnSubmit);


                    Button proceed = customDialog.findViewById(R.id.btnSubmit1);


                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss(); // Dialog will be dismissed
                        }
                    });

                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            // The second ad is created only inside the first ad's `onDismiss`, and
                            // the tab launches only inside the second's. The URL therefore opens
                            // after both callbacks fire, in that order.
                            final Admob firstAd = new Admob(new OnDismiss() {
                                @Override
                                public void onDismiss() {
                                    final Admob secondAd = new Admob(new OnDismiss() {
                                        @Override
                                        public void onDismiss() {


                                            Bitmap cb_close = BitmapFactory.decodeResource(context.getResources(), R.drawable.backarroowbi);

                                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                            // Same orange as the Updates tab in
                                            // `neetusinghenglish`.
                                            CustomTabColorSchemeParams customTabColorSchemeParams = new CustomTabColorSchemeParams.Builder()
                                                    .setToolbarColor(Color.parseColor("#FB8C00"))
                                                    .build();
                                            builder.setDefaultColorSchemeParams(customTabColorSchemeParams);
                                            builder.setUrlBarHidingEnabled(true);
                                            builder.setCloseButtonIcon(cb_close);
                                            CustomTabsIntent customTabsIntent = builder.build();
                                            // The tagged string is parsed as the URI unchanged, so
                                            // an html row's `extra` is a full URL that also
                                            // contains "html_data".
                                            customTabsIntent.launchUrl(context, Uri.parse(click));
                                        }
                                    });
                                    secondAd.showRewCall((Activity) context);
                                }
                            });
                            firstAd.showRewCall((Activity)context);
                        }
                    });
                 }

                else {
                    // Default route: only "name" is passed, and `pdfview.pdfOpen` loads that
                    // string as an asset path.
                    final Admob admob = new Admob(new OnDismiss() {
                        @Override
                        public void onDismiss() {
                            Intent intent = new Intent(context , pdfview.class);
                            intent.putExtra("name",click);
                            context.startActivity(intent);
                        }
                    });
                    admob.showIntCall((Activity) context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return extra.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView name,series;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.courseName);
            series= itemView.findViewById(R.id.serial);
        }
    }

    /**
     * If positions 0 to 10 have bound, returning to 1 does not animate, but reaching 11 does.
     */
    private void setAnimation(View viewToAnimate ,   int position )
    {
        if ( position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim. slide_in_left);
            viewToAnimate .startAnimation(animation);
            lastPosition = position ;
        }
    }
}
