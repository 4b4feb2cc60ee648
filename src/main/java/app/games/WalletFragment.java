/*
 * Shows the wallet screen with two clickable rows and one more control. onCreateView gives the
 * withdraw-page row an ActionClickListener with action 0 and the withdraw-account row one with
 * action 1. Action 0 returns to openWithdrawPage here, which pops the current screen and then
 * replaces the game container with a new WithdrawMethodFragment on the back stack.
 */
package app.games;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import fragments.FragmentManager;
import fragments.FragmentTransaction;

import in.appsetup.application.R;

public class WalletFragment extends base.BaseFragment {
    public View rootView;
    public Context context;
    public LinearLayout withdrawPageLayout, withdrawAccountLayout;

    /**
     * Pops the current screen first. Then it builds a transaction on the activity's support
     * fragment manager for a fresh WithdrawMethodFragment.
     */
    public static void openWithdrawPage(final WalletFragment context) {
        state.AppState.currentActivity.onBackPressed();
        ui.WithdrawMethodFragment fragment = new ui.WithdrawMethodFragment();
        // requireOwnerActivity runs after onBackPressed, so context must still have an owner
        // activity after the pop.
        FragmentManager fragmentManager = context.requireOwnerActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);
        fragmentTransaction.setCustomAnimations(2130771999, 2130772019, 2130771998, 2130772020);
        fragmentTransaction.addToBackStack();
        fragmentTransaction.replace(R.id.container_game, fragment);
        fragmentTransaction.commit(false);
    }

    @Override
    public final View onCreateView(LayoutInflater mInflater, ViewGroup mContainer) {
        this.rootView = mInflater.inflate(2131492936, mContainer, false);
        this.context = requireOwnerContext();
        this.withdrawPageLayout = (LinearLayout) rootView.findViewById(2131296871);
        this.withdrawAccountLayout = (LinearLayout) rootView.findViewById(2131297029);
        this.withdrawPageLayout.setOnClickListener(new ActionClickListener(this, 0));
        this.withdrawAccountLayout.setOnClickListener(new ActionClickListener(this, 1));
        // The remaining control gets an IndexedClickListener of kind 18.
        rootView.findViewById(2131296429).setOnClickListener(new actions.IndexedClickListener(18));
        return rootView;
    }
}
