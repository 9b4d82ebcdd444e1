package com.weldarix.newcarmods.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.weldarix.newcarmods.BuildConfig;
import com.weldarix.newcarmods.MainActivity;
import com.weldarix.newcarmods.R;
import com.weldarix.newcarmods.adapters.ImagePagerAdapter;
import com.weldarix.newcarmods.data.ModInfo;
import com.weldarix.newcarmods.data.source.ModsRepository;
import com.weldarix.newcarmods.utils.LocalStorage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * One mod: its title, pictures and description, a Download button that hands the add-on to the
 * game, and a link to the help screen.
 */
public class ModDetailsFragment extends Fragment {

    /**
     * Argument that carries the ModInfo id of the mod to show.
     */
    public static final String ARG_ID = "id";

    /**
     * Once this many details screens have opened without an ad, an interstitial ad is shown.
     */
    private static final int OPENS_BEFORE_AD = 3;

    private ModInfo mod;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mod = ModsRepository.getItemById(requireArguments().getString(ARG_ID));

        // Counted here and not in onCreateView, so coming back from the help screen is no new open.
        int opens = LocalStorage.getOpensWithoutAd(requireContext()) + 1;
        LocalStorage.setOpensWithoutAd(requireContext(), opens);
        if (opens >= OPENS_BEFORE_AD) {
            ((MainActivity) requireActivity()).showInterstitialAd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mod_details, container, false);
        ((TextView) view.findViewById(R.id.titleView)).setText(mod.getTitle());
        ((ViewPager) view.findViewById(R.id.viewPager))
                .setAdapter(new ImagePagerAdapter(requireContext(), mod.getDescriptionImages()));
        ((TextView) view.findViewById(R.id.descriptionView)).setText(getString(mod.getDescription()));
        view.findViewById(R.id.downloadButton).setOnClickListener(v -> download(requireContext().getApplicationContext()));
        view.findViewById(R.id.helpLink).setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(R.id.helpFragment));
        return view;
    }

    /**
     * Saves the add-on in the app's storage off the main thread, then opens it in the game. The
     * application context is used, so the result still arrives when the screen is gone.
     */
    private void download(Context context) {
        File file = new File(context.getFilesDir(), mod.generateKey() + ".mcaddon");
        String url = mod.getUrl();
        Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                mainThread.post(() -> install(context, file));
            } catch (IOException e) {
                mainThread.post(() -> Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    private static void install(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
