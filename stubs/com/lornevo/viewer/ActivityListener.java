// Stand-in for the loader's activity listener: a base class whose lifecycle calls do nothing.
package com.lornevo.viewer;

public class ActivityListener {
    public void onActivityPause() {
    }

    public void onActivityResume() {
    }

    public void onActivityDestroy() {
    }
}
