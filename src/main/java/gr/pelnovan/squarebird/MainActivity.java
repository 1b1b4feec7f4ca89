/*
 * Runs the main menu of a bird flying game: it launches the game screens at three difficulties in
 * portrait and two in landscape, shows banner and interstitial ads, and connects to Google Play
 * Games for leaderboards and achievements. Pending run results sit in public static fields that
 * onSignInSucceeded submits and then clears, while the options menu can push the high scores saved
 * in SharedPreferences to the same leaderboards. One preferences file holds the first-run flag,
 * the mute flag and those high scores; the mute flag decides which menu resource
 * onPrepareOptionsMenu inflates. The nested fragment owns the buttons, ads and rain switch, and
 * writes gap, day and rainy values into the game activities' static fields before starting them.
 */
package gr.pelnovan.squarebird;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.text.util.Linkify.TransformFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import gr.pelnovan.birdgameland.MainActivityNoTv;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The base class supplies getApiClient and beginUserInitiatedSignIn and declares the sign-in
 * callbacks overridden here, so every leaderboard or achievement call in this class goes through
 * its client.
 */
public class MainActivity extends BaseGameActivity {

	/**
	 * Every preferences read and write in this class uses this one file name, so renaming it would
	 * make the stored high scores, mute flag and first-run flag look empty.
	 */
	String PREFS_NAME = "squareBirdPrefsFile";
	/**
	 * Pending scores for the portrait levels, kept static so they outlive this activity instance;
	 * each is read only when its matching comesFrom flag is true, and onSignInSucceeded zeroes
	 * both after handling them.
	 */
	public static int fromEasy=0;
	public static int fromMedium=0;
	public static int fromHard=0;
	/**
	 * Flags that mark a pending score as waiting for submission; the fragment's click listener
	 * resets all of them, together with the scores, before any button action.
	 */
	public static boolean comesFromEasy=false;
	public static boolean comesFromMedium=false;
	public static boolean comesFromHard=false;
	
	/**
	 * Landscape counterparts of the pending scores and flags, handled the same way but submitted
	 * without any achievement checks.
	 */
	public static int fromMediumLand=0;
	public static int fromEasyLand=0;
	public static boolean comesFromEasyLand=false;
	public static boolean comesFromMediumLand=false;
	
	/**
	 * A null active network counts as offline, and a network that is still connecting counts as
	 * online, so callers may go on before the link is fully up.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return ni.isConnectedOrConnecting();

	}
	@Override
	public void onStart() {
		super.onStart();
		// The dialog text is the policy sentence plus the "see again" hint, joined by a newline.
		String privacy=getResources().getText(R.string.privacy_policy) +"\n"+ getResources().getText(R.string.see_again);
		// Linkify builds each link as the scheme argument plus the transformed match; removing the
		// matched phrase leaves only the scheme, so tapping the phrase opens the fixed policy
		// page.
		TransformFilter transformFilter = new TransformFilter(){

			@Override
			public String transformUrl(Matcher match, String url) {
				return url.replace("press here.", "");
			}
		};
		TransformFilter greekFilter =   new TransformFilter(){

			@Override
			public String transformUrl(Matcher match, String url) {
				return url.replace("πατήστε εδώ.", "");
			}
		};
		// Only the English or the Greek link phrase is matched, so a translation that changes that
		// wording shows the text without a link.
		Pattern eng = Pattern.compile("press here.");
		Pattern gr = Pattern.compile("πατήστε εδώ.");
    	
    	TextView tv = new TextView(this);
    	tv.setText(privacy);
    	// The language is chosen from the resource text itself: text starting with the Greek word
    	// "Οι " gets the Greek pattern and filter, anything else gets the English pair.
    	if (privacy.startsWith("Οι "))
    	{	
    		Linkify.addLinks(tv, gr, "http://privacy.example/p/privacy-policy.html",null, greekFilter);
    	}
    	else
    		Linkify.addLinks(tv, eng, "http://privacy.example/p/privacy-policy.html",null, transformFilter);
    	
    	tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
    	tv.setAutoLinkMask(-1);
    	tv.setMovementMethod(LinkMovementMethod.getInstance());

    	// isFirstRun reads as true when the key was never written, so the policy dialog appears on
    	// every start until it is acknowledged.
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	final SharedPreferences.Editor editor = settings.edit();
    	boolean isFirstRun = settings.getBoolean("isFirstRun", true);
    	if(isFirstRun)
    	{

    		AlertDialog.Builder dialog = new AlertDialog.Builder(this)
    		.setTitle(getResources().getText(R.string.pp))
    		.setView(tv)
    		.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {

    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				// The flag is cleared only from the OK button; closing the dialog another way,
    				// such as with Back, leaves it true and the dialog returns on the next
    				// onStart.
    				editor.putBoolean("isFirstRun", false).commit();

    			}
    		});
    		dialog.show();
    	}

	}// end onStart
	@Override
    public void onSignInSucceeded() {
		try{
		// The lookups can return null if the fragment layout holding these views is not in place
		// yet; the resulting exception is printed and the score handling below still runs.
		findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        findViewById(R.id.show_leaderboard).setVisibility(View.VISIBLE);
        findViewById(R.id.show_achievements).setVisibility(View.VISIBLE);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		Log.d("square bird","on sign in Succeeded");
		// Submissions run only while the client reports a connection; otherwise the pending scores
		// and flags stay set and wait for a later sign-in.
		if(getApiClient().isConnected())
        {	
        		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
           
        		int highScore55,highScore45,highScore35,highScore55land,highScore45land;
        		highScore55=settings.getInt("highScore55", 0);
        		highScore45=settings.getInt("highScore45",0);
        		highScore35=settings.getInt("highScore35",0);
        		highScore55land=settings.getInt("highScore55land", 0);
        		highScore45land=settings.getInt("highScore45land",0);
        		// The easy landscape result goes to the easy landscape leaderboard; a score of 0
        		// or less is skipped, but the flag and score are still cleared.
        		if(comesFromEasyLand){
        			int real=fromEasyLand;
        			if((real)>0)
    		        {
            			Log.d("square bird","submitted "+ real);
            			try{
        			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_distance_on_easy_level_landscape), (real));
    		           
        			}
        			catch(Exception ex)
        			{
        				Log.d("square bird","exception in submission "+ ex.getMessage());

        			}
    		        }
        			comesFromEasyLand=false;
       			 	fromEasyLand=0;
        		}
        		// The medium landscape flag submits to the resource named
        		// leaderboard_distance_on_hard_level_landscape, the same board that the options
        		// menu fills from highScore45land.
        		if(comesFromMediumLand){
        			int real=fromMediumLand;
        			if((real)>0)
    		        {
            			Log.d("square bird","submitted "+ real);
            			try{
        			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_distance_on_hard_level_landscape), (real));
    		           
        			}
        			catch(Exception ex)
        			{
        				Log.d("square bird","exception in submission "+ ex.getMessage());

        			}
    		        }
        			comesFromMediumLand=false;
       			 	fromMediumLand=0;
        		}
        		
        		// Easy portrait: a positive score is submitted, then achievements are unlocked by
        		// threshold; each call has its own try so one failure does not stop the others.
        		if(comesFromEasy){
        			int real=fromEasy;
					if((real)>0)
			        {
            			Log.d("square bird","submitted "+ real);
            			try{
        					Games.Leaderboards.submitScore(getApiClient(), getString(R.string.easy_leaderboard), (real));
        			}
        			catch(Exception ex)
        			{
        				Log.d("square bird","exception in submission "+ ex.getMessage());

        			}
			        }
					// The thresholds are strict and cumulative: a score of 25 passes 5 and 20 and
					// unlocks the first two achievements, while exactly 100 does not unlock the
					// third.
					if(real>5)
		        	{
		        		try{
		        			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_learn_to_fly));
		        		}catch(Exception ex)
		        		{
		        			Log.d("square bird","exception in unlocking achievement 1 "+ ex.getMessage());
		        		}

		        	}
		        	if(real>20)
		        	{
		        		try{
		        			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_now_im_flying));
		        		}catch(Exception ex)
		        		{
		        			Log.d("square bird","exception in unlocking achievement 2 "+ ex.getMessage());
		        		}

		        	}
		        	if(real>100)
		        	{
		        		try{
		        			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_ok_ive_got_it));
		        		}catch(Exception ex)
		        		{
		        			Log.d("square bird","exception in unlocking achievement 3 "+ ex.getMessage());
		        		}

		        	}
		        	// Clearing here keeps a later sign-in from submitting the same run a second
		        	// time.
		        	comesFromEasy=false;
        			fromEasy=0;
        		}
        		// Medium portrait follows the easy pattern, with its own leaderboard and
        		// achievement thresholds of more than 15, 70 and 130.
        		if(comesFromMedium)
        		{	int real=fromMedium;
    				if((real)>0)
                    {	Log.d("square bird","submitted medium "+ real);

		        	try{
    					Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_distance_on_medium_level), (real));
		           
    			}
    			catch(Exception ex)
    			{
    				Log.d("square bird","exception in submission medium "+ ex.getMessage());

    			}
		        }
		        	// For example, a medium score of 70 unlocks only the first achievement,
		        	// because each test is strictly greater than its threshold.
		        	if(real>15)
		        	{
		        		try{
		        			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_this_is_a_little_harder));
		        		}catch(Exception ex)
		        		{
		        			Log.d("square bird","exception in unlocking medium achievement 1 "+ ex.getMessage());
		        		}

		        	}
		        	if(real>70)
		        	{
		        		try{
		        			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_these_pipes_are_made_for_passing));
		        		}catch(Exception ex)
		        		{
		        			Log.d("square bird","exception in unlocking medium achievement 2 "+ ex.getMessage());
		        		}

		        	}
		        	if(real>130)
		        	{
		        		try{
		        			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_ok_ive_got_this_too));
		        		}catch(Exception ex)
		        		{
		        			Log.d("square bird","exception in unlocking medium achievement 3 "+ ex.getMessage());
		        		}

		        	}
		        	comesFromMedium=false;
        			fromMedium=0;

        		}
        		// Hard portrait uses thresholds of more than 10, 70 and 130; a score of 131
        		// unlocks all three hard achievements.
        		if(comesFromHard)
        		{int real=fromHard;
    				if((real)>0)
			        {
    					Log.d("square bird","submitted hard "+ real);

		        	
        			try{
    					Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_distance_on_hard_level), (real));
		           
        			}
        			catch(Exception ex)
        			{
        				Log.d("square bird","exception in submission hard "+ ex.getMessage());

        			}
			        }
    				if(real>10)
		        	{
		        		try{
		        			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_thats_harder));
		        		}catch(Exception ex)
		        		{
		        			Log.d("square bird","exception in unlocking hard achievement 1 "+ ex.getMessage());
		        		}

		        	}
		        	if(real>70)
		        	{
		        		try{
		        			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_im_not_tired));
		        		}catch(Exception ex)
		        		{
		        			Log.d("square bird","exception in unlocking hard achievement 2 "+ ex.getMessage());
		        		}

		        	}
		        	if(real>130)
		        	{
		        		try{
		        			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_fly_like_an_eagle));
		        		}catch(Exception ex)
		        		{
		        			Log.d("square bird","exception in unlocking hard achievement 3 "+ ex.getMessage());
		        		}

		        	}
		        	// Both hard values are reset whether or not the submission or the unlocks
		        	// succeeded, so a failed attempt is not retried.
		        	comesFromHard=false;
        			fromHard=0;

        		}// end hard

        }// end if
      
		Log.d("square bird","sign in succeeded " );
	}

	@Override
    public void onSignInFailed() {
		// The opposite of onSignInSucceeded: the sign-in button is shown again and the leaderboard
		// and achievement buttons are hidden; lookup failures are ignored silently.
		Log.d("square bird","sign in failed " );

		try{
		findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
        findViewById(R.id.show_leaderboard).setVisibility(View.GONE);
        findViewById(R.id.show_achievements).setVisibility(View.GONE);
       }catch (Exception ex){}

    }
	@Override
	public void onResume() {
		super.onResume();
		try
		{
		// ActivityCompat returns false when it could not invalidate the menu, and then the support
		// call is tried; either way, onPrepareOptionsMenu runs again and picks the menu that
		// matches the current mute flag.
		if (!ActivityCompat.invalidateOptionsMenu(this)) {
		    supportInvalidateOptionsMenu();
		}
		} catch(Exception ex){}
		
		
	}
	@Override
	public void onPause() {
		// The rain setting is cleared only when the activity is really finishing, so it survives
		// pauses and rotations but not leaving the menu screen.
		if ( isFinishing() ) {
			// Activity needs to be completely destroyed.
		  	gr.pelnovan.BirdGame.MainActivity.rainy=false;
		  	MainActivityNoTv.rainy=false;
		  	gr.pelnovan.birdgameland.MainActivity.rainy=false;
		  }
	  super.onPause();
	}
	
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// A missing mute key reads as 1, so a fresh install gets menu main2; only a stored 0
		// selects menu main.
		int mute=settings.getInt("mute", 1);
		    if (mute==0)
		    {
		    	// The menu is cleared first so that inflating on every prepare replaces the items
		    	// instead of adding a second copy.
		    	menu.clear();
		    	getMenuInflater().inflate(R.menu.main,menu);
		    }
		    else
		    {
		    	menu.clear();
		    	getMenuInflater().inflate(R.menu.main2, menu);
		    }
		    return true;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// This consent key is written as 0 in the shared preferences file on every launch,
		// replacing any earlier value.
		settings.edit().putInt("gad_has_consent_for_cookies", 0).commit();

		// The initialization listener is empty; ads are requested later by the fragment without
		// waiting for this callback.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) { }
		});

        MobileAds.enableSameAppKey(false);
        try
        {
        	 // Connecting here starts the sign-in that ends in onSignInSucceeded or
        	 // onSignInFailed; an exception is only logged, and the activity goes on without the
        	 // games client.
        	 getApiClient().connect();
             
        	 Log.d("square bird","connect" );

			}catch(Exception ex){
				Log.d("square bird","exception in submission "+ ex.getMessage());
			}
		

		
		// When the activity is recreated, the fragment manager brings back the existing fragment,
		// so adding one only on a fresh start avoids two stacked menus.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
			.add(R.id.container, new PlaceholderFragment())
			.commit();
		}
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// The menu inflated here is replaced by onPrepareOptionsMenu, which chooses between main
		// and main2 from the mute flag.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The menu's policy dialog uses the same link setup as onStart but only the policy
		// sentence, and its OK button does not touch the first-run flag.
		if(id==R.id.privpolicy)
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			String privacy=(String) getResources().getText(R.string.privacy_policy);
			
			TransformFilter transformFilter = new TransformFilter(){

				@Override
				public String transformUrl(Matcher match, String url) {
					return url.replace("press here.", "");
				}
			};
			TransformFilter greekFilter =   new TransformFilter(){

				@Override
				public String transformUrl(Matcher match, String url) {
					return url.replace("πατήστε εδώ.", "");
				}
			};
			Pattern eng = Pattern.compile("press here.");
			Pattern gr = Pattern.compile("πατήστε εδώ.");
    	
			
	    	TextView tv = new TextView(this);
	    	tv.setText(privacy);
	    	if (privacy.startsWith("Οι "))
	    	{	
	    		Linkify.addLinks(tv, gr, "http://privacy.example/p/privacy-policy.html",null, greekFilter);
	    	}
	    	else
	    		Linkify.addLinks(tv, eng, "http://privacy.example/p/privacy-policy.html",null, transformFilter);
	    	
	    	tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
	    	tv.setAutoLinkMask(-1);
	    	tv.setMovementMethod(LinkMovementMethod.getInstance());

	    	dialog.setView(tv);
	    	
			dialog.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			AlertDialog alert = dialog.create();
			alert.show();
			return true;
		}
		// Manual sync: it needs a network and a connected games client, and each missing condition
		// gives its own toast.
		if(id==R.id.googleplus)
		{
			
			//synchronize scores with google +
			if(isNetworkConnected()){
        		if(getApiClient().isConnected())
        		{ 
					//ask user if he/she wants to update scores to google play
    				AlertDialog.Builder dialogSub = new AlertDialog.Builder(this);
    				dialogSub.setMessage(getResources().getText(R.string.googleplus_are_you_sure));
    				// The confirmation can't be dismissed by Back or by tapping outside, so the
    				// user has to answer yes or no.
    				dialogSub.setCancelable(false);
    				dialogSub.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int id) {
    						
    						// On yes, the best scores stored in preferences are read, each
    						// defaulting to 0 when missing, and sent to the same boards and
    						// thresholds that onSignInSucceeded uses for single runs.
    						SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    				           
    			        		int highScore55,highScore45,highScore35,highScore55land,highScore45land;
    			        		highScore55=settings.getInt("highScore55", 0);
    			        		highScore45=settings.getInt("highScore45",0);
    			        		highScore35=settings.getInt("highScore35",0);
    			        		highScore55land=settings.getInt("highScore55land", 0);
    			        		highScore45land=settings.getInt("highScore45land",0);
    			        		// Each score is submitted only if it is positive, so a level never
    			        		// played (stored as 0) sends nothing.
    			        		if((highScore55land)>0)
    					        {
    			        			Log.d("square bird","submitted highscoreLand" + highScore55land);

    			        			try{
    			        				Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_distance_on_easy_level_landscape), (highScore55land));
    			        			}
    			        			catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in submission "+ ex.getMessage());
    			        			}
    					        }
    			        		if((highScore45land)>0)
    					        {
    			        			Log.d("square bird","submitted highscoreLand" + highScore45land);
    			        			try{
    			        				Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_distance_on_hard_level_landscape), (highScore45land));
    			        			}
    			        			catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in submission "+ ex.getMessage());
    			        	   
    			        			}
    					        }
    			        		if((highScore55)>0)
    					        {
    			        			Log.d("square bird","submitted "+ highScore55);
    			        			try{
    			        				Games.Leaderboards.submitScore(getApiClient(), getString(R.string.easy_leaderboard), (highScore55));
    			        			}
    			        			catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in submission "+ ex.getMessage());
    			        			}
    					        }
    			        		// The achievement thresholds here match those in
    			        		// onSignInSucceeded: more than 5, 20 and 100 for the easy best
    			        		// score.
    			        		if(highScore55>5)
    			        		{
    			        			try{
    			        				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_learn_to_fly));
    			        			}catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in unlocking achievement 1 "+ ex.getMessage());
    			        			}
    			        	   
    			        		}
    			        		if(highScore55>20)
    			        		{
    			        			try{
    			        				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_now_im_flying));
    			        			}catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in unlocking achievement 2 "+ ex.getMessage());
    			        			}
    			        	   
    			        		}
    			        		if(highScore55>100)
    			        		{
    			        			try{
    			        				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_ok_ive_got_it));
    			        			}catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in unlocking achievement 3 "+ ex.getMessage());
    			        			}
    			        	   
    			        		}//end easy
    			        		// The medium best score uses thresholds of more than 15, 70 and
    			        		// 130; a best of 80 unlocks the first two.
    			        		if((highScore45)>0)
    					        {
    			        			Log.d("square bird","submitted medium");
    			        			try{
    			        				Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_distance_on_medium_level), (highScore45));
    			        			}
    			        			catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in submission medium" + ex.getMessage());
    			        	   
    			        			}
    					        }
    			        		if(highScore45>15)
    			        		{
    			        			try{
    			        				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_this_is_a_little_harder));
    			        			}catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in unlocking medium achievement 1 "+ ex.getMessage());
    			        			}
    			        	   
    			        		}
    			        		if(highScore45>70)
    			        		{
    			        			try{
    			        				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_these_pipes_are_made_for_passing));
    			        			}catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in unlocking medium achievement 2 "+ ex.getMessage());
    			        			}
    			        	   
    			        		}
    			        		if(highScore45>130)
    			        		{
    			        			try{
    			        				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_ok_ive_got_this_too));    
    			        			}catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in unlocking medium achievement 3 "+ ex.getMessage());
    			        			}
    			        	   
    			        		}//end medium
    			        		// The hard best score uses thresholds of more than 10, 70 and 130.
    			        		if((highScore35)>0)
    					        {
    			        			Log.d("square bird","submitted hard");
    			        			try{
    			        				Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_distance_on_hard_level), (highScore35));
    			        			}
    			        			catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in submission hard" + ex.getMessage());
    			        	   
    			        			}
    					        }
    			        		if(highScore35>10)
    			        		{
    			        			try{
    			        				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_thats_harder));
    			        			}catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in unlocking hard achievement 1 "+ ex.getMessage());
    			        			}
    			        	   
    			        		}
    			        		if(highScore35>70)
    					        {
    			        			try{
    			        				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_im_not_tired));
    			        			}catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in unlocking hard achievement 2 "+ ex.getMessage());
    			        			}
    					        	   
    					        }
    			        		if(highScore35>130)
    			        		{
    			        			try{
    			        				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_fly_like_an_eagle));
    			        			}catch(Exception ex)
    			        			{
    			        				Log.d("square bird","exception in unlocking hard achievement 3 "+ ex.getMessage());
    			        			}
    			        	   
    			        		}//end hard
    						// The confirmation toast appears after all attempts no matter how they
    						// went, because each failure is only logged inside its own catch.
    						Toast.makeText(MainActivity.this,
    								R.string.submitted,
    								Toast.LENGTH_SHORT).show();
    					} // end of onclick
    				});

    				dialogSub.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int id) {
    						dialog.dismiss();
    					}
    				});
    				AlertDialog alertSub = dialogSub.create();
    				alertSub.show();
				
        		}
        		else
        		{
    				Toast.makeText(MainActivity.this,
    						R.string.googleplus_notconnected,
    						Toast.LENGTH_LONG).show();

        		}
			}
        	else
        	{
				Toast.makeText(MainActivity.this,
						R.string.network_notconnected,
						Toast.LENGTH_LONG).show();

        	}

			return true;
		}
		if(id==R.id.otherapps)
		{
			startActivity(new Intent(getApplicationContext(),OtherAppsActivity.class));
			return true;
		}
		// The settings item opens this app's store page through the store app's URI; if no
		// activity can handle it, the web store page is opened instead.
		if(id==R.id.action_settings){
			try
			{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=gr.pelnovan.squarebird")));
			}catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=gr.pelnovan.squarebird")));
			}
			return true;
		}
		// Shows the developer name and email resources; Linkify turns the email address into a
		// tappable mail link.
		if(id==R.id.about){
	    	
	    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			String text= getResources().getText(R.string.myname)+"\n";
			text+=getResources().getText(R.string.myemail);
			
			SpannableString ss2=  new SpannableString(text);
			Linkify.addLinks(ss2, Linkify.EMAIL_ADDRESSES);
			TextView tv = new TextView(this);
			tv.setText(ss2);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
	    	tv.setAutoLinkMask(-1);
	    	tv.setMovementMethod(LinkMovementMethod.getInstance());
	    	
	    	dialog.setView(tv);
	    	
			dialog.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			AlertDialog alert = dialog.create();
			alert.show();			
			
			
			return true;
		}
		
		if(id==R.id.mute)
		{
			
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    	SharedPreferences.Editor editor = settings.edit();
	    	// Toggles the flag: a stored 0 becomes 1, and any other value, including the
	    	// missing-key default of 1, becomes 0.
	    	int mute=(settings.getInt("mute", 1)==0 ? 1: 0);
		    editor.putInt("mute", mute);
		    editor.commit();
			try
			{
				// The menu is rebuilt right away so the mute item's other version appears without
				// reopening the screen.
				if (!ActivityCompat.invalidateOptionsMenu(this)) {
				    supportInvalidateOptionsMenu();
				}
				} catch(Exception ex){}
		    return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Holds the visible menu: the sign-in, leaderboard and achievement buttons, five level
	 * buttons, the rain switch, a bottom banner ad and one interstitial that is shown on the way
	 * into a game.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * The request code passed when opening all leaderboards; the achievements screen uses 1,
		 * and no result handling for either is shown.
		 */
		protected static final int REQUEST_LEADERBOARD = 3240;
		/**
		 * The banner is created in onCreateView and stays null until then, which is why every
		 * lifecycle method below checks it for null.
		 */
		private com.google.android.gms.ads.AdView mAdView;
		/**
		 * Holds a loaded interstitial that has not been shown yet; the load callback sets it, and
		 * a dismissal or show failure resets it to null.
		 */
		private InterstitialAd interstitial;


		public PlaceholderFragment() {
		}

		/**
		 * The banner is destroyed before the fragment itself so the ad view releases its
		 * resources.
		 */
		@Override
		  public void onDestroy() {
		    if (mAdView != null) {
		      mAdView.destroy();
		    }
		    super.onDestroy();
		  }

		  @Override
		  public void onResume() {
		    super.onResume();
		    if (mAdView != null) {
		      mAdView.resume();
		    }
		  }

		  @Override
		  public void onPause() {
		    if (mAdView != null) {
		      mAdView.pause();
		    }
		    super.onPause();
		  }
		  
		  /**
		   * Same check as the activity's isNetworkConnected, but reached through getActivity(), so
		   * it needs the fragment to be attached.
		   */
		  private boolean isNetworkConnected() {
				ConnectivityManager cm = (ConnectivityManager) getActivity()
						.getSystemService(CONNECTIVITY_SERVICE);

				NetworkInfo ni = cm.getActiveNetworkInfo();
				if (ni == null) {
					// There are no active networks.
					return false;
				} else
					return ni.isConnectedOrConnecting();

			}
		  @SuppressLint("NewApi")
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Every button and view below shares one clickListener, which tells them apart by view
			// id.
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			View signIn=rootView.findViewById(R.id.sign_in_button);
			
			signIn.setOnClickListener(clickListener);
			View showLP = rootView.findViewById(R.id.show_leaderboard);
			showLP.setOnClickListener(clickListener);
			View showA = rootView.findViewById(R.id.show_achievements);
			showA.setOnClickListener(clickListener);
			final Button button1 = rootView.findViewById(R.id.button1);
			button1.setOnClickListener(clickListener);
			
			final Button button2 = rootView.findViewById(R.id.button2);
			button2.setOnClickListener(clickListener);
			
			final Button button3 = rootView.findViewById(R.id.button3);
			button3.setOnClickListener(clickListener);
			
			final Button buttonland = rootView.findViewById(R.id.buttonland);
			buttonland.setOnClickListener(clickListener);
			
			final Button buttonlandhard = rootView.findViewById(R.id.buttonlandhard);
			buttonlandhard.setOnClickListener(clickListener);
			
			// The banner is built in code and pinned to the bottom of the main RelativeLayout at
			// full width and wrap-content height.
			mAdView = new com.google.android.gms.ads.AdView(getActivity());
			// Change banner dymanically. This is a smart banner that fills
			// the width of the device. Adding it to the layout of the screen.
			mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
			mAdView.setAdSize(AdSize.SMART_BANNER);
			RelativeLayout relLayout = rootView.findViewById(R.id.mainLayout);
			RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			relLayout.addView(mAdView, relParams);
			
			// Initiate a generic request.
			AdRequest adRequestBanner = new AdRequest.Builder().build();

			// Load the banner.
			mAdView.loadAd(adRequestBanner);
			
			// An interstitial is requested when the view is built, so one may be ready by the
			// first level tap.
			loadInterstitial();
			
			Switch sw1 = rootView.findViewById(R.id.switch1);
			// The switch writes the rain choice into the static fields of three game activity
			// classes, so whichever game is launched next reads the same setting.
			sw1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked==true)
					{
						gr.pelnovan.BirdGame.MainActivity.rainy=true;
						MainActivityNoTv.rainy=true;
						gr.pelnovan.birdgameland.MainActivity.rainy=true;
					}
					else
					{
						gr.pelnovan.BirdGame.MainActivity.rainy=false;
						MainActivityNoTv.rainy=false;
						gr.pelnovan.birdgameland.MainActivity.rainy=false;
					}
					
				}
				
				
				
			});
			return rootView;
		}// end onCreateView

		private OnClickListener clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// All pending scores and flags are cleared on every tap, so a run result that was
				// never submitted is lost once any menu button is pressed.
				fromEasy=0;
        		comesFromEasy=false;
        		fromMedium=0;
        		comesFromMedium=false;
        		fromHard=0;
        		comesFromHard=false;
        		fromEasyLand=0;
        		comesFromEasyLand=false;
        		fromMediumLand=0;
        		comesFromMediumLand=false;
				// Sign-in is started only on explicit user request; its result arrives through the
				// activity's sign-in callbacks.
				if (v.getId() == R.id.sign_in_button) {
					// start the asynchronous sign in flow
					((MainActivity) getActivity()).beginUserInitiatedSignIn();
				}
				else if (v.getId() == R.id.show_leaderboard) {
					// show leaderboard Activity
					try
					{
					// If the games client is not connected, building the intent throws, and the
					// user sees the not-connected toast instead.
					startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(((MainActivity)getActivity()).getApiClient()),REQUEST_LEADERBOARD);
					}
					catch (Exception ex){
			        	
						Toast.makeText(getActivity(),
								R.string.googleplus_notconnected,
								Toast.LENGTH_LONG).show();

					}

				}
				else if (v.getId() == R.id.show_achievements) {
					// show list of achievements
					try {
						startActivityForResult(Games.Achievements.getAchievementsIntent(((MainActivity)getActivity()).getApiClient()),1);
						}
						catch (Exception ex){
				        	
							Toast.makeText(getActivity(),
									R.string.googleplus_notconnected,
									Toast.LENGTH_LONG).show();

						}
					
				}// end show achievements
				else
				{
					// Every level button first tries to show an interstitial, and the game
					// activity starts right after in the same tap.
					displayInterstitial();
					Time today = new Time();
					today.setToNow();
					int hour = today.hour;
					String mDay="";
					// The hour check includes both ends: 08:00 through 20:59 is day, so hour 20
					// gives "day" and hour 21 or hour 7 gives "night".
					if (hour>=8 && hour<=20)
						mDay="day";
					else
						mDay="night";
					// Only the two game classes set here receive the day value; the landscape
					// classes also get gap but not day.
					gr.pelnovan.BirdGame.MainActivity.day=mDay;
					MainActivityNoTv.day=mDay;
					// The portrait buttons set the gap to 55, 45 and 35, which are the same
					// numbers used as suffixes in the high-score preference keys read by the
					// activity.
					if (v.getId() == R.id.button1)
					{
						gr.pelnovan.BirdGame.MainActivity.gap=55;
						Intent i= new Intent(getActivity(),gr.pelnovan.BirdGame.MainActivity.class);
						startActivity(i);
	
					}
					if (v.getId() == R.id.button2)
					{
						gr.pelnovan.BirdGame.MainActivity.gap=45;
						Intent i= new Intent(getActivity(),gr.pelnovan.BirdGame.MainActivity.class);
						startActivity(i);
	
					}
					if (v.getId() == R.id.button3)
					{	
						gr.pelnovan.BirdGame.MainActivity.gap=35;	
						Intent i= new Intent(getActivity(),gr.pelnovan.BirdGame.MainActivity.class);
						startActivity(i);
	
					}
					// Both landscape classes get the same gap, but only MainActivityNoTv is
					// started.
					if (v.getId() == R.id.buttonland)
					{
						MainActivityNoTv.gap=55;
						gr.pelnovan.birdgameland.MainActivity.gap=55;
						Intent i= new Intent(getActivity(),MainActivityNoTv.class);
						startActivity(i);
	
					}
					if (v.getId() == R.id.buttonlandhard)
					{
						MainActivityNoTv.gap=45;	
						gr.pelnovan.birdgameland.MainActivity.gap=45;	
						Intent i= new Intent(getActivity(),MainActivityNoTv.class);
						startActivity(i);
	
					}
				}

			}
		};
		/**
		 * The callback is attached before show; after a dismissal or a failed show the field is
		 * null, so the next level tap only starts a new load and shows no ad.
		 */
		public void displayInterstitial() {
			if(interstitial!=null){

				interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdClicked() {
						// Code to be executed when the user clicks on an ad.
						Log.d("memory game", "Ad was clicked.");
					}

					@Override
					public void onAdDismissedFullScreenContent() {
						// Code to be executed when the user has dismissed any interstitial ad.
						Log.d("memory game", "Ad dismissed fullscreen content.");
						interstitial = null;
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// Code to be executed when the ad failed to show.
						Log.e("memory game", "Ad failed to show fullscreen content.");
						interstitial = null;
					}

					@Override
					public void onAdImpression() {
						// Code to be executed when an impression is recorded
						// for an ad.
						Log.d("memory game", "Ad recorded an impression.");
					}

					@Override
					public void onAdShowedFullScreenContent() {
						// Code to be executed when the ad is displayed.
						Log.d("memory game", "Ad showed fullscreen content.");
					}
				});
				// The ad is shown over the activity that hosts this fragment.
				interstitial.show(getActivity());
			}
			else
			{
				// With no ad ready, a load is started now so that a later tap can show one;
				// nothing is shown this time.
				loadInterstitial();
			}

		}

		public void loadInterstitial() {
			// Without a network, no request is made and the field keeps its value, often null,
			// until a later call finds a connection.
			if (!isNetworkConnected()) {
				return;
			}

			// The extras bundle is empty, so the AdMob adapter gets no extra network parameters.
			Bundle extras = new Bundle();

			AdRequest request = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();

			// The load runs asynchronously; the field is set only in the callback, so a show
			// attempted before it fires still finds null.
			InterstitialAd.load(getActivity(), getResources().getString(R.string.ad_unit_int_id), request,
					new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
							// A successful load replaces any earlier unshown ad in the field.
							interstitial = interstitialAd;
							Log.i("memory game", "onAdLoaded");
						}

						@Override
						public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
							Log.d("memory game", loadAdError.toString());
							// A failed load leaves no ad, so the next displayInterstitial call
							// tries to load again.
							interstitial = null;
						}
					});
		}
		
	}//end placeholderFragment

}
