package com.allarel.cn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.allarel.cn.R;

/**
 * Fragment with no state of its own; its view is only the fragment5 layout.
 */
public class Fragment5 extends Fragment {

    public static Fragment5 newInstance() {

        Fragment5 fragment = new Fragment5();

        return fragment;

    }

    public Fragment5() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passes false so the fragment manager attaches the view to container itself.
        return inflater.inflate(R.layout.fragment5, container, false);

    }
}
