/*
 * An AWT applet lobby for a networked penalty-shootout game. The user picks goalie or player, logs
 * in by name, chooses a partner from lists of goalies and players, and then opens a NetWindow to
 * play. The one shared state is mystate, this user's playerstate. Button, list and checkbox
 * handlers change it, and so do the public methods such as refreshPlayers, setPartner,
 * deselectPartner and networkMessage; each change is then pushed through the Muhabere object with
 * update, login or logout. mystate is built in init and set to null by logout, which is why
 * several handlers check it first.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Suppresses warnings for deprecated AWT calls used here, such as List.addItem and
 * Applet.deactivate-style handlers.
 */
@SuppressWarnings("deprecation")
public class GameBase extends Applet implements Serializable
{
	Panel networkPanel=new Panel();
	/**
	 * The 30 is the requested number of visible rows; the setBounds call in init decides the size
	 * actually shown.
	 */
	List gList=new List(30);
	List pList=new List(30);
	Checkbox pRB=new Checkbox();
	/**
	 * Putting pRB and gRB in this group makes them act as radio buttons, so only one role can be
	 * checked at a time.
	 */
	CheckboxGroup Group1=new CheckboxGroup();
	Label nameLabel=new Label();
	TextField loginTxtField=new TextField();
	Button loginButton=new Button();
	Button logoutButton=new Button();
	Checkbox gRB=new Checkbox();
	Label statusLabel=new Label();
	Button startButton = new Button();
	/**
	 * Built at field initialisation with this applet passed in, before init runs; init then calls
	 * register on it.
	 */
	Muhabere network=new Muhabere(this);
	/**
	 * Holds this user's state for every network call. It is null after logout, so
	 * startButton_ActionPerformed and list_ItemStateChanged test it before use.
	 */
	playerstate mystate;
	String login="";

	private java.awt.Image kale;
	private java.awt.Image saha;
	private java.awt.Image top;
	private java.awt.Image kaleci;
	private java.awt.Image kaleciL;
	private java.awt.Image kaleciR;
	private java.awt.Image yakaladi;

	/**
	 * Set only when the game is started; until then moveTo ignores incoming moves.
	 */
	NetWindow net;
	public GameBase() {
	}

	public void init()
	{
	 // A null layout makes every setBounds an absolute pixel position. The network panel sits at x
	 // 200 to 450 and the status label along the bottom 30 pixels.
	 setLayout(null);
		setBackground(Color.pink);
		setSize(450,300);
		networkPanel.setLayout(null);
		add(networkPanel);
		networkPanel.setBackground(new Color(128,255,128));
		networkPanel.setBounds(200,0,250,270);
		gList.addItem("login first");
		gList.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		gList.setBackground(Color.black);
		gList.setForeground(Color.lightGray);
		gList.setFont(new Font("Dialog", Font.BOLD, 12));
		networkPanel.add(gList);
		gList.setBounds(5,75,120,190);
		pList.addItem("login first");
		pList.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		pList.setBackground(new Color(0,128,0));
		pList.setForeground(Color.yellow);
		pList.setFont(new Font("Dialog", Font.BOLD, 12));
		networkPanel.add(pList);
		pList.setBounds(125,75,120,190);
		pRB.setCheckboxGroup(Group1);
		pRB.setLabel("Player");
		pRB.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		networkPanel.add(pRB);
		pRB.setBackground(Color.yellow);
		pRB.setForeground(new Color(0,128,0));
		pRB.setFont(new Font("Dialog", Font.BOLD, 12));
		pRB.setBounds(125,55,120,20);
		nameLabel.setText(" Player Name");
		nameLabel.setAlignment(Label.CENTER);
		nameLabel.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		networkPanel.add(nameLabel);
		nameLabel.setBackground(new Color(0,128,128));
		nameLabel.setForeground(Color.yellow);
		nameLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		nameLabel.setBounds(5,5,120,30);
		loginTxtField.setText("none");
		networkPanel.add(loginTxtField);
		loginTxtField.setBackground(new Color(196,227,224));
		loginTxtField.setBounds(125,5,120,30);
		loginButton.setLabel("Login");
		loginButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		networkPanel.add(loginButton);
		loginButton.setBackground(new Color(0,64,128));
		loginButton.setForeground(Color.yellow);
		loginButton.setFont(new Font("Dialog", Font.BOLD, 14));
		loginButton.setBounds(5,35,120,20);
		logoutButton.setLabel("Logout");
		logoutButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		networkPanel.add(logoutButton);
		logoutButton.setBackground(Color.red);
		logoutButton.setForeground(Color.yellow);
		logoutButton.setFont(new Font("Dialog", Font.BOLD, 12));
		logoutButton.setBounds(125,35,120,20);
		gRB.setCheckboxGroup(Group1);
		// Goalie starts selected, so the first playerstate built below is a goalie.
		gRB.setState(true);
		gRB.setLabel("Goalie");
		gRB.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		networkPanel.add(gRB);
		gRB.setBackground(Color.lightGray);
		gRB.setForeground(Color.black);
		gRB.setFont(new Font("Dialog", Font.BOLD, 12));
		gRB.setBounds(5,55,120,20);
		statusLabel.setText("Need unrestricted network and class access. Please change appletviewer properties.");
		statusLabel.setAlignment(Label.CENTER);

		add(statusLabel);
		statusLabel.setBackground(Color.orange);
		statusLabel.setBounds(0,270,449,30);
		startButton.setLabel("start game");
		add(startButton);
		startButton.setBackground(Color.red);
		startButton.setForeground(Color.white);
		startButton.setFont(new Font("Dialog", Font.BOLD, 16));
		startButton.setBounds(5,5,190,30);
		// A single listener of each kind serves several components and tells them apart by event
		// source.
		SymItem lSymItem = new SymItem();
		gRB.addItemListener(lSymItem);
		pRB.addItemListener(lSymItem);
		pList.addItemListener(lSymItem);
		SymAction lSymAction = new SymAction();
		gList.addActionListener(lSymAction);
		gList.addItemListener(lSymItem);
		loginButton.addActionListener(lSymAction);
		SymText lSymText = new SymText();
		loginTxtField.addTextListener(lSymText);
		startButton.addActionListener(lSymAction);
		logoutButton.addActionListener(lSymAction);
		// getImage returns at once and loads the file in the background. Passing this as the
		// observer in paint redraws the applet as the images arrive.
		saha=getImage(getDocumentBase(),"kaleBig.gif");
		kale=getImage(getDocumentBase(),"kale.gif");
		top=getImage(getDocumentBase(),"top.gif");
		kaleci=getImage(getDocumentBase(),"kaleci.gif");
		kaleciL=getImage(getDocumentBase(),"yakaliyorL.gif");
		kaleciR=getImage(getDocumentBase(),"yakaliyorR.gif");
		yakaladi=getImage(getDocumentBase(),"yakaladi.gif");
		// Creates a state from the default text "none" before registering, so mystate is non-null
		// from the start. The login handler logs this state out before replacing it.
		mystate=new playerstate(loginTxtField.getText(), gRB.getState());
		System.out.println("Looking network connections.");
		network.register();
	}

	public void paint(Graphics g)
	{
	    // The four goalie images share one position, so each is drawn over the one before. saha is
	    // drawn next at x 250 and overlaps them.
	    g.drawImage(kaleci,350,0,this);
	    g.drawImage(kaleciL,350,0,this);
	    g.drawImage(kaleciR,350,0,this);
	    g.drawImage(yakaladi,350,0,this);
	    g.drawImage(saha,250,0,this);
		g.drawImage(kale,-70,50,this);
		g.drawImage(top,75,100,this);
	}


	public void destroy()
	{
		network.logout(mystate);
	}

	public void deactivate()
	{
		mystate.active=false;
		network.update(mystate);
	}

	public void lostPartner()
	{
		mystate.partner=null;
		network.update(mystate);
	}

	public void networkMessage(String m)
	{
		// indexOf greater than 0 needs the keyword after the first character. For example, "ali
		// join" matches at index 4, but a message that starts with "join" does not.
		if (m.indexOf("leave")>0 || m.indexOf("join")>0)
		{
			java.awt.Toolkit.getDefaultToolkit().beep();
			// Clears the partner only when the message begins with that partner's name, as in "ali
			// leave". With no partner the concatenated pattern is "null leave".
			if (m.indexOf(mystate.partner+" leave")==0)
			{
				this.mystate.partner=null;
				network.update(mystate);
			}
		}
		statusLabel.setText(m);
	}

	public void inAction()
	{
		mystate.catching = true;
		mystate.shooting = true;
		network.update(mystate);
		statusLabel.setText("P E N A L T Y");
	}

	public void actionEnd()
	{
		mystate.catching = false;
		mystate.shooting = false;
		network.update(mystate);
		statusLabel.setText("....");
	}

	/**
	 * Rebuilds both lists from scratch. gindex and pindex count rows in each list separately so
	 * the current partner's row can be reselected after the rebuild.
	 */
	public void refreshPlayers(Hashtable h)
	{
		try
		{
			pList.removeAll();
			gList.removeAll();
			int gindex=0;
			int pindex=0;
			Enumeration e=h.elements();
			while (e.hasMoreElements())
			{
				playerstate ps=(playerstate)e.nextElement();
				// "~" marks a paired player; "@" catching, "*" shooting, "!" active but idle
				String txt=ps.name;
				if (ps.partner!=null)
					txt="~"+txt;
				if (ps.goalie)
				{
					if (ps.active)
						if (ps.catching)
							txt+=" @";
						else
							txt+=" !";
					gList.add(txt);
					// A user who is not a goalie has a goalie as partner, so the highlight goes in
					// the goalie list. The player-list branch below mirrors this.
					if (mystate.partner!=null && mystate.partner.equals(ps.name) && !mystate.goalie)
						gList.select(gindex);
					gindex++;
				}
				else
				{
					if (ps.active)
						if (ps.shooting)
							txt+=" *";
						else
							txt+=" !";
					pList.add(txt);
					if (mystate.partner!=null && mystate.partner.equals(ps.name) && mystate.goalie)
						pList.select(pindex);
					pindex++;
				}
			}
		}
		catch (Exception cmc)
		{
			System.out.println("Error while refreshing.");
			cmc.printStackTrace();
		}
	}

	/**
	 * Accepts the invitation only when unpaired, and returns true if the same partner asks again.
	 * It returns false when already paired with someone else, leaving the state unchanged.
	 */
	public boolean setPartner(String s)
	{
		if (mystate.partner==null)
		{
			mystate.partner=s;
			statusLabel.setText(s+" invites you to play");
			network.update(mystate);
			return true;
		}
		else if (mystate.partner.equals(s))
			return true;
		return false;
	}


	/**
	 * Expects a current partner. The partner's row is in the list of the opposite role, so a
	 * goalie clears its pList selection and a player clears its gList selection.
	 */
	public void deselectPartner(String s)
	{
		if (mystate.partner.equals(s))
		{
			mystate.partner=null;
			List l;
			if (mystate.goalie)
				l=pList;
			else
				l=gList;
			l.deselect(l.getSelectedIndex());
			statusLabel.setText(s+" says bye bye to you.");
			network.update(mystate);
		}
	}

	/**
	 * Forwards a goalie position to the open game window's kale component.
	 */
	public void moveTo(String goalie, int x, int y, int i)
	{
		if (net!=null)
			net.kale.moveTo(goalie,x,y,i);
	}

	/**
	 * Routes item events from the two role checkboxes and the two lists to their handlers.
	 */
	class SymItem implements java.awt.event.ItemListener
	{
		public void itemStateChanged(java.awt.event.ItemEvent event)
		{
			Object object = event.getSource();
			if (object == gRB)
				gRB_ItemStateChanged(event);
			else if (object == pRB)
				pRB_ItemStateChanged(event);
			else if (object == pList)
				pList_ItemStateChanged(event);
			else if (object == gList)
				gList_ItemStateChanged(event);
		}
	}
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == gList)
				gList_ActionPerformed(event);
			else if (object == loginButton)
				loginButton_ActionPerformed(event);
			else if (object == startButton)
				startButton_ActionPerformed(event);
			else if (object == logoutButton)
				logoutButton_ActionPerformed(event);
		}
	}

	/**
	 * First unchecks the other role, then reports the new role in the status label.
	 */
	void gRB_ItemStateChanged(java.awt.event.ItemEvent event)
	{
		gRB_ItemStateChanged_Interaction1(event);
		gRB_ItemStateChanged_Interaction2(event);
	}

	void pRB_ItemStateChanged(java.awt.event.ItemEvent event)
	{
		pRB_ItemStateChanged_Interaction1(event);
		pRB_ItemStateChanged_Interaction2(event);
	}


	void pList_ItemStateChanged(java.awt.event.ItemEvent event)
	{
		list_ItemStateChanged(pList,pRB);
	}

	void pList_ItemStateChanged_Interaction1(java.awt.event.ItemEvent event)
	{
		try
		{
			statusLabel.setText(pList.getSelectedItem());
		}
		catch (Exception e)
		{
		}
	}


	void gList_ActionPerformed(java.awt.event.ActionEvent event)
	{
	}


	void gList_ItemStateChanged(java.awt.event.ItemEvent event)
	{
		list_ItemStateChanged(gList,gRB);
	}
	/**
	 * Shared by both lists. cb is the role checkbox matching list l, so a selection counts only
	 * when the user is choosing from the other role's list and has not picked their own name.
	 */
	void list_ItemStateChanged(List l,Checkbox cb)
	{
		String ss=l.getSelectedItem();
		int ii=l.getSelectedIndex();
		// Strips the markers added in refreshPlayers. For example, "~ali @" becomes " ali  " and
		// trims to "ali".
		String s=ss.replace('~',' ').replace('@',' ').replace('*',' ').replace('!',' ').trim();
		if (mystate==null)
		{
			statusLabel.setText("Login first");
			l.deselect(ii);
		}
		else
			if (!cb.getState() && !mystate.name.equals(s))
			{
				// Passes the chosen name and the current partner, which may be null. A refusal
				// clears the selection and the partner.
				if (network.askPartnership(s,mystate.partner))
				{
					mystate.partner=s;
					statusLabel.setText("Play with "+s);
					network.update(mystate);
				}
				else
				{
					l.deselect(ii);
					statusLabel.setText("Leave partner");
					mystate.partner=null;
					network.update(mystate);
				}
			}
			else
			{
				l.deselect(ii);
				statusLabel.setText("Illegal selection");
			}
	}

	void gList_ItemStateChanged_Interaction1(java.awt.event.ItemEvent event)
	{
		try
		{
			statusLabel.setText("Play with "+gList.getSelectedItem());
		}
		catch (Exception e)
		{
		}
	}


	/**
	 * Unchecks the player box. Group1 already enforces this, so the call changes nothing when the
	 * group works.
	 */
	void gRB_ItemStateChanged_Interaction1(java.awt.event.ItemEvent event)
	{
		try
		{
			pRB.setState(false);
		}
		catch (Exception e)
		{
		}
	}


	void pRB_ItemStateChanged_Interaction1(java.awt.event.ItemEvent event)
	{
		try
		{
			gRB.setState(false);
		}
		catch (Exception e)
		{
		}
	}


	void gRB_ItemStateChanged_Interaction2(java.awt.event.ItemEvent event)
	{
		try
		{
			statusLabel.setText("You are goalie now");
		}
		catch (Exception e)
		{
		}
	}


	void pRB_ItemStateChanged_Interaction2(java.awt.event.ItemEvent event)
	{
		try
		{
			statusLabel.setText("You are player now");
		}
		catch (Exception e)
		{
		}
	}


	/**
	 * Logs out the previous state first, whether that is the initial "none" state or null after a
	 * logout. It then logs in a fresh state built from the typed name and the selected role.
	 */
	void loginButton_ActionPerformed(java.awt.event.ActionEvent event)
	{
		network.logout(mystate);
		mystate=new playerstate(loginTxtField.getText(), gRB.getState());
		network.login(mystate);
		loginButton_ActionPerformed_Interaction1(event);
	}

	void loginButton_ActionPerformed_Interaction1(java.awt.event.ActionEvent event)
	{
		try
		{
			statusLabel.setText("Login to the server");
		}
		catch (Exception e)
		{
		}
	}


	/**
	 * Echoes every keystroke in the login field to the status label.
	 */
	class SymText implements java.awt.event.TextListener
	{
		public void textValueChanged(java.awt.event.TextEvent event)
		{
			Object object = event.getSource();
			if (object == loginTxtField)
				loginTxtField_TextValueChanged(event);
		}
	}


	void loginTxtField_TextValueChanged(java.awt.event.TextEvent event)
	{
		loginTxtField_TextValueChanged_Interaction1(event);
	}

	void loginTxtField_TextValueChanged_Interaction1(java.awt.event.TextEvent event)
	{
		try
		{
			statusLabel.setText(loginTxtField.getText());
		}
		catch (Exception e)
		{
		}
	}


	/**
	 * Goalies open the window with false and players with true. Both branches then mark the user
	 * active and publish the state so others see the "!" or action marker.
	 */
	void startButton_ActionPerformed(java.awt.event.ActionEvent event)
	{
		if (mystate == null) return;	// not logged in
		startButton_ActionPerformed_Interaction1(event);
		if (mystate.goalie)
		{
			net=new NetWindow("Penalty Shootings",false);
			net.setSize(550,550);
			net.setParent(this);
			mystate.active=true;
			network.update(mystate);
		}
		else
		{
			net=new NetWindow("Penalty Shootings",true);
			net.setParent(this);
			net.setSize(550,550);
			mystate.active=true;
			network.update(mystate);
		}
	}

	void startButton_ActionPerformed_Interaction1(java.awt.event.ActionEvent event)
	{
		try
		{
			statusLabel.setText("Starting the game");
		}
		catch (Exception e)
		{
		}
	}


	void logoutButton_ActionPerformed(java.awt.event.ActionEvent event)
	{
		network.logout(mystate);
		// A null mystate makes the start button do nothing and makes list selections answer "Login
		// first" until the next login.
		mystate=null;
		logoutButton_ActionPerformed_Interaction1(event);
	}

	void logoutButton_ActionPerformed_Interaction1(java.awt.event.ActionEvent event)
	{
		try
		{
			statusLabel.setText("Leaving active play");
		}
		catch (Exception e)
		{
		}
	}


	/**
	 * Adds the entry "gelen" to the goalie list, then removes the entry "leaving".
	 */
	void receiveB_ActionPerformed(java.awt.event.ActionEvent event)
	{
		receiveB_ActionPerformed_Interaction1(event);
		receiveB_ActionPerformed_Interaction2(event);
	}

	void receiveB_ActionPerformed_Interaction1(java.awt.event.ActionEvent event)
	{
		try
		{
			gList.addItem("gelen");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void receiveB_ActionPerformed_Interaction2(java.awt.event.ActionEvent event)
	{
		try
		{
			// List.remove with a string throws IllegalArgumentException when no such item exists,
			// and the empty catch discards it.
			gList.remove("leaving");
		}
		catch (Exception e)
		{
		}
	}
}
