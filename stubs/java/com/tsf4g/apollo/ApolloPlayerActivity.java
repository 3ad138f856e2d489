// Stand-in for the engine host's activity (com.tsf4g.apollo.ApolloPlayerActivity), which is not
// rebuilt here. It shows the player like UnityPlayerActivity and passes its lifecycle, activity
// results and new intents to the installed plug-ins (ApolloPlugin.Install).
package com.tsf4g.apollo;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class ApolloPlayerActivity extends UnityPlayerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (ApolloPlugin plugin : ApolloPlugin.installed) {
			plugin.OnInitialize(this, savedInstanceState);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (ApolloPlugin plugin : ApolloPlugin.installed) {
			plugin.OnStart(this);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		for (ApolloPlugin plugin : ApolloPlugin.installed) {
			plugin.OnRestart(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (ApolloPlugin plugin : ApolloPlugin.installed) {
			plugin.OnResume();
		}
	}

	@Override
	protected void onPause() {
		for (ApolloPlugin plugin : ApolloPlugin.installed) {
			plugin.OnPause();
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		for (ApolloPlugin plugin : ApolloPlugin.installed) {
			plugin.OnStop(this);
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		for (ApolloPlugin plugin : ApolloPlugin.installed) {
			plugin.OnDestroy(this);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (ApolloPlugin plugin : ApolloPlugin.installed) {
			plugin.OnActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		for (ApolloPlugin plugin : ApolloPlugin.installed) {
			plugin.HandleCallback(intent);
		}
	}
}
