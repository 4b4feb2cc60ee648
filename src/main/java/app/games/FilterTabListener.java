/*
 * Switches the play-history list between the Single, Jodi, Patti and All filters. Each click
 * empties the fragment's items and adapter, then asks loadPlayHistory for the chosen type with the
 * current game filter. It also moves the highlight color from the previously selected button to
 * the clicked one and stores that button as selectedButton. The four branches differ only in the
 * type string and the button.
 */
package app.games;

import android.view.View;

import java.util.ArrayList;

import core.ContextCompat;

public final class FilterTabListener implements View.OnClickListener {
    public final PlayHistoryFragment fragment;
    public final int tab;

    public FilterTabListener(PlayHistoryFragment playHistoryFragment, int tab) {
        this.tab = tab;
        this.fragment = playHistoryFragment;
    }

    @Override
    public final void onClick(View view) {
        // Tab 0 is Single, 1 is Jodi and 2 is Patti; any other value, such as the 3 used for
        // allButton, falls to All.
        switch (tab) {
            case 0: {
                final PlayHistoryFragment fragment = this.fragment;
                // A new empty list replaces items while the request is pending. adapter stays null
                // until the first answer builds one, so it is checked before clear.
                fragment.items = new ArrayList();
                if (fragment.adapter != null) {
                    fragment.adapter.clear();
                }
                fragment.loadPlayHistory("Single", fragment.gameFilter);
                // The old selection is reset to the normal color before the new button gets the
                // highlight. selectedButton must already be set, which onCreateView does by
                // starting with allButton.
                fragment.selectedButton.setTextColor(ContextCompat.getColor(fragment.context, 2131034159));
                fragment.singleButton.setTextColor(ContextCompat.getColor(fragment.context, 2131034164));
                fragment.selectedButton = fragment.singleButton;
                return;
            }

            case 1: {
                final PlayHistoryFragment fragment = this.fragment;
                fragment.items = new ArrayList();
                if (fragment.adapter != null) {
                    fragment.adapter.clear();
                }
                fragment.loadPlayHistory("Jodi", fragment.gameFilter);
                fragment.selectedButton.setTextColor(ContextCompat.getColor(fragment.context, 2131034159));
                fragment.jodiButton.setTextColor(ContextCompat.getColor(fragment.context, 2131034164));
                fragment.selectedButton = fragment.jodiButton;
                return;
            }

            case 2: {
                final PlayHistoryFragment fragment = this.fragment;
                fragment.items = new ArrayList();
                if (fragment.adapter != null) {
                    fragment.adapter.clear();
                }
                fragment.loadPlayHistory("Patti", fragment.gameFilter);
                fragment.selectedButton.setTextColor(ContextCompat.getColor(fragment.context, 2131034159));
                fragment.pattiButton.setTextColor(ContextCompat.getColor(fragment.context, 2131034164));
                fragment.selectedButton = fragment.pattiButton;
                return;
            }

            default: {
                PlayHistoryFragment fragment = this.fragment;
                fragment.items = new ArrayList();
                if (fragment.adapter != null) {
                    fragment.adapter.clear();
                }
                fragment.loadPlayHistory("All", fragment.gameFilter);
                fragment.selectedButton.setTextColor(ContextCompat.getColor(fragment.context, 2131034159));
                fragment.allButton.setTextColor(ContextCompat.getColor(fragment.context, 2131034164));
                fragment.selectedButton = fragment.allButton;
                return;
            }
        }
    }
}
