/*
 * Checks the rules in ModInfo and ModsRepository that the screens and downloads depend on. These
 * are rating clamping, the first-image default, the key format, lookup by id and the add-on file
 * type of every url. The mod() helper builds a ModInfo with only the title, url, rating and large
 * images varied.
 */
package com.weldarix.newcarmods.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.weldarix.newcarmods.data.source.ModsRepository;

import org.junit.Test;

import java.util.List;

/**
 * The rules that the list, the details screen and the download rest on.
 */
public class ModsRulesTest {

    private static ModInfo mod(String title, String url, int rating, int[] bigImages) {
        return new ModInfo("id", title, bigImages, 0, rating, 0, url, "MODS", "Updated today", new int[0]);
    }

    @Test
    public void ratingIsClampedWhenRead() {
        // Ratings are clamped to 0..5 when read: -2 gives 0, 3 stays 3 and 7 gives 5.
        assertEquals(0, mod("t", "u", -2, new int[0]).getRating());
        assertEquals(3, mod("t", "u", 3, new int[0]).getRating());
        assertEquals(5, mod("t", "u", 7, new int[0]).getRating());
    }

    @Test
    public void firstImageIsZeroWithoutBigImages() {
        // With no large images the first image is 0, and otherwise it is the first element, 42.
        assertEquals(0, mod("t", "u", 5, new int[0]).getFirstImage());
        assertEquals(42, mod("t", "u", 5, new int[]{42, 7}).getFirstImage());
    }

    @Test
    public void keyIsTheZeroPaddedHexMd5OfTitleAndUrl() {
        // The expected key starts with zeros, so this proves the zero padding to 32 hex
        // characters.
        assertEquals("0000000018e6137ac2caab16074784a6", mod("jk8", "ssl", 5, new int[0]).generateKey());
    }

    @Test
    public void itemsKeepTheirIdsAndOnlyKnownIdsAreFound() {
        List<ModInfo> items = ModsRepository.getItems();
        // Every call must return the same list instance, not a copy.
        assertSame(items, ModsRepository.getItems());
        assertSame(items.get(3), ModsRepository.getItemById(items.get(3).getId()));
        // A null, empty or unknown id must give null instead of throwing.
        assertNull(ModsRepository.getItemById(null));
        assertNull(ModsRepository.getItemById(""));
        assertNull(ModsRepository.getItemById("unknown"));
    }

    @Test
    public void everyDownloadIsAnAddonFile() {
        for (ModInfo mod : ModsRepository.getItems()) {
            // The title is passed as the failure message, so a failing mod is named in the test
            // output.
            assertTrue(mod.getTitle(), mod.getUrl().endsWith(".mcaddon"));
        }
    }
}
