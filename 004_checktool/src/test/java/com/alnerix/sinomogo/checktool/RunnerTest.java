/*
 * Tests the checktool Runner by launching it in a separate JVM against a generated project and
 * asserting on its console output. project writes a complete baseline: each path in FILES,
 * sinomogo_libs.xml, g_strings.xml and AndroidManifest.xml. check builds the java command from the
 * current java.home and class path. Each failing test changes one or more parts of that baseline
 * and expects the matching report line, while the untouched checks still pass.
 */
package com.alnerix.sinomogo.checktool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runner keeps its results in static fields, so every check runs in a JVM of its own. */
public class RunnerTest {

	/**
	 * Each path is written with its own name as content; deleting one of them lets a test trigger
	 * the missing-file report.
	 */
	private static final String[] FILES = { "assets/customer.bin", "assets/SinoMoGo.bin", "assets/sinomogo.jar",
			"assets/sinomogo_res.bin", "assets/sinomogopay.html", "assets/sinomogoconnect.html",
			"assets/sinomogoconnect_resource/image/share_bg.png", "assets/sinomogopay_resource/image/pay_bg.png",
			"runtime/sinomogo_runtime.jar", "libs/armeabi/libsinomogo.so", "res/drawable/egame_logo.png",
			"res/drawable-hdpi/egame_icon.png", "res/drawable-hdpi/andgame_icon.png", "res/layout/egame_pay.xml",
			"res/raw/andgame_sound.ogg", "src/com/example/game/SinoMoGoPayReceiver.java",
			"src/com/example/game/SinoMoGoConnectReceiver.java" };

	/**
	 * Lists sinomogo.jar, which the complete run expects to report as "sinomogo.jar -->OK.".
	 */
	private static final String LIBS = "<libs><lib name=\"sinomogo.jar\"/></libs>";

	/**
	 * g_class_name equals the manifest package plus .MainActivity, the value the baseline treats
	 * as correct.
	 */
	private static final String G_STRINGS = "<resources><string name=\"g_class_name\">com.example.game.MainActivity</string></resources>";

	/**
	 * Joined to the front of the nine payment activity names and two action names in MANIFEST.
	 */
	private static final String UNIONPAY = "com.unionpay.upomp.lthj.";

	/**
	 * This is the baseline that passes the configuration check. reportsWrongManifestEntries edits
	 * it with exact substring replaces, and String.replace leaves the text unchanged when nothing
	 * matches, so reordering attributes or spacing here would quietly stop those edits.
	 */
	private static final String MANIFEST = "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.example.game\"><application>"
			+ "<activity android:name=\".MainActivity\"><intent-filter><action android:name=\"android.intent.action.MAIN\"/>"
			+ "<category android:name=\"android.intent.category.LAUNCHER\"/></intent-filter></activity>"
			+ "<service android:name=\"com.alnerix.sinomogo.countly.OpenUDID_service\"><intent-filter>"
			+ "<action android:name=\"org.openudid.GETUDID\"/></intent-filter></service>"
			+ "<receiver android:name=\".Pay\"><intent-filter>"
			+ "<action android:name=\"com.example.game.android.intent.action.EDIT.SinoMoGoPay\"/></intent-filter></receiver>"
			+ "<receiver android:name=\".Connect\"><intent-filter>"
			+ "<action android:name=\"com.example.game.android.intent.action.EDIT.SinoMoGoConnect\"/></intent-filter></receiver>"
			+ "<activity android:launchMode=\"singleTask\" android:name=\"com.alnerix.sinomogo.pay.openapi.PayUI\""
			+ " android:configChanges=\"orientation|keyboardHidden|fontScale|screenSize\"/>"
			+ "<activity android:name=\"com.alnerix.sinomogo.connect.openapi.ShareUI\" android:launchMode=\"singleTask\""
			+ " android:configChanges=\"orientation|keyboardHidden|fontScale|screenSize\"/>"
			+ "<activity android:name=\"com.alnerix.sinomogo.connect.openapi.ShareActivity\" android:configChanges=\"orientation|screenSize\"/>"
			+ "<activity android:name=\"com.alipay.sdk.app.H5PayActivity\" android:exported=\"false\" android:screenOrientation=\"behind\"/>"
			+ "<activity android:name=\"com.alipay.sdk.auth.AuthActivity\" android:exported=\"false\" android:screenOrientation=\"behind\"/>"
			+ "<activity android:name=\"" + UNIONPAY + "plugin.ui.SplashActivity\"><intent-filter>"
			+ "<action android:name=\"" + UNIONPAY + "android.plugin.init.test\"/>"
			+ "<category android:name=\"android.intent.category.DEFAULT\"/></intent-filter></activity>"
			+ "<activity android:name=\"" + UNIONPAY + "plugin.ui.IndexActivityGroup\"><intent-filter>"
			+ "<action android:name=\"" + UNIONPAY + "android.plugin.index.test\"/>"
			+ "<category android:name=\"android.intent.category.DEFAULT\"/></intent-filter></activity>"
			+ "<activity android:name=\"" + UNIONPAY + "plugin.ui.HomeActivity\"/>"
			+ "<activity android:name=\"" + UNIONPAY + "plugin.ui.PayActivity\"/>"
			+ "<activity android:name=\"" + UNIONPAY + "plugin.ui.AccountActivity\"/>"
			+ "<activity android:name=\"" + UNIONPAY + "plugin.ui.BankCardInfoActivity\"/>"
			+ "<activity android:name=\"" + UNIONPAY + "plugin.ui.SupportCardActivity\"/>"
			+ "<activity android:name=\"" + UNIONPAY + "plugin.ui.UserProtocolActivity\"/>"
			+ "<activity android:name=\"" + UNIONPAY + "plugin.ui.AboutActivity\"/>"
			+ "<activity android:name=\"com.example.game.wxapi.WXEntryActivity\" android:exported=\"true\" android:launchMode=\"singleTask\"/>"
			+ "</application></manifest>";

	/**
	 * newFolder fails if the folder already exists, so project may be called only once per test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("utf-8"));
	}

	/**
	 * Takes the manifest and strings as arguments so a test can pass edited copies while the files
	 * stay complete.
	 */
	private File project(String manifest, String gStrings) throws Exception {
		File project = tmp.newFolder("project");
		for (String name : FILES) {
			write(new File(project, name), name);
		}
		write(new File(project, "assets/sinomogo_libs.xml"), LIBS);
		write(new File(project, "res/values/g_strings.xml"), gStrings);
		write(new File(project, "AndroidManifest.xml"), manifest);
		return project;
	}

	/**
	 * The first four slots hold java, -cp, the class path and the main class; the test arguments
	 * are copied in from index 4.
	 */
	private static String check(String... args) throws Exception {
		String[] command = new String[args.length + 4];
		command[0] = System.getProperty("java.home") + "/bin/java";
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = Runner.class.getName();
		System.arraycopy(args, 0, command, 4, args.length);
		// Merging stderr into stdout puts any stack trace into the assertion message, and reading
		// all output before waitFor keeps the child from blocking on a full pipe.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), "utf-8");
		process.waitFor();
		return output;
	}

	@Test
	public void completeProjectPassesBothChecks() throws Exception {
		String output = check(project(MANIFEST, G_STRINGS).getPath());

		assertTrue(output, output.contains("sinomogo.jar -->OK."));
		assertTrue(output, output.contains("------File OK!------"));
		assertTrue(output, output.contains("------Configuration OK!------"));
	}

	@Test
	public void reportsMissingFile() throws Exception {
		File project = project(MANIFEST, G_STRINGS);
		// Removing only the native library must produce its report and suppress the "File OK"
		// line.
		new File(project, "libs/armeabi/libsinomogo.so").delete();

		String output = check(project.getPath());

		assertTrue(output, output.contains("libsinomogo.so -->Not found in armeabi folder."));
		assertFalse(output, output.contains("------File OK!------"));
	}

	@Test
	public void reportsWrongManifestEntries() throws Exception {
		// Four edits: PayUI launchMode becomes standard, ShareUI configChanges loses
		// keyboardHidden, H5PayActivity exported becomes true, and the pay action gets a different
		// package prefix.
		String manifest = MANIFEST
				.replace("singleTask\" android:name=\"com.alnerix.sinomogo.pay.openapi.PayUI", "standard\" android:name=\"com.alnerix.sinomogo.pay.openapi.PayUI")
				.replace("ShareUI\" android:launchMode=\"singleTask\" android:configChanges=\"orientation|keyboardHidden|", "ShareUI\" android:launchMode=\"singleTask\" android:configChanges=\"orientation|")
				.replace("H5PayActivity\" android:exported=\"false", "H5PayActivity\" android:exported=\"true")
				.replace("com.example.game.android.intent.action.EDIT.SinoMoGoPay", "other.android.intent.action.EDIT.SinoMoGoPay");
		// Adds an app_name string "Game" ahead of g_class_name, which the test expects to be
		// reported as incorrect.
		String gStrings = G_STRINGS.replace("<resources>", "<resources><string name=\"app_name\">Game</string>");

		String output = check(project(manifest, gStrings).getPath());

		// The files are untouched, so the file check must still pass while only the configuration
		// check fails.
		assertTrue(output, output.contains("------File OK!------"));
		assertTrue(output, output.contains("PayUI launchMode -->Incorrect"));
		assertTrue(output, output.contains("ShareUI configChanges -->Incorrect."));
		assertTrue(output, output.contains("H5PayActivity exported -->Incorrect"));
		assertTrue(output, output.contains("com.example.game.android.intent.action.EDIT.SinoMoGoPay -->Incorrect."));
		assertTrue(output, output.contains("g_strings--Game-->Incorrect."));
		assertFalse(output, output.contains("------Configuration OK!------"));
	}

	@Test
	public void wrongArgumentCountPrintsUsage() throws Exception {
		// Two arguments instead of one must print the usage line quoting the extra argument and
		// stop before file verification starts.
		String output = check("a", "b");

		assertTrue(output, output.contains("need path:1:b"));
		assertFalse(output, output.contains("------File Verification------"));
	}
}
