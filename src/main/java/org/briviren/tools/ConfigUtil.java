/*
 * Stores and reads typed values in a private SharedPreferences file named by dataName, opened once
 * in the constructor. Each save opens an editor, writes one key and commits synchronously. Each
 * load falls back to 0, 0, false or an empty string when the key is absent.
 */
package org.briviren.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigUtil {
	private final String dataName;// 数据名称
	private Context context;
	public SharedPreferences config;

	public ConfigUtil(Context context, String dataName) {
		this.dataName = dataName;
		this.context = context;
		init();
	}

	private void init() {
		config = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
	}

	public void saveInt(String name, int value) {
		SharedPreferences.Editor edit = config.edit();
		edit.putInt(name, value);
		edit.commit();
	}

	public int loadInt(String name) {
		return config.getInt(name, 0);
	}

	public void saveFloat(String name, float value) {
		SharedPreferences.Editor edit = config.edit();
		edit.putFloat(name, value);
		edit.commit();
	}

	public float loadFloat(String name) {
		return config.getFloat(name, 0);
	}

	public void saveBoolean(String name, boolean value) {
		SharedPreferences.Editor edit = config.edit();
		edit.putBoolean(name, value);
		edit.commit();
	}

	/**
	 * A flag that was never saved reads as false, so a setting such as SOUND stays off until it is
	 * saved as true.
	 */
	public boolean loadBoolean(String name) {
		return config.getBoolean(name, false);
	}

	public void saveString(String name, String value) {
		SharedPreferences.Editor edit = config.edit();
		edit.putString(name, value);
		edit.commit();
	}

	public String loadString(String name) {
		return config.getString(name, "");
	}
}
