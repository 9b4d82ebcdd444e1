/*
 * Shows one padded, plain text view as a whole screen. The view is built in code with no layout
 * file, and its text comes from getScreenText, which returns the install help here and is
 * overridden by subclasses such as AboutFragment.
 */
package com.weldarix.newcarmods.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldarix.newcarmods.R;

/**
 * A plain text screen: how to install a downloaded add-on. Subclasses show another text.
 */
public class HelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Using the TextView itself as the fragment's root means a subclass changes the screen
        // only through its text.
        TextView textView = new TextView(requireContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.screen_padding);
        textView.setPadding(padding, padding, padding, padding);
        // getScreenText is read once, when the view is made, so a later change to its result shows
        // only after the view is recreated.
        textView.setText(getScreenText());
        return textView;
    }

    protected CharSequence getScreenText() {
        return getString(R.string.help_text);
    }
}
