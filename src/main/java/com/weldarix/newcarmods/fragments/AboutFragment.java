/*
 * Shows the app's name and, on a second line, the version string filled with the build's version
 * name, in place of the help text.
 */
package com.weldarix.newcarmods.fragments;

import com.weldarix.newcarmods.BuildConfig;
import com.weldarix.newcarmods.R;

/**
 * The app's name and version.
 */
public class AboutFragment extends HelpFragment {

    @Override
    protected CharSequence getScreenText() {
        return getString(R.string.app_name) + "\n" + getString(R.string.version, BuildConfig.VERSION_NAME);
    }
}
