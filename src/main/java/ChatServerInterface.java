/*
 * Declares the remote chat server contract: register an applet callback with connect, log in with
 * that callback, a name and a Point key, send a long-array message to a named recipient, log off,
 * and report mouse presses and drags with an id and coordinates.
 */
import java.awt.Point;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ChatServerInterface extends Remote
{
  public void login(ChatAppletInterface cai, String unm, Point pubKey) throws RemoteException;
  public void broadcastMessage(String unm, String recipientName, long[] encmsg) throws RemoteException;
  public void logoff(String unm) throws RemoteException;
  public void connect(ChatAppletInterface cai) throws RemoteException;
  public void mouseDown(String id,long x,long y) throws RemoteException;
  public void mouseDrag(String id,long x,long y) throws RemoteException;
}
