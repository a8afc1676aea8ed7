/*
 * The about screen's views come from one inflate call. It inflates the layout against the optional
 * parent and attaches the root only if asked, then the private constructor finds each view by id
 * in that root. Callers keep the binding and reach the views through its fields.
 */
package com.rallelio.chatsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallelio.chatsapp.R;

/**
 * View binding for fragment_about: the views AboutFragment uses, looked up once from the inflated root.
 */
public final class FragmentAboutBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView ivLinkedIn;
    @NonNull
    public final android.widget.ImageView ivMail;
    @NonNull
    public final android.widget.ImageView ivReddit;
    @NonNull
    public final android.widget.TextView tvUpdateNow;
    @NonNull
    public final android.widget.TextView tvVersion;

    private FragmentAboutBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.ivLinkedIn = rootView.findViewById(R.id.iv_linked_in);
        this.ivMail = rootView.findViewById(R.id.iv_mail);
        this.ivReddit = rootView.findViewById(R.id.iv_reddit);
        this.tvUpdateNow = rootView.findViewById(R.id.tv_update_now);
        this.tvVersion = rootView.findViewById(R.id.tv_version);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params for that container,
        // while false keeps the returned view the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return new FragmentAboutBinding((android.widget.LinearLayout) root);
    }
}
