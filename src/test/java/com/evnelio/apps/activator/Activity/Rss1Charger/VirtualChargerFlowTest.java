package com.evnelio.apps.activator.Activity.Rss1Charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.common.R;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import baseApiClient.SignedInBackend;

@RunWith(RobolectricTestRunner.class)
public class VirtualChargerFlowTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void chargerPickedFromTheListOpensItsStatus() throws Exception {
        standin.backend.BackendServer backend = new standin.backend.BackendServer();
        backend.start();
        SignedInBackend.INSTANCE.start(backend);
        VirtualChargerListActivity list = Robolectric.buildActivity(VirtualChargerListActivity.class).setup().get();
        RecyclerView chargers = list.findViewById(com.evnelio.apps.activator.R.id.recycler_view);
        waitFor(() -> chargers.getAdapter() != null);
        assertEquals(2, chargers.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = chargers.getAdapter().createViewHolder(chargers, 0);
        chargers.getAdapter().bindViewHolder(first, 0);
        first.itemView.performClick();
        Intent statusIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("RC100001", statusIntent.getStringExtra("CHARGER_SERIAL"));

        assertEquals("Workshop charger", statusIntent.getStringExtra("CHARGER_NAME"));
    }

    @Test
    public void statusWithoutAChargerSerialCloses() {
        VirtualChargerStatusActivity status = Robolectric.buildActivity(VirtualChargerStatusActivity.class).setup().get();
        assertTrue(status.isFinishing());
    }
}
