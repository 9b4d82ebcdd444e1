/*
 * Runs the app's single activity: it loads a banner ad, makes the toolbar the action bar, and ties
 * that action bar to the navigation host fragment so its title and Up button follow the current
 * destination. It also keeps one interstitial ad loaded, which other code shows through
 * showInterstitialAd. After each close the ad is loaded again, so a later call can show another
 * one. The options menu opens the store listing, shares the link through a chooser, or moves to
 * the about destination. attachBaseContext wraps the context with ViewPump before any layout is
 * inflated.
 */
package com.weldarix.newcarmods;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.weldarix.newcarmods.utils.LocalStorage;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MainActivity extends AppCompatActivity {

    /**
     * Store listing URL, used both by the open-in-store menu item and inside the share text.
     */
    private static String GooglePlayStoreAppLink = "https://play.google.com/store/apps/details?id=com.weldarix.newcarmods";


    /**
     * Stays null until onCreate creates it, and showInterstitialAd checks for that.
     */
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_main);

        // ADS =========================================================================================
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // --------------------------------------------------------------------------------------------

        // HEADER ====================================================================================
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Clears the toolbar's own title text before it becomes the support action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // --------------------------------------------------------------------------------------------

        /**  INIT INTERSTITIAL ADS
         * START */
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource, so changing it needs no code change.
        interstitialAd.setAdUnitId(getString(R.string.id_ads_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // An interstitial can be shown once per load. Reloading on close means isLoaded becomes
        // true again once the next load finishes.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        /** INIT ADS
         * END */

        View navHostFragment = findViewById(R.id.my_nav_host_fragment);
        // These four destinations count as top level, so the action bar shows no Up arrow on any
        // of them.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.modsListFragment,
                R.id.modDetailsFragment,
                R.id.helpFragment,
                R.id.aboutFragment)
                .build();
        // Acts on the support action bar, so setSupportActionBar must already have run.
        NavigationUI.setupActionBarWithNavController(
                this,
                Navigation.findNavController(navHostFragment),
                appBarConfiguration);


        // LISTENERS
        setListeners();
    }

    private void setListeners() {
        // Tapping the burger button only shows a short toast.
        findViewById(R.id.ivBurgerBtn).setOnClickListener(view -> Toast.makeText(this, "Refresh!", Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before onCreate inflates the layout, lets ViewPump intercept every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up is handed to the nav controller, and the result says whether it could move back.
        return Navigation.findNavController(findViewById(R.id.my_nav_host_fragment)).navigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Each handled case returns true to consume the tap, and unknown ids fall through to
            // super.
            case R.id.link_to_store:
                // ACTION_VIEW with the https link lets the system pick which app opens the store
                // page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GooglePlayStoreAppLink)));
                return true;
            case R.id.ic_share_btn:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Share " + GooglePlayStoreAppLink + " to your friends!");
                sendIntent.setType("text/plain");
                // The chooser asks for a target every time instead of using a remembered default.
                Intent shareIntent = Intent.createChooser(sendIntent, "Choose sharing method");
                startActivity(shareIntent);
                return true;
            case R.id.aboutFragment:
                NavController navController = Navigation.findNavController(findViewById(R.id.my_nav_host_fragment));
                NavDestination currentDestination = navController.getCurrentDestination();
                // Navigates only when not already on the about destination, so repeated taps don't
                // stack copies of it on the back stack; a null current destination also navigates.
                if (currentDestination == null || currentDestination.getId() != R.id.aboutFragment) {
                    navController.navigate(R.id.aboutFragment);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Does nothing when no ad has loaded yet. Only after an ad is actually shown does it pass 0 to
     * LocalStorage.setOpensWithoutAd.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            LocalStorage.setOpensWithoutAd(this, 0);
        }
    }
}
