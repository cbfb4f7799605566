/*
 * Serializable holder for one player's name, partner, goalie flag and activity flags; print writes
 * every field on one line after the prefix the caller gives.
 */
import java.io.Serializable;

/*  playerstate.java

PURPOSE:
	to carry the player state

*/

class playerstate implements Serializable
{
  public String name;
  public String partner;
  public boolean goalie;
  public boolean active = false;
  public boolean catching = false;
  public boolean shooting = false;

  playerstate(String name, boolean goalie) { this.name=name; this.goalie=goalie; }

//  ********************************************************
  public void print(String s)
  {
    System.out.println(s+name+"partner "+partner+goalie+active+catching+shooting);
  }
}
