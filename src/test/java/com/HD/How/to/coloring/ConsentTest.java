/*
 * Checks the need_agree consent screen after a full Robolectric setup: the policy page it loads
 * from assets, the checkbox that gates the agree button, and where agree and cancel lead. JUnit
 * makes a new instance for each test method, so the field initializer gives every test a fresh
 * activity.
 */
package com.HD.How.to.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com312.coloring.kid.kitchen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private final need_agree consent = Robolectric.buildActivity(need_agree.class).setup().get();

    @Test
    public void showsTheBundledPolicy() throws Exception {
        WebView webView = consent.findViewById(R.id.webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy policy.html", url);
        try (InputStream asset = consent.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(asset.readAllBytes(), "UTF-8").contains("Privacy Policy"));
        }
    }

    @Test
    public void agreeIsEnabledOnlyWhileTheBoxIsTicked() {
        assertFalse(consent.agreeButton.isEnabled());
        // Two clicks tick and then untick the box; the button must follow each change, not only
        // the first.
        consent.agreeCheckBox.performClick();
        assertTrue(consent.agreeButton.isEnabled());
        consent.agreeCheckBox.performClick();
        assertFalse(consent.agreeButton.isEnabled());
    }

    @Test
    public void agreeOpensMainActivityWithSt1() {
        consent.agreeCheckBox.performClick();
        consent.agreeButton.performClick();
        Intent next = shadowOf(consent).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing st extra fail instead of passing as some other value.
        assertEquals(1, next.getIntExtra("st", -1));
    }

    @Test
    public void cancelFinishes() {
        consent.cancelButton.performClick();
        assertTrue(consent.isFinishing());
    }
}
