import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;

class chatGUI 
{
   	public Button ButtonA;
   	public TextArea TextAreaA;
   	public TextField FieldA,NameA;
   	public List users;

    public chatGUI() {
		Panel panelC, chatArea;
		Label label, title;
		// chat are is main area which is top panel of the main panel
		chatPanel.setLayout(new BorderLayout());
		//   small panel at the top of the main panel containing users and chat areas
		chatArea=new Panel();																	
		chatArea.setLayout(new BorderLayout());
		//  try and set header of the panel
		title = new Label("Chat Window", Label.CENTER);
		title.setFont(new Font("Courier", Font.BOLD, 18));
		title.setForeground(Color.magenta);
		chatArea.add("North",title);
		// Create main chat area where chat messages will be displayed
		TextAreaA = new TextArea(14,45);
		TextAreaA.setFont(new Font("Serif", Font.PLAIN, 18));
		title.setForeground(Color.magenta);
		chatArea.add("Center",TextAreaA);
		chatPanel.add("North", chatArea);
		//  Create a panel to input the text fields
		panelC = new Panel();
		panelC.setLayout(new BorderLayout());
		label = new Label("Input Line", Label.CENTER);
		label.setFont(new Font("Ariel", Font.BOLD, 18));
		label.setForeground(Color.green);
		panelC.add("North",label);
		FieldA= new TextField(45);
		FieldA.setFont(new Font("Serif", Font.PLAIN, 18));
		panelC.add("Center",FieldA);
		chatPanel.add("Center", panelC);
		// add login fields
		panelC = new Panel();
		panelC.setLayout(new BorderLayout());
		label = new Label("Login Name");
		label.setFont(new Font("Ariel", Font.BOLD, 16));
		label.setForeground(Color.gray);
		panelC.add("West",label);
		NameA=new TextField(12);
		NameA.setFont(new Font("Serif", Font.PLAIN, 18));
		panelC.add("Center", NameA);
		ButtonA= new Button("Click to Connect");
		ButtonA.setFont(new Font("Courier", Font.BOLD, 12));
		title.setForeground(Color.green);
		panelC.add("East", ButtonA);
		chatPanel.add("South", panelC);
		//		Add user list next to the chat area
		users= new List();
		chatArea.add("East", users);
		users.addItem("user1..");
		users.addItem("user2..");
	}
	
	public Panel chatPanel= new Panel();
	Label  label1, label2, label3;
    
}
