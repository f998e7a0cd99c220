package weblogic.jdbcx.informixbase;

import java.sql.DatabaseMetaData;

/**
 * Database metadata handed out by a pooled connection's handle.
 */
public class MetaDataWrapper
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	DatabaseMetaData metaData;
	ConnectionContext context;

	public MetaDataWrapper()
	{
	}

	public MetaDataWrapper(DatabaseMetaData metaData, ConnectionContext context)
	{
		initialize(metaData, context);
	}

	public void initialize(DatabaseMetaData metaData, ConnectionContext context)
	{
		this.metaData = metaData;
		this.context = context;
	}
}
