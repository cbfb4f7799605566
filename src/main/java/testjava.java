/*
 * Small demonstrations: main stores a String array in a Hashtable and printit casts it back and
 * prints its element; the constructor shows changeValue appending to the caller's StringBuffer in
 * place.
 */
import java.util.Hashtable;

public class testjava
{
	public static void main(String args[])
	{
		String a[]= new String[1];
		Hashtable table= new Hashtable();
		a[0]= "Ozgur";
		table.put("name",new String("Ozgur"));
		a[0]= "Balsoy";
		table.put("last",a);

		printit(table);		
		
	}
	
	public static void printit(Hashtable table)
	{
		String s[]=(String []) table.get("last");
		System.out.println(s[0]);
	}
	
	public testjava()
	{
		StringBuffer b= new StringBuffer("ozgur ");
		
		changeValue(b);
		System.out.println(b.toString());	
		
	}
	
	private class anotherclass
	{
		anotherclass()
		{
			
		}
	}
	
	
	public void changeValue(StringBuffer c)
	{
		new anotherclass();
		
		c.append("balsoy");
	}
	
	
}
