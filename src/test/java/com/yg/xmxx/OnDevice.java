package com.yg.xmxx;

import device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test starts the launcher on the device stand-in, and ends the app after. */
@RunWith(RobolectricTestRunner.class)
public abstract class OnDevice {

	protected Device device;

	@Before
	public void begin() throws Exception {
		device = Device.start();
	}

	@After
	public void end() throws Exception {
		// Finishing the app after each test lets the next test start it again with Device.start.
		device.finish();
	}
}
