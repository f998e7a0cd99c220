package weblogic.jdbcx.informixbase;

import javax.transaction.xa.Xid;

/**
 * <P>
 * An object that implements the <CODE>Xid</CODE> interface (package
 * <CODE>javax.transaction.xa</CODE>). This object represents the
 * transactional identifier required for the XA protocol.
 * </P>
 * 
 */

public class XidImpl implements Xid
{
    /**
     * The arrays are stored as given, not copied, so later changes by the caller show through the
     * getters.
     */
    private static String footprint = "$Revision:   3.0.11.0  $";

    protected int      formatId;
    protected byte[]   globalTransactionId;
    protected byte[]   branchQualifier;

    /**
     * This form leaves formatId at 0 and both ids null until the protected fields are set.
     */
    public XidImpl()
    {
    }

    public XidImpl(int formatId, byte [] globalTransactionId, byte [] branchQualifier)
    {
        this.formatId = formatId;
        this.globalTransactionId = globalTransactionId;
        this.branchQualifier = branchQualifier;
    }

	public int getFormatId()
	{
		return formatId;
	}
	
	public byte [] getBranchQualifier()
	{
		return branchQualifier;
	}

	public byte [] getGlobalTransactionId()
	{
		return globalTransactionId;
	}
}
