package com.alnerix.sinomogo.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric builds the application from the module's manifest on the JVM, with no device or
 * emulator.
 */
@RunWith(RobolectricTestRunner.class)
public class SinoMoGoApplicationTest {

	@Test
	public void startsFromManifestWithoutNativeLibrary() {
		// The host built the application from the manifest and ran its onCreate, which must
		// survive the missing libsinomogo.so.
		assertTrue(RuntimeEnvironment.getApplication() instanceof SinoMoGoApplication);
	}
}
