import java.awt.Graphics;
import java.awt.Image;

/**
 * A moving picture on the game field. Once start() is called its thread calls move() at a
 * steady tick, until the thread field no longer names that thread.
 */
class MyObject implements Runnable {
	static final int TICK = 30;	// milliseconds between moves

	DrawCanvas parent;
	double x, y, z, dx, dy, dz, v, dv, s, size, ds;
	int tx, ty, tz, ground;
	Image pic;
	String name;
	Thread thread;
	boolean started;

	public MyObject(DrawCanvas parent, int x, int y, int z, String name, String picture) {
		this.parent = parent;
		this.x = x;
		this.y = y;
		this.z = z;
		this.name = name;
		ground = y;
		s = size = 30;
		pic = parent.applet.getImage(parent.applet.getDocumentBase(), picture);
	}

	public void start() {
		thread = new Thread(this, name);
		thread.start();
	}

	public void run() {
		while (thread == Thread.currentThread()) {
			move();
			try {
				Thread.sleep(TICK);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public void move() {
	}

	public void draw(Graphics g) {
		g.drawImage(pic, (int) x, (int) y, parent.applet);
	}

	public void setTarget(int tx, int ty) {
	}
}
