/*
 * The activity's views are found by id once, in the private constructor, so inflate is the only
 * way in. inflate needs the layout's root to be a FrameLayout, or the cast throws.
 */
package com.rallelio.chatsapp.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallelio.chatsapp.R;

/**
 * View binding for activity_main: the views MainActivity uses, looked up once from the inflated root.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final android.widget.ProgressBar pbLoading;
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    private ActivityMainBinding(@NonNull android.widget.FrameLayout rootView) {
        this.rootView = rootView;
        this.pbLoading = rootView.findViewById(R.id.pb_loading);
        this.rootLayout = rootView.findViewById(R.id.root_layout);
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back unattached and its layout params are not
        // resolved against any container.
        return new ActivityMainBinding((android.widget.FrameLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
