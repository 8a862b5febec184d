package com.welvitec.mrsports.tvhd;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventsListTest extends AppTest {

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
        assertEquals(Arrays.asList("Champions League Night", "Premier League: City vs United", "Tennis: Final"),
                rowTexts(list, R.id.textViewevents));
    }
}
