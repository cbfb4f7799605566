/**
 * Client-side proxy for ChatServerInterface: each method opens a remote call through the inherited
 * reference with its operation number and the shared interface hash, writes its arguments to the
 * call's output stream, invokes the call and then releases it. The numbers 0 to 5 passed to
 * newCall index the operations table and must match the receiving side's switch cases, and
 * arguments are written in the order that side reads them. Every method returns void, so no result
 * is read back.
 */
public final class ChatServer_Stub extends java.rmi.server.RemoteStub implements ChatServerInterface, java.rmi.Remote
{
    /**
     * Same order as the receiving side's table; an entry's position is the operation number sent.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void broadcastMessage(java.lang.String, java.lang.String, long[])"),
	new java.rmi.server.Operation("void connect(ChatAppletInterface)"),
	new java.rmi.server.Operation("void login(ChatAppletInterface, java.lang.String, java.awt.Point)"),
	new java.rmi.server.Operation("void logoff(java.lang.String)"),
	new java.rmi.server.Operation("void mouseDown(java.lang.String, long, long)"),
	new java.rmi.server.Operation("void mouseDrag(java.lang.String, long, long)")
    };
    
    /**
     * Sent with every call; the receiving side rejects the call when its own hash differs.
     */
    private static final long interfaceHash = 8413363441406565450L;

    public ChatServer_Stub() {
	super();
    }

    /**
     * Stores the reference through which every method below sends its call.
     */
    public ChatServer_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }

    public void broadcastMessage(java.lang.String $param_String_1, java.lang.String $param_String_2, long[] $param_arr_long_3)
	throws java.rmi.RemoteException
    {
	try {
	    // The ref field is inherited from RemoteObject.
	    java.rmi.server.RemoteRef ref = this.ref;

	    // Operation number 0 selects broadcastMessage on the receiving side.
	    java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 0, interfaceHash);
	    try {
		// An IOException while writing is reported as MarshalException, before anything is sent
		// for invocation.
		java.io.ObjectOutput out = call.getOutputStream();
		out.writeObject($param_String_1);
		out.writeObject($param_String_2);
		out.writeObject($param_arr_long_3);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }

	    try {
		// Sends the call and waits for the reply, so an exception raised by the server method
		// surfaces here.
		ref.invoke(call);
	    } catch (java.rmi.RemoteException e) {
		throw e;
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    }
	    
	    // Reached only when invoke returns normally; if it throws, done is skipped.
	    ref.done(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	}
    }

    public void connect(ChatAppletInterface $param_ChatAppletInterface_1)
	throws java.rmi.RemoteException
    {
	try {
	    java.rmi.server.RemoteRef ref = this.ref;

	    // Operation number 1 selects connect.
	    java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 1, interfaceHash);
	    try {
		java.io.ObjectOutput out = call.getOutputStream();
		out.writeObject($param_ChatAppletInterface_1);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }

	    try {
		ref.invoke(call);
	    } catch (java.rmi.RemoteException e) {
		throw e;
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    }
	    
	    ref.done(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	}
    }

    public void login(ChatAppletInterface $param_ChatAppletInterface_1, java.lang.String $param_String_2, java.awt.Point $param_Point_3)
	throws java.rmi.RemoteException
    {
	try {
	    java.rmi.server.RemoteRef ref = this.ref;

	    // Operation number 2 selects login; the three arguments must be written in the order the
	    // receiving side reads them.
	    java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 2, interfaceHash);
	    try {
		java.io.ObjectOutput out = call.getOutputStream();
		out.writeObject($param_ChatAppletInterface_1);
		out.writeObject($param_String_2);
		out.writeObject($param_Point_3);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }

	    try {
		ref.invoke(call);
	    } catch (java.rmi.RemoteException e) {
		throw e;
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    }
	    
	    ref.done(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	}
    }

    public void logoff(java.lang.String $param_String_1)
	throws java.rmi.RemoteException
    {
	try {
	    java.rmi.server.RemoteRef ref = this.ref;

	    // Operation number 3 selects logoff.
	    java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 3, interfaceHash);
	    try {
		java.io.ObjectOutput out = call.getOutputStream();
		out.writeObject($param_String_1);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }

	    try {
		ref.invoke(call);
	    } catch (java.rmi.RemoteException e) {
		throw e;
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    }
	    
	    ref.done(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	}
    }

    public void mouseDown(java.lang.String $param_String_1, long $param_long_2, long $param_long_3)
	throws java.rmi.RemoteException
    {
	try {
	    java.rmi.server.RemoteRef ref = this.ref;

	    java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 4, interfaceHash);
	    try {
		java.io.ObjectOutput out = call.getOutputStream();
		out.writeObject($param_String_1);
		// Coordinates are written as primitive longs, and the receiving side reads them back with
		// readLong.
		out.writeLong($param_long_2);
		out.writeLong($param_long_3);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }

	    try {
		ref.invoke(call);
	    } catch (java.rmi.RemoteException e) {
		throw e;
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    }
	    
	    ref.done(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	}
    }

    public void mouseDrag(java.lang.String $param_String_1, long $param_long_2, long $param_long_3)
	throws java.rmi.RemoteException
    {
	try {
	    java.rmi.server.RemoteRef ref = this.ref;

	    // Operation number 5 selects mouseDrag; 4 above selects mouseDown, with identical argument
	    // layout.
	    java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 5, interfaceHash);
	    try {
		java.io.ObjectOutput out = call.getOutputStream();
		out.writeObject($param_String_1);
		out.writeLong($param_long_2);
		out.writeLong($param_long_3);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }

	    try {
		ref.invoke(call);
	    } catch (java.rmi.RemoteException e) {
		throw e;
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    }
	    
	    ref.done(call);
	} catch (java.rmi.RemoteException e) {
	    throw e;
	}
    }

}
