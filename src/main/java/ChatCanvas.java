import java.awt.Canvas;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.List;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * ChatCanvas: Component on which user draws.
 */

class ChatCanvas extends Canvas implements ActionListener {
	private Vector plist = new Vector(10);
	private RSA rsa=new RSA();
	private List userList;
	private	Point[] pubKeyList;	 
	ChatServerInterface chatsvr;

	public ChatCanvas() {

	}
	
	public void actionPerformed(ActionEvent ae) {
		String key=ae.getSource().toString();
		System.out.println(key);
	}


	// adds the userList to this (used in sending mouse events encrypted using user keys
	public void setUserList(List l) {
		userList = l;
	}

	// adds the public key list (used in sending mouse events encrypted using user keys
	public void setKeyList(Point[] l) {
		pubKeyList = l;
	}

	// sets the server so that the canvas can communicate with other users for mouse drags
	public void setServer(ChatServerInterface cs) {
		chatsvr = cs;
	} 
	
	public void clear() {
		plist.setSize(0);
		repaint();
	}

	public void paint (Graphics g) {
		if (plist.size() > 0) {
			Enumeration e = plist.elements();
			while (e.hasMoreElements()) {
				Point p = (Point) e.nextElement();
				g.fillOval (p.x, p.y, 10, 10);
			}
		}
	}

	public void _mouseDown (int x, int y) {
		plist.addElement (new Point (x,y));
		Graphics g = getGraphics();
		g.fillOval (x, y, 10, 10);
	}

	public void _mouseDrag (int x, int y) {
		Graphics g = getGraphics();
		plist.addElement (new Point (x,y));
		g.fillOval (x, y, 10, 10);
	}

	public boolean mouseDown(Event e, int x, int y) {
		try {
			for (int i =0 ; i < userList.getItemCount(); i++) {
				String uid = userList.getItem(i);
				Point p = pubKeyList[i];
				long encX = rsa.encript(x, p.x, p.y);
				long encY = rsa.encript(y, p.x, p.y);
				chatsvr.mouseDown(uid, encX, encY);
			}
			
			return true;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}

	public boolean mouseDrag(Event e, int x, int y) {
		try {
			for (int i =0 ; i < userList.getItemCount(); i++) {
				String uid = userList.getItem(i);
				Point p = pubKeyList[i];
				long encX = rsa.encript(x, p.x, p.y);
				long encY = rsa.encript(y, p.x, p.y);
				chatsvr.mouseDrag(uid, encX, encY);
			}
			
			return true;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}
}
