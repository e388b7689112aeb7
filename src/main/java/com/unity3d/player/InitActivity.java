/*
 * Registers itself as the ad callback on creation and, when the callback fires while the activity
 * is in the foreground, starts UnityPlayerActivity and finishes. If the callback came during a
 * pause, onResume starts Unity once no overlay window is recorded.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.midemex.mine.CSJ_ADLauncher;

public class InitActivity extends Activity implements CSJ_ADLauncher.IAction {

    private Boolean isPause;
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Init Activity", "onCreate:  初始化");
        isPause = false;
        // InitAD calls OnCallBack before returning, and isPause is false here, so Unity is
        // launched from inside onCreate.
        CSJ_ADLauncher.InitAD(this,"5088769",false,this);
	}

    protected void ActiveUnity(){
        Intent intent = new Intent(this, UnityPlayerActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        //禁止返回
    }

    @Override
    public void OnCallBack() {
        // While the activity is paused, the launch is skipped and left to onResume.
        if (!isPause)
            ActiveUnity();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The launch runs only when returning from a pause with no overlay showing.
        if (isPause && CSJ_ADLauncher.mWindowManager == null) {
                ActiveUnity();
        }

        isPause = false;

    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static callback so it no longer references this finished activity.
        CSJ_ADLauncher.ReleaseAction(this);
    }
}
