// Stand-in for the game engine's plug-in wrapper; the engine is not rebuilt here.
package org.cocos2dx.plugin;

import android.app.Activity;

public class PluginWrapper {
	public static void init(Activity activity) {
	}
}
