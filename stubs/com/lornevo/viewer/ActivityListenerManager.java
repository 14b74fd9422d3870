// Stand-in for the loader's listener manager: the loader activity creates it and tells it of its
// pause, resume and destroy, which it passes to every registered listener.
package com.lornevo.viewer;

import java.util.ArrayList;
import java.util.List;

public class ActivityListenerManager {
    private static ActivityListenerManager sManager;

    private final List<ActivityListener> mListeners = new ArrayList<ActivityListener>();

    /** The loader's manager, or null before a loader activity has been created. */
    public static ActivityListenerManager activityListenerManager() {
        return sManager;
    }

    /** Called by the loader activity on create; the new manager replaces an earlier loader's. */
    public static ActivityListenerManager create() {
        sManager = new ActivityListenerManager();
        return sManager;
    }

    public void registerListener(ActivityListener listener) {
        mListeners.add(listener);
    }

    public void onPause() {
        for (ActivityListener listener : mListeners)
            listener.onActivityPause();
    }

    public void onResume() {
        for (ActivityListener listener : mListeners)
            listener.onActivityResume();
    }

    public void onDestroy() {
        for (ActivityListener listener : mListeners)
            listener.onActivityDestroy();
    }
}
