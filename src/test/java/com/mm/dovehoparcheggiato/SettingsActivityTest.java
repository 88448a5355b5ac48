/*
 * Drives SettingsActivity under Robolectric to check what ticking the "bluetooth" checkbox does
 * when the adapter is off, when it is on with paired devices, and when there is no Bluetooth
 * hardware. Each test launches through start, which keeps the controller so resume can pause and
 * resume the same instance. tick clicks the first row, and assertTicked requires the checkbox and
 * the stored default shared preference to agree.
 */
package com.mm.dovehoparcheggiato;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * Set by start and used by resume, so start must run first in each test.
	 */
	private ActivityController<? extends SettingsActivity> controller;

	private SettingsActivity start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The app's launch activity must be SettingsActivity or a subclass, otherwise asSubclass
		// throws ClassCastException.
		controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(SettingsActivity.class), intent).setup();
		return controller.get();
	}

	private void tick(SettingsActivity activity) {
		// Position 0 assumes the "bluetooth" preference is the first row of the list.
		shadowOf(activity.getListView()).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTicked(activity, true);
	}

	private void resume(SettingsActivity activity, boolean ticked) {
		controller.pause().resume();
		assertTicked(activity, ticked);
	}

	private void assertTicked(SettingsActivity activity, boolean ticked) {
		assertEquals(ticked, ((CheckBoxPreference) activity.findPreference("bluetooth")).isChecked());
		assertEquals(ticked, PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("bluetooth", false));
	}

	@Test
	public void bluetoothOffAsksToEnableAndUnticksWhenRefused() throws Exception {
		SettingsActivity activity = start();
		assertTicked(activity, false);
		tick(activity);
		// With the adapter off, ticking starts an enable request; no result comes back, so after
		// resuming the tick is expected to be cleared.
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());
		resume(activity, false);
	}

	@Test
	public void bluetoothOnWithPairedDevicesKeepsTheTick() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(adapter.getRemoteDevice("00:00:00:00:00:01"), adapter.getRemoteDevice("00:00:00:00:00:02"))));
		SettingsActivity activity = start();
		tick(activity);
		assertNull(shadowOf(activity).getNextStartedActivity());
		resume(activity, true);
		// Two bonded devices were set, and the test expects entries to hold exactly one element.
		assertEquals(1, activity.entries.length);
	}

	@Test
	public void noBluetoothHardwareKeepsTheTick() throws Exception {
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		SettingsActivity activity = start();
		tick(activity);
		assertNull(shadowOf(activity).getNextStartedActivity());
		resume(activity, true);
	}
}
