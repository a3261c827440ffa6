/*
 * Splash screen. It goes full screen and starts ad loading through `Admob.loadInt` and `loadRew`.
 * It plays a Lottie animation tinted to `colorPrimary`. After 2500 ms it opens `neetusinghenglish`
 * and finishes itself. The `Handler` field is shared by the delayed post and `onDestroy`, which
 * clears its queue.
 */
package com.jalmerio.class11biologyncertbook;

import android.content.Intent;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.jalmerio.class11biologyncertbook.ads.Admob;

public class MainActivity extends AppCompatActivity {
    LottieAnimationView gif;
    /**
     * Kept as a field so `onDestroy` can cancel the same queue the delayed start was posted to.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Loading starts here, before any screen that shows ads is reached.
        Admob.loadInt(this);
        Admob.loadRew(this);


        gif = findViewById(R.id.animationo);

        gif.setAnimation("xx_hh.json");

        SimpleColorFilter filter = new SimpleColorFilter(getResources().getColor(R.color.colorPrimary));
        // The "**" path matches every layer, so the colour filter tints the whole animation.
        KeyPath keyPath = new KeyPath("**");
        LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(filter);
        gif.addValueCallback(
                keyPath,
                LottieProperty.COLOR_FILTER,
                callback
        );

        handler.postDelayed(()->{
            startActivity(new Intent(MainActivity.this, neetusinghenglish.class));
            // Finishing removes the splash from the back stack, so back from the main screen does
            // not return here.
            finish();
        } , 2500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay drops the pending start of the main screen.
        handler.removeCallbacksAndMessages(null);
    }
}
