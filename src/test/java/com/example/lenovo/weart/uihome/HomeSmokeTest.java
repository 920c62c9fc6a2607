package com.example.lenovo.weart.uihome;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.TestServer;
import com.example.lenovo.weart.tabfragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeSmokeTest {
    @Before
    public void setUp() {
        TestServer.reset();
    }

    @Test
    public void feedLoads() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        c.setup();
        FrameLayout root = new FrameLayout(c.get());
        root.setId(android.R.id.custom);
        c.get().setContentView(root);
        HomeFragment f = new HomeFragment();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.custom, f).commitNow();
        TestServer.waitFor(() -> {
            RecyclerView r = f.getView().findViewById(R.id.recycler);
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 5;
        });
    }
}
