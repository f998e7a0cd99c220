package weblogic.jdbcx.informixbase;

/**
 * What an XA connection is made from: the data source's settings.
 */
public interface XaContext
{
}
