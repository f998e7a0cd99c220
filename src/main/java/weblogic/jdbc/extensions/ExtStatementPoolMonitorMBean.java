package weblogic.jdbc.extensions;

/**
 * The management interface of a statement pool monitor.
 */
public interface ExtStatementPoolMonitorMBean
{
}
