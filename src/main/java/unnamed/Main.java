/*
 * Hosts the client outside a browser. main builds a client and a Frame. start then sets
 * RecordingCallbacks, the Host stub and the window listener, sizes and shows the frame, and only
 * then calls init and start. Host answers the client's applet queries from system properties with
 * defaults, builds its document and code base from the host parameter, and turns browser requests
 * into printing or no-ops.
 */
package unnamed;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import net.runelite.api.hooks.RecordingCallbacks;

/**
 * Starts the client as an applet host does: it gives the client its parameters and a frame, then
 * calls init and start. GameShell then puts its canvas in the frame and runs its loop on its own
 * thread. The parameters are system properties: "cache" (the disk cache folder, by default
 * .unnamed-cache in the home folder), "host" (where the update connection goes, by default
 * 127.0.0.1), "port" (by default 40000), "gamePort" (the game server on host, by default 40001),
 * "username" and "password" (given, the client logs in from the title), "modulus" and
 * "exponent" (the game server's RSA public key in hex; the exponent by default 10001),
 * "worldListUrl" (where the world list is fetched, by default http://127.0.0.1:40080/worlds) and
 * "soundFile" (a WAV file for what the sound device plays, by default none).
 */
public class Main {

	public static void main(String[] args) {
		start(new client(), new Frame());
	}

	/** Shows the frame at the client's view size, then starts the client in it. */
	public static void start(client game, Frame frame) {
		// Applet.getParameter goes through the stub, so setStub must run before init reads any
		// parameter.
		game.callbacks = new RecordingCallbacks();
		game.setStub(new Host(game));
		game.frame = frame;
		frame.addWindowListener(game);
		// addNotify creates the native peer without showing the window, so getInsets inside fit
		// can already report borders.
		frame.addNotify();
		fit(frame);
		frame.setVisible(true);
		// A window manager may give the frame its borders only once it is shown.
		fit(frame);
		game.init();
		game.start();
	}

	/** The client's game state (10 the title, 30 logged in), for a host that waits for one. */
	public static int gameState() {
		// gameState is stored multiplied, and this product gives the plain state.
		return ConfigKeys.gameState * -63164875;
	}

	/** Sizes the frame so that the view fits inside its borders. */
	static void fit(Frame frame) {
		Insets insets = frame.getInsets();
		// With insets of 30 at the top and 8 on each other side, the frame comes out 16 pixels
		// wider and 38 taller than the view.
		frame.setSize(client.VIEW_WIDTH + insets.left + insets.right, client.VIEW_HEIGHT + insets.top + insets.bottom);
	}

	/** The host side of the applet: its parameters, addresses and the pages it is sent to. */
	static class Host implements AppletStub, AppletContext {
		final Applet applet;

		Host(Applet applet) {
			this.applet = applet;
		}

		@Override
		public String getParameter(String name) {
			// Only names with a default are listed. Any other name, such as username or modulus,
			// returns the bare system property, which is null when unset. Password defaults to an
			// empty string, not null.
			switch (name) {
			case "cache":
				return System.getProperty(name, new File(System.getProperty("user.home"), ".unnamed-cache").getPath());
			case "host":
				return System.getProperty(name, "127.0.0.1");
			case "port":
				return System.getProperty(name, "40000");
			case "gamePort":
				return System.getProperty(name, "40001");
			case "password":
				return System.getProperty(name, "");
			case "exponent":
				return System.getProperty(name, "10001");
			case "worldListUrl":
				return System.getProperty(name, "http://127.0.0.1:40080/worlds");
			default:
				return System.getProperty(name);
			}
		}

		@Override
		public URL getDocumentBase() {
			try {
				// No port is given, so the URL uses HTTP's default port rather than the port
				// parameter. A host that cannot form a URL throws IllegalStateException.
				return new URL("http", this.getParameter("host"), "/");
			} catch (MalformedURLException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public URL getCodeBase() {
			return this.getDocumentBase();
		}

		@Override
		public boolean isActive() {
			// The host always reports the applet as active.
			return true;
		}

		@Override
		public AppletContext getAppletContext() {
			// The stub is its own context, so the applet's context calls also land in this class.
			return this;
		}

		@Override
		public void appletResize(int width, int height) {
		}

		// There is no browser to show a page in: its address is printed.

		@Override
		public void showDocument(URL url) {
			System.err.println(url);
		}

		@Override
		public void showDocument(URL url, String target) {
			System.err.println(url);
		}

		@Override
		public void showStatus(String status) {
		}

		@Override
		public AudioClip getAudioClip(URL url) {
			return null;
		}

		@Override
		public Image getImage(URL url) {
			return null;
		}

		@Override
		public Applet getApplet(String name) {
			return null;
		}

		@Override
		public Enumeration<Applet> getApplets() {
			// Only the applet this host was made for is listed, although getApplet by name still
			// returns null.
			return Collections.enumeration(Collections.singletonList(this.applet));
		}

		@Override
		public void setStream(String key, InputStream stream) {
		}

		@Override
		public InputStream getStream(String key) {
			return null;
		}

		@Override
		public Iterator<String> getStreamKeys() {
			return Collections.emptyIterator();
		}
	}
}
