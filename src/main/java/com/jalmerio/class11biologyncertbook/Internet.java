/*
 * Screen that only shows the `activity_internet` layout and holds no logic of its own.
 */
package com.jalmerio.class11biologyncertbook;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Internet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);

    }
}
