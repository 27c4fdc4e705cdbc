/*
 * Keeps a process-wide Application context in a static field, set when the app process starts, so
 * code without its own Context can reach one through getContext. On start it also reads the
 * "sp_first_open" preference.
 */
package com.qualatro.moequest;

import android.app.Application;
import android.content.Context;

import com.qualatro.moequest.utils.SPUtil;

public class MoeQuestApp extends Application
{
	private static final String APP_ID="YOUR_APP_ID";
	private static final String APP_KEY="fake_app_key";
	private static final String APP_TOKEN="fake_app_token";

	/**
	 * Assigned in onCreate, so it stays null until the Application has been created.
	 */
	public static Context mAppContext;
	public static final String TOUTIAO_APP_ID = "YOUR_TOUTIAO_APP_ID";
	public static final String TOUTIAO_APP_HWCAD = "YOUR_TOUTIAO_HWCAD_ID";
	public static final String TOUTIAO_APP_HWJAD = "YOUR_TOUTIAO_HWJAD_ID";
	public static final String TOUTIAO_APP_JAD1 = "YOUR_TOUTIAO_JAD1_ID";
	public static final String TOUTIAO_APP_HWKAD = "YOUR_TOUTIAO_HWKAD_ID";
	public static final String TOUTIAO_APP_BANNERAD90 = "YOUR_TOUTIAO_BANNERAD90_ID";
	public static final String TOUTIAO_APP_BANNERAD150 = "YOUR_TOUTIAO_BANNERAD150_ID";

	@Override
	public void onCreate()
	{
		super.onCreate();
		mAppContext = this;

		// The preference is read as a String with default "0", so a missing key counts as "0".
		if ((((String) SPUtil.get(MoeQuestApp.this, "sp_first_open", "0")).equals("0")))
		{
		}
	}

	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
	}

	/**
	 * Returns null if called before onCreate has run.
	 */
	public static Context getContext()
	{
		return mAppContext;
	}

}
