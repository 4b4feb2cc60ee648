package fragments;

import java.util.ArrayList;

import base.BaseFragment;

/** Stand-in for androidx's FragmentTransaction: one replace, optionally on the back stack. */
public class FragmentTransaction {
    final FragmentManager manager;
    BaseFragment fragment;
    int containerId, enter, popEnter;
    boolean onBackStack;
    ArrayList<BaseFragment> replaced = new ArrayList<>();

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Ignores exit and popExit, which androidx plays on outgoing views.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.popEnter = popEnter;
        return this;
    }

    public FragmentTransaction addToBackStack() {
        onBackStack = true;
        return this;
    }

    public FragmentTransaction replace(int containerId, BaseFragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    /**
     * Runs at once, unlike androidx's queued commit.
     */
    public int commit(boolean allowStateLoss) {
        replaced = manager.fragmentsIn(containerId);
        for (BaseFragment old : replaced) manager.remove(old);
        manager.add(containerId, fragment, enter);
        if (onBackStack) manager.backStack.add(this);
        return manager.backStack.size();
    }

    void undo() {
        manager.remove(fragment);
        for (BaseFragment old : replaced) manager.add(containerId, old, popEnter);
    }
}
