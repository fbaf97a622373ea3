/*
 * Settings screen that shows the stored background and clock choices and carries ads. onCreate
 * inflates the preferences and shows a banner only when a network is connected. It then writes
 * both summaries from the stored values. After that, the registered listener rewrites a summary
 * whenever either key changes, until onDestroy unregisters it. While online, back presses go
 * through an interstitial whose closing opens SettingsOne, and the banner follows the activity's
 * pause, resume and destroy.
 */
package com.live.wallpaper_2017;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Prefences extends PreferenceActivity 

	implements SharedPreferences.OnSharedPreferenceChangeListener,Preference.OnPreferenceClickListener{

   private ListPreference    bubbleAmount;
   private ListPreference    bubbleSpeed;
   /**
    * Set once in onCreate and then read by the change listener and the two summary methods.
    */
   private ImageListPreference  backgroundPref;
   private ImageListPreference  clockPref;	
   private String val;
   /**
    * Null until the first online back press, which builds a new instance each time.
    */
   private InterstitialAd interstitialAd;
   private AdView bannerAdView;
   
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The preferences must be inflated before findPreference below, or backgroundPref and
      // clockPref would be null and the summary calls would throw.
      addPreferencesFromResource(R.xml.prefs);
      setContentView(R.layout.settings);
      MobileAds.initialize(this, getString(R.string.App_Id));
      bannerAdView = findViewById(R.id.admob_adview1);
      // Offline, the banner is set to GONE rather than left unloaded, so it takes no space in the
      // layout.
      if (isNetworkAvailable()) {
        	bannerAdView.setVisibility(View.VISIBLE);
      	AdRequest adRequest = new AdRequest.Builder().build();
      	bannerAdView.loadAd(adRequest);
      	} else {
      	bannerAdView.setVisibility(View.GONE);
      	}
      SharedPreferences pref = 
         PreferenceManager.getDefaultSharedPreferences(this);
      // Registered here and unregistered in onDestroy, so summaries track changes only while this
      // activity exists.
      pref.registerOnSharedPreferenceChangeListener(this);
      backgroundPref = (ImageListPreference)findPreference("imageList");
      clockPref = (ImageListPreference)findPreference("clockList");
      // A missing key falls back to "1", so a first run shows the first background and the first
      // clock.
      showBackgroundSummary(pref.getString("imageList", "1"));
      showClockSummary(pref.getString("clockList", "1"));
      
     
   }
   

   protected void onDestroy() {
      PreferenceManager.getDefaultSharedPreferences(this)
         .unregisterOnSharedPreferenceChangeListener(this);
         if(bannerAdView != null){
             bannerAdView.destroy();
             }		
      super.onDestroy();
   }

   /**
    * Keys other than imageList and clockList are ignored. The new value is read from the
    * preference object rather than from sp.
    */
   public void onSharedPreferenceChanged(SharedPreferences sp,String key) {
      if(key.equals("imageList")) {
         showBackgroundSummary(backgroundPref.getValue());
      }
      else if(key.equals("clockList")) {
         showClockSummary(clockPref.getValue());
      }
 
     }
	     
      
   /**
    * Maps a stored value to a label. For example "3" gives "Current Background: Background 3",
    * while a value outside "1" to "6" leaves the label empty, giving "Current Background: ".
    */
   private void showBackgroundSummary(String value) {
      String bkgd = "";
      if(value.equals("1")) {
         bkgd = "Background 1";
      }
      else if(value.equals("2")) {
         bkgd = "Background 2";   
      }else if(value.equals("3")) {
          bkgd = "Background 3";   
       }
      else if(value.equals("4")) {
         bkgd = "Background 4";   
      }
      else if(value.equals("5")) {
          bkgd = "Background 5";   
       }
      else if(value.equals("6")) {
          bkgd = "Background 6";   
       }
      backgroundPref.setSummary("Current Background: " + bkgd);
     
   }
  
   /**
    * Same mapping as showBackgroundSummary: any value outside "1" to "6" gives "Current Clock: ".
    */
   private void showClockSummary(String value) {
		 String frgnd = "";
		 if(value.equals("1")) {
		    frgnd = "Pencil Clock";
		 }
		 else if(value.equals("2")) {
		   frgnd = "Circle Clock";   
		 }
		 else if(value.equals("3")) {
			 frgnd = "Love Clock";   
			 }
		 else if(value.equals("4")) {
			 frgnd = "Star Clock";   
			 }
		 else if(value.equals("5")) {
			 frgnd = "Wood Clock";   
			 }
		 else if(value.equals("6")) {
			 frgnd = "fruit Clock";   
			 }
		 clockPref.setSummary("Current Clock: " + frgnd);		
		 }
		 
		/**
		 * Returns false, so any click passed here is reported as not handled.
		 */
		@Override
		public boolean onPreferenceClick(Preference arg0) {
		return false;}
		
		/**
		 * The banner is paused along with the activity; onResume below resumes it before the
		 * activity resumes.
		 */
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
	       * Called from onAdLoaded; the isLoaded check keeps show from running on an ad that has
	       * not finished loading.
	       */
	      private void showInterstitial() {
		    	 if(interstitialAd != null && interstitialAd.isLoaded()){
		    		 	interstitialAd.show();
		    	 }
		     }
		     // When online, show an interstitial and return to the settings page once it is closed
		     @Override
				 public void onBackPressed() {
				     // When online, back does not leave at once. Each press builds and loads a new
				     // interstitial, and the screen is replaced only when the ad is closed. If
				     // loading fails, back leaves the screen as it does offline.
				     if (isNetworkAvailable()){
					     	AdRequest adRequest = new AdRequest.Builder().build()	;
					    	interstitialAd = new InterstitialAd(this);
					     	interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen_ad));
					    	interstitialAd.loadAd(adRequest);
					    	// The listener is attached right after loadAd. Prefences.super reaches
					    	// the activity's own default back handling from inside the anonymous
					    	// class, and that handling finishes this screen.
					    	interstitialAd.setAdListener(new AdListener() {
					    		public void onAdFailedToLoad(int errorCode) {
					    		       Prefences.super.onBackPressed();
					    		       }
					    		       public void onAdClosed() {	    			   
					    	    		   
					    	    		   Intent i = new Intent(getApplicationContext(), SettingsOne.class);
					    	    		   startActivity(i);
					    	    		   finish();
					    		       }
					    		       public void onAdLoaded() {
					    		    	   showInterstitial();
					    		       }
					    	   });
					    	} else {
					     super.onBackPressed();
					     }
					 }
					  /**
					   * True only when an active network exists and reports itself connected; a
					   * null result from getActiveNetworkInfo counts as offline.
					   */
					  private boolean isNetworkAvailable() {
						  ConnectivityManager connectivityManager  = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						  NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
						  return activeNetworkInfo != null && activeNetworkInfo.isConnected();
					     }
	     
}
