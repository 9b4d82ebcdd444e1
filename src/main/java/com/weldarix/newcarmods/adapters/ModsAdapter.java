/*
 * Binds each ModInfo in a list to a row showing its first image, title, two label texts and one
 * star view per rating point. A tap on a row passes that item's id to the OnClickItem callback.
 * Rows are recycled, so every bind resets the stars and the click listener.
 */
package com.weldarix.newcarmods.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldarix.newcarmods.R;
import com.weldarix.newcarmods.data.ModInfo;

import java.util.List;

public class ModsAdapter extends RecyclerView.Adapter<ModsAdapter.ViewHolder> {

    /**
     * The caller's list, indexed directly by adapter position.
     */
    private final List<ModInfo> items;
    /**
     * May be null; taps are then ignored.
     */
    private final OnClickItem listener;


    public ModsAdapter(List<ModInfo> items, OnClickItem listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mods_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        ModInfo item = items.get(position);

        holder.postImageView.setImageResource(item.getFirstImage());
        holder.titleView.setText(item.getTitle());
        holder.blueAreaText.setText(item.getBlueAreaText());
        holder.redAreaText.setText(item.getRedAreaText());

        // Stars are rebuilt on every bind because a recycled row still holds the previous item's
        // stars.
        setRating(holder, item);

        // Setting a new listener on each bind replaces the one left from the row's previous item.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // The id is read through the position captured when this row was bound.
                listener.onClicked(items.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void setRating(ViewHolder holder, ModInfo item) {
        // ModInfo clamps the rating to 0–5, so at most five stars are added.
        int rating = item.getRating();

        // Without this, a row that showed 5 stars and is rebound to a 3-star item would show 8.
        holder.ratingContainer.removeAllViews();

        for (int i = 0; i < rating; i++) {
            // The container is passed for layout params, but the star is added by hand below.
            View view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_rating_star,
                    holder.ratingContainer, false);
            holder.ratingContainer.addView(view);
        }
    }

    /**
     * Looks up the row's child views once, so binds don't search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView postImageView;
        ImageView smallImageView;
        TextView titleView;
        ImageView downloadImageView;
        ViewGroup ratingContainer;
        TextView redAreaText, blueAreaText;

        ViewHolder(View itemView) {
            super(itemView);
            postImageView = itemView.findViewById(R.id.postImageView);
            titleView = itemView.findViewById(R.id.titleView);
            downloadImageView = itemView.findViewById(R.id.downloadView);
            ratingContainer = itemView.findViewById(R.id.ratingContainer);
            // The red text goes to tvBox1Area and the blue text to tvBox2Area.
            redAreaText = itemView.findViewById(R.id.tvBox1Area);
            blueAreaText = itemView.findViewById(R.id.tvBox2Area);
        }
    }

    /**
     * Receives the ModInfo id string, which ModsRepository.getItemById can turn back into the
     * item.
     */
    public interface OnClickItem {
        void onClicked(String id);
    }
}
