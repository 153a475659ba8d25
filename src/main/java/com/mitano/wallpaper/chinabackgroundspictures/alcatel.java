/*
 * Shows a screen of eight entries whose labels come from the private shared-preferences file
 * "enrolment", and opens a link named by a stored value when an entry's image is tapped. onCreate
 * reads the prefixes, package name and share type into fields once, and unknown and the share menu
 * item later use those fields. At the end of onCreate a JSON setting from the same file is turned
 * into a fires config, whose numbers gate whether Interstitials loads and shows an ad. The unfair
 * button and exits both just finish the activity.
 */
package com.mitano.wallpaper.chinabackgroundspictures;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class alcatel extends Activity {

    SharedPreferences prefs;
    /**
     * Filled once in onCreate from the "enrolment" file; later edits to those keys are not seen by
     * unknown or the share item until the activity is created again.
     */
    String empty, writingValue, cablingValue, protector, intentPrefix, webPrefix, ratios, menopauseValue;
    String ownPackage;
    String shareType;
    SharedPreferences.Editor editor;

    /**
     * Public with a single View parameter, the signature a layout's click attribute needs; it only
     * closes the activity.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desk);
        Button button = (Button) findViewById(R.id.unfair);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Every getString below falls back to the empty string when a key is missing, so absent
        // settings show blank text rather than failing.
        prefs = getSharedPreferences("enrolment", MODE_PRIVATE);
        empty = "";

        writingValue = prefs.getString("officially", empty);
        protector = prefs.getString("apex", empty);
        intentPrefix = prefs.getString("repeated", empty);
        webPrefix = prefs.getString("utpal", empty);
        cablingValue = prefs.getString("sense", empty);
        ratios = prefs.getString("ratios", empty);

        ownPackage = prefs.getString("urged", empty);
        shareType = prefs.getString("doppler", empty);
        menopauseValue = prefs.getString("menopause", empty);


        // Copies the value read from "officially" into the key "writing" of the same file; apply
        // updates the in-memory preferences at once and writes to disk asynchronously.
        SharedPreferences sharedPreferences = getSharedPreferences("enrolment", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();
        myEdit.putString("writing", writingValue);
        myEdit.apply();


        // Each of the eight rows below follows one pattern: a title from its own key, a second
        // text always from "canadian", and an image whose tap passes that row's own key value to
        // unknown.
        TextView textView5 = (TextView) findViewById(R.id.refugees);
        textView5.setText(prefs.getString("tokens", empty));

        TextView textView2 = (TextView) findViewById(R.id.divine);
        textView2.setText(prefs.getString("something", empty));

        ImageView imageView1 = (ImageView) findViewById(R.id.lantern);

        TextView textView6 = (TextView) findViewById(R.id.wildlife);
        textView6.setText(prefs.getString("canadian", empty));

        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is read at tap time rather than at creation, so a changed "mayor" value
                // takes effect without recreating the activity.
                unknown(alcatel.this, prefs.getString("mayor", empty));
            }
        });


        TextView textView7 = (TextView) findViewById(R.id.johannes);
        textView7.setText(prefs.getString("indicated", empty));

        ImageView imageView2 = (ImageView) findViewById(R.id.denial);

        TextView textView8 = (TextView) findViewById(R.id.lining);
        textView8.setText(prefs.getString("canadian", empty));

        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unknown(alcatel.this, prefs.getString("softly", empty));
            }
        });


        TextView textView9 = (TextView) findViewById(R.id.feminist);
        textView9.setText(prefs.getString("parse", empty));

        ImageView imageView3 = (ImageView) findViewById(R.id.lawsuits);

        TextView textView10 = (TextView) findViewById(R.id.sister);
        textView10.setText(prefs.getString("canadian", empty));

        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unknown(alcatel.this, prefs.getString("blind", empty));
            }
        });


        TextView textView11 = (TextView) findViewById(R.id.planes);
        textView11.setText(prefs.getString("exit", empty));

        ImageView imageView4 = (ImageView) findViewById(R.id.kuval);

        TextView textView12 = (TextView) findViewById(R.id.brides);
        textView12.setText(prefs.getString("canadian", empty));

        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unknown(alcatel.this, prefs.getString("hansard", empty));
            }
        });


        TextView textView13 = (TextView) findViewById(R.id.discarded);
        textView13.setText(prefs.getString("dial", empty));

        ImageView imageView5 = (ImageView) findViewById(R.id.accent);

        TextView textView14 = (TextView) findViewById(R.id.publisher);
        textView14.setText(prefs.getString("canadian", empty));

        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unknown(alcatel.this, prefs.getString("unsure", empty));
            }
        });


        TextView textView15 = (TextView) findViewById(R.id.student);
        textView15.setText(prefs.getString("jane", empty));

        ImageView imageView6 = (ImageView) findViewById(R.id.dodgers);

        TextView textView16 = (TextView) findViewById(R.id.downs);
        textView16.setText(prefs.getString("canadian", empty));

        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unknown(alcatel.this, prefs.getString("veto", empty));
            }
        });


        TextView textView17 = (TextView) findViewById(R.id.competing);
        textView17.setText(prefs.getString("bunker", empty));

        ImageView imageView7 = (ImageView) findViewById(R.id.dinar);

        TextView textView18 = (TextView) findViewById(R.id.mubarak);
        textView18.setText(prefs.getString("canadian", empty));

        imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unknown(alcatel.this, prefs.getString("lesotho", empty));
            }
        });


        TextView textView19 = (TextView) findViewById(R.id.appraiser);
        textView19.setText(prefs.getString("auditing", empty));

        ImageView imageView8 = (ImageView) findViewById(R.id.litter);

        TextView textView20 = (TextView) findViewById(R.id.catherine);
        textView20.setText(prefs.getString("canadian", empty));

        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               unknown(alcatel.this, prefs.getString("screws", empty));
            }
        });


       // Forces a black background regardless of the layout's own color.
       RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mainLL);
        relativeLayout.setBackgroundColor(Color.rgb(0, 0, 0));

        String jsonMyObject;
        // With the "{}" default Gson sets no fields, so sambit41 may stay null; the check below
        // turns that into an empty string, which fires treats as too few fields and zeroes every
        // limit.
        jsonMyObject = prefs.getString("headsets", "{}");
        Gson gson = new Gson();

        preschool pschool = gson.fromJson(jsonMyObject, preschool.class);

        if (pschool.sambit41 == null){
            pschool.sambit41 ="";
        }

        // Interstitials.init runs before any other Interstitials call in this method.
        Interstitials.init(this);
        // Example: sambit41 "3,0,2,1,2,5,x,k" gives maxShown 3 and maxClicked 2, so the ad path
        // stays open only while fewer than 3 shows and 2 clicks are counted for protector; with
        // all-zero values a count must be below 0, which closes the branch for any non-negative
        // count.
        fires newPref = new fires( pschool.sambit41);

        // All five must hold. && stops at the first false, so later Interstitials calls run only if
        // the earlier checks pass. "recipients" must be below 1 (absent counts as 0) and "fighter"
        // must be true (absent counts as false).
        if (Interstitials.shownToday(this , protector) < newPref.maxShown
                && Interstitials.clickedToday(this , protector) < newPref.maxClicked
                && prefs.getLong("recipients" , 0) < 1
                && prefs.getBoolean("fighter", false)
                && Interstitials.countLaunchAndCheck(this , protector, newPref.minLaunchIndex ,newPref.interval, newPref.limit)) {

            // The ad type is set before loadAndShow, which receives the key, the parsed delay and
            // the same protector value used for the daily counts above.
            Interstitials.setAdType(newPref.adType);
            Interstitials.loadAndShow(newPref.adKey, this, newPref.delay, protector);
        }

    }


    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.whenever, menu);
        return super.onCreateOptionsMenu(menu);

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Sends plain text made of webPrefix followed by this app's package name, with the MIME
        // type from the "doppler" setting; for example webPrefix "store/" and package a.b give
        // "store/a.b". Other items fall through to the default handling.
        if (id == R.id.action_share) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, webPrefix + getPackageName());
            sendIntent.setType(shareType);
            startActivity(sendIntent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Both lifecycle overrides only call super and add no behavior.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    // Opens the link in the configured app if it is installed, otherwise through the web prefix.
    public void unknown(Context cx, String navigator_name) {
        // Example: intentPrefix "app:" and name "x" give the URI "app:x".
        Intent _intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentPrefix + navigator_name));
        PackageManager pm = cx.getPackageManager();
        // Lists every activity that can handle the URI; flag 0 applies no extra match filtering.
        List<ResolveInfo> activities = pm.queryIntentActivities(_intent, 0);
        boolean isIntentSafe = false;
        for (ResolveInfo resolveInfo : activities) {
            // Only a handler whose package equals ownPackage is used; the break makes the first
            // match win, and handlers from other packages are ignored even if present.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(ownPackage)) {
                isIntentSafe = true;
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // NEW_TASK lets the start work from any Context, and CLEAR_TOP with
                // RESET_TASK_IF_NEEDED brings that app's task forward with the target on top
                // instead of stacking copies.
                _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED|Intent.FLAG_ACTIVITY_CLEAR_TOP);

                _intent.setComponent(name);
                cx.startActivity(_intent);
                break;
            }
        }
        // With no matching handler, including when ownPackage is empty or that app is absent, the
        // same name is opened as webPrefix plus name through any viewer.
        if(!isIntentSafe)
            cx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix + navigator_name)));
    }


    /**
     * Results are passed to Interstitials.onActivityResult; super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Interstitials.onActivityResult(requestCode, resultCode, data);
    }

}
