package com.yuntongxun.ecdemo.ui;

import android.content.Intent;

import com.android.drp.fragment.SqwsBenchResultBatchMyFriendFragment;
import com.android.drp.ui.NewMyFriend;

/**
 * The tab host's friends tab: the friends' page (NewMyFriend), which the host resumes, pauses and
 * hands results and pushes to.
 */
public class LauncherActivity extends NewMyFriend {

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Shows a page of the friends' page, as a push asks. */
    public void ctrlViewTab(int index) {
        ((SqwsBenchResultBatchMyFriendFragment) getSupportFragmentManager().findFragmentByTag("index")).ctrlViewTab(index);
    }
}
