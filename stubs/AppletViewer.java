import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the browser or appletviewer that hosted the applets: no applet host runs on
 * this JDK. It reads the page's applet tag and params, gives the applet its stub and context,
 * shows it in a Frame of the tag's size and calls init() and start(); closing the window calls
 * stop() and destroy(). It creates no widgets of its own.
 *
 * Use: java AppletViewer page.html
 */
public class AppletViewer implements AppletStub, AppletContext {
	private static final Pattern TAG = Pattern.compile("<(applet|param)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern ATTR = Pattern.compile("(\\w+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

	private final URL documentBase;
	private URL codeBase;
	private final Map<String, String> params = new HashMap<>();
	private final Map<String, String> applet = new HashMap<>();
	private Applet instance;
	private boolean active;

	public AppletViewer(URL page) throws Exception {
		documentBase = page;
		String html;
		try (InputStream in = page.openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
		}
		Matcher tag = TAG.matcher(html);
		while (tag.find()) {
			Map<String, String> attrs = new HashMap<>();
			Matcher a = ATTR.matcher(tag.group(2));
			while (a.find()) {
				String v = a.group(3) != null ? a.group(3) : a.group(4) != null ? a.group(4) : a.group(5);
				attrs.put(a.group(1).toLowerCase(), v);
			}
			if (tag.group(1).equalsIgnoreCase("applet")) applet.putAll(attrs);
			else params.put(attrs.get("name").toLowerCase(), attrs.get("value"));
		}
		String cb = applet.get("codebase");
		codeBase = new URL(page, cb == null ? "." : cb.endsWith("/") ? cb : cb + "/");
	}

	/** Loads the page's applet into its window and starts it. */
	public Applet open() throws Exception {
		String code = applet.get("code").replaceAll("\\.class$", "");
		instance = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
		instance.setStub(this);
		Frame frame = new Frame(code);
		frame.add(instance);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
				e.getWindow().dispose();
			}
		});
		frame.addNotify();
		frame.setSize(Integer.parseInt(applet.get("width")) + frame.getInsets().left + frame.getInsets().right,
			Integer.parseInt(applet.get("height")) + frame.getInsets().top + frame.getInsets().bottom);
		instance.init();
		name(instance);
		frame.setVisible(true);
		instance.validate();
		active = true;
		instance.start();
		return instance;
	}

	/**
	 * The hosts of the time gave each widget its default name (button0, textfield0, ...) when
	 * they made its peer, in the order of the component tree; AWT now names them only when first
	 * asked, so the viewer asks in that order.
	 */
	private static void name(Component c) {
		c.getName();
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) name(child);
	}

	/** Stops and destroys the applet, as a browser does when its page is left. */
	public void close() {
		active = false;
		instance.stop();
		instance.destroy();
	}

	/** Opens a page given by URL or file name; a file is loaded from host localhost, this machine. */
	public static Applet open(String page) throws Exception {
		return new AppletViewer(page.contains("://") ? new URL(page)
			: new URL("file", "localhost", new File(page).getAbsoluteFile().toURI().getRawPath())).open();
	}

	public static void main(String[] args) throws Exception {
		Frame frame = (Frame) open(args[0]).getParent();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				System.exit(0);
			}
		});
	}

	// AppletStub
	public boolean isActive() { return active; }
	public URL getDocumentBase() { return documentBase; }
	public URL getCodeBase() { return codeBase; }
	public String getParameter(String name) { return params.get(name.toLowerCase()); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	// AppletContext
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public AudioClip getAudioClip(URL url) { return null; }
	public Applet getApplet(String name) { return name.equals(applet.get("name")) ? instance : null; }
	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singleton(instance)); }
	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	public void showStatus(String status) { System.out.println(status); }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
