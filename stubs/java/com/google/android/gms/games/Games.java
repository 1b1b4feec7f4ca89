// Stand-in for the game services' API (not served here): scores and unlocks are kept in the
// client's store, and the two screens are GamesActivity listing them.
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

	public static final class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			SharedPreferences store = client.store();
			String key = "leaderboard:" + leaderboardId;
			if (score > store.getLong(key, Long.MIN_VALUE)) {
				store.edit().putLong(key, score).commit();
			}
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			client.store();
			return GamesActivity.intent(client, "leaderboard:");
		}
	}

	public static final class Achievements {
		public static void unlock(GoogleApiClient client, String achievementId) {
			client.store().edit().putBoolean("achievement:" + achievementId, true).commit();
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			client.store();
			return GamesActivity.intent(client, "achievement:");
		}
	}
}
