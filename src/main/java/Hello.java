import java.rmi.Remote;
import java.rmi.RemoteException;

/*
 * The remote interface of the HelloServer object.
 */
public interface Hello extends Remote {
  String sayHello() throws RemoteException;
}
