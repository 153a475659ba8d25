/*
 * Shows a full-screen black-text-free view with one centred white line of text taken from the
 * launching intent's extras. When a positive duration is supplied, it closes itself after that
 * many milliseconds and returns RESULT_OK with an empty-string extra, whose name comes from the
 * "enrolment" preferences. On creation it copies the "souren" preference into "writing", the
 * marker that reflection.onResume later compares. The timer is cancelled in onDestroy, so leaving
 * early stops the delayed finish.
 */
package com.mitano.wallpaper.chinabackgroundspictures;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class portion extends Activity {
	/**
	 * Opened on "enrolment" in onCreate; it supplies extraKey and holds the "writing" marker.
	 */
	SharedPreferences prefs;                                          
	/**
	 * Name of the extra onFinish puts in the result intent, read from "atlantis"; it is an empty
	 * string when that key is unset.
	 */
	String extraKey;                                    
    String message;                                     
    /**
     * Milliseconds before the screen closes itself; zero or less means no timer is created.
     */
    long durationMillis;                             
    Bundle extras;                                         
    /**
     * Stays null unless durationMillis is above zero, which is why onDestroy checks it before
     * cancelling.
     */
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        
        // With no extras the text is empty and the duration is 0, so the timer branch below never
        // runs.
        if(extras == null){
        	durationMillis = 0;														
        	message = "";										
        }
        else{
        	// getLong gives 0 when "motley" is absent, which also disables the timer.
        	durationMillis = extras.getLong("motley");                                       
        	message = extras.getString("supports");                                          
        }
        
		prefs = getSharedPreferences("enrolment", 0);
		extraKey = prefs.getString("atlantis", "");
  
        // The value stored under "souren" (or "" if unset) becomes "writing"; reflection.onResume
        // keeps its screen open when "writing" equals its own "souren" value.
        prefs.edit().putString("writing", prefs.getString("souren", "")).apply();
        
        // requestWindowFeature has to be called before setContentView, or Android throws at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);                    
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout is built in code: a parent-sized RelativeLayout holding one text view centred
        // both ways.
        RelativeLayout layout = new RelativeLayout(this);                        
        TextView textview = new TextView(this);                                  
        
        layout.setLayoutParams(new RelativeLayout.LayoutParams(    
        		RelativeLayout.LayoutParams.MATCH_PARENT, 
        		RelativeLayout.LayoutParams.MATCH_PARENT));
        
        textview.setText(message);                                       
        // Scaled pixels, so the 20 follows the user's font-size setting.
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);                  
        textview.setTextColor(Color.WHITE);                                      
 
        RelativeLayout.LayoutParams tvlp = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.WRAP_CONTENT,                        
        		RelativeLayout.LayoutParams.WRAP_CONTENT);                       
        tvlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);  
 
        layout.addView(textview, tvlp);                                          
        setContentView(layout);
 
        if(durationMillis > 0)
        {
        	// The tick interval equals the total and onTick is empty, so only onFinish matters;
        	// with 3000 the screen closes about three seconds after creation.
        	timer = new CountDownTimer(durationMillis, durationMillis) {		
        	    public void onTick(long millisUntilFinished) {}

        	    public void onFinish() {														
        	        Intent returnIntent = new Intent();											
        	        // The caller of startActivityForResult receives RESULT_OK and an extra named
        	        // extraKey with an empty value.
        	        returnIntent.putExtra(extraKey, "");
        	        setResult(Activity.RESULT_OK, returnIntent);								
        	        finish();																
        	    }
        	};
        	
        	timer.start();
        }  
    }     
    
    @Override
	protected void onDestroy() {
		// Cancelling stops a pending onFinish from calling setResult and finish after the activity
		// is gone, e.g. when the user leaves before the delay ends.
		if (timer != null) timer.cancel();
		super.onDestroy();
	}
    
    @Override
	protected void onResume() {
		super.onResume();
	}
}
