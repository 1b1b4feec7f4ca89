// Stand-in for the game services' client (not served here). It connects only once the player
// has signed in by hand on this device, and keeps what the games calls send, in the
// SharedPreferences file STORE: "signedIn", "leaderboard:<id>" (best score) and
// "achievement:<id>" (unlocked).
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.SharedPreferences;

public class GoogleApiClient {

	public static final String STORE = "games";

	private final Context context;
	private boolean connected;

	public GoogleApiClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void connect() {
		connected = context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getBoolean("signedIn", false);
	}

	public boolean isConnected() {
		return connected;
	}

	/** The kept data, for the games calls; like the real client, it refuses them until connected. */
	public SharedPreferences store() {
		if (!connected) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
		return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
	}

	public Context getContext() {
		return context;
	}
}
