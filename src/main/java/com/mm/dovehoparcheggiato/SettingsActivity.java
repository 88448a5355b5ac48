/*
 * Shows the preferences loaded from an XML resource and keeps the "bluetooth" checkbox in line
 * with the device's Bluetooth state. Checking the box calls CheckBluetooth, which asks the system
 * to turn Bluetooth on through startActivityForResult. On each resume, a disabled adapter unchecks
 * the box, and an enabled one runs getDevices. getDevices sizes entries and entryValues from the
 * public fields of R.anim and walks the bonded devices, incrementing a counter. The devices and
 * devicesvalues lists are created empty in onCreate.
 */
package com.mm.dovehoparcheggiato;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity {

	private BluetoothAdapter mBluetoothAdapter;
	private final static int REQUEST_ENABLE_BT = 1;
	private ArrayList<String> devices;
	private ArrayList<String> devicesvalues;
	
	CharSequence[] entries=null;
	CharSequence[] entryValues=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		// This lookup must come after addPreferencesFromResource, because the "bluetooth" key
		// exists only once the XML is loaded.
		super.findPreference("bluetooth").setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener() {
					public boolean onPreferenceChange(Preference pref, Object val) {
						// Called when the bluetooth checkbox is changed
						if ((Boolean) val) {
							CheckBluetooth();
						}
						// Returning true saves the new checkbox value even while the enable
						// request is still pending or has failed.
						return true;
					}
				});
		
		devices=new ArrayList<String>();
		devicesvalues=new ArrayList<String>();
	}
	
	public void getDevices()
	{ 
	    //returns the fields inside the Class R.anim
	    Field[] f = R.anim.class.getFields();  
	    //declare a String Array with the size of the fields.
	    entries = new String[f.length]; 
	    // Both arrays get one slot per R.anim field, so they always have the same length.
	    entryValues = new String[f.length];
	    int i =0;

	    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter(); 
	    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices(); 
	    if (pairedDevices.size() > 0) { 
	    	for (BluetoothDevice device : pairedDevices) {
	            i++;
	        } 
	    }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		 mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		 if (mBluetoothAdapter == null) {
		     // Device does not support Bluetooth
		     return;
		 }
		 
		// If Bluetooth was switched off while the screen was away, the saved checkbox is cleared
		// to match the adapter.
		if (!mBluetoothAdapter.isEnabled()) {
		    Preference cBoxPref = findPreference("bluetooth");
		    // Will not work if the object is of another type
		    if(cBoxPref instanceof CheckBoxPreference) {
		    	CheckBoxPreference checkPref = (CheckBoxPreference) cBoxPref;
		    	checkPref.setChecked(false);
		    }	
		}else
		{
			getDevices();
		}
	}


	/**
	 * Returns true only when an adapter exists and is already enabled. With no adapter it returns
	 * false. With a disabled adapter it launches the enable request and returns false before the
	 * user answers.
	 */
	private Boolean CheckBluetooth()
	{
		// Initializes Bluetooth adapter.
		
		 mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		 if (mBluetoothAdapter == null) {
		     // Device does not support Bluetooth
		     return false;
		 }
		 
		if (!mBluetoothAdapter.isEnabled()) {
		    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		    // The user's choice comes back later as an activity result tagged REQUEST_ENABLE_BT,
		    // so this method cannot report it.
		    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
		    
		    return false;
		}else
		{
			return true;
		}
	}
}
