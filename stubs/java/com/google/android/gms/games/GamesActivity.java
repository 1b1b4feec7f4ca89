// Stand-in for the game services' leaderboard and achievement screens (not served here): a plain
// list of what the client's store keeps under one prefix.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.TreeMap;

public class GamesActivity extends Activity {

	static Intent intent(GoogleApiClient client, String prefix) {
		return new Intent(client.getContext(), GamesActivity.class).putExtra("prefix", prefix);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String prefix = getIntent().getStringExtra("prefix");
		StringBuilder text = new StringBuilder();
		Map<String, ?> kept = new TreeMap<>(getSharedPreferences(GoogleApiClient.STORE, MODE_PRIVATE).getAll());
		for (Map.Entry<String, ?> entry : kept.entrySet()) {
			if (entry.getKey().startsWith(prefix)) {
				text.append(entry.getKey().substring(prefix.length())).append(": ").append(entry.getValue()).append('\n');
			}
		}
		TextView list = new TextView(this);
		list.setText(text);
		setContentView(list);
	}
}
