package weblogic.jdbc.informixbase;

import java.sql.SQLException;

/*
 * Defines interface for implementing the default visitor for an SQLNode tree.
 */
public  interface BaseSQLTreeTraversalVisitor
{
	/**
	 * Interface fields are implicitly public static final; this one holds only a revision string.
	 */
	static final String footprint = "$Revision:   3.0.11.0  $";


	/*
	 * Return true if current node should be continued.
	 * False will stop the traversal.
	 */
	boolean visit(SQLNode node, int isLeaf) throws SQLException ;

}
