package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import common.BaseActivity;

/** Stand-in for androidx's Fragment: a view built into a container of its activity. */
public class BaseFragment {
    public BaseActivity activity;
    public View view;
    public int containerId;

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public Context requireOwnerContext() {
        return activity;
    }

    public BaseActivity requireOwnerActivity() {
        return activity;
    }
}
