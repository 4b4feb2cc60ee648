/*
 * Routes server answers, list clicks, layout queries and task completions to one of several
 * screens, chosen by kind and cast from the untyped target. onResponse parses JSON answers for
 * login, registration, user refresh, withdrawal, deposit, notifications, results and result
 * history, and updates that screen's views or shows the message as a toast. onItemClick opens a
 * reason dialog for rejected bets or statements, or pushes a BetSelectFragment for a record. The
 * layout methods read child views, counts and edges from an ItemLayoutManager target, and
 * onComplete sends the token with a getUser request.
 */
package app.games;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.NotificationAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import fragments.FragmentManager;
import fragments.FragmentTransaction;

import in.appsetup.application.R;

import app.model.Config;
import app.model.Triple;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import recycler.ItemLayoutManager;
import recycler.ItemLayoutParams;
import recycler.ItemListener;

// kind selects which screen or layout helper this callback serves
public final class ResultCallback implements core.ResponseCallback, core.ItemCallback, ItemListener, com.google.android.gms.tasks.OnCompleteListener {
    /**
     * kind decides what target is. In onResponse, 23 means LoginActivity, 28 RegisterActivity,
     * 24, 27 and 29 the current screen, 2 NotificationFragment, 1 ResultFragment and anything
     * else ResultHistoryFragment. In onItemClick, 0 means PlayHistoryFragment, 3 means
     * GameFragment and anything else means StatementFragment. A mismatched pair fails with
     * ClassCastException.
     */
    public final int kind;
    /**
     * Stored untyped and cast at each use, so it must match both the kind and the method that is
     * called.
     */
    public final Object target;

    public ResultCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * getItemView, getItemCount and getItemTotal all cast target to ItemLayoutManager.
     */
    @Override
    public View getItemView(int index) {
        return ((ItemLayoutManager) target).getChild(index);
    }

    @Override
    public int getItemCount() {
        ItemLayoutManager layoutHelper = (ItemLayoutManager) target;
        // Headers are left out of the count: an itemCount of 12 with 2 headers returns 10.
        return layoutHelper.itemCount - layoutHelper.getHeaderCount();
    }

    @Override
    public void onResponse(final String volleyResponse) {
        Object object = target;
        switch (kind) {
            case 23:
            case 28: {
                // 23: the verifyOtp answer on LoginActivity; 28: the register answer on
                // RegisterActivity. A stored user then goes on to MultiCallback kind 0 or 2.
                try {
                    final JSONObject answer = new JSONObject(volleyResponse);
                    // The loader is hidden once the body parses; on a parse failure the catch
                    // hides it instead and shows a network-error toast.
                    util.AppUtils.hideLoader();
                    // Only kind 23 checks code here; for kind 28 every parsed answer goes straight
                    // to handleResponse.
                    if (kind == 23 && answer.getInt("code") != 1) {
                        util.AppUtils.showToast((android.content.Context) object, answer.getString("msg"), 3, 1);
                        return;
                    }
                    // Kind 23 picks MultiCallback kind 0, and kind 28 picks kind 2.
                    util.AppUtils.handleResponse(answer, new app.listeners.MultiCallback(this, kind == 23 ? 0 : 2));
                } catch (JSONException e) {
                    state.AppState.crashlytics.recordException(e);
                    util.AppUtils.hideLoader();
                    util.AppUtils.showToast((android.content.Context) object, "Network error, please try again", 3, 1);
                }
                return;
            }

            case 24: {
                // The rfAction answer refreshes the signed-in user, balance included.
                try {
                    // This ResultCallback itself is passed as the callback for handleResponse.
                    util.AppUtils.handleResponse(new JSONObject(volleyResponse), this);
                } catch (JSONException e) {
                    // A parse failure is only recorded; nothing is shown to the user.
                    state.AppState.crashlytics.recordException(e);
                }
                return;
            }

            case 27:
            case 29: {
                // The answer to a withdrawal (27, also placed bets) or a deposit (29), shown on the
                // screen that sent it. Accepted bets leave the bet screen, as when none were entered.
                util.AppUtils.hideLoader();
                try {
                    final JSONObject answer = new JSONObject(volleyResponse);
                    final boolean accepted = answer.getInt("code") == 1;
                    // Only a BetSelectFragment target gets its list reset; any other target must
                    // be a Context, because the toast casts it.
                    final BetSelectFragment betScreen = object instanceof BetSelectFragment ? (BetSelectFragment) object : null;
                    // Accepted answers use toast type 1 and all others use type 2, each showing
                    // the server's msg.
                    util.AppUtils.showToast(betScreen != null ? betScreen.context : (android.content.Context) object, answer.getString("msg"), accepted ? 1 : 2, 1);
                    if (accepted && betScreen != null) {
                        // Clearing items, refreshing the adapter and hiding footerView reset the
                        // bet screen after acceptance.
                        betScreen.items.clear();
                        betScreen.adapter.refresh();
                        betScreen.footerView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // An unreadable answer shows no toast.
                    state.AppState.crashlytics.recordException(e);
                }
                return;
            }

            case 2: {
                util.AppUtils.log("GameTrace_getNotification", volleyResponse);
                try {
                    final JSONObject jsonObject = new JSONObject(volleyResponse);
                    // code is read with getString, so a numeric 1 in the JSON also compares equal
                    // to "1".
                    if (jsonObject.getString("code").equals("1")) {
                        final NotificationFragment notificationFragment = (NotificationFragment) object;
                        notificationFragment.notifications = new ArrayList();
                        // data is read as a string and parsed again, so the answer may carry it
                        // either as an array or as a string holding one.
                        final JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                        int index = 0;
                        while (index < jsonArray.length()) {
                            final Triple item = new Triple();
                            jsonArray.getJSONObject(index).getString("type");
                            // Each notification becomes a Triple of title, message and time.
                            item.first = jsonArray.getJSONObject(index).getString("title");
                            item.second = jsonArray.getJSONObject(index).getString("message");
                            item.third = jsonArray.getJSONObject(index).getString("time");
                            notificationFragment.notifications.add(item);
                            ++index;
                        }
                        final StringBuilder sb = new StringBuilder();
                        util.AppUtils.log(sb.append("GameTrace").append("_getNotification").toString(), String.valueOf(notificationFragment.notifications.size()));
                        ArrayList notifications = notificationFragment.notifications;
                        NotificationAdapter notificationAdapter = new NotificationAdapter();
                        notificationAdapter.items = notifications;
                        notificationFragment.adapter = notificationAdapter;
                        // Each answer installs a new adapter and layout manager, replacing any
                        // earlier list.
                        notificationFragment.recyclerView.setLayoutManager(new LinearLayoutManager(1));
                        notificationFragment.recyclerView.setAdapter(notificationFragment.adapter);
                        notificationFragment.loadingView.setVisibility(8);
                        notificationFragment.emptyView.setVisibility(8);
                        notificationFragment.recyclerView.setVisibility(0);
                        return;
                    }
                    // Any code other than "1" shows the empty view.
                    final NotificationFragment notificationFragment2 = (NotificationFragment) object;
                    notificationFragment2.loadingView.setVisibility(8);
                    notificationFragment2.emptyView.setVisibility(0);
                    notificationFragment2.recyclerView.setVisibility(8);
                } catch (JSONException e) {
                    state.AppState.crashlytics.recordException(e);
                    // An answer that cannot be read shows the empty view too.
                    final NotificationFragment notificationFragment3 = (NotificationFragment) object;
                    notificationFragment3.loadingView.setVisibility(View.GONE);
                    notificationFragment3.emptyView.setVisibility(View.VISIBLE);
                    notificationFragment3.recyclerView.setVisibility(View.GONE);
                }
                return;
            }

            case 1: {
                util.AppUtils.log("GameTrace", format.TextFormatter.joinWith(volleyResponse, ", ").append(state.AppState.getLogSuffix()).toString());
                final ResultFragment resultFragment = (ResultFragment) object;
                // This view is hidden as soon as an answer arrives, before the body is parsed.
                resultFragment.rootView.findViewById(2131296875).setVisibility(8);
                try {
                    final JSONObject jsonObject2 = new JSONObject(volleyResponse);
                    // Code 0 shows msg as a toast and code 1 loads the results; any other code
                    // does neither.
                    if (jsonObject2.getInt("code") == 0) {
                        util.AppUtils.showToast(state.AppState.currentActivity, jsonObject2.getString("msg"), 2, 1);
                    }
                    if (jsonObject2.getInt("code") == 1) {
                        if (jsonObject2.has("bazer_status")) {
                            final JSONObject jsonObject = jsonObject2.getJSONObject("bazer_status");
                            if (jsonObject.has("status")) {
                                // The image is shown only when status is not "open" and graphics
                                // is not "no", and graphics is then used as the image URL. When
                                // status is not open and graphics is absent, getString throws and
                                // the handler ends before loadResults.
                                if (!jsonObject.getString("status").equals("open") && !jsonObject.getString("graphics").equals("no")) {
                                    resultFragment.hasGraphics = false;
                                    resultFragment.placeholderView.setVisibility(8);
                                    RequestManager requestManager = Glide.with(resultFragment.context);
                                    String graphicsUrl = jsonObject.getString("graphics");
                                    // Glide loads graphicsUrl into the same view that is made
                                    // visible on the next line.
                                    new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(graphicsUrl).into((ImageView) resultFragment.rootView.findViewById(2131296921));
                                    resultFragment.rootView.findViewById(2131296921).setVisibility(0);
                                }
                            }
                        }
                        // Results load whenever code is 1, whether or not a graphic was shown.
                        ResultFragment.loadResults(resultFragment, jsonObject2.getJSONArray("data"));
                    }
                } catch (final JSONException ex) {
                    state.AppState.crashlytics.recordException(ex);
                    ex.printStackTrace();
                }
                return;
            }

            default: {
                // The loader is hidden and the refresh spinner stopped before parsing, so both end
                // on any answer.
                util.AppUtils.hideLoader();
                util.AppUtils.log("GameTrace_getResultHistory", volleyResponse);
                final ResultHistoryFragment resultHistoryFragment = (ResultHistoryFragment) object;
                SwipeRefreshLayout swipeRefreshLayout = resultHistoryFragment.refreshLayout;
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                try {
                    final JSONObject jsonObject3 = new JSONObject(volleyResponse);
                    // Any code other than 1, or an answer that cannot be read, shows the empty
                    // view.
                    if (jsonObject3.getInt("code") == 1) {
                        ResultHistoryFragment.loadResults(resultHistoryFragment, jsonObject3);
                    } else {
                        resultHistoryFragment.loadingView.setVisibility(8);
                        resultHistoryFragment.emptyView.setVisibility(0);
                        resultHistoryFragment.recyclerView.setVisibility(8);
                    }
                } catch (final JSONException exception) {
                    state.AppState.crashlytics.recordException(exception);
                    exception.printStackTrace();
                    resultHistoryFragment.loadingView.setVisibility(View.GONE);
                    resultHistoryFragment.emptyView.setVisibility(View.VISIBLE);
                    resultHistoryFragment.recyclerView.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    @Override
    public int getItemTotal() {
        return ((ItemLayoutManager) target).getTotalSize();
    }

    @Override
    public int getItemBottom(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // The edge includes the decoration inset and the bottom margin: a view ending at 300 with
        // an inset of 4 and a margin of 8 gives 312.
        return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom + layoutParams.bottomMargin;
    }

    @Override
    public int getItemTop(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // This mirrors getItemBottom: a top of 100 with an inset of 4 and a margin of 8 gives 88.
        return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top - layoutParams.topMargin;
    }

    @Override
    public void onItemClick(int index, Object data) {
        Object object = target;
        switch (kind) {
            case 0: {
                model.Bet bet = (model.Bet) data;
                // Only bets whose status is "Rejected" respond. The dialog title uses the bet's
                // type name, and its text uses the bet's msg.
                if (bet.status.equals("Rejected")) {
                    final PlayHistoryFragment playHistoryFragment = (PlayHistoryFragment) object;
                    String bajiTypeName = text.StringUtils.getBajiTypeName(bet.bajiType);
                    util.AppUtils.showConfirmDialog(playHistoryFragment.context, bajiTypeName + " Rejected!", "Your baji request rejected due to " + bet.msg, "Ok", null, true, new actions.InitCallback(28));
                }
                return;
            }

            case 3: {
                app.model.Record record = (app.model.Record) data;
                // isLast is true when the clicked record is the last of activeRecords; with 5
                // records, index 4 gives true.
                boolean gamePlayMode = state.AppState.gameStats.activeRecords.size() == index + 1;
                model.GameStats gameStats = state.AppState.gameStats;
                int pendingCount  = gameStats.pendingCount;
                // The bet screen opens only if the pending, open or closed count is above zero;
                // otherwise the click does nothing.
                if (pendingCount > 0 || gameStats.openCount > 0 || gameStats.closedCount > 0) {
                    int openCount  = gameStats.openCount;
                    int closedCount = gameStats.closedCount;
                    int resultCount = gameStats.resultCount;
                    BetSelectFragment betSelectFragment = new BetSelectFragment();
                    // The new fragment gets its lists, handler, counts and record here. position
                    // is one-based, so index 0 gives 1.
                    betSelectFragment.items = new ArrayList();
                    betSelectFragment.payload = new JSONObject();
                    betSelectFragment.handler = new Handler();
                    betSelectFragment.openCount = openCount;
                    betSelectFragment.pendingCount = pendingCount;
                    betSelectFragment.closedCount = closedCount;
                    betSelectFragment.resultCount = resultCount;
                    betSelectFragment.position = index + 1;
                    betSelectFragment.record = record;
                    betSelectFragment.isLast = gamePlayMode;
                    // target must be a ui.GameFragment for this cast.
                    FragmentManager fragmentManager = ((ui.GameFragment) object).requireOwnerActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);
                    fragmentTransaction.setCustomAnimations(2130771997, 2130772021, 2130771997, 2130772021);
                    fragmentTransaction.addToBackStack();
                    fragmentTransaction.replace(R.id.container_game, betSelectFragment);
                    fragmentTransaction.commit(false);
                }
                return;
            }

            default: {
                Config config = (Config) data;
                // status is checked for "Rejected". In the dialog, type fills the request name and
                // referenceId fills the reason.
                if (config.status.equals("Rejected")) {
                    final ui.StatementFragment statementFragment = (ui.StatementFragment) object;
                    String concat = text.StringUtils.concat(new StringBuilder(), config.type, " Rejected!");
                    util.AppUtils.showConfirmDialog(statementFragment.context, concat, "Your " + config.type + " request rejected due to " + config.referenceId, "Ok", null, true, new actions.InitCallback(28));
                }
                return;
            }
        }
    }

    @Override
    public void onResult(Boolean isOpen) {
        // Kind 28 built by MultiCallback kind 5: the splash's user answer decides where it goes.
        if (kind == 28 && target instanceof app.listeners.MultiCallback) {
            new app.listeners.SplashConfigCallback((in.appsetup.application.theme1.activities.SplashActivity) ((app.listeners.MultiCallback) target).target, 1).onResult(isOpen);
        }
    }

    /** Kind 26: the push token is ready; it goes to the backend with the request for the user. */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // The body carries user_id and the task's result as token.
        JSONObject body = new JSONObject();
        try {
            body.put("user_id", state.AppState.session.userId);
            body.put("token", task.getResult());
        } catch (JSONException e) {
            // A failed put is recorded, and the request still goes out.
            state.AppState.crashlytics.recordException(e);
        }
        // target must be a Context; the answer goes to MultiCallback kind 5 built on the same
        // target.
        network.ApiClient.post((android.content.Context) target, state.AppState.baseUrl + "getUser", body, new app.listeners.MultiCallback(target, 5));
    }
}
