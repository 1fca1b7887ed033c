/*
 * Tests the reader tool end to end by building a throwaway Unity-style project and SDK folder in a
 * JUnit temporary folder, then running Runner.main with standard output captured. Each test
 * asserts on the printed messages and on the files and XML text left on disk. Two tests skip
 * Runner and call SinoMogoIntegration.copyConfig or Integrator.integrate directly on a hand-made
 * layout. Every test builds its own folders, so no state carries between tests.
 */
package com.alnerix.sinomogo.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.alnerix.sinomogo.config.Integrator;
import com.alnerix.sinomogo.config.SinoMogoIntegration;

/** Runs from the module folder, where the tool finds sinomogo/plugins. */
public class RunnerTest {

	/**
	 * The package com.example.game is the value later assertions expect to find prefixed onto
	 * merged names, as in com.example.game.android.intent.action.EDIT.SinoMoGoPay.
	 */
	private static final String MANIFEST = "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
			+ " package=\"com.example.game\"><application><activity android:name=\".MainActivity\"><intent-filter>"
			+ "<action android:name=\"android.intent.action.MAIN\"/>"
			+ "<category android:name=\"android.intent.category.LAUNCHER\"/>"
			+ "</intent-filter></activity></application></manifest>";

	/**
	 * g_class_name starts empty so a test can see it filled with com.example.game.MainActivity,
	 * and the Chinese app name checks that non-ASCII text survives the UTF-8 rewrite.
	 */
	private static final String G_STRINGS = "<resources><string name=\"g_app_name\">星际游戏</string>"
			+ "<string name=\"g_class_name\"></string></resources>";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Parent folders are created first so a nested path such as res/values/g_strings.xml can be
	 * written in one call.
	 */
	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("utf-8"));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "utf-8");
	}

	/**
	 * Places the manifest and strings under Assets/Plugins/Android, the layout the Unity tests
	 * then read back.
	 */
	private File unityProject() throws Exception {
		File project = tmp.newFolder("game");
		write(new File(project, "Assets/Plugins/Android/AndroidManifest.xml"), MANIFEST);
		write(new File(project, "Assets/Plugins/Android/res/values/g_strings.xml"), G_STRINGS);
		return project;
	}

	/**
	 * Creates every SDK subfolder, even empty ones, plus four small files whose copied
	 * destinations the first test checks; so/libs/armeabi is expected to land at libs/armeabi
	 * under the Android folder.
	 */
	private File sdk() throws Exception {
		File sdk = tmp.newFolder("sdk");
		String[] folders = { "assets", "so", "script/SinoMoGo", "res/drawable", "res/drawable-hdpi",
				"res/drawable-ldpi", "res/drawable-mdpi", "res/layout", "res/layout-land", "res/raw", "res/values" };
		for (String folder : folders) {
			new File(sdk, "SinoMoGoSDK/" + folder).mkdirs();
		}
		write(new File(sdk, "SinoMoGoSDK/assets/SinoMoGo.bin"), "bin");
		write(new File(sdk, "SinoMoGoSDK/so/libs/armeabi/libsinomogo.so"), "so");
		write(new File(sdk, "SinoMoGoSDK/script/SinoMoGo/SinoMoGo.cs"), "cs");
		write(new File(sdk, "SinoMoGoSDK/res/raw/sound.ogg"), "ogg");
		return sdk;
	}

	/**
	 * Swaps System.out for an autoflushing buffer and restores it in finally, so output from later
	 * tests is not lost when main throws.
	 */
	private static String run(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Runner.main(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void copiesSdkAndMergesManifestIntoUnityProject() throws Exception {
		File project = unityProject();
		String output = run(project.getPath(), sdk().getPath());

		assertTrue(output, output.contains("------Completed !------"));
		File android = new File(project, "Assets/Plugins/Android");
		assertTrue(new File(android, "assets/SinoMoGo.bin").isFile());
		assertTrue(new File(android, "libs/armeabi/libsinomogo.so").isFile());
		assertTrue(new File(android, "res/raw/sound.ogg").isFile());
		assertTrue(new File(project, "Assets/Plugins/SinoMoGo/SinoMoGo.cs").isFile());

		String manifest = read(new File(android, "AndroidManifest.xml"));
		assertTrue(manifest.contains("com.example.game.android.intent.action.EDIT.SinoMoGoPay"));
		assertTrue(manifest.contains("com.alnerix.sinomogo.countly.OpenUDID_service"));
		assertFalse(manifest.contains("{{MainPackage}}"));
		String strings = read(new File(android, "res/values/g_strings.xml"));
		assertTrue(strings, strings.contains("com.example.game.MainActivity") && strings.contains("星际游戏"));
	}

	/**
	 * A second run on the already merged project must report "already exists." and leave the
	 * manifest text exactly as the first run wrote it.
	 */
	@Test
	public void secondRunAddsNoEntryAgain() throws Exception {
		File project = unityProject();
		File sdk = sdk();
		File manifest = new File(project, "Assets/Plugins/Android/AndroidManifest.xml");
		run(project.getPath(), sdk.getPath());
		String merged = read(manifest);

		String output = run(project.getPath(), sdk.getPath());

		assertTrue(output, output.contains("already exists."));
		assertEquals(merged, read(manifest));
	}

	@Test
	public void integratesNativeProject() throws Exception {
		File project = tmp.newFolder("native");
		write(new File(project, "AndroidManifest.xml"), MANIFEST);
		write(new File(project, "res/values/g_strings.xml"), G_STRINGS);

		// The number is passed as given; the test only checks the files that result.
		SinoMogoIntegration.getInstance().copyConfig(project.getPath(), 11);

		String manifest = read(new File(project, "AndroidManifest.xml"));
		assertTrue(manifest.contains("com.example.game.wxapi.WXEntryActivity"));
		assertTrue(read(new File(project, "res/values/g_strings.xml")).contains("com.example.game.MainActivity"));
	}

	/**
	 * The fragment's uses-sdk element has no android:name, and the permission after it must still
	 * be merged.
	 */
	@Test
	public void mergesSiblingsAfterAnElementWithoutName() throws Exception {
		File manifest = new File(tmp.newFolder("plain"), "AndroidManifest.xml");
		write(manifest, MANIFEST);
		File plugins = tmp.newFolder("plugins");
		write(new File(plugins, "extra.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\">"
				+ "<uses-sdk android:minSdkVersion=\"9\"/><uses-permission android:name=\"android.permission.INTERNET\"/></manifest>");

		Integrator.getInstance().integrate(manifest.getParent(), manifest.getPath(), plugins.getPath(), false);

		assertTrue(read(manifest).contains("android.permission.INTERNET"));
	}

	@Test
	public void refusesWrongArgumentsAndMissingManifest() throws Exception {
		File project = tmp.newFolder("empty");

		// With a single argument the tool must print its usage and create nothing under the
		// project.
		String usage = run(project.getPath());
		assertTrue(usage, usage.contains("need path"));
		assertFalse(new File(project, "Assets").exists());

		// Two arguments but no manifest in the project must produce the missing-manifest report.
		String output = run(project.getPath(), sdk().getPath());
		assertTrue(output, output.contains("No AndroidManifest file is found"));
	}
}
