/*
 * Pager adapter with one page per drawable id. Each page inflates item_image_viewpager and gets a
 * drawable that GradientHelper builds from the context, the resources and that id. Pages are added
 * to the container when created and removed when destroyed, and each page view is its own key.
 */
package com.weldarix.newcarmods.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.weldarix.newcarmods.R;
import com.weldarix.newcarmods.utils.GradientHelper;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private int[] ids;

    public ImagePagerAdapter(Context context, int[] ids) {
        this.context = context;
        this.ids = ids;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the page is attached to the collection explicitly below.
        View layout = inflater.inflate(R.layout.item_image_viewpager, null);
        ImageView image = layout.findViewById(R.id.image);
        image.setImageDrawable(GradientHelper.generateFundsTopGradient(context, context.getResources(), ids[position]));
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int i, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        // A null id array gives zero pages instead of throwing.
        return ids == null ? 0 : ids.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the page view itself as its key.
        return object == view;
    }
}
