/*
 * Builds the start screen as a vertical list of mod cards fed from ModsRepository.getItems(). A
 * tap on a card hands that mod's id to a callback, which packs it into a Bundle and navigates to
 * the details destination, where ModDetailsFragment reads it back under ARG_ID.
 */
package com.weldarix.newcarmods.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldarix.newcarmods.R;
import com.weldarix.newcarmods.adapters.ModsAdapter;
import com.weldarix.newcarmods.data.source.ModsRepository;

/**
 * Start screen: one card per mod, in the repository's order. A tap opens that mod's details.
 */
public class ModsListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter reports only the tapped mod's id, not its position, so the details screen
        // finds the mod by id.
        recyclerView.setAdapter(new ModsAdapter(ModsRepository.getItems(), id -> {
            Bundle args = new Bundle();
            // The key must be ModDetailsFragment.ARG_ID, because that fragment's onCreate reads
            // the id under that name.
            args.putString(ModDetailsFragment.ARG_ID, id);
            NavHostFragment.findNavController(this).navigate(R.id.modDetailsFragment, args);
        }));
        return recyclerView;
    }
}
