// Stand-in for the game services' sign-in helper activity (not served here). At each start it
// tries a silent sign-in, which succeeds only once the player has signed in by hand; a sign-in
// by hand always succeeds, as there is no account here to refuse it.
package com.google.example.games.basegameutils;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends FragmentActivity {

	private GoogleApiClient client;

	public GoogleApiClient getApiClient() {
		if (client == null) {
			client = new GoogleApiClient(this);
		}
		return client;
	}

	@Override
	protected void onStart() {
		super.onStart();
		getApiClient().connect();
		if (client.isConnected()) {
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}
	}

	public void beginUserInitiatedSignIn() {
		getSharedPreferences(GoogleApiClient.STORE, MODE_PRIVATE).edit().putBoolean("signedIn", true).commit();
		getApiClient().connect();
		onSignInSucceeded();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
