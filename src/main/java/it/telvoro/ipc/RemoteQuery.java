package it.telvoro.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import velp.StringLookup;

/**
 * Binder interface with one call, check, which takes a string and answers a boolean across
 * processes.
 */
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

  public abstract boolean check(String paramString)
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
      attachInterface(this, StringLookup.get(2447));
    }
    
    /**
     * A null binder gives null. A binder from this process is returned as is, so calls skip
     * parceling; any other binder is wrapped in a Proxy.
     */
    public static RemoteQuery asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null) {
        return null;
      }
      IInterface localIInterface = paramIBinder.queryLocalInterface(StringLookup.get(2448));
      if ((localIInterface != null) && ((localIInterface instanceof RemoteQuery))) {
        return (RemoteQuery)localIInterface;
      }
      return new RemoteQuery.Stub.Proxy(paramIBinder);
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      String str = StringLookup.get(2449);
      // The interface token is enforced only for user codes 1 to 16777215. System codes such as
      // the descriptor query below carry no token.
      if ((paramInt1 >= FIRST_CALL_TRANSACTION) && (paramInt1 <= LAST_CALL_TRANSACTION)) {
        paramParcel1.enforceInterface(str);
      }
      // This code is answered with the descriptor string alone, with no exception header.
      if (paramInt1 != INTERFACE_TRANSACTION)
      {
        if (paramInt1 != 1) {
          // Unknown codes fall back to the default Binder handling.
          return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        }
        // Code 1 reads one string and replies with the no-exception header, then 1 or 0.
        // Proxy.check reads in that same order.
        paramInt1 = check(paramParcel1.readString()) ? 1 : 0;
        paramParcel2.writeNoException();
        paramParcel2.writeInt(paramInt1);
        return true;
      }
      paramParcel2.writeString(str);
      return true;
    }
    
    private static class Proxy
      implements RemoteQuery
    {
      private IBinder remote;
      
      Proxy(IBinder paramIBinder)
      {
        remote = paramIBinder;
      }
      
      @Override
      public IBinder asBinder()
      {
        return remote;
      }
      
      @Override
      public boolean check(String paramString)
        throws RemoteException
      {
        // Writes the token and the string, then makes a blocking call with code 1. readException
        // rethrows a remote failure before the result is read. Both parcels are recycled in
        // finally, even when the call throws.
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken(StringLookup.get(4398));
          localParcel1.writeString(paramString);
          remote.transact(1, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return localParcel2.readInt() != 0;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      public String getInterfaceDescriptor()
      {
        return StringLookup.get(4399);
      }
    }
  }
  
  /**
   * Stand-alone implementation with no binder: asBinder is null and check always answers false.
   */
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
    public boolean check(String paramString)
      throws RemoteException
    {
      return false;
    }
  }
}
