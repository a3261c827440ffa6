package com.jalmerio.class11biologyncertbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Home tab: the book's chapters, each opening its asset PDF. Home2 and Home3 show other rows the
 * same way; a row is the same index in the three string arrays.
 */
public class home extends Fragment {
    /**
     * Subclass constructors overwrite these three arrays, and onCreateView is the only place that
     * reads them.
     */
    int names = R.array.chapter_names;
    int serials = R.array.chapter_serials;
    int extras = R.array.chapter_files;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, or this cast throws.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        list.setAdapter(new Adapter(rows(names), rows(serials), rows(extras), requireActivity()));
        return list;
    }

    private ArrayList<String> rows(int array) {
        // Arrays.asList gives a fixed-size list backed by the array; copying it gives a list that
        // can grow.
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(array)));
    }
}
