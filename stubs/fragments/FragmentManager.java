package fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;
import common.BaseActivity;

/**
 * Stand-in for androidx's FragmentManager: fragments shown in the activity's containers, a back
 * stack of transactions, and the root fragments brought back after the activity is recreated.
 */
public class FragmentManager {
    public final Store fragmentStore = new Store();
    final BaseActivity activity;
    final ArrayList<FragmentTransaction> backStack = new ArrayList<>();

    public static final class Store {
        final ArrayList<BaseFragment> added = new ArrayList<>();

        public List<BaseFragment> getFragments() {
            return added;
        }
    }

    public FragmentManager(BaseActivity activity) {
        this.activity = activity;
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    /**
     * Undoes at once and throws on an empty stack, unlike androidx, which queues the pop and does
     * nothing when the stack is empty.
     */
    public void popBackStack() {
        backStack.remove(backStack.size() - 1).undo();
    }

    void add(int containerId, BaseFragment fragment, int animation) {
        fragment.activity = activity;
        fragment.containerId = containerId;
        fragmentStore.added.add(fragment);
        attach(fragment, animation);
    }

    void remove(BaseFragment fragment) {
        fragmentStore.added.remove(fragment);
        if (fragment.view != null && fragment.view.getParent() != null) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
    }

    ArrayList<BaseFragment> fragmentsIn(int containerId) {
        ArrayList<BaseFragment> list = new ArrayList<>();
        for (BaseFragment fragment : fragmentStore.added) {
            if (fragment.containerId == containerId) list.add(fragment);
        }
        return list;
    }

    private void attach(BaseFragment fragment, int animation) {
        ViewGroup container = activity.findViewById(fragment.containerId);
        if (container == null) return;
        if (fragment.view == null) {
            fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container);
        }
        if (fragment.view == null) return;
        container.addView(fragment.view);
        if (animation != 0) fragment.view.startAnimation(AnimationUtils.loadAnimation(activity, animation));
    }

    /** Attaches the views of fragments restored before the activity set its content. */
    public void attachViews() {
        for (BaseFragment fragment : fragmentStore.added) {
            if (fragment.view == null) attach(fragment, 0);
        }
    }

    /**
     * Keeps only class names and container ids and skips back-stack fragments, unlike androidx,
     * which saves fragment state and the back stack.
     */
    public void save(Bundle out) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> containers = new ArrayList<>();
        for (BaseFragment fragment : fragmentStore.added) {
            boolean stacked = false;
            for (FragmentTransaction transaction : backStack) stacked |= transaction.fragment == fragment;
            if (stacked) continue;
            names.add(fragment.getClass().getName());
            containers.add(fragment.containerId);
        }
        out.putStringArrayList("fragments", names);
        out.putIntegerArrayList("containers", containers);
    }

    public void restore(Bundle saved) {
        if (saved == null || saved.getStringArrayList("fragments") == null) return;
        ArrayList<String> names = saved.getStringArrayList("fragments");
        ArrayList<Integer> containers = saved.getIntegerArrayList("containers");
        for (int i = 0; i < names.size(); i++) {
            try {
                BaseFragment fragment = (BaseFragment) Class.forName(names.get(i)).getConstructor().newInstance();
                fragment.activity = activity;
                fragment.containerId = containers.get(i);
                fragmentStore.added.add(fragment);
            } catch (ReflectiveOperationException e) {
                // A fragment without a public no-argument constructor is not restored.
            }
        }
    }
}
