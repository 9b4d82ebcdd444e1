/*
 * Holds one catalog entry: a random id, a title, image resource ids, a rating, a description
 * string resource, a download URL and two label texts. Some getters add guards: the first image
 * falls back to 0, the rating is clamped, and generateKey builds a key from the title and URL.
 */
package com.weldarix.newcarmods.data;

import com.weldarix.newcarmods.utils.MD5;

/**
 * Mod Info model
 */
public class ModInfo {

    private String id;
    private String title;
    /**
     * Drawable ids; the list row shows the first one.
     */
    private int[] bigImages;
    private int smallImage;
    private int rating;
    /**
     * A string resource id, not the text itself; the repository passes R.string ids here.
     */
    private int description;
    private String url;
    private String redAreaText;
    private String blueAreaText;
    private int[] descriptionImages;

    public ModInfo(String id, String title, int[] bigImages, int smallImage, int rating, int description, String url, String redAreaText, String blueAreaText, int[] descriptionImages) {
        this.id = id;
        this.title = title;
        this.bigImages = bigImages;
        this.smallImage = smallImage;
        this.rating = rating;
        this.description = description;
        this.url = url;
        this.redAreaText = redAreaText;
        this.blueAreaText = blueAreaText;
        this.descriptionImages = descriptionImages;
    }

    public int[] getDescriptionImages() {
        return descriptionImages;
    }

    public void setDescriptionImages(int[] descriptionImages) {
        this.descriptionImages = descriptionImages;
    }

    public String getRedAreaText() {
        return redAreaText;
    }

    public void setRedAreaText(String redAreaText) {
        this.redAreaText = redAreaText;
    }

    public String getBlueAreaText() {
        return blueAreaText;
    }

    public void setBlueAreaText(String blueAreaText) {
        this.blueAreaText = blueAreaText;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int[] getBigImages() {
        return bigImages;
    }

    public int getFirstImage() {
        // An empty array yields 0 instead of an index error.
        return bigImages.length == 0 ? 0 : bigImages[0];
    }

    public int getSmallImage() {
        return smallImage;
    }

    /**
     * Clamps only the returned value to 0–5 and leaves the stored field as it is. For example, -2
     * gives 0, 7 gives 5 and 3 gives 3.
     */
    public int getRating() {
        /*
            Set boundaries
         */
        if (rating < 0) {
            return 0;
        } else
            return (rating > 5) ? 5 : rating;
    }

    public int getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Depends only on title and URL. Unlike the random id, it stays the same each time the catalog
     * is rebuilt.
     */
    public String generateKey() {
        return MD5.generate(title + url);
    }
}
