/*
 * Landing page with a banner ad and two buttons: one opens the Prefences screen, the other asks
 * the system to apply ClockMaster as the live wallpaper. Each click starts the shared bounce
 * animation and then launches its activity at once. The banner follows pause, resume and destroy,
 * and back goes to the home screen.
 */
package com.live.wallpaper_2017;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class SettingsOne extends Activity{
	private AdView bannerAdView;
	private Button settings;
	private Button setWallpaper;
	private Animation bounce;
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.settingspage);
      
      MobileAds.initialize(getApplicationContext(), getString(R.string.App_Id));
		bannerAdView = findViewById(R.id.admob_adview);
		// Unlike Prefences, this banner is requested without first checking the network.
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdView.loadAd(adRequest);
		// Loaded once and shared by both buttons.
		bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
      
      setWallpaper = findViewById( R.id.button1 );
	    settings = findViewById(R.id.button2 );
	    settings.setOnClickListener(
		         new View.OnClickListener() {
		            public void onClick(View arg0) {
		            	
		            	settings.startAnimation(bounce);
		               Intent i = new 
		                  Intent (getApplicationContext(), Prefences.class);
		               startActivity(i);
		               
		            }
		         }
		      );
		      
		    setWallpaper.setOnClickListener(
			         new View.OnClickListener() {
			            @SuppressLint("NewApi")
						public void onClick(View arg0) {
			            	setWallpaper.startAnimation(bounce);
			            	Intent i = new Intent();
			            	// Newer versions can open this wallpaper's preview directly; older ones only the chooser
			     			if (android.os.Build.VERSION.SDK_INT > 15) {
			     				i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			     				// ClockMaster is in this package, so this builds the component
			     				// com.live.wallpaper_2017 / com.live.wallpaper_2017.ClockMaster
			     				// for the preview to open.
			     				String wallpaperPack = ClockMaster.class.getPackage().getName();
			     				String wallpaperClass = ClockMaster.class.getCanonicalName();
			     				i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName(wallpaperPack, wallpaperClass));
			     			} else {
			     				i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			     			}
			     			startActivityForResult(i, 0);
			               
			            }
			         }
			      );
   }
   public void onPause() {
		if (bannerAdView != null) {
			bannerAdView.pause();
		}
		super.onPause();
	}

	public void onResume() {
		if (bannerAdView != null) {
			bannerAdView.resume();
		}
		super.onResume();
	}

	/**
	 * Releases the banner before the activity is torn down.
	 */
	@Override
	public void onDestroy() {
		if (bannerAdView != null) {
			bannerAdView.destroy();
		}
		super.onDestroy();
	}
	public void displayInterstitial() {
	  }
	    
	 @Override
	 
  public void onBackPressed()
  {
    // Starts the home screen and then lets the default back handling finish this activity, so the
    // home screen is what appears.
    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
    homeIntent.addCategory( Intent.CATEGORY_HOME );
    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(homeIntent);
    super.onBackPressed();
  }
}
