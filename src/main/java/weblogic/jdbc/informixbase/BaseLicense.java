package weblogic.jdbc.informixbase;

/**
 * All values are fixed: both version numbers are 0, and doCPUCheck always returns true.
 */
public class BaseLicense {
	private static String footprint = "$Revision:   3.7.2.0  $";

	/**
	 * Returns the licensed major version number.
	 * 
	 * @return Returns the licensed major version number.
	 */
	public int getMajorVer()
	{
		int V = 0;
		return V;
	}

	/**
	 * Returns the licensed minor version number.
	 * 
	 * @return Returns the licensed minor version number.
	 */
	public int getMinorVer()
	{
		int V = 0;
		return V;
	}

    /**
        does CPU based checking
    **/
    public boolean doCPUCheck(){
        return true;
    }
}
