/*
 * Drives the running program through its window. The @BeforeAll method starts a local HTTP server
 * in its own process and points the program's HTTP traffic at it. It writes a settings file with
 * one changed value and launches the program once, so every test shares that window, its admin
 * scene and one Robot. The helpers click, scroll and type at points relative to the drawing
 * surface, then wait a few frames before a pixel or field is checked. Tests that open a panel or
 * scroll undo it afterwards, and the two tests that leave the admin screen are ordered last.
 */
package com.calveLin.Admin;

import static org.junit.jupiter.api.Assertions.*;

import com.calveLin.StartCalveLin;
import com.calveLin.Admin.UIComponents.Option;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.mt4j.MTApplication;

// Starts the program once, with the licence server stand-in behind the proxy settings, and
// drives its window with the mouse and keyboard. Runs in target/, the working directory.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AdminSceneTest {
	/**
	 * Both paths are relative, so the test and the program use the same files in the working
	 * directory.
	 */
	static final Path SETTINGS = Path.of("appsettings.txt"), LICENSE = Path.of("OpenCL32.dll");
	/**
	 * Expected pixel colours as 0xRRGGBB, compared by assertShows with a small tolerance.
	 */
	static final int BACKGROUND = 0x203040, MENU = 0x466e96, PANEL = 0x28b063;
	static Process licenseServer;
	static AdminScene as;
	static MTApplication app;
	static Robot robot;
	/**
	 * Screen position of the drawing surface's top-left corner; every x, y given to the helpers is
	 * added to it.
	 */
	static Point origin;

	@BeforeAll
	static void start() throws Exception {
		int port;
		// Port 0 lets the system pick a free port; the socket closes at once so the server process
		// can bind that port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		licenseServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"../stubs/license-server/LicenseServer.java", "" + port).redirectErrorStream(true).start();
		// Blocks until the server prints its first line, which it does after it starts listening;
		// with errors merged into the stream, a failure line also ends the wait.
		new BufferedReader(new InputStreamReader(licenseServer.getInputStream())).readLine();
		// These properties apply to http: URLs, so the program's requests reach the local server,
		// which answers every one with the same "no key present" JSON.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);

		// With no licence file at start, the program starts in demo mode.
		Files.deleteIfExists(LICENSE);
		String defaults = new String(AdminSceneTest.class.getResourceAsStream("/appsettings.txt").readAllBytes());
		// The bundled resource has 2 fish; writing 5 lets panelsShowTheLoadedFile tell that this
		// file was read and not the resource.
		Files.writeString(SETTINGS, defaults.replace("LagoonApp.NoFish=2", "LagoonApp.NoFish=5"));

		StartCalveLin.main(new String[0]);
		// More than five drawn frames means startUp has run and the admin scene is on screen.
		waitFor(() -> AppSettings.getAdminScene() != null && AppSettings.getAdminScene().app.frameCount > 5);
		as = AppSettings.getAdminScene();
		app = as.app;
		robot = new Robot();
		robot.setAutoWaitForIdle(true);
		// Taken once, so the window must stay where it is for the whole run.
		origin = ((Component) app.getSurface().getNative()).getLocationOnScreen();
	}

	@AfterAll
	static void stop() {
		licenseServer.destroy();
	}

	/**
	 * Polls every 20 ms and fails the test if the condition is still false after 30 seconds.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(20))
			assertTrue(System.currentTimeMillis() < end, "timed out");
	}

	/**
	 * Waits three more frames so queued input has been handled and the result drawn before
	 * anything is checked.
	 */
	static void frames() throws InterruptedException {
		int f = app.frameCount;
		waitFor(() -> app.frameCount >= f + 3);
	}

	/**
	 * Press and release at one spot with no wait for frames; it is used where a file chooser opens
	 * next, and the test waits for that dialog instead.
	 */
	static void press(int x, int y) {
		robot.mouseMove(origin.x + x, origin.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	static void tap(int x, int y) throws InterruptedException {
		press(x, y);
		frames();
	}

	static void wheel(int x, int y, int notches) throws InterruptedException {
		robot.mouseMove(origin.x + x, origin.y + y);
		robot.mouseWheel(notches);
		frames();
	}

	static void type(int... keys) throws InterruptedException {
		for (int k : keys) {
			robot.keyPress(k);
			robot.keyRelease(k);
		}
		frames();
	}

	/**
	 * Sums the absolute channel differences and passes under 12: 0x203040 against a read of (35,
	 * 50, 66) gives 3 + 2 + 2 = 7.
	 */
	static void assertShows(int rgb, int x, int y) {
		Color c = robot.getPixelColor(origin.x + x, origin.y + y), e = new Color(rgb);
		assertTrue(Math.abs(c.getRed() - e.getRed()) + Math.abs(c.getGreen() - e.getGreen())
				+ Math.abs(c.getBlue() - e.getBlue()) < 12, c + " at " + x + "," + y);
	}

	/**
	 * Scans every showing window for a dialog whose content pane starts with a JFileChooser, which
	 * is how JFileChooser lays out its own dialogs.
	 */
	static JFileChooser chooser() throws InterruptedException {
		JFileChooser[] shown = new JFileChooser[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog d && d.getContentPane().getComponent(0) instanceof JFileChooser c)
					shown[0] = c;
			return shown[0] != null;
		});
		return shown[0];
	}

	@Test
	@Order(1)
	void startShowsTheAdminScreen() {
		assertShows(BACKGROUND, 700, 800);
		assertShows(MENU, 231, 341);
		assertShows(0xe6e6e6, 1720, 880);
		assertEquals("v 1.3.3", as.versionField.getText());
	}

	@Test
	void sceneGettersReturnTheBuiltScenes() {
		assertNotNull(AppSettings.getParticleScene());
		assertNotNull(AppSettings.getFusionGlow());
		assertNotNull(AppSettings.getLagoonScene());
		assertNotNull(AppSettings.getTracerScene());
	}

	@Test
	void panelsShowTheLoadedFile() {
		assertEquals(5, as.lagoonOB.getOption("Number of Fish").getValue());
	}

	@Test
	void loadSettingsFallsBackToTheResourceThenTheDefaults() throws Exception {
		AppSettings s = AppSettings.getInstance();
		// Without the file, loadSettings takes the resource's 2 in place of the 9.
		Files.deleteIfExists(SETTINGS);
		s.lagoon_no_fish = 9;
		s.loadSettings();
		assertEquals(2, s.lagoon_no_fish);

		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// A class loader with no URLs and no parent finds no resource, so loading changes nothing
		// and the 9 stays.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[0], null));
		try {
			s.lagoon_no_fish = 9;
			s.loadSettings();
			assertEquals(9, s.lagoon_no_fish);
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
	}

	@Test
	void saveThenLoadKeepsEveryValue() throws Exception {
		AppSettings s = AppSettings.getInstance();
		List<Field> saved = new ArrayList<>();
		for (Field f : AppSettings.class.getFields())
			if (f.getType() != boolean.class && !f.getName().matches("lic_value|userappId|particle_width"))
				saved.add(f);
		List<Object> expected = new ArrayList<>();
		// Field i gets a value built from i + 1, so every value differs: the third field gets 3,
		// 3.5f or "3.png" by type.
		for (int i = 0; i < saved.size(); i++) {
			set(saved.get(i), s, i + 1);
			expected.add(saved.get(i).get(s));
		}
		s.saveSettings();
		// Overwriting with the values for 0 (0, 0.5f, "0.png") makes any field that loadSettings
		// does not restore fail below.
		for (Field f : saved)
			set(f, s, 0);
		s.loadSettings();
		for (int i = 0; i < saved.size(); i++)
			assertEquals(expected.get(i), saved.get(i).get(s), saved.get(i).getName());
	}

	/**
	 * Any type other than String or int is set as a float.
	 */
	static void set(Field f, Object o, int n) throws IllegalAccessException {
		if (f.getType() == String.class)
			f.set(o, n + ".png");
		else if (f.getType() == int.class)
			f.setInt(o, n);
		else
			f.setFloat(o, n + 0.5f);
	}

	@Test
	void menuButtonsOpenAndClosePanels() throws Exception {
		tap(231, 341);
		assertShows(0x3185bc, 700, 800);
		tap(231, 685);
		assertShows(PANEL, 700, 800);
		assertSame(as.fusionOB, as.current);
		// A second tap on the same menu button hides its panel again.
		tap(231, 685);
		assertShows(BACKGROUND, 700, 800);
		tap(231, 341);
		// This point closes the panel opened from (231, 341) and leaves no current panel.
		tap(1829, 226);
		assertShows(BACKGROUND, 700, 800);
		assertNull(as.current);
	}

	@Test
	void stepsClampToTheRowsRange() throws Exception {
		Option logo = as.fusionOB.getOption("Logo (On/Off)");
		tap(231, 685);
		tap(1262, 398);
		assertEquals(1, logo.getValue());
		tap(1677, 398);
		assertEquals(0, logo.getValue());
		// Tapping again when the value is already 0 keeps it at 0, so the row does not step below
		// its lowest value.
		tap(1677, 398);
		assertEquals(0, logo.getValue());
		tap(231, 685);
	}

	@Test
	void imageRowTakesTheChosenFile() throws Exception {
		File picked = new File("picked.png").getAbsoluteFile();
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picked);
		Option logo = as.fusionOB.getOption("Logo PNG");
		tap(231, 685);
		press(1680, 278);
		JFileChooser c = chooser();
		// The chooser is driven on the Swing event thread through invokeAndWait.
		SwingUtilities.invokeAndWait(() -> {
			c.setSelectedFile(picked);
			c.approveSelection();
		});
		frames();
		assertEquals(picked.getPath(), logo.getPath());
		press(1680, 278);
		JFileChooser again = chooser();
		// Cancelling keeps the previously chosen path.
		SwingUtilities.invokeAndWait(again::cancelSelection);
		frames();
		assertEquals(picked.getPath(), logo.getPath());
		tap(231, 685);
		// as the next start builds the row from the saved path
		assertDoesNotThrow(() -> new Option(app, "Logo PNG", Utilities.getFusionpath(), picked.getPath(), true));
		// a missing picture falls back to a transparent one
		assertDoesNotThrow(() -> new Option(app, "Logo PNG", Utilities.getFusionpath(), "missing.png", true));
	}

	@Test
	void addAnimationShowsItsMessage() throws Exception {
		// Ten notches bring the button at y 889 into view; the last line scrolls back so later
		// tests find the menu where they expect it.
		wheel(231, 600, 10);
		tap(231, 889);
		assertShows(0xc8c83c, 1272, 453);
		tap(231, 889);
		wheel(231, 600, -10);
	}

	@Test
	void activationIsRefusedAndAnEmptyKeyDoesNothing() throws Exception {
		wheel(231, 600, 10);
		tap(231, 717);
		Files.deleteIfExists(LICENSE);
		// With an empty key field, nothing is sent and no licence file appears.
		tap(1597, 758);
		assertFalse(Files.exists(LICENSE));
		// Types "ab-1"; the server's refusal is saved as license=false and full mode stays off.
		type(KeyEvent.VK_A, KeyEvent.VK_B, KeyEvent.VK_MINUS, KeyEvent.VK_1);
		tap(1597, 758);
		assertEquals("false", load(LICENSE).getProperty("license"));
		assertFalse(as.settings.full_mode);
		// the field was cleared
		Files.delete(LICENSE);
		tap(1597, 758);
		assertFalse(Files.exists(LICENSE));
		tap(231, 717);
		wheel(231, 600, -10);
	}

	static Properties load(Path file) throws Exception {
		Properties p = new Properties();
		try (FileReader r = new FileReader(file.toFile())) {
			p.load(r);
		}
		return p;
	}

	/**
	 * Runs second to last because it leaves the admin scene.
	 */
	@Test
	@Order(Integer.MAX_VALUE - 1)
	void backButtonAndBackspaceSaveAndLeave() throws Exception {
		Files.deleteIfExists(SETTINGS);
		// The back button saves the panel values, including 5 fish, and the window turns black as
		// the scene remembered in startUp returns.
		tap(1720, 925);
		assertEquals("5", load(SETTINGS).getProperty("LagoonApp.NoFish"));
		assertShows(0, 700, 800);

		app.pushScene();
		app.changeScene(as);
		Files.delete(SETTINGS);
		// This tap gives the window keyboard focus before Backspace is pressed.
		tap(700, 800);
		type(KeyEvent.VK_BACK_SPACE);
		assertEquals("5", load(SETTINGS).getProperty("LagoonApp.NoFish"));
		assertShows(0, 700, 800);
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void aMissingOrFalseLicenseFileGivesDemoMode() throws Exception {
		// license=false gives demo mode and an empty key, even though the file holds a key value.
		Files.writeString(LICENSE, "license=false\nlicenseValue=KEY\nUserAppId=1\n");
		AppSettings s = new AppSettings(app);
		assertFalse(s.full_mode);
		assertEquals("", s.lic_value);
		Files.delete(LICENSE);
		assertFalse(new AppSettings(app).full_mode);
	}
}
