/*
 * Defines a Binder interface with one call, check, that sends a string and returns a boolean. Stub
 * is the receiving side: it registers itself under a descriptor and, in onTransact, reads the
 * string, calls the subclass's check and writes back the answer. asInterface hands callers that
 * same Stub when it is local, or a Proxy that packs the call into Parcels and transacts it.
 * EmptyRemoteQuery answers false and has no binder.
 */
package it.telvoro.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import velp.StringLookup;

public interface RemoteQuery
  extends IInterface
{
  public static final String DESCRIPTOR = null;
  // Interfaces have no static blocks, so this field runs the string table setup
  public static final boolean STRINGS_PREPARED = prepareStrings();

  static boolean prepareStrings()
  {
    StringLookup.prepare(RemoteQuery.class, 283);
    return true;
  }

  public abstract boolean check(String securedData)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements RemoteQuery
  {
    static final int TRANSACTION_check = 0;

    static
    {
      StringLookup.prepare(RemoteQuery.Stub.class, 361);
    }
    
    public Stub()
    {
      // Registering as the local interface is what lets asInterface return this object directly to
      // callers in the same process.
      attachInterface(this, StringLookup.get(2447));
    }
    
    public static RemoteQuery asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface(StringLookup.get(2448));
      if ((localInterface != null) && ((localInterface instanceof RemoteQuery))) {
        return (RemoteQuery)localInterface;
      }
      // Any other binder is wrapped so that each call goes through transact.
      return new RemoteQuery.Stub.Proxy(binder);
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      String str = StringLookup.get(2449);
      // Only call codes carry an interface token, so system codes such as INTERFACE_TRANSACTION
      // skip this check.
      if ((code >= FIRST_CALL_TRANSACTION) && (code <= LAST_CALL_TRANSACTION)) {
        data.enforceInterface(str);
      }
      if (code != INTERFACE_TRANSACTION)
      {
        if (code != 1) {
          return super.onTransact(code, data, reply, flags);
        }
        // Code 1 is FIRST_CALL_TRANSACTION, the code Proxy.check sends; the answer goes back as
        // int 1 or 0 after the no-exception header.
        code = check(data.readString()) ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(code);
        return true;
      }
      reply.writeString(str);
      return true;
    }
    
    private static class Proxy
      implements RemoteQuery
    {
      private IBinder remote;
      
      Proxy(IBinder binder)
      {
        remote = binder;
      }
      
      @Override
      public IBinder asBinder()
      {
        return remote;
      }
      
      @Override
      public boolean check(String securedData)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(StringLookup.get(4398));
          data.writeString(securedData);
          // Flags 0 makes the call wait for the reply, and readException rethrows any exception
          // the other side wrote.
          remote.transact(1, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          // Both Parcels are recycled even when transact or readException throws.
          reply.recycle();
          data.recycle();
        }
      }
      
      public String getInterfaceDescriptor()
      {
        return StringLookup.get(4399);
      }
    }
  }
  
  public static class EmptyRemoteQuery
    implements RemoteQuery
  {
    @Override
    public IBinder asBinder()
    {
      return null;
    }
    
    public EmptyRemoteQuery() {}
    
    @Override
    public boolean check(String securedData)
      throws RemoteException
    {
      return false;
    }
  }
}
