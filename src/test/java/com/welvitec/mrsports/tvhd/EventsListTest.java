/*
 * Robolectric tests of the events list on the main screen: which sample events it shows and in
 * what order, and that pull-to-refresh loads the configuration again. rowTexts, which the other
 * test classes also use, reads one text view from each laid-out row.
 */
package com.welvitec.mrsports.tvhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvitec.mrsports.tvhd.fragment.Events;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EventsListTest extends AppTest {

    /**
     * Reads only rows attached as children, so rows scrolled off screen are missed. Each row must
     * hold a TextView with textId.
     */
    static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void startShowsOnlyTheLiveEventsByPriority() {
        MainActivity main = startApp();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The expected list has the sample's live events only, in priority order.
        assertEquals(Arrays.asList("Champions League Night", "Premier League: City vs United", "Tennis: Final"),
                rowTexts(list, R.id.textViewevents));
    }

    @Test
    public void pullToRefreshLoadsTheConfigurationAgain() throws Exception {
        MainActivity main = startApp();
        // The served data changes only after the first load, so the new row can only come from the
        // refresh.
        serveSampleWith("events", "[{\"name\": \"Late kick-off\", \"priority\": 1, \"live\": true, \"channels\": []}]");
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Events events = (Events) host.getChildFragmentManager().getPrimaryNavigationFragment();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        // The spinner is set and setProgressBar called directly to start the reload that a swipe
        // would start.
        swipe.setRefreshing(true);
        events.setProgressBar();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> rowTexts(list, R.id.textViewevents).equals(Collections.singletonList("Late kick-off")));
        // Once the new list shows, the spinner has to be stopped.
        assertFalse(swipe.isRefreshing());
    }
}
