/*
 * Exit-style screen that reads many strings and counters from the "enrolment" preferences and a
 * Gson config under "headsets". From these it sets button and text labels and decides, from daily
 * shown/clicked counts, launch checks and stored flags, whether to show an interstitial now,
 * reveal the rating bar, or preload an ad for later. Three listeners drive the buttons: the burger
 * button opens a viewer, a browser URI or the alcatel activity; the genuine button shows the
 * preloaded ad; the close button finishes. The "writing" preference acts as a shared marker.
 * onCreate, onResume and onDestroy reset it to savedWriting, and the burger listener changes it
 * before leaving, so that onResume on return can decide from it whether to stay open or finish.
 */
package com.mitano.wallpaper.chinabackgroundspictures;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class reflection extends Activity {
	SharedPreferences.Editor editor;
	
	/**
	 * Replaced by the Gson result in onCreate. "headsets" must hold a JSON object, because fields
	 * are read straight after parsing.
	 */
	preschool config;              		   
	
	/**
	 * Counts onResume calls for this instance. The first one follows onCreate, so only later
	 * resumes, after returning from another screen, run the stay-or-finish logic.
	 */
	long resumeCount;			                
	long replayCount;
	long soybeanCount;
	long samirCount;
	/**
	 * Copy of "mediawiki". It is raised each time onCreate hides the genuine button, and the
	 * rating-bar branch stops once it reaches 5.
	 */
	long mediawikiCount;
	long maxiCount;
	long holidaysCount;
	/**
	 * Copy of "recipients", raised after a successful viewer launch. At 1 or more, every ad gate
	 * and the rating-bar branch fail.
	 */
	long recipientCount;
	
	SharedPreferences prefs;
	
	String sourenKey;        
	/**
	 * Read from "studs" and written back to "writing" on create, resume and destroy. A later
	 * resume that finds "writing" unchanged keeps the screen open.
	 */
	String savedWriting;        
	String doyleId;
	String enquiryId;
	String scoreValue;
	String handbagId;
	String urgedPackage;
	String inganamValue;
	String emptyValue;
	String shadedValue;
	String deviantValue;
	String cmosValue;
	String ratiosValue;
	String kickingValue;
	String eminentValue;
	String nandiValue;
	String colorfulValue;
	String websiteDefault;
	String monarchName;
	String bylawsValue;
	/**
	 * Joined with a package name to form the URI launchViewer tries first. fallbackUriPrefix
	 * builds the URI used when no handler from urgedPackage exists, and intentUriPrefix builds the
	 * browser URI in ToolsClickListener.
	 */
	String viewUriPrefix;    
	String poorlyName;
	String fallbackUriPrefix;
	String intentUriPrefix;
	
	/**
	 * Intent flags added to the browser intent in ToolsClickListener.
	 */
	int routerFlags;
	
	Button burgerButton;
	Button genuineButton;
	
	private InterstitialAd interstitialAd;                               

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        resumeCount = 0;                                                         
		
        config = new preschool();                                            
		
		prefs = getSharedPreferences("enrolment", 0);
		
		savedWriting = prefs.getString("studs", "");
		doyleId = prefs.getString("doyle", "");                              
		enquiryId = prefs.getString("enquiry", "");                          
		sourenKey = prefs.getString("souren", "");
		scoreValue = prefs.getString("score", "");                                  
		kickingValue = prefs.getString("kicking", "");                                  
		handbagId = prefs.getString("handbag", "");                  
		poorlyName = prefs.getString("poorly", "");
		monarchName = prefs.getString("monarch", "");
		urgedPackage = prefs.getString("urged", "");                         
		emptyValue = "";                                                         
		eminentValue = prefs.getString("eminent", "");                                  
		bylawsValue = prefs.getString("bylaws", "");
		inganamValue = prefs.getString("inganam", "");
		shadedValue = prefs.getString("shaded", "");	
		colorfulValue = prefs.getString("colorful", "");	
		deviantValue = prefs.getString("merlin", "");                          
		cmosValue = prefs.getString("cmos", "");                             
		viewUriPrefix = prefs.getString("repeated", "");                     
		fallbackUriPrefix = prefs.getString("utpal", "");                    
		intentUriPrefix = prefs.getString("sense", "");                      
		ratiosValue = prefs.getString("ratios", "");
		websiteDefault = prefs.getString("website", "");                     
		nandiValue = prefs.getString("nandi", "");
		
		// "router" is parsed, with the "website" string as its default. If neither holds an
		// integer, Integer.parseInt throws NumberFormatException and onCreate fails.
		routerFlags = Integer.parseInt(prefs.getString("router", websiteDefault));
		
		// Resets the marker so a previous screen's value does not decide the next onResume.
		getSharedPreferences("enrolment", 0).edit().putString("writing", savedWriting).apply();		

		Gson gson = new Gson();
		config = gson.fromJson(prefs.getString("headsets", ""), preschool.class);                                              
		samirCount = prefs.getLong("samir", 0);
		replayCount = prefs.getLong("replay", 0);
		soybeanCount = prefs.getLong("soybean", 0);
		maxiCount = prefs.getLong("maxi", 0);
		holidaysCount = prefs.getLong("holidays", 0);	
		recipientCount = prefs.getLong("recipients", 0);  
		mediawikiCount = prefs.getLong("mediawiki", 0); 
		
		// Must run before the findViewById calls below, which look up views in this layout.
		setContentView(R.layout.ravindrasvarup);                    
		
		burgerButton = (Button) findViewById(R.id.burger);                    
		burgerButton.setText(prefs.getString("grip", ""));                        
		genuineButton = (Button) findViewById(R.id.genuine);                  
		genuineButton.setText(prefs.getString("pransukh", ""));

		burgerButton.setOnClickListener(new ToolsClickListener(this));               
		genuineButton.setOnClickListener(new PayloadClickListener(this));   

		Button closeButton = (Button) findViewById(R.id.horoscope);                       
		RatingBar ratingBar = (RatingBar)findViewById(R.id.voter);              
		// Hidden by default; only the rating-bar branch below makes it visible.
		ratingBar.setVisibility(View.GONE);                                             
		closeButton.setOnClickListener(new CloseClickListener(this));                
		
		// Set by the first gate. It both blocks the rating-bar branch and triggers loadAndShow
		// once the labels are set.
		boolean interstitialShownThisSession = false;  

		
		// fires is built from this string, so null becomes "" first.
		if(config.sambit31 == null)
		{
			config.sambit31 = "";
		}
		
		// Runs before any other Interstitials call in this method.
		Interstitials.init(this);

		fires transmitterId = new fires(config.sambit31);                        
			
		// All five conditions must hold. Because && short-circuits, countLaunchAndCheck is only
		// evaluated when the four before it pass.
		if(Interstitials.shownToday(this, doyleId) < transmitterId.maxShown &&            
			Interstitials.clickedToday(this, doyleId) < transmitterId.maxClicked &&          
			prefs.getLong("recipients", 0) < 1 &&                                
			prefs.getBoolean("fighter", false) &&                           
			Interstitials.countLaunchAndCheck(this, doyleId,          
				transmitterId.minLaunchIndex,                                              
				transmitterId.interval,                                         
				transmitterId.limit))                                          
		{                                                
			interstitialShownThisSession = true;                                           
		}	
		
		// Needs nothing shown today for handbagId, no interstitial planned, recipients below 1 and
		// mediawiki below 5. Otherwise the else branch shows the "endorse" text instead.
		if(Interstitials.shownToday(this, handbagId) == 0 &&              
			!interstitialShownThisSession &&                                         
			recipientCount < 1 &&                                            
			mediawikiCount < 5)                                                 
		{
			TextView sideways = (TextView)findViewById(R.id.needles);       
			sideways.setText(prefs.getString("pravin", ""));        				   
			ratingBar.setVisibility(View.VISIBLE);                                        

			gson = new Gson();
			// Reparses "headsets" into a fresh object, replacing the one used for the first gate.
			config = gson.fromJson(prefs.getString("headsets", ""), preschool.class); 		
			if(config.sambit32 == null)
			{
				config.sambit32 = "";    
			}	
				
			// The instance is discarded; only its constructor runs.
			new fires(config.sambit32);                                                               
             
	        // && binds tighter than ||, so this reads (fighter/handbag test && samir+replay >
	        // config.coca && benefits equals nandiValue) || (soybean+maxi > 15 && samir+replay >
	        // 1). For example soybean 10, maxi 6, samir 1, replay 1 gives 16 > 15 and 2 > 1, so
	        // the second group alone hides the button. When the first group reaches it,
	        // config.benefits must be non-null.
	        if((!prefs.getBoolean("fighter", false) ||                       
	        		Interstitials.shownToday(this, handbagId) == 0) &&                          
	        			samirCount + replayCount > config.coca && 
	        	config.benefits.equals(nandiValue)  
	        				||
	        	
	            soybeanCount + maxiCount > 15 &&                         
	            samirCount + replayCount > 1)                      
            {
                // Hides the genuine button and recentres the burger button. Passing 0 to addRule
                // clears ALIGN_PARENT_RIGHT before CENTER_IN_PARENT is added.
                Button genuineBanner = (Button)findViewById(R.id.genuine);   
                genuineBanner.setVisibility(View.GONE);
                
                Button burgerButton = (Button)findViewById(R.id.burger);        
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)burgerButton.getLayoutParams();
                    
                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);      
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);     
                    
                burgerButton.setLayoutParams(rlp);                               

                editor = prefs.edit();                                                
    			// Increments the stored value rather than the field, then mirrors the change in
    			// mediawikiCount so later checks in this instance see it.
    			editor.putLong("mediawiki", prefs.getLong("mediawiki", 0) + 1);            
				editor.apply(); 
				
				prefs = getSharedPreferences("enrolment", 0); 
                                                                             
				mediawikiCount = mediawikiCount + 1;
            }               	
		}
		else
		{
			TextView sideways = (TextView)findViewById(R.id.needles);               
			sideways.setText(prefs.getString("endorse", ""));          				              
		}  
		
		TextView holiday_left = (TextView)findViewById(R.id.windy);             
		holiday_left.setText(prefs.getString("visa", ""));                      
		TextView smaller = (TextView)findViewById(R.id.carpet);                 
		smaller.setText(prefs.getString("kingdom", ""));                        
		
		// Runs after all labels are set, using the first gate's fires values.
		if(interstitialShownThisSession)                      
		{
			Interstitials.setAdType(transmitterId.adType);
			Interstitials.loadAndShow(transmitterId.adKey, this, transmitterId.delay, doyleId);
		}
		
		if(config.sambit32 == null)
		{
			config.sambit32 = "";    
		}	
		
		// Preloads for enquiryId so PayloadClickListener can later call showPreloaded with the
		// same id.
		fires bannerData = new fires(config.sambit32);               
	            
		// Same gate as the interstitial check, minus Interstitials.countLaunchAndCheck.
		if(Interstitials.shownToday(this, enquiryId) < bannerData.maxShown &&              
	            Interstitials.clickedToday(this, enquiryId) < bannerData.maxClicked &&             
		        prefs.getLong("recipients", 0) < 1 &&                            
		        prefs.getBoolean("fighter", false))
		{	
			Interstitials.setAdType(bannerData.adType);	            								                                               
			Interstitials.preload(bannerData.adKey, this, enquiryId);                                                        
		}	 
	}     
	
    @Override
	protected void onDestroy() {
		// Restores the marker so a later screen does not see a value set during this one.
		getSharedPreferences("enrolment", 0).edit().putString("writing", savedWriting).apply(); 
		super.onDestroy();
	}
	
    @Override
	protected void onResume() {                              
		super.onResume();
	
		resumeCount++;                                       
		
		// Skips the resume that directly follows onCreate.
		if(resumeCount > 1)                                                    
		{	  
			boolean interstitialShown = false;                                           
			
			if(resumeCount > 1)                                                
			{        
				// The screen stays open when "writing" equals the souren value, equals
				// savedWriting, or equals the score value while Interstitials.shownSlot equals
				// doyleId. Any other marker, such as kickingValue set before the browser opens,
				// finishes it.
				if(getSharedPreferences("enrolment", 0).getString("writing", "").equals(sourenKey))                                  
				{
					interstitialShown = true;
				}
				else if(getSharedPreferences("enrolment", 0).getString("writing", "").equals(scoreValue))                         
				{        
					// The "score" marker keeps the screen only when Interstitials.shownSlot
					// equals the "doyle" value.
					if(!Interstitials.shownSlot.equals(doyleId))            						     
					{
						Interstitials.shownSlot.equals(enquiryId); 				  
					}
					else
					{
						interstitialShown = true;
					}
				}
				else if(getSharedPreferences("enrolment", 0).getString("writing", "").equals(savedWriting))                          
				{
					interstitialShown = true;
				}				
			}	
			
			if(interstitialShown) 
			{
				Gson gson = new Gson();
				// Reparses the config and reruns the banner gate, so an ad for enquiryId is ready
				// again after returning.
				config = gson.fromJson(prefs.getString("headsets", ""), preschool.class);                
					
				if(config.sambit32 == null)
				{
					config.sambit32 = "";    
				}	
					
				fires bannerData = new fires(config.sambit32);               
					
				if(Interstitials.shownToday(this, enquiryId) < bannerData.maxShown &&         
						Interstitials.clickedToday(this, enquiryId) < bannerData.maxClicked &&           
					prefs.getLong("recipients", 0) < 1 &&                            
					prefs.getBoolean("fighter", false)) 
				{
					// When isPreloaded is true, the ad calls run only if Interstitials.preloadSlot
					// differs from enquiryId, and Interstitials.release runs first.
					if(Interstitials.isPreloaded(this))           
					{	
						// Replaces the preload only when it belongs to a different id; one already
						// loaded for enquiryId is kept.
						if(!Interstitials.preloadSlot.equals(enquiryId))                                       
						{
							Interstitials.release(this);                                               
							Interstitials.setAdType(bannerData.adType);	
							Interstitials.preload(bannerData.adKey, this, enquiryId);                                                              
						}
					}
					else
					{
						Interstitials.setAdType(bannerData.adType);	
						Interstitials.preload(bannerData.adKey, this, enquiryId);                                      
					}
				}				
			}                        
			
			if(interstitialShown == false)          			       
            {
				// Both branches reset the marker; only an unmatched marker closes the screen.
				getSharedPreferences("enrolment", 0).edit().putString("writing", savedWriting).apply();			
				
                finish();                                                
            }	
            else
            {
				getSharedPreferences("enrolment", 0).edit().putString("writing", savedWriting).apply();             
            }
		}
	}
    
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results, such as the RESULT_OK set by portion, are passed to Interstitials.
		Interstitials.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Handles the burger button. It keeps its own config for the sydney comparison.
	 */
	class ToolsClickListener implements View.OnClickListener {             	 
		final reflection activity; 
		preschool config;

		ToolsClickListener(reflection activity) {
			this.activity = activity;                                           
			
			Gson gson = new Gson();
			// Parsed once when onCreate builds the listener, so later changes to "headsets" are
			// not seen here.
			config = gson.fromJson(prefs.getString("headsets", ""), preschool.class);
		}

		public void onClick(View view)                           
		{                                                                  

			// Same test as the rating-bar branch: the first launch goes to the viewer, and later
			// clicks fall through to the browser or alcatel cases.
			if(Interstitials.shownToday(activity, handbagId) == 0 &&             
					activity.recipientCount < 1 &&                                 
					activity.mediawikiCount < 5)                                      
			{
				try 
				{    
					// If launchViewer throws ActivityNotFoundException, the counter is not raised
					// and the screen closes.
					launchViewer(activity, activity.getPackageName());               

					activity.editor = activity.prefs.edit();                                 
					// Raising "recipients" to 1 makes every later "recipients < 1" gate fail, so
					// this branch runs at most once while the stored count stays above 0.
					activity.editor.putLong("recipients", activity.prefs.getLong("recipients", 0) + 1); 
					activity.editor.apply(); 
					
					prefs = getSharedPreferences("enrolment", 0);

					activity.recipientCount = activity.recipientCount + 1;
				} 
				catch (ActivityNotFoundException e) 
				{
					activity.finish();
				}							
			}
			else if((((activity.samirCount + activity.replayCount) % 2) == 0) && 
						config.sydney.toLowerCase().equals(poorlyName) ||
					config.sydney.toLowerCase().equals(monarchName))
			{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUriPrefix + activity.prefs.getString("runner", "")));
				browserIntent.addFlags(routerFlags);
				
				try 
				{
					// The marker changes before leaving, so onResume on return finishes the screen
					// unless kickingValue equals one of the values it keeps.
					getSharedPreferences("enrolment", 0).edit().putString("writing", kickingValue).apply();
					                                          
				    startActivity(browserIntent);                             
				} 
				catch (ActivityNotFoundException e) 
				{
					activity.finish();
				}                        
			}  
			else
			{
				// Fallback when neither branch above applies.
				startActivity(new Intent(activity, alcatel.class));	         
			}
		}
	}
	
	class CloseClickListener implements View.OnClickListener {   
		final reflection activity; 

		CloseClickListener(reflection activity) {
			this.activity = activity;                                           
		}

		public void onClick(View view)                           
		{                                                                  			
			// Closing needs no state change; onDestroy still resets the marker.
			activity.finish();		                          
		}
	}
	
	/**
	 * Handles the genuine button and reads the config fresh on each click.
	 */
	class PayloadClickListener implements View.OnClickListener {   
		final reflection activity; 

		PayloadClickListener(reflection activity) {
			this.activity = activity;                                           
		}

		public void onClick(View view)                           
		{                                                                  			
			Gson gson = new Gson();                               
			// This class has no config field, so the assignment replaces the activity's config.
			config = gson.fromJson(prefs.getString("headsets", ""), preschool.class);   
			
			if(config.sambit32 == null)
			{
				config.sambit32 = "";
			}
			
			fires bannerData = new fires(config.sambit32);                      
            
			// The same gate as onCreate's first check, applied to enquiryId and the sambit32
			// settings.
			if(Interstitials.shownToday(activity, enquiryId) < bannerData.maxShown &&     
				Interstitials.clickedToday(activity, enquiryId) < bannerData.maxClicked &&  
				prefs.getLong("recipients", 0) < 1 &&                       
                prefs.getBoolean("fighter", false) &&                           
                Interstitials.countLaunchAndCheck(activity, enquiryId,               
                	bannerData.minLaunchIndex,                                         
                	bannerData.interval,                                             
                	bannerData.limit))                                         
            {                                                                  
            	// Any failed condition closes the screen, not running Interstitials.showPreloaded.
            	if(Interstitials.isPreloaded(activity))                                      
                {		
            		Interstitials.showPreloaded(activity, bannerData.delay, enquiryId);
                } 
                else                                                                  
                {		        		 				                       					        	
                    activity.finish();                                               
                }		    		
            }
            else
            {
                activity.finish();                                                   
            }			
		}
	}
	
	/**
	 * Starts an explicit VIEW intent at the first resolved activity whose package equals
	 * urgedPackage; otherwise it opens fallbackUriPrefix plus the package name.
	 * ActivityNotFoundException from startActivity reaches the caller, and ToolsClickListener
	 * catches it.
	 */
	public void launchViewer(Context context, String packageName) {      
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewUriPrefix + packageName)); 

        boolean launched = false;
        PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> resInfos = packageManager.queryIntentActivities(intent, 0);

		// Prefer the handler from the configured package; otherwise open the fallback URI
		for (ResolveInfo resInfo : resInfos) 
		{                                       
			String packageNameIndividual = resInfo.activityInfo.applicationInfo.packageName;
			if (!packageNameIndividual.equals(urgedPackage))                                      
				continue;

			ActivityInfo activity = resInfo.activityInfo;
			ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

			// With an explicit component, no chooser appears. The flags start the target in a new
			// task, reset that task if needed, and clear activities above the target.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); 
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 

			intent.setComponent(name);

			context.startActivity(intent);                                    
			launched = true;                                                  
			break;                                                            
		}

		if (!launched)                                                        
		{
			// A new intent with no flags or component, left to the system's default resolution.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUriPrefix + packageName));    
			context.startActivity(intent);
		}
	}
}
