/*
 * Keeps the logged-in user's session and profile values in a private SharedPreferences file named
 * stg_info, through one shared instance. Each store method writes a single key and commits it
 * synchronously. Each getter returns "" when its key is absent, or 0 for status.
 */
package com.pelsalix.trucker.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 项目中需要使用到的一些参数，存储到SharedPreferences中
 */
public class LoginPreference {
	/**
	 * Created on the first getInstance call and reused afterwards, so the context passed first is
	 * the one held for the life of the process.
	 */
	private static LoginPreference pre = null;
	private SharedPreferences settings;
	private String packName = "stg_info";
	private Context ctx;

	private LoginPreference(Context ctx) {
		this.ctx = ctx;
		settings = this.ctx.getSharedPreferences(packName,
				Context.MODE_PRIVATE);
	}

	/**
	 * Later calls ignore their ctx argument.
	 */
	public static LoginPreference getInstance(Context ctx) {
		if (pre == null) {
			pre = new LoginPreference(ctx);
		}
		return pre;
	}

	public void storeUid(String uid) {
		Editor edit = settings.edit();
		edit.putString("uid", uid);
		// commit writes to disk before returning, so a read right after sees the new value.
		edit.commit();
	}

	public String getUid() {
		return settings.getString("uid", "");
	}
	
	public void storeCurr_status(String curr_status) {
		Editor edit = settings.edit();
		edit.putString("curr_status", curr_status);
		edit.commit();
	}

	public String getCurr_status() {
		return settings.getString("curr_status", "");
	}

	public void storeStatus(int status) {
		Editor edit = settings.edit();
		edit.putInt("status", status);
		edit.commit();
	}

	public int getStatus() {
		// Returns 0 both for a stored 0 and for a status that is missing or removed at logout.
		return settings.getInt("status", 0);
	}

	public void storeUsername(String username) {
		Editor edit = settings.edit();
		edit.putString("username", username);
		edit.commit();
	}

	public String getUsername() {
		return settings.getString("username", "");
	}

	public void storeMytype(String mytype) {
		Editor edit = settings.edit();
		edit.putString("mytype", mytype);
		edit.commit();
	}

	public String getMytype() {
		return settings.getString("mytype", "");
	}

	public void storeMyname(String name) {
		Editor edit = settings.edit();
		edit.putString("name", name);
		edit.commit();
	}

	public String getMyname() {
		return settings.getString("name", "");
	}
	
	public void storeDeviceID(String mDeviceID) {
		Editor edit = settings.edit();
		edit.putString("mDeviceID", mDeviceID);
		edit.commit();
	}

	public String getDeviceID() {
		return settings.getString("mDeviceID", "");
	}

	public void storeFType(String ftype){
		Editor edit = settings.edit();
		edit.putString("ftype", ftype);
		edit.commit();
	}
	
	public String getFType(){
		return settings.getString("ftype", "");
	}
	
	public void storeSType(String stype){
		Editor edit = settings.edit();
		edit.putString("stype", stype);
		edit.commit();
	}
	
	public String getSType(){
		return settings.getString("stype", "");
	}
	
	public void storeWanshanziliao(String ziliao){
		// Only "1" stores "yes". Any other value clears the flag, so an earlier user's complete
		// profile is not carried over.
		Editor edit = settings.edit();
		if("1".equals(ziliao)){
			edit.putString("ziliao", "yes");
		}else{
			edit.remove("ziliao");
		}
		edit.commit();
	}
	
	public String getWanshanziliao(){
		// Returns "yes" for a completed profile and "" otherwise.
		return settings.getString("ziliao", "");
	}
	
	/**
	 * Removes only uid, status, username, mDeviceID and ziliao. curr_status, mytype, name, ftype
	 * and stype survive logout.
	 */
	public void logout() {
		Editor edit = settings.edit();
		edit.remove("uid");
		edit.remove("status");
		edit.remove("username");
		edit.remove("mDeviceID");
		edit.remove("ziliao");
		edit.commit();
	}
}
