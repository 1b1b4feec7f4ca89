/*
 * Main TV menu screen. On creation it connects to the games API. Once signed in, it swaps the
 * sign-in button for the leaderboard and achievement buttons and submits any pending easy or
 * medium score held in static fields, unlocking achievements by threshold and then clearing that
 * pending state. The nested fragment builds the menu and routes every click through one listener.
 * That listener first clears all pending scores, then either starts sign-in, opens a games screen,
 * or sets the shared day/night string and gap and launches the land game activity. A switch, and
 * the activity's finishing pause, set a static rainy flag held by three activity classes.
 */
package gr.pelnovan.squarebird;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import gr.pelnovan.birdgameland.MainActivityNoTv;

/**
 * Hosts the menu fragment; onSignInSucceeded and onSignInFailed override callbacks declared in
 * BaseGameActivity.
 */
public class MainActivity_tv extends BaseGameActivity {

	/**
	 * Pending easy score and whether it is waiting; being static, they outlive any single activity
	 * instance and are cleared both after submission and by every menu click.
	 */
	public static int fromEasyLand = 0;
	public static boolean comesFromEasyLand = false;

	/**
	 * Same pair for medium, handled with its own leaderboard and thresholds.
	 */
	public static int fromMediumLand = 0;
	public static boolean comesFromMediumLand = false;

	String PREFS_NAME = "squareBirdPrefsFile";

	/**
	 * True only when an active network exists and is connected or connecting; a null active
	 * network means there is none.
	 */
	private boolean isNetworkConnected() {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni == null) {
				// There are no active networks.
				return false;
			} else
				return ni.isConnectedOrConnecting();
		}


	
	@Override
	public void onSignInSucceeded() {
		// The views may be absent, so any exception is printed and the score handling below still
		// runs.
		try{
			findViewById(R.id.sign_in_button).setVisibility(View.GONE);
		findViewById(R.id.show_leaderboard).setVisibility(View.VISIBLE);
		findViewById(R.id.show_achievements).setVisibility(View.VISIBLE);
		}
		catch(Exception e){e.printStackTrace();}
		Log.d("square bird", "on sign in Succeeded");
		// Scores go out only while the client is connected; otherwise the pending flags and values
		// stay set.
		if (getApiClient().isConnected()){

			SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
			int highScore = settings.getInt("highScore55land_tv", 0);
			int highScore45 = settings.getInt("highScore45land_tv", 0);

			// Example: a pending easy score of 25 is submitted and passes both thresholds (over 5
			// and over 20), unlocking both achievements; 5 is submitted but unlocks nothing; 0 is
			// not submitted.
			if(comesFromEasyLand ){
				
				if(MainActivity_tv.fromEasyLand > 0 ){
					Log.d("square bird", "submitted "+ MainActivity_tv.fromEasyLand);
					try{
						Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_distance_on_easy_level_tv ), MainActivity_tv.fromEasyLand);
					}catch(Exception e){
						Log.d("square bird", "exception in submission "+e.getMessage());					
					}
				}
				
				// Each call has its own try, so one failed submission or unlock does not stop the
				// rest.
				if(MainActivity_tv.fromEasyLand > 5){
					try{
						Games.Achievements.unlock(getApiClient(),getString( R.string.achievement_learn_to_fly_tv ));
					}catch(Exception e){
						Log.d("square bird", "exception in unlocking achievement 1 tv easy "+e.getMessage());					
					}
				}
				if(MainActivity_tv.fromEasyLand > 20){
					try{
						Games.Achievements.unlock(getApiClient(),getString( R.string.achievement_now_im_flying_tv ));
					}catch(Exception e){
						Log.d("square bird", "exception in unlocking achievement 2 tv easy "+e.getMessage());					
					}
				}
				// Clearing after handling keeps the same score from being submitted again on a
				// later success callback.
				comesFromEasyLand = false;
				MainActivity_tv.fromEasyLand = 0;
			}
			
			// Medium thresholds are over 15 and over 70: a score of 40 is submitted and unlocks
			// only the first achievement.
			if(comesFromMediumLand ){
				
				if(MainActivity_tv.fromMediumLand > 0 ){
					Log.d("square bird", "submitted "+ MainActivity_tv.fromMediumLand);
					try{
						Games.Leaderboards.submitScore(getApiClient(), getString( R.string.leaderboard_distance_on_medium_level_tv ), MainActivity_tv.fromMediumLand);
					}catch(Exception e){
						Log.d("square bird", "exception in submission "+e.getMessage());					
					}
				}
				
				if(MainActivity_tv.fromMediumLand > 15){
					try{
						Games.Achievements.unlock(getApiClient(),getString( R.string.achievement_this_is_a_little_harder_tv ));
					}catch(Exception e){
						Log.d("square bird", "exception in unlocking medium achievement 1 tv medium "+e.getMessage());					
					}
				}
				if(MainActivity_tv.fromMediumLand > 70){
					try{
						Games.Achievements.unlock(getApiClient(),getString( R.string.achievement_these_pipes_are_made_for_passing_tv ));
					}catch(Exception e){
						Log.d("square bird", "exception in unlocking medium achievement 2 tv medium "+e.getMessage());					
					}
				}
				comesFromMediumLand = false;
				MainActivity_tv.fromMediumLand = 0;
			}
			
			
		}
		
		
		
		
		Log.d("square bird", "sign in succeeded " );
	}

	@Override
	public void onSignInFailed() {
		Log.d("square bird", "sign in failed " );
		// Mirror of the success case, except that an exception here is swallowed without logging.
		try{
		// Show the sign-in button and hide the game services buttons
		findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
		findViewById(R.id.show_leaderboard).setVisibility(View.GONE);
		findViewById(R.id.show_achievements).setVisibility(View.GONE);
		}
		catch(Exception e){
			//no google play services
		}
	}
	@Override
	public void onResume() {
		super.onResume();

			

	}

	@Override
	public void onPause() {

		// The three rainy flags are reset only when the activity is finishing, so leaving the menu
		// clears the rain choice while an ordinary pause keeps it.
		if (isFinishing()) {
			gr.pelnovan.BirdGame.MainActivity.rainy = false;
			MainActivityNoTv.rainy = false;
			gr.pelnovan.birdgameland.MainActivity.rainy = false;
		} 

		super.onPause();		

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tv);

		// A failure to connect is only logged, and creation continues.
		try{
			getApiClient().connect();
			Log.d("square bird", "connect");
		}catch(Exception e){
			Log.d("square bird", "exception in submission "+e.getMessage());		
		}

		// On recreation the fragment manager restores the existing fragment, so adding one only
		// when there is no saved state avoids a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
			.add(R.id.container, new PlaceholderFragment()).commit();
		}
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment  {


		/**
		 * Request code used for the leaderboard screen; the achievements screen uses 1.
		 */
		protected static final int REQUEST_LEADERBOARD = 3240;

		private InterstitialAd interstitial;

		/**
		 * One listener serves every button in the fragment, told apart by view id.
		 */
		private View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every click, sign-in included, discards any score still pending, so a score not
				// yet submitted is lost once any menu button is pressed.
				comesFromEasyLand = false;
				fromEasyLand = 0;
				
				comesFromMediumLand = false;
				fromMediumLand = 0;

				if (v.getId() == R.id.sign_in_button) {
					// start the asynchronous sign in flow

					((MainActivity_tv) getActivity()).beginUserInitiatedSignIn();

				} else if (v.getId() == R.id.show_leaderboard) {
					// show leaderboard UI
					try{
						// Any exception from building or starting the intent shows a not-connected
						// toast instead.
						Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(((MainActivity_tv) getActivity()).getApiClient());
						startActivityForResult(intent, REQUEST_LEADERBOARD);
					    }
					    catch(Exception e){
					    	 Toast.makeText(getActivity(), R.string.googleplus_notconnected, Toast.LENGTH_LONG).show();				    	
					    }

				} else if (v.getId() == R.id.show_achievements) {
					// show achievements UI
					try {
						startActivityForResult(Games.Achievements
								.getAchievementsIntent(((MainActivity_tv) getActivity()).getApiClient()),
								1);						
			
					} catch (Exception e) {
						Toast.makeText(
								getActivity(),
								R.string.googleplus_notconnected,
								Toast.LENGTH_LONG).show();
					}

				}
				else{

					// Reached for every id other than sign-in, leaderboard and achievements; only
					// button1 and button3 then launch a game.
					displayInterstitial();
										
					// setToNow fills the fields with the current local time.
					Time now = new Time();
					now.setToNow();
	 
					// daytime scenery from 8:00 to 20:59
					String dayPart = "night";
				    	// Hours 8 through 20 give day, so 20:59 is day while 21:00 and 7:59 are
				    	// night.
				    	if (now.hour >= 8 && now.hour <= 20)
							dayPart = "day";
				    	
				    	// The string is written to static fields in two other activity classes
				    	// before any game activity starts.
				    	gr.pelnovan.BirdGame.MainActivity.day = dayPart;
						gr.pelnovan.birdgameland.MainActivityNoTv.day = dayPart;
				    
					// Easy sets gap 55 and medium sets 45 in both land classes; both then start
					// the same gr.pelnovan.birdgameland.MainActivity, so the gap is what tells the
					// two modes apart.
					if(v.getId() == R.id.button1 ){
						gr.pelnovan.birdgameland.MainActivityNoTv.gap = 55;
						gr.pelnovan.birdgameland.MainActivity.gap = 55;
						Intent intent = new Intent(getActivity(),gr.pelnovan.birdgameland.MainActivity.class);
						startActivity(intent);
					}
					if(v.getId() == R.id.button3 ){
						gr.pelnovan.birdgameland.MainActivityNoTv.gap = 45;
						gr.pelnovan.birdgameland.MainActivity.gap = 45;
						Intent intent = new Intent(getActivity(),gr.pelnovan.birdgameland.MainActivity.class);
						startActivity(intent);
					}

				}

			}

		};

		public PlaceholderFragment() {

		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}

		@Override
		public void onResume() {
			super.onResume();
		}
		@Override
		public void onPause() {
			super.onPause();
		
		}
		
		/**
		 * Same check as the activity's, but reached through the host activity, so the fragment
		 * must be attached.
		 */
		private boolean isNetworkConnected() {
			ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni == null) {
				// There are no active networks.
				return false;
			} else
				return ni.isConnectedOrConnecting();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The sign-in and games buttons live in this fragment layout, which is why the
			// activity's callbacks guard their findViewById calls.
			View rootView = inflater
					.inflate(R.layout.fragment_main_tv, container, false);
			// Set up click listeners for the sign-in buttons
			rootView.findViewById(R.id.sign_in_button).setOnClickListener(
					clickListener);
			rootView.findViewById(R.id.show_leaderboard).setOnClickListener(
					clickListener);
			rootView.findViewById(R.id.show_achievements).setOnClickListener(
					clickListener);

			Button easy = rootView.findViewById(R.id.button1);
			easy.setOnClickListener(clickListener);
			Button medium = rootView.findViewById(R.id.button3);
			medium.setOnClickListener(clickListener);

			this.loadInterstitial();

			// Writes the checked state to the rainy flag of all three activity classes, the same
			// set that onPause clears when the activity finishes.
			Switch swtch = rootView.findViewById(R.id.switch1);
			swtch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(
						CompoundButton compoundButton,
						boolean isChecked) {
					if (isChecked) {
											
	
						gr.pelnovan.BirdGame.MainActivity.rainy = true;
						gr.pelnovan.birdgameland.MainActivityNoTv.rainy = true;
						
						gr.pelnovan.birdgameland.MainActivity.rainy = true;

					} else {

						gr.pelnovan.BirdGame.MainActivity.rainy = false;
						gr.pelnovan.birdgameland.MainActivityNoTv.rainy = false;
						
						gr.pelnovan.birdgameland.MainActivity.rainy = false;

					}
				
	
				}
	
			});

			return rootView;
		}
		
		public void loadInterstitial() {
			Log.d("interstitial", "interstitial loaded");
		}	
		
		 public void displayInterstitial() {
		}

	}
}
