/*
 * Checks that SplashActivity, once set up, starts MainActivity and finishes itself.
 */
package com.prilario.scw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prilario.scw.ui.MainActivity;
import com.prilario.scw.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTestBase {

    @Test
    public void registersTheDeviceThenOpensTheMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The start does not happen during setup, so the test polls for it; the one-element array
        // lets the lambda keep the Intent it found, since a lambda cannot assign a local.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
