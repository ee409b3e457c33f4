package pr.com.mcs.android.util;

import android.util.Log;

import javax.inject.Inject;

import pr.com.mcs.android.base.BaseActivity;

/**
 * Records an error that a screen handled itself; the screen tells the member.
 */
public class ErrorHandler {

    @Inject
    public ErrorHandler() {
    }

    public void handleError(BaseActivity activity, Exception e) {
        Log.e(activity.getClass().getSimpleName(), e.toString(), e);
    }
}
