/*
 * Host activity for BaseFragment pages. Pages are stacked in one container (R.id.fragment_container)
 * and each navigation step is a back stack entry named after the page's class, so Back and the
 * pages' own back buttons undo them one by one; the activity finishes when the last page goes.
 * Results and permission answers that arrive at the activity level (pages start the camera, the
 * gallery and the crop screen through getActivity(), and PermissionUtils asks through the
 * activity) are handed on to the page on top.
 */
package com.hd.smartVillage.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hd.R;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.utils.PermissionUtils;

import java.util.List;

/**
 * Fragment栈宿主Activity
 */
public abstract class BaseFragmentActivity<P extends Presenter<V>, V extends BaseView> extends BaseActivity<P, V> {

    private final FragmentManager.OnBackStackChangedListener backStackListener =
            new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    refreshContainer();
                    onFragmentStackChanged();
                }
            };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getContentViewId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroy();
    }

    /**
     * Layout set in onCreate; it must hold the container named by getFragmentContainerId.
     * Subclasses that build their own content (for example with setCustomLayout) return 0.
     */
    @LayoutRes
    protected int getContentViewId() {
        return R.layout.activity_base_fragment;
    }

    /**
     * Id of the FrameLayout the pages are put in.
     */
    protected int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    /**
     * Called after every back stack change (push or pop), when the new top page is in place.
     */
    protected void onFragmentStackChanged() {
    }

    /**
     * Whether popping the only remaining page should leave the activity open (because the
     * activity shows content of its own under the pages) instead of finishing it.
     */
    protected boolean keepsContentUnderFragments() {
        return false;
    }

    /**
     * The container id, creating a full-size container over the content when the layout has
     * none.
     */
    private int containerId() {
        int id = getFragmentContainerId();
        if (findViewById(id) == null) {
            FrameLayout container = new FrameLayout(this);
            container.setId(id);
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            content.addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return id;
    }

    private static String tagOf(Fragment fragment) {
        return fragment.getClass().getSimpleName();
    }

    /**
     * Number of pages added to the container, hidden ones included.
     */
    private int pageCount() {
        int id = getFragmentContainerId();
        int n = 0;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getId() == id && fragment.isAdded()) {
                n++;
            }
        }
        return n;
    }

    /**
     * The page on top: the last fragment added to the container that is not hidden (headless
     * fragments such as image loaders' are not pages).
     */
    @Nullable
    protected Fragment getTopFragment() {
        int id = getFragmentContainerId();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.getId() == id && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * While pages are shown the container takes the touches they leave, so nothing under it
     * reacts; with no page it lets them through to the activity's own content.
     */
    private void refreshContainer() {
        View container = findViewById(getFragmentContainerId());
        if (container != null) {
            FragmentManager fm = getSupportFragmentManager();
            container.setClickable(fm.getBackStackEntryCount() > 0 || fm.findFragmentById(getFragmentContainerId()) != null);
        }
    }

    private void commit(FragmentTransaction transaction) {
        transaction.commitAllowingStateLoss();
        View container = findViewById(getFragmentContainerId());
        if (container != null) {
            container.setClickable(true);
        }
    }

    /**
     * Shows the page on top of the current one, which is hidden until the page is popped.
     */
    public void addFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        int id = containerId();
        FragmentManager fm = getSupportFragmentManager();
        // Earlier steps may still be queued; they are run first so the page hidden here is the
        // one really on top.
        if (!fm.isStateSaved()) {
            try {
                fm.executePendingTransactions();
            } catch (IllegalStateException e) {
                // Already inside a transaction: the queued steps run right after it.
            }
        }
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment top = getTopFragment();
        if (top != null && top != fragment) {
            transaction.hide(top);
        }
        transaction.add(id, fragment, tagOf(fragment)).addToBackStack(tagOf(fragment));
        commit(transaction);
    }

    /**
     * Shows the page over the current one without hiding it.
     */
    public void addFragmentAdd(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        int id = containerId();
        commit(getSupportFragmentManager().beginTransaction()
                .add(id, fragment, tagOf(fragment))
                .addToBackStack(tagOf(fragment)));
    }

    /**
     * Shows primary and hides secondary (normally the page that opened it) in one step; popping
     * it shows secondary again.
     */
    public void addFragmentAddHide(BaseFragment primary, BaseFragment secondary) {
        if (primary == null) {
            return;
        }
        int id = containerId();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (secondary != null && secondary.isAdded() && secondary != primary) {
            transaction.hide(secondary);
        }
        transaction.add(id, primary, tagOf(primary)).addToBackStack(tagOf(primary));
        commit(transaction);
    }

    /**
     * Puts the page in the container in place of what it shows, without a back stack entry:
     * Back does not return to what it replaced.
     */
    public void addFragmentNoAdd(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        int id = containerId();
        commit(getSupportFragmentManager().beginTransaction()
                .replace(id, fragment, tagOf(fragment)));
    }

    /**
     * Pops every page down to and including the last page of the same class as clearToFragment
     * (all pages when there is none), then shows clearToFragment in its place.
     */
    public void clearTopFragment(BaseFragment clearToFragment) {
        if (clearToFragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved()) {
            String tag = tagOf(clearToFragment);
            boolean found = false;
            for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
                if (tag.equals(fm.getBackStackEntryAt(i).getName())) {
                    found = true;
                    break;
                }
            }
            if (found) {
                fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        addFragment(clearToFragment);
    }

    /**
     * Pops the pages above preFragment's entry; flags are FragmentManager's pop flags (0 keeps
     * preFragment, POP_BACK_STACK_INCLUSIVE pops it as well).
     */
    public void popBackStackImmediate(BaseFragment preFragment, int flags) {
        if (preFragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved()) {
            fm.popBackStackImmediate(tagOf(preFragment), flags);
        }
    }

    /**
     * Removes the page on top; the activity finishes when no page would be left to show.
     */
    public void removeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count > 1 || (count == 1 && (keepsContentUnderFragments() || pageCount() > 1))) {
            if (!fm.isStateSaved()) {
                fm.popBackStack();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        removeFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes with the upper 16 bits set were started by a fragment itself and were delivered
        // to it by super.
        if ((requestCode >> 16) != 0) {
            return;
        }
        Fragment top = getTopFragment();
        if (top != null) {
            top.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (((requestCode >> 16) & 0xffff) != 0) {
            return;
        }
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        Fragment top = getTopFragment();
        if (top != null) {
            top.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
