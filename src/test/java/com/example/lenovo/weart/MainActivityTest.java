package com.example.lenovo.weart;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        TestServer.reset();
    }

    @Test
    public void startShowsTheHomeFeed() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestServer.waitFor(() -> {
            RecyclerView r = activity.findViewById(R.id.recycler);
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 5;
        });
    }
}
