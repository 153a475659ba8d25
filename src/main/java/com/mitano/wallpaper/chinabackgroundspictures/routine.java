/*
 * An Android activity that shows a horizontal gallery of bundled wallpaper images, previews the
 * selected one full size, and lets the user set it as wallpaper, save it to the public Downloads
 * folder or share it. At start it decodes a bundled raw resource into the "enrolment" preferences
 * and reads dozens of string keys from them. It then takes a config record (preschool) either from
 * local JSON under "headsets" or from a Firebase Realtime Database node, comparing the local
 * version in "centered" with the remote "newsgator" child. applyConfig combines that record with
 * random draws and stored counters to decide whether Interstitials loads, preloads or shows ads,
 * and the gallery adapter and onResume run the same kind of checks. Preview decoding runs on the
 * duncan AsyncTask, and the activity's fields carry state between all of these steps.
 */
package com.mitano.wallpaper.chinabackgroundspictures;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Serves both as the gallery's selection listener, which starts a preview decode, and as the click
 * listener for the wallpaper, save and share buttons.
 */
public class routine extends Activity implements
		AdapterView.OnItemSelectedListener, View.OnClickListener {

	/**
	 * rafat becomes true once the one-shot database listener in onCreate has answered, with data
	 * or with an error; govern gates onItemSelected, and a new preview task starts only while it
	 * is false.
	 */
	boolean govern, rafat, trek;

	/**
	 * Filled from preferences in onCreate with purchaser ("") as the default. Several of these are
	 * used as preference keys, file path pieces, a MIME prefix, MediaStore column names, or the
	 * resource type passed to getIdentifier (maintain). rails is set by save.
	 */
	String perl,  reasoning, sarasija, okay, beetle, haas, graded,
			ramada, inspector, cents, protectors, welcomed, ghetto, declaring,
			loving, sacramento, expecting, wears, hedge, trans, purnendu, fred,
			fuckers, satyapriya, deviant, polynesia, ganjan, nolan, dragging,purchaser,
			listening, hatred, rails, elections, maintain, adjustment, varied;

	/**
	 * remains counts onResume calls since onCreate, flies counts leader-ad triggers from the
	 * adapter, postage and fashioned are parsed from preferences, and shishir holds the launch's
	 * random draw.
	 */
	long remains, flies,fashioned,postage,shishir;

	/**
	 * microbial is the default record built by writeRemoteRecord and seedLocalConfig; dwij is
	 * reparsed from "headsets" by applyConfig, getView and showLeaderAd.
	 */
	preschool microbial ,mLocalConfig, dwij;

	/**
	 * lunch receives the full remote record in fetchRemoteRecord; grocery wraps the locally stored
	 * record in onCreate.
	 */
	breach lunch, rejects, grocery;

	/**
	 * The "enrolment" preferences; after each apply the reference is fetched again before the next
	 * read.
	 */
	SharedPreferences abhinava;

	SharedPreferences.Editor enemies;

	/**
	 * The preview decode currently in flight, or null once one has been delivered.
	 */
	private duncan squash;

	private Gallery temper;
	/**
	 * Thumbnail resource ids from the endeavour array, shown by the adapter.
	 */
	private ArrayList<Integer> yadavesvara;
	/**
	 * Full-image resource ids from the coffin array, used for preview, wallpaper, share and save;
	 * a gallery position indexes both lists.
	 */
	private ArrayList<Integer> liam;

	/**
	 * The last preview bitmap shown; it is recycled before the next one is stored.
	 */
	private Bitmap sympathy;

	private ImageView celebrated;

	FirebaseDatabase respect;

	DatabaseReference vbulletin;
	/**
	 * matt is the permission request code, dhyana records which action waits for permission (1
	 * save, 2 share), require counts getView calls since the last leader ad, and advisor is the
	 * upper bound for every random draw.
	 */
	int matt,advisor,dhyana,require =0;
	/**
	 * frogs is the local config version and biol the version read from the database.
	 */
	Long frogs,biol;

	@Override
	public void onCreate(Bundle hrishikesh) {
		super.onCreate(hrishikesh);
		remains =0;
		flies =0;
		abhinava = getSharedPreferences(
				"enrolment", 0);
		enemies = abhinava.edit();
		// supply must run first: it writes the keys that every getString below reads.
		supply();
		purchaser = "";
		hatred  = abhinava.getString("anmol", purchaser);
		elections= abhinava.getString("website", purchaser);
		perl= abhinava.getString("just", purchaser);
		reasoning= abhinava.getString("ultra", purchaser);
		sarasija= abhinava.getString("duties", purchaser);
		okay = abhinava.getString("satisfied", purchaser);
		beetle = abhinava.getString("eclipse", purchaser);
		haas = abhinava.getString("leader", purchaser);
		graded = abhinava.getString("studs", purchaser);
		ramada = abhinava.getString("doyle", purchaser);
		inspector = abhinava.getString("enquiry", purchaser);
		cents= abhinava.getString("officially", purchaser);
		protectors= abhinava.getString("apex", purchaser);
		welcomed= abhinava.getString("greatest", purchaser);
		ghetto = abhinava.getString("relief", purchaser);
		declaring = abhinava.getString("score", purchaser);
		loving = abhinava.getString("souren", purchaser);
		sacramento = abhinava.getString("hobbies", purchaser);
		expecting = abhinava.getString("mystic", purchaser);
		fred= abhinava.getString("eminent", purchaser);
		wears = abhinava.getString("bylaws", purchaser);
		hedge = abhinava.getString("dont", purchaser);
		trans = abhinava.getString("inganam", purchaser);
		purnendu= abhinava.getString("menopause", purchaser);
		fuckers= abhinava.getString("shaded", purchaser);
		satyapriya= abhinava.getString("colorful", purchaser);
		deviant= abhinava.getString("merlin", purchaser);
		ganjan= abhinava.getString("cmos", purchaser);
		polynesia= abhinava.getString("kate", purchaser);
		nolan= abhinava.getString("naval", purchaser);
		dragging= abhinava.getString("loaded", purchaser);
		elections= abhinava.getString("website", purchaser);
		listening= abhinava.getString("nandi", purchaser);
		maintain= abhinava.getString("reporters", purchaser);
		adjustment = abhinava.getString("assemblies" ,purchaser);
		// Both keys fall back to hatred, and the value found must be a decimal number or parseLong
		// throws and onCreate stops here.
		postage =  Long.parseLong((abhinava.getString("fractional", hatred)));
		fashioned = Long.parseLong((abhinava.getString("lawmakers", hatred)));
		// advisor reads the same key as postage, so the two are equal whenever the value fits an
		// int. nextInt below needs advisor above 0, else it throws IllegalArgumentException.
		advisor= Integer.parseInt((abhinava.getString("fractional", hatred)));
		advisor= Integer.parseInt((abhinava.getString("fractional", hatred)));

		try {
			 PackageManager manager =getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			int versionCode = info.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		require =0;
		// Interstitials is initialised before applyConfig or the adapter can call into it.
		Interstitials.init(routine.this);
		Random rand1 = new Random();
		// This gives a value from 1 to advisor inclusive; with advisor 10 it is 1..10. applyConfig
		// compares it with dwij.stroll to clear "fighter".
		shishir = (long) rand1.nextInt(advisor) + 1;
		// One batch edit per launch: "holidays" is incremented (4 becomes 5), "samir", "replay"
		// and "mediawiki" are reset to 0, and eight "sagem"+key entries each get a fresh draw from
		// 1 to advisor. "fighter" and "trishanku" are reset so that applyConfig decides them again
		// for this launch.
		enemies = abhinava.edit();
		enemies.putString("writing", okay);
		enemies.putLong("holidays",
				(long) (abhinava.getLong("holidays", 0) + 1));
		enemies.putLong("samir", 0);
		enemies.putLong("replay", 0);
		enemies.putLong("mediawiki", 0);
		Random rand100 = new Random();
		int flord100 = rand100.nextInt(advisor) + 1;
		enemies.putLong("sagem"+reasoning, flord100);
		Random rand10 = new Random();
		int flord10 = rand10.nextInt(advisor) + 1;
		enemies.putLong("sagem"+sarasija, flord10);
		Random rand1000 = new Random();
		int flord1000 = rand1000.nextInt(advisor) + 1;
		enemies.putLong("sagem"+beetle, flord1000);
		Random rand10000 = new Random();
		int flord10000 = rand10000.nextInt(advisor) + 1;
		enemies.putLong("sagem"+haas, flord10000);
		Random rand50 = new Random();
		int flord50 = rand50.nextInt(advisor) + 1;
		enemies.putLong("sagem"+ramada, flord50);
		Random rand5000 = new Random();
		int flord5000 = rand5000.nextInt(advisor) + 1;
		enemies.putLong("sagem" + inspector, flord5000);
		Random randc = new Random();
		int flordc = randc.nextInt(advisor) + 1;
		enemies.putLong("sagem" + protectors, flordc);
		Random randcc = new Random();
		int flordcc = randcc.nextInt(advisor) + 1;
		enemies.putLong("sagem" + welcomed, flordcc);
		enemies.putBoolean("fighter", true);
		enemies.putBoolean("trishanku", false);
		enemies.putString("supports", abhinava.getString("oaks", ""));
		enemies.apply();
		abhinava = getSharedPreferences("enrolment", 0);
		// The gallery is built before the config is settled, so early getView calls can find no
		// "headsets" yet; dwij is then null and their ad check is skipped.
		showGallery();
		Gson gson = new Gson();
		String json = abhinava.getString("headsets", "");
		grocery = new breach();
		frogs = 0l;
		// A stored record is parsed, and its version is read from "centered"; frogs stays 0 when
		// nothing is stored or the version is missing.
		if (!json.equals("")) {  grocery.valves =
				gson.fromJson(json, preschool.class);
			frogs = abhinava.getLong("centered",0);
			grocery.newsgator= frogs;
		}
		// With no local version, defaults are stored under version postage and frogs is set to
		// match. On a first launch frogs therefore equals postage, which passes every
		// frogs>=postage test below.
		if (frogs == 0L){ seedLocalConfig();
			frogs =postage;
		}

		// Offline, without Play Services, or on any exception, the stored config is applied only
		// when its version is at least postage.
		if (isOnline()) {

			try {

				if (hasPlayServices(this)) {

					biol = null;
					respect = FirebaseDatabase.getInstance();
					FirebaseDatabase database = respect;
					vbulletin = database
							.getReference(ghetto+ abhinava.getString("filemaker", purchaser)).child(
									"newsgator");
					rafat =false;
					database.getReference(ghetto+ abhinava.getString("filemaker", purchaser)).child(
							"newsgator")
							.addListenerForSingleValueEvent(new ValueEventListener() {
								// Compares the remote version with the local one. A missing node
								// gets the default record written and counts as version postage;
								// equal versions apply the stored config; biol equal to 999 keeps
								// the local config when frogs>=postage; anything else downloads
								// the full record first. For example, frogs 3 and biol 5 lead to
								// fetchRemoteRecord, which stores version 5 and then applies it.
								@Override
								public void onDataChange(DataSnapshot fabric) {

									rafat=true;
									biol = fabric.getValue(Long.class);
									if (biol == null) {
										writeRemoteRecord();
										biol = new Long(postage);
									}

									if (biol.equals(frogs)) {
										applyConfig();
									} else if (biol==999&&frogs>=postage) {
										applyConfig();
									}
									else {

										fetchRemoteRecord();
									}
								}

								// On a database error the stored config is used, under the same
								// version test as the offline path.
								@Override
								public void onCancelled(DatabaseError noz) {
									rafat =true;

									SharedPreferences handson =  getSharedPreferences(
											"enrolment",
											MODE_PRIVATE);
									// Error toasts show only after applyConfig has set "trishanku".
									if (handson.getBoolean("trishanku",
											false)){
										Toast.makeText(
												routine.this,
												noz.getMessage(),
												Toast.LENGTH_LONG).show();}
												if (frogs>=postage){
												applyConfig();}
								}
							});
				} else {
					// Play Services are missing here, so no database request is made.
					SharedPreferences handson = getSharedPreferences(
							"enrolment", MODE_PRIVATE);
					if (handson.getBoolean("trishanku",
							false)) {
						Toast.makeText(this,
								"beautiful",
								Toast.LENGTH_LONG).show();
					}if (frogs>=postage){ applyConfig();}
				}

			} catch (Exception expira) {

				// Any exception thrown while setting up the database request ends up here.
				SharedPreferences handson = getSharedPreferences(
						"enrolment", MODE_PRIVATE);
				if (handson.getBoolean("trishanku",
						false)) {
					Toast.makeText(this,expira.getMessage(),
							Toast.LENGTH_LONG).show();
				}	if (frogs>=postage){applyConfig();}
			}

		}else {	if (frogs>=postage){applyConfig();}}

	}

	/**
	 * The answer comes to onRequestPermissionsResult; dhyana, set by the caller, says whether to
	 * resume save or share.
	 */
	private void requestStoragePermission() {
		String[] mySelectionArgumentArray = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
		ActivityCompat.requestPermissions(this, mySelectionArgumentArray, matt);
	}

	/**
	 * The numeric keys "zone", "sinking", "partners" and "timetable" must hold decimal numbers,
	 * else parseLong throws. The record is written with version postage to the same node whose
	 * "newsgator" child onCreate reads, so the next launch finds a version there.
	 */
	private void writeRemoteRecord() {
		microbial = new preschool();
		microbial.stroll = Long.parseLong(abhinava.getString("zone", ""));
		microbial.fisherman = 0;
		microbial.testing= Long.parseLong(abhinava.getString("sinking",""));
		microbial.kuldeep= Long.parseLong(abhinava.getString("partners",""));
		microbial.coca= Long.parseLong(abhinava.getString("timetable", ""));
		microbial.benefits= abhinava.getString("biomass",purchaser);
		microbial.sydney= abhinava.getString("saratoga",purchaser);
		microbial.drilled= abhinava.getString("runner",purchaser);
		microbial.bargaining= expecting;
		microbial.sambit11 = purchaser;
		microbial.sambit12 = purchaser;
		microbial.sambit21 = purchaser;
		microbial.sambit22 = purchaser;
		microbial.sambit31 = purchaser;
		microbial.sambit32 = purchaser;
		microbial.sambit41 = purchaser;
		microbial.sambit42 = purchaser;
		breach newUser = new breach();
		newUser.newsgator= postage;
		newUser.valves = microbial;
		respect.getReference(ghetto+  abhinava.getString("filemaker", purchaser))
				.setValue(newUser);
	}

	/**
	 * Same field values as writeRemoteRecord, but they are stored only locally, as "headsets" JSON
	 * with version postage in "centered".
	 */
	private void seedLocalConfig() {
		microbial = new preschool();
		microbial.stroll = Long.parseLong(abhinava.getString("zone", ""));
		microbial.fisherman = 0;
		microbial.testing= Long.parseLong(abhinava.getString("sinking",""));
		microbial.kuldeep= Long.parseLong(abhinava.getString("partners",""));
		microbial.coca= Long.parseLong(abhinava.getString("timetable", ""));
		microbial.benefits= abhinava.getString("biomass",purchaser);
		microbial.sydney= abhinava.getString("saratoga",purchaser);
		microbial.drilled= abhinava.getString("runner",purchaser);
		microbial.bargaining= expecting;
		microbial.sambit11 = purchaser;
		microbial.sambit12 = purchaser;
		microbial.sambit21 = purchaser;
		microbial.sambit22 = purchaser;
		microbial.sambit31 = purchaser;
		microbial.sambit32 = purchaser;
		microbial.sambit41 = purchaser;
		microbial.sambit42 = purchaser;
		Gson gson = new Gson();
		String json = gson.toJson(microbial);
		enemies.putLong("centered",postage);
		enemies.putString("headsets", json);
		enemies.apply();
		abhinava = getSharedPreferences("enrolment",
				0);
	}

	/**
	 * Reads the whole node as a breach and caches its record and version locally, so on the next
	 * launch the versions match and no download is needed.
	 */
	private void fetchRemoteRecord() {
		respect.getReference(ghetto +  abhinava.getString("filemaker","")).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot fabric) {
				lunch=null;
				lunch = fabric.getValue(breach.class);
				// If the remote node is missing or does not map to breach, nothing is cached and
				// applyConfig is not run.
				if (lunch != null ) {
					enemies = abhinava.edit();
					String json = new Gson().toJson(lunch.valves);
					enemies.putString("headsets", json);
					enemies.putLong("centered",lunch.newsgator);
					enemies.apply();
					abhinava = getSharedPreferences("enrolment",
							0);
				applyConfig();}
			}

			@Override
			public void onCancelled(DatabaseError noz) {
				Toast.makeText(routine.this, "lohitaksha", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Takes the stored config and draws the ad decisions for this launch. The "fighter" update
	 * must come before the ad checks, because both branches read it back from the preferences.
	 */
	private void applyConfig() {

		Gson gson = new Gson();
		abhinava.getString("headsets", "");
		String ronnie = abhinava.getString("headsets", "");
		// applyConfig needs "headsets" to be stored already, else dwij is null and the next line
		// throws.
		dwij = gson.fromJson(ronnie, preschool.class);

		// A draw above dwij.stroll clears "fighter", which blocks every Interstitials branch below
		// for this launch.
		if (shishir>dwij.stroll){
enemies.putBoolean("fighter", false);
			enemies.apply();
			abhinava = getSharedPreferences("enrolment",
					0);
		}

		// A matching value sets "trishanku", which enables the error toasts in onCreate, and skips
		// both Interstitials branches.
		if (dwij.bargaining.equals(sacramento )){
				enemies.putBoolean("trishanku",true);
				enemies.apply();
				abhinava = getSharedPreferences("enrolment",
						0);	}else {

			if (dwij.sambit21 == null) {
				dwij.sambit21 = "";
			}
			// The sambit21 string is parsed by fires, and its fields supply the limits and ad
			// settings tested below.
			fires advantages = new fires(
					dwij.sambit21);
			// Every condition must hold: fewer shows and fewer clicks today for slot beetle than
			// allowed, "recipients" below 1, and "fighter" still set. countLaunchAndCheck then
			// applies the launch index, interval and limit before an ad is loaded and shown.
			if (Interstitials
					.shownToday(
							routine.this,
							beetle) < advantages.maxShown
					&& Interstitials.clickedToday(
					routine.this,
					beetle) < advantages.maxClicked
					&&
					abhinava.getLong("recipients", 0) < 1
					&& abhinava.getBoolean(
					"fighter", false)) {
				if (Interstitials.countLaunchAndCheck(
						routine.this,
						beetle, advantages.minLaunchIndex, advantages.interval, advantages.limit)) {
					Interstitials.setAdType(advantages.adType);
					Interstitials.loadAndShow(
							advantages.adKey,
							routine.this,
							advantages.delay,

							beetle
					);
				}
			}

			// In this method the haas slot is only preloaded; showLeaderAd and onResume later show
			// or refresh it.
			if (dwij.sambit22 == null) {
				dwij.sambit22 = "";
			}
			fires preservatives = new fires(
					dwij.sambit22);
			if (Interstitials.shownToday(
					routine.this,
					haas) < preservatives.maxShown
					&& Interstitials.clickedToday(
					routine.this,
					haas) < preservatives.maxClicked
					&& abhinava.getLong(
					"recipients", 0) < 1
					&&
					abhinava.getBoolean(
							"fighter", false)
					) {
				Interstitials.setAdType(preservatives.adType);
				Interstitials.preload(
						preservatives.adKey,
						routine.this,
						haas
				);
			}

		}

	}

	/**
	 * Only write access is checked; read access is requested together with it.
	 */
	public boolean hasStoragePermission() {
		int result = ContextCompat.checkSelfPermission(routine.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (result == PackageManager.PERMISSION_GRANTED) {
			return true;

		} else {
			return false;
		}
	}

	/**
	 * Besides serving thumbnails, getView counts its calls and uses them to trigger the leader ad.
	 */
	private class ImageAdapter extends BaseAdapter {
		routine activity;
		ImageAdapter(routine context) {
			activity = context;
			hrishikesh = activity.getLayoutInflater();

		}

		@Override
		public int getCount() {
			return activity.yadavesvara.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reparses "headsets" on every call, so a config stored after the adapter was created is
		 * picked up.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			require++;

			Gson gson = new Gson();
			String znj = abhinava.getString("headsets", "");
			dwij = gson.fromJson(znj, preschool.class);
			if (dwij != null) {

			    // The first trigger needs more than testing+5 calls: with testing 10, it fires
			    // when require reaches 16. Later triggers need more than kuldeep calls; with
			    // kuldeep 20 that is the 21st call. require is reset after each trigger.
			    if (flies == 0) {
                    if (((activity.require-5) > dwij.testing))  {
                        activity.showLeaderAd();
                        activity.require = 0;
                        flies++;
                    }
                } else { if ((activity.require > dwij.kuldeep)){
					activity.showLeaderAd(); activity.require = 0;flies++;}
				}

                   }

			// A recycled view is reused as is; the sonny layout's root must be an ImageView,
			// because of the cast.
			ImageView hrishikesh;
			if (convertView == null) {

				convertView =  this.hrishikesh.inflate(R.layout.sonny, parent,
						false);
				hrishikesh = (ImageView) convertView;
			} else {
				hrishikesh = (ImageView) convertView;
			}

			final int flord101Id = activity.yadavesvara.get(position);
			hrishikesh.setImageResource(flord101Id);

			Drawable flord101 = hrishikesh.getDrawable();
			if (flord101 != null) {

				flord101.setDither(true);
			} else {

				Log.e("uddhav",
						String.format("locker", flord101Id, position));
			}
			return hrishikesh;
		}

		private LayoutInflater hrishikesh;
	}

	/**
	 * The raw resource for the position is streamed to the system wallpaper. The result screen
	 * opens only when no IOException was thrown; an IOException is just logged.
	 */
	private void setAsWallpaper(int myInt) {

		try {

			InputStream inputStream = getResources().openRawResource(
					liam.get(myInt));
			setWallpaper(inputStream);
			inputStream.close();
			setResult(Activity.RESULT_OK);
			openWallpaperResult();
		} catch (IOException e) {
			Log.e("vega", e.getMessage());
		}
	}

	/**
	 * Runs the same haas checks as applyConfig plus countLaunchAndCheck, and shows an ad only if
	 * one is already preloaded; this method never preloads.
	 */
	private void showLeaderAd() {
		Gson gson = new Gson();
		String ronnie = abhinava.getString("headsets", "");
		dwij = gson.fromJson(ronnie, preschool.class);
		if (dwij.sambit22 == null) {
			dwij.sambit22 = "";
		}
		fires preservatives = new fires(
				dwij.sambit22);
		if (Interstitials.shownToday(
				routine.this,
				haas) < preservatives.maxShown
				&& Interstitials.clickedToday(
				routine.this,
				haas) < preservatives.maxClicked
				&& abhinava.getLong(
						"recipients", 0) < 1
				&& abhinava.getBoolean(
						"fighter", false)) {
			if (Interstitials.countLaunchAndCheck(
					routine.this,
					haas, preservatives.minLaunchIndex, preservatives.interval, preservatives.limit)) {
				if (Interstitials.isPreloaded(routine.this)  ) {
					Interstitials.showPreloaded(routine.this, preservatives.delay,
							haas);
				}
			}
		}
	}

	/**
	 * maintain is the resource type name passed to getIdentifier. The first array fills liam, the
	 * second fills yadavesvara.
	 */
	private void addImageIds(Resources resources, String packageName,
						  int flord101BitmapArrayId, int flord101BytesArrayId) {
		String[] bmp10 = resources.getStringArray(flord101BitmapArrayId);
		for (String id : bmp10) {
			int resId = resources.getIdentifier(id, maintain,
					packageName);
			// getIdentifier returns 0 for unknown names, and those names are skipped. Gallery
			// positions index liam, and save indexes the coffin array directly, so they stay
			// aligned only if every name resolves.
			if (resId != 0) {
				liam.add(resId);

			}
		}
		String[] flord101Files = resources.getStringArray(flord101BytesArrayId);
		for (String id : flord101Files) {
			int resId = resources.getIdentifier(id, maintain,
					packageName);
			if (resId != 0) {
				yadavesvara.add(resId);
				}
		}
	}

	/**
	 * Both lists are created anew on each call; 24 is only the initial capacity, not a limit.
	 */
	private void loadImageIds() {
		final int zipfileCount = 24;
		yadavesvara = new ArrayList<Integer>(zipfileCount);
		liam = new ArrayList<Integer>(zipfileCount);
		final Resources resources = getResources();
		final String packageName = getApplication().getPackageName();
		addImageIds(resources, packageName, R.array.coffin, R.array.endeavour);
	}


	/**
	 * "samir" is reset in onCreate and so counts wallpapers set in this launch, while "soybean"
	 * keeps growing across launches. "kingdom" takes the value of "veterans" before the result
	 * screen starts.
	 */
	public void openWallpaperResult() {


		enemies = abhinava.edit();
		enemies.putString("kingdom", abhinava.getString("veterans", ""));
		enemies.putLong("samir",
				(long) (abhinava.getLong("samir", 0) + 1));
		enemies.putLong("soybean",
                (long) (abhinava.getLong("soybean", 0) + 1));
		enemies.apply();
		abhinava = getSharedPreferences("enrolment",
				0);
		startActivity(new Intent(this, reflection.class));

	}
	/**
	 * Must follow a successful save, which sets rails. "kingdom" gets the same tail as the saved
	 * file's path, with "lieutenant" in front; "replay" counts saves in this launch and "maxi"
	 * counts them across launches.
	 */
	public void openSaveResult() {
		enemies = abhinava.edit();
		enemies.putString("kingdom", abhinava.getString("lieutenant", "")+abhinava.getString("madanapal", "")+purnendu+rails+trans+ganjan);
		enemies.putLong("replay",
				(long) (abhinava.getLong("replay", 0) + 1));
		enemies.putLong("maxi",
				(long) (abhinava.getLong("maxi", 0) + 1));
		enemies.apply();
		abhinava = getSharedPreferences("enrolment",
				0);
		startActivity(new Intent(this, reflection.class));

	}
	/**
	 * On API 23 and above, saving and sharing need write permission. If it is missing, dhyana
	 * records the pending action and the permission callback resumes it; setting the wallpaper
	 * needs no storage permission.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.nonlinear:
				if (Build.VERSION.SDK_INT >= 23) {
					if (hasStoragePermission()) {
						share(temper.getSelectedItemPosition());
					} else {
						dhyana = 2;
						requestStoragePermission();
					}
				} else {
					share(temper.getSelectedItemPosition());
				}
				break;
			case R.id.unless:
				setAsWallpaper(temper.getSelectedItemPosition());
				break;
			case R.id.volvo:
				if (Build.VERSION.SDK_INT >= 23) {
					if (hasStoragePermission()) {
						if (save(temper.getSelectedItemPosition())) openSaveResult();
					} else {
						dhyana = 1;
						requestStoragePermission();
					}
				} else {
					if (save(temper.getSelectedItemPosition()))
						openSaveResult();
				}
				break;
				}
	}

	/**
	 * Decodes the selected full image and writes it as PNG to the cache, then shares it through
	 * FileProvider with temporary read access.
	 */
	private void share(int myInt) {

		InputStream inputStream_ = getResources().openRawResource(
				liam.get(myInt));
		Bitmap b = BitmapFactory.decodeStream(inputStream_);
		try {
			File cachePath = new File(getCacheDir(), hedge);
			cachePath.mkdirs();
			// The file is written at the cache subdirectory's path with
			// satyapriya+wears+trans+deviant appended as text. The file shared below is
			// hedge/wears+trans+deviant, so both name the same file only when satyapriya supplies
			// the separator.
			FileOutputStream stream = new FileOutputStream(cachePath + satyapriya+wears+trans+deviant);
			// For PNG, Bitmap.compress ignores the quality argument, so advisor has no effect
			// here.
			b.compress(Bitmap.CompressFormat.PNG, advisor, stream);
			stream.close();
			inputStream_.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		File imagePath = new File(getCacheDir(), hedge);
		File newFile = new File(imagePath,wears+trans+deviant );
		// This authority must match the one declared for the FileProvider, else getUriForFile
		// throws IllegalArgumentException.
		Uri contentUri = FileProvider.getUriForFile(this,
				"com.mitano.wallpaper.chinabackgroundspictures" , newFile);

		if (contentUri != null) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
			shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
			shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
			startActivity(Intent.createChooser(shareIntent, adjustment));
		}

	}

	/**
	 * A preview task still running is cancelled, so its result never reaches the destroyed
	 * activity's views.
	 */
	@Override
	protected void onDestroy() {
		Interstitials.release(this);
		super.onDestroy();
		if (squash != null && squash.getStatus() != AsyncTask.Status.FINISHED) {
			squash.cancel(true); squash = null;
		}
	}

	/**
	 * Cancels any decode in flight, both the task and its BitmapFactory decode, before starting
	 * one for the new position, so rapid scrolling ends with only the latest preview.
	 */
	public void onItemSelected(AdapterView parent, View v, int position,
							   long id) {
		if (squash != null && squash.getStatus() != AsyncTask.Status.FINISHED) {
			squash.sacred();
		}

		if (!govern) {
			squash = (duncan) new duncan(this)
					.execute(position);
		}
	}

	public void onNothingSelected(AdapterView parent) {}

	/**
	 * Decodes a full image at ARGB_8888 in the background and returns null on OutOfMemoryError.
	 * Delivery in onPostExecute is skipped if the task or its decode was cancelled.
	 */
	class duncan extends AsyncTask<Integer, Void, Bitmap> {
		routine activity;
		BitmapFactory.Options alerts;

		duncan(routine a) {
			activity = a;

			alerts = new BitmapFactory.Options();
			alerts.inDither = false;
			alerts.inPreferredConfig = Bitmap.Config.ARGB_8888;

		}

		/**
		 * requestCancelDecode sets the options' cancel flag, which onPostExecute also checks, and
		 * aborts a decode in progress.
		 */
		void sacred() {
			alerts.requestCancelDecode();
			super.cancel(true);
		}

		protected Bitmap doInBackground(Integer... params) {
			if (isCancelled()) {
				return null;
			}
			try {
				return BitmapFactory.decodeResource(activity.getResources(),
						activity.liam.get(params[0]), alerts);
			} catch (OutOfMemoryError flord10) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap wallpaper) {
			if (wallpaper == null) {
				return;
			}

			final ImageView celebrated ;
			// sacred cancels both the task and the decode, so both flags are checked. A bitmap
			// decoded for a cancelled request is recycled, since nothing will show it.
			if (!isCancelled() && !alerts.mCancel) {
				if (activity.sympathy != null) {
					activity.sympathy.recycle();

				}
				celebrated = activity.celebrated;
				celebrated.setImageBitmap(wallpaper);
				routine.move(activity,
						wallpaper);
				Drawable flord10 = celebrated.getDrawable();
				flord10.setFilterBitmap(true);
				flord10.setDither(true);
				celebrated.postInvalidate();
				// Clearing squash tells onItemSelected and onDestroy that no decode is pending.
				routine.clicking(
						activity,
						null);
			} else {
				wallpaper.recycle();

			}
		}
	}

	/**
	 * Stores the shown preview so the next delivery can recycle it.
	 */
	static void move(routine activity,
									Bitmap wallpaper) {
		activity.sympathy = wallpaper;
	}

	static void clicking(routine activity,
										   duncan squash) {
		activity.squash = squash;
	}

	/**
	 * Counts resumes since onCreate: the first (remains 1) does nothing, and from the second on
	 * (2, 3, ...) the haas slot is checked again and preloaded if allowed. dwij must already be
	 * set, by applyConfig or getView.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		abhinava = getSharedPreferences(
				"enrolment", 0);

		this.remains++;

	 if (this.remains > 1) {

				boolean pulsars = false;
				if (this.remains == 2) {
					  pulsars = true;          }

		 if (this.remains > 2) {	     pulsars = true;	 }
				if (pulsars) {
			if (dwij.sambit22 == null) {
				dwij.sambit22 = "";
			}
			fires preservatives = new fires(
					dwij.sambit22);
			if (Interstitials.shownToday(
					routine.this,
					haas) < preservatives.maxShown
					&& Interstitials.clickedToday(
					routine.this,
					haas) < preservatives.maxClicked
					&& abhinava.getLong(
							"recipients", 0) < 1
					&& abhinava.getBoolean(
							"fighter", false)) {
				if (Interstitials.isPreloaded(routine.this)) {
					// If isPreloaded is true, the haas branch runs only if preloadSlot differs from
					// haas.
					if (!(Interstitials.preloadSlot.equals(haas))) {Interstitials.release(routine.this);
						Interstitials.setAdType(preservatives.adType);
						Interstitials.preload(
								preservatives.adKey,
								routine.this,
								haas);
					}
				} else {Interstitials.setAdType(preservatives.adType);
					Interstitials.preload(
							preservatives.adKey,
							routine.this,
							haas
					);
				}

			}
				}
if (!(pulsars)) 		 {
				finish();
			}}
	}


	/**
	 * Uses only the first result, the write permission, and ignores the request code; dhyana picks
	 * the action. An empty result array, from an interrupted request, does nothing.
	 */
	public void onRequestPermissionsResult(int cartoon, String[] permissions,	int[] results) {

			if ((results.length > 0)) {
				if ((results[0] == PackageManager.PERMISSION_GRANTED)) {

				if ((dhyana == 1)) {
				if (save(temper.getSelectedItemPosition()))
				openSaveResult();

			}

			if ((dhyana == 2)) {
				share(temper.getSelectedItemPosition());

			}
		}

	}}


	/**
	 * Forwards every activity result to Interstitials.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) { Interstitials.onActivityResult(requestCode, resultCode,  returnedIntent) ;}

	/**
	 * Copies the raw bytes of the selected image to Downloads under a name built from preference
	 * strings and the resource name, so the file keeps the resource's own format. Returns false
	 * only on IOException.
	 */
	private boolean save(int myInt) {

		InputStream inputStream_ = getResources().openRawResource(
				liam.get(myInt));
		Bitmap b = BitmapFactory.decodeStream(inputStream_);
		// rails is the coffin entry at this position, so this needs positions that match coffin,
		// as noted in addImageIds.
		rails =  getResources().getStringArray(R.array.coffin)[myInt];
		String rer= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+ satyapriya+abhinava.getString("madanapal", purchaser)+purnendu+rails+trans+ganjan;
		File dir = new File(rer);

		// The resource is looked up again by name, and that name must resolve to a resource.
		InputStream in = getResources().openRawResource(
				getResources().getIdentifier(rails,
						maintain, getPackageName()));
		try {
			copy(in, dir);
			inputStream_.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Creates missing parent directories, copies in 1024-byte chunks until read returns -1, closes
	 * both streams even on failure, and then registers the file with MediaStore.
	 */
	public void copy(InputStream in, File dst) throws IOException {
		File file = dst;

		if(!file.getParentFile().exists())
			file.getParentFile().mkdirs();

		file.createNewFile();

		// Saving onto an existing file replaces its content.
		FileOutputStream out = new FileOutputStream(file);
		byte[] buf= new byte[1024];
		int len;
		try {
			while ((len=in.read(buf))>0){
				out.write(buf,0,len);
			}
		} finally {
			in.close();
			out.close();
		}

		addToMediaStore(file);
	}

	private void addToMediaStore(File file) {
		ContentValues flord  = new ContentValues();
		flord.put (purnendu+polynesia, file.getAbsolutePath());
		flord.put (dragging, wears+"/*");
		flord.put (nolan, System.currentTimeMillis());

		ContentResolver contentResolver = getContentResolver();
		contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, flord );
	}


	/**
	 * Returns true if the directory exists or could be created; if mkdirs fails it logs and
	 * returns false.
	 */
	public static boolean wonderland(String dirPath){
		File directory = new File(dirPath);
		if(!directory.exists()){
			if(!directory.mkdirs()){
			Log.e("shyamsundar :: ", "baanbhatt");
			return false;}
		}
		return true;
	}


	/**
	 * Any result other than SUCCESS, including an update being required, counts as unavailable.
	 */
	public boolean hasPlayServices(Context activity) {
		GoogleApiAvailability doughnut = GoogleApiAvailability.getInstance();

		int climax = doughnut.isGooglePlayServicesAvailable(activity);
		if (climax == ConnectionResult.SUCCESS) {
			return true;
		}
		else {

			return false;
		}

	}

	// Decodes the bundled raw config and stores each quoted key/value pair in the preferences
	private String supply() {
		String purchaser = "";
		BufferedReader bufferedReader = null;
		try {

			String inputString;

			InputStream inputStream = getResources().openRawResource(R.raw.anamitra);
			bufferedReader = new BufferedReader(new InputStreamReader(
					inputStream));

			// The buffer is sized from available(), and the text is read with a single read call.
			char[] inputBuffer = new char[inputStream.available()];

			bufferedReader.read(inputBuffer);

			bufferedReader.close();

			// The key is made by guessing from two fixed strings, and thoroughly uses it to turn
			// the hex resource text back into lines.
			inputString = thoroughly(
					new String(inputBuffer),

					guessing("com.mitano.wallpaper.chinabackgroundspicturesgoogle",
							"serutcipsdnuorgkcabanihc.repapllaw.anihc.moc"));
			enemies = abhinava.edit();
			// Each line is split on double quotes: a line of the form "a" = "b" gives the parts
			// "", a, " = ", b, so the name is the second part and the value the fourth. Lines with
			// fewer than four parts are skipped, and a repeated name keeps its last value.
			String[] lines = inputString.split("\n");
			for (int i = 0; i < lines.length; i++) {
				String[] items = lines[i].split("\"");
				String name = "", value = "";

				if (items.length > 3) {
					name = items[1];
					value = items[3];

				} else
					continue;
				enemies.putString(name, value);

			}

			enemies.apply();

			abhinava = getSharedPreferences(
					"enrolment", 0);

		} catch (IOException unwrap) {
			Log.e("ContentValues", unwrap.getMessage());
		} finally {

			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException unwrap) {
					Log.e("ContentValues", unwrap.getMessage());
				}
			}
		}
		// The local purchaser is never changed, so the empty string is returned; onCreate ignores
		// the result.
		return purchaser;
	}

	/**
	 * Wires the gallery adapter, the selection listener that starts previews, and the three action
	 * buttons.
	 */
	private void showGallery(){


		require =0;
		setContentView(R.layout.ronak);

		// loadImageIds must fill the lists before the adapter is set, because getCount reads
		// yadavesvara.
		loadImageIds();
		setContentView(R.layout.ronak);
		temper = (Gallery) findViewById(R.id.hype);

		temper.setAdapter(new ImageAdapter(this));

		temper.setOnItemSelectedListener(this);
		// Selection callbacks wait until a fling settles, so one decode starts per stop instead of
		// one per item passed.
		temper.setCallbackDuringFling(false);
		findViewById(R.id.unless).setOnClickListener(this);
		findViewById(R.id.volvo).setOnClickListener(this);
		findViewById(R.id.nonlinear).setOnClickListener(this);
		celebrated = (ImageView) findViewById(R.id.treadmill);

	}

	// XORs hex-encoded text with the repeated key
	private static String thoroughly(String write, String password) {

		StringBuilder text = new StringBuilder();

		// The key is doubled until it covers one character per hex pair; with 4 hex digits and a
		// 1-character key, it becomes 2 characters. The text must have an even length and contain
		// only hex digits, else substring or parseInt throws.
		while (password.length() < write.length() / 2) {
			password += password;
		}

		for (int i = 0; i < write.length(); i += 2) {


			int flord10 = Integer.parseInt(write.substring(i, i + 2), 16);

			text.append(Character.toString((char) (flord10 ^ password.charAt(i / 2))));
		}

		return text.toString();
	}

	// XORs text with the repeated key and returns it hex-encoded
	private static String guessing(String write, String password) {
		String text = "";

		// The key is doubled until it is at least as long as the text.
		while (password.length() < write.length()) {
			password += password;

		}

		for (int i = 0; i < write.length(); i++) {
			String flord1 = Integer.toHexString(Integer.valueOf(write.charAt(i))
					^ Integer.valueOf(password.charAt(i)));
			// Single-digit results are padded to two digits so that thoroughly can read them back
			// in pairs. Characters whose XOR is 256 or more give more than two digits, so only
			// characters below that round-trip.
			if (flord1.length()  < 2) {
				flord1 =  "0" + flord1;
			}
			text = i == 0 ? flord1 : (text + flord1);
		}

		return text;
	}

	/**
	 * An active network that reports itself connected counts as online; no active network gives
	 * false.
	 */
	private boolean isOnline() {
		ConnectivityManager flord = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo flord10 = flord.getActiveNetworkInfo();
		return flord10 != null && flord10.isConnected();
	}


}
