/*
 * Main screen shown after the splash. It hosts fragments in `framelayout`, switched by a bottom
 * bar, under a toolbar with a drawer toggle. Bottom bar indexes 0, 1 and 2 load `home`, `Home2`
 * and `Home3`. Each switch also sets the title and recolours the bar, the action bar and the
 * status bar. Drawer items leave the app through intents to share, rate, view other apps, send
 * mail or open the privacy page.
 */
package com.jalmerio.class11biologyncertbook;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

import me.ibrahimsn.lib.OnItemSelectedListener;
import me.ibrahimsn.lib.SmoothBottomBar;

public class neetusinghenglish extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawerLayout ;
    NavigationView navigationView;
    SmoothBottomBar smoothBottomBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_englishneetu_singh);
       smoothBottomBar= findViewById(R.id.bottombar);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.soldrawer);
        navigationView = findViewById(R.id.nav_view);
        // `home` is committed at creation, before any bar selection, so the first view matches the
        // index 0 state.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout,new home()).commit();

        setSupportActionBar(toolbar);
        // `requireNonNull` throws if no action bar exists. The `setSupportActionBar` call just
        // above installs one. The local is captured by the listener below.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setTitle(R.string.app_name);
      smoothBottomBar.setOnItemSelectedListener(new OnItemSelectedListener() {
          @Override
          public boolean onItemSelect(int i) {
              // These are separate `if`s, but `i` matches at most one of them. An index outside 0
              // to 2 changes nothing.
              if (i==0){
                  getSupportFragmentManager().beginTransaction().replace(R.id.framelayout,new home()).commit();
                  // Index 0 takes its colour from `colorPrimary` while the other tabs use fixed
                  // hex values, so returning to tab 0 restores the primary colour everywhere.
                  smoothBottomBar.setBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
                  actionBar.setTitle(R.string.app_name);
                  actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
                  drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.colorPrimary));


              }
              if (i==1){
                  getSupportFragmentManager().beginTransaction().replace(R.id.framelayout,new Home2()).commit();
                  actionBar.setTitle("Previous Year Papers");
                  smoothBottomBar.setBarBackgroundColor(Color.parseColor("#009688"));
                  actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009688")));
                  drawerLayout.setStatusBarBackgroundColor(Color.parseColor("#009688"));



              }
              if (i==2){
                  getSupportFragmentManager().beginTransaction().replace(R.id.framelayout,new Home3()).commit();
                  actionBar.setTitle("Updates");
                  smoothBottomBar.setBarBackgroundColor(Color.parseColor("#FB8C00"));
                  actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FB8C00")));
                  drawerLayout.setStatusBarBackgroundColor(Color.parseColor("#FB8C00"));




              }




              return false;
          }
      });

        // Raises the drawer above its siblings in z-order so it receives touches over the content.
        navigationView.bringToFront();
        // The toggle links the toolbar's menu icon to the drawer. `addDrawerListener` lets it
        // follow slides, and `syncState` matches the icon to the drawer's current open or closed
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar, R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // A null tint list keeps each menu icon in its own colours.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);





    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Returns true for every id, including ids with no case here, which do nothing.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        Intent intent ;
        switch (id){
            case R.id.nav_share:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The shared text ends with the store listing address for this package name. The
                // chooser is shown even when only one app can share.
                intent.putExtra(Intent.EXTRA_TEXT,"Get2131886108https://play.google.com/store/apps/details?id="+this.getPackageName());
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Share via"));
                break;

            case R.id.nav_rate:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName()));
                // The intent is started only when some app can handle it; otherwise the tap does
                // nothing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;


            case R.id.nav_other:
                // The developer page id comes from the `console_account` string resource.
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id="+ getString(R.string.console_account)));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;

          case R.id.nav_contact:
                // `ACTION_SENDTO` with a mailto URI limits the handlers to mail apps. The subject
                // is the app name.
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto: contact@example.com"));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }

                break;



            case R.id.nav_privacy:

                // The address comes from the `privacy_link` string resource.
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.privacy_link)));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;


        }

        return true;
    }
}
