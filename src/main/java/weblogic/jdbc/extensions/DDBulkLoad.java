package weblogic.jdbc.extensions;

/**
 * A bulk loader for a connection, as DDBulkLoadFactory hands one out. No connection of this
 * driver offers one.
 */
public interface DDBulkLoad
{
}
