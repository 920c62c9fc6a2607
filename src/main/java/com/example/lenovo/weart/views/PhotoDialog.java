/*
 * Reads the picture list and start index from its arguments in onCreateView and shows them in a
 * ViewPager through MyImageAdapter, where a tap dismisses the dialog. A counter of the form
 * n/total is kept in step with the selected page. In onStart the window is widened to full screen.
 * Arguments must be set before the fragment is shown, since requireArguments throws when there are
 * none.
 */
package com.example.lenovo.weart.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.uimine.activity.showree.adapter.MyImageAdapter;

import java.util.ArrayList;

/**
 * Full-screen pictures to page through: "imageData" holds their addresses, "currentPostion" the
 * one shown first. A tap closes it.
 */
public class PhotoDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created from it.
        setStyle(STYLE_NO_TITLE, R.style.PhotoDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_photo, container, false);
        ArrayList<String> pictures = requireArguments().getStringArrayList("imageData");
        int current = requireArguments().getInt("currentPostion");
        ViewPager pager = view.findViewById(R.id.photo_vp);
        TextView index = view.findViewById(R.id.tv_index);
        MyImageAdapter adapter = new MyImageAdapter(pictures, getContext());
        adapter.setOnTap(v -> dismiss());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so position 2 of 5 pictures shows 3/5.
                index.setText((position + 1) + "/" + pictures.size());
            }
        });
        // The counter is also set directly, so it is right on opening; starting at position 0
        // selects no new page and fires no onPageSelected.
        pager.setCurrentItem(current);
        index.setText((current + 1) + "/" + pictures.size());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized here because the dialog exists by onStart; getDialog is null when
        // the fragment is not shown as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
