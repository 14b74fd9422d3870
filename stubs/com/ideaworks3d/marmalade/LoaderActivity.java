// Stand-in for the Marmalade loader's activity: on create it becomes LoaderAPI's activity and
// creates the listener manager, then tells the manager of pause, resume and destroy.
package com.ideaworks3d.marmalade;

import android.app.Activity;
import android.os.Bundle;

import com.lornevo.viewer.ActivityListenerManager;

public class LoaderActivity extends Activity {
    private ActivityListenerManager mListenerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoaderAPI.sActivity = this;
        mListenerManager = ActivityListenerManager.create();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mListenerManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mListenerManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListenerManager.onDestroy();
    }
}
