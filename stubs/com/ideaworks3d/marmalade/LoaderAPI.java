// Stand-in for the Marmalade loader's API: hands extensions the activity that the loader runs in.
package com.ideaworks3d.marmalade;

import android.app.Activity;

public class LoaderAPI {
    static Activity sActivity;

    public static Activity getActivity() {
        return sActivity;
    }
}
