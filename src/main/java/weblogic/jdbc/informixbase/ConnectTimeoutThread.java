package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/**
 * connect runs on this thread while the constructor waits up to timeout seconds.
 */
final class ConnectTimeoutThread extends Thread
{
	private static String footprint = "$Revision:   3.4.1.0  $";
	private BaseConnection connection;
	private          volatile boolean timedOut;
	private boolean connected;
	private SQLException failure;

	// Thread registry
	static weblogic.informixutil.ObjectList registry = null;
	static Object registryLock = new Object();
	
	public static void register(ConnectTimeoutThread timeoutThread) 
	{
		synchronized(registryLock) {
			if(registry == null)
				registry = new weblogic.informixutil.ObjectList();
			registry.add(timeoutThread);
		}//synchronized()
	}


	public static void unregister(ConnectTimeoutThread timeoutThread) 
	{
		synchronized(registryLock) {
			registry.remove(timeoutThread);
		}//synchronized()
	}

	ConnectTimeoutThread( BaseConnection conn, int timeout,
		MessageSource exceptionGenerator ) throws SQLException
	{
		super();

		this.connection = conn;
		this.timedOut = false;
		this.connected = false;
		this.failure = null;

		// keep this thread in the registry while it runs
		register(this);

		exceptionGenerator.setConnecting( true );

		this.start();
		try {
			// The long multiply avoids int overflow. A timeout of 0 makes join wait without limit.
			this.join( timeout * 1000L );
			// Set even after a successful join, so a connect that finishes late closes its
			// environment instead of keeping it.
			this.timedOut = true;
		}
		catch( Exception ex ) {
		}
		finally {
			exceptionGenerator.setConnecting( false );
		}
		
		// A connect failure is reported ahead of the timeout.
		if( this.failure != null ) {
			throw this.failure;
		}
		if( this.connected == false ) {
			conn.abortConnection();
			throw exceptionGenerator.createException( 6049, "HYT00" );
		}
	}


	/**
	 * A non-SQL Throwable leaves connected false, so the constructor reports timeout 6049.
	 */
	public void run()
	{
		try {
			this.connection.connect();
			if( this.timedOut == true ) {
				this.connection.environment.close();
			}
			else {
				this.connected = true;
			}
		}
		catch( SQLException ex ) {
			this.failure = ex;
		}
		catch( Throwable ex ) {
			// ignored
		}  
		finally {
			// unregister this thread from the registry
			unregister(this);
		}
	}

}
