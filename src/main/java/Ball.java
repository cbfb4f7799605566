/*
 * Moves an image one step per move call toward the point set by setTarget, sending each position
 * to the partner and calling parent.ballgone once z drops below tz.
 */
import java.awt.Graphics;

class Ball extends MyObject {
	
	public Ball(DrawCanvas parent, int tx, int ty, int tz) {
		super (parent, tx, ty, tz, "Ball", "top.gif");
	}
	
	public void move() {
		size = s * (1-(100 - z)/150.0);
		x += dx ; y += dy; z += dz; v += dv;
		parent.applet.network.movePartner("Ball", (int)x, (int) y, (int)z);
		parent.repaint();
		if (z < tz) {
			y = ground;
			parent.applet.network.movePartner("Ball", (int)x, (int) y, (int)z);
		parent.repaint();
			parent.ballgone();
		}
		
	}
	
	public void draw(Graphics g) {
		g.drawImage(pic, (int) x, (int) y, (int) size, (int) size, parent.applet);
	}


	public void setTarget(int tx, int ty) {
		this.tx = tx;
		this.ty = ty;
		tz = 0;
		// Each step is one sixtieth of the gap, so x=0 and tx=120 give dx=2.
		this.dx = (this.tx - x)/60.0;
		this.dy = (this.ty - y) /60.0;
		this.dz = (this.tz -z)/60.0;
		this.dv = .15;
	}



}
