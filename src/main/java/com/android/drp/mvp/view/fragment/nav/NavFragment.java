/*
 * Switches tabs with one FragmentTransaction per change: the old tab's fragment is hidden, and the
 * new one is shown or, on first use, created and added with its class name as tag, so a hidden tab
 * keeps its state. Each NavigationButton holds the fragment it opened, and mCurrentNavButton marks
 * the selected tab. The host must call setup after onCreateView has built the buttons, because
 * setup selects tab 0 at once. Tapping the selected tab again goes to the reselect listener
 * instead of running a transaction.
 */
package com.android.drp.mvp.view.fragment.nav;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.drp.R;
import com.android.drp.mvp.view.fragment.home.tabs.HealthTabFragment;
import com.android.drp.mvp.view.fragment.home.tabs.HomeTabFragment;
import com.android.drp.mvp.view.fragment.home.tabs.MeTabFragment;
import com.android.drp.mvp.view.fragment.home.tabs.MessageTabFragment;

/**
 * The bottom navigation bar of HomeActivity. Tab i shows its fragment in the container given to
 * setup: one instance per tab, added on first use, then shown and hidden.
 */
public class NavFragment extends Fragment implements View.OnClickListener {
    private NavigationButton[] mNavButtons;
    private NavigationButton mCurrentNavButton;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnNavigationReselectListener mOnNavigationReselectListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nav, container, false);
        // This order defines the indexes used by select, setRedPoint and getIntCurrentItem: 0
        // home, 1 message, 2 health, 3 me.
        mNavButtons = new NavigationButton[]{
                (NavigationButton) root.findViewById(R.id.nav_item_home),
                (NavigationButton) root.findViewById(R.id.nav_item_message),
                (NavigationButton) root.findViewById(R.id.nav_item_health),
                (NavigationButton) root.findViewById(R.id.nav_item_me)};
        mNavButtons[0].init(R.drawable.tabs_nav_icon, R.string.tabs_nav_home, HomeTabFragment.class);
        mNavButtons[1].init(R.drawable.tabs_nav_icon, R.string.tabs_nav_message, MessageTabFragment.class);
        mNavButtons[2].init(R.drawable.tabs_nav_icon, R.string.tabs_nav_health, HealthTabFragment.class);
        mNavButtons[3].init(R.drawable.tabs_nav_icon, R.string.tabs_nav_me, MeTabFragment.class);
        for (NavigationButton button : mNavButtons) {
            button.setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void onClick(View v) {
        doSelect((NavigationButton) v);
    }

    /**
     * Must run after onCreateView, since select(0) reads mNavButtons; the stored manager and
     * container serve every later tab change.
     */
    public void setup(Context context, FragmentManager fragmentManager, int contentId, OnNavigationReselectListener listener) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = contentId;
        mOnNavigationReselectListener = listener;
        select(0);
    }

    /**
     * index must be 0 to 3; selecting the current tab again reaches the reselect listener.
     */
    public void select(int index) {
        doSelect(mNavButtons[index]);
    }

    /**
     * Shows count on tab index's badge; 0 hides it.
     */
    public void setRedPoint(int index, int count) {
        mNavButtons[index].showRedDot(count);
    }

    public int getIntCurrentItem() {
        for (int i = 0; i < mNavButtons.length; i++) {
            if (mNavButtons[i] == mCurrentNavButton) {
                return i;
            }
        }
        // -1 until setup has selected a tab.
        return -1;
    }

    public Fragment getCurrentFragment() {
        return mCurrentNavButton == null ? null : mCurrentNavButton.getFragment();
    }

    private void doSelect(NavigationButton newNavButton) {
        NavigationButton oldNavButton = mCurrentNavButton;
        if (oldNavButton == newNavButton) {
            // A repeated tap runs no transaction and keeps the selection as it is.
            mOnNavigationReselectListener.onReselect(newNavButton);
            return;
        }
        if (oldNavButton != null) {
            oldNavButton.setSelected(false);
        }
        newNavButton.setSelected(true);
        doTabChanged(oldNavButton, newNavButton);
        mCurrentNavButton = newNavButton;
    }

    private void doTabChanged(NavigationButton oldNavButton, NavigationButton newNavButton) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (oldNavButton != null && oldNavButton.getFragment() != null) {
            ft.hide(oldNavButton.getFragment());
        }
        Fragment fragment = newNavButton.getFragment();
        if (fragment == null) {
            // after a restart the manager may already hold the tab's fragment
            fragment = mFragmentManager.findFragmentByTag(newNavButton.getClx().getName());
        }
        // The class name doubles as the tag, which is what lets the lookup above find the fragment
        // again.
        if (fragment == null) {
            fragment = Fragment.instantiate(mContext, newNavButton.getClx().getName(), null);
            ft.add(mContainerId, fragment, newNavButton.getClx().getName());
        } else {
            ft.show(fragment);
        }
        // Remembered so later switches show and hide this instance instead of adding another.
        newNavButton.setFragment(fragment);
        // commit schedules the transaction, so the hide and show take effect when the manager runs
        // it, not on return.
        ft.commit();
    }

    public interface OnNavigationReselectListener {
        void onReselect(NavigationButton navigationButton);
    }
}
