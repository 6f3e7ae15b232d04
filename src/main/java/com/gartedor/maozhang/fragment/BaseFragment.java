/*
 * Gives the hooks that the host activity calls on its fragments their do-nothing defaults, and
 * forwards progress dialog requests to a BaseActivity host.
 */
package com.gartedor.maozhang.fragment;

import android.support.v4.app.Fragment;

import com.gartedor.maozhang.activity.BaseActivity;

/**
 * Base of the tab fragments: the host activity hands them Back and Enter, and owns the progress
 * dialog.
 */
public class BaseFragment extends Fragment {

    /**
     * @return true when the fragment consumed Back.
     */
    public boolean onBackKeyPressed() {
        // The default leaves Back unconsumed, so the activity handles it itself.
        return false;
    }

    public void onEnterPressed() {
    }

    public void showProgress(String tag, String msg) {
        // When the fragment is detached or hosted by another kind of activity, the request is
        // dropped without error.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress(tag, msg);
        }
    }

    public void closeProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).closeProgress();
        }
    }
}
