/*
 * Robolectric tests check that the app's resources and manifest agree with the generated R
 * constants. One test walks both R classes by reflection and checks that each id resolves to a
 * matching type and entry name. Another builds an attribute set and reads it back through the
 * AdsAttrs styleable. A third reads the package's application info and meta-data. All three use
 * the application context that Robolectric sets up.
 */
package com.brinotia.secretballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.pm.PackageManager;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        var resources = context.getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.brinotia.secretballs.resources.R.class}) {
            for (Class<?> type : r.getClasses()) {
                // Styleable fields hold attr arrays and index positions rather than resource ids,
                // so name lookups on them would fail.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                    // Dotted entry names such as a style named Theme.Base appear as fields like
                    // Theme_Base, so dots become underscores before comparing.
                    assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void adsAttrsReadsAdAttributes() {
        var set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build();
        var attrs = context.obtainStyledAttributes(set, R.styleable.AdsAttrs);
        assertEquals("BANNER", attrs.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("unit", attrs.getString(R.styleable.AdsAttrs_adUnitId));
        // adSizes was never added to the set, so no value should appear for it.
        assertFalse(attrs.hasValue(R.styleable.AdsAttrs_adSizes));
    }

    @Test
    public void appStartsFromManifest() throws Exception {
        var info = context.getPackageManager()
                .getApplicationInfo("com.brinotia.secretballs", PackageManager.GET_META_DATA);
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // The meta-data entry must equal the value of this integer resource.
        assertEquals(context.getResources().getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version"));
    }
}
