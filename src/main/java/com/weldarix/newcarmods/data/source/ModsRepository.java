/*
 * Static in-memory catalog of mods, built on first use. getItems fills the list through initItems,
 * which calls addItem once per entry in display order. Each entry gets a fresh random UUID, so ids
 * are not stable across rebuilds or process restarts. getItemById scans the same static list
 * without building it, so getItems must have run first.
 */
package com.weldarix.newcarmods.data.source;

import com.weldarix.newcarmods.R;
import com.weldarix.newcarmods.data.ModInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ModsRepository {

    /**
     * Shared by all callers; null until the first getItems call.
     */
    private static List<ModInfo> items;

    public static List<ModInfo> getItems() {
        // An empty list is rebuilt too: initItems assigns a new list object whose entries have new
        // UUIDs.
        if (items == null || items.isEmpty()) {
            initItems();
        }
        // Returns the live list, so a caller's changes are seen by every other caller.
        return items;
    }

    /**
     * Returns null for a null or empty id, or when nothing matches. A linear scan is fine for this
     * small fixed catalog.
     */
    public static ModInfo getItemById(String id) {
        if (id != null && !id.isEmpty()) {
            for (ModInfo item : items) {
                // Every id comes from addItem's UUID, so getId() is non-null here.
                if (item.getId().equals(id)) {
                    return item;
                }
            }
        }
        return null;
    }

    private static void initItems() {
        // A new list object; callers still holding the old one keep its old entries.
        items = new ArrayList<>();

        // Arguments in order: title, thumbnail array, small image, rating, description string
        // resource, download URL, red text, blue text, description images. Passing int[] selects
        // the array overload.
        addItem(
                "BMW M3 GTR Addon",
                new int[]{R.drawable.data_1_thumb},
                R.drawable.etc,
                5, R.string.text_description_1,
                "https://cdn.example/addons/car/bmw_m3_gtr.mcaddon",
                "MODS",
                "Updated today",
                new int[]{
                        R.drawable.data_1_1,
                        R.drawable.data_1_2,
                        R.drawable.data_1_3,
                        R.drawable.data_1_4,
                        R.drawable.data_1_5,
                        R.drawable.data_1_6
                }
        );

        // A single description image is still wrapped in an array, so the array overload is used.
        addItem(
                "Lamborghini Centenario Addon",
                new int[]{R.drawable.data_2_thumb},
                R.drawable.etc,
                5, R.string.text_description_2,
                "https://cdn.example/addons/car/Lamborghini_Centenario_Red.mcaddon",
                "MODS",
                "Updated today",
                new int[]{R.drawable.data_2_1}
        );

        // The rating of 5 is the highest value ModInfo.getRating returns unchanged.
        addItem(
                "Golf Cart Add-on",
                new int[]{R.drawable.data_3_thumb},
                R.drawable.etc,
                5, R.string.text_description_3,
                "https://cdn.example/addons/car/golf_cart.mcaddon",
                "MODS",
                "Updated today",
                new int[]{R.drawable.data_3_1}
        );

        addItem(
                "Formula 1 Car Add-On",
                new int[]{R.drawable.data_4_thumb},
                R.drawable.etc,
                5, R.string.text_description_4,
                "https://cdn.example/addons/car/formula-1-addon.mcaddon",
                "MODS",
                "Updated today",
                new int[]{R.drawable.data_4_1}
        );

        // The three description images become the detail images for this entry.
        addItem(
                "Mech Car Addon",
                new int[]{R.drawable.data_5_thumb},
                R.drawable.etc,
                5, R.string.text_description_5,
                "https://cdn.example/addons/car/mech_car.mcaddon",
                "MODS",
                "Updated today",
                new int[]{R.drawable.data_5_1, R.drawable.data_5_2, R.drawable.data_5_3}
        );

        addItem(
                "Lamborghini Huracan Addon",
                new int[]{R.drawable.data_6_thumb},
                R.drawable.etc,
                5, R.string.text_description_6,
                "https://cdn.example/addons/car/Lamborghini_Huracan_Addon.mcaddon",
                "MODS",
                "Updated today",
                new int[]{R.drawable.data_6_1, R.drawable.data_6_2, R.drawable.data_6_3, R.drawable.data_6_4}
        );

        // The list position of each entry matches the order of these calls.
        addItem(
                "Pagani Zonda Car Addon",
                new int[]{R.drawable.data_7_thumb},
                R.drawable.etc,
                5, R.string.text_description_7,
                "https://cdn.example/addons/car/pagani_zonda.mcaddon",
                "MODS",
                "Updated today",
                new int[]{
                        R.drawable.data_7_1,
                        R.drawable.data_7_2,
                        R.drawable.data_7_3,
                        R.drawable.data_7_4,
                        R.drawable.data_7_5,
                        R.drawable.data_7_6,
                        R.drawable.data_7_7,
                        R.drawable.data_7_8
                }
        );
        addItem(
                "Vauxhall Carlton Addon",
                new int[]{R.drawable.data_8_thumb},
                R.drawable.etc,
                5, R.string.text_description_8,
                "https://cdn.example/addons/car/carlton_pack.mcaddon",
                "MODS",
                "Updated today",
                new int[]{
                        R.drawable.data_8_1,
                        R.drawable.data_8_2,
                        R.drawable.data_8_3,
                        R.drawable.data_8_4,
                        R.drawable.data_8_5
                }
        );

        addItem(
                "Sofa Car Addon",
                new int[]{R.drawable.data_9_thumb},
                R.drawable.etc,
                5, R.string.text_description_9,
                "https://cdn.example/addons/car/sofa_car.mcaddon",
                "MODS",
                "Updated today",
                new int[]{R.drawable.data_9_1}
        );

        // Each entry's description text is looked up later through its R.string id.
        addItem(
                "SCG 300s Car Addon",
                new int[]{R.drawable.data_10_thumb},
                R.drawable.etc,
                5, R.string.text_description_10,
                "https://cdn.example/addons/car/scg300.mcaddon",
                "MODS",
                "Updated today",
                new int[]{
                        R.drawable.data_10_1,
                        R.drawable.data_10_2,
                        R.drawable.data_10_3,
                        R.drawable.data_10_4,
                        R.drawable.data_10_5
                }
        );

        // The URL keeps its percent-encoded space as written. The trailing comma in the array adds
        // no element, so it holds three ids.
        addItem(
                "Ferrari LaFerrari Addon",
                new int[]{R.drawable.data_11_thumb},
                R.drawable.etc,
                5, R.string.text_description_11,
                "https://cdn.example/addons/car/Ferrari%20laferrari.mcaddon",
                "MODS",
                "Updated today",
                new int[]{
                        R.drawable.data_11_1,
                        R.drawable.data_11_2,
                        R.drawable.data_11_3,
                }
        );

        // Same trailing-comma form as above; the array still has three ids.
        addItem(
                "Jimmy Gibbs Jr. Car Addon",
                new int[]{R.drawable.data_12_thumb},
                R.drawable.etc,
                5, R.string.text_description_12,
                "https://cdn.example/addons/car/jgjc.mcaddon",
                "MODS",
                "Updated today",
                new int[]{
                        R.drawable.data_12_1,
                        R.drawable.data_12_2,
                        R.drawable.data_12_3,
                }
        );

        // Last entry; any added after it appear at the end of the list.
        addItem(
                "Lamborghini Bmero Mod",
                new int[]{R.drawable.data_13_thumb},
                R.drawable.etc,
                5, R.string.text_description_13,
                "https://storage.example/mod-blueline/furniture-addon-v3.mcaddon",
                "MODS",
                "Updated today",
                new int[]{
                        R.drawable.data_13_1,
                        R.drawable.data_13_2,
                        R.drawable.data_13_3,
                }
        );
    }

    /**
     * Wraps the single thumbnail and the single description image into one-element arrays.
     */
    private static void addItem(String title,
                                int bigResId,
                                int smallResid,
                                int rating,
                                int description,
                                String url,
                                String redAreaText,
                                String blueAreaText,
                                int imageDescription) {
        // Each call creates a new random id, so the same entry gets a different id after a
        // rebuild.
        items.add(new ModInfo(
                UUID.randomUUID().toString(),
                title,
                new int[]{bigResId},
                smallResid,
                rating,
                description,
                url,
                redAreaText,
                blueAreaText,
                new int[]{imageDescription}
        ));
    }

    /**
     * Stores the arrays as given, so later edits to them show through the ModInfo.
     */
    private static void addItem(String title,
                                int[] bigResIds,
                                int smallResid,
                                int rating,
                                int description,
                                String url,
                                String redAreaText,
                                String blueAreaText,
                                int[] descriptionImages) {
        // The id is a random UUID string, the value getItemById later compares against.
        items.add(new ModInfo(
                UUID.randomUUID().toString(),
                title,
                bigResIds,
                smallResid,
                rating,
                description,
                url, redAreaText,
                blueAreaText,
                descriptionImages
        ));
    }
}
