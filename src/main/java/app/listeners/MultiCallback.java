/*
 * A single callback class whose integer kind picks what each of its interface methods does. target
 * is cast to a different type depending on kind, so a kind must be paired with the matching target
 * or the cast throws ClassCastException. onResponse handles server replies for login, withdraw
 * list, play history, withdraw method and statement screens. onItemClick, onRestoreState and
 * onResult drive navigation. The layout-bound methods always treat target as an ItemLayoutManager,
 * whatever the kind.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clicks.ButtonClickListener;

import app.games.ResultCallback;

import state.AppState;
import core.BundleCallback;
import core.ItemCallback;
import core.ResponseCallback;

import events.EventListener;

import base.BaseFragment;
import fragments.FragmentManager;
import fragments.FragmentTransaction;

import in.appsetup.application.R;
import in.appsetup.application.theme1.activities.LoginActivity;
import in.appsetup.application.theme1.activities.RegisterActivity;
import in.appsetup.application.theme1.activities.WithdrawActivity;

import app.model.Group;
import model.Bet;

import org.json.JSONException;
import org.json.JSONObject;

import recycler.BoundsCallback;
import recycler.ItemLayoutManager;
import recycler.ItemLayoutParams;

import app.games.ActionClickListener;
import ui.GameFragment;
import app.games.HomeFragment;
import ui.PanelClickListener;
import app.games.PlayHistoryFragment;
import app.games.BetSelectFragment;
import ui.StatementFragment;
import app.games.WalletFragment;
import ui.WithdrawMethodFragment;

import util.AppUtils;

public final class MultiCallback implements ResponseCallback, EventListener, ItemCallback, BundleCallback, BoundsCallback {
	/**
	 * Its type follows kind: LoginActivity (1), WithdrawActivity (3), PlayHistoryFragment (6),
	 * WithdrawMethodFragment (9), StatementFragment (other replies), BetSelectFragment (7) or
	 * HomeFragment for item clicks, PanelClickListener (10) or ActionClickListener for restored
	 * state, a ResultCallback wrapping LoginActivity (0) or RegisterActivity (2) for results, and
	 * ItemLayoutManager for bounds.
	 */
	public final Object target;
	public final int kind;

	public MultiCallback(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public View getChildView(int i) {
		return ((ItemLayoutManager) this.target).getChild(i);
	}

	@Override
	public int getMaxScrollOffset() {
		// The limit is the manager's width less its right padding; with width 1080 and right
		// padding 24 it is 1056.
		ItemLayoutManager layoutManager = (ItemLayoutManager) this.target;
		return layoutManager.width - layoutManager.getRightPadding();
	}

	/**
	 * Kinds 0 and 2 ignore the reply. Any kind not listed below falls to the statement handler in
	 * default.
	 */
	@Override
	public void onResponse(String str) {
		Object obj = this.target;
		switch (this.kind) {
			case 0:
				return;
			case 1:
				int i = AppState.logLevel;
				AppUtils.log("AppSetup", str);
				try {
					JSONObject jSONObject = new JSONObject(str);
					boolean failed = jSONObject.getString("code").equals("0");
					LoginActivity loginActivity = (LoginActivity) obj;
					// Code "0" shows the server's msg as an error and hides the loader; nothing
					// else changes.
					if (failed) {
						AppUtils.showToast(loginActivity, jSONObject.getString("msg"), 3, 1);
						AppUtils.hideLoader();
					}
					// On code "1" the flipper shows its second child and the resend text is
					// disabled and wired to ButtonClickListener mode 9. A 90-second
					// OtpCountdownTimer later re-enables it, and the reply's hash is kept in
					// verificationId for the verifyOtp request.
					if (jSONObject.getString("code").equals("1")) {
						AppUtils.showToast(loginActivity, jSONObject.getString("msg"), 1, 1);
						loginActivity.loginFlipper.setDisplayedChild(1);
						loginActivity.titleText = (TextView) loginActivity.findViewById(2131296827);
						loginActivity.titleText.setEnabled(false);
						loginActivity.titleText.setOnClickListener(new ButtonClickListener(loginActivity, 9));
						new OtpCountdownTimer(loginActivity).start();
						loginActivity.verificationId = jSONObject.getString("hash");
						AppUtils.hideLoader();
						return;
					}
					return;
				} catch (JSONException e) {
					e.printStackTrace();
					AppUtils.hideLoader();
					AppUtils.showToast((LoginActivity) obj, "Network error, please try again", 3, 1);
					return;
				}
			case 2:
				return;
			case 3:
				AppUtils.hideLoader();
				int i2 = AppState.logLevel;
				AppUtils.log("AppSetup", str);
				try {
					JSONObject jSONObject2 = new JSONObject(str);
					// Code 1 hands the whole reply to loadWithdrawals; any other code shows the
					// server's msg.
					if (jSONObject2.getInt("code") == 1) {
						WithdrawActivity.loadWithdrawals((WithdrawActivity) obj, jSONObject2);
						return;
					} else {
						AppUtils.showToast((WithdrawActivity) obj, jSONObject2.getString("msg"), 2, 0);
						return;
					}
				} catch (JSONException e2) {
					AppState.crashlytics.recordException(e2);
					e2.printStackTrace();
					return;
				}
			case 5:
				int i3 = AppState.logLevel;
				AppUtils.log("AppSetup", str);
				try {
					// handleResponse reads the reply and reports to ResultCallback 28, which wraps
					// this object.
					AppUtils.handleResponse(new JSONObject(str), new ResultCallback(this, 28));
					return;
				} catch (JSONException e3) {
					AppState.crashlytics.recordException(e3);
					// An answer that cannot be read counts as no user, as a refused one does.
					new ResultCallback(this, 28).onResult(false);
					return;
				}
			case 6:
				AppUtils.hideLoader();
				int i4 = AppState.logLevel;
				AppUtils.log("AppSetup_getPlayHistory", str);
				PlayHistoryFragment playHistoryFragment = (PlayHistoryFragment) obj;
				// The pull-to-refresh spinner is stopped before parsing, so it ends whatever the
				// reply holds.
				if (playHistoryFragment.refreshLayout.isRefreshing()) {
					playHistoryFragment.refreshLayout.setRefreshing(false);
				}
				try {
					JSONObject jSONObject3 = new JSONObject(str);
					if (jSONObject3.getInt("code") == 1) {
						PlayHistoryFragment.loadHistory((PlayHistoryFragment) obj, jSONObject3);
						return;
					} else {
						// Without code 1 the loading text and the list are hidden (8 is View.GONE)
						// and the empty picture is shown (0 is View.VISIBLE).
						playHistoryFragment.loadingText.setVisibility(8);
						playHistoryFragment.emptyImage.setVisibility(0);
						playHistoryFragment.recyclerView.setVisibility(8);
						return;
					}
				} catch (JSONException e4) {
					AppState.crashlytics.recordException(e4);
					e4.printStackTrace();
					return;
				}
			case 9:
				AppUtils.hideLoader();
				try {
					JSONObject jSONObject4 = new JSONObject(str);
					if (jSONObject4.has("code")) {
						// A code other than zero saves the chosen method and its details into the
						// session.
						if (!jSONObject4.get("code").equals(0)) {
							// For "account" the stored details are the fragment's accountDetails
							// text; for any other method they are the typed UPI id.
							AppState.session.withdrawMethod = ((WithdrawMethodFragment) obj).selectedMethod;
							if (((WithdrawMethodFragment) obj).selectedMethod.equals("account")) {
								AppState.session.withdrawDetails = ((WithdrawMethodFragment) obj).accountDetails.toString();
							} else {
								AppState.session.withdrawDetails = ((WithdrawMethodFragment) obj).upiInput.getText().toString();
							}
							AppUtils.showToast(AppState.currentActivity, "Withdraw method saved", 1, 0);
							return;
						} else {
							AppUtils.showToast(((WithdrawMethodFragment) obj).hostActivity, jSONObject4.getString("msg"), 2, 1);
							return;
						}
					}
					// A reply without a code key is only logged.
					int i5 = AppState.logLevel;
					AppUtils.log("AppSetup", str);
					return;
				} catch (JSONException e5) {
					AppState.crashlytics.recordException(e5);
					e5.printStackTrace();
					return;
				}
			// Every kind not matched above lands here and is treated as a statement reply, with
			// the refresh spinner stopped first as for play history.
			default:
				AppUtils.hideLoader();
				int i6 = AppState.logLevel;
				AppUtils.log("AppSetup", str);
				StatementFragment statementFragment = (StatementFragment) obj;
				if (statementFragment.refreshLayout.isRefreshing()) {
					statementFragment.refreshLayout.setRefreshing(false);
				}
				try {
					JSONObject jSONObject5 = new JSONObject(str);
					if (jSONObject5.getInt("code") == 1) {
						StatementFragment.showRecords(statementFragment, jSONObject5);
						return;
					} else {
						AppUtils.showToast(statementFragment.hostActivity, jSONObject5.getString("msg"), 2, 0);
						return;
					}
				} catch (JSONException e6) {
					AppState.crashlytics.recordException(e6);
					e6.printStackTrace();
					return;
				}
		}
	}

	@Override
	public final int getItemCount() {
		return ((ItemLayoutManager) this.target).getLeftPadding();
	}

	@Override
	public final int getDecoratedRight(View view) {
		ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
		((ItemLayoutManager) this.target).getClass();
		// The right bound adds the decoration inset and the right margin; a view with right 300,
		// inset 4 and margin 12 gives 316.
		return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
	}

	@Override
	public final int getDecoratedLeft(View view) {
		ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
		((ItemLayoutManager) this.target).getClass();
		// The left bound subtracts the inset and the left margin; a view with left 40, inset 4 and
		// margin 8 gives 28.
		return (view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left) - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
	}

	@Override
	public void onRestoreState(Bundle bundle) {
		// Nothing happens unless the bundle's isShow is true. Kind 10 then reopens the panel on
		// the fragment's host activity; any other kind reopens the withdraw page of the
		// ActionClickListener's fragment.
		switch (this.kind) {
			case 10:
				if (bundle.getBoolean("isShow")) {
					AppUtils.showPanel(((PanelClickListener) this.target).fragment.hostActivity);
					return;
				}
				return;
			default:
				if (bundle.getBoolean("isShow")) {
					WalletFragment.openWithdrawPage(((ActionClickListener) this.target).fragment);
					return;
				}
				return;
		}
	}

	@Override
	public void onItemClick(int i, Object obj) {
		switch (this.kind) {
			// The clicked bet is removed and the list refreshed. The footer stays visible only
			// while items remain.
			case 7:
				BetSelectFragment selectionFragment = (BetSelectFragment) this.target;
				selectionFragment.items.remove((Bet) obj);
				selectionFragment.adapter.refresh();
				if (!selectionFragment.items.isEmpty()) {
					selectionFragment.footerView.setVisibility(0);
					return;
				} else {
					selectionFragment.footerView.setVisibility(8);
					return;
				}
			default:
				// The clicked group becomes AppState.selectedGame only when it has members. A new
				// GameFragment then replaces the container with slide animations, and it is added
				// to the back stack so Back returns to the list.
				Group game = (Group) obj;
				boolean empty = game.members.isEmpty();
				BaseFragment gamesFragment = (HomeFragment) this.target;
				if (!empty) {
					AppState.selectedGame = game;
					GameFragment gameFragment = new GameFragment();
					FragmentManager fragmentManager = gamesFragment.requireOwnerActivity().getSupportFragmentManager();
					FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
					transaction.setCustomAnimations(R.anim.activityslideinright, R.anim.activityslideoutleft, R.anim.slide_in_left, R.anim.slide_out_right);
					transaction.addToBackStack();
					transaction.replace(2131296298, gameFragment);
					transaction.commit(false);
					return;
				} else {
					// A group with no members shows this toast and opens nothing.
					AppUtils.showToast(gamesFragment.requireOwnerContext(), "There is no game today", 2, 1);
					return;
				}
		}
	}

	@Override
	public void onResult(Boolean bool) {
		switch (this.kind) {
			case 0:
				// For kind 0, true opens the home activity and false opens RegisterActivity; the
				// typed mobile number is passed as the mobile extra.
				boolean booleanValue = bool.booleanValue();
				Intent intent = booleanValue ? new Intent((LoginActivity)((ResultCallback)this.target).target, AppUtils.getHomeActivity()) : new Intent((LoginActivity)((ResultCallback)this.target).target, RegisterActivity.class);
				intent.putExtra("mobile", ((LoginActivity) ((ResultCallback) this.target).target).mobileInput.getText().toString());
				Bundle extras = ((LoginActivity)((ResultCallback)this.target).target).getIntent().getExtras();
				LoginActivity loginActivity = (LoginActivity) ((ResultCallback) this.target).target;
				// Any extras this activity was started with are copied onto the next intent, and
				// the activity's own intent is then set to null.
				if (extras != null) {
					intent.putExtras(loginActivity.getIntent().getExtras());
					loginActivity.setIntent(null);
				}

				loginActivity.startActivity(intent);
				loginActivity.overridePendingTransition(R.anim.activityslideinright, R.anim.activityslideoutleft);
				// Finishing removes the login screen, so Back from the next screen does not return
				// to it.
				loginActivity.finish();
				return;
			case 1:
				return;
			case 2:
				// Kind 2 does the same for RegisterActivity, except that false starts
				// RegisterActivity again and no mobile extra is added.
				boolean booleanValue1 = bool.booleanValue();
				Intent intent1 = booleanValue1 ? new Intent((RegisterActivity)((ResultCallback)this.target).target, AppUtils.getHomeActivity()) : new Intent((RegisterActivity)((ResultCallback)this.target).target, RegisterActivity.class);
				Bundle extras1 = ((RegisterActivity)((ResultCallback)this.target).target).getIntent().getExtras();
				RegisterActivity registerActivity = (RegisterActivity) ((ResultCallback) this.target).target;
				if (extras1 != null) {
					intent1.putExtras(registerActivity.getIntent().getExtras());
					registerActivity.setIntent(null);
				}

				registerActivity.startActivity(intent1);
				registerActivity.overridePendingTransition(R.anim.activityslideinright, R.anim.activityslideoutleft);
				registerActivity.finish();
				return;
			default:
				return;
		}
	}

	private void onCheckedChanged(Boolean bool) { }
	private void onLoadingChanged(Boolean bool) { }
	private void onEnabledChanged(Boolean bool) { }
	private void onSelectionChanged(Boolean bool) { }
	private void onVisibilityChanged(Boolean bool) { }
	private void onFlagChanged(Boolean bool) { }
	private void onSuccessMessage(String s) { }
	private void onErrorMessage(String s) { }
}
