/*
 * Opens the notifications screen from home and checks its list against the backend's
 * notifications. open() signs in and taps the notifications control. It then takes the view placed
 * in container_game and waits for the loading indicator to hide. The list shows each entry's
 * title, text and time in order. An empty array, or an entry missing its time field, shows the
 * empty view instead of the list.
 */
package in.appsetup.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import in.appsetup.application.theme1.activities.MainActivity;

public class NotificationsTest extends AppTest {
    private View open() throws Exception {
        signIn("9876543210", 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_notifications).performClick();
        // Captured once after the click; the wait below keeps polling this same view.
        View screen = ((ViewGroup) home.findViewById(R.id.container_game)).getChildAt(0);
        waitFor(() -> screen.findViewById(R.id.list_loading).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void listsTheBackendsNotifications() throws Exception {
        View screen = open();
        // Uses equals rather than containsAll, so order and count matter: three texts per
        // notification, two notifications.
        assertTrue(texts(screen.findViewById(R.id.list_recycler)).equals(java.util.List.of("Welcome", "Kolkata FF opens at 9 AM every day.",
                "09:00 AM", "Result", "Kolkata FF Baji 1: 123-6", "10:05 AM")));
        assertEquals(View.GONE, screen.findViewById(R.id.list_empty).getVisibility());
    }

    @Test
    public void showsTheEmptyViewWithoutNotifications() throws Exception {
        backend.data.put("notifications", new JSONArray());
        View screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.list_empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.list_recycler).getVisibility());
    }

    @Test
    public void entryMissingAFieldShowsTheEmptyView() throws Exception {
        // Dropping the time field from the second entry makes the whole list fall back to the
        // empty view, not just that row.
        backend.data.getJSONArray("notifications").getJSONObject(1).remove("time");
        View screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.list_empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.list_recycler).getVisibility());
    }
}
