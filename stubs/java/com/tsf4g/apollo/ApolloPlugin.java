// Stand-in for the engine host's plug-in base (com.tsf4g.apollo.ApolloPlugin), which is not rebuilt
// here. A plug-in installs itself once; ApolloPlayerActivity then hands it its activity's lifecycle,
// activity results and new intents. The hooks do nothing until a plug-in overrides them.
package com.tsf4g.apollo;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ApolloPlugin {
	/** Installed plug-ins, in the order they were installed. */
	static final List<ApolloPlugin> installed = new ArrayList<ApolloPlugin>();

	public void Install() {
		if (!installed.contains(this)) {
			installed.add(this);
		}
	}

	public boolean OnInitialize(Activity activity, Object in) {
		return true;
	}

	public void HandleCallback(Intent intent) {
	}

	public void OnActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void OnPause() {
	}

	public void OnResume() {
	}

	public void OnDestroy(Activity activity) {
	}

	public void OnRestart(Activity activity) {
	}

	public void OnStart(Activity activity) {
	}

	public void OnStop(Activity activity) {
	}
}
